/*
 * Drives the panel shown while a link-mic apply waits for the other party: it shows the
 * applicant's avatar, name, income, service time and a countdown, and lets the user cancel. The
 * controller owns one WaitingDialog and a ConfirmDialog that is built on first use. Tapping the
 * dialog's cancel view opens the confirm, and its positive button reports result 1 to the
 * LinkMicCallback and requests a refund for the applicant's pay order; cancelLinkMic reports
 * result 2 instead. Each dismiss of the waiting dialog clears applyId to -1 and applyUser to null,
 * and these stay cleared until showWaiting sets a new user.
 */
package com.baidu.live.master.core.consult.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.core.consult.order.ApiGetMicApplyRefund;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.ToastHelper;
import com.baidu.live.resources.ResourceIds;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LinkMicWaitingController {

    private TbPageContext pageContext;

    private WaitingDialog waitingDialog;

    private ConfirmDialog cancelConfirmDialog;

    /**
     * Set by the constructor and reset to -1 when the waiting dialog is dismissed; the refund
     * request sends it as the apply id.
     */
    private long applyId;

    private LinkMicCallback callback;

    /**
     * Set by showWaiting and cleared on dismiss; the refund request is sent only while this is
     * non-null.
     */
    private LinkMicApplyUserBean applyUser;

    public interface LinkMicCallback {
        void onResult(int valueInt);

        void onApplyCancelled(LinkMicApplyUserBean applyUser);
    }

    /**
     * The waiting dialog is built here but not shown. The callback field is assigned after it, and
     * this causes no problem because the dismiss listener does not read it.
     */
    public LinkMicWaitingController(TbPageContext pageContext, long applyId, LinkMicCallback callback) {
        this.pageContext = pageContext;
        this.applyId = applyId;
        createWaitingDialog();
        this.callback = callback;
    }

    private void createWaitingDialog() {
        waitingDialog = new WaitingDialog(pageContext.getPageActivity());
        // Each new dialog gets this listener, so a recreated dialog also resets the pending apply
        // when it closes.
        waitingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LinkMicWaitingController.this.applyId = -1l;
                LinkMicWaitingController.this.applyUser = null;
            }
        });
    }

    /**
     * If a dialog is already showing, only applyUser is replaced and the visible views keep the
     * earlier user and countdown. show() must run before bindUser, because the dialog binds its
     * views in onCreate, which the first show triggers.
     */
    public void showWaiting(LinkMicApplyUserBean userBean, int countDown) {
        applyUser = userBean;
        if (waitingDialog != null && waitingDialog.isShowing()) {
            return;
        }
        if (waitingDialog == null) {
            createWaitingDialog();
        }
        waitingDialog.show();
        waitingDialog.bindUser(userBean, countDown);
    }

    public void dismissWaiting() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
            // Dropping the reference makes the next showWaiting build a fresh dialog;
            // cancelLinkMic and dismissDialog keep the instance, so it is reused.
            waitingDialog = null;
        }
    }

    public void updateCountdown(long countdown) {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.updateCountdown(countdown);
        }
    }

    /**
     * Reports result 2 even when no dialog is showing, then tells the user that the other side did
     * not accept.
     */
    public void cancelLinkMic() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        if (callback != null) {
            callback.onResult(2);
        }
        ToastHelper.showAppToast("对方暂未接受，连麦取消");
    }

    /**
     * Opens only while the waiting dialog is visible. The confirm dialog is built and shown once
     * on first use and reused after that; the isShowing check below keeps that first call from
     * showing it twice.
     */
    private void showCancelConfirm() {
        if (waitingDialog == null || !waitingDialog.isShowing()) {
            return;
        }
        if (cancelConfirmDialog == null) {
            cancelConfirmDialog = new ConfirmDialog(pageContext.getPageActivity());
            cancelConfirmDialog.setTitle(pageContext.getResources().getString(ResourceIds.StringIds.live_mic_appley_cancel_title));
            cancelConfirmDialog.setPositiveButton(pageContext.getResources().getString(ResourceIds.StringIds.ala_live_tag_edit_confirm), new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    cancelConfirmDialog.dismiss();
                    if (callback != null) {
                        // Result 1 is reported as soon as the user confirms, before the refund
                        // request is sent and whatever its outcome.
                        callback.onResult(1);
                    }
                    //取消订单
                    if (applyUser != null) {
                        // The numeric ids go out as decimal strings built by concatenation.
                        ApiGetMicApplyRefund.requestRefund(applyId + "", applyUser.mpayOrderId + "", "1", applyUser.mUserId + "", new ResultCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                // A success with a null body is treated like a failure and shows
                                // only the failure toast. Otherwise the current applyUser is
                                // reported as cancelled and the panel closes if it is still
                                // showing, and that close clears applyId and applyUser.
                                if (jsonObject != null) {
                                    if (callback != null) {
                                        callback.onApplyCancelled(applyUser);
                                    }
                                    if (waitingDialog != null && waitingDialog.isShowing()) {
                                        waitingDialog.dismiss();
                                    }
                                    ToastHelper.showAppToast("订单已取消");
                                } else {
                                    ToastHelper.showAppToast("当前订单已取消失败");
                                }
                            }

                            @Override
                            public void onFailure(@Nullable JSONObject respCode, String respMessage) {
                                ToastHelper.showAppToast("当前订单已取消失败");
                            }
                        });
                    }
                }
            });
            cancelConfirmDialog.setNegativeButton(pageContext.getResources().getString(ResourceIds.StringIds.ala_live_tag_edit_cancel), new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    cancelConfirmDialog.dismiss();
                }
            });
            cancelConfirmDialog.create(pageContext).show();
        }
        if (!cancelConfirmDialog.isShowing()) {
            cancelConfirmDialog.show();
        }
    }

    public void dismissDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    /**
     * Turns a millisecond string into hours and minutes and drops the seconds. A negative value
     * gives the no-limit text, and text that does not parse leaves timeDate at 0, which gives zero
     * minutes. Example: 5400000 gives 1 hour and 90 − 60 = 30 minutes, while 1800000 has no hours
     * part and gives only 30 minutes.
     */
    private String formatDuration(String timeLong) {
        long timeDate = 0;
        StringBuffer sb = new StringBuffer();
        try {
            timeDate = Long.parseLong(timeLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timeDate < 0) {
            sb.append("不限时长");
        } else {
            long hours = TimeUnit.MILLISECONDS.toHours(timeDate);
            // Subtracting the whole hours keeps minutes in the range 0 to 59.
            long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDate) - TimeUnit.HOURS.toMinutes(hours);
            if (hours > 0) {
                sb.append(hours);
                sb.append("小时");
            }
            sb.append(minutes);
            sb.append("分钟");
        }
        return sb.toString();
    }

    public class WaitingDialog extends Dialog {

        private ConstraintLayout rootLayout;
        private TextView cancelView;
        private TextView serviceTimeView;
        private TextView incomeView;
        private TextView tagView;
        private TextView descView;
        private TextView nameView;
        private SimpleDraweeView avatarView;

        /**
         * The theme is chosen from the real screen orientation at construction, so a dialog built
         * in one orientation keeps that theme.
         */
        public WaitingDialog(Context context) {
            super(context);
            if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                getContext().setTheme(ResourceIds.Style.live_theme_operation_landscape_dialog);
            } else {
                getContext().setTheme(ResourceIds.Style.live_theme_operation_portrait_dialog);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // rootLayout must be found before applyWindowLayout runs, because that method sets its
            // background. The dialog ignores back presses and outside touches, so it closes only
            // through the cancel flow or the controller.
            setContentView(ResourceIds.Layout2.live_master_bottom_qa_watting);
            rootLayout = findViewById(ResourceIds.Id.live_master_qa_wating_root);
            applyWindowLayout();
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            bindViews();
        }

        private void bindViews() {
            avatarView = findViewById(ResourceIds.Id.iv_avatar);
            avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            nameView = findViewById(ResourceIds.Id.tv_name);
            descView = findViewById(ResourceIds.Id.ala_link_mic_desc);
            tagView = findViewById(ResourceIds.Id.tv_tag);
            incomeView = findViewById(ResourceIds.Id.tv_income);
            serviceTimeView = findViewById(ResourceIds.Id.tv_service_time);
            cancelView = findViewById(ResourceIds.Id.tv_cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelConfirm();
                }
            });
        }

        private void applyWindowLayout() {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            boolean isLandscape = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                // In landscape the panel's width is the display's height; it is 77 dp tall and
                // placed 15 dp in from the bottom-right corner.
                lp.width = d.getHeight();
                lp.height = BdUtilHelper.dip2px(getContext(), 77);
                lp.x = BdUtilHelper.dip2px(getContext(), 15);
                lp.y = BdUtilHelper.dip2px(getContext(), 15);
                getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                getWindow().setAttributes(lp);
                rootLayout.setBackgroundDrawable(getContext().getResources().getDrawable(ResourceIds.Drawable2.live_start_consult_waiting_land_bg));
            } else {
                // In portrait it spans the display width, 120 dp tall, along the bottom.
                lp.width = d.getWidth();
                lp.height = BdUtilHelper.dip2px(getContext(), 120);
                lp.gravity = Gravity.TOP;
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setAttributes(lp);
                rootLayout.setBackgroundDrawable(getContext().getResources().getDrawable(ResourceIds.Drawable2.live_start_consult_waiting_portrait_bg));
            }
        }

        /**
         * descView exists only after onCreate, so the controller checks that the dialog is showing
         * before calling this.
         */
        public void updateCountdown(long countdown) {
            descView.setText(String.format(getContext().getResources().getString(ResourceIds.StringIds.ala_bottom_connect_waiting_tickdown), countdown + ""));
        }

        private void bindUser(LinkMicApplyUserBean user, int countDown) {
            if (user == null) {
                return;
            }
            // Either anonymity flag forces the anonymous avatar; otherwise the portrait URL is
            // used, with the default login image as the fallback.
            if (user.mAnonymity == 1 || user.mAnonymous) {
                avatarView.setImageResource(ResourceIds.Drawable2.ala_live_anonymous_img);
            } else if (!TextUtils.isEmpty(user.mPortraitPath)) {
                avatarView.setImageURI(user.mPortraitPath);
            } else {
                avatarView.setImageResource(ResourceIds.Drawable2.account_user_login_img);
            }
            // The countdown line is tied to the name: when there is no display name, both the name
            // and the countdown are hidden.
            if (!TextUtils.isEmpty(user.getDisplayName())) {
                nameView.setText(String.format(getContext().getResources().getString(ResourceIds.StringIds.ala_bottom_connect_waiting_username), user.getDisplayName()));
                nameView.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
                descView.setText(String.format(getContext().getResources().getString(ResourceIds.StringIds.ala_bottom_connect_waiting_tickdown), countDown + ""));
            } else {
                nameView.setVisibility(View.GONE);
                descView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(user.mIncome)) {
                incomeView.setVisibility(View.VISIBLE);
                String income = String.format(getContext().getResources().getString(ResourceIds.StringIds.live_start_consult_panel_item_income), user.mIncome);
                incomeView.setText(income);
            } else {
                incomeView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(user.mOrderTime)) {
                serviceTimeView.setVisibility(View.VISIBLE);
                serviceTimeView.setText(formatDuration(user.mOrderTime));
            } else {
                serviceTimeView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // The system bars are hidden again each time the window regains focus, which keeps the
            // immersive layout.
            if (hasFocus) {
                Window window = getWindow();
                if (window != null) {
                    hideSystemUi(window.getDecorView());
                }
            }
        }

        private void hideSystemUi(View rootView) {
            // IMMERSIVE_STICKY exists from KitKat on, so older versions leave the system UI as it
            // is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }

        @Override
        public void show() {
            // Portrait uses the plain show; only landscape needs the non-focusable sequence.
            if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                //先以不可获取焦点方式显示，隐藏系统栏后再恢复焦点
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                super.show();
                hideSystemUi(getWindow().getDecorView());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            } else {
                super.show();
            }
        }

    }


}
