/*
 * Feeds the navigation drawer list. Row 0 is a header showing either the signed-in user's name,
 * email and picture or a sign-in button, and each later row is a menu entry taken from
 * drawer_items one index lower. Tapping an entry opens a fragment through AppUtil.setup_Fragment
 * or, for sign-out, a confirmation dialog, then asks the host activity, through the
 * DrawerInterface it must implement, to toggle the drawer. Sign-in state is read from Prefs on
 * every header bind; sign-out clears those values, reloads the menu from HomeScreen and rebinds.
 */
package com.GarneNor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.activities.Login;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.common.DrawerItems;
import com.GarneNor.fragments.ContactUsFragment;
import com.GarneNor.fragments.ListingFragment;
import com.GarneNor.fragments.ProfileFragment;
import com.GarneNor.fragments.ShowWebViewFragment;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.DrawerInterface;
import com.GarneNor.util.Prefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.login.LoginManager;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    private static final int TYPE_CLOSE = -1;
    /**
     * getItemViewType returns this for position 0 and TYPE_ITEM for every other position, so these
     * two decide which layout and which view lookups a row gets.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 2;
    /**
     * Not final because sign-out replaces it with a fresh list from the host activity.
     */
    private ArrayList<DrawerItems> drawer_items;
    private final Activity activity;
    private final FragmentManager fragmentManager;
    private final DrawerInterface drawerInterface;

    /**
     * One holder class serves every row type; the constructor looks up only the views of its own
     * type, so fields for the other types stay null and must not be touched when binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView close1;
        private CircularImageView userPicture;
        private TextView userName, userEmail;
        private LinearLayout profile;
        LinearLayout userDetailsContainer;
        Button signIn;
        LinearLayout signInContainer;
        private ImageView close;

        private TextView drawerItem;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case TYPE_CLOSE:
                    close = itemView.findViewById(R.id.close_drawer);
                    break;
                case TYPE_HEADER:
                    close1 = itemView.findViewById(R.id.close_drawer1);
                    userPicture = itemView.findViewById(R.id.user_picture);
                    userName = itemView.findViewById(R.id.user_name);
                    userEmail = itemView.findViewById(R.id.user_email);
                    profile = itemView.findViewById(R.id.profile);
                    userDetailsContainer = itemView.findViewById(R.id.user_details_container);
                    signIn = itemView.findViewById(R.id.sign_in);
                    signInContainer = itemView.findViewById(R.id.sign_in_container);
                    break;
                case TYPE_ITEM:
                    drawerItem = itemView.findViewById(R.id.drawer_item);
                    break;
            }
        }
    }

    public DrawerAdapter(ArrayList<DrawerItems> drawer_items, Activity activity, FragmentManager fragmentManager) {
        this.drawer_items = drawer_items;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // The cast fails with ClassCastException unless the activity implements DrawerInterface;
        // sign-out also casts the same activity to HomeScreen.
        drawerInterface = (DrawerInterface) activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // AppUtil.setLanguage takes each base layout id, and its result is the layout actually
        // inflated, with the activity as the inflater's context.
        switch (viewType) {
            case TYPE_CLOSE:
                return new ViewHolder(LayoutInflater.from(activity).inflate(AppUtil.setLanguage(activity, R.layout.drawer_close), parent, false), viewType);
            case TYPE_HEADER:
                return new ViewHolder(LayoutInflater.from(activity).inflate(AppUtil.setLanguage(activity, R.layout.drawer_header), parent, false), viewType);
            case TYPE_ITEM:
                return new ViewHolder(LayoutInflater.from(activity).inflate(AppUtil.setLanguage(activity, R.layout.drawer_item), parent, false), viewType);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == -1) {
            holder.close.setOnClickListener(v -> drawerInterface.lock_unlock_Drawer());
        } else if (position == 0) {
            // Header row: the close button and every sign-in dependent view are set on each bind,
            // because the same header is rebound after sign-out.
            holder.close1.setOnClickListener(v -> drawerInterface.lock_unlock_Drawer());
            // The user counts as signed in only when the stored login_access equals the logged_in
            // string resource; a missing value reads as empty and falls through to the sign-in
            // branch.
            if (Prefs.getPrefInstance().getValue(activity, "login_access", "").equals(activity.getResources().getString(R.string.logged_in))) {
                holder.signInContainer.setVisibility(View.GONE);
                holder.userDetailsContainer.setVisibility(View.VISIBLE);
                // Shows user_name when the stored full name is empty, otherwise the full name; for
                // example a stored full name of "" with user_name "abc" shows "abc".
                if (Prefs.getPrefInstance().getValue(activity, "user_full_name", "") != null &&
                        Prefs.getPrefInstance().getValue(activity, "user_full_name", "").equals("")) {
                    holder.userName.setText(Prefs.getPrefInstance().getValue(activity, "user_name", ""));
                } else {
                    holder.userName.setText(Prefs.getPrefInstance().getValue(activity, "user_full_name", ""));
                }
                holder.userEmail.setText(Prefs.getPrefInstance().getValue(activity, "email", ""));
                // With no stored image URL the placeholder drawable is shown; otherwise Glide
                // loads the URL and caches it on disk.
                if (Prefs.getPrefInstance().getValue(activity, "profile_image", "").equals("")) {
                    holder.userPicture.setImageResource(R.drawable.square);
                } else {
                    // Keying the cache signature on the stored "time" value makes Glide load the
                    // image again whenever that value changes, while an unchanged value reuses the
                    // cached copy.
                    Glide.with(GarneNor.applicationContext)
                            .load(Prefs.getPrefInstance().getValue(activity, "profile_image", ""))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).signature(new ObjectKey(Prefs.getPrefInstance().getValue(activity, "time", ""))).into(holder.userPicture);
                }
                holder.profile.setOnClickListener(v -> {
                    // Opens ProfileFragment with empty path and title strings and the profile
                    // title, then toggles the drawer.
                    AppUtil.setup_Fragment(fragmentManager, ProfileFragment.newInstance(),
                            "",
                            "",
                            activity.getResources().getString(R.string.profile),
                            "DrawerInner",
                            "DrawerInner",
                            true
                    );
                    drawerInterface.lock_unlock_Drawer();
                });
            } else {
                // Signed-out header: hides the user details, resets the picture and opens Login
                // with access set to "login".
                holder.signInContainer.setVisibility(View.VISIBLE);
                holder.userDetailsContainer.setVisibility(View.GONE);
                holder.userPicture.setImageResource(R.drawable.square);
                holder.signIn.setOnClickListener(v -> activity.startActivity(new Intent(activity, Login.class).putExtra("access", "login")));
            }
        } else {
            // Position 0 is the header, so menu entries are shifted by one
            holder.drawerItem.setText(drawer_items.get(position - 1).getTitle());
            // The listener re-reads drawer_items at tap time, using the position captured when the
            // row was bound.
            holder.drawerItem.setOnClickListener(v -> {
                // getRes is compared against string resource ids, so an entry's action is chosen
                // by the id it was built with; any id not listed falls to the web view case.
                switch (drawer_items.get(position - 1).getRes()) {
                    case R.string.watch_list:
                    case R.string.payment_history:
                    case R.string.favourites:
                        // The three listing entries share ListingFragment and differ only in the
                        // path and title passed along.
                        AppUtil.setup_Fragment(fragmentManager, ListingFragment.newInstance(),
                                drawer_items.get(position - 1).getPath(),
                                drawer_items.get(position - 1).getTitle(),
                                drawer_items.get(position - 1).getTitle(),
                                "DrawerInner",
                                "DrawerInner",
                                true
                        );
                        // Each action toggles the drawer through the host after the fragment is
                        // set up; the header close button makes the same call.
                        drawerInterface.lock_unlock_Drawer();
                        break;
                    case R.string.contact_us:
                        AppUtil.setup_Fragment(fragmentManager, ContactUsFragment.newInstance(),
                                drawer_items.get(position - 1).getPath(),
                                drawer_items.get(position - 1).getTitle(),
                                drawer_items.get(position - 1).getTitle(),
                                "DrawerInner",
                                "DrawerInner",
                                true
                        );
                        drawerInterface.lock_unlock_Drawer();
                        break;
                    case R.string.sign_out:
                        // Inflated with a null parent because the dialog supplies its own window;
                        // the layout comes through AppUtil.setLanguage like the rows.
                        final View view1 = LayoutInflater.from(activity).inflate(AppUtil.setLanguage(activity, R.layout.simple_dialog_text_button), null);
                        final AlertDialog build = new AlertDialog.Builder(activity)
                                .setCancelable(false)
                                .setView(view1)
                                .show();
                        // Making the window background transparent leaves only the rounded
                        // white_corner_bg of the container visible.
                        if (build.getWindow() != null) {
                            build.getWindow().getDecorView().getBackground().setAlpha(0);
                        }
                        view1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                        ((TextView) view1.findViewById(R.id.dialog_text)).setTextColor(activity.getResources().getColor(R.color.btnMod));
                        ((TextView) view1.findViewById(R.id.dialog_text)).setText(activity.getResources().getString(R.string.sign_out_text));
                        view1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.black_small_border_corner_bg);
                        ((Button) view1.findViewById(R.id.dialog_ok)).setTextColor(activity.getResources().getColor(R.color.btnMod));
                        ((Button) view1.findViewById(R.id.dialog_ok)).setText(activity.getResources().getString(R.string.sign_out));
                        view1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                        ((Button) view1.findViewById(R.id.dialog_cancel)).setTextColor(activity.getResources().getColor(R.color.white));
                        ((Button) view1.findViewById(R.id.dialog_cancel)).setText(activity.getResources().getString(R.string.cancel));
                        // Cancel only dismisses; setCancelable(false) means a back press or an
                        // outside tap does not close the dialog.
                        view1.findViewById(R.id.dialog_cancel).setOnClickListener(view -> build.dismiss());
                        view1.findViewById(R.id.dialog_ok).setOnClickListener(view -> {
                            // Facebook logout runs only when the stored login_account matches the
                            // facebook_text string.
                            if (Prefs.getPrefInstance().getValue(activity, "login_account", "").equals(activity.getResources().getString(R.string.facebook_text))) {
                                LoginManager.getInstance().logOut();
                            }
                            build.dismiss();
                            // Removes every stored user and session value, including login_access,
                            // so the next header bind takes the signed-out branch.
                            Prefs.getPrefInstance().remove(activity, "user_id");
                            Prefs.getPrefInstance().remove(activity, "token");
                            Prefs.getPrefInstance().remove(activity, "user_name");
                            Prefs.getPrefInstance().remove(activity, "user_full_name");
                            Prefs.getPrefInstance().remove(activity, "email");
                            Prefs.getPrefInstance().remove(activity, "user_about");
                            Prefs.getPrefInstance().remove(activity, "user_gender");
                            Prefs.getPrefInstance().remove(activity, "phone_number");
                            Prefs.getPrefInstance().remove(activity, "profile_image");
                            Prefs.getPrefInstance().remove(activity, "user_dob");
                            Prefs.getPrefInstance().remove(activity, "login_access");
                            Prefs.getPrefInstance().remove(activity, "login_account");
                            Prefs.getPrefInstance().setValue(activity, "dnt", "");
                            Prefs.getPrefInstance().remove(activity, "dnt");
                            // The activity must be a HomeScreen here. Its fresh menu list replaces
                            // drawer_items before notifyDataSetChanged rebinds the header and
                            // entries, then the drawer is toggled and the host told to refresh its
                            // menu.
                            drawer_items = ((HomeScreen) activity).getHamBurgerMenuList();
                            notifyDataSetChanged();
                            drawerInterface.lock_unlock_Drawer();
                            drawerInterface.updateMenu();
                        });
                        break;
                    default:
                        // Any other entry opens ShowWebViewFragment, passing the entry's path in
                        // both of the first two string slots and its title in the third.
                        AppUtil.setup_Fragment(fragmentManager, ShowWebViewFragment.newInstance(),
                                drawer_items.get(position - 1).getPath(),
                                drawer_items.get(position - 1).getPath(),
                                drawer_items.get(position - 1).getTitle(),
                                "DrawerInner",
                                "DrawerInner",
                                true
                        );
                        drawerInterface.lock_unlock_Drawer();
                        break;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header at position 0, so an empty drawer_items still yields the
        // header alone.
        return drawer_items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    private void contactUs() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "");
        email.putExtra(Intent.EXTRA_TEXT, "");
        email.setType("message/rfc822");
        activity.startActivity(Intent.createChooser(email, ""));
    }
}
