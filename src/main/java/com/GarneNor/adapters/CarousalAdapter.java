package com.GarneNor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.carousel.CarouselData;
import com.GarneNor.fragments.AssetDetailFragment;
import com.GarneNor.fragments.SeasonsFragment;
import com.GarneNor.util.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.List;

/**
 * Pages of the home carousel (ViewPager2). A "video" page is previewed by
 * PrimaryNavigationFragment's own player view; this adapter only keeps, per position, whether
 * that preview is playing or paused, and hides the page's image while it plays.
 */
public class CarousalAdapter extends RecyclerView.Adapter<CarousalAdapter.ViewHolder> {

    private final Context context;
    private final List<CarouselData> data;
    private final FragmentManager fragmentManager;
    private final boolean[] videoPlayed;
    private final boolean[] videoPaused;

    public CarousalAdapter(Context context, List<CarouselData> data, FragmentManager fragmentManager) {
        this.context = context;
        this.data = data;
        this.fragmentManager = fragmentManager;
        // Both arrays are sized once from data, so the list must keep its size for the life of the
        // adapter.
        this.videoPlayed = new boolean[data.size()];
        this.videoPaused = new boolean[data.size()];
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_carousal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CarouselData item = data.get(position);
        Glide.with(GarneNor.applicationContext).load(item.getFilePath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder_horizontal).transition(DrawableTransitionOptions.withCrossFade()).into(holder.carouselImage);
        // The image is hidden only for a video page that has played and is not paused. INVISIBLE
        // keeps its space in the layout.
        boolean playing = item.getCarouselType() != null && item.getCarouselType().equalsIgnoreCase("video")
                && videoPlayed[position] && !videoPaused[position];
        // Visibility is set on every bind because holders are reused between positions.
        holder.carouselImage.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        // The same routing by type as the listing adapters: "asset_group" opens the seasons
        // screen, anything else the asset detail screen.
        holder.itemView.setOnClickListener(view -> {
            // The position is read at click time, not captured at bind time, because the holder
            // may since have been rebound.
            CarouselData clicked = data.get(holder.getAdapterPosition());
            if (clicked.getType() != null && clicked.getType().equals("asset_group")) {
                AppUtil.setup_Fragment(fragmentManager, SeasonsFragment.newInstance(), clicked.getPath(), clicked.getType(), "", "Inner", "Inner", false);
            } else {
                AppUtil.setup_Fragment(fragmentManager, AssetDetailFragment.newInstance(), clicked.getPath(), "asset", "", "Inner 9", "Inner 9", false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The preview at position started: marked played, and paused takes the given value.
     */
    public void setVideoPlayed(int position, boolean isPaused) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= data.size()) {
            return;
        }
        videoPlayed[position] = true;
        videoPaused[position] = isPaused;
        // Rebinding this position refreshes the image's visibility.
        notifyItemChanged(position);
    }

    /**
     * The preview at position stopped: marked paused, and played takes the given value.
     */
    public void setVideoPaused(int position, boolean isPlayed) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        // Stopping always sets paused, so the image shows again whatever isPlayed is.
        videoPaused[position] = true;
        videoPlayed[position] = isPlayed;
        notifyItemChanged(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView carouselImage;

        ViewHolder(View itemView) {
            super(itemView);
            carouselImage = itemView.findViewById(R.id.carousel_image);
        }
    }
}
