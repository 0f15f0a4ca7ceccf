/*
 * Shows a season detail screen. From the path and type in its arguments it loads a season group,
 * adds one tab per season, pages each season's episodes into a grid and fills a detail panel for
 * the chosen episode. Control runs from getAssetGroupDetail to the first tab selection, then to
 * getAssetCategoryDetail and getEpisodeListing, whose first page calls getAssetDetail; that in
 * turn starts getCastCrews and, for premium items whose isCasUserWatchAsset flag is not 1,
 * getPlans. The play, trailer, favourite, share and rent handlers read fields those calls fill.
 * Renting opens a voucher web page whose JavaScript callback goes through hashValidator to
 * createOrder. The paging counters are static, and every Retrofit callback checks
 * fragmentIsVisible before it touches a view.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.GarneNor.data.models.asset.ReactionsResponse;
import com.GarneNor.data.models.assetgroup.AssetGroupData;
import com.GarneNor.data.models.assetgroup.AssetGroupResponse;
import com.GarneNor.data.models.cast.CastInnerData;
import com.GarneNor.data.models.cast.CastResponse;
import com.GarneNor.data.models.genre.GenreData;
import com.GarneNor.data.models.plans.PlansInnerData;
import com.GarneNor.data.models.plans.PlansResponse;
import com.GarneNor.data.models.user.AddRemoveFavouriteResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.Const;
import com.GarneNor.util.MySnapHelper;
import com.GarneNor.util.Prefs;
import com.GarneNor.util.ProgressInterface;
import com.GarneNor.util.RecyclerViewPositionHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be a HomeScreen that also implements ProgressInterface. onAttach casts the context
 * to HomeScreen and onViewCreated casts it to ProgressInterface, so any other host fails with a
 * ClassCastException before the screen loads.
 */
public class SeasonsFragment extends Fragment {
    /**
     * Holds the object last made by newInstance. It is null until newInstance runs, and
     * getInstance keeps returning it after that fragment has left the screen.
     */
    private static SeasonsFragment instance;
    /**
     * Assigned in onAttach to the hosting HomeScreen; the back arrow hands navigation to its
     * go_back.
     */
    private BackManageInterface backManageInterface;
    /**
     * Passed to the ListingAdapter built in getAssetGroupDetail so the adapter can work with the
     * same parent manager.
     */
    private FragmentManager fragmentManager;
    /**
     * Read in onCreateView. fragmentIsVisible looks up the fragment in frameContainer through it,
     * so it must be set before any request is started.
     */
    FragmentManager parentFragmentManager;
    /**
     * path is the season path from the arguments. It is reused as the asset id for plans,
     * vouchers, orders and the saved login target. videoPath is the episode path last loaded by
     * getAssetDetail. playbackURL and trailerURL start as empty strings, so the play and trailer
     * checks see "not loaded" rather than null.
     */
    private String path, playbackURL = "", adUrl = "", type, displaytype, videoPath, trailerURL = "", isContentRating;
    /**
     * Label of the first item in the season group response; it is shown in the header title.
     */
    String title;
    private Context context;
    /**
     * Offset sent with each episode page request. It is static, so every instance of this class
     * shares it and it keeps its value between screens. It is reset to 0 when the group loads and
     * when a tab is selected, then grows by LIMIT for each extra page.
     */
    private static int START = 0;
    /**
     * Page size. It starts at 50 but is set to 30 before any episode request is made here, so in
     * practice requests ask for 30 and START moves 0, 30, 60 and so on.
     */
    private static int LIMIT = 50;
    private ListingAdapter adapter;
    /**
     * Page counter shared like START. Only when it is 0 does getEpisodeListing clear the adapter,
     * show the episode loader, load the first episode's detail and switch between the empty and
     * loaded views.
     */
    private static int CURRENT_PAGE = 0;
    /**
     * loadingInProgress stops the two scroll triggers from starting a second page while one is
     * pending; every response, failure and offline path of getEpisodeListing sets it back to
     * false. The three ad flags are filled from "1" strings in getAssetDetail and passed to the
     * player.
     */
    private boolean loadingInProgress, isMidRollAdsEnabled = false, isPreRollAdsEnabled = false, isPostRollAdsEnabled = false;
    /**
     * bookmarkDuration is kept as a string because it travels to the player as the
     * playback_position extra; it starts at "0" and is replaced by getAssetDetail and loadDetails.
     * assetCategoryPath and assetCategoryType name the selected season's listing for paging and
     * for the player. assetValue is the rate sent to the voucher page and to orders.
     */
    private String primarynavigation = "", bookmarkDuration = "0", menuCategory = "", genre = "", midRollAdsDuration = "", assetCategoryPath = "", assetCategoryType = "", assetValue;
    private CastContext mCastContext;
    private boolean isWatched;
    private CastSession mCastSession;
    private CastPlayer castPlayer;
    /**
     * Set from the asset detail. At the end of its response handler, getPlans shows the rent
     * button only when this equals "TVOD" exactly.
     */
    private String subscriptionType="";
    /**
     * False when the detail reports isGeoStatus 0. getPlans and getAssetDetail then keep the rent
     * controls hidden.
     */
    private boolean isGeoAvailable;
    /**
     * shareURL is the season's share link. onViewCreated forms it by appending path to a fixed
     * base, and both the Twitter and the Facebook share use it.
     */
    private String posterURL = "", shareURL;
    /**
     * Index of the episode whose detail is shown, passed to the player as selectedPosition; the
     * first page load uses 0.
     */
    private int selectedPosition;
    /**
     * Created anew on each Facebook share click; onActivityResult forwards results to the latest
     * one.
     */
    private CallbackManager callbackManager;
    private ProgressInterface progressInterface;
    private MediaRouteButton mMediaRouteButton;
    /**
     * Holds the latest episode page request so getEpisodeListing can cancel the previous one
     * before it enqueues another. This keeps at most one page request active.
     */
    private Call<AssetDetailResponse> call;
    /**
     * Plan list from the last non-empty getPlans response. hashValidator uses the path of the
     * first plan as the subscription id of the order.
     */
    private List<PlansInnerData> plans=new ArrayList<>();
    /**
     * True when no plan in the getPlans response has type TVOD, or when the list is empty. The
     * play handler then shows the subscription popup instead of starting playback.
     */
    private boolean isSVOD;

    /**
     * ButterKnife fills these fields only when onViewCreated calls ButterKnife.bind, so they are
     * null in onCreateView and in anything that runs before binding.
     */
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.main_container)
    LinearLayout mainContainer;

    @BindView(R.id.page_title)
    TextView pageTitle;

    @BindView(R.id.no_data_found)
    TextView noDataFound;

    /**
     * Full-screen loader used by the group, detail, favourite and Facebook flows; the episode grid
     * uses episodeLoader and the paging footer uses progressbar.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;

    /**
     * Shown while the voucher web view moves to a page other than the redeem page, and hidden when
     * a page finishes or when an error dialog is closed.
     */
    @BindView(R.id.loader_webview)
    ContentLoadingProgressBar webViewLoader;

    /**
     * Its background alpha follows the scroll position in the listener set up in onViewCreated.
     */
    @BindView(R.id.header)
    LinearLayout header;

    /**
     * Main scrolling content. It is hidden while the voucher web view is shown, and doBack shows
     * it again.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.season_listing_container)
    LinearLayout seasonListingContainer;

    @BindView(R.id.description_image_layout)
    ConstraintLayout descriptionImageLayout;

    @BindView(R.id.asset_image_container)
    RelativeLayout assetImageContainer;

    /**
     * One tab per season category, added in the same order as the response list so a tab's
     * position indexes that list.
     */
    @BindView(R.id.seasons_listing)
    TabLayout seasonsListing;

    /**
     * Episode grid. It scrolls inside scrollView with nested scrolling turned off, so paging is
     * driven from both its own scroll events and the outer view's.
     */
    @BindView(R.id.episode_listing)
    RecyclerView episodeListing;

    @BindView(R.id.episode_no_data_found)
    TextView episodeNoDataFound;

    @BindView(R.id.episode_loader)
    ContentLoadingProgressBar episodeLoader;

    @BindView(R.id.asset_image_layout)
    ConstraintLayout assetImageLayout;

    @BindView(R.id.description_container)
    LinearLayout descriptionContainer;

    @BindView(R.id.description_image)
    ImageView descriptionImage;

    @BindView(R.id.description_text)
    TextView descriptionText;

    @BindView(R.id.asset_instagram)
    ImageView assetInstagram;

    @BindView(R.id.asset_linkedin)
    ImageView assetLinkedin;

    @BindView(R.id.asset_facebook)
    ImageView assetFacebook;

    @BindView(R.id.asset_twitter)
    ImageView assetTwitter;

    @BindView(R.id.social_container)
    LinearLayout socialContainer;

    @BindView(R.id.rent_asset)
    Button rentAsset;

    @BindView(R.id.cast_crew_container)
    LinearLayout castCrewContainer;

    @BindView(R.id.director)
    LinearLayout director;

    @BindView(R.id.cast)
    LinearLayout cast;

    @BindView(R.id.director_input)
    TextView directorInput;

    @BindView(R.id.cast_input)
    TextView castInput;

    /**
     * Hosts the voucher page. voucherDialog turns on JavaScript for it and exposes the JS
     * interface class below under the name "Android".
     */
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Shown in place of scrollView while the voucher page is open; doBack reverses the swap.
     */
    @BindView(R.id.voucher_view)
    RelativeLayout voucherView;

    /**
     * Analytics tracker taken from the application class in onCreateView and used for the screen
     * view hit in onResume.
     */
    private Tracker mTracker;

    /**
     * Only gets the tracker and the parent manager and inflates the layout. Binding, listeners and
     * loading all wait for onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTracker = GarneNor.getDefaultTracker();
        parentFragmentManager = getParentFragmentManager();


        return inflater.inflate(R.layout.fragment_seasons, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Season Detail");
        // The screen name set just above is attached to this hit, so each resume records one view
        // of the season detail screen.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any bound field is used below; every view reference in this class
        // depends on it.
        ButterKnife.bind(this, view);
        context = getContext();
        // Cast kept for createOrder, which hides the host's progress loader through this interface
        // on every outcome.
        progressInterface = (ProgressInterface) context;
        fragmentManager = getParentFragmentManager();
        // Drops the asset_id and asset_Type values that the login prompts in this class store just
        // before they open Login.
        Prefs.getPrefInstance().remove(context, "asset_id");
        Prefs.getPrefInstance().remove(context, "asset_Type");
        // The bound cast button is wired to the Cast framework through the application context of
        // the HomeScreen that Const holds.
        mMediaRouteButton = castBtn;
        CastButtonFactory.setUpMediaRouteButton(Const.homeScreen.getApplicationContext(), mMediaRouteButton);
        //instantiate cast context
        mCastContext = CastContext.getSharedInstance(context);
        //call cast session manager
        SessionManager sessionManager = mCastContext.getSessionManager();
        //get cast session
        mCastSession = sessionManager.getCurrentCastSession();

        // The title starts fully transparent; the scroll listener below fades it in.
        if (context != null) {
            pageTitle.setTextColor(context.getResources().getColor(android.R.color.transparent));
        }

        // Fades the header and title in as the content scrolls. The alpha is scrollY / 1.8,
        // truncated and capped at 255: scrollY 90 gives 50, 180 gives 100, and 459 or more gives
        // 255. Past 500 the else branch sets full opacity directly. The RGB parts come from
        // colorPrimaryDark for the header and white for the title.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int color = 0;
            int scrollY = scrollView.getScrollY();
            int red = 0;
            int green = 0;
            int blue = 0;
            if (scrollY <= 500) {
                red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
                green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
                blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
                // The cast truncates toward zero, so scrollY 1 gives alpha 0 and scrollY 2 gives
                // 1.
                color = (int) (scrollY / 1.8);
                if (color > 255) {
                    color = 255;
                }
                header.setBackgroundColor(Color.argb(color, red, green, blue));


                red = Color.red(context.getResources().getColor(R.color.white));
                green = Color.green(context.getResources().getColor(R.color.white));
                blue = Color.blue(context.getResources().getColor(R.color.white));

                color = (int) (scrollY / 1.8);
                if (color > 255) {
                    color = 255;
                }

                pageTitle.setTextColor(Color.argb(color, red, green, blue));
            } else {
                red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
                green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
                blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
                header.setBackgroundColor(Color.argb(255, red, green, blue));


                red = Color.red(context.getResources().getColor(R.color.white));
                green = Color.green(context.getResources().getColor(R.color.white));
                blue = Color.blue(context.getResources().getColor(R.color.white));

                pageTitle.setTextColor(Color.argb(255, red, green, blue));

            }
        });

        // Everything that depends on loaded data starts hidden; each request callback turns on
        // what its result supports.
        watchTrailer.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        seasonListingContainer.setVisibility(View.GONE);
        socialContainer.setVisibility(View.GONE);
        detailsContainer.setVisibility(View.GONE);
        rentNowText.setVisibility(View.GONE);
        rentAsset.setVisibility(View.GONE);

        // Only path and type are read from the arguments. A fragment made by newInstance without
        // arguments falls into the error branch below.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
        }
        // Both values are needed. Without either one, no request is made and a dialog closes the
        // whole activity.
        if (type != null && path != null) {
            shareURL = "https://app-staging.example/season/" + path;
            getAssetGroupDetail();
        } else {
            // The dialog cannot be cancelled, so its single button is the only way out, and that
            // button finishes the hosting HomeScreen.
            noDataFound.setVisibility(View.VISIBLE);
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                // Making the window background transparent lets the layout's rounded white
                // background define the dialog's visible shape; the dialogs below repeat this
                // step.
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            // The layout has two buttons. Hiding dialog_ok and relabelling dialog_cancel as OK
            // leaves one button, a pattern the other notice dialogs share.
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            // Dismisses the dialog and then finishes HomeScreen, leaving the activity rather than
            // returning to an empty screen.
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                ((HomeScreen) context).finish();
            });
        }
    }

    /**
     * Loads the season group for path and builds the screen from its first item. When the item has
     * asset categories it prepares the episode grid, the paging triggers and one tab per category,
     * and adding the first tab starts the first season's load. Without categories it shows the
     * group's own title, description and image in the detail panel. Offline, it shows the empty
     * state and a no-connection dialog that, unlike the argument error, leaves the activity open.
     */
    private void getAssetGroupDetail() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);

            // The body is a JSON string with the path and a fixed deviceTypeId of "2"; the same id
            // is sent by the other detail and listing requests here.
            JSONObject object = new JSONObject();
            try {
                object.put("path", path);
                object.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String data = object.toString();
            // This local call hides the field of the same name, so the field's cancel logic in
            // getEpisodeListing never touches this request.
            Call<AssetGroupResponse> call = APIUtils.getAPIService().get_season_details(data);
            call.enqueue(new Callback<AssetGroupResponse>() {
                @Override
                public void onResponse(Call<AssetGroupResponse> call, Response<AssetGroupResponse> response) {
                    // Skips all view work once another fragment has replaced this one in
                    // frameContainer.
                    if (fragmentIsVisible()) {
                        // A null success flag or a non-2xx response falls to the last else, which
                        // shows the empty state and a snackbar.
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess() != null) {
                            if (response.body().getSuccess()) {
                                // Only the first item of the data list is used; any further items
                                // are ignored.
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    AssetGroupData item = response.body().getData().get(0);
                                    if (item != null) {

                                        title = response.body().getData().get(0).getLabel();
                                        pageTitle.setText(title);

                                        // A non-empty category list means the group has seasons,
                                        // so the tab and grid setup runs. Otherwise the detail
                                        // panel shows the group itself.
                                        if (item.getAssetCategory() != null && item.getAssetCategory().size() != 0) {
                                            // Resets the shared static counters so that a value
                                            // left by an earlier screen cannot offset the first
                                            // page. LIMIT becomes 30 here.
                                            START = 0;
                                            LIMIT = 30;
                                            CURRENT_PAGE = 0;
                                            displaytype = "horizontal";

                                            // The grid sits inside the NestedScrollView, so its
                                            // own nested scrolling is turned off and the outer
                                            // view scrolls the whole page.
                                            episodeListing.setHasFixedSize(true);
                                            episodeListing.setNestedScrollingEnabled(false);
                                            episodeListing.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)));

                                            ArrayList<AssetDetailsData> list = new ArrayList<>();
                                            // The adapter starts empty and getEpisodeListing fills
                                            // it page by page; clear and addAll are the only
                                            // changes made to it from this class.
                                            adapter = new ListingAdapter(context, list, displaytype, context.getResources().getString(R.string.seasons), fragmentManager, false);
                                            episodeListing.setAdapter(adapter);
                                            MySnapHelper snapHelper = new MySnapHelper();
                                            // Attaching the snap helper changes how the grid
                                            // settles after a fling; it does not affect paging.
                                            snapHelper.attachToRecyclerView(episodeListing);

                                            // Wraps the grid so the last completely visible
                                            // position can be read on each scroll event.
                                            RecyclerViewPositionHelper mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(episodeListing);
                                            episodeListing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                @Override
                                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                                    super.onScrollStateChanged(recyclerView, newState);
                                                }

                                                @Override
                                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                                    super.onScrolled(recyclerView, dx, dy);
                                                    // Only downward scrolls can request the next page;
                                                    // upward or horizontal movement is ignored.
                                                    if (dy > 0) {
                                                        GridLayoutManager mLayoutManager;
                                                        mLayoutManager = (GridLayoutManager) episodeListing.getLayoutManager();
                                                        if (mLayoutManager != null) {
                                                            // Despite its name this is the adapter's total item
                                                            // count, not the number of visible items.
                                                            int visibleItemCount = mLayoutManager.getItemCount();
                                                            int lastItem = mRecyclerViewHelper.findLastCompletelyVisibleItemPosition();
                                                            // Fires when exactly ten items remain below the last
                                                            // fully visible one. With 30 items loaded, that is
                                                            // position 19 (19 + 1 == 30 - 10). With 60 items it
                                                            // is position 49. A fling that skips past that exact
                                                            // position does not match here; the outer scroll
                                                            // view's bottom check below catches that case.
                                                            if (lastItem + 1 == visibleItemCount - 10) {
                                                                // The flag is set before the request starts, so
                                                                // repeated scroll events during the same request do
                                                                // nothing.
                                                                if (!loadingInProgress) {
                                                                    loadingInProgress = true;
                                                                    progressbar.setVisibility(View.VISIBLE);
                                                                    // The offset moves by one page before the request.
                                                                    // After the first extra page START is 30 and
                                                                    // CURRENT_PAGE is 1, so getEpisodeListing appends
                                                                    // instead of clearing.
                                                                    START = START + LIMIT;
                                                                    CURRENT_PAGE = CURRENT_PAGE + 1;
                                                                    getEpisodeListing(assetCategoryPath, assetCategoryType);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            });

                                            // Second paging trigger, for the outer scroll view. It
                                            // fires when the scroll offset reaches the last
                                            // child's height minus the view's height. For example,
                                            // with 3000 pixels of content in an 1800-pixel view it
                                            // fires at scrollY 1200 or more.
                                            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                                                // The null check covers a scroll view with no
                                                // children, where getChildAt(-1) returns null.
                                                if (v.getChildAt(v.getChildCount() - 1) != null) {
                                                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) {
                                                        // Requires downward movement and no pending page, so
                                                        // resting at the bottom does not keep firing
                                                        // requests.
                                                        if (scrollY > oldScrollY && !loadingInProgress) {
                                                            loadingInProgress = true;
                                                            progressbar.setVisibility(View.VISIBLE);
                                                            START = START + LIMIT;
                                                            CURRENT_PAGE = CURRENT_PAGE + 1;
                                                            getEpisodeListing(assetCategoryPath, assetCategoryType);
                                                        }
                                                    }
                                                }
                                            });

                                            // Must be registered before the tabs are added.
                                            // TabLayout selects the first tab added to an empty
                                            // layout and calls onTabSelected, and that call starts
                                            // the first season's load.
                                            seasonsListing.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                                @Override
                                                public void onTabSelected(TabLayout.Tab tab) {
                                                    // Clears the previous season's episodes and shows
                                                    // the episode loader before the new season's
                                                    // request.
                                                    adapter.clear();
                                                    episodeListing.setVisibility(View.INVISIBLE);
                                                    episodeLoader.setVisibility(View.VISIBLE);
                                                    episodeNoDataFound.setVisibility(View.GONE);
                                                    // Each season starts at offset 0 with 30 per page
                                                    // and page 0, so getEpisodeListing clears and loads
                                                    // its first episode's detail.
                                                    START = 0;
                                                    LIMIT = 30;
                                                    CURRENT_PAGE = 0;
                                                    // The tab position indexes the category list
                                                    // directly, because the loop below adds tabs in the
                                                    // list's order.
                                                    getAssetCategoryDetail(item.getAssetCategory().get(tab.getPosition()).getPath(), "asset_category");
                                                }

                                                @Override
                                                public void onTabUnselected(TabLayout.Tab tab) {

                                                }

                                                @Override
                                                public void onTabReselected(TabLayout.Tab tab) {

                                                }
                                            });

                                            // One custom tab view per category, labelled with the
                                            // category's label.
                                            for (int i = 0; i < item.getAssetCategory().size(); i++) {
                                                View view = LayoutInflater.from(context).inflate(R.layout.season_tab_item, null);
                                                ((TextView) view.findViewById(R.id.tab_text)).setText(item.getAssetCategory().get(i).getLabel());
                                                TabLayout.Tab tab = seasonsListing.newTab();
                                                tab.setCustomView(view);
                                                seasonsListing.addTab(tab);
                                            }
                                        } else {
                                            castCrewContainer.setVisibility(View.GONE);
                                            genreDateContainer.setVisibility(View.GONE);
                                            assetFavContainer.setVisibility(View.GONE);
                                            assetTitle.setText(response.body().getData().get(0).getLabel());
                                            // An empty or null description hides both the
                                            // description text and its heading.
                                            if (item.getDescription() != null && !item.getDescription().equals("")) {
                                                assetDescription.setText(item.getDescription());
                                            } else {
                                                assetDescription.setVisibility(View.GONE);
                                                descriptionText.setVisibility(View.GONE);
                                            }

                                            // Glide is given the application context, so this load
                                            // is tied to the application's lifecycle rather than
                                            // to this fragment's. On error it shows the horizontal
                                            // placeholder drawable.
                                            Glide.with(GarneNor.applicationContext)
                                                    .load(item.getHorizontalFilePath())
                                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                    .fitCenter()
                                                    .thumbnail(0.25f)
                                                    .transition(DrawableTransitionOptions.withCrossFade())
                                                    .error(R.drawable.horizontal)
                                                    .into(assetImage);

                                            detailsContainer.setVisibility(View.VISIBLE);
                                        }
                                        // Shown in both branches: with seasons it holds the tabs
                                        // and grid, without them it still frames the detail panel.
                                        seasonListingContainer.setVisibility(View.VISIBLE);
                                        noDataFound.setVisibility(View.GONE);
                                    } else {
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
                                scrollView.setVisibility(View.VISIBLE);
                                noDataFound.setVisibility(View.VISIBLE);
                                loader.setVisibility(View.GONE);
                            }
                        } else {
                            scrollView.setVisibility(View.VISIBLE);
                            noDataFound.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AssetGroupResponse> call, Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        scrollView.setVisibility(View.VISIBLE);
                        noDataFound.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }
            });
        } else {
            scrollView.setVisibility(View.VISIBLE);
            noDataFound.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);

            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Resolves the selected season's path to the listing path and type that getEpisodeListing
     * needs, using the first item of the response. The resolved values are also kept in fields so
     * the paging triggers and the player can reuse them. Empty or failed responses show the
     * episode-level no-data view rather than the page-level one.
     */
    private void getAssetCategoryDetail(String path, String type) {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject object = new JSONObject();
            try {
                object.put("path", path);
                object.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String data = object.toString();
            // The type argument is not sent; only the path and device id go in the body.
            Call<AssetGroupResponse> call = APIUtils.getAPIService().get_season_category_details(data);
            call.enqueue(new Callback<AssetGroupResponse>() {
                @Override
                public void onResponse(Call<AssetGroupResponse> call, Response<AssetGroupResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess() != null) {
                            if (response.body().getSuccess()) {
                                // An empty data list yields null and takes the no-episodes branch
                                // below.
                                AssetGroupData assetGroupData = response.body().getData().isEmpty() ? null : response.body().getData().get(0);
                                if (assetGroupData != null) {
                                    // Stored for the scroll triggers, which call getEpisodeListing
                                    // with these fields, and for the play handler, which passes
                                    // them to the player.
                                    assetCategoryPath = response.body().getData().get(0).getPath();
                                    assetCategoryType = response.body().getData().get(0).getType();
                                    // Hidden here, but getEpisodeListing shows it again at page 0
                                    // until the first page arrives.
                                    episodeLoader.setVisibility(View.GONE);
                                    getEpisodeListing(response.body().getData().get(0).getPath(), response.body().getData().get(0).getType());
                                } else {
                                    episodeListing.setVisibility(View.GONE);
                                    episodeNoDataFound.setVisibility(View.VISIBLE);
                                    episodeLoader.setVisibility(View.GONE);
                                }
                            } else {
                                episodeListing.setVisibility(View.GONE);
                                episodeNoDataFound.setVisibility(View.VISIBLE);
                                episodeLoader.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            episodeListing.setVisibility(View.GONE);
                            episodeNoDataFound.setVisibility(View.VISIBLE);
                            episodeLoader.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AssetGroupResponse> call, Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        episodeListing.setVisibility(View.GONE);
                        episodeNoDataFound.setVisibility(View.VISIBLE);
                        episodeLoader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }
            });
        } else {
            episodeListing.setVisibility(View.GONE);
            episodeNoDataFound.setVisibility(View.VISIBLE);
            episodeLoader.setVisibility(View.GONE);
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Requests one page of episodes at offset START and size LIMIT and appends the result to the
     * adapter. Page 0 clears the adapter first and, on data, loads the first episode's detail with
     * position 0. All later pages only append or hide the paging footer. Every outcome clears
     * loadingInProgress so a later scroll can ask again.
     */
    private void getEpisodeListing(String path, String type) {
        if (AppUtil.isInternetAvailable(context)) {
            // Only the first page resets the list; later pages must keep what is already shown.
            if (CURRENT_PAGE == 0) {
                if (adapter != null) {
                    adapter.clear();
                }
                episodeLoader.setVisibility(View.VISIBLE);
            }

            JSONObject object = new JSONObject();
            try {
                object.put("deviceTypeId", "2");
                object.put("path", path);
                object.put("type", type);
                // The user id comes from preferences and is an empty string when none is stored.
                object.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String data = object.toString();
            // An earlier page request that has been enqueued is cancelled before a new one
            // replaces it, so only the newest request can add items.
            if (call != null && call.isExecuted()) {
                call.cancel();
            }
            // The offset and limit travel as separate arguments beside the JSON body; with the
            // values set in getAssetGroupDetail the first call asks for offset 0 and 30 items.
            call = APIUtils.getAPIService().get_season_category_listing(data, START, LIMIT);
            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess() != null) {
                            if (response.body().getSuccess()) {
                                // A non-empty page is appended; the footer spinner is hidden and
                                // the paging guard released.
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                    progressbar.setVisibility(View.INVISIBLE);
                                    loadingInProgress = false;
                                    adapter.addAll(response.body().getData());
                                    // Only the first page selects an episode: the first item's
                                    // path is loaded with position 0, and the grid replaces the
                                    // loader.
                                    if (CURRENT_PAGE == 0) {
                                        getAssetDetail(response.body().getData().get(0).getPath(), 0);
                                        episodeListing.setVisibility(View.VISIBLE);
                                        episodeNoDataFound.setVisibility(View.GONE);
                                        episodeLoader.setVisibility(View.GONE);
                                    }
                                } else {
                                    loadingInProgress = false;
                                    progressbar.setVisibility(View.INVISIBLE);
                                    if (CURRENT_PAGE == 0) {
                                        episodeListing.setVisibility(View.GONE);
                                        episodeNoDataFound.setVisibility(View.VISIBLE);
                                        episodeLoader.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // Success false is handled like an empty page, and the scroll view
                                // is forced visible.
                                loadingInProgress = false;
                                progressbar.setVisibility(View.INVISIBLE);
                                if (CURRENT_PAGE == 0) {
                                    episodeListing.setVisibility(View.GONE);
                                    episodeNoDataFound.setVisibility(View.VISIBLE);
                                    episodeLoader.setVisibility(View.GONE);
                                }
                                scrollView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A bad response releases the guard; only page 0 shows the empty state
                            // and snackbar, so a failed extra page leaves the shown episodes
                            // alone.
                            loadingInProgress = false;
                            progressbar.setVisibility(View.INVISIBLE);
                            if (CURRENT_PAGE == 0) {
                                episodeListing.setVisibility(View.GONE);
                                episodeNoDataFound.setVisibility(View.VISIBLE);
                                episodeLoader.setVisibility(View.GONE);
                                AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        loadingInProgress = false;
                        progressbar.setVisibility(View.INVISIBLE);

                        if (CURRENT_PAGE == 0) {
                            episodeListing.setVisibility(View.GONE);
                            episodeNoDataFound.setVisibility(View.VISIBLE);
                            episodeLoader.setVisibility(View.GONE);
                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        }
                    }
                }
            });
        } else {
            scrollView.setVisibility(View.VISIBLE);
            loadingInProgress = false;
            progressbar.setVisibility(View.INVISIBLE);
            if (CURRENT_PAGE == 0) {
                episodeListing.setVisibility(View.GONE);
                episodeNoDataFound.setVisibility(View.VISIBLE);
                episodeLoader.setVisibility(View.GONE);
            }
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    //////////////////////////////////////////Asset Detail////////////////////////////////////
    @BindView(R.id.asset_title)
    TextView assetTitle;

    /**
     * The fields below belong to the episode detail panel; getAssetDetail fills them from the
     * detail response, and the season-less branch of getAssetGroupDetail reuses some of them.
     */
    @BindView(R.id.genre_date_container)
    LinearLayout genreDateContainer;

    @BindView(R.id.asset_genre)
    TextView assetGenre;

    @BindView(R.id.asset_date)
    TextView assetDate;

    /**
     * Separator between genre and date; getAssetDetail shows it only when both are present.
     */
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.asset_fav_container)
    LinearLayout assetFavContainer;

    /**
     * Tapping it adds or removes the favourite; getAssetDetail disables it when the item is not
     * available in the region.
     */
    @BindView(R.id.asset_favourite_container)
    LinearLayout assetFavouriteContainer;

    @BindView(R.id.asset_favourite)
    ImageView assetFavourite;

    /**
     * The text beside it, assetWatchCount, is raised by one in loadDetails the first time a watch
     * is reported.
     */
    @BindView(R.id.asset_watch)
    ImageView assetWatch;

    @BindView(R.id.asset_image)
    ImageView assetImage;

    /**
     * Shown or hidden by region, premium status and plan type; its handler also checks login and
     * subscription state.
     */
    @BindView(R.id.play_asset)
    ImageView playAsset;

    @BindView(R.id.rent_now_text)
    TextView rentNowText;

    @BindView(R.id.details_container)
    LinearLayout detailsContainer;

    @BindView(R.id.asset_description)
    TextView assetDescription;

    @BindView(R.id.watch_trailer)
    Button watchTrailer;

    @BindView(R.id.asset_fav_count)
    TextView assetFavCount;

    @BindView(R.id.asset_watch_count)
    TextView assetWatchCount;

    /**
     * Shown when the detail reports isGeoStatus 0, in place of the play and trailer buttons.
     */
    @BindView(R.id.no_region_view)
    TextView noRegionView;

    @BindView(R.id.rent_asset_label)
    AppCompatButton rentAssetLabel;

    /**
     * Footer spinner for later episode pages; every page outcome sets it to INVISIBLE.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.asset_overflow)
    ImageView assetOverflow;

    /**
     * Assigned to mMediaRouteButton in onViewCreated and wired to the Cast framework there.
     */
    @BindView(R.id.media_route_button)
    MediaRouteButton castBtn;

    /**
     * Shares shareURL through the Twitter app when one can handle a tweet intent, otherwise opens
     * shareURL itself in any app that can view it. The first resolved activity whose package
     * starts with "com.twitter" (any case for the last test) is pinned as the target.
     */
    private void shareTwitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(shareURL);
        // The URI's string form is appended to the tweet intent query as it is.
        intent.setData(Uri.parse("https://www.twitter.com/intent/tweet?url=" + uri));
        boolean found = false;
        // Only activities that accept the default category are considered, in the order the
        // package manager returns them.
        for (ResolveInfo info : getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo.packageName.startsWith("com.twitter.android") ||
                    info.activityInfo.packageName.startsWith("com.twitter.android.PostActivity") ||
                    info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                // Pinning the class makes the intent go straight to that app without a chooser.
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                found = true;
                break;
            }
        }
        if (found) {
            startActivity(intent);
        } else {
            // No Twitter app matched: a plain view intent on shareURL lets the system choose a
            // handler.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse(shareURL));
            startActivity(i);
        }
    }

    /**
     * Returns the object stored by the last newInstance call, or null if none was made.
     */
    public static synchronized SeasonsFragment getInstance() {
        return instance;
    }

    /**
     * Creates a fresh instance and replaces the stored one. No arguments are set here, so the
     * caller must add path and type before the fragment is shown, or onViewCreated shows the error
     * dialog.
     */
    public static synchronized SeasonsFragment newInstance() {
        instance = new SeasonsFragment();
        return instance;
    }

    /**
     * Navigation is handed to the hosting HomeScreen set in onAttach.
     */
    @OnClick(R.id.back)
    public void onBackClicked() {
        backManageInterface.go_back();
    }

    /**
     * Plays the trailer loaded by getAssetDetail. When isContentRating matches the yes_check
     * string, ignoring case, an age consent dialog runs first and only its Yes button starts
     * playback. With no trailer URL a video source error dialog is shown.
     */
    @OnClick(R.id.watch_trailer)
    public void onTrailerClicked() {
        if (trailerURL != null && !trailerURL.equals("")) {
            // Both sides are lowercased, so "YES" and "yes" match the same way; a null rating
            // skips the consent dialog.
            if (isContentRating != null && isContentRating.toLowerCase().equals(context.getResources().getString(R.string.yes_check).toLowerCase())) {
                View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.age_consent));
                dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));

                dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.no));
                dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                    // The trailer opens the player with no path and with canGoNext false. It still
                    // passes the episode's bookmark and poster.
                    startActivity(new Intent(context, VideoPlayer.class)
                            .putExtra("type", "trailer")
                            .putExtra("canGoNext", false)
                            .putExtra("path", "")
                            .putExtra("playback_url", trailerURL)
                            .putExtra("playback_position", bookmarkDuration)
                            .putExtra("poster_url", posterURL));
                    // Dismissed after startActivity, so the dialog closes as the player opens.
                    dialog.dismiss();
                });
                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                    dialog.dismiss();
                });
            } else {
                // Same extras as the consent path, sent without asking.
                startActivity(new Intent(context, VideoPlayer.class)
                        .putExtra("canGoNext", false)
                        .putExtra("type", "trailer")
                        .putExtra("path", "")
                        .putExtra("playback_url", trailerURL)
                        .putExtra("playback_position", bookmarkDuration)
                        .putExtra("poster_url", posterURL));
            }
        } else {
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.video_source_error));
            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.white));
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Renting always goes through the voucher dialog, which checks login itself.
     */
    @OnClick(R.id.rent_asset)
    public void onRentAssetClicked() {
        voucherDialog();
    }

    /**
     * Starts the episode loaded by getAssetDetail. The user must be logged in and playbackURL must
     * be non-empty. If getPlans marked the item as subscription-only, a popup is shown instead.
     * Otherwise an optional age consent step runs, then the player starts for a result with
     * request code 1010.
     */
    @OnClick(R.id.play_asset)
    public void onPlayAssetClicked() {
        // The login check compares the stored login_access value with the logged_in string; an
        // empty stored value fails it.
        if (Prefs.getPrefInstance().getValue(context, "login_access", "").equals(getResources().getString(R.string.logged_in))) {
            if (playbackURL != null && !playbackURL.equals("")) {
                // isSVOD is only set by getPlans, so items that never reached getPlans keep the
                // value left by an earlier call, starting from false.
                if(isSVOD) {
                    showSVODPopup();
                }else {
                    if (isContentRating != null && isContentRating.toLowerCase().equals(context.getResources().getString(R.string.yes_check).toLowerCase())) {
                        View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.age_consent));
                        dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                        ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                        ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));

                        dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                        ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                        ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.no));
                        // Started through HomeScreen with request code 1010, so the player's
                        // result goes to the activity rather than to this fragment. canGoNext
                        // true, the season path, type and selectedPosition let the player move on
                        // through the season.
                        dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                            ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class)
                                    .putExtra("type", "season_asset")
                                    .putExtra("selectedPosition", selectedPosition)
                                    .putExtra("assetCategoryType", assetCategoryType)
                                    .putExtra("assetCategoryPath", assetCategoryPath)
                                    .putExtra("canGoNext", true)
                                    .putExtra("path", videoPath)
                                    .putExtra("playback_url", playbackURL)
                                    .putExtra("adUrl", adUrl)
                                    .putExtra("isMidRollAdsEnabled", isMidRollAdsEnabled)
                                    .putExtra("midRollAdsDuration", midRollAdsDuration)
                                    .putExtra("isPreRollAdsEnabled", isPreRollAdsEnabled)
                                    .putExtra("isPostRollAdsEnabled", isPostRollAdsEnabled)
                                    .putExtra("playback_position", bookmarkDuration)
                                    .putExtra("poster_url", posterURL), 1010);
                            dialog.dismiss();
                        });
                        dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    } else {
                        ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class)
                                .putExtra("type", "season_asset")
                                .putExtra("selectedPosition", selectedPosition)
                                .putExtra("assetCategoryType", assetCategoryType)
                                .putExtra("assetCategoryPath", assetCategoryPath)
                                .putExtra("canGoNext", true)
                                .putExtra("path", videoPath)
                                .putExtra("playback_url", playbackURL)
                                .putExtra("adUrl", adUrl)
                                .putExtra("isMidRollAdsEnabled", isMidRollAdsEnabled)
                                .putExtra("midRollAdsDuration", midRollAdsDuration)
                                .putExtra("isPreRollAdsEnabled", isPreRollAdsEnabled)
                                .putExtra("isPostRollAdsEnabled", isPostRollAdsEnabled)
                                .putExtra("playback_position", bookmarkDuration)
                                .putExtra("poster_url", posterURL), 1010);
                    }
                }
            } else {
                View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.video_source_error));
                dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.white));
                dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                    dialog.dismiss();
                });
            }
        } else {
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.please_login_to_continue));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.no));

            dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                dialog.dismiss();
                // These keys are what onViewCreated clears the next time this screen's view is
                // created.
                Prefs.getPrefInstance().setValue(context, "asset_id", path);
                Prefs.getPrefInstance().setValue(context, "asset_Type", "Season");
                context.startActivity(new Intent(context, Login.class).putExtra("access", "login"));
            });

            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Adds or removes the shown episode from favourites, depending on whether the heart is
     * selected. The heart flips only after a successful response with data, so it always reflects
     * the last confirmed server state. Offline and logged-out users get dialogs instead.
     */
    @OnClick(R.id.asset_favourite_container)
    public void onAssetFavouriteContainerClicked() {
        if (Prefs.getPrefInstance().getValue(context, "login_access", "").equals(context.getResources().getString(R.string.logged_in))) {
            if (AppUtil.isInternetAvailable(context)) {
                loader.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject();
                try {
                    // The asset id is videoPath, the episode last loaded by getAssetDetail, not
                    // the season path.
                    jsonObject.put("assetId", videoPath);
                    jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sent as a JSON request body, unlike the detail requests, which pass the JSON as
                // a string argument.
                RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
                Call<AddRemoveFavouriteResponse> call;
                // The selected state picks the endpoint: selected means remove, not selected means
                // add.
                if (assetFavourite.isSelected()) {
                    call = APIUtils.getAPIService().remove_video_favorite(body);
                } else {
                    call = APIUtils.getAPIService().add_video_favorite(body);
                }
                call.enqueue(new Callback<AddRemoveFavouriteResponse>() {
                    @Override
                    public void onResponse(Call<AddRemoveFavouriteResponse> call, Response<AddRemoveFavouriteResponse> response) {
                        if (fragmentIsVisible()) {
                            loader.setVisibility(View.GONE);
                            if (response.isSuccessful() && response.body() != null) {
                                // The server message is shown on success; a success with null data
                                // or success false shows an error snackbar instead.
                                if (response.body().getSuccess()) {
                                    if (response.body().getData() != null) {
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
                    public void onFailure(Call<AddRemoveFavouriteResponse> call, Throwable t) {
                        t.printStackTrace();
                        // Failure only shows a snackbar; the loader shown above stays visible in
                        // this branch.
                        if (fragmentIsVisible()) {
                            AppUtil.show_Snackbar(context, scrollView, getString(R.string.something_went_wrong), true);
                        }
                    }
                });
            } else {
                View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                if (dialog.getWindow() != null) {
                    dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }
                dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));

                dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
                dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                    dialog.dismiss();
                });
            }
        } else {
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.please_login_to_continue));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.no));

            dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                dialog.dismiss();
                Prefs.getPrefInstance().setValue(context, "asset_id", path);
                Prefs.getPrefInstance().setValue(context, "asset_Type", "Season");
                context.startActivity(new Intent(context, Login.class).putExtra("access", "login"));
            });

            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    @OnClick(R.id.asset_instagram)
    public void onAssetInstagramClicked() {

    }

    @OnClick(R.id.asset_linkedin)
    public void onAssetLinkedinClicked() {

    }

    /**
     * Opens the Facebook share dialog for shareURL and shows the loader until the callback reports
     * success, cancel or error. A new CallbackManager is created on each click and registered with
     * the dialog, and onActivityResult forwards results to it.
     */
    @OnClick(R.id.asset_facebook)
    public void onAssetFacebookClicked() {
        loader.setVisibility(View.VISIBLE);
        callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(this);

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareURL))
                .build();

        // The callback is registered after show, on the same dialog object; its results still
        // arrive through onActivityResult and the CallbackManager.
        shareDialog.show(linkContent);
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

    /**
     * Delegates to shareTwitter, which falls back to opening the link when no Twitter app is
     * found.
     */
    @OnClick(R.id.asset_twitter)
    public void onAssetTwitterClicked() {
        shareTwitter();
    }

    /**
     * Forwards results to the Facebook CallbackManager so the share callback can fire. It relies
     * on a Facebook share having been started first, because that is where callbackManager is
     * created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads one episode's detail and configures the whole detail panel from the first item of the
     * response: trailer, genres, air date, description, images, region limits, favourite and watch
     * state, playback and ad settings, and the premium/rent controls. selectedPosition and
     * videoPath record which episode this is for the player and the favourite call. Cast and crew
     * load in parallel through getCastCrews.
     */
    public void getAssetDetail(String path, int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // Jumps back to the top so the newly selected episode's header is in view.
        scrollView.scrollTo(0, 0);
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            // Cast and crew are requested at the same time and fill their own views, whatever the
            // detail request returns.
            getCastCrews(path);
            JSONObject object = new JSONObject();
            try {
                object.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                object.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String data = object.toString();
            // The path goes in the URL, with the screen size from the application class and the
            // stored dnt preference, which defaults to an empty string.
            Call<AssetDetailResponse> call = APIUtils.getAPIService().get_asset_details(path, data, GarneNor.displaySize.x, GarneNor.displaySize.y, Prefs.getPrefInstance().getValue(context, "dnt", ""));
            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                    if (fragmentIsVisible()) {
                        scrollView.setVisibility(View.VISIBLE);
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                    // 1 means the user has watched it; loadDetails reads this flag
                                    // to avoid counting a watch twice.
                                    if (response.body().getData().get(0).getIsUserWatched() == 1) {
                                        isWatched = true;
                                    } else {
                                        isWatched = false;
                                    }
                                    // A null or empty trailer clears trailerURL, so
                                    // onTrailerClicked shows its error dialog instead of playing a
                                    // stale trailer.
                                    if (response.body().getData().get(0).getMapTrailerVideo() != null && !response.body().getData().get(0).getMapTrailerVideo().equals("")) {
                                        trailerURL = response.body().getData().get(0).getMapTrailerVideo();
                                        watchTrailer.setVisibility(View.VISIBLE);
                                    } else {
                                        trailerURL = "";
                                        watchTrailer.setVisibility(View.GONE);
                                    }
                                    // Read at the end of getPlans' response handler to make the
                                    // final choice between the rent and play buttons.
                                    subscriptionType = response.body().getData().get(0).subscriptionType();
                                    videoPath = path;
                                    if (response.body().getData().get(0).getGenre() != null && !response.body().getData().get(0).getGenre().isEmpty()) {
                                        List<GenreData> genreData = response.body().getData().get(0).getGenre();
                                        // Only the first genre's id is kept in the genre field;
                                        // the names of all genres are shown.
                                        genre = genreData.get(0).getGenreId();

                                        SpannableStringBuilder builder = new SpannableStringBuilder("");

                                        // Joins the names with ", " and no trailing separator, for
                                        // example Drama and Comedy give "Drama, Comedy". The text
                                        // is set on every pass, and after the last pass it holds
                                        // the full list.
                                        for (int i = 0; i < genreData.size(); i++) {
                                            String genre = genreData.get(i).getGenreName();
                                            builder.append(genre);
                                            if (i != genreData.size() - 1) {
                                                builder.append(", ");
                                            }
                                            assetGenre.setMovementMethod(LinkMovementMethod.getInstance());
                                            assetGenre.setText(builder, TextView.BufferType.SPANNABLE);
                                            assetGenre.setVisibility(View.VISIBLE);
                                        }
                                        // With genres present, a date that parses shows both the
                                        // date and the divider.
                                        if (response.body().getData().get(0).getAirStartDate() != null && !response.body().getData().get(0).getAirStartDate().equals("")) {
                                            try {
                                                // The air date is parsed with an English locale and
                                                // no time zone in the pattern; a string that does
                                                // not match throws ParseException and hides the date
                                                // and divider.
                                                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(response.body().getData().get(0).getAirStartDate());
                                                if (date != null) {
                                                    // Reformatted as month abbreviation, day and year in
                                                    // Spanish, then passed through capitalizeDate so
                                                    // every ASCII letter in the result is upper case.
                                                    assetDate.setText(capitalizeDate(new SimpleDateFormat("MMM dd, yyyy", new Locale("ES")).format(date.getTime())));
                                                    assetDate.setVisibility(View.VISIBLE);
                                                    divider.setVisibility(View.VISIBLE);
                                                }
                                            } catch (ParseException e) {
                                                assetDate.setVisibility(View.GONE);
                                                divider.setVisibility(View.GONE);
                                                e.printStackTrace();
                                            }
                                        } else {
                                            assetDate.setVisibility(View.GONE);
                                            divider.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (response.body().getData().get(0).getAirStartDate() != null && !response.body().getData().get(0).getAirStartDate().equals("")) {
                                            try {
                                                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(response.body().getData().get(0).getAirStartDate());
                                                if (date != null) {
                                                    assetDate.setText(capitalizeDate(new SimpleDateFormat("MMM dd, yyyy", new Locale("ES")).format(date.getTime())));
                                                    assetDate.setVisibility(View.VISIBLE);
                                                    divider.setVisibility(View.GONE);
                                                }
                                            } catch (ParseException e) {
                                                assetDate.setVisibility(View.GONE);
                                                divider.setVisibility(View.GONE);
                                                e.printStackTrace();
                                            }
                                        } else {
                                            assetDate.setVisibility(View.GONE);
                                            genreDateContainer.setVisibility(View.GONE);
                                        }
                                        assetGenre.setVisibility(View.GONE);
                                        divider.setVisibility(View.GONE);
                                    }
                                    if (response.body().getData().get(0).getDescription() != null && !response.body().getData().get(0).getDescription().isEmpty()) {
                                        String description = "";
                                        description = response.body().getData().get(0).getDescription();
                                        // Strips one fixed embedded style comment from the
                                        // description before HTML parsing, so it does not show as
                                        // text.
                                        description = description.replace("<!--td {border: 1px solid #ccc;}br {mso-data-placement:same-cell;}-->", "");
                                        Spanned content;
                                        // The flagged fromHtml overload exists from API 24; older
                                        // devices use the single-argument form.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            content = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
                                        } else {
                                            content = Html.fromHtml(description);
                                        }
                                        assetDescription.setText(content);
                                        assetDescription.setMovementMethod(LinkMovementMethod.getInstance());
                                        assetDescription.setVisibility(View.VISIBLE);
                                    } else {
                                        descriptionText.setVisibility(View.GONE);
                                        assetDescription.setVisibility(View.GONE);
                                    }

                                    // The description image shows the same horizontal artwork as
                                    // the main image, with the placeholder drawable on error.
                                    Glide.with(GarneNor.applicationContext)
                                            .load(response.body().getData().get(0).getHorizontalFilePath())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .fitCenter()
                                            .thumbnail(0.25f)
                                            .transition(DrawableTransitionOptions.withCrossFade())
                                            .error(R.drawable.horizontal)
                                            .into(descriptionImage);

                                    // The rate kept here is sent to the voucher page as
                                    // asset_value, mixed into the hash check and sent as the order
                                    // amount.
                                    assetValue = response.body().getData().get(0).getRate();
                                    rentAsset.setText(getResources().getString(R.string.pay_now));
                                    // isGeoStatus 0 means the item is blocked in the user's
                                    // region: favourite, play and trailer are disabled and hidden,
                                    // and the no-region message is shown.
                                    if (response.body().getData().get(0).isGeoStatus() == 0) {
                                        assetFavouriteContainer.setEnabled(false);
                                        assetFavouriteContainer.setClickable(false);
                                        playAsset.setEnabled(false);
                                        playAsset.setClickable(false);
                                        playAsset.setVisibility(View.GONE);
                                        watchTrailer.setEnabled(false);
                                        watchTrailer.setClickable(false);
                                        watchTrailer.setVisibility(View.GONE);
                                        isGeoAvailable = false;
                                        Glide.with(GarneNor.applicationContext)
                                                .load(response.body().getData().get(0).getHorizontalFilePath())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .fitCenter()
                                                .thumbnail(0.25f)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .error(R.drawable.horizontal)
                                                .into(assetImage);
                                        noRegionView.setVisibility(View.VISIBLE);
                                    } else {
                                        // Available in the region: the controls are re-enabled,
                                        // since an earlier episode may have disabled them. The
                                        // trailer button's visibility was already set above from
                                        // the trailer URL.
                                        isGeoAvailable = true;
                                        noRegionView.setVisibility(View.GONE);
                                        assetFavouriteContainer.setEnabled(true);
                                        assetFavouriteContainer.setClickable(true);
                                        playAsset.setEnabled(true);
                                        playAsset.setClickable(true);
                                        playAsset.setVisibility(View.VISIBLE);
                                        watchTrailer.setEnabled(true);
                                        watchTrailer.setClickable(true);

                                        Glide.with(GarneNor.applicationContext)
                                                .load(response.body().getData().get(0).getHorizontalFilePath())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .fitCenter()
                                                .thumbnail(0.25f)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .error(R.drawable.horizontal)
                                                .into(assetImage);
                                    }

                                    // The heart's selected state drives
                                    // onAssetFavouriteContainerClicked's choice between add and
                                    // remove.
                                    assetFavourite.setSelected(response.body().getData().get(0).getIsUserLikes() == 1);
                                    // String.valueOf turns a null count into the text "null"; a
                                    // count of 0 is set again as "0".
                                    assetWatchCount.setText(String.valueOf(response.body().getData().get(0).getWatchedCount()));
                                    if (response.body().getData().get(0).getWatchedCount() != null && response.body().getData().get(0).getWatchedCount() == 0) {
                                        assetWatchCount.setText(String.valueOf(0));
                                    }

                                    // Both values feed the play handler's player intent; an empty
                                    // playback URL makes play show the video source error.
                                    playbackURL = response.body().getData().get(0).getPlaybackUrl();
                                    adUrl = response.body().getData().get(0).getCsaiAdServer();

                                    // Premium (isPremium 1) with isCasUserWatchAsset 1 shows play
                                    // and hides rent. Premium without it hides play and calls
                                    // getPlans, which decides between play and rent. Non-premium
                                    // items show play unless the region blocks them.
                                    if (response.body().getData().get(0).isPremium() == 1) {
                                        if (response.body().getData().get(0).isCasUserWatchAsset() == 1) {
                                            rentAsset.setVisibility(View.GONE);
                                            rentNowText.setVisibility(View.GONE);
                                            playAsset.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                            assetOverflow.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                            scrollView.setVisibility(View.VISIBLE);
                                            noDataFound.setVisibility(View.GONE);
                                            loader.setVisibility(View.GONE);
                                        } else {
                                            rentAsset.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                            rentAssetLabel.setVisibility(View.GONE);
                                            rentNowText.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.GONE);
                                            playAsset.setVisibility(View.GONE);
                                            assetOverflow.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                            // getPlans hides the rent button while its request
                                            // runs and sets the final rent and play visibility
                                            // when it answers.
                                            getPlans();
                                        }
                                    } else {
                                        rentAsset.setVisibility(View.GONE);
                                        rentAssetLabel.setVisibility(View.GONE);
                                        rentNowText.setVisibility(View.GONE);
                                        playAsset.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                        assetOverflow.setVisibility(response.body().getData().get(0).isGeoStatus() == 0 ? View.GONE : View.VISIBLE);
                                        scrollView.setVisibility(View.VISIBLE);
                                        noDataFound.setVisibility(View.GONE);
                                        loader.setVisibility(View.GONE);
                                    }
                                    // A region-blocked item never shows the rent label, whatever
                                    // branch ran above.
                                    if (!isGeoAvailable) {
                                        rentAssetLabel.setVisibility(View.GONE);
                                    }
                                    // Each ad flag is on only for the exact string "1". A missing
                                    // mid-roll duration becomes "0", so the player always receives
                                    // a number string.
                                    isMidRollAdsEnabled = response.body().getData().get(0).getcsaidMidRollAds() != null && response.body().getData().get(0).getcsaidMidRollAds().equals("1");
                                    if (response.body().getData().get(0).getcsaiMidRollDuration() != null && !response.body().getData().get(0).getcsaiMidRollDuration().isEmpty()) {
                                        midRollAdsDuration = response.body().getData().get(0).getcsaiMidRollDuration();
                                    } else {
                                        midRollAdsDuration = "0";
                                    }
                                    isPreRollAdsEnabled = response.body().getData().get(0).getcsaiPreRollAds() != null && response.body().getData().get(0).getcsaiPreRollAds().equals("1");
                                    isPostRollAdsEnabled = response.body().getData().get(0).getCsaiPostRollAds() != null && response.body().getData().get(0).getCsaiPostRollAds().equals("1");

                                    // The episode's stored resume point, passed to the player;
                                    // loadDetails later replaces it with the position the player
                                    // reports.
                                    bookmarkDuration = response.body().getData().get(0).getBookmarkDuration();
                                    // Cleared on each detail load.
                                    isContentRating = "";
                                    posterURL = response.body().getData().get(0).getHorizontalFilePath();
                                    // The episode's label replaces the season title in both the
                                    // panel and the header.
                                    assetTitle.setText(response.body().getData().get(0).getLabel());
                                    pageTitle.setText(response.body().getData().get(0).getLabel());
                                    detailsContainer.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);
                                } else {
                                    detailsContainer.setVisibility(View.GONE);
                                    loader.setVisibility(View.GONE);
                                }
                            } else {
                                detailsContainer.setVisibility(View.GONE);
                                loader.setVisibility(View.GONE);
                            }
                        } else {
                            detailsContainer.setVisibility(View.GONE);
                            loader.setVisibility(View.GONE);
                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        detailsContainer.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }
            });
        } else {
            detailsContainer.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Lowercases the whole string, then upper-cases each ASCII letter a to z, so ASCII letters end
     * up upper case and other letters lower case. For example "Ñu abc" becomes "ñu abc" and then
     * "ñU ABC". A null argument throws NullPointerException.
     */
    public String capitalizeDate(String str) {
        StringBuilder resultBuilder = new StringBuilder(str.toLowerCase());
        for (int i = 0; i < resultBuilder.length(); i++) {
            char ch = resultBuilder.charAt(i);
            if (((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z'))) {
                resultBuilder.setCharAt(i, Character.toUpperCase(resultBuilder.charAt(i)));
            }
        }
        return resultBuilder.toString();
    }

    /**
     * Loads up to 50 cast entries for assetId and shows two comma-separated lists. Directors are
     * entries whose first character record has a profession type equal to the director string
     * after lowercasing. Cast is every entry with a non-empty first name, so directors appear in
     * both lists. Any failure or empty result hides the whole cast and crew area.
     */
    private void getCastCrews(String assetId) {
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject object = new JSONObject();
            try {
                object.put("assetId", assetId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String data = object.toString();
            // Offset 0 and limit 50 are fixed, so entries past the first 50 are never shown.
            Call<CastResponse> call = APIUtils.getAPIService().get_cast_crews(data, 0, 50);
            call.enqueue(new Callback<CastResponse>() {
                @Override
                public void onResponse(Call<CastResponse> call, Response<CastResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        SpannableStringBuilder directorBuilder = new SpannableStringBuilder("");
                                        SpannableStringBuilder castBuilder = new SpannableStringBuilder("");
                                        List<CastInnerData> directorList = new ArrayList<>();
                                        List<CastInnerData> castList = new ArrayList<>();
                                        // Entries without character data are skipped; an exception
                                        // while reading one entry, such as a null profession type,
                                        // is logged and skips only that entry.
                                        for (int i = 0; i < response.body().getData().getData().size(); i++) {
                                            if (response.body().getData().getData().get(i).getCastCharacterData() != null && !response.body().getData().getData().get(i).getCastCharacterData().isEmpty()) {
                                                try {
                                                    if (response.body().getData().getData().get(i).getCastCharacterData().get(0).getProfessionType().toLowerCase().equals(context.getResources().getString(R.string.director))) {
                                                        directorList.add(response.body().getData().getData().get(i));
                                                    }
                                                } catch (Exception e) {
                                                    Log.e("exc", "" + e.getMessage());
                                                }
                                            }

                                        }
                                        // Directors are listed by first name only, joined with ",
                                        // ".
                                        for (int i = 0; i < directorList.size(); i++) {
                                            directorBuilder.append(directorList.get(i).getFirstName());
                                            if (i != directorList.size() - 1) {
                                                directorBuilder.append(", ");
                                            }
                                        }
                                        // Null entries and those with a null or empty first name
                                        // are left out of the cast.
                                        for (int i = 0; i < response.body().getData().getData().size(); i++) {
                                            if (response.body().getData().getData().get(i) != null && response.body().getData().getData().get(i).getFirstName() != null && !response.body().getData().getData().get(i).getFirstName().equals("")) {
                                                castList.add(response.body().getData().getData().get(i));
                                            }
                                        }
                                        // A last name that is blank after trimming is left out, so
                                        // "Ana" with last name " " shows as "Ana", and "Ana" with
                                        // "Ruiz" shows as "Ana Ruiz".
                                        for (int i = 0; i < castList.size(); i++) {
                                            if (TextUtils.isEmpty(castList.get(i).getLastName().trim())) {
                                                castBuilder.append(castList.get(i).getFirstName());
                                            } else {
                                                castBuilder.append(castList.get(i).getFirstName() + " " + castList.get(i).getLastName());
                                            }

                                            if (i != castList.size() - 1) {
                                                castBuilder.append(", ");
                                            }
                                        }
                                        // Each row is hidden when its list is empty; the container
                                        // is hidden only when both lists are empty.
                                        if (directorBuilder.toString().equals("")) {
                                            director.setVisibility(View.GONE);
                                        }
                                        if (castBuilder.toString().equals("")) {
                                            cast.setVisibility(View.GONE);
                                        }
                                        if (directorBuilder.toString().equals("") && castBuilder.toString().equals("")) {
                                            castCrewContainer.setVisibility(View.GONE);
                                        } else {
                                            castCrewContainer.setVisibility(View.VISIBLE);
                                            cast.setVisibility(View.VISIBLE);

                                        }

                                        // The movement method lets any spans in the built text
                                        // take taps.
                                        directorInput.setMovementMethod(LinkMovementMethod.getInstance());
                                        directorInput.setText(directorBuilder, TextView.BufferType.SPANNABLE);

                                        castInput.setMovementMethod(LinkMovementMethod.getInstance());
                                        castInput.setText(castBuilder, TextView.BufferType.SPANNABLE);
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
                public void onFailure(Call<CastResponse> call, Throwable t) {
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        castCrewContainer.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            castCrewContainer.setVisibility(View.GONE);
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Stores the host as the back handler. The cast to HomeScreen is outside the try, so a host of
     * another type throws at that line with the system's own message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        HomeScreen activity = (HomeScreen) context;
        try {
            backManageInterface = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Updates the panel from a player result Intent. The first reported watch, with
     * isAddedToWatchlist true or absent, raises the shown count by one, so 12 becomes 13, and sets
     * isWatched so later results do not add again. The resume point is always replaced by the long
     * playback_position extra, default 0, for example 125000 becomes "125000".
     */
    public void loadDetails(Intent data) {
        if (!isWatched) {
            if (data.getBooleanExtra("isAddedToWatchlist", true)) {
                isWatched = true;
                // The count is parsed from the view's own text, so that text must be a plain
                // integer when this runs.
                int count = Integer.parseInt(assetWatchCount.getText().toString()) + 1;
                assetWatchCount.setText(String.valueOf(count));
            }
        }
        bookmarkDuration = String.valueOf(data.getLongExtra("playback_position", 0));
    }

    /**
     * Returns from the voucher web view to the detail content; the JS hash path and both web error
     * dialogs call it.
     */
    public void doBack() {
        scrollView.setVisibility(View.VISIBLE);
        voucherView.setVisibility(View.GONE);
    }

    /**
     * Bridge object exposed to the voucher page as "Android". The page reports a redeemed voucher
     * by calling voucherRedeemSuccess with a JSON string.
     */
    class GarneNorVouchersJSInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        public GarneNorVouchersJSInterface(Context c) {
            // The given context is stored in mContext.
            mContext = c;
        }

        // Make sure to add the @JavascriptInterface annotation
        // to allow access from web page's JavaScript
        @JavascriptInterface
        public void voucherRedeemSuccess(String message) throws JSONException{
            // The message must be JSON with a "hash" string. Otherwise a JSONException is thrown
            // and nothing further runs. WebView calls bridge methods on its own background thread,
            // not the UI thread, so hashValidator posts its view work to the UI thread.
            JSONObject jsonObject=new JSONObject(message);
            String voucherUrl=jsonObject.getString("hash");
            hashValidator(voucherUrl);
        }
    }

    /**
     * One-button notice shown instead of playback when getPlans found no TVOD plan.
     */
    private void showSVODPopup() {
        View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
        ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.svod_message));

        dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
        ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
        dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

        dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
        ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
        ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));

        dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
    /**
     * Loads the plans for the season path and decides between the play and rent buttons. A
     * non-empty list containing a TVOD plan (any case) hides play and shows rent if the region
     * allows it. A list without one, or an empty list, marks the item subscription-only and shows
     * play. After any response, subscriptionType from the detail then sets the final rent/play
     * visibility: exactly "TVOD" shows rent, anything else shows play.
     */
    private void getPlans() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject object = new JSONObject();
            try {
                // This request uses the key deviceId rather than deviceTypeId, and passes the
                // season path as the asset id.
                object.put("deviceId", "2");
                object.put("assetId", path);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Rent stays hidden until the response decides.
            rentAsset.setVisibility(View.GONE);
            String data = object.toString();
            APIUtils.getAPIService().get_plans(data).enqueue(new Callback<PlansResponse>() {
                @Override
                public void onResponse(Call<PlansResponse> call, Response<PlansResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess()) {
                                if (response.body().getData() != null) {
                                    if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                        // Kept for hashValidator, which takes the first plan's
                                        // path as the order's subscription id.
                                        plans = response.body().getData().getData();
                                        isSVOD = true;
                                        // Starts as subscription-only and switches off as soon as
                                        // any plan's type is TVOD, ignoring case; later plans
                                        // cannot switch it back.
                                        for (int i = 0; i < response.body().getData().getData().size(); i++) {
                                            if (response.body().getData().getData().get(i).getSubscriptionType().equalsIgnoreCase("TVOD")) {
                                                isSVOD = false;
                                                playAsset.setVisibility(View.GONE);
                                            }
                                        }
                                        // Subscription-only items show play, which then opens
                                        // showSVODPopup instead of the player.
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
                                        isSVOD = true;
                                        playAsset.setVisibility(View.VISIBLE);
                                        rentAssetLabel.setVisibility(View.GONE);
                                        rentAsset.setVisibility(View.GONE);
                                        loader.setVisibility(View.GONE);
                                        noDataFound.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    loader.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Success false or a bad response hides the whole scroll view and
                                // shows the no-data message.
                                loader.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                            }
                        } else {
                            loader.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        }
                        // Runs after every branch above that handled a response, so this
                        // comparison with subscriptionType from getAssetDetail makes the final
                        // choice of which button shows; the comparison is case-sensitive, unlike
                        // the plan loop.
                        if (subscriptionType.equals("TVOD")) {
                            rentAsset.setVisibility(View.VISIBLE);
                            playAsset.setVisibility(View.GONE);
                        } else {
                            rentAsset.setVisibility(View.GONE);
                            playAsset.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PlansResponse> call, Throwable t) {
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
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * For logged-in users, asks whether to pay for the shown title and, on the voucher button,
     * swaps the content for the voucher web page. The page is loaded with the user's id, email,
     * country, the season path and the rate. Logged-out users get a login prompt that stores this
     * season as the return target.
     */
    private void voucherDialog() {
        if (Prefs.getPrefInstance().getValue(context, "login_access", "").equals(context.getResources().getString(R.string.logged_in))) {
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.payment_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            // Blanks the web view so a previous voucher page is not visible when it is shown
            // again.
            webView.loadUrl("");
            // The close icon in the payment layout dismisses the dialog without opening the web
            // view.
            dialogLayout.findViewById(R.id.imageview_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.black));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(Html.fromHtml(context.getResources().getString(R.string.payment_title) + " " + "&ldquo;" + assetTitle.getText().toString() + "&rdquo;?"));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.voucher_label));

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));
            // The cancel button is hidden, so the close icon and the voucher button are the only
            // ways out.
            dialogLayout.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);

            // Hides the detail content and shows the voucher container before the page loads, so
            // doBack can reverse the swap.
            dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                dialog.dismiss();
                scrollView.setVisibility(View.GONE);
                voucherView.setVisibility(View.VISIBLE);
                final WebViewClient webViewClient = new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        webViewLoader.setVisibility(View.GONE);
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the WebView load every URL itself. Redeem URLs load
                        // with no visibility change, while other URLs hide the view and show the
                        // loader until onPageFinished.
                        if (url.contains("voucherRedeem")) {
                            return false;
                        }
                        view.setVisibility(View.GONE);
                        webViewLoader.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                        // Only connection failures and failed TLS handshakes are handled; any
                        // other error code leaves the page as it is.
                        switch (error.getErrorCode()) {
                            case ERROR_CONNECT:
                                // The page is blanked before the dialog, and the dialog's OK hides
                                // the web view and loader and calls doBack.
                                view.loadUrl("");
                                // This branch uses getActivity for inflating and strings, while
                                // the handshake branch uses the stored context.
                                final View dialogLayout = LayoutInflater.from(getActivity()).inflate(AppUtil.setLanguage(getActivity(), R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setCancelable(false).setView(dialogLayout).show();
                                if (alertDialog.getWindow() != null) {
                                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(getActivity().getResources().getString(R.string.something_went_wrong));

                                dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                                ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
                                dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                                dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(getActivity().getResources().getString(R.string.ok));
                                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                    alertDialog.dismiss();
                                    view.setVisibility(View.GONE);
                                    webViewLoader.setVisibility(View.GONE);
                                    doBack();
                                });
                                break;

                            // A failed TLS handshake shows the ssl_error text and returns to the
                            // detail content the same way.
                            case ERROR_FAILED_SSL_HANDSHAKE:
                                view.loadUrl("");
                                final View dialogLayout1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                final AlertDialog alertDialog1 = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout1).show();
                                if (alertDialog1.getWindow() != null) {
                                    alertDialog1.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                dialogLayout1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                                ((TextView) dialogLayout1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                                ((TextView) dialogLayout1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.ssl_error));

                                dialogLayout1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
                                ((Button) dialogLayout1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
                                dialogLayout1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                                dialogLayout1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                                ((Button) dialogLayout1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
                                ((Button) dialogLayout1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                dialogLayout1.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> {
                                    alertDialog1.dismiss();
                                    view.setVisibility(View.GONE);
                                    webViewLoader.setVisibility(View.GONE);
                                    doBack();
                                });
                                break;
                        }
                    }
                };

                // Sets the shared Const flag so code outside this class can tell the voucher web
                // view is open; nothing here resets it.
                Const.isWebViewVisible = true;
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(webViewClient);
                // Must be added before loadUrl so the page can reach window.Android when it runs.
                webView.addJavascriptInterface(new GarneNorVouchersJSInterface(context), "Android");
                Uri.Builder b = new Uri.Builder();
                // Uri.Builder encodes each query value, so an email or country containing reserved
                // characters is sent safely. The API key comes from a string resource and the
                // client values come from preferences, each defaulting to an empty string.
                b.scheme("https")
                        .encodedAuthority("voucher-service.example")
                        .appendPath("voucherRedeem")
                        .appendQueryParameter("apiKey", getString(R.string.national_api_key))
                        .appendQueryParameter("client_id", Prefs.getPrefInstance().getValue(context, "user_id", ""))
                        .appendQueryParameter("client_email", Prefs.getPrefInstance().getValue(context, "email", ""))
                        .appendQueryParameter("client_country", Prefs.getPrefInstance().getValue(context, "countrycode", ""))
                        .appendQueryParameter("client_platform", "Android")
                        .appendQueryParameter("asset_id", path)
                        .appendQueryParameter("asset_value", assetValue);

                String fullURL = b.build().toString();
                webView.loadUrl(fullURL);
            });

        } else {
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.please_login_to_continue));

            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.ok));

            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.cancel));

            dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                dialog.dismiss();
                Prefs.getPrefInstance().setValue(context, "asset_id", path);
                Prefs.getPrefInstance().setValue(context, "asset_Type", "Season");
                context.startActivity(new Intent(context, Login.class).putExtra("access", "login"));
            });

            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Runs on the WebView bridge thread. It posts doBack to the UI thread, then compares the
     * page's hash with the digest that AppUtil.getSha256Hash returns for the secret resource
     * followed by path, the stored user id and assetValue, joined with no separators. For example
     * path "s1", user "7" and value "5" hash the secret followed by "s175". A match creates an
     * order; a mismatch shows an error dialog.
     */
    private void hashValidator(String hash) {
        // View changes must run on the UI thread, so doBack is posted rather than called directly.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doBack();
            }
        });
        String url = getResources().getString(R.string.national_secret_key) + path + Prefs.getPrefInstance().getValue(context, "user_id", "") + assetValue;
        String sha256Hash = AppUtil.getSha256Hash(url);

        // The comparison is an exact string match, so letter case in the hash matters.
        if (hash.equals(sha256Hash)) {
            // The received hash becomes the order id, the first stored plan's path the
            // subscription id, and "vouchers" the payment method.
            createOrder(hash, plans.get(0).getPath(), "vouchers");
        } else {
            // The mismatch dialog touches views, so it is also posted to the UI thread.
            getActivity().runOnUiThread(() -> {
                View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                AlertDialog AlertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                if (AlertDialog.getWindow() != null) {
                    AlertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                }

                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(getString(R.string.something_went_wrong));
                dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                    AlertDialog.dismiss();
                });
            });
        }
    }

    /**
     * Posts an order for the season path with the given hash as order id and the given
     * subscription id and payment method, billed to the stored name and email at amount
     * assetValue. Every outcome hides the host's progress loader through ProgressInterface, and a
     * dialog shows the server message or a generic error. A successful order's OK asks
     * AssetDetailFragment's current instance to reload its detail.
     */
    private void createOrder(String hash, Integer subscriptionId, String paymentMethod) {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject object = new JSONObject();
            try {
                object.put("assetId", path);
                object.put("orderId", hash);
                object.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                object.put("subscriptionId", subscriptionId);
                // isRecurring 1, status "Active", isActive 1 and deviceTypeId "2" are fixed for
                // every order built here.
                object.put("isRecurring", 1);
                object.put("billingName", Prefs.getPrefInstance().getValue(context, "user_full_name", ""));
                object.put("billingEmail", Prefs.getPrefInstance().getValue(context, "email", ""));
                object.put("status", "Active");
                object.put("amount", assetValue);
                object.put("description", assetTitle.getText().toString());
                object.put("isActive", 1);
                object.put("paymentMethod", paymentMethod);
                object.put("deviceTypeId", "2");
            } catch (JSONException e) {
                // If building the JSON fails, the loader is hidden, but the request below still
                // goes out with whatever fields were set.
                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                e.printStackTrace();
            }

            // Sent as a JSON request body through make_order.
            RequestBody requestBody = RequestBody.create(object.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().make_order(requestBody).enqueue(new Callback<ReactionsResponse>() {
                @Override
                public void onResponse(Call<ReactionsResponse> call, Response<ReactionsResponse> response) {
                    if (fragmentIsVisible()) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getSuccess()) {
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog AlertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                                if (AlertDialog.getWindow() != null) {
                                    AlertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(response.body().getMessage());
                                dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    AlertDialog.dismiss();
                                    // Reloads through AssetDetailFragment's stored instance rather
                                    // than this fragment's panel; that call needs getInstance to
                                    // return a live instance.
                                    AssetDetailFragment.getInstance().getAssetDetail();
                                });
                            } else {
                                // Success false shows the generic error; the server message is not
                                // shown.
                                progressInterface.show_dismiss_ProgressLoader(View.GONE);
                                View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                                AlertDialog AlertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                                if (AlertDialog.getWindow() != null) {
                                    AlertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                                }

                                ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                                dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                                ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                    AlertDialog.dismiss();
                                });
                            }
                        } else {
                            progressInterface.show_dismiss_ProgressLoader(View.GONE);
                            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                            AlertDialog AlertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                            if (AlertDialog.getWindow() != null) {
                                AlertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                            }

                            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                                AlertDialog.dismiss();
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<ReactionsResponse> call, Throwable t) {
                    // A network failure shows the same generic error dialog, provided this
                    // fragment is still in view.
                    t.printStackTrace();
                    if (fragmentIsVisible()) {
                        progressInterface.show_dismiss_ProgressLoader(View.GONE);
                        View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                        AlertDialog AlertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
                        if (AlertDialog.getWindow() != null) {
                            AlertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
                        }

                        ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
                        dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

                        ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
                        dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                            AlertDialog.dismiss();
                        });
                    }
                }
            });
        } else {
            progressInterface.show_dismiss_ProgressLoader(View.GONE);
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog AlertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogLayout).show();
            if (AlertDialog.getWindow() != null) {
                AlertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                AlertDialog.dismiss();
            });
        }
    }

    /**
     * True when the fragment now in frameContainer of the parent manager is a SeasonsFragment. The
     * test checks the type, not the instance. Callbacks use it to skip view work once another
     * screen has replaced this one.
     */
    private Boolean fragmentIsVisible() {
        if (parentFragmentManager.findFragmentById(R.id.frameContainer) instanceof SeasonsFragment) {
            return true;
        } else {
            return false;
        }
    }
}
