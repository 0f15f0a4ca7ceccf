/*
 * Turns a list of page categories into a vertical feed in which each category is shown either as a
 * single-asset banner or as a horizontal listing row. getItemViewType picks the row type from the
 * category's data size and from whether it has genres or asset group classifications.
 * onCreateViewHolder and ViewHolder then inflate and look up only that layout's views. Listing
 * rows with one classification, or none, show up to 8 of their own items through
 * PageListingAdapter. Rows with several classifications get a tab strip whose tabs fetch items
 * into a MainListingAdapter through the eight-argument CallListingAPI. A single-classification row
 * with empty data is filled by the two-argument CallListingAPI, which appends to the shared
 * content list and rebinds that row.
 */
package com.GarneNor.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.models.pagecategory.PageCategoryData;
import com.GarneNor.data.models.pagecategory.PageCategoryResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.fragments.AssetDetailFragment;
import com.GarneNor.fragments.SeasonsFragment;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.MySnapHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the caller's category list by reference, so the items that CallListingAPI appends to a
 * category's data are seen by later binds and by getItemViewType.
 */
public class PageCategoriesAdapter extends RecyclerView.Adapter<PageCategoriesAdapter.ViewHolder> {
    /**
     * View type ids. onCreateViewHolder treats every value except TYPE_LISTING as a banner, and
     * ViewHolder treats every value except TYPE_BANNER as a listing, so only these two values may
     * ever be returned.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_LISTING = -1;
    /**
     * Classification keys. Both CallListingAPI overloads compare them with equals against GENRE,
     * and any other value is handled as an asset group classification.
     */
    private static final String GENRE = "Genre";
    private static final String ASSET_GROUP_CLASSIFICATION = "Asset_Group_Classification";
    /**
     * Fallback type for banner navigation when the first item's type is neither "asset" nor
     * "asset_group".
     */
    private static final String ASSET = "asset";

    /**
     * Used for inflation, resources and dialogs. It is also cast to HomeScreen when a banner is
     * bound, so banner rows need this to be a HomeScreen instance.
     */
    Context context;
    /**
     * Shared with the caller and changed in place by the two-argument CallListingAPI, which adds
     * fetched items to an entry's data list.
     */
    ArrayList<PageCategoryData> content;
    /**
     * Passed to every child adapter and to AppUtil.setup_Fragment for banner navigation.
     */
    FragmentManager fragmentManager;

    /**
     * Stores the three references as given. The list is not copied, so the caller and this adapter
     * see the same entries.
     */
    public PageCategoriesAdapter(Context mContext, ArrayList<PageCategoryData> pageCategories, FragmentManager mFragmentManager) {
        context = mContext;
        content = pageCategories;
        fragmentManager = mFragmentManager;
    }

    /**
     * Decides the row type in a fixed order. More than one data item always gives a listing.
     * Otherwise a non-empty genre list, or failing that a non-empty asset group classification
     * list, gives a banner for exactly one item and a listing for zero items or null data. With
     * neither list present the row is a banner. Example: data of one item with genres [A, B] gives
     * TYPE_BANNER, while empty data with genre [A] gives TYPE_LISTING, so onBindViewHolder can
     * fetch its items.
     */
    @Override
    public int getItemViewType(int position) {
        // Checked first, so a category with two or more items is a listing even when it has no
        // classification at all.
        if (content.get(position).getData() != null && content.get(position).getData().size() > 1) {
            return TYPE_LISTING;
        } else {
            if (content.get(position).getGenre() != null && !content.get(position).getGenre().isEmpty()) {
                // Null or empty data falls through to TYPE_LISTING here, which is what lets a
                // classified row start a fetch instead of being collapsed as an empty banner.
                if (content.get(position).getData() != null && content.get(position).getData().size() == 1) {
                    return TYPE_BANNER;
                }
                return TYPE_LISTING;
            } else {
                if (content.get(position).getAssetGroupClassification() != null && !content.get(position).getAssetGroupClassification().isEmpty()) {
                    if (content.get(position).getData() != null && content.get(position).getData().size() == 1) {
                        return TYPE_BANNER;
                    }
                    return TYPE_LISTING;
                }
                // Reached only with no classifications and at most one item. An empty or null data
                // list still ends here and is collapsed to zero height by onBindViewHolder.
                return TYPE_BANNER;
            }
        }
    }

    @NonNull
    @Override
    public PageCategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_LISTING) {
            // The third argument, false, leaves attaching the inflated row to RecyclerView. The
            // layout id passes through AppUtil.setLanguage in both branches.
            return new ViewHolder(LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_page_categories_listing), parent, false), viewType);
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_banner_asset), parent, false), viewType);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull PageCategoriesAdapter.ViewHolder holder, final int position) {
        // The type is recomputed from the current content rather than read from the holder. A
        // single-classification row that fetched exactly one item reports TYPE_BANNER on its next
        // bind.
        if (getItemViewType(position) == TYPE_BANNER) {
            // Banner rows can have empty or null data (see getItemViewType). For those the item is
            // collapsed to zero height and no margins instead of being shown blank; a banner with
            // data gets the layout's height and bottom margin back.
            if (content.get(position).getData() != null && content.get(position).getData().size() != 0) {
                // A recycled holder may come from a collapsed empty banner, so the margin and
                // WRAP_CONTENT height are set back here on every bind.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.bannerAssetContainer.getLayoutParams();
                params.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.space));
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.bannerAssetContainer.setLayoutParams(params);
                // A banner always shows the first item of the category's data and ignores any
                // others.
                holder.assetTitle.setText(content.get(position).getData().get(0).getLabel());
                if (content.get(position).getData().get(0).getDescription() != null && !content.get(position).getData().get(0).getDescription().isEmpty()) {
                    // The description is parsed as HTML. It is hidden when null or empty, so a
                    // recycled holder does not keep showing a previous banner's text.
                    holder.assetDescription.setText(Html.fromHtml(content.get(position).getData().get(0).getDescription()));
                    holder.assetDescription.setVisibility(View.VISIBLE);
                }else {
                    holder.assetDescription.setVisibility(View.GONE);
                }

                // Glide is given the application context rather than the row's context. The image
                // loads with a quarter-size thumbnail first and the horizontal placeholder while
                // loading. On error it shows the horizontal or vertical drawable depending on
                // AppUtil.checkIsTablet, which needs the context cast to HomeScreen.
                Glide.with(GarneNor.applicationContext).load(content.get(position).getData().get(0).getHorizontalFilePath()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().thumbnail(0.25f).placeholder(R.drawable.placeholder_horizontal).transition(DrawableTransitionOptions.withCrossFade()).error(AppUtil.checkIsTablet((HomeScreen) context) ? R.drawable.horizontal : R.drawable.vertical).into(holder.assetImage);
                // The lambda captures the bind-time position and reads content again when clicked.
                // An "asset" type opens AssetDetailFragment, "asset_group" opens SeasonsFragment,
                // and a null or any other type opens AssetDetailFragment with the ASSET type in
                // its place.
                holder.watchAsset.setOnClickListener(view -> {
                    if (content.get(position).getData().get(0).getType() != null && content.get(position).getData().get(0).getType().equals("asset")) {
                        AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), content.get(position).getData().get(0).getPath(), content.get(position).getData().get(0).getType(), "", "Inner", "Inner", false);
                    } else if (content.get(position).getData().get(0).getType() != null && content.get(position).getData().get(0).getType().equals("asset_group")) {
                        AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(), content.get(position).getData().get(0).getPath(), content.get(position).getData().get(0).getType(), "", "Inner", "Inner", false);
                    } else {
                        AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), content.get(position).getData().get(0).getPath(), ASSET, "", "Inner", "Inner", false);
                    }
                });
            } else {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.bannerAssetContainer.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.bannerAssetContainer.setLayoutParams(params);
                // The zero height is written onto the same params object that getLayoutParams
                // returns, after the margins were cleared.
                holder.bannerAssetContainer.getLayoutParams().height = 0;
            }
        } else {
            // A listing holder can be recycled from any listing row, so the loader and the no-data
            // text are reset before the branch for this row decides what to show. INVISIBLE keeps
            // the loader's space in the layout.
            holder.loader.setVisibility(View.INVISIBLE);
            holder.noDataFound.setVisibility(View.GONE);

            if (position % 2 == 0) {
                holder.listingContainer.setBackgroundColor(context.getResources().getColor(R.color.woodsmoke));
            } else {
                holder.listingContainer.setBackgroundColor(context.getResources().getColor(R.color.woodsmoke));
            }

            // Genre rows are handled first. A category that has both genres and asset group
            // classifications is shown with genre tabs only, which matches the order used in
            // getItemViewType.
            if (content.get(position).getGenre() != null && !content.get(position).getGenre().isEmpty()) {
                // With exactly one genre there are no tabs. The row shows its own items, or
                // fetches them through the two-argument CallListingAPI when its data is empty.
                if (content.get(position).getGenre().size() == 1) {
                    // The list stays empty while a fetch runs, so PageListingAdapter starts with
                    // no items until notifyItemChanged rebinds this row.
                    ArrayList<AssetDetailsData> list = new ArrayList<>();

                    if (content.get(position).getData().isEmpty()) {
                        holder.listing.setVisibility(View.INVISIBLE);
                        holder.loader.setVisibility(View.VISIBLE);
                        // Filters by the single genre. When the reply has items, they are appended
                        // to this category's data and the row is rebound into the else branch
                        // below.
                        CallListingAPI(GENRE, position);
                    } else {
                        holder.listing.setVisibility(View.VISIBLE);
                        holder.loader.setVisibility(View.GONE);

                        // Shows at most the first 8 items. Example: 12 items give indices 0 to 7,
                        // and 5 items are all shown.
                        if (content.get(position).getData().size() > 8) {
                            for (int i = 0; i < 8; i++)
                                list.add(content.get(position).getData().get(i));
                        } else {
                            list.addAll(content.get(position).getData());
                        }

                    }
                    holder.listingTitle.setText(content.get(position).getLabel());
                    // The tab strip is hidden because a single genre needs no choice.
                    holder.listingClassification.setVisibility(View.GONE);

                    // A new horizontal layout manager is set on every bind, replacing the one left
                    // by the row this holder last showed.
                    holder.listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                    // Clears any fling listener left on this recycled RecyclerView by an earlier
                    // bind, before a new MySnapHelper is attached.
                    holder.listing.setOnFlingListener(null);
                    new MySnapHelper().attachToRecyclerView(holder.listing);

                    // Receives the capped list together with the row's display type, label, path
                    // and type.
                    holder.listing.setAdapter(new PageListingAdapter(context, list, content.get(position).getDisplayType(), fragmentManager, content.get(position).getLabel(), content.get(position).getPath(), content.get(position).getType()));
                    // Each bind adds exactly one decoration. Removing the one at index 0 first
                    // keeps the edge offsets from piling up when the holder is rebound.
                    if (holder.listing.getItemDecorationCount() != 0) {
                        holder.listing.removeItemDecorationAt(0);
                    }

                    // Adds start padding to the first child and end padding to the last, using
                    // sdp_5 passed through AppUtil.convertDpToPixel. Example: with 8 items,
                    // position 0 gets the left offset and position 7 the right. A single item gets
                    // both.
                    holder.listing.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            // This position belongs to the child within the horizontal listing and
                            // shadows the outer row position.
                            final int position = parent.getChildAdapterPosition(view);
                            final boolean isLast = position == state.getItemCount() - 1;
                            if (isLast) {
                                outRect.right = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                            }
                            if (position == 0) {
                                outRect.left = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                            }
                        }
                    });
                } else {
                    // Several genres: the tab strip is shown and items arrive only through tab
                    // selection. The adapter therefore starts with an empty list.
                    holder.listingTitle.setText(content.get(position).getLabel());
                    holder.listingClassification.setVisibility(View.VISIBLE);
                    holder.listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                    holder.listing.setOnFlingListener(null);
                    new MySnapHelper().attachToRecyclerView(holder.listing);

                    // Built with the GENRE key and the genre list, and null for the asset group
                    // list. The listener below holds this instance so that it can clear it on each
                    // tab change.
                    final MainListingAdapter adapter = new MainListingAdapter(context, new ArrayList<>(), content.get(position).getDisplayType(), fragmentManager, content.get(position).getLabel(), content.get(position).getPath(), content.get(position).getType(), GENRE, 0, content.get(position).getGenre(), null);

                    holder.listing.setAdapter(adapter);
                    if (holder.listing.getItemDecorationCount() != 0) {
                        holder.listing.removeItemDecorationAt(0);
                    }

                    holder.listing.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            final int position = parent.getChildAdapterPosition(view);
                            final boolean isLast = position == state.getItemCount() - 1;
                            if (isLast) {
                                outRect.right = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                            }
                            if (position == 0) {
                                outRect.left = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                            }
                        }
                    });

                    // A recycled holder drops the listeners and tabs of its earlier row first.
                    holder.listingClassification.clearOnTabSelectedListeners();
                    holder.listingClassification.removeAllTabs();
                    // Registered before any tab exists. When TabLayout selects the first added
                    // tab, the All tab, this listener fires, and that selection starts the row's
                    // first fetch with tab position 0.
                    holder.listingClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {

                            try {
                                // Empties the previous tab's items and redraws at once, so they
                                // are not shown while the next request runs.
                                adapter.clear();
                                adapter.notifyDataSetChanged();

                                holder.noDataFound.setVisibility(View.GONE);
                                // INVISIBLE rather than GONE keeps the listing's height, so the
                                // row does not jump while the loader is visible.
                                holder.listing.setVisibility(View.INVISIBLE);
                                holder.loader.setVisibility(View.VISIBLE);

                                // The tab's view becomes the anchor for any error snackbar. The
                                // listing's adapter is the MainListingAdapter set above, and
                                // position is the row index captured at bind time.
                                CallListingAPI(tab.view, tab.getPosition(), GENRE, position, (MainListingAdapter) holder.listing.getAdapter(), holder.listing, holder.loader, holder.noDataFound);
                            } catch (Exception e) {
                                Log.e("Exception", "" + e.getMessage());
                                holder.loader.setVisibility(View.INVISIBLE);
                                holder.noDataFound.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });

                    // The All tab takes index 0, so genre i sits at tab i + 1, which is why
                    // CallListingAPI reads getGenre().get(tabPosition - 1). Example: genres [A, B]
                    // give tabs All, A, B, and choosing B (tab 2) sends genre index 1.
                    holder.listingClassification.addTab(holder.listingClassification.newTab().setText(new SpannableString(context.getResources().getString(R.string.all_text))));

                    for (int i = 0; i < content.get(position).getGenre().size(); i++) {
                        holder.listingClassification.addTab(holder.listingClassification.newTab().setText(content.get(position).getGenre().get(i).getLabel()));
                    }
                    // Called after every tab is added, because changeTabsFont only restyles tab
                    // views that already exist.
                    changeTabsFont(holder.listingClassification);
                    TabLayout.TabView textView = Objects.requireNonNull(holder.listingClassification.getTabAt(0)).view;

                }
            } else if (content.get(position).getAssetGroupClassification() != null && !content.get(position).getAssetGroupClassification().isEmpty()) {

                // Same flow as the single-genre case. The one fetch filters by the asset group
                // classification's path instead of a parsed genre id.
                if (content.get(position).getAssetGroupClassification().size() == 1) {
                    ArrayList<AssetDetailsData> list = new ArrayList<>();

                    if (content.get(position).getData().isEmpty()) {
                        holder.listing.setVisibility(View.INVISIBLE);
                        holder.loader.setVisibility(View.VISIBLE);
                        // On a reply with items, the data is appended and the row rebound.
                        // Otherwise the loader stays, as the two-argument CallListingAPI
                        // describes.
                        CallListingAPI(ASSET_GROUP_CLASSIFICATION, position);
                    } else {
                        holder.listing.setVisibility(View.VISIBLE);
                        holder.loader.setVisibility(View.GONE);

                        // Same cap of 8 items as the other listing branches.
                        if (content.get(position).getData().size() > 8) {
                            for (int i = 0; i < 8; i++)
                                list.add(content.get(position).getData().get(i));
                        } else {
                            list.addAll(content.get(position).getData());
                        }
                    }

                    holder.listingTitle.setText(content.get(position).getLabel());
                    holder.listingClassification.setVisibility(View.GONE);

                    holder.listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                    holder.listing.setOnFlingListener(null);
                    new MySnapHelper().attachToRecyclerView(holder.listing);

                    // This row's category holds a single asset group classification, so there are
                    // no tabs and no MainListingAdapter.
                    holder.listing.setAdapter(new PageListingAdapter(context, list, content.get(position).getDisplayType(), fragmentManager, content.get(position).getLabel(), content.get(position).getPath(), content.get(position).getType()));
                    if (holder.listing.getItemDecorationCount() != 0) {
                        holder.listing.removeItemDecorationAt(0);
                    }

                    holder.listing.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            final int position = parent.getChildAdapterPosition(view);
                            final boolean isLast = position == state.getItemCount() - 1;
                            if (isLast) {
                                outRect.right = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                            }
                            if (position == 0) {
                                outRect.left = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                            }
                        }
                    });
                } else {
                    // Several asset group classifications: tabs select the filter, and each
                    // selection reloads the shared adapter.
                    holder.listingClassification.setVisibility(View.VISIBLE);
                    holder.listingTitle.setText(content.get(position).getLabel());
                    holder.listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                    holder.listing.setOnFlingListener(null);
                    new MySnapHelper().attachToRecyclerView(holder.listing);

                    // Built with the ASSET_GROUP_CLASSIFICATION key, a null genre list and the
                    // classification list. This is the reverse of the genre tab case.
                    final MainListingAdapter adapter = new MainListingAdapter(context, new ArrayList<>(), content.get(position).getDisplayType(), fragmentManager, content.get(position).getLabel(), content.get(position).getPath(), content.get(position).getType(), ASSET_GROUP_CLASSIFICATION, 0, null, content.get(position).getAssetGroupClassification());
                    holder.listing.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (holder.listing.getItemDecorationCount() != 0) {
                        holder.listing.removeItemDecorationAt(0);
                    }

                    holder.listing.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                            final int position = parent.getChildAdapterPosition(view);
                            final boolean isLast = position == state.getItemCount() - 1;
                            if (isLast) {
                                outRect.right = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                            }
                            if (position == 0) {
                                outRect.left = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                            }
                        }
                    });

                    holder.listingClassification.clearOnTabSelectedListeners();
                    holder.listingClassification.removeAllTabs();
                    holder.listingClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            try {
                                // Unlike the genre branch there is no notify here. The cleared
                                // items stay drawn until CallListingAPI calls
                                // notifyDataSetChanged, but the listing is hidden in the meantime.
                                adapter.clear();
                                holder.noDataFound.setVisibility(View.GONE);
                                holder.listing.setVisibility(View.INVISIBLE);
                                holder.loader.setVisibility(View.VISIBLE);
                                // Tab index 0 requests all items, and index n filters by
                                // classification n - 1.
                                CallListingAPI(tab.view, tab.getPosition(), ASSET_GROUP_CLASSIFICATION, position, (MainListingAdapter) holder.listing.getAdapter(), holder.listing, holder.loader, holder.noDataFound);
                            } catch (Exception e) {
                                // Any exception from clearing or from building the request leaves
                                // the row showing the no-data text instead of the loader.
                                Log.e("Msg ", "Msg" + e.getMessage());
                                holder.loader.setVisibility(View.INVISIBLE);
                                holder.noDataFound.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });

                    // As in the genre case, adding this first tab selects it and fires the
                    // listener registered above.
                    holder.listingClassification.addTab(holder.listingClassification.newTab().setText(new SpannableString(context.getResources().getString(R.string.all_text))));

                    for (int i = 0; i < content.get(position).getAssetGroupClassification().size(); i++) {
                        // Each tab is labelled with its classification name, in list order, after
                        // the All tab.
                        holder.listingClassification.addTab(holder.listingClassification.newTab().setText(content.get(position).getAssetGroupClassification().get(i).getClassificationName()));
                    }

                    changeTabsFont(holder.listingClassification);
                    TabLayout.TabView textView = Objects.requireNonNull(holder.listingClassification.getTabAt(0)).view;

                }
            } else {

                // Reached only with no classifications. getItemViewType made this a listing only
                // for more than one item, so the data here is non-null with at least two entries
                // and no fetch is needed.
                holder.listingTitle.setText(content.get(position).getLabel());
                ArrayList<AssetDetailsData> list = new ArrayList<>();

                // Example: 20 items give the first 8, and 3 items are all shown.
                if (content.get(position).getData().size() > 8) {
                    for (int i = 0; i < 8; i++)
                        list.add(content.get(position).getData().get(i));
                } else {
                    list.addAll(content.get(position).getData());
                }

                holder.listingClassification.setVisibility(View.GONE);
                holder.listing.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                holder.listing.setOnFlingListener(null);
                new MySnapHelper().attachToRecyclerView(holder.listing);

                // Uses the same PageListingAdapter as the single-classification rows, built from
                // the category's own data.
                holder.listing.setAdapter(new PageListingAdapter(context, list, content.get(position).getDisplayType(), fragmentManager, content.get(position).getLabel(), content.get(position).getPath(), content.get(position).getType()));
                if (holder.listing.getItemDecorationCount() != 0) {
                    holder.listing.removeItemDecorationAt(0);
                }

                holder.listing.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        final int position = parent.getChildAdapterPosition(view);
                        final boolean isLast = position == state.getItemCount() - 1;
                        if (isLast) {
                            outRect.right = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                        }
                        if (position == 0) {
                            outRect.left = AppUtil.convertDpToPixel((int) context.getResources().getDimension(R.dimen.sdp_5), context);
                        }
                    }
                });
            }
        }
    }

    /**
     * Walks the TabLayout's first child, taken to be a ViewGroup of tab views, and then each tab
     * view's children. Every AppCompatTextView found gets the Montserrat Medium asset font and all
     * caps turned off, so tabs added after this call keep the default style.
     */
    private void changeTabsFont(TabLayout tabLayout) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof AppCompatTextView) {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Medium.ttf");
                    ((TextView) tabViewChild).setTypeface(typeface);
                    ((TextView) tabViewChild).setAllCaps(false);
                }
            }
        }
    }

    /**
     * One row per category, with no header or footer positions.
     */
    @Override
    public int getItemCount() {
        return content.size();
    }

    /**
     * Only the views of the inflated layout are looked up. The fields for the other layout stay
     * null, so a banner holder must never reach the listing branch of onBindViewHolder, or the
     * other way round.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bannerAssetContainer;
        ImageView assetImage, assetOverflow;
        TextView assetTitle, assetDescription;
        Button watchAsset;
        TextView listingTitle, noDataFound;
        TabLayout listingClassification;
        RecyclerView listing;
        LinearLayout listingContainer;
        ContentLoadingProgressBar loader;

        ViewHolder(View itemView, int viewType) {
            super(itemView);

            // viewType is the value onCreateViewHolder received, which keeps the lookups matched
            // to the inflated layout.
            if (viewType == TYPE_BANNER) {
                bannerAssetContainer = itemView.findViewById(R.id.banner_asset_container);
                assetImage = itemView.findViewById(R.id.asset_image);
                assetOverflow = itemView.findViewById(R.id.asset_overflow);
                assetTitle = itemView.findViewById(R.id.asset_title);
                assetDescription = itemView.findViewById(R.id.asset_description);
                watchAsset = itemView.findViewById(R.id.watch_asset);
            } else {
                listingTitle = itemView.findViewById(R.id.listing_title);
                noDataFound = itemView.findViewById(R.id.no_data_found);
                listingClassification = itemView.findViewById(R.id.listing_classification);
                listing = itemView.findViewById(R.id.listing);
                listingContainer = itemView.findViewById(R.id.listing_container);
                loader = itemView.findViewById(R.id.loader);
            }

        }
    }

    /**
     * Loads one tab's items for a multi-classification row. It posts a JSON body through
     * get_page_category_listing and gives up to 8 items of the first returned category to
     * mainListingAdapter. The row's views are updated for success, an empty result, a
     * server-reported failure, an HTTP error and a network failure. Offline, no request is sent
     * and a dialog is shown instead.
     */
    private void CallListingAPI(View view, int tabPosition, String classificationType, int clickPosition, MainListingAdapter mainListingAdapter, RecyclerView listing, ContentLoadingProgressBar loader, TextView noDataFound) {
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            try {
                // deviceTypeId and langId are sent as fixed strings. path and type come from the
                // category at clickPosition.
                jsonObject.put("deviceTypeId", "2");
                jsonObject.put("path", content.get(clickPosition).getPath());
                jsonObject.put("type", content.get(clickPosition).getType());
                jsonObject.put("langId", "1");

                // Tab 0 is All and sends both filters empty. Tab n sends one filter built from
                // item n - 1. Example: GENRE with tabPosition 3 sends the genre at index 2, its
                // path parsed to an int.
                if (tabPosition != 0) {
                    if (classificationType.equals(GENRE)) {
                        // Both keys are always present, and the unused one is sent as an empty
                        // array.
                        jsonObject.put("assetGroupClassification", new JSONArray());
                        JSONArray arr = new JSONArray();
                        arr.put(Integer.parseInt(content.get(clickPosition).getGenre().get(tabPosition - 1).getPath()));
                        jsonObject.put("genre", arr);
                    } else {
                        JSONArray arr = new JSONArray();
                        // The classification path goes in as getPath returns it, without the
                        // integer parsing used for genres.
                        arr.put(content.get(clickPosition).getAssetGroupClassification().get(tabPosition - 1).getPath());
                        jsonObject.put("assetGroupClassification", arr);
                        jsonObject.put("genre", new JSONArray());
                    }
                } else {
                    jsonObject.put("genre", new JSONArray());
                    jsonObject.put("assetGroupClassification", new JSONArray());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestBody = jsonObject.toString();
            // The request is queued and runs later. Every view change below happens in a callback,
            // and the views are the ones captured when the tab was selected.
            APIUtils.getAPIService().get_page_category_listing(requestBody).enqueue(new Callback<PageCategoryResponse>() {
                @Override
                public void onResponse(Call<PageCategoryResponse> call, Response<PageCategoryResponse> response) {
                    // Items are shown only when the HTTP call succeeds, the body is present, its
                    // success flag is true, and the first returned category has a non-empty data
                    // list.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {


                            if (response.body().getData() != null && response.body().getData().size() != 0) {
                                if (response.body().getData().get(0).getData() != null && response.body().getData().get(0).getData().size() != 0) {

                                    ArrayList<AssetDetailsData> list = new ArrayList<>();

                                    // Caps the reply at 8 items, the same as the other listing
                                    // rows.
                                    if (response.body().getData().get(0).getData().size() > 8) {
                                        for (int i = 0; i < 8; i++)
                                            list.add(response.body().getData().get(0).getData().get(i));
                                    } else {
                                        list.addAll(response.body().getData().get(0).getData());
                                    }

                                    // Hands the capped list and the tab index to the adapter, then
                                    // sets it back on the listing and redraws.
                                    mainListingAdapter.add(list, tabPosition);
                                    listing.setAdapter(mainListingAdapter);
                                    mainListingAdapter.notifyDataSetChanged();

                                    noDataFound.setVisibility(View.GONE);
                                    listing.setVisibility(View.VISIBLE);
                                    loader.setVisibility(View.INVISIBLE);
                                } else {
                                    // Empty results show the no-data text. The notify redraws the
                                    // adapter, which the tab listener cleared.
                                    noDataFound.setVisibility(View.VISIBLE);
                                    listing.setVisibility(View.INVISIBLE);
                                    loader.setVisibility(View.INVISIBLE);
                                    mainListingAdapter.notifyDataSetChanged();
                                }
                            } else {
                                noDataFound.setVisibility(View.VISIBLE);
                                listing.setVisibility(View.INVISIBLE);
                                loader.setVisibility(View.INVISIBLE);
                                mainListingAdapter.notifyDataSetChanged();
                            }
                        } else {
                            noDataFound.setVisibility(View.VISIBLE);
                            // A reply whose success flag is false hides the listing with GONE,
                            // which removes its space, while the empty-result cases above use
                            // INVISIBLE.
                            listing.setVisibility(View.GONE);
                            loader.setVisibility(View.INVISIBLE);
                            mainListingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        noDataFound.setVisibility(View.VISIBLE);
                        listing.setVisibility(View.GONE);
                        loader.setVisibility(View.INVISIBLE);
                        mainListingAdapter.notifyDataSetChanged();
                        // Only the HTTP-error branch and onFailure show a snackbar, anchored on
                        // the selected tab's view.
                        AppUtil.show_Snackbar(context, view, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<PageCategoryResponse> call, Throwable t) {
                    t.printStackTrace();
                    noDataFound.setVisibility(View.VISIBLE);
                    listing.setVisibility(View.INVISIBLE);
                    loader.setVisibility(View.INVISIBLE);
                    AppUtil.show_Snackbar(context, view, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            // No request is sent offline. The row shows no data and a dialog reports the lost
            // connection.
            noDataFound.setVisibility(View.VISIBLE);
            listing.setVisibility(View.INVISIBLE);
            loader.setVisibility(View.INVISIBLE);
            // Inflated with a null parent because the view becomes the dialog's content.
            View view1 = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            // setCancelable(false) means only the cancel button below can close the dialog.
            AlertDialog alertDialog = new AlertDialog.Builder(context).setCancelable(false).setView(view1).show();
            if (alertDialog.getWindow() != null) {
                // Makes the window's own background transparent, so only the rounded
                // white_corner_bg set on the container shows.
                alertDialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }

            view1.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);

            ((TextView) view1.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) view1.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));

            view1.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) view1.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            // The OK button is hidden. The cancel button is relabelled with the ok string and acts
            // as the only way out.
            view1.findViewById(R.id.dialog_ok).setVisibility(View.GONE);

            view1.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) view1.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) view1.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            // Dismisses the dialog and nothing else. Tapping a tab again, or a later rebind,
            // retries the request.
            view1.findViewById(R.id.dialog_cancel).setOnClickListener(v -> alertDialog.dismiss());

        }
    }

    /**
     * Fills the data of a single-classification row whose data came back empty, with the id of its
     * one genre or asset group classification.
     */
    private void CallListingAPI(String classificationType, int clickPosition) {
        // Offline, nothing is sent and nothing changes, so the row keeps the loader that
        // onBindViewHolder showed.
        if (AppUtil.isInternetAvailable(context)) {

            JSONObject jsonObject = new JSONObject();
            try {
                // Same body fields as the tab version. Since the row has a single classification,
                // the filter is always item 0.
                jsonObject.put("deviceTypeId", "2");
                jsonObject.put("path", content.get(clickPosition).getPath());
                jsonObject.put("type", content.get(clickPosition).getType());
                jsonObject.put("langId", "1");

                if (classificationType.equals(GENRE)) {
                    jsonObject.put("assetGroupClassification", new JSONArray());
                    JSONArray arr = new JSONArray();
                    // A genre path is parsed with Integer.parseInt, so a path that is not a number
                    // throws NumberFormatException. That is not a JSONException, so the catch
                    // below does not handle it.
                    arr.put(Integer.parseInt(content.get(clickPosition).getGenre().get(0).getPath()));
                    jsonObject.put("genre", arr);
                } else {
                    JSONArray arr = new JSONArray();
                    // The classification path is sent unparsed, as in the tab version.
                    arr.put(content.get(clickPosition).getAssetGroupClassification().get(0).getPath());
                    jsonObject.put("assetGroupClassification", arr);
                    jsonObject.put("genre", new JSONArray());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String requestBody = jsonObject.toString();
            // Queued asynchronously. clickPosition is the bind-time index and is read again when
            // the reply arrives.
            APIUtils.getAPIService().get_page_category_listing(requestBody).enqueue(new Callback<PageCategoryResponse>() {
                @Override
                public void onResponse(Call<PageCategoryResponse> call, Response<PageCategoryResponse> response) {
                    // Same four checks as the tab version. Any failed check leaves the category's
                    // data untouched.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {

                            if (response.body().getData() != null && response.body().getData().size() != 0) {
                                if (response.body().getData().get(0).getData() != null && response.body().getData().get(0).getData().size() != 0) {
                                    // Appends to the category's own data list, so the rebind
                                    // takes the non-empty branch and shows at most the first 8 of
                                    // these items.
                                    content.get(clickPosition).getData().addAll(response.body().getData().get(0).getData());
                                    // Rebinding rereads the category. If exactly one item arrived,
                                    // getItemViewType now returns TYPE_BANNER and the row is shown
                                    // as a banner of that item.
                                    notifyItemChanged(clickPosition);
                                }
                            }
                        }
                    }
                    // Only a reply with items rebinds the row. On a failure or an empty result its
                    // data is still empty, so a rebind would send the same request again, without
                    // end; the row keeps its loader instead, as it does offline.

                }

                // Logs only. The data stays empty and the row keeps its loader.
                @Override
                public void onFailure(Call<PageCategoryResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } else {
            // With no connection the row keeps its loader until it is bound again (RecyclerView
            // refuses a rebind during this bind, and an immediate one would spin while offline).
        }
    }
}
