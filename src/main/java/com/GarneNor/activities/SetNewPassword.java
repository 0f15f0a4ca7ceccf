/*
 * Lets a user finish a password reset. It reads an email address from the launching Intent, asks
 * for a one-time code and a new password typed twice, and posts them to the update-password
 * endpoint. ButterKnife binds the views and the click and focus handlers after setContentView.
 * init then prepares the loader, fills the prompt text and attaches listeners that hide the shared
 * error label whenever a field is edited. Submit validates the fields in a fixed order before
 * calling UpdatePassword, while Resend calls UserForgotPassword with the same email. Both requests
 * run through Retrofit with the loader showing and report their outcome in one custom
 * non-cancelable dialog layout; only a successful update opens another screen.
 */
package com.GarneNor.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.forgotpassword.ForgotPasswordResponse;
import com.GarneNor.data.models.updatepassword.UpdatePasswordResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects an "email" string extra. Without it, init shows a dialog whose only button closes the
 * screen.
 */
public class SetNewPassword extends AppCompatActivity {

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.text_container)
    LinearLayout textContainer;

    /**
     * init fills this with the otp_verification_text format string, with the email inserted into
     * it.
     */
    @BindView(R.id.otp_verification_text)
    TextView otpVerificationText;

    /**
     * The code typed here is sent untrimmed as the "otp" field, although the checks in
     * onSubmitClicked look at its trimmed text.
     */
    @BindView(R.id.otp)
    TextInputEditText otp;

    @BindView(R.id.otp_text)
    TextView otpText;

    /**
     * Must match the pattern checked in onSubmitClicked. Its full text is what UpdatePassword
     * sends as "password".
     */
    @BindView(R.id.new_password_input)
    TextInputEditText newPasswordInput;

    @BindView(R.id.confirm_password_input)
    TextInputEditText confirmPasswordInput;

    /**
     * A single inline message label shared by every validation check. Any edit in the three fields
     * hides it again, and so does focusing one of them.
     */
    @BindView(R.id.error)
    TextView error;

    /**
     * Shown while a request is pending and hidden again in every callback branch before the result
     * dialog appears.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;

    Handler handler;
    /**
     * Read from the Intent in init. It is used in the prompt text and as "emailId" in both
     * requests, and it may be null or empty when the extra is missing.
     */
    String email;

    /**
     * Triggers onResendClicked. Nothing here disables it while a request runs, so each tap
     * enqueues a new call.
     */
    @BindView(R.id.resend)
    AppCompatButton resend;

    @BindView(R.id.submit)
    Button submit;

    /**
     * The application's Google Analytics tracker. onResume sends a screen view through it.
     */
    private Tracker mTracker;

    /**
     * The checks form an else-if chain, so only the first failing one shows its message and
     * nothing is sent. The request goes out only when every check passes. Each null check on an
     * Editable comes before its toString call, so an absent Editable is reported with the same
     * message as blank text.
     */
    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        if (otp.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.otp_empty));
        } else if (otp.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.otp_empty));
        } else if (newPasswordInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.new_password_empty));
        } else if (newPasswordInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.new_password_empty));
        } else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$")
                .matcher(newPasswordInput.getText().toString().trim()).matches()) {
            // Reached when the trimmed new password fails the pattern. The lookaheads demand a
            // digit, an uppercase letter, a lowercase letter, one of @#$%^&+=! and no whitespace,
            // with at least four characters. For example, Abc1! passes, abc1! fails for lack of an
            // uppercase letter, and Ab1! passes at exactly four characters.
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.password_not_valid));
        } else if (confirmPasswordInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.confirm_password_empty));
        } else if (confirmPasswordInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.confirm_password_empty));
        } else if (newPasswordInput.getText().length() != confirmPasswordInput.getText().length()) {
                // Reached when the raw, untrimmed lengths differ. For example, "Abc1!" against
                // "Abc1! " (5 against 6 characters) lands here, even though the trimmed comparison
                // below would find them equal. Equal lengths fall through to that comparison.
                error.setVisibility(View.VISIBLE);
                error.setText(getResources().getString(R.string.confirm_password_not_valid));
        } else if (!confirmPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim())) {
            // Same length but different trimmed text, e.g. Abc1! against Abc2!.
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.confirm_password_not_valid));
        } else {
            otp.clearFocus();
            newPasswordInput.clearFocus();
            confirmPasswordInput.clearFocus();
            // Passes the raw field text, so any surrounding spaces that the checks above ignored
            // are part of the request.
            UpdatePassword(newPasswordInput.getText().toString(), otp.getText().toString());
        }
    }

    /**
     * Sends the stored email to the forgot-password endpoint again. The code and password fields
     * are neither validated nor cleared.
     */
    @OnClick(R.id.resend)
    public void onResendClicked() {
        UserForgotPassword();
    }

    /**
     * Gaining focus hides the error, while losing focus leaves it as it is, so a message set by
     * submit stays until the user returns to a field.
     */
    @OnFocusChange(R.id.otp)
    public void onOTPFocusChanged(boolean isFocused) {
        if (isFocused) {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as for the code field.
     */
    @OnFocusChange(R.id.new_password_input)
    public void onNewPasswordInputFocusChanged(boolean isFocused) {
        if (isFocused) {
            error.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as for the code field.
     */
    @OnFocusChange(R.id.confirm_password_input)
    public void onConfirmPasswordInputFocusChanged(boolean isFocused) {
        if (isFocused) {
            error.setVisibility(View.GONE);
        }
    }
    
    /**
     * Wraps the base context before any view is inflated, so inflation in this activity passes
     * through ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Order matters here. ButterKnife.bind needs the layout inflated by setContentView, and init
     * reads the bound fields, so init must follow bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);

        // Obtain the shared Tracker instance.
        mTracker = GarneNor.getDefaultTracker();

        ButterKnife.bind(this);
        // Clears the translucent-status flag, because setStatusBarColor has no visible effect
        // while that flag is set. The transparent color set on the next line depends on this call.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        init();
    }

    /**
     * Reports a screen view on every resume, so coming back from another screen or from the
     * background counts again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - New Password");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * If a request is still pending when this finishes the screen, its callback returns early
     * through the isFinishing check.
     */
    @OnClick(R.id.back)
    void setBackClick() {
        finish();
    }

    /**
     * Called once from onCreate after binding. It tints the loader black, checks the email extra,
     * resets the loader and error label, puts the email into the prompt and attaches the text
     * watchers.
     */
    private void init() {
        // Both branches apply the black color filter. On Lollipop and later the tint list and tint
        // mode are set as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            loader.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            loader.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        } else {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }
        email = getIntent().getStringExtra("email");
        // A missing or empty extra leaves no address to send. The dialog cannot be cancelled, and
        // its only visible button dismisses it and closes the screen; the rest of init still runs
        // meanwhile.
        if (email == null || email.equals("")) {
            View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(view)
                    .show();
            // Making the dialog window's own background transparent leaves only the rounded
            // container drawable visible.
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
            // The layout has two buttons. Like every dialog in this class, this one hides
            // dialog_ok and relabels dialog_cancel as the OK button.
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            // The dialog is dismissed before finish, so no dialog window stays attached to a
            // finished activity.
            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                alertDialog.dismiss();
                finish();
            });
        }
        // Starts hidden. The request methods show it while a call is pending.
        loader.setVisibility(View.GONE);
        handler = new Handler();
        error.setVisibility(View.GONE);
        otpVerificationText.setText(String.format(getResources().getString(R.string.otp_verification_text), email));
        // Any change to the code text hides the error, so a stale message disappears as soon as
        // the user starts correcting input.
        otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same behaviour for the confirmation field.
        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same behaviour for the new-password field.
        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does a read-modify-write of the window's flag word. When on is true the bits are ORed in,
     * otherwise they are masked out, and all other flags stay untouched. For example, flags 0b1010
     * with bits 0b0010 become 0b1000 when off and stay 0b1010 when on. setAttributes is what
     * pushes the change to the window.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Hides the soft keyboard when a finger lifts or moves outside the focused EditText. The event
     * is passed to super in every case, so the touched view still handles it and focus is not
     * changed here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            // Converts the raw screen position into the coordinate space of the view's parent, so
            // it can be compared with getLeft to getBottom. Example: a view at screen x 100 with
            // left 20 and a touch at raw x 50 give x = 50 + 20 - 100 = -30. That is left of 20, so
            // the keyboard is hidden.
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Posts a JSON object holding the email under "emailId" to the forgot-password endpoint and
     * shows the outcome in a dialog. With no connection nothing is sent and only the no-internet
     * dialog appears. A null email leaves the key out, because org.json's put with a null value
     * removes the mapping.
     */
    private void UserForgotPassword() {
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
            } catch (JSONException e) {
                // After this catch the method still builds and sends the request from whatever was
                // put.
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // The serialized JSON becomes the raw request body with an application/json content
            // type, so no form encoding is applied.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<ForgotPasswordResponse> forgotPasswordCall = APIUtils.getAPIService().user_forgot_password(body);
            // On Android, Retrofit delivers both callbacks on the main thread, which is why they
            // can touch views and show dialogs directly.
            forgotPasswordCall.enqueue(new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                    // Back may have closed this screen while the call ran; a dialog can no longer be
                    // shown on it then.
                    if (isFinishing())
                        return;
                    // The server's message is shown only for a 2xx response with a parsed body and
                    // a non-null status. Anything else shows the generic error.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null) {
                        if (response.body().getStatus()) {
                            // True status: the server's message is parsed as HTML so its markup
                            // renders. The button only closes the dialog, and the user stays here
                            // to enter the code.
                            loader.setVisibility(View.GONE);
                            View view = LayoutInflater.from(SetNewPassword.this).inflate(AppUtil.setLanguage(SetNewPassword.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(SetNewPassword.this)
                                    .setCancelable(false)
                                    .setView(view)
                                    .show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMsg()));
                            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                        } else {
                            // False status: the server's message is shown the same way, and
                            // nothing else changes.
                            loader.setVisibility(View.GONE);
                            View view = LayoutInflater.from(SetNewPassword.this).inflate(AppUtil.setLanguage(SetNewPassword.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(SetNewPassword.this)
                                    .setCancelable(false)
                                    .setView(view)
                                    .show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMsg()));
                            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                        }
                    } else {
                        // A non-2xx code, an empty body or a missing status all end here with the
                        // generic message.
                        loader.setVisibility(View.GONE);
                        View view = LayoutInflater.from(SetNewPassword.this).inflate(AppUtil.setLanguage(SetNewPassword.this, R.layout.simple_dialog_text_button), null);
                        AlertDialog alertDialog = new AlertDialog.Builder(SetNewPassword.this)
                                .setCancelable(false)
                                .setView(view)
                                .show();
                        if (alertDialog.getWindow() != null)
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                        ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                        ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                        ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                        ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                    }
                }

                // Retrofit calls this for transport errors and for bodies that cannot be
                // converted. It logs the throwable and shows the generic message.
                @Override
                public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                    if (isFinishing())
                        return;
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    View view = LayoutInflater.from(SetNewPassword.this).inflate(AppUtil.setLanguage(SetNewPassword.this, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(SetNewPassword.this)
                            .setCancelable(false)
                            .setView(view)
                            .show();
                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                    ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                    ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                    ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                    ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                }
            });
        } else {
            // No connection means no request, so the loader was never shown and the dialog only
            // reports it.
            View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(view)
                    .show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
        }
    }

    /**
     * Posts emailId, password and otp as JSON to the update-password endpoint. Only a 2xx response
     * with a true status leads on: the button in its dialog opens Login and finishes this screen.
     * A false status shows the server's message and keeps the fields for another try, and errors
     * show the generic message.
     */
    private void UpdatePassword(String password, String otp) {
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
                jsonObject.put("password", password);
                jsonObject.put("otp", otp);
            } catch (JSONException e) {
                // As in the resend request, the call below is still made after this catch.
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<UpdatePasswordResponse> updatePasswordCall = APIUtils.getAPIService().user_updating_password(body);
            updatePasswordCall.enqueue(new Callback<UpdatePasswordResponse>() {
                @Override
                public void onResponse(Call<UpdatePasswordResponse> call, Response<UpdatePasswordResponse> response) {
                    // Same closing-screen guard as in the resend callback.
                    if (isFinishing())
                        return;
                    // The same three conditions as for resend decide between the server's message
                    // and the generic error.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null) {
                        if (response.body().getStatus()) {
                            // True status: the dialog's button is the only way on, since the
                            // dialog cannot be cancelled.
                            loader.setVisibility(View.GONE);
                            View view = LayoutInflater.from(SetNewPassword.this).inflate(AppUtil.setLanguage(SetNewPassword.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(SetNewPassword.this)
                                    .setCancelable(false)
                                    .setView(view)
                                    .show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMsg()));
                            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                alertDialog.dismiss();
                                // setFlags replaces the CLEAR_TOP flag added just before, so the
                                // Intent carries NEW_TASK together with CLEAR_TASK. That clears
                                // the existing task and makes Login its root, so Back cannot
                                // return to this screen.
                                startActivity(new Intent(SetNewPassword.this, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            });
                        } else {
                            // False status: the server's message is shown and the user can correct
                            // the code or password and submit again.
                            loader.setVisibility(View.GONE);
                            View view = LayoutInflater.from(SetNewPassword.this).inflate(AppUtil.setLanguage(SetNewPassword.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog alertDialog = new AlertDialog.Builder(SetNewPassword.this)
                                    .setCancelable(false)
                                    .setView(view)
                                    .show();
                            if (alertDialog.getWindow() != null)
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMsg()));
                            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                        }
                    } else {
                        // A non-2xx code, an empty body or a missing status all get the generic
                        // message.
                        loader.setVisibility(View.GONE);
                        View view = LayoutInflater.from(SetNewPassword.this).inflate(AppUtil.setLanguage(SetNewPassword.this, R.layout.simple_dialog_text_button), null);
                        AlertDialog alertDialog = new AlertDialog.Builder(SetNewPassword.this)
                                .setCancelable(false)
                                .setView(view)
                                .show();
                        if (alertDialog.getWindow() != null)
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                        ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                        ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                        ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                        ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(Call<UpdatePasswordResponse> call, Throwable t) {
                    // Guard against dialogs on a closing screen, as in onResponse.
                    if (isFinishing())
                        return;
                    // Transport or conversion failure: the throwable is logged and the generic
                    // message is shown.
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    View view = LayoutInflater.from(SetNewPassword.this).inflate(AppUtil.setLanguage(SetNewPassword.this, R.layout.simple_dialog_text_button), null);
                    AlertDialog alertDialog = new AlertDialog.Builder(SetNewPassword.this)
                            .setCancelable(false)
                            .setView(view)
                            .show();
                    if (alertDialog.getWindow() != null)
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                    ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                    ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                    ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                    ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
                }
            });
        } else {
            // No connection: nothing is sent, and the fields keep their text for a retry once a
            // connection exists.
            View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(view)
                    .show();
            if (alertDialog.getWindow() != null)
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
        }
    }
}
