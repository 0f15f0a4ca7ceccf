/*
 * Shows the detail page for one video asset, picked by the "path" argument, and lets the user play
 * it, watch its trailer, mark it as a favourite, share it, cast it or pay for it. onViewCreated
 * starts two requests side by side: asset details and cast/crew. The details response fills shared
 * fields such as the playback URL, ad flags, genre and navigation lists and the price. It then
 * starts the suggested and related listings, and for a premium asset the user cannot yet watch,
 * the plans request that chooses between play and rent. Click handlers read those fields later.
 * Without a cast session playback opens VideoPlayer; with one the code fetches a DRM URL, runs a
 * blocking preplay request on a worker thread and loads the result onto the receiver. Payment goes
 * through a Stripe card token or through a voucher web page whose script returns a hash, which is
 * checked before an order is created.
 */
package com.GarneNor.fragments;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.Login;
import com.GarneNor.activities.VideoPlayer;
import com.GarneNor.adapters.ListingAdapter;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailResponse;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.models.asset.AssetResponse;
import com.GarneNor.data.models.asset.PrimaryNavigationData;
import com.GarneNor.data.models.asset.ReactionsResponse;
import com.GarneNor.data.models.cast.CastInnerData;
import com.GarneNor.data.models.cast.CastResponse;
import com.GarneNor.data.models.common.VideoDrm;
import com.GarneNor.data.models.genre.GenreData;
import com.GarneNor.data.models.menucategory.MenuCategoryData;
import com.GarneNor.data.models.plans.PlansInnerData;
import com.GarneNor.data.models.plans.PlansResponse;
import com.GarneNor.data.models.user.AddRemoveFavouriteResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.Const;
import com.GarneNor.util.MySnapHelper;
import com.GarneNor.util.OnBackPressedListener;
import com.GarneNor.util.Prefs;
import com.GarneNor.util.ProgressInterface;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.AuthenticationException;
import com.stripe.android.exception.CardException;
import com.stripe.android.exception.InvalidRequestException;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardMultilineWidget;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One asset page. It also acts as the OnBackPressedListener that HomeScreen calls, and here that
 * listener only closes the voucher web view and brings back the scrolling page.
 */
@SuppressLint("UseRequireInsteadOfGet")
public class AssetDetailFragment extends Fragment implements  OnBackPressedListener {

    /**
     * Set only by newInstance and read by getInstance. createOrder's success dialog reloads
     * details through this static reference, not through the fragment that placed the order.
     */
    private static AssetDetailFragment instance = null;
    @BindView(R.id.description_container)
    LinearLayout descriptionContainer;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.asset_image)
    ImageView assetImage;
    @BindView(R.id.asset_image_container)
    RelativeLayout assetImageContainer;
    @BindView(R.id.asset_image_layout)
    ConstraintLayout assetImageLayout;
    @BindView(R.id.play_asset)
    ImageView playAsset;
    @BindView(R.id.asset_watch)
    ImageView assetWatch;
    @BindView(R.id.asset_favourite)
    ImageView assetFavourite;
    @BindView(R.id.asset_fav_container)
    LinearLayout assetFavContainer;
    @BindView(R.id.asset_favourite_container)
    LinearLayout assetFavouriteContainer;
    @BindView(R.id.asset_watch_count)
    TextView assetWatchCount;
    @BindView(R.id.asset_fav_count)
    TextView assetFavCount;
    @BindView(R.id.asset_title)
    TextView assetTitle;
    @BindView(R.id.asset_genre)
    TextView assetGenre;
    @BindView(R.id.asset_date)
    TextView assetDate;
    @BindView(R.id.asset_description)
    TextView assetDescription;
    @BindView(R.id.description_image)
    ImageView descriptionImage;
    @BindView(R.id.description_image_layout)
    ConstraintLayout descriptionImageLayout;
    @BindView(R.id.watch_trailer)
    Button watchTrailer;
    @BindView(R.id.description_text)
    TextView descriptionText;
    @BindView(R.id.no_data_found)
    TextView noDataFound;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.main_container)
    LinearLayout mainContainer;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.related_view)
    TextView relatedView;
    @BindView(R.id.loader_webview)
    ContentLoadingProgressBar webViewLoader;
    @BindView(R.id.genre_date_container)
    LinearLayout genreDateContainer;
    @BindView(R.id.asset_overflow)
    ImageView assetOverflow;
    @BindView(R.id.rent_asset)
    Button rentAsset;
    @BindView(R.id.price_text)
    Button priceText;
    @BindView(R.id.rent_now_text)
    TextView rentNowText;
    @BindView(R.id.rent_asset_label)
    AppCompatButton rentAssetLabel;
    @BindView(R.id.premium_asset_label)
    AppCompatButton premiumAssetLabel;
    @BindView(R.id.cast_input)
    TextView castInput;
    @BindView(R.id.cast)
    LinearLayout cast;
    @BindView(R.id.director_input)
    TextView directorInput;
    @BindView(R.id.director)
    LinearLayout director;
    @BindView(R.id.asset_facebook)
    ImageView assetFacebook;
    @BindView(R.id.asset_twitter)
    ImageView assetTwitter;
    @BindView(R.id.asset_instagram)
    ImageView assetInstagram;
    @BindView(R.id.asset_linkedin)
    ImageView assetLinkedin;
    @BindView(R.id.social_container)
    LinearLayout socialContainer;
    @BindView(R.id.cast_crew_container)
    LinearLayout castCrewContainer;
    @BindView(R.id.related_listing)
    RecyclerView relatedListing;
    @BindView(R.id.suggested_listing)
    RecyclerView suggestedListing;
    @BindView(R.id.related_listing_container)
    LinearLayout relatedListingContainer;
    @BindView(R.id.suggested_listing_container)
    LinearLayout suggestedListingContainer;
    @BindView(R.id.no_region_view)
    TextView noRegionView;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.voucher_view)
    RelativeLayout voucherView;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.media_route_button)
    MediaRouteButton castBtn;
    @BindView(R.id.asset_live)
     AppCompatButton assetLive;

    /**
     * Host context taken in onViewCreated. Dialogs, preferences and requests all read it, so the
     * methods below assume the view has already been created.
     */
    private Context context;
    /**
     * Parent fragment manager handed to each ListingAdapter built for the suggested and related
     * rows.
     */
    private FragmentManager fragmentManager;
    /**
     * Genre, navigation and menu lists from the details response. The suggested and related
     * requests send their ids, and the local player intent receives the lists themselves. They
     * stay empty until a details response arrives.
     */
    ArrayList<GenreData> genreList = new ArrayList<>();
    ArrayList<PrimaryNavigationData> primaryNavigationList = new ArrayList<>();
    ArrayList<MenuCategoryData> menuCategoryList = new ArrayList<>();
    /**
     * The asset title, lowercased, with spaces turned into hyphens and used inside shareURL. For
     * example, "My Show" becomes "my-show".
     */
    String alias;
    private BackManageInterface backManageInterface;
    private ProgressInterface progressInterface;
    private String assetId;
    /**
     * Asset path from the fragment arguments. It is the id in the details, favourite, order,
     * cast/crew, DRM and voucher requests, and listings compare their entries with it to drop this
     * asset.
     */
    private String path;
    private String type;
    private String displaytype;
    /**
     * The last URL segment before ".m3u8" in the trailer URL, or empty. callDRMApi sends it in
     * place of path when a trailer is cast.
     */
    private String trailerId;
    private String posterURL = "";
    /**
     * Playback position handed to VideoPlayer as a string. It starts as "0", is set from each
     * details response and is updated by loadDetails when the player returns.
     */
    private String bookmarkDuration = "0";
    private MediaRouteButton mMediaRouteButton;
    private String trailerURL = "";
    private String playbackURL = "";
    private String adUrl = "";
    private String primarynavigation = "";
    private String menuCategory = "";
    private String genre = "";
    private String isContentRating;
    /**
     * Rate from the details response. It becomes asset_value in the voucher URL, the order amount
     * in createOrder and the last piece of the string hashed in hashValidator.
     */
    private String assetValue;
    /**
     * Mid-roll ad duration passed to the player. Each details response sets it to the server
     * value, or to "0" when the server value is null or empty.
     */
    private String midRollAdsDuration = "";
    private Tracker mTracker;
    /**
     * Captured in onCreateView. fragmentIsVisible uses it to inspect what the frame container
     * currently holds.
     */
    FragmentManager parentFragmentManager;
    /**
     * Whether the user has watched this asset, per the details response. loadDetails raises the
     * shown watch count only while this is false, and then sets it true so the count rises once.
     */
    private boolean isWatched;
    private Stripe stripe;
    /**
     * Plans loaded by getPlans. Both payment paths take the path of the first entry as the
     * subscription id, so they need at least one plan in this list.
     */
    private List<PlansInnerData> plans = new ArrayList<>();
    AlertDialog planDialog;
    private String playUrl = "";
    private String licenseUrl = "";
    /**
     * True after getPlans when no loaded plan is TVOD, or when the plan list comes back empty.
     * While true, the play button shows the SVOD message instead of starting playback.
     */
    private boolean isSVOD;
    private boolean isMidRollAdsEnabled = false;
    private boolean isPreRollAdsEnabled = false;
    private boolean isPostRollAdsEnabled = false;
    /**
     * Mirror of the asset's geo status from the last details response. getPlans reads it to decide
     * whether the rent button may show.
     */
    private boolean isGeoAvailable;
    /**
     * Share link built from alias and path on each details response. It is null until then, and
     * both the Facebook and Twitter handlers parse it.
     */
    String shareURL;

    private PinEntryEditText pinEntryEditText;
    /**
     * Vertical image URL from the latest details response. Being static, it is shared by every
     * instance; castAsset sends it to the receiver as the first image.
     */
    public static String urlVert = "";
    private CastContext mCastContext;
    /**
     * Refreshed from the session manager at the start of each play or trailer click. A non-null
     * session there sends the video to the receiver instead of the local player.
     */
    private CastSession mCastSession;


    public AssetDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the fragment recorded by newInstance, or null if newInstance has never run.
     */
    public static synchronized AssetDetailFragment getInstance() {
        return instance;
    }

    /**
     * Hides the home screen menu, then creates and records the new fragment. Const.homeScreen must
     * already be set, since it is used before anything else.
     */
    public static synchronized AssetDetailFragment newInstance() {
        Const.homeScreen.hideMenu();
        instance = new AssetDetailFragment();
        return instance;
    }

    /**
     * Play gate, checked in order: logged in, a non-empty playbackURL, the plan type, optional age
     * consent, then cast versus local playback. Each failed check shows one dialog instead of
     * playing.
     */
    @OnClick(R.id.play_asset)
    public void onPlayAssetClicked() {


        // The session is read at click time because the user may connect or disconnect a receiver
        // after the page has loaded.
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        // Login state is a stored preference compared with the logged_in string resource. Any
        // other value, including the empty default, is treated as logged out.
        if (Prefs.getPrefInstance().getValue(context, "login_access", "").equals(context.getResources().getString(R.string.logged_in))) {
            if (playbackURL != null && !playbackURL.equals("")) {

                // With an SVOD plan in force the button only explains the plan, and no player
                // starts from this path.
                if (isSVOD) {
                    showSVODPopup();
                } else {
                    // Age consent is asked only when isContentRating matches the yes_check
                    // resource, ignoring case. getAssetDetail resets isContentRating to an empty
                    // string on every load.
                    if (isContentRating != null && isContentRating.equalsIgnoreCase(context.getResources().getString(R.string.yes_check))) {
                        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();
                        // Making the window's own background fully transparent leaves only the
                        // rounded container drawable set below as the visible dialog shape. The
                        // same step recurs in every dialog in this class.
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }

                        dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.age_consent));
                        dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                        ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                        ((Button) dialogView.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));
                        dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.no));
                        dialogView.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                            dialog.dismiss();

                            // A cast session sends the asset through the DRM and preplay requests
                            // to the receiver. Otherwise VideoPlayer is started through the
                            // HomeScreen activity with request code 1010, so its result reaches
                            // the activity, not this fragment.
                            if (mCastSession != null) {
                                callDRMApi(false);
                            } else {
                                ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class)
                                        .putExtra("path", path)
                                        .putExtra("canGoNext", true)
                                        .putExtra("type", "asset")
                                        .putExtra("primary_navigation", primaryNavigationList)
                                        .putExtra("menu_category", menuCategoryList)
                                        .putExtra("genre", genreList)
                                        .putExtra("playback_url", playbackURL)
                                        .putExtra("title", assetTitle.getText().toString())
                                        .putExtra("description", assetDescription.getText().toString())
                                        .putExtra("adUrl", adUrl)
                                        .putExtra("isMidRollAdsEnabled", isMidRollAdsEnabled)
                                        .putExtra("midRollAdsDuration", midRollAdsDuration)
                                        .putExtra("isPreRollAdsEnabled", isPreRollAdsEnabled)
                                        .putExtra("isPostRollAdsEnabled", isPostRollAdsEnabled)
                                        .putExtra("playback_position", bookmarkDuration).putExtra("poster_url", posterURL), 1010);
                                loader.setVisibility(View.GONE);
                            }
                        });
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    } else {
                        // The same cast-or-player choice made after consent, used for assets that
                        // need no age confirmation. It starts the player with the same extras.
                        if (mCastSession != null) {
                            callDRMApi(false);
                        } else {
                            ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class)
                                    .putExtra("path", path)
                                    .putExtra("canGoNext", true)
                                    .putExtra("type", "asset")
                                    .putExtra("playback_url", playbackURL)
                                    .putExtra("title", assetTitle.getText().toString())
                                    .putExtra("description", assetDescription.getText().toString())
                                    .putExtra("adUrl", adUrl)
                                    .putExtra("isMidRollAdsEnabled", isMidRollAdsEnabled)
                                    .putExtra("midRollAdsDuration", midRollAdsDuration)
                                    .putExtra("isPreRollAdsEnabled", isPreRollAdsEnabled)
                                    .putExtra("isPostRollAdsEnabled", isPostRollAdsEnabled)
                                    .putExtra("primary_navigation", primaryNavigationList)
                                    .putExtra("menu_category", menuCategoryList)
                                    .putExtra("genre", genreList)
                                    .putExtra("playback_position", bookmarkDuration).putExtra("poster_url", posterURL), 1010);
                            loader.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // An empty playbackURL only produces an error dialog. dialog_ok is hidden and
                // dialog_cancel, relabelled OK, closes it.
                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setView(dialogView)
                        .show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }

                dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.video_source_error));
                dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.white));
                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            }
        } else {
            // A logged-out user gets a login prompt. OK remembers this asset and opens Login, and
            // Cancel just closes the prompt.
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.please_login_to_continue));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
            dialogView.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                dialog.dismiss();
                // The asset path and type are saved before Login opens. onViewCreated removes both
                // keys the next time a detail view is created.
                Prefs.getPrefInstance().setValue(context, "asset_id", path);
                Prefs.getPrefInstance().setValue(context, "asset_Type", "Asset");
                context.startActivity(new Intent(context, Login.class).putExtra("access", "login"));
            });
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Information-only dialog showing svod_message. dialog_ok is hidden, so the relabelled cancel
     * button is the only control, and it just closes the dialog.
     */
    private void showSVODPopup() {
        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(dialogView)
                .show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
        ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.svod_message));
        dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
        ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
        dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Trailer playback needs no login. It checks for a trailer URL, asks for age consent when
     * required, then either casts with trailer=true or opens VideoPlayer in trailer mode.
     */
    @OnClick(R.id.watch_trailer)
    public void onTrailerClicked() {

        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        if (trailerURL != null && !trailerURL.equals("")) {
            if (isContentRating != null && isContentRating.equalsIgnoreCase(context.getResources().getString(R.string.yes_check))) {
                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setView(dialogView)
                        .show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }

                dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.age_consent));
                dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) dialogView.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));
                dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.no));
                // Unlike the play flow, this consent dialog is dismissed only after the cast
                // request or player launch has been started.
                dialogView.findViewById(R.id.dialog_ok).setOnClickListener(v -> {

                    if (mCastSession != null) {
                        callDRMApi(true);
                    } else {
                        // Plain startActivity with no request code, so this trailer launch returns
                        // no result. canGoNext is false and the playback position is empty.
                        startActivity(new Intent(context, VideoPlayer.class)
                                .putExtra("path", path)
                                .putExtra("trailerId", trailerId)
                                .putExtra("title", assetTitle.getText().toString())
                                .putExtra("canGoNext", false)
                                .putExtra("type", "trailer")
                                .putExtra("playback_url", trailerURL)
                                .putExtra("playback_position", "")
                                .putExtra("poster_url", posterURL));
                    }

                    dialog.dismiss();
                });
                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            } else {
                if (mCastSession != null) {
                    callDRMApi(true);
                } else {
                    startActivity(new Intent(context, VideoPlayer.class)
                            .putExtra("path", path)
                            .putExtra("trailerId", trailerId)
                            .putExtra("title", assetTitle.getText().toString())
                            .putExtra("canGoNext", false)
                            .putExtra("type", "trailer")
                            .putExtra("playback_url", trailerURL)
                            .putExtra("playback_position", "")
                            .putExtra("poster_url", posterURL));
                }
            }
        } else {
            // Without a trailer URL, only the video-source error dialog with a single OK button
            // appears.
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.video_source_error));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.white));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Toggles the favourite on the server for a logged-in, online user. The icon's selected state
     * picks the endpoint: selected means remove, unselected means add.
     */
    @OnClick(R.id.asset_favourite_container)
    public void onAssetFavouriteClicked() {
        if (Prefs.getPrefInstance().getValue(context, "login_access", "")
                .equals(context.getResources().getString(R.string.logged_in))) {
            if (AppUtil.isInternetAvailable(context)) {
                loader.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The body carries the asset path and the stored user id. If the id preference
                    // is missing, the empty default is sent.
                    jsonObject.put("assetId", path);
                    jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                okhttp3.RequestBody updateFav = okhttp3.RequestBody.create(jsonObject.toString(),
                        okhttp3.MediaType.parse("application/json"));
                // The icon's selected state, set from getIsUserLikes in the details response, is
                // the only record of whether the asset is currently a favourite.
                Call<AddRemoveFavouriteResponse> callback = assetFavourite.isSelected() ? APIUtils.getAPIService().remove_video_favorite(updateFav) : APIUtils.getAPIService().add_video_favorite(updateFav);

                callback.enqueue(new Callback<AddRemoveFavouriteResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<AddRemoveFavouriteResponse> call, @NonNull Response<AddRemoveFavouriteResponse> response) {
                        // Any callback that arrives after the page is gone is ignored, so views of
                        // a replaced page are not touched.
                        if (fragmentIsVisible()) {
                            loader.setVisibility(View.GONE);
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getSuccess()) {
                                    if (response.body().getData() != null) {
                                        // The icon flips only on success with data, which keeps
                                        // the next click's endpoint choice in step with the
                                        // server. A success without data shows the generic error
                                        // and leaves it unchanged.
                                        assetFavourite.setSelected(!assetFavourite.isSelected());
                                        AppUtil.show_Snackbar(context, scrollView, response.body().getMessage(), false);
                                    } else {
                                        AppUtil.show_Snackbar(context, scrollView, getString(R.string.something_went_wrong), true);
                                    }
                                } else {
                                    AppUtil.show_Snackbar(context, scrollView, response.body().getMessage(), true);
                                }
                            } else {
                                AppUtil.show_Snackbar(context, scrollView, getString(R.string.something_went_wrong), true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddRemoveFavouriteResponse> call, @NonNull Throwable t) {
                        t.printStackTrace();
                        if (fragmentIsVisible()) {
                            loader.setVisibility(View.GONE);
                            AppUtil.show_Snackbar(context, scrollView, getString(R.string.something_went_wrong), true);
                        }
                    }
                });
            } else {
                // Offline: the loader is hidden, and a no-connection dialog with a single OK
                // button appears in place of the request.
                loader.setVisibility(View.GONE);
                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setView(dialogView)
                        .show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }

                dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
                dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            }
        } else {
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.please_login_to_continue));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
            dialogView.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                dialog.dismiss();
                Prefs.getPrefInstance().setValue(context, "asset_id", path);
                Prefs.getPrefInstance().setValue(context, "asset_Type", "Asset");
                context.startActivity(new Intent(context, Login.class).putExtra("access", "login"));
            });
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }


    /**
     * The rent button leads into the voucher flow, not the card payment dialog.
     */
    @OnClick({R.id.rent_asset})
    public void onRentAssetClicked() {
        voucherDialog();
    }

    /**
     * Does nothing when either argument is null; otherwise it closes the soft keyboard attached to
     * the view's window.
     */
    public static void hideSoftKeyboard(Context mContext, View mView) {
        if (mContext == null || mView == null) return;
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
    }

    /**
     * Logged-in users get a confirmation naming the asset. Its single button swaps the page for
     * the voucher web view and loads the redemption page with user and asset details as query
     * parameters. Logged-out users get the login prompt.
     */
    private void voucherDialog() {
        if (Prefs.getPrefInstance().getValue(context, "login_access", "").equals(context.getResources().getString(R.string.logged_in))) {
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.payment_dialog_text_button), null);

            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            webView.loadUrl("");
            // The close icon is the only way out of the confirmation, because dialog_cancel is
            // hidden below and the dialog is not cancelable.
            ImageView imageViewcancel = dialogView.findViewById(R.id.imageview_cancel);

            imageViewcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.black));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(Html.fromHtml(context.getResources().getString(R.string.payment_title) + " &ldquo;" + assetTitle.getText().toString() + "&rdquo;?"));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.voucher_label));
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
            dialogView.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                dialog.dismiss();
                // The scrolling page is hidden and the voucher view shown. doBack reverses both,
                // whether called from the back key or after a redemption.
                scrollView.setVisibility(View.GONE);

                voucherView.setVisibility(View.VISIBLE);


                WebViewClient webViewClient = new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }
                };

                // A shared flag set each time the voucher web view opens. Nothing in this class
                // sets it back to false.
                Const.isWebViewVisible = true;


                WebSettings webSettings = webView.getSettings();

                // Scripting must be on for the loaded page to reach the bridge object registered
                // below.
                webSettings.setJavaScriptEnabled(true);

                webView.setWebViewClient(webViewClient);

                // Exposes voucherRedeemSuccess to the page's script under the name "Android". The
                // page is expected to call it with a JSON string that holds a "hash" key.
                webView.addJavascriptInterface(new GarneNorVouchersJSInterface(context), "Android");


                // Uri.Builder encodes each query value. client_id, client_email and client_country
                // come from stored preferences and fall back to empty strings, and asset_value is
                // the current assetValue.
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https")
                        .encodedAuthority("vouchers.example")
                        .appendPath("voucherRedeem")
                        .appendQueryParameter("apiKey", getString(R.string.national_api_key))
                        .appendQueryParameter("client_id", Prefs.getPrefInstance().getValue(context, "user_id", ""))
                        .appendQueryParameter("client_email", Prefs.getPrefInstance().getValue(context, "email", ""))
                        .appendQueryParameter("client_country", Prefs.getPrefInstance().getValue(context, "countrycode", ""))
                        .appendQueryParameter("client_platform", "Android")
                        .appendQueryParameter("asset_id", path)
                        .appendQueryParameter("asset_value", assetValue);
                String myUrl = builder.build().toString();
                webView.loadUrl(myUrl);


            });
        } else {
            // Logged-out branch, the same login prompt used by play and favourite, which saves the
            // asset path and type before opening Login.
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.please_login_to_continue));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
            dialogView.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                dialog.dismiss();
                Prefs.getPrefInstance().setValue(context, "asset_id", path);
                Prefs.getPrefInstance().setValue(context, "asset_Type", "Asset");
                context.startActivity(new Intent(context, Login.class).putExtra("access", "login"));
            });
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Card payment dialog. On Pay the card from the Stripe widget is validated and turned into a
     * token through getToken. A token becomes the order id for createOrder, with the first plan's
     * path as the subscription and "stripe" as the method.
     */
    private void makePayment() {
        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.payment_dialog), null);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(dialogView).show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        CardMultilineWidget cardInput = dialogView.findViewById(R.id.cardInput);


        // The listener callbacks are empty, so the card's state is read only when Pay is pressed.
        cardInput.setCardInputListener(new CardInputListener() {
            @Override
            public void onFocusChange(CardInputListener.FocusField focusField) {

            }

            @Override
            public void onCardComplete() {

            }

            @Override
            public void onExpirationComplete() {

            }

            @Override
            public void onCvcComplete() {

            }
        });

        dialogView.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());

        dialogView.findViewById(R.id.payButton).setOnClickListener(v -> {
            // The host's progress loader is shown first, and every exit path of this click,
            // including createOrder's outcomes, hides it again.
            progressInterface.show_dismiss_ProgressLoader(View.VISIBLE);
            Card card = cardInput.getCard();
            // A null or invalid card only hides the loader, leaving the payment dialog open so the
            // user can correct the entry.
            if (card == null || !card.validateCard()) {
                progressInterface.show_dismiss_ProgressLoader(View.GONE);
            } else {
                // The Stripe client is built at pay time from the key resource and stored in the
                // field that getToken reads.
                stripe = new Stripe(context, context.getResources().getString(R.string.stripe_key));
                try {
                    // get() makes the click handler wait until the background task returns the
                    // token id or null.
                    String token = new getToken(card).execute().get();

                    if (token != null) {
                        dialog.dismiss();
                        createOrder(token, plans.get(0).getPath(), "stripe");
                    } else {
                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                        View dialogView1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog1 = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(dialogView1)
                                .show();
                        if (dialog1.getWindow() != null) {
                            dialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                        }

                        ((TextView) dialogView1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        dialogView1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialogView1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        // Closing this error also closes the payment dialog underneath, so the
                        // user starts over from the page.
                        dialogView1.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {

                            dialog1.dismiss();
                            dialog.dismiss();
                        });
                    }
                } catch (ExecutionException | InterruptedException e) {
                    // If waiting for the task is interrupted or the task fails, only the loader is
                    // hidden and the payment dialog stays open.
                    e.printStackTrace();
                    progressInterface.show_dismiss_ProgressLoader(View.GONE);
                }
            }
        });
    }

    /**
     * Back from the voucher view: the page becomes visible again and the web view container is
     * hidden. Called by HomeScreen and from hashValidator.
     */
    @Override
    public void doBack() {
        scrollView.setVisibility(View.VISIBLE);
        voucherView.setVisibility(View.GONE);
    }

    /**
     * Posts an order for this asset. token is the Stripe token id or the voucher hash,
     * subscriptionId the first plan's path, and paymentType "stripe" or "vouchers". The caller
     * shows the progress loader, and every outcome here hides it.
     */
    private void createOrder(String token, Integer subscriptionId, String paymentType) {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("assetId", path);
                jsonObject.put("orderId", token);
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("subscriptionId", subscriptionId);
                // isRecurring 1, status "Active", isActive 1 and deviceTypeId "2" are constant in
                // every order; billing name and email come from stored preferences.
                jsonObject.put("isRecurring", 1);
                jsonObject.put("billingName", Prefs.getPrefInstance().getValue(context, "user_full_name", ""));
                jsonObject.put("billingEmail", Prefs.getPrefInstance().getValue(context, "email", ""));
                jsonObject.put("status", "Active");
                // The amount is the rate from the last details response, so a details load must
                // have finished before an order is placed.
                jsonObject.put("amount", assetValue);
                jsonObject.put("description", assetTitle.getText().toString());
                jsonObject.put("isActive", 1);
                jsonObject.put("paymentMethod", paymentType);
                jsonObject.put("deviceTypeId", "2");
            } catch (JSONException e) {
                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                e.printStackTrace();
            }

            okhttp3.RequestBody makeOrder = okhttp3.RequestBody.create(jsonObject.toString(),
                    okhttp3.MediaType.parse("application/json"));
            APIUtils.getAPIService().make_order(makeOrder).enqueue(new Callback<ReactionsResponse>() {
                @Override
                public void onResponse(@NonNull Call<ReactionsResponse> call, @NonNull Response<ReactionsResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null) {
                            // On success the server's own message is shown. The other branches
                            // show the generic error text.
                            if (response.body().getSuccess()) {
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog = new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setView(dialogView)
                                        .show();
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    dialog.dismiss();
                                    // After the user confirms, details reload through the static
                                    // instance, so the page can switch from rent to play once the
                                    // purchase is recorded.
                                    getInstance().getAssetDetail();
                                });
                            } else {
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog dialog = new AlertDialog.Builder(context)
                                        .setCancelable(false)
                                        .setView(dialogView)
                                        .show();
                                if (dialog.getWindow() != null) {
                                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                            }
                        } else {
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog dialog = new AlertDialog.Builder(context)
                                    .setCancelable(false)
                                    .setView(dialogView)
                                    .show();
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }
                            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ReactionsResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                        View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setView(dialogView)
                                .show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
                    }
                }
            });
        } else {
            // Offline: the loader is hidden and the no-connection dialog replaces the order
            // request.
            progressInterface.show_dismiss_ProgressLoader(View.GONE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * AsyncTask that turns a card into a Stripe token id off the main thread. The result is null
     * when Stripe throws one of the listed exceptions or returns no token. It reads the outer
     * stripe field, so makePayment must assign that field first.
     */
    class getToken extends AsyncTask<Void, Void, String> {
        Card card;

        getToken(Card card) {
            this.card = card;
        }

        @Override
        protected String doInBackground(Void... params) {

            Token tok = null;
            try {
                // Synchronous token creation is allowed here because doInBackground runs on the
                // task's worker thread.
                tok = stripe.createCardTokenSynchronous(card);
            } catch (AuthenticationException | CardException | APIException | APIConnectionException | InvalidRequestException e) {
                e.printStackTrace();
                return null;
            }
            return tok != null ? tok.getId() : null;
        }
    }

    class GarneNorVouchersJSInterface {
        Context mContext;

        public GarneNorVouchersJSInterface(Context c) {
               this.mContext = c;
        }


        /**
         * Parses the page's JSON and passes its "hash" value on. A payload without a string "hash"
         * key makes getString throw JSONException back to the bridge, and no order is made.
         */
        @JavascriptInterface
        public void voucherRedeemSuccess(String json) throws JSONException {
            JSONObject obj=new JSONObject(json);
            String hashVal= obj.getString("hash");
            hashValidator(hashVal);

        }
    }

    /**
     * Runs on the bridge thread. It posts the return to the page, then compares the received hash
     * with a SHA-256 hash it computes itself; a match creates a voucher order, and a mismatch
     * shows an error dialog.
     */
    private void hashValidator(String s) {

        // doBack changes views, so it is posted to the UI thread instead of running on the bridge
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doBack();
            }
        });

        // The hashed string is the secret key resource, path, stored user id and assetValue joined
        // with no separators. For path p1, user u7 and value 4.99 it ends in "p1u74.99", so any
        // change in order or format breaks the match.
        String str = AppUtil.getSha256Hash(getResources().getString(R.string.national_secret_key) + path + Prefs.getPrefInstance().getValue(context, "user_id", "") + assetValue);
        if (s.equals(str)) {
            // The matched hash itself becomes the orderId. createOrder is called directly from
            // this thread, and the first loaded plan supplies the subscription id.
            createOrder(s, plans.get(0).getPath(), "vouchers");

        } else {
            // A mismatch shows the generic error, posted to the UI thread because dialogs must be
            // built there.
            getActivity().runOnUiThread(() -> {
                View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setView(dialogView)
                        .show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getString(R.string.something_went_wrong));
                dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
            });
        }
    }

    /**
     * Opens the Facebook share dialog for shareURL with the loader showing. Every callback outcome
     * hides the loader, and only success also shows a confirmation snackbar.
     */
    @OnClick({R.id.asset_facebook})
    public void onAssetFacebookClicked() {

        loader.setVisibility(View.VISIBLE);

        // A fresh callback manager is made on each click, and the registered share callback
        // listens on it. onActivityResult forwards results to whichever manager the latest click
        // created.
        callbackManager = CallbackManager.Factory.create();

        ShareDialog shareDialog = new ShareDialog(this);
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareURL))
                .build();

        shareDialog.show(shareLinkContent);


        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                loader.setVisibility(View.GONE);


                AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.facebook_share_success), false);


            }

            @Override
            public void onCancel() {
                loader.setVisibility(View.GONE);
            }

            @Override
            public void onError(FacebookException error) {
                loader.setVisibility(View.GONE);
            }
        });

    }

    CallbackManager callbackManager;

    /**
     * Every activity result that reaches this fragment is passed to the Facebook callback manager,
     * which is how the share dialog's callback gets its outcome.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.asset_instagram})
    public void onAssetInstagramClicked() {

    }

    /**
     * Twitter share: the app when one is installed, otherwise the share link opened directly.
     */
    @OnClick({R.id.asset_twitter})
    public void onAssetTwitterClicked() {
        shareTwitter();
    }

    private void shareTwitter() {
        // A view intent on the tweet-composer web address with the share link appended as its url
        // parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri = Uri.parse(shareURL);
        intent.setData(Uri.parse("https://www.twitter.com/intent/tweet?url=" + uri));

        // Lists the activities that can handle the view intent, so an installed Twitter app can be
        // picked out by package name.
        PackageManager packManager = getContext().getPackageManager();
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            // The first handler whose package starts with com.twitter.android is made explicit, so
            // that app opens directly instead of a chooser or a browser.
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")
                    || resolveInfo.activityInfo.packageName.startsWith("com.twitter.android.PostActivity")) {
                intent
                        .setClassName(
                                resolveInfo.activityInfo.packageName,
                                resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }
        if (resolved) {
            startActivity(intent);
        } else {
            // With no matching app, the share link itself is opened with a plain view intent
            // rather than the composer URL.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse(shareURL));
            startActivity(i);
        }
    }

    @OnClick({R.id.asset_linkedin})
    public void onAssetLinkedinClicked() {

    }

    /**
     * Delegates the header back arrow to the host activity's go_back.
     */
    @OnClick({R.id.back})
    public void onBackClicked() {
        backManageInterface.go_back();
    }

    /**
     * Sets up the analytics tracker and records the parent fragment manager before inflating;
     * fragmentIsVisible needs that manager in every network callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mTracker = GarneNor.getDefaultTracker();
        parentFragmentManager=getParentFragmentManager();

        return inflater.inflate(R.layout.fragment_asset_detail, container, false);
    }

    /**
     * Binds views, prepares the cast button and header fading, sets the initial visibility of each
     * section, then starts loading from the "path" and "type" arguments.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first; every view field used below is null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        context = getContext();
        // The host must implement ProgressInterface, or this cast throws. The payment flows use it
        // for the full-screen progress loader.
        progressInterface = (ProgressInterface) context;
        fragmentManager = getParentFragmentManager();
        // Clears the asset and deep-link keys that a login prompt may have saved, so they apply to
        // at most one later visit.
        Prefs.getPrefInstance().remove(context, "asset_id");
        Prefs.getPrefInstance().remove(context, "asset_Type");
        Prefs.getPrefInstance().remove(context, "deep_linking_path");

        mMediaRouteButton = castBtn;
        // Connects the layout's route button to the cast framework so it shows available
        // receivers.
        CastButtonFactory.setUpMediaRouteButton(Const.homeScreen.getApplicationContext(),
                mMediaRouteButton);
        // Shared CastContext kept for the play and trailer clicks, which ask its session manager
        // for the current session.
        mCastContext = CastContext.getSharedInstance(context);
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        if (context != null) {
            // The header title starts fully transparent, and the scroll listener below fades it in
            // as the page scrolls.
            pageTitle.setTextColor(context.getResources().getColor(android.R.color.transparent));
        }
        // Registers this fragment as the activity's back listener. Any exception is swallowed,
        // which leaves back handling unregistered but the page working.
        try {
            ((HomeScreen) Objects.requireNonNull(getActivity())).setOnBackPressedListener(this);
        } catch (Exception e) {
        }
        // Fades the header background and title in over the first 500 pixels of scroll, then holds
        // them opaque.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = scrollView.getScrollY();
            if (scrollY <= 500) {
                int red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
                int green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
                int blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
                // Alpha is scrollY divided by 1.8 and capped at 255. For example, scrollY 300
                // gives 166, and scrollY 500 gives 277, which is capped to 255.
                int valueAlpha = (int) (scrollY / 1.8);
                if (valueAlpha > 255) {
                    valueAlpha = 255;
                }

                header.setBackgroundColor(Color.argb(valueAlpha, red, green, blue));

                red = Color.red(context.getResources().getColor(R.color.white));
                green = Color.green(context.getResources().getColor(R.color.white));
                blue = Color.blue(context.getResources().getColor(R.color.white));
                pageTitle.setTextColor(Color.argb(valueAlpha, red, green, blue));
            } else {

                // Past 500 pixels both colours are fully opaque, so quick flings past the fade
                // range still end in the final state.
                int red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
                int green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
                int blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
                header.setBackgroundColor(Color.argb(255, red, green, blue));

                red = Color.red(context.getResources().getColor(R.color.white));
                green = Color.green(context.getResources().getColor(R.color.white));
                blue = Color.blue(context.getResources().getColor(R.color.white));
                pageTitle.setTextColor(Color.argb(255, red, green, blue));
            }
        });
        // Everything starts hidden, including the scroll view, until the details response decides
        // what to show. The related and suggested containers appear only when their requests
        // return items.
        watchTrailer.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        relatedListingContainer.setVisibility(View.GONE);
        suggestedListingContainer.setVisibility(View.GONE);
        socialContainer.setVisibility(View.VISIBLE);
        // Tints the web view loader black; the tint-list calls need API 21, so older versions only
        // get the colour filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            webViewLoader.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.black)));
            webViewLoader.setIndeterminateTintMode(PorterDuff.Mode.SRC_IN);
        } else {
            webViewLoader.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
        }
        // path and type come only from the arguments; without arguments both stay null and the
        // error branch below runs.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
        }
        // A missing path or type shows the no-data view and an error whose OK closes the whole
        // HomeScreen activity.
        if (type == null || path == null) {
            noDataFound.setVisibility(View.VISIBLE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                ((HomeScreen) context).finish();
            });
        } else {
            // Details and cast/crew load in parallel, since the cast/crew request needs only path.
            getAssetDetail();
            getCastCrews();
        }

    }

    /**
     * Lowercases the whole string, then uppercases every ASCII letter, so the result is all
     * capitals except non-ASCII letters. For example, "día" becomes "DíA".
     */
    public String capitalizeDate(String date) {
        StringBuilder sb = new StringBuilder(date.toLowerCase());
        for (int i = 0; i < sb.length(); i++) {
            if ((sb.charAt(i) < 'a' || sb.charAt(i) > 'z') && (sb.charAt(i) < 'A' || sb.charAt(i) > 'Z')) continue;
            sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Loads the asset's details and fills the page, the shared playback fields and the share link.
     * It then starts suggested and related listings and, for a premium asset the user cannot watch
     * yet, getPlans. It is also called again after a completed order.
     */
    public void getAssetDetail() {
        // Any open plan dialog is closed before a reload.
        closePopup();

        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {

                // The filter carries the stored user id and device type "2" as a JSON string.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("deviceTypeId", "2");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Screen width and height come from the application's stored display size and are sent
            // along with the request.
            int screenWidth = GarneNor.displaySize.x;
            int screenHeight = GarneNor.displaySize.y;

            final String filter = jsonObject.toString();
            // The request passes path, the filter, the screen size and the stored "dnt"
            // preference, which defaults to an empty string.
            APIUtils.getAPIService().get_asset_details(path, filter, screenWidth, screenHeight, Prefs.getPrefInstance().getValue(context, "dnt", "")).enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(@NonNull Call<AssetDetailResponse> call, @NonNull Response<AssetDetailResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess()) {
                                // Only the first data entry is used. A missing or empty list shows
                                // the no-data view.
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                    isWatched = response.body().getData().get(0).getIsUserWatched() == 1;
                                    // alias feeds shareURL right below. Only spaces are replaced;
                                    // other characters of the lowercased title pass through
                                    // unchanged.
                                    alias = response.body().getData().get(0).getTitle().toLowerCase().replace(" ", "-");
                                    shareURL = "https://video-stage.example/video/"+alias+"/"+path;
                                    // A trailer URL shows the trailer button. Otherwise trailerURL
                                    // and trailerId are reset, so a reload never keeps a previous
                                    // asset's trailer.
                                    if (response.body().getData().get(0).getMapTrailerVideo() != null && !response.body().getData().get(0).getMapTrailerVideo().equals("")) {

                                        trailerURL = response.body().getData().get(0).getMapTrailerVideo();
                                        try {
                                            // For "a/b/clip.m3u8" the text before ".m3u8" is
                                            // "a/b/clip", and after its last slash trailerId is
                                            // "clip". A URL without ".m3u8" makes substring throw,
                                            // and trailerId becomes empty.
                                            String str =   (trailerURL.substring(0, trailerURL.indexOf(".m3u8")));
                                            trailerId = str.substring(str.lastIndexOf("/") + 1);
                                        } catch (Exception e) {
                                            trailerId = "";
                                        }
                                        watchTrailer.setVisibility(View.VISIBLE);
                                    } else {
                                        trailerURL = "";
                                        trailerId = "";
                                        watchTrailer.setVisibility(View.GONE);
                                    }
                                    genreList = response.body().getData().get(0).getGenre();
                                    if (genreList == null || genreList.isEmpty()) {
                                        // With no genres, only the air date can fill the
                                        // genre/date line. Without a date the whole line is
                                        // hidden.
                                        if (response.body().getData().get(0).getAirStartDate() != null && !response.body().getData().get(0).getAirStartDate().equals("")) {

                                            try {
                                                // Parses the server timestamp in English and
                                                // reformats it as abbreviated month, day and year in
                                                // Spanish, then passes it through capitalizeDate.
                                                @SuppressLint("SimpleDateFormat") SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                                                Date date = input.parse(response.body().getData().get(0).getAirStartDate());
                                                if (date != null) {
                                                    assetDate.setText(capitalizeDate(new SimpleDateFormat("MMM dd, yyyy", new Locale("ES")).format(date.getTime())));
                                                }

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                divider.setVisibility(View.GONE);
                                            }

                                        } else {
                                            assetDate.setVisibility(View.GONE);
                                            divider.setVisibility(View.GONE);

                                            genreDateContainer.setVisibility(View.GONE);
                                        }


                                        assetGenre.setVisibility(View.GONE);

                                        divider.setVisibility(View.GONE);
                                    } else {

                                        // The first genre's id is kept in the genre field; the
                                        // displayed line lists every genre name.
                                        genre = genreList.get(0).getGenreId();

                                        // Genre names are joined with ", ", so Drama and Comedy
                                        // show as "Drama, Comedy", and the text is set again as
                                        // each name is added.
                                        SpannableStringBuilder builder = new SpannableStringBuilder();
                                        builder.append("");
                                        for (int i = 0; i < genreList.size(); i++) {
                                            builder.append(genreList.get(i).getGenreName());
                                            if (i != genreList.size() - 1) {
                                                builder.append(", ");
                                            }

                                            assetGenre.setMovementMethod(LinkMovementMethod.getInstance());
                                            assetGenre.setText(builder, TextView.BufferType.SPANNABLE);

                                        }

                                        if (response.body().getData().get(0).getAirStartDate() != null && !response.body().getData().get(0).getAirStartDate().equals("")) {

                                            try {
                                                @SuppressLint("SimpleDateFormat") SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                                                Date date = input.parse(response.body().getData().get(0).getAirStartDate());
                                                if (date != null) {
                                                    assetDate.setText(capitalizeDate(new SimpleDateFormat("MMM dd, yyyy", new Locale("ES")).format(date.getTime())));
                                                }
                                                divider.setVisibility(View.GONE);

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                                divider.setVisibility(View.GONE);
                                                assetDate.setVisibility(View.GONE);
                                            }
                                            divider.setVisibility(View.GONE);

                                        } else {
                                            assetDate.setVisibility(View.GONE);
                                            divider.setVisibility(View.GONE);
                                        }
                                    }
                                    // Menu and navigation lists are replaced only when the
                                    // response has entries; an empty response keeps the previous
                                    // lists.
                                    if (response.body().getData().get(0).getMenuCategory() != null && response.body().getData().get(0).getMenuCategory().size() != 0) {
                                        menuCategoryList = response.body().getData().get(0).getMenuCategory();
                                    }
                                    if (response.body().getData().get(0).getPrimaryNavigation() != null && response.body().getData().get(0).getPrimaryNavigation().size() != 0) {
                                        primaryNavigationList = response.body().getData().get(0).getPrimaryNavigation();
                                    }
                                    // These calls must come after the list assignments above,
                                    // because both requests build their filters from genreList,
                                    // primaryNavigationList and menuCategoryList.
                                    getSuggestedVideos();

                                    getRelatedVideos();

                                    if (response.body().getData().get(0).getDescription() != null && !response.body().getData().get(0).getDescription().isEmpty()) {
                                        // A fixed embedded style fragment is removed from the
                                        // description before it is parsed as HTML.
                                        String description = response.body().getData().get(0).getDescription().replace("<!--td {border: 1px solid #ccc;}br {mso-data-placement:same-cell;}-->", "");
                                        Spanned span;
                                        // The flag-taking Html.fromHtml exists from API 24. Older
                                        // versions use the single-argument form.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            span = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
                                        } else {
                                            span = Html.fromHtml(description);
                                        }

                                        assetDescription.setText(span);
                                        assetDescription.setMovementMethod(LinkMovementMethod.getInstance());
                                        assetDescription.setVisibility(View.VISIBLE);

                                    } else {
                                        descriptionText.setVisibility(View.GONE);
                                        assetDescription.setVisibility(View.GONE);
                                    }
                                    // Glide loads the horizontal image into the description area
                                    // with a quarter-size thumbnail first, caches it on disk and
                                    // falls back to a bundled drawable on error.
                                    Glide.with(GarneNor.applicationContext).load(response.body().getData().get(0).getHorizontalFilePath())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                                            .thumbnail(0.25f).transition(withCrossFade())
                                            .error(R.drawable.horizontal)
                                            .into(descriptionImage);

                                    // assetValue is refreshed on every load, so payments and
                                    // voucher hashes always use the latest rate.
                                    assetValue = response.body().getData().get(0).getRate();
                                    rentAsset.setText(getResources().getString(R.string.pay_now));

                                    // Geo status 0 blocks the asset in this region. Play, trailer
                                    // and favourite are disabled and hidden, rent is hidden and a
                                    // disabled-video image replaces the poster.
                                    if (response.body().getData().get(0).isGeoStatus() == 0) {
                                        isGeoAvailable = false;
                                        assetFavouriteContainer.setEnabled(false);
                                        assetFavouriteContainer.setClickable(false);
                                        playAsset.setEnabled(false);
                                        playAsset.setClickable(false);
                                        playAsset.setVisibility(View.GONE);
                                        watchTrailer.setEnabled(false);
                                        watchTrailer.setClickable(false);
                                        watchTrailer.setVisibility(View.GONE);
                                        assetImage.setImageResource(R.drawable.disabled_video);
                                        rentAsset.setVisibility(View.GONE);
                                        assetOverflow.setVisibility(View.VISIBLE);
                                        noRegionView.setVisibility(View.GONE);
                                    } else {
                                        // When available, the controls are re-enabled and the
                                        // poster loads into the header image. The trailer button
                                        // keeps the visibility chosen when the trailer URL was
                                        // checked.
                                        isGeoAvailable = true;
                                        assetFavouriteContainer.setEnabled(true);
                                        assetFavouriteContainer.setClickable(true);
                                        playAsset.setEnabled(true);
                                        playAsset.setClickable(true);
                                        playAsset.setVisibility(View.VISIBLE);
                                        watchTrailer.setEnabled(true);
                                        watchTrailer.setClickable(true);
                                        noRegionView.setVisibility(View.GONE);
                                        Glide.with(GarneNor.applicationContext).load(response.body().getData().get(0).getHorizontalFilePath())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                                                .thumbnail(0.25f).transition(withCrossFade())
                                                .error(R.drawable.horizontal)
                                                .into(assetImage);
                                    }
                                    // Sets the favourite icon's selected state, which
                                    // onAssetFavouriteClicked uses to choose between add and
                                    // remove.
                                    assetFavourite.setSelected(response.body().getData().get(0).getIsUserLikes() == 1);
                                    // A null watch count shows 0. loadDetails later parses this
                                    // text as a number.
                                    if (response.body().getData().get(0).getWatchedCount() != null) {
                                        assetWatchCount.setText(String.valueOf(response.body().getData().get(0).getWatchedCount()));
                                    } else {
                                        assetWatchCount.setText(String.valueOf(0));
                                    }
                                    playbackURL = response.body().getData().get(0).getPlaybackUrl();
                                    adUrl = response.body().getData().get(0).getCsaiAdServer();
                                    // Each ad flag is only ever set to true here, so within one
                                    // fragment a flag stays on after any load that enabled it.
                                    if (response.body().getData().get(0).getcsaidMidRollAds() != null && response.body().getData().get(0).getcsaidMidRollAds().equals("1")) {
                                        isMidRollAdsEnabled = true;
                                    }
                                    // A null or empty mid-roll duration becomes "0" rather than
                                    // being left empty.
                                    if (response.body().getData().get(0).getcsaiMidRollDuration() != null && !response.body().getData().get(0).getcsaiMidRollDuration().isEmpty()) {
                                        midRollAdsDuration = response.body().getData().get(0).getcsaiMidRollDuration();
                                    } else {
                                        midRollAdsDuration = "0";
                                    }

                                    // The live label shows only for content type "Live", ignoring
                                    // case, and the geo check below can hide it again.
                                    if (response.body().getData().get(0).getContentType() != null && response.body().getData().get(0).getContentType().equalsIgnoreCase("Live")) {
                                        assetLive.setVisibility(View.VISIBLE);
                                    } else {
                                        assetLive.setVisibility(View.GONE);
                                    }
                                    if (response.body().getData().get(0).getcsaiPreRollAds() != null && response.body().getData().get(0).getcsaiPreRollAds().equals("1")) {
                                        isPreRollAdsEnabled = true;
                                    }
                                    if (response.body().getData().get(0).getCsaiPostRollAds() != null && response.body().getData().get(0).getCsaiPostRollAds().equals("1")) {
                                        isPostRollAdsEnabled = true;
                                    }
                                    // Resume position passed to the local player; loadDetails
                                    // overwrites it after playback.
                                    bookmarkDuration = response.body().getData().get(0).getBookmarkDuration();
                                    // Cleared on every load, which decides whether the age-consent
                                    // dialogs appear.
                                    isContentRating = "";
                                    posterURL = response.body().getData().get(0).getHorizontalFilePath();
                                    // Static urlVert and posterURL are the two images castAsset
                                    // sends with the media metadata.
                                    urlVert = response.body().getData().get(0).getVerticalFilePath();
                                    // Label text is parsed as HTML for both the body title and the
                                    // header title.
                                    assetTitle.setText(Html.fromHtml(response.body().getData().get(0).getLabel()));
                                    pageTitle.setText(Html.fromHtml(response.body().getData().get(0).getLabel()));
                                    // Premium assets the user may already watch show play at once.
                                    // Premium assets the user may not watch hide play and defer to
                                    // getPlans. Non-premium assets show play, subject to geo
                                    // status.
                                    if (response.body().getData().get(0).isPremium() == 1) {
                                        // The user may watch this premium asset, so rent is hidden
                                        // and the page is shown now.
                                        if (response.body().getData().get(0).isCasUserWatchAsset() == 1) {
                                            rentAsset.setVisibility(View.GONE);
                                            rentNowText.setVisibility(View.GONE);
                                            premiumAssetLabel.setVisibility(View.GONE);
                                            playAsset.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                            assetOverflow.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                            scrollView.setVisibility(View.VISIBLE);
                                            noDataFound.setVisibility(View.GONE);
                                            loader.setVisibility(View.GONE);

                                        } else {
                                            // Not yet watchable: rent appears when the region
                                            // allows. Play stays hidden and the page stays hidden,
                                            // with the loader running, until getPlans responds.
                                            rentAsset.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                            rentAssetLabel.setVisibility(View.GONE);
                                            rentNowText.setVisibility(isGeoAvailable ? View.GONE : View.GONE);
                                            playAsset.setVisibility(View.GONE);
                                            premiumAssetLabel.setVisibility(View.GONE);
                                            assetOverflow.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                            // getPlans sets isSVOD, decides between play and rent
                                            // and reveals the scroll view.
                                            getPlans();
                                        }
                                    } else {
                                        // Non-premium: no rent controls; the page is shown and
                                        // play depends only on geo status.
                                        rentAsset.setVisibility(View.GONE);
                                        rentAssetLabel.setVisibility(View.GONE);
                                        rentNowText.setVisibility(View.GONE);
                                        premiumAssetLabel.setVisibility(View.GONE);
                                        playAsset.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                        assetOverflow.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                        scrollView.setVisibility(View.VISIBLE);
                                        noDataFound.setVisibility(View.GONE);
                                        loader.setVisibility(View.GONE);
                                    }
                                    // Runs after every branch above, so a blocked region always
                                    // hides the rent and live labels.
                                    if (!isGeoAvailable) {
                                        rentAssetLabel.setVisibility(View.GONE);
                                        assetLive.setVisibility(View.GONE);

                                    }
                                } else {
                                    // An empty result, an unsuccessful flag or a failed HTTP
                                    // status all switch to the no-data view. Only an HTTP failure
                                    // adds a snackbar.
                                    scrollView.setVisibility(View.GONE);
                                    noDataFound.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                }
                            } else {
                                scrollView.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                            }
                        } else {
                            scrollView.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);

                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        }
                    }
                }

                // Network failure: the no-data view plus a snackbar, provided this page is still
                // shown.
                @Override
                public void onFailure(@NonNull Call<AssetDetailResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        scrollView.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);

                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);

                    }
                }
            });
        } else {
            // Offline: no request is made, the no-data view shows and a single-button dialog
            // explains it.
            scrollView.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Fetches the plans offered for this asset. It sets isSVOD and decides between play and rent,
     * and it is the step that reveals the page for premium assets not yet watchable.
     */
    private void getPlans() {
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            try {
                // This request uses the key "deviceId" with value "2", unlike the "deviceTypeId"
                // key in the other requests.
                jsonObject.put("deviceId", "2");
                jsonObject.put("assetId", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String filter = jsonObject.toString();
            APIUtils.getAPIService().get_plans(filter).enqueue(new Callback<PlansResponse>() {
                @Override
                public void onResponse(@NonNull Call<PlansResponse> call, @NonNull Response<PlansResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        // The loaded list replaces plans. Payment flows later use
                                        // its first entry.
                                        plans = response.body().getData().getData();
                                        isSVOD = true;
                                        for (int i = 0; i < response.body().getData().getData().size(); i++) {
                                            // isSVOD starts true and becomes false as soon as any
                                            // plan's type equals "TVOD", ignoring case. For
                                            // example, the types SVOD and TVOD give false.
                                            if (response.body().getData().getData().get(i).getSubscriptionType().equalsIgnoreCase("TVOD")) {
                                                isSVOD = false;
                                                playAsset.setVisibility(View.GONE);
                                            }
                                        }
                                        // SVOD shows play, which will show the SVOD message. TVOD
                                        // hides play and shows rent only where the region allows.
                                        if (isSVOD) {
                                            playAsset.setVisibility(View.VISIBLE);
                                            rentAsset.setVisibility(View.GONE);
                                            rentAssetLabel.setVisibility(View.GONE);
                                        } else {
                                            playAsset.setVisibility(View.GONE);
                                            if (!isGeoAvailable) {
                                                rentAsset.setVisibility(View.GONE);
                                            } else {
                                                rentAsset.setVisibility(View.VISIBLE);
                                            }
                                            rentAssetLabel.setVisibility(View.GONE);
                                        }
                                        scrollView.setVisibility(View.VISIBLE);
                                        noDataFound.setVisibility(View.GONE);
                                        loader.setVisibility(View.GONE);
                                    } else {
                                        // An empty plan list is treated as SVOD, so play appears
                                        // and rent stays hidden.
                                        isSVOD = true;
                                        playAsset.setVisibility(View.VISIBLE);
                                        rentAssetLabel.setVisibility(View.GONE);
                                        rentAsset.setVisibility(View.GONE);
                                        loader.setVisibility(View.GONE);
                                        noDataFound.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Null plan data only reveals the page, and isSVOD and the
                                    // buttons keep their current state.
                                    loader.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An unsuccessful flag or HTTP failure hides the whole page behind
                                // the no-data view.
                                loader.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PlansResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        loader.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            loader.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Loads up to 50 cast and crew entries and fills the director and cast lines, hiding the
     * section when both are empty or the request fails.
     */
    private void getCastCrews() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("assetId", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String assetsRequest = jsonObject.toString();
            // Asks for the first page, offset 0, with 50 entries; any further entries are not
            // shown.
            APIUtils.getAPIService().get_cast_crews(assetsRequest, 0, 50).enqueue(new Callback<CastResponse>() {
                @Override
                public void onResponse(@NonNull Call<CastResponse> call, @NonNull Response<CastResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder(),
                                                castName = new SpannableStringBuilder();
                                        builder.append("");
                                        castName.append("");
                                        List<CastInnerData> directorList = new ArrayList<>(), castList = new ArrayList<>();

                                        for (int i = 0; i < response.body().getData().getData().size(); i++) {
                                            // An entry counts as a director when its first
                                            // character record's profession, lowercased, equals
                                            // the director string resource. Any exception there,
                                            // such as a null profession, simply skips the entry.
                                            if (response.body().getData().getData().get(i).getCastCharacterData() != null && !response.body().getData().getData().get(i).getCastCharacterData().isEmpty()) {
                                                try {
                                                    if (response.body().getData().getData().get(i).getCastCharacterData().get(0).getProfessionType().toLowerCase().equals(context.getResources().getString(R.string.director))) {
                                                        directorList.add(response.body().getData().getData().get(i));
                                                    }
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }

                                        // Director names use first names only, joined with ", ".
                                        for (int i = 0; i < directorList.size(); i++) {
                                            builder.append(directorList.get(i).getFirstName());
                                            if (i != directorList.size() - 1) {
                                                builder.append(", ");
                                            }
                                        }

                                        // The cast line lists every entry with a non-empty first
                                        // name, directors included.
                                        for (int i = 0; i < response.body().getData().getData().size(); i++) {
                                            if (response.body().getData().getData().get(i) != null && response.body().getData().getData().get(i).getFirstName() != null && !response.body().getData().getData().get(i).getFirstName().equals("")) {
                                                castList.add(response.body().getData().getData().get(i));
                                            }
                                        }

                                        for (int j = 0; j < castList.size(); j++) {
                                            // A blank last name shows the first name alone;
                                            // otherwise first and last names are joined with a
                                            // space.
                                            if (TextUtils.isEmpty(castList.get(j).getLastName().trim())) {
                                                castName.append(castList.get(j).getFirstName());
                                            } else {
                                                castName.append(castList.get(j).getFirstName() + " " + castList.get(j).getLastName());
                                            }
                                            if (j != castList.size() - 1) {
                                                castName.append(", ");
                                            }
                                        }
                                        // Each empty line hides its own row, and the container is
                                        // hidden only when both are empty.
                                        if (builder.toString().equals("")) {
                                            director.setVisibility(View.GONE);
                                        }
                                        if (castName.toString().equals("")) {
                                            cast.setVisibility(View.GONE);
                                        }
                                        if (builder.toString().equals("") && castName.toString().equals("")) {
                                            castCrewContainer.setVisibility(View.GONE);
                                        } else {
                                            castCrewContainer.setVisibility(View.VISIBLE);
                                            cast.setVisibility(castName.toString().equals("") ? View.GONE : View.VISIBLE);
                                        }
                                        // Link movement lets any spans in these texts respond to
                                        // taps.
                                        directorInput.setMovementMethod(LinkMovementMethod.getInstance());
                                        directorInput.setText(builder, TextView.BufferType.SPANNABLE);
                                        castInput.setMovementMethod(LinkMovementMethod.getInstance());
                                        castInput.setText(castName, TextView.BufferType.SPANNABLE);
                                    } else {
                                        castCrewContainer.setVisibility(View.GONE);
                                    }
                                } else {
                                    castCrewContainer.setVisibility(View.GONE);
                                }
                            } else {
                                castCrewContainer.setVisibility(View.GONE);
                            }
                        } else {
                            castCrewContainer.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CastResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        castCrewContainer.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Offline: the section is hidden and a dialog shown. At page creation this dialog and
            // the one from getAssetDetail can appear together.
            castCrewContainer.setVisibility(View.GONE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Fetches up to 15 assets matching this asset's navigation, genre and menu ids, removes this
     * asset and shows the rest shuffled in a grid.
     */
    private void getSuggestedVideos() {
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceTypeId", "2");
                JSONArray jsonArray = new JSONArray();
                // Each list contributes a JSON array of its ids. Empty lists send empty arrays.
                for (int i = 0; i < primaryNavigationList.size(); i++) {
                    jsonArray.put(primaryNavigationList.get(i).getPrimaryNavigationId());
                }
                jsonObject.put("primaryNavigation", jsonArray);
                jsonArray = new JSONArray();
                for (int i = 0; i < genreList.size(); i++) {
                    jsonArray.put(genreList.get(i).getGenreId());
                }
                jsonObject.put("genre", jsonArray);
                jsonArray = new JSONArray();
                for (int i = 0; i < menuCategoryList.size(); i++) {
                    jsonArray.put(menuCategoryList.get(i).getMenuCategoryId());
                }
                jsonObject.put("menuCategory", jsonArray);
                // Language id "1" is constant in this request and in the related request.
                jsonObject.put("langId", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String assetsRequest = jsonObject.toString();
            // Offset 0 and 15 entries; the list shown can be shorter after this asset is removed.
            APIUtils.getAPIService().get_suggested_videos(assetsRequest, 0, 15).enqueue(new Callback<AssetResponse>() {
                @Override
                public void onResponse(@NonNull Call<AssetResponse> call, @NonNull Response<AssetResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        // The list is copied so removal and shuffling do not
                                        // change the response object.
                                        ArrayList<AssetDetailsData> suggestedVideosList = new ArrayList<>(response.body().getData().getData());
                                        int removeAt = -1;
                                        // The last entry whose path equals this asset's path is
                                        // removed. If the path appears twice, only one copy goes.
                                        for (int i = 0; i < suggestedVideosList.size(); i++) {
                                            if (suggestedVideosList.get(i).getPath().equals(path)) {
                                                removeAt = i;
                                            }
                                        }
                                        if (removeAt != -1) {
                                            suggestedVideosList.remove(removeAt);
                                        }

                                        // The order is random on each load, so the row differs
                                        // between visits.
                                        Collections.shuffle(suggestedVideosList);

                                        displaytype = "horizontal";
                                        suggestedListing.setNestedScrollingEnabled(false);
                                        // Column count comes from an integer resource, so layouts
                                        // can vary per configuration.
                                        suggestedListing.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)));
                                        suggestedListing.setAdapter(new ListingAdapter(suggestedVideosList, context, displaytype, context.getResources().getString(R.string.suggested_videos), fragmentManager));
                                        // Clearing the fling listener first lets a new snap helper
                                        // attach; a snap helper refuses a RecyclerView that
                                        // already has one, which a reload would cause.
                                        suggestedListing.setOnFlingListener(null);
                                        (new MySnapHelper()).attachToRecyclerView(suggestedListing);
                                        suggestedListing.setVisibility(View.VISIBLE);
                                        suggestedListingContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }

                // Failure is only logged, and the suggested section stays hidden from
                // onViewCreated.
                @Override
                public void onFailure(@NonNull Call<AssetResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Same request and filtering as the suggested listing, but shown as one horizontal row with
     * edge spacing on the first and last cards.
     */
    private void getRelatedVideos() {
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceTypeId", "2");
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < primaryNavigationList.size(); i++) {
                    jsonArray.put(primaryNavigationList.get(i).getPrimaryNavigationId());
                }
                jsonObject.put("primaryNavigation", jsonArray);
                jsonArray = new JSONArray();
                for (int i = 0; i < genreList.size(); i++) {
                    jsonArray.put(genreList.get(i).getGenreId());
                }
                jsonObject.put("genre", jsonArray);
                jsonArray = new JSONArray();
                for (int i = 0; i < menuCategoryList.size(); i++) {
                    jsonArray.put(menuCategoryList.get(i).getMenuCategoryId());
                }
                jsonObject.put("menuCategory", jsonArray);
                jsonObject.put("langId", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final String assetsRequest = jsonObject.toString();
            APIUtils.getAPIService().get_related_videos(assetsRequest, 0, 15).enqueue(new Callback<AssetResponse>() {
                @Override
                public void onResponse(@NonNull Call<AssetResponse> call, @NonNull Response<AssetResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        ArrayList<AssetDetailsData> relatedVideosList = new ArrayList<>(response.body().getData().getData());
                                        int removeAt = -1;
                                        for (int i = 0; i < relatedVideosList.size(); i++) {
                                            if (relatedVideosList.get(i).getPath().equals(path)) {
                                                removeAt = i;
                                            }
                                        }
                                        if (removeAt != -1) {
                                            relatedVideosList.remove(removeAt);
                                        }

                                        Collections.shuffle(relatedVideosList);
                                        displaytype = "vertical";
                                        relatedListing.setNestedScrollingEnabled(false);
                                        // One row laid out horizontally, so the list scrolls
                                        // sideways.
                                        relatedListing.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
                                        relatedListing.setAdapter(new ListingAdapter(relatedVideosList, context, displaytype, context.getResources().getString(R.string.suggested_videos), fragmentManager));
                                        // Removing this asset can leave the list empty, and then
                                        // the related label is hidden while the container still
                                        // shows.
                                        if (relatedVideosList.size() == 0) {
                                            relatedView.setVisibility(View.GONE);
                                        } else {
                                            relatedView.setVisibility(View.VISIBLE);
                                        }
                                        relatedListing.setOnFlingListener(null);

                                        (new MySnapHelper()).attachToRecyclerView(relatedListing);
                                        relatedListing.setVisibility(View.VISIBLE);
                                        relatedListingContainer.setVisibility(View.VISIBLE);
                                        // Any earlier decoration is removed before adding a new
                                        // one, so reloads do not stack extra spacing.
                                        if (relatedListing.getItemDecorationCount() != 0) {
                                            relatedListing.removeItemDecorationAt(0);
                                        }
                                        relatedListing.addItemDecoration(new RecyclerView.ItemDecoration() {
                                            @Override
                                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                                // The last adapter position gets a right offset and
                                                // position 0 a left offset; both use the sdp_5
                                                // dimension converted by AppUtil.
                                                boolean lastItem = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
                                                if (lastItem) {
                                                    outRect.right = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                                                }
                                                if (parent.getChildAdapterPosition(view) == 0) {
                                                    // Left margin only for the first item

                                                    outRect.left = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }

                // Failure is only logged, and the related section stays hidden.
                @Override
                public void onFailure(@NonNull Call<AssetResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }


    /**
     * The host must be HomeScreen; the cast throws ClassCastException for any other activity. The
     * activity also serves as the BackManageInterface used by the back arrow.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        HomeScreen activity = (HomeScreen) context;
        try {
            backManageInterface = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement Interface");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Forces Spanish as the default locale and updates the activity's resource configuration, so
     * text resolved afterwards uses Spanish resources. It then reports the screen view to
     * analytics.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Locale.setDefault changes the default for the whole process, not just this fragment.
        Locale myLocale = new Locale("es");
        Locale.setDefault(myLocale);


        Resources res = requireActivity().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

        // mTracker comes from onCreateView, which runs before onResume.
        mTracker.setScreenName("Screen - Asset Detail");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    /**
     * Applies a result from the player. If the asset was not yet watched and the extra is true or
     * absent, the watch count rises by one. The resume position is always updated.
     */
    public void loadDetails(Intent data) {
        if (!isWatched) {
            if (data.getBooleanExtra("isAddedToWatchlist", true)) {
                isWatched = true;
                // The count text is parsed back to a number. For example, "12" becomes 13, and
                // isWatched stops a second increase.
                int watchCount = Integer.parseInt(assetWatchCount.getText().toString()) + 1;
                assetWatchCount.setText(String.valueOf(watchCount));
            }
        }
        // A missing position extra gives 0, so bookmarkDuration becomes "0".
        bookmarkDuration = String.valueOf(data.getLongExtra("playback_position", 0));
    }

    /**
     * Dismisses planDialog when it is set and showing. It is null-safe, so getAssetDetail can call
     * it every time.
     */
    public void closePopup() {
        if (planDialog != null && planDialog.isShowing()) {
            planDialog.dismiss();
        }
    }

    /**
     * True when the parent manager's frame container holds an AssetDetailFragment of any instance.
     * Network callbacks use it to skip view work once the page has been replaced.
     */
    private Boolean fragmentIsVisible() {
        if (parentFragmentManager.findFragmentById(R.id.frameContainer) instanceof AssetDetailFragment) {
            return true;
        }
        return false;
    }

    /**
     * Starts casting. It fetches the DRM entry for the asset, or for the trailer id when trailer
     * is true and an id exists, then passes its URL to callPreplay on a new thread.
     */
    private void callDRMApi(Boolean trailer) {
        loader.setVisibility(View.VISIBLE);
        if (AppUtil.isInternetAvailable(context)) {
            String url = path;
            // Trailers without an id fall back to path, so the main asset's DRM entry is requested
            // instead.
            if (trailer && trailerId != null && !TextUtils.isEmpty(trailerId)) {
                url = trailerId;
            } else {
                url = path;
            }
            APIUtils.getAPIService().get_video_drm(url).enqueue(new Callback<VideoDrm>() {
                @Override
                public void onResponse(Call<VideoDrm> call, Response<VideoDrm> response) {
                    if (response.isSuccessful() && response.body() != null) {

                        // callPreplay makes a blocking HTTP call, so it runs on its own thread
                        // rather than this main-thread callback.
                        new Thread(() -> callPreplay(response.body().getData().getUrl(), trailer)).start();
                    } else {
                        showCastFailure();
                    }
                }

                @Override
                public void onFailure(Call<VideoDrm> call, Throwable t) {
                    // Failures are logged with an empty tag and end in the shared cast failure
                    // message.
                    Log.e("", "" + t.getMessage());
                    showCastFailure();
                }
            });
        } else {
            // Offline: a no-connection dialog shows. The loader shown at the start of this method
            // stays visible on this path.
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(getResources().getString(R.string.no_internet_connection));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(getResources().getColor(R.color.colorAccent));
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Worker-thread step. It fetches the preplay JSON from url, stores the play and license URLs
     * in fields, and posts castAsset or showCastFailure back to the main thread through the loader
     * view.
     */
    private void callPreplay(String url, Boolean trailer) {

        if (AppUtil.isInternetAvailable(context)) {
            // The thread policy applies only to the thread running this method, the worker started
            // by callDRMApi, and permitAll lets it make network calls.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            HttpResponse response = null;
            // A new client per call, shut down on every exit path below.
            HttpClient client = new DefaultHttpClient();
            try {
                HttpGet get = new HttpGet();

                get.setURI(new URI(url));

                // Any URI, protocol or I/O failure leaves response null and is handled right
                // below.
                response = client.execute(get);
            } catch (URISyntaxException e1) {
                e1.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e("Exc", "" + e.getMessage());
            } catch (IOException e) {
                Log.e("Exc", "" + e.getMessage());
            }

            if (response == null) {
                client.getConnectionManager().shutdown();
                // View work must run on the main thread, so the failure is posted through the
                // loader view instead of run here.
                loader.post(this::showCastFailure);
                return;
            }

            try {
                String res = EntityUtils.toString(response.getEntity());

                // Reads "playURL" and the "drm" object's "widevineLicenseURL" into the fields
                // castAsset sends. A missing key throws JSONException and ends in showCastFailure.
                JSONObject jsonobject = new JSONObject(res);
                for (int i = 0; i < jsonobject.length(); i++) {
                    playUrl = jsonobject.getString("playURL");
                    licenseUrl = jsonobject.getJSONObject("drm").getString("widevineLicenseURL");
                }

                // castAsset touches views and the cast session, so it is posted to the main
                // thread.
                loader.post(() -> castAsset(trailer));
            } catch (JSONException e) {
                e.printStackTrace();
                loader.post(this::showCastFailure);
            } catch (IOException e) {
                e.printStackTrace();
                loader.post(this::showCastFailure);
            } finally {
                // The connection manager is shut down whether parsing succeeds or fails.
                client.getConnectionManager().shutdown();
            }
        }
    }

    /** A DRM or preplay request that failed: the loader goes and "something went wrong" shows. */
    private void showCastFailure() {
        loader.setVisibility(View.GONE);
        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
    }

    /**
     * Sends the media to the current cast session. The title gains " Trailer" for trailers, the
     * description becomes the subtitle, and the license URL travels in custom data.
     */
    private void castAsset(Boolean trailer) {
        String trailerTitle = "";
        if (trailer) {
            trailerTitle = assetTitle.getText().toString() + " Trailer";
        } else {
            trailerTitle = assetTitle.getText().toString();
        }
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, trailerTitle);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, assetDescription.getText().toString());

        // A null image URL is replaced by a fixed placeholder image, so both metadata images
        // always get a URL.
        String vert = urlVert;
        if (vert == null) {
            vert = "https://media.example/cast/res/placeholder.png";
        }
        String horz = posterURL;
        if (horz == null) {
            horz = "https://media.example/cast/res/placeholder.png";
        }

        // The vertical image is added first and the horizontal poster second.
        movieMetadata.addImage(new WebImage(Uri.parse(vert)));
        movieMetadata.addImage(new WebImage(Uri.parse(horz)));

        // The receiver gets the Widevine license URL from customData under the key "licenseUrl".
        JSONObject customData = new JSONObject();
        try {
            customData.put("licenseUrl", licenseUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // mCastSession is the session found non-null at click time. A null media client means
        // nothing is loaded, but the loader is still hidden.
        RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            // playUrl serves as both the content id and the content URL.
            MediaInfo mediaInfo = new MediaInfo.Builder(playUrl)
                    .setContentUrl(playUrl)
                    .setCustomData(customData)
                    .setMetadata(movieMetadata)
                    .build();

            remoteMediaClient.load(new MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo)
                    .build());
            Log.i("cast_info", "casting");
        }

        // The loader is hidden whether or not a load request was sent.
        loader.setVisibility(View.GONE);
    }
}
