package com.GarneNor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.GarneNor.data.models.signin.LoginUserResponse;
import com.GarneNor.data.models.otp.VerifyOTPResponse;
import com.GarneNor.data.remote.APIService;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.Const;
import com.GarneNor.util.Prefs;
import com.facebook.internal.FacebookInitProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

/**
 * Base of the tests that run the app against the API stand-in: starts the server, waits for the
 * app's calls to come back, and makes users through the API as the sign-up screens do.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Shared by all tests in the JVM, so together with System.nanoTime each new address differs
     * even when the server keeps users across tests.
     */
    private static final AtomicInteger USERS = new AtomicInteger();
    public static final String PASSWORD = "Secret1!";

    protected Context context;

    @Before
    public void startServer() throws Exception {
        ApiServer.start();
        // ButterKnife re-enables clicks from a message that the looper reset of the last test dropped.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The field is static, so the receiver passed to setBoolean is null.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Each test is a fresh start of the app: its static state too.
        Const.isWebViewVisible = false;
        Const.homeScreen = null;
        // The API client too: a test may have edited its replies (AssetDetailFragmentTest.editReplies).
        Field retrofit = Class.forName("com.GarneNor.data.remote.RetrofitClient").getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        context = RuntimeEnvironment.getApplication();
        // A device starts the manifest's providers before the app; Robolectric doesn't.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        APIService api = APIUtils.getAPIService();
        // execute() blocks until the reply. A failed reply has a null body(), so setup stops here
        // with a NullPointerException.
        Prefs.getPrefInstance().setValue(context, "guest_token", api.get_guest_token().execute().body().getData());
    }

    /** Runs the main looper, in steps of 100 ms of its clock, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // At most 100 settles, each 100 ms of looper clock plus 100 ms of sleep: about 10 s of
        // both.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle();
        }
        // Checked again after the loop, so a condition that turns true during the 100th settle
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets pending network answers arrive and their callbacks run. */
    public static void settle() {
        // The looper runs what is due within 100 ms of its clock. The sleep lets the server thread
        // answer, and the last idle runs callbacks posted during the sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets late replies arrive (for a second) after back, then checks that the screen closed and showed no dialog. */
    public static void assertClosedWithNoDialog(Activity screen) {
        // Ten settles give a late reply about a second to arrive before the checks.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        assertTrue(screen.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static RequestBody json(JSONObject object) {
        // Uses OkHttp's create(MediaType, String) argument order.
        return RequestBody.create(MediaType.parse("application/json"), object.toString());
    }

    /** A new e-mail address, registered and verified with its OTP, with the password PASSWORD. */
    public String newUser() throws Exception {
        String email = "user" + USERS.incrementAndGet() + "." + System.nanoTime() + "@example.com";
        APIService api = APIUtils.getAPIService();
        api.user_registering(json(new JSONObject().put("emailId", email).put("password", PASSWORD)
                .put("firstName", "Ada").put("lastName", "Lovelace").put("dateOfBirth", "1990-12-10")
                .put("loginSource", "3").put("deviceType", "2").put("deviceToken", ""))).execute();
        VerifyOTPResponse verified = api.verify_otp_email(json(new JSONObject().put("emailId", email)
                .put("otp", ApiServer.lastOtp(email)))).execute().body();
        // The registration reply is not checked. A failed registration shows up here instead.
        assertTrue(verified.getSuccess());
        return email;
    }

    /** A new user, signed in: the prefs that Login stores. */
    public String signIn() throws Exception {
        String email = newUser();
        LoginUserResponse login = APIUtils.getAPIService().user_signing_in(json(new JSONObject().put("emailId", email)
                .put("password", PASSWORD).put("loginSource", "3").put("deviceType", "2").put("deviceToken", "")))
                .execute().body();
        Prefs prefs = Prefs.getPrefInstance();
        // These are the same keys, with the same values, that Login stores after a sign-in.
        prefs.setValue(context, "token", login.getData().getToken());
        prefs.setValue(context, "user_id", login.getData().getId());
        prefs.setValue(context, "email", email);
        prefs.setValue(context, "user_first_name", login.getData().getFirstName());
        prefs.setValue(context, "user_last_name", login.getData().getLastName());
        prefs.setValue(context, "user_full_name", login.getData().getFirstName() + " " + login.getData().getLastName());
        // user_name holds the same "First Last" text as user_full_name.
        prefs.setValue(context, "user_name", login.getData().getFirstName() + " " + login.getData().getLastName());
        // login_access holds the text of the logged_in string resource, which the tests compare
        // against.
        prefs.setValue(context, "login_access", context.getString(R.string.logged_in));
        return email;
    }
}
