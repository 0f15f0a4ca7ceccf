/*
 * Drives the profile page of HomeScreen for a signed-in user. The page is opened from the drawer,
 * and its name field must end up showing the server's name, not the one written into preferences
 * just before. Each of its three buttons must then open its own screen, and back must return to
 * the profile.
 */
package com.GarneNor.fragments;

import static com.GarneNor.activities.HomeScreenTest.current;
import static com.GarneNor.activities.HomeScreenTest.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.HomeScreenTest;
import com.GarneNor.util.Prefs;

import org.junit.Test;

public class ProfileFragmentTest extends AppTestCase {

    @Test
    public void showsTheServersProfileAndOpensItsScreens() throws Exception {
        String email = signIn();
        // A name changed elsewhere: the profile shows the server's.
        Prefs.getPrefInstance().setValue(context, "user_full_name", "Old Name");
        HomeScreen home = HomeScreenTest.start();
        drawer(home, null).findViewById(R.id.profile).performClick();
        // The profile page is read only after the drawer has closed, so current(home) is the
        // profile fragment and not the screen that was shown behind the drawer.
        waitUntil(() -> !HomeScreenTest.drawerOpen(home));
        View page = current(home).getView();
        TextView name = page.findViewById(R.id.user_name);
        // The name arrives with a reply, so the test waits for it rather than asserting at once.
        // Until then the field may still hold the "Old Name" stored in preferences.
        waitUntil(() -> name.getText().toString().equals("Ada Lovelace"));
        assertEquals(email, ((TextView) page.findViewById(R.id.user_email)).getText().toString());

        // buttons[i] pairs with screens[i], so both arrays must keep the same order and length.
        int[] buttons = {R.id.profile_edit, R.id.profile_change_password, R.id.profile_payment_history};
        Class<?>[] screens = {EditProfileFragment.class, ChangePasswordFragment.class, ListingFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            // Idling the main looper runs the posted fragment transaction, so current(home)
            // already sees the screen the click opened.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screens[i].isInstance(current(home)));
            // Back must pop to the profile page. The next pass then clicks on the same page view
            // taken before the loop.
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(current(home) instanceof ProfileFragment);
        }
    }
}
