/*
 * Dialog that lists the link-mic applicants of one room, sized and anchored by screen orientation.
 * Each show() asks LinkMicApplyModule for the list of room mCreateRoomId; onSuccess fills the
 * adapter, sets the waiting-count title and the optional publicity image, and switches between
 * empty and list layouts. Queue messages and leave events then patch the connect status of beans
 * already in the adapter and recount the waiting users. Item clicks are forwarded to the listener
 * given to the constructor, and release tears down the module.
 */
package com.baidu.live.master.rtc.linkmic.dialog;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.linkmic.adapter.LinkMicApplyQueueAdapter;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyBaseBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicConnectMsgBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicUserStatus;
import com.baidu.live.master.rtc.linkmic.holder.LinkMicApplyBaseHolder;
import com.baidu.live.master.rtc.linkmic.module.LinkMicApplyModule;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.resources.StringRes2.ResourceIds;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Acts as both the adapter's click listener and the module's load callback, passing itself to each
 * in initData.
 */
public class LinkMicApplyQueueDialog extends Dialog  implements LinkMicApplyBaseHolder.OnItemClickListener, LinkMicApplyModule.OnLoadedCallback {
    private Context mContext;
    /**
     * Sent with every request made from show().
     */
    private long mCreateRoomId;
    private RoundRectRelativeLayout mRootLayout;
    private View mEmptyLayou;// 空状态布局
    private View mApplyQueueLayout;// 申请队列布局

    private TextView mApplyNumView;// 申请队列人数
    private RecyclerView mApplyRecyclerView;// 申请队列列表
    private SimpleDraweeView mPublicityMap;// 宣传图

    private LinkMicApplyModule mLinkMicApplyModule;// 连麦模块
    private LinearLayoutManager mLayoutManager;// 列表布局管理器
    private LinkMicApplyQueueAdapter mAdapter;// 申请队列adapter
    private LinkMicApplyBaseHolder.OnItemClickListener mOnItemClickListener;
    /**
     * Captured in adjustScreenDirection during onCreate and not updated after a rotation.
     */
    private boolean isLand;// 是否横屏

    public LinkMicApplyQueueDialog(@NonNull Context context, long creatId, LinkMicApplyBaseHolder.OnItemClickListener listener) {
        super(context);

        // The theme is picked from the orientation at construction time, before onCreate inflates
        // the layout with it.
        if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            getContext().setTheme(ResourceIds.Style.live_theme_operation_landscape_dialog);
        } else {
            getContext().setTheme(ResourceIds.Style.live_theme_operation_portrait_dialog);
        }
        mContext = context;
        mCreateRoomId = creatId;
        mOnItemClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: mRootLayout must be found before adjustScreenDirection sets its corner
        // radii, and initView must find the recycler view before initData binds the adapter to it.
        setContentView(ResourceIds.Layout2.live_master_ala_live_link_mic_apply_queue_dialog);
        mRootLayout = findViewById(ResourceIds.Id.link_mic_apply_queue_dialog_root);
        adjustScreenDirection();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The immersive flags are applied again each time the window regains focus, so they hold
        // after focus moves away and back.
        if (hasFocus) {
            Window window = getWindow();
            if (window != null) {
                fullScreenImmersive(window.getDecorView());
            }
        }
    }

    // 调整宽高和方向
    private void adjustScreenDirection() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        isLand = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape makes a square window with side equal to the display height, anchored right,
        // with only the first and last radius arguments set to sdk_ds36.
        if (isLand) {
            lp.height = display.getHeight();
            lp.width = lp.height;
            getWindow().setGravity(Gravity.RIGHT);
            getWindow().setAttributes(lp);
            mRootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36), 0, 0, getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36));
        } else {
            // Portrait spans the full width at 65% of the display height, anchored at the bottom;
            // for example a 2000 px tall display gives 1300 px. Only the first two radius
            // arguments get sdk_ds36.
            lp.width = display.getWidth();
            lp.height = (int) (display.getHeight() * 0.65);
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setAttributes(lp);
            mRootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36), getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36), 0, 0);
        }
    }

    private void fullScreenImmersive(View view) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so older devices skip the flags
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // These flags hide the status and navigation bars and lay content out beneath them;
            // the sticky flag lets bars show only briefly after a swipe.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    // 初始化视图
    private void initView() {
        mPublicityMap = findViewById(ResourceIds.Id.ala_link_mic_head_publicity_map);
        mEmptyLayou = findViewById(ResourceIds.Id.ala_link_mic_apply_queue_empty_layout);
        mApplyQueueLayout = findViewById(ResourceIds.Id.ala_link_mic_apply_queue_layout);
        mApplyNumView = findViewById(ResourceIds.Id.ala_link_mic_apply_queue_num_view);
        mApplyRecyclerView = findViewById(ResourceIds.Id.ala_link_mic_apply_queue_recycler_view);
    }

    // 初始化数据
    private void initData() {
        mLinkMicApplyModule = new LinkMicApplyModule(mContext, this);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mAdapter = new LinkMicApplyQueueAdapter(mContext, this);
        mApplyRecyclerView.setLayoutManager(mLayoutManager);
        mApplyRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 队列改变刷新连麦队列状态
     */
    public void updateApplyQueueList(List<LinkMicConnectMsgBean> list) {
        // mAdapter is built in onCreate, so an update that arrives before the dialog is created is
        // dropped.
        if (mAdapter == null) {
            return;
        }

        List<LinkMicApplyBaseBean> applyBeanList = mAdapter.getApplyList();
        // With no loaded applicants there is nothing to patch, and the count title is left
        // unchanged.
        if (ListUtils.isEmpty(applyBeanList)) {
            return;
        }

        // Every message whose user_id matches is applied in list order, so the last one wins:
        // [connect_apply, connect_cancel] for one user leaves DEFAULT. Other content types leave
        // the status alone, and list must not be null.
        for (int i = 0; i < applyBeanList.size(); i++) {
            LinkMicApplyBaseBean baseBean = applyBeanList.get(i);
            if (baseBean == null || !(baseBean instanceof LinkMicApplyUserBean)) {
                continue;
            }
            LinkMicApplyUserBean applyBean = (LinkMicApplyUserBean) baseBean;
            for (int j = 0; j < list.size(); j++) {
                LinkMicConnectMsgBean msgBean = list.get(j);
                if (msgBean != null && msgBean.user_id == applyBean.mUserId) {
                    if ("connect_cancel".equals(msgBean.content_type)) {
                        applyBean.mConnectStatus = LinkMicUserStatus.DEFAULT.value();
                    } else if ("connect_apply".equals(msgBean.content_type)) {
                        applyBean.mConnectStatus = LinkMicUserStatus.APPLY_WAITING.value();
                    }
                }
            }
        }

        // The count is recomputed over the whole list rather than adjusted, so it always matches
        // the current statuses.
        updateApplyNumView(applyBeanList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 用户连麦离开刷新连麦队列状态
     */
    public void userLeaveUpdateQueueView(LinkMicApplyUserBean leaveBean) {
        // A null leave bean or an unloaded list changes nothing.
        if (leaveBean == null) {
            return;
        }

        if (mAdapter == null) {
            return;
        }

        List<LinkMicApplyBaseBean> applyBeanList = mAdapter.getApplyList();
        if (ListUtils.isEmpty(applyBeanList)) {
            return;
        }

        boolean isChange = false;
        for (int i = 0; i < applyBeanList.size(); i++) {
            LinkMicApplyBaseBean baseBean = applyBeanList.get(i);
            if (baseBean == null || !(baseBean instanceof LinkMicApplyUserBean)) {
                continue;
            }
            LinkMicApplyUserBean applyBean = (LinkMicApplyUserBean) baseBean;
            // Only the first matching user bean takes the leaver's status; if no user matches,
            // neither the title nor the list is refreshed.
            if (applyBean != null && applyBean.mUserId == leaveBean.mUserId) {
                applyBean.mConnectStatus = leaveBean.mConnectStatus;
                isChange = true;
                break;
            }
        }

        if (isChange) {
            updateApplyNumView(applyBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新人数
     */
    private void updateApplyNumView(List<LinkMicApplyBaseBean> applyBeanList) {
        // An empty list returns early, so the title keeps its previous count.
        if (ListUtils.isEmpty(applyBeanList)) {
            return;
        }

        int applyCount = 0;
        for (int i = 0; i < applyBeanList.size(); i++) {
            LinkMicApplyBaseBean applyBean = applyBeanList.get(i);
            if (applyBean == null || !(applyBean instanceof LinkMicApplyUserBean)) {
                continue;
            }

            LinkMicApplyUserBean userBean = (LinkMicApplyUserBean) applyBean;
            if (userBean.mConnectStatus == LinkMicUserStatus.APPLY_WAITING.value()) {
                applyCount++;
            }
        }
        // The count is passed as a String, so the resource template's placeholder must accept a
        // string argument.
        String applyDesc = String.format(mContext.getString(ResourceIds.StringIds.ala_link_mic_apply_queue_title_num_txt), applyCount + "");
        mApplyNumView.setText(applyDesc);
    }

    /**
     * 计算申请列表中申请中人数
     */
    private int getListCount(List<LinkMicApplyBaseBean> searchList) {
        // Counts only user beans in APPLY_WAITING, the same rule as updateApplyNumView; an empty
        // list gives 0.
        int waitCount = 0;
        if (ListUtils.isEmpty(searchList)) {
            return waitCount;
        }


        for (int i = 0; i < searchList.size(); i++) {
            LinkMicApplyBaseBean queueBean = searchList.get(i);
            if (queueBean == null || !(queueBean instanceof LinkMicApplyUserBean)) {
                continue;
            }

            LinkMicApplyUserBean userBean = (LinkMicApplyUserBean) queueBean;
            if (userBean.mConnectStatus == LinkMicUserStatus.APPLY_WAITING.value()) {
                waitCount++;
            }
        }

        return waitCount;
    }

    @Override
    public void show() {
        // In landscape the window is not focusable while super.show() runs, so the immersive flags
        // can be applied to the decor view first; the flag is then cleared so the dialog can take
        // input.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            // window设置不可获取焦点状态flag
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            // 设置dialog全屏
            fullScreenImmersive(getWindow().getDecorView());
            // window清除不可获取焦点状态flag
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            super.show();
        }
        // A request is made on every show, so reopening the dialog reloads the queue.
        mLinkMicApplyModule.request(mCreateRoomId);
    }

    @Override
    public void onSuccess(List<LinkMicApplyBaseBean> searchList, String publicityMap) {
        // The adapter must get the new list before getItemCount is read. The title counts only
        // waiting users, while itemSize counts every adapter entry, so the list can be visible
        // while the title shows 0.
        mAdapter.setSearchList(searchList);
        int applyCount = getListCount(searchList);
        int itemSize = mAdapter.getItemCount();
        String applyDesc = String.format(mContext.getString(ResourceIds.StringIds.ala_link_mic_apply_queue_title_num_txt), applyCount + "");
        mApplyNumView.setText(applyDesc);
        // 宣传图
        if (!TextUtils.isEmpty(publicityMap)) {
            mPublicityMap.setVisibility(View.VISIBLE);
            mPublicityMap.setImageURI(publicityMap);
        } else {
            mPublicityMap.setVisibility(View.GONE);
        }

        if (itemSize > 0) {
            // Visibility is set only when it differs, so repeated loads do not trigger redundant
            // view updates.
            if (mEmptyLayou.getVisibility() != View.GONE) {
                mEmptyLayou.setVisibility(View.GONE);
            }
            if (mApplyQueueLayout.getVisibility() != View.VISIBLE) {
                mApplyQueueLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyLayou.getVisibility() != View.VISIBLE) {
                mEmptyLayou.setVisibility(View.VISIBLE);
            }

            if (mApplyQueueLayout.getVisibility() != View.GONE) {
                mApplyQueueLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFail(int errCode, String errorMsg) {

    }

    /**
     * Only destroys the module; dismissing the dialog is left to the caller.
     */
    public void release() {
        if (mLinkMicApplyModule != null) {
            mLinkMicApplyModule.onDestroy();
        }
    }

    @Override
    public void onItemHeadClick(int position, LinkMicApplyUserBean userBean) {
        // Without a listener, head clicks are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemHeadClick(position, userBean);
        }
    }

    @Override
    public void onItemActionButtonClick(int position, LinkMicApplyUserBean userBean) {
        // Rapid repeated action clicks are dropped here, while head clicks pass through without
        // that check.
        if (BIMRtcAssist.isViolentClick()) {
            return;
        }

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemActionButtonClick(position, userBean);
        }
    }
}
