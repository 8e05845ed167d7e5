/*
 * Hosts the consult chat area: a scrolling message list, a pop wheel that shows one entry, a top
 * banner for certain service messages, and a prompt for unseen messages. addPopMessage records the
 * shown id and schedules a wheel check after enterImHoldTime. appendMessages records the list's
 * latest id and, unless a check is already pending, posts one at once. The check clears the wheel
 * only when a newer message arrived after it was shown. One Handler carries these checks, so each
 * new schedule cancels the previous one, and resetView cancels them all.
 */
package com.baidu.live.master.im.consult;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.view.ALAImMsgListView;
import com.baidu.live.master.im.view.ALAImMsgMoreChatView;
import com.baidu.live.master.im.view.AlaImPopWheelView;
import com.baidu.live.master.im.view.LiveMasterImTextView;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.utils.LiveSession;

import java.util.List;

public class LiveBConsultImMsgView extends ConstraintLayout implements MessageView {
    private boolean keyboardVisible = false;
    private boolean userTouchedOutside = false;
    /**
     * Shared by both wheel schedules; removeCallbacksAndMessages(null) drops every queued check on
     * it, not only the one being replaced.
     */
    private Handler handler = new Handler();

    /**
     * Milliseconds the wheel holds a message before the check runs; a positive configured
     * enterImDuration in seconds replaces it, e.g. 5 becomes 5000.
     */
    public int enterImHoldTime = 3000;
    private ALAImMsgListView msgListView;
    private AlaImPopWheelView popWheelView;
    private ALAImMsgMoreChatView moreChatView;
    private TextView topMsgView;
    /**
     * shownMsgId is the list's last id when the wheel was last set or cleared, and latestMsgId is
     * the list's last id after the latest append; the wheel clears only when they differ.
     */
    private long shownMsgId;
    private long latestMsgId;
    private boolean fromMaster;
    /**
     * Saved by setMaxHeight and restored when details mode is turned off.
     */
    private int maxHeight;
    /**
     * True while a wheel check is queued; appendMessages posts a new check only when this is
     * false.
     */
    private boolean popWheelHidePending = false;

    public LiveBConsultImMsgView(Context context) {
        this(context, null);
    }

    public LiveBConsultImMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before initViews, whose findViewById calls need the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(ResIds.LayoutIds.live_b_consult_im_root, this);
        applyPadding();
        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
        // A null config or a non-positive duration keeps the 3000 ms default.
        if (consultConfig != null && consultConfig.enterImDuration > 0) {
            enterImHoldTime = consultConfig.enterImDuration * 1000;
        }
        setClipChildren(false);
        initViews(context);
    }

    private void applyPadding() {
        // Left and right use sdk_tbds26, top is chosen by orientation, and bottom uses sdk_tbds8;
        // getDimension returns pixels and the cast truncates.
        int padding26 = (int) getResources().getDimension(ResIds.DimenRes2.sdk_tbds26);
        int paddingPortrait = (int) getResources().getDimension(ResIds.DimenRes2.sdk_tbds8);
        int padding8 = (int) getResources().getDimension(ResIds.DimenRes2.sdk_tbds8);
        int paddingYes = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                padding8 : paddingPortrait;
        setPadding(padding26, paddingYes, padding26, padding8);
    }

    public void setPageContext(TbPageContext pageContext) {
        msgListView.setPageContext(pageContext);
    }

    private void initViews(Context context) {
        popWheelView = findViewById(ResIds.IdIds.live_b_consult_im_bottom_wheel_view);
        topMsgView = findViewById(ResIds.IdIds.live_b_consult_im_top_msg_tv);
        msgListView = findViewById(ResIds.IdIds.live_b_consult_im_list_view);
        moreChatView = findViewById(ResIds.IdIds.live_b_consult_im_more_msg_view);

        // Scrolling to the bottom by hand hides the prompt, since no unseen message is left below.
        msgListView.setOnUserMoveToBottomIMCallBack(new ALAImMsgListView.UserMoveToBottomListener() {
            @Override
            public void onUserMoveToBottom() {
                moreChatView.setVisibility(View.GONE);
            }
        });
        moreChatView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the keyboard open, the click only hides it. Otherwise, unless the last
                // touch began with the keyboard open, the click hides the prompt and jumps to the
                // newest message.
                if (keyboardVisible) {
                    BdUtilHelper.hideSoftKeyPad(getContext(), getView());
                } else if (!userTouchedOutside) {
                    userTouchedOutside = false;
                    moreChatView.setVisibility(View.GONE);
                    msgListView.scrollToBottom();
                }
            }
        });
    }

    /**
     * Setting shownMsgId to latestMsgId means the coming check keeps this message unless another
     * append arrives before the check runs.
     */
    public void addPopMessage(CharSequence content, ImRoomData roomMessage) {
        if (popWheelView != null) {
            popWheelView.setMessage(content, roomMessage);
            shownMsgId = latestMsgId;
            schedulePopWheelHide();
        }
    }

    public LiveMasterImTextView getPopWheelText() {
        return popWheelView != null ? popWheelView.getText() : null;
    }

    public void setMode(boolean isNormalMode) {
        msgListView.setMode(isNormalMode);
    }

    @Override
    public void setDetailsMode(boolean isShow) {
        // Details mode lets the list grow to 65% of screen height (e.g. 1300 px on a 2000 px
        // screen), hides the wheel, and scrolls to position 0; leaving it restores the saved
        // maxHeight.
        if (isShow) {
            msgListView.setMaxHeight((int) (BdUtilHelper.getEquipmentHeight(getContext()) * 0.65));
        } else {
            msgListView.setMaxHeight(maxHeight);
        }
        popWheelView.setDetailsMode(isShow);
        popWheelView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        msgListView.setDetailsMode(isShow);
        msgListView.requestLayout();
        msgListView.scrollToPosition(0);
    }

    public boolean appendMessages(List<ImRoomData> dataList) {
        boolean show = msgListView.appendMessages(dataList);
        latestMsgId = msgListView.lastMsgId;
        // A pending delayed check from addPopMessage is left alone, so the wheel keeps its full
        // hold time.
        if (!popWheelHidePending) {
            postPopWheelHide();
        }
        return show;
    }

    public void updateTopMessage(ImRoomData message) {
        // Messages without service data or info are ignored and leave the banner as it is.
        if (message == null || message.getServiceData() == null || message.getServiceData().serviceInfo == null) {
            return;
        } else if ("200".equals(message.getServiceData().serviceType)) {
            topMsgView.setTag(message.getServiceData().serviceType);
            topMsgView.removeCallbacks(hideTopMsgRunnable);
            if (message.getServiceData().serviceInfo.type == 0 && !TextUtils.isEmpty(message.getServiceData().serviceInfo.content)) {
                topMsgView.setText(message.getServiceData().serviceInfo.content);
                topMsgView.setVisibility(View.VISIBLE);
            } else {
                topMsgView.setVisibility(View.GONE);
            }
        } else if ("201".equals(message.getServiceData().serviceType)
                || "401".equals(message.getServiceData().serviceType)
                || "402".equals(message.getServiceData().serviceType)) {
            // For codes 201, 401 and 402, non-empty content is shown. A hide is posted only when
            // fromMaster is set and display_duration is positive, e.g. 4 posts after 4000 ms.
            topMsgView.setTag(message.getServiceData().serviceType);
            topMsgView.removeCallbacks(hideTopMsgRunnable);
            if (!TextUtils.isEmpty(message.getServiceData().serviceInfo.content)) {
                topMsgView.setText(message.getServiceData().serviceInfo.content);
                topMsgView.setVisibility(View.VISIBLE);
                long duration = message.getServiceData().serviceInfo.display_duration;
                //仅主播端按展示时长定时隐藏头部消息
                if (fromMaster && message.getServiceData().serviceInfo.display_duration > 0) {
                    topMsgView.postDelayed(hideTopMsgRunnable, duration * 1000);
                }
            } else {
                topMsgView.setVisibility(View.GONE);
            }
        }
    }

    private void schedulePopWheelHide() {
        // Does nothing while the wheel is gone; otherwise it replaces any queued check with one
        // that runs after enterImHoldTime.
        if (popWheelView != null && popWheelView.getPopWheelVisibility() != View.GONE) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(updatePopWheelRunnable, enterImHoldTime);
            popWheelHidePending = true;
        }
    }

    private void postPopWheelHide() {
        // Same guard as schedulePopWheelHide, but the check runs on the next loop pass instead of
        // after the hold time.
        if (popWheelView != null && popWheelView.getPopWheelVisibility() != View.GONE) {
            handler.removeCallbacksAndMessages(null);
            handler.post(updatePopWheelRunnable);
            popWheelHidePending = true;
        }
    }

    public void scrollToLatest() {
        msgListView.scrollToLatest();
    }

    public void refreshMsgList() {
        msgListView.refresh();
    }

    /**
     * Cancels the banner timer and every wheel check, and clears the pending flag so the next
     * append can queue a check again.
     */
    public void resetView() {
        msgListView.reset();
        topMsgView.removeCallbacks(hideTopMsgRunnable);
        moreChatView.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        popWheelHidePending = false;
    }

    public void sendConsultMsg(String focusData, String anchorId, boolean doRefresh, String answerId) {
        msgListView.setRoomInfo(focusData, anchorId, doRefresh, answerId);
    }

    @Override
    public void setNeedTopAlphaShade(boolean isNeed) {
        msgListView.setNeedTopAlphaShade(isNeed);
    }

    @Override
    public void setMaxHeight(int height) {
        maxHeight = height;
        msgListView.setMaxHeight(height);
        msgListView.requestLayout();
    }

    @Override
    public void setMarginTop(int topMargin) {
        // The margin goes on the list's parent, and only when that parent's params are
        // ConstraintLayout params; other params are left unchanged.
        ViewGroup parent = (ViewGroup) msgListView.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = topMargin;
            parent.setLayoutParams(layoutParams);
        }
    }

    public void setFromMaster(boolean fromMaster) {
        this.fromMaster = fromMaster;
        if (msgListView != null) {
            msgListView.setFromMaster(this.fromMaster);
        }
    }

    private final Runnable hideTopMsgRunnable = new Runnable() {
        @Override
        public void run() {
            // Hides the banner only if its tag is still one of the timed codes; a later code 200
            // message changes the tag, so an old timer cannot hide that banner.
            if (topMsgView == null) {
                return;
            }
            if ("201".equals(topMsgView.getTag())
                    || "401".equals(topMsgView.getTag())
                    || "402".equals(topMsgView.getTag())
                    || "404".equals(topMsgView.getTag())) {
                topMsgView.setVisibility(GONE);
            }
        }
    };

    private Runnable updatePopWheelRunnable = new Runnable() {
        @Override
        public void run() {
            // If no newer message arrived, the wheel keeps showing; either way the pending flag is
            // cleared so the next append can queue a check.
            if (popWheelView != null && shownMsgId != latestMsgId) {
                shownMsgId = latestMsgId;
                popWheelView.clearMessage();
            }
            popWheelHidePending = false;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN updates the flag, and every event is still passed on to the children.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (keyboardVisible) {
                userTouchedOutside = true;
                BdUtilHelper.hideSoftKeyPad(getContext(), getRootView());
            } else {
                userTouchedOutside = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showMoreChatIfNeeded() {
        // Only shows the prompt when the list reports unseen messages; hiding happens elsewhere.
        if (msgListView.hasNewMessages()) {
            moreChatView.setVisibility(VISIBLE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setQaAnsweringMessage(@Nullable ImRoomData message) {

    }
}
