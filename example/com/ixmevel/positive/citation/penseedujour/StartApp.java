/*
 * Puts two quotes into the Firestore "quotes_en" collection and two ad ids under the Realtime
 * Database "adsadmob" node, then builds SplashActivity from a launcher intent. The main looper's
 * clock is moved on in two steps: first to read the splash's timer text, then far enough for the
 * splash to start its next activity. That started intent is used to build MainActivity, and the
 * text of the eight menu cards is printed in the order listed.
 */
package com.ixmevel.positive.citation.penseedujour;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The README's start: does the host's part (the Firestore and Realtime Database stand-ins get
 * their data), starts SplashActivity as the launcher would, lets the 5 s splash end and prints
 * the main menu that follows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("quotes_en").add(Map.of("quoteText", "The journey is the reward.",
                "author", "Chinese proverb", "category", "Proverbs"));
        firestore.collection("quotes_en").add(Map.of("quoteText", "Love conquers all.",
                "author", "Virgil", "category", "Love"));
        FirebaseDatabase.getInstance().getReference().child("adsadmob").setValue(
                Map.of("interstitial_id", "interstitial-test", "banner_id", "banner-test"));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // One second in, the splash is still up, so the printed timer shows its countdown partway
        // through.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.timer)).getText());
        // Five more seconds, six in all, take the clock past the splash's end, so the splash has
        // started its next activity by the time this returns.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The intent is popped from the shadow's queue of started activities, and MainActivity is
        // built from it so that it gets the same extras the splash put in.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Main menu of " + main.getString(R.string.app_name) + ":");
        // Same card ids, in the same order, as MainActivity wires them, so each label printed
        // matches its screen.
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6,
                R.id.card7, R.id.card8};
        for (int card : cards) {
            System.out.println("  [" + ((TextView) main.findViewById(card)).getText() + "]");
        }
    }
}
