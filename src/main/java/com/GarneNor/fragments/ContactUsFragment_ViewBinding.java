/*
 * Wires ContactUsFragment's bound fields and handlers to its inflated view. The constructor looks
 * up each required view by id, casts it to the field's type, stores it on the fragment and
 * attaches click or focus listeners that call the fragment's methods. A missing or wrongly typed
 * view makes the lookup throw with a message naming the field, so layout ids and fields must stay
 * in step. The views that received listeners are also kept here so that unbind can detach them and
 * clear every fragment field.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.material.textfield.TextInputEditText;

public class ContactUsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ContactUsFragment target;

  /**
   * Each of these six views is held only so that unbind can remove the listener set on it.
   */
  private View backView;

  private View emailInputView;

  private View userNameInputView;

  private View mobileInputView;

  private View userMessageInputView;

  private View submitView;

  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the first one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBackClick();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.email_input, "field 'emailInput' and method 'onEmailInputFocusChanged'");
    target.emailInput = Utils.castView(view, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    emailInputView = view;
    // Only the hasFocus flag is forwarded; the focused view is not passed to the fragment.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onEmailInputFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_input, "field 'userNameInput' and method 'onUsernameInputFocusChanged'");
    target.userNameInput = Utils.castView(view, R.id.user_name_input, "field 'userNameInput'", TextInputEditText.class);
    userNameInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onUsernameInputFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_input, "field 'mobileInput' and method 'onMobileInputFocusChanged'");
    target.mobileInput = Utils.castView(view, R.id.mobile_input, "field 'mobileInput'", TextInputEditText.class);
    mobileInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onMobileInputFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message_input, "field 'userMessageInput' and method 'onUserMessageInputFocusChanged'");
    target.userMessageInput = Utils.castView(view, R.id.user_message_input, "field 'userMessageInput'", TextInputEditText.class);
    userMessageInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onUserMessageInputFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'setSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // Submit uses the same debouncing, on top of the setClickable guard inside the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSubmit();
      }
    });
    // The error label gets no listener, so only the typed lookup is needed.
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the fragment no longer holds the old view tree once its views are
    // gone.
    target.scrollView = null;
    target.header = null;
    target.back = null;
    target.pageTitle = null;
    target.loader = null;
    target.emailInput = null;
    target.userNameInput = null;
    target.mobileInput = null;
    target.userMessageInput = null;
    target.submit = null;
    target.error = null;

    // Listeners are removed from the views themselves so the released views no longer call into
    // the fragment.
    backView.setOnClickListener(null);
    backView = null;
    emailInputView.setOnFocusChangeListener(null);
    emailInputView = null;
    userNameInputView.setOnFocusChangeListener(null);
    userNameInputView = null;
    mobileInputView.setOnFocusChangeListener(null);
    mobileInputView = null;
    userMessageInputView.setOnFocusChangeListener(null);
    userMessageInputView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
