/*
 * Activity base that turns every setContentView call into a fixed setup sequence: window flags,
 * intent handling, reflective view injection, then the subclass init hooks. Its lifecycle
 * callbacks and listener and theme calls go to one shared FragmentThemeBinder, which is dropped in
 * onDestroy. Key events go first to the last non-null fragment in the support FragmentManager when
 * it is a BaseFragment, and only fall back to the activity's own handling if that fragment returns
 * false. Protected boolean hooks let subclasses switch hardware acceleration, back-key
 * interception and text-size registration.
 */
package com.baidu.hao123.framework.fragment;

import android.annotation.TargetApi;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.manager.changetextsize.TextSizeManager;
import com.baidu.hao123.framework.handler.DeviceSupport;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseFragmentActivity extends AppCompatActivity implements
        FragmentHost {

    /**
     * Built with this activity at construction and set to null in onDestroy, so every later use
     * checks for null first.
     */
    protected FragmentThemeBinder activityHelper = new FragmentThemeBinder(this);

    @TargetApi(11)
    protected void setupWindowFlags() {
        // The flag is set only when the subclass hook allows it and the device reports
        // hardware-acceleration support.
        if (isWindowFlagEnabled() && DeviceSupport.isHardwareAccelerationSupported()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    protected void injectViews() {
        try {
            // getDeclaredFields returns only the fields declared on the runtime class itself, so
            // @BindView fields inherited from an intermediate superclass are not scanned.
            Field[] declaredFields = this.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.isAnnotationPresent(BindView.class)) {
                    BindView bindView = field.getAnnotation(BindView.class);
                    int viewId = bindView.viewId();
                    // A viewId of 0, the annotation default, leaves the field untouched; an id
                    // missing from the layout stores null, because findViewById returns null.
                    if (viewId != 0) {
                        field.setAccessible(true); // 忽略修饰符
                        // If the found view's type does not fit the field,
                        // IllegalArgumentException leaves the loop, so the remaining fields stay
                        // unset and the error is only printed.
                        field.set(this, this.findViewById(viewId));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // 对setContentView等方法进行增强;增加setupWindowFlags,initData,initViews,initListeners
    @Override
    public void setContentView(int layoutResID) {
        // Super runs first so the new layout exists before injectViews calls findViewById.
        super.setContentView(layoutResID);
        initAfterContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initAfterContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initAfterContentView();
    }

    /**
     * The order matters: injectViews runs before initData, initViews and initListeners, so those
     * hooks can use the injected fields. The sequence runs again, including TextSizeManager
     * registration, each time setContentView is called.
     */
    private void initAfterContentView() {
        setupWindowFlags();
        onIntentReceived(getIntent());
        injectViews();
        initData();
        initViews();
        initListeners();
        if (isTextSizeAdjustable()) {
            TextSizeManager.getInstance().register(this);
        }
    }

    @Override
    protected void onStart() {
        // The binder is attached before super.onStart.
        if (activityHelper != null) {
            activityHelper.attach();
        }
        super.onStart();
    }

    @Override
    protected void onPause() {
        if (activityHelper != null) {
            activityHelper.onIdle();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (activityHelper != null) {
            activityHelper.detach();
        }
        // After this, addListener, removeListener and onChangeTheme become no-ops.
        activityHelper = null;
        // The hook must return the same value here as it did at registration, or the unregister is
        // skipped or left unmatched.
        if (isTextSizeAdjustable()) {
            TextSizeManager.getInstance().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the first chance; true means the event is consumed and the activity's
        // default handling is skipped.
        if (dispatchKeyDownToFragment(keyCode, event)) {
            return true;
        }
        return handleKeyDownDefault(keyCode, event);
    }

    protected boolean dispatchKeyDownToFragment(int keyCode, KeyEvent event) {
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).onKeyDown(keyCode, event);
        }
        return false; // 未被处理
    }

    protected boolean handleKeyDownDefault(int keyCode, KeyEvent event) {
        // With interception enabled, super.onKeyDown is never called for back, so the platform's
        // default back handling does not start from this key-down.
        if (shouldInterceptBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            return false; // 不交由默认逻辑处理back键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (dispatchKeyUpToFragment(keyCode, event)) {
            return true;
        }
        return handleKeyUpDefault(keyCode, event);
    }


    protected boolean dispatchKeyUpToFragment(int keyCode, KeyEvent event) {
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).onKeyUp(keyCode, event);
        }
        return false; // 未被处理
    }
    protected boolean handleKeyUpDefault(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public Fragment getFragment() {
        // Walks the fragment list from the end and returns the last non-null entry, for example A
        // for the list [A, null]. It returns null when the list is null, empty or holds only
        // nulls.
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        Fragment fragment = null;
        if (fragments != null && fm.getFragments().size() > 0) {
            for (int i = fm.getFragments().size() - 1; i >= 0; i--) {
                fragment = fm.getFragments().get(i);
                if (fragment != null) {
                    break;
                }
            }
            return fragment;
        } else {
            return null;
        }
    }

    public void simulateBackKey() {
        // Runs on a new thread because Instrumentation's synchronous key injection cannot be
        // called from the main thread. The injected back key then goes through onKeyDown and
        // onKeyUp above, and any failure is only printed.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        thread.start();
    }

    @Override
    public void addListener(FragmentWidgetListener listener) {
        // Listeners are held by the binder, so they are ignored once onDestroy has nulled it.
        if (activityHelper != null) {
            activityHelper.addListener(listener);
        }
    }

    @Override
    public void removeListener(FragmentWidgetListener listener) {
        if (activityHelper != null) {
            activityHelper.removeListener(listener);
        }
    }

    /**
     * Passes the theme to the listeners; onApplyTheme follows for a new non-empty theme.
     */
    @Override
    public void onChangeTheme(String themeName) {
        if (activityHelper != null) {
            activityHelper.setTheme(themeName);
        }
    }

    /**
     * Empty by default; subclasses override it to restyle their views.
     */
    @Override
    public void onApplyTheme(String themeName) {
    }

    /**
     * Returning true makes handleKeyDownDefault stop passing the back key to super.
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    // 默认的初始化实现
    protected void onIntentReceived(Intent intent) {
    }

    /**
     * Default true, so hardware acceleration is requested whenever the device supports it.
     */
    protected boolean isWindowFlagEnabled() {
        return true;
    }

    /**
     * Default false; when true, the activity is registered with TextSizeManager after
     * setContentView and unregistered in onDestroy.
     */
    protected boolean isTextSizeAdjustable() {
        return false;
    }

    /**
     * The three init hooks are empty by default and always run in the order data, views,
     * listeners.
     */
    protected void initData() {
    }
    protected void initViews() {
    }
    protected void initListeners() {
    }
}
