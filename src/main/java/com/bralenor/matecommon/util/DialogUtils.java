/*
 * Hides the soft keyboard for a dialog by asking the input method service to close whatever input
 * is bound to the window token of the focused view.
 */
package com.bralenor.matecommon.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers for dialogs.
 */
public class DialogUtils {

    /**
     * Hides the soft keyboard opened for the dialog's window.
     */
    public static void hideInput(Dialog dialog) {
        Window window = dialog.getWindow();
        // Without a window there is no view and no token to close input for.
        if (window == null) {
            return;
        }
        View view = dialog.getCurrentFocus();
        // With nothing focused, the decor view still carries the dialog window's token.
        if (view == null) {
            view = window.getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
