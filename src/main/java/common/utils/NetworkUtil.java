package common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.net.NetType;

/**
 * Network state helpers; keeps the type of the network last seen by refreshNetworkType, which the
 * connectivity receiver calls on every change.
 */
public class NetworkUtil extends NetworkUtils {

    private static volatile NetType lastNetType = NetType.None;

    public static NetType refreshNetworkType(Context context) {
        lastNetType = getNetType(context);
        return lastNetType;
    }

    public static NetType getLastNetType() {
        return lastNetType;
    }

    /**
     * Opens the system page of this app's notification settings.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
