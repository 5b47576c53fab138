// Stand-in for the ShareSDK social SDK, not the real library: platform name only.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
