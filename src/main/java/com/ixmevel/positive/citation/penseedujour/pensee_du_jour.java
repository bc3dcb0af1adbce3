/*
 * Shows a single quote of the day on a random background, with copy, share and save buttons and a
 * banner ad. A quote is drawn from a bundled array and stored with its author and the device
 * language in preferences. It is redrawn only when the language differs from the stored one. Quote
 * and author extras on the launching intent take precedence over the stored pair, and the buttons
 * act on the text currently displayed.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class pensee_du_jour extends Activity {
    TextView txt;
    String bannerID;

    RelativeLayout banner;
    AdView mAdView;
    RelativeLayout ly;
    int[] images = {R.drawable.citation_background1, R.drawable.citation_background2, R.drawable.citation_background3, R.drawable.citation_background4, R.drawable.citation_background5};
    int index = 0;
    /**
     * Holds the chosen quote, its author and the language it was picked for.
     */
    public static final String SHARED_PREFS_FILE = "MySharedPrefs";
    public static final String KEY_QUOTE = "quote";
    public static final String KEY_AUTHOR = "author";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pensee_du_jour);


        AdManager adManager = new AdManager(this.getApplicationContext());
        adManager.createAd();
        banner = findViewById(R.id.bannerads);
        bannerID = adManager.getbannerID();
        loadbanner(bannerID);

        ly = findViewById(R.id.lay11);

        Random rnd = new Random();
        index = rnd.nextInt(images.length);
        ly.setBackgroundResource(images[index]);

        TextView tv = findViewById(R.id.textView);
        tv.setText(getResources().getString(R.string.citation5));

        // Load saved quote and author
        String currentLanguage = Locale.getDefault().getLanguage();
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS_FILE, MODE_PRIVATE);

        // Language for which the saved quote was picked
        String savedLanguage = sharedPreferences.getString("language", null);

        // savedLanguage is null on the first launch, so a quote is picked then; after that the
        // stored quote is reused until the device language changes.
        if (!currentLanguage.equals(savedLanguage)) {
            // The language has changed, pick a new quote
            String[] quoteString = getResources().getStringArray(R.array.citations_jour);
            Random random = new Random();
            int randomIndex = random.nextInt(quoteString.length);

            // Entries use a blank line between quote and author. Example: "Be kind\n \n- Anon"
            // splits into "Be kind" and "- Anon".
            String[] quoteOrAuthor = quoteString[randomIndex].split("\n \n");

            String quote = quoteOrAuthor[0];
            // An entry with no separator keeps its full text as the quote and gets a fallback
            // author.
            String author = (quoteOrAuthor.length > 1) ? quoteOrAuthor[1] : "Unknown author";

            // Now, save the new quote and author for the current language
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_QUOTE, quote);
            editor.putString(KEY_AUTHOR, author);
            editor.putString("language", currentLanguage);
            editor.apply();
        }

        String quote;
        String author;

        // Any extras bundle selects this branch, even one without these keys; then both values are
        // null and the text view keeps its layout default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            quote = getIntent().getExtras().getString(KEY_QUOTE);
            author = getIntent().getExtras().getString(KEY_AUTHOR);
        } else {
            quote = sharedPreferences.getString(KEY_QUOTE, null);
            author = sharedPreferences.getString(KEY_AUTHOR, null);
        }

        txt = findViewById(R.id.dailyqoute);
        // Both values are needed; the display rejoins them with the same blank-line separator used
        // in the array.
        if (quote != null && author != null) {
            txt.setText(quote + "\n \n" + author);
        }

        Button btncopy = findViewById(R.id.copy_button);
        btncopy.setOnClickListener(new View.OnClickListener() {//--- when click the copy bottun

            @Override
            public void onClick(View v) {

                ClipboardManager clipboardManager = (ClipboardManager) getApplication().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                // Copies the displayed text, so it matches what the user sees whichever source
                // supplied it.
                String quote = ((TextView) findViewById(R.id.dailyqoute)).getText().toString();

                clipboardManager.setText(quote);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.citation_copie), Toast.LENGTH_SHORT).show();


            }

        });

        Button btnshare = findViewById(R.id.share_button);

        btnshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Shares the displayed text rather than the stored preference values.
                String quote = ((TextView) findViewById(R.id.dailyqoute)).getText().toString();

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, quote);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "pensée philosophique");
                startActivity(Intent.createChooser(intent, "partager..."));


            }
        });

        Button btnsave = findViewById(R.id.save_button);
        btnsave.setOnClickListener(v -> {
            String displayedQuote = ((TextView) findViewById(R.id.dailyqoute)).getText().toString();
            saveFavoriteQuote(displayedQuote);
            Toast.makeText(getApplicationContext(), getString(R.string.quote_saved_to_favorites), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Writes to the same FavoriteQuotes set as belles_paroles, so favorites from both screens are
     * stored together.
     */
    private void saveFavoriteQuote(String quote) {
        SharedPreferences sp = getSharedPreferences("FavoriteQuotes", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Copy the stored set (or start a new one); the returned set must not be modified in place
        Set<String> favoriteQuotes = new HashSet<>(sp.getStringSet("favorites", new HashSet<>()));
        favoriteQuotes.add(quote);

        // Save the updated list
        editor.putStringSet("favorites", favoriteQuotes);
        editor.apply();
    }


    /**
     * A null ad unit id skips the load, so the banner container stays empty.
     */
    private void loadbanner(String adUnitId) {

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        if (adUnitId != null) {
            mAdView.loadAd(adRequest);
        }
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Adds the ad to the container only once, on the first successful load.
                if (mAdView.getParent() == null) {
                    banner.addView(mAdView);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdView.destroy();
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent(this, MainActivity.class);

        // Unlike belles_paroles, every back press here sends the extra, with no counter.
        intent.putExtra("key_back_show", 32);


        startActivity(intent);
        finish();

    }
}
