// Stand-in for what Google Mobile Ads' interstitial and app-open ads share (ads are not rebuilt
// here): loads succeed, and show() reports the ad's dismissal later on the main thread to the
// callback set by then.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    protected static void later(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows nothing; only the dismissal is reported.
     */
    public void show(Activity activity) {
        later(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
