/*
 * Connects the nine view fields of a listing row holder to the views with matching ids inside a
 * row layout, and later sets them back to null. The constructor does all the lookups at once, and
 * unbind may run only once after it.
 */
package com.GarneNor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.GarneNor.R;

/**
 * Holds the target holder until unbind. A null target marks the bindings as already cleared.
 */
public class PageListingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PageListingAdapter.ViewHolder target;

  public PageListingAdapter$ViewHolder_ViewBinding(PageListingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the views under source for the id and casts the result to the given
    // class. A missing id or a wrong view type throws, and the quoted field name is used in that
    // error message.
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", ImageView.class);
    target.assetOverflow = Utils.findRequiredViewAsType(source, R.id.asset_overflow, "field 'assetOverflow'", ImageView.class);
    target.assetTitle = Utils.findRequiredViewAsType(source, R.id.asset_title, "field 'assetTitle'", TextView.class);
    target.assetLive = Utils.findRequiredViewAsType(source, R.id.asset_live, "field 'assetLive'", TextView.class);
    target.assetDate = Utils.findRequiredViewAsType(source, R.id.asset_date, "field 'assetDate'", TextView.class);
    target.assetContainer = Utils.findRequiredViewAsType(source, R.id.asset_container, "field 'assetContainer'", RelativeLayout.class);
    target.moreContainer = Utils.findRequiredViewAsType(source, R.id.more_container, "field 'moreContainer'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
    target.assetRent = Utils.findRequiredViewAsType(source, R.id.asset_rent, "field 'assetRent'", TextView.class);
  }

  @Override
  public void unbind() {
    PageListingAdapter.ViewHolder target = this.target;
    // A second call to unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the holder is released even while its fields are
    // being reset.
    this.target = null;

    target.assetImage = null;
    target.assetOverflow = null;
    target.assetTitle = null;
    target.assetLive = null;
    target.assetDate = null;
    target.assetContainer = null;
    target.moreContainer = null;
    target.container = null;
    target.assetRent = null;
  }
}
