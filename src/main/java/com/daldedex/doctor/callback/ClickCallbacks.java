package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;

/**
 * Holds a click listener that adds nothing to ResultCallback.
 */
public class ClickCallbacks {
    public interface ClickListener<T> extends ResultCallback<T> {
    }
}
