/*
 * Binds the primary navigation layout into a PrimaryNavigationFragment: a ViewPager2 carousel, a
 * RecyclerView listing, a video PlayerView and the header controls. Clicks on the search and back
 * icons are routed to setSearchClick and setBackClick. The two clickable views are held here so
 * that unbind can detach their listeners after the fragment fields are nulled. unbind may run only
 * once per binding; a second call throws IllegalStateException.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class PrimaryNavigationFragment_ViewBinding implements Unbinder {
  private PrimaryNavigationFragment target;

  private View searchView;

  private View backView;

  /**
   * All lookups are required and type-checked. A missing id or a wrong view class throws at bind
   * time with the quoted field description.
   */
  public PrimaryNavigationFragment_ViewBinding(final PrimaryNavigationFragment target,
      View source) {
    this.target = target;

    View view;
    target.carousal = Utils.findRequiredViewAsType(source, R.id.carousal, "field 'carousal'", ViewPager2.class);
    target.listing = Utils.findRequiredViewAsType(source, R.id.listing, "field 'listing'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'setSearchClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    // The listener suppresses rapid repeat taps on search. It captures the final target, so unbind
    // has to remove it to let go of the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSearchClick();
      }
    });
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
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // The field name playerView and the layout id videoPlayer differ here.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    PrimaryNavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carousal = null;
    target.listing = null;
    target.scrollView = null;
    target.noDataFound = null;
    target.header = null;
    target.search = null;
    target.back = null;
    target.pageTitle = null;
    target.loader = null;
    target.playerView = null;

    // Removing the listeners drops the references these views hold to the fragment through the
    // anonymous listeners.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
