/*
 * Exercises the profile screen reached after sign-up. The first test takes a new account from the
 * OTP screen through profile entry to a signed-in home screen, then checks what the server stored
 * through the API and a direct HTTP call. The second checks the order of the screen's local rules
 * and the server's refusal for an unknown address. The third closes the screen before its first
 * request answers. Started intents are picked up with nextStarted, and stored values are read
 * through Prefs.
 */
package com.GarneNor.activities;

import static com.GarneNor.activities.ForgotPasswordTest.click;
import static com.GarneNor.activities.ForgotPasswordTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.data.models.signin.LoginUserResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.Prefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

public class ProfileUpdateActivityTest extends AppTestCase {

    /** After the OTP, the profile and a password are set and HomeScreen opens signed in. */
    @Test
    public void completesTheProfileAfterTheOtpAndOpensHome() throws Exception {
        String email = "new" + System.nanoTime() + "@example.com";
        // Registration runs synchronously, so the OTP screen below has an account and an issued
        // code to verify.
        APIUtils.getAPIService().user_registering(json(new JSONObject().put("emailId", email).put("password", PASSWORD)
                .put("loginSource", "3").put("deviceType", "2").put("deviceToken", ""))).execute();
        OTP otp = Robolectric.buildActivity(OTP.class, new Intent().putExtra("email", email)).setup().get();
        otp.otp.setText(ApiServer.lastOtp(email));
        click(otp.submit);
        // A one-element array lets the lambda store the found intent; the short-circuit keeps the
        // first intent found and stops calling nextStarted once there is one.
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = nextStarted()) != null);

        // The profile screen is built from the exact intent the OTP screen started, so it gets the
        // extras that screen passed, such as the e-mail checked next.
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class, next[0]).setup().get();
        settle();
        assertEquals(email, screen.signUpEmailInput.getText().toString());
        screen.signUpFirstNameInput.setText("Grace");
        screen.signUpLastNameInput.setText("Hopper");
        click(screen.signUpDateInput);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 0 is the first month: the field shows
        // "05.01.1990" and the server later returns "1990-01-05".
        picker.updateDate(1990, 0, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05.01.1990", screen.signUpDateInput.getText().toString());
        screen.signUpPasswordInput.setText("Fresh1pass!");
        click(screen.signUp);
        // Cleared so the second wait captures the intent started by the sign-up, not the one
        // already found.
        next[0] = null;
        waitUntil(() -> next[0] != null || (next[0] = nextStarted()) != null);
        assertEquals(HomeScreen.class.getName(), next[0].getComponent().getClassName());
        // Exactly these two flags, so HomeScreen starts in a fresh task with the sign-up screens
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next[0].getFlags());
        assertEquals(screen.getString(R.string.logged_in), Prefs.getPrefInstance().getValue(context, "login_access", ""));
        HomeScreen home = HomeScreenTest.start(Robolectric.buildActivity(HomeScreen.class, next[0]).setup());
        assertEquals("Grace Hopper", HomeScreenTest.text(HomeScreenTest.drawer(home, null), R.id.user_name));

        // Signing in with the new password shows that the password, name and date were saved on
        // the server, not just on the device.
        LoginUserResponse login = APIUtils.getAPIService().user_signing_in(json(new JSONObject().put("emailId", email)
                .put("password", "Fresh1pass!").put("loginSource", "3"))).execute().body();
        assertEquals("Grace", login.getData().getFirstName());
        assertEquals("1990-01-05", login.getData().getDateOfBirth());
        // A direct authorised request to the profile endpoint shows the stored country and state,
        // which the form never asked for; the body is the failure message, so a failure prints it.
        String profile = new OkHttpClient().newCall(new Request.Builder()
                .url("https://api.streamhost.example/v1/profile/" + login.getData().getId())
                .header("Authorization", "Bearer " + login.getData().getToken()).build()).execute().body().string();
        assertTrue(profile, profile.contains("\"country\":\"Norway\",\"state\":\"Oslo\""));
    }

    /** The rules stop a missing name, date or weak password; an unknown account gets the server's word. */
    @Test
    public void refusesMissingFieldsAWeakPasswordAndAnUnknownAccount() {
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class).setup().get();
        // Validation stops at the first failure, checked in this order: first name, then date of
        // birth, then password strength.
        click(screen.signUp);
        assertEquals(screen.getString(R.string.first_name_empty), screen.signUpError.getText().toString());
        screen.signUpFirstNameInput.setText("Grace");
        screen.signUpLastNameInput.setText("Hopper");
        // The address is new, so once every field passes, the server has no account for it.
        screen.signUpEmailInput.setText("nobody" + System.nanoTime() + "@example.com");
        click(screen.signUp);
        assertEquals(screen.getString(R.string.date_of_birth_empty), screen.signUpError.getText().toString());
        screen.signUpDateInput.setText("05.01.1990");
        screen.signUpPasswordInput.setText("weak");
        click(screen.signUp);
        assertEquals(screen.getString(R.string.password_not_valid), screen.signUpError.getText().toString());
        // Rule failures appear only in the error view, never as a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        screen.signUpPasswordInput.setText("Fresh1pass!");
        click(screen.signUp);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No account found", dialogText());
        assertNull(nextStarted());
        // A refused update leaves the session flag unset.
        assertTrue(Prefs.getPrefInstance().getValue(context, "login_access", "").isEmpty());
    }

    /** Back before the location answers (a stale token is refused): no dialog on the closed screen. */
    @Test
    public void backBeforeTheLocationAnswersShowsNoDialog() {
        // A guest token the server refuses makes the screen's first request fail.
        Prefs.getPrefInstance().setValue(context, "guest_token", "stale");
        // create() runs only onCreate, not start or resume, and back is pressed before any answer
        // is processed.
        ProfileUpdateActivity screen = Robolectric.buildActivity(ProfileUpdateActivity.class).create().get();
        screen.onBackPressed();
        assertClosedWithNoDialog(screen);
    }
}
