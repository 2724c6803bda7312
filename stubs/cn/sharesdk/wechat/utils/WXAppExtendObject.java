package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's WXAppExtendObject: an app message's media object, with the app's own
 * information.
 */
public class WXAppExtendObject {

    public String extInfo;
}
