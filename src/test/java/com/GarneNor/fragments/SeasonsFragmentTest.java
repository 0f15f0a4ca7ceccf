/*
 * Exercises SeasonsFragment on series 2001: season tabs, 30-episode pages, episode selection,
 * trailer and episode playback, favourites, renting a season through the voucher web page, ad
 * flags, empty and broken replies, and the sign-in gate for guests. open, selectSeason2 and
 * selectEpisode each wait until the title text names the expected season and episode. Clicks in
 * the tests therefore land on a page whose data has arrived. Season 1 is shown first; season 2 is
 * the one that shows a rent button and no play button.
 */
package com.GarneNor.fragments;

import static com.GarneNor.fragments.AssetDetailFragmentTest.click;
import static com.GarneNor.fragments.AssetDetailFragmentTest.clickDialog;
import static com.GarneNor.fragments.AssetDetailFragmentTest.dialogText;
import static com.GarneNor.fragments.AssetDetailFragmentTest.editReplies;
import static com.GarneNor.fragments.AssetDetailFragmentTest.home;
import static com.GarneNor.fragments.AssetDetailFragmentTest.redeemFromBridgeThread;
import static com.GarneNor.fragments.AssetDetailFragmentTest.userId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.VideoPlayer;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Every test here runs with AssetDetailFragmentTest's Cast shadows and its instrumented Cast
 * framework package, so the fragment's Cast setup can run under Robolectric.
 */
@Config(shadows = {AssetDetailFragmentTest.PlayServicesCastContext.class, AssetDetailFragmentTest.NoCastDevice.class},
        instrumentedPackages = "com.google.android.gms.cast.framework")
public class SeasonsFragmentTest extends AppTestCase {

    /** Opens series 2001 as a tile does; waits for season 1's first page and its first episode. */
    static SeasonsFragment open(HomeScreen home) {
        SeasonsFragment f = SeasonsFragment.newInstance();
        // Adds the fragment with the arguments a tile gives: path 2001 and type asset_group.
        AppUtil.setup_Fragment(home.getSupportFragmentManager(), f, "2001", "asset_group", "", "Inner", "Inner", true);
        // The page counts as ready once the episode list has an adapter with at least one row and
        // the title ends in " E1", the first episode of season 1.
        waitUntil(() -> f.episodeListing != null && f.episodeListing.getAdapter() != null && f.episodeListing.getAdapter().getItemCount() > 0
                && f.assetTitle.getText().toString().endsWith(" E1"));
        return f;
    }

    static void selectSeason2(SeasonsFragment f) {
        // Tab index 1 is season 2. Its first episode's title and the visible rent button mark that
        // its data is shown.
        f.seasonsListing.getTabAt(1).select();
        waitUntil(() -> f.assetTitle.getText().toString().equals("Harbor Lights S2 E1") && f.rentAsset.getVisibility() == View.VISIBLE);
    }

    static void selectEpisode(SeasonsFragment f, int position) {
        waitUntil(() -> f.episodeListing.findViewHolderForAdapterPosition(position) != null);
        click(f.episodeListing.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container));
        // Positions are zero-based and episodes one-based: position 2 leads to the title "Harbor
        // Lights S1 E3".
        waitUntil(() -> f.assetTitle.getText().toString().equals("Harbor Lights S1 E" + (position + 1)));
    }

    @Test
    public void seasonTabsAndEpisodePagesOfThirty() {
        SeasonsFragment f = open(home());
        assertEquals(2, f.seasonsListing.getTabCount());
        // Season 1 shows one page of 30 episodes; scrolling far down loads the next page, 35 in
        // all.
        assertEquals(30, f.episodeListing.getAdapter().getItemCount());
        f.scrollView.scrollTo(0, Integer.MAX_VALUE / 2);
        waitUntil(() -> f.episodeListing.getAdapter().getItemCount() == 35);
        // The second scroll is one pixel further so that the position actually changes. The count
        // staying at 35 shows that nothing is loaded past the season's end.
        f.scrollView.scrollTo(0, Integer.MAX_VALUE / 2 + 1);
        settle();
        assertEquals(35, f.episodeListing.getAdapter().getItemCount());
        selectSeason2(f);
        // Season 2 has 3 episodes, fewer than one page.
        assertEquals(3, f.episodeListing.getAdapter().getItemCount());
    }

    @Test
    public void selectingAnEpisodeShowsIt() {
        SeasonsFragment f = open(home());
        selectEpisode(f, 2);
        assertEquals(View.VISIBLE, f.playAsset.getVisibility());
    }

    @Test
    public void selectedEpisodesTrailerPlays() {
        SeasonsFragment f = open(home());
        // The first episode shows no trailer button; the episode at position 2 has one.
        assertEquals(View.GONE, f.watchTrailer.getVisibility());
        selectEpisode(f, 2);
        waitUntil(() -> f.watchTrailer.getVisibility() == View.VISIBLE);
        click(f.watchTrailer);
        Intent intent = nextStarted();
        assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("trailer", intent.getStringExtra("type"));
        assertEquals("https://api.streamhost.example/media/t210103.m3u8", intent.getStringExtra("playback_url"));
    }

    @Test
    public void playsTheSelectedEpisodeAndCountsTheWatch() throws Exception {
        signIn();
        HomeScreen home = home();
        SeasonsFragment f = open(home);
        selectEpisode(f, 1);
        // The watch count is read before playback, so the check below is relative to it.
        int watched = Integer.parseInt(f.assetWatchCount.getText().toString());
        click(f.playAsset);
        Intent intent = nextStarted();
        assertEquals("season_asset", intent.getStringExtra("type"));
        // Position 1 is episode 210102, in category 2101.
        assertEquals("210102", intent.getStringExtra("path"));
        assertEquals("2101", intent.getStringExtra("assetCategoryPath"));
        ActivityController<VideoPlayer> player = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
        // The player's isAddedToWatchlist field is read by reflection, and the test waits for it
        // to turn true before leaving the player.
        waitUntil(() -> Boolean.TRUE.equals(ReflectionHelpers.getField(player.get(), "isAddedToWatchlist")));
        player.get().onBackPressed();
        // Robolectric does not pass a finished activity's result back on its own, so the player's
        // result is handed to home here. The watch count must rise by one after it.
        shadowOf(home).receiveResult(intent, shadowOf(player.get()).getResultCode(), shadowOf(player.get()).getResultIntent());
        assertEquals(String.valueOf(watched + 1), f.assetWatchCount.getText().toString());
    }

    @Test
    public void favouriteGoesOnAndOffForTheEpisode() throws Exception {
        signIn();
        SeasonsFragment f = open(home());
        // Favourites are queried with a JSON filter of the form {"userId": ...}.
        String filter = new JSONObject().put("userId", userId()).toString();
        click(f.assetFavouriteContainer);
        waitUntil(() -> f.assetFavourite.isSelected());
        // The first favourite on the server is episode 210101, the first episode of season 1, not
        // series 2001.
        assertEquals("210101", APIUtils.getAPIService().get_favorites(filter).execute().body().getData().getData().get(0).getPath());
        click(f.assetFavouriteContainer);
        waitUntil(() -> !f.assetFavourite.isSelected());
    }

    @Test
    public void rentedSeasonBuildsTheVoucherPageAndRefusesABadHash() throws Exception {
        signIn();
        SeasonsFragment f = open(home());
        selectSeason2(f);
        // Before renting, season 2 shows no play button.
        assertEquals(View.GONE, f.playAsset.getVisibility());
        click(f.rentAsset);
        clickDialog(R.id.dialog_ok);
        // Confirming the rent dialog loads the voucher page into the fragment's web view. Its
        // query carries asset id 2001 and value 1.99.
        Uri page = Uri.parse(shadowOf(f.webView).getLastLoadedUrl());
        assertEquals("voucher-service.example", page.getHost());
        assertEquals("2001", page.getQueryParameter("asset_id"));
        assertEquals("1.99", page.getQueryParameter("asset_value"));
        // A redeem with a bad hash comes from the web page's bridge thread. The voucher view must
        // close and an error dialog must show, and no order may be created for the user.
        redeemFromBridgeThread(f.webView, "0".repeat(64));
        assertEquals(View.GONE, f.voucherView.getVisibility());
        assertEquals(context.getString(R.string.something_went_wrong), dialogText());
        assertTrue(APIUtils.getAPIService().get_orders(new JSONObject().put("userId", userId()).toString()).execute().body().getData().getData().isEmpty());
    }

    /** Episode 4 plays with the stand-in's ads; episode 5, which has none, plays without them. */
    @Test
    public void anEpisodeWithoutAdsPlaysWithoutThem() throws Exception {
        signIn();
        SeasonsFragment f = open(home());
        selectEpisode(f, 3);
        click(f.playAsset);
        Intent ads = nextStarted();
        // The default is false, so each flag must be present and true for the episode at position
        // 3.
        assertTrue(ads.getBooleanExtra("isPreRollAdsEnabled", false) && ads.getBooleanExtra("isPostRollAdsEnabled", false));
        selectEpisode(f, 4);
        click(f.playAsset);
        Intent none = nextStarted();
        // The default is true here, so each flag for the episode at position 4 must be present and
        // false.
        assertFalse(none.getBooleanExtra("isPreRollAdsEnabled", true));
        assertFalse(none.getBooleanExtra("isPostRollAdsEnabled", true));
    }

    @Test
    public void aSeasonReplyWithNoDataShowsNoEpisodes() throws Exception {
        SeasonsFragment f = open(home());
        // The edit is made after open, so season 1 loads normally. Selecting season 2 then meets
        // an empty data array.
        editReplies("/v1/assetcategory", reply -> reply.put("data", new JSONArray()));
        f.seasonsListing.getTabAt(1).select();
        waitUntil(() -> f.episodeNoDataFound.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEpisodeWithoutPlaybackUrlShowsTheSourceError() throws Exception {
        // The edit is made before open, so the first episode loads without playbackUrl, and Play
        // shows the video source error.
        editReplies("/v1/asset/210101", reply -> reply.getJSONArray("data").getJSONObject(0).remove("playbackUrl"));
        signIn();
        click(open(home()).playAsset);
        assertEquals(context.getString(R.string.video_source_error), dialogText());
    }

    /** A guest's play and rent ask to sign in, and OK remembers the series for after Login. */
    @Test
    public void loginGate() {
        // No signIn here, so play and rent both meet the sign-in prompt.
        SeasonsFragment f = open(home());
        click(f.playAsset);
        assertEquals(context.getString(R.string.please_login_to_continue), dialogText());
        clickDialog(R.id.dialog_ok);
        assertEquals("login", nextStarted().getStringExtra("access"));
        // OK stores asset_Type "Season" before Login starts. The value is removed so that the rent
        // check below proves it is stored again.
        assertEquals("Season", Prefs.getPrefInstance().getValue(context, "asset_Type", ""));
        Prefs.getPrefInstance().remove(context, "asset_Type");
        selectSeason2(f);
        click(f.rentAsset);
        assertEquals(context.getString(R.string.please_login_to_continue), dialogText());
        clickDialog(R.id.dialog_ok);
        assertEquals("login", nextStarted().getStringExtra("access"));
        // Rent also stores the series id, 2001, under asset_id.
        assertEquals("2001", Prefs.getPrefInstance().getValue(context, "asset_id", ""));
        assertEquals("Season", Prefs.getPrefInstance().getValue(context, "asset_Type", ""));
    }
}
