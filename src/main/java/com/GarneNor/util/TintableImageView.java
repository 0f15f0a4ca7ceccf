package com.GarneNor.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.GarneNor.R;

/**
 * ImageView whose icon colour follows its state: the app:tint colour state list is resolved
 * against the current drawable state (selected, pressed, ...) whenever that state changes, so
 * setSelected(true) on a menu icon shows its selected colour.
 */
public class TintableImageView extends AppCompatImageView {

    /**
     * Null when app:tint is not set. The colour filter is then never applied.
     */
    private ColorStateList tint;

    public TintableImageView(Context context) {
        // This constructor reads no attributes, so tint stays null and no tint is applied.
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageView, defStyle, 0);
        tint = a.getColorStateList(R.styleable.TintableImageView_tint);
        // The TypedArray must be recycled after reading and not used again.
        a.recycle();
        // Applies the tint to the initial state, because drawableStateChanged already ran before
        // tint was read.
        updateTintColor();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Called from the super constructor too, before tint is read.
        updateTintColor();
    }

    private void updateTintColor() {
        if (tint != null) {
            // States that the colour list does not name fall back to its default colour.
            setColorFilter(tint.getColorForState(getDrawableState(), tint.getDefaultColor()));
        }
    }

}
