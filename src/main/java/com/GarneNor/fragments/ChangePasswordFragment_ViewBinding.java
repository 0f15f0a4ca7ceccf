/*
 * Connects the fragment's annotated fields and handlers to the views of its inflated layout. The
 * constructor looks up each id in source, casts the view to the field's type and stores it on
 * target; the three password inputs get focus listeners that forward to their focus-change
 * methods, and submit and back get debounced click listeners that call setSubmit and setBackClick.
 * unbind reverses all of this and may run only once per binding.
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

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already released.
     */
    private ChangePasswordFragment target;

    /**
     * Views that carry listeners are kept here so unbind can detach those listeners after the
     * target's fields have been nulled.
     */
    private View currentPasswordInputView;
    private View newPasswordInputView;
    private View confirmPasswordInputView;
    private View submitView;
    private View backView;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing from source or the view has another type, so a layout lacking any of these
        // ids fails at bind time rather than on first use.
        target.signInText = Utils.findRequiredViewAsType(source, R.id.sign_in_text, "field 'signInText'", TextView.class);
        target.textContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'textContainer'", LinearLayout.class);
        // The description names both the field and its handler, so a missing id reports both in
        // the exception message.
        View view = Utils.findRequiredView(source, R.id.current_password_input, "field 'currentPasswordInput' and method 'onCurrentPasswordInputFocusChanged'");
        target.currentPasswordInput = Utils.castView(view, R.id.current_password_input, "field 'currentPasswordInput'", TextInputEditText.class);
        currentPasswordInputView = view;
        // Forwards every focus change, gained or lost; the fragment's handler acts only when focus
        // is gained.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean hasFocus) {
                target.onCurrentPasswordInputFocusChanged(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_password_input, "field 'newPasswordInput' and method 'onNewPasswordInputFocusChanged'");
        target.newPasswordInput = Utils.castView(view, R.id.new_password_input, "field 'newPasswordInput'", TextInputEditText.class);
        newPasswordInputView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean hasFocus) {
                target.onNewPasswordInputFocusChanged(hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_password_input, "field 'confirmPasswordInput' and method 'onConfirmPasswordInputFocusChanged'");
        target.confirmPasswordInput = Utils.castView(view, R.id.confirm_password_input, "field 'confirmPasswordInput'", TextInputEditText.class);
        confirmPasswordInputView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean hasFocus) {
                target.onConfirmPasswordInputFocusChanged(hasFocus);
            }
        });
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'setSubmit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener ignores a click that arrives before its re-enable runs on the
        // main thread, so a quick double tap calls setSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSubmit();
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBackClick();
            }
        });
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signInText = null;
        target.textContainer = null;
        target.currentPasswordInput = null;
        target.newPasswordInput = null;
        target.confirmPasswordInput = null;
        target.error = null;
        target.submit = null;
        target.container = null;
        target.scrollView = null;
        target.loader = null;
        target.back = null;
        target.pageTitle = null;
        target.header = null;

        // Listeners are removed before the view references are dropped, so the views stop holding
        // handlers that point at the fragment.
        currentPasswordInputView.setOnFocusChangeListener(null);
        currentPasswordInputView = null;
        newPasswordInputView.setOnFocusChangeListener(null);
        newPasswordInputView = null;
        confirmPasswordInputView.setOnFocusChangeListener(null);
        confirmPasswordInputView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
