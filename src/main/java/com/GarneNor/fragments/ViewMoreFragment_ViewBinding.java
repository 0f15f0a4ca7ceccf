/*
 * Wires ViewMoreFragment's annotated fields to views found under the given root and sends clicks
 * on the back and search icons to setBackClick and setSearchClick. Lookups use the required-view
 * helpers, so a missing id or wrong view type stops binding at that field. unbind reverses all of
 * it in one pass and may run only once, after which the fragment's view fields are null.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.material.tabs.TabLayout;

public class ViewMoreFragment_ViewBinding implements Unbinder {
  private ViewMoreFragment target;

  /**
   * The back and search views are kept so that unbind can remove their click listeners.
   */
  private View backView;

  private View searchView;

  @UiThread
  public ViewMoreFragment_ViewBinding(final ViewMoreFragment target, View source) {
    this.target = target;

    View view;
    target.listing = Utils.findRequiredViewAsType(source, R.id.listing, "field 'listing'", RecyclerView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    // This one view serves both the field and the click method, so it is looked up once and then
    // cast to the field type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before calling
    // into the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackClick();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'setSearchClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchClick();
      }
    });
    target.listingClassification = Utils.findRequiredViewAsType(source, R.id.listing_classification, "field 'listingClassification'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMoreFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listing = null;
    target.noDataFound = null;
    target.header = null;
    target.back = null;
    target.pageTitle = null;
    target.loader = null;
    target.search = null;
    target.listingClassification = null;

    // Removing the listeners means the views no longer refer to the fragment through the anonymous
    // click handlers.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
