/*
 * Before every test, the private static instance fields of FirebaseFirestore and FirebaseDatabase
 * are nulled by reflection, along with AdManager's static ad and bannerID, so nothing written or
 * loaded in one test reaches the next. The static helpers write the ads node or a quote, run the
 * main looper, start an activity through its full setup, and read back what that activity started,
 * shared, copied or stored, for the subclasses' assertions.
 */
package com.ixmevel.positive.citation.penseedujour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Starts each test with empty stand-in stores and no ad loaded. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void clearStores() {
        // The fields are private, hence ReflectionHelpers; this drops the last test's stored data.
        ReflectionHelpers.setStaticField(FirebaseFirestore.class, "instance", null);
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        // Both values are static, so every AdManager shares them and they outlive activities
        // unless cleared here.
        AdManager.ad = null;
        AdManager.bannerID = null;
    }

    /**
     * Writes both ids in one setValue on "adsadmob", the node AdManager reads.
     */
    static void seedAds() {
        FirebaseDatabase.getInstance().getReference().child("adsadmob")
                .setValue(Map.of("interstitial_id", "interstitial-1", "banner_id", "banner-1"));
    }

    /**
     * add gives each call a new document id, so writing the same quote twice makes two documents.
     */
    static void seedQuote(String quoteText, String author, String category) {
        FirebaseFirestore.getInstance().collection("quotes_en")
                .add(Map.of("quoteText", quoteText, "author", author, "category", category));
    }

    static void idle() {
        // idle runs everything due now but does not move the clock; delayed tasks need
        // idleMainLooper with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume to visible; the idle then runs
        // work those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static Intent nextStarted(Activity activity) {
        // Pops the intent from the shadow's queue, so a later call returns the next intent, or
        // null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text that the chooser the activity started last would share. */
    static String sharedText(Activity activity) {
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and its EXTRA_TEXT is the
        // shared text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    static String clipboardText() {
        Context app = RuntimeEnvironment.getApplication();
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static String[] bundled(int arrayId) {
        // Reads a string array from the app's resources, the bundled quotes that screens are
        // compared with.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(arrayId);
    }
}
