/*
 * Builds the app's main screen from two server calls: the navigation entries fill the bottom menu
 * and the home page, and the footer links are added to the drawer. navigationData is the state the
 * menu taps, the home page and openPendingAsset all share, and each of them waits until it holds
 * at least one entry. Bottom menu taps clear the back stack and push one screen. A back stack
 * listener and setBottomMenuSelection keep the highlighted menu and the menu bar's visibility
 * matched to the screen that is showing. Back presses pass through the drawer, the voucher page
 * check and go_back's two-press exit, and player results for request 1010 go to the screen that is
 * showing.
 */
package com.GarneNor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.GarneNor.R;
import com.GarneNor.adapters.DrawerAdapter;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.common.DrawerItems;
import com.GarneNor.data.models.footer.FooterData;
import com.GarneNor.data.models.footer.FooterLinksResponse;
import com.GarneNor.data.models.navigation.NavigationInnerData;
import com.GarneNor.data.models.navigation.NavigationResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.fragments.AssetDetailFragment;
import com.GarneNor.fragments.LiveTVFragment;
import com.GarneNor.fragments.MoreFragment;
import com.GarneNor.fragments.PrimaryNavigationFragment;
import com.GarneNor.fragments.SeasonsFragment;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.BackManageInterface;
import com.GarneNor.util.BottomNavigationInterface;
import com.GarneNor.util.Const;
import com.GarneNor.util.DrawerInterface;
import com.GarneNor.util.OnBackPressedListener;
import com.GarneNor.util.Prefs;
import com.GarneNor.util.ProgressInterface;
import com.GarneNor.util.TintableImageView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Host of every fragment (all placed in frameContainer), the bottom menu and the drawer.
 * Menu 1 is the first navigation entry (the home page, the root of the back stack, which has no
 * back stack entry of its own); menus 2 and 3 are the second and third entries (Live TV when the
 * entry's primaryNavigationType names it, a MoreFragment of its menu categories when it has any,
 * otherwise a PrimaryNavigationFragment tagged "Inner 1" / "Inner 2", the tags
 * PrimaryNavigationFragment.onHiddenChanged maps to selections 2 and 3); menu 4 is a MoreFragment
 * listing the remaining entries.
 */
public class HomeScreen extends AppCompatActivity implements BackManageInterface, BottomNavigationInterface, DrawerInterface, ProgressInterface {

    @BindView(R.id.frameContainer)
    FrameLayout frameContainer;
    @BindView(R.id.menu_image_1)
    TintableImageView menuImage1;
    @BindView(R.id.menu_text_1)
    TextView menuText1;
    @BindView(R.id.menu_1)
    LinearLayout menu1;
    @BindView(R.id.menu_image_2)
    TintableImageView menuImage2;
    @BindView(R.id.menu_text_2)
    TextView menuText2;
    @BindView(R.id.menu_2)
    LinearLayout menu2;
    @BindView(R.id.menu_image_3)
    TintableImageView menuImage3;
    @BindView(R.id.menu_text_3)
    TextView menuText3;
    @BindView(R.id.menu_3)
    LinearLayout menu3;
    @BindView(R.id.menu_image_4)
    TintableImageView menuImage4;
    @BindView(R.id.menu_text_4)
    TextView menuText4;
    @BindView(R.id.menu_4)
    LinearLayout menu4;
    @BindView(R.id.menu)
    LinearLayout menu;
    @BindView(R.id.main_screen)
    LinearLayout mainScreen;
    @BindView(R.id.loader)
    ContentLoadingProgressBar loader;
    @BindView(R.id.main_container)
    RelativeLayout mainContainer;
    @BindView(R.id.side_menu)
    RecyclerView sideMenu;
    @BindView(R.id.drawerContainer)
    DrawerLayout drawerContainer;

    /**
     * The "type" argument given to each navigation screen opened from a menu.
     */
    private static final String PRIMARY_NAVIGATION = "primary_navigation";
    private FragmentManager fragmentManager;
    /**
     * Stays empty until get_navigation returns at least one entry. Index 0 is the home page,
     * indexes 1 and 2 are menus 2 and 3, and every later entry is listed by menu 4.
     */
    private ArrayList<NavigationInnerData> navigationData = new ArrayList<>();
    /**
     * Filled only by the footer reply and appended to the drawer list. It is cleared before each
     * refill, so a second reply replaces the entries instead of doubling them.
     */
    private final ArrayList<DrawerItems> footerItems = new ArrayList<>();
    /**
     * Registered by a fragment. onBackPressed calls it only while that same fragment is the one in
     * frameContainer.
     */
    private OnBackPressedListener onBackPressedListener;
    /**
     * True only during the two seconds after a back press on the bare home page; a second back in
     * that window finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Holds 1 to 4, the menu last highlighted. openMenu compares a tap against it to skip
     * reopening a screen that is already showing.
     */
    private int selectedMenu = 1;
    private Tracker mTracker;

    /**
     * Wraps the base context with ViewPump, so every view this activity inflates goes through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        mTracker = GarneNor.getDefaultTracker();
        // Must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        // Publishes this activity in the static Const.homeScreen.
        Const.homeScreen = this;
        fragmentManager = getSupportFragmentManager();
        // The loader stays hidden until a request starts. The menu bar stays hidden until setMenus
        // has labels to show.
        loader.setVisibility(View.GONE);
        menu.setVisibility(View.GONE);
        sideMenu.setLayoutManager(new LinearLayoutManager(this));
        // The first drawer is built from the current login state, before any footer links exist;
        // updateMenu rebuilds it once they arrive.
        sideMenu.setAdapter(new DrawerAdapter(getHamBurgerMenuList(), this, fragmentManager));
        // AssetDetailFragment hides the menu when it is created; any other screen on top shows it
        // again, and the bare home page is menu 1.
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (!(fragmentManager.findFragmentById(R.id.frameContainer) instanceof AssetDetailFragment)) {
                menu.setVisibility(View.VISIBLE);
            }
            // For example, backing out of menu 2's only screen leaves zero entries, which is the
            // bare home page, so menu 1 is highlighted again.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                setBottomMenuSelection(1);
            }
        });
        // The two requests run side by side. Their replies can arrive in either order, because the
        // footer reply only rebuilds the drawer.
        getNavigation();
        getFooterLinks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login state may have changed in Login, so the drawer is rebuilt.
        updateMenu();
        // Before navigation arrives this returns without touching the stored asset, and the
        // navigation callback calls it again later.
        openPendingAsset();
        mTracker.setScreenName("Screen - Home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * A missing login_access pref reads as "", which never matches logged_in, so a fresh install
     * counts as signed out.
     */
    private boolean isLoggedIn() {
        return Prefs.getPrefInstance().getValue(this, "login_access", "").equals(getResources().getString(R.string.logged_in));
    }

    /**
     * The login gates of AssetDetailFragment and SeasonsFragment store asset_id/asset_Type before
     * opening Login; once signed in, that screen is opened again. Waits for the home page.
     */
    private void openPendingAsset() {
        String assetId = Prefs.getPrefInstance().getValue(this, "asset_id", "");
        // Returns before removing the prefs, so a pending asset is kept until the home page exists
        // to stack it on.
        if (assetId.equals("") || navigationData.isEmpty()) {
            return;
        }
        String assetType = Prefs.getPrefInstance().getValue(this, "asset_Type", "");
        // Both prefs are removed before the login check, so a return from Login without signing in
        // drops the request instead of retrying it on every resume.
        Prefs.getPrefInstance().remove(this, "asset_id");
        Prefs.getPrefInstance().remove(this, "asset_Type");
        if (!isLoggedIn()) {
            return;
        }
        // The detail or season screen that sent the user to sign in is popped, so the reopened
        // copy takes its place instead of stacking on top of it.
        Fragment current = fragmentManager.findFragmentById(R.id.frameContainer);
        if (current instanceof AssetDetailFragment || current instanceof SeasonsFragment) {
            fragmentManager.popBackStackImmediate();
        }
        // Only the type "Season" opens SeasonsFragment with the type asset_group; any other value,
        // including "", opens AssetDetailFragment.
        if (assetType.equals("Season")) {
            AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(), assetId, "asset_group", "", "Inner", "Inner", true);
        } else {
            AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), assetId, "asset", "", "Inner 9", "Inner 9", true);
        }
    }

    private void getNavigation() {
        // Without a connection only the dialog is shown; the menus stay hidden and no home page is
        // placed.
        if (AppUtil.isInternetAvailable(this)) {
            loader.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("deviceTypeId", "2");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Retrofit delivers enqueue callbacks on the main thread, so the callbacks below touch
            // views directly.
            APIUtils.getAPIService().get_navigation(jsonObject.toString()).enqueue(new Callback<NavigationResponse>() {
                @Override
                public void onResponse(@NonNull Call<NavigationResponse> call, @NonNull Response<NavigationResponse> response) {
                    loader.setVisibility(View.GONE);
                    // All five checks must pass. An empty data list also counts as a failure,
                    // because setMenus and setHomePage both read index 0.
                    if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                            && response.body().getData() != null && !response.body().getData().isEmpty()) {
                        navigationData = response.body().getData();
                        // The order matters: labels first, then the home page as the root, then
                        // any pending asset pushed above that page.
                        setMenus();
                        setHomePage();
                        openPendingAsset();
                    } else {
                        showMessageDialog(getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NavigationResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                    loader.setVisibility(View.GONE);
                    showMessageDialog(getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            showMessageDialog(getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * The footer pages become drawer items whose path is the footer link id; DrawerAdapter opens
     * them in ShowWebViewFragment because their res matches none of its cases.
     */
    private void getFooterLinks() {
        // Without a connection the footer is skipped silently, and the drawer keeps its items
        // without footer pages.
        if (AppUtil.isInternetAvailable(this)) {
            APIUtils.getAPIService().get_footer_links().enqueue(new Callback<FooterLinksResponse>() {
                @Override
                public void onResponse(@NonNull Call<FooterLinksResponse> call, @NonNull Response<FooterLinksResponse> response) {
                    if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())
                            && response.body().getData() != null) {
                        footerItems.clear();
                        for (FooterData footerData : response.body().getData()) {
                            // Entries without a path are skipped. The title falls back to the
                            // label when it is null, and the resource id is 0 because the text is
                            // already given.
                            if (footerData.getPath() != null) {
                                footerItems.add(new DrawerItems(footerData.getTitle() != null ? footerData.getTitle() : footerData.getLabel(), 0, String.valueOf(footerData.getPath())));
                            }
                        }
                        updateMenu();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FooterLinksResponse> call, @NonNull Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    private void setMenus() {
        // For example, with three entries menus 1 to 3 show and menu 4 stays gone; with five
        // entries menu 4 also shows and lists entries four and five.
        menuText1.setText(navigationData.get(0).getLabel());
        menu2.setVisibility(navigationData.size() > 1 ? View.VISIBLE : View.GONE);
        if (navigationData.size() > 1) {
            menuText2.setText(navigationData.get(1).getLabel());
        }
        menu3.setVisibility(navigationData.size() > 2 ? View.VISIBLE : View.GONE);
        if (navigationData.size() > 2) {
            menuText3.setText(navigationData.get(2).getLabel());
        }
        menuText4.setText(getResources().getString(R.string.home_more));
        menu4.setVisibility(navigationData.size() > 3 ? View.VISIBLE : View.GONE);
        menu.setVisibility(View.VISIBLE);
    }

    /**
     * Places the first navigation entry as the root screen without a back stack entry, so back on
     * it reaches go_back's exit branch.
     */
    private void setHomePage() {
        // A recreated activity keeps its restored screens.
        if (fragmentManager.findFragmentById(R.id.frameContainer) != null) {
            return;
        }
        PrimaryNavigationFragment fragment = PrimaryNavigationFragment.newInstance(false);
        Bundle bundle = new Bundle();
        bundle.putString("path", navigationData.get(0).getPath());
        bundle.putString("type", PRIMARY_NAVIGATION);
        bundle.putString("title", navigationData.get(0).getLabel());
        fragment.setArguments(bundle);
        // commitAllowingStateLoss is used because this runs from a network reply that may arrive
        // after the activity state has been saved.
        fragmentManager.beginTransaction().replace(R.id.frameContainer, fragment).commitAllowingStateLoss();
        setBottomMenuSelection(1);
    }

    /**
     * ButterKnife wires these four click handlers when bind runs, and each one only passes its
     * menu number to openMenu.
     */
    @OnClick(R.id.menu_1)
    void onMenu1Clicked() {
        openMenu(1);
    }

    @OnClick(R.id.menu_2)
    void onMenu2Clicked() {
        openMenu(2);
    }

    @OnClick(R.id.menu_3)
    void onMenu3Clicked() {
        openMenu(3);
    }

    @OnClick(R.id.menu_4)
    void onMenu4Clicked() {
        openMenu(4);
    }

    /**
     * Every menu starts from the home page: the back stack is cleared first, and menus 2 to 4
     * put their screen on it, so back returns to the home page.
     */
    private void openMenu(int position) {
        // Taps before navigation arrives are ignored, since every branch below reads
        // navigationData.
        if (navigationData.isEmpty()) {
            return;
        }
        // The repeated tap is skipped only when that menu's own screen is the only one showing.
        // For example, with menu 2 selected and one back stack entry nothing happens; with a
        // detail screen above it (two entries) the tap returns to menu 2's root.
        if (position == selectedMenu && fragmentManager.getBackStackEntryCount() == (position == 1 ? 0 : 1)) {
            return;
        }
        // The pop runs immediately and removes every entry, so the next screen is pushed directly
        // above the home page.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        menu.setVisibility(View.VISIBLE);
        setBottomMenuSelection(position);
        // Menu 1 is the home page itself, so clearing the stack is all it needs.
        if (position == 1) {
            return;
        }
        if (position == 4) {
            MoreFragment fragment = MoreFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.home_more));
            bundle.putBoolean("isMore", true);
            // The sublist is copied into an ArrayList because putParcelableArrayList takes one.
            // For example, size 5 gives indexes 3 and 4; sizes below 4 give an empty list, but
            // then menu 4 is hidden anyway.
            bundle.putParcelableArrayList("list", new ArrayList<>(navigationData.subList(Math.min(3, navigationData.size()), navigationData.size())));
            fragment.setArguments(bundle);
            AppUtil.setup_Fragment_with_bundle(fragmentManager, fragment, "Inner 3", "Inner 3", false);
            return;
        }
        // The position maps to index position - 1; for example, menu 2 gives index 1 and tag
        // "Inner 1".
        NavigationInnerData item = navigationData.get(position - 1);
        String tag = "Inner " + (position - 1);
        // The match ignores case and accepts any type that contains "live". Menu categories are
        // checked only when the type does not match.
        if (item.getPrimaryNavigationType() != null && item.getPrimaryNavigationType().toLowerCase().contains("live")) {
            AppUtil.setup_Fragment(fragmentManager, LiveTVFragment.newInstance(), item.getPath(), PRIMARY_NAVIGATION, item.getLabel(), tag, tag, false);
        } else if (item.getMenuCategory() != null && !item.getMenuCategory().isEmpty()) {
            MoreFragment fragment = MoreFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("title", item.getLabel());
            bundle.putBoolean("isMore", false);
            bundle.putParcelable("data", item);
            bundle.putParcelableArrayList("list", item.getMenuCategory());
            fragment.setArguments(bundle);
            AppUtil.setup_Fragment_with_bundle(fragmentManager, fragment, tag, tag, false);
        } else {
            AppUtil.setup_Fragment(fragmentManager, PrimaryNavigationFragment.newInstance(false), item.getPath(), PRIMARY_NAVIGATION, item.getLabel(), tag, tag, false);
        }
    }

    @Override
    public void setBottomMenuSelection(int position) {
        selectedMenu = position;
        // For example, position 3 selects index 2 in both arrays and colours it with the accent;
        // the other three get silver_chalice.
        TintableImageView[] images = {menuImage1, menuImage2, menuImage3, menuImage4};
        TextView[] texts = {menuText1, menuText2, menuText3, menuText4};
        for (int i = 0; i < images.length; i++) {
            images[i].setSelected(i + 1 == position);
            texts[i].setSelected(i + 1 == position);
            texts[i].setTextColor(getResources().getColor(i + 1 == position ? R.color.colorAccent : R.color.silver_chalice));
        }
    }

    /**
     * Signed in: watch list, favourites, payment history, contact us, the footer pages and sign
     * out. Signed out: contact us and the footer pages. DrawerAdapter adds the header row itself.
     */
    public ArrayList<DrawerItems> getHamBurgerMenuList() {
        // Reads the login state on every call, so each rebuild reflects a sign-in or sign-out made
        // since the last one.
        ArrayList<DrawerItems> drawerItems = new ArrayList<>();
        boolean loggedIn = isLoggedIn();
        if (loggedIn) {
            drawerItems.add(new DrawerItems(getResources().getString(R.string.watch_list), R.string.watch_list, "watch_list"));
            drawerItems.add(new DrawerItems(getResources().getString(R.string.favourites), R.string.favourites, "favourites"));
            drawerItems.add(new DrawerItems(getResources().getString(R.string.payment_history), R.string.payment_history, "payment_history"));
        }
        drawerItems.add(new DrawerItems(getResources().getString(R.string.contact_us), R.string.contact_us, "contact_us"));
        // Footer pages come after contact us, in the order the footer reply listed them.
        drawerItems.addAll(footerItems);
        if (loggedIn) {
            drawerItems.add(new DrawerItems(getResources().getString(R.string.sign_out), R.string.sign_out, "sign_out"));
        }
        return drawerItems;
    }

    /**
     * Toggles the start drawer: closes it when it is open, opens it otherwise.
     */
    @Override
    public void lock_unlock_Drawer() {
        if (drawerContainer.isDrawerOpen(GravityCompat.START)) {
            drawerContainer.closeDrawer(GravityCompat.START);
        } else {
            drawerContainer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void updateMenu() {
        // A new adapter replaces the old one each time instead of changing its list.
        sideMenu.setAdapter(new DrawerAdapter(getHamBurgerMenuList(), this, fragmentManager));
    }

    @Override
    public void go_Home() {
        // Unlike openMenu this pop is asynchronous, so menu 1 is highlighted before the stack is
        // empty; the back stack listener also selects 1 once it is.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        menu.setVisibility(View.VISIBLE);
        setBottomMenuSelection(1);
    }

    /**
     * Pops one screen; on the home page the first back shows the exit snackbar and a second one
     * within two seconds closes the app.
     */
    @Override
    public void go_back() {
        // Any back stack entry is popped first, so the exit branches are reached only on the bare
        // home page.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (doubleBackToExitPressedOnce) {
            finish();
        } else {
            doubleBackToExitPressedOnce = true;
            AppUtil.show_Exit_Snackbar(this, mainContainer, false);
            // Resets the flag 2000 ms later on the main thread. A back press after that starts the
            // two-press cycle again.
            new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    /**
     * An open drawer is closed first; an open voucher page (Const.isWebViewVisible) is closed by
     * the showing fragment's doBack(); otherwise back goes one screen back.
     */
    @Override
    public void onBackPressed() {
        if (drawerContainer.isDrawerOpen(GravityCompat.START)) {
            drawerContainer.closeDrawer(GravityCompat.START);
            return;
        }
        if (Const.isWebViewVisible) {
            // The flag is cleared before the checks, so one back press consumes it even when
            // neither branch below handles it.
            Const.isWebViewVisible = false;
            Fragment current = fragmentManager.findFragmentById(R.id.frameContainer);
            if (current instanceof SeasonsFragment) {
                ((SeasonsFragment) current).doBack();
                return;
            } else if (onBackPressedListener != null && onBackPressedListener == current) {
                onBackPressedListener.doBack();
                return;
            }
        }
        go_back();
    }

    /**
     * Hides the bottom menu bar. Switching menus, going home, or a back stack change to a
     * non-detail screen shows it again.
     */
    public void hideMenu() {
        menu.setVisibility(View.GONE);
    }

    @Override
    public void show_dismiss_ProgressLoader(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        loader.setVisibility(visibility);
    }

    /**
     * The player's result (request 1010) goes to the asset or season screen that started it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or with another request code are ignored, and so is a result that
        // arrives while neither screen type is showing.
        if (requestCode == 1010 && data != null) {
            Fragment current = fragmentManager.findFragmentById(R.id.frameContainer);
            if (current instanceof AssetDetailFragment) {
                ((AssetDetailFragment) current).loadDetails(data);
            } else if (current instanceof SeasonsFragment) {
                ((SeasonsFragment) current).loadDetails(data);
            }
        }
    }

    private void showMessageDialog(String message) {
        // The layout id goes through AppUtil.setLanguage before it is inflated. The dialog cannot
        // be cancelled, so only its single button closes it.
        View dialogView = LayoutInflater.from(this).inflate(AppUtil.setLanguage(this, R.layout.simple_dialog_text_button), null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(dialogView)
                .show();
        if (dialog.getWindow() != null) {
            // Makes the window background transparent, so only the rounded container drawn below
            // is visible.
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }
        dialogView.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
        ((TextView) dialogView.findViewById(R.id.dialog_text)).setTextColor(getResources().getColor(R.color.colorPrimary));
        ((TextView) dialogView.findViewById(R.id.dialog_text)).setText(message);
        // The OK button is hidden, and the cancel button is relabelled "ok" and serves as the only
        // button, which dismisses the dialog.
        dialogView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
        dialogView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setTextColor(getResources().getColor(R.color.black));
        ((Button) dialogView.findViewById(R.id.dialog_cancel)).setText(getResources().getString(R.string.ok));
        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(view -> dialog.dismiss());
    }
}
