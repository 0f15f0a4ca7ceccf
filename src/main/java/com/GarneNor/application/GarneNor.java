/*
 * Sets up process-wide state when the app starts and keeps an API token renewed for as long as the
 * process lives. onCreate fills the static context, main-thread handler, display size and
 * connectivity receiver, and configures fonts, Stripe and analytics; the other static members read
 * these fields, so they assume onCreate has already run. Once setTimerForToken is called, it reads
 * the expiry of the stored user or guest token and arms a timer. When the timer ends, it calls
 * getToken or getGuestToken, and on success those store the new token and call setTimerForToken
 * again, so the cycle repeats. Failures end the cycle with an error dialog shown over the home
 * screen.
 */
package com.GarneNor.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.GarneNor.R;
import com.GarneNor.data.models.common.GuestTokenResponse;
import com.GarneNor.data.models.common.UserTokenResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Const;
import com.GarneNor.util.NetworkStatusChangeReceiver;
import com.GarneNor.util.Prefs;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.stripe.android.PaymentConfiguration;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GarneNor extends Application {
    /**
     * Set in onCreate and used only by getDefaultTracker to create the tracker.
     */
    private static GoogleAnalytics sAnalytics;
    /**
     * Created on first use by getDefaultTracker and then reused for the rest of the process.
     */
    private static Tracker sTracker;
    /**
     * Posts work to the main thread. It is null until onCreate assigns it, and volatile so other
     * threads see that assignment.
     */
    public static volatile Handler applicationHandler;
    /**
     * Application context, null until onCreate sets it. Every static helper here reads it,
     * including the token timer, the dialogs and checkDisplaySize.
     */
    public static Context applicationContext;

    /**
     * Kept in a static field after onCreate registers it, so the receiver stays reachable from
     * anywhere in the app.
     */
    public static NetworkStatusChangeReceiver networkStatusChangeReceiver;

    /**
     * Filled in place by checkDisplaySize. If the lookup fails it keeps its last value, which
     * starts at (0, 0).
     */
    public static Point displaySize = new Point();
    public static float density = 1;
    public static DisplayMetrics display = new DisplayMetrics();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Schedules renewal of the current token shortly before it expires. Only
     * JWTVerificationException and JSONException are caught and logged; when one is thrown no
     * timer starts, so the renewal cycle stops until this method is called again.
     */
    public static void setTimerForToken() {

        JSONObject object = new JSONObject();
        long dif = 0;
        try {
            // The login preference decides which token is examined: "token" when the user is
            // logged in, "guest_token" otherwise.
            if (Prefs.getPrefInstance().getValue(applicationContext, "login_access", "").equals(applicationContext.getResources().getString(R.string.logged_in))) {
                String token = Prefs.getPrefInstance().getValue(applicationContext, "token", "");
                /* Decode result */
                String[] split = token.split("\\.");
                // A JWT has the form header.payload.signature, so index 1 is the payload. It is
                // base64url-encoded, which is why URL_SAFE is used.
                byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
                String result = new String(data, StandardCharsets.UTF_8);
                object = new JSONObject(result);
            } else {
                String token = Prefs.getPrefInstance().getValue(applicationContext, "guest_token", "");
                /* Decode result */
                String[] split = token.split("\\.");
                byte[] data = Base64.decode(split[1], Base64.URL_SAFE);
                String result = new String(data, StandardCharsets.UTF_8);
                object = new JSONObject(result);
            }
            /* Get Expiration Time, 20 seconds early, in milliseconds */
            dif = object.getLong("exp");
            // The "exp" claim is in seconds since the epoch, so the 20-second margin is subtracted
            // before the value is scaled to milliseconds.
            dif -= 20;
            dif *= 1000;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(dif);
            // The result is the delay from now. For example, exp = 5000 gives (5000 − 20) × 1000 =
            // 4,980,000 ms; with a current time of 4,000,000 ms the timer runs for 980,000 ms.
            dif = dif - Calendar.getInstance().getTimeInMillis();

            // The tick interval is 1 s, but onTick does nothing, so only onFinish matters. If the
            // delay is zero or negative, for example when the token has already expired, start()
            // calls onFinish immediately.
            new CountDownTimer(dif, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {
                    // The login state is read again when the timer ends, so a login or logout
                    // during the countdown renews the kind of token that matches the current
                    // state.
                    if (Prefs.getPrefInstance().getValue(applicationContext, "login_access", "").equals(applicationContext.getResources().getString(R.string.logged_in))) {
                        getToken();
                    } else {
                        getGuestToken();
                    }
                }
            }.start();
        } catch (JWTVerificationException | JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * A dialog needs an activity's window, so the renewal dialogs are built on the home screen;
     * while that is not open (before it starts, or once it closes) none is shown.
     */
    private static boolean isHomeScreenOpen() {
        return Const.homeScreen != null && !Const.homeScreen.isFinishing();
    }

    /**
     * Requests a fresh user token when the network is reachable. On success it stores the token
     * under "token" and reschedules the renewal timer. Any HTTP error, null body, null status or
     * transport failure shows a non-cancelable dialog with a single OK button instead, over the
     * home screen while that is open.
     */
    private static void getToken() {
        // When offline, no request is made; a no-internet dialog is shown instead, and nothing
        // here schedules another attempt.
        if (AppUtil.isInternetAvailable(applicationContext)) {
            APIUtils.getAPIService().get_user_token().enqueue(new Callback<UserTokenResponse>() {
                @Override
                public void onResponse(Call<UserTokenResponse> call, Response<UserTokenResponse> response) {
                    // All three checks must pass before getStatus() is unboxed; any failure falls
                    // through to the error dialog.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null) {
                        // A body whose status is false is ignored: nothing is stored, no dialog is
                        // shown and no new timer is set.
                        if (response.body().getStatus()) {
                            Prefs.getPrefInstance().setValue(applicationContext, "token", response.body().getData().getToken());
                            // Arms the next timer from the new token's "exp", which continues the
                            // cycle.
                            setTimerForToken();
                        }

                    } else {

                        // Without a live home-screen activity there is no window to host the
                        // dialog, so the error is dropped silently.
                        if (!isHomeScreenOpen()) {
                            return;
                        }
                        // The layout id goes through AppUtil.setLanguage first, and the result is
                        // inflated with no parent because the dialog supplies its own container.
                        View v = LayoutInflater.from(applicationContext).inflate(AppUtil.setLanguage(applicationContext, R.layout.simple_dialog_text_button), null);
                        // The dialog is shown before its views are styled. The same inflated view
                        // v is edited afterwards, so the styling still appears.
                        AlertDialog dialog = new AlertDialog.Builder(Const.homeScreen)
                                .setCancelable(false)
                                .setView(v)

                                .show();

                        // Makes the dialog window's own background transparent so only the
                        // container's rounded drawable is visible.
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }

                        v.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) v.findViewById(R.id.dialog_text)).setTextColor(applicationContext.getResources().getColor(R.color.black));
                        ((TextView) v.findViewById(R.id.dialog_text)).setText(applicationContext.getResources().getString(R.string.something_went_wrong));
                        v.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_border_corner_bg);
                        ((Button) v.findViewById(R.id.dialog_ok)).setTextColor(applicationContext.getResources().getColor(R.color.colorAccent));
                        // The OK-styled button is hidden, and the cancel button is relabeled "OK"
                        // and wired to dismiss, so the dialog ends up with a single button.
                        v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        v.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) v.findViewById(R.id.dialog_cancel)).setTextColor(applicationContext.getResources().getColor(R.color.black));
                        ((Button) v.findViewById(R.id.dialog_cancel)).setText(applicationContext.getResources().getString(R.string.ok));
                        v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                            dialog.dismiss();

                        });
                    }
                }

                @Override
                public void onFailure(Call<UserTokenResponse> call, Throwable t) {
                    // The transport failure is logged before the same generic error dialog is
                    // built.
                    t.printStackTrace();
                    if (!isHomeScreenOpen()) {
                        return;
                    }
                    View v = LayoutInflater.from(applicationContext).inflate(AppUtil.setLanguage(applicationContext, R.layout.simple_dialog_text_button), null);
                    AlertDialog dialog = new AlertDialog.Builder(Const.homeScreen)
                            .setCancelable(false)
                            .setView(v)

                            .show();

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }

                    v.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) v.findViewById(R.id.dialog_text)).setTextColor(applicationContext.getResources().getColor(R.color.black));
                    ((TextView) v.findViewById(R.id.dialog_text)).setText(applicationContext.getResources().getString(R.string.something_went_wrong));
                    v.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_border_corner_bg);
                    ((Button) v.findViewById(R.id.dialog_ok)).setTextColor(applicationContext.getResources().getColor(R.color.colorAccent));
                    v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    v.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                    ((Button) v.findViewById(R.id.dialog_cancel)).setTextColor(applicationContext.getResources().getColor(R.color.black));
                    ((Button) v.findViewById(R.id.dialog_cancel)).setText(applicationContext.getResources().getString(R.string.ok));
                    v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                        dialog.dismiss();

                    });
                }
            });
        } else {
            if (!isHomeScreenOpen()) {
                return;
            }
            // The same dialog as on HTTP errors, but with the no-internet text, since no request
            // was sent.
            View v = LayoutInflater.from(applicationContext).inflate(AppUtil.setLanguage(applicationContext, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(Const.homeScreen)
                    .setCancelable(false)
                    .setView(v)

                    .show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            // The container gets the rounded white background that stays visible once the window
            // background is made transparent above.
            v.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) v.findViewById(R.id.dialog_text)).setTextColor(applicationContext.getResources().getColor(R.color.black));
            ((TextView) v.findViewById(R.id.dialog_text)).setText(applicationContext.getResources().getString(R.string.no_internet_connection));
            v.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_border_corner_bg);
            ((Button) v.findViewById(R.id.dialog_ok)).setTextColor(applicationContext.getResources().getColor(R.color.colorAccent));
            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            v.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) v.findViewById(R.id.dialog_cancel)).setTextColor(applicationContext.getResources().getColor(R.color.black));
            ((Button) v.findViewById(R.id.dialog_cancel)).setText(applicationContext.getResources().getString(R.string.ok));
            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                dialog.dismiss();

            });
        }
    }

    /**
     * Guest-token counterpart of getToken, with the same internet check, success test and dialogs.
     * On success it stores the token under "guest_token" and reschedules the timer; a body with
     * status false is ignored in the same way.
     */
    private static void getGuestToken() {
        if (AppUtil.isInternetAvailable(applicationContext)) {
            APIUtils.getAPIService().get_guest_token().enqueue(new Callback<GuestTokenResponse>() {
                @Override
                public void onResponse(Call<GuestTokenResponse> call, Response<GuestTokenResponse> response) {
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null) {
                        if (response.body().getStatus()) {
                            // Unlike the user-token response, getData() here is the token string
                            // itself, not an object that holds it.
                            Prefs.getPrefInstance().setValue(applicationContext, "guest_token", response.body().getData());
                            setTimerForToken();
                        }

                    } else {

                        // Dialogs need the home-screen activity's window; when it is not open the
                        // failure is dropped.
                        if (!isHomeScreenOpen()) {
                            return;
                        }
                        View v = LayoutInflater.from(applicationContext).inflate(AppUtil.setLanguage(applicationContext, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(Const.homeScreen)
                                .setCancelable(false)
                                .setView(v)

                                .show();

                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }

                        v.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) v.findViewById(R.id.dialog_text)).setTextColor(applicationContext.getResources().getColor(R.color.black));
                        ((TextView) v.findViewById(R.id.dialog_text)).setText(applicationContext.getResources().getString(R.string.something_went_wrong));
                        v.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_border_corner_bg);
                        ((Button) v.findViewById(R.id.dialog_ok)).setTextColor(applicationContext.getResources().getColor(R.color.colorAccent));
                        v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        v.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) v.findViewById(R.id.dialog_cancel)).setTextColor(applicationContext.getResources().getColor(R.color.black));
                        ((Button) v.findViewById(R.id.dialog_cancel)).setText(applicationContext.getResources().getString(R.string.ok));
                        v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                            dialog.dismiss();

                        });
                    }
                }

                @Override
                public void onFailure(Call<GuestTokenResponse> call, Throwable t) {
                    // Logs the transport error before showing the generic failure dialog.
                    t.printStackTrace();
                    if (!isHomeScreenOpen()) {
                        return;
                    }
                    View v = LayoutInflater.from(applicationContext).inflate(AppUtil.setLanguage(applicationContext, R.layout.simple_dialog_text_button), null);
                    AlertDialog dialog = new AlertDialog.Builder(Const.homeScreen)
                            .setCancelable(false)
                            .setView(v)

                            .show();

                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }

                    v.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) v.findViewById(R.id.dialog_text)).setTextColor(applicationContext.getResources().getColor(R.color.black));
                    ((TextView) v.findViewById(R.id.dialog_text)).setText(applicationContext.getResources().getString(R.string.something_went_wrong));
                    v.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_border_corner_bg);
                    ((Button) v.findViewById(R.id.dialog_ok)).setTextColor(applicationContext.getResources().getColor(R.color.colorAccent));
                    v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    v.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                    ((Button) v.findViewById(R.id.dialog_cancel)).setTextColor(applicationContext.getResources().getColor(R.color.black));
                    ((Button) v.findViewById(R.id.dialog_cancel)).setText(applicationContext.getResources().getString(R.string.ok));
                    v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                        dialog.dismiss();

                    });
                }
            });
        } else {
            // Offline path: no request is made, and the no-internet dialog is shown only while the
            // home screen is open.
            if (!isHomeScreenOpen()) {
                return;
            }
            View v = LayoutInflater.from(applicationContext).inflate(AppUtil.setLanguage(applicationContext, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(Const.homeScreen)
                    .setCancelable(false)
                    .setView(v)

                    .show();

            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            v.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) v.findViewById(R.id.dialog_text)).setTextColor(applicationContext.getResources().getColor(R.color.black));
            ((TextView) v.findViewById(R.id.dialog_text)).setText(applicationContext.getResources().getString(R.string.no_internet_connection));
            v.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_border_corner_bg);
            ((Button) v.findViewById(R.id.dialog_ok)).setTextColor(applicationContext.getResources().getColor(R.color.colorAccent));
            v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            v.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) v.findViewById(R.id.dialog_cancel)).setTextColor(applicationContext.getResources().getColor(R.color.black));
            ((Button) v.findViewById(R.id.dialog_cancel)).setText(applicationContext.getResources().getString(R.string.ok));
            v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                dialog.dismiss();

            });
        }
    }

    /**
     * Adds nothing beyond the framework behavior.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any call to getDefaultTracker, which uses this instance to create the
        // tracker.
        sAnalytics = GoogleAnalytics.getInstance(this);


        // Installs Calligraphy through ViewPump so inflated text views default to the bundled
        // Montserrat font, while views that set the fontPath attribute can choose another font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Montserrat-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());


        // Has to come before the lines below: checkDisplaySize, the handler and the token helpers
        // all read this static field.
        applicationContext = getApplicationContext();
        // Records the launch time as epoch milliseconds, stored as a string under "time".
        Prefs.getPrefInstance().setValue(applicationContext, "time", String.valueOf(System.currentTimeMillis()));
        // Initializes Stripe with the publishable key from string resources; Stripe payment
        // screens rely on this being set first.
        PaymentConfiguration.init(
                getApplicationContext(),
                getResources().getString(R.string.stripe_key)
        );
        // Called only to initialize Firebase Analytics; the returned instance is not kept.
        FirebaseAnalytics.getInstance(applicationContext);
        // Bound to the main looper, so anything posted through applicationHandler runs on the UI
        // thread.
        GarneNor.applicationHandler = new Handler(GarneNor.applicationContext.getMainLooper());
        // Needs applicationContext from above to reach the window service.
        checkDisplaySize();
        networkStatusChangeReceiver = new NetworkStatusChangeReceiver();

        // Listens for connectivity changes. The receiver is registered on the application, so it
        // stays registered for the life of the process.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusChangeReceiver, intentFilter);

    }

    /**
     * Synchronized so that threads calling at the same time share one tracker instead of each
     * creating its own.
     */
    synchronized public static Tracker getDefaultTracker() {
        if (sTracker == null) {
            // Configured from the R.xml.global_tracker resource the first time a tracker is
            // requested.
            sTracker = sAnalytics.newTracker(R.xml.global_tracker);
        }

        return sTracker;
    }

    /**
     * Stores the default display's size in pixels in displaySize. Any exception is swallowed,
     * which leaves the previous size in place.
     */
    public static void checkDisplaySize() {
        try {
            WindowManager manager = (WindowManager) GarneNor.applicationContext.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    // getSize writes into the existing Point, so code holding a reference to
                    // displaySize sees the new values.
                    display.getSize(GarneNor.displaySize);
                }
            }
        } catch (Exception ignored) {
        }
    }


}
