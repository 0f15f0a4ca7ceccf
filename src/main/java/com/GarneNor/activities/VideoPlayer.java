/*
 * Drives one ExoPlayer instance that swaps between ad media and content through setMedia, always
 * resuming content from the shared startPosition. init turns the intent extras into fields, with
 * missing strings as "", and then initializePlayer builds the player and its listener. The
 * listener's STATE_ENDED branch routes each finished item: an ad goes to endAd, content goes to a
 * post-roll ad or to playNext. The tick runnable, posted only when an ad URL exists, counts
 * content time towards mid-rolls and updates the ad countdown. The flags isAdPlaying,
 * isContentPlaying and isContentEnded are shared by the listener, tick, endAd and onBackPressed,
 * and decide what plays next and which position is reported.
 */
package com.GarneNor.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailResponse;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.models.common.AddBookmarkResponse;
import com.GarneNor.data.models.common.AddWatchlistResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays an asset, a trailer, a live channel or an episode (extra "type": asset, trailer, live,
 * season_asset) from "playback_url" (HLS), starting at "playback_position" (milliseconds, or "").
 * For a signed-in user an asset or episode is added to the watch list when playback starts and
 * bookmarked when the player is left. Leaving returns isAddedToWatchlist and playback_position
 * (request 1010). An episode started with "canGoNext" goes on, when it ends, to the next one in
 * its season ("assetCategoryPath", "assetCategoryType", "selectedPosition").
 * With an "adUrl", the ad media there plays before the content ("isPreRollAdsEnabled"), after each
 * "midRollAdsDuration" seconds of it ("isMidRollAdsEnabled") and when it ends
 * ("isPostRollAdsEnabled"), with its seconds left in countDown.
 */
public class VideoPlayer extends AppCompatActivity {
    // Bound by VideoPlayer_ViewBinding.
    TextView countDown;
    RelativeLayout header;
    ImageView back;
    StyledPlayerView playerView;
    ImageView closedCaption;

    /**
     * Set to null in onDestroy; asynchronous callbacks check it before touching playback.
     */
    private SimpleExoPlayer player;
    /**
     * Kept so applyCaptions can rebuild the current parameters instead of replacing them.
     */
    private DefaultTrackSelector trackSelector;
    private String type;
    private String path;
    private String playbackURL;
    /**
     * In milliseconds. It is the point content resumes from after an ad and the position reported
     * on back while content is not playing.
     */
    private long startPosition = 0;
    private boolean isCaptionOn = false;
    /**
     * play() runs again after every ad, so this flag keeps the watch-list post to once per item.
     * playNext resets it for a new episode.
     */
    private boolean isWatchlistPosted = false;
    /**
     * Becomes true only when the server confirms the post, and is returned to the caller on back.
     */
    private boolean isAddedToWatchlist = false;
    private Tracker mTracker;
    private boolean canGoNext;
    private int selectedPosition;
    private String assetCategoryPath;
    private String assetCategoryType;
    // The seasons screen lists a season's episodes in pages of 30.
    private static final int LIMIT = 30;
    /**
     * The tick period in milliseconds, and the amount added to playedSinceAd on each counted tick.
     */
    private static final long TICK = 1000;
    private String adUrl;
    private boolean isPreRollAdsEnabled;
    private boolean isMidRollAdsEnabled;
    private boolean isPostRollAdsEnabled;
    // Milliseconds of content between two mid-rolls, and those played since the last ad.
    private long midRollInterval = 0;
    private long playedSinceAd = 0;
    private boolean isAdPlaying = false;
    private boolean isContentPlaying = false;
    // Set while a post-roll plays: the content has ended at startPosition.
    private boolean isContentEnded = false;
    /**
     * Bound to the main looper, so tick touches the views and the player on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Once a second: the seconds left of a playing ad, or the content's time towards a mid-roll,
     * which keeps the content's position in startPosition.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // While the ad's duration is still C.TIME_UNSET, the countdown keeps the empty text
            // set in playAd.
            if (isAdPlaying && player.getDuration() != C.TIME_UNSET) {
                // Rounds the remaining time up to whole seconds. For a 15000 ms ad at 3200 ms:
                // (11800 + 999) / 1000 = 12. At 14500 ms: 1499 / 1000 = 1, so 0 shows only at the
                // very end.
                countDown.setText(getString(R.string.ad_count_down, Math.max(0, player.getDuration() - player.getCurrentPosition() + 999) / 1000));
            } else if (!isAdPlaying && isContentPlaying && isMidRollAdsEnabled && midRollInterval > 0 && (playedSinceAd += TICK) >= midRollInterval) {
                // Saved before the ad replaces the media, so play() later resumes the content
                // here.
                startPosition = player.getCurrentPosition();
                playAd();
            }
            // Reschedules itself for as long as the activity lives; onDestroy removes it.
            handler.postDelayed(this, TICK);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, and the screen stays on during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_player);
        mTracker = GarneNor.getDefaultTracker();
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Video Player");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Resumes playback when the activity returns to the foreground; onPause stops it.
        if (player != null)
            player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed before the player is released and nulled, so no tick runs against a null player.
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void init() {
        // nonNull turns a missing extra into "", so the later equals checks need no null checks.
        type = nonNull(getIntent().getStringExtra("type"));
        path = nonNull(getIntent().getStringExtra("path"));
        playbackURL = nonNull(getIntent().getStringExtra("playback_url"));
        canGoNext = getIntent().getBooleanExtra("canGoNext", false);
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
        assetCategoryPath = nonNull(getIntent().getStringExtra("assetCategoryPath"));
        assetCategoryType = nonNull(getIntent().getStringExtra("assetCategoryType"));
        adUrl = nonNull(getIntent().getStringExtra("adUrl"));
        isPreRollAdsEnabled = getIntent().getBooleanExtra("isPreRollAdsEnabled", false);
        isMidRollAdsEnabled = getIntent().getBooleanExtra("isMidRollAdsEnabled", false);
        isPostRollAdsEnabled = getIntent().getBooleanExtra("isPostRollAdsEnabled", false);
        try {
            // "30" becomes 30000 ms. A missing or non-numeric value throws and gives 0, and a
            // negative value gives a negative interval; the midRollInterval > 0 check in tick
            // turns mid-rolls off in both cases.
            midRollInterval = Long.parseLong(nonNull(getIntent().getStringExtra("midRollAdsDuration")).trim()) * 1000;
        } catch (NumberFormatException e) {
            midRollInterval = 0;
        }
        // A live channel always starts at its live edge.
        String position = getIntent().getStringExtra("playback_position");
        // Any non-live type with a usable position resumes there.
        if (!type.equals("live") && position != null && !position.trim().equals("")) {
            try {
                // Negative values are clamped to 0; a value that cannot be parsed leaves
                // startPosition at 0.
                startPosition = Math.max(0, Long.parseLong(position.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Hidden until playAd shows it.
        countDown.setVisibility(View.GONE);
        // The header (back, closed caption) shows and hides with the player controls.
        playerView.setControllerVisibilityListener(visibility -> header.setVisibility(visibility));
        closedCaption.setOnClickListener(v -> {
            isCaptionOn = !isCaptionOn;
            applyCaptions();
        });
        // Comes last because initializePlayer may start an ad at once, and that ad uses every
        // field read above.
        initializePlayer();
    }

    private void initializePlayer() {
        trackSelector = new DefaultTrackSelector(this);
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);
        // Applied right after the player is built, so captions start off because isCaptionOn
        // starts false.
        applyCaptions();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull ExoPlaybackException error) {
                error.printStackTrace();
                // An ad that can't be played is left for the content.
                if (isAdPlaying)
                    endAd();
                else
                    AppUtil.show_Snackbar(VideoPlayer.this, playerView, getResources().getString(R.string.video_source_error), true);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // False during ads, so tick counts towards a mid-roll only while content is
                // actually playing.
                isContentPlaying = isPlaying && !isAdPlaying;
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // Only the end of the current media item is handled here.
                if (state != Player.STATE_ENDED)
                    return;
                if (isAdPlaying) {
                    endAd();
                } else if (!adUrl.equals("") && isPostRollAdsEnabled) {
                    // The end position is kept so that back, during or after the post-roll,
                    // reports it.
                    startPosition = player.getCurrentPosition();
                    isContentEnded = true;
                    playAd();
                } else {
                    playNext();
                }
            }
        });
        // With no ad URL, the tick loop never starts and the ad flags have no effect.
        if (!adUrl.equals("")) {
            handler.post(tick);
            if (isPreRollAdsEnabled) {
                playAd();
                // Returns so the content does not start now; endAd calls play once the pre-roll
                // ends.
                return;
            }
        }
        play();
    }

    private void play() {
        // Cleared so that a later mid-roll resumes the content instead of moving on to the next
        // episode.
        isContentEnded = false;
        setMedia(playbackURL, startPosition);
        // Called after every play(), but isWatchlistPosted limits the post to once per item.
        addToWatchlist();
    }

    /** Plays the ad from its start; the content goes on from startPosition when it ends. */
    private void playAd() {
        isAdPlaying = true;
        // Cleared at once, not left for the listener, so tick cannot count content time or start
        // another mid-roll while the ad loads.
        isContentPlaying = false;
        countDown.setText("");
        countDown.setVisibility(View.VISIBLE);
        // An ad always starts from its beginning.
        setMedia(adUrl, 0);
    }

    private void endAd() {
        isAdPlaying = false;
        // The mid-roll interval counts again from the moment the content resumes.
        playedSinceAd = 0;
        countDown.setVisibility(View.GONE);
        // isContentEnded is set only on the post-roll path, so only a post-roll leads to playNext.
        if (isContentEnded)
            playNext();
        else
            play();
    }

    private void setMedia(String url, long position) {
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build();
        // Every URL is treated as an HLS playlist. Chunkless preparation lets the player prepare
        // from the playlist alone.
        HlsMediaSource mediaSource = new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory())
                .setAllowChunklessPreparation(true)
                .createMediaSource(mediaItem);
        // Replaces whatever item is loaded, ad or content, and starts it at the given millisecond
        // position.
        player.setMediaSource(mediaSource, position);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Plays the episode after selectedPosition in the season's listing, fetched as the seasons
     * screen fetches it; after the last episode nothing more plays.
     */
    private void playNext() {
        // Nothing plays next unless the caller allowed it, the season path is known and a
        // connection exists.
        if (!canGoNext || assetCategoryPath.equals("") || !AppUtil.isInternetAvailable(this))
            return;
        // The listing is fetched in pages of LIMIT entries. For selectedPosition 4, next is 5:
        // page start 0, index 5. For selectedPosition 29, next is 30: page start 30, index 0.
        int next = selectedPosition + 1;
        JSONObject object = new JSONObject();
        try {
            object.put("deviceTypeId", "2");
            object.put("path", assetCategoryPath);
            object.put("type", assetCategoryType);
            object.put("userId", Prefs.getPrefInstance().getValue(this, "user_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        APIUtils.getAPIService().get_season_category_listing(object.toString(), next - next % LIMIT, LIMIT).enqueue(new Callback<AssetDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<AssetDetailResponse> call, @NonNull Response<AssetDetailResponse> response) {
                // player is null if the activity was destroyed while waiting. A page no longer
                // than next % LIMIT means there is no next episode.
                if (player != null && response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                        && response.body().getData() != null && response.body().getData().size() > next % LIMIT) {
                    AssetDetailsData episode = response.body().getData().get(next % LIMIT);
                    // An episode without a URL ends the chain, and selectedPosition stays
                    // unchanged.
                    if (episode.getPlaybackUrl() == null || episode.getPlaybackUrl().equals(""))
                        return;
                    selectedPosition = next;
                    path = nonNull(episode.getPath());
                    playbackURL = episode.getPlaybackUrl();
                    // A new episode always starts from its beginning.
                    startPosition = 0;
                    // Reset so the new episode gets its own watch-list post, and the result on
                    // back reflects that episode.
                    isWatchlistPosted = false;
                    isAddedToWatchlist = false;
                    play();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AssetDetailResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Turns the text renderers, and the subtitle view, on or off.
     */
    private void applyCaptions() {
        // When captions are on, text tracks without a language tag can also be selected.
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters()
                .setSelectUndeterminedTextLanguage(isCaptionOn);
        // Disables every text renderer while captions are off and enables them all while on.
        for (int i = 0; i < player.getRendererCount(); i++) {
            if (player.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                builder.setRendererDisabled(i, !isCaptionOn);
            }
        }
        trackSelector.setParameters(builder);
        if (playerView.getSubtitleView() != null)
            playerView.getSubtitleView().setVisibility(isCaptionOn ? View.VISIBLE : View.GONE);
        // Half opacity marks captions as off.
        closedCaption.setAlpha(isCaptionOn ? 1f : 0.5f);
    }

    /**
     * Only a signed-in user's assets and episodes are tracked.
     */
    private boolean isTracked() {
        // The sign-in check compares the stored "login_access" value with the logged_in string
        // resource.
        return (type.equals("asset") || type.equals("season_asset"))
                && !path.equals("")
                && Prefs.getPrefInstance().getValue(this, "login_access", "").equals(getResources().getString(R.string.logged_in));
    }

    private void addToWatchlist() {
        // isTracked also filters out trailers and live channels.
        if (isWatchlistPosted || !isTracked() || !AppUtil.isInternetAvailable(this))
            return;
        // Set before the request returns, so a failed post is not retried for this item.
        isWatchlistPosted = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Prefs.getPrefInstance().getValue(this, "user_id", ""));
            jsonObject.put("assetId", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is JSON holding the user id and the item path as assetId.
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        APIUtils.getAPIService().add_video_watchlist(body).enqueue(new Callback<AddWatchlistResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddWatchlistResponse> call, @NonNull Response<AddWatchlistResponse> response) {
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    isAddedToWatchlist = true;
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddWatchlistResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void addBookmark(long position) {
        // Unlike the watch list, there is no once-only guard; every back press posts a bookmark.
        if (!isTracked() || !AppUtil.isInternetAvailable(this))
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Prefs.getPrefInstance().getValue(this, "user_id", ""));
            jsonObject.put("assetId", path);
            // The position is sent as a string of milliseconds.
            jsonObject.put("bookmarkDuration", String.valueOf(position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
        APIUtils.getAPIService().add_video_bookmark(body).enqueue(new Callback<AddBookmarkResponse>() {
            @Override
            public void onResponse(@NonNull Call<AddBookmarkResponse> call, @NonNull Response<AddBookmarkResponse> response) {

            }

            @Override
            public void onFailure(@NonNull Call<AddBookmarkResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Goes through onBackPressed, so leaving this way also bookmarks and returns the same result.
     */
    public void setBack() {
        onBackPressed();
    }

    /**
     * Bookmarks the content's position (where an ad stopped it, while one plays) and hands it back
     * with the watch-list state to the screen that started the player.
     */
    @Override
    public void onBackPressed() {
        // During an ad this is where the content stopped; after the content has ended, it is the
        // end position saved at STATE_ENDED. With a released player, startPosition is used as
        // well.
        long position = player != null && !isAdPlaying && !isContentEnded ? player.getCurrentPosition() : startPosition;
        addBookmark(position);
        setResult(RESULT_OK, new Intent()
                .putExtra("isAddedToWatchlist", isAddedToWatchlist)
                .putExtra("playback_position", position));
        finish();
    }

    private static String nonNull(String value) {
        // Maps null to "" so intent extras and episode paths can be compared with equals.
        return value == null ? "" : value;
    }
}
