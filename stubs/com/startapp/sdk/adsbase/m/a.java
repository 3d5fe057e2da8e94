// Stand-in for the ad SDK (the real SDK is not served): the visibility test PeriodicViewChecker runs.
package com.startapp.sdk.adsbase.m;

import android.view.View;

public final class a {
    // True while the view is shown: attached, visible up its parents, and laid out with a size.
    // The id is the caller's own; the stand-in does not use it.
    public static boolean a(View view, int id) {
        return view != null && view.isAttachedToWindow() && view.isShown()
                && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
