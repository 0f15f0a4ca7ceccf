/*
 * Drives the ForgotPassword screen against ApiServer. A registered address gets a new code and
 * leads to SetNewPassword, while empty, malformed and unknown addresses are refused. Pressing back
 * while the check is still running leaves no dialog behind. Each test builds its own activity, and
 * the click helper settles after each tap so that quick follow-ups have run before the checks.
 */
package com.GarneNor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

public class ForgotPasswordTest extends AppTestCase {

    /**
     * settle advances the looper by 100 ms and also sleeps 100 ms, so the listener and any posted
     * follow-ups have run before the caller asserts.
     */
    public static void click(View v) {
        v.performClick();
        settle();
    }

    public static String dialogText() {
        // This reads dialog_text from the most recent dialog and throws NullPointerException if no
        // dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
    }

    /** check_user, then user_forgot_password mails a code; the dialog's OK opens SetNewPassword. */
    @Test
    public void sendsTheCodeAndOpensSetNewPassword() throws Exception {
        String email = newUser();
        // The sign-up code is kept so the assertion below can prove that a new code was issued,
        // not the old one read again.
        String signUpOtp = ApiServer.lastOtp(email);
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        screen.emailInput.setText(email);
        click(screen.submit);
        // The dialog appears only after the reply comes back, so a single settle after the click
        // may not be enough.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("We have sent a verification code to " + email, dialogText());
        assertNotEquals(signUpOtp, ApiServer.lastOtp(email));
        // dialog_cancel is the dialog's only button, and tapping it starts SetNewPassword with the
        // address in the "email" extra.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        Intent next = nextStarted();
        assertEquals(SetNewPassword.class.getName(), next.getComponent().getClassName());
        assertEquals(email, next.getStringExtra("email"));
    }

    /** Empty and malformed addresses stop at the label; an unknown one shows the server's word. */
    @Test
    public void refusesEmptyMalformedAndUnknownAddresses() {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        click(screen.submit);
        // An empty field is caught on the screen itself: the label is set and no request is sent.
        assertEquals(screen.getString(R.string.email_empty), screen.error.getText().toString());
        screen.emailInput.setText("nobody@");
        click(screen.submit);
        assertEquals(screen.getString(R.string.email_not_valid), screen.error.getText().toString());
        // Neither local failure has produced a dialog, which shows that both stopped before
        // reaching the server.
        assertNull(ShadowDialog.getLatestDialog());
        screen.emailInput.setText("nobody" + System.nanoTime() + "@example.com");
        click(screen.submit);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("No account found for this e-mail", dialogText());
        // The button is clickable again after the server refuses, so the user can correct the
        // address and try again.
        assertTrue(screen.submit.isClickable());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_cancel));
        assertTrue(!dialog.isShowing());
        // Closing the error dialog leads nowhere, unlike the OK after a successful send.
        assertNull(nextStarted());
    }

    /** Back while the check is on its way: its answer shows no dialog on the closed screen. */
    @Test
    public void backWhileTheCheckRunsShowsNoDialog() {
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        screen.emailInput.setText("nobody" + System.nanoTime() + "@example.com");
        // There is no settle here, so the request is still in flight when back is pressed.
        screen.submit.performClick();
        screen.onBackPressed();
        assertClosedWithNoDialog(screen);
    }
}
