package com.daldedex.doctor.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.bralenor.matecommon.cache.CacheManager;
import com.daldedex.doctor.callback2.ResponseCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts JSON bodies for the presenters through OkGo. With the cache flag, each successful reply
 * is kept under its url and a failed request hands the kept reply to onError.
 */
public class CachedNetClient {

    private final Context context;
    /**
     * This list holds every progress dialog still open, so cancel can close the ones whose
     * callbacks will no longer run.
     */
    private final List<ProgressDialog> dialogs = new ArrayList<>();
    private CacheManager cacheManager;

    public CachedNetClient(Context context) {
        this.context = context;
    }

    /**
     * The callbacks run on the main thread. showDialog shows dialogText in a progress dialog
     * until the reply, when the context is an Activity.
     */
    public void postJsonCached(final String url, String jsonBody, final ResponseCallback<String> cb,
                               boolean showDialog, String dialogText, final boolean cacheFlag) {
        // The dialog is null when showDialog is false or the context cannot host a dialog. dismiss
        // accepts null.
        final ProgressDialog dialog = showDialog ? showDialog(dialogText) : null;
        OkGo.<String>post(url).upJson(jsonBody).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismiss(dialog);
                String body = response.body();
                // Only non-empty bodies are stored, so an empty reply never replaces a stored one.
                if (cacheFlag && !body.isEmpty()) {
                    // An empty stored value counts as no entry and gets an insert. Anything else
                    // is updated in place.
                    if (cache().getJson(url).isEmpty()) {
                        cache().insertJson(url, body);
                    } else {
                        cache().updateJson(url, body);
                    }
                }
                cb.onSuccess(body);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismiss(dialog);
                // Without cacheFlag the callback gets null. With it, the callback gets whatever is
                // stored under this url.
                cb.onError(response.getException(), cacheFlag ? cache().getJson(url) : null);
            }
        });
    }

    /**
     * Cancels this client's requests in flight; their callbacks do not run.
     */
    public void cancel() {
        OkGo.getInstance().cancelTag(this);
        // This loop iterates over a copy, because dismiss removes each dialog from the list.
        for (ProgressDialog dialog : new ArrayList<>(dialogs)) {
            dismiss(dialog);
        }
    }

    private ProgressDialog showDialog(String text) {
        // A non-Activity context or a finishing Activity gets no dialog, and the method returns
        // null.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialogs.add(dialog);
        return dialog;
    }

    private void dismiss(ProgressDialog dialog) {
        // remove returns false for a dialog already closed by cancel or by its reply, so it is
        // never dismissed twice through here.
        if (dialog != null && dialogs.remove(dialog) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private CacheManager cache() {
        // The cache is created on first use, so requests without cacheFlag never build one.
        if (cacheManager == null) {
            cacheManager = new CacheManager(context);
        }
        return cacheManager;
    }
}
