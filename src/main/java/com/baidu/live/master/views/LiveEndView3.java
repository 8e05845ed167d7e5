/*
 * Builds and fills the host's end-of-broadcast summary: createView stores its arguments, inflates
 * the layout, adjusts it for the status bar and sends two tracking events, then bindData copies
 * avatar, name, titles, statistics and visibility flags from a LiveEndData into the views.
 * createViewForData only rebinds, so it relies on views already built by createView. Clicks on the
 * heat panel, the master-center label and the close button all go through one onClick with a 500
 * ms double-click filter. A forced close without tip text also opens a dialog, and at most one
 * such dialog is held in the dialog field.
 */
package com.baidu.live.master.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.AlaLiveEndActivity;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.util.SkinUtil;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.utils.NumberFormatUtils;
import com.baidu.live.master.data.LiveEndData;
import com.baidu.live.master.liveroom.middleware.view.BaseLiveView;
import com.baidu.live.master.liveroom.middleware.view.LiveEndListener;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.resources.ResourceIds;

/**
 * Summary screen shown to the host after a live broadcast ends. setActivity must run before
 * createView, because initViews inflates and reads resources through the stored context.
 */
public class LiveEndView3 extends BaseLiveView implements View.OnClickListener {

    private RelativeLayout userHeadLayout;
    private Context context;

    private ImageView closeImg;//关闭
    private TextView connectNumView;
    private HeadImageView avatarView;
    private String avatarUrl;
    /**
     * bindData only distinguishes 1 and 0, and a non-empty tipText takes precedence over both.
     */
    private int endType;//0为主动关闭；1为强制关闭
    private LiveEndData endData;
    private View duPointLayout;
    private LiveEndListener callback;
    private TextView masterCenterView;
    private TextView nicknameView;
    private TextView likeCountView;
    private LinearLayout titleLayout;
    private TextView titleView;
    private TextView subTitleView;
    private View rootView;
    private boolean showFlag = false;
    private String tipText = null;

    /**
     * The force-close dialog currently open, or null; its dismiss listener clears it, so the next
     * force-close call only dismisses a dialog that is still showing.
     */
    private ConfirmDialog dialog;
    /**
     * Both dialogs are built from this; when it is null they are skipped, and a forced close shows
     * only the inline warning text.
     */
    @Nullable
    private BdPageContext pageContext;
    private TextView warningView;
    private TextView useTimeView;//直播时长
    private TextView watchNumView;//观看人数
    private TextView newFansNumView;//新增粉丝数

    private TextView duPointNumView;//直播间热度
    private TextView duPointTagView;//直播间热度标签

    public LiveEndView3(BdPageContext pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void setActivity(Activity activity) {
        context = activity;
    }

    @Override
    public View createView(LiveEndData liveEndData, LiveEndListener callback, int endType, String tipText, String imgUrl, String userName, boolean flag) {
        // Stored before initViews and bindData because both read these fields rather than
        // parameters; imgUrl is only a fallback, since bindData prefers a non-empty avatar from
        // the data.
        this.avatarUrl = imgUrl;
        this.endType = endType;
        this.tipText = tipText;
        this.callback = callback;
        this.showFlag = flag;
        initViews();
        bindData(liveEndData, userName);
        return rootView;
    }

    @Override
    public View createViewForData(LiveEndData liveEndData, String userName) {
        // Skips initViews, so createView must have run first to inflate the views this writes
        // into.
        bindData(liveEndData, userName);
        return rootView;
    }

    private void initViews() {
        // Inflated without a parent, so the returned root is unattached and the caller has to add
        // it to its own hierarchy.
        rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.live_b_layout_end_view_date, null);

        closeImg = (ImageView) rootView.findViewById(ResourceIds.Id.imgClose);
        avatarView = (HeadImageView) rootView.findViewById(ResourceIds.Id.avatar_imageView);
        nicknameView = (TextView) rootView.findViewById(ResourceIds.Id.username_textView);
        titleLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.endTitle_layout);
        titleView = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndTitle);  //直播结束总标题
        subTitleView = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndSubTitle);  //直播结束副标题
        warningView = (TextView) rootView.findViewById(ResourceIds.Id.live_master_warning);

        useTimeView = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndUseTime); //直播时长
        watchNumView = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndWatchNum); // 观看人数
        newFansNumView = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndNewFansNum); //新进粉丝数
        connectNumView = (TextView) rootView.findViewById(ResourceIds.Id.live_b_date_end_tv_connect_num); //连接次数
        likeCountView = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndLikeNum); //点赞数

        userHeadLayout = (RelativeLayout) rootView.findViewById(ResourceIds.Id.userHead_layout);
        duPointLayout = rootView.findViewById(ResourceIds.Id.layoutDuPoint);
        duPointNumView = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndDuPointNum);
        duPointTagView = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndDuPointTag);

        masterCenterView = (TextView) rootView.findViewById(ResourceIds.Id.ala_master_center);

        // In immersive mode content draws under the status bar, so the title gets top padding
        // equal to the bar height and the close button and head block move down by the same
        // amount; null layout params leave that view where it is.
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            titleLayout.setPadding(0, UtilHelper.getStatusBarHeight(), 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeImg.getLayoutParams();
            if (params != null) {
                params.topMargin += UtilHelper.getStatusBarHeight();
                closeImg.setLayoutParams(params);
            }
            RelativeLayout.LayoutParams userHeadparams = (RelativeLayout.LayoutParams) userHeadLayout.getLayoutParams();
            if (userHeadparams != null) {
                userHeadparams.topMargin += UtilHelper.getStatusBarHeight();
                userHeadLayout.setLayoutParams(userHeadparams);
            }
        }

        avatarView.setIsRound(true);
        avatarView.setDrawBorder(true);
        avatarView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setBorderWidth(4);
        avatarView.setBorderColor(context.getResources().getColor(ResourceIds.Color2.sdk_white_alpha100));
        avatarView.setAutoChangeStyle(false);

        // Sent on every initViews call, that is once per createView, carrying the current
        // wall-clock time in milliseconds as a string.
        EventParams staytimeEvent = new EventParams("staytime_master_close_live_begin");
        staytimeEvent.addParam("start_time", System.currentTimeMillis() + "");
        EventDispatcher.getInstance().dispatch(staytimeEvent);

        EventParams accessEvent = new EventParams("access_master_close_live");
        EventDispatcher.getInstance().dispatch(accessEvent);

        // closeImg gets its listener in bindData instead, so the close button reacts only after
        // non-null data has been bound.
        masterCenterView.setOnClickListener(this);
        duPointLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Drops any click that follows another within 500 ms, for all three targets.
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if(view == duPointLayout){
           showDuPointDialog();
        }else if(view  == masterCenterView){
            // Opening the master center needs both bound data and an AlaLiveEndActivity as host
            // context; otherwise the click does nothing.
            if(endData != null && context instanceof AlaLiveEndActivity){
               ((AlaLiveEndActivity)context).startMasterCenter(endData);
            }
        }else if (view == closeImg && callback != null) {
            callback.onClose();
        }
    }

    private void bindData(LiveEndData liveEndData, String userName) {
        // Null data leaves every view as inflated, including the close button with no listener.
        if (liveEndData == null) {
            return;
        }
        endData = liveEndData;
        if (!StringUtils.isNull(liveEndData.avatar)) {
            avatarUrl = liveEndData.avatar;
        }
        // Example: data avatar empty and imgUrl empty gives the default picture; a non-empty data
        // avatar wins over imgUrl.
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setDefaultResource(ResourceIds.Drawable2.pic_avatar_moren);
        } else {
            avatarView.startLoad(avatarUrl, 12, false, false);
        }
        // The literal string "null" counts as missing, and the name then falls back to the data's
        // nickname.
        if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
            userName = endData.nickname;
        }
        // Names longer than 10 characters keep their first 8 plus an ellipsis, so a 12-character
        // name is shown as 11 characters.
        if (!TextUtils.isEmpty(userName) && userName.length() > 10) {
            userName = userName.substring(0, 8) + "...";
        }
        nicknameView.setText(userName);
        // 默认文案
        titleView.setText(context.getResources().getString(ResourceIds.StringIds.live_over_name));

        // A tip text wins over endType, so a forced close that also has a tip shows neither the
        // closed title nor the warning dialog.
        if (!TextUtils.isEmpty(tipText)) {
            SkinUtil.setTextColor(subTitleView, ResourceIds.Color2.sdk_hk_gradient_color_start);
            subTitleView.setAlpha(0.7f);
            subTitleView.setText(tipText);
            subTitleView.setVisibility(View.VISIBLE);
        } else if (endType == 1) {
            titleView.setText(context.getResources().getString(ResourceIds.StringIds.live_closed));
            // The close message goes both into the inline warning text and into a modal dialog.
            if (endData != null && !TextUtils.isEmpty(endData.close_msg) && warningView != null  ) {
                warningView.setText(endData.close_msg);
                showForceCloseDialog(endData.close_msg);
            }
        } else if (endType == 0) {
            // For endType 0 the subtitle is hidden; any other endType without tip text leaves it
            // as the layout defines it.
            subTitleView.setVisibility(View.GONE);
        }

        if(endData != null){
            // The help icon on the right of the heat tag appears only when is_bjh is 1, the same
            // condition showDuPointDialog checks before opening its explanation.
            if(endData.is_bjh == 1){
                if(duPointTagView != null){
                    duPointTagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.Drawable2.icon_live_close_help, 0);
                }
            }else{
                if(duPointTagView != null){
                    duPointTagView.setCompoundDrawables(null,null,null,null);
                }
            }

            // Shown only when the data carries a master-center command and the
            // LIVE_END_MASTER_CENTER flag is on; nothing here hides it again, so its default
            // visibility comes from the layout.
            if(!TextUtils.isEmpty(endData.anchor_center_cmd) && masterCenterView != null && ObjectStore.getValue(LiveConfigKeys.LIVE_END_MASTER_CENTER).booleanValue()){
                masterCenterView.setVisibility(View.VISIBLE);
            }
        }

        // The duration is cast to int before being formatted as a time string.
        String time = StringUtils.translateSecondsToString2((int) endData.duartion);
        useTimeView.setText(time);
        // The boundary is strict: exactly 10000 viewers uses formatCount, while 10001 switches to
        // formatShort.
        if (endData.total_users > 10000) {
            watchNumView.setText(NumberFormatUtils.formatShort(endData.total_users));
        } else {
            watchNumView.setText(NumberFormatUtils.formatCount(endData.total_users));
        }
        newFansNumView.setText(NumberFormatUtils.formatCount(endData.fans));
        connectNumView.setText(NumberFormatUtils.formatCount(endData.getConnectCount()));

        likeCountView.setText(NumberFormatUtils.formatCount(endData.feedback));

        duPointNumView.setText(NumberFormatUtils.formatShort(endData.du_value));

        closeImg.setOnClickListener(this);

        // Tells message listeners that the end view has just been bound; sent once per bindData
        // call with non-null data.
        CustomResponsedMessage<String> response = new CustomResponsedMessage<>(2913097, "into_end_view");
        MessageManager.getInstance().dispatchResponsedMessage(response);
    }

    private void showForceCloseDialog(final String msg) {

        // Dismisses a previous force-close dialog so that repeated binds leave only the newest one
        // open.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (pageContext != null) {
            dialog = new ConfirmDialog(pageContext.getPageActivity())
                    .setTitle("强制关播")
                    .setMessage(msg)
                    .setPositiveButton(ResourceIds.StringIds.du_point_prompt_positive, new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the field here keeps it pointing only at a dialog that is
                            // still open.
                            LiveEndView3.this.dialog = null;
                        }
                    })
                    .create(pageContext).show();
        }
    }

    private void showDuPointDialog(){
        // The heat explanation exists only for data with is_bjh 1; for other data a tap on the
        // panel does nothing.
        if(endData == null || endData.is_bjh != 1){
            return ;
        }
        if (pageContext != null) {
            // Unlike the force-close dialog, this one is not kept in a field, and its single
            // button only dismisses it.
            new ConfirmDialog(pageContext.getPageActivity())
                    .setTitle(ResourceIds.StringIds.du_point_prompt_title)
                    .setMessage(context.getString(ResourceIds.StringIds.du_point_prompt_message))
                    .setPositiveButton(ResourceIds.StringIds.du_point_prompt_positive, new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create(pageContext).show();
        }
    }
}
