package com.im.impush.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.baidu.android.imsdk.BIMManager;
import com.baidu.searchbox.SocialEncodeUtils;
import com.im.impush.im.common.ChatInfo;

import androidx.core.content.ContextCompat;

/**
 * The app's version as the chat and web pages report it (the "appvn" parameter), and the small helpers of the
 * chat screens.
 */
public final class AppUtil {
    private AppUtil() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version name, or "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /** The version code, or 0 when the package cannot be read. */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(Activity activity, String[] permissions) {
        return hasPermissions(activity, permissions);
    }

    /** The signed-in IM user's uid, or null when none is signed in. */
    public static String getSenderUid(Context context) {
        long uid = BIMManager.currentUid();
        return uid == 0 ? null : String.valueOf(uid);
    }

    /** The signed-in user's own name as the chat knows it ("" when unknown). */
    public static String getSelfName() {
        return ChatInfo.nickname == null ? "" : ChatInfo.nickname;
    }

    /** The name the signed-in user is shown under ("" when unknown). */
    public static String getDisplayName() {
        return ChatInfo.displayname == null ? "" : ChatInfo.displayname;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A user id as the server takes it in requests: encrypted with the "baiduuid_" key. */
    public static String encodeUid(String uid) {
        return SocialEncodeUtils.getSocialEncryption(uid, "baiduuid_");
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    /** The gap a popup keeps to its anchor and to the top of the screen: 10dp. */
    public static int getVerticalMargin(Context context) {
        return dp2px(context, 10);
    }

    public static void showSoftInput(Activity activity, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** The system navigation bar's height in pixels, 0 when the system names none. */
    public static int getNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    /** The keyboard height taken until the real one is measured: 260dp. */
    public static int getDefaultKeyboardHeight(Context context) {
        return dp2px(context, 260);
    }

    /** {width, height} of the image file, {-1, -1} when it cannot be read. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** The text with its web links made clickable, or null when it holds none. */
    public static Spannable buildSpannable(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable.getSpans(0, spannable.length(), URLSpan.class).length == 0 ? null : spannable;
    }

    /** A message time (seconds) as the chat shows it: the time today, else the date. */
    public static String formatTime(Context context, long seconds) {
        long millis = seconds * 1000;
        int flags = DateUtils.isToday(millis) ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /** Opens a link (a page or one of the app's schemes). */
    public static void openSchema(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
