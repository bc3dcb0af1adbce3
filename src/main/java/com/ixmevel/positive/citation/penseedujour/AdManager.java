/*
 * Reads AdMob ad unit IDs from the "adsadmob" node of the Firebase Realtime Database and uses them
 * to load an interstitial ad. The constructor calls createAd, which attaches a listener to that
 * node. Each data change reads both IDs, keeps the banner ID, and starts an asynchronous
 * interstitial load. A loaded ad is stored, and dismissing it runs createAd again to fetch a new
 * one. Both results live in static fields, so every instance shares them, and they stay null until
 * the callbacks have run.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AdManager {
    static String bannerID;
    static InterstitialAd ad;
    private Context ctx;
    DatabaseReference adsDatabase;

    public AdManager(Context context) {
        this.ctx = context;
        createAd();
    }

    public void createAd() {
        // The listener fires on the first read and again on every later change to the node, so
        // each change starts a new interstitial load.
        adsDatabase = FirebaseDatabase.getInstance().getReference().child("adsadmob");
        adsDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Both "interstitial_id" and "banner_id" must exist, because getValue returns null
                // for a missing child and toString is called on the result.
                String interstitialID = snapshot.child("interstitial_id").getValue().toString();
                bannerID = snapshot.child("banner_id").getValue().toString();
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(ctx.getApplicationContext(),interstitialID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ads) {
                        // The ad is stored in the shared static field, so getAd on any AdManager
                        // instance returns it.
                        ad = ads;
                        Log.d("tag0", "The interstitial loaded");
                        // After the ad has been shown and dismissed, createAd runs again so that a
                        // new interstitial is loaded for the next display.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                createAd();
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("ControlsProviderService", loadAdError.toString());
                        // Clearing the field makes getAd return null rather than an ad that failed
                        // to load or was loaded earlier.
                        ad = null;
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * The load is asynchronous, so calling this right after construction returns null unless an
     * earlier load has already finished.
     */
    public InterstitialAd getAd(){
        return ad;
    }
    public String getbannerID(){return bannerID;}
}
