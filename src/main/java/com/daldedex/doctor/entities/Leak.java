package com.daldedex.doctor.entities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Works around the InputMethodManager leak of older Android versions: it keeps the last focused
 * view, and so its finished activity, alive. Called when an activity is destroyed.
 */
public class Leak {

    /**
     * These are private InputMethodManager fields that may hold a view. A field missing on this
     * version is skipped on its own.
     */
    private static final String[] FIELDS = {"mServedView", "mNextServedView", "mCurRootView"};

    public static void fixFocusedViewLeak(Application application) {
        if (application == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 no longer holds the view; later versions also refuse the reflection.
            return;
        }
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                // If the field is missing or access is refused, the catch skips this field and the
                // loop moves to the next.
                field.setAccessible(true);
                Object value = field.get(imm);
                // Clears a field only when its view belongs to a finishing activity, so a live
                // activity's view stays served.
                if (value instanceof View && isGone(((View) value).getContext())) {
                    field.set(imm, null);
                }
            } catch (Exception ignored) {
                // The field does not exist on this version: nothing to clear.
            }
        }
    }

    private static boolean isGone(Context context) {
        // Activity is itself a ContextWrapper, so the loop must stop there instead of unwrapping
        // past it.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A view not tied to any activity counts as not gone and is left in place.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
