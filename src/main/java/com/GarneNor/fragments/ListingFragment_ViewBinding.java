/*
 * Fills ListingFragment's bound fields from the inflated view and sends clicks on the back view to
 * setBackClick, then clears all of them again in unbind. The constructor throws if any required id
 * is missing or has the wrong view type. unbind may run only once.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;

public class ListingFragment_ViewBinding implements Unbinder {
  private ListingFragment target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View backClickView;

  @UiThread
  public ListingFragment_ViewBinding(ListingFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.listing = Utils.findRequiredViewAsType(source, R.id.listing, "field 'listing'", RecyclerView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    // Found once and then cast, so the same view fills the back field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps calls go_back only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackClick();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.paymentHistoryContainer = Utils.findRequiredViewAsType(source, R.id.row_payment_history_container, "field 'paymentHistoryContainer'", LinearLayout.class);
    // Kept as a plain View because only its visibility is changed.
    target.divider = Utils.findRequiredView(source, R.id.view, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.listing = null;
    target.noDataFound = null;
    target.header = null;
    target.back = null;
    target.pageTitle = null;
    target.loader = null;
    target.paymentHistoryContainer = null;
    target.divider = null;

    // Removes the listener so the back view no longer calls into the fragment.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
