/*
 * Binds live channels into a horizontal strip in which the row at selectedPosition is highlighted
 * with the accent border and color. A tap on another row moves selectedPosition, rebinds every row
 * and hands the tapped channel's path to LiveTVFragment. The selection exists only in this
 * adapter, so the fragment learns of a change only through setChannelData.
 */
package com.GarneNor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.fragments.LiveTVFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * The Live TV channel strip. The first channel starts selected (LiveTVFragment loads it); a tap
 * selects another one and loads it through LiveTVFragment.setChannelData.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<AssetDetailsData> data;
    /**
     * Index of the highlighted row. It starts at 0 and changes only when a different row is
     * tapped.
     */
    private int selectedPosition = 0;

    public ChannelAdapter(Context context, ArrayList<AssetDetailsData> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AssetDetailsData item = data.get(position);
        // The title is used when a channel has no label.
        holder.channelTitle.setText(item.getLabel() != null ? item.getLabel() : item.getTitle());
        Glide.with(GarneNor.applicationContext).load(item.getHorizontalFilePath()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder_horizontal).into(holder.channelImage);
        // Both branches set the background and the text color, because recycled holders keep
        // whatever style they last had.
        if (position == selectedPosition) {
            holder.channelContainer.setBackgroundResource(R.drawable.accent_small_border_corner_bg);
            holder.channelTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.channelContainer.setBackgroundResource(R.drawable.black_small_corner_bg);
            holder.channelTitle.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.channelContainer.setOnClickListener(view -> {
            // The holder's current adapter position is read at tap time, since the position
            // captured at bind time can be stale.
            int clicked = holder.getAdapterPosition();
            // NO_POSITION occurs while the list is changing. Tapping the channel that is already
            // selected does not reload it.
            if (clicked == RecyclerView.NO_POSITION || clicked == selectedPosition) {
                return;
            }
            selectedPosition = clicked;
            // A full rebind clears the old highlight and draws the new one.
            notifyDataSetChanged();
            // The channel is identified to the fragment by its path alone.
            LiveTVFragment.getInstance().setChannelData(data.get(clicked).getPath());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout channelContainer;
        ImageView channelImage;
        TextView channelTitle;

        ViewHolder(View itemView) {
            super(itemView);
            channelContainer = itemView.findViewById(R.id.channel_container);
            channelImage = itemView.findViewById(R.id.channel_image);
            channelTitle = itemView.findViewById(R.id.channel_title);
        }
    }
}
