/*
 * Drives the OTP screen under Robolectric after registering a fresh e-mail account through the API
 * service, so the server has a code to compare against. Each test builds the screen with
 * otpAfterSignUp and clicks and types with helpers shared from LoginTest. It then checks the error
 * text, the resend dialog or that the screen finishes. ApiServer.lastOtp supplies the code the
 * server issued for the address.
 */
package com.GarneNor.activities;

import static com.GarneNor.activities.LoginTest.click;
import static com.GarneNor.activities.LoginTest.text;
import static com.GarneNor.activities.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.data.remote.APIUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

public class OTPTest extends AppTestCase {

    /** OTP as Login opens it after an e-mail sign-up. */
    private OTP otpAfterSignUp(String email) throws Exception {
        // The sign-up runs synchronously, so the account and its code exist before the screen
        // starts; the screen learns the address only from the "email" extra.
        APIUtils.getAPIService().user_registering(json(new JSONObject().put("emailId", email).put("password", PASSWORD)
                .put("firstName", "Ada").put("lastName", "Lovelace").put("dateOfBirth", "1990-12-10")
                .put("loginSource", "3"))).execute();
        return Robolectric.buildActivity(OTP.class, new Intent(context, OTP.class).putExtra("email", email)).setup().get();
    }

    @Test
    public void emptyOrWrongCodeShowsTheError() throws Exception {
        // The nanoTime suffix gives each run an address the server has not seen, so registrations
        // from earlier runs don't collide.
        String email = "otp." + System.nanoTime() + "@example.com";
        OTP otp = otpAfterSignUp(email);
        click(otp, R.id.submit);
        assertEquals(context.getString(R.string.otp_empty), text(otp, R.id.error));
        // The wrong code is the issued one plus one, wrapped to six digits: "004711" becomes
        // "004712" and "999999" becomes "000000", so it always differs from the real code yet
        // keeps its shape.
        type(otp, R.id.otp, String.format("%06d", (Integer.parseInt(ApiServer.lastOtp(email)) + 1) % 1000000));
        click(otp, R.id.submit);
        // The server's refusal arrives asynchronously, hence the wait for its message in the error
        // view.
        waitUntil(() -> text(otp, R.id.error).equals("The verification code is not valid"));
        assertEquals(View.VISIBLE, otp.findViewById(R.id.error).getVisibility());
        assertFalse(otp.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void resendShowsTheMessageAndBackCloses() throws Exception {
        String email = "otp." + System.nanoTime() + "@example.com";
        OTP otp = otpAfterSignUp(email);
        click(otp, R.id.resend);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("We have sent a verification code to " + email,
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        // Both must be false: cancel closes the dialog but leaves the screen open.
        assertFalse(dialog.isShowing() || otp.isFinishing());
        click(otp, R.id.back);
        assertTrue(otp.isFinishing());
    }

    /** Back while a resend is on its way: its answer shows no dialog on the closed screen. */
    @Test
    public void backWhileResendRunsShowsNoDialog() throws Exception {
        OTP otp = otpAfterSignUp("otp." + System.nanoTime() + "@example.com");
        // Back follows at once, before the resend answer is processed, so that answer arrives
        // after the screen is finishing.
        click(otp, R.id.resend);
        click(otp, R.id.back);
        assertClosedWithNoDialog(otp);
    }
}
