// Stand-in for Hyphenate's EMCallBack: the outcome of a chat-service call such as login or logout.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
