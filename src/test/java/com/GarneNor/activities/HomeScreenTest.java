/*
 * Tests HomeScreen's navigation: the bottom menu, the drawer for guests and for signed-in users,
 * back handling, and reopening a series that was waiting for sign-in. The helpers build the
 * activity and wait until PrimaryNavigationFragment fills frameContainer. They read the fragment
 * currently shown there and find drawer rows by matching titles against getHamBurgerMenuList. Rows
 * are scrolled into view before they are read, because the list binds only rows that are on
 * screen. Clicks here only drain the looper, and any wait for a network reply goes through
 * waitUntil.
 */
package com.GarneNor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.fragments.AssetDetailFragmentTest;
import com.GarneNor.fragments.ContactUsFragment;
import com.GarneNor.fragments.ListingFragment;
import com.GarneNor.fragments.LiveTVFragment;
import com.GarneNor.fragments.MoreFragment;
import com.GarneNor.fragments.PrimaryNavigationFragment;
import com.GarneNor.fragments.ProfileFragment;
import com.GarneNor.fragments.SearchFragment;
import com.GarneNor.fragments.SeasonsFragment;
import com.GarneNor.fragments.ShowWebViewFragment;
import com.GarneNor.util.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public class HomeScreenTest extends AppTestCase {

    /** HomeScreen as the app starts it, once its home page is showing. */
    public static HomeScreen start() {
        // setup() runs create, start and resume. The home page loads asynchronously, so the
        // overload waits for it.
        return start(Robolectric.buildActivity(HomeScreen.class).setup());
    }

    static HomeScreen start(ActivityController<HomeScreen> controller) {
        HomeScreen home = controller.get();
        // After 100 settles, about 10 s, waitUntil fails with "timed out" if the home page never
        // appears.
        waitUntil(() -> current(home) instanceof PrimaryNavigationFragment);
        return home;
    }

    public static Fragment current(HomeScreen home) {
        // This is null until the first fragment transaction has been committed into
        // frameContainer.
        return home.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    static void click(View view) {
        view.performClick();
        // Only the looper is drained, with no real-time sleep, so this runs just the tasks that
        // are due now and does not wait for the network.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list (RecyclerView) at position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // RecyclerView creates holders only for positions it has laid out. Without this scroll and
        // settle, findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Swipes the drawer open and returns its row showing title (0: the header). */
    public static View drawer(HomeScreen home, String title) {
        ((DrawerLayout) home.findViewById(R.id.drawerContainer)).openDrawer(GravityCompat.START, false);
        int position = 0;
        // The search runs through the menu list. A title that is not in the list runs past its
        // end, and get throws IndexOutOfBoundsException.
        while (title != null && !title.equals(home.getHamBurgerMenuList().get(position).getTitle())) {
            position++;
        }
        // The header takes adapter position 0, so menu item i is row i + 1. For example, the third
        // item (index 2) is row 3.
        return row(home.findViewById(R.id.side_menu), title == null ? 0 : position + 1);
    }

    /** Whether the drawer is open, after the animation frame Robolectric does not draw. */
    public static boolean drawerOpen(HomeScreen home) {
        DrawerLayout drawer = home.findViewById(R.id.drawerContainer);
        // The drawer closes by scrolling, and calling computeScroll runs the step a drawn frame
        // would, so isDrawerOpen reflects where the drawer has moved.
        drawer.computeScroll();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void bottomMenus() {
        HomeScreen home = start();
        assertEquals("Home", text(home.getWindow().getDecorView(), R.id.menu_text_1));
        assertEquals("Movies", text(home.getWindow().getDecorView(), R.id.menu_text_2));
        assertEquals("Live TV", text(home.getWindow().getDecorView(), R.id.menu_text_3));
        // The home tab's fragment gets path "1" and the Live TV tab gets "3", as asserted below.
        assertEquals("1", current(home).getArguments().getString("path"));

        click(home.findViewById(R.id.menu_2));
        RecyclerView movies = current(home).getView().findViewById(R.id.listing);
        // The Movies tab is a MoreFragment whose listing shows category rows. Row 0 is Movies and
        // row 2 is Documentaries.
        assertTrue(current(home) instanceof MoreFragment);
        assertEquals("Movies", text(row(movies, 0), R.id.listing_title));
        assertEquals("Documentaries", text(row(movies, 2), R.id.listing_title));

        click(home.findViewById(R.id.menu_3));
        assertTrue(current(home) instanceof LiveTVFragment);
        assertEquals("3", current(home).getArguments().getString("path"));
        assertTrue(home.findViewById(R.id.menu_text_3).isSelected());

        click(home.findViewById(R.id.menu_4));
        RecyclerView more = current(home).getView().findViewById(R.id.listing);
        // The fourth tab lists two rows and sits on one back-stack entry above the home page.
        assertEquals(2, more.getAdapter().getItemCount());
        assertEquals("Series", text(row(more, 0), R.id.listing_title));
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());

        click(home.findViewById(R.id.menu_1));
        assertTrue(current(home) instanceof PrimaryNavigationFragment);
        // Returning to Home empties the back stack instead of adding another entry.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(home.findViewById(R.id.menu_text_1).isSelected());
    }

    @Test
    public void drawerSignedOut() {
        HomeScreen home = start();
        // Signed out, the drawer has five entries, and they fill in asynchronously.
        waitUntil(() -> home.getHamBurgerMenuList().size() == 5);
        assertEquals(View.VISIBLE, drawer(home, null).findViewById(R.id.sign_in_container).getVisibility());
        // drawer() opens the drawer again on every call, so each tap finds its row on an open
        // drawer.
        click(drawer(home, null).findViewById(R.id.sign_in));
        Intent login = nextStarted();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // The header's sign-in button starts Login with access "login".
        assertEquals("login", login.getStringExtra("access"));

        click(drawer(home, null).findViewById(R.id.close_drawer1));
        // The close button's slide is finished through computeScroll inside drawerOpen.
        waitUntil(() -> !drawerOpen(home));

        click(drawer(home, "Contact us"));
        assertTrue(current(home) instanceof ContactUsFragment);
        waitUntil(() -> !drawerOpen(home));

        click(drawer(home, "Terms of use"));
        assertTrue(current(home) instanceof ShowWebViewFragment);
        // The page loads through loadDataWithBaseURL after a reply, so the test waits until the
        // WebView has received data.
        waitUntil(() -> shadowOf((WebView) current(home).getView().findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertEquals("Terms of use", text(current(home).getView(), R.id.page_title));
        WebView page = current(home).getView().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("personal viewing only"));
    }

    @Test
    public void drawerSignedIn() throws Exception {
        String email = signIn();
        HomeScreen home = start();
        View header = drawer(home, null);
        // The header shows the name and e-mail that signIn() stored in the prefs.
        assertEquals("Ada Lovelace", text(header, R.id.user_name));
        assertEquals(email, text(header, R.id.user_email));
        click(header.findViewById(R.id.profile));
        assertTrue(current(home) instanceof ProfileFragment);

        String[] lists = {"Watch list", "Favourites", "Payment history"};
        for (String title : lists) {
            click(drawer(home, title));
            assertTrue(current(home) instanceof ListingFragment);
            assertEquals(title, current(home).getArguments().getString("title"));
        }
        // Profile and the three lists each add one entry, giving 1 + 3 = 4.
        assertEquals(4, home.getSupportFragmentManager().getBackStackEntryCount());
        // Picking each entry also closes the drawer.
        waitUntil(() -> !drawerOpen(home));
    }

    @Test
    public void backPopsThenExitsFromTheHomePage() {
        HomeScreen home = start();
        click(current(home).getView().findViewById(R.id.search));
        assertTrue(current(home) instanceof SearchFragment);
        // The search page's back button pops to the home page.
        click(current(home).getView().findViewById(R.id.back));
        assertTrue(current(home) instanceof PrimaryNavigationFragment);

        drawer(home, null);
        // The first back only closes the open drawer.
        home.onBackPressed();
        waitUntil(() -> !drawerOpen(home));
        assertFalse(home.isFinishing());
        // The second back on the home page does not exit. It shows the "press back again"
        // snackbar, which settle lets appear.
        home.onBackPressed();
        settle();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.press_back_again_to_exit),
                text(home.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text));
        // The third back, while the snackbar is still showing, finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Opens a series: the Cast stand-in of AssetDetailFragmentTest (no Play services here). */
    @Config(shadows = {AssetDetailFragmentTest.PlayServicesCastContext.class, AssetDetailFragmentTest.NoCastDevice.class},
            instrumentedPackages = "com.google.android.gms.cast.framework")
    @Test
    public void signedInUserReturnsToThePendingSeries() throws Exception {
        // The controller is kept so the test can pause and resume the same HomeScreen.
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen home = start(controller);
        // Still a guest when back on the home page: the pending series is dropped, not opened.
        Prefs.getPrefInstance().setValue(context, "asset_id", "2001");
        Prefs.getPrefInstance().setValue(context, "asset_Type", "Season");
        // Pause and resume make HomeScreen look at the pending asset_id and asset_Type prefs.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(home) instanceof PrimaryNavigationFragment);
        // Even for a guest, asset_id is cleared and the home page stays.
        assertEquals("", Prefs.getPrefInstance().getValue(context, "asset_id", ""));

        Prefs.getPrefInstance().setValue(context, "asset_id", "2001");
        Prefs.getPrefInstance().setValue(context, "asset_Type", "Season");
        // signIn() stores the session prefs directly, as Login does, without showing Login.
        signIn();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Signed in, the resume opens SeasonsFragment with the pending id as its path, and both
        // keys are cleared afterwards.
        assertTrue(current(home) instanceof SeasonsFragment);
        assertEquals("2001", current(home).getArguments().getString("path"));
        assertEquals("", Prefs.getPrefInstance().getValue(context, "asset_id", ""));
        assertEquals("", Prefs.getPrefInstance().getValue(context, "asset_Type", ""));
    }
}
