/*
 * Tests the Login screen against ApiServer. It covers sign-in and the prefs it stores, returning
 * to a pending asset, the error labels for sign-in and sign-up, the sign-up path through OTP to
 * ProfileUpdateActivity, forgot password, back, and the Google and Facebook buttons. Users are
 * made through the API with newUser(), so each test has an account without going through the
 * sign-up screens. Fields are filled with setText, buttons are tapped through click(), which
 * drains the main looper, and waitUntil covers the time until a reply lands.
 */
package com.GarneNor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.util.Prefs;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

public class LoginTest extends AppTestCase {

    /**
     * The finally block drains the looper even when the click throws, so tasks queued by the
     * listener still run before the next step.
     */
    static void click(Activity activity, int id) {
        try {
            activity.findViewById(id).performClick();
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only the text is set, and the looper is not run.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The empty default means the key is either absent or was cleared.
     */
    private String pref(String key) {
        return Prefs.getPrefInstance().getValue(context, key, "");
    }

    /**
     * The caller passes the intent so that it chooses the extras. The reply is not awaited here.
     */
    private Login signIn(Intent intent, String email, String password) {
        Login login = Robolectric.buildActivity(Login.class, intent).setup().get();
        type(login, R.id.sign_in_email_input, email);
        type(login, R.id.sign_in_password_input, password);
        click(login, R.id.sign_in);
        return login;
    }

    @Test
    public void signInStoresTheSessionAndOpensHome() throws Exception {
        String email = newUser();
        Login login = signIn(new Intent(context, Login.class), email, PASSWORD);
        // Login finishes once the sign-in reply has been handled.
        waitUntil(login::isFinishing);
        Intent home = nextStarted();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        assertEquals(context.getString(R.string.logged_in), pref("login_access"));
        assertEquals(email, pref("email"));
        assertEquals("Ada Lovelace", pref("user_full_name"));
        assertEquals("1990-12-10", pref("user_dob"));
        assertEquals(context.getString(R.string.login_account_email), pref("login_account"));
        // A token of three dot-separated parts, together with a user_id that is not empty, shows
        // that the server's session was stored.
        assertTrue(pref("token").split("\\.").length == 3 && !pref("user_id").isEmpty());
    }

    @Test
    public void signInFromAnAssetReturnsToThatAsset() throws Exception {
        String email = newUser();
        // What the asset's login gate stores and starts; HomeScreen under Login reopens the asset.
        Prefs.getPrefInstance().setValue(context, "asset_id", "1001");
        Prefs.getPrefInstance().setValue(context, "asset_Type", "Asset");
        // The access extra "login" marks a sign-in started from a login gate.
        Login login = signIn(new Intent(context, Login.class).putExtra("access", "login"), email, PASSWORD);
        waitUntil(login::isFinishing);
        // Nothing is started here: Login only finishes, and the pending asset_id is left for the
        // screen beneath it.
        assertNull(nextStarted());
        assertEquals("1001", pref("asset_id"));
        assertEquals(context.getString(R.string.logged_in), pref("login_access"));
    }

    @Test
    public void signInErrors() throws Exception {
        String email = newUser();
        // Each row holds the e-mail, the password and the expected label. The first three are
        // caught on the screen, and the last two come back from the server.
        String[][] cases = {
                {"", PASSWORD, context.getString(R.string.email_empty)},
                {"not-an-email", PASSWORD, context.getString(R.string.email_not_valid)},
                {email, "", context.getString(R.string.password_empty)},
                {email, "Wrong1!", "The password is incorrect"},
                {"nobody." + System.nanoTime() + "@example.com", PASSWORD, "No account found for this e-mail"},
        };
        // One screen is reused for all the cases, so each case types over the fields left by the
        // case before.
        Login login = Robolectric.buildActivity(Login.class, new Intent(context, Login.class)).setup().get();
        for (String[] c : cases) {
            type(login, R.id.sign_in_email_input, c[0]);
            type(login, R.id.sign_in_password_input, c[1]);
            click(login, R.id.sign_in);
            waitUntil(() -> login.findViewById(R.id.sign_in_error).getVisibility() == View.VISIBLE);
            assertEquals(c[2], text(login, R.id.sign_in_error));
        }
        // Focusing a field clears the label; nothing was stored or opened.
        login.findViewById(R.id.sign_in_email_input).requestFocus();
        // The label is hidden with GONE, not made invisible, once a field gains focus.
        assertEquals(View.GONE, login.findViewById(R.id.sign_in_error).getVisibility());
        // No sign-in succeeded, so no token was ever stored.
        assertEquals("", pref("token"));
        assertNull(nextStarted());
    }

    @Test
    public void signUpGoesThroughOtpToProfileUpdate() throws Exception {
        String email = "new." + System.nanoTime() + "@example.com";
        Login login = Robolectric.buildActivity(Login.class, new Intent(context, Login.class)).setup().get();
        click(login, R.id.not_a_member);
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_up_container).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.sign_in_container).getVisibility());
        type(login, R.id.sign_up_first_name_input, "Grace");
        type(login, R.id.sign_up_last_name_input, "Hopper");
        type(login, R.id.sign_up_email_input, email);
        click(login, R.id.sign_up_date_input);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 is December and the field reads
        // "09.12.1990".
        picker.updateDate(1990, 11, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09.12.1990", text(login, R.id.sign_up_date_input));
        type(login, R.id.sign_up_password_input, PASSWORD);
        click(login, R.id.sign_up);
        // peekNextStartedActivity leaves the intent in place, so nextStarted() below still returns
        // it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent otpIntent = nextStarted();
        assertEquals(OTP.class.getName(), otpIntent.getComponent().getClassName());

        OTP otp = Robolectric.buildActivity(OTP.class, otpIntent).setup().get();
        // The code comes from ApiServer.lastOtp, the last code it issued for this address.
        type(otp, R.id.otp, ApiServer.lastOtp(email));
        click(otp, R.id.submit);
        waitUntil(otp::isFinishing);
        // After a correct code, OTP finishes and opens ProfileUpdateActivity, and the address is
        // stored in the prefs.
        assertEquals(ProfileUpdateActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(email, pref("email"));
    }

    @Test
    public void signUpErrors() throws Exception {
        String taken = newUser();
        Login login = Robolectric.buildActivity(Login.class, new Intent(context, Login.class)).setup().get();
        // sign_up_text switches the screen to the sign-up form.
        click(login, R.id.sign_up_text);
        // Each row holds the five field values in the order of the fields array, followed by the
        // expected label in c[5]. The first four are local checks, and the last is the server's
        // refusal of an address that is already registered.
        String[][] cases = {
                {"", "Lovelace", taken, "10.12.1990", PASSWORD, context.getString(R.string.first_name_empty)},
                {"Ada", "Lovelace", "ada@", "10.12.1990", PASSWORD, context.getString(R.string.email_not_valid)},
                {"Ada", "Lovelace", taken, "", PASSWORD, context.getString(R.string.date_of_birth_empty)},
                {"Ada", "Lovelace", taken, "10.12.1990", "secret", context.getString(R.string.password_not_valid)},
                {"Ada", "Lovelace", taken, "10.12.1990", PASSWORD, "An account with this e-mail already exists. Please sign in"},
        };
        int[] fields = {R.id.sign_up_first_name_input, R.id.sign_up_last_name_input, R.id.sign_up_email_input,
                R.id.sign_up_date_input, R.id.sign_up_password_input};
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                type(login, fields[i], c[i]);
            }
            click(login, R.id.sign_up);
            waitUntil(() -> login.findViewById(R.id.sign_up_error).getVisibility() == View.VISIBLE);
            assertEquals(c[5], text(login, R.id.sign_up_error));
        }
        // No error case started another activity.
        assertNull(nextStarted());
        // sign_in_text switches back, showing the sign-in form and hiding the sign-up form.
        click(login, R.id.sign_in_text);
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_in_container).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.sign_up_container).getVisibility());
    }

    @Test
    public void forgotPasswordAndBack() {
        Prefs.getPrefInstance().setValue(context, "asset_id", "1001");
        Login login = Robolectric.buildActivity(Login.class, new Intent(context, Login.class)).setup().get();
        // Forgot password starts ForgotPassword and leaves Login open.
        click(login, R.id.forgot_password);
        assertEquals(ForgotPassword.class.getName(), nextStarted().getComponent().getClassName());
        click(login, R.id.image_back);
        assertTrue(login.isFinishing());
        // The back image finishes Login and clears asset_id, so a pending asset is dropped.
        assertEquals("", pref("asset_id"));
    }

    @Test
    public void socialButtonsReachTheirSdks() {
        Login login = Robolectric.buildActivity(Login.class, new Intent(context, Login.class)).setup().get();
        click(login, R.id.sign_up_text);
        // Each social button is checked only as far as the SDK activity it starts.
        click(login, R.id.sign_up_google);
        assertEquals(SignInHubActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(login, R.id.sign_in_facebook);
        assertEquals(FacebookActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
