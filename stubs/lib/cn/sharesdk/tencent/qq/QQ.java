// A plain stand-in for the social sign-in and share service: the name of its QQ platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
