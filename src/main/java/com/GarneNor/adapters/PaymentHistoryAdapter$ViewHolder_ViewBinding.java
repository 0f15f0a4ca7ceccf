/*
 * Looks up the four views of a payment history row by id and stores them in a
 * PaymentHistoryAdapter.ViewHolder, then clears them again on unbind.
 */
package com.GarneNor.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.GarneNor.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class PaymentHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentHistoryAdapter.ViewHolder target;

  public PaymentHistoryAdapter$ViewHolder_ViewBinding(PaymentHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found there is of another
    // type; the quoted text names the field in that error.
    target.modifiedDate = Utils.findRequiredViewAsType(source, R.id.modified_date, "field 'modifiedDate'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.print_invoice = Utils.findRequiredViewAsType(source, R.id.print_invoice, "field 'print_invoice'", AppCompatButton.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifiedDate = null;
    target.title = null;
    target.print_invoice = null;
    target.rate = null;
  }
}
