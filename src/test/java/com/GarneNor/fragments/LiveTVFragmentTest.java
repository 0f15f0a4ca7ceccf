/*
 * Checks LiveTVFragment, opened from bottom menu 3 of the home screen: its channel strip, the
 * schedule for today and other days, programme start times, region blocking and per-channel ads.
 * open waits for the schedule container, and shownFragment reads the page from the frame container
 * instead of a static instance. shown reads the schedule adapter's private schedules list by
 * reflection, and tap waits for a view holder before clicking a child view. Playback is checked
 * through the intent returned by nextStarted. Reply edits made with editReplies come before open
 * so the page loads the altered replies.
 */
package com.GarneNor.fragments;

import static com.GarneNor.fragments.AssetDetailFragmentTest.click;
import static com.GarneNor.fragments.AssetDetailFragmentTest.dialogText;
import static com.GarneNor.fragments.AssetDetailFragmentTest.editReplies;
import static com.GarneNor.fragments.AssetDetailFragmentTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.R;
import com.GarneNor.AppTestCase;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.data.models.channel.Schedule;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class LiveTVFragmentTest extends AppTestCase {

    /** Opens Live TV from its bottom menu and waits for the first channel's schedule. */
    static LiveTVFragment open() {
        HomeScreen home = home();
        // The menu item is clicked only once it is visible. The fragment is returned only after
        // its schedule container shows, so callers start with the first channel loaded.
        waitUntil(() -> home.findViewById(R.id.menu_3).getVisibility() == View.VISIBLE);
        click(home.findViewById(R.id.menu_3));
        waitUntil(() -> shownFragment(home) != null && shownFragment(home).scheduleContainer != null
                && shownFragment(home).scheduleContainer.getVisibility() == View.VISIBLE);
        return shownFragment(home);
    }

    /** The Live TV page in the frame (LiveTVFragment.getInstance() may still be an earlier test's). */
    static LiveTVFragment shownFragment(HomeScreen home) {
        // Returns null while another fragment, or none, fills the frame. This keeps the conditions
        // in open false instead of throwing.
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.frameContainer);
        return shown instanceof LiveTVFragment ? (LiveTVFragment) shown : null;
    }

    static List<Schedule> shown(LiveTVFragment f) {
        // Reads the adapter's field named schedules by reflection. The cast to List<Schedule> is
        // unchecked, so a renamed or retyped field fails only here.
        return ReflectionHelpers.getField(f.scheduleListing.getAdapter(), "schedules");
    }

    static void tap(RecyclerView list, int position, int id) {
        // A position that is not laid out has no view holder, so the click waits until one exists;
        // the list is not scrolled here.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void channelStripDetailAndTodaysSchedule() {
        LiveTVFragment f = open();
        // Three channels are listed, and "Fjord News 24" is selected on open. Every programme of
        // its default schedule must start with today's date in yyyy-MM-dd form.
        assertEquals(3, f.channelListing.getAdapter().getItemCount());
        waitUntil(() -> f.pageTitle.getText().toString().equals("Fjord News 24") && f.detailsContainer.getVisibility() == View.VISIBLE);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        assertFalse(shown(f).isEmpty());
        for (Schedule programme : shown(f)) {
            assertTrue(programme.getStart().startsWith(today));
        }
        assertFalse(f.assetTitle.getText().toString().isEmpty());
        // Tapping channel 1 changes the title to "Nature One" and replaces the schedule, whose
        // first programme becomes "Coastline".
        tap(f.channelListing, 1, R.id.channel_container);
        waitUntil(() -> f.pageTitle.getText().toString().equals("Nature One") && shown(f).get(0).getTitle().equals("Coastline"));
    }

    @Test
    public void dayPickerShowsTheTappedDay() {
        LiveTVFragment f = open();
        // The date adapter's dates list is read by reflection, and substring(0, 10) takes each
        // entry's yyyy-MM-dd prefix. At least four days are expected, and day 0 must differ from
        // today.
        List<String> days = ReflectionHelpers.getField(f.dateListing.getAdapter(), "dates");
        assertTrue(days.size() >= 4);
        tap(f.dateListing, 0, R.id.date_container);
        List<Schedule> shown = shown(f);
        assertFalse(shown.isEmpty());
        for (Schedule programme : shown) {
            assertTrue(programme.getStart().startsWith(days.get(0).substring(0, 10)));
        }
        assertNotEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), days.get(0).substring(0, 10));
    }

    /** Live plays without sign-in or premium checks; only the region can stop it. */
    @Test
    public void geoBlockedChannelCannotPlay() {
        LiveTVFragment f = open();
        // Play shows on the first channel. Channel 2 ("Kids Channel") is blocked by region, so its
        // play button must be both GONE and disabled.
        waitUntil(() -> f.playAsset.getVisibility() == View.VISIBLE);
        tap(f.channelListing, 2, R.id.channel_container);
        waitUntil(() -> f.pageTitle.getText().toString().equals("Kids Channel"));
        assertEquals(View.GONE, f.playAsset.getVisibility());
        assertFalse(f.playAsset.isEnabled());
    }

    @Test
    public void aStartedProgrammePlaysFromItsStart() throws Exception {
        LiveTVFragment f = open();
        waitUntil(() -> f.pageTitle.getText().toString().equals("Fjord News 24"));
        Schedule first = shown(f).get(0);
        tap(f.scheduleListing, 0, R.id.schedule_container);
        // The start is parsed in the device's time zone as yyyy-MM-dd HH:mm:ss, and the
        // milliseconds are divided by 1000 to get epoch seconds. For example, a start 90 seconds
        // after the epoch gives ts=90. Tapping programme 0 must start playback with a URL ending
        // in /3001.m3u8&ts= and that value.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(first.getStart()).getTime() / 1000;
        assertTrue(nextStarted().getStringExtra("playback_url").endsWith("/3001.m3u8&ts=" + start));
    }

    /** A details reply without its success flag, then one without a playback URL: play shows the source error. */
    @Test
    public void incompleteDetailsRepliesShowTheSourceError() throws Exception {
        // Channel 3001's reply loses its success flag, and channel 3002's first data item loses
        // playbackUrl. Both must end in the video_source_error dialog when play is tapped.
        editReplies("/v1/asset/3001", reply -> reply.remove("success"));
        editReplies("/v1/asset/3002", reply -> reply.getJSONArray("data").getJSONObject(0).remove("playbackUrl"));
        LiveTVFragment f = open();
        settle();
        click(f.playAsset);
        assertEquals(context.getString(R.string.video_source_error), dialogText());
        tap(f.channelListing, 1, R.id.channel_container);
        waitUntil(() -> f.pageTitle.getText().toString().equals("Nature One"));
        click(f.playAsset);
        assertEquals(context.getString(R.string.video_source_error), dialogText());
    }

    /** The ads of one channel don't carry over to the next. */
    @Test
    public void aChannelWithoutAdsPlaysWithoutThem() throws Exception {
        // Only channel 3001's reply gets ad fields, so playing it sets isPreRollAdsEnabled.
        editReplies("/v1/asset/3001", reply -> reply.getJSONArray("data").getJSONObject(0).put("csaiAdServer", "https://api.streamhost.example/media/ad.m3u8")
                .put("csaiPreRollAds", "1").put("csaidMidRollAds", "1").put("csaiMidRollDuration", "30").put("csaiPostRollAds", "1"));
        LiveTVFragment f = open();
        waitUntil(() -> f.pageTitle.getText().toString().equals("Fjord News 24"));
        click(f.playAsset);
        assertTrue(nextStarted().getBooleanExtra("isPreRollAdsEnabled", false));
        tap(f.channelListing, 1, R.id.channel_container);
        waitUntil(() -> f.pageTitle.getText().toString().equals("Nature One"));
        click(f.playAsset);
        Intent intent = nextStarted();
        // Defaults of true mean a missing extra also fails, so channel 3002 must send all three ad
        // flags explicitly as false after 3001 played with ads.
        assertFalse(intent.getBooleanExtra("isPreRollAdsEnabled", true));
        assertFalse(intent.getBooleanExtra("isMidRollAdsEnabled", true));
        assertFalse(intent.getBooleanExtra("isPostRollAdsEnabled", true));
    }
}
