/*
 * Tests the ad wiring, each test starting from the cleared stores and statics that AppTestCase
 * sets up. The areas covered are AdManager reading the "adsadmob" node, banners in the quote
 * screens, the menu's interstitial, the back presses that ask for it, and MyApplication's app-open
 * ad. After each store write or screen start the tests call idle(), so that listeners and ad loads
 * have run before anything is asserted.
 */
package com.ixmevel.positive.citation.penseedujour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends AppTestCase {
    /**
     * JUnit makes a new test instance for each method, so this list starts empty in every test.
     */
    private final List<InterstitialAd> dismissed = new ArrayList<>();

    /**
     * setFullScreenContentCallback holds a single callback, so this recorder takes the place of
     * any callback set before.
     */
    private void watchDismissal(InterstitialAd ad) {
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                dismissed.add(ad);
            }
        });
    }

    @Test
    public void adManagerLoadsFromTheAdsNodeAgainOnChangeAndAfterADismissal() {
        AdManager manager = new AdManager(RuntimeEnvironment.getApplication());
        idle();
        // With the node empty, idling leaves both the interstitial and the banner id null.
        assertNull(manager.getAd());
        assertNull(manager.getbannerID());

        seedAds();
        idle();
        InterstitialAd first = manager.getAd();
        assertNotNull(first);
        assertEquals("banner-1", manager.getbannerID());

        // Only banner_id changes here, yet the manager then holds a different interstitial, so any
        // change to the node reloads the ad as well.
        FirebaseDatabase.getInstance().getReference().child("adsadmob").child("banner_id").setValue("banner-2");
        idle();
        assertEquals("banner-2", manager.getbannerID());
        InterstitialAd second = manager.getAd();
        assertNotSame(first, second);

        // The ad is shown in a started activity and idling lets it be dismissed; after that the
        // manager holds a new ad.
        second.show(start(CongratulationsActivity.class, new Intent()));
        idle();
        assertNotSame(second, manager.getAd());
    }

    @Test
    public void bannersShowOnceTheBannerIdIsKnownAndTheAdHasLoadedAndStayOnARefresh() {
        // Before any ids exist, the bannerads container on the daily screen has no children.
        assertEquals(0, ((ViewGroup) start(pensee_du_jour.class, new Intent()).findViewById(R.id.bannerads)).getChildCount());

        seedAds();
        // MainActivity creates an AdManager, which reads the seeded node during the idle inside
        // start, before either quote screen is built.
        start(MainActivity.class, new Intent());
        AdView daily = start(pensee_du_jour.class, new Intent()).mAdView;
        AdView category = start(belles_paroles.class, new Intent().putExtra("category", "Love")).mAdView;
        for (AdView ad : new AdView[] {daily, category}) {
            ViewGroup banner = (ViewGroup) ad.getParent();
            assertEquals(R.id.bannerads, banner.getId());
            // Each container is checked only after its own loadAd and an idle, and must then hold
            // exactly one child.
            ad.loadAd(new AdRequest.Builder().build());
            idle();
            assertEquals(1, banner.getChildCount());
        }
    }

    @Test
    public void theMainMenuShowsTheLoadedInterstitialWhenAScreenComesBackWith32() {
        Intent back = new Intent().putExtra("key_back_show", 32);
        // This first start happens before seeding, so there is no ad and nothing to show.
        start(MainActivity.class, back);
        seedAds();
        idle();

        // Reads the static field directly, the same one clearStores resets.
        InterstitialAd loaded = AdManager.ad;
        watchDismissal(loaded);
        start(MainActivity.class, new Intent());
        // Without the extra the ad is never shown, so no dismissal is recorded.
        assertTrue(dismissed.isEmpty());

        // Read again, because the last start built a new AdManager.
        loaded = AdManager.ad;
        watchDismissal(loaded);
        start(MainActivity.class, back);
        // Exactly the watched ad was shown and dismissed, once.
        assertEquals(List.of(loaded), dismissed);
    }

    @Test
    public void backFromTheQuoteScreensAsksForTheInterstitial() {
        pensee_du_jour daily = start(pensee_du_jour.class, new Intent());
        daily.onBackPressed();
        // A single back press from the daily screen asks for the ad with 32.
        assertEquals(32, nextStarted(daily).getIntExtra("key_back_show", 0));

        for (int press = 0; press < 4; press++) {
            belles_paroles screen = start(belles_paroles.class, new Intent().putExtra("category", "Life"));
            screen.onBackPressed();
            Intent menu = nextStarted(screen);
            assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
            // Presses 0 and 3 carry 32 and presses 1 and 2 carry 0. belles_paroles asks on every
            // third back press, counting from the first, and the count carries over across four
            // separate instances.
            assertEquals(press % 3 == 0 ? 32 : 0, menu.getIntExtra("key_back_show", 0));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void theAppOpenAdIsShownWhenLoadedAndOtherwiseTheListenerHearsAtOnce() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SplashActivity splash = start(SplashActivity.class, new Intent());
        List<String> completed = new ArrayList<>();

        // The app-open ad loaded during the idle in start, so this listener waits for the ad to be
        // dismissed.
        app.showAdIfAvailable(splash, () -> completed.add("shown"));
        assertTrue(completed.isEmpty());
        // The first call took the held ad, so this call finds none and its listener runs before
        // the method returns.
        app.showAdIfAvailable(splash, () -> completed.add("none loaded"));
        assertEquals(List.of("none loaded"), completed);
        // Idling lets the first ad's dismissal reach its listener, after the "none loaded" entry.
        idle();
        assertEquals(List.of("none loaded", "shown"), completed);
    }
}
