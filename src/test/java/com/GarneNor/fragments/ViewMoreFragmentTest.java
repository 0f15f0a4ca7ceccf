package com.GarneNor.fragments;

import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.current;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.openHome;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.path;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.row;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.data.models.pagecategory.PageCategoryData;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

/** The full listing behind a row's "more" tile. */
public class ViewMoreFragmentTest extends AppTestCase {

    /** Clicks the "more" tile at position of the home row with this title and waits for the listing. */
    static ViewMoreFragment openMore(HomeScreen home, String title, int position) {
        // position 8 is the row's ninth tile, the "more" tile.
        tile(row((PrimaryNavigationFragment) current(home), title), position).findViewById(R.id.more_container).performClick();
        waitUntil(() -> current(home) instanceof ViewMoreFragment && ((ViewMoreFragment) current(home)).listing.getAdapter().getItemCount() > 0);
        settle(); // the page selects its tab again 100 ms after it opens
        return (ViewMoreFragment) current(home);
    }

    @Test
    @Config(shadows = {AssetDetailFragmentTest.PlayServicesCastContext.class, AssetDetailFragmentTest.NoCastDevice.class},
            instrumentedPackages = "com.google.android.gms.cast.framework")
    public void moreTileOpensFullListing() {
        HomeScreen home = openHome();
        ViewMoreFragment more = openMore(home, "Top picks", 8);
        assertEquals("Top picks", more.pageTitle.getText().toString());
        // A row without classifications hides the tab bar.
        assertEquals(View.GONE, more.listingClassification.getVisibility());
        // The full listing holds 9 titles, and its tile 8 opens asset "1003".
        assertEquals(9, more.listing.getAdapter().getItemCount());

        tile(more.listing, 8).findViewById(R.id.container).performClick();
        settle();
        assertTrue(current(home) instanceof AssetDetailFragment);
        assertEquals("1003", path(current(home)));
        home.onBackPressed();
        settle();
        // After the system back leaves the detail page, the page's own back button returns to the
        // home page.
        more.back.performClick();
        settle();
        assertTrue(current(home) instanceof PrimaryNavigationFragment);
    }

    @Test
    public void moreTileOfGenreRowKeepsItsTabs() {
        ViewMoreFragment more = openMore(openHome(), "By genre", 8);
        // "By genre" opens with 4 tabs, the first selected with 8 titles; tab 3 holds 3.
        assertEquals(4, more.listingClassification.getTabCount());
        assertEquals(0, more.listingClassification.getSelectedTabPosition());
        assertEquals(8, more.listing.getAdapter().getItemCount());
        more.listingClassification.getTabAt(3).select();
        waitUntil(() -> more.listing.getAdapter().getItemCount() == 3);
    }

    /**
     * ViewMoreFragment opened on the home page's Collections row with the bundle that
     * MainListingAdapter's "more" tile gives it, with its classification tabs or without them.
     */
    private static ViewMoreFragment openCollections(boolean withTabs) throws Exception {
        HomeScreen home = openHome();
        // get(4) is the fifth category of page "1", the Collections row.
        PageCategoryData collections = APIUtils.getAPIService().get_page_categories(
                "{\"deviceTypeId\":\"2\",\"path\":\"1\",\"type\":\"primary_navigation\",\"langId\":1}", 0, 50, 20).execute().body().getData().get(4);
        ViewMoreFragment fragment = ViewMoreFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("path", collections.getPath());
        bundle.putString("type", collections.getType());
        bundle.putString("title", collections.getLabel());
        if (withTabs) {
            bundle.putString("listingType", "Asset_Group_Classification");
            // tabPosition 1 opens on the second tab, checked at the end of
            // classificationTabsFilterTheListing.
            bundle.putInt("tabPosition", 1);
            bundle.putBoolean("isTab", true);
            // These classifications supply the tab labels; tab 2 is "Family picks".
            bundle.putParcelableArrayList("list", collections.getAssetGroupClassification());
            bundle.putString("listtype", "assetgroupclassification");
        }
        // displayType is passed with or without tabs.
        bundle.putString("displayType", collections.getDisplayType());
        fragment.setArguments(bundle);
        AppUtil.setup_Fragment_with_bundle(home.getSupportFragmentManager(), fragment, "Inner", "Inner", false);
        return fragment;
    }

    /** No classification row of the catalogue reaches 8 titles, so the tile's bundle is given by hand. */
    @Test
    public void classificationTabsFilterTheListing() throws Exception {
        ViewMoreFragment fragment = openCollections(true);
        // Tab 1 of Collections holds 3 titles.
        waitUntil(() -> fragment.listing != null && fragment.listing.getAdapter().getItemCount() == 3);
        assertEquals("Family picks", fragment.listingClassification.getTabAt(2).getText().toString());
        assertEquals(1, fragment.listingClassification.getSelectedTabPosition());
    }

    /** Opened with neither tabs nor a listingType, as a row without classifications would. */
    @Test
    public void listingWithoutTabsOrListingTypeFills() throws Exception {
        ViewMoreFragment fragment = openCollections(false);
        // Without tabs, the whole Collections listing holds 5 titles.
        waitUntil(() -> fragment.listing != null && fragment.listing.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, fragment.listing.getVisibility());
    }

    /** The reply for a tab the user has already left is not shown under the tab now selected. */
    @Test
    public void replyOfALeftTabIsNotShown() {
        ViewMoreFragment more = openMore(openHome(), "By genre", 8);
        // The online state is kept so it can be restored once tab 0 has been selected offline.
        ConnectivityManager connectivity = more.getContext().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        // Order matters: tab 3's request goes out while online, and tab 0 is selected offline so
        // it asks nothing.
        more.listingClassification.getTabAt(3).select();
        network.setActiveNetworkInfo(null);
        more.listingClassification.getTabAt(0).select(); // offline: nothing is asked for "All"
        // Back online, tab 3's reply can arrive; it must still not fill the listing under tab 0.
        network.setActiveNetworkInfo(online);
        // Several rounds give the late reply time to be delivered before checking that it was
        // dropped.
        for (int i = 0; i < 10; i++) {
            settle(); // the reply for tab 3 comes
        }
        assertEquals(0, more.listing.getAdapter().getItemCount());
        assertEquals(View.GONE, more.listing.getVisibility());
    }
}
