package com.daldedex.doctor.callback2;

/**
 * Delivers a single value of type T.
 */
public interface ResultCallback<T> {

    void onResult(T t);
}
