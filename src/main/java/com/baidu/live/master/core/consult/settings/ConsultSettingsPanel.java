/*
 * Loads a live room's paid consultation settings and shows the host the matching configuration
 * dialogs. A message listener registered in the constructor takes the room id from incoming live
 * data and, for sessions where isLiveTypeThree holds, fetches the payment settings into the shared
 * settings field and persists the question and speech price lists through LiveSpUtils.
 * showConsultMenu reads that field to pick one of three dialogs. Its callbacks open the price
 * pickers or the switch dialog, and these write changes back into settings, LiveSpUtils and the
 * open dialog. Call release to remove the listener that the constructor added.
 */
package com.baidu.live.master.core.consult.settings;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.core.consult.settings.api.ApiGetPaymentEdit;
import com.baidu.live.master.core.consult.settings.api.ApiGetPaymentListInfo;
import com.baidu.live.master.core.consult.settings.model.ConsultSettings;
import com.baidu.live.master.core.consult.settings.model.PaymentEditParams;
import com.baidu.live.master.data.AlaLivePersonData;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.prepare.dialog.ConsultConfigDialog;
import com.baidu.live.master.prepare.dialog.OneToOneSettingDialog;
import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.dialog.BdToast;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.resources.ResourceIds;

import java.util.ArrayList;

import org.json.JSONObject;

public class ConsultSettingsPanel {

    private TbPageContext pageContext;

    private OneToOneConfigDialog consultDialog;

    private OneToOneSettingDialog switchDialog;

    private ConsultConfigDialog consultMenu;

    /**
     * Null until the first successful payment list load; showConsultMenu then shows the error
     * dialog, and both pickers return early.
     */
    private ConsultSettings settings;

    /**
     * Written both by the live info listener and by showConsultMenu; the pickers and the price
     * edit request read whichever value was written last.
     */
    private String roomId;

    private CustomMessageListener liveInfoListener = new CustomMessageListener(2913081) {
        @Override
        public void onMessage(ResponsedMessage message) {
            onLiveInfoMessage((CustomResponsedMessage) message);
        }
        // Acts only on an error-free message with this command id in a type-three session; any
        // other message leaves roomId and settings unchanged.
        public void onLiveInfoMessage(CustomResponsedMessage<?> responseMessage) {
            if (responseMessage.getCmd() == 2913081) {
                if (!responseMessage.hasError() && responseMessage.getError() == 0) {
                    if (!LiveSession.getInstance().isLiveTypeThree()) {
                        return;
                    }

                    if (responseMessage.getData() instanceof LiveRoomData) {
                        LiveRoomData data = (LiveRoomData) responseMessage.getData();
                        // A missing mLiveInfo gives an empty room id, so no payment list is
                        // requested; the same rule applies to the AlaLivePersonData branch.
                        roomId = data.mLiveInfo != null ? String.valueOf(data.mLiveInfo.room_id) : "";
                        if (!TextUtils.isEmpty(roomId) && LiveSession.getInstance().isLiveTypeThree()) {
                            loadPaymentList();
                        }
                    } else if (responseMessage.getData() instanceof AlaLivePersonData) {
                        AlaLivePersonData data = (AlaLivePersonData) responseMessage.getData();
                        roomId = data.mLiveInfo != null ? String.valueOf(data.mLiveInfo.room_id) : "";
                        if (!TextUtils.isEmpty(roomId) && LiveSession.getInstance().isLiveTypeThree()) {
                            loadPaymentList();
                        }
                    }
                }
            }
        }
    };

    /**
     * Unregistering before registering keeps this listener from being added twice if it is already
     * present.
     */
    public ConsultSettingsPanel(TbPageContext pageContext) {
        this.pageContext = pageContext;
        MessageManager.getInstance().unRegisterListener(liveInfoListener);
        MessageManager.getInstance().registerListener(liveInfoListener);
    }

    /**
     * Replaces settings only on a non-null result, so a failed or empty load keeps any earlier
     * settings and lists.
     */
    private void loadPaymentList() {
        ApiGetPaymentListInfo.requestPaymentList(roomId, new ResultCallback<ConsultSettings>() {
            @Override
            public void onSuccess(ConsultSettings settings) {
                if (settings != null) {
                    ConsultSettingsPanel.this.settings = settings;
                    LiveSpUtils.setPayQuestionList(settings.askQuestionList);
                    LiveSpUtils.setPaySpeechList(settings.paySpeechList);
                }
            }

            @Override
            public void onFailure(@Nullable ConsultSettings consultSettings, String errMsg) {

            }
        });
    }

    /**
     * Every call shows exactly one dialog. With settings present, ask or speech enabled picks the
     * menu; otherwise delayed consult alone picks the one-to-one dialog. Null settings, or all
     * three flags off, pick the error view. Example: ask=false, speech=false, delay=true gives the
     * one-to-one dialog with its switch checked.
     */
    public void showConsultMenu(String roomId, LiveRoomData liveData) {
        this.roomId = roomId;
        if (consultMenu != null && consultMenu.isShowing()) {
            consultMenu.dismiss();
        }

        // Read once here; the menu callbacks below use this captured snapshot for the gaokao
        // checks.
        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();

        // A menu left open by an earlier call is dismissed above, but an earlier consultDialog is
        // not, and this field is overwritten.
        if (settings != null && settings.delayConsultEnable &&
                !settings.speechEnable && !settings.askEnable) {
            consultDialog = new OneToOneConfigDialog(pageContext, "live", liveData)
                    .setSwitchChecked(settings.delayConsultEnable)
                    .setSettingTextState(consultConfig != null && consultConfig.isOneToOneEnabled())
                    .setRecommendClickCallback(new OneToOneConfigDialog.RecommendClickCallback() {
                        @Override
                        public void onRecommendClick() {
                            showSwitchDialog(roomId, liveData);
                        }
                    });
            consultDialog.show();
        } else if (settings != null && (settings.askEnable || settings.speechEnable)) {
            // Only the delayed consult item and switch follow settings; item 7 follows the gaokao
            // flag, and the other fixed items, switches and split lines are hidden.
            consultMenu = new ConsultConfigDialog(pageContext, "live", liveData);
            consultMenu.setItemVisible(4, false);
            consultMenu.setItemVisible(3, false);
            consultMenu.setItemVisible(6, false);
            consultMenu.setItemVisible(5, settings.delayConsultEnable);
            consultMenu.setItemVisible(8, false);
            consultMenu.setSplit03Visible(false);
            consultMenu.setItemVisible(7, consultConfig != null && consultConfig.isGaokao());
            consultMenu.setQaSectionVisible(settings.askEnable);
            consultMenu.setMicSectionVisible(settings.speechEnable, settings.askEnable);
            consultMenu.setSplit02Visible(false);
            consultMenu.setSplit02Visible(false);
            consultMenu.setSplit04Visible(false);

            consultMenu.hideInfoIcons();
            consultMenu.setSwitchVisible(4, false);
            consultMenu.setSwitchVisible(3, false);
            consultMenu.setSwitchVisible(5, settings.delayConsultEnable);
            consultMenu.setSwitchVisible(1, false);
            consultMenu.setSwitchVisible(2, false);

            // The menu shows every paid speech entry but only the first question fee, which is
            // also the entry the question picker edits.
            consultMenu.setMicList(settings.paySpeechList);
            if (settings.askQuestionList != null && settings.askQuestionList.size() > 0) {
                consultMenu.setQaInfo(settings.askQuestionList.get(0));
            }

            consultMenu.bindListener(new ConsultConfigDialog.ConfigCallback() {
                @Override
                public void onItemClick(int type) {
                }

                @Override
                public void onSwitchChanged(int type, boolean isChecked) {
                }

                @Override
                public void onQaSelected(AskQuestionFee askQuestionFee) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }

                    // In gaokao mode, a toast replaces the picker, so prices cannot be edited from
                    // the menu.
                    if (consultConfig != null && consultConfig.isGaokao()) {
                        BdUtilHelper.showToast(pageContext.getPageActivity(),
                                pageContext.getPageActivity().getResources().getString(ResourceIds.StringIds.live_b_tv_gaokao_qa_tips_text));
                        return;
                    }

                    showAskQuestionPicker();
                }

                @Override
                public void onEmptyMicClick(ArrayList<SpeechConnectInfo> speechConnectInfos) {
                    if (UtilHelper.isFastDoubleClick500()) {
                        return;
                    }

                    if (consultConfig != null && consultConfig.isGaokao()) {
                        BdUtilHelper.showToast(pageContext.getPageActivity(),
                                pageContext.getPageActivity().getResources().getString(ResourceIds.StringIds.live_b_tv_gaokao_mic_tips_text));
                        return;
                    }

                    showSpeechPicker();
                }

                // Both this item and the one-to-one dialog's recommend link lead to the same
                // switch dialog, with the room id and live data given to showConsultMenu.
                @Override
                public void onOneToOneClick() {
                    showSwitchDialog(roomId, liveData);
                }
            });
            consultMenu.show();

        } else if (settings == null
                || (settings != null && !settings.askEnable
                && !settings.speechEnable && !settings.delayConsultEnable)) {
            consultDialog = new OneToOneConfigDialog(pageContext, "live", liveData)
                    .setErrorViewVisibility(View.VISIBLE);
            consultDialog.show();
        }
    }

    /**
     * Keeps at most one switch dialog open by dismissing a showing one before building its
     * replacement.
     */
    public void showSwitchDialog(String roomId, LiveRoomData liveData) {
        if (switchDialog != null && switchDialog.isShowing()) {
            switchDialog.dismiss();
        }

        switchDialog = new OneToOneSettingDialog(pageContext)
                .setRoomId(roomId)
                .setLiveShowData(liveData)
                .setRecommendStatusListener(new OneToOneSettingDialog.RecommendStatusListener() {
                    // Status 1 enables one-to-one and status 0 disables it; any other status
                    // changes nothing. The shared config is updated only while the menu or the
                    // one-to-one dialog is showing, so a change made after both close is not
                    // recorded there.
                    @Override
                    public void onRecommendedStatusChanged(int status) {
                        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
                        if (consultMenu != null && consultMenu.isShowing()) {
                            if (status == 1) {
                                consultMenu.updateOneToOneText(true);
                                if (consultConfig != null) {
                                    consultConfig.setOneToOneEnabled(true);
                                }
                            } else if (status == 0) {
                                consultMenu.updateOneToOneText(false);
                                if (consultConfig != null) {
                                    consultConfig.setOneToOneEnabled(false);
                                }
                            }
                        }

                        if (consultDialog != null && consultDialog.isShowing()) {
                            if (status == 1) {
                                consultDialog.setSettingTextState(true);
                                if (consultConfig != null) {
                                    consultConfig.setOneToOneEnabled(true);
                                }
                            } else if (status == 0) {
                                consultDialog.setSettingTextState(false);
                                if (consultConfig != null) {
                                    consultConfig.setOneToOneEnabled(false);
                                }
                            }
                        }
                    }
                });
        switchDialog.show();
    }

    /**
     * Edits only the first question fee; an empty or null list means nothing opens.
     */
    private void showAskQuestionPicker() {
        if (settings == null) {
            return;
        }

        if (settings.askQuestionList != null && settings.askQuestionList.size() > 0) {
            QaPriceEditDialog qaPriceDialog = new QaPriceEditDialog(pageContext);
            qaPriceDialog.setPriceBean(settings.askQuestionList.get(0));
            qaPriceDialog.setPriceListener(new QaPriceEditDialog.QaPriceCallback() {
                @Override
                public void onPriceSelected(AskQuestionFee priceBean) {
                    // A null selection just closes the dialog without touching settings or the
                    // server.
                    if (priceBean == null) {
                        if (qaPriceDialog != null && qaPriceDialog.isShowing())
                            qaPriceDialog.dismiss();
                        return;
                    }

                    // While the menu is open, the chosen fee becomes the only entry in
                    // askQuestionList, and the list is persisted.
                    if (consultMenu != null && consultMenu.isShowing()) {
                        consultMenu.setQaInfo(priceBean);
                        ArrayList<AskQuestionFee> list = new ArrayList<>();
                        list.add(priceBean);
                        if (settings != null) {
                            settings.askQuestionList = list;
                        }
                        LiveSpUtils.setPayQuestionList(settings.askQuestionList);
                    }

                    // Numbers are sent as strings built with string concatenation, and is_sp is 1
                    // or 0; sp_fee is clamped at zero, so a fee of -5 is sent as "0".
                    if (qaPriceDialog != null && qaPriceDialog.isShowing()) {
                        PaymentEditParams paymentEditParams = new PaymentEditParams();
                        paymentEditParams.fee = "" + priceBean.getFee();
                        paymentEditParams.is_sp = "" + (priceBean.isSpEnabled() ? 1 : 0);
                        paymentEditParams.item_id = priceBean.getPayModel();
                        paymentEditParams.room_id = ConsultSettingsPanel.this.roomId;
                        paymentEditParams.sp_end_time = "" + priceBean.getSpEndTime();
                        paymentEditParams.sp_start_time = "" + priceBean.getSpStartTime();
                        paymentEditParams.time = "" + priceBean.getTime();
                        paymentEditParams.sp_fee = "" + Math.max(priceBean.getSpFee(), 0);
                        ApiGetPaymentEdit.requestPaymentEdit(paymentEditParams, new ResultCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                if (qaPriceDialog.isShowing())
                                    qaPriceDialog.dismiss();
                                BdToast.makeText(pageContext.getPageActivity(), "修改成功 ").show();
                            }

                            @Override
                            public void onFailure(@Nullable JSONObject jsonObject, String errMsg) {
                                if (qaPriceDialog.isShowing())
                                    qaPriceDialog.dismiss();
                                BdToast.makeText(pageContext.getPageActivity(), "修改失败 ").show();
                            }
                        });

                        // The dialog is closed right after the request is sent, so the isShowing
                        // checks in the callbacks above find it already dismissed, and only the
                        // toasts remain.
                        if (qaPriceDialog.isShowing())
                            qaPriceDialog.dismiss();
                    }
                }
            });
            qaPriceDialog.show();

        }
    }

    /**
     * One speech price opens a single-price editor; two or more open the list popup; an empty or
     * null list opens nothing.
     */
    public void showSpeechPicker() {
        if (settings == null) {
            return;
        }

        if (settings.paySpeechList != null && settings.paySpeechList.size() > 0) {
            if (settings.paySpeechList.size() == 1) {
                final MicPriceEditDialog micPriceDialog = new MicPriceEditDialog(pageContext, roomId);
                micPriceDialog.setPriceListener(new MicPriceEditDialog.MicPriceCallback() {
                    @Override
                    public void onPriceSelected(SpeechConnectInfo priceBean) {

                        // The selection replaces the whole speech list with one entry, and only
                        // while the menu is showing; the menu and LiveSpUtils receive the same new
                        // list.
                        if (priceBean != null && consultMenu != null && consultMenu.isShowing()) {
                            ArrayList<SpeechConnectInfo> list = new ArrayList<>();
                            list.add(priceBean);
                            if (settings != null) {
                                settings.paySpeechList = list;
                            }
                            consultMenu.setMicList(list);
                            LiveSpUtils.setPaySpeechList(list);
                        }
                    }
                });
                micPriceDialog.setPriceBean(settings.paySpeechList.get(0));
                micPriceDialog.show();
            } else {
                MicPriceListPopup priceListPopup = new MicPriceListPopup(pageContext, roomId);
                priceListPopup.addPriceItems(settings.paySpeechList);
                priceListPopup.setPriceListListener(new MicPriceListPopup.PriceListListener() {
                });
                priceListPopup.show();
            }
        }
    }

    /**
     * Must be called when the panel is discarded, since the constructor's registration is not
     * removed anywhere else.
     */
    public void release() {
        MessageManager.getInstance().unRegisterListener(liveInfoListener);
    }

}
