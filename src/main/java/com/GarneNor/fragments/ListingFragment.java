/*
 * Shows one of three per-user lists in a RecyclerView, picked in onViewCreated by comparing the
 * title argument with string resources: the favourites title loads a grid of favourites, either
 * watch-list title loads a grid from the history call, and any other title loads payment history
 * as a vertical list. Each loader first checks connectivity, then posts the stored user id as a
 * JSON string through Retrofit. Its asynchronous callback then shows either the list or the
 * no-data message and hides the loader. ButterKnife must bind the view fields in onViewCreated
 * before any loader runs. The host must be a HomeScreen, which handles back navigation and is
 * finished when the arguments are missing.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.adapters.ListingAdapter;
import com.GarneNor.adapters.PaymentHistoryAdapter;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailResponse;
import com.GarneNor.data.models.asset.AssetResponse;
import com.GarneNor.data.models.orders.OrderResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.MySnapHelper;
import com.GarneNor.util.Prefs;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListingFragment extends Fragment {
    /**
     * Static reference to the most recent instance made by newInstance; getInstance hands it out,
     * so other code can reach the listing screen without a FragmentManager lookup.
     */
    private static ListingFragment instance;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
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
    @BindView(R.id.row_payment_history_container)
    LinearLayout paymentHistoryContainer;
    @BindView(R.id.view)
    View divider;
    /**
     * Taken from getContext in onViewCreated and used by every loader and callback for resources,
     * layouts and dialogs.
     */
    private Context context;
    /**
     * Only showWatchListing stores its adapter here; showListing and getPaymentHistory build
     * theirs as locals.
     */
    private ListingAdapter listingAdapter;
    private FragmentManager fragmentManager;
    /**
     * path and type are only tested for null before dispatching; displaytype is set to "vertical"
     * by both grid loaders just before their adapter is built.
     */
    private String type, path, displaytype;
    private String title;
    /**
     * Set in onAttach from the HomeScreen host and called when the back view is tapped.
     */
    private BackManageInterface backManageInterface;
    /**
     * Fetched in onCreateView, which runs before onResume, so the screen-view hit in onResume
     * always has a tracker.
     */
    private Tracker mTracker;

    /**
     * Public so a caller holding the instance can switch to the empty state; it leaves the loader
     * and the payment header untouched.
     */
    public void setNoDataFound() {
        listing.setVisibility(View.GONE);
        noDataFound.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the back view's click, which hands navigation to the host activity.
     */
    @OnClick(R.id.back)
    void setBackClick() {
        backManageInterface.go_back();
    }

    /**
     * Returns null until newInstance has run at least once.
     */
    public static synchronized ListingFragment getInstance() {
        return instance;
    }

    /**
     * Each call replaces the static reference, so getInstance returns the latest fragment even if
     * an earlier one is still on screen.
     */
    public static synchronized ListingFragment newInstance() {

        instance = new ListingFragment();
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTracker = GarneNor.getDefaultTracker();
        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_listing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede every use of the bound fields below; until this runs they are null.
        ButterKnife.bind(this, view);
        context = getContext();
        // The parent manager is handed to each adapter.
        fragmentManager = getParentFragmentManager();
        // Both start hidden; the chosen loader, or the error path, decides which one becomes
        // visible.
        noDataFound.setVisibility(View.GONE);
        listing.setVisibility(View.GONE);
        // Without arguments, path and type stay null, so the error dialog below is shown instead
        // of a list.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            type = getArguments().getString("type");
            title = getArguments().getString("title");
            pageTitle.setText(title);
        }
        // Dispatch is by display text: a title equal to the favourites string goes to showListing,
        // one equal to watch_list or watchlist_label goes to showWatchListing, and any other
        // title, such as a payment screen title, goes to getPaymentHistory, so callers must pass
        // the exact resource string.
        if (type != null && path != null) {
            if (title.equals(context.getResources().getString(R.string.favourites))) {
                showListing();
            } else if (title.equals(context.getResources().getString(R.string.watch_list)) || title.equals(context.getResources().getString(R.string.watchlist_label))) {
                showWatchListing();
            } else {
                getPaymentHistory();
            }
        } else {
            // Error path for missing path or type: shows the empty message plus a blocking dialog
            // whose only action closes the host activity.
            noDataFound.setVisibility(View.VISIBLE);
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            // Not cancelable, so back presses and outside taps cannot dismiss it; the button below
            // is the only way out.
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view1).show();
            // Makes the dialog window's own background transparent so only the inflated layout's
            // background drawable shows.
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            view1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) view1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) view1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.something_went_wrong));
            view1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) view1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            // The OK button is hidden; the cancel button, relabelled with the ok string, is the
            // single action.
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) view1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) view1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            // Dismisses the dialog and finishes HomeScreen, since this screen has nothing to
            // display without its arguments.
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
                dialog.dismiss();
                ((HomeScreen) context).finish();
            });
        }

    }

    /**
     * Loads the user's orders and shows them as a vertical list with a header row and divider
     * above it.
     */
    private void getPaymentHistory() {
        if (AppUtil.isInternetAvailable(context)) {
            // Shown before the request; every branch of the callback and the offline branch hide
            // it again.
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                // The user id read from preferences is the only request field, for this and the
                // other two loaders.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));

            } catch (JSONException e) {
                // A JSONException is only logged; the request is still sent with whatever the
                // object holds.
                e.printStackTrace();
            }
            String params = jsonObject.toString();
            // The body is sent as a serialized JSON string, not a typed object.
            Call<OrderResponse> call = APIUtils.getAPIService().get_orders(params);
            // Retrofit runs the call off the main thread and, on Android, delivers these callbacks
            // on the main thread, so they can touch views directly.
            call.enqueue(new Callback<OrderResponse>() {
                @Override
                public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                // Orders sit one level down, in data.data; a null or empty list
                                // falls through to the no-data state.
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    // The header row and divider appear only on this path; only
                                    // the unsuccessful-HTTP branch hides them again.
                                    paymentHistoryContainer.setVisibility(View.VISIBLE);
                                    divider.setVisibility(View.VISIBLE);
                                    listing.setHasFixedSize(true);
                                    // Unlike the two grid loaders, payment history uses a single
                                    // vertical column.
                                    listing.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                                    PaymentHistoryAdapter paymentHistoryAdapter = new PaymentHistoryAdapter(context, response.body().getData().getData(), fragmentManager);
                                    listing.setAdapter(paymentHistoryAdapter);
                                    noDataFound.setVisibility(View.GONE);
                                    listing.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.GONE);

                                } else {
                                    noDataFound.setVisibility(View.VISIBLE);
                                    listing.setVisibility(View.GONE);
                                    loader.setVisibility(View.GONE);

                                }
                            } else {
                                noDataFound.setVisibility(View.VISIBLE);
                                listing.setVisibility(View.GONE);
                                loader.setVisibility(View.GONE);

                            }
                        } else {
                            noDataFound.setVisibility(View.VISIBLE);
                            listing.setVisibility(View.GONE);
                            loader.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-2xx response or empty body: this is the only branch that explicitly
                        // hides the header row and divider.
                        paymentHistoryContainer.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        listing.setVisibility(View.GONE);
                        loader.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<OrderResponse> call, Throwable t) {
                    // Network failure shows only the empty message here, with no snackbar, unlike
                    // the other two loaders.
                    t.printStackTrace();
                    noDataFound.setVisibility(View.VISIBLE);
                    listing.setVisibility(View.GONE);
                    loader.setVisibility(View.GONE);
                }
            });

        } else {
            // Offline: empty state plus a dialog, with no request sent.
            noDataFound.setVisibility(View.VISIBLE);
            listing.setVisibility(View.GONE);
            loader.setVisibility(View.GONE);
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view1).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            ((TextView) view1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            ((Button) view1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            // Dismissing only closes the dialog; there is no retry, so reloading needs a new
            // fragment.
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }

    }

    /**
     * Loads the user's favourites and shows them in a grid with snapping.
     */
    public void showListing() {
        if (AppUtil.isInternetAvailable(context)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String params = jsonObject.toString();
            // Calls get_favorites; the response nests the list in data.data, like the orders call.
            Call<AssetResponse> call = APIUtils.getAPIService().get_favorites(params);
            call.enqueue(new Callback<AssetResponse>() {
                @Override
                public void onResponse(Call<AssetResponse> call, Response<AssetResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getData() != null && !response.body().getData().getData().isEmpty()) {
                                    // Fixed to "vertical", so the first branch of the
                                    // layout-manager choice is always taken; the grid's column
                                    // count comes from the character_items_horizontal integer
                                    // resource.
                                    displaytype = "vertical";
                                    listing.setHasFixedSize(true);
                                    listing.setLayoutManager(displaytype.toLowerCase().equals("vertical") ? new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)) : new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)));
                                    // Built as a local, so the listingAdapter field keeps any
                                    // earlier value; the adapter gets the title and the fragment
                                    // manager.
                                    ListingAdapter listingAdapter = new ListingAdapter(context, response.body().getData().getData(), displaytype, title, fragmentManager, false);
                                    listing.setAdapter(listingAdapter);
                                    // Clears any existing fling listener before attaching a new
                                    // snap helper, so a repeat load does not leave the previous
                                    // one in place.
                                    listing.setOnFlingListener(null);
                                    MySnapHelper helper = new MySnapHelper();
                                    helper.attachToRecyclerView(listing);
                                    noDataFound.setVisibility(View.GONE);
                                    listing.setVisibility(View.VISIBLE);

                                } else {
                                    noDataFound.setVisibility(View.VISIBLE);
                                    listing.setVisibility(View.GONE);

                                }
                            } else {
                                noDataFound.setVisibility(View.VISIBLE);
                                listing.setVisibility(View.GONE);

                            }
                            // Shared by both inner branches: once success is true, the loader is
                            // hidden whether or not items arrived.
                            loader.setVisibility(View.GONE);
                        } else {
                            listing.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                        }
                    } else {
                        // HTTP error or empty body also shows a snackbar anchored to scrollView,
                        // on top of the empty message.
                        listing.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<AssetResponse> call, Throwable t) {
                    t.printStackTrace();
                    listing.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    // Network failure gets the same snackbar as an HTTP error.
                    AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                }
            });

        } else {
            // Offline: empty state plus a styled dialog with a single OK action that only
            // dismisses.
            listing.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view1).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            view1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) view1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) view1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            view1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) view1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) view1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) view1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }


    /**
     * Loads the watch list through get_history and shows it in a grid with snapping.
     */
    public void showWatchListing() {
        if (AppUtil.isInternetAvailable(context)) {

            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String params = jsonObject.toString();
            // get_history returns AssetDetailResponse, whose getData is the list itself rather
            // than the nested data.data of the other two calls.
            Call<AssetDetailResponse> call = APIUtils.getAPIService().get_history(params);
            call.enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            // Null or empty list leads to the no-data message; the loader is
                            // hidden after either branch.
                            if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                displaytype = "vertical";
                                listing.setHasFixedSize(true);
                                listing.setLayoutManager(displaytype.toLowerCase().equals("vertical") ? new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)) : new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)));
                                // Unlike showListing, this adapter is kept in the listingAdapter
                                // field.
                                listingAdapter = new ListingAdapter(context, response.body().getData(), displaytype, title, fragmentManager, false);
                                listing.setAdapter(listingAdapter);
                                // Same listener reset as in showListing before attaching the snap
                                // helper.
                                listing.setOnFlingListener(null);
                                MySnapHelper helper = new MySnapHelper();
                                helper.attachToRecyclerView(listing);
                                noDataFound.setVisibility(View.GONE);
                                listing.setVisibility(View.VISIBLE);

                            } else {
                                noDataFound.setVisibility(View.VISIBLE);
                                listing.setVisibility(View.GONE);

                            }
                            // Hidden once here for both inner branches of a successful response.
                            loader.setVisibility(View.GONE);
                        } else {
                            listing.setVisibility(View.GONE);
                            noDataFound.setVisibility(View.VISIBLE);
                            loader.setVisibility(View.GONE);
                        }
                    } else {
                        // HTTP error or empty body: empty state plus a snackbar.
                        listing.setVisibility(View.GONE);
                        noDataFound.setVisibility(View.VISIBLE);
                        loader.setVisibility(View.GONE);
                        AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                    listing.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                    loader.setVisibility(View.GONE);
                    // Network failure reports through the same snackbar.
                    AppUtil.show_Snackbar(context, scrollView, context.getString(R.string.something_went_wrong), false);
                }
            });

        } else {
            // Offline branch mirrors showListing's dialog.
            listing.setVisibility(View.GONE);
            noDataFound.setVisibility(View.VISIBLE);
            loader.setVisibility(View.GONE);
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view1).show();
            if (dialog.getWindow() != null)
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);

            view1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) view1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) view1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            view1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) view1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            view1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) view1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) view1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast to HomeScreen, so attaching this fragment to any other activity throws
        // ClassCastException here.
        HomeScreen activity = (HomeScreen) context;
        try {
            // HomeScreen provides go_back, used by the back click.
            backManageInterface = activity;
        } catch (ClassCastException castException) {
            /** The activity does not implement the listener. */
            throw new ClassCastException((activity.toString() + " must implement Interface"));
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

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is set before sending so that this screen-view hit carries it; it runs
        // on every resume, not just the first.
        mTracker.setScreenName("Screen - Listing");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
