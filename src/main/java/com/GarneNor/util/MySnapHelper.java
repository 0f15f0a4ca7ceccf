package com.GarneNor.util;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snap helper for the asset rows: after a scroll or fling the item nearest the middle of the list
 * settles in the middle.
 */
public class MySnapHelper extends LinearSnapHelper {
}
