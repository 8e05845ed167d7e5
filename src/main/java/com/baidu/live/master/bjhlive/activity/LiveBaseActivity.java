/*
 * Base activity for the live screens. It tracks whether it is resumed, colors a status bar
 * background view on each start, serves plugin resources when they are enabled, and routes every
 * transition animation through LiveBActUtils. Launches are skipped once the activity is finishing
 * or destroyed, and a lazily created loading dialog is shown and hidden through showLoading and
 * hideLoading. After each state save it reflectively calls noteStateNotSaved on the fragment
 * controller, caching the field value and the method after the first lookup.
 */
package com.baidu.live.master.bjhlive.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;

import com.baidu.live.resource.StringResources.ResourceIds;
import com.baidu.live.master.adp.base.BdBaseApplication;
import com.baidu.live.master.adp.base.BdResources;
import com.baidu.live.master.adp.util.LiveBActUtils;
import com.baidu.live.master.bjhlive.util.StatusBarUtils2;
import com.baidu.live.master.widget.LiveLoadingDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LiveBaseActivity extends FragmentActivity {
    /**
     * True from onResume until onPause; it is cleared before super.onPause runs.
     */
    protected boolean isResumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 状态栏颜色处理
        initBackgroundColor();
    }

    /**
     * 设置Activity背景颜色
     */
    protected boolean initBackgroundColor() {
        // Runs on every onStart; subclasses override it to pick another color, as the coupon
        // detail page does.
        applyBackgroundColor(StatusBarUtils2.getDefaultStatusBarTextColor());

        return true;
    }

    /**
     * 设置Activity背景颜色
     *
     * @param color 颜色值：0x...
     */
    protected void applyBackgroundColor(final @ColorInt int color) {
        // The first call creates the view through StatusBarUtils2 and keeps it. Later calls only
        // recolor the kept view, so applyStatusBarColor runs again only while that view is null.
        if (backgroundView == null) {
            backgroundView = StatusBarUtils2.applyStatusBarColor(LiveBaseActivity.this, color);
        } else {
            backgroundView.setBackgroundColor(color);
        }
    }

    protected View backgroundView;

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A loading dialog that is still showing is dismissed before the activity is torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();

        unregisterEventBus();
    }

    /**
     * 动态更新直播间插件资源
     */
    @Override
    public Resources getResources() {
        // Plugin resources are returned only when BdResources has them and the plugin flag is on.
        // Every resource lookup in subclasses, such as getColor, passes through here.
        Resources ret = BdResources.getInstance().getResources();
        if (ret != null && BdBaseApplication.getInst().getIsPluginResourcOpen()) {
            return ret;
        }
        return super.getResources();
    }

    @Override
    public void startActivity(Intent intent) {
        // Once the activity is finishing or destroyed, neither the launch nor its animation
        // happens.
        if (!isFinishing() && !isDestroyed()) {
            super.startActivity(intent);
            overridePendingTransition(ResourceIds.AnimRes.slide_in_right, ResourceIds.AnimRes.slide_out_left);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (!isFinishing() && !isDestroyed()) {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(ResourceIds.AnimRes.slide_in_right, ResourceIds.AnimRes.slide_out_left);
        }
    }

    private LiveLoadingDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LiveLoadingDialog(this);
        }

        loadingDialog.show();
    }

    public void hideLoading() {
        // Returns early when there is no dialog, the dialog isn't showing, or the activity is
        // finishing or destroyed.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }

        loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back plays the slide-in-left and slide-out-right pair, the reverse of the forward slide
        // used by the start methods.
        overridePendingTransition(ResourceIds.AnimRes.slide_in_left, ResourceIds.AnimRes.slide_out_right);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fixFragmentStateNotSaved();
    }

    @Override
    public void overridePendingTransition(int fromResId, int toResId) {
        // Both ids are mapped through LiveBActUtils.getFixAnimationResId, so every transition set
        // by this class and its subclasses uses the mapped resources.
        super.overridePendingTransition(LiveBActUtils.getFixAnimationResId(this, fromResId),
                LiveBActUtils.getFixAnimationResId(this, toResId));
    }


    /**
     * noteStateNotSaved, 保存实例状态, 强制处理fragmentManager的"保存"操作
     */
    private Method noteStateNotSavedMethod;
    /**
     * Cached together with noteStateNotSavedMethod; once both are non-null, later saves skip the
     * reflective lookup.
     */
    private Object fragmentManager;


    /**
     * Starting from LiveCouponDetailActivity, the loop steps to LiveBaseActivity and then to
     * FragmentActivity, whose simple name stops it, and then reads that class's mFragments field.
     * Exceptions thrown by the reflection, such as a missing field, are printed and swallowed.
     */
    private void fixFragmentStateNotSaved() {
        try {
            if (noteStateNotSavedMethod != null && fragmentManager != null) {
                noteStateNotSavedMethod.invoke(fragmentManager);
            } else {
                Class cls = getClass();
                do {
                    cls = cls.getSuperclass();
                } while (!"Activity".equals(cls.getSimpleName())
                        && !"FragmentActivity".equals(cls.getSimpleName()));
                //通过反射获取mFragments属性值
                Field fragmentMngField = findDeclaredField(cls, "mFragments");
                if (fragmentMngField != null) {
                    fragmentManager = fragmentMngField.get(this);
                    noteStateNotSavedMethod = findDeclaredMethod(fragmentManager, "noteStateNotSaved");
                    if (noteStateNotSavedMethod != null) {
                        noteStateNotSavedMethod.invoke(fragmentManager);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据class和属性名反射获取属性
     *
     * @param cls           Activity class
     * @param fieldNameName 属性名
     * @throws NoSuchFieldException
     */
    private Field findDeclaredField(Class<?> cls, String fieldNameName) throws NoSuchFieldException {
        // getDeclaredField sees only fields declared on cls itself and throws NoSuchFieldException
        // when the field is absent, so the caller must pass the declaring class.
        if (cls == null) {
            throw new NoSuchFieldException();
        }
        Field field;
        try {
            field = cls.getDeclaredField(fieldNameName);
            field.setAccessible(true);
        } finally {
            cls.getSuperclass();
        }
        return field;
    }

    /**
     * 根据对象和方法名反射获取方法
     *
     * @param object         目标对象
     * @param methodName     方法名
     * @param parameterTypes 参数列表
     */
    private Method findDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        // Searches the object's class and its superclasses, stopping before Object, and returns
        // the first declared match for the exact parameter types; with none given, it looks for a
        // no-argument method. Each miss is printed and the search goes on; null means no class
        // declared the method.
        Class<?> cls = object.getClass();
        final Class<Object> classOfObject = Object.class;
        while (cls != classOfObject) {
            try {
                return cls.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    public static final String ARTICLE_EXTRA_DATA = "article_extra_data";

    /**
     * The request codes 1111, 2345, 2020, 2021 and 2022 are distinct from one another, so results
     * can be told apart by code.
     */
    public static final int ACTIVITY_REQUEST_CODE_ADD_IMAGE = 1111;
    public static final int ACTIVITY_REQUEST_CODE_ADD_VIDEO = 2345;
    public static final int PUBLISH_SELECT_PICTURES_REQ_CODE = 2020;
    public static final int PUBLISH_SELECT_VIDEO_REQ_CODE = 2021;
    public static final int PUBLISH_SELECT_NEWS_REQ_CODE = 2022;

    public static final String EXTRA_RESULT_SELECTION_ITEMS = "extra_result_selection_items";

    protected void unregisterEventBus() {
        // Unregisters only a subscriber that is set and currently registered with the default
        // EventBus.
        if (eventSubscriber != null && EventBus.getDefault()
                .isRegistered(eventSubscriber)) {
            EventBus.getDefault().unregister(eventSubscriber);
        }
    }

    private Object eventSubscriber;
}
