/*
 * Supplies a RecyclerView with rows of catalogue assets, using one of three row layouts (vertical,
 * custom or horizontal) chosen from the displayType string. When the list holds at least eight
 * assets, a "more" tile is added after them. getItemCount and getItemViewType decide the slots,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in titles, artwork,
 * live badges and dates and sets click handlers. Tapping an asset opens a detail or seasons screen
 * through the shared FragmentManager. Tapping the "more" tile opens a ViewMoreFragment carrying
 * this adapter's path, type, title, tab position and classification list. add replaces the backing
 * list and clear empties it.
 */
package com.GarneNor.adapters;

import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.models.genre.GenreData;
import com.GarneNor.data.models.pagecategory.AssetGroupClassification;
import com.GarneNor.fragments.AssetDetailFragment;
import com.GarneNor.fragments.SeasonsFragment;
import com.GarneNor.fragments.ViewMoreFragment;
import com.GarneNor.util.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainListingAdapter extends RecyclerView.Adapter<MainListingAdapter.ViewHolder> {
    /**
     * The constructor keeps the caller's list object itself, so changes made through clear reach
     * the caller too, until add swaps in a new list.
     */
    private ArrayList<AssetDetailsData> data;
    /**
     * Used for every navigation, both from asset rows and from the "more" tile.
     */
    private FragmentManager fragmentManager;
    private Context context;
    /**
     * Set as a side effect of getItemViewType: whether the list has the "more" tile.
     */
    private boolean isMore;
    /**
     * displayType must be non-null because getItemViewType lower-cases it on every call. title,
     * path and type are only forwarded to ViewMoreFragment.
     */
    private String displayType, title, path, type;
    private String listingType;
    /**
     * Forwarded to ViewMoreFragment when the "more" tile is tapped; add overwrites it.
     */
    private int tabPosition;
    /**
     * View type codes. Each MORE code marks the extra tile drawn with the same layout as its base
     * code.
     */
    private static final int TYPE_HORIZONTAL = 0;
    private static final int TYPE_VERTICAL = 1;
    private static final int TYPE_MORE_VERTICAL = 2;
    private static final int TYPE_MORE_HORIZONTAL = 3;
    private static final int TYPE_CUSTOM = 4;
    private static final int TYPE_MORE_CUSTOM = 5;
    /**
     * When non-null, this list goes to ViewMoreFragment tagged "genre". Otherwise
     * assetGroupClassifications is sent tagged "assetgroupclassification", even if it is null.
     */
    private ArrayList<GenreData> classificationData;
    private ArrayList<AssetGroupClassification> assetGroupClassifications;

    /**
     * Stores every argument as given, without checks or copies; nothing is inflated or notified
     * until the RecyclerView asks for rows.
     */
    public MainListingAdapter(Context context,
                              ArrayList<AssetDetailsData> data,
                              String displayType,
                              FragmentManager fragmentManager,
                              String title,
                              String path,
                              String type,
                              String listingType, int tabPosition,
                              ArrayList<GenreData> classificationData,
                              ArrayList<AssetGroupClassification> assetGroupClassifications) {
        this.context = context;
        this.data = data;
        this.displayType = displayType;
        this.fragmentManager = fragmentManager;
        this.title = title;
        this.path = path;
        this.type = type;
        this.listingType = listingType;
        this.tabPosition = tabPosition;
        this.classificationData = classificationData;
        this.assetGroupClassifications = assetGroupClassifications;
    }

    @NonNull
    @Override
    public MainListingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Vertical and more-vertical share row_asset_vertical, custom and more-custom share
        // row_asset_custom, and every other code uses row_asset_horizontal. Each layout id first
        // passes through AppUtil.setLanguage, and whatever id that returns is inflated.
        // attachToRoot is false because RecyclerView attaches the row itself.
        if (viewType == TYPE_VERTICAL || viewType == TYPE_MORE_VERTICAL) {
            view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_vertical), parent, false);
        } else if (viewType == TYPE_CUSTOM || viewType == TYPE_MORE_CUSTOM) {
            view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_custom), parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_horizontal), parent, false);
        }

        return new MainListingAdapter.ViewHolder(view, viewType);
    }

    /**
     * Branches on getItemViewType, which is recomputed for each test. The three "more" branches
     * show only the more tile, while the other branches fill in the asset card. Holders are
     * recycled across positions and types, so the branches set moreContainer, assetContainer and
     * assetLive visibility explicitly to keep state from an earlier row from showing through.
     */
    @Override
    public void onBindViewHolder(@NonNull MainListingAdapter.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_MORE_HORIZONTAL) {
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.assetContainer.setVisibility(View.GONE);

            // The listener reads the adapter's fields when tapped, not at bind time, so a
            // tabPosition set by a later add is what goes into the bundle.
            holder.moreContainer.setOnClickListener(v -> {
                // Any exception while building the arguments or showing the fragment is logged,
                // and the tap then does nothing more.
                try {
                    ViewMoreFragment fragment = ViewMoreFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    bundle.putString("type", type);
                    bundle.putString("title", title);
                    bundle.putString("listingType", listingType);
                    bundle.putInt("tabPosition", tabPosition);
                    // isTab is always true for screens opened from this adapter.
                    bundle.putBoolean("isTab", true);

                    if (classificationData != null) {
                        bundle.putParcelableArrayList("list", classificationData);
                        bundle.putString("listtype", "genre");
                    } else {
                        bundle.putParcelableArrayList("list", assetGroupClassifications);
                        bundle.putString("listtype", "assetgroupclassification");
                    }

                    bundle.putString("displayType", displayType);
                    fragment.setArguments(bundle);
                    // Shown with the "Inner" tag; whether it is added to the back stack depends on
                    // the final false argument, as AppUtil interprets it.
                    AppUtil.setup_Fragment_with_bundle(fragmentManager, fragment, "Inner", "Inner", false);
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            });

            // The more tile never shows the live badge, which a recycled holder could otherwise
            // still display.
            holder.assetLive.setVisibility(View.GONE);

        } else if (getItemViewType(position) == TYPE_MORE_VERTICAL) {
            // Same navigation and bundle as the horizontal more tile; only the inflated layout
            // differs.
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.assetContainer.setVisibility(View.GONE);

            holder.moreContainer.setOnClickListener(v -> {
                try {
                    ViewMoreFragment fragment = ViewMoreFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    bundle.putString("type", type);
                    bundle.putString("title", title);
                    bundle.putString("listingType", listingType);
                    bundle.putInt("tabPosition", tabPosition);
                    bundle.putBoolean("isTab", true);


                    if (classificationData != null) {
                        bundle.putParcelableArrayList("list", classificationData);
                        bundle.putString("listtype", "genre");
                    } else {
                        bundle.putParcelableArrayList("list", assetGroupClassifications);
                        bundle.putString("listtype", "assetgroupclassification");
                    }

                    bundle.putString("displayType", displayType);
                    fragment.setArguments(bundle);
                    AppUtil.setup_Fragment_with_bundle(fragmentManager, fragment, "Inner", "Inner", false);
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            });

            holder.assetLive.setVisibility(View.GONE);

        } else if (getItemViewType(position) == TYPE_MORE_CUSTOM) {
            // Same navigation and bundle as the other more tiles, drawn with the custom layout.
            holder.moreContainer.setVisibility(View.VISIBLE);
            holder.assetContainer.setVisibility(View.GONE);

            holder.moreContainer.setOnClickListener(v -> {
                try {
                    ViewMoreFragment fragment = ViewMoreFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    bundle.putString("type", type);
                    bundle.putString("title", title);
                    bundle.putString("listingType", listingType);
                    bundle.putInt("tabPosition", tabPosition);
                    bundle.putBoolean("isTab", true);


                    if (classificationData != null) {
                        bundle.putParcelableArrayList("list", classificationData);
                        bundle.putString("listtype", "genre");
                    } else {
                        bundle.putParcelableArrayList("list", assetGroupClassifications);
                        bundle.putString("listtype", "assetgroupclassification");
                    }

                    bundle.putString("displayType", displayType);
                    fragment.setArguments(bundle);
                    AppUtil.setup_Fragment_with_bundle(fragmentManager, fragment, "Inner", "Inner", false);
                } catch (Exception e) {
                    Log.e("Exception", "" + e.getMessage());
                }
            });

            holder.assetLive.setVisibility(View.GONE);

        } else if (getItemViewType(position) == TYPE_VERTICAL) {

            try {
                // Runs only when the end date is set, non-empty and not the zeroed placeholder
                // string, and the start date is non-empty.
                if (data.get(position).getAirEndDate() != null) {
                    if (!data.get(position).getAirEndDate().isEmpty() && !data.get(position).getAirEndDate().equals("0000-00-00 00:00:00")) {
                        if (data.get(position).getAirStartDate() != null) {
                            if (!data.get(position).getAirStartDate().isEmpty()) {
                                try {
                                    long timeInMilliseconds = System.currentTimeMillis();
                                    // This pattern expects milliseconds and a literal Z. Because
                                    // the Z is quoted, parsing uses the device's default time
                                    // zone, and a string that does not match only prints a
                                    // ParseException.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                                    Date startDate = dateFormat.parse(data.get(position).getAirStartDate());
                                    Date endDate = dateFormat.parse(data.get(position).getAirEndDate());
                                    Date callDate = new Date();
                                    callDate.setTime(timeInMilliseconds);

                                    if (callDate.after(startDate)) {
                                        callDate.before(endDate);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // A case-insensitive match of contentType against "Live" shows the badge. A null
                // or any other value hides it, so a recycled row never keeps a stale badge.
                if (data.get(position).getContentType() != null) {
                    if (data.get(position).getContentType().equalsIgnoreCase("Live")) {
                        holder.assetLive.setVisibility(View.VISIBLE);
                    } else {
                        holder.assetLive.setVisibility(View.GONE);
                    }
                } else {
                    holder.assetLive.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.e("Exception", "" + e.getMessage());
            }

            // The position is captured at bind time, so the tap uses whatever item sits at that
            // index in data when tapped. Type "asset" opens AssetDetailFragment with that type,
            // "asset_group" opens SeasonsFragment, and any other or null type opens
            // AssetDetailFragment with "asset" forced. Detail screens use the "Inner 9" tag and
            // seasons uses "Inner".
            holder.assetContainer.setOnClickListener(v -> {
                if (data.get(position).getType() != null) {
                    if (data.get(position).getType().equals("asset")) {
                        AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(),
                                data.get(position).getPath(), data.get(position).getType(), "", "Inner 9", "Inner 9", false);
                    } else if (data.get(position).getType().equals("asset_group")) {
                        AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(),
                                data.get(position).getPath(), data.get(position).getType(), "", "Inner", "Inner", false);
                    } else {
                        AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(),
                                data.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", false);
                    }
                } else {
                    AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), data.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", false);
                }
            });

            // The gradient spans the overflow view's own height, not the width and height passed
            // in. With stops at 0.35 and 0.9, a 200 px view stays transparent down to 70 px, fades
            // to black by 180 px and is solid black below that.
            ShapeDrawable.ShaderFactory factory = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    return new LinearGradient(0, 0, 0, holder.assetOverflow.getHeight(),
                            new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK, Color.BLACK},
                            new float[]{0.35f, 0.35f, 0.9f, 0.9f}, Shader.TileMode.REPEAT);
                }
            };

            // The PaintDrawable calls the factory whenever its bounds change, so the gradient
            // follows the overflow view's size after layout.
            PaintDrawable paint = new PaintDrawable();
            paint.setShape(new RectShape());
            paint.setShaderFactory(factory);
            holder.assetOverflow.setBackground(paint);

            // Reset on every bind because this holder may last have shown the more tile.
            holder.moreContainer.setVisibility(View.GONE);
            holder.assetContainer.setVisibility(View.VISIBLE);

            if (data.size() != 0) {
                if (data.get(position).getAirStartDate() != null) {
                    if (!data.get(position).getAirStartDate().equals("")) {
                        try {
                            // Only the leading date-and-time part is read, because
                            // DateFormat.parse(String) ignores trailing text such as milliseconds.
                            // The result is formatted as the year plus the full month name in
                            // Spanish into assetDate, which is then kept hidden.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                            Date date = simpleDateFormat.parse(data.get(position).getAirStartDate());
                            if (date != null) {
                                holder.assetDate.setText(new SimpleDateFormat("yyyy, MMMM", new Locale("ES")).format(date.getTime()));
                                holder.assetDate.setVisibility(View.GONE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The label is written as given; a null label shows as empty text.
                holder.assetTitle.setText(data.get(position).getLabel());

                // Loading through the application context ties the request to the app's lifecycle
                // rather than to this row. A quarter-size thumbnail shows first, both the source
                // and the resized images are disk-cached, and placeholder_vertical covers both
                // loading and failure.
                Glide.with(GarneNor.applicationContext).
                        load(data.get(position).getVerticalFilePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .thumbnail(0.25f)
                        .placeholder(R.drawable.placeholder_vertical)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.drawable.placeholder_vertical)
                        .into(holder.assetImage);
            }
        } else if (getItemViewType(position) == TYPE_CUSTOM) {

            // Custom rows use the vertical artwork without fitCenter, so Glide applies no scaling
            // transform of its own here. The live badge check and routing are the same as for
            // vertical rows.
            if (data.size() != 0) {

                // Same air-date parse as in the vertical branch, with the same guards and the same
                // handling of a ParseException.
                if (data.get(position).getAirEndDate() != null) {
                    if (!data.get(position).getAirEndDate().isEmpty() && !data.get(position).getAirEndDate().equals("0000-00-00 00:00:00")) {
                        if (data.get(position).getAirStartDate() != null) {
                            if (!data.get(position).getAirStartDate().isEmpty()) {
                                try {
                                    long timeInMilliseconds = System.currentTimeMillis();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                                    Date startDate = dateFormat.parse(data.get(position).getAirStartDate());
                                    Date endDate = dateFormat.parse(data.get(position).getAirEndDate());
                                    Date callDate = new Date();
                                    callDate.setTime(timeInMilliseconds);

                                    if (callDate.after(startDate)) {
                                        callDate.before(endDate);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                if (data.get(position).getContentType() != null) {
                    if (data.get(position).getContentType().equalsIgnoreCase("Live")) {
                        holder.assetLive.setVisibility(View.VISIBLE);
                    } else {
                        holder.assetLive.setVisibility(View.GONE);
                    }
                } else {
                    holder.assetLive.setVisibility(View.GONE);
                }

                holder.assetTitle.setText(data.get(position).getLabel());

                Glide.with(GarneNor.applicationContext).
                        load(data.get(position).getVerticalFilePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.25f)
                        .placeholder(R.drawable.placeholder_vertical)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.drawable.placeholder_vertical)
                        .into(holder.assetImage);

                // Same routing as vertical rows, but here the listener is set only when data is
                // non-empty.
                holder.assetContainer.setOnClickListener(v -> {
                    if (data.get(position).getType() != null) {
                        if (data.get(position).getType().equals("asset")) {
                            AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(),
                                    data.get(position).getPath(), data.get(position).getType(), "", "Inner 9", "Inner 9", false);
                        } else if (data.get(position).getType().equals("asset_group")) {
                            AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(),
                                    data.get(position).getPath(), data.get(position).getType(), "", "Inner", "Inner", false);
                        } else {
                            AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(),
                                    data.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", false);
                        }
                    } else {
                        AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), data.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", false);
                    }
                });
            }

            // Set outside the emptiness check, so a custom row always hides its overflow gradient,
            // date and more tile.
            holder.assetOverflow.setVisibility(View.GONE);
            holder.moreContainer.setVisibility(View.GONE);
            holder.assetContainer.setVisibility(View.VISIBLE);
            holder.assetDate.setVisibility(View.GONE);

        } else {
            // Horizontal rows, which are also the fallback for any displayType other than vertical
            // or custom. The badge, routing and gradient match the vertical rows, but the date
            // keeps only the year and the image is the horizontal artwork.
            if (data.size() != 0) {

                if (data.get(position).getAirEndDate() != null) {
                    if (!data.get(position).getAirEndDate().isEmpty() && !data.get(position).getAirEndDate().equals("0000-00-00 00:00:00")) {
                        if (data.get(position).getAirStartDate() != null) {
                            if (!data.get(position).getAirStartDate().isEmpty()) {
                                try {
                                    long timeInMilliseconds = System.currentTimeMillis();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                                    Date startDate = dateFormat.parse(data.get(position).getAirStartDate());
                                    Date endDate = dateFormat.parse(data.get(position).getAirEndDate());
                                    Date callDate = new Date();
                                    callDate.setTime(timeInMilliseconds);

                                    if (callDate.after(startDate)) {
                                        callDate.before(endDate);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                if (data.get(position).getContentType() != null) {
                    if (data.get(position).getContentType().equalsIgnoreCase("Live")) {
                        holder.assetLive.setVisibility(View.VISIBLE);
                    } else {
                        holder.assetLive.setVisibility(View.GONE);
                    }
                } else {
                    holder.assetLive.setVisibility(View.GONE);
                }

                holder.assetContainer.setOnClickListener(v -> {
                    if (data.get(position).getType() != null) {
                        if (data.get(position).getType().equals("asset")) {
                            AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(),
                                    data.get(position).getPath(), data.get(position).getType(), "", "Inner 9", "Inner 9", false);
                        } else if (data.get(position).getType().equals("asset_group")) {
                            AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(),
                                    data.get(position).getPath(), data.get(position).getType(), "", "Inner", "Inner", false);
                        } else {
                            AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(),
                                    data.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", false);
                        }
                    } else {
                        AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(),
                                data.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", false);
                    }
                });

                ShapeDrawable.ShaderFactory factory = new ShapeDrawable.ShaderFactory() {
                    @Override
                    public Shader resize(int width, int height) {
                        return new LinearGradient(0, 0, 0, holder.assetOverflow.getHeight(),
                                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.BLACK, Color.BLACK},
                                new float[]{0.35f, 0.35f, 0.9f, 0.9f}, Shader.TileMode.REPEAT);
                    }
                };

                PaintDrawable paint = new PaintDrawable();
                paint.setShape(new RectShape());
                paint.setShaderFactory(factory);
                holder.assetOverflow.setBackground(paint);

                // Here the visibility reset sits inside the emptiness check, unlike in the
                // vertical branch; with an empty list no row is bound anyway, since getItemCount
                // is 0.
                holder.moreContainer.setVisibility(View.GONE);
                holder.assetContainer.setVisibility(View.VISIBLE);

                if (data.get(position).getAirStartDate() != null) {
                    if (!data.get(position).getAirStartDate().equals("")) {
                        try {
                            // Same lenient parse as the vertical branch, reading only the leading
                            // date and time and ignoring anything after them.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                            Date date = simpleDateFormat.parse(data.get(position).getAirStartDate());
                            if (date != null) {
                                holder.assetDate.setText(new SimpleDateFormat("yyyy", new Locale("ES")).format(date.getTime()));
                                holder.assetDate.setVisibility(View.GONE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The title is set after the date handling, so a date parse failure still leaves
                // the title filled.
                holder.assetTitle.setText(data.get(position).getLabel());

                // fitCenter scales the horizontal artwork to fit inside assetImage without
                // cropping; placeholder_horizontal covers loading and failure.
                Glide.with(GarneNor.applicationContext).
                        load(data.get(position).getHorizontalFilePath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .thumbnail(0.25f)
                        .placeholder(R.drawable.placeholder_horizontal)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.drawable.placeholder_horizontal)
                        .into(holder.assetImage);

            }
        }

        // Runs for every view type. On a more tile the position equals data.size(), so data.get
        // throws IndexOutOfBoundsException and the catch only logs it.
        try{
            Log.e("isPremium","isPremium "+data.get(position).isPremium());
            if(data.get(position).isPremium() == 1){
                holder.assetRent.setVisibility(View.GONE);
            }else{
                holder.assetRent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }

    }

    /**
     * The extra slot for the "more" tile is counted whenever the list holds 8 or more items.
     */
    @Override
    public int getItemCount() {
        // For example, 8 assets give a count of 9 with the more tile at position 8, while 7 assets
        // give 7 rows and no tile.
        if (data.size() >= 8) {
            return data.size() + 1;
        } else {
            return data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 8 or more items an extra "more" tile is shown after the last one
        isMore = data.size() >= 8;

        // displayType is lower-cased with the default locale and compared. Only "vertical" and
        // "custom" are recognised, and anything else is treated as horizontal. The more code is
        // returned only at position data.size(), the extra slot that getItemCount adds.
        if (displayType.toLowerCase().equals("vertical")) {
            if (isMore && position == data.size()) {
                return TYPE_MORE_VERTICAL;
            } else {
                return TYPE_VERTICAL;
            }
        } else if (displayType.toLowerCase().equals("custom")) {
            if (isMore && position == data.size()) {
                return TYPE_MORE_CUSTOM;
            } else {
                return TYPE_CUSTOM;
            }
        } else {
            if (isMore && position == data.size()) {
                return TYPE_MORE_HORIZONTAL;
            } else {
                return TYPE_HORIZONTAL;
            }
        }
    }

    /**
     * The removal range is notified using the count captured before clearing, "more" tile
     * included. Once the list is empty, the count would be 0.
     */
    public void clear() {
        final int size = getItemCount();
        // Because data may still be the list passed to the constructor, clearing it also empties
        // the caller's list.
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Replaces rather than appends. data becomes a new list holding list's elements, so later
     * changes to list do not reach the adapter, and list must be non-null. pos becomes the tab
     * position for later more-tile taps. notifyDataSetChanged then rebinds every row; for example,
     * 10 new assets give a count of 11, including the more tile.
     */
    public void add(ArrayList<AssetDetailsData> list, int pos) {
        tabPosition = pos;
        final int size = data.size();
        data = new ArrayList<>();
        data.addAll(list);
        notifyItemRangeInserted(size, data.size());
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one row. ButterKnife.bind fills the annotated fields by id, so all three
     * row layouts must contain these nine ids or binding fails.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.container)
        CardView container;

        @BindView(R.id.asset_container)
        RelativeLayout assetContainer;

        @BindView(R.id.more_container)
        RelativeLayout moreContainer;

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

        @BindView(R.id.asset_rent)
        TextView assetRent;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
