/*
 * Bridges the red-envelope send panel to the app's network, payment, balance, settings and
 * reporting services. The constructor builds the panel controller with the shared sendCallback and
 * a SendModel requester. When the panel asks for config, a send or a cash send, the callback
 * forwards it to the requester under a command id. The requester's success handler then routes the
 * JSON back to the panel setter for that same command. A successful top-up refreshes the balance
 * through a lazily created ScoreModel, which pushes the new score into the panel.
 */
package com.baidu.live.master.redenvelope;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.redenvelope.model2.RedEnvelopeSender;
import com.baidu.live.master.redenvelope.model2.ScoreModel;
import com.baidu.live.master.redenvelope.model2.SendModel;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.payment.PaymentLauncher;
import com.baidu.live.master.tbadk.payment.PaymentManager;
import com.baidu.live.master.tbadk.pay.ability.LiveIPayCallback;
import com.baidu.live.master.tbadk.pay.ability.LivePayHelper;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.searchbox.live.redenvelope.callback.RedEnvelopeSendCallback;
import com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendController;

import java.util.Map;

import org.json.JSONObject;

public class LiveRedEnvelopeSendController implements RedEnvelopeListener {

    private final Context context;

    /**
     * Panel controller; gets sendCallback at creation and receives the server responses and
     * balance updates from this class.
     */
    private RedEnvelopeSendController sendController;
    /**
     * One network sender shared by the three request kinds; its callback is set once in
     * initRequester.
     */
    private RedEnvelopeSender requester;
    /**
     * Stays null until the first loadBalance, which only runs after a successful top-up.
     */
    private ScoreModel balanceLoader;

    /**
     * Called only when a cash payment reports result code 0.
     */
    private Callback2 listener;

    /**
     * Holds the most recent alert so release can dismiss it; each onShowAlert replaces it.
     */
    private ConfirmDialog alertDialog;

    public LiveRedEnvelopeSendController(Context context) {
        this.context = context;
        // sendCallback is an instance field initializer, so it has already run before this
        // constructor body and the panel never receives a null callback.
        createSendController();
        initRequester();
    }

    @Override
    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public void setParams(String appId, String rid, String roomId) {
        if (sendController != null) {
            // The subapp type and device cuid are added here, so callers pass only app, rid and
            // room ids; with no panel, the call does nothing.
            sendController.setParams(true, TbConfig.getSubappType(), TbadkCoreApplication.getInst().getCuid(), appId, rid, roomId);
        }
    }

    @Override
    public void enableTypeValue(boolean support) {
        if(sendController != null){
            sendController.setTypeValueSupported(support);
        }
    }

    @Override
    public void showSendPanel() {
        if (sendController != null) {
            sendController.showPanel();
        }
    }

    @Override
    public void dismissSendPanel(boolean isAll) {
        if (sendController != null) {
            sendController.dismissPanel(isAll);
        }
    }

    @Override
    public void release() {
        // Cleared first so a cash payment that finishes after release no longer reaches the host
        // listener.
        listener = null;
        if (requester != null) {
            requester.release();
            requester = null;
        }
        if (balanceLoader != null) {
            balanceLoader.release();
            balanceLoader = null;
        }
        if (sendController != null) {
            sendController.release();
            sendController = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void createSendController() {
        sendController = new RedEnvelopeSendController(context);
        sendController.setCallback(sendCallback);
    }

    private void initRequester() {
        requester = new SendModel();
        requester.setCallback(new RedEnvelopeSender.SenderCallback() {
            @Override
            public void onSuccess(int cmd, JSONObject data) {
                if (sendController == null) {
                    return;
                }
                // Replies are matched by the command id the request was sent with, so each panel
                // setter only sees its own response type; an unknown command is ignored.
                if (cmd == LiveCommands.CMD_REDENVELOPE_SEND_CONF) {
                    sendController.setConfResponse(data);
                } else if (cmd == LiveCommands.CMD_REDENVELOPE_SEND_ACTION) {
                    sendController.setSendResponse(data);
                } else if (cmd == LiveCommands.CMD_REDENVELOPE_SEND_CASH_ACTION) {
                    sendController.setSendCashResponse(data);
                }
            }

            @Override
            public void onError(int cmd, String errMsg) {
                // Errors become a toast (an empty message shows nothing); the panel only clears
                // its sending flags so the anchor can send again.
                if (sendController != null) {
                    sendController.onSendError();
                }
                if (!TextUtils.isEmpty(errMsg)) {
                    BdUtilHelper.showToast(TbadkCoreApplication.getInst(), errMsg);
                }
            }
        });
    }

    /**
     * With no payment launcher registered, the top-up does nothing. The title differs between a
     * first top-up and a balance shortfall. A successful payment reloads the balance so the panel
     * shows the new figure. Errors toast a non-empty message, and cancel is ignored.
     */
    private void handleTopup(long amount, boolean isFirst) {
        PaymentLauncher launcher = PaymentManager.getInstance().getLauncher();
        if (launcher == null) {
            return;
        }
        String dialogTitle = isFirst ? "Y币充值" : "Y币不足请充值";
        launcher.startPayment(context, dialogTitle, (int) amount, new PaymentLauncher.PaymentCallback() {
            @Override
            public void onPaySuccess(PaymentLauncher.PaymentResult result) {
                loadBalance();
            }

            @Override
            public void onPayError(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    BdUtilHelper.showToast(TbadkCoreApplication.getInst(), errMsg);
                }
            }

            @Override
            public void onPayCancel() {
            }
        });
    }

    /**
     * Reuses one ScoreModel across top-ups and sets its callback only once, when it is created;
     * each call issues a fresh score request. Scores whose type is not 2 are ignored and errors
     * are dropped, so a failed reload leaves the old balance on the panel. After release, a score
     * arriving late is dropped by the null check on the panel.
     */
    private void loadBalance() {
        if (balanceLoader == null) {
            balanceLoader = new ScoreModel();
            balanceLoader.setCallback(new ScoreModel.ScoreCallback() {
                @Override
                public void onScore(long score, int type) {
                    if (type != 2) {
                        return;
                    }
                    if (sendController != null) {
                        sendController.updateBalance(score);
                    }
                }

                @Override
                public void onScoreError(String errMsg) {
                    // ignore
                }
            });
        }
        balanceLoader.requestScore();
    }

    /**
     * Serves every request the panel makes of the host: dialogs, toasts, top-up, a persisted flag,
     * the three network requests, cash payment and statistics.
     */
    private final RedEnvelopeSendCallback sendCallback = new RedEnvelopeSendCallback() {
        @Override
        public void onShowAlert(String title, String msg, String btnText, int btnColor) {
            // The context is cast to Activity, so this path requires the controller to be built
            // with an Activity context. The single positive button only dismisses the dialog.
            alertDialog = new ConfirmDialog((Activity) context);
            alertDialog.setTitleShowCenter(true);
            alertDialog.setMessageShowCenter(true);
            alertDialog.setTitle(title);
            alertDialog.setMessage(msg);
            alertDialog.setPositiveButtonTextColor(btnColor);
            alertDialog.setPositiveButton(btnText, new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            alertDialog.create().show();
        }

        @Override
        public void onShowToast(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                BdUtilHelper.showToast(TbadkCoreApplication.getInst(), msg);
            }
        }

        @Override
        public void onTopup(String scheme, boolean isFirst, long score) {
            // The score is charged as the top-up amount, and isFirst only picks the payment dialog
            // title.
            handleTopup(score, isFirst);
        }

        @Override
        public boolean onBroadcastAlertShowedStatus() {
            // Reads a persisted flag that stays false until onBroadcastAlertShowed stores true, so
            // once set it holds across later panel instances.
            return AlaSettings.getInstance().getBoolean("red_envelope_send_broadcast_alert_showed", false);
        }

        @Override
        public void onBroadcastAlertShowed() {
            AlaSettings.getInstance().putBoolean("red_envelope_send_broadcast_alert_showed", true);
        }

        @Override
        public void onRequestSendConf(String reserve, Map<String, String> map) {
            if (requester != null) {
                // The three request methods differ only in the command id, which onSuccess later
                // uses to route the reply.
                requester.sendRequest(LiveCommands.CMD_REDENVELOPE_SEND_CONF, reserve, map);
            }
        }

        @Override
        public void onRequestSend(String reserve, Map<String, String> map) {
            if (requester != null) {
                requester.sendRequest(LiveCommands.CMD_REDENVELOPE_SEND_ACTION, reserve, map);
            }
        }

        @Override
        public void onRequestSendCash(String reserve, Map<String, String> map) {
            if (requester != null) {
                requester.sendRequest(LiveCommands.CMD_REDENVELOPE_SEND_CASH_ACTION, reserve, map);
            }
        }

        @Override
        public void onInvokeCashPay(JSONObject browserPayParam) {
            // Only result code 0 counts as paid, and then the host listener's onClick runs. Any
            // other code is ignored without a toast.
            LivePayHelper.pay(context, browserPayParam, new LiveIPayCallback() {
                @Override
                public void onResult(int i, String s) {
                    if (i == 0 && listener != null) {
                        listener.onClick();
                    }
                }
            });
        }

        @Override
        public void onStatistic(String level1, String level2, String level3, JSONObject extra) {
            // "author_live" is fixed in the third position, between level2 and level3; extra is
            // attached only when it is non-null.
            ReportData data = new ReportData(level1, level2, "author_live", level3);
            if (extra != null) {
                data.setExt(extra);
            }
            IndicatorManager.getInstance().report(data);
        }

    };
}
