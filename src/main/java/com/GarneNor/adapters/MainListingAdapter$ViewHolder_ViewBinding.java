/*
 * Connects each view field of a MainListingAdapter.ViewHolder to a view in an inflated row, looked
 * up by id and checked by type, and later releases those references. The constructor fills all
 * nine fields from the source view. unbind sets them back to null and can succeed only once for
 * each binding object.
 */
package com.GarneNor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.GarneNor.R;

public class MainListingAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind knows which holder to clear; it becomes null after the first unbind.
     */
    private MainListingAdapter.ViewHolder target;

    @UiThread
    public MainListingAdapter$ViewHolder_ViewBinding(MainListingAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the inflated row or the view has a different
        // class. The quoted text names the field in that failure, so every row layout used with
        // this holder must contain all nine ids.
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
        MainListingAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
