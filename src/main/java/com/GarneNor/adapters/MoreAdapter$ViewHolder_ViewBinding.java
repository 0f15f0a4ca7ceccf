/*
 * Fills the two view fields of a MoreAdapter row holder from its inflated row view at
 * construction, and unbind releases them so the holder no longer keeps those views.
 */
package com.GarneNor.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.GarneNor.R;

public class MoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreAdapter.ViewHolder target;

  public MoreAdapter$ViewHolder_ViewBinding(MoreAdapter.ViewHolder target, View source) {
    this.target = target;

    target.listingTitle = Utils.findRequiredViewAsType(source, R.id.listing_title, "field 'listingTitle'", TextView.class);
    target.listingContainer = Utils.findRequiredViewAsType(source, R.id.listing_container, "field 'listingContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listingTitle = null;
    target.listingContainer = null;
  }
}
