/*
 * Two outcomes of a request: a value on success, or the error plus any string still delivered.
 */
package com.daldedex.doctor.callback2;

public interface ResponseCallback<T> {
    void onSuccess(T t);
    void onError(Throwable throwable,T t);
}
