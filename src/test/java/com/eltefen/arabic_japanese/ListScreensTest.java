/*
 * Drives the word-list screens in Robolectric: the launcher MainActivity, which has no "type"
 * extra, and RecentAndFavourite started with a "type" of "fav" or "recent". Each screen is built
 * through setup(), which takes it through create, start and resume. The tests then read either the
 * rows the screen holds in listFromDb or the views its RecyclerView has laid out. Favourites are
 * seeded through DbHelper.setFav and recent words by opening Meaning screens, so the next screen
 * built in the same test reads what the earlier code wrote.
 */
package com.eltefen.arabic_japanese;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The type is passed exactly as given; the favourite test passes "FAV" and still expects the
     * favourite screen, so case must not matter to it.
     */
    private RecentAndFavourite list(String type) {
        return Robolectric.buildActivity(RecentAndFavourite.class, new Intent(app, RecentAndFavourite.class).putExtra("type", type)).setup().get();
    }

    /**
     * Reads listFromDb rather than the drawn rows, so it also sees rows the RecyclerView has not
     * laid out; after a search it holds only the matches.
     */
    private static List<String> words(RecentAndFavourite screen) {
        List<String> words = new ArrayList<>();
        for (TranslateDataType row : screen.listFromDb) words.add(row.getWord());
        return words;
    }

    /**
     * Idling the main looper runs the pending layout first; findViewHolderForAdapterPosition
     * returns null for a position that has not been laid out.
     */
    private static RecyclerView.ViewHolder row(RecentAndFavourite screen, int position) {
        RecyclerView recyclerView = screen.findViewById(R.id.rvHistoryOrFavourite);
        shadowOf(screen.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static String title(RecentAndFavourite screen) {
        return ((TextView) screen.findViewById(R.id.toolbar)).getText().toString();
    }

    @Test
    public void launchListsEveryWordAndTypingAPrefixNarrowsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Arabic To Japanese Dictionary", title(main));
        // The launcher lists every row of the words table, 25 here.
        assertEquals(25, ((RecyclerView) main.findViewById(R.id.rvHistoryOrFavourite)).getAdapter().getItemCount());
        EditText search = main.findViewById(R.id.searchView);
        // Typing one letter keeps only the words that start with it; clearing the box brings back
        // all 25.
        search.setText("ق");
        assertEquals(Arrays.asList("قطة", "قلم", "قمر", "قهوة"), words(main));
        search.setText("");
        assertEquals(25, words(main).size());
    }

    @Test
    public void aHeartTappedInAFilteredListFlipsOnlyThatWord() {
        // Row 0 of the list filtered by "ق" is "قطة", so its heart must mark that word and not row
        // 0 of the full list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.searchView)).setText("ق");
        ((RecentAndFavourite.MyListAdapter.ViewHolder) row(main, 0)).imgFav.performClick();
        ((EditText) main.findViewById(R.id.searchView)).setText("");
        // Every other word must keep isFav 0; the word is the assertion message, so a failure
        // names it.
        for (TranslateDataType word : main.listFromDb) {
            assertEquals(word.getWord(), word.getWord().equals("قطة") ? 1 : 0, word.getIsFav());
        }
        // A newly built favourite screen reads the database, so this shows that the tap was stored
        // and not only drawn.
        assertEquals(Arrays.asList("قطة"), words(list("fav")));
    }

    @Test
    public void tappingAWordOpensItsMeaningAndTheButtonsOpenTheLists() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main, 0).itemView.performClick();
        // getNextStartedActivity hands back started intents in the order they were started, so
        // each check below takes the next one.
        Intent meaning = shadowOf(app).getNextStartedActivity();
        assertEquals(Meaning.class.getName(), meaning.getComponent().getClassName());
        // The "getPos" extra carries the tapped row's word itself.
        assertEquals(main.listFromDb.get(0).getWord(), meaning.getStringExtra("getPos"));

        main.findViewById(R.id.imgFavourite).performClick();
        assertEquals("fav", shadowOf(app).getNextStartedActivity().getStringExtra("type"));
        main.findViewById(R.id.imgRecent).performClick();
        Intent recent = shadowOf(app).getNextStartedActivity();
        assertEquals(RecentAndFavourite.class.getName(), recent.getComponent().getClassName());
        assertEquals("recent", recent.getStringExtra("type"));
    }

    @Test
    public void favouriteListShowsOnlyFavouritesAndStoresATappedHeart() {
        // A second DbHelper on the same application writes the same dictionary.db that the screen
        // opens.
        DbHelper db = new DbHelper(app);
        db.setFav("كلب", 1);
        db.setFav("شاي", 1);
        RecentAndFavourite favourites = list("FAV");
        assertEquals("Favourite List", title(favourites));
        // getFav sorts by word in SQLite's default binary order, so شاي (ش, U+0634) comes before
        // كلب (ك, U+0643).
        assertEquals(Arrays.asList("شاي", "كلب"), words(favourites));

        ((RecentAndFavourite.MyListAdapter.ViewHolder) row(favourites, 0)).imgFav.performClick();
        // Tapping a favourite's heart clears the flag in the database, leaving only كلب on a newly
        // built list.
        assertEquals(Arrays.asList("كلب"), words(list("fav")));
    }

    @Test
    public void recentListShowsTheOpenedWordsNewestFirst() {
        for (String word : new String[]{"بيت", "باب", "خبز", "بيت"}) {
            Robolectric.buildActivity(Meaning.class, new Intent(app, Meaning.class).putExtra("getPos", word)).setup().destroy();
        }
        RecentAndFavourite recent = list("recent");
        assertEquals("Recent List", title(recent));
        // Through getmeaning's MAX(viewed) + 1, the opens give بيت 1, باب 2, خبز 3 and then بيت 4;
        // a repeat raises the existing row instead of adding one, so newest first reads بيت, خبز,
        // باب.
        assertEquals(Arrays.asList("بيت", "خبز", "باب"), words(recent));
    }
}
