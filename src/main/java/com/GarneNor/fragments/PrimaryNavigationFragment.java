/*
 * Shows a content page with a horizontal carousel that can play a muted HLS video preview, above a
 * vertical list of page categories, both loaded from the API using the path and type passed in the
 * fragment's arguments. onViewCreated checks those arguments, then getPageCategories sends the
 * carousel request and the category request. When the carousel settles on a video page,
 * getAssetDetail fetches a playback URL and initializePlayer builds an ExoPlayer for it. The
 * player listener, the page callback, the scroll listener and a Handler runnable that moves the
 * carousel every 5 seconds share the player, handler, runnable and old_position fields.
 * Auto-advance is cancelled while a preview plays and posted again 1 second after the preview
 * ends, fails, or its asset cannot be loaded.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.adapters.CarousalAdapter;
import com.GarneNor.adapters.PageCategoriesAdapter;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailResponse;
import com.GarneNor.data.models.carousel.CarouselResponse;
import com.GarneNor.data.models.pagecategory.PageCategoryResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.BottomNavigationInterface;
import com.GarneNor.util.Prefs;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be HomeScreen, because onAttach, the error dialog's button and the tablet check
 * all cast the context to that activity.
 */
public class PrimaryNavigationFragment extends Fragment {

    @BindView(R.id.videoPlayer)
    PlayerView playerView;

    @BindView(R.id.carousal)
    ViewPager2 carousal;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.no_data_found)
    TextView noDataFound;

    @BindView(R.id.listing)
    RecyclerView listing;

    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;

    @BindView(R.id.search)
    ImageView search;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.page_title)
    TextView pageTitle;

    @BindView(R.id.header)
    LinearLayout header;

    /**
     * When the fragment was created with isMore true, back goes to home once and then clears the
     * flag, so a second press uses normal back handling.
     */
    @OnClick(R.id.back)
    void setBackClick() {
        if (isMore) {
            backManageInterface.go_Home();
            isMore = false;
        } else {
            backManageInterface.go_back();
        }
    }

    /**
     * Runs only after ButterKnife has bound the view in onViewCreated, so fragmentManager is
     * already set to the parent manager when the search screen is opened.
     */
    @OnClick(R.id.search)
    void setSearchClick() {
        AppUtil.setup_Fragment(fragmentManager, SearchFragment.newInstance(), "", "", "", "Inner", "Inner", true);
    }

    private Context context;
    private CarousalAdapter carousalAdapter;
    private PageCategoriesAdapter pageCategoriesAdapter;
    private String path, type, title, posterUrl, playbackUrl;
    private MergingMediaSource mediaSource;
    private SimpleExoPlayer player;
    private DefaultTrackSelector trackSelector;
    private float currentVolume;
    /**
     * Both stay null until a non-empty carousel response arrives, which is why every post and
     * removal first checks handler for null.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Captured in onViewCreated from the parent manager and handed to both adapters and to the
     * search click, so screens opened from here go into the same container stack as this fragment.
     */
    private FragmentManager fragmentManager;
    private BackManageInterface backManageInterface;
    private BottomNavigationInterface bottomNavigationInterface;
    private Tracker mTracker;
    /**
     * instance is static and each newInstance call overwrites it; isMore belongs to the fragment
     * that newInstance made with it.
     */
    private boolean isMore;
    private static PrimaryNavigationFragment instance;

    /**
     * Index of the carousel page the pager last settled on, used both to tell a new page from the
     * same one and to tell the adapter which page's preview changed; -1 means no page yet.
     */
    private int old_position = -1;

    /**
     * Returns whatever the last newInstance call created, or null if newInstance has never run in
     * this process.
     */
    public static synchronized PrimaryNavigationFragment getInstance() {
        return instance;
    }

    /**
     * This records the flag in the new fragment and the instance globally and returns the new
     * fragment, which getInstance hands out later.
     */
    public static synchronized PrimaryNavigationFragment newInstance(boolean isMore) {
        instance = new PrimaryNavigationFragment();
        instance.isMore = isMore;
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracker is fetched here because onResume, which sends the screen view, always runs
        // after onCreateView.
        mTracker = GarneNor.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_primary_navigation, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only resumes a preview player that already exists; a player released earlier is not
        // rebuilt here, that happens only through getAssetDetail.
        videoPlay();
        mTracker.setScreenName("Screen - Primary Navigation");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sets play-when-ready on the current player and does nothing when no preview exists; the
     * listener then reacts to the play state by fading the view in and cancelling auto-advance.
     */
    public void videoPlay() {
        if (null != player) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every line below and both click handlers use the bound
        // views.
        ButterKnife.bind(this, view);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        // The screen is kept on while this fragment's view is shown.
        view.setKeepScreenOn(true);
        // All three stay hidden until the network responses decide which ones to show, so an empty
        // or failed load never flashes stale content.
        carousal.setVisibility(View.GONE);
        listing.setVisibility(View.GONE);
        noDataFound.setVisibility(View.GONE);

        // Pauses the preview once the page is scrolled down past 250 pixels and resumes it when
        // scrolled back up. For example, scrollY 300 stops a playing preview and scrollY 100
        // restarts a paused one. The isPlaying checks keep repeated scroll events from calling the
        // player again and again.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (scrollView.getScrollY() > 250) {
                if (carousalAdapter != null && player != null && player.isPlaying()) {
                    videoStop();
                }
            } else {
                if (carousalAdapter != null && player != null && !player.isPlaying()) {
                    videoPlay();
                }
            }
        });

        // Title is optional and only replaces the header text when present; path and type are
        // checked below.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            title = getArguments().getString("title");
            if (title != null) {
                pageTitle.setText(title);
            }
        }

        // Without both path and type no request can be built, so the page shows the empty state
        // and a blocking error dialog instead of loading.
        if (type == null || path == null) {
            noDataFound.setVisibility(View.VISIBLE);
            // The dialog layout id is passed through AppUtil.setLanguage before inflating, and the
            // dialog is not cancelable, so only its button can close it.
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog errorDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            // Making the window background transparent lets the rounded container background set
            // below be the visible edge of the dialog.
            if (errorDialog.getWindow() != null) {
                errorDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            dialogView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            // The OK button is hidden and the cancel button is relabelled with the OK text, so the
            // dialog shows a single button.
            dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            // Tapping the button closes the dialog and finishes the whole HomeScreen activity, not
            // just this fragment.
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {

                errorDialog.dismiss();
                ((HomeScreen) context).finish();
            });
        } else {
            // getPageCategories also starts the carousel request, so this single call loads both
            // parts of the page.
            getPageCategories();
        }
    }

    /**
     * This releases any earlier player and builds a fresh one for the current playbackUrl every
     * time. Video is capped at SD through the track selector. Playback starts as soon as the
     * player is ready, and the controller is not auto-shown.
     */
    private void initializePlayer() {
        releasePlayer();
        trackSelector = new DefaultTrackSelector();
        trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd());
        player = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector);
        DefaultHttpDataSourceFactory dataSourceFactory =
                new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), "app-name"));
        // playbackUrl must already hold the URL from the latest asset-detail response;
        // getAssetDetail sets it just before calling here.
        Uri uri = Uri.parse(playbackUrl);
        // Chunkless preparation lets ExoPlayer prepare from the HLS playlists without first
        // downloading media segments, which shortens the time before a preview can start.
        MediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(uri);
        // The merging source wraps only the one HLS source here.
        mediaSource = new MergingMediaSource(videoSource);
        player.prepare(mediaSource);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);
        playerView.setControllerAutoShow(false);
        // The shared eventListener is attached to each new player, so every rebuilt preview drives
        // the same fade, adapter and auto-advance logic.
        player.addListener(eventListener);
        // EventLogger writes the player's events to the log.
        player.addAnalyticsListener(new EventLogger(new DefaultTrackSelector()));
        currentVolume = player.getVolume();
        // The view is shown at once; fadeInAnimation then animates it from transparent once
        // playback is ready.
        playerView.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses without releasing, so videoPlay can resume the same player later, for example after
     * onPause or a scroll back to the top.
     */
    public void videoStop() {
        if (null != player) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * ExoPlayer volume runs from 0 to 1; this class only ever passes 0, which mutes the preview.
     */
    public void setVolume(int audioLevel) {
        if (null != player) {
            player.setVolume(audioLevel);
        }
    }

    /**
     * Releases the player.
     */
    private void releasePlayer() {
        release();
    }

    /**
     * This stops and releases the player and clears the field, so the null checks in videoPlay,
     * videoStop and the scroll listener skip it until initializePlayer builds a new one.
     */
    public void release() {
        // Stopping before releasing halts loading and playback; nulling the field is what the
        // other methods test to know there is no player.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Each callback below runs for whichever player is current, so the state logic ties playback
     * to the carousel page held in old_position.
     */
    Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) { }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.e("onTracksChanged", "onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) { }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Ready and playing: the preview is muted, faded in over 100 ms, the adapter is told
            // about the page in old_position, and auto-advance is cancelled so the carousel stays
            // on the video while it plays.
            if (playbackState == Player.STATE_READY && playWhenReady) {
                setVolume(0);
                fadeInAnimation(playerView, 100);
                carousalAdapter.setVideoPlayed(old_position, false);
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(null);
                }
            } else if (!playWhenReady) {
                setVolume(0);
                fadeOutAnimation(playerView, 100);
                carousalAdapter.setVideoPaused(old_position, false);
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                    handler.removeCallbacksAndMessages(null);
                }
            }
            // The switch only runs while play-when-ready is set; a paused player never reaches the
            // end-of-playback handling.
            if (playWhenReady) {
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        Log.e("STATE", "STATE_BUFFERING");
                        break;
                    // When the preview finishes, it fades out and the player is released, then
                    // auto-advance is posted to run 1 second later, which moves the carousel to
                    // the next page.
                    case Player.STATE_ENDED:
                        setVolume(0);
                        fadeOutAnimation(playerView, 100);
                        carousalAdapter.setVideoPaused(old_position, false);
                        releasePlayer();
                        if (handler != null) {
                            handler.postDelayed(runnable, 1000);
                        }
                        break;
                    case Player.STATE_IDLE:
                        Log.e("STATE", "STATE_IDLE");
                        break;
                    case Player.STATE_READY:
                        break;
                }
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {}

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                IOException cause = error.getSourceException();
                if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    HttpDataSource.HttpDataSourceException httpError = (HttpDataSource.HttpDataSourceException) cause;
                    DataSpec requestDataSpec = httpError.dataSpec;
                    boolean isInvalidResponseCode = httpError instanceof HttpDataSource.InvalidResponseCodeException;
                }
            }
            // Source and renderer errors are handled like the end of playback: the preview fades
            // out, the player is released and auto-advance runs again after 1 second. Other error
            // types leave the player and the handler as they are.
            if (error.type == ExoPlaybackException.TYPE_SOURCE || error.type == ExoPlaybackException.TYPE_RENDERER) {
                setVolume(0);
                fadeOutAnimation(playerView, 100);
                carousalAdapter.setVideoPaused(old_position, false);
                releasePlayer();
                if (handler != null) {
                    handler.postDelayed(runnable, 1000);
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {}

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        @Override
        public void onSeekProcessed() {}
    };

    /**
     * Animates alpha from 0 to 1 at a steady rate over the given duration and leaves the view
     * VISIBLE when it ends. With 100 the preview is fully shown after 100 ms.
     */
    public static void fadeInAnimation(final View view, long duration) {
        Animation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new LinearInterpolator());
        fadeInAnimation.setDuration(duration);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(fadeInAnimation);
    }

    /**
     * Method to fadeout the view
     *
     * @param view the view
     * @param time duration to fade
     */
    public static void fadeOutAnimation(final View view, long time) {
        // The start offset and the duration are both set to time, so with 100 the fade begins
        // after 100 ms and ends at 200 ms. The view is then made INVISIBLE, which keeps its layout
        // space, unlike GONE.
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(time);
        fadeOut.setDuration(time);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * Loads the carousel items for this page and sets up the pager, the auto-advance runnable and
     * the page callback. Any failure only hides the carousel; the category list below is handled
     * separately.
     */
    private void getCarousal() {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The request filter is this JSON object sent as a string, with the device type
                // fixed to "2" and the page's path and type.
                jsonObject.put("deviceTypeId", "2");
                jsonObject.put("path", path);
                jsonObject.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String filter = jsonObject.toString();
            APIUtils.getAPIService().get_carousal(filter).enqueue(new Callback<CarouselResponse>() {
                @Override
                public void onResponse(Call<CarouselResponse> call, @NonNull Response<CarouselResponse> response) {
                    // A failed call, a missing body or a missing success flag hides the carousel
                    // without any message.
                    if (!response.isSuccessful() || response.body() == null || response.body().getSuccess() == null) {
                        carousal.setVisibility(View.GONE);
                    } else if (response.body().getSuccess()) {
                        if (response.body().getData() == null || response.body().getData().size() == 0) {
                            carousal.setVisibility(View.GONE);
                        } else {
                            carousalAdapter = new CarousalAdapter(context, response.body().getData(), fragmentManager);
                            // The ratio is set to 16:9 whether or not the device is a tablet.
                            if (AppUtil.checkIsTablet((HomeScreen)context)) {
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) carousal.getLayoutParams();
                                layoutParams.dimensionRatio = "16:9";
                                carousal.setLayoutParams(layoutParams);
                            } else {
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) carousal.getLayoutParams();
                                layoutParams.dimensionRatio = "16:9";
                                carousal.setLayoutParams(layoutParams);
                            }
                            carousal.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                            carousal.setAdapter(carousalAdapter);
                            // The handler is created inside the response callback on the main
                            // thread, so the runnable can change the pager and release the player
                            // directly.
                            handler = new Handler();
                            // Moves back and forth through the pages every 5 seconds. With 3 items
                            // and count starting at 0, the moves go to pages 1, 2, 1, 0, 1 and so
                            // on: flag turns false on reaching the last index and true again on
                            // reaching 0.
                            runnable = new Runnable() {
                                int count = 0;
                                boolean flag = true;

                                @Override
                                public void run() {
                                    // When itemCount is 0 or 1 (no other page to move to) this
                                    // check fails, so the runnable does nothing and does not
                                    // re-post itself, which stops the cycle.
                                    if (count < carousalAdapter.getItemCount() && carousalAdapter.getItemCount() > 1) {
                                        if (count == (carousalAdapter.getItemCount() - 1)) {
                                            flag = false;
                                        } else if (count == 0) {
                                            flag = true;
                                        }

                                        if (flag) {
                                            count++;
                                        } else {
                                            count--;
                                        }
                                        // The preview is released before the move so it does not
                                        // keep playing under a page that is sliding away.
                                        releasePlayer();
                                        carousal.setCurrentItem(count, true);
                                        // The runnable posts itself again, so one post keeps the
                                        // cycle going until the handler's callbacks are removed.
                                        handler.postDelayed(this, 5000);
                                    }
                                }
                            };

                            // The list size is at least 1 here, because an empty list returns
                            // earlier and ViewPager2 rejects a limit below 1. Keeping every page
                            // alive means paging back does not recreate its view.
                            carousal.setOffscreenPageLimit(response.body().getData().size());
                            carousal.setCurrentItem(0, true);
                            // Resetting to -1 makes the first settle on page 0 count as a new
                            // page, so a video at position 0 is loaded as well.
                            old_position = -1;
                            // The pager's first child is its internal RecyclerView; turning off
                            // its overscroll glow removes the edge effect at the first and last
                            // page.
                            carousal.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
                            carousal.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                                    // An offset of 0 means the pager has come to rest exactly on a
                                    // page, so the code below runs once per settle and not on
                                    // every frame of a swipe.
                                    if (positionOffset == 0) {
                                        if (old_position != position) {
                                            old_position = position;
                                            // A page counts as video when its carousel type
                                            // matches "video" after lowercasing, so "Video" or
                                            // "VIDEO" also match. Auto-advance stops first, so the
                                            // carousel waits while the asset details load and the
                                            // preview plays.
                                            if (response.body().getData().get(position).getCarouselType() != null && response.body().getData().get(position).getCarouselType().toLowerCase().equals("video".toLowerCase())) {
                                                if (handler != null) {
                                                    handler.removeCallbacks(runnable);
                                                    handler.removeCallbacksAndMessages(null);
                                                }
                                                getAssetDetail(response.body().getData().get(position).getPath());
                                            } else {
                                                // Settling on a non-video page stops and releases
                                                // any preview left over from an earlier page.
                                                videoStop();
                                                releasePlayer();
                                            }
                                        } else {
                                            // Settling again on the same page, such as after a
                                            // drag that snaps back, releases the preview and
                                            // restarts auto-advance after 1 second.
                                            releasePlayer();
                                            if (handler != null) {
                                                handler.postDelayed(runnable, 1000);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {
                                    super.onPageSelected(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    super.onPageScrollStateChanged(state);
                                    // A manual swipe pauses the preview before the page changes.
                                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                                        if (player != null) {
                                            videoStop();
                                        }
                                    }
                                }
                            });

                            carousal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        carousal.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<CarouselResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    carousal.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline: the carousel and the loader are hidden, the empty-state text is shown, and
            // a one-button dialog reports the missing connection.
            carousal.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog networkDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (networkDialog.getWindow() != null) {
                networkDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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
            // Unlike the missing-arguments dialog, this one only closes itself and leaves the
            // activity open.
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> networkDialog.dismiss());
        }
    }

    /**
     * Fetches the playback details for one carousel item and starts its preview. Each failure
     * path, including being offline, releases any player and posts auto-advance after 1 second, so
     * the carousel moves on instead of waiting on a video that cannot play.
     */
    public void getAssetDetail(String carouselPath) {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The user id comes from preferences and falls back to an empty string when none
                // is saved.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String filter = jsonObject.toString();
            // The carousel item's path, the JSON filter, the display width and height, and the
            // stored "dnt" preference are all passed to the asset-detail call.
            APIUtils.getAPIService().get_asset_details(carouselPath, filter, GarneNor.displaySize.x, GarneNor.displaySize.y, Prefs.getPrefInstance().getValue(context, "dnt", "")).enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, @NonNull Response<AssetDetailResponse> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        releasePlayer();
                        if (handler != null) {
                            handler.postDelayed(runnable, 1000);
                        }
                    } else if (response.body().getSuccess()) {
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            // Only the first returned asset is used; its playback URL and
                            // horizontal image path are kept in fields before the player is built.
                            playbackUrl = response.body().getData().get(0).getPlaybackUrl();
                            posterUrl = response.body().getData().get(0).getHorizontalFilePath();

                            initializePlayer();
                        } else {
                            releasePlayer();
                            if (handler != null) {
                                handler.postDelayed(runnable, 1000);
                            }
                        }
                    } else {
                        releasePlayer();
                        if (handler != null) {
                            handler.postDelayed(runnable, 1000);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    releasePlayer();
                    if (handler != null) {
                        handler.postDelayed(runnable, 1000);
                    }
                }
            });
        } else {
            releasePlayer();
            if (handler != null) {
                handler.postDelayed(runnable, 1000);
            }
        }
    }

    /**
     * Loads the category list for the page and shows it, or shows the empty state with a message.
     * The carousel request starts first, so both requests run at the same time.
     */
    private void getPageCategories() {
        if (AppUtil.isInternetAvailable(context)) {
            // getCarousal checks the connection again itself, so here it always takes its online
            // path.
            getCarousal();
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceTypeId", "2");
                jsonObject.put("path", path);
                jsonObject.put("type", type);
                // The language id is fixed at 1 for this request.
                jsonObject.put("langId", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String filter = jsonObject.toString();
            APIUtils.getAPIService().get_page_categories(filter, 0, 50, 20).enqueue(new Callback<PageCategoryResponse>() {
                @Override
                public void onResponse(Call<PageCategoryResponse> call, @NonNull Response<PageCategoryResponse> response) {
                    // A failed call, a missing body or a missing success flag all end in the same
                    // empty state: the list is hidden, the empty text is shown, the loader is
                    // stopped and a snackbar reports the error.
                    if (!response.isSuccessful() || response.body() == null || response.body().getSuccess() == null) {
                        listing.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    } else if (response.body().getSuccess()) {
                        if (response.body().getData() == null || response.body().getData().size() == 0) {
                            listing.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                            AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                        } else {
                            // The list is laid out vertically, and the adapter gets the fragment
                            // manager so the rows can open further screens.
                            listing.setHasFixedSize(true);
                            listing.setLayoutManager(new LinearLayoutManager(context));
                            pageCategoriesAdapter = new PageCategoriesAdapter(context, response.body().getData(), fragmentManager);
                            listing.setAdapter(pageCategoriesAdapter);
                            noDataFound.setVisibility(View.GONE);
                            listing.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                        }
                    } else {
                        listing.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<PageCategoryResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    listing.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            // Offline: the list and the loader are hidden and a one-button dialog explains the
            // missing connection; closing it leaves the empty state on screen.
            listing.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            View dialogView = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog networkDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setView(dialogView)
                    .show();
            if (networkDialog.getWindow() != null) {
                networkDialog.getWindow().getDecorView().getBackground().setAlpha(0);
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
            dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view1 -> {
                networkDialog.dismiss();
            });
        }
    }

    @Override
    public void onStop() {
        // Pausing here keeps the player, so onResume can restart the same preview when the
        // fragment comes back.
        videoStop();
        super.onStop();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The same HomeScreen instance is stored as both the back-navigation and the bottom-menu
        // callback.
        HomeScreen screen = (HomeScreen) context;
        try {
            backManageInterface = screen;
            bottomNavigationInterface = screen;
        } catch (ClassCastException e) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, its tag decides the bottom menu selection: "Inner" or
        // no tag changes nothing, "Inner 1" selects 2, and any other tag selects 3.
        if (!hidden) {
            if (getTag() != null && !getTag().equals("Inner")) {
                if (getTag().equals("Inner 1")) {
                    bottomNavigationInterface.setBottomMenuSelection(2);
                } else {
                    bottomNavigationInterface.setBottomMenuSelection(3);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Pending auto-advance posts are removed and the preview player is released before the view
     * goes away. Otherwise they would touch carousal after it is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        releasePlayer();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pauses the preview without releasing it, so the player and its position remain for
        // videoPlay in onResume.
        videoStop();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
