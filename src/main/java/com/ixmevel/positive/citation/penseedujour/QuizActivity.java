/*
 * Runs a timed quiz in which each quote must be matched to its author from four buttons. Quotes
 * come from a per-language Firestore collection, read from the local cache or the server depending
 * on when the server was last read. They are then merged with bundled quote arrays and
 * de-duplicated before startQuiz shuffles them. setQuote and onChoiceButtonClick drive each round
 * with a 20-second CountDownTimer and advance through nextQuote; a correct answer raises the
 * score, while a wrong answer or a timeout costs one of three hearts. Score, mistake count and
 * heart state persist in the "MyPrefs" preferences, and a third mistake opens a game-over dialog
 * whose replay path may show an interstitial ad on every third game over.
 */
package com.ixmevel.positive.citation.penseedujour;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class QuizActivity extends Activity {

    /**
     * Key in "MyPrefs" for the running score, read by loadScore at start-up and written after each
     * correct answer and on restart.
     */
    private static final String PREFS_SCORE = "prefs_score";
    /**
     * Key in "MyPrefs" for the first visible circle, saved in onPause and applied in onResume.
     */
    private static final String PREFS_SCROLL_POSITION = "prefs_scroll_position";
    private static final String TAG = "QuizActivity";

    UtilsQuiz utilsQuiz ;
    /**
     * Replaced by a new list on each successful fetch; currentQuoteIndex indexes into it and
     * getRandomAuthor samples from it.
     */
    private List<Quote> quoteList = new ArrayList<Quote>();
    /**
     * Position of the quote on screen; set to 0 after each shuffle and only increased, with
     * nextQuote stopping once it reaches the list size.
     */
    private int currentQuoteIndex;
    InterstitialAd ad;
    private TextView quoteTextView;
    private Button button1, button2, button3, button4;
    /**
     * Reassigned for every quote by setQuote; answers and nextQuote cancel it before the next one
     * is created.
     */
    private CountDownTimer quoteTimer;
    private int score = 0;
    /**
     * Mistakes in the current game, counting wrong answers and timeouts alike; three end the game,
     * and restartQuiz sets it back to 0.
     */
    private int incorrectAnswers = 0;
    /**
     * Game overs in this activity instance, not persisted; the replay button checks it modulo 3 to
     * decide whether to show an ad.
     */
    private int gameOverDialogCount = 0;
    private InterconnectedCirclesAdapter adapter;
    /**
     * Stays null until updateScore fetches it from the RecyclerView, so onPause and onResume skip
     * the scroll position until a first correct answer in this instance.
     */
    private LinearLayoutManager layoutManager;
    private RecyclerView interconnectedCirclesList;
    private TextView quoteCountTextView;
    AdManager adManager ;

    /**
     * Saves the first visible circle so that onResume can bring the list back to it.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (layoutManager != null) {
            int scrollPosition = layoutManager.findFirstVisibleItemPosition();
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(PREFS_SCROLL_POSITION, scrollPosition);
            editor.apply();
        }
    }

    /**
     * Restores the saved scroll position, or 0 (the top) when none was saved, and redraws the
     * hearts.
     */
    protected void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        int scrollPosition = sharedPreferences.getInt(PREFS_SCROLL_POSITION, 0);
        if (layoutManager != null) {
            layoutManager.scrollToPosition(scrollPosition);
        }

        // Uses the in-memory mistake count, which onCreate has already loaded from preferences
        // before onResume runs.
        utilsQuiz.loadHeartState(this, incorrectAnswers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);


         adManager = new AdManager(this.getApplicationContext());


         ad = adManager.getAd();

         utilsQuiz = new UtilsQuiz(this, quoteList, this);



        interconnectedCirclesList = findViewById(R.id.interconnected_circles_list);
        // One circle per level, numbered 1 to 42; updateScore caps its scroll target at 41, the
        // last index of this list.
        List<Integer> circles = new ArrayList<>();
        for (int i = 1; i <= 42; i++) {
            circles.add(i);
        }
        adapter = new InterconnectedCirclesAdapter(circles);
        interconnectedCirclesList.setAdapter(adapter);

        quoteCountTextView = findViewById(R.id.quoteCountTextView);
        quoteTextView = findViewById(R.id.quoteTextView);
        button1 = findViewById(R.id.choice1Button);
        button2 = findViewById(R.id.choice2Button);
        button3 = findViewById(R.id.choice3Button);
        button4 = findViewById(R.id.choice4Button);

        // Firestore accepts settings only before the instance is first used, so they are applied
        // here ahead of loadQuotesFromFirestore; persistence keeps fetched documents in the local
        // cache that Source.CACHE reads later.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true) // Activez la persistance des données
                .build();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.setFirestoreSettings(settings);

        loadQuotesFromFirestore();

        // The stored score is shown and handed to the adapter, and the list starts scrolled to the
        // position the adapter reports as the last open padlock.
        score = loadScore();
        TextView scoreTextView = findViewById(R.id.scoreTextView);
        scoreTextView.setText(String.valueOf(score));
        adapter.setScore(score);


        int lastOpenPadlockPosition = adapter.getLastOpenPadlockPosition();
        interconnectedCirclesList.scrollToPosition(lastOpenPadlockPosition);

        // Mistakes are read back from preferences, so a game left after two mistakes continues at
        // two and the next mistake ends it.
        incorrectAnswers = loadIncorrectAnswers();

        utilsQuiz.resetHeartIcons(this);

        utilsQuiz.loadHeartState(this, incorrectAnswers);
    }



    /**
     * Reads the count under "incorrectAnswers", giving 0 when the key is absent, as on first
     * launch.
     */
    private int loadIncorrectAnswers() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        return sharedPreferences.getInt("incorrectAnswers", 0);
    }

    private void saveScore(int score) {

        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PREFS_SCORE, score);
        editor.apply();
    }

    private int loadScore() {

        SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        return preferences.getInt(PREFS_SCORE, 0);
    }

    /**
     * Pushes the score to the circle list and scrolls so the reached level stays in view; this is
     * also where layoutManager is first assigned.
     */
    private void updateScore(int score) {
        this.score = score;
        adapter.setScore(score);
        adapter.notifyDataSetChanged();
        
        layoutManager = (LinearLayoutManager) interconnectedCirclesList.getLayoutManager();
        // Score 30 gives (29)/12 + 6 = 2 + 6 = 8; score 0 gives -1/12, which truncates to 0, so 6;
        // score 500 gives 41 + 6 = 47, capped to 41.
        int position = Math.min((this.score - 1) / 12 + 6, 41);  // ensure position never exceeds 41
        layoutManager.scrollToPosition(position);
    }

    private int getCircleBackground(int position, int lastOpenPadlockPosition) {
        if (position <= lastOpenPadlockPosition) {
            return R.drawable.circle_background_completed;
        } else {
            return R.drawable.circle_background;
        }
    }


    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    /**
     * Stops with an alert when offline; otherwise it arms a 5-second warning and picks the read
     * source from the last server read time stored in "FirestoreRead".
     */
    private void loadQuotesFromFirestore() {

        if (!isNetworkAvailable()) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.no_internet_title))
                    .setMessage(getString(R.string.no_internet_message))
                    .setPositiveButton(android.R.string.ok, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return; // Stop the method here
        }

        // After 5 seconds, warn if no quotes have been loaded yet
        new Handler().postDelayed(() -> {
            // quoteList is read when the delay ends, so the warning appears only if no successful
            // fetch has replaced it with a non-empty list by then; the finishing and destroyed
            // checks keep the dialog off a closing activity.
            if (quoteList != null && quoteList.isEmpty() && !isFinishing() && !isDestroyed()) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.timeout_title))
                        .setMessage(getString(R.string.timeout_message))
                        .setPositiveButton(android.R.string.ok, null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }, 5000); // 5000 milliseconds = 5 seconds



        // The device language picks the collection, so "fr" reads "quotes_fr".
        String currentLanguage = Locale.getDefault().getLanguage();
        FirebaseFirestore db = FirebaseFirestore.getInstance();


        SharedPreferences sharedPreferences = getSharedPreferences("FirestoreRead", Context.MODE_PRIVATE);
        long lastFetchTime = sharedPreferences.getLong(LAST_FETCH_TIME_KEY, 0);
        long currentTime = System.currentTimeMillis();
        Source source;
        // With no stored time lastFetchTime is 0, the difference is huge, and the first run reads
        // the server; a server read 2 days ago gives 172,800,000 ms, below 432,000,000, so the
        // cache is read.
        if (currentTime - lastFetchTime < FIVE_DAYS_IN_MILLIS) {
            source = Source.CACHE;
            Log.d("DEBUG_SOURCE", "Set to Cache");
        } else {
            source = Source.SERVER;
            Log.d("DEBUG_SOURCE", "Set to SERVER");
        }


        fetchQuotes(db, currentLanguage, source);


    }


    /**
     * Computed in int arithmetic: 5 * 24 * 60 * 60 * 1000 = 432,000,000, which fits, but a larger
     * day count times 1000 can overflow int before widening to long.
     */
    private final long FIVE_DAYS_IN_MILLIS = 5 * 24 * 60 * 60 * 1000;

    /**
     * Key in the "FirestoreRead" preferences for the time of the last server read, in milliseconds
     * from System.currentTimeMillis.
     */
    private final String LAST_FETCH_TIME_KEY = "last_fetch_time";

    private static final String TAG_Server = "TAG_Server";
    /**
     * Reads every document of "quotes_<language>" from the given source; on a non-empty result it
     * merges bundled quotes, removes duplicates and starts the quiz.
     */
    private void fetchQuotes(FirebaseFirestore db, String language, Source source) {
        db.collection("quotes_" + language).get(source).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                quoteList = new ArrayList<>();
                for (QueryDocumentSnapshot document : task.getResult()) {
                    String quoteText = document.getString("quoteText");
                    String authorName = document.getString("author");

                    // Documents with a missing or empty author are skipped, since the author is
                    // the answer; the quote text itself may still be null.
                    if (authorName != null && !authorName.isEmpty()) {
                        Quote quote = new Quote(quoteText, authorName);
                        quoteList.add(quote);
                    }
                }

                // An empty cache result retries once from the server; an empty server result ends
                // here, with no quiz started and no further retry.
                if (quoteList == null || quoteList.isEmpty()) {
                    if (source == Source.CACHE) {
                        // Try fetching from the server
                        fetchQuotes(db, language, Source.SERVER);
                    }
                } else {



                    // Only a server read refreshes the timestamp, which keeps later launches on
                    // the cache for the following five days.
                    if (source == Source.SERVER) {
                        SharedPreferences sharedPreferences = getSharedPreferences("FirestoreRead", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("HAS_FETCHED_QUOTES_FOR_QUIZ", true);
                        editor.putLong(LAST_FETCH_TIME_KEY, System.currentTimeMillis());
                        editor.apply();

                        Log.d(TAG_Server, "Data fetched from SERVER");

                        QuerySnapshot querySnapshot = task.getResult();
                        if (querySnapshot != null) {
                            Log.d("FIRESTORE_READ", "Read from sever for quizz  " + querySnapshot.size() + " documents");
                        }
                    } else {
                        Log.d(TAG_Server, "Data fetched from CACHE");
                    }
                    // Local quotes are merged before duplicates are removed, and only then does
                    // startQuiz shuffle the combined list.
                    mergeLocalQuotes();
                    utilsQuiz.removeDuplicates(quoteList);
                    startQuiz();
                }
            } else {
                // A failed read is only logged; the 5-second warning is then the only sign the
                // user gets.
                Log.e(TAG_Server, "Error getting quotes: " + task.getException().getMessage());
            }
        });
    }



    /**
     * Appends the quotes of five bundled string arrays to quoteList through UtilsQuiz, in this
     * order.
     */
    public void mergeLocalQuotes() {

        utilsQuiz.mergeLocalQuotesFromCategory(this, R.array.citation_bonheur, quoteList);
        utilsQuiz.mergeLocalQuotesFromCategory(this, R.array.pense_positive, quoteList);
        utilsQuiz.mergeLocalQuotesFromCategory(this, R.array.cita_amour, quoteList);
        utilsQuiz.mergeLocalQuotesFromCategory(this, R.array.cita_vie, quoteList);
        utilsQuiz.mergeLocalQuotesFromCategory(this, R.array.citations_jour, quoteList);
    }




    /**
     * Shuffles the loaded quotes, shows the first one and attaches a listener to each of the four
     * buttons; restartQuiz calls it again, which reshuffles and replaces the listeners.
     */
    private void startQuiz() {


        Collections.shuffle(quoteList);
        currentQuoteIndex = 0;
        setQuote();

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoiceButtonClick(button1);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoiceButtonClick(button2);
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoiceButtonClick(button3);
            }
        });

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChoiceButtonClick(button4);
            }
        });
    }



    private void setQuote() {
        // A quiz that was left starts no new quote or timer.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // currentQuoteIndex must be below the list size here; nextQuote checks this before
        // calling, and startQuiz only runs on a non-empty list.
        Quote quote = quoteList.get(currentQuoteIndex);
        quoteTextView.setText(quote.getQuoteText());


        // Choices are built around the quote's own author, so one button always carries the answer
        // that onChoiceButtonClick and getCorrectButton compare against.
        List<String> choices = generateChoices(quote.getAuthor());
        resetButtonTextColor();
        button1.setText(choices.get(0));
        button2.setText(choices.get(1));
        button3.setText(choices.get(2));
        button4.setText(choices.get(3));


        // Color filters from the previous answer stay on the button backgrounds, so they are set
        // back to the neutral color and the buttons are re-enabled for the new quote.
        setButtonColorsNeutral();
        setButtonState(true);


        // 20 seconds with a tick each second; a tick at 19,500 ms shows "19s" because the division
        // truncates.
        quoteTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView timerTextView = findViewById(R.id.timerTextView);
                long secondsLeft = millisUntilFinished / 1000;
                timerTextView.setText(secondsLeft + "s");
            }

            @Override
            public void onFinish() {
                // The next quote's timer starts before the game-over check; a game over stops it.
                nextQuote();
                // A timeout counts as a mistake, like a wrong answer.
                incorrectAnswers++;
                removeHeart();
                utilsQuiz.saveIncorrectAnswers(QuizActivity.this, incorrectAnswers);

                if (incorrectAnswers >= 3) {
                    quoteTimer.cancel();

                    gameOverDialogCount++;

                    Log.d("ad_log", "gameOverDialogCount" + gameOverDialogCount);

                    showGameOverDialog(QuizActivity.this);

                    adManager.createAd();


                }
            }
        }.start();
    }





    /**
     * Shows a dialog that cannot be cancelled unless the activity is closing, so the player must
     * choose replay or quit.
     */
    public void showGameOverDialog(Activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.game_over);
            builder.setMessage(R.string.incorrect_answers);
            builder.setPositiveButton(R.string.replay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (activity instanceof QuizActivity) {


                        // The count is already incremented when replay is tapped, so an ad is
                        // shown on the 3rd, 6th and 9th game over when one is held, after a
                        // 2-second progress dialog; restartQuiz runs at once either way.
                        if (gameOverDialogCount % 3 == 0 && ad != null) {

                        ProgressDialog dialogADS = ProgressDialog.show(QuizActivity.this,"ads","showing ads ...",true);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                dialogADS.dismiss();
                                showInterstitialAd();
                            }
                        }, 2000);
                        }



                        ((QuizActivity) activity).restartQuiz();
                        utilsQuiz.resetHeartIcons(activity);

                    }
                }
            });
            // Quit opens MainActivity and finishes this activity.
            builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
            builder.setCancelable(false);
            builder.show();
        }
    }


    /**
     * Shows the held interstitial; once it is dismissed, a new AdManager starts loading another ad
     * and its current ad replaces the field.
     */
    private void showInterstitialAd() {
        if (ad != null) {
            ad.show(this);

            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    adManager = new AdManager(QuizActivity.this.getApplicationContext());
                    adManager.createAd();
                    ad = adManager.getAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d(TAG, "Failed to show interstitial ad: " + adError.getMessage());
                }
            });
        }
    }

    /**
     * Sets every choice back to black, undoing a green highlight from the previous quote.
     */
    private void resetButtonTextColor() {
        button1.setTextColor(Color.BLACK);
        button2.setTextColor(Color.BLACK);
        button3.setTextColor(Color.BLACK);
        button4.setTextColor(Color.BLACK);
    }



    private void highlightCorrectAnswer(String correctAnswer) {
        // Check which button has the correct answer and highlight it
        if (button1.getText().equals(correctAnswer)) {
            button1.setTextColor(Color.GREEN);
        } else if (button2.getText().equals(correctAnswer)) {
            button2.setTextColor(Color.GREEN);
        } else if (button3.getText().equals(correctAnswer)) {
            button3.setTextColor(Color.GREEN);
        } else if (button4.getText().equals(correctAnswer)) {
            button4.setTextColor(Color.GREEN);
        }

    }
    /**
     * Puts the correct author first, then draws random authors until four distinct non-empty names
     * are held, and shuffles so the answer's position varies; the loop ends only if quoteList
     * holds at least four distinct non-empty authors.
     */
    private List<String> generateChoices(String correctAnswer) {
        List<String> choices = new ArrayList<String>();
        choices.add(correctAnswer);

        while (choices.size() < 4) {
            String randomChoice = getRandomAuthor();

            if (!choices.contains(randomChoice) &&!randomChoice.isEmpty()) {
                choices.add(randomChoice);
            }
        }

        Collections.shuffle(choices);

        return choices;
    }

    /**
     * Returns the author of a uniformly random quote; it may repeat an earlier pick or equal the
     * answer, which generateChoices filters out.
     */
    private String getRandomAuthor() {
        Random random = new Random();
        int randomIndex = random.nextInt(quoteList.size());
        Quote randomQuote = quoteList.get(randomIndex);
        return randomQuote.getAuthor();
    }




    private void onChoiceButtonClick(Button clickedButton) {
        // Cancelling first keeps the timer's onFinish from also counting this quote as a timeout,
        // and disabling the buttons blocks a second tap during the one-second pause.
        quoteTimer.cancel();
        Quote currentQuote = quoteList.get(currentQuoteIndex);
        setButtonState(false);
        // The button text is compared with the quote's author as plain strings.
        if (clickedButton.getText().equals(currentQuote.getAuthor())) {

            setButtonColor(clickedButton, R.color.correctAnswer);
            // The score is shown, saved and pushed to the circle list before checkQuizFinished
            // sees it.
            score++;
            TextView scoreTextView = findViewById(R.id.scoreTextView);
            scoreTextView.setText(Integer.toString(score));
            saveScore(score);
            updateScore(score);
            utilsQuiz.checkQuizFinished(this,score);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextQuote();

                }
            }, 1000);

        } else {

            setButtonColor(clickedButton, R.color.incorrectAnswer);
            // A wrong answer also marks the right button, found through getCorrectButton.
            setButtonColor(getCorrectButton(), R.color.correctAnswer);
            incorrectAnswers++;
            removeHeart();

            utilsQuiz.saveIncorrectAnswers(this,incorrectAnswers);

            // The game-over dialog replaces the move to the next quote, so the buttons stay
            // disabled until restartQuiz resets them.
            if (incorrectAnswers >= 3) {

                showGameOverDialog(this);
                adManager.createAd();




                gameOverDialogCount++;
                Log.d("ad_log", "gameOverDialogCount" + gameOverDialogCount);
                return;

            }

            // Below three mistakes the next quote follows after one second, leaving both colors
            // visible meanwhile.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextQuote();
                }
            }, 1000);
        }
    }

    private void removeHeart() {
        ImageView heart = null;
        // Hides the heart matching the count so far: heart1 after the first mistake, heart2 after
        // the second, heart3 for any other count.
        if (incorrectAnswers == 1) {
            heart = findViewById(R.id.heart1);
        } else if (incorrectAnswers == 2) {
            heart = findViewById(R.id.heart2);
        } else {
            heart = findViewById(R.id.heart3);
        }
        heart.setVisibility(View.GONE);
        // Stores the count of mistakes, not which icons are hidden.
        saveHeartState();
    }



    /**
     * Writes the mistake count under "HEART_STATE" in "MyPrefs".
     */
    private void saveHeartState() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("HEART_STATE", incorrectAnswers);
        editor.apply();
    }








    /**
     * Starts a new game after a game over: mistakes go back to 0 and the score drops to the start
     * of its current 12-point level.
     */
    void restartQuiz() {
        incorrectAnswers = 0;
        TextView scoreTextView = findViewById(R.id.scoreTextView);
        // Integer division rounds down to a multiple of 12: 30 becomes 24, 11 becomes 0 and 36
        // stays 36.
        score = score / 12 * 12;
        saveScore(score);
        scoreTextView.setText(Integer.toString(score));
        adapter.setScore(score);
        adapter.notifyDataSetChanged();


        int lastOpenPadlockPosition = adapter.getLastOpenPadlockPosition();
        interconnectedCirclesList.scrollToPosition(lastOpenPadlockPosition);

        utilsQuiz.resetHeartIcons(this);

        // Persists the cleared count both as the heart state and through UtilsQuiz.
        saveHeartState();

        utilsQuiz.saveIncorrectAnswers(this,incorrectAnswers);

        startQuiz();
    }

    private void setButtonState(boolean enabled) {
        button1.setEnabled(enabled);
        button2.setEnabled(enabled);
        button3.setEnabled(enabled);
        button4.setEnabled(enabled);
    }

    private void setButtonColorsNeutral() {
        setButtonColor(button1, R.color.quiz_button);
        setButtonColor(button2, R.color.quiz_button);
        setButtonColor(button3, R.color.quiz_button);
        setButtonColor(button4, R.color.quiz_button);
    }

    /**
     * Tints the background drawable with a MULTIPLY filter instead of replacing it; the tint stays
     * until another call replaces it.
     */
    private void setButtonColor(Button button, int colorId) {
        int color = getResources().getColor(colorId);
        button.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Returns the button whose text equals the author; if none of the first three match it returns
     * button4 without checking, relying on generateChoices having placed the answer on one of the
     * four.
     */
    private Button getCorrectButton() {
        Quote currentQuote = quoteList.get(currentQuoteIndex);
        if (button1.getText().equals(currentQuote.getAuthor())) {
            return button1;
        } else if (button2.getText().equals(currentQuote.getAuthor())) {
            return button2;
        } else if (button3.getText().equals(currentQuote.getAuthor())) {
            return button3;
        } else {
            return button4;
        }
    }

    /**
     * Moves to the next quote; when the list is used up, it leaves the timer stopped and hands the
     * end of the quiz to checkQuizFinished.
     */
    private void nextQuote() {
        if (quoteTimer != null) {
            quoteTimer.cancel();
        }

        currentQuoteIndex++;

        if (currentQuoteIndex < quoteList.size()) {
            setQuote();
        } else {
            utilsQuiz.checkQuizFinished(this, score);
        }
    }



    /**
     * Cancels the countdown so that onFinish cannot run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (quoteTimer != null) {
            quoteTimer.cancel();
        }
    }

    /**
     * Back opens MainActivity and finishes this activity instead of the default back navigation.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
