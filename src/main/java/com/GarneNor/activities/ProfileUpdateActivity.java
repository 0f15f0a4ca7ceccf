/*
 * Collects a first name, last name, email, birth date and new password on one form, checks them on
 * the device, and sends them as a profile update for the user id stored in preferences. onCreate
 * forces the Spanish locale and binds the views with ButterKnife. init then wires the input
 * listeners and starts a location lookup, whose country, region and city are kept in fields until
 * the update is sent. Pressing submit validates the fields in order, converts the picked date and
 * calls CheckUser, whose callback hands over to UpdateProfile. A successful update stores the
 * profile and restarts the task at HomeScreen; network and server failures are reported in one
 * non-cancelable dialog layout.
 */
package com.GarneNor.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.geolocation.LocationResponse;
import com.GarneNor.data.models.signin.CheckUserResponse;
import com.GarneNor.data.models.signin.RegisterUserResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State passes between the click handler and the network callbacks through fields. date holds the
 * converted birth date, and country, state and city hold the location result; UpdateProfile reads
 * all of them when it builds its request.
 */
public class ProfileUpdateActivity extends AppCompatActivity {
    /**
     * Indeterminate spinner. init hides it, the CheckUser and UpdateProfile requests show it, and
     * their response handlers hide it again when a flow ends in a dialog or a screen change.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.sign_in_text)
    TextView signInText;
    @BindView(R.id.sign_up_text)
    TextView signUpText;
    @BindView(R.id.text_container)
    LinearLayout textContainer;
    @BindView(R.id.sign_up_first_name_input)
    TextInputEditText signUpFirstNameInput;
    @BindView(R.id.sign_up_last_name_input)
    TextInputEditText signUpLastNameInput;
    @BindView(R.id.sign_up_email_input)
    TextInputEditText signUpEmailInput;
    @BindView(R.id.sign_up_date_input)
    TextInputEditText signUpDateInput;
    @BindView(R.id.sign_up_password_input)
    TextInputEditText signUpPasswordInput;
    @BindView(R.id.sign_up_container)
    LinearLayout signUpContainer;
    @BindView(R.id.sign_up)
    Button signUp;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * A single error label shared by all five fields. Validation writes the message for the first
     * rule that fails, and both the focus handlers and the text watchers hide it again.
     */
    @BindView(R.id.sign_up_error)
    TextView signUpError;
    @BindView(R.id.sign_up_facebook)
    ImageView signUpFacebook;
    @BindView(R.id.sign_up_google)
    ImageView signUpGoogle;
    /**
     * Set by onSignUpClicked before it calls CheckUser. The check callback reads it to choose
     * between going on to UpdateProfile and only showing the server's message.
     */
    boolean isFromSignUp = false;
    CallbackManager facebookCallbackManager;
    Handler handler;
    private GoogleSignInClient googleSignInClient;
    private int RC_SIGN_IN = 123;
    /**
     * Birth date in "yyyy-MM-dd" form, written by onSignUpClicked and sent by UpdateProfile. It
     * starts empty, and a date text that fails to parse leaves the previous value in place.
     */
    private String date = "";
    private boolean doubleBackToExitPressedOnce;
    /**
     * Filled, together with state and city, only when the callLocation response is successful and
     * carries data. Until then it is null, and UpdateProfile sends whatever is here at submit
     * time.
     */
    private String country;
    private String state;
    private String city;
    /**
     * Analytics tracker taken from the application object in onCreate. onResume uses it, so it
     * must be assigned before the first resume.
     */
    private Tracker mTracker;


    /**
     * Sets or clears the given bits in the window's layout flags and writes the attributes back;
     * all other bits are kept as they were. Example: flags 0x0C, bits 0x04 and on false give 0x0C
     * & ~0x04 = 0x08, while on true would give 0x0C | 0x04 = 0x0C.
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
     * Focusing the read-only date field also opens the picker through performClick, so moving
     * focus into it behaves the same as tapping it. Any error still on screen is hidden before the
     * dialog opens.
     */
    @OnFocusChange(R.id.sign_up_date_input)
    public void onSignUpDateInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (signUpError.getVisibility() == View.VISIBLE) {
                signUpError.setVisibility(View.GONE);

            }
            signUpDateInput.performClick();
        }
    }

    /**
     * Hides the shared error as soon as the email field takes focus, so an old message does not
     * stay up while the user corrects the entry. Losing focus does nothing.
     */
    @OnFocusChange(R.id.sign_up_email_input)
    public void onSignUpEmailInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (signUpError.getVisibility() == View.VISIBLE) {
                signUpError.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Same rule as the email field: gaining focus on the password field hides a visible error, and
     * losing focus is ignored.
     */
    @OnFocusChange(R.id.sign_up_password_input)
    public void onSignUpPasswordInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (signUpError.getVisibility() == View.VISIBLE) {
                signUpError.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Same focus rule for the first name field. Because every field has such a handler, moving to
     * any input clears the last validation message.
     */
    @OnFocusChange(R.id.sign_up_first_name_input)
    public void onSignUpFirstNameInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (signUpError.getVisibility() == View.VISIBLE) {
                signUpError.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Same focus rule for the last name field.
     */
    @OnFocusChange(R.id.sign_up_last_name_input)
    public void onSignUpLastNameInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (signUpError.getVisibility() == View.VISIBLE) {
                signUpError.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Hides the soft keyboard first, since the date field takes no typed input. It then opens a
     * date picker that starts on today and cannot go past today, so no future birth date can be
     * chosen. The chosen day is written to the field as "dd.MM.yyyy", the format onSignUpClicked
     * later parses.
     */
    @OnClick(R.id.sign_up_date_input)
    public void onSignUpDateInputClicked() {
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getSystemService(ProfileUpdateActivity.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.my_dialog_theme, (view, year, monthOfYear, dayOfMonth) -> {
            // A fresh Calendar keeps the current time of day; only year, month and day are
            // replaced. MONTH is zero-based both in the picker and in Calendar, so it is passed
            // through unchanged. Example: picking 5 March 1990 gives monthOfYear 2 and the text
            // "05.03.1990".
            Calendar calendarGregorian = Calendar.getInstance();
            calendarGregorian.set(Calendar.YEAR, year);
            calendarGregorian.set(Calendar.MONTH, monthOfYear);
            calendarGregorian.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
            // This local date is only the display text. The field of the same name is set later,
            // by onSignUpClicked, in the API's format.
            String date = simpleDateFormat.format(calendarGregorian.getTime());
            signUpDateInput.setText(date);

        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Checks the fields in a fixed order (first name, last name, email, birth date, password) and
     * stops at the first failure, putting its message in the shared label. Blank means empty after
     * trimming, so "   " counts as missing. Only when every check passes does it convert the date,
     * start CheckUser and drop focus from all fields.
     */
    @OnClick(R.id.sign_up)
    public void onSignUpClicked() {
        // CheckUser's callback reads this flag to decide whether to go on to UpdateProfile, so it
        // is set before any check and before the request starts.
        isFromSignUp = true;
        // getText can return null for an EditText, so each field is tested for null before its
        // trimmed length. Both cases show the same message.
        if (signUpFirstNameInput.getText() == null) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.first_name_empty));
        } else if (signUpFirstNameInput.getText().toString().trim().length() == 0) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.first_name_empty));
        } else if (signUpLastNameInput.getText() == null) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.last_name_empty));
        } else if (signUpLastNameInput.getText().toString().trim().length() == 0) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.last_name_empty));
        } else if (signUpEmailInput.getText() == null) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.email_empty));
        } else if (signUpEmailInput.getText().toString().trim().length() == 0) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.email_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(signUpEmailInput.getText()).matches()) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.email_not_valid));
        } else if (signUpDateInput.getText() == null) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.date_of_birth_empty));
        } else if (signUpDateInput.getText().toString().trim().length() == 0) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.date_of_birth_empty));
        } else if (signUpPasswordInput.getText() == null) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.password_empty));
        } else if (signUpPasswordInput.getText().toString().trim().length() == 0) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.password_empty));
        } else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$").matcher(signUpPasswordInput.getText().toString().trim()).matches()) {
            signUpError.setVisibility(View.VISIBLE);
            signUpError.setText(getResources().getString(R.string.password_not_valid));
        } else {
            try {
                // The date field holds the picker's "dd.MM.yyyy" text; the API expects "yyyy-MM-dd"
                Date date1 = new SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(signUpDateInput.getText().toString());
                // With the picker text "05.03.1990" this produces "1990-03-05". On a
                // ParseException the catch only logs, and the call below still goes ahead with
                // whatever the date field held before.
                if (date1 != null)
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date1.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // CheckUser takes the password before the names, while UpdateProfile takes the names
            // first. The callback reorders them, so keep both orders in mind when changing either
            // signature.
            CheckUser(signUpEmailInput.getText().toString(), signUpPasswordInput.getText().toString(), signUpLastNameInput.getText().toString(), signUpFirstNameInput.getText().toString(), date);
            // Focus is dropped from every field after the request starts. The focus handlers act
            // only on gaining focus, so this does not touch the error label.
            signUpFirstNameInput.clearFocus();
            signUpLastNameInput.clearFocus();
            signUpEmailInput.clearFocus();
            signUpDateInput.clearFocus();
            signUpPasswordInput.clearFocus();
        }
    }

    /**
     * Wraps the base context with ViewPump, so views inflated for this activity go through its
     * inflation interceptors. It has to happen here, before any layout is inflated.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default locale and the resource configuration are switched to Spanish before
        // setContentView. Strings and layouts resolved from here on come from the "es" resources,
        // whatever the device language is.
        Locale locale = new Locale("es");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());

        // ButterKnife.bind has to follow setContentView, because it looks the annotated views up
        // in the inflated layout. init has to follow both, since it uses those bound views.
        setContentView(R.layout.activity_update_password);
        mTracker = GarneNor.getDefaultTracker();
        ButterKnife.bind(this);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw under the status bar.
        // Clearing the translucent flag and setting a transparent color then leaves the bar
        // see-through over that content.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        init();
    }


    /**
     * Reports a screen view every time the screen comes to the foreground, so returning from
     * another app or dialog activity counts again, not only the first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sets up the loader, the error label, the date field and the label look, fills in the email
     * from preferences, and attaches a watcher to each input. It ends by starting the location
     * lookup. It relies on the views ButterKnife bound in onCreate.
     */
    private void init() {
        // On Lollipop and above the spinner gets a black tint list and tint mode as well as a
        // color filter; older versions get only the color filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            loader.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            loader.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        } else {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        }
        facebookCallbackManager = CallbackManager.Factory.create();
        loader.setVisibility(View.GONE);
        handler = new Handler();
        signUpError.setVisibility(View.GONE);
        // A null key listener makes the date field ignore typing, and with the soft keyboard off
        // on focus, the picker is the only way to fill it.
        signUpDateInput.setKeyListener(null);
        signUpDateInput.setShowSoftInputOnFocus(false);
        // The sign-in label is drawn selected and fully opaque, while the sign-up label is shown
        // unselected at half alpha.
        signInText.setSelected(true);
        signUpText.setSelected(false);
        signInText.setAlpha(1f);
        signUpText.setAlpha(0.5f);
        // Fills in the email stored under "email", or an empty string when nothing is stored. The
        // text watchers are attached after this line, so this setText does not trigger them.
        signUpEmailInput.setText(Prefs.getPrefInstance().getValue(getApplicationContext(), "email", ""));
        // Each watcher hides the shared error on any edit. The date watcher also fires when the
        // picker writes its text, so choosing a date clears an old message as well.
        signUpFirstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        signUpLastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        signUpEmailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        signUpDateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        signUpPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signUpError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The location lookup starts when the screen starts, so it can finish while the form is
        // being filled. UpdateProfile reads its fields without waiting for it.
        callLocation();
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View current = getCurrentFocus();
        // Only touch ends and moves are checked, and only while some view has focus; presses and
        // all other actions pass straight through.
        if (current != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE)) {
            if (current instanceof EditText) {
                // Focused views whose class name starts with android.webkit. are left alone, even
                // though they pass the EditText check.
                if (!current.getClass().getName().startsWith("android.webkit.")) {
                    int scrcoords[] = new int[2];
                    current.getLocationOnScreen(scrcoords);
                    // Turns the raw screen point into the focused view's parent coordinates, so it
                    // can be compared with getLeft, getRight, getTop and getBottom. Example: a
                    // view at screen x 100 with left 20, touched at raw x 90, gives x = 90 + 20 -
                    // 100 = 10. That is below 20, so the touch is outside and the keyboard is
                    // hidden.
                    float x = event.getRawX() + current.getLeft() - scrcoords[0];
                    float y = event.getRawY() + current.getTop() - scrcoords[1];
                    if (x < current.getLeft() || x > current.getRight() || y < current.getTop() || y > current.getBottom()) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                        }
                    }
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch, and the
        // tapped view still gets it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Removes the asset_id and asset_Type preference entries, then lets the default back handling
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        Prefs.getPrefInstance().remove(this, "asset_id");
        Prefs.getPrefInstance().remove(this, "asset_Type");
        super.onBackPressed();
    }


    /**
     * Sends only the email to the check_user endpoint and shows the loader while it waits. With
     * isFromSignUp set, the callback goes on to UpdateProfile whether the server reports success
     * or not, and leaves the loader on for it. A failed HTTP status, a missing body or a transport
     * error shows the generic error dialog instead. Without a connection no request is made, and a
     * no-internet dialog appears.
     */
    private void CheckUser(String email, String password, String last_name, String first_name, String date) {
        if (AppUtil.isInternetAvailable(ProfileUpdateActivity.this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
            } catch (JSONException e) {
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            // The JSON object is sent as its text with the application/json media type. The same
            // construction is used by the other request builders here.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().check_user(body).enqueue(new Callback<CheckUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<CheckUserResponse> call, @NonNull Response<CheckUserResponse> response) {
                    // Nothing is done once the activity is finishing. This keeps both the handoff
                    // to UpdateProfile and the dialogs off a screen that is closing.
                    if (isFinishing()) {
                        return;
                    }
                    // A non-2xx status or an empty body falls through to the generic error branch.
                    // Only a parsed body reaches the success-flag check.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The loader stays visible here because UpdateProfile shows it again
                            // and hides it when its own call ends.
                            if (isFromSignUp) {
                                UpdateProfile(first_name, last_name, email, date, password);

                            } else {
                                loader.setVisibility(View.GONE);
                                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog;
                                alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                        .setCancelable(false)
                                        .setView(dialogView)
                                        .show();
                                if (alertDialog.getWindow() != null) {
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                                dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                                ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                            }
                        } else {
                            if (isFromSignUp) {
                                // A false success flag from the check also leads to the update
                                // when isFromSignUp is set, so the outcome of the check does not
                                // stop the submit.
                                UpdateProfile(first_name, last_name, email, date, password);
                            } else {
                                loader.setVisibility(View.GONE);
                                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog;
                                alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                        .setCancelable(false)
                                        .setView(dialogView)
                                        .show();
                                if (alertDialog.getWindow() != null) {
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                                dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                                ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                            }
                        }
                    } else {
                        // HTTP error or empty body: the loader goes off and the shared dialog
                        // layout is shown as non-cancelable, so only its button can close it.
                        loader.setVisibility(View.GONE);
                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                        final AlertDialog alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();
                        // The dialog window's own background is made fully transparent, so only
                        // the rounded container drawable set next is visible.
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                        ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                        // The layout has two buttons. OK is hidden, and cancel is relabeled with
                        // the "ok" string and dismisses the dialog, leaving a single acknowledge
                        // button.
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CheckUserResponse> call, @NonNull Throwable t) {
                    // Transport failures, such as a lost connection or a timeout, arrive here.
                    // Like onResponse, it does nothing once the screen is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                            .setCancelable(false)
                            .setView(dialogView)
                            .show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                    ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                }
            });
        } else {
            // AppUtil.isInternetAvailable decides this before any request is built. With no
            // connection the loader is never shown, and only the no-internet dialog appears.
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Fetches a location record from the get_location endpoint once per screen start. It stores
     * country, region and city for UpdateProfile, with the region going into the field named
     * state. Every failure shows a dialog but leaves the three fields as they were, which is null
     * unless an earlier response filled them.
     */
    private void callLocation() {
        if (AppUtil.isInternetAvailable(ProfileUpdateActivity.this)) {
            APIUtils.getAPIService().get_location().enqueue(new Callback<LocationResponse>() {
                @Override
                public void onResponse(@NonNull Call<LocationResponse> call, @NonNull Response<LocationResponse> response) {
                    // Back may have closed this screen while the call ran; a dialog can no longer be
                    // shown on it then.
                    if (isFinishing()) {
                        return;
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // A successful reply without data counts as a failure. Its message is
                            // shown when it is non-empty, and the generic error text is shown
                            // otherwise.
                            if (response.body().getData() != null) {
                                country = response.body().getData().getCountry();
                                state = response.body().getData().getRegion();
                                city = response.body().getData().getCity();
                            } else {
                                loader.setVisibility(View.GONE);
                                @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog;
                                alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                        .setCancelable(false)
                                        .setView(dialogView)
                                        .show();
                                // Unlike the other dialogs in this screen, the location dialogs
                                // keep the layout's own colors and backgrounds and set only the
                                // text and the buttons.
                                if (alertDialog.getWindow() != null) {
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }
                                if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                                } else {
                                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                                }
                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                            }
                        } else {
                            // The server returned success false. Its message is rendered as HTML
                            // in the dialog, and the stored location stays unchanged.
                            loader.setVisibility(View.GONE);
                            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                            final AlertDialog alertDialog;
                            alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                    .setCancelable(false)
                                    .setView(dialogView)
                                    .show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                        }
                    } else {
                        // HTTP error or empty body: the generic error text is shown, and the
                        // location fields stay as they were.
                        loader.setVisibility(View.GONE);
                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                        final AlertDialog alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LocationResponse> call, @NonNull Throwable t) {
                    // Transport failure: after the finishing check, the stack trace is logged and
                    // the generic error dialog is shown.
                    if (isFinishing()) {
                        return;
                    }
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                            .setCancelable(false)
                            .setView(dialogView)
                            .show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                }
            });
        } else {
            // No connection at screen start: no lookup is sent, so country, state and city stay
            // null for any later update.
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    private void RegisterUser(String first_name, String last_name, String email, String date, String password) {
        if (AppUtil.isInternetAvailable(ProfileUpdateActivity.this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
                jsonObject.put("password", password);
                jsonObject.put("firstName", first_name);
                jsonObject.put("lastName", last_name);
                jsonObject.put("dateOfBirth", date);
                jsonObject.put("loginSource", "3");
                jsonObject.put("deviceType", "2");
                jsonObject.put("deviceToken", Prefs.getPrefInstance().getValue(this, "fcm_id", ""));

            } catch (JSONException e) {
                loader.setVisibility(View.GONE);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().user_registering(body).enqueue(new Callback<RegisterUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<RegisterUserResponse> call, @NonNull Response<RegisterUserResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            loader.setVisibility(View.GONE);
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ProfileUpdateActivity.this);
                            Bundle bundle = new Bundle();
                            bundle.putString("method", "SignUp");
                            mFirebaseAnalytics.logEvent("sign_up", bundle);

                            final AppEventsLogger logger = AppEventsLogger.newLogger(ProfileUpdateActivity.this);
                            Bundle params = new Bundle();
                            params.putString("Signup", "SignUp");
                            logger.logEvent("Sign_up", params);

                            startActivity(new Intent(ProfileUpdateActivity.this, com.GarneNor.activities.OTP.class).putExtra("email", email));
                        } else {
                            loader.setVisibility(View.GONE);
                            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                            final AlertDialog alertDialog;
                            alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                    .setCancelable(false)
                                    .setView(dialogView)
                                    .show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                        final AlertDialog alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
                        if (response.errorBody() != null) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(jsonObject1.getString("message")));
                            } catch (JSONException | IOException e) {
                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                                e.printStackTrace();
                            }
                        } else {
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        }
                        dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                        ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegisterUserResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                    final AlertDialog alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                            .setCancelable(false)
                            .setView(dialogView)
                            .show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
                    ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                }
            });
        } else {
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.black));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.white_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.white));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Sends the form values, the stored user id and the looked-up location to update_profile. On
     * success it stores the profile through Login.storeProfile and restarts the task at
     * HomeScreen. On a false success flag, an HTTP error or a transport failure, it hides the
     * loader and shows a dialog, unless the screen is already finishing.
     */
    private void UpdateProfile(String first_name, String last_name, String email, String date, String password) {
        if (AppUtil.isInternetAvailable(ProfileUpdateActivity.this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                // The user id comes from the "user_id" preference and defaults to empty. The new
                // password is sent under the resetPassword key.
                jsonObject.put("id", Prefs.getPrefInstance().getValue(getApplicationContext(), "user_id", ""));
                jsonObject.put("resetPassword", password);
                jsonObject.put("firstName", first_name);
                jsonObject.put("lastName", last_name);
                // These three values come from callLocation. org.json's put removes the key when
                // the value is null, so if the lookup has not filled them, the request is sent
                // without country, state and city.
                jsonObject.put("country", country);
                jsonObject.put("state", state);
                jsonObject.put("city", city);
                jsonObject.put("emailId", email);
                // dateOfBirth is the "yyyy-MM-dd" text made in onSignUpClicked, for example
                // "1990-03-05", or empty if no date was ever converted.
                jsonObject.put("dateOfBirth", date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().update_profile(body).enqueue(new Callback<CheckUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<CheckUserResponse> call, @NonNull Response<CheckUserResponse> response) {
                    // Only a 2xx status with a parsed body reaches the success check. Everything
                    // else takes the generic error branch below.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSuccess()) {
                            // The profile just sent and login_access are stored before
                            // navigating, as Login stores them at sign-in, so HomeScreen and
                            // later launches already see the user as logged in.
                            Login.storeProfile(ProfileUpdateActivity.this, first_name, last_name, date, getString(R.string.login_account_email));
                            loader.setVisibility(View.GONE);
                            // setFlags overwrites whatever addFlags set, so the intent ends with
                            // NEW_TASK and CLEAR_TASK. These start HomeScreen in a fresh task and
                            // remove this screen from back navigation.
                            startActivity(new Intent(getApplicationContext(), com.GarneNor.activities.HomeScreen.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // After finish, isFinishing returns true, so a location response still
                            // pending from callLocation is dropped by its own check.
                            finish();
                        } else {
                            loader.setVisibility(View.GONE);
                            // The loader is hidden before the finishing check, so it goes off even
                            // when no dialog follows.
                            if (isFinishing()) {
                                return;
                            }
                            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                            final AlertDialog alertDialog;
                            alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                    .setCancelable(false)
                                    .setView(dialogView)
                                    .show();
                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            // Update dialogs use the primary color for the message text and the
                            // accent border for the hidden OK button. The CheckUser dialogs are
                            // styled in black and white instead.
                            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.colorPrimary));
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(response.body().getMessage()));
                            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.black));
                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                        }
                    } else {
                        // HTTP error or empty body: after the finishing check, the same
                        // primary-colored dialog shows the generic error text.
                        loader.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);
                        if (isFinishing()) {
                            return;
                        }
                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                        final AlertDialog alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();
                        if (alertDialog.getWindow() != null) {
                            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.colorPrimary));
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                        dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                        ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.black));
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CheckUserResponse> call, @NonNull Throwable t) {
                    // Transport failure: nothing happens if the screen is finishing; otherwise the
                    // loader goes off, the generic error dialog appears, and the stack trace is
                    // logged last.
                    if (isFinishing()) {
                        return;
                    }
                    loader.setVisibility(View.GONE);
                    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(ProfileUpdateActivity.this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
                    final AlertDialog alertDialog;
                    alertDialog = new AlertDialog.Builder(ProfileUpdateActivity.this)
                            .setCancelable(false)
                            .setView(dialogView)
                            .show();
                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.colorPrimary));
                    ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.something_went_wrong));
                    dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                    ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.black));
                    dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
                    ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
                    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
                    t.printStackTrace();
                }
            });
        } else {
            // Without a connection nothing is sent, and the dialog, styled like the other update
            // dialogs, reports that there is no internet.
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(AppUtil.setLanguage(ProfileUpdateActivity.this, R.layout.simple_dialog_text_button), null);
            final AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.black));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }


}
