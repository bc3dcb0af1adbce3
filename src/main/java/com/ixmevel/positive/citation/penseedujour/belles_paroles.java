/*
 * Shows a swipeable, shuffled list of quotes for one category chosen by the launching intent, with
 * copy, share and save-to-favorites buttons, a banner ad and a one-time intro dialog. onCreate
 * maps the category extra to a title and a Firestore category name, then decides whether to query
 * the server or the local cache. When the query completes, its results are merged with a bundled
 * string array, shuffled and handed to ViewPagerAdapter. The quotes field is shared between that
 * callback and the button handlers, which read the entry at the pager's current position. Back
 * navigation returns to MainActivity and counts presses in preferences.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class belles_paroles extends Activity {
    private static final String TAG = "belles_paroles";
    private static final long GET_DATA_INTERVAL = 20 * 1000;
    RelativeLayout banner;
    String bannerID;
    TextView currenttext;

    /**
     * Reused: first holds the random background index, and the adapter below never reads it.
     */
    int index = 0;
    String category;
    String categoryCollection;
    ViewPager viewPager;
    PagerAdapter adapter;
    View itemView;
    AdView mAdView;
    /**
     * Starts empty and is replaced in the query callback, so the buttons see an empty list until
     * the query completes.
     */
    List<String> quotes = new ArrayList<>();
    /**
     * Collects Firestore quotes plus the bundled ones; after loading, quotes points to this same
     * list object.
     */
    List<String> allQuotes = new ArrayList<>();
    int[] images = {R.drawable.citation_background1, R.drawable.citation_background2, R.drawable.citation_background3, R.drawable.citation_background4, R.drawable.citation_background5};
    Random rnd;
    InterstitialAd ad;
    FirebaseFirestore db;
    LinearLayout ly;
    private boolean quotesRetrieved = false;
    /**
     * Five days in milliseconds: 5 × 24 × 60 × 60 × 1000 = 432,000,000.
     */
    private final long FIVE_DAYS_IN_MILLIS = 432000000;
    AdManager adManager;

    private SharedPreferences prefs;
    /**
     * Loaded from and saved to belles_paroles_prefs, so the count persists across launches.
     */
    private int backPressCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewwpage_citations);

        adManager = new AdManager(getApplicationContext());
        ad = adManager.getAd();
        // Initialize SharedPreferences
        prefs = getSharedPreferences("belles_paroles_prefs", MODE_PRIVATE);
        backPressCount = prefs.getInt("backPressCount", 0);

        db = FirebaseFirestore.getInstance();

        AdManager adManager = new AdManager(this.getApplicationContext());
        adManager.createAd();
        banner = findViewById(R.id.bannerads);
        bannerID = adManager.getbannerID();
        loadbanner(bannerID);


        TextView tv = findViewById(R.id.topname);
        tv.setBackgroundResource(R.drawable.title_text);
        // The intro dialog is shown only while the FrstTime flag is false, and the flag is written
        // right after showing it.
        SharedPreferences firstUpdatePrefs = getSharedPreferences("First Update", 0);
        boolean coachMarkShown = firstUpdatePrefs.getBoolean("FrstTime", false);
        if (!coachMarkShown) {
            onCoachMark();
            SharedPreferences.Editor firstUpdateEditor = firstUpdatePrefs.edit();
            // Edit preference to make it true because we don't want this to be shown again
            firstUpdateEditor.putBoolean("FrstTime", true);
            // Apply changes
            firstUpdateEditor.apply();
        }


        ly = findViewById(R.id.lay1);
        rnd = new Random();
        // nextInt(5) yields 0 to 4, a valid index into images.
        index = rnd.nextInt(images.length); // this will give random image between 0 to size of bmp array.
        ly.setBackgroundResource(images[index]);


        Intent i = getIntent();

        // The category extra must be present; a null here throws on the equals call below.
        category = i.getStringExtra("category");


        // Any category other than the four named ones falls through to citation6 and, in
        // getLocalQuotesArray, to the Proverbs array.
        if (category.equals("Happiness")) {

            tv.setText(getResources().getString(R.string.citation1));
            categoryCollection = getResources().getString(R.string.citation1);


        } else if (category.equals("Inspiration")) {
            tv.setText(getResources().getString(R.string.citation2));
            categoryCollection = getResources().getString(R.string.citation2);

        } else if (category.equals("Love")) {
            tv.setText(getResources().getString(R.string.citation3));
            categoryCollection = getResources().getString(R.string.citation3);

        } else if (category.equals("Life")) {
            tv.setText(getResources().getString(R.string.citation4));
            categoryCollection = getResources().getString(R.string.citation4);

        } else {
            tv.setText(getResources().getString(R.string.citation6));
            categoryCollection = getResources().getString(R.string.citation6);

        }

        // Turns on Firestore's local persistence, which the Source.CACHE read below depends on.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build();

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.setFirestoreSettings(settings);

        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            info.isConnectedOrConnecting();
        }

        // code to retrieve the quotes from firebase firestore
        String KEY_HAS_READ_FROM_SERVER_PREFIX = "hasReadFromServer_";

        // One flag per category name, so each category records its own first server read.
        String hasReadFromServerKey = KEY_HAS_READ_FROM_SERVER_PREFIX + categoryCollection;
        SharedPreferences firestoreReadPrefs = getSharedPreferences("FirestoreRead", MODE_PRIVATE);
        boolean hasReadFromServer = firestoreReadPrefs.getBoolean(hasReadFromServerKey, false);

        // Check if quotes were already fetched for the quiz
        boolean hasFetchedForQuiz = firestoreReadPrefs.getBoolean("HAS_FETCHED_QUOTES_FOR_QUIZ", false);

// Check if the last fetch happened within the last five days
        long lastFetchTime = firestoreReadPrefs.getLong("LAST_FETCH_TIME", 0);
        long currentTimeMillis = System.currentTimeMillis();
        long timeSinceLastFetch = currentTimeMillis - lastFetchTime;
        // The stored time defaults to 0, so on a first run the difference is the whole current
        // epoch time and this is false, forcing a server read.
        boolean isWithinFiveDays = timeSinceLastFetch < FIVE_DAYS_IN_MILLIS;
        Log.d("isWithinFiveDays", "Has Fetched for Quiz: " + isWithinFiveDays);

        Log.d("TIME_CHECK", "Current Time: " + currentTimeMillis);
        Log.d("TIME_CHECK", "Last Fetch Time: " + lastFetchTime);
        Log.d("TIME_CHECK", "Difference in Time: " + timeSinceLastFetch);
        Log.d("TIME_CHECK", "FIVE_DAYS_IN_MILLIS: " + FIVE_DAYS_IN_MILLIS);

        Source source;
        // Server when this category was never read and no quiz fetch is recorded, or when the last
        // server fetch is five days old or more. Example: a server read on day 0 gives CACHE on
        // day 3 and SERVER again on day 6.
        if ((!hasReadFromServer && !hasFetchedForQuiz) || !isWithinFiveDays) {
            source = Source.SERVER;

            Log.d("DEBUG_SOURCE", "Set to SERVER");
        } else {
            source = Source.CACHE;

            Log.d("DEBUG_SOURCE", "Set to CACHE");
        }

        String language = Locale.getDefault().getLanguage();

        // The collection name follows the device language, e.g. quotes_fr for French.
        CollectionReference quotesRef = db.collection("quotes_"+language);

        // The listener runs later on the main thread, after onCreate has returned, so viewPager is
        // already assigned when it is used.
        quotesRef.whereEqualTo("category", categoryCollection)
                .get(source)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Set only after a successful task, so a failed first read leaves the flag
                        // false and the server is tried again next launch.
                        if (!hasReadFromServer) {
                            // First time reading from server for this category
                            SharedPreferences.Editor editor = firestoreReadPrefs.edit();
                            editor.putBoolean(hasReadFromServerKey, true);
                            editor.apply();
                        }
                        // Update the last fetch time in shared preferences once a server read
                        // has succeeded
                        if (source == Source.SERVER) {
                            // Only server reads refresh the timestamp; cache reads leave the
                            // five-day window counting from the last server fetch.
                            firestoreReadPrefs.edit().putLong("LAST_FETCH_TIME", System.currentTimeMillis()).apply();
                        }

                        for (QueryDocumentSnapshot document : task.getResult()) {
                            String quote = document.getString("quoteText");
                            String author = document.getString("author");

                            // Builds the same text format the bundled arrays use: quote, blank
                            // line, then a dash and the author.
                            allQuotes.add(quote + "\n \n- " + author);
                        }



                        // Now fetch local quotes and combine with Firestore quotes
                        String[] localQuotes = getLocalQuotesArray(category);
                        // Bundled quotes are always added, so a cache read with no stored
                        // documents still yields a full list.
                        if (localQuotes != null) {
                            allQuotes.addAll(Arrays.asList(localQuotes));
                        }

                        // Shuffle the combined list
                        Collections.shuffle(allQuotes);
                        // quotes now aliases allQuotes, so the adapter and the buttons index the
                        // same shuffled order.
                        quotes = allQuotes;
                        quotesRetrieved = true;

                        QuerySnapshot snapshot = task.getResult();
                        if (snapshot != null) {
                            Log.d("FIRESTORE_READ", "Read " + snapshot.size() + " documents from " + ((!hasReadFromServer && !hasFetchedForQuiz) ? "SERVER" : "CACHE") + " for category: " + categoryCollection);
                        }
                    } else {
                        // Handle error
                        Log.w(TAG, "Error getting documents.", task.getException());
                        // On failure the list holds only the bundled quotes for this category,
                        // without shuffling.
                        quotes = Arrays.asList(getLocalQuotesArray(category));
                        quotesRetrieved = false;  // Still using local quotes
                    }
                        // Create the adapter for the ViewPager
                        adapter = new ViewPagerAdapter(belles_paroles.this, quotes);
                        // Runs on both success and failure, so the pager always gets a list to
                        // show.
                        viewPager.setAdapter(adapter);
                        adapter.notifyDataSetChanged();


                });


        viewPager = findViewById(R.id.pager);


        Button btncopy = findViewById(R.id.copy_button);
        btncopy.setOnClickListener(v -> {

            ClipboardManager clipboardManager = (ClipboardManager) getApplication().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
            // Guards against pressing before the query callback has filled the list.
            if (!quotes.isEmpty()) {
                clipboardManager.setText(quotes.get(viewPager.getCurrentItem()));
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.citation_copie), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Quotes are still loading. Please wait.", Toast.LENGTH_SHORT).show();
            }

        });

        Button btnshare = findViewById(R.id.share_button);

        btnshare.setOnClickListener(v -> {

            // Same empty check as the copy button; the shared text is the quote at the visible
            // page.
            if (!quotes.isEmpty()) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, quotes.get(viewPager.getCurrentItem()));
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Awesome quotes");
                startActivity(Intent.createChooser(intent, "partager..."));
            } else {
                Toast.makeText(getApplicationContext(), "Quotes are still loading. Please wait.", Toast.LENGTH_SHORT).show();
            }

        });

        Button btnsave = findViewById(R.id.save_button);

        btnsave.setOnClickListener(v -> {
            if (!quotes.isEmpty()) {
                saveFavoriteQuote(quotes.get(viewPager.getCurrentItem()));
                Toast.makeText(getApplicationContext(), getString(R.string.quote_saved_to_favorites), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Quotes are still loading. Please wait.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Maps the category extra to a bundled string array, using the same four names as onCreate and
     * Proverbs as the default.
     */
    private String[] getLocalQuotesArray(String category) {
        if (category.equals("Happiness")) {
            return getResources().getStringArray(R.array.citation_bonheur);
        } else if (category.equals("Inspiration")) {
            return getResources().getStringArray(R.array.pense_positive);
        } else if (category.equals("Love")) {
            return getResources().getStringArray(R.array.cita_amour);
        } else if (category.equals("Life")) {
            return getResources().getStringArray(R.array.cita_vie);
        } else {
            return getResources().getStringArray(R.array.Proverbs);
        }
    }

    /**
     * Favorites are one string set shared with pensee_du_jour under the same file and key.
     */
    private void saveFavoriteQuote(String quote) {
        SharedPreferences sp = getSharedPreferences("FavoriteQuotes", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Copy the stored set (or start a new one); the returned set must not be modified in place
        Set<String> favoriteQuotes = new HashSet<>(sp.getStringSet("favorites", new HashSet<>()));
        // Being a set, saving the same quote text twice keeps a single entry.
        favoriteQuotes.add(quote);

        // Save the updated list
        editor.putStringSet("favorites", favoriteQuotes);
        editor.apply();
    }

    /**
     * Creates one page per quote; the list is held by reference, so its size is read afresh each
     * time getCount is called.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        // Declare Variables
        Context context;
        List<String> quotes;
        LayoutInflater inflater;
        TextView txtrank;

        public ViewPagerAdapter(Context context, List<String> quotes) {
            this.context = context;
            this.quotes = quotes;
        }

        @Override
        public int getCount() {
            return quotes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own root view, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching; the view is added to the container explicitly below.
            itemView = inflater.inflate(R.layout.item_viewpager, container, false);

            txtrank = itemView.findViewById(R.id.rank);


            txtrank.setText(quotes.get(position));

            container.addView(itemView);

            return itemView;
        }

        /**
         * The cast requires the root of item_viewpager to be a RelativeLayout.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove the page view from the ViewPager
            container.removeView((RelativeLayout) object);

        }

    }

     /**
      * Builds a standard banner and loads it when an ad unit id is given; with a null id no
      * request is made and the banner never appears.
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
                // The view is added only after a successful load, and the parent check stops a
                // later load event from adding it twice.
                if (mAdView.getParent() == null) {
                    banner.addView(mAdView);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        });


    }

    private void onCoachMark() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.slide_activity);
        // Tapping outside the dialog or on slide_view both dismiss it.
        dialog.setCanceledOnTouchOutside(true);

        View button = dialog.findViewById(R.id.slide_view);

        button.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdView is always created in onCreate via loadbanner, so it is not null here.
        mAdView.destroy();
    }

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent(this, MainActivity.class);

        // Adds the key_back_show extra on counts 0, 3, 6 and so on, i.e. on every third press
        // starting with the first.
        if(backPressCount % 3 ==0){
            intent.putExtra("key_back_show", 32);
        }

        Log.d("backPressCount","backPressCount"+ backPressCount);

        // Increment backPressCount and save to SharedPreferences
        backPressCount++;
        // The count is incremented after the check, so the first press ever uses 0 and carries the
        // extra.
        prefs.edit().putInt("backPressCount", backPressCount).apply();

        // Starts MainActivity and finishes this screen instead of returning through the normal
        // back stack.
        startActivity(intent);
        finish();

    }
}
