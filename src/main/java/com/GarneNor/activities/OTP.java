/*
 * Lets the user enter the code mailed to the address passed in the "email" extra and sends it to
 * the server to verify it, or asks the server for a new code. init reads that address into the
 * email field, which both requests use, and hides the loader and the error label. Submit sends the
 * trimmed code, and a good answer saves the user's id, token and e-mail to Prefs before opening
 * the profile screen. Each request shows the loader and hides it in its callback. Problems appear
 * in the error label or in a dialog that only its button closes.
 */
package com.GarneNor.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.otp.SendOTPEmailResponse;
import com.GarneNor.data.models.otp.VerifyOTPResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies the code mailed at sign-up (extra "email"). A verified code stores the user's id and
 * token and opens ProfileUpdateActivity to complete the profile.
 */
public class OTP extends AppCompatActivity {
    // Bound by OTP_ViewBinding.
    TextView otpText;
    LinearLayout textContainer;
    TextView otpVerificationText;
    TextInputEditText otp;
    TextView error;
    AppCompatButton resend;
    Button submit;
    LinearLayout container;
    ScrollView scrollView;
    ContentLoadingProgressBar loader;

    /**
     * Read once in init and sent as "emailId" by both VerifyOTP and SendOTP.
     */
    String email;
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        mTracker = GarneNor.getDefaultTracker();
        // Must come after setContentView so the views exist, and before init, which uses loader,
        // error and otp.
        ButterKnife.bind(this);
        AppUtil.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen from the background also sends a
        // screen-view hit.
        mTracker.setScreenName("Screen - OTP");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init() {
        loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        loader.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
        loader.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        // The loader stays hidden until a request starts, and the error label until a check or
        // reply fails.
        loader.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        email = getIntent().getStringExtra("email");
        if (email == null || email.equals("")) {
            // Without the e-mail nothing can be verified, so the dialog only closes the screen.
            showMessageDialog(getResources().getString(R.string.something_went_wrong), true);
        }
        // The address fills the placeholder in the otp_verification_text format string.
        otpVerificationText.setText(String.format(getResources().getString(R.string.otp_verification_text), email));
        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the last error, so an old message does not stay up while the user
                // types a new code.
                error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only gaining focus hides the error; losing focus leaves it as it is.
     */
    public void onOTPFocusChanged(boolean isFocused) {
        if (isFocused) {
            error.setVisibility(View.GONE);
        }
    }

    public void setBackClick() {
        finish();
    }

    public void onSubmitClicked() {
        // Whitespace counts as empty: "   " trims to length 0, so the otp_empty message shows and
        // no request is sent.
        if (otp.getText() == null || otp.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.otp_empty));
        } else {
            otp.clearFocus();
            // The trimmed code is sent, so " 1234 " goes out as "1234".
            VerifyOTP(otp.getText().toString().trim());
        }
    }

    public void onResendClicked() {
        SendOTP();
    }

    /**
     * Checks the connection, then posts {"emailId", "otp"} as JSON and handles three outcomes: an
     * HTTP error or empty body, a reply without success, and a success with data.
     */
    private void VerifyOTP(String code) {
        // The offline check comes first, so the loader is never shown for a request that is never
        // made.
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
                jsonObject.put("otp", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // OkHttp's overload that takes a String first encodes the JSON as UTF-8 with the JSON
            // media type.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            // Retrofit on Android runs these callbacks on the main thread, so they can change
            // views directly.
            APIUtils.getAPIService().verify_otp_email(body).enqueue(new Callback<VerifyOTPResponse>() {
                @Override
                public void onResponse(@NonNull Call<VerifyOTPResponse> call, @NonNull Response<VerifyOTPResponse> response) {
                    // Hidden first so that every reply clears the loader, whatever the outcome.
                    loader.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        // Boolean.TRUE.equals treats a null success flag as a failure, so the
                        // server's message is shown instead.
                        if (Boolean.TRUE.equals(response.body().getSuccess()) && response.body().getData() != null) {
                            // ProfileUpdateActivity sends user_id as the profile id and pre-fills
                            // the e-mail from prefs.
                            if (response.body().getData().getId() != null)
                                Prefs.getPrefInstance().setValue(OTP.this, "user_id", response.body().getData().getId());
                            // A null id or token is not written, so any value already stored under
                            // that key stays.
                            if (response.body().getData().getToken() != null)
                                Prefs.getPrefInstance().setValue(OTP.this, "token", response.body().getData().getToken());
                            // If the server gives no e-mail, the address from the extra is stored
                            // instead.
                            Prefs.getPrefInstance().setValue(OTP.this, "email",
                                    response.body().getData().getEmailId() != null ? response.body().getData().getEmailId() : email);
                            startActivity(new Intent(OTP.this, ProfileUpdateActivity.class));
                            // Finishing takes this screen off the back stack, so back from the
                            // profile screen does not return here.
                            finish();
                        } else {
                            error.setVisibility(View.VISIBLE);
                            error.setText(serverMessage(response.body().getMessage()));
                        }
                    } else {
                        error.setVisibility(View.VISIBLE);
                        error.setText(getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<VerifyOTPResponse> call, @NonNull Throwable t) {
                    // A failed network call or unreadable reply opens a dialog rather than the
                    // label, and the dialog leaves the screen open.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    showMessageDialog(getResources().getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            showMessageDialog(getResources().getString(R.string.no_internet_connection), false);
        }
    }

    /**
     * Asks for a new code by posting only {"emailId"}. Any successful HTTP reply with a body shows
     * its message; the body's success flag is not checked here.
     */
    private void SendOTP() {
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().send_otp_email(body).enqueue(new Callback<SendOTPEmailResponse>() {
                @Override
                public void onResponse(@NonNull Call<SendOTPEmailResponse> call, @NonNull Response<SendOTPEmailResponse> response) {
                    loader.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        showMessageDialog(serverMessage(response.body().getMessage()), false);
                    } else {
                        showMessageDialog(getResources().getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SendOTPEmailResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    showMessageDialog(getResources().getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            showMessageDialog(getResources().getString(R.string.no_internet_connection), false);
        }
    }

    /**
     * A null or empty message falls back to the generic error. Any other message is parsed as
     * HTML, so "<b>Wrong</b> code" shows with "Wrong" in bold.
     */
    private CharSequence serverMessage(String message) {
        if (message == null || message.equals(""))
            return getResources().getString(R.string.something_went_wrong);
        return Html.fromHtml(message);
    }

    private void showMessageDialog(CharSequence message, boolean finishOnClose) {
        // A reply may come after back closed this screen; a dialog can no longer be shown on it then.
        if (isFinishing())
            return;
        View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
        // It cannot be cancelled, so back and taps outside do nothing and the button is the only
        // way out; that is where finishOnClose takes effect.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view)
                .show();
        // Making the window background clear lets only the rounded black container show.
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
        view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
        ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) view.findViewById(R.id.dialog_text)).setText(message);
        // The OK button is hidden and the cancel button becomes the one "OK" button.
        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
        ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
        ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            alertDialog.dismiss();
            // The dialog is dismissed before the screen is finished, so it does not stay attached
            // to a closing activity.
            if (finishOnClose)
                finish();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        // A tap outside the focused field hides the keyboard; the touch still goes on to super.
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            // Only UP and MOVE events on a focused EditText are checked, and web views are
            // skipped. The tap is turned from screen coordinates into the field's parent
            // coordinates. For example, with the field at screen x 100 and left 20, a tap at raw x
            // 50 gives 50 + 20 - 100 = -30, which is below 20, so the keyboard is hidden.
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        // The result of super is always returned, so the tap still reaches the view under it after
        // the keyboard closes.
        return super.dispatchTouchEvent(event);
    }
}
