// A plain stand-in for the social sign-in and share service: the name of its Twitter platform.
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
