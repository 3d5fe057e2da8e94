/*
 * Polls a view on the main thread every 100 ms. Each poll passes the result of a.a for the view
 * and the id to a Checker, and rescheduling happens only while the checker returns true; stop()
 * drops all pending posts.
 */
package com.startapp.sdk.adsbase.m;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public final class PeriodicViewChecker {
    private final int id;
    /**
     * Held weakly so polling doesn't keep the view alive; get() may then return null, which is
     * passed on to a.a.
     */
    private final WeakReference<View> viewRef;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PeriodicViewChecker(View view, final int id, final Checker checker) {
        this.viewRef = new WeakReference<>(view);
        this.id = id;
        // Re-checks the view every 100 ms for as long as the checker asks to continue
        handler.postDelayed(new Runnable() {
            public final void run() {
                if (checker.onUpdate(a.a(viewRef.get(), PeriodicViewChecker.this.id))) {
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);
    }

    public final void stop() {
        this.handler.removeCallbacksAndMessages(null);
    }

    public interface Checker {
        boolean onUpdate(boolean isVisible);
    }
}
