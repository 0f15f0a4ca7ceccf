/*
 * Checks MoreFragment, the list page opened by bottom menus 2 and 4, and how its rows lead to
 * PrimaryNavigationFragment pages and back. openMenu clicks a bottom item and casts the frame's
 * fragment, label reads a row title from a laid-out child, and openRow clicks that title and waits
 * for the target page to show rows. Both tests start from openHome and end on the page whose path
 * argument is "1".
 */
package com.GarneNor.fragments;

import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.current;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.openHome;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.path;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;

import org.junit.Test;

/** The "More" menu (bottom menu 4) and a menu entry's category list (bottom menu 2, Movies). */
public class MoreFragmentTest extends AppTestCase {

    /** Clicks the bottom menu item and returns the MoreFragment it opens. */
    private static MoreFragment openMenu(HomeScreen home, int menuId) {
        home.findViewById(menuId).performClick();
        settle();
        // Throws ClassCastException if, after settle, the frame holds anything but a MoreFragment.
        return (MoreFragment) current(home);
    }

    private static String label(MoreFragment more, int position) {
        // getChildAt counts laid-out children, not adapter positions, so the position matches a
        // row only while no row is scrolled off the top.
        return ((TextView) more.listing.getChildAt(position).findViewById(R.id.listing_title)).getText().toString();
    }

    /** Clicks the row at position and waits for the page it opens. */
    private static PrimaryNavigationFragment openRow(HomeScreen home, MoreFragment more, int position) {
        more.listing.getChildAt(position).findViewById(R.id.listing_title).performClick();
        // The target page counts as ready once it has at least one laid-out row.
        waitUntil(() -> current(home) instanceof PrimaryNavigationFragment && ((PrimaryNavigationFragment) current(home)).listing.getChildCount() > 0);
        return (PrimaryNavigationFragment) current(home);
    }

    @Test
    public void moreMenuOpensTheRemainingPages() {
        HomeScreen home = openHome();
        MoreFragment more = openMenu(home, R.id.menu_4);
        assertEquals(2, more.listing.getAdapter().getItemCount());
        assertEquals("Series", label(more, 0));
        assertEquals("Kids", label(more, 1));

        PrimaryNavigationFragment kids = openRow(home, more, 1);
        assertEquals("Kids", kids.pageTitle.getText().toString());
        assertEquals(2, row(kids, "For kids").getAdapter().getItemCount());
        // A page opened from menu 4 leaves an empty back stack, so its back button shows the home
        // page (path "1"), not the More list.
        kids.back.performClick();
        settle();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("1", path(current(home)));
    }

    @Test
    public void menuCategoriesOpenTheirPagesAndBackReturns() {
        HomeScreen home = openHome();
        MoreFragment movies = openMenu(home, R.id.menu_2);
        assertEquals(3, movies.listing.getAdapter().getItemCount());
        assertEquals("Movies", label(movies, 0));
        assertEquals("Documentaries", label(movies, 2));

        PrimaryNavigationFragment thrillers = openRow(home, movies, 1);
        assertEquals("Action & Thrillers", thrillers.pageTitle.getText().toString());
        assertEquals(2, row(thrillers, "Action & Thrillers").getAdapter().getItemCount());
        // A category page opened from menu 2 returns to its MoreFragment first, and that list's
        // own back button then returns home.
        thrillers.back.performClick();
        settle();
        assertTrue(current(home) instanceof MoreFragment);
        movies.back.performClick();
        settle();
        assertEquals("1", path(current(home)));
    }
}
