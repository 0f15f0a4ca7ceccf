/*
 * Binds the views of a form with otp, new-password and confirm-password inputs to fields of
 * SetNewPassword and forwards their focus and click events to its methods. The constructor
 * resolves each id under the given root, casts the view, stores it in the activity and, for the
 * three inputs and three clickable views, attaches listeners that call the matching handler. The
 * one-argument form uses the window's decor view, so the content view must already be set.
 * unbind() nulls the activity fields, then detaches every listener through the kept ViewRef
 * references, and it is allowed only once per binding.
 */
package com.GarneNor.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.material.textfield.TextInputEditText;

public class SetNewPassword_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and a null value marks the binding as already cleared.
   */
  private SetNewPassword target;

  private View otpInputViewRef;

  private View newPasswordInputViewRef;

  private View confirmPasswordInputViewRef;

  private View resendViewRef;

  private View submitViewRef;

  /**
   * The back view has no matching activity field, so this reference is the only handle unbind()
   * has for removing its click listener.
   */
  private View backViewRef;

  public SetNewPassword_ViewBinding(SetNewPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPassword_ViewBinding(final SetNewPassword target, View source) {
    this.target = target;

    View view;
    target.otpText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otpText'", TextView.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    target.otpVerificationText = Utils.findRequiredViewAsType(source, R.id.otp_verification_text, "field 'otpVerificationText'", TextView.class);
    // Fetched as a plain View so it can be cast into the otp field and also carry the focus
    // listener, which calls onOTPFocusChanged with only the new focus state.
    view = Utils.findRequiredView(source, R.id.otp, "field 'otp' and method 'onOTPFocusChanged'");
    target.otp = Utils.castView(view, R.id.otp, "field 'otp'", TextInputEditText.class);
    otpInputViewRef = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onOTPFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_password_input, "field 'newPasswordInput' and method 'onNewPasswordInputFocusChanged'");
    target.newPasswordInput = Utils.castView(view, R.id.new_password_input, "field 'newPasswordInput'", TextInputEditText.class);
    newPasswordInputViewRef = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onNewPasswordInputFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password_input, "field 'confirmPasswordInput' and method 'onConfirmPasswordInputFocusChanged'");
    target.confirmPasswordInput = Utils.castView(view, R.id.confirm_password_input, "field 'confirmPasswordInput'", TextInputEditText.class);
    confirmPasswordInputViewRef = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onConfirmPasswordInputFocusChanged(hasFocus);
      }
    });
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'onResendClicked'");
    // resend is cast to AppCompatButton and submit to Button. The cast throws if the layout uses a
    // different view type for either id.
    target.resend = Utils.castView(view, R.id.resend, "field 'resend'", AppCompatButton.class);
    resendViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // This view is bound for its click only: the description names just the setBackClick method,
    // and the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'setBackClick'");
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
    SetNewPassword target = this.target;
    // A second call finds target already null and throws here, so it never tries to detach
    // listeners from views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpText = null;
    target.textContainer = null;
    target.otpVerificationText = null;
    target.otp = null;
    target.newPasswordInput = null;
    target.confirmPasswordInput = null;
    target.error = null;
    target.resend = null;
    target.submit = null;
    target.container = null;
    target.scrollView = null;
    target.loader = null;

    // Each listener holds the final target captured in the constructor. Removing it before its
    // reference is dropped keeps the views from retaining the activity.
    otpInputViewRef.setOnFocusChangeListener(null);
    otpInputViewRef = null;
    newPasswordInputViewRef.setOnFocusChangeListener(null);
    newPasswordInputViewRef = null;
    confirmPasswordInputViewRef.setOnFocusChangeListener(null);
    confirmPasswordInputViewRef = null;
    resendViewRef.setOnClickListener(null);
    resendViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
