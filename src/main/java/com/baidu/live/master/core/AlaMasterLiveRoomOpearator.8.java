package com.baidu.live.master.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.controller.CustomRule;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImVoidHandler;
import com.baidu.live.master.message.AlaLiveInteractSetRoomAttrRequestMessage;
import com.baidu.live.master.message.AlaLiveInteractSetRoomLinkMicAttrRequestMessage;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.rtc.LinkMicIMManager;
import com.baidu.live.master.rtc.linkmic.controller.LinkMicApplyManager;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.rtc.service.BLPAVService;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.coreextra.data.PhotoUrlData;
import com.baidu.live.master.tbadk.img.ImageFileInfo;
import com.baidu.live.master.tbadk.img.WriteImagesInfo;
import com.baidu.live.master.views.AlaLiveCountDownView;
import com.baidu.live.master.widget.BaiJiaHaoDialog;
import com.baidu.live.master.goods.LiveGoodsDialog;
import com.baidu.live.master.core.panel.LiveMasterOperationDialog;
import com.baidu.live.master.business.controller.BusinessController;
import com.baidu.live.master.core.prepare.LiveRoomPrepareController;
import com.baidu.live.master.core.pendant.LiveCoordinator;
import com.baidu.live.master.core.consult.controller.LinkMicWaitingController;
import com.baidu.live.master.pendant.share.LiveShareController;
import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.master.debugtools.DebugController;
import com.baidu.live.master.of.arguide.ArGuideController;
import com.baidu.live.master.of.wrapper.BeautyViewController;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.resources.ResourceIds;
import java.util.LinkedList;
import org.json.JSONObject;

/**
 * Coordinates the anchor-side room flow: prepare page, countdown, share, crop results, mirror
 * setting, link-mic and ask-answer switches, and the close-live confirmation. It also serves as
 * goods dialog, operation dialog and banner card callback.
 */
public class AlaMasterLiveRoomOpearator implements LiveGoodsDialog.OnGoodsActionListener, LiveMasterOperationDialog.OperationListener, IBannerCardBuilder {

    private final int DEFAULT_MARGIN;

    private final AlaMasterLiveContext liveContext;

    private ImVoidHandler bimMessageHandler;
    private BeautyViewController liveWrapper;
    private ArGuideController beautyMonitor;

    private RelativeLayout bottomBarLayout;
    private BdUniqueId uniqueId;
    private ImItemView imManager;
    private AlaLiveCountDownView countDownView;
    private RelativeLayout countDownContainer;
    private CustomMessageListener roomStateListener;
    private CustomRule messageRule;
    private final CustomMessageListener finishListener;
    private CustomMessageListener chatMessageListenerForSpecial;
    private LinkMicApplyManager linkMicApplyManager;
    protected BusinessController businessController;

    private LiveRoomPrepareController prepareController;

    private BaiJiaHaoDialog baiJiaHaoDialog;
    private BaiJiaHaoDialog age18Dialog;

    private LiveCoordinator consultController;

    private LinkMicWaitingController consultController2;
    private LiveShareController sharePendant;
    private boolean pendingFlag;

    private DebugController debugTools;

    private BroadcastPanel broadcastPanel;
    private LiveBAddGoodsController addGoodsController;

    /**
     * 分享直播间
     */
    private void handleRecordResult() {
        if (getLiveContext().liveModel == null) {
            return;
        }
        // The share controller is created once and reused for later shares. Nothing happens while
        // there is no live model.
        if (sharePendant == null) {
            sharePendant = new LiveShareController(getLiveContext().pageContext);
        }
        sharePendant.shareLiveRoom(getLiveContext().liveModel.getRoomData(), true);
    }

    /**
     * 移除准备页并开始倒计时
     */
    private void showCountDown() {
        EventParams eventParams = new EventParams("staytime_masterlive_begin");
        eventParams.addParam("KEY_HK_START_HELPER_START_COUNT", "KEY_HK_START_HELPER_START_COUNT");
        EventDispatcher.getInstance().dispatch(eventParams);
        // 准备阶段耗时
        getLiveContext().perfData.prepareTime = System.currentTimeMillis() - getLiveContext().perfData.prepareTime;
        releasePrepareView();

        if (liveWrapper != null) {
            liveWrapper.setMode(8);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A view that already has a parent cannot be added again, so this check lets showCountDown
        // run more than once on the same container without failing.
        if (countDownContainer.indexOfChild(countDownView) < 0) {
            countDownContainer.addView(countDownView, params);
        }

        getLiveContext().liveView.setVisibility(View.GONE);
        countDownView.start(1000);
    }

    private void releasePrepareView() {
        if (prepareController != null) {
            prepareController.setStateListener(null);
            prepareController.setDataListener(null);
            ((ViewGroup) (prepareController.getRootView().getParent())).removeView(prepareController.getRootView());
            prepareController.clearData();
            // Clearing the field makes any later call a no-op. Crop and album results that arrive
            // after this point find no controller and are dropped.
            prepareController = null;
        }
    }

    private void resetActivityState() {
        // Recording resumes only when the record state is 1. Any other state is left alone.
        if (getLiveContext().getRecordState() == 1) {
            getLiveContext().liveRecorder.startRecord();
        }
    }


    private void onVideoCropped(String filePath, int cropType) {
        startCrop(filePath, cropType);
    }

    private void startCrop(String filePath, int cropType) {
        // Without a logged-in account, cropping is silently skipped.
        if (TbadkCoreApplication.getCurrentAccountObj() == null) {
            return;
        }
        // 0.5625 equals 9/16. It is given both to the constructor and again through
        // setAspectRatio.
        CameraCropConfig config = new CameraCropConfig(this.getLiveContext().pageContext.getPageActivity(),
                12002, 12009, null, 3,
                filePath, 0.5625F, false);
        config.setAspectRatio(0.5625F);
        config.setCropType(cropType);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    private String getAlbumImagePath(Intent data) {
        if (data == null) {
            return null;
        }
        // Only the first chosen file is used. The result is null when the intent, the extra, the
        // list or the first item is missing.
        String result = data.getStringExtra("album_result");
        WriteImagesInfo info = new WriteImagesInfo();
        if (result != null) {
            info.parseJson(result);
            LinkedList<ImageFileInfo> list = info.getChosedFiles();
            if (!ListUtils.isEmpty(list)) {
                ImageFileInfo imageItem = list.get(0);
                if (imageItem != null) {
                    return imageItem.getFilePath();
                }
            }
        }
        return null;
    }

    private void handleCropResult(Intent data) {
        if (data == null) {
            return;
        }
        // A missing cut_model reads as 0 and takes the single-image path.
        int cutModel = data.getIntExtra("cut_model", 0);
        if (cutModel == 0) {
            PhotoUrlData photoUrlData = PhotoUrlData.fromJson(data.getStringExtra(CameraCropConfig.PIC_INFO));
            if (photoUrlData != null && prepareController != null) {
                prepareController.showMessage(photoUrlData.getBigurl());
                prepareController.showToast("");
            }
        } else {
            String[] photoUrlData = data.getStringArrayExtra("pics_info");
            // Multi-image results need at least two entries: index 0 is the portrait and index 1
            // is the landscape. Fewer entries ignore the whole result, and extra entries are never
            // read. Each image is applied on its own, so one failed parse does not block the
            // other.
            if (photoUrlData == null || photoUrlData.length < 2) {
                return;
            }
            PhotoUrlData portrait = PhotoUrlData.fromJson(photoUrlData[0]);
            PhotoUrlData landscape = PhotoUrlData.fromJson(photoUrlData[1]);
            if (portrait != null && prepareController != null) {
                prepareController.showMessage(portrait.getBigurl());
            }
            if (landscape != null && prepareController != null) {
                prepareController.showToast(landscape.getBigurl());
            }
        }
    }


    private boolean isMirrorEnabled() {
        // The mirror flag defaults to false until saveMirrorStatus has stored it. Both methods
        // resolve the key the same way and must keep doing so.
        String mirrorSettingKey = AlaSettings.getString("key_mirror_status");
        return AlaSettings.getInstance().instance(mirrorSettingKey, false);
    }

    private void saveMirrorStatus() {
        String mirrorSettingKey = AlaSettings.getString("key_mirror_status");
        // Stores the recorder's current push-mirror state so the next read returns it.
        AlaSettings.getInstance().putBoolean(mirrorSettingKey, liveContext.liveRecorder.isPushMirror());
    }
    private void handleCloseLive() {
        // Decision order: unhandled consults in live type three show the close dialog. Otherwise a
        // pay live re-enters its own room instead of closing. Everything else shows the dialog.
        // Any null along the model chain also ends at the dialog.
        if (getLiveContext().liveModel != null
                && getLiveContext().liveModel.getRoomData() != null
                && getLiveContext().liveModel.getRoomData().mLiveInfo != null
                && (getLiveContext().liveModel.getRoomData().mLiveInfo.getUnHandleConsult() != 0 && LiveSession.getInstance().isLiveTypeThree())) {
            showCloseLiveDialog();
        } else {
            if (getLiveContext().liveModel != null
                    && getLiveContext().liveModel.getRoomData() != null
                    && getLiveContext().liveModel.getRoomData().mLiveInfo != null
                    && getLiveContext().liveModel.getRoomData().mLiveInfo.isPayLive()) {
                getLiveContext().liveModel.enterRoom(getLiveContext().liveModel.getRoomData().mLiveInfo.room_id);
            } else {
                showCloseLiveDialog();
            }

        }
    }

    private void showClosePayLiveDialog() {
        String message = liveContext.pageContext.getString(ResourceIds.StringIds.close_pay_live_tip_content);
        ConfirmDialog dialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        dialog.setAutoNight(false);
        dialog.setTitle(null);
        dialog.setMessage(message);
        // The single button only dismisses. It does not close the live.
        dialog.setPositiveButton(liveContext.pageContext.getString(ResourceIds.StringIds.close_pay_live_ok_btn), new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.create(getLiveContext().pageContext).show();

    }

    @Nullable
    @Override
    public Activity getActivity() {
        // Returns null when the context, the page context or its activity is missing. Dialog
        // callers return early in that case instead of showing anything.
        AlaMasterLiveContext liveContext = getLiveContext();
        if (liveContext == null) {
            return null;
        }

        TbPageContext<?> pageContext = liveContext.pageContext;
        if (pageContext == null) {
            return null;
        }

        return pageContext.getPageActivity();
    }

    private void showAskAnswerSwitchDialog(final boolean enable) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setAutoNight(false);
        dialog.setCanceledOnTouchOutside(false);

        int positiveStrId;
        if (enable) {
            dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_ask_answer_on_confirm_title));
            positiveStrId = ResourceIds.StringIds.switch_ask_answer_on_confirm_positive;
        } else {
            // When disabling, consultController must be non-null. A different confirmation text is
            // shown if an answer is in progress.
            if (consultController.isAnswering()) {
                dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_ask_answer_off_confirm_title_answering));
            } else {
                dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_ask_answer_off_confirm_title));
            }
            positiveStrId = ResourceIds.StringIds.switch_ask_answer_off_confirm_positive;
        }

        dialog.setPositiveButton(positiveStrId,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        setRoomAttr(enable);
                        dialog.dismiss();
                    }

                    //答问开关属性设置
                    private void setRoomAttr(boolean isOn) {
                        long roomid = getRoomId();
                        long requestBy = getUserId();
                        int topAttr = 1;
                        // Attribute type 1 is set to 1 when on and 0 when off. Nothing is sent if
                        // the user cancels.
                        AlaLiveInteractSetRoomAttrRequestMessage requestMessage = new AlaLiveInteractSetRoomAttrRequestMessage(roomid, requestBy, topAttr, isOn ? 1 : 0);
                        MessageManager.getInstance().sendMessage(requestMessage);
                    }
                });
        dialog.setNegativeButton(ResourceIds.StringIds.sdk_dialog_cancel,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.create(getLiveContext().pageContext).show();
    }

    private void showLinkMicSwitchDialog(final boolean enable) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setAutoNight(false);
        dialog.setCanceledOnTouchOutside(false);

        int positiveStrId;
        if (enable) {
            dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_link_mic_on_confirm_title));
            positiveStrId = ResourceIds.StringIds.switch_link_mic_on_confirm_positive;
        } else {
            int applyUserNum = LinkMicIMManager.getInstance().getApplyUserNum();
            // Pending applicants change the message to include how many are waiting.
            if (applyUserNum > 0) {
                dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_link_mic_off_confirm_title_linking, String.valueOf(LinkMicIMManager.getInstance().getApplyUserNum())));
            } else {
                dialog.setMessage(activity.getResources().getString(ResourceIds.StringIds.switch_link_mic_off_confirm_title));
            }
            positiveStrId = ResourceIds.StringIds.switch_link_mic_off_confirm_positive;
        }

        dialog.setPositiveButton(positiveStrId,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        setLinkMicAttr(enable);
                        dialog.dismiss();

                    }

                    //连麦属性设置
                    private void setLinkMicAttr(boolean enable) {
                        long roomid = getRoomId();
                        // Disabling link mic is refused during an active call. Enabling is always
                        // sent.
                        if (linkMicApplyManager != null && linkMicApplyManager.isInCall() && !enable) {
                            //通话中关闭连麦时，不允许
                            BdUtilHelper.showToast(getLiveContext().pageContext.getPageActivity(), ResourceIds.StringIds.switch_link_mic_not_allow);
                        } else {
                            // This is always flagged as a user request here, unlike other callers
                            // of sendLinkMicAttrRequest, which may pass false.
                            sendLinkMicAttrRequest(true, roomid, enable);
                            if (enable) {
                                BIMRtcAssist.putLogMsg(11, "ClickVoiceChatOpen");
                            } else {
                                BIMRtcAssist.putLogMsg(12, "ClickVoiceChatClose");
                            }
                        }
                    }
                });
        dialog.setNegativeButton(ResourceIds.StringIds.sdk_dialog_cancel,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.create(getLiveContext().pageContext).show();
    }

    //连麦总开关
    public void sendLinkMicAttrRequest(boolean isRequestByUser, long roomId, boolean enable) {
        AlaLiveInteractSetRoomLinkMicAttrRequestMessage requestMessage = new AlaLiveInteractSetRoomLinkMicAttrRequestMessage(roomId, enable ? 1 : 0);
        requestMessage.setRequestByUser(isRequestByUser);
        MessageManager.getInstance().sendMessage(requestMessage);
        BIMRtcAssist.putLogMsg(3001, "SwitchStart=" + (enable ? 1 : 0) + " isUser=" + isRequestByUser);
    }

    private void showCloseLiveDialog() {

        // Every close attempt logs once overall and once for the current screen orientation,
        // before the dialog is shown.
        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_close", "直播中-关闭直播");
        if (UtilHelper.getRealScreenOrientation(liveContext.pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "horiz_close", "横屏直播中-关闭直播");
        } else {
            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "vert_close", "竖屏直播中-关闭直播");
        }


        // consultController is read unconditionally, so it must be set before any close dialog is
        // shown.
        long fee = consultController.getFee();
        String message;


        AlaLiveInfoData alaLiveInfoData = getLiveInfo();
        int countUnHandle = 0;
        if (alaLiveInfoData != null) {
            countUnHandle = alaLiveInfoData.getUnHandleConsult();
        }
        // Message priority: the unhandled-consult count comes first, then a positive fee formatted
        // by PriceFormatter, then the default text. A count of zero or less skips the first
        // message.
        if (countUnHandle > 0 && LiveSession.getInstance().isLiveTypeThree()) {
            message = String.format(getLiveContext().pageContext.getString(ResourceIds.StringIds.live_close_unhandle_order_confirm), String.valueOf(countUnHandle));
        } else if (fee > 0) {
            message = String.format(getLiveContext().pageContext.getString(ResourceIds.StringIds.live_close_confirm), PriceFormatter.format(fee));
        } else {
            message = getLiveContext().pageContext.getString(ResourceIds.StringIds.live_close_confirm_coming);
        }
        ConfirmDialog dialog = new ConfirmDialog(getLiveContext().pageContext.getPageActivity());
        dialog.setAutoNight(false);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setPositiveButton(ResourceIds.StringIds.sdk_dialog_ok,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        EventParams eventParams = new EventParams("click_masterlive_closeBtn");
                        EventDispatcher.getInstance().dispatch(eventParams);
                        // 弹窗中点击关闭
                        dialog.dismiss();

                        // The link-mic finish report is sent before the RTC room is closed, while
                        // the connection state can still be checked.
                        if (linkMicApplyManager != null) {
                            linkMicApplyManager.checkInConnectionReportFinish();
                        }

                        BLPAVService.Companion.get().getBLPAVDateChatService().closeRoom(new JSONObject());


                        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_close_yes", "直播中-关闭弹窗-取消-点击");
                        if (UtilHelper.getRealScreenOrientation(liveContext.pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "horiz_close_yes", "横屏直播中-关闭弹窗-确认-点击");
                        } else {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "vert_close_yes", "竖屏直播中-关闭弹窗-确认-点击");
                        }

                        LiveRoomData roomData = getLiveContext().liveModel.getRoomData();
                        String msg = null;
                        if (roomData != null) {
                            // Only live type 1 ends without the authentication message. Every
                            // other type passes it to the end page.
                            if (getLiveContext().liveModel.getLiveType() != 1) {
                                msg = getLiveContext().pageContext.getString(ResourceIds.StringIds.ala_live_end_authen_msg);
                            }
                            endLive(getLiveContext().liveModel.getRoomData(), 0, msg);
                        } else {
                            // Without room data there is nothing to build an end page from, so the
                            // room is exited directly.
                            exitLiveRoom(null, (short) 1);
                        }
                    }
                });

        dialog.setNegativeButton(ResourceIds.StringIds.sdk_dialog_cancel,
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "live_close_no", "直播中-关闭弹窗-取消-点击");
                        if (UtilHelper.getRealScreenOrientation(liveContext.pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "horiz_close_no", "横屏直播中-关闭弹窗-取消-点击");
                        } else {
                            StatLogger.logEvent(liveContext.pageContext.getPageActivity(), "vert_close_no", "竖屏直播中-关闭弹窗-取消-点击");
                        }

                        // 弹窗中点击取消
                        dialog.dismiss();
                    }
                });
        dialog.create(getLiveContext().pageContext).show();
    }

    private void endLive(LiveRoomData roomData, int flag, String msg) {
        // The flag and message are passed through unchanged, and the last argument is always null.
        showLiveEndPage(roomData, flag, msg, null);
    }
}
