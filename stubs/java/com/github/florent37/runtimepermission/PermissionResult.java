/*
 * Stand-in for com.github.florent37:runtime-permission (PermissionResult), which no registry
 * serves (not on Maven Central). Written from the app's calls only: askAgain() and goToSettings().
 */
package com.github.florent37.runtimepermission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionResult {

    private final RuntimePermission runtimePermission;

    PermissionResult(RuntimePermission runtimePermission) {
        this.runtimePermission = runtimePermission;
    }

    /** Repeats the same request; its answer goes to the same callbacks. */
    public void askAgain() {
        runtimePermission.ask();
    }

    /** Opens the app's page in the system settings, where denied permissions can be granted. */
    public void goToSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", runtimePermission.getActivity().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        runtimePermission.getActivity().startActivity(intent);
    }

}
