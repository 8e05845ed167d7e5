package common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.baidu.hao123.framework.handler.AppContextHolder;

/**
 * Reads the app's resources through the application context.
 */
public class ResourceHelper {

    private static Context context() {
        return AppContextHolder.getContext();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * The drawable with its bounds set to its intrinsic size, ready for a compound drawable or a
     * span.
     */
    public static Drawable getDrawableWithBounds(int resId) {
        Drawable drawable = getDrawable(resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
