/*
 * Tests the password-reset screen, which takes the account address from its "email" extra. The
 * open helper builds the screen, and fill enters a code, a new password and its confirmation, then
 * presses submit. A successful reset is followed by a dialog whose cancel button starts Login in a
 * new task. Bad input is caught locally in the error view, while a wrong code and a missing
 * address come back as dialogs. Accounts come from newUser and codes from ApiServer.lastOtp.
 */
package com.GarneNor.activities;

import static com.GarneNor.activities.ForgotPasswordTest.click;
import static com.GarneNor.activities.ForgotPasswordTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.data.remote.APIUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

public class SetNewPasswordTest extends AppTestCase {

    private static SetNewPassword open(String email) {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are live.
        return Robolectric.buildActivity(SetNewPassword.class,
                new Intent().putExtra("email", email)).setup().get();
    }

    private static void fill(SetNewPassword screen, String otp, String password, String confirm) {
        // All three fields are set before the click, so each call checks one combination.
        screen.otp.setText(otp);
        screen.newPasswordInput.setText(password);
        screen.confirmPasswordInput.setText(confirm);
        click(screen.submit);
    }

    /** Resend mails a reset code; that code and a new password lead to Login in a new task. */
    @Test
    public void resendThenResetOpensLogin() throws Exception {
        String email = newUser();
        SetNewPassword screen = open(email);
        // Resend issues a new code; ApiServer.lastOtp then returns that latest one for the
        // address.
        click(screen.resend);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("We have sent a verification code to " + email, dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        fill(screen, ApiServer.lastOtp(email), "New1pass!", "New1pass!");
        // The reset's own dialog comes after the resend dialog, so the wait is for the latest
        // dialog to be shown, not merely to exist.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        Intent next = nextStarted();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(screen.isFinishing());
        // Signing in with the new password must now succeed.
        assertTrue(APIUtils.getAPIService().user_signing_in(json(new JSONObject().put("emailId", email)
                .put("password", "New1pass!").put("loginSource", "3"))).execute().body().getSuccess());
    }

    /** The rules stop empty code, weak and mismatched passwords; the server refuses a wrong code. */
    @Test
    public void refusesBadInputAWrongCodeAndAMissingEmail() throws Exception {
        String email = newUser();
        SetNewPassword screen = open(email);
        fill(screen, "", "New1pass!", "New1pass!");
        assertEquals(screen.getString(R.string.otp_empty), screen.error.getText().toString());
        // The rules stop at the weak password, so the code's value doesn't matter here.
        fill(screen, "123456", "newpass", "newpass");
        assertEquals(screen.getString(R.string.password_not_valid), screen.error.getText().toString());
        // Passwords that differ only in their last character fail the confirmation rule.
        fill(screen, "123456", "New1pass!", "New1pass?");
        assertEquals(screen.getString(R.string.confirm_password_not_valid), screen.error.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // This combination passes the rules and reaches the server, which refuses the code with a
        // dialog instead of the error view.
        fill(screen, "000000", "New1pass!", "New1pass!");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("The verification code is not valid", dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertNull(nextStarted());
        assertTrue(!screen.isFinishing());

        // Without an "email" extra the screen shows something_went_wrong at once, and dismissing
        // that dialog finishes the screen.
        ActivityController<SetNewPassword> noEmail = Robolectric.buildActivity(SetNewPassword.class).setup();
        assertEquals(noEmail.get().getString(R.string.something_went_wrong), dialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertTrue(noEmail.get().isFinishing());
    }

    /** Back while a resend is on its way: its answer shows no dialog on the closed screen. */
    @Test
    public void backWhileResendRunsShowsNoDialog() throws Exception {
        SetNewPassword screen = open(newUser());
        // The click and back run one after the other, so the resend answer comes after the screen
        // is finishing.
        screen.resend.performClick();
        screen.onBackPressed();
        assertClosedWithNoDialog(screen);
    }
}
