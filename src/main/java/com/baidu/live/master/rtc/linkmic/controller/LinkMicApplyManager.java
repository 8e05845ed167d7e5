/*
 * Drives the host side of a voice link with one audience member, from picking an applicant in the
 * queue to ending the link. An invite starts in handleInviteAction. Depending on the stream mix
 * mode, it first creates and binds a signal room or joins the RTC engine room, then calls
 * invite(). The outcome arrives through the BIMRtcRoomManager callbacks this class registers for:
 * ring, accept, reject, timeout, stream state, user leave, cancel result and engine reconstruct.
 * State is shared across all paths: mCurrentLinkMicStatus, mCurrentApplyUserBean and the
 * isStartTransaction flag. Most callbacks act only while a transaction is open, and reInitState
 * clears everything back to DEFAULT. The UI is either the status dialogs or, in live type three,
 * events posted to the bridge component.
 */
package com.baidu.live.master.rtc.linkmic.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.ala.dumixar.EGLTextureReader;
import com.baidu.ala.recorder.audio.RtcMixedPcmDataListener;
import com.baidu.android.imrtc.BIMRtcInfo;
import com.baidu.android.imrtc.utils.RtcConstants;
import com.baidu.live.blmsdk.config.enums.BLMRtcType;
import com.baidu.live.blmsdk.listener.BLMStatusListener;
import com.baidu.live.blmsdk.module.BLMUser;
import com.baidu.live.blmsdk.module.rtc.BLMStream;
import com.baidu.live.blmsdk.module.rtc.BLMStreamState;
import com.baidu.live.sdk.res.R;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.core.AlaMasterLiveRoomOpearator;
import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.stats.UbcStats;
import com.baidu.live.master.rtc.BIMCountDown;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.BIMRtcRoomManager;
import com.baidu.live.master.rtc.LinkMicCountDownManager;
import com.baidu.live.master.rtc.LinkMicIMManager;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicConnectMsgBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicUserStatus;
import com.baidu.live.master.rtc.linkmic.dialog.LinkMicApplyQueueDialog;
import com.baidu.live.master.rtc.linkmic.dialog.LinkMicFirstDialog;
import com.baidu.live.master.rtc.linkmic.dialog.LinkMicMenuDialog;
import com.baidu.live.master.rtc.linkmic.dialog.LinkMicQuitDialog;
import com.baidu.live.master.rtc.linkmic.dialog.LinkMicStatusDialog;
import com.baidu.live.master.rtc.linkmic.holder.LinkMicApplyBaseHolder;
import com.baidu.live.master.rtc.linkmic.holder.LinkMicPendantBannerHolder;
import com.baidu.live.master.rtc.linkmic.module.LinkMicCloseLInkModule;
import com.baidu.live.master.rtc.linkmic.view.VoicePendantView;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.rtc.listener.BIMMixStreamSwitchListener;
import com.baidu.live.master.rtc.listener.BIMRtcLinkMicListener;
import com.baidu.live.master.rtc.listener.BIMRtcPushQualityListener;
import com.baidu.live.master.rtc.listener.BIMRtcRoomStatusListener;
import com.baidu.live.master.rtc.listener.BIMUkChangeListener;
import com.baidu.live.master.rtc.mediareport.MediaReportManager;
import com.baidu.live.chat.mediareport.bean.MediaReportAction;
import com.baidu.live.master.rtc.mediareport.bean.StreamStateInfo;
import com.baidu.live.master.rtc.state.LinkMicStateSyncSignalManager;
import com.baidu.live.master.rtc.type.LocalMixStreamPushType;
import com.baidu.live.master.rtc.type.StreamMixMode;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.start.room.mikelink.MikeLinkEvents;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description 连麦申请的管理类
 */
public class LinkMicApplyManager implements BIMCountDown.CountDownFinishListener,
        BIMRtcRoomManager.EngineReconstructListener, LinkMicStatusDialog.OnDialogClickListener,
        LinkMicApplyBaseHolder.OnItemClickListener, BIMRtcLinkMicListener, BIMRtcRoomStatusListener {
    /**
     * Compared in leavedForSeconds against a difference of System.currentTimeMillis() values, so
     * 7000 means seven seconds. If the network has been down longer than that, a lost remote
     * stream is reported as a self-side error.
     */
    public static final int SELF_LOST_STREAM_NO_NET_THRESHOLD_SEC = 7000;
    /**
     * Delay in milliseconds between an accepted invite and the check in buildLinkTimeOutToast for
     * whether both streams have arrived.
     */
    private static final int LEAVE_FOR_SECOND_TOAST_MS = 10000;
    /**
     * Compile-time switch for logDebug; while true, every logDebug message reaches Log.d under
     * TAG.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "LinkMic";
    private Activity mContext;
    private AlaMasterLiveRoomOpearator.LinkMicActionHandler mBridgeComponent;
    /**
     * Used as the signal room id (as a decimal string), as the room key of every media report and
     * as the room of the close-link request.
     */
    private long mLiveRoomId;
    /**
     * Set by onRemoteStreamStateChanged for any stream's arrival state; cleared by
     * streamLeaveForToast and reInitState. buildLinkTimeOutToast and the self-loss toast read it.
     */
    private boolean isRemoteStreamArrive;
    /**
     * Set by onCurrentStreamStateChanged and onCurrentPushSuccess; cleared by streamLeaveForToast
     * and reInitState. The remote-loss toast only shows while this is still true.
     */
    private boolean isSelfStreamArrive;
    /**
     * Chosen per applicant when the host taps the action button: an mRtcType of "yy" selects
     * YYRTC, anything else BDRTC. It is passed to inviteJoinChat and preJoinEngineRoom and is kept
     * across reInitState, so a FAIL retry reuses it.
     */
    private BLMRtcType mTargetRtcType = BLMRtcType.BDRTC;
    /**
     * True from invite() until reInitState or localMixSwitchRtmp clears it; almost every remote
     * callback checks it before acting. Changes are mirrored to UbcStats.
     */
    private boolean isStartTransaction = false;
    private LinkMicMenuDialog mLinkMicMenuDialog;
    private LinkMicCloseLInkModule mLinkMicCloseLInkModule;
    private IBannerCardBuilder mBannerCardBuilder;
    /**
     * Records why a cancel request was sent, so imRtcCancelCallResult can choose its branch. 1
     * means the ring countdown expired, 2 means the host tapped cancel, and 0 (set by reInitState)
     * makes a plain success or failure result do nothing.
     */
    private int cancelType = 0;
    /**
     * Starts as RTMP. It becomes RTMP_AND_RTC only in localMixJoinRtcChat when a switch listener
     * is set, and localMixSwitchRtmp switches it back. onCurrentJoinRoomSuccess needs RTMP_AND_RTC
     * to continue an invite.
     */
    private LocalMixStreamPushType mCurrentLocalMixPushType = LocalMixStreamPushType.RTMP;
    /**
     * True from handleInviteAction until reInitState. In RTMP mode, onCreateBindJoinRoom and
     * onCurrentJoinRoomSuccess only continue the invite while it is set, so late room callbacks
     * after a cancel are ignored.
     */
    private boolean isPreparingInvite;
    private BIMMixStreamSwitchListener mBIMMixStreamSwitchListener;
    /**
     * While true, room creation results go to mLinkMicCreateRoomListener. Both invite paths that
     * create a room set it to false, after which results drive the invite instead; nothing in this
     * class sets it back to true.
     */
    private boolean isEnterLiveRoomType = true;
    /**
     * Ensures the pull-success media report is sent once per link; reInitState clears it for the
     * next link.
     */
    public boolean hasReportPullSuccess = false;
    /**
     * Long.MAX_VALUE while the network is up, so now minus this value is negative and never passes
     * the threshold. Example: the network drops at t=1000 ms and a stream loss is handled at
     * t=9000 ms; 8000 > 7000, so the end is treated as a self error.
     */
    private long mNetUnavailableTimestamp = Long.MAX_VALUE;

    /**
     * One listener instance serves both the pendant banner holder and the menu dialog, so taps on
     * either run the same mute, info card, menu and hang-up actions.
     */
    private VoicePendantView.OnViewClickListener mVoicePendantListener = new VoicePendantView.OnViewClickListener() {

        @Override
        public void onShowUserInfoCard(){
            showUserInfoCard(mCurrentApplyUserBean);
        }

        @Override
        public void onMuteSwitch() {
            // setMute has already updated mIsMute when the toast branch reads it, so the toast
            // always describes the new state.
            setMute(!isMute());
            if (mIsMute) {
                BdUtilHelper.showToast(mContext, R.string.ala_link_mic_mute_on_toast);
            } else {
                BdUtilHelper.showToast(mContext, R.string.ala_link_mic_mute_off_toast);
            }
        }

        @Override
        public void onClickMicPendant() {
            // Opens the menu with the current mute state; it reads the anonymity flag from
            // mCurrentApplyUserBean, so it is only reachable while a user is linked.
            showLinkMicMenuDialog(true);
        }

        @Override
        public void onClose() {
            // Hang-up from the pendant only takes effect after the quit confirmation, and only
            // reports and kicks while a transaction is open.
            new LinkMicQuitDialog(mContext).show(new ConfirmDialog.DialogButtonListener() {

                @Override
                public void onClick(ConfirmDialog dialog) {
                    BIMRtcAssist.log(" VoicePendantView click ");
                    BIMRtcAssist.putLogMsg(16, "ClickVoiceChatHangout VoicePendantView");
                    if (hasStartedTransaction()) {
                        if (mCurrentApplyUserBean != null) {
                            reportFinish(mCurrentApplyUserBean, MediaReportAction.ENDS_NORMALLY_BY_SELF.getAction());
                            kickOffUser(mCurrentApplyUserBean);
                        }
                        // The pendant is removed even when no user bean is set, so a stale pendant
                        // can still be closed.
                        dismissVoicePendant();
                    }
                }
            }, null);
        }
    };

    private LinkMicPendantBannerHolder mLinkMicPendantBannerHolder;
    private boolean mIsMute;
    private BIMRtcRoomStatusListener mLinkMicCreateRoomListener;

    /**
     * Holds a LinkMicUserStatus value. Every dialog button, tick and remote callback branches on
     * it; the constructor and reInitState set it to DEFAULT.
     */
    private int mCurrentLinkMicStatus;
    private LinkMicStatusDialog mStatusDialog;
    /**
     * The ring countdown; stopRingCountDown nulls it, so each startRingCountDown builds a new
     * timer.
     */
    private BIMCountDown mConnectCountDown;
    private LinkMicFirstDialog mMicFirstDialog;
    private LinkMicApplyQueueDialog mQueueDialog;
    private LinkMicApplyUserBean mCurrentApplyUserBean;

    private BIMCountDown mLeaveCountDown;
    /**
     * Set just before the kick request. It selects which local IM message closeLink and
     * onRemoteUserLeaved send (3 for a host kick, 4 otherwise) and hides the hang-up dialog for a
     * user already being kicked.
     */
    private boolean isExecutedKickOffUserAction;

    /**
     * Posted ten seconds after an accept. It shows the retry toast only if the link is still
     * CONNECTING and at least one side's stream has not arrived; reInitState removes it when the
     * link ends first.
     */
    private Runnable buildLinkTimeOutToast = new Runnable() {
        @Override
        public void run() {
            if (!isSelfStreamArrive || !isRemoteStreamArrive) {
                if (isInConnection()) {
                    BdUtilHelper.showToast(mContext, R.string.ala_link_mic_error_try_toast);
                }
            }
        }
    };

    /**
     * Registers this object on the BIMRtcRoomManager singleton for link-mic, room-status and
     * engine-reconstruct callbacks, so construction must happen before any invite is started.
     */
    public LinkMicApplyManager(Activity context, long liveRoomId, IBannerCardBuilder bannerCardBuilder, AlaMasterLiveRoomOpearator.LinkMicActionHandler handler) {
        mContext = context;
        mBridgeComponent = handler;
        mLiveRoomId = liveRoomId;
        mBannerCardBuilder = bannerCardBuilder;
        BIMRtcRoomManager.getInstance().setBIMRtcLinkMicListener(this);
        BIMRtcRoomManager.getInstance().setLinkMicCreateRoomListener(this);
        BIMRtcRoomManager.getInstance().setEngineReconstructListener(this);
        mCurrentLinkMicStatus = LinkMicUserStatus.DEFAULT.value();
    }

    /**
     * Only onStart reaches the room manager; onStop just logs.
     */
    public void onStart() {
        BIMRtcAssist.putProcessLogMsg("link mic m on start", "");
        BIMRtcRoomManager.getInstance().onStart();
    }

    public void onStop() {
        BIMRtcAssist.putProcessLogMsg("link mic m on stop", "");
    }

    public void setLinkMicCreateRoomListener(BIMRtcRoomStatusListener linkMicCreateRoomListener) {
        mLinkMicCreateRoomListener = linkMicCreateRoomListener;
    }

    public void setBIMMixStreamSwitchListener(BIMMixStreamSwitchListener bIMMixStreamSwitchListener) {
        mBIMMixStreamSwitchListener = bIMMixStreamSwitchListener;
    }

    public void setRtcPushQualityListener(BIMRtcPushQualityListener bIMRtcPushQualityListener) {
    }

    /**
     * Passing true is a retry from the local-mix path, which keeps the room id already set. A
     * fresh timestamp tags each create attempt, and reInitState resets it to 0.
     */
    public void createJoinBindRoom(boolean isLocalMixCreateSignalRoom) {
        if (!isLocalMixCreateSignalRoom) {
            BIMRtcRoomManager.getInstance().setLiveRoomId(mLiveRoomId + "");
        }
        BIMRtcRoomManager.getInstance().setCreateBindJoinId(System.currentTimeMillis());
        BIMRtcRoomManager.getInstance().createJoinBindRoom();
    }

    public boolean hasDoCreateBIMRtcRoom() {
        return BIMRtcRoomManager.getInstance().hasDoCreateBIMRtcRoom();
    }

    public boolean hasCreateRoomReachedLimit() {
        return BIMRtcRoomManager.getInstance().hasCreateRoomReachedLimit();
    }

    public EGLTextureReader.OnPixelReadCallback getTextureReaderListener() {
        return BIMRtcRoomManager.getInstance().getTextureReaderListener();
    }

    public void setStreamMixMode(StreamMixMode streamMixMode) {
        BIMRtcRoomManager.getInstance().setStreamMixMode(streamMixMode);
    }

    public void configLiveStream(String rtmpUrl, boolean needCallbackMixedYuvData, boolean needCallbackMixedPcmData) {
        BIMRtcRoomManager.getInstance().configLiveStream(rtmpUrl, needCallbackMixedYuvData, needCallbackMixedPcmData);
    }

    public void joinEngineRoom() {
        BIMRtcRoomManager.getInstance().joinEngineRoom();
    }

    public void onPreEnterBackground() {
        BIMRtcAssist.putLogMsg(30, "EnterBackground");
    }

    public void onPreEnterForeground() {
        BIMRtcAssist.putLogMsg(31, "EnterForeground");
    }

    public void closeRoom() {
        BIMRtcRoomManager.getInstance().closeRoom();
    }

    public void setRtcMixedPcmDataListener(RtcMixedPcmDataListener rtcMixedPcmDataListener) {
        BIMRtcRoomManager.getInstance().setRtcMixedPcmDataListener(rtcMixedPcmDataListener);
    }

    /**
     * When the network comes back, pending media reports are flushed and the loss time is cleared.
     * Each offline notification overwrites the loss time with the latest moment, so the
     * seven-second threshold counts from the last drop.
     */
    public void onNetworkChanged() {
        if (BdNetTypeUtil.isNetWorkAvailable()) {
            MediaReportManager.getInstance().reportAllReport();
            mNetUnavailableTimestamp = Long.MAX_VALUE;
        } else {
            mNetUnavailableTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * 显示连麦队列dialog
     *
     * @param show true:显示 false:隐藏
     */
    public void updateApplyQueueView(boolean show) {
        // In live type three the queue is not shown here, so this call does nothing. Otherwise one
        // queue dialog is created lazily and reused for every show and hide.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            if (mBridgeComponent != null) {
                // 此直播类型下不展示连麦队列dialog
            }
        } else {
            if (mQueueDialog == null) {
                mQueueDialog = new LinkMicApplyQueueDialog(mContext, mLiveRoomId, this);
            }
            if (show) {
                mQueueDialog.show();
            } else {
                if (mQueueDialog.isShowing()) {
                    mQueueDialog.dismiss();
                }
            }
        }
    }

    /**
     * 首次观众申请连麦时进行第一次弹窗
     */
    public void showFirstApplyView(LinkMicApplyUserBean linkMicApplyUserBean) {
        // Any previous first-apply dialog is dismissed first, so at most one is visible. The new
        // dialog is shown before updateView fills it.
        hideFirstApplyView();
        mMicFirstDialog = new LinkMicFirstDialog(mContext, this);
        mMicFirstDialog.show();
        mMicFirstDialog.updateView(linkMicApplyUserBean);
    }

    /**
     * 直播间连麦的menu菜单
     */
    public void showLinkMicMenuDialog(boolean show){

        // Created once with the shared pendant listener and reused. On show, the mute and
        // anonymity flags are refreshed each time because they change between openings.
        if (mLinkMicMenuDialog == null) {
            mLinkMicMenuDialog = new LinkMicMenuDialog(mContext, mVoicePendantListener);

        }
        if (show) {
            mLinkMicMenuDialog.show();
            mLinkMicMenuDialog.setMute(isMute());
            mLinkMicMenuDialog.setAnonymous(mCurrentApplyUserBean.ismAnonymous());

        } else {
            if (mLinkMicMenuDialog.isShowing()) {
                mLinkMicMenuDialog.dismiss();
            }
        }
    }

    public void hideFirstApplyView() {
        if (mMicFirstDialog != null && mMicFirstDialog.isShowing()) {
            mMicFirstDialog.dismiss();
        }
    }

    /**
     * Status changes that should be logged go through here; reInitState writes the field directly.
     */
    private void setCurrentStatus(int status) {
        mCurrentLinkMicStatus = status;
        BIMRtcAssist.putProcessLogMsg("setCurrentStatus=" + mCurrentLinkMicStatus, "");
    }

    private void showStatusView() {
        // -1 means no countdown number, so a RING status renders its full layout instead of just
        // the remaining seconds.
        showStatusView(-1);
    }

    /**
     * Renders mCurrentLinkMicStatus in one of two ways. Live type three posts one bridge event per
     * status, and FAIL and REFUSE reset the state right after posting, since there is no dialog
     * button to acknowledge. Otherwise a single status dialog is reused and stays up until a
     * button or hideStatusView closes it. CONNECTING and APPLY_WAITING produce no change in either
     * path.
     */
    private void showStatusView(long countDownTimeSec) {
        if (LiveSession.getInstance().isLiveTypeThree()) {
            // The bridge events carry the current bean serialized as JSON, or an empty string when
            // no user is selected.
            String selectUser = "";
            if (mCurrentApplyUserBean != null) {
                selectUser = mCurrentApplyUserBean.getDisplayName();
                selectUser = mCurrentApplyUserBean.toJsonString();
            }
            if (mCurrentLinkMicStatus == LinkMicUserStatus.DEFAULT.value()) {
                if (mBridgeComponent != null) {
                    mBridgeComponent.post2(new MikeLinkEvents.LinkMicEvents.LinkMicCancelEvent(selectUser));
                }
            } else if (mCurrentLinkMicStatus == LinkMicUserStatus.INVITING.value()) {
                if (mBridgeComponent != null) {
                    mBridgeComponent.post2(new MikeLinkEvents.LinkMicEvents.LinkMicAcceptEvent(selectUser));
                }
            } else if (mCurrentLinkMicStatus == LinkMicUserStatus.RING.value()) {
                if (mBridgeComponent != null) {
                    mBridgeComponent.post2(new MikeLinkEvents.LinkMicEvents.LinkMicCountdownEvent(selectUser,
                            countDownTimeSec));
                }
            } else if (mCurrentLinkMicStatus == LinkMicUserStatus.FAIL.value()) {
                if (mBridgeComponent != null) {
                    mBridgeComponent.post2(new MikeLinkEvents.LinkMicEvents.LinkMicApplyEvent(selectUser));
                }
                reInitState();
            } else if (mCurrentLinkMicStatus == LinkMicUserStatus.REFUSE.value()) {
                if (mBridgeComponent != null) {
                    mBridgeComponent.post2(new MikeLinkEvents.LinkMicEvents.LinkMicRejectEvent(selectUser));
                }
                reInitState();
            }
        } else {
            // The dialog is created once with this class as its click listener. The head image is
            // only loaded when the dialog goes from hidden to shown, so countdown ticks do not
            // reload it.
            if (mStatusDialog == null) {
                mStatusDialog = new LinkMicStatusDialog(mContext);
                mStatusDialog.setClickListener(this);
            }
            if (!mStatusDialog.isShowing()) {
                mStatusDialog.show();
                if (mCurrentApplyUserBean != null) {
                    // A user counts as anonymous if either flag is set; their portrait is then
                    // replaced with the anonymous placeholder.
                    if (mCurrentApplyUserBean.mAnonymous || mCurrentApplyUserBean.mAnonymity == 1) {
                        mStatusDialog.getHeadImageView().setImageResource(R.drawable.ala_live_anonymous_img);
                    } else {
                        mStatusDialog.loadHeadImage(mCurrentApplyUserBean.mPortraitPath);
                    }

                }
            }
            // The loading spinner is hidden first and turned back on only for DEFAULT and
            // INVITING, where the invite is still being sent.
            mStatusDialog.setLoadingViewVisibility(View.GONE);
            if (mCurrentLinkMicStatus == LinkMicUserStatus.DEFAULT.value()
                    || mCurrentLinkMicStatus == LinkMicUserStatus.INVITING.value()) {
                String title = "";
                if (mCurrentApplyUserBean != null) {
                    title = String.format(mContext.getString(R.string.ala_link_mic_apply_status_title_waiting),
                            mCurrentApplyUserBean.getDisplayName());
                }
                mStatusDialog.setTitle(title);
                mStatusDialog.setFirstButtonTxt(mContext.getResources()
                        .getString(R.string.ala_link_mic_apply_status_request_sending));
                mStatusDialog.setSecondButtonTxt(mContext.getResources()
                        .getString(R.string.ala_link_mic_apply_status_cancel));
                mStatusDialog.setFirstButtonVisibility(View.VISIBLE);
                mStatusDialog.setSecondButtonVisibility(View.VISIBLE);
                mStatusDialog.setLoadingViewVisibility(View.VISIBLE);
            } else if (mCurrentLinkMicStatus == LinkMicUserStatus.RING.value()) {
                String title = "";
                if (mCurrentApplyUserBean != null) {
                    title = String.format(mContext.getString(R.string.ala_link_mic_apply_status_title_waiting),
                            mCurrentApplyUserBean.getDisplayName());
                }
                // A tick only rewrites the first button with the seconds left; for example, 12
                // seconds gives the waiting-count text with "12". The full RING layout (title,
                // both buttons, cancel text) is set only when entered without a count.
                if (countDownTimeSec > 0) {
                    String countDownText = String
                            .format(mContext.getString(R.string.ala_link_mic_apply_status_waiting_num),
                                    countDownTimeSec + "");

                    mStatusDialog.setFirstButtonTxt(countDownText);
                } else {
                    String string = mContext.getResources().getString(R.string.ala_link_mic_apply_status_waiting);
                    mStatusDialog.setTitle(title);
                    mStatusDialog.setFirstButtonTxt(string);
                    mStatusDialog.setSecondButtonTxt(mContext.getResources()
                            .getString(R.string.ala_link_mic_apply_status_cancel));
                    mStatusDialog.setFirstButtonVisibility(View.VISIBLE);
                    mStatusDialog.setSecondButtonVisibility(View.VISIBLE);
                }
            } else if (mCurrentLinkMicStatus == LinkMicUserStatus.FAIL.value()) {
                mStatusDialog.setTitle(
                        mContext.getResources().getString(R.string.ala_link_mic_apply_status_title_fail));
                mStatusDialog.setFirstButtonTxt(
                        mContext.getResources().getString(R.string.ala_link_mic_apply_status_fail));
                mStatusDialog.setSecondButtonTxt(
                        mContext.getResources().getString(R.string.ala_link_mic_apply_status_cancel));
                mStatusDialog.setFirstButtonVisibility(View.VISIBLE);
                mStatusDialog.setSecondButtonVisibility(View.VISIBLE);
            } else if (mCurrentLinkMicStatus == LinkMicUserStatus.REFUSE.value()) {
                mStatusDialog.setTitle(
                        mContext.getResources().getString(R.string.ala_link_mic_apply_status_title_refuse));
                mStatusDialog.setFirstButtonTxt(
                        mContext.getResources().getString(R.string.ala_link_mic_apply_status_know_it));
                mStatusDialog.setSecondButtonTxt("");
                mStatusDialog.setFirstButtonVisibility(View.VISIBLE);
                mStatusDialog.setSecondButtonVisibility(View.GONE);
            }
        }

    }
    /**
     * Live type three has no dialog, so the end is signaled with a bridge event instead.
     */
    private void hideStatusView() {
        if (LiveSession.getInstance().isLiveTypeThree()) {
            if (mBridgeComponent != null) {
                mBridgeComponent.post2(new MikeLinkEvents.LinkMicEvents.LinkMicEndEvent());
            }
        } else {
            if (mStatusDialog != null) {
                mStatusDialog.dismiss();
            }
        }
    }

    /**
     * Any running ring countdown is stopped first, so at most one exists; only type 1 starts a new
     * one.
     */
    private void startCountDown(int countType) {
        stopRingCountDown();
        if (countType == 1) {
            startRingCountDown();
        }
    }

    private void startRingCountDown() {
        BIMRtcAssist.putProcessLogMsg("ring count down start", "");
        if (mConnectCountDown == null) {
            mConnectCountDown = new BIMCountDown();
        }
        // Type 1 marks this as the ring countdown in onTick and onCountDownFinish. It runs 15 s in
        // live type three and 16 s otherwise, ticking every second.
        mConnectCountDown.startCountDownTimer(1,
                LiveSession.getInstance().isLiveTypeThree() ? 15000L : 16000L,
                1000L, this);
    }

    /**
     * The timer is dropped after cancelling so a late stop is a no-op and the next start creates a
     * fresh one.
     */
    private void stopRingCountDown() {
        if (mConnectCountDown != null) {
            BIMRtcAssist.putProcessLogMsg("ring count down stop", "");
            mConnectCountDown.cancelTimer();
            mConnectCountDown = null;
        }
    }

    public boolean isInCall() {
        return hasStartedTransaction();
    }

    /**
     * Logs on every query, so call counts show up in the process log.
     */
    public boolean hasStartedTransaction() {
        BIMRtcAssist.putProcessLogMsg("hasStartedTransaction " + isStartTransaction, "");
        return isStartTransaction;
    }

    /**
     * Opened by invite() before the request is sent, so ring, accept and reject callbacks that
     * arrive quickly are not discarded.
     */
    private void startTransaction() {
        BIMRtcAssist.putProcessLogMsg("startTransaction", "");
        isStartTransaction = true;
        UbcStats.getInstance().setTransactionStarted(isStartTransaction);

    }

    private void resetStartTransactionStatus() {
        BIMRtcAssist.putProcessLogMsg("resetTransactionStatus", "");
        isStartTransaction = false;
        UbcStats.getInstance().setTransactionStarted(isStartTransaction);
    }

    @Override
    public void onHeadClick() {
        BIMRtcAssist.putProcessLogMsg("onHeadClick", "");
    }

    /**
     * Ignored while the invite is in flight. In FAIL it retries with the same user and RTC type;
     * in REFUSE it only acknowledges and resets.
     */
    @Override
    public void onFirstClick() {
        if (mCurrentLinkMicStatus == LinkMicUserStatus.INVITING.value()
                || mCurrentLinkMicStatus == LinkMicUserStatus.RING.value()) {
            return;
        }
        if (mCurrentLinkMicStatus == LinkMicUserStatus.FAIL.value()) {
            BIMRtcAssist.putLogMsg(1003, "InviteRetry");
            BIMRtcAssist.putLogMsg(15, "ClickInviteRetry");
            UbcStats.getInstance().logEvent("click", "invite_user_clk");
            handleInviteAction();
        } else if (mCurrentLinkMicStatus == LinkMicUserStatus.REFUSE.value()) {
            reInitState();
        }
    }

    /**
     * The DEFAULT check is separate from the chain below: after reInitState the status is DEFAULT,
     * so none of the later branches act on that click. In INVITING or RING with a user, the reset
     * waits for imRtcCancelCallResult with cancelType 2; without a user it resets at once.
     */
    @Override
    public void onSecondClick() {
        if (mCurrentLinkMicStatus == LinkMicUserStatus.DEFAULT.value()) {
            UbcStats.getInstance().logEvent("click", "invite_cancel_clk");
            reInitState();
        }
        if (mCurrentLinkMicStatus == LinkMicUserStatus.APPLY_WAITING.value()) {
            BIMRtcAssist.putProcessLogMsg(" current apply-waiting status, second button click", "");
            reInitState();
        } else if (mCurrentLinkMicStatus == LinkMicUserStatus.INVITING.value()
                || mCurrentLinkMicStatus == LinkMicUserStatus.RING.value()) {
            cancelType = 2;
            if (mCurrentApplyUserBean != null) {
                BIMRtcAssist.putProcessLogMsg("cancel call", "");
                BIMRtcAssist.putLogMsg(1001, "InviteCancelClick");
                BIMRtcAssist.putLogMsg(14, "ClickInviteCancel");
                UbcStats.getInstance().logEvent("click", "invite_cancel_clk");
                BIMRtcRoomManager.getInstance().cancelCall(mCurrentApplyUserBean.mAppId, mCurrentApplyUserBean.mUk,
                        mCurrentApplyUserBean.mImUK, mCurrentApplyUserBean.mCuid, mCurrentApplyUserBean.mpayOrderId);
            } else {
                reInitState();
            }
        } else if (mCurrentLinkMicStatus == LinkMicUserStatus.FAIL.value()) {
            reInitState();
        }
    }

    // 戳每个用户头像的时候回调
    @Override
    public void onItemHeadClick(int position, LinkMicApplyUserBean linkMicApplyUserBean) {
        BIMRtcAssist.log("onItemHeadClick");
        BIMRtcAssist.putProcessLogMsg("onItemHeadClick");
        showUserInfoCard(linkMicApplyUserBean);
        updateApplyQueueView(false);
    }

    // 戳每个用户的的按钮的时候回调
    @Override
    public void onItemActionButtonClick(int position, LinkMicApplyUserBean linkMicApplyUserBean) {
        BIMRtcAssist.putProcessLogMsg("onItemActionButtonClick user status " + mCurrentLinkMicStatus, "");
        if (linkMicApplyUserBean == null) {
            return;
        }
        if (mCurrentLinkMicStatus == LinkMicUserStatus.DEFAULT.value()) {
            if (linkMicApplyUserBean.mConnectStatus == LinkMicUserStatus.APPLY_WAITING.value()) {
                // The tapped bean becomes the shared current user and stays referenced until
                // reInitState nulls it. invite, kickOffUser and all remote callbacks read it.
                mCurrentApplyUserBean = linkMicApplyUserBean;
                if ("yy".equals(mCurrentApplyUserBean.mRtcType)) {
                    mTargetRtcType = BLMRtcType.YYRTC;
                } else {
                    mTargetRtcType = BLMRtcType.BDRTC;
                }
                BIMRtcAssist.putProcessLogMsg("item click mTargetRtcType " + mTargetRtcType, "");
                BIMRtcAssist.putLogMsg(13, "ClickInviteUser");
                UbcStats.getInstance().logEvent("click", "invite_user_clk");
                handleInviteAction();
            } else {
                BIMRtcAssist.putProcessLogMsg("user is not in queue", "");
            }
        } else {
            if (mCurrentLinkMicStatus == LinkMicUserStatus.CONNECTING.value()) {
                BIMRtcAssist.putProcessLogMsg(" connecting click button", "");
                if (hasStartedTransaction()) {
                    if (mCurrentApplyUserBean != null
                            && mCurrentApplyUserBean.mUserId == linkMicApplyUserBean.mUserId
                            && !isExecutedKickOffUserAction) { // 点击的是当前连麦用户
                        new LinkMicQuitDialog(mContext).show(new ConfirmDialog.DialogButtonListener() {

                            @Override
                            public void onClick(ConfirmDialog dialog) {
                                BIMRtcAssist.putProcessLogMsg("LinkMicQuitDialog kickoff click", "");
                                BIMRtcAssist.putLogMsg(16, "ClickVoiceChatHangout applyList");
                                reportFinish(mCurrentApplyUserBean, MediaReportAction.ENDS_NORMALLY_BY_SELF.getAction());
                                kickOffUser(mCurrentApplyUserBean);
                            }
                        }, null);
                    } else {
                        BdUtilHelper.showToast(mContext, R.string.ala_link_mic_connecting_another_apply_toast);
                    }
                }
            }
        }
    }

    /**
     * For YY the plugin must already be loaded. If it is not, loading is triggered and the method
     * returns with no state change, so the host has to tap again. RTC mode invites at once if the
     * signal room is bound, and otherwise creates it and continues in onCreateBindJoinRoom. RTMP
     * (local mix) mode first joins the engine room, and invite() only runs after
     * onCurrentPushSuccess.
     */
    private void handleInviteAction() {
        BIMRtcAssist.putProcessLogMsg("handle invite action rtc " + mTargetRtcType, "");
        if (mTargetRtcType == BLMRtcType.YYRTC) {
            if (!BIMRtcRoomManager.getInstance().isYYRTCPluginLoaded()) {
                BIMRtcRoomManager.getInstance().loadYYRRTCPlugin();
                BdUtilHelper.showToast(mContext,
                        mContext.getResources().getString(R.string.ala_yy_plugin_not_loaded));
                BIMRtcAssist.putProcessLogMsg("yy not loaded return", "");
                return;
            }
            BIMRtcAssist.putProcessLogMsg("yy loaded", "");
            BIMRtcRoomManager.getInstance().checkInitialized();
        } else {
            BIMRtcRoomManager.getInstance().checkInitialized();
        }
        isPreparingInvite = true;
        // DEFAULT is set before showing so the dialog shows the "sending" text with a cancel
        // button while the room or engine setup runs.
        if (BIMRtcRoomManager.getInstance().getStreamMixMode() == StreamMixMode.RTC_MODE) { // RTC模式
            setCurrentStatus(LinkMicUserStatus.DEFAULT.value());
            showStatusView();
            if (BIMRtcRoomManager.getInstance().hasCreateBindSignalRoomSuccess()) {
                invite();
            } else {
                // Switches room-creation results from the forwarding path to the invite path, and
                // restarts the create-attempt counter that hasCreateRoomReachedLimit checks.
                isEnterLiveRoomType = false;
                BIMRtcRoomManager.getInstance().setLinkMicJoinSignalType();
                BIMRtcRoomManager.getInstance().resetCreateSignalRoomCount();
                createJoinBindRoom(false);
            }
        } else if (BIMRtcRoomManager.getInstance().getStreamMixMode() == StreamMixMode.RTMP_MODE) {
            setCurrentStatus(LinkMicUserStatus.DEFAULT.value());
            showStatusView();
            if (BIMRtcRoomManager.getInstance().hasCreateBindSignalRoomSuccess()) {
                localMixJoinRtcChat();
            } else {
                localMixInviteCreateSignalRoom();
            }
        }
    }

    /**
     * Reached from onCurrentJoinRoomSuccess. It asks the mix listener to push RTMP and RTC
     * together, and the resulting push success triggers invite().
     */
    private void localMixJoinRtcSucInvite() {
        localMixSwitchRtcRtmp();
    }

    /**
     * Needs mCurrentApplyUserBean and a non-empty room id; an empty id goes straight to FAIL
     * without opening a transaction. Otherwise it opens the transaction, clears the kick flag and
     * shows INVITING. The send result only reports failure or success of the request; ring,
     * accept, reject and timeout come through the listener callbacks below.
     */
    private void invite() {
        BIMRtcAssist.putProcessLogMsg("invite start", "");
        if (mCurrentApplyUserBean != null) {
            if (TextUtils.isEmpty(BIMRtcRoomManager.getInstance().getRoomId())) {
                BIMRtcAssist.putProcessLogMsg("invite imRtcRoomId is empty ", "");
                BIMRtcAssist.putLogMsg(1102, "InviteFailed");
                setCurrentStatus(LinkMicUserStatus.FAIL.value());
                showStatusView();
                return;
            }
            startTransaction();
            isExecutedKickOffUserAction = false;
            updateApplyQueueView(false);
            setCurrentStatus(LinkMicUserStatus.INVITING.value());
            showStatusView();
            hideFirstApplyView();

            BIMRtcRoomManager.getInstance().inviteJoinChat(mCurrentApplyUserBean.mUk, mCurrentApplyUserBean.mCuid,
                    mCurrentApplyUserBean.mUserId + "", mCurrentApplyUserBean.mAppId, mCurrentApplyUserBean.mAppVersion,
                    mCurrentApplyUserBean.mImUK, mCurrentApplyUserBean.mpayOrderId, mTargetRtcType,
                    new BIMUkChangeListener() {

                        @Override
                        public void getImUk(long imUK) {
                            // The IM uk is filled in only if the bean has none. It must be set
                            // before remote callbacks arrive, because user join, user leave,
                            // remote stream state and stream loss all match users by mImUK.
                            if (mCurrentApplyUserBean.mImUK <= 0) {
                                mCurrentApplyUserBean.mImUK = imUK;
                            }
                        }
                    }, new BLMStatusListener() {

                        @Override
                        public void onResult(int businessCode, final int status, String errMsg) {
                            BIMRtcAssist.putProcessLogMsg("invite result status " + status + " msg " + errMsg);
                            // The status listener may call back off the main thread, so the toast
                            // and dialog update are posted to SafeHandler.
                            runOnUIThread(new Runnable() {

                                @Override
                                public void run() {
                                    inviteErrorCodeToast(status);
                                    if (status != 0) {
                                        BIMRtcAssist.putLogMsg(1102, "InviteFailed");
                                        setCurrentStatus(LinkMicUserStatus.FAIL.value());
                                        showStatusView();
                                    } else {
                                        BIMRtcAssist.putLogMsg(1101, "InviteSucceed");
                                    }
                                }
                            });
                        }
                    });
        } else {
            BIMRtcAssist.putProcessLogMsg("invite user bean null", "");
        }
    }

    /**
     * Wraps the user's ids in a one-element list for the room manager. The kick flag is set before
     * the request so closeLink sends the "kicked by host" IM message. closeLink runs at once
     * without waiting for the kick result, which is only logged for businessCode 9.
     */
    private void kickOffUser(LinkMicApplyUserBean linkMicApplyUserBean) {
        BIMRtcAssist.putProcessLogMsg("kick off user", "");
        if (linkMicApplyUserBean != null) {
            BLMUser blmUser = new BLMUser();
            blmUser.imUk = linkMicApplyUserBean.mImUK;
            blmUser.baiduUk = linkMicApplyUserBean.mUk;
            blmUser.cuid = linkMicApplyUserBean.mCuid;
            blmUser.appId = linkMicApplyUserBean.mAppId;
            List<BLMUser> blmUserList = new ArrayList<>();
            blmUserList.add(blmUser);
            isExecutedKickOffUserAction = true;
            final LinkMicApplyUserBean mCurrentApplyUser = mCurrentApplyUserBean;
            BIMRtcRoomManager.getInstance().kickOffUser(blmUserList, linkMicApplyUserBean.mpayOrderId,
                    new BLMStatusListener() {
                        @Override
                        public void onResult(int businessCode, final int status, String errMsg) {
                            if (businessCode == 9) {
                                BIMRtcAssist.putProcessLogMsg("kick off user status " + status, "");
                            }
                        }
                    });
            closeLink();
        }
    }

    /**
     * Lowers the room's link count and takes the lost rate from the collected stream states before
     * clearing them; clearing first would report a rate from an empty list. The finish is always
     * recorded. It is sent right away only with a network, and onNetworkChanged calls
     * reportAllReport when the network returns.
     */
    private void reportFinish(LinkMicApplyUserBean applyUserBean, int reportAction) {
        if (applyUserBean != null) {
            LinkMicStateSyncSignalManager.subtractionNum(); // 停止连麦，房间内需要减去一个num
            float lostRate = MediaReportManager.getInstance().calculationLostRate();
            MediaReportManager.getInstance().clearStreamStateList();
            MediaReportManager.getInstance().recordFinish(mLiveRoomId, applyUserBean.mpayOrderId, reportAction,
                    lostRate);
            if (BdNetTypeUtil.isNetWorkAvailable()) {
                MediaReportManager.getInstance().reportFinish(mLiveRoomId, applyUserBean.mpayOrderId, reportAction,
                        lostRate);
            }
        }
    }

    /**
     * The order id is captured before posting because reInitState at the end of this method nulls
     * mCurrentApplyUserBean before the posted runnable can run. The close module is created once
     * and its request counter is reset for each close.
     */
    private void closeLink() {
        BIMRtcAssist.putProcessLogMsg("closeLink", "");
        final String finalOrderId = mCurrentApplyUserBean != null ? mCurrentApplyUserBean.mpayOrderId : "";
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mLinkMicCloseLInkModule == null) {
                    mLinkMicCloseLInkModule = new LinkMicCloseLInkModule(new LinkMicCloseLInkModule.OnCloseListener() {
                        @Override
                        public void onClose(boolean isSuccess) {
                            BIMRtcAssist.putProcessLogMsg("close isSuccess " + isSuccess, "");
                        }
                    });
                }
                mLinkMicCloseLInkModule.resetCurrentRequestNum();
                mLinkMicCloseLInkModule.request(mLiveRoomId, finalOrderId);
            }
        });
        if (hasStartedTransaction()) {
            String nickName = "";
            if (mCurrentApplyUserBean != null) {
                nickName = mCurrentApplyUserBean.getDisplayName();
            }
            if (isExecutedKickOffUserAction) {
                LinkMicIMManager.getInstance().sendLocalImMsg(nickName, 3);
            } else {
                LinkMicIMManager.getInstance().sendLocalImMsg(nickName, 4);
            }

            // The queue entry's own status goes back to DEFAULT so the queue dialog can offer an
            // invite to the same user again.
            if (mCurrentApplyUserBean != null) {
                // 成功连麦结束后，applyStatus改为默认
                mCurrentApplyUserBean.mConnectStatus = LinkMicUserStatus.DEFAULT.value();
                userLeaveUpdateQueueView(mCurrentApplyUserBean);
            }

            BdUtilHelper.showToast(mContext, mContext.getResources().getString(R.string.ala_link_mic_finished));
        }
        reInitState();
    }

    /**
     * Removing first keeps at most one pending timeout check, so repeated accepts restart the
     * ten-second window.
     */
    private void postDelayTimeOutToast() {
        BIMRtcAssist.putProcessLogMsg("build toast", "");
        SafeHandler.getInst().removeCallbacks(buildLinkTimeOutToast);
        SafeHandler.getInst().postDelayed(buildLinkTimeOutToast, LEAVE_FOR_SECOND_TOAST_MS);
    }

    private void removeDelayTimeOutToast() {
        BIMRtcAssist.putProcessLogMsg("r build toast", "");
        SafeHandler.getInst().removeCallbacks(buildLinkTimeOutToast);
    }

    /**
     * In RTMP mode the invite continues only if it is still being prepared, no other link has
     * started (DEFAULT or APPLY_WAITING), and localMixJoinRtcChat has switched the push type to
     * RTMP_AND_RTC. A join from another cause does nothing here.
     */
    @Override
    public void onCurrentJoinRoomSuccess() {
        BIMRtcAssist.putProcessLogMsg("current user rtc login ok isPreparingInvite " + isPreparingInvite, "");
        if (BIMRtcRoomManager.getInstance().isBusinessJoinRtc()) {
            BIMRtcRoomManager.getInstance().reSetBusinessJoinRtcStatus();
        }
        if (BIMRtcRoomManager.getInstance().getStreamMixMode() == StreamMixMode.RTMP_MODE) {
            if ((mCurrentLinkMicStatus == LinkMicUserStatus.DEFAULT.value()
                    || mCurrentLinkMicStatus == LinkMicUserStatus.APPLY_WAITING.value())
                    && mCurrentLocalMixPushType == LocalMixStreamPushType.RTMP_AND_RTC && isPreparingInvite) {
                localMixJoinRtcSucInvite();
            }
        }
    }

    /**
     * A successful push of the host's own stream marks it arrived and calls invite(), which is how
     * the RTMP path reaches the invite; with no current user, invite only logs.
     */
    @Override
    public void onCurrentPushSuccess() {
        BIMRtcAssist.putProcessLogMsg("c stream push suc", "");
        isSelfStreamArrive = true;
        invite();
        if (mCurrentApplyUserBean != null) {
            MediaReportManager.getInstance().recordPush(mLiveRoomId, mCurrentApplyUserBean.mpayOrderId);
        }
    }

    /**
     * Stream states feed the lost-rate calculation only while a user is current, but the
     * self-arrival flag follows every non-null state.
     */
    @Override
    public void onCurrentStreamStateChanged(BLMStream blmStream, BLMStreamState blmStreamState) {
        if (mCurrentApplyUserBean != null && blmStreamState != null) {
            StreamStateInfo stateInfo = new StreamStateInfo();
            stateInfo.timestamp = System.currentTimeMillis();
            stateInfo.currentState = blmStreamState;
            MediaReportManager.getInstance().updateEffectiveStreamStateInfo(stateInfo);
        }
        if (blmStreamState != null) {
            if (blmStreamState == BLMStreamState.BLMSTREAMSTATE_ARRIVAL) {
                isSelfStreamArrive = true;
            } else {
                isSelfStreamArrive = false;
            }
        }
    }

    /**
     * Only logs and counts a join; matching the current user's IM uk has no effect on status.
     */
    @Override
    public void onRemoteUserJoined(String roomId, BLMUser blmUser) {
        long currentImUk = 0;
        if (mCurrentApplyUserBean != null) {
            currentImUk = mCurrentApplyUserBean.mImUK;
        }
        long otherImUk = 0;
        if (blmUser != null) {
            otherImUk = blmUser.imUk;
        }
        BIMRtcAssist.log("rtc 收到用户 join 消息 , 当前 currentImUk = " + currentImUk + " ，other = " + otherImUk);
        BIMRtcAssist.putProcessLogMsg("rtc get user join msg");
        BIMRtcAssist.putLogMsg(1041, "UserJoinRoom");
        if (hasStartedTransaction()) {
            if (currentImUk != 0 && mCurrentLinkMicStatus != LinkMicUserStatus.REFUSE.value()) {
                if (currentImUk == otherImUk) { // 收到当前连麦用户进入房间的消息
                    BIMRtcAssist.putProcessLogMsg("invite join or reJoin", "");
                    UbcStats.getInstance().logEvent("notice", "join_room_remote");
                }
            }
        }
    }

    /**
     * Pull success is recorded and reported once per link, on the first arrival of the current
     * user's stream. The arrival flag below follows any remote stream's state, not only the linked
     * user's.
     */
    @Override
    public void onRemoteStreamStateChanged(BLMStream blmStream, BLMStreamState blmStreamState) {
        if (blmStream != null && mCurrentApplyUserBean != null) {
            if (blmStream.imUk != 0 && blmStream.imUk == mCurrentApplyUserBean.mImUK) {
                if (blmStreamState != null && blmStreamState == BLMStreamState.BLMSTREAMSTATE_ARRIVAL) {
                    if (!hasReportPullSuccess) {
                        MediaReportManager.getInstance().recordPull(mLiveRoomId, mCurrentApplyUserBean.mpayOrderId);

                        MediaReportManager.getInstance().reportPullSuccess(mLiveRoomId, mCurrentApplyUserBean.mpayOrderId, MediaReportAction.PULL_SUCCESS.getAction());

                        hasReportPullSuccess = true;
                    } else {
                        BIMRtcAssist.putProcessLogMsg("remote arrival has reported ", "");
                    }
                }
            }
        }
        if (blmStreamState != null) {
            if (blmStreamState == BLMStreamState.BLMSTREAMSTATE_ARRIVAL) {
                isRemoteStreamArrive = true;
            } else {
                isRemoteStreamArrive = false;
            }
        }
    }

    /**
     * A leave only counts when it matches the linked user's IM uk during a transaction. It sends
     * the IM message chosen by the kick flag, frees the queue entry, reports a remote-side normal
     * end and resets. Unlike closeLink, no close-link request is sent.
     */
    @Override
    public void onRemoteUserLeaved(String roomId, BLMUser blmUser) {
        long leaveImUK = 0;
        if (blmUser != null) {
            leaveImUK = blmUser.imUk;
        }
        BIMRtcAssist.putProcessLogMsg("imRtcRoomEventSyncByOthers get user leave msg imuk " + leaveImUK, "");
        if (hasStartedTransaction()) {
            if (mCurrentApplyUserBean != null && mCurrentApplyUserBean.mImUK != 0) {
                if (mCurrentApplyUserBean.mImUK == leaveImUK) {
                    String nickName = "";
                    if (mCurrentApplyUserBean != null) {
                        nickName = mCurrentApplyUserBean.getDisplayName();
                    }
                    if (isExecutedKickOffUserAction) {
                        LinkMicIMManager.getInstance().sendLocalImMsg(nickName, 3);
                        UbcStats.getInstance().logEvent("click", "hangoff_clk");
                    } else {
                        LinkMicIMManager.getInstance().sendLocalImMsg(nickName, 4);
                        UbcStats.getInstance().logEvent("notice", "hangoff_remote");
                    }

                    if (mCurrentApplyUserBean != null) {
                        // 成功连麦结束后，applyStatus改为默认
                        mCurrentApplyUserBean.mConnectStatus = LinkMicUserStatus.DEFAULT.value();
                        userLeaveUpdateQueueView(mCurrentApplyUserBean);
                    }
                    reportFinish(mCurrentApplyUserBean, MediaReportAction.ENDS_NORMALLY_BY_REMOTE.getAction());
                    reInitState();
                }
            }
        }
    }

    /**
     * Ignored in DEFAULT. During a transaction the status moves to REFUSE, once only, with the
     * same dialog as a rejection. The ring countdown is stopped in every non-DEFAULT case so it
     * cannot fire a cancel afterwards.
     */
    @Override
    public void onRoomReceivedInviteTimeout(String roomId, BLMUser blmUser) {
        BIMRtcAssist.putProcessLogMsg("imRtcRoomCallerGetAnswerSyncByCallee time out", "");

        if (mCurrentLinkMicStatus == LinkMicUserStatus.DEFAULT.value()) {
            return;
        }
        if (hasStartedTransaction()) {
            if (mCurrentLinkMicStatus != LinkMicUserStatus.REFUSE.value()) {
                setCurrentStatus(LinkMicUserStatus.REFUSE.value());
                showStatusView();
                String nickName = "";
                if (mCurrentApplyUserBean != null) {
                    nickName = mCurrentApplyUserBean.getDisplayName();
                }
                LinkMicIMManager.getInstance().sendLocalImMsg(nickName, 5);
                UbcStats.getInstance().logEvent("notice", "invite_timeout_remote");
            }
        }
        stopRingCountDown();
    }

    /**
     * An accept during an open, non-refused transaction moves to CONNECTING and starts the
     * ten-second stream check. It reads the order id from mCurrentApplyUserBean, which invite()
     * required to be set.
     */
    @Override
    public void onRoomReceivedInviteAccept(String roomId, BLMUser blmUser, JSONObject extra) {
        BIMRtcAssist.putProcessLogMsg("imRtcRoomCallerGetAnswerSyncByCallee answer ok", "");
        if (hasStartedTransaction()) {
            if (mCurrentLinkMicStatus != LinkMicUserStatus.REFUSE.value()) {
                handleConnecting();
                // 启动建联超时提示计时
                postDelayTimeOutToast();
                MediaReportManager.getInstance().reportPushSuccess(mLiveRoomId, mCurrentApplyUserBean.mpayOrderId,
                        MediaReportAction.PUSH_SUCCESS.getAction());
            }
        }
    }

    /**
     * Same REFUSE handling as a timeout, with a different IM message and log; the ring countdown
     * is always stopped.
     */
    @Override
    public void onRoomReceivedInviteReject(String roomId, BLMUser blmUser, JSONObject extra) {
        BIMRtcAssist.putProcessLogMsg(
                "imRtcRoomCallerGetAnswerSyncByCallee answer no mCurrentLinkMicStatus " + mCurrentLinkMicStatus, "");
        if (hasStartedTransaction()) {
            if (mCurrentLinkMicStatus != LinkMicUserStatus.REFUSE.value()) {
                setCurrentStatus(LinkMicUserStatus.REFUSE.value());
                showStatusView();
                String nickName = "";
                if (mCurrentApplyUserBean != null) {
                    nickName = mCurrentApplyUserBean.getDisplayName();
                }
                LinkMicIMManager.getInstance().sendLocalImMsg(nickName, 6);
                BIMRtcAssist.putLogMsg(1040, "UserReject");
                UbcStats.getInstance().logEvent("notice", "user_reject_remote");
            }
        }
        stopRingCountDown();
    }

    /**
     * Ringing moves to RING and starts the 15 or 16 second countdown, whose ticks update the
     * dialog and whose end cancels the call.
     */
    @Override
    public void onRoomReceivedRing(String roomId, BLMUser blmUser, JSONObject extra) {
        if (hasStartedTransaction()) {
            BIMRtcAssist.putLogMsg(1042, "UserRinging");
            setCurrentStatus(LinkMicUserStatus.RING.value());
            showStatusView();
            startCountDown(1);
        }
    }

    /**
     * Decides whose stream was lost by comparing its IM uk with the host's own and then the linked
     * user's; zero uks never match. A loss lasting 5 to 14 seconds only shows a toast; any other
     * value, including under 5, ends the link with an error report and a kick. Example: remote
     * lost for 20 s while the network has been down for 8 s is reported as ENDS_ERROR_BY_SELF.
     */
    @Override
    public void leavedForSeconds(BLMStream lostStream, int second) {
        BLMUser bimLSSUserProfile = BIMRtcRoomManager.getInstance().myself();
        if (mCurrentApplyUserBean != null) {
            boolean isMyself = false;
            boolean isRemote = false;
            if (bimLSSUserProfile != null && lostStream != null && lostStream.imUk != 0
                    && bimLSSUserProfile.imUk == lostStream.imUk) {
                isMyself = true;
            } else if (lostStream != null && lostStream.imUk != 0 && mCurrentApplyUserBean.mImUK == lostStream.imUk) {
                isRemote = true;
            }
            BIMRtcAssist.putProcessLogMsg("leavedForSeconds sec " + second + " myself " + isMyself + " remote " + isRemote, "");
            if (isMyself || isRemote) {
                if (second >= 5 && second < 15) {
                    streamLeaveForToast(isRemote);
                } else {
                    MediaReportAction action = null;
                    if (isMyself) {
                        action = MediaReportAction.ENDS_ERROR_BY_SELF;
                    } else if (isRemote) {
                        action = MediaReportAction.ENDS_ERROR_BY_REMOTE;
                    }
                    if (action == null) {
                        BIMRtcAssist.putProcessLogMsg("media report action null ", "");
                        return;
                    }
                    if (!BdNetTypeUtil.isNetWorkAvailable() && System.currentTimeMillis() - mNetUnavailableTimestamp > SELF_LOST_STREAM_NO_NET_THRESHOLD_SEC) {
                        if (MediaReportAction.ENDS_ERROR_BY_REMOTE == action) {
                            action = MediaReportAction.ENDS_ERROR_BY_SELF;
                            BIMRtcAssist.putProcessLogMsg("self net error, m-r action " + action, "");
                        }
                    }
                    reportFinish(mCurrentApplyUserBean, action.getAction());
                    kickOffUser(mCurrentApplyUserBean);
                }
            }
        }
    }

    // 收到自己或对方断流时，toast提示
    private void streamLeaveForToast(boolean isRemote) {
        if (isRemote) {
            if (isSelfStreamArrive) {
                BIMRtcAssist.log(" streamLeaveForToast remote");
                BdUtilHelper.showToast(mContext, R.string.ala_link_mic_error_try_toast);
            }
            isRemoteStreamArrive = false;
        } else {
            if (isRemoteStreamArrive) {
                BIMRtcAssist.log(" streamLeaveForToast self");
                BdUtilHelper.showToast(mContext, R.string.ala_link_mic_error_try_toast);
            }
            isSelfStreamArrive = false;
        }
    }

    /**
     * Live type three has no queue dialog, so nothing is refreshed there.
     */
    private void userLeaveUpdateQueueView(LinkMicApplyUserBean linkMicApplyUserBean) {
        if (LiveSession.getInstance().isLiveTypeThree()) {
            if (mBridgeComponent != null) {
                // 此直播类型下不更新连麦队列dialog
            }
        } else {
            if (mQueueDialog != null) {
                mQueueDialog.userLeaveUpdateQueueView(linkMicApplyUserBean);
            }
        }
    }

    public void imRtcRoomEventSyncByOthers(RtcConstants.RoomEventType roomEventType, BIMRtcInfo bimRtcInfo) {
        if (roomEventType == RtcConstants.RoomEventType.CALLEE_RING) {
            // 暂不处理
        } else if (roomEventType == RtcConstants.RoomEventType.EXIT_ROOM) {
            // 暂不处理
        }
    }

    /**
     * Results outside a transaction are ignored. Code 5029 moves straight to CONNECTING. Codes in
     * the connect-error set reset unless already REFUSE. Every other code, success or not, is
     * handled by cancelType: a timeout cancel (1) shows REFUSE, a user cancel (2) resets, and 0
     * does nothing.
     */
    @Override
    public void imRtcCancelCallResult(int code, String msg) {
        BIMRtcAssist.putProcessLogMsg("cancel call result code " + code + " msg " + msg, "");
        if (!hasStartedTransaction()) {
            return;
        }
        if (code == 5029) { // 5029, 表示已进入连麦
            BIMRtcAssist.log(" 取消失败-1，当前已经进入连麦中状态");
            BIMRtcAssist.putProcessLogMsg("cancel call fail current connected");
            handleConnecting();
            return;
        } else if (isImRtcConnectErrorReponse(code)) {
            BIMRtcAssist.log(" 取消失败-2 responseCode = " + code);
            BIMRtcAssist.putProcessLogMsg("cancel call fail goto kickoff");
            BIMRtcAssist.putLogMsg(1104, "InviteCancelFailed");
            if (mCurrentLinkMicStatus != LinkMicUserStatus.REFUSE.value()) {
                BIMRtcAssist.putProcessLogMsg("cancel call result hide view", "");
                stopRingCountDown();
                reInitState();
            } else {
                BIMRtcAssist.putProcessLogMsg("cancel call result nothing", "");
            }
        } else {
            String msgLog;
            if (code == 0) {
                msgLog = "cancel result success";
                BIMRtcAssist.putLogMsg(1103, "InviteCancelSucceed");
            } else {
                msgLog = "cancel result fail, code=" + code;
                BIMRtcAssist.putLogMsg(1104, "InviteCancelFailed");
            }
            BIMRtcAssist.putProcessLogMsg(msgLog, "");
            if (cancelType == 1) {
                BIMRtcAssist.log("cancel success, timeout");
                BIMRtcAssist.putProcessLogMsg("cancel call success from timeout");
                setCurrentStatus(LinkMicUserStatus.REFUSE.value());
                showStatusView();
            } else if (cancelType == 2) {
                BIMRtcAssist.log("cancel success, user click");
                BIMRtcAssist.putProcessLogMsg("cancel call success from user click");
                stopRingCountDown();
                reInitState();
            }
        }
    }

    /**
     * Queue messages from IM go through handleQueueItemStatusByB2cIm.
     */
    @Override
    public void imRtcB2cRoomCallerConnectStatus(List<LinkMicConnectMsgBean> queueApplyList) {
        handleQueueItemStatusByB2cIm(queueApplyList);
    }

    /**
     * Only the ring countdown updates the UI, and only while RING. In the dialog path a dialog
     * must already exist. Milliseconds are turned into whole seconds with integer division, so
     * 15999 ms shows 15.
     */
    @Override
    public void onTick(int countDownType, long remainTime) {
        if (LiveSession.getInstance().isLiveTypeThree()) {
            if (countDownType == 1) {
                if (mCurrentLinkMicStatus == LinkMicUserStatus.RING.value()) {
                    setCurrentStatus(mCurrentLinkMicStatus);
                    showStatusView(remainTime / 1000L);
                }
            }
        } else {
            if (mStatusDialog != null) {
                if (countDownType == 1) {
                    if (mCurrentLinkMicStatus == LinkMicUserStatus.RING.value()) {
                        setCurrentStatus(mCurrentLinkMicStatus);
                        showStatusView(remainTime / 1000L);
                    }
                }
            }
        }
    }

    /**
     * When the ring countdown runs out without a refusal, the call is cancelled with cancelType 1
     * and the result decides the dialog in imRtcCancelCallResult. Without a current user no cancel
     * is sent, but the click event is still logged.
     */
    @Override
    public void onCountDownFinish(int countDownType) {
        if (countDownType == 1) {
            BIMRtcAssist.putProcessLogMsg("ring count-down finish mCurrentLinkMicStatus " + mCurrentLinkMicStatus);
            stopRingCountDown();
            BIMRtcAssist.putLogMsg(1021, "InviteTimeoutTimer");
            if (mCurrentLinkMicStatus != LinkMicUserStatus.REFUSE.value()) {
                if (mCurrentApplyUserBean != null) {
                    cancelType = 1;
                    BIMRtcAssist.putLogMsg(1002, "InviteCancelTimeout");
                    BIMRtcRoomManager.getInstance().cancelCall(mCurrentApplyUserBean.mAppId, mCurrentApplyUserBean.mUk,
                            mCurrentApplyUserBean.mImUK, mCurrentApplyUserBean.mCuid, mCurrentApplyUserBean.mpayOrderId);
                }
                UbcStats.getInstance().logEvent("click", "invite_cancel_clk");
            }
        }
    }

    /**
     * Marks the link as live: sends the connected IM message, hides the status UI, stops ringing,
     * shows the pendant and, for a paid duration, starts the link timer. It dereferences
     * mCurrentApplyUserBean, so every caller must have one set. Live type three passes mDuration
     * as milliseconds, while the other types treat it as minutes, so 5 becomes 300000 ms.
     */
    private void handleConnecting() {
        setCurrentStatus(LinkMicUserStatus.CONNECTING.value());
        String nickName = "";
        if (mCurrentApplyUserBean != null) {
            nickName = mCurrentApplyUserBean.getDisplayName();
        }
        LinkMicIMManager.getInstance().sendLocalImMsg(nickName, 2);
        hideStatusView();
        stopRingCountDown();
        BdUtilHelper.showToast(mContext, mContext.getResources().getString(R.string.ala_link_mic_apply_status_success));
        showVoicePendant(mCurrentApplyUserBean, mVoicePendantListener);

        if (mCurrentApplyUserBean.mDuration > 0) {
            if (LiveSession.getInstance().isLiveTypeThree()) {
                LinkMicCountDownManager.startCountDownTimer(mCurrentApplyUserBean.mDuration, 1000L);
            } else {
                LinkMicCountDownManager.startCountDownTimer(
                        mCurrentApplyUserBean.mDuration * 60 * 1000,
                        1000L);
            }
        }
    }

    /**
     * Lets the host's room code report a normal self-ended link when leaving while still
     * CONNECTING; it does not reset state.
     */
    public void checkInConnectionReportFinish() {
        if (LinkMicUserStatus.CONNECTING.value() == mCurrentLinkMicStatus && mCurrentApplyUserBean != null) {
            reportFinish(mCurrentApplyUserBean, MediaReportAction.ENDS_NORMALLY_BY_SELF.getAction());
        }
    }

    public boolean isInConnection() {
        return LinkMicUserStatus.CONNECTING.value() == mCurrentLinkMicStatus;
    }

    /**
     * Empty lists are ignored. The queue dialog is refreshed, except in live type three. The paid
     * first-apply popup runs only when its switch is on and not in live type three. Each
     * "signal_common" item with text is shown as a toast.
     */
    private void handleQueueItemStatusByB2cIm(List<LinkMicConnectMsgBean> queueApplyList) {
        if (ListUtils.isEmpty(queueApplyList)) {
            return;
        }
        if (LiveSession.getInstance().isLiveTypeThree()) {
            if (mBridgeComponent != null) {
                // 此直播类型下不更新连麦队列dialog
            }
        } else {
            if (mQueueDialog != null) {
                mQueueDialog.updateApplyQueueList(queueApplyList);
            }
        }

        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH && !LiveSession.getInstance()
                .isLiveTypeThree()) { // 控制是否显示连麦付费秒开
            handleFirstConnectApplyMsg(queueApplyList);
        }

        for (int i = 0; i < queueApplyList.size(); i++) {
            LinkMicConnectMsgBean item = queueApplyList.get(i);
            if (item == null) {
                continue;
            }
            if ("signal_common".equals(item.content_type)) {
                if (!TextUtils.isEmpty(item.mDetailContent)) {
                    BdUtilHelper.showToast(mContext, item.mDetailContent);
                }
            }
        }
    }

    /**
     * 控制首次申请收费连麦的弹窗。
     */
    public void handleFirstConnectApplyMsg(List<LinkMicConnectMsgBean> queueApplyList) {
        if (ListUtils.isEmpty(queueApplyList)) {
            return;
        }
        for (LinkMicConnectMsgBean item : queueApplyList) {
            if ("connect_apply".equals(item.content_type) && item.isPop == 1) {
                LinkMicApplyUserBean msgBean = LinkMicConnectMsgBean.parseToConnectMsg(item);
                showFirstApplyView(msgBean);
            } else if ("connect_cancel".equals(item.content_type)) {
                if (mMicFirstDialog != null) {
                    mMicFirstDialog.updateDialogStatus(item);
                }
            }
        }
    }

    /**
     * 重置所有状态和流界面。
     */
    private void reInitState() {
        BIMRtcAssist.putProcessLogMsg("resetStatus 调用了", "");
        isSelfStreamArrive = false;
        isRemoteStreamArrive = false;
        removeDelayTimeOutToast();
        mCurrentLinkMicStatus = LinkMicUserStatus.DEFAULT.value();
        onLinkMicHangOut();
        resetStartTransactionStatus();
        hideStatusView();
        cancelType = 0;
        isPreparingInvite = false;
        BIMRtcRoomManager.getInstance().setCreateBindJoinId(0);
        localMixSwitchRtmp();
        isExecutedKickOffUserAction = false;
        mCurrentApplyUserBean = null;
        hasReportPullSuccess = false;
    }

    /**
     * 本地混合模式退出RTC，切回RTMP推流。
     */
    private void localMixSwitchRtmp() {
        BIMRtcAssist.putProcessLogMsg(" local mix. switch rtmp start ", "");
        if (BIMRtcRoomManager.getInstance().getStreamMixMode() == StreamMixMode.RTMP_MODE) {
            resetStartTransactionStatus();
            if (mBIMMixStreamSwitchListener != null
                    && mCurrentLocalMixPushType == LocalMixStreamPushType.RTMP_AND_RTC) { // 只有在非RTMP推流时才能切换到RTMP
                mCurrentLocalMixPushType = LocalMixStreamPushType.RTMP;
                String orderId = mCurrentApplyUserBean != null ? mCurrentApplyUserBean.mpayOrderId : "";
                BIMRtcRoomManager.getInstance().leaveEngineRoom(orderId);
                UbcStats.getInstance().clear();
                BIMRtcRoomManager.getInstance().setNeedCallbackMixedPcmData(false);
                BIMRtcAssist.putProcessLogMsg(" local mix. switch rtmp ", "");
                SafeHandler.getInst().post(new Runnable() {
                    @Override
                    public void run() {
                        mBIMMixStreamSwitchListener.onSwitch(true, LocalMixStreamPushType.RTMP);
                    }
                });
            }
        }
    }

    /**
     * 本地混合模式，推流模式变为RTMP+RTC。
     */
    private void localMixSwitchRtcRtmp() {
        BIMRtcAssist.putProcessLogMsg(" local mix. switch rtc-rtmp ", "");
        if (mBIMMixStreamSwitchListener != null) {
            mBIMMixStreamSwitchListener.onSwitch(true, LocalMixStreamPushType.RTMP_AND_RTC);
        }
    }

    /**
     * 本地混合模式加入RTC连麦
     */
    private void localMixJoinRtcChat() {
        BIMRtcAssist.putProcessLogMsg(" local mix. join rtc chat", "");
        if (mBIMMixStreamSwitchListener != null) {
            mCurrentLocalMixPushType = LocalMixStreamPushType.RTMP_AND_RTC;
            BIMRtcRoomManager.getInstance().setNeedCallbackMixedPcmData(true);
        }
        BIMRtcRoomManager.getInstance().preJoinEngineRoom(mTargetRtcType);
        BIMRtcRoomManager.getInstance().joinEngineRoom();
    }

    /**
     * Routes the next room-creation result to onCreateBindJoinRoom's RTMP branch and restarts the
     * attempt counter before the first try.
     */
    private void localMixInviteCreateSignalRoom() {
        BIMRtcAssist.putProcessLogMsg(" local mix. join signal room", "");
        isEnterLiveRoomType = false;
        BIMRtcRoomManager.getInstance().setLinkMicJoinSignalType();
        BIMRtcRoomManager.getInstance().resetCreateSignalRoomCount();
        createJoinBindRoom(false);
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after the current call
     * returns.
     */
    private void runOnUIThread(Runnable runnable) {
        SafeHandler.getInst().post(runnable);
    }

    /**
     * Opens the profile card by sending message 2002001 with the user id as a string; a null bean
     * is logged and skipped.
     */
    private void showUserInfoCard(LinkMicApplyUserBean bean) {
        if (bean == null) {
            logDebug("showUserInfo be returned with LinkMicApplyUserBean " + bean);
            return;
        }
        UserInfoData userInfoData = new UserInfoData(TbadkCoreApplication.getInst(), bean.mUserId + "");
        MessageManager.getInstance().sendMessage(new CustomMessage<UserInfoData>(2002001, userInfoData));
    }

    /**
     * Ends the local side of a link: removes the pendant, unmutes the mic and stops the
     * paid-duration timer.
     */
    private void onLinkMicHangOut() {
        dismissVoicePendant();
        setMute(false);
        LinkMicCountDownManager.cancelTimer();
    }

    /**
     * The engine mute call is made every time, even if the flag already matches; the flag and
     * pendant are updated only when it changes.
     */
    public void setMute(boolean isMute) {
        BIMRtcRoomManager.getInstance().muteMic(isMute);
        if (mIsMute == isMute) {
            return;
        }
        mIsMute = isMute;
        onMute(isMute);
    }

    public boolean isMute() {
        return mIsMute;
    }

    /**
     * Updates the flag and pendant without touching the engine, so the mic state comes only from
     * setMute.
     */
    public void onMute(boolean isMute) {
        mIsMute = isMute;
        if (mLinkMicPendantBannerHolder != null) {
            mLinkMicPendantBannerHolder.setMute(isMute);
        }
    }

    /**
     * Does nothing without a banner card. The holder is created once with the first listener
     * passed, and its data and mute state are refreshed on each show before it is added to the
     * card.
     */
    private void showVoicePendant(LinkMicApplyUserBean data, VoicePendantView.OnViewClickListener listener) {
        IBannerCard card = null;
        if (mBannerCardBuilder != null) {
            card = mBannerCardBuilder.getBannerCard();
        }
        if (card == null) {
            return;
        }
        if (mLinkMicPendantBannerHolder == null) {
            mLinkMicPendantBannerHolder = new LinkMicPendantBannerHolder();
            mLinkMicPendantBannerHolder.setOnViewClickListener(listener);
        }
        mLinkMicPendantBannerHolder.setData(data);
        mLinkMicPendantBannerHolder.setMute(isMute());
        card.addItem(mLinkMicPendantBannerHolder);
    }

    /**
     * Removes the holder from the card but keeps it for reuse; onRelease destroys it.
     */
    private void dismissVoicePendant() {
        IBannerCard card = null;
        if (mBannerCardBuilder != null) {
            card = mBannerCardBuilder.getBannerCard();
        }
        if (card != null) {
            if (mLinkMicPendantBannerHolder != null) {
                card.removeItem(mLinkMicPendantBannerHolder);
            }
        }
    }

    /**
     * Uses the same four codes as isImRtcConnectErrorReponse; any other failure shows only the
     * FAIL dialog.
     */
    private void inviteErrorCodeToast(int result) {
        if (result == 1001 || result == 1004
                || result == 4001
                || result == 8100) {
            BdUtilHelper.showToast(mContext,
                    mContext.getResources().getString(R.string.ala_link_mic_invite_error_code_toast));
        }
    }

    /**
     * 释放资源
     */
    public void onRelease() {
        LinkMicStateSyncSignalManager.chatIdle();
        stopRingCountDown();
        removeDelayTimeOutToast();
        LinkMicCountDownManager.cancelTimer();
        BIMRtcRoomManager.getInstance().onRelease();
        if (mLinkMicCloseLInkModule != null) {
            mLinkMicCloseLInkModule.onDestroy();
        }
        if (mLinkMicPendantBannerHolder != null) {
            mLinkMicPendantBannerHolder.onDestroy();
        }
        MediaReportManager.getInstance().onRelease();
        if (mQueueDialog != null) {
            mQueueDialog.release();
        }
    }

    /**
     * 是否为IMRtc连接异常的返回码
     */
    private boolean isImRtcConnectErrorReponse(int errorCode) {
        return errorCode == 1001 || errorCode == 1004
                || errorCode == 4001
                || errorCode == 8100;
    }

    private static void logDebug(final String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Room errors are passed on to the room-creation listener, if one is set.
     */
    @Override
    public void onError(int errorCode, int domainCode, String msg) {
        if (mLinkMicCreateRoomListener != null) {
            mLinkMicCreateRoomListener.onError(errorCode, domainCode, msg);
        }
    }

    /**
     * While isEnterLiveRoomType is true, the result belongs to the live room setup and is
     * forwarded. Otherwise it continues an invite. RTC mode invites on success and shows FAIL at
     * once on failure. RTMP mode joins the engine room on success if still preparing, and on
     * failure retries with the room id kept until hasCreateRoomReachedLimit, then shows FAIL.
     */
    @Override
    public void onCreateBindJoinRoom(String roomId, boolean isCreateSuc, boolean isBindSuc) {
        BIMRtcAssist.putProcessLogMsg(" onCreateBindJoinRoom create=" + isCreateSuc + " bindSuccess=" + isBindSuc, "");
        if (isEnterLiveRoomType) {
            if (mLinkMicCreateRoomListener != null) {
                mLinkMicCreateRoomListener.onCreateBindJoinRoom(roomId, isCreateSuc, isBindSuc);
            }
        } else {
            if (BIMRtcRoomManager.getInstance().getStreamMixMode() == StreamMixMode.RTC_MODE) { // RTC 模式
                if (BIMRtcRoomManager.getInstance().hasCreateBindSignalRoomSuccess()) {
                    UbcStats.getInstance().setRoomId(BIMRtcRoomManager.getInstance().getRoomId());
                    invite();
                } else {
                    setCurrentStatus(LinkMicUserStatus.FAIL.value());
                    showStatusView();
                }
            } else if (BIMRtcRoomManager.getInstance().getStreamMixMode() == StreamMixMode.RTMP_MODE) { // RTMP 模式
                if (BIMRtcRoomManager.getInstance().hasCreateBindSignalRoomSuccess()) {
                    BIMRtcAssist.putProcessLogMsg(" isPreparingInvite " + isPreparingInvite, "");
                    if (isPreparingInvite) {
                        UbcStats.getInstance().setRoomId(BIMRtcRoomManager.getInstance().getRoomId());
                        localMixJoinRtcChat();
                    }
                } else {
                    if (hasCreateRoomReachedLimit()) { // 不再创建房间
                        setCurrentStatus(LinkMicUserStatus.FAIL.value());
                        showStatusView();
                    } else { // 继续创建房间
                        createJoinBindRoom(true);
                    }
                }
            }
        }
    }

    /**
     * In RTC mode the failure belongs to the live room and is forwarded. In RTMP mode it ends the
     * invite: leaves the engine room, shows FAIL and switches the push back to RTMP only.
     */
    @Override
    public void initJoinEngineRoomFailed() {
        if (BIMRtcRoomManager.getInstance().getStreamMixMode() == StreamMixMode.RTC_MODE) { // RTC 模式
            if (BIMRtcRoomManager.getInstance().isBusinessJoinRtc()) {
                BIMRtcRoomManager.getInstance().reSetBusinessJoinRtcStatus();
            }
            if (mLinkMicCreateRoomListener != null) {
                mLinkMicCreateRoomListener.initJoinEngineRoomFailed();
            }
        } else if (BIMRtcRoomManager.getInstance().getStreamMixMode() == StreamMixMode.RTMP_MODE) { // RTMP 模式
            BIMRtcAssist.putProcessLogMsg(" login rtc error, show fail dialog,close rtc ", "");
            if (BIMRtcRoomManager.getInstance().isBusinessJoinRtc()) {
                BIMRtcRoomManager.getInstance().reSetBusinessJoinRtcStatus();
            }
            String orderId = mCurrentApplyUserBean != null ? mCurrentApplyUserBean.mpayOrderId : "";
            BIMRtcRoomManager.getInstance().leaveEngineRoom(orderId);
            setCurrentStatus(LinkMicUserStatus.FAIL.value());
            showStatusView();
            localMixSwitchRtmp();
        }
    }

    /**
     * Forwarded unchanged.
     */
    @Override
    public void onRtcPublishSuccess() {
        if (mLinkMicCreateRoomListener != null) {
            mLinkMicCreateRoomListener.onRtcPublishSuccess();
        }
    }

    /**
     * Forwarded unchanged; the queue dialog is not touched here.
     */
    @Override
    public void onApplyUserNumUpdate(int num) {
        if (mLinkMicCreateRoomListener != null) {
            mLinkMicCreateRoomListener.onApplyUserNumUpdate(num);
        }
    }

    /**
     * 状态重置，包括dialog恢复。
     */
    @Override
    public void onReconstruct() {
        BIMRtcAssist.putProcessLogMsg("engine reconstruct");
        if (isInConnection()) { // 连麦中，报断流结束
            if (mCurrentApplyUserBean != null) {
                reportFinish(mCurrentApplyUserBean, MediaReportAction.ENDS_ERROR_BY_SELF.getAction());
            }
        }
        reInitState();
    }

}
