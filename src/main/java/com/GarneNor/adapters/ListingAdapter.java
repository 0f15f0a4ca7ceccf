/*
 * Binds asset records into RecyclerView cards and handles taps on them. getItemViewType maps
 * displayType to one of three row layouts. onBindViewHolder fills each card's artwork, label, live
 * badge and bottom gradient. A card tap opens AssetDetailFragment or SeasonsFragment through
 * AppUtil.setup_Fragment. For the seasons title, a tap instead moves the static selectedPosition
 * highlight and asks SeasonsFragment to load that season. On favourites and watch-list titles, a
 * delete icon asks for confirmation in a dialog, then posts a removal request. Its callback drops
 * the item and either refreshes the list or tells ListingFragment to show its empty state.
 */
package com.GarneNor.adapters;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailResponse;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.models.user.AddRemoveFavouriteResponse;
import com.GarneNor.data.models.user.AddSearchResponse;
import com.GarneNor.data.remote.APIUtils;
import com.GarneNor.fragments.AssetDetailFragment;
import com.GarneNor.fragments.ListingFragment;
import com.GarneNor.fragments.SeasonsFragment;
import com.GarneNor.util.AppUtil;
import com.GarneNor.util.Prefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter for a list of asset rows; which list backs it depends on the title. With the
 * suggested-videos title, the rows come from suggestedVideos. With any other title, they come
 * from data. Each constructor fills only one of the two lists, so the title must match the
 * constructor that was used, or getItemCount and onBindViewHolder will dereference a null list.
 */
public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType from displayType. Code 0 selects the horizontal
     * row layout, and 1 and 2 select vertical ones. TYPE_CUSTOM also hides the overflow gradient
     * and the date, and loads the vertical artwork.
     */
    private static final int TYPE_HORIZONTAL = 0;
    private static final int TYPE_VERTICAL = 1;
    private static final int TYPE_CUSTOM = 2;
    /**
     * Rows for every title except suggested videos. add replaces or extends it, addAll extends it,
     * clear empties it, and the remove calls shrink it once the server confirms.
     */
    ArrayList<AssetDetailsData> data;
    Context context;
    /**
     * Compared, after lowercasing, with "vertical" and "custom". Any other value, including an
     * empty string, gives the horizontal type. It must not be null, because getItemViewType calls
     * toLowerCase on it.
     */
    String displayType;
    /**
     * Drives behaviour throughout the adapter. It is compared with the seasons, suggested-videos,
     * favourites and watch-list string resources and with the literal "Search". It must be
     * non-null, since every check calls equals on it.
     */
    String title;
    FragmentManager fragmentManager;
    private boolean isGenre;
    /**
     * Static, so every ListingAdapter instance shares it. It is the index of the highlighted
     * season row. A seasons-title constructor resets it to 0, and a tap on a seasons row sets it.
     */
    private static int selectedPosition = 0;
    ArrayList<AssetDetailsData> suggestedVideos;

    /**
     * Used for every list except suggested videos. The given list object itself becomes data, so
     * removals and addAll also change the caller's list, until add with first true swaps in a new
     * list.
     */
    public ListingAdapter(Context context, ArrayList<AssetDetailsData> data, String displayType, String title, FragmentManager fragmentManager, boolean isGenre) {
        this.context = context;
        this.isGenre = isGenre;
        this.fragmentManager = fragmentManager;
        this.data = data;
        this.displayType = displayType;
        this.title = title;
        // For a seasons list, the highlight starts on the first row each time such an adapter is
        // built. This also moves the highlight for any other seasons adapter still on screen,
        // because the field is static.
        if (title.equals(context.getResources().getString(R.string.seasons))) {
        selectedPosition = 0;
    }
    }

    /**
     * Suggested-videos constructor. It fills suggestedVideos only, so data stays null and isGenre
     * stays false. Use it only with the suggested-videos title.
     */
    public ListingAdapter(ArrayList<AssetDetailsData> suggestedVideos, Context context, String displayType, String title, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.suggestedVideos = suggestedVideos;
        this.displayType = displayType;
        this.title = title;
    }

    /**
     * Chooses the layout from viewType and title. Vertical rows use row_asset_vertical for
     * suggested videos and row_asset_vertical1 otherwise. Custom rows also use
     * row_asset_vertical1, and every other type uses row_asset_horizontal1. Each layout id passes
     * through AppUtil.setLanguage before inflating. Each layout must hold every view the holder
     * binds.
     */
    @Override
    public ListingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VERTICAL) {
            if (title.equals(context.getResources().getString(R.string.suggested_videos))) {
                return new ViewHolder(LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_vertical), parent, false), viewType);
            } else {
                return new ViewHolder(LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_vertical1), parent, false), viewType);
            }
        } else if (viewType == TYPE_CUSTOM) {
            return new ViewHolder(LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_vertical1), parent, false), viewType);
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.row_asset_horizontal1), parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The suggested-videos branch reads suggestedVideos. The else branch reads data. The two
        // lists are never mixed.
        if (title.equals(context.getResources().getString(R.string.suggested_videos))) {
            // The listener reads suggestedVideos at the position captured at bind time, when the
            // tap happens. Type "asset" opens AssetDetailFragment and "asset_group" opens
            // SeasonsFragment. A null or other type also opens AssetDetailFragment, but passes
            // "asset" as the type.
            holder.container.setOnClickListener(view -> {
                if (suggestedVideos.get(position).getType() != null && suggestedVideos.get(position).getType().equals("asset")) {
                    AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), suggestedVideos.get(position).getPath(), suggestedVideos.get(position).getType(), "", "Inner 9", "Inner 9", true);
                } else if (suggestedVideos.get(position).getType() != null && suggestedVideos.get(position).getType().equals("asset_group")) {
                    AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(), suggestedVideos.get(position).getPath(), suggestedVideos.get(position).getType(), "", "Inner", "Inner", true);
                } else {
                    AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), suggestedVideos.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", true);
                }
            });
            // Suggested videos never offer a delete action.
            holder.assetDelete.setVisibility(View.GONE);
            // Builds the gradient from top to bottom over the overflow view's own height. It is
            // transparent down to 35% of the height, fades to opaque black by 90%, and stays black
            // below that. For a 200px view, pixels 0–70 are clear, 70–180 blend, and 180–200 are
            // solid black.
            ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    return new LinearGradient(0, 0, 0, holder.assetOverflow.getHeight(), new int[]{0x00000000, 0x00000000, 0xff000000, 0xff000000}, new float[]{0.35f, 0.35f, 0.9f, 0.9f}, Shader.TileMode.REPEAT);
                }
            };
            // A PaintDrawable with a rectangle shape calls the factory's resize with its bounds.
            // The gradient is therefore created once the drawable has a size.
            PaintDrawable paintDrawable = new PaintDrawable();
            paintDrawable.setShape(new RectShape());
            paintDrawable.setShaderFactory(shaderFactory);
            holder.assetOverflow.setBackground(paintDrawable);
            holder.assetContainer.setVisibility(View.VISIBLE);
            // The start date is parsed in the English locale as date and time to the second, with
            // no zone. It is then formatted as the year and the full Spanish month, for example
            // "2021-03-05T10:00:00" becomes "2021, marzo". DateFormat.parse(String) needs only a
            // leading match, so trailing milliseconds or a "Z" are ignored. Text that cannot be
            // parsed is only logged.
            if (suggestedVideos.get(position).getAirStartDate() != null && !suggestedVideos.get(position).getAirStartDate().equals("")) {
                try {
                    Date strDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(suggestedVideos.get(position).getAirStartDate());
                    if (strDate != null) {
                        holder.assetDate.setText(new SimpleDateFormat("yyyy, MMMM", new Locale("ES")).format(strDate.getTime()));
                        holder.assetDate.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            holder.assetTitle.setText(suggestedVideos.get(position).getLabel());
            // The vertical type loads the vertical artwork and placeholder. Every other type,
            // including custom, loads the horizontal ones.
            String imagePath;
            int placeholder;
            if (getItemViewType(position) == TYPE_VERTICAL) {
                imagePath = suggestedVideos.get(position).getVerticalFilePath();
                placeholder = R.drawable.placeholder_vertical;
            } else {
                imagePath = suggestedVideos.get(position).getHorizontalFilePath();
                placeholder = R.drawable.placeholder_horizontal;
            }
            // Loads through the application context and keeps both the source and the resized
            // image in the disk cache. A quarter-size thumbnail shows first, and the image
            // cross-fades from the placeholder. Glide replaces any earlier request on the same
            // ImageView, so a recycled card does not keep the previous image.
            Glide.with(GarneNor.applicationContext).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().thumbnail(0.25f).placeholder(placeholder).transition(DrawableTransitionOptions.withCrossFade()).into(holder.assetImage);
            if (suggestedVideos.get(position).getAirEndDate() != null && !suggestedVideos.get(position).getAirEndDate().isEmpty() && !suggestedVideos.get(position).getAirEndDate().equals("0000-00-00 00:00:00") && suggestedVideos.get(position).getAirStartDate() != null && !suggestedVideos.get(position).getAirStartDate().isEmpty()) {
                try {
                    long millis = System.currentTimeMillis();
                    SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    Date t1 = dateFormatGmt.parse(suggestedVideos.get(position).getAirStartDate());
                    Date t2 = dateFormatGmt.parse(suggestedVideos.get(position).getAirEndDate());
                    Date nowDate = new Date();
                    nowDate.setTime(millis);
                    if (nowDate.after(t1) && nowDate.before(t2)) {
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The badge is shown only when contentType equals "Live", ignoring case. Any other
            // value, including null, hides it, which also resets a recycled card.
            if (suggestedVideos.get(position).getContentType() != null && suggestedVideos.get(position).getContentType().equalsIgnoreCase("Live")) {
                holder.assetLive.setVisibility(View.VISIBLE);
            } else {
                holder.assetLive.setVisibility(View.GONE);
            }
            if (suggestedVideos.get(position).isPremium() == 1) {
                holder.assetRent.setVisibility(View.GONE);
            } else {
                holder.assetRent.setVisibility(View.GONE);
            }
        } else {
            // Resource dimensions come back in pixels and are cast down to int. They pad the sides
            // and bottom of the card for search, favourites and watch-list titles.
            int padding = (int) context.getResources().getDimension(R.dimen._2sdp);
            int bpadding = (int) context.getResources().getDimension(R.dimen._5sdp);
            if (data.get(position).getContentType() != null && data.get(position).getContentType().equalsIgnoreCase("Live")) {
                holder.assetLive.setVisibility(View.VISIBLE);
            } else {
                holder.assetLive.setVisibility(View.GONE);
            }
            // "Search" is compared as a literal string, not as a string resource like the other
            // titles.
            if (title.equals("Search")) {
                holder.parentView.setPadding(padding, 0, padding, bpadding);
            }
            // Favourites and both watch-list string resources make the card removable. The delete
            // tap builds a confirmation dialog from the shared simple_dialog_text_button layout.
            if (title.equals(context.getResources().getString(R.string.favourites)) || title.equals(context.getResources().getString(R.string.watch_list)) || title.equals(context.getResources().getString(R.string.watchlist_label))) {
                holder.assetDelete.setVisibility(View.VISIBLE);
                holder.parentView.setPadding(padding, 0, padding, bpadding);
                holder.assetDelete.setOnClickListener(view -> {
                    View bottomSheetDialog = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
                    // Not cancelable, so back presses and outside touches are ignored. The dialog
                    // closes only through its two buttons.
                    AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(bottomSheetDialog).show();
                    if (dialog.getWindow() != null) {
                        // Makes the dialog window's own background transparent, so only the
                        // layout's rounded white container shows.
                        dialog.getWindow().getDecorView().getBackground().setAlpha(0);
                    }
                    bottomSheetDialog.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
                    ((TextView) bottomSheetDialog.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    // Uses the same title test as the confirm handler, so the message and the
                    // endpoint always agree.
                    if (title.equals(context.getResources().getString(R.string.watch_list)) || title.equals(context.getResources().getString(R.string.watchlist_label))) {
                        ((TextView) bottomSheetDialog.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.remove_from_watch));
                    } else {
                        ((TextView) bottomSheetDialog.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.remove_from_fav));
                    }
                    bottomSheetDialog.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_corner_bg);
                    ((Button) bottomSheetDialog.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.black));
                    ((Button) bottomSheetDialog.findViewById(R.id.dialog_ok)).setText(context.getResources().getString(R.string.yes));
                    bottomSheetDialog.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_corner_bg);
                    ((Button) bottomSheetDialog.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
                    ((Button) bottomSheetDialog.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.no));
                    // Dismisses first, then calls the watch-list or favourites removal chosen by
                    // the title.
                    bottomSheetDialog.findViewById(R.id.dialog_ok).setOnClickListener(view1 -> {
                        dialog.dismiss();
                        if (title.equals(context.getResources().getString(R.string.watch_list)) || title.equals(context.getResources().getString(R.string.watchlist_label))) {
                            // position is the one captured at bind time; the removal drops the
                            // item read from it now, whatever index that item has by the answer.
                            removeFromWatchlist(data.get(position).getPath(), holder, position);
                        } else {
                            removeFromFavorites(data.get(position).getPath(), holder, position);
                        }
                    });
                    // Cancel only closes the dialog; nothing is sent.
                    bottomSheetDialog.findViewById(R.id.dialog_cancel).setOnClickListener(view12 -> dialog.dismiss());
                });
            } else {
                holder.assetDelete.setVisibility(View.GONE);
            }
            // A Search title first records the tapped path as a recent search, without waiting for
            // the result. A seasons title does not navigate. It moves the static highlight,
            // redraws all rows and asks the SeasonsFragment.getInstance() object for that season's
            // detail. Other titles route by type, the same way as the suggested-videos branch.
            holder.container.setOnClickListener(view -> {
                if (title.equals("Search")) {
                    addToRecentSearch(view, data.get(position).getPath());
                }
                if (title.equals(context.getResources().getString(R.string.seasons))) {
                    selectedPosition = position;
                    // A full refresh lets the previously highlighted card lose its accent
                    // gradient. For example, tapping row 2 after row 0 rebinds both rows.
                    notifyDataSetChanged();
                    SeasonsFragment.getInstance().getAssetDetail(data.get(position).getPath(), selectedPosition);
                } else if (data.get(position).getType() != null && data.get(position).getType().equals("asset")) {
                    AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), data.get(position).getPath(), data.get(position).getType(), "", "Inner 9", "Inner 9", true);
                } else if (data.get(position).getType() != null && data.get(position).getType().equals("asset_group")) {
                    AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(), data.get(position).getPath(), data.get(position).getType(), "", "Inner", "Inner", true);
                } else {
                    AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), data.get(position).getPath(), "asset", "", "Inner 9", "Inner 9", true);
                }
            });
            // Custom rows have no gradient overlay.
            if (getItemViewType(position) == TYPE_CUSTOM) {
                holder.assetOverflow.setVisibility(View.GONE);
            } else {
                // In a seasons list, the card at selectedPosition gets the same gradient stops but
                // fades to colorAccent_trans, which marks the chosen season. Every other card
                // fades to black as usual.
                if (title.equals(context.getResources().getString(R.string.seasons)) && position == selectedPosition) {
                    ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
                        @Override
                        public Shader resize(int width, int height) {
                            return new LinearGradient(0, 0, 0, holder.assetOverflow.getHeight(), new int[]{0x00000000, 0x00000000, context.getResources().getColor(R.color.colorAccent_trans), context.getResources().getColor(R.color.colorAccent_trans)}, new float[]{0.35f, 0.35f, 0.9f, 0.9f}, Shader.TileMode.REPEAT);
                        }
                    };
                    PaintDrawable paintDrawable = new PaintDrawable();
                    paintDrawable.setShape(new RectShape());
                    paintDrawable.setShaderFactory(shaderFactory);
                    holder.assetOverflow.setBackground(paintDrawable);
                    holder.assetOverflow.setVisibility(View.VISIBLE);
                } else {
                    ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
                        @Override
                        public Shader resize(int width, int height) {
                            return new LinearGradient(0, 0, 0, holder.assetOverflow.getHeight(), new int[]{0x00000000, 0x00000000, 0xff000000, 0xff000000}, new float[]{0.35f, 0.35f, 0.9f, 0.9f}, Shader.TileMode.REPEAT);
                        }
                    };
                    PaintDrawable paintDrawable = new PaintDrawable();
                    paintDrawable.setShape(new RectShape());
                    paintDrawable.setShaderFactory(shaderFactory);
                    holder.assetOverflow.setBackground(paintDrawable);
                    holder.assetOverflow.setVisibility(View.VISIBLE);
                }
            }
            holder.assetContainer.setVisibility(View.VISIBLE);
            // Custom rows never show a date. Other types parse and format the start date as the
            // suggested-videos branch does.
            if (getItemViewType(position) == TYPE_CUSTOM) {
                holder.assetDate.setVisibility(View.GONE);
            } else {
                if (data.get(position).getAirStartDate() != null && !data.get(position).getAirStartDate().equals("")) {
                    try {
                        Date strDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(data.get(position).getAirStartDate());
                        if (strDate != null) {
                            holder.assetDate.setText(new SimpleDateFormat("yyyy, MMMM", new Locale("ES")).format(strDate.getTime()));
                            holder.assetDate.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            holder.assetTitle.setText(data.get(position).getLabel());
            String imagePath;
            int placeholder;
            // Vertical and custom rows load the vertical artwork and placeholder. Horizontal rows
            // load the horizontal ones.
            if (getItemViewType(position) == TYPE_VERTICAL || getItemViewType(position) == TYPE_CUSTOM) {
                imagePath = data.get(position).getVerticalFilePath();
                placeholder = R.drawable.placeholder_vertical;
            } else {
                imagePath = data.get(position).getHorizontalFilePath();
                placeholder = R.drawable.placeholder_horizontal;
            }
            Glide.with(GarneNor.applicationContext).load(imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().thumbnail(0.25f).placeholder(placeholder).transition(DrawableTransitionOptions.withCrossFade()).into(holder.assetImage);
            if (data.get(position).getAirEndDate() != null && !data.get(position).getAirEndDate().isEmpty() && !data.get(position).getAirEndDate().equals("0000-00-00 00:00:00") && data.get(position).getAirStartDate() != null && !data.get(position).getAirStartDate().isEmpty()) {
                try {
                    long millis = System.currentTimeMillis();
                    SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    Date t1 = dateFormatGmt.parse(data.get(position).getAirStartDate());
                    Date t2 = dateFormatGmt.parse(data.get(position).getAirEndDate());
                    Date nowDate = new Date();
                    nowDate.setTime(millis);
                    if (nowDate.after(t1) && nowDate.before(t2)) {
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (data.get(position).getContentType() != null && data.get(position).getContentType().equalsIgnoreCase("Live")) {
                holder.assetLive.setVisibility(View.VISIBLE);
            } else {
                holder.assetLive.setVisibility(View.GONE);
            }
            if (data.get(position).isPremium() == 1) {
                holder.assetRent.setVisibility(View.GONE);
            } else {
                holder.assetRent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the item before any request, because the callback removes by this reference and not by
     * index. When online, it posts userId and assetId as JSON to the watch-list removal endpoint.
     * Retrofit runs enqueue callbacks on the Android main thread, so the callback may change data
     * and notify the adapter directly.
     */
    private void removeFromWatchlist(String id, ViewHolder holder, int position) {
        AssetDetailsData item = data.get(position);
        // When offline, no request is sent. A dialog shows the no-internet message, with OK hidden
        // and the Cancel button relabelled "OK" to close it.
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // user_id falls back to an empty string when the preference is unset. A
                // JSONException from put is only logged, and the body is sent with whatever fields
                // were added.
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("assetId", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON string is sent as the request body with an application/json media type.
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().remove_video_watchlist(body).enqueue(new Callback<AssetDetailResponse>() {
                @Override
                public void onResponse(Call<AssetDetailResponse> call, Response<AssetDetailResponse> response) {
                    // There are three outcomes. Success with data shows the server's message,
                    // drops the item, and either refreshes or, if the list is now empty, tells
                    // ListingFragment to show its no-data state. A false success flag or null data
                    // makes ListingFragment show its listing, and data stays unchanged. An HTTP
                    // error or empty body shows a generic snackbar on the card.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                AppUtil.show_Snackbar(context, holder.itemView, response.body().getMessage(), false);
                                // Removes the item itself: an earlier removal may have moved it
                                // since it was confirmed.
                                data.remove(item);
                                if (data.size() != 0) {
                                    ListingAdapter.this.notifyDataSetChanged();
                                } else {
                                    ListingFragment.getInstance().setNoDataFound();
                                }
                            } else {
                                ListingFragment.getInstance().showListing();
                            }
                        } else {
                            ListingFragment.getInstance().showListing();
                        }
                    } else {
                        AppUtil.show_Snackbar(context, holder.itemView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<AssetDetailResponse> call, Throwable t) {
                    t.printStackTrace();
                    AppUtil.show_Snackbar(context, holder.itemView, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            View bottomSheetDialog = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(bottomSheetDialog).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            bottomSheetDialog.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) bottomSheetDialog.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) bottomSheetDialog.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            bottomSheetDialog.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) bottomSheetDialog.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            bottomSheetDialog.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            bottomSheetDialog.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.accent_small_corner_bg);
            ((Button) bottomSheetDialog.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.white));
            ((Button) bottomSheetDialog.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            bottomSheetDialog.findViewById(R.id.dialog_cancel).setOnClickListener(view12 -> dialog.dismiss());
        }
    }

    /**
     * Posts the user id, type "asset" and the tapped path as searchTerm to the recent-search
     * endpoint. The response is ignored and a failure is only logged. When offline, nothing is
     * sent and nothing is shown.
     */
    private void addToRecentSearch(View view, String item) {
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("type", "asset");
                jsonObject.put("searchTerm", item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().add_to_recent_search(body).enqueue(new Callback<AddSearchResponse>() {
                @Override
                public void onResponse(Call<AddSearchResponse> call, Response<AddSearchResponse> response) {

                }

                @Override
                public void onFailure(Call<AddSearchResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * Counts the same list that onBindViewHolder reads, chosen by the same title test. This keeps
     * bound positions within that list.
     */
    @Override
    public int getItemCount() {
        if (title.equals(context.getResources().getString(R.string.suggested_videos))) {
            return suggestedVideos.size();
        } else {
            return data.size();
        }
    }

    /**
     * Depends only on displayType, so every row in one adapter shares one type and one layout. For
     * example, "Vertical" lowercases to "vertical" and gives 1, "CUSTOM" gives 2, and "grid" gives
     * 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (displayType.toLowerCase().equals("vertical")) {
            return TYPE_VERTICAL;
        } else if (displayType.toLowerCase().equals("custom")) {
            return TYPE_CUSTOM;
        } else {
            return TYPE_HORIZONTAL;
        }
    }

    /**
     * Follows the same flow as removeFromWatchlist, but uses the favourites removal endpoint and
     * its response type. Its offline dialog differs only in the Cancel button's background and
     * text colour.
     */
    private void removeFromFavorites(String id, ViewHolder holder, int position) {
        AssetDetailsData item = data.get(position);
        if (AppUtil.isInternetAvailable(context)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                jsonObject.put("assetId", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));
            APIUtils.getAPIService().remove_video_favorite(body).enqueue(new Callback<AddRemoveFavouriteResponse>() {
                @Override
                public void onResponse(Call<AddRemoveFavouriteResponse> call, Response<AddRemoveFavouriteResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getData() != null) {
                                AppUtil.show_Snackbar(context, holder.itemView, response.body().getMessage(), false);
                                // Removes by reference, as the watch-list callback does, so a
                                // shifted index cannot drop the wrong item.
                                data.remove(item);
                                if (data.size() != 0) {
                                    ListingAdapter.this.notifyDataSetChanged();
                                } else {
                                    ListingFragment.getInstance().setNoDataFound();
                                }
                            } else {
                                ListingFragment.getInstance().showListing();
                            }
                        } else {
                            ListingFragment.getInstance().showListing();
                        }
                    } else {
                        AppUtil.show_Snackbar(context, holder.itemView, context.getString(R.string.something_went_wrong), false);
                    }
                }

                @Override
                public void onFailure(Call<AddRemoveFavouriteResponse> call, Throwable t) {
                    t.printStackTrace();
                    AppUtil.show_Snackbar(context, holder.itemView, context.getString(R.string.something_went_wrong), false);
                }
            });
        } else {
            View bottomSheetDialog = LayoutInflater.from(context).inflate(AppUtil.setLanguage(context, R.layout.simple_dialog_text_button), null);
            AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(bottomSheetDialog).show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().getDecorView().getBackground().setAlpha(0);
            }
            bottomSheetDialog.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
            ((TextView) bottomSheetDialog.findViewById(R.id.dialog_text)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
            ((TextView) bottomSheetDialog.findViewById(R.id.dialog_text)).setText(context.getResources().getString(R.string.no_internet_connection));
            bottomSheetDialog.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            ((Button) bottomSheetDialog.findViewById(R.id.dialog_ok)).setTextColor(context.getResources().getColor(R.color.colorAccent));
            bottomSheetDialog.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
            // The style here differs from the watch-list offline dialog: black border background
            // with black text.
            bottomSheetDialog.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
            ((Button) bottomSheetDialog.findViewById(R.id.dialog_cancel)).setTextColor(context.getResources().getColor(R.color.black));
            ((Button) bottomSheetDialog.findViewById(R.id.dialog_cancel)).setText(context.getResources().getString(R.string.ok));
            bottomSheetDialog.findViewById(R.id.dialog_cancel).setOnClickListener(view12 -> dialog.dismiss());
        }
    }

    /**
     * Reports the removed range using the size read before clearing. For example, 12 rows give
     * notifyItemRangeRemoved(0, 12). It works on data only, so it applies to adapters built with
     * the data constructor.
     */
    public void clear() {
        int size = data.size();
        data.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Also updates isGenre. With first true, data becomes a new list holding only show, so the
     * caller's earlier list is left alone. Otherwise show is appended. lastPosition is read before
     * any replacement, and the method ends with a full refresh that rebinds every visible row.
     */
    public void add(ArrayList<AssetDetailsData> show, boolean first, boolean isGenre) {
        this.isGenre = isGenre;
        int lastPosition = data.size();
        if (first) {
            data = new ArrayList<>();
        }
        data.addAll(show);
        notifyItemRangeInserted(lastPosition, data.size());
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field, so this.data is the list that grows. It is the caller's
     * original list unless add has replaced it. A full refresh follows.
     */
    public void addAll(ArrayList<AssetDetailsData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.asset_image)
        ImageView assetImage;
        @BindView(R.id.asset_delete)
        ImageView assetDelete;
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
        @BindView(R.id.container)
        CardView container;
        @BindView(R.id.parentView)
        LinearLayout parentView;
        @BindView(R.id.asset_rent)
        TextView assetRent;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
