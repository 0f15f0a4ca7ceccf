/*
 * Decides at launch whether a guest token has to be fetched before the home screen can open. init
 * reads the stored "guest_token" preference and either goes straight to openHome or calls
 * getGuestToken. getGuestToken runs the request asynchronously, and on an accepted, non-empty
 * token it saves the token before calling openHome. Every failure, including a missing connection,
 * ends in showRetryDialog. Its retry button loops back to getGuestToken and its cancel button
 * finishes the activity. The extras read in init are the only state carried from launch to
 * openHome.
 */
package com.GarneNor.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.common.GuestTokenResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Shows the splash view, makes sure a guest token is stored, starts the token renewal
 * timer and opens HomeScreen, passing on any extras it was started with (a notification's data).
 */
public class SplashScreen extends AppCompatActivity {
    // Bound by SplashScreen_ViewBinding.
    PlayerView playerView;
    RelativeLayout container;

    /**
     * Captured in init from the launching intent. It is null when the activity was started without
     * extras, and then HomeScreen is started with none.
     */
    private Bundle notificationExtras;
    /**
     * Set in onCreate, which runs before onResume uses it to send the screen view.
     */
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every layout this activity inflates goes
        // through the ViewPump wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Obtained before init, because init can finish the activity and onResume still expects
        // the tracker.
        mTracker = GarneNor.getDefaultTracker();
        // Binding must come after setContentView so the views exist, and before init, which uses
        // playerView.
        ButterKnife.bind(this);
        AppUtil.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        // Makes the status bar transparent so the splash layout shows behind it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is sent on every resume, not only the first, so returning to the splash
        // counts again.
        mTracker.setScreenName("Screen - Splash");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init() {
        // There is no splash media, so the view shows without a player or controls.
        playerView.setUseController(false);
        notificationExtras = getIntent().getExtras();
        // With "" as the default, a missing preference and a stored empty value both take the
        // fetch path.
        if (Prefs.getPrefInstance().getValue(this, "guest_token", "").equals("")) {
            getGuestToken();
        } else {
            openHome();
        }
    }

    /**
     * The renewal timer reads the stored token, so it is started only once a token is there.
     */
    private void openHome() {
        GarneNor.setTimerForToken();
        Intent intent = new Intent(this, HomeScreen.class);
        if (notificationExtras != null) {
            intent.putExtras(notificationExtras);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so leaving HomeScreen does not return
        // here.
        finish();
    }

    private void getGuestToken() {
        // Without a connection no request is made, and the dialog shows at once with the
        // no-connection message.
        if (AppUtil.isInternetAvailable(this)) {
            APIUtils.getAPIService().get_guest_token().enqueue(new Callback<GuestTokenResponse>() {
                @Override
                public void onResponse(@NonNull Call<GuestTokenResponse> call, @NonNull Response<GuestTokenResponse> response) {
                    // Accepted only when the HTTP status is successful, a body is present, its
                    // status is exactly TRUE and its data is a non-empty string.
                    // Boolean.TRUE.equals treats a null status as a failure instead of throwing
                    // while unboxing.
                    if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getStatus())
                            && response.body().getData() != null && !response.body().getData().equals("")) {
                        // Saved before openHome, so the renewal timer started there finds the
                        // token.
                        Prefs.getPrefInstance().setValue(SplashScreen.this, "guest_token", response.body().getData());
                        openHome();
                    } else {
                        showRetryDialog(getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GuestTokenResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    // Network errors and unreadable responses get the same generic message as a
                    // rejected token.
                    showRetryDialog(getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            showRetryDialog(getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Without a guest token the app cannot call the API, so the dialog offers a new attempt or
     * closing the app.
     */
    private void showRetryDialog(String message) {
        // The callback can arrive after the activity has started finishing, and showing a dialog
        // on a finishing activity's window can fail.
        if (isFinishing()) {
            return;
        }
        // Inflated with a null parent because the dialog supplies its own container.
        View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
        // Not cancelable, so neither back nor an outside tap can close it; the user has to choose
        // retry or cancel.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view)
                .show();
        // The decor background is made fully transparent so only the rounded drawable set on the
        // container shows.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
        view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
        ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) view.findViewById(R.id.dialog_text)).setText(message);
        view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_small_corner_bg);
        ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.black));
        ((Button) view.findViewById(R.id.dialog_ok)).setText(getResources().getString(R.string.splash_retry));
        view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_border_corner_bg);
        ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.white));
        ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.cancel));
        view.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
            // Dismissed before retrying, so a second failure shows one fresh dialog instead of
            // stacking a new one on this one.
            alertDialog.dismiss();
            getGuestToken();
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            alertDialog.dismiss();
            finish();
        });
    }
}
