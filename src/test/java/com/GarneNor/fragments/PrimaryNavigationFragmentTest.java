/*
 * Checks PrimaryNavigationFragment as HomeScreen first shows it: its titled rows, a carousel with
 * a video preview, genre and collection tabs, rows filled once shown, an eight-tile limit with a
 * trailing more tile, and tiles that open detail or seasons pages. The static helpers are shared
 * with the other fragment tests. openHome builds the activity and waits for rows, and current
 * reads the frame container. row finds a row's inner list by title, and tabs climbs two parents to
 * that row's tab strip. tile scrolls before reading a view holder, and path reads a fragment's
 * path argument.
 */
package com.GarneNor.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The home page (navigation entry 1, "Home") as HomeScreen opens it, against the API stand-in. */
public class PrimaryNavigationFragmentTest extends AppTestCase {

    /** HomeScreen with its home page loaded. */
    static HomeScreen openHome() {
        // setup takes the activity through create, start and resume. Rows arrive later, so the
        // helper waits until the frame holds this page type with at least one laid-out row.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        waitUntil(() -> current(home) instanceof PrimaryNavigationFragment && ((PrimaryNavigationFragment) current(home)).listing.getChildCount() > 0);
        return home;
    }

    static Fragment current(HomeScreen home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    /** The tile list of the page's row with this title. */
    static RecyclerView row(PrimaryNavigationFragment page, String title) {
        // Only laid-out children are searched, so a row scrolled off screen ends in an
        // AssertionError naming the title.
        for (int i = 0; i < page.listing.getChildCount(); i++) {
            TextView label = page.listing.getChildAt(i).findViewById(R.id.listing_title);
            if (label != null && label.getText().toString().equals(title)) {
                return page.listing.getChildAt(i).findViewById(R.id.listing);
            }
        }
        throw new AssertionError("no row " + title);
    }

    static TabLayout tabs(RecyclerView row) {
        // The tab strip is not inside the row's list but under its grandparent, so it is looked up
        // from there.
        return ((View) row.getParent().getParent()).findViewById(R.id.listing_classification);
    }

    /** The view of the tile at position, scrolled into view. */
    static View tile(RecyclerView list, int position) {
        // A view holder exists only for a laid-out position. Without the scroll and settle,
        // findViewHolderForAdapterPosition would return null and the itemView access would throw.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String path(Fragment fragment) {
        return fragment.getArguments().getString("path");
    }

    @Test
    public void homePageShowsRowsAndCarousel() {
        PrimaryNavigationFragment page = (PrimaryNavigationFragment) current(openHome());
        assertEquals("Home", page.pageTitle.getText().toString());
        // The home page has seven rows, "Featured" holds six tiles, and the carousel has three
        // pages.
        assertEquals(7, page.listing.getAdapter().getItemCount());
        assertEquals(6, row(page, "Featured").getAdapter().getItemCount());
        assertEquals("Harbor Lights", ((TextView) page.listing.getChildAt(1).findViewById(R.id.asset_title)).getText().toString());
        assertEquals(View.VISIBLE, page.carousal.getVisibility());
        assertEquals(3, page.carousal.getAdapter().getItemCount());
    }

    @Test
    public void carouselVideoPagePlaysPreviewUntilLeft() {
        PrimaryNavigationFragment page = (PrimaryNavigationFragment) current(openHome());
        // Page 1 of the carousel starts a preview of asset 1005 that plays at once, with video
        // height capped at 719. Moving to page 2 must pause it and set its volume to 0.
        page.carousal.setCurrentItem(1, true);
        waitUntil(() -> page.playerView.getPlayer() != null);
        SimpleExoPlayer player = (SimpleExoPlayer) page.playerView.getPlayer();
        assertEquals("https://api.streamhost.example/media/1005.m3u8", player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals(719, ((DefaultTrackSelector) player.getTrackSelector()).getParameters().maxVideoHeight);
        assertEquals(View.VISIBLE, page.playerView.getVisibility());

        page.carousal.setCurrentItem(2, true);
        waitUntil(() -> !player.getPlayWhenReady());
        assertEquals(0f, player.getVolume(), 0f);
    }

    @Test
    public void tabsRefillTheirRow() {
        PrimaryNavigationFragment page = (PrimaryNavigationFragment) current(openHome());
        RecyclerView byGenre = row(page, "By genre");
        assertEquals(4, tabs(byGenre).getTabCount());
        // Tab 2 of "By genre" narrows the row to two tiles. In "Collections", tab 1 ("Award
        // winners") gives three tiles and tab 0 brings back five.
        tabs(byGenre).getTabAt(2).select();
        waitUntil(() -> byGenre.getAdapter().getItemCount() == 2);
        assertEquals("Midnight Heist", ((TextView) tile(byGenre, 0).findViewById(R.id.asset_title)).getText().toString());

        RecyclerView collections = row(page, "Collections");
        assertEquals("Award winners", tabs(collections).getTabAt(1).getText().toString());
        tabs(collections).getTabAt(1).select();
        waitUntil(() -> collections.getAdapter().getItemCount() == 3);
        tabs(collections).getTabAt(0).select();
        waitUntil(() -> collections.getAdapter().getItemCount() == 5);
    }

    @Test
    public void emptyRowIsFilledWhenShown() {
        PrimaryNavigationFragment page = (PrimaryNavigationFragment) current(openHome());
        RecyclerView comedy = row(page, "Comedy corner");
        // "Comedy corner" must reach three tiles on its own. "Award shelf" is only looked for
        // after the outer list scrolls to its last position, 6, because row only sees laid-out
        // rows.
        waitUntil(() -> comedy.getAdapter().getItemCount() == 3);
        assertEquals("Summer Cabin", ((TextView) tile(comedy, 0).findViewById(R.id.asset_title)).getText().toString());
        page.listing.scrollToPosition(6);
        settle();
        RecyclerView awards = row(page, "Award shelf");
        waitUntil(() -> awards.getAdapter().getItemCount() == 3);
        assertEquals("Cold Trail", ((TextView) tile(awards, 2).findViewById(R.id.asset_title)).getText().toString());
    }

    @Test
    public void rowsShowEightTilesThenMore() {
        PrimaryNavigationFragment page = (PrimaryNavigationFragment) current(openHome());
        RecyclerView topPicks = row(page, "Top picks");
        // Nine items in "Top picks" means eight title tiles plus a ninth where the more container
        // replaces the asset container, while tile 7 stays a normal tile. "Featured" has six
        // items, so its last tile (5) has no more container.
        assertEquals(9, topPicks.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tile(topPicks, 8).findViewById(R.id.more_container).getVisibility());
        assertEquals(View.GONE, tile(topPicks, 8).findViewById(R.id.asset_container).getVisibility());
        assertEquals(View.GONE, tile(topPicks, 7).findViewById(R.id.more_container).getVisibility());
        RecyclerView byGenre = row(page, "By genre");
        assertEquals(9, byGenre.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tile(byGenre, 8).findViewById(R.id.more_container).getVisibility());
        RecyclerView featured = row(page, "Featured");
        assertEquals(View.GONE, tile(featured, 5).findViewById(R.id.more_container).getVisibility());
    }

    @Test
    @Config(shadows = {AssetDetailFragmentTest.PlayServicesCastContext.class, AssetDetailFragmentTest.NoCastDevice.class},
            instrumentedPackages = "com.google.android.gms.cast.framework")
    public void tilesOpenAssetOrSeasonsByType() {
        HomeScreen home = openHome();
        PrimaryNavigationFragment page = (PrimaryNavigationFragment) current(home);
        // Tile 0 of "Featured" is asset 1001 and opens AssetDetailFragment, while tile 4 is 2001
        // and opens SeasonsFragment. After each back press the test waits for the same page
        // instance to show rows again.
        tile(row(page, "Featured"), 0).findViewById(R.id.asset_container).performClick();
        settle();
        assertTrue(current(home) instanceof AssetDetailFragment);
        assertEquals("1001", path(current(home)));

        home.onBackPressed();
        waitUntil(() -> current(home) == page && page.listing.getChildCount() > 0);
        tile(row(page, "Featured"), 4).findViewById(R.id.asset_container).performClick();
        settle();
        assertTrue(current(home) instanceof SeasonsFragment);
        assertEquals("2001", path(current(home)));

        home.onBackPressed();
        waitUntil(() -> current(home) == page && page.listing.getChildCount() > 0);
        // The watch_asset button in the second outer child also leads to a SeasonsFragment.
        page.listing.getChildAt(1).findViewById(R.id.watch_asset).performClick();
        settle();
        assertTrue(current(home) instanceof SeasonsFragment);
    }

    private static boolean released(Player player) {
        // Reads the player's private playerReleased flag by reflection, so a renamed field breaks
        // this check.
        return ReflectionHelpers.getField(player, "playerReleased");
    }

    /** A preview is released when the next video page's preview replaces it (a swipe from one
     * video page to another), and when the page is left. */
    @Test
    public void previewIsReleasedWhenReplacedOrLeft() {
        HomeScreen home = openHome();
        PrimaryNavigationFragment page = (PrimaryNavigationFragment) current(home);
        page.carousal.setCurrentItem(1, true);
        waitUntil(() -> page.playerView.getPlayer() != null);
        Player first = page.playerView.getPlayer();
        // Calling getAssetDetail directly must replace the first preview player with a new one and
        // release the first. Leaving for menu 2 must then release the second.
        page.getAssetDetail("1005"); // what landing on a further video page asks for
        waitUntil(() -> page.playerView.getPlayer() != first);
        assertTrue(released(first));
        Player second = page.playerView.getPlayer();
        home.findViewById(R.id.menu_2).performClick();
        settle();
        assertTrue(current(home) instanceof MoreFragment);
        assertTrue(released(second));
    }

    @Test
    public void tabWithFewerTilesCountsNoMoreTile() {
        PrimaryNavigationFragment page = (PrimaryNavigationFragment) current(openHome());
        RecyclerView byGenre = row(page, "By genre");
        assertEquals(9, byGenre.getAdapter().getItemCount());
        tabs(byGenre).getTabAt(2).select();
        // Selecting a tab empties the row at once, with no leftover more tile, before its two
        // titles arrive.
        assertEquals(0, byGenre.getAdapter().getItemCount());
        waitUntil(() -> byGenre.getAdapter().getItemCount() == 2);
    }

    /** A one-genre row whose genre has no titles asks for them once, not again after each empty reply. */
    @Test
    public void emptyRowIsNotAskedForAgainAndAgain() {
        HomeScreen home = openHome();
        // Opens the More menu, then its row 1, and waits for a page with exactly two rows.
        home.findViewById(R.id.menu_4).performClick();
        settle();
        ((MoreFragment) current(home)).listing.getChildAt(1).findViewById(R.id.listing_title).performClick();
        waitUntil(() -> current(home) instanceof PrimaryNavigationFragment && ((PrimaryNavigationFragment) current(home)).listing.getChildCount() == 2);
        PrimaryNavigationFragment kids = (PrimaryNavigationFragment) current(home);
        // The "Kids news" adapter is kept, and five settle rounds follow. The row must still have
        // that same adapter instance, so it is not reloaded while idle.
        RecyclerView.Adapter<?> shown = row(kids, "Kids news").getAdapter();
        for (int i = 0; i < 5; i++) {
            settle();
        }
        assertSame(shown, row(kids, "Kids news").getAdapter());
    }
}
