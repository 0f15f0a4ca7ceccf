/*
 * Connects SeasonsFragment to its inflated layout. The constructor looks up each view by id in
 * source and stores it in the matching field of the fragment. For nine of those views it also
 * attaches a click listener that forwards to a handler method on the fragment. unbind() undoes
 * this: it nulls the fragment's view fields, then detaches those nine listeners through its own
 * saved copies of the views. The constructor must run once the layout exists and before the
 * fragment reads any bound field. unbind() may run only once per instance, and afterwards the
 * fragment's view fields read as null.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds every view and click handler of SeasonsFragment from the inflated layout, and clears
 * them again in unbind().
 */
public class SeasonsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. Null means unbind() has already run, and unbind()
   * checks it to refuse a second call.
   */
  private SeasonsFragment target;

  /**
   * Views that carry listeners are kept here so unbind() can detach those listeners after the
   * fragment's fields are nulled.
   */
  private View backView;

  /**
   * These eight fields follow the same rule as backView: each holds a view whose listener forwards
   * to the fragment, kept apart from the fragment's own field so unbind() can still reach it after
   * that field is nulled.
   */
  private View assetInstagramView;

  private View assetLinkedinView;

  private View assetFacebookView;

  private View assetTwitterView;

  private View rentAssetView;

  private View assetFavouriteContainerView;

  private View playAssetView;

  private View watchTrailerView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at bind time, and
   * the message names the field.
   */
  public SeasonsFragment_ViewBinding(final SeasonsFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. findRequiredView returns it untyped, so
    // the same object can be cast into the fragment's field, saved for unbind() and given a
    // listener.
    View view;
    // The message names both the field and the handler, so a missing back id reports that both
    // depend on it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener passes a click to doClick only while debounced clicks are enabled.
    // After one passes, clicks from any debounced listener are ignored until a re-enable task
    // posted to the view runs on the main thread, so a fast double tap calls onBackClicked once.
    // The listener captures target, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // Views that get only a field and no listener are looked up and cast in one call. They need no
    // saved copy, since unbind() only nulls their fields.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    // loader, webViewLoader and episodeLoader are separate ids, and each must be a
    // ContentLoadingProgressBar; a plain ProgressBar at any of them fails this cast. The later
    // progressbar field is the one bound as a plain ProgressBar.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.webViewLoader = Utils.findRequiredViewAsType(source, R.id.loader_webview, "field 'webViewLoader'", ContentLoadingProgressBar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.seasonListingContainer = Utils.findRequiredViewAsType(source, R.id.season_listing_container, "field 'seasonListingContainer'", LinearLayout.class);
    target.descriptionImageLayout = Utils.findRequiredViewAsType(source, R.id.description_image_layout, "field 'descriptionImageLayout'", ConstraintLayout.class);
    target.assetImageContainer = Utils.findRequiredViewAsType(source, R.id.asset_image_container, "field 'assetImageContainer'", RelativeLayout.class);
    // seasonsListing is a TabLayout, while episodeListing is a RecyclerView. Nothing here adds
    // tabs, a layout manager or an adapter; the fragment must set those up itself.
    target.seasonsListing = Utils.findRequiredViewAsType(source, R.id.seasons_listing, "field 'seasonsListing'", TabLayout.class);
    target.episodeListing = Utils.findRequiredViewAsType(source, R.id.episode_listing, "field 'episodeListing'", RecyclerView.class);
    target.episodeNoDataFound = Utils.findRequiredViewAsType(source, R.id.episode_no_data_found, "field 'episodeNoDataFound'", TextView.class);
    target.episodeLoader = Utils.findRequiredViewAsType(source, R.id.episode_loader, "field 'episodeLoader'", ContentLoadingProgressBar.class);
    target.assetImageLayout = Utils.findRequiredViewAsType(source, R.id.asset_image_layout, "field 'assetImageLayout'", ConstraintLayout.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainer'", LinearLayout.class);
    target.descriptionImage = Utils.findRequiredViewAsType(source, R.id.description_image, "field 'descriptionImage'", ImageView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    // The four social icons repeat the back pattern: required lookup, cast to ImageView, saved
    // copy, then a listener that calls its own handler.
    view = Utils.findRequiredView(source, R.id.asset_instagram, "field 'assetInstagram' and method 'onAssetInstagramClicked'");
    target.assetInstagram = Utils.castView(view, R.id.asset_instagram, "field 'assetInstagram'", ImageView.class);
    assetInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetInstagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_linkedin, "field 'assetLinkedin' and method 'onAssetLinkedinClicked'");
    target.assetLinkedin = Utils.castView(view, R.id.asset_linkedin, "field 'assetLinkedin'", ImageView.class);
    assetLinkedinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetLinkedinClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_facebook, "field 'assetFacebook' and method 'onAssetFacebookClicked'");
    target.assetFacebook = Utils.castView(view, R.id.asset_facebook, "field 'assetFacebook'", ImageView.class);
    assetFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_twitter, "field 'assetTwitter' and method 'onAssetTwitterClicked'");
    target.assetTwitter = Utils.castView(view, R.id.asset_twitter, "field 'assetTwitter'", ImageView.class);
    assetTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetTwitterClicked();
      }
    });
    target.socialContainer = Utils.findRequiredViewAsType(source, R.id.social_container, "field 'socialContainer'", LinearLayout.class);
    // rentAsset must be a Button, and its listener calls onRentAssetClicked. The separate
    // rentAssetLabel further down is bound as an AppCompatButton with no listener.
    view = Utils.findRequiredView(source, R.id.rent_asset, "field 'rentAsset' and method 'onRentAssetClicked'");
    target.rentAsset = Utils.castView(view, R.id.rent_asset, "field 'rentAsset'", Button.class);
    rentAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRentAssetClicked();
      }
    });
    target.castCrewContainer = Utils.findRequiredViewAsType(source, R.id.cast_crew_container, "field 'castCrewContainer'", LinearLayout.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", LinearLayout.class);
    target.cast = Utils.findRequiredViewAsType(source, R.id.cast, "field 'cast'", LinearLayout.class);
    target.directorInput = Utils.findRequiredViewAsType(source, R.id.director_input, "field 'directorInput'", TextView.class);
    target.castInput = Utils.findRequiredViewAsType(source, R.id.cast_input, "field 'castInput'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.voucherView = Utils.findRequiredViewAsType(source, R.id.voucher_view, "field 'voucherView'", RelativeLayout.class);
    target.assetTitle = Utils.findRequiredViewAsType(source, R.id.asset_title, "field 'assetTitle'", TextView.class);
    target.genreDateContainer = Utils.findRequiredViewAsType(source, R.id.genre_date_container, "field 'genreDateContainer'", LinearLayout.class);
    target.assetGenre = Utils.findRequiredViewAsType(source, R.id.asset_genre, "field 'assetGenre'", TextView.class);
    target.assetDate = Utils.findRequiredViewAsType(source, R.id.asset_date, "field 'assetDate'", TextView.class);
    // divider is kept as a plain View, so any view type at that id is accepted.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.assetFavContainer = Utils.findRequiredViewAsType(source, R.id.asset_fav_container, "field 'assetFavContainer'", LinearLayout.class);
    // The favourite listener sits on this LinearLayout container. The assetFavourite icon bound
    // right after it gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.asset_favourite_container, "field 'assetFavouriteContainer' and method 'onAssetFavouriteContainerClicked'");
    target.assetFavouriteContainer = Utils.castView(view, R.id.asset_favourite_container, "field 'assetFavouriteContainer'", LinearLayout.class);
    assetFavouriteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetFavouriteContainerClicked();
      }
    });
    target.assetFavourite = Utils.findRequiredViewAsType(source, R.id.asset_favourite, "field 'assetFavourite'", ImageView.class);
    target.assetWatch = Utils.findRequiredViewAsType(source, R.id.asset_watch, "field 'assetWatch'", ImageView.class);
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_asset, "field 'playAsset' and method 'onPlayAssetClicked'");
    target.playAsset = Utils.castView(view, R.id.play_asset, "field 'playAsset'", ImageView.class);
    playAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayAssetClicked();
      }
    });
    target.rentNowText = Utils.findRequiredViewAsType(source, R.id.rent_now_text, "field 'rentNowText'", TextView.class);
    target.detailsContainer = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'detailsContainer'", LinearLayout.class);
    target.assetDescription = Utils.findRequiredViewAsType(source, R.id.asset_description, "field 'assetDescription'", TextView.class);
    // The handler name onTrailerClicked does not follow the field name, so look for it by the
    // method named in this message rather than by the field.
    view = Utils.findRequiredView(source, R.id.watch_trailer, "field 'watchTrailer' and method 'onTrailerClicked'");
    target.watchTrailer = Utils.castView(view, R.id.watch_trailer, "field 'watchTrailer'", Button.class);
    watchTrailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrailerClicked();
      }
    });
    target.assetFavCount = Utils.findRequiredViewAsType(source, R.id.asset_fav_count, "field 'assetFavCount'", TextView.class);
    target.assetWatchCount = Utils.findRequiredViewAsType(source, R.id.asset_watch_count, "field 'assetWatchCount'", TextView.class);
    target.noRegionView = Utils.findRequiredViewAsType(source, R.id.no_region_view, "field 'noRegionView'", TextView.class);
    target.rentAssetLabel = Utils.findRequiredViewAsType(source, R.id.rent_asset_label, "field 'rentAssetLabel'", AppCompatButton.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.assetOverflow = Utils.findRequiredViewAsType(source, R.id.asset_overflow, "field 'assetOverflow'", ImageView.class);
    // castBtn is bound to the media_route_button id, so the field name and the id differ;
    // searching the layout for castBtn finds nothing.
    target.castBtn = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'castBtn'", MediaRouteButton.class);
  }

  /**
   * Reverses the constructor. It may be called at most once per binding.
   */
  @Override
  public void unbind() {
    SeasonsFragment target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, a repeat call still fails
    // fast rather than running again.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree. Fragment code that
    // reads any of these fields after this returns gets null.
    target.back = null;
    target.mainContainer = null;
    target.pageTitle = null;
    target.noDataFound = null;
    target.loader = null;
    target.webViewLoader = null;
    target.header = null;
    target.scrollView = null;
    target.seasonListingContainer = null;
    target.descriptionImageLayout = null;
    target.assetImageContainer = null;
    target.seasonsListing = null;
    target.episodeListing = null;
    target.episodeNoDataFound = null;
    target.episodeLoader = null;
    target.assetImageLayout = null;
    target.descriptionContainer = null;
    target.descriptionImage = null;
    target.descriptionText = null;
    target.assetInstagram = null;
    target.assetLinkedin = null;
    target.assetFacebook = null;
    target.assetTwitter = null;
    target.socialContainer = null;
    target.rentAsset = null;
    target.castCrewContainer = null;
    target.director = null;
    target.cast = null;
    target.directorInput = null;
    target.castInput = null;
    target.webView = null;
    target.voucherView = null;
    target.assetTitle = null;
    target.genreDateContainer = null;
    target.assetGenre = null;
    target.assetDate = null;
    target.divider = null;
    target.assetFavContainer = null;
    target.assetFavouriteContainer = null;
    target.assetFavourite = null;
    target.assetWatch = null;
    target.assetImage = null;
    target.playAsset = null;
    target.rentNowText = null;
    target.detailsContainer = null;
    target.assetDescription = null;
    target.watchTrailer = null;
    target.assetFavCount = null;
    target.assetWatchCount = null;
    target.noRegionView = null;
    target.rentAssetLabel = null;
    target.progressbar = null;
    target.assetOverflow = null;
    target.castBtn = null;

    // Listeners are removed because each one captures target.
    backView.setOnClickListener(null);
    // setOnClickListener(null) must come before the saved reference is nulled. Once the reference
    // is null, the view and the listener holding target can no longer be reached here.
    backView = null;
    // The same two steps repeat for the remaining eight saved views. The constructor sets each of
    // them, so none is null on the single allowed call.
    assetInstagramView.setOnClickListener(null);
    assetInstagramView = null;
    assetLinkedinView.setOnClickListener(null);
    assetLinkedinView = null;
    assetFacebookView.setOnClickListener(null);
    assetFacebookView = null;
    assetTwitterView.setOnClickListener(null);
    assetTwitterView = null;
    rentAssetView.setOnClickListener(null);
    rentAssetView = null;
    assetFavouriteContainerView.setOnClickListener(null);
    assetFavouriteContainerView = null;
    playAssetView.setOnClickListener(null);
    playAssetView = null;
    watchTrailerView.setOnClickListener(null);
    watchTrailerView = null;
  }
}
