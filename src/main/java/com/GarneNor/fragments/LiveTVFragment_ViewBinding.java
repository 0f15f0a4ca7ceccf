/*
 * Binds the views of the live TV detail layout into the fields of a LiveTVFragment, wires seven
 * clickable views to the fragment's handler methods, and releases all of it in unbind. The
 * constructor looks up each view by id in the given root view and writes it into the fragment.
 * Each clickable view is also kept in a field of this object so that unbind can detach its
 * listener. The constructor runs once per inflated view, and unbind must then run exactly once,
 * because a second call finds target cleared and throws.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;

public class LiveTVFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and cleared first in
   * unbind, which treats null here as the sign that the bindings are already gone.
   */
  private LiveTVFragment target;

  /**
   * These references to clickable views are held only so that unbind can remove their listeners.
   * The fragment's own fields are nulled separately, so they can't be used for that.
   */
  private View playAssetView;

  private View watchTrailerView;

  private View assetFacebookView;

  private View assetInstagramView;

  private View assetTwitterView;

  private View assetLinkedinView;

  private View backView;

  /**
   * Every lookup is required. If an id is missing from source, or the view found is not of the
   * declared class, the ButterKnife helper throws IllegalStateException with the quoted
   * description. A layout change that drops or retypes one of these views therefore fails here at
   * bind time, not later as a null or a cast error.
   */
  public LiveTVFragment_ViewBinding(final LiveTVFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view. The view is found once as a plain View,
    // cast into the fragment field, saved for unbind and given a listener.
    View view;
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", ImageView.class);
    target.assetOverflow = Utils.findRequiredViewAsType(source, R.id.asset_overflow, "field 'assetOverflow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_asset, "field 'playAsset' and method 'onPlayAssetClicked'");
    target.playAsset = Utils.castView(view, R.id.play_asset, "field 'playAsset'", ImageView.class);
    playAssetView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // onPlayAssetClicked. The anonymous class captures the final target parameter, not the field,
    // so it keeps calling the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayAssetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_trailer, "field 'watchTrailer' and method 'onTrailerClicked'");
    target.watchTrailer = Utils.castView(view, R.id.watch_trailer, "field 'watchTrailer'", Button.class);
    watchTrailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrailerClicked();
      }
    });
    target.assetImageContainer = Utils.findRequiredViewAsType(source, R.id.asset_image_container, "field 'assetImageContainer'", RelativeLayout.class);
    target.assetImageLayout = Utils.findRequiredViewAsType(source, R.id.asset_image_layout, "field 'assetImageLayout'", ConstraintLayout.class);
    target.assetTitle = Utils.findRequiredViewAsType(source, R.id.asset_title, "field 'assetTitle'", TextView.class);
    target.assetDate = Utils.findRequiredViewAsType(source, R.id.asset_date, "field 'assetDate'", TextView.class);
    // divider is bound as a plain View with no type check, so any view class under that id is
    // accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.assetGenre = Utils.findRequiredViewAsType(source, R.id.asset_genre, "field 'assetGenre'", TextView.class);
    target.genreDateContainer = Utils.findRequiredViewAsType(source, R.id.genre_date_container, "field 'genreDateContainer'", LinearLayout.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    target.descriptionImage = Utils.findRequiredViewAsType(source, R.id.description_image, "field 'descriptionImage'", ImageView.class);
    target.descriptionImageLayout = Utils.findRequiredViewAsType(source, R.id.description_image_layout, "field 'descriptionImageLayout'", ConstraintLayout.class);
    // The four social icons follow the same pattern as play and trailer. Each one is both a field
    // on the fragment and a click source routed to its own handler.
    view = Utils.findRequiredView(source, R.id.asset_facebook, "field 'assetFacebook' and method 'onAssetFacebookClicked'");
    target.assetFacebook = Utils.castView(view, R.id.asset_facebook, "field 'assetFacebook'", ImageView.class);
    assetFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssetFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_instagram, "field 'assetInstagram' and method 'onAssetInstagramClicked'");
    target.assetInstagram = Utils.castView(view, R.id.asset_instagram, "field 'assetInstagram'", ImageView.class);
    assetInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssetInstagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_twitter, "field 'assetTwitter' and method 'onAssetTwitterClicked'");
    target.assetTwitter = Utils.castView(view, R.id.asset_twitter, "field 'assetTwitter'", ImageView.class);
    assetTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssetTwitterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_linkedin, "field 'assetLinkedin' and method 'onAssetLinkedinClicked'");
    target.assetLinkedin = Utils.castView(view, R.id.asset_linkedin, "field 'assetLinkedin'", ImageView.class);
    assetLinkedinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssetLinkedinClicked();
      }
    });
    target.socialContainer = Utils.findRequiredViewAsType(source, R.id.social_container, "field 'socialContainer'", LinearLayout.class);
    target.directorInput = Utils.findRequiredViewAsType(source, R.id.director_input, "field 'directorInput'", TextView.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", LinearLayout.class);
    target.castInput = Utils.findRequiredViewAsType(source, R.id.cast_input, "field 'castInput'", TextView.class);
    target.cast = Utils.findRequiredViewAsType(source, R.id.cast, "field 'cast'", LinearLayout.class);
    target.castCrewContainer = Utils.findRequiredViewAsType(source, R.id.cast_crew_container, "field 'castCrewContainer'", LinearLayout.class);
    target.assetDescription = Utils.findRequiredViewAsType(source, R.id.asset_description, "field 'assetDescription'", TextView.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainer'", LinearLayout.class);
    // channelListing, dateListing and scheduleListing are three separate RecyclerViews. This
    // binder only attaches them; layout managers and adapters are left to the fragment.
    target.channelListing = Utils.findRequiredViewAsType(source, R.id.channel_listing, "field 'channelListing'", RecyclerView.class);
    target.noScheduleFound = Utils.findRequiredViewAsType(source, R.id.no_schedule_found, "field 'noScheduleFound'", TextView.class);
    target.scheduleLoader = Utils.findRequiredViewAsType(source, R.id.schedule_loader, "field 'scheduleLoader'", ContentLoadingProgressBar.class);
    target.dateListing = Utils.findRequiredViewAsType(source, R.id.date_listing, "field 'dateListing'", RecyclerView.class);
    target.scheduleListing = Utils.findRequiredViewAsType(source, R.id.schedule_listing, "field 'scheduleListing'", RecyclerView.class);
    target.scheduleContainer = Utils.findRequiredViewAsType(source, R.id.schedule_container, "field 'scheduleContainer'", LinearLayout.class);
    target.channelDataContainer = Utils.findRequiredViewAsType(source, R.id.channel_data_container, "field 'channelDataContainer'", RelativeLayout.class);
    target.tvScheduleContainer = Utils.findRequiredViewAsType(source, R.id.tv_schedule_container, "field 'tvScheduleContainer'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // back is the last clickable view, and its listener forwards to onBackClicked.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'detailsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveTVFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the view hierarchy be released once the fragment's view is
    // destroyed, even while the fragment instance lives on. After this, the fragment reads null
    // from any of these fields.
    target.noDataFound = null;
    target.assetImage = null;
    target.assetOverflow = null;
    target.playAsset = null;
    target.watchTrailer = null;
    target.assetImageContainer = null;
    target.assetImageLayout = null;
    target.assetTitle = null;
    target.assetDate = null;
    target.divider = null;
    target.assetGenre = null;
    target.genreDateContainer = null;
    target.descriptionText = null;
    target.descriptionImage = null;
    target.descriptionImageLayout = null;
    target.assetFacebook = null;
    target.assetInstagram = null;
    target.assetTwitter = null;
    target.assetLinkedin = null;
    target.socialContainer = null;
    target.directorInput = null;
    target.director = null;
    target.castInput = null;
    target.cast = null;
    target.castCrewContainer = null;
    target.assetDescription = null;
    target.descriptionContainer = null;
    target.channelListing = null;
    target.noScheduleFound = null;
    target.scheduleLoader = null;
    target.dateListing = null;
    target.scheduleListing = null;
    target.scheduleContainer = null;
    target.channelDataContainer = null;
    target.tvScheduleContainer = null;
    target.mainContainer = null;
    target.scrollView = null;
    target.back = null;
    target.pageTitle = null;
    target.header = null;
    target.loader = null;
    target.detailsContainer = null;

    // Each listener is removed because every anonymous listener holds the fragment. Without this
    // step the views would keep the fragment reachable. Each saved view reference is then dropped.
    playAssetView.setOnClickListener(null);
    playAssetView = null;
    watchTrailerView.setOnClickListener(null);
    watchTrailerView = null;
    assetFacebookView.setOnClickListener(null);
    assetFacebookView = null;
    assetInstagramView.setOnClickListener(null);
    assetInstagramView = null;
    assetTwitterView.setOnClickListener(null);
    assetTwitterView = null;
    assetLinkedinView.setOnClickListener(null);
    assetLinkedinView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
