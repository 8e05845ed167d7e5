/*
 * Callback through which red envelope sending logic hands work to its implementer: showing alerts,
 * toasts and top-up prompts, reporting statistics, issuing the send, configuration and cash send
 * requests, and invoking cash payment.
 */
package com.baidu.searchbox.live.redenvelope.callback;

import java.util.Map;

import org.json.JSONObject;

public interface RedEnvelopeSendCallback {

    boolean onBroadcastAlertShowedStatus();

    void onShowAlert(String topText, String tipText, String buttonText, int type);

    void onBroadcastAlertShowed();

    void onTopup(String buttonText, boolean isEnoughMoney, long needMoney);

    void onShowToast(String message);

    void onStatistic(String event, String type, String eventCategory, JSONObject ext);

    void onRequestSend(String url, Map<String, String> postBody);

    void onRequestSendConf(String url, Map<String, String> params);

    void onRequestSendCash(String url, Map<String, String> formData);

    void onInvokeCashPay(JSONObject data);
}
