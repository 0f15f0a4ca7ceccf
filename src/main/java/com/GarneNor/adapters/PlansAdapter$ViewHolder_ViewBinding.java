/*
 * Connects a plan row's five views to the fields of a PlansAdapter.ViewHolder and later
 * disconnects them. The constructor finds each view in the row by its id and casts it to the
 * field's type; ButterKnife's required lookup throws if an id is missing from the layout. unbind()
 * clears the fields and drops the holder, so it may run once per binding.
 */
package com.GarneNor.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.GarneNor.R;

public class PlansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlansAdapter.ViewHolder target;

  @UiThread
  public PlansAdapter$ViewHolder_ViewBinding(PlansAdapter.ViewHolder target, View source) {
    this.target = target;

    target.planPrice = Utils.findRequiredViewAsType(source, R.id.plan_price, "field 'planPrice'", TextView.class);
    target.planValidity = Utils.findRequiredViewAsType(source, R.id.plan_validity, "field 'planValidity'", TextView.class);
    target.rentAsset = Utils.findRequiredViewAsType(source, R.id.rent_asset, "field 'rentAsset'", Button.class);
    target.planContainer = Utils.findRequiredViewAsType(source, R.id.plan_container, "field 'planContainer'", LinearLayout.class);
    target.planCard = Utils.findRequiredViewAsType(source, R.id.plan_card, "field 'planCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlansAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planPrice = null;
    target.planValidity = null;
    target.rentAsset = null;
    target.planContainer = null;
    target.planCard = null;
  }
}
