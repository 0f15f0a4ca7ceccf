/*
 * Connects an EditProfileFragment to its inflated layout: the constructor looks up every view by
 * id, casts it into the fragment's field, and attaches click or focus listeners that forward to
 * the fragment's handler methods. Views carrying listeners are also kept in this object's own
 * fields. unbind() runs once after the constructor; it nulls the fragment's fields, then detaches
 * and drops the listener views, and a second call throws.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binds EditProfileFragment's views from the inflated layout and wires its click and focus
 * handlers; unbind() clears both.
 */
public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a repeated call.
   */
  private EditProfileFragment target;

  /**
   * Views that carry listeners are kept here so unbind() can detach those listeners after the
   * fragment's fields are nulled.
   */
  private View backView;

  private View selectPictureView;

  private View firstNameInputView;

  private View lastNameInputView;

  private View emailInputView;

  private View dateInputView;

  private View saveProfileView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at bind time, and
   * the message names the field.
   */
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // Views without listeners need only the typed lookup; the string is the description used in
    // the error message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    // Views with handlers are found untyped first so the same View can be cast into the field and
    // also hold the listener; the description names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the main thread has
    // re-enabled it after a previous click, so a fast double tap calls setBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBackClick();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.profilePicture = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profilePicture'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.select_picture, "field 'selectPicture' and method 'onSelectPictureClicked'");
    target.selectPicture = Utils.castView(view, R.id.select_picture, "field 'selectPicture'", ImageView.class);
    selectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectPictureClicked();
      }
    });
    target.imageLoader = Utils.findRequiredViewAsType(source, R.id.image_loader, "field 'imageLoader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.first_name_input, "field 'firstNameInput' and method 'onFirstNameInputFocusChanged'");
    target.firstNameInput = Utils.castView(view, R.id.first_name_input, "field 'firstNameInput'", TextInputEditText.class);
    firstNameInputView = view;
    // Focus changes forward only the new hasFocus value; this handler receives no view.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFirstNameInputFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_name_input, "field 'lastNameInput' and method 'onLastNameInputFocusChanged'");
    target.lastNameInput = Utils.castView(view, R.id.last_name_input, "field 'lastNameInput'", TextInputEditText.class);
    lastNameInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onLastNameInputFocusChanged(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_input, "field 'emailInput' and method 'onEmailInputFocusChanged'");
    target.emailInput = Utils.castView(view, R.id.email_input, "field 'emailInput'", TextInputEditText.class);
    emailInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onEmailInputFocusChanged(hasFocus);
      }
    });
    // The date field gets both a click and a focus listener, and both handlers receive the view;
    // unbind() has to clear both.
    view = Utils.findRequiredView(source, R.id.date_input, "field 'dateInput', method 'onDateInputClicked', and method 'onDateInputFocusChanged'");
    target.dateInput = Utils.castView(view, R.id.date_input, "field 'dateInput'", TextInputEditText.class);
    dateInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateInputClicked(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onDateInputFocusChanged(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_profile, "field 'saveProfile' and method 'onSaveProfileClicked'");
    target.saveProfile = Utils.castView(view, R.id.save_profile, "field 'saveProfile'", Button.class);
    saveProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // Calling unbind() a second time throws here, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so code reading these fields after unbind() sees
    // null.
    target.header = null;
    target.pageTitle = null;
    target.back = null;
    target.loader = null;
    target.noDataFound = null;
    target.error = null;
    target.scrollView = null;
    target.frame = null;
    target.profilePicture = null;
    target.selectPicture = null;
    target.imageLoader = null;
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.emailInput = null;
    target.dateInput = null;
    target.saveProfile = null;

    // Listeners are removed because each one captures target.
    backView.setOnClickListener(null);
    backView = null;
    selectPictureView.setOnClickListener(null);
    selectPictureView = null;
    // Focus-listener views are cleared with setOnFocusChangeListener, matching how they were
    // attached; clearing a click listener instead would leave the focus one in place.
    firstNameInputView.setOnFocusChangeListener(null);
    firstNameInputView = null;
    lastNameInputView.setOnFocusChangeListener(null);
    lastNameInputView = null;
    emailInputView.setOnFocusChangeListener(null);
    emailInputView = null;
    // The date view is the only one with two listeners, so both are removed.
    dateInputView.setOnClickListener(null);
    dateInputView.setOnFocusChangeListener(null);
    dateInputView = null;
    saveProfileView.setOnClickListener(null);
    saveProfileView = null;
  }
}
