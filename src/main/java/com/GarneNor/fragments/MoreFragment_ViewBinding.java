/*
 * Binds six views of the more-screen layout into a MoreFragment and routes clicks on the back icon
 * to setBackClick. unbind clears the fields, detaches that listener, and throws if it is called a
 * second time.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View backView;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the view has a
   * different class, so layout errors surface at bind time.
   */
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    target.listing = Utils.findRequiredViewAsType(source, R.id.listing, "field 'listing'", RecyclerView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBackClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept separately so that unbind can still remove the listener after the fragment's back field
    // has been nulled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackClick();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail fast.
    this.target = null;

    target.listing = null;
    target.noDataFound = null;
    target.header = null;
    target.back = null;
    target.pageTitle = null;
    target.loader = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
