/*
 * Caches string preferences in a static map of weak references that sits in front of Android
 * SharedPreferences. Each entry's key joins the file name, mode and key, so put("user_login", v)
 * is cached under "base_shared4user_login". store fills the map and then writes the value to disk
 * asynchronously. load answers from the map while the reference is still live, and otherwise reads
 * the file and caches what it found. Both methods reach the disk only through
 * NetworkManager.CONTEXT, so until that is set, writes stay in memory and loads return the
 * default.
 */
package common.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import common.network.NetworkManager;
import common.utils.PrefsUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * PreferenceCache封装
 */
public class PreferenceCache {
	private PreferenceCache(Context context) {
	}

	/**
	 * put and get pass this value unchanged to getSharedPreferences as the mode.
	 */
	final public static int SHARED_MODE_PRIVATE  = 4;


	private static PreferenceCache instance;
	/**
	 * The garbage collector may clear these weak references, and load then reads a cleared entry
	 * again from disk. Empty or null values are cached as "".
	 */
	private static HashMap<String, WeakReference<String>> cache = new HashMap<String, WeakReference<String>>();

	public static final String USER_LOGIN = "user_login";
	public static final String USER_LOGIN_ICON = "user_login_icon";
	public static final String SAVE_FLOW = "save_flow";
	public static final String FREE_FLOW_INFO = "free_flow_info"; 
	public static final String SAVE_FLOW_BIND = "save_flow_bind";
	public static final String SAVE_FLOW_BIND_TIME = "save_flow_bind_time";
	public static final String SAVE_FLOW_BIND_INDEX = "save_flow_bind_index";
	public static final String SAVE_FLOW_CDN_MAP = "save_flow_cdn_map";
	public static final String PUSH_CHANNELID = "push_channelid";
	public static final String SNAME_LOG_EVENT_LIST = "log_event_list";
	public static final String SNAME_THUNKDER_LOG_REAL_TIME = "thunder_real_log_time";
	public static final String SNAME_THUNKDER_LOG_SHOW_LOG = "thunder_show_log";
	
	public static final String FEED_VIDEO_VSID = "feed_video_vsid";
	
	private PreferenceCache() {
	}

	public static PreferenceCache getInstance(Context context) {
		if (instance == null) {
			createInstance(context);
		}
		return instance;
	}

	// 双重检查加锁
	private static synchronized void createInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceCache(context);
		}
	}

	public void put(String key, String value) {
		store("base_shared",SHARED_MODE_PRIVATE, key, value, true);
	}
	
	public String get(String key, String defValue) {
		return load("base_shared",SHARED_MODE_PRIVATE, key, defValue, true);
	}
	
	/**
	 * With deal false the cache entry is left as it was, so a later load may still return the
	 * older cached value.
	 */
	public void store(String name, int mode, String key, String value, boolean deal) {

		if (deal) {
			if (TextUtils.isEmpty(value)) {
				cache.put(name + mode + key, new WeakReference<String>(""));
			} else {
				cache.put(name + mode + key, new WeakReference<String>(value));
			}
		}

		if (NetworkManager.CONTEXT != null) {
			writePreference(NetworkManager.CONTEXT.getSharedPreferences(name, mode), key, value);
		}
	}

	private void writePreference(SharedPreferences sp, String key, String value) {
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		PrefsUtils.commitAsync(edit);
	}

	public String load(String name, int mode, String key, String defValue, boolean deal) {

		if (cache.containsKey(name + mode + key)) {
			WeakReference<String> weakReference = cache.get(name + mode + key);
			if (null != weakReference.get()) {
				return (String) weakReference.get();
			}
		}

		// Nothing is cached on this path, so the next call tries the preferences again once a
		// context exists.
		if (NetworkManager.CONTEXT == null) {
			return defValue;
		}
		SharedPreferences sp = NetworkManager.CONTEXT.getSharedPreferences(name, mode);
		String value = sp.getString(key, defValue);

		// When the key is missing, the default itself is cached, and later loads of that key
		// return this first default even if they pass a different one.
		if (deal) {
			if (TextUtils.isEmpty(value)) {
				cache.put(name + mode + key, new WeakReference<String>(""));
			} else {

				cache.put(name + mode + key, new WeakReference<String>(value));
			}
		}
		return value;
	}

}
