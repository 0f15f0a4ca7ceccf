/*
 * Feeds a RecyclerView list of navigation rows in one of two layouts, chosen by isMore at
 * construction. In the more layout each row is one entry of navigationData. Otherwise row 0 is the
 * single navigation entry and each later row is one menu category. getItemCount and
 * onBindViewHolder must agree on this layout. Tapping a row's title passes that row's path, type
 * and label, with a new PrimaryNavigationFragment, to AppUtil.setup_Fragment.
 */
package com.GarneNor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.data.models.common.Orientation;
import com.GarneNor.data.models.navigation.MenuCategory;
import com.GarneNor.data.models.navigation.NavigationInnerData;
import com.GarneNor.fragments.PrimaryNavigationFragment;
import com.GarneNor.util.AppUtil;

import java.util.ArrayList;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {
    ArrayList<NavigationInnerData> navigationData;
    Context context;
    /**
     * Picks the layout for both item count and binding: in more mode navigation and menuCategories
     * are never read, and otherwise navigationData is never read.
     */
    boolean isMore;
    FragmentManager fragmentManager;
    ArrayList<MenuCategory> menuCategories;
    NavigationInnerData navigation;

    public MoreAdapter(Context context, FragmentManager fragmentManager, boolean isMore, ArrayList<NavigationInnerData> navigationData, NavigationInnerData navigation, ArrayList<MenuCategory> menuCategories) {
        this.context = context;
        this.isMore = isMore;
        this.fragmentManager = fragmentManager;
        this.navigationData = navigationData;
        this.navigation = navigation;
        this.menuCategories = menuCategories;
    }

    @Override
    public MoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_more, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isMore) {
            holder.listingTitle.setText(navigationData.get(position).getLabel());
            holder.listingTitle.setOnClickListener(view -> {
                // The click passes the fixed type "primary_navigation" with this row's own path
                // and label, and the lambda keeps the position given at this bind.
                AppUtil.setup_Fragment(fragmentManager, PrimaryNavigationFragment.newInstance(isMore), navigationData.get(position).getPath(), "primary_navigation", navigationData.get(position).getLabel(), "Inner 6", "Inner 6", true);
        });
        } else {
            if (position == 0) {
                holder.listingTitle.setText(navigation.getLabel());
                holder.listingTitle.setOnClickListener(view -> {
                    AppUtil.setup_Fragment(fragmentManager, PrimaryNavigationFragment.newInstance(false), navigation.getPath(), "primary_navigation", navigation.getLabel(), "Inner", "Inner", true);
            });
            } else {
                // Entries after the first map to menu categories, shifted by one
                holder.listingTitle.setText(menuCategories.get(position - 1).getOrientation().get(0).getLabel());
                // Each category row needs a non-empty orientation list, since get(0) gives both
                // the shown label and the label passed on click; the category's own type is passed
                // instead of a fixed one.
                holder.listingTitle.setOnClickListener(view -> {
                    AppUtil.setup_Fragment(fragmentManager, PrimaryNavigationFragment.newInstance(false), menuCategories.get(position - 1).getPath(), menuCategories.get(position - 1).getType(), menuCategories.get(position - 1).getOrientation().get(0).getLabel(), "Inner", "Inner", true);
            });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (isMore) {
            return navigationData.size();
        } else {
            // The extra one is the leading navigation row: three categories give four rows, and
            // position 2 shows category index 1.
            return menuCategories.size() + 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.listing_title)
        TextView listingTitle;
        @BindView(R.id.listing_container)
        LinearLayout listingContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills listingTitle and listingContainer through MoreAdapter$ViewHolder_ViewBinding,
            // so both are set before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
