/*
 * Drives ListingFragment, the list page opened from the home screen's side drawer, in its
 * favourites, watch list and payment history modes. Each test signs in and seeds the account
 * through the API service with bodies built by mine. It then opens the home screen with openHome
 * and picks a drawer entry with openList. Row views are reached with tile from
 * PrimaryNavigationFragmentTest, which scrolls a position into view first. Removals answer the
 * newest confirm dialog. Invoice tests mount external storage and handle storage permissions
 * before they expect a PDF in the GarneNor folder.
 */
package com.GarneNor.fragments;

import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.current;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.openHome;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.path;
import static com.GarneNor.fragments.PrimaryNavigationFragmentTest.tile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.data.remote.APIService;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.Prefs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The signed-in user's lists, opened from the drawer. */
public class ListingFragmentTest extends AppTestCase {

    /**
     * Builds the request body for add_video_favorite, add_video_watchlist and make_free_order. It
     * holds the user_id kept in Prefs (an empty string if none is stored) and the asset id, so
     * each seeded entry is tied to the signed-in user.
     */
    private JSONObject mine(String assetId) throws Exception {
        return new JSONObject().put("userId", Prefs.getPrefInstance().getValue(context, "user_id", "")).put("assetId", assetId);
    }

    /** Clicks the drawer item with this title and waits for the list or its no-data view. */
    static ListingFragment openList(HomeScreen home, String title) {
        // The loop starts at child 1, so drawer child 0 is never matched. A child without a
        // drawer_item view is passed over, and every child whose text equals the title is clicked.
        RecyclerView drawer = home.findViewById(R.id.side_menu);
        for (int i = 1; i < drawer.getChildCount(); i++) {
            TextView item = drawer.getChildAt(i).findViewById(R.id.drawer_item);
            if (item != null && item.getText().toString().equals(title)) {
                item.performClick();
            }
        }
        // The fragment swap and its data load are not done when the click returns. The helper
        // therefore waits until the frame holds a ListingFragment showing either its list or its
        // no-data view, so callers never get a page that is still loading.
        waitUntil(() -> current(home) instanceof ListingFragment
                && (((ListingFragment) current(home)).listing.getVisibility() == View.VISIBLE || ((ListingFragment) current(home)).noDataFound.getVisibility() == View.VISIBLE));
        return (ListingFragment) current(home);
    }

    /** Clicks the delete icon of the row at position and answers the confirm dialog. */
    private static String delete(ListingFragment list, int position, boolean confirm) {
        // The click opens a confirm dialog that getLatestDialog picks up, so no other dialog may
        // open between the click and this lookup.
        tile(list.listing, position).findViewById(R.id.asset_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question is read before answering so tests can check which wording the page chose
        // for favourites or the watch list.
        String question = ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString();
        dialog.findViewById(confirm ? R.id.dialog_ok : R.id.dialog_cancel).performClick();
        // The answer may start a removal request; settle runs so that it can proceed before the
        // caller inspects the adapter.
        settle();
        return question;
    }

    /**
     * Runs with the cast shadows from AssetDetailFragmentTest, as tilesOpenAssetOrSeasonsByType
     * does, because this test leaves the list for a page opened from a row.
     */
    @Test
    @Config(shadows = {AssetDetailFragmentTest.PlayServicesCastContext.class, AssetDetailFragmentTest.NoCastDevice.class},
            instrumentedPackages = "com.google.android.gms.cast.framework")
    public void favouritesListTheirTitles() throws Exception {
        signIn();
        APIUtils.getAPIService().add_video_favorite(json(mine("1001"))).execute();
        APIUtils.getAPIService().add_video_favorite(json(mine("2001"))).execute();
        HomeScreen home = openHome();
        ListingFragment list = openList(home, "Favourites");
        // Favourites 1001 and 2001 were added in that order, and row 1 turns out to be 2001
        // ("Harbor Lights" with a visible delete icon). So the list keeps the order of adding.
        assertEquals(2, list.listing.getAdapter().getItemCount());
        assertEquals("Harbor Lights", ((TextView) tile(list.listing, 1).findViewById(R.id.asset_title)).getText().toString());
        assertEquals(View.VISIBLE, tile(list.listing, 1).findViewById(R.id.asset_delete).getVisibility());

        // Tapping the container of the 2001 row opens a SeasonsFragment whose path argument is
        // that asset id.
        tile(list.listing, 1).findViewById(R.id.container).performClick();
        settle();
        assertTrue(current(home) instanceof SeasonsFragment);
        assertEquals("2001", path(current(home)));
        // Back from the seasons page returns to the list, and the list's own back button then
        // returns to the home page fragment.
        home.onBackPressed();
        settle();
        list.back.performClick();
        settle();
        assertTrue(current(home) instanceof PrimaryNavigationFragment);
    }

    @Test
    public void removingAFavouriteAsksThenDropsItsRow() throws Exception {
        signIn();
        APIService api = APIUtils.getAPIService();
        api.add_video_favorite(json(mine("1001"))).execute();
        api.add_video_favorite(json(mine("1003"))).execute();
        ListingFragment list = openList(openHome(), "Favourites");

        // Cancelling must keep both rows. Only the confirmed call that follows removes one.
        assertEquals("Remove this video from your favourites?", delete(list, 0, false));
        assertEquals(2, list.listing.getAdapter().getItemCount());
        delete(list, 0, true);
        // Removing row 0 (asset 1001) leaves 1003, whose title "Ocean Worlds" moves to position 0.
        waitUntil(() -> list.listing.getAdapter().getItemCount() == 1);
        assertEquals("Ocean Worlds", ((TextView) tile(list.listing, 0).findViewById(R.id.asset_title)).getText().toString());
        // Filters get_favorites by this user alone, so the count of 1 comes from what the server
        // kept, not from the adapter.
        String filter = new JSONObject().put("userId", Prefs.getPrefInstance().getValue(context, "user_id", "")).toString();
        assertEquals(1, api.get_favorites(filter).execute().body().getData().getData().size());
    }

    @Test
    public void watchListRemovesToItsEmptyView() throws Exception {
        signIn();
        APIUtils.getAPIService().add_video_watchlist(json(mine("1005"))).execute();
        ListingFragment list = openList(openHome(), "Watch list");
        assertEquals(1, list.listing.getAdapter().getItemCount());
        assertEquals("Northern Lights Live", ((TextView) tile(list.listing, 0).findViewById(R.id.asset_title)).getText().toString());

        // Removing the only entry empties the list, so the page shows its no-data view and sets
        // the list to GONE.
        assertEquals("Remove this video from your watch list?", delete(list, 0, true));
        waitUntil(() -> list.noDataFound.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.listing.getVisibility());
        String filter = new JSONObject().put("userId", Prefs.getPrefInstance().getValue(context, "user_id", "")).toString();
        assertTrue(APIUtils.getAPIService().get_history(filter).execute().body().getData().isEmpty());
    }

    @Test
    public void paymentHistoryListsOrders() throws Exception {
        signIn();
        // One free order for asset 1001 gives one payment row. The row shows the asset title, the
        // amount "$ 0.00" and a date of two-digit day, two-digit month and four-digit year
        // separated by dots.
        APIUtils.getAPIService().make_free_order(json(mine("1001"))).execute();
        ListingFragment list = openList(openHome(), "Payment history");
        assertEquals(1, list.listing.getAdapter().getItemCount());
        View row = tile(list.listing, 0);
        assertEquals("The Long Road", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("$ 0.00", ((TextView) row.findViewById(R.id.rate)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.modified_date)).getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4}"));
        assertEquals(View.VISIBLE, list.paymentHistoryContainer.getVisibility());
    }

    @Test
    public void invoiceIsSavedAsPdfOnceStorageIsAllowed() throws Exception {
        signIn();
        // The order id is read from the first item of the make_free_order reply and becomes part
        // of the expected invoice file name.
        String order = APIUtils.getAPIService().make_free_order(json(mine("1001"))).execute().body().getData().getData().get(0).getOrderId();
        // External storage must read as mounted before the page tries to save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        View print = tile(openList(openHome(), "Payment history").listing, 0).findViewById(R.id.print_invoice);
        File pdf = new File(Environment.getExternalStorageDirectory(), "GarneNor/GarneNor - Order Invoice - Ada Lovelace - " + order + ".pdf");

        // With no storage permission granted, the click shows an explanation dialog. Cancelling it
        // must leave no file behind.
        print.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Storage access is needed to save the invoice.", ((TextView) ask.findViewById(R.id.dialog_text)).getText().toString());
        ask.findViewById(R.id.dialog_cancel).performClick();
        settle();
        assertFalse(pdf.exists());

        // After both storage permissions are granted, the same print view writes the file. Its
        // first four bytes must be the PDF header "%PDF".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        print.performClick();
        waitUntil(pdf::exists);
        assertArrayEquals("%PDF".getBytes(), Arrays.copyOf(Files.readAllBytes(pdf.toPath()), 4));
    }

    /** Confirms the removal of rows 0 and 1 of three, the second before the first one's answer is handled. */
    private static void removeTwoBeforeAnswers(ListingFragment list) throws Exception {
        // Row 2's title is taken first, because after both removals that row should be the only
        // one left, at position 0. Both delete views are looked up before any click, so the second
        // click goes to the view that showed row 1 at the start.
        String kept = ((TextView) tile(list.listing, 2).findViewById(R.id.asset_title)).getText().toString();
        View first = tile(list.listing, 0).findViewById(R.id.asset_delete), second = tile(list.listing, 1).findViewById(R.id.asset_delete);
        first.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // The half-second pause lets the first removal go out, and the second is confirmed while
        // the first answer may still be pending. Each answer must drop its own row, leaving only
        // the untouched third.
        Thread.sleep(500);
        second.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitUntil(() -> list.listing.getAdapter().getItemCount() == 1);
        assertEquals(kept, ((TextView) tile(list.listing, 0).findViewById(R.id.asset_title)).getText().toString());
    }

    @Test
    public void removalsConfirmedBeforeAnswersDropTheirOwnRows() throws Exception {
        signIn();
        APIService api = APIUtils.getAPIService();
        // Each of the three assets goes into both the watch list and favourites, so both lists
        // start with the same three rows.
        for (String id : new String[]{"1001", "1004", "1005"}) {
            api.add_video_watchlist(json(mine(id))).execute();
            api.add_video_favorite(json(mine(id))).execute();
        }
        HomeScreen home = openHome();
        removeTwoBeforeAnswers(openList(home, "Watch list"));
        ((ListingFragment) current(home)).back.performClick();
        // The current fragment's back button returns home before the second list is opened from
        // the drawer.
        settle();
        removeTwoBeforeAnswers(openList(home, "Favourites"));
    }

    /** The text of every file in the folder. */
    private static String texts(File folder) {
        StringBuilder all = new StringBuilder();
        // A missing folder counts as empty and yields an empty string. An unreadable file throws a
        // RuntimeException wrapping the IOException. Contents are joined with no separator, in
        // listFiles order.
        for (File file : folder.exists() ? folder.listFiles() : new File[0]) {
            try {
                all.append(new String(Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return all.toString();
    }

    @Test
    public void eachOrderKeepsItsOwnInvoice() throws Exception {
        signIn();
        APIService api = APIUtils.getAPIService();
        // Two free orders make two payment rows. The clicks below expect row 0 to be the second
        // order and row 1 the first.
        String first = api.make_free_order(json(mine("1001"))).execute().body().getData().getData().get(0).getOrderId();
        String second = api.make_free_order(json(mine("1004"))).execute().body().getData().getData().get(0).getOrderId();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView listing = openList(openHome(), "Payment history").listing;
        File folder = new File(Environment.getExternalStorageDirectory(), "GarneNor");

        tile(listing, 0).findViewById(R.id.print_invoice).performClick();
        // Printing row 0 must write an invoice naming the second order. Printing row 1 must then
        // add one naming the first order while the second's text is still in the folder, so
        // neither invoice overwrites the other.
        waitUntil(() -> texts(folder).contains("Invoice no.: " + second));
        tile(listing, 1).findViewById(R.id.print_invoice).performClick();
        waitUntil(() -> texts(folder).contains("Invoice no.: " + first));
        assertTrue(texts(folder).contains("Invoice no.: " + second));
    }
}
