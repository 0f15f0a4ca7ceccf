package com.GarneNor.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper that settles the first visible item against the list's start edge (after padding)
 * instead of the middle. When the last item is already fully shown nothing is snapped, so the end
 * of the list stays reachable.
 */
public class StartSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] is x and out[1] is y. An axis the list cannot scroll along stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, OrientationHelper.createHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, OrientationHelper.createVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            // Other layout managers keep the parent's centre snapping.
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = linearLayoutManager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(linearLayoutManager)
                : OrientationHelper.createVerticalHelper(linearLayoutManager);

        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Returning null means no snap. This includes an empty list, or a list whose last item is
        // already fully shown.
        if (firstPosition == RecyclerView.NO_POSITION
                || linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
            return null;
        }
        View firstView = linearLayoutManager.findViewByPosition(firstPosition);
        if (firstView == null) {
            return null;
        }
        // The first item is kept when at least half of it is still shown, else the next one snaps.
        int visiblePart = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        // For example, an item 300 wide whose end sits 120 past the start edge shows 120 < 150, so
        // the next item snaps instead.
        if (visiblePart >= helper.getDecoratedMeasurement(firstView) / 2) {
            return firstView;
        }
        // Null if the next item is not laid out, in which case nothing snaps.
        return linearLayoutManager.findViewByPosition(firstPosition + 1);
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // For example, a decorated start of 40 with 16 of padding gives 24: the list scrolls 24
        // forward to align the item.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

}
