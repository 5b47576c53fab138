// Stand-in for the ShareSDK social SDK, not the real library: platform name only.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
