/*
 * Search screen fragment: at open it lists the user's recent searches, and each keyword typed,
 * submitted or sent via the search button replaces them with server results. Every request goes
 * through load(), which cancels the previous call and remembers the new one in lastCall, so only
 * the newest answer can change the screen. Typing is debounced through a main-thread Handler and
 * one shared Runnable; onDestroyView() cancels both the pending search and the in-flight call.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.adapters.ListingAdapter;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.Prefs;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search: the recent searches at open, then the results of the typed keyword, both in a
 * ListingAdapter titled "Search" (whose item click records the recent search).
 */
public class SearchFragment extends Fragment {

    /**
     * Passed to ListingAdapter as its title.
     */
    private static final String SEARCH = "Search";
    /**
     * Milliseconds of typing pause before a search runs.
     */
    private static final long TYPING_DELAY = 500;
    private EditText searchInput;
    private TextView searchTitle;
    private TextView noDataFound;
    private RecyclerView listing;
    private ContentLoadingProgressBar loader;
    private Context context;
    private FragmentManager fragmentManager;
    private BackManageInterface backManageInterface;
    private Tracker mTracker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is stored so removeCallbacks() can match it; a fresh this::search at
     * each call would be a different object and never be removed.
     */
    private final Runnable searchRunnable = this::search;
    /**
     * Only the answer to the latest request is shown.
     */
    private Call<AssetResponse> lastCall;

    public static synchronized SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mTracker = GarneNor.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Search");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        fragmentManager = getParentFragmentManager();
        ImageView back = view.findViewById(R.id.back);
        ImageView search = view.findViewById(R.id.search);
        searchInput = view.findViewById(R.id.search_input);
        searchTitle = view.findViewById(R.id.search_title);
        noDataFound = view.findViewById(R.id.no_data_found);
        listing = view.findViewById(R.id.listing);
        loader = view.findViewById(R.id.loader);
        // The column count comes from an integer resource, so it can differ per screen
        // configuration.
        listing.setLayoutManager(new GridLayoutManager(context, context.getResources().getInteger(R.integer.character_items_horizontal)));
        // Title, list, empty text and loader all start hidden; load() reveals what its answer
        // needs.
        noDataFound.setVisibility(View.GONE);
        listing.setVisibility(View.GONE);
        searchTitle.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);

        back.setOnClickListener(v -> backManageInterface.go_back());
        // A tap cancels any pending debounced search first, so the same keyword is not sent twice.
        search.setOnClickListener(v -> {
            handler.removeCallbacks(searchRunnable);
            search();
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; returning false leaves other actions
            // to their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handler.removeCallbacks(searchRunnable);
                search();
                return true;
            }
            return false;
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing searches once the user pauses.
                handler.removeCallbacks(searchRunnable);
                // Each edit restarts the timer: keys at 0, 200 and 350 ms give one search at 850
                // ms.
                handler.postDelayed(searchRunnable, TYPING_DELAY);
            }
        });
        // Recent searches load at open; no keyword search runs until typing, a tap or the keyboard
        // action.
        getRecentSearches();
    }

    private void getRecentSearches() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            jsonObject.put("deviceTypeId", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // showEmpty false: having no recent searches leaves a blank screen rather than the no-data
        // text.
        load(APIUtils.getAPIService().get_recent_search_listing(jsonObject.toString()), getResources().getString(R.string.home_recent_searches), false);
    }

    /**
     * An empty keyword shows the recent searches again.
     */
    private void search() {
        // Returns quietly when no input field is bound.
        if (searchInput == null) {
            return;
        }
        // The keyword is trimmed, so "  " counts as empty and brings back the recent searches.
        String keyword = searchInput.getText().toString().trim();
        if (keyword.isEmpty()) {
            getRecentSearches();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
            jsonObject.put("deviceTypeId", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // showEmpty true: a keyword search with no results shows the no-data text.
        load(APIUtils.getAPIService().get_search_listing(jsonObject.toString()), getResources().getString(R.string.home_search_results), true);
    }

    /**
     * Shows the answer of call under the given heading; showEmpty decides whether an empty answer
     * shows the no-data text (search) or nothing (recent searches).
     */
    private void load(Call<AssetResponse> call, String heading, boolean showEmpty) {
        // The previous call is cancelled even when the new one cannot start, so its answer can no
        // longer reach the screen.
        if (lastCall != null) {
            lastCall.cancel();
        }
        // Offline: a snackbar shows and nothing is enqueued, so lastCall still names the cancelled
        // call.
        if (!AppUtil.isInternetAvailable(context)) {
            AppUtil.show_Snackbar(context, listing, context.getString(R.string.no_internet_connection), false);
            return;
        }
        // lastCall is set before enqueue so the callbacks below can compare against it.
        lastCall = call;
        loader.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<AssetResponse>() {
            @Override
            public void onResponse(@NonNull Call<AssetResponse> call, @NonNull Response<AssetResponse> response) {
                // A reply to any call other than the latest is dropped, as is one arriving after
                // the view is gone.
                if (call != lastCall || getView() == null) {
                    return;
                }
                loader.setVisibility(View.GONE);
                // The list sits two levels down (data.data); a missing level or an empty list
                // takes the else branch.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                        && response.body().getData() != null && response.body().getData().getData() != null
                        && !response.body().getData().getData().isEmpty()) {
                    // A new adapter is set on every answer, replacing the previous list wholesale.
                    listing.setAdapter(new ListingAdapter(context, response.body().getData().getData(), "vertical", SEARCH, fragmentManager, false));
                    searchTitle.setText(heading);
                    searchTitle.setVisibility(View.VISIBLE);
                    listing.setVisibility(View.VISIBLE);
                    noDataFound.setVisibility(View.GONE);
                } else {
                    listing.setVisibility(View.GONE);
                    searchTitle.setVisibility(View.GONE);
                    // Empty answers hide list and heading; the no-data text appears only for
                    // keyword searches.
                    noDataFound.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<AssetResponse> call, @NonNull Throwable t) {
                // Cancelling a call reports it here as a failure, so cancelled calls are skipped
                // as well as stale ones.
                if (call != lastCall || getView() == null || call.isCanceled()) {
                    return;
                }
                t.printStackTrace();
                loader.setVisibility(View.GONE);
                listing.setVisibility(View.GONE);
                searchTitle.setVisibility(View.GONE);
                noDataFound.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removing the pending search and cancelling the call keeps both from reaching views that
        // are being destroyed.
        handler.removeCallbacks(searchRunnable);
        if (lastCall != null) {
            lastCall.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a HomeScreen; otherwise the cast on this line throws
        // ClassCastException.
        HomeScreen activity = (HomeScreen) context;
        try {
            backManageInterface = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }
}
