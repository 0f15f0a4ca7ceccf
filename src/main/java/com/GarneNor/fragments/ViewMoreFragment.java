/*
 * Shows a grid of assets for one page category, optionally split into tabs by genre or by
 * asset-group classification. onViewCreated reads the path, type, title, display type and
 * classification list from the arguments, then builds the tab strip and the adapter.
 * CallListingAPI turns a tab position into a JSON filter and sends it through the page category
 * listing service, and its callback fills the ListingAdapter or shows the no-data text. A static
 * instance, set by newInstance and cleared in onDestroy, lets other code reach the newest
 * fragment. The back and search icons hand control to the host screen and to a search fragment.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.adapters.ListingAdapter;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.models.pagecategory.AssetGroupClassification;
import com.GarneNor.data.models.genre.GenreData;
import com.GarneNor.data.models.pagecategory.PageCategoryResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are filled by the matching binding class when ButterKnife.bind runs in
 * onViewCreated, so they are null before that call.
 */
public class ViewMoreFragment extends Fragment {

    @BindView(R.id.listing)
    RecyclerView listing;
    @BindView(R.id.no_data_found)
    TextView noDataFound;

    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.page_title)
    TextView pageTitle;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.listing_classification)
    TabLayout listingClassification;
    /**
     * True when the arguments ask for a tab strip; the response callback uses it to decide whether
     * to compare the reply's position with the selected tab.
     */
    boolean isTab;

    /**
     * Holds the fragment most recently built by newInstance() until that fragment is destroyed.
     */
    private static ViewMoreFragment instance = null;

    /**
     * Returns null until newInstance() has run, and again once that fragment is destroyed.
     */
    public static synchronized ViewMoreFragment getInstance() {
        return instance;
    }

    /**
     * Set in onViewCreated and used for resources, dialogs, the connectivity check and the network
     * callbacks, so it must be set before CallListingAPI runs.
     */
    private Context context;
    /**
     * Taken from the host activity in onAttach; setBackClick hands the back press to its go_back.
     */
    private BackManageInterface backManageInterface;
    /**
     * path, type and title are all required to build a query; listingType is compared with "Genre"
     * to choose which list supplies tab labels and which JSON key carries the filter.
     */
    private String path, type, title, displaytype, listingType;
    /**
     * Tab n (counting from 1) maps to element n-1 of whichever list matches listingType, because
     * tab 0 is the extra "all" tab; onViewCreated may replace one of these lists with the argument
     * list.
     */
    private ArrayList<GenreData> classificationData = new ArrayList<>();
    private ArrayList<AssetGroupClassification> assetGroupData = new ArrayList<>();
    /**
     * Parent manager, handed to the adapter and used to open the search fragment.
     */
    private FragmentManager fragmentManager;
    /**
     * Each call replaces the static reference with a fresh fragment that has no arguments; the
     * caller must add them with setArguments, or onViewCreated shows the error dialog.
     */
    public static synchronized ViewMoreFragment newInstance() {
        instance = new ViewMoreFragment();
        return instance;
    }

    /**
     * Created once per view in onViewCreated with an empty list; every call site clears it before
     * a request, and the response adds into it.
     */
    private ListingAdapter adapter;
    private Tracker mTracker;
    /**
     * Tab to open first, 0 by default; without a tab strip it is still the position sent to
     * CallListingAPI, so a nonzero value selects a classification entry.
     */
    private int tabPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The tracker is fetched here so that it is ready when onResume sends the screen hit.
        mTracker = GarneNor.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_view_more, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // [START screen_view_hit]
        mTracker.setScreenName("Screen - View More");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before any view field is touched below.
        ButterKnife.bind(this, view);

        context = getContext();
        fragmentManager = getParentFragmentManager();
        // The empty-state text starts hidden; the request callbacks decide whether to show it.
        noDataFound.setVisibility(View.GONE);
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            title = getArguments().getString("title");
            pageTitle.setText(title);
            displaytype = getArguments().getString("displayType");
            listingType = getArguments().getString("listingType");
            // The classification list is read only when a listing type is given and listtype is
            // non-empty; "genre" loads the genre list and any other value loads the asset-group
            // list.
            if (listingType != null) {
                if (getArguments().getString("listtype") != null && !getArguments().getString("listtype").equals("")) {

                    if (getArguments().getString("listtype").equals("genre")) {
                        classificationData = getArguments().getParcelableArrayList("list");
                    } else {
                        assetGroupData = getArguments().getParcelableArrayList("list");
                    }
                }
            }
            // A missing tabPosition falls back to 0, the "all" tab, and a missing isTab reads as
            // false.
            tabPosition = getArguments().getInt("tabPosition", 0);
            isTab = getArguments().getBoolean("isTab");
        }
        // If any of type, path or title is missing, the screen shows the empty text and an error
        // dialog whose only button closes the host activity.
        if (type != null && path != null && title != null) {
            listing.setHasFixedSize(true);
            listing.setNestedScrollingEnabled(false);
            // set the layout manager
            if (displaytype.toLowerCase().equals("vertical") || displaytype.toLowerCase().equals("custom")) {
                // The column count comes from an integer resource, so it can vary by device
                // configuration.
                listing.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)));
            } else {
                listing.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)));
            }
            // set the adapter
            adapter = new ListingAdapter(context, new ArrayList<>(), displaytype, title, fragmentManager, false);
            listing.setAdapter(adapter);

        if (isTab) {
            listingClassification.setVisibility(View.VISIBLE);

            // The localized "all" tab always comes first, which is why every classification index
            // here and in CallListingAPI is shifted by one.
            listingClassification.addTab(listingClassification.newTab().setText(new SpannableString(context.getResources().getString(R.string.all_text))));

            // Labels come from the genre list only when listingType is exactly "Genre"; any other
            // value uses asset-group classification names.
            if (listingType.equals("Genre")) {
                for (int i = 0; i < classificationData.size(); i++) {
                    listingClassification.addTab(listingClassification.newTab().setText(classificationData.get(i).getLabel()));
                }
            } else {
                for (int i = 0; i < assetGroupData.size(); i++) {
                    listingClassification.addTab(listingClassification.newTab().setText(assetGroupData.get(i).getClassificationName()));
                }
            }

            // Fonts are restyled after every tab is added, because changeTabsFont walks only the
            // tab views that exist when it is called.
            changeTabsFont(listingClassification);

            listingClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Clearing and hiding before the request keeps the previous tab's items off
                    // screen while the new tab loads.
                    adapter.clear();
                    noDataFound.setVisibility(View.GONE);
                    listing.setVisibility(View.GONE);
                    CallListingAPI(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // TabLayout already selected the first tab when it was added, so selecting position 0
            // again only reaches the empty onTabReselected; a nonzero position triggers its
            // request through onTabSelected, which is attached above.
            listingClassification.selectTab(listingClassification.getTabAt(tabPosition));

            // Selection is repeated after 100 ms, and the null check covers a position beyond the
            // tab count; if the tab is already selected, this lands in onTabReselected and sends
            // no second request.
            new Handler().postDelayed(() -> {
                if (listingClassification.getTabAt(tabPosition) != null) {
                    listingClassification.getTabAt(tabPosition).select();
                }
            }, 100);
            // Example: tabPosition 0 loads the unfiltered list here, while tabPosition 2 relies on
            // onTabSelected from the select call above.
            if (tabPosition == 0) {
                adapter.clear();
                noDataFound.setVisibility(View.GONE);
                listing.setVisibility(View.GONE);
                CallListingAPI(tabPosition);
            }
        } else {
            // Without tabs the strip is hidden and one request is sent at once for tabPosition.
            adapter.clear();
            noDataFound.setVisibility(View.GONE);
            listing.setVisibility(View.GONE);
            listingClassification.setVisibility(View.GONE);
            CallListingAPI(tabPosition);
        }
        } else {
            noDataFound.setVisibility(View.VISIBLE);
            //Something went wrong alert dialog
            View dialogview1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog1 = new AlertDialog.Builder(context).setCancelable(false).setView(dialogview1).show();
            if (dialog1.getWindow() != null) {
                dialog1.getWindow().getDecorView().getBackground().setAlpha(0); //0 for 0% opacity and 255 for 100% opacity
            }
            dialogview1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogview1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogview1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            dialogview1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogview1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogview1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogview1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogview1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogview1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            //handling the button clicks
            dialogview1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                //dismissing the alert dialog
                dialog1.dismiss();
                ((HomeScreen) context).finish();
            });
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast to HomeScreen, which serves as the back handler and is finished by the
        // error dialog.
        HomeScreen screen = (HomeScreen) context;
        try {
            backManageInterface = screen;
        } catch (ClassCastException e) {
            throw new ClassCastException(screen.toString() + " must implement Interface");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points to this fragment, so destroying
        // an older fragment keeps a newer one reachable.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick(R.id.back)
    void setBackClick() {
        backManageInterface.go_back();
    }

    @OnClick(R.id.search)
    void setSearchClick() {
        // Opens the search screen through the shared helper, with the same parent manager the
        // adapter was given.
        AppUtil.setup_Fragment(fragmentManager, SearchFragment.newInstance(), "", "", "", "Inner", "Inner", true);

    }

    /**
     * Builds the filter for one tab and sends it asynchronously. Position 0 sends empty genre and
     * assetGroupClassification arrays; position n sends entry n-1 of the list chosen by
     * listingType, with a genre path parsed as an integer and an asset-group path sent as is.
     * Example: listingType "Genre" and a first genre with path "7" give, for position 1, genre [7]
     * and an empty classification array. When offline it shows the empty state and a dialog
     * instead of calling.
     */
    private void CallListingAPI(int position) {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject queryobj = new JSONObject();
            try {
                // The device type and language ids are fixed strings on every request.
                queryobj.put("deviceTypeId", "2");
                queryobj.put("path", path);
                queryobj.put("type", type);
                queryobj.put("langId", "1");
                if (position != 0) {
                    // A bad index or a non-numeric genre path is logged, and the request still
                    // goes out with whatever keys were set before the failure.
                    try {
                        if (listingType.equals("Genre")) {
                            queryobj.put("assetGroupClassification", new JSONArray());
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(Integer.parseInt(classificationData.get(position - 1).getPath()));
                            queryobj.put("genre", jsonArray);
                        } else {
                            JSONArray jsonArray1 = new JSONArray();
                            jsonArray1.put(assetGroupData.get(position - 1).getPath());
                            queryobj.put("assetGroupClassification", jsonArray1);
                            queryobj.put("genre", new JSONArray());
                        }
                    } catch (Exception e) {
                        Log.e("", "" + e.getMessage());
                    }
                } else {
                    queryobj.put("genre", new JSONArray());
                    queryobj.put("assetGroupClassification", new JSONArray());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The whole filter travels as one JSON string argument to the listing call.
            String query = queryobj.toString();
            Call<PageCategoryResponse> call = APIUtils.getAPIService().get_page_category_listing(query);
            call.enqueue(new Callback<PageCategoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<PageCategoryResponse> call, @NonNull Response<PageCategoryResponse> response) {
                    // A reply for a tab that is no longer selected is dropped, so a quick tab
                    // switch never shows another tab's items.
                    if (isTab && position != listingClassification.getSelectedTabPosition()) {
                        return;
                    }
                    // Items appear only when the reply succeeds, has a body whose success flag is
                    // true, and has a non-empty first data group; every other case ends in the
                    // empty text, and only a failed or bodiless reply also shows a snackbar.
                    if (response.isSuccessful() && response.body() != null && response.body().getSuccess() != null) {
                        if (response.body().getSuccess()) {
                            // Only the first data group is read; any later groups in the reply are
                            // ignored.
                            if (response.body().getData() != null && response.body().getData().size() != 0) {
                                if (response.body().getData().get(0).getData() != null && response.body().getData().get(0).getData().size() != 0) {
                                    ArrayList<AssetDetailsData> pager_data = response.body().getData().get(0).getData();
                                    // The comparison is written so that a null listingType counts
                                    // as not genre instead of throwing.
                                    boolean isGenre = "Genre".equals(listingType);
                                    adapter.add(pager_data, true, isGenre);
                                    listing.setVisibility(View.VISIBLE);
                                    noDataFound.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    listing.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                    noDataFound.setVisibility(View.VISIBLE);
                                }
                            } else {
                                listing.setVisibility(View.GONE);
                                noDataFound.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                            // The loader is hidden on every path through a successful-flag reply.
                            loader.setVisibility(View.GONE);
                        } else {
                            listing.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        listing.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        AppUtil.show_Snackbar(context, listing, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PageCategoryResponse> call, @NonNull Throwable t) {
                    // The adapter is left as is here, since every call site cleared it before
                    // sending.
                    t.printStackTrace();
                    listing.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    AppUtil.show_Snackbar(context, listing, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            // No request is sent when offline, and this dialog only dismisses itself, unlike the
            // one in onViewCreated, which also closes the activity.
            listing.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            //no internet connection alert dialog
            View dialogview = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(dialogview).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0); //0 for 0% opacity and 255 for 100% opacity
            }
            dialogview.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) dialogview.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) dialogview.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            dialogview.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) dialogview.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            dialogview.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            dialogview.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) dialogview.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) dialogview.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            //handling the button clicks
            dialogview.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Walks the TabLayout's first child, whose children are the tab views, and on each
     * AppCompatTextView inside a tab sets the asset typeface and turns off all-caps; the casts
     * assume both levels are ViewGroups.
     */
    private void changeTabsFont(TabLayout tabLayout) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof AppCompatTextView) {
                    // The font asset is loaded again for each matching text view.
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Medium.ttf");
                    ((TextView) tabViewChild).setTypeface(typeface);
                    ((TextView) tabViewChild).setAllCaps(false);
                }
            }
        }
    }
}
