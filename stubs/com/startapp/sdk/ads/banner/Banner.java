// Stand-in for the ad SDK (the real SDK is not served): a banner that is a plain "Ad" text on a
// coloured strip. It reports onReceiveAd once attached, onImpression once PeriodicViewChecker
// finds it shown, and onClick when tapped.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.startapp.sdk.adsbase.m.PeriodicViewChecker;

public class Banner extends TextView {
    private final BannerListener listener;
    private PeriodicViewChecker checker;
    private boolean received, impressed;

    public Banner(Context context, BannerListener bannerListener) {
        super(context);
        listener = bannerListener;
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(230, 120, 0));
        setGravity(Gravity.CENTER);
        setMinWidth(dp(320));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(Banner.this);
            }
        });
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dp(50), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!received) {
            received = true;
            listener.onReceiveAd(this);
        }
        if (!impressed && checker == null) {
            checker = new PeriodicViewChecker(this, 0, new PeriodicViewChecker.Checker() {
                @Override
                public boolean onUpdate(boolean shown) {
                    if (!shown) {
                        return true;
                    }
                    impressed = true;
                    checker = null;
                    listener.onImpression(Banner.this);
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (checker != null) {
            checker.stop();
            checker = null;
        }
        super.onDetachedFromWindow();
    }
}
