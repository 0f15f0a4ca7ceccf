/*
 * Robolectric tests of the change-password screen, reached from the drawer's profile entry through
 * the profile page, and of the drawer's sign-out. Each test signs in and starts HomeScreen. The
 * password tests fill the three inputs and submit, then check the error text, the snackbar, the
 * confirmation dialog, the Login intent and the session prefs. The first test also checks that the
 * new password works against the server.
 */
package com.GarneNor.fragments;

import static com.GarneNor.activities.ForgotPasswordTest.click;
import static com.GarneNor.activities.ForgotPasswordTest.dialogText;
import static com.GarneNor.activities.HomeScreenTest.current;
import static com.GarneNor.activities.HomeScreenTest.drawer;
import static com.GarneNor.fragments.ContactUsFragmentTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.HomeScreenTest;
import com.GarneNor.activities.Login;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChangePasswordFragmentTest extends AppTestCase {

    /**
     * Old snackbars are forgotten first, because the refusal test reads the server's answer from a
     * snackbar.
     */
    private static ChangePasswordFragment open(HomeScreen home) throws Exception {
        ContactUsFragmentTest.forgetOldSnackbars();
        click(drawer(home, null).findViewById(R.id.profile));
        // The profile page's change-password button replaces it with the screen returned below.
        click(current(home).getView().findViewById(R.id.profile_change_password));
        return (ChangePasswordFragment) current(home);
    }

    private static void fill(ChangePasswordFragment screen, String current, String password, String confirm) {
        screen.currentPasswordInput.setText(current);
        screen.newPasswordInput.setText(password);
        screen.confirmPasswordInput.setText(confirm);
        // click also runs the main looper, so the checks done on the device show in the error text
        // as soon as fill returns.
        click(screen.submit);
    }

    private String pref(String key) {
        // Empty when the key is missing, so the session checks concatenate four keys and expect
        // "".
        return Prefs.getPrefInstance().getValue(context, key, "");
    }

    /** change_password, then OK signs out: the session is cleared and Login opens as a new task. */
    @Test
    public void changesThePasswordAndSignsOut() throws Exception {
        // signIn returns the account's e-mail, needed to sign in again with the new password.
        String email = signIn();
        HomeScreen home = HomeScreenTest.start();
        fill(open(home), PASSWORD, "Changed1!", "Changed1!");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(home.getString(R.string.password_changed), dialogText());
        // The dialog_cancel button of this dialog is the one that signs out and opens Login.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        Intent next = nextStarted();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags, so Login starts a fresh task and the old one is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(home.isFinishing());
        assertEquals("", pref("token") + pref("user_id") + pref("email") + pref("login_access"));
        // The server now accepts the new password for the same e-mail, with login source "3".
        assertTrue(APIUtils.getAPIService().user_signing_in(json(new JSONObject().put("emailId", email)
                .put("password", "Changed1!").put("loginSource", "3"))).execute().body().getSuccess());
    }

    /** The screen is left while the change is on its way: the dialog's OK still signs out. */
    @Test
    public void signsOutWhenTheScreenWasLeftBeforeTheReply() throws Exception {
        signIn();
        HomeScreen home = HomeScreenTest.start();
        ChangePasswordFragment screen = open(home);
        screen.currentPasswordInput.setText(PASSWORD);
        screen.newPasswordInput.setText("Changed1!");
        screen.confirmPasswordInput.setText("Changed1!");
        // A bare performClick without running the looper, so the request is on its way when the
        // screen is left.
        screen.submit.performClick();
        home.go_back(); // what the page's back arrow does
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The fragment is gone, yet its dialog still shows and still signs out.
        assertFalse(screen.isAdded());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** The rules stop an empty current, a weak, an unchanged and a mismatched password; the server
     * refuses a wrong current one and the session stays. */
    @Test
    public void refusesBadPasswordsAndAWrongCurrentOne() throws Exception {
        signIn();
        ChangePasswordFragment screen = open(HomeScreenTest.start());
        // Each fill hits one rule and the error text shows that rule's message; checks are tried
        // in this order.
        fill(screen, "", "Changed1!", "Changed1!");
        assertEquals(screen.getString(R.string.current_password_empty), screen.error.getText().toString());
        fill(screen, PASSWORD, "changed", "changed");
        assertEquals(screen.getString(R.string.password_not_valid), screen.error.getText().toString());
        // A new password equal to the current one is refused as well.
        fill(screen, PASSWORD, PASSWORD, PASSWORD);
        assertEquals(screen.getString(R.string.new_password_not_valid), screen.error.getText().toString());
        fill(screen, PASSWORD, "Changed1!", "Changed2!");
        assertEquals(screen.getString(R.string.confirm_password_not_valid), screen.error.getText().toString());
        fill(screen, "Wrong1pass!", "Changed1!", "Changed1!");
        // A wrong current password passes the checks on the device but the server refuses it and
        // the snackbar shows its message.
        waitUntil(() -> snackbar(screen).equals("Your current password is incorrect"));
        // No dialog opens and login_access still says logged in, so the session stays.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(screen.getString(R.string.logged_in), pref("login_access"));
    }

    /** The drawer's sign out asks first (cancel keeps the session), then clears it and shows the
     * signed-out drawer. */
    @Test
    public void drawerSignOutClearsTheSessionAndRebuildsTheMenu() throws Exception {
        signIn();
        HomeScreen home = HomeScreenTest.start();
        String signOut = home.getString(R.string.sign_out);
        click(drawer(home, signOut));
        assertEquals(home.getString(R.string.sign_out_text), dialogText());
        // Cancel on the sign-out question leaves the session as it was.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertEquals(home.getString(R.string.logged_in), pref("login_access"));

        click(drawer(home, signOut));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        assertEquals("", pref("token") + pref("user_id") + pref("email") + pref("login_access"));
        // After sign-out a guest token is kept, unlike the user's token.
        assertTrue(!pref("guest_token").isEmpty());
        assertEquals(View.VISIBLE, drawer(home, null).findViewById(R.id.sign_in_container).getVisibility());
        // The rebuilt drawer shows the sign-in container and its menu no longer has a sign-out
        // entry.
        assertTrue(home.getHamBurgerMenuList().stream().noneMatch(item -> item.getRes() == R.string.sign_out));
    }
}
