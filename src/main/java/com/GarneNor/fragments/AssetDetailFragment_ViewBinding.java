/*
 * Wires an AssetDetailFragment to its inflated layout. The constructor finds each view by id in
 * the source view, casts it to the field's type and stores it on the fragment. It also attaches
 * click listeners that forward to the fragment's handler methods. Nine clickable views are also
 * kept in this object's own fields so unbind can detach their listeners. The fragment's view
 * fields are usable only after construction and until unbind, and unbind may run only once.
 */
package com.GarneNor.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Implements Unbinder so the fragment can release every binding through a single unbind call.
 */
public class AssetDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it, which is how a second unbind call
   * is detected.
   */
  private AssetDetailFragment target;

  /**
   * Raw references to the views that carry click listeners, each matching a typed field on the
   * fragment, kept only so unbind can remove their listeners.
   */
  private View playAssetView;
  private View assetFavouriteContainerView;
  private View assetFacebookView;
  private View assetInstagramView;
  private View assetTwitterView;
  private View assetLinkedinView;
  private View backView;
  private View watchTrailerView;
  private View rentAssetView;

  /**
   * The source view must contain every id below with a compatible type. Otherwise the library's
   * Utils throws at the first failure, and fields after that point stay unset.
   */
  public AssetDetailFragment_ViewBinding(AssetDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, then cast into the fragment
    // field and stored here for unbind.
    View view;
    // The quoted description appears only in the exception message raised when the id is missing
    // or the view has another type.
    target.relatedListingContainer = Utils.findRequiredViewAsType(source, R.id.related_listing_container, "field 'relatedListingContainer'", LinearLayout.class);
    target.suggestedListingContainer = Utils.findRequiredViewAsType(source, R.id.suggested_listing_container, "field 'suggestedListingContainer'", LinearLayout.class);
    target.directorInput = Utils.findRequiredViewAsType(source, R.id.director_input, "field 'directorInput'", TextView.class);
    target.director = Utils.findRequiredViewAsType(source, R.id.director, "field 'director'", LinearLayout.class);
    target.castInput = Utils.findRequiredViewAsType(source, R.id.cast_input, "field 'castInput'", TextView.class);
    target.cast = Utils.findRequiredViewAsType(source, R.id.cast, "field 'cast'", LinearLayout.class);
    target.castCrewContainer = Utils.findRequiredViewAsType(source, R.id.cast_crew_container, "field 'castCrewContainer'", LinearLayout.class);
    target.noDataFound = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'noDataFound'", TextView.class);
    target.assetImage = Utils.findRequiredViewAsType(source, R.id.asset_image, "field 'assetImage'", ImageView.class);
    target.assetOverflow = Utils.findRequiredViewAsType(source, R.id.asset_overflow, "field 'assetOverflow'", ImageView.class);
    // Clickable views are found as plain View first so one instance can be both cast into the
    // typed field and stored for listener removal.
    view = Utils.findRequiredView(source, R.id.play_asset, "field 'playAsset' and method 'onPlayAssetClicked'");
    target.playAsset = Utils.castView(view, R.id.play_asset, "field 'playAsset'", ImageView.class);
    playAssetView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable step, so a rapid double tap calls onPlayAssetClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the captured constructor parameter, not this.target, so it would still reach
        // the fragment after unbind nulls the field; removing the listener in unbind stops that.
        target.onPlayAssetClicked();
      }
    });
    target.assetImageContainer = Utils.findRequiredViewAsType(source, R.id.asset_image_container, "field 'assetImageContainer'", RelativeLayout.class);
    target.assetImageLayout = Utils.findRequiredViewAsType(source, R.id.asset_image_layout, "field 'assetImageLayout'", ConstraintLayout.class);
    target.assetTitle = Utils.findRequiredViewAsType(source, R.id.asset_title, "field 'assetTitle'", TextView.class);
    target.assetGenre = Utils.findRequiredViewAsType(source, R.id.asset_genre, "field 'assetGenre'", TextView.class);
    // Bound as a plain View with no cast, so a view of any type with this id satisfies the
    // binding.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.assetDate = Utils.findRequiredViewAsType(source, R.id.asset_date, "field 'assetDate'", TextView.class);
    target.genreDateContainer = Utils.findRequiredViewAsType(source, R.id.genre_date_container, "field 'genreDateContainer'", LinearLayout.class);
    // The listener sits on the container; assetFavourite and assetFavCount below are bound without
    // listeners of their own.
    view = Utils.findRequiredView(source, R.id.asset_favourite_container, "field 'assetFavouriteContainer' and method 'onAssetFavouriteClicked'");
    target.assetFavouriteContainer = Utils.castView(view, R.id.asset_favourite_container, "field 'assetFavouriteContainer'", LinearLayout.class);
    assetFavouriteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetFavouriteClicked();
      }
    });
    target.assetFavourite = Utils.findRequiredViewAsType(source, R.id.asset_favourite, "field 'assetFavourite'", ImageView.class);
    target.assetFavCount = Utils.findRequiredViewAsType(source, R.id.asset_fav_count, "field 'assetFavCount'", TextView.class);
    target.assetWatch = Utils.findRequiredViewAsType(source, R.id.asset_watch, "field 'assetWatch'", ImageView.class);
    target.assetWatchCount = Utils.findRequiredViewAsType(source, R.id.asset_watch_count, "field 'assetWatchCount'", TextView.class);
    target.assetFavContainer = Utils.findRequiredViewAsType(source, R.id.asset_fav_container, "field 'assetFavContainer'", LinearLayout.class);
    // Both RecyclerViews are only looked up here; nothing in this constructor attaches an adapter
    // or layout manager.
    target.relatedListing = Utils.findRequiredViewAsType(source, R.id.related_listing, "field 'relatedListing'", RecyclerView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    target.relatedView = Utils.findRequiredViewAsType(source, R.id.related_view, "field 'relatedView'", TextView.class);
    target.descriptionImage = Utils.findRequiredViewAsType(source, R.id.description_image, "field 'descriptionImage'", ImageView.class);
    target.descriptionImageLayout = Utils.findRequiredViewAsType(source, R.id.description_image_layout, "field 'descriptionImageLayout'", ConstraintLayout.class);
    // The four social icons follow the same find, cast, store and listen sequence, each forwarding
    // to its own no-argument handler.
    view = Utils.findRequiredView(source, R.id.asset_facebook, "field 'assetFacebook' and method 'onAssetFacebookClicked'");
    target.assetFacebook = Utils.castView(view, R.id.asset_facebook, "field 'assetFacebook'", ImageView.class);
    assetFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.asset_instagram, "field 'assetInstagram' and method 'onAssetInstagramClicked'");
    target.assetInstagram = Utils.castView(view, R.id.asset_instagram, "field 'assetInstagram'", ImageView.class);
    assetInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetInstagramClicked();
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
    view = Utils.findRequiredView(source, R.id.asset_linkedin, "field 'assetLinkedin' and method 'onAssetLinkedinClicked'");
    target.assetLinkedin = Utils.castView(view, R.id.asset_linkedin, "field 'assetLinkedin'", ImageView.class);
    assetLinkedinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssetLinkedinClicked();
      }
    });
    target.socialContainer = Utils.findRequiredViewAsType(source, R.id.social_container, "field 'socialContainer'", LinearLayout.class);
    target.assetDescription = Utils.findRequiredViewAsType(source, R.id.asset_description, "field 'assetDescription'", TextView.class);
    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainer'", LinearLayout.class);
    target.suggestedListing = Utils.findRequiredViewAsType(source, R.id.suggested_listing, "field 'suggestedListing'", RecyclerView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Back is an ImageView with a click handler, stored in backView so unbind can detach it like
    // the others.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    // watchTrailer and rentAsset are cast to Button, so a layout view of an unrelated class under
    // these ids fails the cast during construction.
    view = Utils.findRequiredView(source, R.id.watch_trailer, "field 'watchTrailer' and method 'onTrailerClicked'");
    target.watchTrailer = Utils.castView(view, R.id.watch_trailer, "field 'watchTrailer'", Button.class);
    watchTrailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrailerClicked();
      }
    });
    // The field webViewLoader is bound to loader_webview, not loader; the web view client shows and
    // hides this one.
    target.webViewLoader = Utils.findRequiredViewAsType(source, R.id.loader_webview, "field 'webViewLoader'", ContentLoadingProgressBar.class);
    // priceText is typed as a Button but receives no click listener here.
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", Button.class);
    target.noRegionView = Utils.findRequiredViewAsType(source, R.id.no_region_view, "field 'noRegionView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The field voucherView is bound to voucher_view and typed as a RelativeLayout.
    target.voucherView = Utils.findRequiredViewAsType(source, R.id.voucher_view, "field 'voucherView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rent_asset, "field 'rentAsset' and method 'onRentAssetClicked'");
    target.rentAsset = Utils.castView(view, R.id.rent_asset, "field 'rentAsset'", Button.class);
    rentAssetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRentAssetClicked();
      }
    });
    target.rentNowText = Utils.findRequiredViewAsType(source, R.id.rent_now_text, "field 'rentNowText'", TextView.class);
    // The premium, rent and live labels are AppCompatButtons that are only bound, with no handlers
    // attached.
    target.premiumAssetLabel = Utils.findRequiredViewAsType(source, R.id.premium_asset_label, "field 'premiumAssetLabel'", AppCompatButton.class);
    target.rentAssetLabel = Utils.findRequiredViewAsType(source, R.id.rent_asset_label, "field 'rentAssetLabel'", AppCompatButton.class);
    target.assetLive = Utils.findRequiredViewAsType(source, R.id.asset_live, "field 'assetLive'", AppCompatButton.class);
    // The field name castBtn and the id media_route_button differ, so renaming either one must
    // keep this mapping.
    target.castBtn = Utils.findRequiredViewAsType(source, R.id.media_route_button, "field 'castBtn'", MediaRouteButton.class);
  }

  /**
   * Clears every view reference on the fragment and detaches all nine click listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the fragment's fields can still be cleared after this.target is
    // nulled.
    AssetDetailFragment target = this.target;
    // A second unbind finds the field already cleared and fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so any code that still reads them, such as
    // the web view client, receives null.
    target.relatedListingContainer = null;
    target.suggestedListingContainer = null;
    target.directorInput = null;
    target.director = null;
    target.castInput = null;
    target.cast = null;
    target.castCrewContainer = null;
    target.noDataFound = null;
    target.assetImage = null;
    target.assetOverflow = null;
    target.playAsset = null;
    target.assetImageContainer = null;
    target.assetImageLayout = null;
    target.assetTitle = null;
    target.assetGenre = null;
    target.divider = null;
    target.assetDate = null;
    target.genreDateContainer = null;
    target.assetFavouriteContainer = null;
    target.assetFavourite = null;
    target.assetFavCount = null;
    target.assetWatch = null;
    target.assetWatchCount = null;
    target.assetFavContainer = null;
    target.relatedListing = null;
    target.descriptionText = null;
    target.relatedView = null;
    target.descriptionImage = null;
    target.descriptionImageLayout = null;
    target.assetFacebook = null;
    target.assetInstagram = null;
    target.assetTwitter = null;
    target.assetLinkedin = null;
    target.socialContainer = null;
    target.assetDescription = null;
    target.descriptionContainer = null;
    target.suggestedListing = null;
    target.mainContainer = null;
    target.scrollView = null;
    target.back = null;
    target.pageTitle = null;
    target.header = null;
    target.loader = null;
    target.watchTrailer = null;
    target.webViewLoader = null;
    target.priceText = null;
    target.noRegionView = null;
    target.webView = null;
    target.voucherView = null;
    target.rentAsset = null;
    target.rentNowText = null;
    target.premiumAssetLabel = null;
    target.rentAssetLabel = null;
    target.assetLive = null;
    target.castBtn = null;

    // Each listener's anonymous class holds the fragment, so it is detached from the stored raw
    // view; otherwise a view kept alive elsewhere could still invoke handlers after unbind.
    playAssetView.setOnClickListener(null);
    playAssetView = null;
    assetFavouriteContainerView.setOnClickListener(null);
    assetFavouriteContainerView = null;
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
    watchTrailerView.setOnClickListener(null);
    watchTrailerView = null;
    rentAssetView.setOnClickListener(null);
    rentAssetView = null;
  }
}
