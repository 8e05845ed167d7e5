/*
 * Static helpers that show one toast at a time through the shared currentToast. Each show cancels
 * the previous toast and builds a new ToastCompat. The entry points turn resource ids into strings
 * and choose the gravity. Under the package "com.baidu.haokan", plain messages go to the bottom;
 * in other packages gravity -1 leaves it unset. showCustomToast inflates the configured layout and
 * colours spanStr with the theme colour, or falls back to a plain makeText toast when either
 * resource id is -1.
 */
package com.baidu.hao123.framework.widget;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.ResourceIds;

public class ToastUtil2 {
    /**
     * Holds the most recent toast so the next show can cancel it first.
     */
    private static Toast currentToast;
    /**
     * Setting this or textViewResId to -1 through setToastLayout switches to plain text toasts.
     */
    private static int layoutResId = ResourceIds.LayoutIds.view_toast;
    private static int textViewResId = ResourceIds.IdRes2.toast_text;
    private static boolean isInitialized = false;

    public static void showToast(int resId) {
        showToastWithDuration(resId, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(int resId, int duration) {
        showToastMessage(BaseApplication.getInstance().getResources().getString(resId), duration);
    }

    public static void showToastText(final String content) {
        showToastMessage(content, Toast.LENGTH_SHORT);
    }

    public static void showToastMessage(final String content, final int duration) {
        if (isHaokanApp()) {
            showToastInternal(content, duration, null, false);
        } else {
            showToastWithSpan(content, duration, null);
        }
    }

    public static void showToastWithGravity(int resId, int duration, int gravity) {
        showCustomToast(BaseApplication.getInstance().getResources().getString(resId), duration, null, gravity);
    }

    public static void showLongToast(int resId) {
        // "Long" here means centred placement; the duration stays LENGTH_SHORT.
        showToastInternal(BaseApplication.getInstance().getResources().getString(resId), Toast.LENGTH_SHORT, null, true);
    }

    public static void showLongText(final String content) {
        showToastInternal(content, Toast.LENGTH_SHORT, null, true);
    }

    public static void showToastWithSpan(final String content, final int duration, final String spanStr) {
        if (isHaokanApp()) {
            showToastInternal(content, duration, spanStr, false);
        } else {
            // Gravity -1 fails the gravity > -1 checks, so setGravity is never called and the
            // toast keeps its default position.
            showCustomToast(content, duration, spanStr, -1);
        }
    }

    public static void showToastInternal(final String content, final int duration, final String spanStr,
        boolean isShowOnCenter) {
        if (isShowOnCenter) {
            showCustomToast(content, duration, spanStr, Gravity.CENTER);
        } else {
            showCustomToast(content, duration, spanStr, Gravity.BOTTOM);
        }
    }

    public static void showCustomToast(final String content, final int duration, final String spanStr, int gravity) {
        if (layoutResId != -1 && textViewResId != -1) {
            if (currentToast == null) {
                currentToast = new ToastCompat(BaseApplication.getInstance());
                if (gravity > -1) {
                    currentToast.setGravity(gravity, 0, 0);
                }
                currentToast.setDuration(duration);
            } else {
                try {
                    // A failure while cancelling the old toast is ignored, and a fresh toast is
                    // built anyway.
                    currentToast.cancel();
                } catch (Exception e) {
                }
                currentToast = new ToastCompat(BaseApplication.getInstance());
                if (gravity > -1) {
                    currentToast.setGravity(gravity, 0, 0);
                }
                currentToast.setDuration(duration);
            }

            LayoutInflater inflater = LayoutInflater.from(BaseApplication.getInstance());

            try {
                View view = inflater.inflate(layoutResId, null);
                TextView contentView = (TextView) view.findViewById(textViewResId);

                // Only the first occurrence is coloured: content "Saved 3 items" with spanStr "3"
                // spans indices 6 to 7.
                if (!TextUtils.isEmpty(spanStr) && !TextUtils.isEmpty(content)
                    && content.contains(spanStr)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    ForegroundColorSpan span2 =
                        new ForegroundColorSpan(BaseApplication.getInstance().getResources()
                            .getColor(ResourceIds.ColorRes2.app_theme_color));
                    builder.setSpan(span2, content.indexOf(spanStr), content.indexOf(spanStr)
                        + spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentView.setText(builder);
                } else {
                    contentView.setText(content);
                }
                currentToast.setView(view);
                currentToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (currentToast == null) {
                currentToast = ToastCompat.makeText(BaseApplication.getInstance(), content, duration);
                if (gravity > -1) {
                    currentToast.setGravity(gravity, 0, 0);
                }
            } else {
                currentToast.cancel();
                currentToast = ToastCompat.makeText(BaseApplication.getInstance(), content, duration);
                if (gravity > -1) {
                    currentToast.setGravity(gravity, 0, 0);
                }
                currentToast.setDuration(duration);
            }
            currentToast.show();
        }
    }

    /**
     * Takes effect on the next show; pass -1 for either id to use plain makeText toasts.
     */
    public static void setToastLayout(final int layoutResId, final int textViewResId) {
        ToastUtil2.layoutResId = layoutResId;
        ToastUtil2.textViewResId = textViewResId;
    }

    private static boolean isHaokanApp() {
        // Exact package-name match; any other package takes the non-haokan branches.
        return "com.baidu.haokan".equals(BaseApplication.getInstance().getPackageName());
    }

}
