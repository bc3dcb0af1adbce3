/*
 * onCreate inflates activity_main, creates a new AdManager on the application context and asks it
 * once for an interstitial. It then gives each of the eight cards a listener that builds a fresh
 * intent when tapped. Four cards open belles_paroles with a category extra, one passes "Proverbs"
 * the same way, and the others open pensee_du_jour, QuizActivity or FavoritesActivity with no
 * extra.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The main menu: each card opens a screen. Screens that come back here with "key_back_show" = 32
 * get the interstitial shown, when one has loaded.
 */
public class MainActivity extends Activity {

    AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // A new manager is made on every onCreate; the application context keeps it from holding
        // this activity.
        adManager = new AdManager(getApplicationContext());
        InterstitialAd ad = adManager.getAd();
        // The default of 0 means an intent without the extra never shows the ad. The null check
        // covers the case where no interstitial has loaded, for example when the ads node is still
        // empty.
        if (getIntent().getIntExtra("key_back_show", 0) == 32 && ad != null) {
            ad.show(this);
        }

        openOnClick(R.id.card1, belles_paroles.class, "Happiness");
        openOnClick(R.id.card2, belles_paroles.class, "Inspiration");
        openOnClick(R.id.card3, belles_paroles.class, "Love");
        openOnClick(R.id.card4, belles_paroles.class, "Life");
        openOnClick(R.id.card5, pensee_du_jour.class, null);
        openOnClick(R.id.card6, belles_paroles.class, "Proverbs");
        openOnClick(R.id.card7, QuizActivity.class, null);
        openOnClick(R.id.card8, FavoritesActivity.class, null);
    }

    /**
     * A null category leaves the extra off completely, so screens such as the quiz or favorites
     * see no "category" key.
     */
    private void openOnClick(int cardId, Class<?> screen, String category) {
        findViewById(cardId).setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, screen);
            if (category != null) {
                intent.putExtra("category", category);
            }
            startActivity(intent);
        });
    }
}
