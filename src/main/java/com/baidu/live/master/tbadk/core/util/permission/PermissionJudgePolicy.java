package com.baidu.live.master.tbadk.core.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a set of runtime permissions. The page collects the permissions, then asks: when all
 * are granted nothing happens (false); else the system prompt is shown with request code
 * {@link #REQUEST_CODE} (true), and the page reads the answer in onRequestPermissionsResult. A
 * permission the user refused for good (the system shows no prompt any more) is told to the
 * callback instead.
 */
public class PermissionJudgePolicy {

    public static final int REQUEST_CODE = 25040;
    private static final String PREFS = "live_master_permissions";

    /** Told when a permission can't be had. */
    public interface PermissionCallback2 {
        void onDenied(String permission);

        default void onCancel(String permission) {
        }

        default void onPermanentDenied(String permission) {
        }

        default void onNeverAskAgain(String permission) {
        }
    }

    private final List<String> permissions = new ArrayList<>();
    private PermissionCallback2 callback;

    public void setCallback(PermissionCallback2 callback) {
        this.callback = callback;
    }

    public void reset() {
        permissions.clear();
    }

    public void clearPermissions() {
        reset();
    }

    public void clearRequestPermissionList() {
        reset();
    }

    public void addPermission(Activity activity, String permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
    }

    public void appendRequestPermission(Activity activity, String permission) {
        addPermission(activity, permission);
    }

    /** Every permission collected is granted. */
    public boolean isAllGranted(Context context) {
        return missing(context).isEmpty();
    }

    public boolean hasAllPermissions(Context context) {
        return isAllGranted(context);
    }

    /**
     * Asks for the permissions not granted yet; true when something is missing (a prompt is
     * shown, or the callback was told that a permission is refused for good).
     */
    public boolean startRequestPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        List<String> missing = missing(activity);
        if (missing.isEmpty()) {
            return false;
        }
        SharedPreferences asked = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        List<String> ask = new ArrayList<>();
        for (String permission : missing) {
            if (asked.getBoolean(permission, false)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                if (callback != null) {
                    callback.onPermanentDenied(permission);
                    callback.onNeverAskAgain(permission);
                }
            } else {
                ask.add(permission);
            }
        }
        if (ask.isEmpty()) {
            return true;
        }
        SharedPreferences.Editor editor = asked.edit();
        for (String permission : ask) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
        ActivityCompat.requestPermissions(activity, ask.toArray(new String[0]), REQUEST_CODE);
        return true;
    }

    public boolean requestIfNeeded(Activity activity) {
        return startRequestPermission(activity);
    }

    public boolean requestIfNeeded(Activity activity, boolean showRationale, boolean needResult) {
        return startRequestPermission(activity);
    }

    private List<String> missing(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
