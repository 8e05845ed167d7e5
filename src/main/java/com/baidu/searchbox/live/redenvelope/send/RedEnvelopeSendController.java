/*
 * Drives the red-envelope send panel. showPanel builds a panel, wires its callbacks and asks the
 * host for the config. The host passes the results back through setConfResponse, setSendResponse
 * and setSendCashResponse. A successful cash order is passed on to the host's cash payment, and
 * that outcome comes back through setCashPayResult. Network requests and statistics all go out
 * through the RedEnvelopeSendCallback, so nothing is requested or logged while it is null.
 * setParams should come before showPanel, since the requests read the stored ids.
 */
package com.baidu.searchbox.live.redenvelope.send;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.callback.RedEnvelopeSendCallback;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendConf;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendGiftItemData;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendSelectionData;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the send panel for one room and keeps the ids from setParams and the last parsed config.
 * While requestValueSending or requestCashSending is set, send taps on that path are ignored. The
 * flags are cleared on show, dismiss, release, each matching response and onSendError.
 */
public class RedEnvelopeSendController implements RedEnvelopeISendController {
    /**
     * Toast text used by onRequestFail when the response is null or has an empty errmsg.
     */
    private static final String NET_ERROR_MSG_DEFAULT = "网络异常，请重试";
    private String anchorId;
    private RedEnvelopeSendCallback callback;
    private final Context context;
    /**
     * Last parsed config. It outlives the panel, updateBalance writes into it, and onSend reads
     * its balance for the top-up check.
     */
    private RedEnvelopeSendConf conf;
    private String cuid;
    private boolean requestCashSending;
    private boolean requestValueSending;
    private String roomId;
    private RedEnvelopeSendPanel panel;
    /**
     * Web page last opened by openWeb; rotation changes are forwarded to it, and release dismisses
     * it.
     */
    private LiveSchemeWebView schemeWebView;
    private String subappType;
    private String templateId;
    private boolean toB;
    /**
     * Defaults to true; when false, setConfResponse drops valueData from every parsed config.
     */
    private boolean supportTypeValue;

    public RedEnvelopeSendController(Context context) {
        this.context = context;
        this.supportTypeValue = true;
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void setCallback(RedEnvelopeSendCallback callback) {
        this.callback = callback;
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void setParams(boolean toB, String subappType, String cuid, String templateId, String roomId, String anchorId) {
        this.toB = toB;
        this.subappType = subappType;
        this.cuid = cuid;
        this.templateId = templateId;
        this.roomId = roomId;
        this.anchorId = anchorId;
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void setTypeValueSupported(boolean supported) {
        this.supportTypeValue = supported;
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void showPanel() {
        this.requestValueSending = false;
        this.requestCashSending = false;
        // Each call builds a fresh panel and replaces the stored reference.
        this.panel = new RedEnvelopeSendPanel(this.context);
        this.panel.setToB(this.toB);
        this.panel.setCallback(new RedEnvelopeSendPanel.Callback() {
            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public String onBroadcastIcon() {
                if (RedEnvelopeSendController.this.conf != null) {
                    return RedEnvelopeSendController.this.conf.broadcastIcon;
                }
                return null;
            }

            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public void onBroadcastSelect() {
                // The broadcast alert is shown only while the host reports that it has not been
                // shown yet, and only if the config has broadcastText. onBroadcastAlertShowed then
                // lets the host record that it was shown.
                if (RedEnvelopeSendController.this.callback != null && !RedEnvelopeSendController.this.callback.onBroadcastAlertShowedStatus()) {
                    if (RedEnvelopeSendController.this.conf != null && !TextUtils.isEmpty(RedEnvelopeSendController.this.conf.broadcastText)) {
                        // The button colour comes from a resource for toB and is a fixed ARGB int
                        // otherwise.
                        RedEnvelopeSendController.this.callback.onShowAlert("提示", RedEnvelopeSendController.this.conf.broadcastText, "我知道了", RedEnvelopeSendController.this.toB ? RedEnvelopeSendController.this.context.getResources().getColor(R.color.live_redenvelope_tob_primary) : -52395);
                        RedEnvelopeSendController.this.callback.onBroadcastAlertShowed();
                    }
                }
            }

            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public void onClickConfRetry() {
                // Asks for the config again; the answer comes back through setConfResponse like
                // the first one.
                RedEnvelopeSendController.this.requestConf();
            }

            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public void onClickRule() {
                if (RedEnvelopeSendController.this.conf != null) {
                    RedEnvelopeSendController.this.openWeb(RedEnvelopeSendController.this.conf.ruleUrl);
                    RedEnvelopeSendController.this.onStatistic("3765", "click", "hongbao_rule_icon");
                }
            }

            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public void onClickRecord() {
                if (RedEnvelopeSendController.this.conf != null) {
                    RedEnvelopeSendController.this.openWeb(RedEnvelopeSendController.this.conf.recordUrl);
                    RedEnvelopeSendController.this.onStatistic("3765", "click", "hongbao_record_icon");
                }
            }

            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public void onClickTopup(boolean isEqualPrice) {
                // A price of 0 passes no target amount; only onSend passes a real shortfall.
                RedEnvelopeSendController.this.onTopup(isEqualPrice, 0L);
                if (RedEnvelopeSendController.this.toB) {
                    RedEnvelopeSendController.this.onStatistic("1395", "click", "charge_icon");
                }
            }

            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public void onClickSend(Object pagerItem, RedEnvelopeSendSelectionData selectionItem, String conditionInput) {
                // The click is logged even when onSend ignores it, because a send is in flight,
                // the callback is null or the item is not a gift item.
                RedEnvelopeSendController.this.onSend(pagerItem, selectionItem, conditionInput);
                RedEnvelopeSendGiftItemData giftItemData = null;
                if (pagerItem instanceof RedEnvelopeSendGiftItemData) {
                    giftItemData = (RedEnvelopeSendGiftItemData) pagerItem;
                }
                JSONObject extJO = new JSONObject();
                try {
                    // Across this class, hb_type 2 tags the gift/value send path and 1 tags the
                    // cash path.
                    extJO.put("hb_type", 2);
                    if (giftItemData != null) {
                        extJO.put("hongbao_value", giftItemData.price);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RedEnvelopeSendController.this.onStatistic(RedEnvelopeSendController.this.toB ? "3765" : "3750", "click", "hongbao_send", extJO);
            }

            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public void onClickSendCash(int price, int count, Map<String, RedEnvelopeSendSelectionData> selectionDatas) {
                RedEnvelopeSendController.this.onSendCash(price, count, selectionDatas);
                JSONObject extJO = new JSONObject();
                try {
                    extJO.put("hb_type", 1);
                    extJO.put("hongbao_value", price);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RedEnvelopeSendController.this.onStatistic(RedEnvelopeSendController.this.toB ? "3765" : "3750", "click", "hongbao_send", extJO);
            }

            @Override // com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSendPanel.Callback
            public void onStatistic(String id, String eventType, String eventCode, JSONObject ext) {
                RedEnvelopeSendController.this.onStatistic(id, eventType, eventCode, ext);
            }
        });
        // The panel is shown before the config request, because setConfResponse discards any
        // answer that arrives while the panel is not showing.
        this.panel.show();
        requestConf();
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void dismissPanel(boolean anim) {
        this.requestValueSending = false;
        this.requestCashSending = false;
        if (this.panel != null) {
            this.panel.dismiss(anim);
            // With the panel nulled, later config responses and balance updates no longer reach
            // it.
            this.panel = null;
        }
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void updateBalance(long balance) {
        if (this.conf != null) {
            // The balance is kept in conf even while the panel is hidden, so the next onSend
            // top-up check uses it.
            this.conf.balance = balance;
        }
        if (isPanelShowing()) {
            this.panel.updateBalance(balance);
        }
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void onScreenOrientationChanged(int orientationState) {
        // Each one gets the new orientation only while it is showing.
        if (this.schemeWebView != null && this.schemeWebView.isShowing()) {
            this.schemeWebView.onScreenOrientationChanged(orientationState);
        }
        if (isPanelShowing()) {
            this.panel.onScreenOrientationChanged(orientationState);
        }
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void setConfResponse(JSONObject json) {
        // A config that arrives after dismiss is dropped, and conf keeps its old value.
        if (!isPanelShowing()) {
            return;
        }
        boolean empty = true;
        // A null or empty JSON object and a parsed config that fails isValid both lead to
        // showEmpty; an invalid config still replaces conf.
        if (json != null && json.length() > 0) {
            this.conf = RedEnvelopeSendConf.parseJson(json);
            if (!this.supportTypeValue) {
                // This is cleared before isValid runs, so validity is judged without the value
                // data.
                this.conf.valueData = null;
            }
            empty = !this.conf.isValid();
            if (!empty) {
                this.panel.setData(this.conf);
            }
        }
        if (empty) {
            this.panel.showEmpty();
        }
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void setSendResponse(JSONObject json) {
        // Cleared before any checks, so after any response, good or bad, the next send tap is
        // accepted.
        this.requestValueSending = false;
        if (!isRequestSuc(json)) {
            // onRequestFail returns false only when the callback is null, and in that case no
            // toast and no statistic are sent.
            if (onRequestFail(json)) {
                // toB logs a display event under id 3764; otherwise a click event is logged under
                // 3750.
                if (this.toB) {
                    JSONObject extJO = new JSONObject();
                    try {
                        extJO.put("hb_type", 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onStatistic("3764", "display", "hb_failedtoast", extJO);
                    return;
                }
                JSONObject extJO2 = new JSONObject();
                try {
                    extJO2.put("hb_type", 2);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                onStatistic("3750", "click", "hongbao_fail", extJO2);
                return;
            }
            return;
        }
        // A successful value send closes the panel with animation and shows the success toast.
        onRequestSendSuc();
        JSONObject extJO3 = new JSONObject();
        try {
            extJO3.put("hb_type", 2);
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        onStatistic(this.toB ? "3765" : "3750", "click", "hongbao_succ", extJO3);
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void setSendCashResponse(JSONObject json) {
        // Cleared first for the same reason as requestValueSending in setSendResponse.
        this.requestCashSending = false;
        if (!isRequestSuc(json)) {
            if (onRequestFail(json)) {
                if (this.toB) {
                    JSONObject extJO = new JSONObject();
                    try {
                        extJO.put("hb_type", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    onStatistic("3764", "display", "hb_failedtoast", extJO);
                    return;
                }
                JSONObject extJO2 = new JSONObject();
                try {
                    extJO2.put("hb_type", 1);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                onStatistic("3750", "click", "hongbao_fail", extJO2);
                return;
            }
            return;
        }
        // A created cash order does not close the panel. The host gets data.ext, which is null if
        // data or ext is missing, to start the payment, and the panel closes only when
        // setCashPayResult reports code 0.
        if (this.callback == null) {
            return;
        }
        JSONObject data = json.optJSONObject("data");
        JSONObject extraJO = data != null ? data.optJSONObject("ext") : null;
        this.callback.onInvokeCashPay(extraJO);
        JSONObject extJO3 = new JSONObject();
        try {
            extJO3.put("hb_type", 1);
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        onStatistic(this.toB ? "3765" : "3750", "click", "hongbao_succ", extJO3);
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void setCashPayResult(int resultCode, String resultMsg) {
        // A nonzero code leaves the panel open; the cash flag was already cleared when the order
        // response came in.
        if (resultCode != 0) {
            return;
        }
        onRequestSendSuc();
    }

    @Override // com.baidu.searchbox.live.redenvelope.send.RedEnvelopeISendController
    public void release() {
        this.requestValueSending = false;
        this.requestCashSending = false;
        // The callback is dropped first, so any later request or statistic call becomes a no-op.
        this.callback = null;
        dismissPanel(false);
        if (this.schemeWebView != null) {
            this.schemeWebView.dismiss(false);
        }
    }

    /**
     * A host whose failed requests bring no response body calls this, so a send can be tried again.
     */
    public void onSendError() {
        this.requestValueSending = false;
        this.requestCashSending = false;
    }

    private boolean isPanelShowing() {
        return this.panel != null && this.panel.isShowing();
    }

    private void openWeb(String url) {
        // Nothing opens unless the context is an Activity and the URL is non-empty; a new page
        // replaces the stored reference.
        if ((this.context instanceof Activity) && !TextUtils.isEmpty(url)) {
            this.schemeWebView = new LiveSchemeWebView.Builder().setActivityContext((Activity) this.context).setH5Url(url).build();
            this.schemeWebView.show();
        }
    }

    private void onTopup(boolean isEqualPrice, long price) {
        if (this.callback != null) {
            this.callback.onTopup("", isEqualPrice, price);
        }
    }

    private void onSend(Object pagerItem, RedEnvelopeSendSelectionData selectionItem, String conditionInput) {
        // A second tap while a value send is pending is ignored, and so is any pager item that is
        // not a gift item.
        if (this.callback == null || this.requestValueSending) {
            return;
        }
        if (!(pagerItem instanceof RedEnvelopeSendGiftItemData)) {
            return;
        }
        RedEnvelopeSendGiftItemData giftItemData = (RedEnvelopeSendGiftItemData) pagerItem;
        // The balance must be at least ten times the item price. For example, price 52 needs a
        // balance of 520, and a balance of 300 leads to a top-up request for 520 instead of a
        // send. With no conf, the check is skipped and the request goes out.
        if (this.conf != null && this.conf.balance < giftItemData.price * 10) {
            onTopup(false, giftItemData.price * 10);
        } else {
            requestSend(giftItemData, selectionItem, conditionInput);
        }
    }

    private void onSendCash(int price, int count, Map<String, RedEnvelopeSendSelectionData> selectionDatas) {
        if (this.callback == null || this.requestCashSending) {
            return;
        }
        requestSendCash(price, count, selectionDatas);
    }

    private void requestConf() {
        // Without a callback no request is made, so setConfResponse is never reached for this
        // panel.
        if (this.callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        params.put("_client_type", "2");
        params.put("appid", "YOUR_APP_ID");
        params.put("template_id", this.templateId);
        this.callback.onRequestSendConf(this.toB ? "https://live-server.example/live/red_envelope/config" : "https://live-client.example/bdlive/red_envelope/conf", params);
    }

    /**
     * No callback check here, because onSend has already returned when the callback is null.
     */
    private void requestSend(RedEnvelopeSendGiftItemData pagerItem, RedEnvelopeSendSelectionData selectionItem, String conditionInput) {
        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        params.put("appid", "YOUR_APP_ID");
        params.put("cuid", this.cuid);
        params.put("subapp_type", this.subappType);
        params.put("room_id", this.roomId);
        params.put("anchor_id", this.anchorId);
        params.put("amount", String.valueOf(pagerItem.price));
        params.put("count", String.valueOf(pagerItem.count));
        params.put("countdown", "0");
        // The condition and condition_input parameters are added only when present; countdown is
        // always "0" and type is always "2".
        if (selectionItem != null) {
            params.put("condition", String.valueOf(selectionItem.value));
        }
        if (!TextUtils.isEmpty(conditionInput)) {
            params.put("condition_input", String.valueOf(conditionInput));
        }
        params.put("type", "2");
        params.put("gift_type", pagerItem.id);
        // The flag is set just before the hand-off, so taps made before the response arrives are
        // dropped by onSend.
        this.requestValueSending = true;
        this.callback.onRequestSend(this.toB ? "https://live-server.example/live/red_envelope/send" : "https://live-client.example/bdlive/red_envelope/send", params);
    }

    private void requestSendCash(int price, int count, Map<String, RedEnvelopeSendSelectionData> selectionDatas) {
        if (this.callback == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        addCommonParams(params);
        // The cash appid is sent only for the non-toB endpoint.
        if (!this.toB) {
            params.put("appid", "YOUR_CASH_APP_ID");
        }
        params.put("subapp_type", this.subappType);
        params.put("room_id", this.roomId);
        params.put("anchor_id", this.anchorId);
        // The amount is sent as price times 100, so a price of 5 goes out as "500".
        params.put("amount", String.valueOf(price * 100));
        params.put("count", String.valueOf(count));
        if (selectionDatas != null) {
            // Each selection map key becomes a parameter name carrying that selection's value, and
            // it overwrites any parameter set above with the same name.
            for (Map.Entry<String, RedEnvelopeSendSelectionData> entry : selectionDatas.entrySet()) {
                params.put(entry.getKey(), String.valueOf(entry.getValue().value));
            }
        }
        this.requestCashSending = true;
        this.callback.onRequestSendCash(this.toB ? "https://live-server.example/live/red_envelope/create" : "https://live-client.example/bdlive/red_envelope/create_order", params);
    }

    private void addCommonParams(Map<String, String> params) {
        params.put("_client_type", "2");
    }

    private boolean isRequestSuc(JSONObject json) {
        // optInt reads a missing errno as 0, so a non-null body without errno counts as success.
        return json != null && json.optInt("errno") == 0;
    }

    private void onRequestSendSuc() {
        // Shared by a successful value send and by a cash payment that returns code 0.
        dismissPanel(true);
        if (this.callback != null) {
            this.callback.onShowToast("红包发送成功");
        }
    }

    private boolean onRequestFail(JSONObject json) {
        if (this.callback == null) {
            return false;
        }
        String msg = null;
        // -1000 is shown only when there is no JSON at all; for example, errmsg "x" with errno 5
        // produces the toast "x（5）".
        int errno = -1000;
        if (json != null) {
            msg = json.optString("errmsg");
            errno = json.optInt("errno");
        }
        if (TextUtils.isEmpty(msg)) {
            msg = NET_ERROR_MSG_DEFAULT;
        }
        this.callback.onShowToast(msg + "（" + errno + "）");
        return true;
    }

    /**
     * Convenience overload that sends no extra JSON.
     */
    private void onStatistic(String id, String eventType, String eventCode) {
        onStatistic(id, eventType, eventCode, null);
    }

    private void onStatistic(String id, String eventType, String eventCode, JSONObject ext) {
        if (this.callback != null) {
            this.callback.onStatistic(id, eventType, eventCode, ext);
        }
    }
}
