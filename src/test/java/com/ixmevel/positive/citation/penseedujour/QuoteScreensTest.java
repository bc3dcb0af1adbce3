/*
 * Tests pensee_du_jour, belles_paroles and FavoritesActivity against the cleared stores and
 * SharedPreferences. The daily screen takes its quote from intent extras, from saved prefs or from
 * the bundled citations_jour array. Category pages merge their bundled array with matching
 * Firestore quotes, use FirestoreRead prefs to choose between a cache read and a server read, and
 * fall back to the bundle alone when the read fails. Copy, share and save are checked through the
 * clipboard, the chooser intent and the FavoriteQuotes string set.
 */
package com.ixmevel.positive.citation.penseedujour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QuoteScreensTest extends AppTestCase {

    /**
     * Builds the same "category" extra that MainActivity's cards put in.
     */
    private static Intent category(String name) {
        return new Intent().putExtra("category", name);
    }

    @Test
    public void quoteOfTheDayIsKeptAndCanBeCopiedSharedAndSaved() {
        pensee_du_jour screen = start(pensee_du_jour.class, new Intent());
        String shown = text(screen, R.id.dailyqoute);
        // With empty prefs the quote is picked from citations_jour, and "en" is saved as the
        // language.
        assertTrue(Arrays.asList(bundled(R.array.citations_jour)).contains(shown));
        assertEquals("Quote of the day", text(screen, R.id.textView));
        assertEquals("en", prefs(pensee_du_jour.SHARED_PREFS_FILE).getString("language", null));
        // A second start shows the same quote, read back from prefs.
        assertEquals(shown, text(start(pensee_du_jour.class, new Intent()), R.id.dailyqoute));

        screen.findViewById(R.id.copy_button).performClick();
        assertEquals(shown, clipboardText());
        assertEquals("Quote copied", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.share_button).performClick();
        assertEquals(shown, sharedText(screen));
        screen.findViewById(R.id.save_button).performClick();
        // The favorites set then holds exactly the shown quote.
        assertEquals(Set.of(shown), prefs("FavoriteQuotes").getStringSet("favorites", null));
        assertEquals("Quote saved to favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quoteOfTheDayIsPickedAnewAfterALanguageChangeAndExtrasComeFirst() {
        // A saved quote with the matching language "en" is shown as quote, a newline, a space, a
        // newline, then the author.
        prefs(pensee_du_jour.SHARED_PREFS_FILE).edit().putString("quote", "Saved")
                .putString("author", "Someone").putString("language", "en").commit();
        assertEquals("Saved\n \nSomeone", text(start(pensee_du_jour.class, new Intent()), R.id.dailyqoute));

        // With "de" saved instead, the next start picks from the bundle again and writes "en"
        // back.
        prefs(pensee_du_jour.SHARED_PREFS_FILE).edit().putString("language", "de").commit();
        String picked = text(start(pensee_du_jour.class, new Intent()), R.id.dailyqoute);
        assertTrue(Arrays.asList(bundled(R.array.citations_jour)).contains(picked));
        assertEquals("en", prefs(pensee_du_jour.SHARED_PREFS_FILE).getString("language", null));

        // Extras take precedence over saved prefs: "Given" is shown although prefs still hold
        // "Saved".
        Intent extras = new Intent().putExtra("quote", "Given").putExtra("author", "Author");
        assertEquals("Given\n \nAuthor", text(start(pensee_du_jour.class, extras), R.id.dailyqoute));
    }

    @Test
    public void categoryPagesHoldItsFirestoreAndBundledQuotes() {
        seedQuote("Joy is a decision.", "Ann Voskamp", "Happiness");
        // This Love quote must stay off the Happiness page.
        seedQuote("Love is patient.", "Paul", "Love");
        belles_paroles screen = start(belles_paroles.class, category("Happiness"));

        assertEquals("Happiness", text(screen, R.id.topname));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        List<String> expected = new ArrayList<>(Arrays.asList(bundled(R.array.citation_bonheur)));
        // Firestore quotes take the form text, newline, space, newline, dash, space, author. The
        // check compares sets, so the order of quotes does not matter.
        expected.add("Joy is a decision.\n \n- Ann Voskamp");
        assertEquals(new HashSet<>(expected), new HashSet<>(screen.quotes));
        // The pager has exactly one page per quote.
        assertEquals(expected.size(), screen.viewPager.getAdapter().getCount());

        screen.viewPager.setCurrentItem(2);
        // Index 2 of quotes is the page at pager position 2, so the buttons act on the page in
        // view.
        String inView = screen.quotes.get(2);
        screen.findViewById(R.id.copy_button).performClick();
        assertEquals(inView, clipboardText());
        screen.findViewById(R.id.share_button).performClick();
        assertEquals(inView, sharedText(screen));
        screen.findViewById(R.id.save_button).performClick();
        assertEquals(Set.of(inView), prefs("FavoriteQuotes").getStringSet("favorites", null));

        start(belles_paroles.class, category("Happiness"));
        // The count is still one, so this second visit shows no dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aSecondVisitWithinFiveDaysReadsTheCache() {
        seedQuote("First.", "One", "Love");
        start(belles_paroles.class, category("Love"));
        // Written after the first visit, so only a server read can return it.
        seedQuote("Second.", "Two", "Love");

        // Within five days the second visit reads the cache: "First." is there and "Second." is
        // not.
        List<String> cached = start(belles_paroles.class, category("Love")).quotes;
        assertTrue(cached.contains("First.\n \n- One"));
        assertFalse(cached.contains("Second.\n \n- Two"));

        // 6 × 24 × 60 × 60 × 1000 = 518,400,000 ms. Saved as LAST_FETCH_TIME, it is older than
        // five days, so the next visit reads the server and gets "Second.".
        long sixDaysAgo = System.currentTimeMillis() - 6L * 24 * 60 * 60 * 1000;
        prefs("FirestoreRead").edit().putLong("LAST_FETCH_TIME", sixDaysAgo).commit();
        assertTrue(start(belles_paroles.class, category("Love")).quotes.contains("Second.\n \n- Two"));
    }

    @Test
    public void aFailedReadShowsTheBundledQuotesAlone() {
        seedQuote("Live and let live.", "Proverb", "Life");
        // With the network disabled, the page holds exactly cita_vie, in order, without the
        // written Life quote.
        FirebaseFirestore.getInstance().disableNetwork();
        belles_paroles screen = start(belles_paroles.class, category("Life"));
        assertEquals(Arrays.asList(bundled(R.array.cita_vie)), screen.quotes);
        assertEquals(bundled(R.array.cita_vie).length, screen.viewPager.getAdapter().getCount());
    }

    @Test
    public void buttonsAskToWaitUntilTheQuotesHaveCome() {
        // create only, with no resume and no idle, so the quotes have not arrived when the buttons
        // are pressed.
        belles_paroles screen = Robolectric.buildActivity(belles_paroles.class, category("Proverbs"))
                .create().get();
        for (int button : new int[] {R.id.copy_button, R.id.share_button, R.id.save_button}) {
            // Reset so that each check sees the toast from its own button, not a leftover one.
            ShadowToast.reset();
            screen.findViewById(button).performClick();
            assertEquals("Quotes are still loading. Please wait.", ShadowToast.getTextOfLatestToast());
        }
        // After idling, the title is set and the quotes are the Proverbs bundle alone, since
        // nothing was written to Firestore.
        idle();
        assertEquals("Proverbs", text(screen, R.id.topname));
        assertEquals(new HashSet<>(Arrays.asList(bundled(R.array.Proverbs))), new HashSet<>(screen.quotes));
    }

    @Test
    public void favoritesShareCopyAndDeleteForGood() {
        // The order of a set is not fixed, so the test takes whichever quote is item 0.
        prefs("FavoriteQuotes").edit().putStringSet("favorites", Set.of("A\n \nB", "C\n \nD")).commit();
        FavoritesActivity screen = start(FavoritesActivity.class, new Intent());
        ListAdapter list = ((ListView) screen.findViewById(R.id.favorite_quotes_list)).getAdapter();
        assertEquals(2, list.getCount());
        // A null convertView makes the adapter build a new row.
        View row = list.getView(0, null, screen.findViewById(R.id.favorite_quotes_list));
        String quote = (String) list.getItem(0);
        assertEquals(quote, ((TextView) row.findViewById(R.id.quote_text)).getText().toString());

        row.findViewById(R.id.share_button).performClick();
        assertEquals(quote, sharedText(screen));
        row.findViewById(R.id.copy_button).performClick();
        assertEquals(quote, clipboardText());
        assertEquals("Quote copied", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.delete_button).performClick();
        // Delete removes the row from the adapter at once; the reopened screen shows that prefs
        // lost it too.
        assertEquals(1, list.getCount());

        ListView reopened = start(FavoritesActivity.class, new Intent()).findViewById(R.id.favorite_quotes_list);
        assertEquals(1, reopened.getAdapter().getCount());
        assertFalse(quote.equals(reopened.getAdapter().getItem(0)));
    }
}
