package com.baidu.live.master.tbadk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.tbadk.core.data.AccountData;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentAction;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;
import com.baidu.live.master.tbadk.core.message.BackgroundSwitchMessage;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.interfaces.data.UserAccount;
import com.baidu.searchbox.live.interfaces.service.AccountManagerService;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;

import java.util.HashMap;
import java.util.Map;

/**
 * The anchor side's application: the running Application (the host's) seen through the framework.
 * Its context is the host application; it keeps the current account (set by the SDK's login, else
 * the host's signed-in user), the screens registered for each intent config, and the task of
 * START_GO_ACTION (2002001), which opens the screen registered for the config it carries.
 */
public class TbadkCoreApplication extends Application {

    /** The custom message that opens the screen registered for its IntentConfig. */
    public static final int START_GO_ACTION = 2002001;

    /** The anchor side runs as an SDK inside its host. */
    public static final boolean IS_SDK = true;

    /** The live switches the server sent; null until a sync sets them. */
    public static AlaLiveSwitchData sAlaLiveSwitchData;

    private static volatile TbadkCoreApplication sInst;
    private static AccountData sCurrentAccount;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public long currentAccountTdouNum;
    public long currentAccountFlowerNum;

    private final Map<Class<?>, Class<?>> intentClasses = new HashMap<>();
    private Application app;
    private final ActivityTracker tracker = new ActivityTracker();
    private Activity currentActivity;
    private int resumeNum;
    private int startedNum;
    private int keyboardHeight;
    private String bigHeaderPhotoUrlPrefix;
    private int alaToastShowType;
    private String alaMenuToast;

    /** The switches of the live room the server sends with its sync. */
    public static class AlaLiveSwitchData {
        public boolean followButtonEnabled = true;
        public boolean videoGoodsDisabled;

        public boolean isFollowButtonEnabled() {
            return followButtonEnabled;
        }

        public boolean isVideoGoodsDisabled() {
            return videoGoodsDisabled;
        }
    }

    /**
     * The instance over the running Application: the one given to {@link #init}, else the one the
     * live SDK's runtime was started with; made on the first call.
     */
    public static TbadkCoreApplication getInst() {
        if (sInst == null) {
            com.baidu.live.runtime.TbadkCoreApplication runtime =
                    com.baidu.live.runtime.TbadkCoreApplication.getInstance();
            if (runtime == null) {
                return null;
            }
            init((Application) runtime.getApplicationContext());
        }
        if (MessageManager.getInstance().findTask(START_GO_ACTION) == null) {
            sInst.registerStartGoTask();
        }
        return sInst;
    }

    public static TbadkCoreApplication getInstance() {
        return getInst();
    }

    /** Binds the framework to the running Application (again when it is another one). */
    public static synchronized void init(Application application) {
        if (application == null || (sInst != null && sInst.app == application)) {
            return;
        }
        TbadkCoreApplication inst = new TbadkCoreApplication();
        if (sInst != null) {
            sInst.app.unregisterActivityLifecycleCallbacks(sInst.tracker);
            synchronized (sInst.intentClasses) {
                inst.intentClasses.putAll(sInst.intentClasses);
            }
        }
        inst.attach(application);
        sInst = inst;
    }

    private void attach(Application application) {
        app = application;
        attachBaseContext(application);
        application.registerActivityLifecycleCallbacks(tracker);
        registerStartGoTask();
    }

    /** The task of START_GO_ACTION: it opens the screen registered for the config it carries. */
    private void registerStartGoTask() {
        CustomMessageTask task = new CustomMessageTask(START_GO_ACTION,
                new CustomMessageTask.CustomRunnable<IntentConfig>() {
                    @Override
                    public CustomResponsedMessage<?> run(CustomMessage<IntentConfig> message) {
                        if (message != null && message.getData() != null) {
                            startScreen(message.getData());
                        }
                        return null;
                    }
                });
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(task);
    }

    /** The host application. */
    public Application getApp() {
        return app;
    }

    public Context getContext() {
        return app;
    }

    /** Registers the screen that START_GO_ACTION opens for a config of the given class. */
    public void RegisterIntent(Class<?> configClass, Class<?> activityClass) {
        synchronized (intentClasses) {
            intentClasses.put(configClass, activityClass);
        }
    }

    /** The screen registered for the config class, or null. */
    public Class<?> getIntentClass(Class<?> configClass) {
        synchronized (intentClasses) {
            return intentClasses.get(configClass);
        }
    }

    /**
     * Opens the screen registered for the config's class with the config's intent (for a result
     * when the config asks so and its context is an activity). False when none is registered.
     */
    public boolean startScreen(IntentConfig config) {
        Class<?> target = getIntentClass(config.getClass());
        if (target == null) {
            return false;
        }
        Context context = config.getContext() != null ? config.getContext() : app;
        Intent intent = config.getIntent();
        intent.setClass(context, target);
        if (context instanceof Activity) {
            if (config.getIntentAction() == IntentAction.ActivityForResult) {
                ((Activity) context).startActivityForResult(intent, config.getRequestCode());
                return true;
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    // ---- the current account ----

    /** Sets the account the SDK signed in (null signs it out). */
    public static void setCurrentAccount(AccountData account, Context context) {
        sCurrentAccount = account;
    }

    /**
     * The account the SDK signed in, else the host's signed-in user; null when neither.
     */
    public static AccountData getCurrentAccountObj() {
        if (sCurrentAccount != null) {
            return sCurrentAccount;
        }
        AccountManagerService service = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE);
        if (service == null || !service.isLogin(0)) {
            return null;
        }
        UserAccount user = service.getAccount();
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            return null;
        }
        AccountData account = new AccountData();
        account.setID(user.getUid());
        account.setAccount(user.getDisplayname());
        account.setAccountNameShow(TextUtils.isEmpty(user.getNickName()) ? user.getDisplayname() : user.getNickName());
        account.setPortrait(user.getProtrait());
        account.setBDUSS(user.getBduss());
        return account;
    }

    public static AccountData getCurrentAccountInfo() {
        return getCurrentAccountObj();
    }

    /** The current user's id, or null when no one is signed in. */
    public static String getCurrentAccount() {
        AccountData account = getCurrentAccountObj();
        return account == null ? null : account.getID();
    }

    /** The current user's id as a number; 0 when no one is signed in or the id is not a number. */
    public static long getCurrentAccountId() {
        String id = getCurrentAccount();
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getCurrentAccount());
    }

    public static String getCurrentTbs() {
        AccountData account = getCurrentAccountObj();
        return account == null ? null : account.getTbs();
    }

    // ---- device and process ----

    /** The device id the host gives (empty when the host has none). */
    public String getCuid() {
        AppInfoService info = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE);
        String cuid = info == null ? null : info.getCuid();
        return cuid == null ? "" : cuid;
    }

    /** The host's version. */
    public String getActiveVersion() {
        AppInfoService info = ServiceManager.getService(AppInfoService.SERVICE_REFERENCE);
        return info == null ? "" : info.getVersionName();
    }

    /** The day skin (0); the anchor side has no other. */
    public int getSkinType() {
        return 0;
    }

    public boolean isMainProcess(boolean defaultValue) {
        String name = Application.getProcessName();
        if (TextUtils.isEmpty(name)) {
            return defaultValue;
        }
        return TextUtils.equals(name, getPackageName());
    }

    /** The count of the host's activities now resumed. */
    public int getResumeNum() {
        return resumeNum;
    }

    /** The activity last resumed, null once it pauses. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void setKeyboardHeight(int height) {
        keyboardHeight = height;
    }

    /** Memory runs low: the bitmaps the framework keeps can go. */
    public void onAppMemoryLow() {
        System.gc();
    }

    public void setBigHeaderPhotoUrlPrefix(String prefix) {
        bigHeaderPhotoUrlPrefix = prefix;
    }

    public String getBigHeaderPhotoUrlPrefix() {
        return bigHeaderPhotoUrlPrefix;
    }

    public void setAlaToastShowType(int type) {
        alaToastShowType = type;
    }

    public int getAlaToastShowType() {
        return alaToastShowType;
    }

    public void setAlaMenuToast(String toast) {
        alaMenuToast = toast;
    }

    public String getAlaMenuToast() {
        return alaMenuToast;
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        /** The first screen started after all had stopped: the program is back in the foreground. */
        @Override
        public void onActivityStarted(Activity activity) {
            startedNum++;
            if (startedNum == 1) {
                MessageManager.getInstance().dispatchResponsedMessage(new BackgroundSwitchMessage(false));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumeNum++;
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            resumeNum = Math.max(0, resumeNum - 1);
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }

        /** The last started screen stopped: the program went to the background. */
        @Override
        public void onActivityStopped(Activity activity) {
            startedNum = Math.max(0, startedNum - 1);
            if (startedNum == 0) {
                MessageManager.getInstance().dispatchResponsedMessage(new BackgroundSwitchMessage(true));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
