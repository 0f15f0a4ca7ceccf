/*
 * Binds the views of a profile form layout to fields of ProfileUpdateActivity and routes their
 * events to its handler methods. The two-argument constructor looks up each view by resource id
 * under the given root, casts it to the field's type and, for the inputs and the sign-up button,
 * attaches focus or click listeners that call back into the activity. The one-argument form uses
 * the window's decor view as that root, so the content view must already be set. unbind() reverses
 * the binding: it nulls every bound field on the activity, then detaches the listeners through the
 * kept view references, and it may run only once per binding.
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

public class ProfileUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind() sets it to null, and that null is how a
   * second unbind() call is detected.
   */
  private ProfileUpdateActivity target;

  /**
   * Raw reference to a view that gets a listener, kept so unbind() can detach that listener after
   * the activity's own fields are nulled. The other ViewRef fields follow the same pattern.
   */
  private View signUpFirstNameInputViewRef;

  private View signUpLastNameInputViewRef;

  private View signUpEmailInputViewRef;

  private View signUpDateInputViewRef;

  private View signUpPasswordInputViewRef;

  private View signUpViewRef;

  public ProfileUpdateActivity_ViewBinding(ProfileUpdateActivity target) {
    // The decor view is the lookup root, so every required id must already be in the inflated
    // layout; if one is missing, the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileUpdateActivity_ViewBinding(final ProfileUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted description names the field in that error message.
    target.signInText = Utils.findRequiredViewAsType(source, R.id.sign_in_text, "field 'signInText'", TextView.class);
    target.signUpText = Utils.findRequiredViewAsType(source, R.id.sign_up_text, "field 'signUpText'", TextView.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    // The view is fetched as a plain View so the same reference can be cast into the field and
    // also carry the listener. The focus handler receives only hasFocus, not the view.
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
    // The date input gets two listeners, a debounced click handler and a focus handler, and
    // unbind() must remove both.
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
    target.signUpFacebook = Utils.findRequiredViewAsType(source, R.id.sign_up_facebook, "field 'signUpFacebook'", ImageView.class);
    target.signUpGoogle = Utils.findRequiredViewAsType(source, R.id.sign_up_google, "field 'signUpGoogle'", ImageView.class);
    // Sign-up clicks go through DebouncingOnClickListener, which filters out rapid repeated clicks
    // before it calls doClick.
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
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfileUpdateActivity target = this.target;
    // Reading and then clearing target first makes a second unbind() fail here, before it touches
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to its view hierarchy after
    // unbinding.
    target.signInText = null;
    target.signUpText = null;
    target.textContainer = null;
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

    // The anonymous listeners capture the final target, so they are detached here to drop the
    // views' references to the activity. The date input needs both its click and focus listeners
    // removed.
    signUpFirstNameInputViewRef.setOnFocusChangeListener(null);
    signUpFirstNameInputViewRef = null;
    signUpLastNameInputViewRef.setOnFocusChangeListener(null);
    signUpLastNameInputViewRef = null;
    signUpEmailInputViewRef.setOnFocusChangeListener(null);
    signUpEmailInputViewRef = null;
    signUpDateInputViewRef.setOnClickListener(null);
    signUpDateInputViewRef.setOnFocusChangeListener(null);
    signUpDateInputViewRef = null;
    signUpPasswordInputViewRef.setOnFocusChangeListener(null);
    signUpPasswordInputViewRef = null;
    signUpViewRef.setOnClickListener(null);
    signUpViewRef = null;
  }
}
