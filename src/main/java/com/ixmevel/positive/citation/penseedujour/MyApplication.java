/*
 * Loads one app-open ad from onCreate and keeps at most one ad at a time, while isLoadingAd
 * prevents a second request while one is pending. showAdIfAvailable hands out the held ad exactly
 * once. The ad can end by being dismissed or by failing to show; both paths tell the listener and
 * start the next load, so a fresh ad is requested after each use.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads the app-open ad that SplashActivity shows when its countdown ends.
 */
public class MyApplication extends Application {

    /**
     * Lets a caller such as the splash go on whether an ad was seen, skipped or failed.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    private AppOpenAd appOpenAd;
    private boolean isLoadingAd;

    @Override
    public void onCreate() {
        super.onCreate();
        loadAd();
    }

    private void loadAd() {
        // Keeps a single request outstanding and never replaces an ad that is already held.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        // The ad unit id is read from the AD_UNIT_ID string resource.
        AppOpenAd.load(this, getString(R.string.AD_UNIT_ID), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No retry happens here; a later showAdIfAvailable call starts the next
                        // attempt through loadAd.
                        isLoadingAd = false;
                    }
                });
    }

    /**
     * Shows the loaded ad and calls the listener once it is dismissed or fails to show; with no ad
     * loaded the listener is called at once and the next ad is loaded.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        // With nothing held, the listener runs synchronously, before the new load begins.
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            loadAd();
            return;
        }
        AppOpenAd ad = appOpenAd;
        // The field is cleared before show, so a call made during the show finds no ad and its
        // listener runs at once; the same ad is never shown twice.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onShowAdComplete();
                // appOpenAd is already null here, so loadAd goes ahead unless a request is still
                // pending.
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                listener.onShowAdComplete();
                loadAd();
            }
        });
        ad.show(activity);
    }
}
