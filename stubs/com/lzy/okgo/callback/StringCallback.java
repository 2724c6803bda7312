// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback.StringCallback): the reply
// body as a String.
package com.lzy.okgo.callback;

import java.io.IOException;

/**
 * Callback whose body is the reply text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convert(okhttp3.Response response) throws IOException {
        return response.body().string();
    }
}
