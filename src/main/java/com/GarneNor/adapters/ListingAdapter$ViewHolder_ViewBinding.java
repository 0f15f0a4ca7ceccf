/*
 * Looks up each view a ListingAdapter.ViewHolder needs in the inflated row by its id and stores it
 * in that holder's fields. unbind later nulls those fields so the holder no longer refers to the
 * row's views.
 */
package com.GarneNor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.GarneNor.R;

/**
 * target holds the bound holder until unbind. It also records whether the bindings are still live,
 * since unbind sets it to null.
 */
public class ListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListingAdapter.ViewHolder target;

  /**
   * Runs once when a holder is built. Each lookup throws if source has no view with that id or the
   * view is not of the given class, and the quoted field name goes into that error message.
   */
  public ListingAdapter$ViewHolder_ViewBinding(ListingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", ImageView.class);
    target.assetDelete = Utils.findRequiredViewAsType(source, R.id.asset_delete, "field 'assetDelete'", ImageView.class);
    target.assetOverflow = Utils.findRequiredViewAsType(source, R.id.asset_overflow, "field 'assetOverflow'", ImageView.class);
    target.assetTitle = Utils.findRequiredViewAsType(source, R.id.asset_title, "field 'assetTitle'", TextView.class);
    target.assetLive = Utils.findRequiredViewAsType(source, R.id.asset_live, "field 'assetLive'", TextView.class);
    target.assetDate = Utils.findRequiredViewAsType(source, R.id.asset_date, "field 'assetDate'", TextView.class);
    target.assetContainer = Utils.findRequiredViewAsType(source, R.id.asset_container, "field 'assetContainer'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parentView, "field 'parentView'", LinearLayout.class);
    target.assetRent = Utils.findRequiredViewAsType(source, R.id.asset_rent, "field 'assetRent'", TextView.class);
  }

  @Override
  public void unbind() {
    ListingAdapter.ViewHolder target = this.target;
    // The first call nulls target, so a second call throws. Unbind may therefore run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assetImage = null;
    target.assetDelete = null;
    target.assetOverflow = null;
    target.assetTitle = null;
    target.assetLive = null;
    target.assetDate = null;
    target.assetContainer = null;
    target.container = null;
    target.parentView = null;
    target.assetRent = null;
  }
}
