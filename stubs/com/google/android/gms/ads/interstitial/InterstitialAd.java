// Stand-in for Google Mobile Ads' InterstitialAd (ads are not rebuilt here): a load reports a new
// ad later on the main thread.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        // Loads here never fail.
        later(() -> callback.onAdLoaded(new InterstitialAd()));
    }
}
