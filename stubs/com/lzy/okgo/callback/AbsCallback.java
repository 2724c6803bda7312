// Stand-in for OkGo's callback base (com.lzy.okgo.callback): turns the HTTP reply into T on the
// network thread, then OkGo calls onSuccess or onError on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Base of the request callbacks.
 */
public abstract class AbsCallback<T> {

    /**
     * Reads the successful reply; runs on the network thread. A thrown exception goes to onError.
     */
    public abstract T convert(okhttp3.Response response) throws Exception;

    /**
     * Success: the response carries the converted body.
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * Error: the response carries the exception.
     */
    public void onError(Response<T> response) {
    }
}
