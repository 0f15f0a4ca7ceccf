package com.GarneNor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.GarneNor.R;
import com.GarneNor.activities.HomeScreen;

/**
 * Registered by GarneNor for CONNECTIVITY_ACTION. When a change leaves the device without a
 * connection (AppUtil.isInternetAvailable), it shows the app's no-internet dialog with a single OK
 * button, the same dialog GarneNor shows; one at a time, however many changes arrive. A dialog
 * needs an activity's window, so it is shown over the home screen (Const.homeScreen) while that is
 * open; the screens before it check the connection before each call and show the dialog
 * themselves.
 */
public class NetworkStatusChangeReceiver extends BroadcastReceiver {

    /**
     * The dialog currently built. Its isShowing() check keeps a second broadcast from stacking
     * another dialog.
     */
    private AlertDialog dialog;

    public NetworkStatusChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HomeScreen homeScreen = Const.homeScreen;
        // Nothing is shown without a live home screen, because a finishing activity's window
        // cannot host a dialog. Nothing is shown while still online, or while the dialog is
        // already up.
        if (homeScreen == null || homeScreen.isFinishing() || AppUtil.isInternetAvailable(context)
                || (dialog != null && dialog.isShowing())) {
            return;
        }
        // A null root is used because AlertDialog parents the view itself, so the root's layout
        // params would be ignored.
        View v = LayoutInflater.from(homeScreen).inflate(R.layout.simple_dialog_text_button, null);
        dialog = new AlertDialog.Builder(homeScreen)
                .setCancelable(false)
                .setView(v)
                .show();

        if (dialog.getWindow() != null) {
            // A transparent window background means only the layout's rounded white background is
            // visible.
            dialog.getWindow().getDecorView().getBackground().setAlpha(0);
        }

        v.findViewById(R.id.container).setBackgroundResource(R.drawable.white_corner_bg);
        ((TextView) v.findViewById(R.id.dialog_text)).setTextColor(homeScreen.getResources().getColor(R.color.black));
        ((TextView) v.findViewById(R.id.dialog_text)).setText(homeScreen.getResources().getString(R.string.no_internet_connection));
        // Only the cancel button is kept, relabelled OK.
        v.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
        v.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.black_small_border_corner_bg);
        ((Button) v.findViewById(R.id.dialog_cancel)).setTextColor(homeScreen.getResources().getColor(R.color.black));
        ((Button) v.findViewById(R.id.dialog_cancel)).setText(homeScreen.getResources().getString(R.string.ok));
        // The dialog is not cancelable, so this button is the only way to close it.
        v.findViewById(R.id.dialog_cancel).setOnClickListener(v1 -> dialog.dismiss());
    }

}
