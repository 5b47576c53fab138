// Stand-in for the ShareSDK social SDK, not the real library: platform name only.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
