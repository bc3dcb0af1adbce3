/*
 * Drives QuizActivity with Robolectric looper time. The quiz shows a quote and four author
 * buttons. A right answer raises prefs_score in MyPrefs; a wrong answer or a timeout raises
 * incorrectAnswers and hides a heart. Three misses open a "Game over" dialog with Replay or Quit.
 * The helpers read the private currentQuoteIndex and quoteList by reflection to learn which quote
 * is asked, choose a button by comparing its text with that quote's author, and count visible
 * hearts and bound padlock icons. Beyond that, the tests check timers, dialogs, the ad every third
 * game over, cache reads and the drawn circle colours.
 */
package com.ixmevel.positive.citation.penseedujour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuizTest extends AppTestCase {
    /**
     * In layout order; click scans the buttons in this order and takes the first match.
     */
    private static final int[] CHOICES = {R.id.choice1Button, R.id.choice2Button, R.id.choice3Button,
            R.id.choice4Button};
    /**
     * One heart per allowed miss, three in all.
     */
    private static final int[] HEARTS = {R.id.heart1, R.id.heart2, R.id.heart3};

    /**
     * Writes one Inspiration quote so that the Firestore read has data, then starts the quiz
     * without extras.
     */
    private static QuizActivity startQuiz() {
        seedQuote("Stay hungry, stay foolish.", "Stewart Brand", "Inspiration");
        return start(QuizActivity.class, new Intent());
    }

    private static int index(QuizActivity quiz) {
        // The explicit type witness is needed because getField infers its return type from the
        // call site.
        return ReflectionHelpers.<Integer>getField(quiz, "currentQuoteIndex");
    }

    private static Quote asked(QuizActivity quiz) {
        List<Quote> quotes = ReflectionHelpers.getField(quiz, "quoteList");
        // The current question is the entry of quoteList at currentQuoteIndex.
        return quotes.get(index(quiz));
    }

    /** Clicks a right or a wrong choice, then lets the quiz's one-second pause pass. */
    private static void answer(QuizActivity quiz, boolean right) {
        click(quiz, right);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void click(QuizActivity quiz, boolean right) {
        String author = asked(quiz).getAuthor();
        for (int choice : CHOICES) {
            Button button = quiz.findViewById(choice);
            // A button matches when "text equals author" has the same value as right. For right =
            // true that is the author's button; for false it is the first button with other text.
            // Only one click is made per call, and none if nothing matches.
            if (button.getText().toString().equals(author) == right) {
                button.performClick();
                return;
            }
        }
    }

    private static int heartsShown(QuizActivity quiz) {
        int shown = 0;
        for (int heart : HEARTS) {
            // Only VISIBLE counts, so both INVISIBLE and GONE hearts count as lost.
            shown += quiz.findViewById(heart).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    private static int padlock(QuizActivity quiz, int position) {
        RecyclerView list = quiz.findViewById(R.id.interconnected_circles_list);
        InterconnectedCirclesAdapter adapter = (InterconnectedCirclesAdapter) list.getAdapter();
        // Binds a fresh holder outside the list's own layout, so any position can be checked
        // without scrolling.
        InterconnectedCirclesAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        // getCreatedFromResId gives the drawable resource the image was set from, which is
        // compared with the padlock icons.
        return shadowOf(holder.circleImage.getDrawable()).getCreatedFromResId();
    }

    private static String dialogTitle() {
        // alertTitle is the appcompat AlertDialog title view, so this reads only the latest dialog
        // of that kind.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle))
                .getText().toString();
    }

    @Test
    public void quizAsksWhoSaidAQuoteAndScoresARightAnswer() {
        seedQuote("Happiness depends upon ourselves.", "Aristotle", "Happiness");
        QuizActivity quiz = startQuiz();
        List<Quote> quotes = ReflectionHelpers.getField(quiz, "quoteList");
        // The Descartes quote is never written to Firestore, so the list mixes the Firestore quote
        // with bundled ones.
        assertTrue(quotes.contains(new Quote("Stay hungry, stay foolish.", "Stewart Brand")));
        assertTrue(quotes.contains(new Quote("I think, therefore I am.", "René Descartes")));
        // A HashSet of the same size means no two quotes are equal under Quote.equals.
        assertEquals(new HashSet<>(quotes).size(), quotes.size());

        assertEquals(asked(quiz).getQuoteText(), text(quiz, R.id.quoteTextView));
        List<String> choices = new ArrayList<>();
        for (int choice : CHOICES) {
            choices.add(text(quiz, choice));
        }
        // Four different author names, one of which is the right author.
        assertEquals(4, new HashSet<>(choices).size());
        assertTrue(choices.contains(asked(quiz).getAuthor()));

        answer(quiz, true);
        assertEquals("1", text(quiz, R.id.scoreTextView));
        // The new score is both shown and saved as prefs_score.
        assertEquals(1, prefs("MyPrefs").getInt("prefs_score", 0));
        // A right answer moves from question 0 to question 1.
        assertEquals(1, index(quiz));
    }

    @Test
    public void everyTwelvePointsOpenOneMorePadlock() {
        // Starting at 11 points, padlock 0 is open and padlock 1 is closed; one right answer makes
        // 12 and opens padlock 1, while padlock 2 stays closed.
        prefs("MyPrefs").edit().putInt("prefs_score", 11).commit();
        QuizActivity quiz = startQuiz();
        assertEquals(R.drawable.padlock_open_icon, padlock(quiz, 0));
        assertEquals(R.drawable.padlock_closed_icon, padlock(quiz, 1));
        answer(quiz, true);
        assertEquals(R.drawable.padlock_open_icon, padlock(quiz, 1));
        assertEquals(R.drawable.padlock_closed_icon, padlock(quiz, 2));
    }

    @Test
    public void threeWrongAnswersEndTheGameWithReplayOrQuit() {
        // Starting at 29 points shows what Replay costs: after three misses and Replay the score
        // reads 24, five points less.
        prefs("MyPrefs").edit().putInt("prefs_score", 29).commit();
        seedQuote("Stay hungry, stay foolish.", "Stewart Brand", "Inspiration");
        // Built through a controller rather than start, so the test can pause and resume the quiz
        // between answers.
        ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class).setup();
        idle();
        QuizActivity quiz = controller.get();
        for (int wrong = 1; wrong <= 3; wrong++) {
            answer(quiz, false);
            // The pause and resume between misses checks that hearts and the saved miss count hold
            // across onPause and onResume.
            controller.pause().resume();
            // The index goes 1, 2, 2: the third miss ends the game instead of moving to another
            // question.
            assertEquals(Math.min(wrong, 2), index(quiz));
            assertEquals(3 - wrong, heartsShown(quiz));
            // incorrectAnswers is written after each miss: 1, then 2, then 3.
            assertEquals(wrong, prefs("MyPrefs").getInt("incorrectAnswers", 0));
        }
        assertEquals("Game over", dialogTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("24", text(quiz, R.id.scoreTextView));
        assertEquals(3, heartsShown(quiz));
        // The default of -1 shows that the key was written back as 0 rather than removed.
        assertEquals(0, prefs("MyPrefs").getInt("incorrectAnswers", -1));
        assertTrue(quiz.findViewById(R.id.choice1Button).isEnabled());

        for (int wrong = 1; wrong <= 3; wrong++) {
            // A second game over, this time with no pause or resume.
            answer(quiz, false);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Quit starts MainActivity and finishes the quiz.
        assertEquals(MainActivity.class.getName(), nextStarted(quiz).getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void everyThirdGameOverShowsTheInterstitialAfterItsProgressDialog() {
        seedAds();
        // Starting the menu makes an AdManager read the written ids, so the quiz finds an
        // interstitial when it starts.
        start(MainActivity.class, new Intent());
        QuizActivity quiz = startQuiz();
        InterstitialAd first = quiz.ad;
        for (int gameOver = 1; gameOver <= 3; gameOver++) {
            // Keeps the manager used before this game, to tell whether the quiz swaps it.
            AdManager before = quiz.adManager;
            for (int wrong = 1; wrong <= 3; wrong++) {
                answer(quiz, false);
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            boolean third = gameOver == 3;
            // After the first two Replays the latest dialog is still the game-over alert; only the
            // third Replay shows a ProgressDialog.
            assertEquals(third, ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            // Two seconds later the latest dialog is no longer showing, and only after the third
            // round does the quiz hold a new AdManager.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(third, before != quiz.adManager);
        }
        // By the end the quiz holds a different interstitial than the one it started with.
        assertNotSame(first, quiz.ad);
    }

    @Test
    public void twentySecondsWithoutAnAnswerMoveOnAndCostAHeartUntilTheGameIsOver() {
        QuizActivity quiz = startQuiz();
        Quote first = asked(quiz);
        // At 19 seconds the same question and all three hearts remain; the 20th second moves to
        // index 1, hides one heart and saves incorrectAnswers as 1.
        ShadowLooper.idleMainLooper(19, TimeUnit.SECONDS);
        assertEquals(first, asked(quiz));
        assertEquals(3, heartsShown(quiz));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, index(quiz));
        assertEquals(2, heartsShown(quiz));
        assertEquals(1, prefs("MyPrefs").getInt("incorrectAnswers", 0));

        // Two more 20-second timeouts fall within these 41 seconds, which empties the hearts and
        // opens Game over.
        ShadowLooper.idleMainLooper(41, TimeUnit.SECONDS);
        assertEquals(0, heartsShown(quiz));
        assertEquals("Game over", dialogTitle());
        // Another 20 seconds with the dialog up adds no fourth miss and no second dialog, so the
        // timeout stops at game over.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(3, prefs("MyPrefs").getInt("incorrectAnswers", 0));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void leavingTheQuizStopsItsTimers() {
        seedQuote("Stay hungry, stay foolish.", "Stewart Brand", "Inspiration");
        // Runs once with no answer and once right after a right click, whose one-second pause is
        // still pending when the quiz is left.
        for (boolean answered : new boolean[] {false, true}) {
            ActivityController<QuizActivity> controller = Robolectric.buildActivity(QuizActivity.class).setup();
            idle();
            if (answered) {
                click(controller.get(), true);
            }
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
            // 22 seconds covers both the 20-second timeout and the one-second pause;
            // incorrectAnswers stays 0, so neither timer acts after destroy.
            ShadowLooper.idleMainLooper(22, TimeUnit.SECONDS);
            assertEquals(0, prefs("MyPrefs").getInt("incorrectAnswers", 0));
        }
    }

    @Test
    public void withNothingLoadedOrNoNetworkTheQuizSaysSoUnlessLeft() {
        // With no quotes written, this quiz is left at once and must show no dialog later.
        ActivityController<QuizActivity> left = Robolectric.buildActivity(QuizActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        start(QuizActivity.class, new Intent());
        // Nothing appears at 4 seconds and "Still loading" appears at 5. One dialog in total shows
        // that the quiz that was left showed none.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Still loading", dialogTitle());

        Context app = RuntimeEnvironment.getApplication();
        // With a null active network, the next quiz shows "No internet" as soon as it starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        start(QuizActivity.class, new Intent());
        assertEquals("No internet", dialogTitle());
    }

    @Test
    public void anEmptyCacheReadFallsBackToTheServer() {
        // A fetch time of now makes the quiz read the cache first; the cache is empty, so the
        // written quote has to come from the server read.
        prefs("FirestoreRead").edit().putLong("last_fetch_time", System.currentTimeMillis()).commit();
        QuizActivity quiz = startQuiz();
        List<Quote> quotes = ReflectionHelpers.getField(quiz, "quoteList");
        assertTrue(quotes.contains(new Quote("Stay hungry, stay foolish.", "Stewart Brand")));
        // The flag is saved as true after the read.
        assertTrue(prefs("FirestoreRead").getBoolean("HAS_FETCHED_QUOTES_FOR_QUIZ", false));
    }

    @Test
    public void reaching513PointsOpensTheCongratulationsAndRestartOpensANewQuiz() {
        // 512 points plus one right answer makes 513, which opens CongratulationsActivity and
        // finishes the quiz.
        prefs("MyPrefs").edit().putInt("prefs_score", 512).commit();
        QuizActivity quiz = startQuiz();
        answer(quiz, true);
        Intent next = nextStarted(quiz);
        assertEquals(CongratulationsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(quiz.isFinishing());

        CongratulationsActivity done = start(CongratulationsActivity.class, next);
        // Restart starts a new QuizActivity and finishes the congratulations screen.
        done.findViewById(R.id.restartQuizButton).performClick();
        assertEquals(QuizActivity.class.getName(), nextStarted(done).getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circlesViewColoursOneCircleForEveryFivePoints() {
        InterconnectedCirclesView view = new InterconnectedCirclesView(RuntimeEnvironment.getApplication());
        // The width is exactly 400; a height spec of 0 is UNSPECIFIED with size 0. layout then
        // fixes the view at 400 by 150.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 400, 150);
        Bitmap drawn = Bitmap.createBitmap(400, 150, Bitmap.Config.ARGB_8888);

        // At 9 points the pixel at x = 40 is green and the one at x = 220 is white: one five-point
        // step, one coloured circle.
        view.updateColoredCircles(9);
        view.draw(new Canvas(drawn));
        assertEquals(Color.GREEN, drawn.getPixel(40, 75));
        assertEquals(Color.WHITE, drawn.getPixel(220, 75));

        // At 500 points the circle at x = 220 is coloured too.
        view.updateColoredCircles(500);
        view.draw(new Canvas(drawn));
        assertEquals(Color.GREEN, drawn.getPixel(220, 75));
    }
}
