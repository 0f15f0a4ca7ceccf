/*
 * Shows a live TV screen: from a path and type passed as arguments it loads a channel list into a
 * horizontal strip, then for the first channel requests that channel's asset details and its
 * schedule at the same time. The detail reply fills fields such as the playback URL, ad flags,
 * bookmark and poster, which the play and trailer click handlers later pass to VideoPlayer. The
 * schedule reply is shifted from UTC to device time, split into a strip of days and filtered into
 * a list for the chosen day. A scroll listener fades the header and title in as the page scrolls.
 * The host must be a HomeScreen, and onViewCreated must run before any request method because it
 * binds the views and caches the context they use.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.VideoPlayer;
import com.GarneNor.adapters.ChannelAdapter;
import com.GarneNor.adapters.DateAdapter;
import com.GarneNor.adapters.ListingAdapter;
import com.GarneNor.adapters.ScheduleAdapter;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailResponse;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.models.channel.ChannelScheduleResponse;
import com.GarneNor.data.models.channel.Schedule;
import com.GarneNor.data.models.genre.GenreData;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.Prefs;
import com.GarneNor.util.StartSnapHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lifecycle runs in this order: onAttach stores the host as the back handler, onCreateView
 * inflates the layout and fetches the tracker, and onViewCreated binds views, sets the initial
 * hidden state and starts the channel request. The rest of the screen is driven by asynchronous
 * callbacks.
 */
public class LiveTVFragment extends Fragment {

    /**
     * Set only by newInstance and returned by getInstance. It holds the most recently created
     * fragment, so earlier fragments are no longer reachable through it.
     */
    private static LiveTVFragment instance;

    /**
     * The scroll listener in onViewCreated rewrites this background's alpha on every scroll
     * change.
     */
    @BindView(R.id.header)
    LinearLayout header;

    /**
     * Made visible while the channel request runs and hidden by setChannelData or by any failure
     * path.
     */
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;

    /**
     * Kept GONE until the channel list arrives with at least one entry, so an empty screen shows
     * only the not-found text.
     */
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.channel_data_container)
    RelativeLayout channelDataContainer;

    @BindView(R.id.tv_schedule_container)
    LinearLayout tvScheduleContainer;

    /**
     * Horizontal strip of channels; it is filled once per successful channel reply.
     */
    @BindView(R.id.channel_listing)
    RecyclerView channelListing;

    /**
     * Separator between the genre text and the year; shown only when both genres and a parsable
     * air date exist.
     */
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.page_title)
    TextView pageTitle;

    /**
     * Shown in place of the scroll view for every channel-request outcome except a non-empty list.
     */
    @BindView(R.id.no_data_found)
    TextView noDataFound;

    /**
     * Shown whenever the schedule request yields no list to display, including offline and failed
     * calls.
     */
    @BindView(R.id.no_schedule_found)
    TextView noScheduleFound;

    /**
     * Spinner for the schedule request only, separate from the main loader so both requests can
     * report independently.
     */
    @BindView(R.id.schedule_loader)
    ContentLoadingProgressBar scheduleLoader;

    /**
     * Revealed only after the date strip and the day's list have both been set.
     */
    @BindView(R.id.schedule_container)
    LinearLayout scheduleContainer;

    /**
     * Horizontal strip with one entry per distinct day in the schedule.
     */
    @BindView(R.id.date_listing)
    RecyclerView dateListing;

    /**
     * Vertical list of schedule entries for the day picked in the date strip.
     */
    @BindView(R.id.schedule_listing)
    RecyclerView scheduleListing;

    @BindView(R.id.asset_image)
    ImageView assetImage;

    @BindView(R.id.asset_image_layout)
    ConstraintLayout assetImageLayout;

    @BindView(R.id.asset_image_container)
    RelativeLayout assetImageContainer;

    /**
     * Hidden and made unclickable when the asset reply says the content is geo-blocked.
     */
    @BindView(R.id.play_asset)
    ImageView playAsset;

    /**
     * Hidden in onViewCreated and in both trailer branches of getAssetDetail.
     */
    @BindView(R.id.watch_trailer)
    Button watchTrailer;

    /**
     * Hidden by setChannelData before each new load; only setAssetData shows it again.
     */
    @BindView(R.id.details_container)
    LinearLayout detailsContainer;

    @BindView(R.id.asset_title)
    TextView assetTitle;

    @BindView(R.id.asset_date)
    TextView assetDate;

    @BindView(R.id.asset_facebook)
    ImageView assetFacebook;

    @BindView(R.id.asset_linkedin)
    ImageView assetLinkedin;

    @BindView(R.id.asset_twitter)
    ImageView assetTwitter;

    @BindView(R.id.asset_instagram)
    ImageView assetInstagram;

    @BindView(R.id.social_container)
    LinearLayout socialContainer;

    @BindView(R.id.asset_overflow)
    ImageView assetOverflow;

    @BindView(R.id.asset_description)
    TextView assetDescription;

    /**
     * Holds the genre text, divider and year; hidden when a reply has neither genres nor an air
     * date.
     */
    @BindView(R.id.genre_date_container)
    LinearLayout genreDateContainer;

    @BindView(R.id.asset_genre)
    TextView assetGenre;

    @BindView(R.id.description_container)
    LinearLayout descriptionContainer;

    @BindView(R.id.description_image)
    ImageView descriptionImage;

    @BindView(R.id.description_image_layout)
    ConstraintLayout descriptionImageLayout;

    @BindView(R.id.description_text)
    TextView descriptionText;

    @BindView(R.id.cast_crew_container)
    LinearLayout castCrewContainer;

    @BindView(R.id.director)
    LinearLayout director;

    @BindView(R.id.director_input)
    TextView directorInput;

    @BindView(R.id.cast)
    LinearLayout cast;

    @BindView(R.id.cast_input)
    TextView castInput;

    @BindView(R.id.main_container)
    LinearLayout mainContainer;

    /**
     * Fetched in onCreateView and used in onResume, which the lifecycle always calls afterwards.
     */
    private Tracker mTracker;

    /**
     * Schedule entries whose start strings are already in device time. getFilteredSchedules reads
     * it, so it must be set by a successful schedule reply before setSchedule runs.
     */
    List<Schedule> schedule;
    /**
     * Shallow copy of the response list. getFormattedSchedule edits the same Schedule objects and
     * returns this very list, so schedule and actualSchedule end up pointing at one list.
     */
    List<Schedule> actualSchedule;

    String title;
    /**
     * Set to the asset path of a successful detail reply and sent as the path extra when the live
     * stream is played.
     */
    String videoPath;

    ListingAdapter adapter;
    /**
     * Horizontal image path from the latest detail reply, passed to the player as the poster.
     */
    private String posterURL = "";
    /**
     * Starts at "0" and is overwritten by each detail reply with the reply's own value, which may
     * be null.
     */
    private String bookmarkDuration = "0";
    /**
     * True only when the reply reports the user-watched flag as exactly 1.
     */
    private boolean isWatched;
    /**
     * Written only when a reply carries a non-empty trailer, so a later reply without one leaves
     * the earlier value in place.
     */
    private String trailerURL = "";
    /**
     * May be null after a reply; onPlayAssetClicked checks for null or empty before launching.
     */
    private String playbackURL = "";
    private String adUrl = "";
    private String primarynavigation = "";
    private String menuCategory = "";
    /**
     * Id of the first genre in the latest reply that lists any genres.
     */
    private String genre = "";
    /**
     * Set to "0" when the reply's mid-roll duration is null or empty.
     */
    private String midRollAdsDuration = "";
    /**
     * Starts true and becomes true only when the reply's geo flag is exactly 1; it gates playVideo
     * and the play button's visibility.
     */
    private boolean geoStatus = true;

    /**
     * Read from the arguments; together with type it forms the channel-request body and it is also
     * the trailer launch's path extra.
     */
    private String path;
    private String type;

    private boolean isMidRollAdsEnabled = false;
    private boolean isPreRollAdsEnabled = false;
    private boolean isPostRollAdsEnabled = false;
    /**
     * The host HomeScreen, set in onAttach; onBackClicked depends on it.
     */
    private BackManageInterface backManageInterface;

    /**
     * Cached in onViewCreated. Every request, callback and dialog uses it, and several cast it to
     * HomeScreen.
     */
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * The age-consent dialog appears when this matches the yes_check string ignoring case. Each
     * successful detail reply resets it to an empty string.
     */
    private String isContentRating;
    private String displaytype;
    /**
     * Kept so onDestroyView can hand the same object to removeOnScrollChangedListener.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public LiveTVFragment() {
        // Required empty public constructor
    }

    /**
     * Returns null until newInstance has run at least once; it shares the class lock with
     * newInstance.
     */
    public static synchronized LiveTVFragment getInstance() {
        return instance;
    }

    /**
     * Creates a fragment with no arguments and makes it the shared instance. onViewCreated expects
     * a Bundle holding path and type and shows an error dialog without them.
     */
    public static synchronized LiveTVFragment newInstance() {
        instance = new LiveTVFragment();
        return instance;
    }

    /**
     * Fetching the tracker here guarantees it exists before onResume sends the screen hit.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mTracker = GarneNor.getDefaultTracker();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_live_tv, container, false);
    }

    /**
     * A screen-view hit is sent on every resume, so coming back to this screen counts again.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Live TV");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills every @BindView field and wires the @OnClick methods, so no view can be touched
        // before this line.
        ButterKnife.bind(this, view);
        context = getContext();

        fragmentManager = getParentFragmentManager();

        if(context != null) {
            // The title starts fully transparent, which matches the alpha of 0 the scroll listener
            // computes at the top of the page.
            pageTitle.setTextColor(context.getResources().getColor(android.R.color.transparent));
        }

        // Maps the scroll offset to an alpha shared by the header background (primary dark colour)
        // and the title text (white).
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = () -> {

            int scrollY = scrollView.getScrollY();

            // Within the first 500 pixels the alpha grows with the offset; past that both stay
            // fully opaque.
            if (scrollY <= 500) {


                int red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
                int green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
                int blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
                // Alpha is the offset divided by 1.8 and truncated: an offset of 90 gives 50, 300
                // gives 166, and 459 gives 255.
                int alpha = (int) (scrollY / 1.8);

                // The clamp matters from an offset of 461 onward, where 461 / 1.8 truncates to
                // 256, up to 500, which gives 277.
                header.setBackgroundColor(Color.argb(alpha > 255 ? 255 : alpha, red, green, blue));


                red = Color.red(context.getResources().getColor(R.color.white));
                green = Color.green(context.getResources().getColor(R.color.white));
                blue = Color.blue(context.getResources().getColor(R.color.white));
                alpha = (int) (scrollY / 1.8);

                // Same alpha as the header, so the title and its background fade in together.
                pageTitle.setTextColor(Color.argb(alpha > 255 ? 255 : alpha, red, green, blue));

            } else {

                // Past 500 pixels the colours are set fully opaque without any division.
                int red = Color.red(context.getResources().getColor(R.color.colorPrimaryDark));
                int green = Color.green(context.getResources().getColor(R.color.colorPrimaryDark));
                int blue = Color.blue(context.getResources().getColor(R.color.colorPrimaryDark));
                int alpha = 255;

                header.setBackgroundColor(Color.argb(alpha, red, green, blue));


                red = Color.red(context.getResources().getColor(R.color.white));
                green = Color.green(context.getResources().getColor(R.color.white));
                blue = Color.blue(context.getResources().getColor(R.color.white));

                pageTitle.setTextColor(Color.argb(alpha, red, green, blue));
            }
        });

        // Starting state: everything is hidden, and each request's callback reveals only its own
        // section.
        watchTrailer.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);
        noScheduleFound.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        scheduleLoader.setVisibility(View.GONE);
        scheduleContainer.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        tvScheduleContainer.setVisibility(View.GONE);
        socialContainer.setVisibility(View.GONE);
        detailsContainer.setVisibility(View.GONE);

        // Without a Bundle, path and type stay null and the error dialog below is shown.
        if (getArguments() != null) {

            path = getArguments().getString("path");
            type = getArguments().getString("type");
        }

        // Both values go into the channel-request body, so the request is only sent when both are
        // present.
        if (type != null && path != null) {
            getChannelListing();
        } else {
            // Non-cancelable single-button dialog; its only button closes the dialog and finishes
            // the host activity.
            noDataFound.setVisibility(View.VISIBLE);

            // The layout id is chosen through AppUtil.setLanguage before inflation.
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogLayout)
                    .show();

            // Clears the window background so only the layout's own rounded white container is
            // visible.
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            dialogLayout.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogLayout.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            dialogLayout.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            // The OK button is hidden, leaving the cancel button, relabelled with the ok string,
            // as the only way out.
            dialogLayout.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogLayout.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogLayout.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));

            // Finishing the activity needs the context to be a HomeScreen, the same host type
            // onAttach requires.
            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {

                alertDialog.dismiss();

                ((HomeScreen) context).finish();
            });
        }
    }

    /**
     * Sends path and type to the channel-listing endpoint. On a non-empty reply it fills the
     * channel strip and selects the first channel through setChannelData; any other outcome shows
     * the not-found text.
     */
    public void getChannelListing() {

        // Offline, no request is sent and a dismiss-only dialog appears; nothing retries
        // automatically.
        if (AppUtil.isInternetAvailable(context)) {

            loader.setVisibility(View.VISIBLE);

            // The request body is a JSON object serialized to a string and passed as a single
            // argument.
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("path", path);
                jsonObject.put("type", type);
                // Sent as the string "2", the same value used by every request body in this
                // fragment.
                jsonObject.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String data = jsonObject.toString();

            Call<AssetDetailResponse> call = APIUtils.getAPIService().get_channel_listing(data);

            // The call runs asynchronously. Retrofit on Android delivers these callbacks on the
            // main thread, which is why they can update views directly.
            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {

                    // Data is shown only if the HTTP status is 2xx, the body is present, the
                    // success flag is present and true, and the list is non-empty.
                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            if (response.body().getSuccess() != null) {

                                if (response.body().getSuccess()) {

                                    // An empty or missing list and a false flag show only the
                                    // not-found text; the other failure branches also show a
                                    // snackbar.
                                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                        noDataFound.setVisibility(View.GONE);
                                        channelListing.setHasFixedSize(true);
                                        channelListing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                                        // Turning off nested scrolling leaves vertical scrolling
                                        // to the enclosing NestedScrollView.
                                        channelListing.setNestedScrollingEnabled(false);
                                        channelListing.setAdapter(new ChannelAdapter(context, response.body().getData()));

                                        // Snaps the strip so a channel lines up with its start
                                        // edge after a fling.
                                        StartSnapHelper startSnapHelper = new StartSnapHelper();
                                        startSnapHelper.attachToRecyclerView(channelListing);

                                        // Edge padding is added only with three or more channels.
                                        // With three, item 0 gets a left inset and item 2 a right
                                        // inset; with two or fewer no decoration is attached.
                                        if (response.body().getData().size() > 2) {

                                            channelListing.addItemDecoration(new RecyclerView.ItemDecoration() {

                                                @Override
                                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                                    // A view being removed reports position -1, which
                                                    // matches neither branch and so gets no inset.
                                                    int position = parent.getChildAdapterPosition(view);

                                                    // Compares against the item count at layout time, so
                                                    // only the current last item gets the right inset.
                                                    if (position == state.getItemCount() - 1) {
                                                        // This is the last item
                                                        outRect.right = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                                                    }

                                                    if (position == 0) {
                                                        // This is the first item
                                                        outRect.left = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                                                    }
                                                }
                                            });
                                        }

                                        // The first channel is selected automatically;
                                        // setChannelData hides the main loader and starts both
                                        // detail and schedule requests for it.
                                        setChannelData(response.body().getData().get(0).getPath());

                                        // The page and schedule area become visible only now,
                                        // after the strip and its first selection are in place.
                                        scrollView.setVisibility(View.VISIBLE);
                                        tvScheduleContainer.setVisibility(View.VISIBLE);
                                    } else {

                                        // An empty or missing list shows the not-found text
                                        // without a snackbar.
                                        noDataFound.setVisibility(View.VISIBLE);
                                        scrollView.setVisibility(View.GONE);
                                        loader.setVisibility(View.GONE);
                                    }
                                } else {

                                    noDataFound.setVisibility(View.VISIBLE);
                                    scrollView.setVisibility(View.GONE);
                                    loader.setVisibility(View.GONE);
                                }
                            } else {

                                // A null success flag is handled like a bad reply and adds a
                                // snackbar.
                                noDataFound.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.GONE);
                                loader.setVisibility(View.GONE);

                                AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                            }
                        } else {

                            noDataFound.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            loader.setVisibility(View.GONE);

                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        }
                    } else {

                        noDataFound.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);

                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {

                    // A network error or an unparsable body ends here, and the result is the same
                    // as an unsuccessful HTTP reply.
                    t.printStackTrace();

                    noDataFound.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);

                    AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {

            // Offline branch: the page is hidden and a dismiss-only dialog explains why, with no
            // finish of the activity, unlike the missing-arguments dialog.
            noDataFound.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);

            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogLayout)
                    .show();

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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

            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Requests details for one asset path and copies the first returned item into the fields the
     * play and trailer handlers read. It also fills the genre text, year, images and page title.
     * The details container itself is left hidden for setAssetData.
     */
    public void getAssetDetail(String path) {

        if (AppUtil.isInternetAvailable(context)) {

            // The main loader is hidden rather than shown here, so this request has no spinner of
            // its own.
            loader.setVisibility(View.GONE);

            JSONObject jsonObject = new JSONObject();

            try {
                // The stored user id defaults to an empty string when none has been saved.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String data = jsonObject.toString();

            // The path travels as its own argument beside the JSON body, together with the stored
            // display width and height and the saved dnt preference.
            Call<AssetDetailResponse> call = APIUtils.getAPIService().get_asset_details(path, data, GarneNor.displaySize.x, GarneNor.displaySize.y, Prefs.getPrefInstance().getValue(context, "dnt", ""));

            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {

                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            // Boolean.TRUE.equals treats a null flag the same as false, so neither
                            // case shows a snackbar here.
                            if (Boolean.TRUE.equals(response.body().getSuccess())) {

                                if (response.body().getData() != null && !response.body().getData().isEmpty()) {

                                    // Any value other than 1, including 0 and other numbers,
                                    // leaves isWatched false.
                                    isWatched = response.body().getData().get(0).getIsUserWatched() == 1;

                                    // Both outcomes hide the trailer button; the branch only
                                    // decides whether trailerURL is updated.
                                    if (response.body().getData().get(0).getMapTrailerVideo() != null && !response.body().getData().get(0).getMapTrailerVideo().equals("")) {

                                        trailerURL = response.body().getData().get(0).getMapTrailerVideo();
                                        watchTrailer.setVisibility(View.GONE);
                                    } else {

                                        watchTrailer.setVisibility(View.GONE);
                                    }

                                    // videoPath comes from the argument of this call, not from the
                                    // reply.
                                    videoPath = path;

                                    List<GenreData> genres = response.body().getData().get(0).getGenre();

                                    if (genres != null && !genres.isEmpty()) {

                                        // Only the first genre's id is kept, even when several are
                                        // listed.
                                        genre = genres.get(0).getGenreId();

                                        SpannableStringBuilder builder = new SpannableStringBuilder("");

                                        // Builds a comma-separated list: with genres Drama and
                                        // News the builder holds "Drama, " after the first pass
                                        // and "Drama, News" after the second.
                                        for (int i = 0; i < genres.size(); i++) {

                                            builder.append(genres.get(i).getGenreName());

                                            if (i != (genres.size() - 1)) {

                                                builder.append(", ");
                                            }

                                            // Text and visibility are reapplied on every pass, so
                                            // after the loop the view shows the complete string.
                                            assetGenre.setMovementMethod(LinkMovementMethod.getInstance());
                                            assetGenre.setText(builder, TextView.BufferType.SPANNABLE);
                                            assetGenre.setVisibility(View.VISIBLE);
                                        }

                                        // With genres present, a parsable air date shows the year
                                        // and the divider between the two.
                                        if (response.body().getData().get(0).getAirStartDate() != null && !response.body().getData().get(0).getAirStartDate().equals("")) {

                                            try {
                                                // The pattern must match the reply's date exactly;
                                                // the parsed date is then printed with the pattern
                                                // "yyyy", leaving only the four-digit year.
                                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                                                Date date = dateFormat.parse(response.body().getData().get(0).getAirStartDate());

                                                if (date != null) {

                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.ENGLISH);

                                                    assetDate.setText(format.format(date.getTime()));
                                                    assetDate.setVisibility(View.VISIBLE);
                                                    divider.setVisibility(View.VISIBLE);
                                                }
                                            } catch (ParseException e) {
                                                // An unparsable date leaves the year and divider
                                                // exactly as a previous reply left them.
                                                e.printStackTrace();
                                            }
                                        } else {

                                            // No air date: both the year and the divider are
                                            // hidden, while the genre text stays.
                                            assetDate.setVisibility(View.GONE);
                                            divider.setVisibility(View.GONE);
                                        }




                                    } else {

                                        // Without genres the year can still be shown, but the
                                        // divider is hidden because there is nothing to separate.
                                        if (response.body().getData().get(0).getAirStartDate() != null && !response.body().getData().get(0).getAirStartDate().equals("")) {

                                            try {
                                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                                                Date date = dateFormat.parse(response.body().getData().get(0).getAirStartDate());

                                                if (date != null) {

                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.ENGLISH);

                                                    assetDate.setText(format.format(date.getTime()));
                                                    assetDate.setVisibility(View.VISIBLE);
                                                    divider.setVisibility(View.GONE);
                                                }
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        } else {

                                            // With neither genres nor an air date the whole
                                            // genre-and-date row is hidden.
                                            assetDate.setVisibility(View.GONE);
                                            genreDateContainer.setVisibility(View.GONE);
                                        }

                                        // Runs for every reply without genres, whether or not a
                                        // year was shown.
                                        assetGenre.setVisibility(View.GONE);
                                        divider.setVisibility(View.GONE);
                                    }


                                        // Loaded with the application context, so the image
                                        // request is not bound to this fragment's lifecycle. The
                                        // 0.25 thumbnail shows a quarter-size version first, and a
                                        // failed load falls back to the horizontal drawable.
                                        Glide.with(GarneNor.applicationContext)
                                                .load(response.body().getData().get(0).getVerticalFilePath())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .fitCenter()
                                                .thumbnail(0.25f)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .error(R.drawable.horizontal)
                                                .into(descriptionImage);


                                    // Any value other than 1 counts as geo-blocked.
                                    geoStatus = response.body().getData().get(0).isGeoStatus() == 1;

                                    // Blocked content still shows its image, but the play and
                                    // trailer buttons are hidden and disabled.
                                    if (!geoStatus) {

                                        playAsset.setEnabled(false);
                                        playAsset.setClickable(false);
                                        playAsset.setVisibility(View.GONE);

                                        watchTrailer.setEnabled(false);
                                        watchTrailer.setClickable(false);
                                        watchTrailer.setVisibility(View.GONE);

                                        Glide.with(GarneNor.applicationContext)
                                                .load(response.body().getData().get(0).getHorizontalFilePath())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .fitCenter()
                                                .thumbnail(0.25f)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .error(R.drawable.horizontal)
                                                .into(assetImage);
                                    } else {

                                        // An allowed asset re-enables the play button in case a
                                        // previous blocked asset had disabled it.
                                        playAsset.setEnabled(true);
                                        playAsset.setClickable(true);
                                        playAsset.setVisibility(View.VISIBLE);

                                        Glide.with(GarneNor.applicationContext)
                                                .load(response.body().getData().get(0).getHorizontalFilePath())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .fitCenter()
                                                .thumbnail(0.25f)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .error(R.drawable.horizontal)
                                                .into(assetImage);
                                    }

                                    // These values are read later by onPlayAssetClicked and
                                    // playVideo, not when the reply arrives.
                                    playbackURL = response.body().getData().get(0).getPlaybackUrl();
                                    adUrl = response.body().getData().get(0).getCsaiAdServer();

                                    // A value of "1" turns mid-roll ads on; any other value turns
                                    // them off.
                                    isMidRollAdsEnabled = response.body().getData().get(0).getcsaidMidRollAds() != null && response.body().getData().get(0).getcsaidMidRollAds().equals("1");

                                    // A null or empty duration becomes "0", so the player always
                                    // receives a non-null string.
                                    if (response.body().getData().get(0).getcsaiMidRollDuration() != null && !response.body().getData().get(0).getcsaiMidRollDuration().isEmpty()) {
                                        midRollAdsDuration = response.body().getData().get(0).getcsaiMidRollDuration();
                                    } else {
                                        midRollAdsDuration = "0";
                                    }



                                    // The pre-roll and post-roll flags are set from each asset's
                                    // reply, so a channel without ads turns them off.
                                    isPreRollAdsEnabled = response.body().getData().get(0).getcsaiPreRollAds() != null && response.body().getData().get(0).getcsaiPreRollAds().equals("1");

                                    isPostRollAdsEnabled = response.body().getData().get(0).getCsaiPostRollAds() != null && response.body().getData().get(0).getCsaiPostRollAds().equals("1");

                                    // Stored as the reply gives it and passed unchanged as the
                                    // playback position.
                                    bookmarkDuration = response.body().getData().get(0).getBookmarkDuration();

                                    // Clearing this makes both click handlers skip the age-consent
                                    // dialog unless the yes_check string matches an empty one.
                                    isContentRating = "";


                                    // The same horizontal image that fills assetImage also becomes
                                    // the player's poster.
                                    posterURL = response.body().getData().get(0).getHorizontalFilePath();


                                    // The header title shows the asset title and fades in with the
                                    // scroll listener.
                                    pageTitle.setText(response.body().getData().get(0).getTitle());

                                    // The details block stays as setChannelData left it; only
                                    // setAssetData makes it visible, whichever answer comes first.
                                    loader.setVisibility(View.GONE);
                                } else {

                                    // An empty list or a false or null flag hides the details
                                    // without any message.
                                    detailsContainer.setVisibility(View.GONE);
                                    loader.setVisibility(View.GONE);
                                }
                            } else {

                                detailsContainer.setVisibility(View.GONE);
                                loader.setVisibility(View.GONE);
                            }
                        } else {

                            // A missing body or a non-2xx status adds a snackbar.
                            detailsContainer.setVisibility(View.GONE);
                            loader.setVisibility(View.GONE);

                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        }
                    } else {

                        detailsContainer.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);

                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {

                    t.printStackTrace();

                    detailsContainer.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);

                    AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {

            // Offline dialog for the detail request. setChannelData calls this and the schedule
            // request in turn, and each shows its own dialog when offline.
            detailsContainer.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);

            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogLayout)
                    .show();

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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

            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }


    /**
     * The host must be a HomeScreen, because it is stored as the back handler and also cast
     * elsewhere for finish and startActivityForResult.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final HomeScreen homeScreen = (HomeScreen) context;

        try {

            backManageInterface = homeScreen;
        } catch (ClassCastException e) {

            throw new ClassCastException(homeScreen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // By now the view has left the window, whose observer holds the listener.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Delegates back navigation to the host's go_back.
     */
    @OnClick(R.id.back)
    public void onBackClicked() {

        backManageInterface.go_back();
    }

    /**
     * Resets the schedule and details sections, then starts the detail and schedule requests for
     * the given channel path. The two replies may arrive in either order, and each updates only
     * its own views.
     */
    public void setChannelData(String path) {

        // The main loader from the channel request is hidden here, since the two requests started
        // below do not show it.
        loader.setVisibility(View.GONE);

        scheduleContainer.setVisibility(View.GONE);
        noScheduleFound.setVisibility(View.GONE);
        scheduleLoader.setVisibility(View.GONE);
        // Hiding the details ensures the previous channel's block stays hidden until setAssetData
        // shows it again.
        detailsContainer.setVisibility(View.GONE);

        getAssetDetail(path);
        getChannelScheduling(path);
    }

    /**
     * The argument, named assetId, receives the channel path from setChannelData and is sent under
     * the assetId key.
     */
    private void getChannelScheduling(String assetId) {

        if (AppUtil.isInternetAvailable(context)) {

            // Only the schedule spinner is shown, so the main page stays usable while this loads.
            scheduleLoader.setVisibility(View.VISIBLE);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("assetId", assetId);
                jsonObject.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String data = jsonObject.toString();

            Call<ChannelScheduleResponse> call = APIUtils.getAPIService().get_channel_scheduling(data);

            call.enqueue(new Callback<ChannelScheduleResponse>() {
                @Override
                public void onResponse(Call<ChannelScheduleResponse> call, Response<ChannelScheduleResponse> response) {

                    if (response.isSuccessful()) {

                        if (response.body() != null) {

                            if (response.body().getStatus() != null) {

                                if (response.body().getStatus()) {

                                    if (response.body().getChannelScheduleInnerResponse() != null) {

                                        if (response.body().getChannelScheduleInnerResponse().getChannelScheduleData() != null) {

                                            // Anything short of a non-empty schedule list shows
                                            // the no-schedule text. Only the null-status,
                                            // null-body, HTTP-error and failure paths add a
                                            // snackbar.
                                            if (response.body().getChannelScheduleInnerResponse().getChannelScheduleData().getSchedule() != null && !response.body().getChannelScheduleInnerResponse().getChannelScheduleData().getSchedule().isEmpty()) {

                                                // Copying the list keeps later code from reordering
                                                // the response's own list, though the Schedule
                                                // objects are shared.
                                                actualSchedule = new ArrayList<>(response.body().getChannelScheduleInnerResponse().getChannelScheduleData().getSchedule());

                                                // After this call every start string is in device
                                                // time, which all the date comparisons below rely
                                                // on.
                                                schedule = getFormattedSchedule(actualSchedule);

                                                // Holds the first start string of each day, in list
                                                // order. Only neighbouring entries are compared, so
                                                // days that come back as A, B, A produce three
                                                // entries, not two.
                                                ArrayList<String> distinctDates = new ArrayList<>();

                                                for (int i = 0; i < schedule.size(); i++) {

                                                    // The first entry always starts the first day.
                                                    if (i == 0) {

                                                        distinctDates.add(schedule.get(i).getStart());
                                                    } else {

                                                        try {
                                                            // Start strings are parsed in the device time zone,
                                                            // matching the conversion done by
                                                            // getFormattedSchedule.
                                                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                                            Date date1 = dateFormat.parse(schedule.get(i).getStart());
                                                            Date date2 = dateFormat.parse(schedule.get(i - 1).getStart());

                                                            if (date1 != null && date2 != null) {

                                                                // Days are compared by the English "dd MMM" label,
                                                                // for example entries at 23:30 and 00:30 the next
                                                                // day produce different labels and the second one
                                                                // starts a new day.
                                                                SimpleDateFormat format = new SimpleDateFormat("dd MMM", Locale.ENGLISH);

                                                                String dayLabel = format.format(date1.getTime());
                                                                String previousDayLabel = format.format(date2.getTime());

                                                                if (!dayLabel.equals(previousDayLabel)) {

                                                                    distinctDates.add(schedule.get(i).getStart());
                                                                }
                                                            }
                                                        } catch (ParseException e) {
                                                            // An unparsable entry is not treated as the start of
                                                            // a new day.
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                                // If no day matches today, the first day stays
                                                // selected.
                                                int pos = 0;

                                                for (int i = 0; i < distinctDates.size(); i++) {

                                                    try {
                                                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                                        Date date = dateFormat.parse(distinctDates.get(i));

                                                        if (date != null) {

                                                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

                                                            String day = format.format(date);
                                                            // Today is formatted in the device time zone, the
                                                            // same zone as the converted start strings.
                                                            String today = format.format(Calendar.getInstance().getTime());

                                                            // Compared as "yyyy-MM-dd" strings, so any time on
                                                            // the current calendar day matches.
                                                            if (day.equals(today)) {

                                                                pos = i;
                                                            }
                                                        }
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                        i = 0;
                                                    }
                                                }

                                                dateListing.setHasFixedSize(true);
                                                dateListing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                                                dateListing.setNestedScrollingEnabled(false);
                                                // The adapter receives the raw start strings and the
                                                // index to show as selected.
                                                dateListing.setAdapter(new DateAdapter(context, distinctDates, pos));

                                                // SnapHelper.attachToRecyclerView throws if the list
                                                // already has a fling listener, and a new helper is
                                                // attached on each schedule load, so the old
                                                // listener is cleared first.
                                                dateListing.setOnFlingListener(null);
                                                StartSnapHelper startSnapHelper = new StartSnapHelper();
                                                startSnapHelper.attachToRecyclerView(dateListing);

                                                // The preselected day is turned into the label that
                                                // setSchedule filters on and shown straight away.
                                                try {
                                                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                                    Date date = dateFormat.parse(distinctDates.get(pos));

                                                    if (date != null) {

                                                        // Same locale as the filter in getFilteredSchedules
                                                        SimpleDateFormat format = new SimpleDateFormat("dd MMM", new Locale("ES"));

                                                        String dayLabel = format.format(date.getTime());

                                                        setSchedule(dayLabel);
                                                    }
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                // The container is revealed only after the day list
                                                // has been filled.
                                                scheduleContainer.setVisibility(View.VISIBLE);
                                                noScheduleFound.setVisibility(View.GONE);
                                                scheduleLoader.setVisibility(View.GONE);
                                            } else {

                                                // An empty list shows the no-schedule text without a
                                                // snackbar.
                                                scheduleContainer.setVisibility(View.GONE);
                                                noScheduleFound.setVisibility(View.VISIBLE);
                                                scheduleLoader.setVisibility(View.GONE);
                                            }
                                        } else {

                                            scheduleContainer.setVisibility(View.GONE);
                                            noScheduleFound.setVisibility(View.VISIBLE);
                                            scheduleLoader.setVisibility(View.GONE);
                                        }
                                    } else {

                                        scheduleContainer.setVisibility(View.GONE);
                                        noScheduleFound.setVisibility(View.VISIBLE);
                                        scheduleLoader.setVisibility(View.GONE);
                                    }
                                } else {

                                    scheduleContainer.setVisibility(View.GONE);
                                    noScheduleFound.setVisibility(View.VISIBLE);
                                    scheduleLoader.setVisibility(View.GONE);
                                }
                            } else {

                                // A null status is treated as a bad reply and adds a snackbar.
                                scheduleContainer.setVisibility(View.GONE);
                                noScheduleFound.setVisibility(View.VISIBLE);
                                scheduleLoader.setVisibility(View.GONE);

                                AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                            }
                        } else {

                            scheduleContainer.setVisibility(View.GONE);
                            noScheduleFound.setVisibility(View.VISIBLE);
                            scheduleLoader.setVisibility(View.GONE);

                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        }
                    } else {

                        scheduleContainer.setVisibility(View.GONE);
                        noScheduleFound.setVisibility(View.VISIBLE);
                        scheduleLoader.setVisibility(View.GONE);

                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<ChannelScheduleResponse> call, Throwable t) {

                    t.printStackTrace();

                    scheduleContainer.setVisibility(View.GONE);
                    noScheduleFound.setVisibility(View.VISIBLE);
                    scheduleLoader.setVisibility(View.GONE);

                    AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {

            // Offline: the schedule section shows the no-schedule text and a dismiss-only dialog
            // appears.
            scheduleContainer.setVisibility(View.GONE);
            noScheduleFound.setVisibility(View.VISIBLE);
            scheduleLoader.setVisibility(View.GONE);

            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogLayout)
                    .show();

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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

            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Converts each start string in place from UTC to the device time zone and returns the same
     * list it was given. For example, at UTC+2 a start of 22:30:00 UTC becomes 00:30:00 on the
     * next day, which moves the entry to that day's label.
     */
    private List<Schedule> getFormattedSchedule(List<Schedule> data) {

        for (int i = 0; i < data.size(); i++) {

            try {
                SimpleDateFormat dateFormat0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // Parsing in UTC treats the incoming string as UTC time.
                dateFormat0.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date0 = dateFormat0.parse(data.get(i).getStart());
                // The zone is switched after parsing, so the same formatter writes the string in
                // device time.
                dateFormat0.setTimeZone(TimeZone.getDefault());

                if (date0 != null) {
                    // The Schedule object is modified directly, so every list holding it sees the
                    // new start string.
                    data.get(i).setStart(dateFormat0.format(date0));
                }

            } catch (ParseException e) {
                // An unparsable entry keeps its original UTC string while the rest are converted.
                e.printStackTrace();
            }
        }

        return data;
    }

    /**
     * Fills the schedule list with entries whose start falls on the given "dd MMM" label in the
     * "ES" locale. A new adapter is created on every call, and schedule must already be loaded.
     */
    public void setSchedule(String date) {

        List<Schedule> schedules = getFilteredSchedules(date);

        scheduleListing.setHasFixedSize(true);
        // Without an orientation argument the layout manager is vertical.
        scheduleListing.setLayoutManager(new LinearLayoutManager(context));
        scheduleListing.setAdapter(new ScheduleAdapter(context, schedules));
    }

    /**
     * Returns a fresh list of entries whose start formats to the given label. Null entries and
     * unparsable starts are left out.
     */
    private List<Schedule> getFilteredSchedules(String date) {

        // Guava's filter returns a live view; newArrayList copies it into a fixed list, so later
        // changes to schedule do not change what the adapter shows. The lambda parameter shadows
        // the schedule field.
        return Lists.newArrayList(Collections2.filter(schedule, schedule -> {

            if (schedule != null) {

                try {
                    DateFormat dateFormat0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date date0 = dateFormat0.parse(schedule.getStart());

                    if (date0 != null) {

                        SimpleDateFormat format = new SimpleDateFormat("dd MMM", new Locale("ES"));
                        String dayLabel = format.format(date0.getTime());

                        return dayLabel.equals(date);
                    } else {

                        return false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();

                    return false;
                }
            } else {

                return false;
            }
        }));
    }

    /**
     * Launches the live stream with every playback and ad setting stored by the last detail reply.
     * An age-consent dialog comes first when isContentRating matches.
     */
    @OnClick(R.id.play_asset)
    public void onPlayAssetClicked() {


        // A null or empty playback URL shows an error dialog instead of opening the player. The same
        // 1010 request code is used for every launch from this fragment.
        if (playbackURL != null && !playbackURL.equals("")) {

                // The comparison ignores case on both sides.
                if (isContentRating != null && isContentRating.toLowerCase().equals(context.getResources().getString(R.string.yes_check).toLowerCase())) {

                View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setView(dialogLayout)
                        .show();

                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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

                // Yes launches the player and then closes the dialog.
                dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(view -> {

                    ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class).putExtra("canGoNext", false).putExtra("type", "live")
                            .putExtra("path", videoPath)
                            .putExtra("playback_url", playbackURL).putExtra("adUrl", adUrl).putExtra("isMidRollAdsEnabled", isMidRollAdsEnabled)
                            .putExtra("midRollAdsDuration", midRollAdsDuration).putExtra("isPreRollAdsEnabled", isPreRollAdsEnabled).putExtra("isPostRollAdsEnabled", isPostRollAdsEnabled)
                            .putExtra("playback_position", bookmarkDuration).putExtra("poster_url", posterURL), 1010);

                    alertDialog.dismiss();
                });

                // No only closes the dialog.
                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
            } else {

                ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class).putExtra("canGoNext", false).putExtra("type", "live")
                        .putExtra("path", videoPath)
                        .putExtra("playback_url", playbackURL).putExtra("adUrl", adUrl).putExtra("isMidRollAdsEnabled", isMidRollAdsEnabled)
                        .putExtra("midRollAdsDuration", midRollAdsDuration).putExtra("isPreRollAdsEnabled", isPreRollAdsEnabled).putExtra("isPostRollAdsEnabled", isPostRollAdsEnabled)
                        .putExtra("playback_position", bookmarkDuration).putExtra("poster_url", posterURL), 1010);
            }
        } else {

            // Single-button error dialog: the OK button is hidden and the relabelled cancel button
            // closes it.
            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogLayout)
                    .show();

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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

            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        }
    }

    /**
     * Starts playback at a given point by appending a ts parameter to the stored playback URL. The
     * base URL is expected to already hold a query: a URL ending in ?x=1 with a timestamp of 42
     * becomes ?x=1&ts=42.
     */
    public void playVideo(long timeStamp) {

        // Geo-blocked content does nothing here, with no message.
        if (geoStatus) {

            // Unlike onPlayAssetClicked, this launch passes no type, canGoNext or ad extras, and
            // it skips the age-consent check.
            String dynamicURL = playbackURL + "&ts=" + timeStamp;

            ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class)
                    .putExtra("path", videoPath)
                    .putExtra("playback_url", dynamicURL)
                    .putExtra("playback_position", bookmarkDuration)
                    .putExtra("poster_url", posterURL), 1010);
        }
    }

    /**
     * Plays the trailer under type "trailer", passing the fragment's argument path rather than
     * videoPath as the path extra.
     */
    @OnClick(R.id.watch_trailer)
    public void onTrailerClicked() {

        // A null or empty trailer URL shows the video-source error dialog instead of launching.
        if (trailerURL == null || trailerURL.equals("")) {

            View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogLayout)
                    .show();

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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

            dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
        } else {

            // Same age-consent rule as the play button, using the same case-insensitive match.
            if (isContentRating != null && isContentRating.toLowerCase().equals(context.getResources().getString(R.string.yes_check).toLowerCase())) {

                View dialogLayout = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);

                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setView(dialogLayout)
                        .show();

                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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

                // Yes launches the trailer and then closes the dialog.
                dialogLayout.findViewById(R.id.dialog_ok).setOnClickListener(view -> {

                    ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class)
                            .putExtra("path", path)
                            .putExtra("canGoNext", false).putExtra("type", "trailer").putExtra("playback_url", trailerURL).putExtra("playback_position", bookmarkDuration).putExtra("poster_url", posterURL), 1010);

                    alertDialog.dismiss();
                });

                dialogLayout.findViewById(R.id.dialog_cancel).setOnClickListener(view -> alertDialog.dismiss());
            } else {

                ((HomeScreen) context).startActivityForResult(new Intent(context, VideoPlayer.class)
                        .putExtra("path", path)
                        .putExtra("canGoNext", false).putExtra("type", "trailer").putExtra("playback_url", trailerURL).putExtra("playback_position", bookmarkDuration).putExtra("poster_url", posterURL), 1010);
            }
        }
    }

    /**
     * Sets the title and an HTML description, then reveals the details block that setChannelData
     * hid. It is the only method here that makes that block visible.
     */
    public void setAssetData(String title, String description) {

        assetTitle.setText(title);



        // A null or empty description hides both description views but still shows the container
        // below.
        if (description != null && !description.isEmpty()) {

            // Removes this exact literal before parsing; any other variant of the style text stays
            // in the input.
            description = description.replace("<!--td {border: 1px solid #ccc;}br {mso-data-placement:same-cell;}-->", "");

            Spanned result;

            // The one-argument fromHtml is deprecated from Android N onward, and
            // FROM_HTML_MODE_LEGACY keeps the older parsing behaviour on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(description);
            }

            assetDescription.setText(result);
            // LinkMovementMethod makes links in the parsed HTML clickable.
            assetDescription.setMovementMethod(LinkMovementMethod.getInstance());
            assetDescription.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.GONE);
        } else {

            // descriptionText is hidden in both branches, so only assetDescription ever shows
            // text.
            descriptionText.setVisibility(View.GONE);
            assetDescription.setVisibility(View.GONE);
        }

        // Shown whether or not a description was given.
        detailsContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.asset_facebook)
    public void onAssetFacebookClicked() {

    }

    @OnClick(R.id.asset_linkedin)
    public void onAssetLinkedinClicked() {

    }

    @OnClick(R.id.asset_twitter)
    public void onAssetTwitterClicked() {

    }

    @OnClick(R.id.asset_instagram)
    public void onAssetInstagramClicked() {

    }

}
