/*
 * Shows one footer page. It reads a path and a title from its arguments, asks the API for that
 * path's footer data, and renders the returned HTML description in a WebView. It shows the no-data
 * text instead when there is no path, no connection, a failed call or an empty answer. The host
 * must be HomeScreen, which serves as the BackManageInterface the back icon calls. onAttach sets
 * that interface, onCreateView fetches the tracker onResume uses, and onViewCreated binds the
 * views before starting the single request.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.footer.FooterDataResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A footer page from the drawer: arguments path (the footer link id), type and title; the page's
 * HTML description is shown in a WebView.
 */
public class ShowWebViewFragment extends Fragment {

    private WebView webView;
    private TextView noDataFound;
    private ContentLoadingProgressBar loader;
    private Context context;
    private String path;
    private BackManageInterface backManageInterface;
    private Tracker mTracker;

    public static synchronized ShowWebViewFragment newInstance() {
        return new ShowWebViewFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fetched here because onResume, which sends the screen hit, runs after onCreateView.
        mTracker = GarneNor.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_show_web_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Web View");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        ImageView back = view.findViewById(R.id.back);
        TextView pageTitle = view.findViewById(R.id.page_title);
        webView = view.findViewById(R.id.webview);
        noDataFound = view.findViewById(R.id.no_data_found);
        loader = view.findViewById(R.id.loader);
        // Both start hidden; getFooterData decides which of them appears.
        noDataFound.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        // The interface is read at click time; it was set in onAttach, which runs before this.
        back.setOnClickListener(v -> backManageInterface.go_back());
        // Without arguments, path stays null, so getFooterData shows the no-data text, and the
        // title keeps the layout's text.
        if (getArguments() != null) {
            path = getArguments().getString("path");
            pageTitle.setText(getArguments().getString("title"));
        }
        getFooterData();
    }

    private void getFooterData() {
        // A null or empty path shows the no-data text and sends no request; the loader stays
        // hidden.
        if (path == null || path.equals("")) {
            noDataFound.setVisibility(View.VISIBLE);
            return;
        }
        // When offline, the no-data text appears, a snackbar anchored on the WebView says there is
        // no connection, and no request is sent.
        if (!AppUtil.isInternetAvailable(context)) {
            noDataFound.setVisibility(View.VISIBLE);
            AppUtil.show_Snackbar(context, webView, context.getString(R.string.no_internet_connection), false);
            return;
        }
        loader.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceTypeId", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path goes into the request and the JSON object is sent as a string. The callback
        // runs later, possibly after the fragment's view is gone.
        APIUtils.getAPIService().get_footer_data(path, jsonObject.toString()).enqueue(new Callback<FooterDataResponse>() {
            @Override
            public void onResponse(@NonNull Call<FooterDataResponse> call, @NonNull Response<FooterDataResponse> response) {
                // A null view means the view fields belong to a destroyed layout, so the answer is
                // dropped.
                if (getView() == null) {
                    return;
                }
                loader.setVisibility(View.GONE);
                // The page shows only when all of these hold: the call succeeded, the body exists,
                // its success flag is exactly TRUE (null counts as false), and both data and its
                // description are non-null. Any other case hides the WebView and shows the no-data
                // text.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                        && response.body().getData() != null && response.body().getData().getDescription() != null) {
                    webView.loadDataWithBaseURL(null, response.body().getData().getDescription(), "text/html", "UTF-8", null);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.GONE);
                    noDataFound.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FooterDataResponse> call, @NonNull Throwable t) {
                // Logged before the view check, so a failure is printed even when the view is
                // gone.
                t.printStackTrace();
                if (getView() == null) {
                    return;
                }
                loader.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                noDataFound.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast to HomeScreen and kept as the BackManageInterface the back icon calls.
        HomeScreen activity = (HomeScreen) context;
        try {
            backManageInterface = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }
}
