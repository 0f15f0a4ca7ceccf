/*
 * Stand-in for com.github.florent37:runtime-permission (RuntimePermission), which no registry
 * serves (not on Maven Central). Written from the app's calls only: askPermission(activity or
 * fragment, permissions...), onAccepted / onDenied / onForeverDenied and ask(). It asks through
 * the platform's permission request (the activity's ActivityResultRegistry, i.e.
 * ActivityCompat.requestPermissions) and reports the platform's answer.
 */
package com.github.florent37.runtimepermission;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RuntimePermission {

    /** Receives the outcome of a request. */
    public interface Callback {
        void onResult(PermissionResult result);
    }

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final String[] permissions;
    private Callback acceptedCallback;
    private Callback deniedCallback;
    private Callback foreverDeniedCallback;

    private RuntimePermission(FragmentActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static RuntimePermission askPermission(FragmentActivity activity, String... permissions) {
        return new RuntimePermission(activity, permissions);
    }

    public static RuntimePermission askPermission(Fragment fragment, String... permissions) {
        return new RuntimePermission(fragment.requireActivity(), permissions);
    }

    public RuntimePermission onAccepted(Callback callback) {
        acceptedCallback = callback;
        return this;
    }

    public RuntimePermission onDenied(Callback callback) {
        deniedCallback = callback;
        return this;
    }

    public RuntimePermission onForeverDenied(Callback callback) {
        foreverDeniedCallback = callback;
        return this;
    }

    /**
     * Requests the permissions from the platform. When all are already granted the answer comes
     * back without a prompt (posted to the main thread).
     */
    public void ask() {
        String key = "runtime_permission_" + NEXT_KEY.incrementAndGet();
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(),
                grants -> {
                    launcher[0].unregister();
                    report(grants);
                });
        launcher[0].launch(permissions);
    }

    private void report(Map<String, Boolean> grants) {
        boolean denied = false;
        boolean foreverDenied = false;
        for (String permission : permissions) {
            if (Boolean.TRUE.equals(grants.get(permission))) {
                continue;
            }
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // Denied, but the platform will still prompt for it.
                denied = true;
            } else {
                // Denied with "don't ask again" (or by policy): only the settings screen helps.
                foreverDenied = true;
            }
        }
        PermissionResult result = new PermissionResult(this);
        if (foreverDenied) {
            if (foreverDeniedCallback != null) {
                foreverDeniedCallback.onResult(result);
            }
        } else if (denied) {
            if (deniedCallback != null) {
                deniedCallback.onResult(result);
            }
        } else if (acceptedCallback != null) {
            acceptedCallback.onResult(result);
        }
    }

    FragmentActivity getActivity() {
        return activity;
    }

}
