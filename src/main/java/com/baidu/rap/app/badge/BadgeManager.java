/*
 * Drives a number badge on the app's launcher icon from one background thread. Each time the
 * HomeActivityHelper listener fires, a first task is queued one minute later. If no badge was set
 * today, that task shows a random count from 1 to 12. Every two hours after that, the count goes
 * up by one until it reaches 12, and a new day restarts the cycle. Both tasks share the count and
 * last-change time kept in BadgePrefs. Removing the badge cancels every queued task, reports the
 * last count, resets it to 0 and clears the icon.
 */
package com.baidu.rap.app.badge;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.format.DateUtils;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.Application;
import com.baidu.rap.HomeActivityHelper;
import com.baidu.rap.app.applog.AppLogUtils;

import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgeManager {
    private static BadgeManager sInstance = null;

    /**
     * All queued badge work runs in order on this single thread, so initRunnable, nextRunnable and
     * the removal task never overlap one another; it is started once in the constructor.
     */
    private final HandlerThread badgeThread = new HandlerThread("shortcutBadgerHandlerThread");
    private final Handler handler;

    private final Runnable initRunnable;
    /**
     * The two tasks post each other through these fields at run time, which is why initRunnable
     * can name nextRunnable before it is assigned.
     */
    private final Runnable nextRunnable;

    private BadgeManager() {
        badgeThread.start();
        handler = new Handler(badgeThread.getLooper());

        initRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.d("MiNiShortcutBadger", "InitRunnable run");
                // init
                long lastShowBadgerTime = BadgePrefs.getBadgeChangedTime();
                // A stored time of 0 means no badge was ever shown; otherwise a random start is
                // picked only on the first run of a new day, and an earlier count from today is
                // kept as it is.
                if (lastShowBadgerTime == 0 || !DateUtils.isToday(lastShowBadgerTime)) {
                    // nextInt(12) yields 0..11, so adding one gives 1..12; for example a draw of 8
                    // shows 9.
                    int badgeCount = new Random().nextInt(12) + 1; //[1-12]之间的一个随机值
                    showBadge(Application.getApplicationInstance(), badgeCount);
                }

                // 2小时后，开始运行nextRunnable
                handler.postDelayed(nextRunnable, 2 * 60 * 60 * 1000);
            }
        };

        nextRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.d("MiNiShortcutBadger", "NextRunnable run");
                if (DateUtils.isToday(BadgePrefs.getBadgeChangedTime())) {
                    int badgeCount = BadgePrefs.getBadgeCount();
                    // Once the count reaches 12, nothing is posted, so the chain stops until
                    // initInBackground runs again; for example 9 becomes 10, 11 and then 12, at
                    // two-hour gaps, and then it stops.
                    if (badgeCount >= 12) {
                        // 认为已经到达挂件最大值，永远不更新。
                    } else {
                        showBadge(Application.getApplicationInstance(), ++badgeCount);
                        // 递归
                        handler.postDelayed(nextRunnable, 2 * 60 * 60 * 1000);
                    }
                } else {
                    // 隔天更新设置
                    handler.post(initRunnable);
                }
            }
        };
    }

    /**
     * Double-checked locking, so the thread and Handler are created at most once across callers.
     */
    public static BadgeManager getInstance() {
        if (sInstance == null) {
            synchronized (BadgeManager.class) {
                if (sInstance == null) {
                    sInstance = new BadgeManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Runs on the caller's thread. The count and change time are saved only after applyCount
     * returns, so a throwing launcher call leaves the stored state untouched.
     */
    public void showBadge(Context context, int badgeNumber) {
        Logger2.d("MiNiShortcutBadger", "showBadger, badgeCount = " + badgeNumber);
        try {
            ShortcutBadger.applyCount(context, badgeNumber);
            BadgePrefs.setBadgeCount(badgeNumber);
            BadgePrefs.updateBadgeChangedTime();
        } catch (Throwable e) {
            Logger2.e("MiNiShortcutBadger", e.toString());
        }
    }

    /**
     * 移除角标
     */
    public void removeBadge(final Context context) {
        Logger2.d("MiNiShortcutBadger", "removeBadger");
        try {
            // Dropping the pending init and next tasks first keeps the chain from showing a badge
            // again after removal.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportBadgeCount();
                    // Only the count is reset and the change time is kept. If initRunnable later
                    // runs on the same day, it skips the random start, and two hours on
                    // nextRunnable steps 0 up to 1.
                    BadgePrefs.setBadgeCount(0);
                    ShortcutBadger.removeCount(Application.getApplicationInstance());
                }
            });
        } catch (Throwable e) {
            Logger2.e("MiNiShortcutBadger", e.toString());
        }

    }

    private void initInBackground() {
        Logger2.d("MiNiShortcutBadger", "initInBackground");
        // Each listener callback cancels and restarts the one-minute delay, so repeated state
        // changes leave just one chain pending.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(initRunnable, 1 * 60 * 1000);  // 一分钟以后, 开始运行initRunnable.
    }

    /**
     * 在首页初始化
     */
    public void initFromHomeActivity() {
        Logger2.d("MiNiShortcutBadger", "initFromHomeActivity");
        HomeActivityHelper.getInstance().addListener(new HomeActivityHelper.Listener() {
            @Override
            public void onChanged(int state) {
                initInBackground();
            }
        });
    }

    /**
     * 上报角标的状态
     */
    private void reportBadgeCount() {
        // When called from removeBadge's task, this reads the count before it is reset to 0 on the
        // same thread.
        int badgerCount = BadgePrefs.getBadgeCount();
        JSONObject object = new JSONObject();
        try {
            object.put("k", "notice");
            object.put("v", "shortcut_badger");
            object.put("badger_no", badgerCount); // 角标显示的数字
        } catch (JSONException e) {

        }
        AppLogUtils.logOnEvent(Application.getApplicationInstance(), object, false);
    }
}
