// Stand-in for AppUpdate's UpdateCallback (com.vector.update_app.UpdateCallback): the
// steps of an update check, all on the main thread.
package com.vector.update_app;

/**
 * onBefore() before the request, onAfter() after it, then hasNewApp for a newer version or
 * noNewApp() for none.
 */
public abstract class UpdateCallback {

    /**
     * Parses the update reply.
     */
    protected abstract UpdateAppBean parseJson(String json);

    /**
     * A newer version exists; the manager can download it.
     */
    public abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    /**
     * Before the check.
     */
    public void onBefore() {
    }

    /**
     * After the check's reply or failure.
     */
    public void onAfter() {
    }

    /**
     * The app is up to date.
     */
    public void noNewApp() {
    }
}
