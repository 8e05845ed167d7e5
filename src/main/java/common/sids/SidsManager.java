/*
 * Keeps a sids string for the app, read from memory first and then from PreferenceCache under
 * "sids". The lazy singleton holds the application context, so it does not keep a shorter-lived
 * context alive. setSids changes the value only while the "sids_dev" flag, stored as the text
 * "true" or "false", is on, and it ignores empty input.
 */
package common.sids;

import android.content.Context;
import android.text.TextUtils;

import common.db.PreferenceCache;

public class SidsManager {

    public static final String SIDS = "sids";

    private volatile static SidsManager instance;

    private Context context;

    private String sids = "";

    private SidsManager(Context context) {
        this.context = context;
    }

    public static SidsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SidsManager.class) {
                if (instance == null) {
                    instance = new SidsManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getSids() {
        String value = sids;
        if (TextUtils.isEmpty(value)) {
            value = PreferenceCache.getInstance(context).get(SIDS, "");
        }
        // When both memory and storage give an empty value, the method returns null rather than
        // "".
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    @Deprecated
    public void setDevMode(boolean isDev) {
        PreferenceCache.getInstance(context).put("sids_dev", String.valueOf(isDev));
    }

    @Deprecated
    public boolean isDevMode() {
        return "true".equals(PreferenceCache.getInstance(context).get("sids_dev", "false"));
    }

    @Deprecated
    public void setSids(String value) {

        if (!isDevMode()) return;

        if (TextUtils.isEmpty(value)) {
            return;
        }

        this.sids = value;
        PreferenceCache.getInstance(context).put(SIDS, sids);
    }
}
