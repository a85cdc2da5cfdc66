/*
 * Checks how favourites are found, stored, shown and opened. The first test walks the UI: each
 * click only records an intent, and the test builds the next screen from it, going from
 * _FirstScreen to _MyFavourites to _GoToRemote and back to the same _FirstScreen after a pause and
 * resume. The other tests call TvListDatabase, FavouriteDbHelper and RemoteLauncher directly. The
 * tests that expect an empty store or a single row rely on each test starting without another
 * test's rows.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.favourites.Favourite;
import app.favourites.FavouriteDbHelper;
import app.favourites.RemoteLauncher;
import app.favourites.TvListDatabase;
import app.remote.RemoteActivity;
import app.remote.RokuRemoteActivity;
import cysalin.tvremote.westinghouse.activities._FirstScreen;
import cysalin.tvremote.westinghouse.activities._GoToRemote;
import cysalin.tvremote.westinghouse.activities._MyFavourites;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Builds a detached row from the adapter with no view to recycle. Tests pass it to
     * performItemClick or use it to reach the buttons inside it.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Lists the model names of the adapter's current items, so it shows the result of any filter
     * applied. Each item must be a Favourite, or the cast throws.
     */
    private static List<String> names(ListView list) {
        List<String> names = new java.util.ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Favourite) adapter.getItem(i)).getModalName());
        }
        return names;
    }

    @Test
    public void searchStoreShowAndDeleteAnIrFavourite() {
        ActivityController<_FirstScreen> firstScreen = Robolectric.buildActivity(_FirstScreen.class).setup();
        _FirstScreen first = firstScreen.get();
        first.findViewById(R.id.my_favourites).performClick();
        _MyFavourites favourites = Robolectric.buildActivity(_MyFavourites.class, shadowOf(first).getNextStartedActivity()).setup().get();
        favourites.findViewById(R.id.textView2).performClick();
        Intent toSearch = shadowOf(favourites).getNextStartedActivity();
        _GoToRemote search = Robolectric.buildActivity(_GoToRemote.class, toSearch).setup().get();

        ListView results = search.findViewById(R.id.list_view);
        assertTrue(results.getAdapter().getCount() > 100);
        ((EditText) search.findViewById(R.id.inputSearch)).setText("WESTING");
        // setText alone is expected to filter the adapter at once, and the upper-case query is
        // expected to match the mixed-case name.
        assertEquals(List.of("Westinghouse"), names(results));
        View picked = row(results, 0);
        results.performItemClick(picked, 0, 0);
        search.onBackPressed();
        assertEquals(search.getString(R.string.gto_back_press_toast_non_ir), ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the same controller relies on _FirstScreen's resume path to reload
        // the list with the row saved by the item click on the search screen.
        firstScreen.pause().resume();
        ListView stored = first.findViewById(R.id.listview_favourite_devices);
        assertEquals(List.of("Westinghouse"), names(stored));
        row(stored, 0).findViewById(R.id.btnDelete).performClick();
        assertEquals(0, stored.getAdapter().getCount());
    }

    @Test
    public void aWifiFavouriteOpensItsRemote() {
        new FavouriteDbHelper(RuntimeEnvironment.getApplication())
                .insertFavourite("35", "Westinghouse TV - Roku", "true", "false", "true", "false");
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        ListView stored = first.findViewById(R.id.listview_favourite_devices);
        // The row inserted before setup is at position 0. Its name ends in Roku, which routes it
        // to RokuRemoteActivity.
        stored.performItemClick(row(stored, 0), 0, 0);
        assertEquals(RokuRemoteActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void catalogueSearchMatchesIrModelsAnywhereInTheNameIgnoringCase() {
        TvListDatabase catalogue = new TvListDatabase(RuntimeEnvironment.getApplication());
        // An empty query returns every entry the IR search covers, and each entry must carry isIr
        // as the string "true".
        List<Favourite> all = catalogue.findIrByModelName("");
        for (Favourite tv : all) {
            assertEquals("true", tv.getIsIr());
        }
        // INGHOU sits inside Westinghouse, neither at its start nor in its case, and exactly one
        // IR entry contains it.
        List<Favourite> found = catalogue.findIrByModelName("INGHOU");
        assertEquals(1, found.size());
        assertEquals("434", found.get(0).getId());
        assertEquals("Westinghouse", ((Favourite) catalogue.findById("434").get(0)).getModalName());
    }

    @Test
    public void storingAFavouriteAgainReplacesItAndDeleteRemovesIt() {
        FavouriteDbHelper store = new FavouriteDbHelper(RuntimeEnvironment.getApplication());
        store.insertFavourite("434", "Westinghouse", "false", "true", "false", "true");
        // The same id is stored twice. The store is expected to keep one row holding the second
        // call's values, so getIsWifiFavourite reads "true".
        store.insertFavourite("434", "Westinghouse", "false", "true", "true", "false");
        List<Favourite> rows = store.getFavouritesById("434");
        assertEquals(1, rows.size());
        assertEquals("true", rows.get(0).getIsWifiFavourite());
        // deleteFavourite returns the number of deleted rows as an Integer; 1 confirms that no
        // duplicate survived.
        assertEquals(Integer.valueOf(1), store.deleteFavourite("434"));
        assertEquals(0, store.searchByName("").size());
    }

    @Test
    public void launcherOpensRokuNamesInTheRokuRemoteAndEveryOtherNameInTheSmartRemote() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteLauncher launcher = new RemoteLauncher(host);
        String[][] cases = {{"Hisense TV - Roku", RokuRemoteActivity.class.getName()},
                {"Westinghouse TV - Android", RemoteActivity.class.getName()},
                {"Samsung Smart TV - Tizen", RemoteActivity.class.getName()}};
        for (String[] c : cases) {
            launcher.openRemoteFor(c[0]);
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own openRemoteFor call started.
            assertEquals(c[1], shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
