/*
 * Lists schedule dates as rows of a day name and a short date, with one row marked as selected.
 * Each row string is parsed as a timestamp and reformatted. Tapping a row stores its position in a
 * static field shared by every adapter instance and passes the row's displayed date label to
 * LiveTVFragment's schedule. It then rebinds all rows so only the tapped one shows as selected.
 */
package com.GarneNor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.GarneNor.R;
import com.GarneNor.fragments.LiveTVFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.ViewHolder> {
    ArrayList<String> dates;
    Context context;
    /**
     * Static, so it outlives any one adapter, and the constructor of every new instance overwrites
     * it.
     */
    static int selectedPosition;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date_day)
        TextView dateDay;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.date_container)
        LinearLayout dateContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public DateAdapter(Context context, ArrayList<String> dates, int selectedPosition) {
        this.context = context;
        this.dates = dates;
        DateAdapter.selectedPosition = selectedPosition;
    }

    @Override
    public DateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent; the RecyclerView adds them itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_date, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The listener captures the position of this bind; notifyDataSetChanged rebinds every row,
        // which refreshes both the listeners and the selected state.
        holder.dateContainer.setOnClickListener(v -> {
            selectedPosition = position;
            LiveTVFragment.getInstance().setSchedule(holder.date.getText().toString());
            notifyDataSetChanged();
        });
        holder.dateContainer.setSelected(selectedPosition == position);
        try {
            // Locale.ENGLISH keeps the parse and the day name independent of the device language;
            // the label is in the "ES" locale LiveTVFragment filters by, e.g. "Friday" and "05 mar".
            Date convertedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dates.get(position));
            if (convertedDate != null) {
                holder.dateDay.setText(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(convertedDate.getTime()));
                holder.date.setText(new SimpleDateFormat("dd MMM", new Locale("ES")).format(convertedDate.getTime()));
            }
        } catch (ParseException e) {
            // On a parse failure the labels keep whatever text the recycled holder last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
