/*
 * Binds the OTP screen's views to fields on OTP and forwards events to OTP's handlers: focus
 * changes on the code input, and clicks on resend, submit and back. Listener-bearing views are
 * kept privately so unbind can detach them after nulling the OTP fields; unbind works once and
 * then throws.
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

public class OTP_ViewBinding implements Unbinder {
  private OTP target;

  private View otpInputViewRef;
  private View resendViewRef;
  private View submitViewRef;
  private View backViewRef;

  /**
   * Searches the window's decor view, so the layout must already be inflated; any missing id
   * throws at lookup.
   */
  public OTP_ViewBinding(OTP target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTP_ViewBinding(final OTP target, View source) {
    this.target = target;

    View view;
    target.otpText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'otpText'", TextView.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    target.otpVerificationText = Utils.findRequiredViewAsType(source, R.id.otp_verification_text, "field 'otpVerificationText'", TextView.class);
    // The otp input is both a field and a focus source, so its view is also kept in
    // otpInputViewRef for unbind.
    view = Utils.findRequiredView(source, R.id.otp, "field 'otp' and method 'onOTPFocusChanged'");
    target.otp = Utils.castView(view,R.id.otp, "field 'otp'", TextInputEditText.class);
    otpInputViewRef = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        target.onOTPFocusChanged(hasFocus);
      }
    });
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'onResendClicked'");
    // resend is cast to AppCompatButton and submit to Button; either cast throws if the layout
    // declares another type.
    target.resend = Utils.castView(view, R.id.resend, "field 'resend'", AppCompatButton.class);
    resendViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onResendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // The back view gets only a click listener and no OTP field, so backViewRef is the only
    // reference unbind has to detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'setBackClick'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a repeated call fail the null check and throw.
    OTP target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otpText = null;
    target.textContainer = null;
    target.otpVerificationText = null;
    target.otp = null;
    target.error = null;
    target.resend = null;
    target.submit = null;
    target.container = null;
    target.scrollView = null;
    target.loader = null;

    // Removing the listeners drops the views' references to the captured OTP target; the back view
    // needs this too, although unbind nulls no field for it.
    otpInputViewRef.setOnFocusChangeListener(null);
    otpInputViewRef = null;
    resendViewRef.setOnClickListener(null);
    resendViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
