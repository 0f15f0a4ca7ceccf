/*
 * Validates a current, new and confirm password typed into three fields and, when all pass, posts
 * them with the stored email as JSON through the API service's change_password call. A submit
 * click runs setSubmit, which either shows the first failing rule in the error view or disables
 * submit and calls changePassword, and every outcome of that call re-enables submit. On success
 * the fields are cleared and a dialog is shown whose button removes the stored session values,
 * opens Login in a fresh task and finishes the host. Focusing or editing any field hides the error
 * view, and the host must be a HomeScreen that implements BackManageInterface.
 */
package com.GarneNor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.Login;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.signin.CheckUserResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.Prefs;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {

    /**
     * Holds the fragment made by the latest newInstance call; it is null until newInstance first
     * runs and is replaced, not reused, on each later call.
     */
    private static ChangePasswordFragment instance;
    @BindView(R.id.sign_in_text)
    TextView signInText;
    @BindView(R.id.text_container)
    LinearLayout textContainer;
    @BindView(R.id.current_password_input)
    TextInputEditText currentPasswordInput;
    @BindView(R.id.new_password_input)
    TextInputEditText newPasswordInput;
    @BindView(R.id.confirm_password_input)
    TextInputEditText confirmPasswordInput;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.header)
    LinearLayout header;
    /**
     * Set in onViewCreated from getContext; setSubmit, changePassword and their callbacks all read
     * it, so none of them may run before the view has been created.
     */
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Assigned in onCreateView, which the lifecycle always runs before onResume, so onResume can
     * use it without a null check.
     */
    private Tracker mTracker;
    /**
     * Read from the "title" argument; when no arguments were set it stays null and the page title
     * is left unchanged.
     */
    private String title;

    /**
     * Hands back navigation to the host; backManageInterface is set in onAttach, which runs before
     * any view click can arrive.
     */
    @OnClick(R.id.back)
    void setBackClick() {
        backManageInterface.go_back();
    }

    private BackManageInterface backManageInterface;

    /**
     * Gaining focus hides a visible error and losing focus does nothing; the other two fields
     * repeat this, and the text watchers in onViewCreated also hide it on each edit.
     */
    @OnFocusChange(R.id.current_password_input)
    public void onCurrentPasswordInputFocusChanged(boolean focused) {
        if (focused) {
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.GONE);
            }
        }
    }

    @OnFocusChange(R.id.new_password_input)
    public void onNewPasswordInputFocusChanged(boolean focused) {
        if (focused) {
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.GONE);
            }
        }
    }

    @OnFocusChange(R.id.confirm_password_input)
    public void onConfirmPasswordInputFocusChanged(boolean focused) {
        if (focused) {
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one sets the error text, so an empty
     * current field reports current_password_empty even if the new password is also invalid. Every
     * comparison except the length test uses trimmed text.
     */
    @OnClick(R.id.submit)
    void setSubmit() {
        // getText() may return null for an EditText, so null and blank (only spaces) are both
        // reported as empty.
        if (currentPasswordInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.current_password_empty));
        } else if (currentPasswordInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.current_password_empty));
        } else if (newPasswordInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.new_password_empty));
        } else if (newPasswordInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.new_password_empty));
        } else if (Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$").matcher(newPasswordInput.getText().toString().trim()).matches() == false) {
            error.setVisibility(View.VISIBLE);
            error.setText(getResources().getString(R.string.password_not_valid));
        } else if (confirmPasswordInput.getText() == null) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.confirm_password_empty));
        } else if (confirmPasswordInput.getText().toString().trim().length() == 0) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.confirm_password_empty));
        } else if (currentPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim())) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.new_password_not_valid));
        } else if (newPasswordInput.getText().length() != confirmPasswordInput.getText().length()) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.confirm_password_not_valid));
        } else if (!confirmPasswordInput.getText().toString().trim().equals(newPasswordInput.getText().toString().trim())) {
            error.setVisibility(View.VISIBLE);
            error.setText(context.getResources().getString(R.string.confirm_password_not_valid));
        } else {
            // Submit stays unclickable until changePassword finishes: its offline branch and both
            // Retrofit callbacks each make it clickable again, which blocks a second request while
            // one is pending.
            submit.setClickable(false);

            error.setVisibility(View.GONE);
            changePassword();
        }
    }

    /**
     * Returns the fragment last created by newInstance, or null if none has been; it never creates
     * one itself.
     */
    public static synchronized ChangePasswordFragment getInstance() {
        return instance;
    }

    /**
     * Creates a new fragment on every call and records it for getInstance; no arguments are set
     * here, so the title stays unset unless the caller adds them.
     */
    public static synchronized ChangePasswordFragment newInstance() {

        instance = new ChangePasswordFragment();
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mTracker = GarneNor.getDefaultTracker();

        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first: every @BindView field used below is null until this call fills
        // it from the inflated view.
        ButterKnife.bind(this, view);

        context = getContext();
        fragmentManager = getParentFragmentManager();

        // API 21 and later also get a tint list and tint mode on the spinner; older versions only
        // get the color filter. Both paths tint it black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            loader.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            loader.setIndeterminateTintMode(android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // Both start hidden; changePassword shows the loader and each of its outcomes hides it
        // again.
        error.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);

        if (getArguments() != null) {
            title = getArguments().getString("title");
            pageTitle.setText(title);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            loader.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            loader.setIndeterminateTintMode(android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            loader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // Any text change, including the clearing done after a successful change, hides the error
        // view; beforeTextChanged and afterTextChanged do nothing.
        currentPasswordInput.addTextChangedListener(new TextWatcher() {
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
    }

    /**
     * Builds and sends the request only when AppUtil reports a connection; otherwise it re-enables
     * submit and shows a no-internet dialog without calling the API.
     */
    private void changePassword() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);

            JSONObject obj = new JSONObject();
            try {
                // The fields' Editable objects are put directly; when serialized, JSONObject
                // writes each one through toString(), so the text goes out as entered, without the
                // trimming applied during validation.
                obj.put("password", currentPasswordInput.getText());
                // The email saved in Prefs under "email" identifies the account; an empty string
                // is sent when none is stored.
                obj.put("emailId", Prefs.getPrefInstance().getValue(context, "email", ""));
                obj.put("newPassword", newPasswordInput.getText());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // RequestBody.create(String, MediaType) encodes the JSON text as UTF-8 and tags it
            // with the application/json content type.
            RequestBody req_body = RequestBody.create(obj.toString(), MediaType.parse("application/json"));

            Call<CheckUserResponse> changePasswordCall = APIUtils.getAPIService().change_password(req_body);
            // enqueue runs the call in the background; on Android, Retrofit delivers onResponse
            // and onFailure on the main thread, so the callbacks update views directly.
            changePasswordCall.enqueue(new Callback<CheckUserResponse>() {
                @Override
                public void onResponse(Call<CheckUserResponse> call, final Response<CheckUserResponse> response) {
                    submit.setClickable(true);

                    // A success flag in the body is needed as well: an HTTP success whose body
                    // reports isSuccess() false shows the server's message, while a non-2xx status
                    // or an empty body shows the generic error.
                    if ((response.isSuccessful()) && (response.body() != null)) {
                        if (response.body().isSuccess()) {
                            // requireNonNull turns a null Editable into an immediate
                            // NullPointerException instead of silently skipping the clear.
                            Objects.requireNonNull(currentPasswordInput.getText()).clear();
                            currentPasswordInput.clearFocus();
                            Objects.requireNonNull(newPasswordInput.getText()).clear();
                            newPasswordInput.clearFocus();
                            Objects.requireNonNull(confirmPasswordInput.getText()).clear();
                            confirmPasswordInput.clearFocus();

                            loader.setVisibility(View.GONE);

                            // The dialog is posted 100 ms later through a Handler on the current
                            // thread's Looper rather than shown at once.
                            new Handler().postDelayed(() -> {
                                View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                // Not cancelable, so the dialog closes only through the button
                                // wired below.
                                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
                                if (dialog.getWindow() != null) {
                                    // Zero alpha on the window background leaves only the inflated
                                    // layout's own background visible.
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                view.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                ((TextView) view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.password_changed));
                                view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                                ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
                                // dialog_ok is hidden and dialog_cancel, relabelled with
                                // R.string.ok, serves as the single button.
                                view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                                ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                                ((Button) view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    dialog.dismiss();

                                    // Removes these stored user and session keys, including the
                                    // email sent with this request and the token and key, before
                                    // Login is opened.
                                    Prefs.getPrefInstance().remove(context, "user_id");
                                    Prefs.getPrefInstance().remove(context, "user_name");
                                    Prefs.getPrefInstance().remove(context, "email");
                                    Prefs.getPrefInstance().remove(context, "user_full_name");
                                    Prefs.getPrefInstance().remove(context, "user_first_name");
                                    Prefs.getPrefInstance().remove(context, "user_last_name");
                                    Prefs.getPrefInstance().remove(context, "user_about");
                                    Prefs.getPrefInstance().remove(context, "user_gender");
                                    Prefs.getPrefInstance().remove(context, "profile_image");
                                    Prefs.getPrefInstance().remove(context, "phone_number");
                                    Prefs.getPrefInstance().remove(context, "user_dob");
                                    Prefs.getPrefInstance().remove(context, "login_access");
                                    Prefs.getPrefInstance().remove(context, "login_account");
                                    Prefs.getPrefInstance().remove(context, "token");
                                    Prefs.getPrefInstance().remove(context, "key");

                                    // dnt is first written as an empty string and then removed, so
                                    // the key ends up absent either way.
                                    Prefs.getPrefInstance().setValue(context, "dnt", "");
                                    Prefs.getPrefInstance().remove(context, "dnt");

                                    // setFlags replaces the CLEAR_TOP added just before, leaving
                                    // NEW_TASK and CLEAR_TASK, which start Login as the root of a
                                    // new task and drop the existing one; finishing depends on
                                    // context being the HomeScreen, as onAttach also requires.
                                    context.startActivity(new Intent(context, Login.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    ((HomeScreen) context).finish();
                                });
                            }, 100);
                        } else {
                            // A failure reported in the body keeps the entered text and only drops
                            // focus, then shows getMessage() in a snackbar on the scroll view.
                            newPasswordInput.clearFocus();
                            confirmPasswordInput.clearFocus();
                            currentPasswordInput.clearFocus();
                            loader.setVisibility(View.GONE);
                            AppUtil.show_Snackbar(context, scrollView, response.body().getMessage(), false);
                        }
                    } else {
                        loader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<CheckUserResponse> call, Throwable t) {
                    // Network or conversion errors end here; the same cleanup as an unsuccessful
                    // status runs, so submit becomes usable again.
                    t.printStackTrace();
                    submit.setClickable(true);
                    loader.setVisibility(View.GONE);
                    AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            submit.setClickable(true);
            loader.setVisibility(View.GONE);

            // Same single-button dialog as on success but with the no-internet text; here its
            // button only dismisses it.
            View view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            view.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) view.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) view.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            view.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) view.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            view.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) view.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) view.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sends a screen-view hit every time the fragment resumes, not only when it is first
        // shown.
        mTracker.setScreenName("Screen - Change Password");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast to HomeScreen sits outside the try, so a host of another type fails with the
        // cast's own ClassCastException; only a HomeScreen lacking BackManageInterface reaches the
        // rethrown exception with the message below.
        Activity activity = (HomeScreen) context;

        try {
            backManageInterface = (BackManageInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
