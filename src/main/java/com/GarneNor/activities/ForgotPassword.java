/*
 * Drives a password-recovery screen where the user types an email that is checked locally and then
 * sent through two network calls in a row. A submit click blocks further taps and calls CheckUser.
 * That posts {"emailId": email} to check_user, and only when the server reports success does
 * UserForgotPassword post the same body to user_forgot_password. When that second call reports a
 * true status, the dialog's OK button opens SetNewPassword with the email as an extra. Every
 * outcome is shown in the same styled, non-cancelable dialog, and the inline error label clears
 * itself when the field is edited or gains focus.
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.forgotpassword.ForgotPasswordResponse;
import com.GarneNor.data.models.signin.CheckUserResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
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
 * Activity whose fields are filled by ButterKnife from activity_forgot_password, so none of the
 * view fields can be used before bind runs in onCreate.
 */
public class ForgotPassword extends AppCompatActivity {
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.email_input)
    TextInputEditText emailInput;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.forgot_password_text)
    TextView forgotPasswordText;
    @BindView(R.id.forgot_password)
    TextView forgotPassword;
    @BindView(R.id.imageview_back)
    ImageView back;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.text_container)
    LinearLayout textContainer;
    /**
     * Created in init on the thread that runs onCreate, so any work posted to it would run on the
     * main thread.
     */
    Handler handler;
    /**
     * Analytics tracker taken from the application in onCreate and used in onResume, which the
     * lifecycle always runs after onCreate.
     */
    private Tracker mTracker;

    /**
     * Wraps the base context with ViewPump so that every view this activity inflates passes
     * through ViewPump's interceptors before it is used.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: setContentView must come before bind, because ButterKnife looks the
        // views up in that layout, and bind must come before init, because init touches loader,
        // error, emailInput and back.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        mTracker = GarneNor.getDefaultTracker();
        ButterKnife.bind(this);
        // The translucent-status flag is cleared before a status bar color is set, because the
        // window ignores setStatusBarColor while that flag is on.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        init();

    }

    @Override
    protected void onResume() {
        // Sends a screen-view hit on every resume, so coming back from SetNewPassword counts as
        // another view, but showing a dialog does not, since a dialog does not pause the activity.
        super.onResume();
        mTracker.setScreenName("Screen - Forgot Password");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init() {
        // Both branches tint the indeterminate drawable black with a color filter; only on
        // Lollipop and later, where these methods exist, are the tint list and tint mode also set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            loader.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            loader.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        } else {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

        }
        // The loader and the error label start hidden and are shown only by a request or by a
        // failed validation.
        loader.setVisibility(View.GONE);
        handler = new Handler();
        error.setVisibility(View.GONE);
        // Only onTextChanged does anything: any edit hides the error, so a stale "empty" or "not
        // valid" message disappears as soon as the user starts correcting it.
        emailInput.addTextChangedListener(new TextWatcher() {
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
        // Back only finishes the activity, and a request already enqueued still calls back later,
        // which is why each callback checks isFinishing first.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Sets or clears the given bits in the window's layout flags and leaves every other bit alone.
     * For example, with on false and bits equal to FLAG_TRANSLUCENT_STATUS, flags & ~bits clears
     * just that one bit. setAttributes is the call that makes the window apply the changed
     * parameters.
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
     * Hides the soft keyboard when a touch moves or lifts outside the focused EditText, and then
     * always passes the event to super, so taps on buttons still work. Focused views whose class
     * name starts with android.webkit. are skipped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();

        if (v != null &&
                (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {

            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);

            // Turns the raw screen coordinates into the same frame as the view's left, top, right
            // and bottom. For example, with left 40, screen x 100 and rawX 90, x = 90 + 40 - 100 =
            // 30, which is below 40, so the touch counts as outside.
            final float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            final float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through the decor view's application window token, so the
                // call does not depend on which view holds focus.
                if (imm != null)
                    imm.hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only gaining focus clears the error; losing focus leaves whatever message is shown.
     */
    @OnFocusChange(R.id.email_input)
    public void onEmailInputFocusChanged(boolean focus) {
        if (focus)
            error.setVisibility(View.GONE);
    }

    /**
     * Checks run in order: a null Editable, then text that is blank after trimming (for example "
     * "), both giving email_empty, and then the email pattern, which is matched against the
     * untrimmed text, so "abc" gets email_not_valid. The first failure shows its message and
     * nothing is sent.
     */
    @OnClick(R.id.submit)
    public void onSubmitClicked() {
        if (emailInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.email_empty));

        } else {
            if (emailInput.getText().toString().trim().length() == 0) {
                error.setVisibility(View.VISIBLE);
                error.setText(getResources().getString(R.string.email_empty));
            } else {
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(emailInput.getText()).matches()) {
                    error.setVisibility(View.VISIBLE);
                    error.setText(getResources().getString(R.string.email_not_valid));
                } else {
                    // Submit stays unclickable until one of the request paths turns it back on,
                    // which blocks duplicate submissions while a call is running.
                    submit.setClickable(false);
                    // The untrimmed text is sent. Focus is cleared after the call is started, so
                    // the focus listener does not hide an error while the request runs.
                    CheckUser(emailInput.getText().toString());
                    emailInput.clearFocus();
                }
            }
        }
    }

    /**
     * First step of recovery. When offline it sends nothing, turns submit back on and shows
     * no_internet_connection without ever showing the loader. Otherwise it shows the loader and
     * enqueues check_user with a JSON body holding the email; Retrofit on Android delivers the
     * callbacks on the main thread, so they can touch views directly.
     */
    private void CheckUser(String email) {
        if (AppUtil.isInternetAvailable(ForgotPassword.this)) {
            loader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("emailId", email);

            } catch (JSONException e) {
                loader.setVisibility(View.GONE);

                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<CheckUserResponse> call = APIUtils.getAPIService().check_user(body);
            call.enqueue(new Callback<CheckUserResponse>() {
                @Override
                public void onResponse(Call<CheckUserResponse> call, Response<CheckUserResponse> response) {
                    // Back may have closed this screen while the call ran; a dialog can no longer be
                    // shown on it then.
                    if (isFinishing())
                        return;
                    // The server's isSuccess flag is read only when the HTTP status is 2xx and a
                    // body was parsed; any other response goes to the generic-error branch.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSuccess()) {
                            // On success the loader is hidden and the second request starts at
                            // once. Submit is left unclickable here, because UserForgotPassword
                            // turns it back on when its own call finishes.
                            loader.setVisibility(View.GONE);
                            UserForgotPassword(email);
                        } else {
                            // The server refused the email, so submit is turned back on and the
                            // server's message is shown, rendered as HTML.
                            submit.setClickable(true);

                            loader.setVisibility(View.GONE);

                            // The dialog layout id goes through AppUtil.setLanguage before
                            // inflation. setCancelable(false) means only the button inside can
                            // close the dialog, and the window background is made fully
                            // transparent so that only the container's rounded black background
                            // shows.
                            View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
                            if (dialog.getWindow() != null)
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                            // These styling calls run after show() but change the same inflated
                            // view objects, so the changes still appear in the open dialog.
                            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                            ((TextView) view.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                            // The OK button is hidden; the cancel button, relabeled with the ok
                            // string, is the only control and just closes the dialog.
                            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                        }
                    } else {
                        // The response was non-2xx or had no body, so submit is turned back on and
                        // a generic something_went_wrong dialog is shown, built the same way.
                        submit.setClickable(true);
                        loader.setVisibility(View.GONE);

                        View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
                        if (dialog.getWindow() != null)
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                        view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                        ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                        ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                        ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                        ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog.dismiss();
                        });

                    }
                }

                @Override
                public void onFailure(Call<CheckUserResponse> call, Throwable t) {
                    // A transport or parsing failure: once the finishing check passes, the trace
                    // is printed, the loader is hidden, submit is turned back on and the generic
                    // error dialog is shown.
                    if (isFinishing())
                        return;
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    submit.setClickable(true);
                    View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                    AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
                    if (dialog.getWindow() != null)
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                    view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                    ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                    ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                    ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                    ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                }
            });
        } else {
            // The offline branch shows no loader, so it only needs to turn submit back on before
            // showing the dialog.
            submit.setClickable(true);
            View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

    }

    /**
     * Second step, reached only after check_user reported success. It sends the same {"emailId":
     * email} body to user_forgot_password. When offline, which can happen if the connection drops
     * between the two calls, it turns submit back on, because CheckUser left it unclickable.
     */
    private void UserForgotPassword(String email) {
        if (AppUtil.isInternetAvailable(ForgotPassword.this)) {
            loader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("emailId", email);

            } catch (JSONException e) {
                loader.setVisibility(View.GONE);

                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            Call<ForgotPasswordResponse> call = APIUtils.getAPIService().user_forgot_password(body);
            call.enqueue(new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                    if (isFinishing())
                        return;
                    // Any response that reaches this point ends the sequence, so submit is turned
                    // back on once, before the branches, and not in each one.
                    submit.setClickable(true);

                    // getStatus can be null, so it is checked before it is unboxed in the next
                    // test. A 2xx response with a missing status is treated like a failed one.
                    if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null) {
                        // A true status shows the server's message, and its button is the only
                        // route to SetNewPassword.
                        if (response.body().getStatus()) {
                            loader.setVisibility(View.GONE);

                            View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
                            if (dialog.getWindow() != null)
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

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
                                dialog.dismiss();
                                // The email travels under the "email" extra. This activity is not
                                // finished, so Back from SetNewPassword returns here.
                                startActivity(new Intent(ForgotPassword.this, SetNewPassword.class).putExtra("email", email));
                            });
                        } else {
                            // A false status shows the server's message, rendered as HTML, and
                            // closing the dialog leaves the user on this screen to try again.
                            loader.setVisibility(View.GONE);

                            View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                            AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
                            if (dialog.getWindow() != null)
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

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
                                dialog.dismiss();
                            });
                        }
                    } else {
                        // The response was non-2xx, had no body or had no status, so the generic
                        // error is shown; submit was already turned back on above.
                        loader.setVisibility(View.GONE);

                        View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
                        if (dialog.getWindow() != null)
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                        view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                        ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                        ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                        ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                        ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                        ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog.dismiss();
                        });

                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                    // Unlike onResponse, this path turns submit back on itself, after the
                    // finishing check, and then shows the generic error dialog.
                    if (isFinishing())
                        return;
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    submit.setClickable(true);

                    View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
                    AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
                    if (dialog.getWindow() != null)
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);

                    view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
                    ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                    ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                    view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
                    ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                    ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                }
            });
        } else {
            // Offline at the second step: no request is sent, so submit is turned back on here and
            // no_internet_connection is shown.
            submit.setClickable(true);
            View view = LayoutInflater.from(ForgotPassword.this).inflate(AppUtil.setLanguage(ForgotPassword.this, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(ForgotPassword.this).setCancelable(false).setView(view).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) view.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }


}
