/*
 * Each test opens an asset, trailer, live channel or episode through the app's own screens, takes
 * the intent that screen started, and builds VideoPlayer from it with play. Playback events are
 * injected straight into the player's listener set through reflection, and time moves forward by
 * idling the main looper. Server-side effects, the watch history's size and the bookmark, are read
 * back through the API service. Cast framework classes are replaced by shadows from
 * AssetDetailFragmentTest.
 */
package com.GarneNor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.GarneNor.fragments.AssetDetailFragmentTest.click;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.fragments.AssetDetailFragment;
import com.GarneNor.fragments.AssetDetailFragmentTest;
import com.GarneNor.fragments.SeasonsFragment;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player as its screens start it: an asset from its bookmark, a trailer, a live channel.
 * The media can't be decoded here, so each test checks the media item and start position the
 * player was given, then what leaving it posts and returns.
 */
@Config(shadows = {AssetDetailFragmentTest.PlayServicesCastContext.class, AssetDetailFragmentTest.NoCastDevice.class},
        instrumentedPackages = "com.google.android.gms.cast.framework")
public class VideoPlayerTest extends AppTestCase {

    // Every expected media URI is this prefix plus a file name such as "1001.m3u8".
    static final String MEDIA = "https://api.streamhost.example/media/";

    static View openAsset(HomeScreen home, String path, int button) {
        // The path argument is the asset id the fragment loads; the button is looked up anew on
        // each check because it may not exist yet.
        AppUtil.setup_Fragment(home.getSupportFragmentManager(), AssetDetailFragment.newInstance(), path, "asset", "", "Inner 9", "Inner 9", true);
        waitUntil(() -> home.findViewById(button) != null && home.findViewById(button).getVisibility() == View.VISIBLE);
        return home.findViewById(button);
    }

    /** Builds the player from the started intent; checks the URI and the start position. */
    static VideoPlayer play(Intent intent, String media, long position) {
        // The player the activity set up still reports the media item and position it was given,
        // even with nothing decoded.
        VideoPlayer activity = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
        Player player = activity.playerView.getPlayer();
        assertEquals(MEDIA + media, uri(player));
        assertEquals(position, player.getCurrentPosition());
        return activity;
    }

    /** The watch list's length and the bookmark of 1001, as the server holds them. */
    static int history(String userId) {
        try {
            // The list size counts tracked plays; checked exceptions are rethrown unchecked, so
            // callers need no throws clause.
            return APIUtils.getAPIService().get_history(new JSONObject().put("userId", userId).toString()).execute().body().getData().size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String bookmark(String userId) {
        try {
            // Reads the bookmarkDuration string of the first item returned for asset 1001 for this
            // user.
            return APIUtils.getAPIService().get_asset_details("1001", new JSONObject().put("userId", userId).toString(), 1080, 1920, "")
                    .execute().body().getData().get(0).getBookmarkDuration();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void assetStartsAtItsBookmarkAndReturnsTheNewOne() throws Exception {
        signIn();
        String userId = Prefs.getPrefInstance().getValue(context, "user_id", "");
        // A 42000 ms bookmark stored up front is where the player must start.
        APIUtils.getAPIService().add_video_bookmark(json(new JSONObject().put("userId", userId).put("assetId", "1001").put("bookmarkDuration", "42000"))).execute();
        HomeScreen home = AssetDetailFragmentTest.home();
        View play = openAsset(home, "1001", R.id.play_asset);
        TextView count = home.findViewById(R.id.asset_watch_count);
        // The count shown before playing; leaving the player must raise it by one.
        int watched = Integer.parseInt(count.getText().toString());
        click(play);
        Intent intent = nextStarted();
        assertEquals("asset", intent.getStringExtra("type"));
        VideoPlayer activity = play(intent, "1001.m3u8", 42000);
        // Starting an asset records exactly one history entry for the user.
        waitUntil(() -> history(userId) == 1);
        settle();
        // The new position, 50000 ms, is what leaving must hand back and store as the bookmark.
        activity.playerView.getPlayer().seekTo(50000);
        click(activity.back);
        assertTrue(activity.isFinishing());
        // The player's result code and intent are delivered to home by hand, for the same intent
        // that started it.
        shadowOf(home).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals(String.valueOf(watched + 1), count.getText().toString());
        click(play);
        // The next start carries the returned position as the "playback_position" extra.
        assertEquals("50000", nextStarted().getStringExtra("playback_position"));
        // The server's bookmark changes to the same value asynchronously.
        waitUntil(() -> "50000".equals(bookmark(userId)));
    }

    @Test
    public void trailerStartsAtZeroAndIsNotTracked() throws Exception {
        signIn();
        HomeScreen home = AssetDetailFragmentTest.home();
        click(openAsset(home, "1001", R.id.watch_trailer));
        Intent intent = nextStarted();
        assertEquals("trailer", intent.getStringExtra("type"));
        // A trailer's file is the asset id with a "t" prefix, and it starts at 0 whatever the
        // bookmark.
        VideoPlayer activity = play(intent, "t1001.m3u8", 0);
        settle();
        click(activity.back);
        settle();
        // Leaving the trailer adds nothing to the watch history.
        assertEquals(0, history(Prefs.getPrefInstance().getValue(context, "user_id", "")));
    }

    @Test
    public void liveChannelPlaysFromTheLiveTvScreen() throws Exception {
        HomeScreen home = AssetDetailFragmentTest.home();
        waitUntil(() -> home.findViewById(R.id.menu_3).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.menu_3));
        // The live screen's play button appears only after its content loads; it starts channel
        // 3001 at 0.
        waitUntil(() -> home.findViewById(R.id.play_asset) != null && home.findViewById(R.id.play_asset).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.play_asset));
        Intent intent = nextStarted();
        assertEquals("live", intent.getStringExtra("type"));
        VideoPlayer activity = play(intent, "3001.m3u8", 0);
        click(activity.back);
        assertTrue(activity.isFinishing());
    }

    /** The player for 1006, whose details carry ads, started from its page, with its listeners. */
    private VideoPlayer adPlayer() throws Exception {
        String userId = Prefs.getPrefInstance().getValue(context, "user_id", "");
        // Asset 1006 also gets a bookmark, so the tests can show that the content resumes at 42000
        // ms after the pre-roll.
        APIUtils.getAPIService().add_video_bookmark(json(new JSONObject().put("userId", userId).put("assetId", "1006").put("bookmarkDuration", "42000"))).execute();
        click(openAsset(AssetDetailFragmentTest.home(), "1006", R.id.play_asset));
        // The ad plays first, from 0, instead of the content at its bookmark.
        VideoPlayer activity = play(nextStarted(), "ad.m3u8", 0);
        assertEquals(View.VISIBLE, activity.countDown.getVisibility());
        return activity;
    }

    static ListenerSet<Player.EventListener> listeners(Player player) {
        // Reads the private field "player" of the object the view returns, then its "listeners"
        // field; events sent there reach the activity as if ExoPlayer had raised them.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(player, "player"), "listeners");
    }

    static void end(Player player) {
        // Sends the ended state to every listener, as the media reaching its end would.
        listeners(player).sendEvent(Player.EVENT_PLAYBACK_STATE_CHANGED, l -> l.onPlaybackStateChanged(Player.STATE_ENDED));
    }

    static String uri(Player player) {
        // The current item's URI tells whether the content or an ad is loaded.
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    @Test
    public void preRollPlaysWithItsCountDownThenTheContentAtItsBookmark() throws Exception {
        signIn();
        VideoPlayer activity = adPlayer();
        Player player = activity.playerView.getPlayer();
        waitUntil(() -> activity.countDown.getText().toString().equals("Ad · 12 s"));
        // Ending the pre-roll switches to the content at its 42000 ms bookmark and hides the
        // countdown.
        end(player);
        assertEquals(MEDIA + "1006.m3u8", uri(player));
        assertEquals(42000, player.getCurrentPosition());
        assertEquals(View.GONE, activity.countDown.getVisibility());
    }

    /** 30 s of content bring a mid-roll, the content goes on where it stopped, and its end a
     * post-roll; leaving hands back the content's position, not the ad's. */
    @Test
    public void midRollAndPostRollKeepTheContentPosition() throws Exception {
        signIn();
        VideoPlayer activity = adPlayer();
        Player player = activity.playerView.getPlayer();
        // Ends the pre-roll so the content is on.
        end(player);
        player.seekTo(50000);
        // Telling the listeners that playback started lets the content's play time count; the
        // looper then advances in virtual time.
        listeners(player).sendEvent(Player.EVENT_IS_PLAYING_CHANGED, l -> l.onIsPlayingChanged(true));
        // After 29 s the content is still on; one more second, 30 s in all, brings the mid-roll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(MEDIA + "1006.m3u8", uri(player));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MEDIA + "ad.m3u8", uri(player));
        // The end of the mid-roll returns to the content at 50000, not at 0 or at the bookmark.
        end(player);
        assertEquals(MEDIA + "1006.m3u8", uri(player));
        assertEquals(50000, player.getCurrentPosition());
        // The end of the content brings the post-roll with its countdown.
        end(player);
        assertEquals(MEDIA + "ad.m3u8", uri(player));
        assertEquals(View.VISIBLE, activity.countDown.getVisibility());
        click(activity.back);
        // Even with the post-roll on, the result carries the content's position, 50000.
        assertEquals(50000, shadowOf(activity).getResultIntent().getLongExtra("playback_position", 0));
    }

    /** Season 2101's 30th episode (the last of the first page) ends: E31, then E32, play and are tracked. */
    @Test
    public void episodeGoesOnToTheNextOneWhenItEnds() throws Exception {
        signIn();
        String userId = Prefs.getPrefInstance().getValue(context, "user_id", "");
        SeasonsFragment f = SeasonsFragment.newInstance();
        AppUtil.setup_Fragment(AssetDetailFragmentTest.home().getSupportFragmentManager(), f, "2001", "asset_group", "", "Inner", "Inner", true);
        // The first episode must be selected and the 30th row, adapter position 29 counting from
        // zero, bound before it can be clicked.
        waitUntil(() -> f.getView() != null && ((TextView) f.getView().findViewById(R.id.asset_title)).getText().toString().endsWith(" E1")
                && ((RecyclerView) f.getView().findViewById(R.id.episode_listing)).findViewHolderForAdapterPosition(29) != null);
        click(((RecyclerView) f.getView().findViewById(R.id.episode_listing)).findViewHolderForAdapterPosition(29).itemView.findViewById(R.id.container));
        waitUntil(() -> ((TextView) f.getView().findViewById(R.id.asset_title)).getText().toString().equals("Harbor Lights S1 E30"));
        click(f.getView().findViewById(R.id.play_asset));
        // Episode files are named by season and episode number: season 2101, episode 30 gives
        // "210130".
        VideoPlayer activity = play(nextStarted(), "210130.m3u8", 0);
        Player player = activity.playerView.getPlayer();
        // Each end moves to the next episode's file; the wait allows for the switch happening
        // asynchronously.
        for (String next : new String[]{"210131", "210132"}) {
            end(player);
            waitUntil(() -> (MEDIA + next + ".m3u8").equals(uri(player)));
        }
        // Three plays, E30 to E32, are each tracked.
        waitUntil(() -> history(userId) == 3);
    }
}
