/*
 * Keeps a shared record of the current ClubHouse room state as a JSONObject. It uses that state to
 * show, refresh or remove a floating room view that is added to an activity's content frame and
 * found again by its view tag. setClubHouseData stores the state and, when its isWindowShow flag
 * is 1, pushes it to the current activity through showClubHouseFloatView, which does its view work
 * on the main thread. The role and window queries read their flags from the same stored object.
 * The class also builds two exit-confirmation dialogs, and dismissing one without confirming can
 * reset the back state of a ClubHouseMainActivity.
 */
package com.baidu.rap.app.clubhouse.view.floatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.AppMonitor;
import com.baidu.rap.app.clubhouse.ClubHouseMainActivity;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import common.utils.DimensionUtils;
import common.utils.MainThreadUtils;
import common.utils.ResourceHelper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class PlayerFloatManager {

    public static final String TAG = "PlayerFloatManager";
    /**
     * Tag set on the floating view when it is attached. Every lookup searches the decor view for
     * this tag and takes the first match.
     */
    public static final String CLUB_HOUSE_FLOAT_VIEW = "club_house_float_view";
    private static PlayerFloatManager mInstance;
    private ExitRoomCallBack exitRoomCallBack;
    /**
     * Last room state given to setClubHouseData. While it is null, the role and window queries
     * below return false.
     */
    private JSONObject mClubHouseData;
    public final boolean debug = true;
    /**
     * Activity classes added by init and addToBlackList and removed by delFromBlackList.
     */
    private Set<Class> blackList;

    public PlayerFloatManager() {
        blackList = new HashSet<>();
    }

    /**
     * Creates the instance lazily. The second null check inside the class lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static PlayerFloatManager getInstance() {
        if (mInstance == null) {
            synchronized (PlayerFloatManager.class) {
                if (mInstance == null) {
                    mInstance = new PlayerFloatManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Registers lifecycle callbacks with the application and puts MainActivity in the black list.
     * A second call registers another callback object, while the set ignores the duplicate class.
     */
    public void init() {
        Application.getApplicationInstance().registerActivityLifecycleCallbacks(new ActivityCallbacks());
        blackList.add(MainActivity.class);
    }

    /**
     * Reuses the stored room state. With no stored state, showClubHouseFloatView returns at once.
     */
    public void showPlayerFloatView(Activity activity) {
        showClubHouseFloatView(activity, mClubHouseData);
    }

    /**
     * Pops the view in by scaling both axes from 0 to 1 over 330 ms. It starts downAnimation from
     * the end listener, so the two stages run one after the other.
     */
    private void startAnimation(Activity activity, View view) {
        if (view == null) {
            return;
        }
        final ObjectAnimator animator1;
        final ObjectAnimator animator2;
        AnimatorSet animatorSet = new AnimatorSet();
        animator1 = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
        animator1.setDuration(330);
        animator2.setDuration(330);
        animatorSet.playTogether(animator1, animator2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                downAnimation(activity, view);
            }
        });
        animatorSet.start();
    }

    /**
     * After a 175 ms delay, slides the view down by 45 dp (through ScreenUtils2.dp2px) while
     * shrinking it to 0.1 scale, all over 330 ms. It detaches the view from its parent once the
     * set ends.
     */
    private void downAnimation(Activity activity, View view) {
        final ObjectAnimator animator1;
        final ObjectAnimator animator2;
        final ObjectAnimator animator3;
        animator1 = ObjectAnimator.ofFloat(view, "translationY", 0, 1.0f * ScreenUtils2.dp2px(view.getContext(), 45));
        animator1.setDuration(330);

        animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.1f);
        animator3 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.1f);
        animator2.setDuration(330);
        animator3.setDuration(330);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(view);
            }
        });
        animatorSet2.playTogether(animator1, animator2, animator3);
        animatorSet2.setStartDelay(175);
        animatorSet2.start();
    }

    /**
     * Detaches the view only if it still has a parent, so a view that is already removed is left
     * alone. The parent is cast to ViewGroup.
     */
    private void removeView(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        ViewGroup parentView = (ViewGroup) parent;
        parentView.removeView(view);
    }

    private View getActivityFloatPlayerView(Activity activity) {
        if (activity == null) {
            return null;
        }
        return activity.getWindow().getDecorView().findViewWithTag(CLUB_HOUSE_FLOAT_VIEW);
    }

    public void setExitRoomCallBack(ExitRoomCallBack exitRoomCallBack) {
        this.exitRoomCallBack = exitRoomCallBack;
    }

    /**
     * True when any part of the tagged view lies on screen, as reported by getLocalVisibleRect. It
     * returns false for a null activity or when no tagged view exists.
     */
    public boolean isAudioShowing(Activity activity) {
        if (activity == null) {
            return false;
        }
        final View clubHouseFloatView = getActivityFloatPlayerView(activity);
        if (clubHouseFloatView == null) {
            return false;
        }
        final Rect rect = new Rect();
        return clubHouseFloatView.getLocalVisibleRect(rect);
    }

    public void hideFloatView(Activity activity) {
        if (activity == null) {
            return;
        }
        if (isAudioShowing(activity)) {
            getActivityFloatPlayerView(activity);
        }
    }

    /**
     * 显示ClubHouse浏览窗口
     */
    public void showClubHouseFloatView(Activity activity, JSONObject data) {
        if (activity == null || data == null) {
            return;
        }
        // All view work is posted to the main thread, so callers may be on any thread. The
        // decision is made when the posted task runs, using the data object passed to this call.
        MainThreadUtils.post(() -> {
            // Any value other than 1 counts as hidden, including a missing key, which optInt reads
            // as 0. For example, isWindowShow 2 is treated as 0.
            final int isWindowShow = data.optInt("isWindowShow") == 1 ? 1 : 0;
            final View floatBrowseView = getClubHouseView(activity);
            // The hidden state removes the tagged view from its parent and then reports the exit
            // through the callback. The callback runs even when no view was attached.
            if (isWindowShow == 0) {
                if (floatBrowseView != null) {
                    ViewGroup viewGroup = (ViewGroup) floatBrowseView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(floatBrowseView);
                    }
                }
                if (exitRoomCallBack != null) {
                    exitRoomCallBack.onExit();
                }
                return;
            }
            // Runs before the view is refreshed or attached, and only acts when the tagged view is
            // already visible.
            stopAudio(activity);
            if (floatBrowseView != null) {
                // A tagged view that is not a ClubHouseFloatView is only made visible and raised;
                // its content is not updated.
                if (floatBrowseView instanceof ClubHouseFloatView) {
                    ((ClubHouseFloatView) floatBrowseView).updateContent(data);
                }
                floatBrowseView.setVisibility(View.VISIBLE);
                floatBrowseView.bringToFront();
            } else {
                // No tagged view exists yet, so a new one is built with this data and attached.
                attachCHView(activity, data);
            }
        });
    }

    /**
     * 添加ClubHouse浏览窗口
     */
    private void attachCHView(Context context, JSONObject data) {
        // Only an Activity whose content view is a FrameLayout gets the view. Any other context or
        // container returns without adding anything, because the gravity and margin set below are
        // FrameLayout parameters.
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        ViewGroup viewGroup = decorView.findViewById(android.R.id.content);
        if (!(viewGroup instanceof FrameLayout)) {
            return;
        }
        final ClubHouseFloatView chViewTipView = new ClubHouseFloatView(context, data, false);
        // getClubHouseView later finds this view by this tag, so a later show refreshes it instead
        // of adding a second one.
        chViewTipView.setTag(CLUB_HOUSE_FLOAT_VIEW);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // The view is bottom-aligned, sizes to its content and is lifted from the bottom by the
        // sum of the 5 dp and 48 dp conversions.
        layoutParams.bottomMargin = ScreenUtils2
                .dp2px(context, 5) + ScreenUtils2.dp2px(context, 48);
        chViewTipView.setLayoutParams(layoutParams);
        viewGroup.addView(chViewTipView);
        chViewTipView.setVisibility(View.VISIBLE);
        chViewTipView.bringToFront();
    }

    /**
     * 显示提示弹框（三个选项）
     */
    public void showExitThreeChoiceDialog(Context context, String statusContent, String exitContent, String overContent, String cancelContent) {
        if (context == null) {
            return;
        }
        View dalog = LayoutInflater.from(context).inflate(R.layout.dialog_ch_exit, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dalog).create();

        TextView statusTv = dalog.findViewById(R.id.dialog_ch_title);
        TextView exitTv = dalog.findViewById(R.id.dialog_ch_exit);
        TextView overTv = dalog.findViewById(R.id.dialog_ch_finish);
        TextView cancelTv = dalog.findViewById(R.id.dialog_ch_cancel);
        // Records which button closed the dialog: 1 for exit or finish, 0 for cancel. It stays 0
        // when the dialog is dismissed another way, such as by the back key or an outside touch.
        AtomicInteger clickState = new AtomicInteger();
        // Null or empty texts leave the layout's own text in place.
        if (!TextUtils.isEmpty(statusContent)) {
            statusTv.setText(statusContent);
            DimensionUtils.setTextGravityByLines(statusTv);
        }
        if (!TextUtils.isEmpty(exitContent)) {
            exitTv.setText(exitContent);
        }
        if (!TextUtils.isEmpty(overContent)) {
            overTv.setText(overContent);
        }
        if (!TextUtils.isEmpty(cancelContent)) {
            cancelTv.setText(cancelContent);
        }
        exitTv.setOnClickListener(view -> {
            clickState.set(1);
            alertDialog.dismiss();
        });
        overTv.setOnClickListener(view -> {
            clickState.set(1);
            alertDialog.dismiss();
        });
        cancelTv.setOnClickListener(view -> {
            clickState.set(0);
            alertDialog.dismiss();
        });
        // Runs on every dismissal, including those the buttons trigger. Only a dismissal with
        // clickState 0 resets the ClubHouse back state.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Logger2.info("rapper", "OnKeyListener");
                if (clickState.get() == 1) {
                    return;
                }
                resetClubHouseBackState();
            }
        });
        // The window size and background are set after show(). For example, a screen 1080 px wide
        // gives a dialog width of (int)(1080 × 0.76) = 820 px.
        alertDialog.show();
        int width = (int) (ScreenUtils2.getScreenWidth(context) * 0.76f);
        alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(ResourceHelper.getDrawable(R.drawable.trans_bg));
    }

    /**
     * 显示提示弹框（两个选项）
     */
    public void showExitTwoChoiceDialog(Context context, String statusContent, String exitContent, String cancelContent) {
        // Follows the same flow as the three-choice dialog, with a single confirm button bound to
        // the finish view id. Confirm sets clickState to 1 and skips the reset; cancel or any
        // other dismissal leaves it at 0 and triggers the reset.
        if (context == null) {
            return;
        }
        View dalog = LayoutInflater.from(context).inflate(R.layout.dialog_ch_roomer_exit, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(dalog).create();

        TextView statusTv = dalog.findViewById(R.id.dialog_ch_title);
        TextView exitTv = dalog.findViewById(R.id.dialog_ch_finish);
        TextView cancelTv = dalog.findViewById(R.id.dialog_ch_cancel);
        AtomicInteger clickState = new AtomicInteger(0);
        if (!TextUtils.isEmpty(statusContent)) {
            statusTv.setText(statusContent);
            DimensionUtils.setTextGravityByLines(statusTv);
        }
        if (!TextUtils.isEmpty(exitContent)) {
            exitTv.setText(exitContent);
        }
        if (!TextUtils.isEmpty(cancelContent)) {
            cancelTv.setText(cancelContent);
        }
        exitTv.setOnClickListener(view -> {
            clickState.set(1);
            alertDialog.dismiss();
        });
        cancelTv.setOnClickListener(view -> {
            clickState.set(0);
            alertDialog.dismiss();
        });
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Logger2.info("rapper", "OnKeyListener");
                if (clickState.get() == 1) {
                    return;
                }
                resetClubHouseBackState();
            }
        });
        alertDialog.show();
        int width = (int) (ScreenUtils2.getScreenWidth(context) * 0.76f);
        alertDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(ResourceHelper.getDrawable(R.drawable.trans_bg));
    }

    /**
     * 重置ClubHouse返回状态
     */
    private void resetClubHouseBackState() {
        // Acts only when the foreground activity tracked by AppMonitor is a ClubHouseMainActivity
        // whose back model exists and is in its back state. In every other case nothing changes.
        if (AppMonitor.getInstance().getCurrentActivity() instanceof ClubHouseMainActivity) {
            ClubHouseMainActivity activity = (ClubHouseMainActivity) AppMonitor.getInstance().getCurrentActivity();
            if (activity != null && activity.getMBackModel() != null && activity.getMBackModel().isOnBackState()) {
                activity.getMBackModel().resetBackState();
            }
        }
    }

    /**
     * ClubHouse浏览窗口可见时将其隐藏
     */
    private void stopAudio(Activity activity) {
        if (activity == null) {
            return;
        }
        if (isAudioShowing(activity)) {
            this.hideFloatView(activity);
        }
    }

    /**
     * Returns the first view under the decor view that carries the float-view tag, or null.
     */
    private View getClubHouseView(Activity activity) {
        if (activity == null) {
            return null;
        }
        return activity.getWindow().getDecorView().findViewWithTag(CLUB_HOUSE_FLOAT_VIEW);
    }

    public JSONObject getClubHouseData() {
        return mClubHouseData;
    }

    /**
     * Stores the state first, so isClubHouseListening reads the new object. With isWindowShow 1,
     * the view in the current activity is shown or refreshed. Any other value only stores the
     * state and leaves an attached view where it is.
     */
    public void setClubHouseData(JSONObject clubHouseData) {
        mClubHouseData = clubHouseData;
        if (isClubHouseListening()) {
            this.showClubHouseFloatView(AppMonitor.getInstance().getCurrentActivity(), clubHouseData);
        }
    }

    /**
     * The host has identity 2, and a missing key returns false. For example, identity 1 passes
     * isSpeaker but not this check.
     */
    public boolean isHostInClubHouse() {
        if (mClubHouseData == null) {
            return false;
        }
        if (mClubHouseData.has("identity")) {
            return mClubHouseData.optInt("identity") == 2;
        }
        return false;
    }

    /**
     * Any positive identity counts, so the host (identity 2) is also a speaker. A missing key
     * reads as 0 and gives false.
     */
    public boolean isSpeaker() {
        if (mClubHouseData == null) {
            return false;
        }
        return mClubHouseData.optInt("identity") > 0;
    }

    public boolean isClubHouseListening() {
        if (mClubHouseData == null) {
            return false;
        }
        return mClubHouseData.optInt("isWindowShow") == 1;
    }

    /**
     * True whenever any room state is stored, whatever its flags.
     */
    public boolean isClOuterListening() {
        return mClubHouseData != null;
    }

    /**
     * True only when isInRoomView is 1 in the stored state.
     */
    public boolean isInRoomView() {
        if (mClubHouseData == null) {
            return false;
        }
        return mClubHouseData.optInt("isInRoomView") == 1;
    }

    public <T extends Activity> void addToBlackList(Class<T> clazz) {
        blackList.add(clazz);
    }

    public <T extends Activity> void delFromBlackList(Class<T> clazz) {
        blackList.remove(clazz);
    }

    public boolean isShown() {
        return true;
    }

    /**
     * Instances are registered by init. Each callback body is empty, so lifecycle events trigger
     * no work here.
     */
    private class ActivityCallbacks implements android.app.Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Receives onExit when showClubHouseFloatView handles a state whose window flag is not 1.
     */
    public interface ExitRoomCallBack {
        void onExit();
    }

    public interface PlayerFloat {
        boolean isShowTitle();
    }
}
