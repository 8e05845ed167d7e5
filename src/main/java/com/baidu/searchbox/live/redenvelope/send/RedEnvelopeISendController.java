/*
 * Declares what a red-envelope send controller offers its host: a callback and room ids, a panel
 * to show and dismiss, and entry points through which the host passes back the config, send and
 * cash-send JSON responses and the cash-pay result, ending with release.
 */
package com.baidu.searchbox.live.redenvelope.send;

import com.baidu.searchbox.live.redenvelope.callback.RedEnvelopeSendCallback;

import org.json.JSONObject;

public interface RedEnvelopeISendController {
    void setCallback(RedEnvelopeSendCallback callback);

    void setParams(boolean toB, String subappType, String cuid, String templateId, String roomId, String anchorId);

    void setTypeValueSupported(boolean supported);

    void showPanel();

    void dismissPanel(boolean animate);

    void updateBalance(long balance);

    void onScreenOrientationChanged(int orientation);

    void setConfResponse(JSONObject result);

    void setSendResponse(JSONObject result);

    void setSendCashResponse(JSONObject result);

    void setCashPayResult(int resultCode, String message);

    void release();
}
