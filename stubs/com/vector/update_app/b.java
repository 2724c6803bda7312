// Stand-in for AppUpdate's UpdateCallback (com.vector.update_app.UpdateCallback, here b): the
// steps of an update check, all on the main thread.
package com.vector.update_app;

/**
 * a() before the request, b() after it, then a(bean, manager) for a newer version or c() for
 * none.
 */
public abstract class b {

    /**
     * Parses the update reply.
     */
    protected abstract UpdateAppBean a(String json);

    /**
     * A newer version exists; the manager can download it.
     */
    public abstract void a(UpdateAppBean updateApp, a_2 updateAppManager);

    /**
     * Before the check.
     */
    public void a() {
    }

    /**
     * After the check's reply or failure.
     */
    public void b() {
    }

    /**
     * The app is up to date.
     */
    public void c() {
    }
}
