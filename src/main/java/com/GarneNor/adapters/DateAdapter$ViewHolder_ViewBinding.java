/*
 * Binds the three row views of a DateAdapter.ViewHolder by id and releases them again: the
 * constructor fills the holder's fields from the inflated row, and unbind clears them, after which
 * a second unbind throws.
 */
package com.GarneNor.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.GarneNor.R;

public class DateAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DateAdapter.ViewHolder target;

    public DateAdapter$ViewHolder_ViewBinding(DateAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type, naming
        // the field in the message.
        target.dateDay = Utils.findRequiredViewAsType(source, R.id.date_day, "field 'dateDay'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.dateContainer = Utils.findRequiredViewAsType(source, R.id.date_container, "field 'dateContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DateAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateDay = null;
        target.date = null;
        target.dateContainer = null;
    }
}
