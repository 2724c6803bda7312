// Stand-in for ShareSDK's WXAppExtendObject: an app message's media object, with the app's own
// information.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    public String extInfo;
}
