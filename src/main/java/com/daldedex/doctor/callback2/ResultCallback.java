package com.daldedex.doctor.callback2;

/**
 * Delivers a single value of type T.
 */
public interface ResultCallback<T> {

    /**
     * Empty by default: listeners that take their data through named methods need not override it.
     */
    default void onResult(T t) {
    }
}
