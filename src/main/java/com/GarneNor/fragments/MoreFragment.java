/*
 * Shows a titled list screen built from the fragment arguments, with a back button and an
 * analytics screen hit each time the screen resumes. newInstance keeps the created fragment in a
 * static field, which getInstance returns. Once the layout is inflated, onViewCreated binds the
 * views, reads the title and an isMore flag, and gives MoreAdapter either a list of navigation
 * entries or a single navigation item with its menu categories. The back icon is routed through
 * the host activity captured in onAttach.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.adapters.MoreAdapter;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.navigation.MenuCategory;
import com.GarneNor.data.models.navigation.NavigationInnerData;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.BottomNavigationInterface;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class MoreFragment extends Fragment {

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
    /**
     * Holds the last fragment made by newInstance. getInstance returns null until newInstance has
     * been called, and each later newInstance replaces it.
     */
    private static MoreFragment instance;
    private String title;
    private Context context;
    private BottomNavigationInterface bottomNavigationInterface;
    private BackManageInterface backManageInterface;
    private Tracker mTracker;
    private FragmentManager fragmentManager;
    private Unbinder unbinder;

    public static synchronized MoreFragment getInstance() {
        return instance;
    }

    public static synchronized MoreFragment newInstance() {
        instance = new MoreFragment();
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracker is fetched here because onResume uses it, and onResume runs after
        // onCreateView.
        mTracker = GarneNor.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends one screen-view hit on every resume, so coming back to this screen counts again.
        mTracker.setScreenName("Screen - More ");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    ArrayList<NavigationInnerData> navigationData;
    NavigationInnerData navigation;
    ArrayList<MenuCategory> menuCategories;
    private boolean isMore;
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the visibility calls below, because the fields stay null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        fragmentManager = getParentFragmentManager();

        // The screen starts with only the list showing. The no-data text and the loader are
        // hidden, and nothing here shows them again.
        noDataFound.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        listing.setVisibility(View.VISIBLE);

        // Without arguments, no layout manager or adapter is set, so the list stays empty.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            pageTitle.setText(title);
            isMore = getArguments().getBoolean("isMore");

            // Only one data shape is read here: isMore true fills navigationData, otherwise
            // navigation and menuCategories are filled. MoreAdapter receives all three along with
            // the flag that says which are filled.
            if (isMore) {
                // The list is null if the "list" key is absent.
                navigationData = getArguments().getParcelableArrayList("list");
            } else {
                navigation = getArguments().getParcelable("data");
                menuCategories = getArguments().getParcelableArrayList("list");
            }

            listing.hasFixedSize();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            listing.setLayoutManager(mLayoutManager);

            MoreAdapter adapter = new MoreAdapter(context, fragmentManager, isMore, navigationData, navigation, menuCategories);
            listing.setAdapter(adapter);
        }
    }

    @OnClick(R.id.back)
    void setBackClick() {
        backManageInterface.go_back();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a HomeScreen. The same activity serves as both the back handler and the
        // bottom-navigation handler.
        HomeScreen activity = (HomeScreen) context;
        try {
            backManageInterface = activity;
            bottomNavigationInterface = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement Interface");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onViewCreated. The Unbinder throws if it is
        // unbound twice for one bind.
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
