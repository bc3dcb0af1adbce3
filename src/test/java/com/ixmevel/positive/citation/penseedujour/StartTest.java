/*
 * Robolectric tests of app start: the splash screen must start MainActivity after more than four
 * and at most six seconds of main-looper time, unless it is destroyed first, and each main-menu
 * card must start its screen with the matching "category" extra or with none.
 */
package com.ixmevel.positive.citation.penseedujour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestCase {

    @Test
    public void splashHandsOnToTheMainMenuThroughMyApplicationUnlessLeftBefore() {
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // After 4 s nothing may have started, and by 6 s MainActivity must have, so the delay lies
        // in (4 s, 6 s].
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(nextStarted(splash));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The splash is destroyed 2 s in, before the handoff is due, and idling on past 6 s proves
        // the pending start was dropped.
        left.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(nextStarted(left.get()));
    }

    @Test
    public void eachCardOfTheMainMenuStartsItsScreenWithItsExtra() {
        MainActivity main = start(MainActivity.class, new Intent());
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6,
                R.id.card7, R.id.card8};
        Class<?>[] screens = {belles_paroles.class, belles_paroles.class, belles_paroles.class,
                belles_paroles.class, pensee_du_jour.class, belles_paroles.class, QuizActivity.class,
                FavoritesActivity.class};
        // The three arrays align by index, and null expects an absent extra, as for card 5, which
        // opens pensee_du_jour.
        String[] categories = {"Happiness", "Inspiration", "Love", "Life", null, "Proverbs", null, null};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            Intent started = nextStarted(main);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertEquals(categories[i], started.getStringExtra("category"));
        }
    }
}
