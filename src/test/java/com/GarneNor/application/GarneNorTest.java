/*
 * Covers the application class's start-up and its token-renewal timer. Start-up is checked through
 * a HomeScreen: tracker hits, the default font, the Stripe key, a stored "time" value, the display
 * size and a receiver for connectivity changes. The renewal tests store a token, call
 * setTimerForToken and idle the main looper in virtual time. They then check that the stored token
 * changed or which dialog appeared. endingSoon and the URL-safe variant build tokens that expire
 * 21 s ahead, so the 20 s lead makes renewal due about one second later.
 */
package com.GarneNor.application;

import static com.GarneNor.activities.ForgotPasswordTest.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.HomeScreenTest;
import com.GarneNor.util.Prefs;
import com.google.android.gms.analytics.Tracker;
import com.stripe.android.PaymentConfiguration;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTypeface;

public class GarneNorTest extends AppTestCase {

    private static void networkDown(Context context) {
        // A null active network makes the app see no connection.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Start-up: screen hits reach the tracker, text gets the default font, Stripe has its key, and
     * the network receiver listens for connectivity changes. */
    @Test
    public void startUpWiresAnalyticsFontStripeAndTheNetworkReceiver() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The hits recorded by the default tracker must include one naming the home screen.
        assertTrue(GarneNor.getDefaultTracker().getSentHits().stream().anyMatch(hit -> "Screen - Home".equals(hit.get(Tracker.SCREEN_NAME))));
        TextView text = home.findViewById(R.id.menu_text_1);
        ShadowTypeface font = Shadow.extract(text.getTypeface());
        // The family name ends in the default font's asset path; the name itself is the failure
        // message.
        assertTrue(font.getFontDescription().getFamilyName(), font.getFontDescription().getFamilyName().endsWith("fonts/Montserrat-Regular.ttf"));
        assertEquals(context.getString(R.string.stripe_key), PaymentConfiguration.getInstance(context).getPublishableKey());
        assertTrue(Long.parseLong(Prefs.getPrefInstance().getValue(context, "time", "0")) > 0);
        assertTrue(GarneNor.displaySize.x > 0);
        // The receiver must be the app's own instance, registered on the application with a filter
        // for CONNECTIVITY_ACTION.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(receiver ->
                receiver.broadcastReceiver == GarneNor.networkStatusChangeReceiver
                        && receiver.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    /** The timer renews the guest token 20 s before exp, and then, once signed in, the user token. */
    @Test
    public void renewsTheGuestAndThenTheUserTokenBeforeExpiry() throws Exception {
        String guest = Prefs.getPrefInstance().getValue(context, "guest_token", "");
        GarneNor.setTimerForToken();
        // After 3570 s the guest token is unchanged; 11 s more, 3581 s in all, passes the point 20
        // s before expiry, and renewal starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3570));
        assertEquals(guest, Prefs.getPrefInstance().getValue(context, "guest_token", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The renewal answer arrives asynchronously, so the check waits for the stored token to
        // change.
        waitUntil(() -> !guest.equals(Prefs.getPrefInstance().getValue(context, "guest_token", "")));

        signIn();
        String user = Prefs.getPrefInstance().getValue(context, "token", "");
        // After sign-in the timer follows the user token, which is renewed after the same 3581 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3581));
        waitUntil(() -> !user.equals(Prefs.getPrefInstance().getValue(context, "token", "")));
        // The renewed user token still has three dot-separated parts.
        assertEquals(3, Prefs.getPrefInstance().getValue(context, "token", "").split("\\.").length);
    }

    /** A token in the app's format that ends 21 s from now; its signature is not the server's. */
    private static String endingSoon() {
        // exp is in seconds: a clock at T seconds gives exp T + 21, so renewal falls due at T + 1;
        // this payload uses standard Base64 with padding.
        return "e30." + Base64.getEncoder().encodeToString(("{\"type\":\"user\",\"userId\":\"0\",\"exp\":"
                + (System.currentTimeMillis() / 1000 + 21) + "}").getBytes(StandardCharsets.UTF_8)) + ".forged";
    }

    /** A user token the server refuses, and a renewal with no network, end in a dialog over the
     * home screen. */
    @Test
    public void showsADialogWhenRenewalFailsOrTheNetworkIsDown() throws Exception {
        HomeScreenTest.start();
        // With login_access set, the timer renews the user token, and its signature makes the
        // server refuse it.
        Prefs.getPrefInstance().setValue(context, "token", endingSoon());
        Prefs.getPrefInstance().setValue(context, "login_access", context.getString(R.string.logged_in));
        GarneNor.setTimerForToken();
        // Two seconds pass the renewal point at about one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(context.getString(R.string.something_went_wrong), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // Logged out, the timer renews the guest token instead, and with no network the dialog
        // says so.
        Prefs.getPrefInstance().remove(context, "login_access");
        Prefs.getPrefInstance().setValue(context, "guest_token", endingSoon());
        networkDown(context);
        GarneNor.setTimerForToken();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(context.getString(R.string.no_internet_connection), dialogText());
    }

    /** A guest token whose payload uses the URL-safe alphabet, as tokens do, is renewed too. */
    @Test
    public void renewsATokenWhosePayloadIsUrlSafe() {
        // The payload is URL-safe and unpadded, and its jti value makes the encoding contain '_',
        // which the next assertion checks.
        String token = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(("{\"type\":\"guest\",\"jti\":\"???\",\"exp\":"
                + (System.currentTimeMillis() / 1000 + 21) + "}").getBytes(StandardCharsets.UTF_8)) + ".forged";
        assertTrue(token.contains("_"));
        Prefs.getPrefInstance().setValue(context, "guest_token", token);
        GarneNor.setTimerForToken();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> !token.equals(Prefs.getPrefInstance().getValue(context, "guest_token", "")));
    }

    /** A renewal that fails while no home screen is open (here offline) shows no dialog and doesn't crash. */
    @Test
    public void aFailedRenewalWithNoHomeScreenOpenShowsNoDialog() {
        // No HomeScreen is created in this test, so the failed renewal has no screen to show a
        // dialog on.
        Prefs.getPrefInstance().setValue(context, "guest_token", endingSoon());
        networkDown(context);
        GarneNor.setTimerForToken();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No dialog appears, and the test ends without an exception.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
