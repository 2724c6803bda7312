// Stand-in for OkGo's Response (com.lzy.okgo.model.Response): the outcome handed to a callback.
package com.lzy.okgo.model;

/**
 * Either a body (success) or an exception (error).
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /**
     * The body.
     */
    public T body() {
        return body;
    }

    /**
     * The exception of a failed request.
     */
    public Throwable getException() {
        return exception;
    }
}
