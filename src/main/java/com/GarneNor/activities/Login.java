/*
 * Signs a user in or up with e-mail, Facebook or Google, using two panes on one screen, and each
 * pane shows errors in its own error text. E-mail input is validated in a fixed order before it is
 * sent as a JSON request body. A successful sign-in stores the session through storeUser and then
 * leaves through openNext. Social accounts go to check_user first: a known e-mail goes straight to
 * SignIn, an unknown one goes through RegisterUser and then SignIn with bodies built beforehand.
 * Google and Facebook both return through onActivityResult, split by RC_SIGN_IN, while network
 * failures and a missing connection show a modal dialog instead of an inline error.
 */
package com.GarneNor.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.signin.CheckUserResponse;
import com.GarneNor.data.models.signin.LoginUserResponse;
import com.GarneNor.data.models.signin.RegisterUserResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in and sign-up screen. E-mail sign-in stores the session and returns to the asset that
 * asked for it (extra access = "login" with pref asset_id set) or opens HomeScreen. E-mail sign-up
 * registers and goes on to OTP. Facebook and Google accounts sign in, or are registered first
 * when check_user does not know their e-mail.
 */
public class Login extends AppCompatActivity {
    /**
     * loginSource values sent with user_registering and user_signing_in.
     */
    private static final String SOURCE_FACEBOOK = "1";
    private static final String SOURCE_GOOGLE = "2";
    private static final String SOURCE_EMAIL = "3";
    /**
     * The request code that tells the Google sign-in result apart from the results
     * onActivityResult passes on to Facebook.
     */
    private static final int RC_SIGN_IN = 123;

    // Bound by Login_ViewBinding.
    TextView signInText;
    TextView signUpText;
    LinearLayout textContainer;
    TextInputEditText signInEmailInput;
    TextInputEditText signInPasswordInput;
    TextView signInError;
    TextView forgotPassword;
    ImageView signInFacebook;
    ImageView signInGoogle;
    Button signIn;
    LinearLayout signInContainer;
    TextInputEditText signUpFirstNameInput;
    TextInputEditText signUpLastNameInput;
    TextInputEditText signUpEmailInput;
    TextInputEditText signUpDateInput;
    TextInputEditText signUpPasswordInput;
    TextView signUpError;
    ImageView signUpFacebook;
    ImageView signUpGoogle;
    Button signUp;
    LinearLayout signUpContainer;
    ScrollView scrollView;
    ContentLoadingProgressBar loader;
    TextView notAMemberView;
    ImageView backView;

    /**
     * Created in init, before any Facebook login can register a callback on it. onActivityResult
     * feeds it every result that is not Google's.
     */
    CallbackManager facebookCallbackManager;
    /**
     * Built on the first Google tap and reused for every tap after it.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * The "access" extra, read once in init. It is null when the extra is absent, and openNext
     * compares it with "login".
     */
    private String access;
    private Tracker mTracker;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, as HomeScreen does, so inflation goes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mTracker = GarneNor.getDefaultTracker();
        // Must follow setContentView so that the views it binds exist.
        ButterKnife.bind(this);
        AppUtil.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        // The status bar is drawn transparent over the screen's own background.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void init() {
        // The loader is tinted black both with a colour filter on its drawable and with a tint
        // list.
        loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        loader.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
        loader.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        loader.setVisibility(View.GONE);
        access = getIntent().getStringExtra("access");
        // The manager must exist before facebookLogin registers its callback on it.
        facebookCallbackManager = CallbackManager.Factory.create();
        signInError.setVisibility(View.GONE);
        signUpError.setVisibility(View.GONE);
        // The date comes only from the picker.
        signUpDateInput.setKeyListener(null);
        signUpDateInput.setShowSoftInputOnFocus(false);
        // The screen always opens on the sign-in pane, whatever pane was shown before.
        showSignIn();
        // Editing any field hides the error of its pane.
        TextWatcher signInWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                signInError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        TextWatcher signUpWatcher = new TextWatcher() {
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
        };
        // One watcher is shared by both sign-in fields and another by all five sign-up fields, so
        // typing in any field clears only the error of its own pane.
        signInEmailInput.addTextChangedListener(signInWatcher);
        signInPasswordInput.addTextChangedListener(signInWatcher);
        signUpFirstNameInput.addTextChangedListener(signUpWatcher);
        signUpLastNameInput.addTextChangedListener(signUpWatcher);
        signUpEmailInput.addTextChangedListener(signUpWatcher);
        signUpDateInput.addTextChangedListener(signUpWatcher);
        signUpPasswordInput.addTextChangedListener(signUpWatcher);
    }

    /**
     * The chosen tab is selected at full alpha and the other is dimmed to half. The hidden pane's
     * error is cleared so it does not come back when the user switches over.
     */
    private void showSignIn() {
        signInContainer.setVisibility(View.VISIBLE);
        signUpContainer.setVisibility(View.GONE);
        signInText.setSelected(true);
        signUpText.setSelected(false);
        signInText.setAlpha(1f);
        signUpText.setAlpha(0.5f);
        signUpError.setVisibility(View.GONE);
    }

    private void showSignUp() {
        signInContainer.setVisibility(View.GONE);
        signUpContainer.setVisibility(View.VISIBLE);
        signInText.setSelected(false);
        signUpText.setSelected(true);
        signInText.setAlpha(0.5f);
        signUpText.setAlpha(1f);
        signInError.setVisibility(View.GONE);
    }

    public void onSignInTextClicked() {
        showSignIn();
    }

    public void onSignUpTextClicked() {
        showSignUp();
    }

    /**
     * Opens the same sign-up pane as the sign-up tab.
     */
    public void onRegistrationClicked() {
        showSignUp();
    }

    public void onForgotPasswordClicked() {
        startActivity(new Intent(this, ForgotPassword.class));
    }

    /**
     * Goes through onBackPressed, so this back button also drops the pending asset prefs.
     */
    public void setBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving without signing in drops the asset that was waiting for the sign-in.
        Prefs.getPrefInstance().remove(this, "asset_id");
        Prefs.getPrefInstance().remove(this, "asset_Type");
        super.onBackPressed();
    }

    /**
     * Focusing a field clears its pane's error, the same way typing does.
     */
    public void onSignInEmailInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signInError.setVisibility(View.GONE);
    }

    public void onSignInPasswordInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signInError.setVisibility(View.GONE);
    }

    public void onSignUpFirstNameInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signUpError.setVisibility(View.GONE);
    }

    public void onSignUpLastNameInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signUpError.setVisibility(View.GONE);
    }

    public void onSignUpEmailInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signUpError.setVisibility(View.GONE);
    }

    public void onSignUpPasswordInputFocusChanged(boolean hasFocus) {
        if (hasFocus)
            signUpError.setVisibility(View.GONE);
    }

    public void onSignUpDateInputFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            signUpError.setVisibility(View.GONE);
            // Reaching the field by focus opens the picker as a tap does.
            signUpDateInput.performClick();
        }
    }

    /**
     * The keyboard is hidden first. The picker opens on today's date and cannot go past it, so
     * future birth dates cannot be chosen.
     */
    public void onSignUpDateInputClicked() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.my_dialog_theme, (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // Calendar months start at 0. For example, picking 5 March 2001 arrives as monthOfYear
            // 2 and is written as "05.03.2001".
            signUpDateInput.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(calendar.getTime()));
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    public void onSignInClicked() {
        // The checks run in a fixed order: empty e-mail, then invalid e-mail, then empty password,
        // and only the first failure is shown. A value made only of spaces counts as empty.
        if (signInEmailInput.getText() == null || signInEmailInput.getText().toString().trim().length() == 0) {
            showError(signInError, getResources().getString(R.string.email_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(signInEmailInput.getText().toString().trim()).matches()) {
            showError(signInError, getResources().getString(R.string.email_not_valid));
        } else if (signInPasswordInput.getText() == null || signInPasswordInput.getText().toString().trim().length() == 0) {
            showError(signInError, getResources().getString(R.string.password_empty));
        } else {
            signInEmailInput.clearFocus();
            signInPasswordInput.clearFocus();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", signInEmailInput.getText().toString().trim());
                // The e-mail is sent trimmed, but the password is sent as typed and is trimmed
                // only for the emptiness check.
                jsonObject.put("password", signInPasswordInput.getText().toString());
                jsonObject.put("loginSource", SOURCE_EMAIL);
                jsonObject.put("deviceType", "2");
                // The fcm_id pref, or "" when it was never stored.
                jsonObject.put("deviceToken", Prefs.getPrefInstance().getValue(this, "fcm_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The account label passed here is what storeUser saves as login_account.
            SignIn(jsonObject, getResources().getString(R.string.login_account_email), signInError);
        }
    }

    /**
     * The same checks and order as ProfileUpdateActivity; the first failure is shown in
     * sign_up_error.
     */
    public void onSignUpClicked() {
        if (signUpFirstNameInput.getText() == null || signUpFirstNameInput.getText().toString().trim().length() == 0) {
            showError(signUpError, getResources().getString(R.string.first_name_empty));
        } else if (signUpLastNameInput.getText() == null || signUpLastNameInput.getText().toString().trim().length() == 0) {
            showError(signUpError, getResources().getString(R.string.last_name_empty));
        } else if (signUpEmailInput.getText() == null || signUpEmailInput.getText().toString().trim().length() == 0) {
            showError(signUpError, getResources().getString(R.string.email_empty));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(signUpEmailInput.getText().toString().trim()).matches()) {
            showError(signUpError, getResources().getString(R.string.email_not_valid));
        } else if (signUpDateInput.getText() == null || signUpDateInput.getText().toString().trim().length() == 0) {
            showError(signUpError, getResources().getString(R.string.date_of_birth_empty));
        } else if (signUpPasswordInput.getText() == null || signUpPasswordInput.getText().toString().trim().length() == 0) {
            showError(signUpError, getResources().getString(R.string.password_empty));
        } else if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$").matcher(signUpPasswordInput.getText().toString().trim()).matches()) {
            showError(signUpError, getResources().getString(R.string.password_not_valid));
        } else {
            // The picker writes "dd.MM.yyyy"; the API takes "yyyy-MM-dd".
            String date = "";
            // For example, "05.03.2001" becomes "2001-03-05". If parsing fails, date stays "" and
            // is sent empty.
            try {
                Date dateOfBirth = new SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(signUpDateInput.getText().toString());
                if (dateOfBirth != null)
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dateOfBirth);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Held in a local variable so the success lambda can pass it to OTP.
            String email = signUpEmailInput.getText().toString().trim();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
                jsonObject.put("password", signUpPasswordInput.getText().toString());
                jsonObject.put("firstName", signUpFirstNameInput.getText().toString().trim());
                jsonObject.put("lastName", signUpLastNameInput.getText().toString().trim());
                jsonObject.put("dateOfBirth", date);
                jsonObject.put("loginSource", SOURCE_EMAIL);
                jsonObject.put("deviceType", "2");
                jsonObject.put("deviceToken", Prefs.getPrefInstance().getValue(this, "fcm_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            signUpFirstNameInput.clearFocus();
            signUpLastNameInput.clearFocus();
            signUpEmailInput.clearFocus();
            signUpDateInput.clearFocus();
            signUpPasswordInput.clearFocus();
            // On success OTP opens with the e-mail. This screen is not finished, so it stays under
            // OTP.
            RegisterUser(jsonObject, signUpError, () -> startActivity(new Intent(Login.this, OTP.class).putExtra("email", email)));
        }
    }

    /**
     * The sign-in and sign-up Facebook buttons differ only in which pane's error view receives
     * failures.
     */
    public void onSignInFacebookClicked() {
        facebookLogin(signInError);
    }

    public void onSignUpFacebookClicked() {
        facebookLogin(signUpError);
    }

    public void onSignInGoogleClicked() {
        googleLogin();
    }

    /**
     * Both Google buttons do the same thing; the error pane is chosen later by visibleError.
     */
    public void onSignUpGoogleClicked() {
        googleLogin();
    }

    /**
     * The Facebook SDK opens its own login; its answer comes back through onActivityResult to the
     * callback registered here, which then reads the profile with a Graph "me" request.
     */
    private void facebookLogin(TextView errorView) {
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The callback gets a null object when the Graph request fails.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    if (object == null) {
                        showError(errorView, getResources().getString(R.string.something_went_wrong));
                    } else {
                        // optString returns "" for a missing field, so an account without an
                        // e-mail reaches SocialLogin's social_email_missing error.
                        SocialLogin(object.optString("email"), object.optString("first_name"), object.optString("last_name"),
                                SOURCE_FACEBOOK, getResources().getString(R.string.facebook_text), errorView);
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
                showError(errorView, getResources().getString(R.string.something_went_wrong));
            }
        });
        // Asks for the e-mail and public profile permissions that the "me" fields above depend on.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    private void googleLogin() {
        if (googleSignInClient == null) {
            // The options request the e-mail and profile, which SocialLogin reads as the e-mail,
            // given name and family name.
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestProfile()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        }
        startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The error goes to whichever pane is visible when the result arrives.
            TextView errorView = visibleError();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, so only a successful result
                // reaches the null check.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    SocialLogin(account.getEmail(), account.getGivenName(), account.getFamilyName(),
                            SOURCE_GOOGLE, getResources().getString(R.string.login_account_google), errorView);
                }
            } catch (ApiException e) {
                // A user cancel is silent; every other status code shows the generic error.
                if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    e.printStackTrace();
                    showError(errorView, getResources().getString(R.string.something_went_wrong));
                }
            }
        } else {
            // Every other request code is passed to the Facebook callback manager, which delivers
            // it to the callback registered in facebookLogin.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A known e-mail signs in with its loginSource; an unknown one is registered first.
     */
    private void SocialLogin(String email, String firstName, String lastName, String loginSource, String loginAccount, TextView errorView) {
        // A blank or missing e-mail stops here, because both requests below are keyed on it.
        if (email == null || email.trim().length() == 0) {
            showError(errorView, getResources().getString(R.string.social_email_missing));
            return;
        }
        // Both bodies are built up front so either path can use them. The sign-in body carries no
        // password, and null names are sent as "".
        JSONObject signInBody = new JSONObject();
        JSONObject registerBody = new JSONObject();
        try {
            signInBody.put("emailId", email);
            signInBody.put("loginSource", loginSource);
            signInBody.put("deviceType", "2");
            signInBody.put("deviceToken", Prefs.getPrefInstance().getValue(this, "fcm_id", ""));
            registerBody.put("emailId", email);
            registerBody.put("firstName", firstName == null ? "" : firstName);
            registerBody.put("lastName", lastName == null ? "" : lastName);
            registerBody.put("loginSource", loginSource);
            registerBody.put("deviceType", "2");
            registerBody.put("deviceToken", Prefs.getPrefInstance().getValue(this, "fcm_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("emailId", email);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // OkHttp's create(String, MediaType) sends the JSON text as an application/json body.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().check_user(body).enqueue(new Callback<CheckUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<CheckUserResponse> call, @NonNull Response<CheckUserResponse> response) {
                    loader.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        // A successful check means the e-mail is already known. Any other reply
                        // body leads to registration and then sign-in with the same sign-in body.
                        if (response.body().isSuccess()) {
                            SignIn(signInBody, loginAccount, errorView);
                        } else {
                            RegisterUser(registerBody, errorView, () -> SignIn(signInBody, loginAccount, errorView));
                        }
                    } else {
                        showError(errorView, getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CheckUserResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    // A network failure is shown in a dialog, not in the pane's error text.
                    showMessageDialog(getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            showMessageDialog(getResources().getString(R.string.no_internet_connection));
        }
    }

    private void SignIn(JSONObject jsonObject, String loginAccount, TextView errorView) {
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().user_signing_in(body).enqueue(new Callback<LoginUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<LoginUserResponse> call, @NonNull Response<LoginUserResponse> response) {
                    loader.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        // Success needs both success true and non-null data; a false flag shows
                        // the server's message in the pane.
                        if (Boolean.TRUE.equals(response.body().getSuccess()) && response.body().getData() != null) {
                            // The session is stored before leaving, so HomeScreen's onResume sees
                            // the logged-in state when it rebuilds the drawer and opens the
                            // pending asset.
                            storeUser(response.body(), loginAccount);
                            openNext();
                        } else {
                            showError(errorView, serverMessage(response.body().getMessage()));
                        }
                    } else {
                        showError(errorView, getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<LoginUserResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    showMessageDialog(getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            showMessageDialog(getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * onRegistered runs only when success is true. E-mail sign-up passes the OTP step, and social
     * login passes SignIn.
     */
    private void RegisterUser(JSONObject jsonObject, TextView errorView, Runnable onRegistered) {
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().user_registering(body).enqueue(new Callback<RegisterUserResponse>() {
                @Override
                public void onResponse(@NonNull Call<RegisterUserResponse> call, @NonNull Response<RegisterUserResponse> response) {
                    loader.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null) {
                        if (Boolean.TRUE.equals(response.body().getSuccess())) {
                            onRegistered.run();
                        } else {
                            showError(errorView, serverMessage(response.body().getMessage()));
                        }
                    } else {
                        showError(errorView, getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RegisterUserResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    showMessageDialog(getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            showMessageDialog(getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Writes the session the rest of the app reads: the token used by HeaderInterceptor once
     * login_access is logged_in, and the profile shown in the drawer and the profile screens.
     */
    private void storeUser(LoginUserResponse loginUserResponse, String loginAccount) {
        // Null fields are stored as "" through nonNull, so readers of these prefs never get null
        // from a sign-in.
        Prefs.getPrefInstance().setValue(this, "token", nonNull(loginUserResponse.getData().getToken()));
        Prefs.getPrefInstance().setValue(this, "user_id", nonNull(loginUserResponse.getData().getId()));
        Prefs.getPrefInstance().setValue(this, "email", nonNull(loginUserResponse.getData().getEmailId()));
        Prefs.getPrefInstance().setValue(this, "profile_image", nonNull(loginUserResponse.getData().getPicture()));
        storeProfile(this, nonNull(loginUserResponse.getData().getFirstName()), nonNull(loginUserResponse.getData().getLastName()),
                nonNull(loginUserResponse.getData().getDateOfBirth()), loginAccount);
    }

    /**
     * The names and date of birth, the kind of account (login_account) and login_access, as a
     * sign-in or a completed sign-up (ProfileUpdateActivity) stores them.
     */
    static void storeProfile(Context context, String firstName, String lastName, String dob, String loginAccount) {
        Prefs.getPrefInstance().setValue(context, "user_first_name", firstName);
        Prefs.getPrefInstance().setValue(context, "user_last_name", lastName);
        Prefs.getPrefInstance().setValue(context, "user_full_name", firstName + " " + lastName);
        Prefs.getPrefInstance().setValue(context, "user_name", firstName + " " + lastName);
        Prefs.getPrefInstance().setValue(context, "user_dob", dob);
        Prefs.getPrefInstance().setValue(context, "login_account", loginAccount);
        // The value matches what HomeScreen.isLoggedIn compares against, so after this call the
        // app treats the user as signed in.
        Prefs.getPrefInstance().setValue(context, "login_access", context.getResources().getString(R.string.logged_in));
    }

    /**
     * A sign-in asked for by an asset screen (access "login", asset_id set) goes back to that
     * screen, which is still under this one; any other opens HomeScreen as a new task.
     */
    private void openNext() {
        // Finishing returns to HomeScreen, whose onResume reopens the stored asset. A sign-in of
        // any other kind starts a new task, so back from HomeScreen cannot reach this screen.
        if ("login".equals(access) && !Prefs.getPrefInstance().getValue(this, "asset_id", "").equals("")) {
            finish();
        } else {
            startActivity(new Intent(this, HomeScreen.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    private TextView visibleError() {
        // The sign-up error is used only while its pane is visible; otherwise the sign-in error is
        // used.
        return signUpContainer.getVisibility() == View.VISIBLE ? signUpError : signInError;
    }

    /**
     * The error view is made visible before its text is set.
     */
    private void showError(TextView errorView, CharSequence message) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);
    }

    /**
     * A null or empty message falls back to the generic error; anything else is rendered as HTML.
     */
    private CharSequence serverMessage(String message) {
        if (message == null || message.equals(""))
            return getResources().getString(R.string.something_went_wrong);
        return Html.fromHtml(message);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private void showMessageDialog(CharSequence message) {
        // A reply may come after back closed this screen; a dialog can no longer be shown on it then.
        if (isFinishing())
            return;
        // Same dialog as HomeScreen's, but with white text on a black rounded background and a
        // white OK button.
        View view = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(view)
                .show();
        if (alertDialog.getWindow() != null)
            alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
        view.findViewById(R.id.container).setBackgroundResource(R.drawable.black_small_rounded_bg);
        ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) view.findViewById(R.id.dialog_text)).setText(message);
        view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.white_small_corner_bg);
        ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
        ((Button) view.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP and ACTION_MOVE are checked, and only while an EditText outside
        // android.webkit has focus.
        View v = getCurrentFocus();
        // A tap outside the focused field hides the keyboard; the touch still goes on to super.
        if (v != null &&
                (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                v instanceof EditText &&
                !v.getClass().getName().startsWith("android.webkit.")) {
            int[] scrcoords = new int[2];
            v.getLocationOnScreen(scrcoords);
            // The raw screen point is moved into the field's parent coordinates. For example, a
            // field at screen x 100 with left 40 turns a touch at raw x 90 into 30, which is left
            // of 40, so the keyboard is hidden.
            float x = event.getRawX() + v.getLeft() - scrcoords[0];
            float y = event.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
