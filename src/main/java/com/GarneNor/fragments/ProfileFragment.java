/*
 * Profile screen fragment: on view creation it shows the name, e-mail and picture already stored
 * in Prefs, then asks the server for the profile, writes the answer back to Prefs and redraws from
 * Prefs. Buttons open the edit, change-password and payment-history screens through
 * AppUtil.setup_Fragment on the parent fragment manager. A static field holds the last instance
 * made by newInstance so other screens can reach its public methods, and every callback checks
 * getView() before touching views.
 */
package com.GarneNor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.profile.ProfileResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.Prefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mikhaellopez.circularimageview.CircularImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile (name, e-mail and picture from Prefs, refreshed from the server)
 * with the ways to edit it, change the password and see the payment history. EditProfileFragment
 * calls back into the instance kept here.
 */
public class ProfileFragment extends Fragment {

    /**
     * Replaced by every newInstance() call and never cleared here, so getInstance() returns the
     * latest one created, or null before the first.
     */
    private static ProfileFragment instance;
    private ImageView back;
    private TextView pageTitle;
    private ContentLoadingProgressBar loader;
    private NestedScrollView scrollView;
    private CircularImageView userPicture;
    private TextView userName;
    private TextView userEmail;
    private Context context;
    private FragmentManager fragmentManager;
    private BackManageInterface backManageInterface;
    private Tracker mTracker;

    public static synchronized ProfileFragment getInstance() {
        return instance;
    }

    public static synchronized ProfileFragment newInstance() {
        instance = new ProfileFragment();
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fetched here so it is set before onResume() uses it.
        mTracker = GarneNor.getDefaultTracker();
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.setScreenName("Screen - Profile");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context and fragmentManager are cached for the callbacks and click handlers below.
        context = getContext();
        fragmentManager = getParentFragmentManager();
        back = view.findViewById(R.id.back);
        pageTitle = view.findViewById(R.id.page_title);
        loader = view.findViewById(R.id.loader);
        scrollView = view.findViewById(R.id.scrollView);
        userPicture = view.findViewById(R.id.user_picture);
        userName = view.findViewById(R.id.user_name);
        userEmail = view.findViewById(R.id.user_email);
        Button editProfile = view.findViewById(R.id.profile_edit);
        Button changePassword = view.findViewById(R.id.profile_change_password);
        Button paymentHistory = view.findViewById(R.id.profile_payment_history);
        // The loader starts hidden and is shown only while get_Profile() has a request in flight.
        loader.setVisibility(View.GONE);
        // The heading comes from the "title" argument; without arguments the layout's own text
        // stays.
        if (getArguments() != null) {
            pageTitle.setText(getArguments().getString("title"));
        }
        // go_back() goes to the HomeScreen set in onAttach().
        back.setOnClickListener(v -> backManageInterface.go_back());
        editProfile.setOnClickListener(v -> AppUtil.setup_Fragment(fragmentManager, EditProfileFragment.newInstance(),
                "", "", getResources().getString(R.string.label_edit_profile), "DrawerInner", "DrawerInner", true));
        changePassword.setOnClickListener(v -> AppUtil.setup_Fragment(fragmentManager, ChangePasswordFragment.newInstance(),
                "", "", getResources().getString(R.string.label_change_password), "DrawerInner", "DrawerInner", true));
        // ListingFragment shows the payment history for any title other than the two list titles,
        // and needs a non-null path and type.
        paymentHistory.setOnClickListener(v -> AppUtil.setup_Fragment(fragmentManager, ListingFragment.newInstance(),
                "payment_history", getResources().getString(R.string.payment_history), getResources().getString(R.string.payment_history),
                "DrawerInner", "DrawerInner", true));
        // Showing the stored values first fills the screen at once; get_Profile() then replaces
        // them if the server answers.
        setProfile();
        get_Profile();
    }

    /**
     * Fetches the profile and stores it in Prefs the way EditProfileFragment does, then shows it.
     */
    public void get_Profile() {
        // Without a context or a connection nothing is requested, the loader stays hidden and the
        // stored values remain.
        if (context == null || !AppUtil.isInternetAvailable(context)) {
            return;
        }
        loader.setVisibility(View.VISIBLE);
        // The stored user id is sent, or an empty string when none is stored.
        APIUtils.getAPIService().get_user_profile(Prefs.getPrefInstance().getValue(context, "user_id", "")).enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                // The reply can arrive after the view is destroyed; then the views held here must
                // not be touched.
                if (getView() == null) {
                    return;
                }
                loader.setVisibility(View.GONE);
                // Only a successful HTTP status with success true and a non-empty list counts;
                // anything else leaves Prefs and the screen unchanged, and only the first list
                // entry is used.
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                        && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    String firstName = response.body().getData().get(0).getFirstName();
                    String lastName = response.body().getData().get(0).getLastName();
                    // Both name keys get the same joined value: first name "Ana" and last name
                    // "Lind" store "Ana Lind" in each.
                    Prefs.getPrefInstance().setValue(context, "user_name", firstName + " " + lastName);
                    Prefs.getPrefInstance().setValue(context, "user_full_name", firstName + " " + lastName);
                    Prefs.getPrefInstance().setValue(context, "user_first_name", firstName);
                    Prefs.getPrefInstance().setValue(context, "user_last_name", lastName);
                    Prefs.getPrefInstance().setValue(context, "email", response.body().getData().get(0).getEmailId());
                    Prefs.getPrefInstance().setValue(context, "profile_image", response.body().getData().get(0).getPicture());
                    Prefs.getPrefInstance().setValue(context, "user_dob", response.body().getData().get(0).getDateOfBirth());
                    // A new timestamp changes the Glide signature in setProfile(), so the picture
                    // is fetched again even when its URL is the same.
                    Prefs.getPrefInstance().setValue(context, "time", String.valueOf(System.currentTimeMillis()));
                    setProfile();
                }
            }

            // A failed request only hides the loader; the stored profile stays on screen.
            @Override
            public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                if (getView() != null) {
                    loader.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows name, e-mail and picture from Prefs; the picture's cache key is the stored "time".
     */
    public void setProfile() {
        if (getView() == null) {
            return;
        }
        String fullName = Prefs.getPrefInstance().getValue(context, "user_full_name", "");
        // An empty full name falls back to the "user_name" key.
        userName.setText(fullName.equals("") ? Prefs.getPrefInstance().getValue(context, "user_name", "") : fullName);
        userEmail.setText(Prefs.getPrefInstance().getValue(context, "email", ""));
        // With no stored picture the square drawable is shown and nothing is loaded.
        if (Prefs.getPrefInstance().getValue(context, "profile_image", "").equals("")) {
            userPicture.setImageResource(R.drawable.square);
        } else {
            // Loading through the application context ties the request to the app, not to this
            // fragment's lifecycle.
            Glide.with(GarneNor.applicationContext)
                    .load(Prefs.getPrefInstance().getValue(context, "profile_image", ""))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new ObjectKey(Prefs.getPrefInstance().getValue(context, "time", "")))
                    .into(userPicture);
        }
    }

    /**
     * Ignores null messages and calls made while the view is gone; otherwise shows a snackbar
     * anchored on the scroll view.
     */
    public void show_message(String message) {
        if (getView() != null && message != null) {
            AppUtil.show_Snackbar(context, scrollView, message, false);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a HomeScreen; any other context throws
        // ClassCastException on this line.
        HomeScreen activity = (HomeScreen) context;
        try {
            backManageInterface = activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement Interface");
        }
    }
}
