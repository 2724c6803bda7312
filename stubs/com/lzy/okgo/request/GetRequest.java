// Stand-in for OkGo's GetRequest (com.lzy.okgo.request.GetRequest): a GET sent through OkGo,
// used by the update check and the apk download.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

/**
 * A GET of the url as given.
 */
public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public void execute(AbsCallback<T> callback) {
        OkGo.getInstance().enqueue(url, "GET", null, null, callback);
    }
}
