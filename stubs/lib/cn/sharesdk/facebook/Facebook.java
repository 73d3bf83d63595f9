// A plain stand-in for the social sign-in and share service: the name of its Facebook platform.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
