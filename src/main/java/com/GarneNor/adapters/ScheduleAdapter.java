/*
 * Lists a channel's programmes, one row each, with alternating background colours and each start
 * time in 12-hour form. For programmes on today's date, a row counts as playing when its start has
 * passed and the next row's start has not; the playing row gets accent colours and hands its title
 * and description to the shared LiveTVFragment instance. Tapping a row whose start has passed asks
 * that fragment to play from the start time in epoch seconds. Rows must be in start order, since
 * the following row's start serves as each programme's end.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.data.models.channel.Schedule;
import com.GarneNor.fragments.LiveTVFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {
    Context context;
    List<Schedule> schedules;

    public ScheduleAdapter(Context context, List<Schedule> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Even positions take colorPrimary and odd ones woodsmoke, so row 0 is primary, row 1
        // woodsmoke, row 2 primary again.
        holder.scheduleContainer.setBackgroundColor(position % 2 == 0 ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.woodsmoke));

        try {
            SimpleDateFormat programFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            // A start string that does not match the pattern throws ParseException, which skips
            // colouring and the time text but not the title set below.
            Date programStartTime = programFormat.parse(schedules.get(position).getStart());

            if (programStartTime != null) {

                SimpleDateFormat programDay = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                SimpleDateFormat programTime = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                String today = programDay.format(programStartTime.getTime());

                // Only today's programs get highlighted as playing or not; other days' rows get
                // the plain colors
                if (today.equals(programDay.format(Calendar.getInstance().getTime()))) {
                    // Worked case: start 10:00, next start 11:00, now 10:30 gives
                    // started-at-or-before-now and next-not-before-now, so playing; at 11:30 the
                    // next start is before now, so this row is not.
                    boolean playingNow;
                    Date nextStart = null;

                    if (position != getItemCount() - 1) {
                        nextStart = programFormat.parse(schedules.get(position + 1).getStart());
                        playingNow = nextStart != null && (programStartTime.before(Calendar.getInstance().getTime()) || programStartTime.equals(Calendar.getInstance().getTime())) && !nextStart.before(Calendar.getInstance().getTime());
                    } else {
                        // The last row has no following start, so once started it stays playing
                        // with no end.
                        playingNow = programStartTime.before(Calendar.getInstance().getTime());
                    }
                    if (playingNow) {
                        holder.assetOverflow.setBackgroundColor(context.getResources().getColor(R.color.colorAccent_trans_light));
                        holder.title.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        holder.time.setTextColor(context.getResources().getColor(R.color.colorAccent));
                        // Called on every bind of the playing row, not just once.
                        LiveTVFragment.getInstance().setAssetData(schedules.get(position).getTitle(), schedules.get(position).getDescription());
                    } else {
                        holder.assetOverflow.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                        holder.title.setTextColor(context.getResources().getColor(R.color.silver_chalice));
                        holder.time.setTextColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    holder.assetOverflow.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                    holder.title.setTextColor(context.getResources().getColor(R.color.silver_chalice));
                    holder.time.setTextColor(context.getResources().getColor(R.color.white));
                }
                // hh:mm aaa turns a 14:05 start into 02:05 PM.
                holder.time.setText(programTime.format(programStartTime.getTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.title.setText(schedules.get(position).getTitle());
        // A programme that has started plays from its start (catch-up).
        holder.scheduleContainer.setOnClickListener(v -> {
            try {
                Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(schedules.get(position).getStart());
                // Programmes not yet started ignore the tap; getTime() / 1000 turns milliseconds
                // into whole seconds, e.g. 90,500 ms becomes 90.
                if (start != null && start.before(Calendar.getInstance().getTime())) {
                    LiveTVFragment.getInstance().playVideo(start.getTime() / 1000);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per schedule entry.
        return schedules.size();
    }

    /**
     * ButterKnife.bind() in the constructor fills these fields through
     * ScheduleAdapter$ViewHolder_ViewBinding, so a layout missing any of the ids fails when the
     * row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.schedule_container)
        LinearLayout scheduleContainer;
        @BindView(R.id.asset_overflow)
        ImageView assetOverflow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
