/*
 * Connects the ForgotPassword activity's view fields to views in its layout, and routes focus
 * changes on the email input and clicks on the submit button to the activity's handlers. The
 * constructor looks up every view by resource id and throws if one is absent or of the wrong type.
 * unbind clears those fields and detaches both listeners, and it may run only once per binding.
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

public class ForgotPassword_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ForgotPassword target;

  /**
   * The views that carry listeners are kept here, so unbind can still remove the listeners after
   * the activity's fields are cleared.
   */
  private View emailInputView;

  private View submitView;

  public ForgotPassword_ViewBinding(ForgotPassword target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    View view;
    target.forgotPasswordText = Utils.findRequiredViewAsType(source, R.id.forgot_password_text, "field 'forgotPasswordText'", TextView.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", TextView.class);
    // The view is fetched untyped first, so one reference can be cast for the field and also
    // receive the focus listener.
    view = Utils.findRequiredView(source, R.id.email_input, "field 'emailInput' and method 'onEmailInputFocusChanged'");
    target.emailInput = Utils.castView(view, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    emailInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEmailInputFocusChanged(hasFocus);
      }
    });
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // The debouncing listener ignores further clicks until it re-enables on the next main-thread
    // pass, so a rapid double tap calls onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.imageview_back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgotPasswordText = null;
    target.textContainer = null;
    target.forgotPassword = null;
    target.emailInput = null;
    target.error = null;
    target.submit = null;
    target.container = null;
    target.scrollView = null;
    target.loader = null;
    target.back = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer reach it.
    emailInputView.setOnFocusChangeListener(null);
    emailInputView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
