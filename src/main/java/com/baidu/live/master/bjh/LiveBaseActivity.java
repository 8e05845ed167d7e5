/*
 * Base FragmentActivity that tints the status bar on each start, tracks whether it is resumed, and
 * adds slide animations to launches and back presses. Tinting goes through StatusBarHelper, and
 * each animation id is mapped through LiveBActUtils.getFixAnimationResId before reaching the
 * platform. After state is saved it reaches the fragment controller by reflection, caching the
 * object and method it finds for later saves. On destroy it unregisters its event subscriber from
 * the default EventBus when that subscriber is registered.
 */
package com.baidu.live.master.bjh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.fragment.app.FragmentActivity;

import com.baidu.live.master.adp.util.LiveBActUtils;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LiveBaseActivity extends FragmentActivity {
    /**
     * Request codes and extra keys shared by subclasses; the three PUBLISH codes (2020 to 2022)
     * and the two ADD codes must stay distinct so results can be told apart.
     */
    public static final int ACTIVITY_REQUEST_CODE_ADD_IMAGE = 1111;
    public static final int ACTIVITY_REQUEST_CODE_ADD_VIDEO = 2345;
    public static final String ARTICLE_EXTRA_DATA = "article_extra_data";
    public static final String EXTRA_RESULT_SELECTION_ITEMS = "extra_result_selection_items";
    public static final int PUBLISH_SELECT_NEWS_REQ_CODE = 2022;
    public static final int PUBLISH_SELECT_PICTURES_REQ_CODE = 2020;
    public static final int PUBLISH_SELECT_VIDEO_REQ_CODE = 2021;
    /**
     * True between onResume and onPause, so subclasses can tell whether the activity is currently
     * resumed.
     */
    protected boolean isResumed;
    /**
     * Cached reflection targets, filled on the first successful lookup in noteStateNotSaved and
     * reused on every later save.
     */
    private Method noteStateNotSavedMethod;
    private Object fragments;
    private Object eventSubscriber;
    /**
     * Null until the first tint; on API 21 and above the helper returns null, so it stays null
     * there and each call goes back to the helper.
     */
    protected View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isResumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so the color is reapplied each time the
        // activity becomes visible again; subclasses can override initStatusBar.
        initStatusBar();
    }

    /**
     * Returns true after applying the default color; onStart ignores the result.
     */
    protected boolean initStatusBar() {
        setStatusBarColor(StatusBarHelper.getDefaultStatusBarColor());
        return true;
    }

    protected void setStatusBarColor(@ColorInt int color) {
        // On API 19 to 20 the first call adds a placeholder view and later calls only recolor it;
        // elsewhere this branch is taken every time.
        if (this.statusBarView == null) {
            this.statusBarView = StatusBarHelper.applyTranslucentStatusBar(this, color);
        } else {
            this.statusBarView.setBackgroundColor(color);
        }
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so code running during the parent's pause already sees the
        // activity as not resumed.
        this.isResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void startActivity(Intent intent) {
        // Launches are dropped silently once the activity is finishing or destroyed, so the caller
        // gets neither an error nor a new screen.
        if (!isFinishing() && !isDestroyed()) {
            super.startActivity(intent);
            // The new screen slides in from the right while this one leaves to the left.
            overridePendingTransition(com.baidu.live.res.core.R.anim.slide_in_right,
                    com.baidu.live.res.core.R.anim.slide_out_left);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (!isFinishing() && !isDestroyed()) {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(com.baidu.live.res.core.R.anim.slide_in_right,
                    com.baidu.live.res.core.R.anim.slide_out_left);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses the mirror animation, entering from the left and leaving to the right.
        overridePendingTransition(com.baidu.live.res.core.R.anim.slide_in_left,
                com.baidu.live.res.core.R.anim.slide_out_right);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the fragment state as not saved right after saving it, so later fragment commits
        // are not refused as coming after onSaveInstanceState.
        noteStateNotSaved();
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // Every transition, including those above, has both ids mapped through
        // LiveBActUtils.getFixAnimationResId before the platform call.
        super.overridePendingTransition(LiveBActUtils.getFixAnimationResId(this, enterAnim), LiveBActUtils.getFixAnimationResId(this, exitAnim));
    }

    // Calls the fragment controller's noteStateNotSaved via reflection after the state was saved.
    private void noteStateNotSaved() {
        Field mFragmentsField;
        try {
            // The lookup runs while either cached value is missing, including again after a failed
            // attempt; once both are found, each save just invokes the cached method.
            if (this.noteStateNotSavedMethod == null || this.fragments == null) {
                Class<?> cls = getClass();
                // Walks up from the superclass, stopping at the first class named Activity or
                // FragmentActivity; for a subclass of LiveBaseActivity it passes LiveBaseActivity
                // and stops at FragmentActivity.
                do {
                    cls = cls.getSuperclass();
                    if ("Activity".equals(cls.getSimpleName())) {
                        break;
                    }
                } while (!"FragmentActivity".equals(cls.getSimpleName()));
                // The field is read only from the class where the walk stopped; findDeclaredField
                // throws if that class is null, and the catch below absorbs it.
                mFragmentsField = findDeclaredField(cls, "mFragments");
                if (mFragmentsField != null) {
                    this.fragments = mFragmentsField.get(this);
                    this.noteStateNotSavedMethod = findDeclaredMethod(this.fragments, "noteStateNotSaved", new Class[0]);
                    if (this.noteStateNotSavedMethod != null) {
                        // On the first save the method is invoked as soon as it is found, so that
                        // save is covered too.
                        this.noteStateNotSavedMethod.invoke(this.fragments, new Object[0]);
                    }
                }
            } else {
                this.noteStateNotSavedMethod.invoke(this.fragments, new Object[0]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks the field up on cls only, not its superclasses, and makes it accessible; throws
     * NoSuchFieldException when cls is null or lacks the field.
     */
    private Field findDeclaredField(Class<?> cls, String fieldName) throws NoSuchFieldException {
        if (cls == null) {
            throw new NoSuchFieldException();
        }
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } finally {
            cls.getSuperclass();
        }
    }

    /**
     * Searches the object's class, then each superclass up to but excluding Object, returning the
     * first declared match or null; each miss prints its exception before moving up.
     */
    private Method findDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        Class<?> objectClass = object.getClass();
        while (objectClass != Object.class) {
            try {
                return objectClass.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                e.printStackTrace();
                objectClass = objectClass.getSuperclass();
            }
        }
        return null;
    }

    protected void unregisterEventBus() {
        // Unregisters only when a subscriber is held and the default bus still has it registered,
        // so repeat calls do nothing.
        if (this.eventSubscriber != null && EventBus.getDefault().isRegistered(this.eventSubscriber)) {
            EventBus.getDefault().unregister(this.eventSubscriber);
        }
    }
}
