/*
 * Supplies a RecyclerView with cells for a list of assets, using one of three row layouts chosen
 * by the displayType string: "vertical", "custom", or anything else for horizontal. When the list
 * holds eight or more items, one extra trailing cell is added that opens a fragment for the whole
 * listing, built from the title, path and type given to the constructor. getItemViewType picks a
 * type from displayType and the position. onCreateViewHolder inflates the layout for that type,
 * and onBindViewHolder fills the cell and wires its clicks. Those clicks open fragments through
 * AppUtil on the supplied FragmentManager.
 */
package com.GarneNor.adapters;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.fragments.AssetDetailFragment;
import com.GarneNor.fragments.ListingFragment;
import com.GarneNor.fragments.SeasonsFragment;
import com.GarneNor.fragments.ViewMoreFragment;
import com.GarneNor.util.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PageListingAdapter extends RecyclerView.Adapter<PageListingAdapter.ViewHolder> {

    Context context;
    /**
     * Kept as the caller's own list, not a copy. Its size sets the item count and decides whether
     * the extra cell exists, so any change to it must be followed by an adapter notification.
     */
    ArrayList<AssetDetailsData> data;
    /**
     * Compared after lower-casing against "vertical" and "custom", with every other value treated
     * as horizontal. A null value would throw in getItemViewType.
     */
    String displayType;
    FragmentManager fragmentManager;
    /**
     * Set as a side effect of getItemViewType: whether the list has the "more" cell.
     */
    private boolean isMore;
    /**
     * Each plain row type has a "more" counterpart. onCreateViewHolder gives both members of a
     * pair the same layout, and onBindViewHolder shows a different part of it for each.
     */
    private static final int TYPE_HORIZONTAL = 0;
    private static final int TYPE_VERTICAL = 1;
    private static final int TYPE_MORE_VERTICAL = 2;
    private static final int TYPE_MORE_HORIZONTAL = 3;

    private static final int TYPE_CUSTOM = 4;
    private static final int TYPE_MORE_CUSTOM = 5;
    /**
     * Used only to fill the arguments of the fragment opened from the trailing cell.
     */
    String title, path, type;

    public PageListingAdapter(Context context, ArrayList<AssetDetailsData> data, String displayType, FragmentManager fragmentManager, String title, String path, String type) {
        this.context = context;
        this.data = data;
        this.displayType = displayType;
        this.fragmentManager = fragmentManager;
        this.title = title;
        this.path = path;
        this.type = type;
    }

    @Override
    public PageListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The "more" types reuse the plain row layout because that layout holds both the asset
        // area and the more area, and bind toggles between them.
        if (viewType == TYPE_VERTICAL || viewType == TYPE_MORE_VERTICAL) {
            view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_vertical), parent, false);
        } else if (viewType == TYPE_CUSTOM || viewType == TYPE_MORE_CUSTOM) {
            view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_custom), parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_horizontal), parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final PageListingAdapter.ViewHolder holder, final int position) {
        // Example: with a horizontal displayType and ten items, getItemCount returns 11 and
        // position 10 gets TYPE_MORE_HORIZONTAL, so only that cell shows the more area.
        if (getItemViewType(position) == TYPE_MORE_HORIZONTAL) {
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.assetContainer.setVisibility(View.GONE);
            // The listing fragment receives an empty item list and blank listing types. Only path,
            // type, title and displayType carry values from this adapter.
            holder.moreContainer.setOnClickListener(v -> {
                ViewMoreFragment viewMoreFragment = ViewMoreFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("path", path);
                bundle.putString("type", type);
                bundle.putString("title", title);
                bundle.putString("listingType", "");
                bundle.putInt("tabPosition", 0);
                bundle.putBoolean("isTab", false);
                bundle.putParcelableArrayList("list", new ArrayList<AssetDetailsData>());
                bundle.putString("listtype", "");
                bundle.putString("displayType", displayType);
                viewMoreFragment.setArguments(bundle);
                AppUtil.setup_Fragment_with_bundle(fragmentManager, viewMoreFragment, "Inner", "Inner", false);
            });
            // The live badge is hidden on the trailing cell, which has no asset behind it.
            holder.assetLive.setVisibility(View.GONE);
        } else if (getItemViewType(position) == TYPE_MORE_CUSTOM) {
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.assetContainer.setVisibility(View.GONE);
            holder.moreContainer.setOnClickListener(v -> {
                ViewMoreFragment viewMoreFragment = ViewMoreFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("path", path);
                bundle.putString("type", type);
                bundle.putString("title", title);
                bundle.putString("listingType", "");
                bundle.putInt("tabPosition", 0);
                bundle.putBoolean("isTab", false);
                bundle.putParcelableArrayList("list", new ArrayList<AssetDetailsData>());
                bundle.putString("listtype", "");
                bundle.putString("displayType", displayType);
                viewMoreFragment.setArguments(bundle);
                AppUtil.setup_Fragment_with_bundle(fragmentManager, viewMoreFragment, "Inner", "Inner", false);
            });
            holder.assetLive.setVisibility(View.GONE);
        } else if (getItemViewType(position) == TYPE_MORE_VERTICAL) {
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.assetContainer.setVisibility(View.GONE);
            holder.moreContainer.setOnClickListener(v -> {
                // Element 0 always exists here because the trailing cell only appears with eight
                // or more items. When the first item has no page category id, a ListingFragment is
                // opened with the title instead of the more fragment.
                if (data.get(0).getPageCategoryId() == null) {
                    AppUtil.setup_Fragment(fragmentManager, ListingFragment.newInstance(), "", title, title, "DrawerInner", "DrawerInner", true);
                } else {
                    ViewMoreFragment viewMoreFragment = ViewMoreFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    bundle.putString("type", type);
                    bundle.putString("title", title);
                    bundle.putString("listingType", "");
                    bundle.putInt("tabPosition", 0);
                    bundle.putBoolean("isTab", false);
                    bundle.putParcelableArrayList("list", new ArrayList<AssetDetailsData>());
                    bundle.putString("listtype", "");
                    bundle.putString("displayType", displayType);
                    viewMoreFragment.setArguments(bundle);
                    AppUtil.setup_Fragment_with_bundle(fragmentManager, viewMoreFragment, "Inner", "Inner", false);
                }
            });
            holder.assetLive.setVisibility(View.GONE);
        } else {
            if (data.get(position).getAirEndDate() != null && !data.get(position).getAirEndDate().isEmpty() && !data.get(position).getAirEndDate().equals("0000-00-00 00:00:00")) {
                if (data.get(position).getAirStartDate() != null && !data.get(position).getAirStartDate().isEmpty()) {
                    try {
                        long currentTime = System.currentTimeMillis();
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        Date startTime = df.parse(data.get(position).getAirStartDate());
                        Date endTime = df.parse(data.get(position).getAirEndDate());
                        Date date = new Date();
                        date.setTime(currentTime);
                        if (date.after(startTime)) {
                            date.before(endTime);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Both branches set the badge's visibility, so a recycled holder never keeps the badge
            // from an earlier item. It shows only for a content type equal to "Live", ignoring
            // case.
            if (data.get(position).getContentType() != null) {
                if (data.get(position).getContentType().equalsIgnoreCase("Live")) {
                    holder.assetLive.setVisibility(View.VISIBLE);
                } else {
                    holder.assetLive.setVisibility(View.GONE);
                }
            } else {
                holder.assetLive.setVisibility(View.GONE);
            }

            // The listener keeps the position it was bound with and reads the list at click time.
            // If items move without a rebind, the click opens whatever item now sits at that
            // index.
            holder.assetContainer.setOnClickListener(v -> {
                // Routing by item type: "asset" opens AssetDetailFragment, and "asset_group" opens
                // SeasonsFragment. Any other value, including null, opens AssetDetailFragment with
                // the type passed as "asset".
                if (this.data.get(position).getType() != null && this.data.get(position).getType().equals("asset")) {
                    AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), this.data.get(position).getPath(), this.data.get(position).getType(), "", "Inner 9", "Inner 9", false);
                } else if (this.data.get(position).getType() != null && this.data.get(position).getType().equals("asset_group")) {
                    AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(), this.data.get(position).getPath(), this.data.get(position).getType(), "", "Inner", "Inner", false);
                } else {
                    AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), this.data.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", false);
                }
            });

            // Gradient overlay on the image; custom rows hide the overlay
            if (getItemViewType(position) == TYPE_VERTICAL) {
                ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
                    @Override
                    public Shader resize(int width, int height) {
                        // The gradient runs top to bottom over the overlay's current height. It
                        // stays transparent up to 35 percent, blends to opaque black by 90
                        // percent, then stays black. Example: at 200 px the overlay is clear down
                        // to y=70 and fully black from y=180.
                        return new LinearGradient(0, 0, 0, holder.assetOverflow.getHeight(),
                                new int[]{
                                        0x00000000,
                                        0x00000000,
                                        0xFF000000,
                                        0xFF000000}, new float[]{
                                0.35f, 0.35f, 0.9f, 0.9f}, Shader.TileMode.REPEAT);
                    }
                };
                // PaintDrawable calls the shader factory whenever its bounds change, so the
                // gradient is rebuilt at the overlay's real size.
                PaintDrawable p = new PaintDrawable();
                p.setShape(new RectShape());
                p.setShaderFactory(sf);
                holder.assetOverflow.setBackground(p);
            } else if (getItemViewType(position) == TYPE_CUSTOM) {
                // RecyclerView reuses a holder only for the same view type, so a custom holder
                // never needs its overlay made visible again.
                holder.assetOverflow.setVisibility(View.GONE);
            } else {
                ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
                    @Override
                    public Shader resize(int width, int height) {
                        return new LinearGradient(0, 0, 0, holder.assetOverflow.getHeight(),
                                new int[]{
                                        0x00000000,
                                        0x00000000,
                                        0xFF000000,
                                        0xFF000000}, new float[]{
                                0.35f, 0.35f, 0.9f, 0.9f}, Shader.TileMode.REPEAT);
                    }
                };
                PaintDrawable p = new PaintDrawable();
                p.setShape(new RectShape());
                p.setShaderFactory(sf);
                holder.assetOverflow.setBackground(p);
            }

            // Plain cells show the asset area and hide the more area, the reverse of what the
            // trailing cell does with the same layout.
            holder.moreContainer.setVisibility(View.GONE);
            holder.assetContainer.setVisibility(View.VISIBLE);
            if (getItemViewType(position) == TYPE_CUSTOM) {
                holder.assetDate.setVisibility(View.GONE);
            } else if (data.get(position).getAirStartDate() != null && !data.get(position).getAirStartDate().equals("")) {
                try {
                    // parse reads only the leading part of the string that fits the pattern, so
                    // trailing milliseconds or a zone marker do not cause a failure. On a
                    // ParseException the stack trace is printed and the date view is left as it
                    // was.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                    Date date = format.parse(data.get(position).getAirStartDate());
                    if (date != null)
                        if (displayType.toLowerCase().equals("vertical")) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy, MMMM", new Locale("ES"));
                            holder.assetDate.setText(simpleDateFormat.format(date.getTime()));
                            holder.assetDate.setVisibility(View.GONE);
                        } else {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", new Locale("ES"));
                            holder.assetDate.setText(simpleDateFormat.format(date.getTime()));
                            holder.assetDate.setVisibility(View.GONE);
                        }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The title is set even when the label is null, which leaves the text view empty.
            holder.assetTitle.setText(data.get(position).getLabel());
            // Vertical and custom rows load the vertical image, and horizontal rows load the
            // horizontal one; only custom rows skip fitCenter. A quarter-size thumbnail is shown
            // first, and the matching placeholder is used while loading and on error. Loading
            // through the application context ties requests to the app rather than to a screen.
            if (getItemViewType(position) == TYPE_VERTICAL) {
                Glide.with(GarneNor.applicationContext)
                        .load(data.get(position).getVerticalFilePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .thumbnail(0.25f)
                        .placeholder(R.drawable.placeholder_vertical)
                        .transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.placeholder_vertical).into(holder.assetImage);
            } else if (getItemViewType(position) == TYPE_CUSTOM) {
                Glide.with(GarneNor.applicationContext)
                        .load(data.get(position).getVerticalFilePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.25f)
                        .placeholder(R.drawable.placeholder_vertical)
                        .transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.placeholder_vertical).into(holder.assetImage);
            } else {
                Glide.with(GarneNor.applicationContext)
                        .load(data.get(position).getHorizontalFilePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .thumbnail(0.25f)
                        .placeholder(R.drawable.placeholder_horizontal)
                        .transition(DrawableTransitionOptions.withCrossFade()).error(R.drawable.placeholder_horizontal).into(holder.assetImage);
            }
        }
        // On the trailing cell the position equals data.size(), so data.get throws here. The catch
        // only logs the message and leaves the cell unchanged.
        try {
            if (data.get(position).isPremium() == 1) {
                holder.assetRent.setVisibility(View.GONE);
            } else {
                holder.assetRent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        // Example: eight items give nine cells and seven items give seven. The threshold must
        // match the one in getItemViewType, otherwise the extra position would render as an asset
        // row with no data behind it.
        if (data.size() >= 8) {
            return data.size() + 1;
        }
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // isMore is recomputed on every call, so it follows the list's current size rather than
        // its size at construction.
        isMore = data.size() >= 8;

        // toLowerCase here uses the default locale, the same as the comparison in
        // onBindViewHolder.
        if (displayType.toLowerCase().equals("vertical")) {
            if (isMore) {
                // The extra cell always sits at index data.size(), one past the last real item.
                if (position == data.size()) {
                    return TYPE_MORE_VERTICAL;
                } else {
                    return TYPE_VERTICAL;
                }
            } else {
                return TYPE_VERTICAL;
            }
        } else if (displayType.toLowerCase().equals("custom")) {
            if (isMore) {
                if (position == data.size()) {
                    return TYPE_MORE_CUSTOM;
                } else {
                    return TYPE_CUSTOM;
                }
            } else {
                return TYPE_CUSTOM;
            }
        } else {
            if (isMore) {
                if (position == data.size()) {
                    return TYPE_MORE_HORIZONTAL;
                } else {
                    return TYPE_HORIZONTAL;
                }
            } else {
                return TYPE_HORIZONTAL;
            }
        }
    }

    /**
     * Caches one row's views. Every id listed below must exist in each row layout this adapter
     * inflates, or binding fails when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.asset_image)
        ImageView assetImage;
        @BindView(R.id.asset_overflow)
        ImageView assetOverflow;
        @BindView(R.id.asset_title)
        TextView assetTitle;
        @BindView(R.id.asset_live)
        TextView assetLive;
        @BindView(R.id.asset_date)
        TextView assetDate;
        @BindView(R.id.asset_container)
        RelativeLayout assetContainer;
        @BindView(R.id.more_container)
        RelativeLayout moreContainer;
        @BindView(R.id.container)
        CardView container;
        @BindView(R.id.asset_rent)
        TextView assetRent;

        ViewHolder(View view, int viewType) {
            super(view);
            // ButterKnife.bind locates the generated binding class for this holder and runs its
            // constructor, which fills every annotated field.
            ButterKnife.bind(this, view);
        }


    }

}
