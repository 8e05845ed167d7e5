/*
 * Sends a single link-mic media report (room, order, action and stream error rate) over HTTP and
 * reports the outcome through MediaReportCallback. request runs requestInner directly on the main
 * thread and otherwise posts it to SafeHandler. requestInner builds an anonymous HttpApiHelper,
 * registers it, sends a MediaReportRequest and unregisters the helper in onFinish, so each call
 * has its own short-lived registration. The order id and action travel on the request object and
 * are read back from it in the success and failure callbacks.
 */
package com.baidu.live.master.rtc.mediareport;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.chat.mediareport.bean.MediaReportSource;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.utils.HttpApiHelper;

import org.json.JSONObject;

public class ApiMediaReport {
    /**
     * Every argument is final so the posted Runnable can capture it and pass the same values to
     * requestInner.
     */
    public static void request(final long roomId, final String orderId, final int action, final float streamErrorRate, final MediaReportCallback callback) {
        if (!BdUtilHelper.isMainThread()) {
            SafeHandler.getInst().post(new Runnable() {
                public void run() {
                    ApiMediaReport.requestInner(roomId, orderId, action, streamErrorRate, callback);
                }
            });
        } else {
            requestInner(roomId, orderId, action, streamErrorRate, callback);
        }
    }

    private static void requestInner(long roomId, String orderId, int action, float streamErrorRate, final MediaReportCallback callback) {
        new HttpApiHelper<MediaReportRequest, MediaReportResponse>(LiveCommands.CDM_LINK_MIC_MEDIA_REPORT, "https://live-api.example/liveconnect/receive/mediaReport", MediaReportRequest.class, MediaReportResponse.class) {
            protected void onSuccess(MediaReportRequest mediaReportRequest, MediaReportResponse mediaReportResponse) {
                // The callback echoes the order id and action stored on the request, so callers
                // can match the result to the report they sent; a null request produces no
                // callback.
                if (mediaReportRequest != null) {
                    callback.onSuccess(mediaReportRequest.mOrderId, mediaReportRequest.mAction);
                }
            }

            protected void onFailure(MediaReportRequest mediaReportRequest, int errorCode, String errorMsg) {
                if (mediaReportRequest != null) {
                    callback.onFail(mediaReportRequest.mOrderId, mediaReportRequest.mAction);
                }
            }

            // Unregistering in onFinish releases this one-shot helper once its request is done.
            protected void onFinish(MediaReportRequest request) {
                unregister();
            }
        }.register().request(new MediaReportRequest(roomId, orderId, action, streamErrorRate));
    }

    public interface MediaReportCallback {
        void onFail(String orderId, int action);

        void onSuccess(String orderId, int action);
    }

    public static class MediaReportResponse extends JsonHttpResponsedMessage {
        public void decodeLogicInBackGround(int statusCode, JSONObject jSONObject) {
            // Decoding is skipped when the body is null or the response reports an error.
            if (jSONObject != null && !hasError()) {
                jSONObject.optJSONObject("data");
            }
        }

        public MediaReportResponse() {
            super(LiveCommands.CDM_LINK_MIC_MEDIA_REPORT);
        }
    }

    /**
     * Keeps the order id and action as fields so the helper callbacks can read them back from the
     * request.
     */
    public static class MediaReportRequest extends HttpMessage {
        int mAction;
        String mOrderId;

        public MediaReportRequest(long roomId, String orderId, int action, float streamErrorRate) {
            super(LiveCommands.CDM_LINK_MIC_MEDIA_REPORT);
            this.mOrderId = orderId;
            this.mAction = action;
            addParam("room_id", roomId);
            addParam("order_id", orderId);
            addParam("action", action);
            addParam("stream_error_rate", streamErrorRate);
            // The source is always the anchor value, marking these reports as sent from the anchor
            // side.
            addParam("source", MediaReportSource.Anchor.getSource());
        }
    }
}
