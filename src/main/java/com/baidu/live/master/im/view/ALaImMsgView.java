/*
 * Hosts the live room's message area, routing the room's calls to a message list, a top notice
 * line, an entry line, a Q&A tip and a new-messages tip. Each batch passed to addMessages updates
 * latestMsgId. An entry shown by showPopWheelMessage is cleared by popWheelUpdateTask only if
 * newer messages have arrived. That task runs at once or after enterImHoldTime. Service messages
 * fill the top line and tag it with their type, and hideTopMsgTask reads that tag before hiding
 * it. A press while the keyboard is up hides the keyboard and sets keyPadTouched, which the
 * new-tips click then checks.
 */
package com.baidu.live.master.im.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.resources.ResIds;

import java.util.List;

public class ALaImMsgView extends ConstraintLayout implements MessageView{
    private TextView topMsgText;
    private ALAImMsgListView msgListView;
    private AlaImPopWheelView popWheelView;

    private Handler handler;
    /**
     * Hold time in milliseconds before a shown entry may be cleared. The constructor replaces it
     * with the config's enterImDuration in seconds, so 5 gives 5000.
     */
    public int enterImHoldTime = 3000;

    /**
     * Last height given to setMaxHeight, restored when details mode is turned off; it is 0 if
     * setMaxHeight was never called.
     */
    private int maxHeight;

    private boolean keyPadVisible = false;

    /**
     * Set on every ACTION_DOWN in dispatchTouchEvent to whether the keyboard was up at that
     * moment.
     */
    private boolean keyPadTouched = false;
    private static final int panelWidth = TbadkCoreApplication.getInst().getResources()
                                                             .getDimensionPixelSize(ResIds.DimenRes2.sdk_ds340);
    private static final int listHeight = TbadkCoreApplication.getInst().getResources()
                                                             .getDimensionPixelSize(ResIds.DimenRes2.sdk_ds154);
    private AlaLiveQaAnsweringTipView qaAnsweringTipView;
    private ALAImMsgMoreChatView newTipsView;
    private boolean fromMaster;

    public ALaImMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bound to the looper of the thread that builds the view. Only popWheelUpdateTask is ever
        // posted to it, so removeCallbacksAndMessages(null) cancels just that task.
        handler = new Handler();
        LayoutInflater.from(getContext())
                      .inflate(ResIds.LayoutIds.live_master_im_area, this);
        initPadding();
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        // Only a positive configured duration overrides the 3000 ms default; zero, a negative
        // value or a missing config keeps it.
        if (config != null && config.enterImDuration > 0) {
            enterImHoldTime = config.enterImDuration * 1000;
        }
        setClipChildren(false);
        bindViews(context);
    }

    public ALaImMsgView(Context context) {
        this(context, null);
    }

    /**
     * Called only from the constructor, so the top padding follows the orientation the view was
     * created in.
     */
    private void initPadding() {
        int paddingHorizontal = (int) getResources().getDimension(ResIds.DimenRes2.sdk_tbds26);
        int paddingTopPortrait = (int) getResources().getDimension(ResIds.DimenRes2.sdk_tbds8);
        int paddingBottom = (int) getResources().getDimension(ResIds.DimenRes2.sdk_tbds8);
        setPadding(paddingHorizontal,
                   getResources().getConfiguration().orientation
                           == Configuration.ORIENTATION_LANDSCAPE ? paddingBottom : paddingTopPortrait,
                   paddingHorizontal,
                   paddingBottom);
    }

    public void setPageContext(TbPageContext tbPageContext) {
        msgListView.setPageContext(tbPageContext);
    }

    /**
     * Hides the top line only when its tag is one of the listed service types.
     * handleServiceMessage removes this task before writing a new notice, so a timer left over
     * from an older notice cannot hide a newer one.
     */
    private Runnable hideTopMsgTask = new Runnable() {
        @Override
        public void run() {
            if(topMsgText == null){
                return;
            }
            if("201".equals(topMsgText.getTag()) ||
                    "401".equals(topMsgText.getTag()) ||
                    "402".equals(topMsgText.getTag()) ||
                    "404".equals(topMsgText.getTag())){

                topMsgText.setVisibility(GONE);
                if (msgListView != null
                        && msgListView.getLayoutParams() != null
                        && msgListView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    return;
                }
            }
        }
    };

    /**
     * The list's last message id after the most recent append.
     */
    private long latestMsgId;
    /**
     * Value of latestMsgId when the entry line was last shown or cleared; popWheelUpdateTask
     * compares the two to see whether newer messages came in.
     */
    private long lastShownMsgId;
    /**
     * True while popWheelUpdateTask is posted. It stops addMessages from replacing a pending
     * delayed clear with an immediate one, so the hold time is kept.
     */
    private boolean updatePending = false;

    private void bindViews(Context context) {
        popWheelView = findViewById(ResIds.IdIds.ala_im_pop_wheel_view);
        topMsgText = findViewById(ResIds.IdIds.live_master_im_top_msg_tv);

        qaAnsweringTipView = findViewById(ResIds.IdIds.ala_im_qa_answering_tip_id);
        msgListView = findViewById(ResIds.IdIds.ala_im_normal_panel);
        newTipsView = findViewById(ResIds.IdIds.live_master_im_new_tips_tv);
        // Scrolling the list to the bottom makes the new-messages tip redundant, so it is hidden.
        msgListView.setOnUserMoveToBottomIMCallBack(new ALAImMsgListView.UserMoveToBottomListener() {
            @Override
            public void onUserMoveToBottom() {
                newTipsView.setVisibility(GONE);
            }
        });
        // With the keyboard up, a tap only hides the keyboard. The tip is hidden and the list
        // jumps to the latest message only when the press also began with the keyboard down
        // (keyPadTouched false).
        newTipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                if (keyPadVisible) {
                    BdUtilHelper.hideSoftKeyPad(getContext(), getView());
                } else {
                    if (!keyPadTouched) {
                        keyPadTouched = false;
                        newTipsView.setVisibility(GONE);
                        msgListView.scrollToLatest();
                    }
                }
            }
        });
    }

    /**
     * Marks the current latest id as shown, then starts the hold timer. The timer starts only if
     * the entry line became visible, so empty enterText schedules nothing.
     */
    public void showPopWheelMessage(CharSequence enterText, ImRoomData message) {
        if (popWheelView != null) {
            popWheelView.setMessage(enterText, message);
            lastShownMsgId = latestMsgId;
            scheduleDelayedUpdate();
        }
    }

    /**
     * Null only when the layout has no pop-wheel view.
     */
    public LiveMasterImTextView getPopWheelText() {
        if (popWheelView != null) {
            return popWheelView.getText();
        }
        return null;
    }

    public void setMode(boolean mode) {
        msgListView.setMode(mode);
    }

    @Override
    public void setQaAnsweringMessage(@Nullable ImRoomData aliveResult) {
        // Does nothing when the config hides Q&A or the tip view is absent. Otherwise the tip view
        // shows or hides itself according to the message.
        if (isQaBlocked() || qaAnsweringTipView == null) return;
        qaAnsweringTipView.setAnsweringMessage(aliveResult);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDetailsMode(boolean mode) {
        if (mode) {
            // In details mode the list may grow to 65% of the device height; for example, 2000 px
            // gives 1300.
            int height = (int) (BdUtilHelper.getEquipmentHeight(getContext()) * 0.65);
            msgListView.setMaxHeight(height);
        } else {
            msgListView.setMaxHeight(maxHeight);
        }

        if (!isQaBlocked()) {
            qaAnsweringTipView.setDetailsMode(mode);
        }

        popWheelView.setDetailsMode(mode);
        msgListView.setDetailsMode(mode);

        msgListView.requestLayout();
        // After the relayout, the list is scrolled back to position 0.
        msgListView.scrollToPosition(0);
    }

    private boolean isQaBlocked() {
        return LiveSession.getInstance().getLiveConfig().isQaHidden();
    }

    /**
     * Returns what the list's append reports. An immediate clear check is scheduled unless a
     * delayed one is already pending.
     */
    public boolean addMessages(List<ImRoomData> imRoomDataList) {
        boolean scrollToBottom = msgListView.appendMessages(imRoomDataList);
        latestMsgId = msgListView.lastMsgId;
        if (!updatePending) {
            scheduleUpdate();
        }
        return scrollToBottom;
    }

    /**
     * Ignores messages that have no service data or service info. Types other than the four listed
     * leave the top line as it is.
     */
    public void handleServiceMessage(final ImRoomData imRoomData) {
        if (imRoomData == null ||
                imRoomData.getServiceData() == null ||
                imRoomData.getServiceData().serviceInfo == null) {

            return;
        }

        // Type "200" is shown only when info type is 0 and content is non-empty, and is otherwise
        // hidden. hideTopMsgTask skips the "200" tag, so this notice is never auto-hidden.
        if ("200".equals(imRoomData.getServiceData().serviceType)) {
            topMsgText.setTag(imRoomData.getServiceData().serviceType);
            topMsgText.removeCallbacks(hideTopMsgTask);
            if (imRoomData.getServiceData().serviceInfo.type == 0 &&
                    !TextUtils.isEmpty(imRoomData.getServiceData().serviceInfo.content)) {

                topMsgText.setText(imRoomData.getServiceData().serviceInfo.content);
                topMsgText.setVisibility(VISIBLE);
                topMsgText.post(new Runnable() {
                    @Override
                    public void run() {
                        if (msgListView != null
                                && msgListView.getLayoutParams() != null
                                && msgListView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            return;
                        }
                    }
                });
            } else {
                topMsgText.setVisibility(GONE);
                if (msgListView != null
                        && msgListView.getLayoutParams() != null
                        && msgListView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    return;
                }
            }
        } else if ("201".equals(imRoomData.getServiceData().serviceType) ||
                "401".equals(imRoomData.getServiceData().serviceType) ||
                "402".equals(imRoomData.getServiceData().serviceType)) {

            topMsgText.setTag(imRoomData.getServiceData().serviceType);
            topMsgText.removeCallbacks(hideTopMsgTask);
            if (!TextUtils.isEmpty(imRoomData.getServiceData().serviceInfo.content)) {
                topMsgText.setText(imRoomData.getServiceData().serviceInfo.content);
                topMsgText.setVisibility(VISIBLE);
                topMsgText.post(new Runnable() {
                    @Override
                    public void run() {
                        if (msgListView != null
                                && msgListView.getLayoutParams() != null
                                && msgListView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                            return;
                        }
                    }
                });

                // display_duration is in seconds. The notice auto-hides only for the master and
                // only when the duration is positive; for example, 5 schedules the hide at 5000
                // ms.
                long time = imRoomData.getServiceData().serviceInfo.display_duration;
                if (fromMaster && time > 0) {
                    topMsgText.postDelayed(hideTopMsgTask, time * 1000);
                }
            } else {
                topMsgText.setVisibility(GONE);

                if (msgListView != null
                        && msgListView.getLayoutParams() != null
                        && msgListView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    return;
                }
            }
        }
    }

    /**
     * Replaces any pending task with a clear check after enterImHoldTime. Nothing is scheduled
     * while the entry line is hidden.
     */
    private void scheduleDelayedUpdate() {
        if (popWheelView != null &&
                popWheelView.getPopWheelVisibility() != GONE) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(popWheelUpdateTask, enterImHoldTime);
            updatePending = true;
        }
    }

    /**
     * Same rule as scheduleDelayedUpdate, but the check runs on the next loop pass. With the line
     * hidden there is nothing to clear, so updatePending is left unchanged.
     */
    private void scheduleUpdate() {
        if (popWheelView != null &&
                popWheelView.getPopWheelVisibility() != GONE) {
            handler.removeCallbacksAndMessages(null);
            handler.post(popWheelUpdateTask);
            updatePending = true;
        }
    }

    /**
     * Clears the entry only if an append changed latestMsgId after the entry was shown, so a quiet
     * room keeps it visible. The task always resets updatePending so the next batch can schedule
     * again.
     */
    private Runnable popWheelUpdateTask = new Runnable() {
        @Override
        public void run() {
            if (popWheelView != null &&
                    lastShownMsgId != latestMsgId) {

                //更新最后显示的msgId
                lastShownMsgId = latestMsgId;

                popWheelView.clearMessage();
            }
            updatePending = false;
        }
    };

    /** Redraws the shown lines. */
    public void refreshData() {
        msgListView.refresh();
    }

    public void clearList() {
        msgListView.clearMessages();
    }

    public void scrollToBottom() {
        msgListView.scrollToBottom();
    }

    /**
     * Resets updatePending along with removing the task. If the flag stayed true after the task
     * was cancelled, addMessages would never schedule another clear check.
     */
    public void reset() {
        msgListView.reset();
        topMsgText.removeCallbacks(hideTopMsgTask);
        newTipsView.setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
        updatePending = false;
    }

    public void addLocalMessage(String text, String lockId, boolean isFromServer, String openService) {
        msgListView.setRoomInfo(text, lockId, isFromServer, openService);
    }

    @Override
    public void setNeedTopAlphaShade(boolean needTopAlphaShade) {
        msgListView.setNeedTopAlphaShade(needTopAlphaShade);
    }

    @Override
    public void setMaxHeight(int height) {
        // Stored so setDetailsMode(false) can restore this height.
        maxHeight = height;
        msgListView.setMaxHeight(height);
        msgListView.requestLayout();
    }

    @Override
    public void setMarginTop(int margin) {
        // The margin goes on the list's parent, and only when that parent's params are
        // ConstraintLayout params. Setting the params back requests the layout pass.
        ViewGroup parent = (ViewGroup) msgListView.getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        if (params instanceof LayoutParams) {
            ((LayoutParams) params).topMargin = margin;
            parent.setLayoutParams(params);
        }
    }

    /** The room's input panel tells whether the soft keyboard is up. */
    public void setKeyPadVisible(boolean keyPadVisible) {
        this.keyPadVisible = keyPadVisible;
    }

    /**
     * Besides the list, this flag decides whether 201/401/402 notices are auto-hidden after their
     * display_duration.
     */
    public void setFromMaster(boolean fromMaster) {
        this.fromMaster = fromMaster;
        if (msgListView != null) {
            msgListView.setFromMaster(fromMaster);
        }
    }

    /**
     * 输入法显示时，按下im的任何区域都会隐藏键盘
     *
     * @param event MotionEvent event
     * @return 父类的分发结果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, and the event is always passed on, so the tapped child
        // still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (keyPadVisible) {
                keyPadTouched = true;
                BdUtilHelper.hideSoftKeyPad(getContext(), getRootView());
            } else {
                keyPadTouched = false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Only shows the tip. It is hidden again by scrolling to the bottom, by tapping it, or by
     * reset.
     */
    public void showNewTips() {
        if (msgListView.hasNewMessages()) {
            newTipsView.setVisibility(VISIBLE);
        }
    }

}
