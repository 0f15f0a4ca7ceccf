/*
 * Exercises the search page opened from the home page's search icon. A query with a hit lists it
 * under the results title, and opening the hit shows its asset page. That asset is then listed
 * under the recent-searches title when search is opened again. A query with no hit shows the
 * no-data view and hides the listing. open, search and text are helpers used by both tests.
 */
package com.GarneNor.fragments;

import static com.GarneNor.activities.HomeScreenTest.current;
import static com.GarneNor.activities.HomeScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.HomeScreenTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class SearchFragmentTest extends AppTestCase {

    /** Opens search from the home page's search icon; returns its view. */
    private static View open(HomeScreen home) {
        // The icon is looked up on the page shown now, so home must be on its home page whenever
        // open is called.
        current(home).getView().findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(home) instanceof SearchFragment);
        return current(home).getView();
    }

    private static void search(View page, String text) {
        ((TextView) page.findViewById(R.id.search_input)).setText(text);
        // This R.id.search is looked up inside the search page's own view, not on the home page
        // where open clicked it.
        page.findViewById(R.id.search).performClick();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the asset: the Cast stand-in of AssetDetailFragmentTest (no Play services here). */
    @Config(shadows = {AssetDetailFragmentTest.PlayServicesCastContext.class, AssetDetailFragmentTest.NoCastDevice.class},
            instrumentedPackages = "com.google.android.gms.cast.framework")
    @Test
    public void aHitOpensTheAssetAndBecomesARecentSearch() throws Exception {
        signIn();
        HomeScreen home = HomeScreenTest.start();
        View page = open(home);
        search(page, "long road");
        // The listing only turns visible once results are in, so its visibility marks that the
        // reply has been handled.
        waitUntil(() -> page.findViewById(R.id.listing).getVisibility() == View.VISIBLE);
        assertEquals(home.getString(R.string.home_search_results), text(page, R.id.search_title));
        View hit = row(page.findViewById(R.id.listing), 0);
        assertEquals("The Long Road", text(hit, R.id.asset_title));
        hit.findViewById(R.id.container).performClick();
        settle();
        assertTrue(current(home) instanceof AssetDetailFragment);
        // The asset page gets the hit's path, 1001, as its "path" argument.
        assertEquals("1001", current(home).getArguments().getString("path"));

        // Two backs: the first leaves the asset page and the second leaves search, so open can
        // find the home page's search icon again.
        home.onBackPressed();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        View reopened = open(home);
        waitUntil(() -> reopened.findViewById(R.id.listing).getVisibility() == View.VISIBLE);
        // With no query typed, the reopened page titles its listing as recent searches. The
        // listing holds exactly the one asset opened above.
        assertEquals(home.getString(R.string.home_recent_searches), text(reopened, R.id.search_title));
        RecyclerView recent = reopened.findViewById(R.id.listing);
        assertEquals(1, recent.getAdapter().getItemCount());
        assertEquals("The Long Road", text(row(recent, 0), R.id.asset_title));
    }

    @Test
    public void noHitShowsNoData() {
        // No signIn here, so the search runs as a guest.
        HomeScreen home = HomeScreenTest.start();
        View page = open(home);
        search(page, "zzqx");
        waitUntil(() -> page.findViewById(R.id.no_data_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.listing).getVisibility());
    }
}
