/*
 * Wires the Login screen's views to its fields and handlers. The constructor looks up each view by
 * resource id under a root view and stores it in the matching Login field. Where a view needs one,
 * it also attaches a click or focus listener that forwards to a Login method. Views that get
 * listeners are also kept in private fields so unbind can detach those listeners later. unbind may
 * run once after construction: it nulls the Login fields, removes every listener it added and
 * drops its own references, and a second call throws.
 */
package com.GarneNor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the bound Login only between construction and unbind; a null target is how unbind
 * recognises that the bindings were already cleared.
 */
public class Login_ViewBinding implements Unbinder {
    private Login target;

    /**
     * Each view that received a listener is kept here as well as in Login's fields, because unbind
     * nulls those fields first and still needs to reach the views afterwards. Views with no
     * listener (containers, error texts, scroll view, loader) have no entry here.
     */
    private View signInTextViewRef;
    private View signUpTextViewRef;
    private View signInEmailInputViewRef;
    private View signInPasswordInputViewRef;
    private View forgotPasswordViewRef;
    private View signInFacebookViewRef;
    private View signInGoogleViewRef;
    private View signInViewRef;
    private View signUpFirstNameInputViewRef;
    private View signUpLastNameInputViewRef;
    private View signUpEmailInputViewRef;
    private View signUpDateInputViewRef;
    private View signUpPasswordInputViewRef;
    private View signUpFacebookViewRef;
    private View signUpGoogleViewRef;
    private View signUpViewRef;
    private View notAMemberViewRef;
    private View backViewRef;

    /**
     * Binds an activity by searching its whole window decor view, so every id below must already
     * exist in the inflated layout; if the content view is not yet set, the first required lookup
     * throws.
     */
    public Login_ViewBinding(Login target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils.findRequiredView call throws IllegalStateException if the id is absent under
     * source, and the message includes the description string. castView throws likewise if the
     * view is not of the requested class. A layout change therefore fails here, at bind time,
     * rather than as a null later.
     */
    public Login_ViewBinding(final Login target, View source) {
        this.target = target;

        // Reused for every view that needs both a field and a listener; its value is copied into
        // the matching ViewRef field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.sign_in_text, "field 'signInText' and method 'onSignInTextClicked'");
        target.signInText = Utils.castView(view, R.id.sign_in_text, "field 'signInText'", TextView.class);
        signInTextViewRef = view;
        // DebouncingOnClickListener ignores a click that arrives before it has been re-enabled on
        // the main thread after a previous click. A fast double tap on the sign-in text therefore
        // reaches onSignInTextClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignInTextClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_text, "field 'signUpText' and method 'onSignUpTextClicked'");
        target.signUpText = Utils.castView(view, R.id.sign_up_text, "field 'signUpText'", TextView.class);
        signUpTextViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpTextClicked();
            }
        });
        // Views that only need a field use findRequiredViewAsType, which does the lookup and cast
        // in one step, so nothing is kept for unbind.
        target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.sign_in_email_input, "field 'signInEmailInput' and method 'onSignInEmailInputFocusChanged'");
        target.signInEmailInput = Utils.castView(view, R.id.sign_in_email_input, "field 'signInEmailInput'", TextInputEditText.class);
        signInEmailInputViewRef = view;
        // Focus changes are not debounced: onSignInEmailInputFocusChanged is called with true when
        // the input gains focus and false when it loses it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSignInEmailInputFocusChanged(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_password_input, "field 'signInPasswordInput' and method 'onSignInPasswordInputFocusChanged'");
        target.signInPasswordInput = Utils.castView(view, R.id.sign_in_password_input, "field 'signInPasswordInput'", TextInputEditText.class);
        signInPasswordInputViewRef = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSignInPasswordInputFocusChanged(hasFocus);
            }
        });
        // Only a field, with no listener; Login is expected to show sign-in errors through it.
        target.signInError = Utils.findRequiredViewAsType(source, R.id.sign_in_error, "field 'signInError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPassword' and method 'onForgotPasswordClicked'");
        target.forgotPassword = Utils.castView(view, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
        forgotPasswordViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgotPasswordClicked();
            }
        });
        // The social sign-in images are cast to ImageView; the cast throws if the layout declares
        // a different view type for these ids.
        view = Utils.findRequiredView(source, R.id.sign_in_facebook, "field 'signInFacebook' and method 'onSignInFacebookClicked'");
        target.signInFacebook = Utils.castView(view, R.id.sign_in_facebook, "field 'signInFacebook'", ImageView.class);
        signInFacebookViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignInFacebookClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_google, "field 'signInGoogle' and method 'onSignInGoogleClicked'");
        target.signInGoogle = Utils.castView(view, R.id.sign_in_google, "field 'signInGoogle'", ImageView.class);
        signInGoogleViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignInGoogleClicked();
            }
        });
        // Same find, cast, remember and listen sequence as above; the Button cast fails if sign_in
        // is declared as some other view class.
        view = Utils.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'onSignInClicked'");
        target.signIn = Utils.castView(view, R.id.sign_in, "field 'signIn'", Button.class);
        signInViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignInClicked();
            }
        });
        target.signInContainer = Utils.findRequiredViewAsType(source, R.id.sign_in_container, "field 'signInContainer'", LinearLayout.class);
        // The sign-up inputs follow the sign-in pattern: focus listeners only, each view kept in
        // its own ViewRef field.
        view = Utils.findRequiredView(source, R.id.sign_up_first_name_input, "field 'signUpFirstNameInput' and method 'onSignUpFirstNameInputFocusChanged'");
        target.signUpFirstNameInput = Utils.castView(view, R.id.sign_up_first_name_input, "field 'signUpFirstNameInput'", TextInputEditText.class);
        signUpFirstNameInputViewRef = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSignUpFirstNameInputFocusChanged(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_last_name_input, "field 'signUpLastNameInput' and method 'onSignUpLastNameInputFocusChanged'");
        target.signUpLastNameInput = Utils.castView(view, R.id.sign_up_last_name_input, "field 'signUpLastNameInput'", TextInputEditText.class);
        signUpLastNameInputViewRef = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSignUpLastNameInputFocusChanged(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_email_input, "field 'signUpEmailInput' and method 'onSignUpEmailInputFocusChanged'");
        target.signUpEmailInput = Utils.castView(view, R.id.sign_up_email_input, "field 'signUpEmailInput'", TextInputEditText.class);
        signUpEmailInputViewRef = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSignUpEmailInputFocusChanged(hasFocus);
            }
        });
        // The date input is the only view here with two listeners, a debounced click to
        // onSignUpDateInputClicked and a focus listener to onSignUpDateInputFocusChanged. unbind
        // must clear both of them.
        view = Utils.findRequiredView(source, R.id.sign_up_date_input, "field 'signUpDateInput', method 'onSignUpDateInputClicked', and method 'onSignUpDateInputFocusChanged'");
        target.signUpDateInput = Utils.castView(view, R.id.sign_up_date_input, "field 'signUpDateInput'", TextInputEditText.class);
        signUpDateInputViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpDateInputClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSignUpDateInputFocusChanged(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_password_input, "field 'signUpPasswordInput' and method 'onSignUpPasswordInputFocusChanged'");
        target.signUpPasswordInput = Utils.castView(view, R.id.sign_up_password_input, "field 'signUpPasswordInput'", TextInputEditText.class);
        signUpPasswordInputViewRef = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onSignUpPasswordInputFocusChanged(hasFocus);
            }
        });
        target.signUpError = Utils.findRequiredViewAsType(source, R.id.sign_up_error, "field 'signUpError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sign_up_facebook, "field 'signUpFacebook' and method 'onSignUpFacebookClicked'");
        target.signUpFacebook = Utils.castView(view, R.id.sign_up_facebook, "field 'signUpFacebook'", ImageView.class);
        signUpFacebookViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpFacebookClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_google, "field 'signUpGoogle' and method 'onSignUpGoogleClicked'");
        target.signUpGoogle = Utils.castView(view, R.id.sign_up_google, "field 'signUpGoogle'", ImageView.class);
        signUpGoogleViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpGoogleClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onSignUpClicked'");
        target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", Button.class);
        signUpViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpClicked();
            }
        });
        target.signUpContainer = Utils.findRequiredViewAsType(source, R.id.sign_up_container, "field 'signUpContainer'", LinearLayout.class);
        // scrollView and loader are only fields; Login drives them itself, and unbind only nulls
        // them.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
        // The not_a_member view is stored in notAMemberView but forwards clicks to
        // onRegistrationClicked, so the field and handler names do not match.
        view = Utils.findRequiredView(source, R.id.not_a_member, "field 'notAMemberView' and method 'onRegistrationClicked'");
        target.notAMemberView = Utils.castView(view, R.id.not_a_member, "field 'notAMemberView'", TextView.class);
        notAMemberViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegistrationClicked();
            }
        });
        // The layout id image_back binds to backView and calls setBackClick; search the layout for
        // image_back, not back.
        view = Utils.findRequiredView(source, R.id.image_back, "field 'backView' and method 'setBackClick'");
        target.backView = Utils.castView(view, R.id.image_back, "field 'backView'", ImageView.class);
        backViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before anything else, so a
        // second unbind call fails the null check and throws instead of touching Login again.
        Login target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field this binding set on Login; any Login code that reads these fields
        // after unbind sees null.
        target.signInText = null;
        target.signUpText = null;
        target.textContainer = null;
        target.signInEmailInput = null;
        target.signInPasswordInput = null;
        target.signInError = null;
        target.forgotPassword = null;
        target.signInFacebook = null;
        target.signInGoogle = null;
        target.signIn = null;
        target.signInContainer = null;
        target.signUpFirstNameInput = null;
        target.signUpLastNameInput = null;
        target.signUpEmailInput = null;
        target.signUpDateInput = null;
        target.signUpPasswordInput = null;
        target.signUpError = null;
        target.signUpFacebook = null;
        target.signUpGoogle = null;
        target.signUp = null;
        target.signUpContainer = null;
        target.scrollView = null;
        target.loader = null;
        target.notAMemberView = null;
        target.backView = null;

        // Each anonymous listener captured target, so removing it breaks the view's reference to
        // Login. The ViewRef fields are used here because the Login fields were just nulled. Each
        // removal must match the type of listener the constructor set: click for texts, images and
        // buttons, focus for text inputs.
        signInTextViewRef.setOnClickListener(null);
        signInTextViewRef = null;
        signUpTextViewRef.setOnClickListener(null);
        signUpTextViewRef = null;
        signInEmailInputViewRef.setOnFocusChangeListener(null);
        signInEmailInputViewRef = null;
        signInPasswordInputViewRef.setOnFocusChangeListener(null);
        signInPasswordInputViewRef = null;
        forgotPasswordViewRef.setOnClickListener(null);
        forgotPasswordViewRef = null;
        signInFacebookViewRef.setOnClickListener(null);
        signInFacebookViewRef = null;
        signInGoogleViewRef.setOnClickListener(null);
        signInGoogleViewRef = null;
        signInViewRef.setOnClickListener(null);
        signInViewRef = null;
        signUpFirstNameInputViewRef.setOnFocusChangeListener(null);
        signUpFirstNameInputViewRef = null;
        signUpLastNameInputViewRef.setOnFocusChangeListener(null);
        signUpLastNameInputViewRef = null;
        signUpEmailInputViewRef.setOnFocusChangeListener(null);
        signUpEmailInputViewRef = null;
        // Both listeners set on the date input are removed before its reference is dropped.
        signUpDateInputViewRef.setOnClickListener(null);
        signUpDateInputViewRef.setOnFocusChangeListener(null);
        signUpDateInputViewRef = null;
        signUpPasswordInputViewRef.setOnFocusChangeListener(null);
        signUpPasswordInputViewRef = null;
        signUpFacebookViewRef.setOnClickListener(null);
        signUpFacebookViewRef = null;
        signUpGoogleViewRef.setOnClickListener(null);
        signUpGoogleViewRef = null;
        signUpViewRef.setOnClickListener(null);
        signUpViewRef = null;

        // The not_a_member and image_back views are unbound last, matching the order in which the
        // constructor bound them.
        notAMemberViewRef.setOnClickListener(null);
        notAMemberViewRef = null;

        backViewRef.setOnClickListener(null);
        backViewRef = null;
    }
}
