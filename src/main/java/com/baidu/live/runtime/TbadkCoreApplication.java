/*
 * Application singleton holding app-wide counters and a lazily built fallback PageContext. The
 * instance is set either by init, which wraps an existing Application's context in a new object,
 * or by onCreate when the platform creates this class. getInstance returns null until one of these
 * has run. Most of the other queries return fixed defaults.
 */
package com.baidu.live.runtime;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import com.baidu.live.utils.RequestCallback;

public class TbadkCoreApplication extends Application {

    private static TbadkCoreApplication sInstance;

    public static final synchronized void init(Application app) {
        // Only the first call creates an instance; later calls keep the existing one, even when
        // given a different Application.
        if (sInstance == null) {
            synchronized (TbadkCoreApplication.class) {
                sInstance = new TbadkCoreApplication();
                // attachBaseContext makes the passed app this object's base context, so
                // getResources and other Context calls delegate to it.
                sInstance.attachBaseContext(app);
            }
        }
    }

    public static final synchronized TbadkCoreApplication getInstance() {
        return sInstance;
    }

    public static String getUserAgent() {
        return "";
    }

    public boolean isTablet() {
        return false;
    }

    public boolean isInForeground() {
        return false;
    }
    /**
     * Built on the first getPageContext call and reused afterwards, so its uniqueId stays the same
     * for as long as this object lives.
     */
    private PageContext pageContext;

    public PageContext getPageContext() {
        if (pageContext == null) {
            pageContext = new PageContext() {

                private RequestCallback uniqueId = RequestCallback.create();

                @Override
                public Activity getPageActivity() {
                    // No Activity is available here, so callers of getPageActivity must handle
                    // null.
                    return null;
                }

                @Override
                public Resources getResources() {
                    // Resolves through the singleton rather than the enclosing instance, so it
                    // works only after init or onCreate has run.
                    return TbadkCoreApplication.getInstance().getResources();
                }

                @Override
                public RequestCallback getUniqueId() {
                    return uniqueId;
                }

                @Override
                public String getString(int resID) {
                    return getResources().getString(resID);
                }

                @Override
                public void showToast(int resID) {

                }

                @Override
                public void showToast(String string) {

                }
            };
        }
        return pageContext;
    }

    public int getVersionCode() {
        return 0;
    }

    public boolean needsUpdate() {
        return false;
    }

    public static String getBuildFlavor() {
        return "";
    }

    public static boolean isEnabled() {
        return true;
    }

    public long currentAccountTdouNum;
    /** whether recharges from the gift panel report its own source names ("gift_one", "gift_two") */
    private boolean giftSourceEnabled;

    public boolean isGiftSourceEnabled() {
        return giftSourceEnabled;
    }

    public long currentAccountFlowerNum;


    public void onAppExit() {

    }

	@Override
	public void onCreate() {
		// Overwrites any instance set earlier by init, so getInstance returns the platform-created
		// object from here on.
		sInstance = this;
		super.onCreate();

	}
}
