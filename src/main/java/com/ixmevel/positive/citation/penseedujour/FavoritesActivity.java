/*
 * Shows the quotes saved as favorites in a ListView through QuoteArrayAdapter. It also creates an
 * AdManager and reads its interstitial, which is null at that moment unless an earlier load has
 * already stored one. Pressing back opens MainActivity and finishes this screen.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoritesActivity extends Activity {

    private ListView listView;
    private QuoteArrayAdapter adapter;
    private List<String> favoriteQuotes;

    AdManager adManager;
    InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        adManager = new AdManager(getApplicationContext());
        ad = adManager.getAd();


        listView = findViewById(R.id.favorite_quotes_list);

        favoriteQuotes = loadFavoriteQuotes();
        adapter = new QuoteArrayAdapter(this, favoriteQuotes);
        listView.setAdapter(adapter);
    }

    private List<String> loadFavoriteQuotes() {
        SharedPreferences prefs = getSharedPreferences("FavoriteQuotes", MODE_PRIVATE);
        // The set is read from the private "FavoriteQuotes" preferences under the key "favorites".
        // With nothing saved, the empty default gives an empty list, and the list order follows
        // the set's iteration order.
        Set<String> quotesSet = prefs.getStringSet("favorites", new HashSet<>());
        return new ArrayList<>(quotesSet);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(FavoritesActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
