/*
 * Turns IM live events into indicator reports. Each implemented method puts its fields into an
 * "im" JSON object; the error methods also put a "code" into an "error" object. emitLog then
 * passes the im object through the subclass's wrapPayload and sends one ReportData at once through
 * IndicatorManager. Subclasses supply only wrapPayload, and logLiveEvent sends nothing.
 */
package com.baidu.live.master.tbadk.imlog.impl;

import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.tbadk.imlog.ImLiveLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AbstractImLiveLogger - IM直播日志抽象实现类
 */
public abstract class AbstractImLiveLogger implements ImLiveLogger {
    
    @Override
    public void logLiveEvent(String param1, String param2, String param3, 
                            String param4, String param5, String param6, 
                            String param7, String param8, int param9, 
                            String param10, String param11, String param12) {
        // 空实现
    }
    
    @Override
    public void logSendError(String errorInfo, int errorCode, String param) {
        try {
            // Example with a wrapPayload that returns its input: logSendError("m1", 5, "x")
            // reports type "1537", action "send", extra "x" and ext
            // {"im":{"msg_id":"m1"},"error":{"code":5}}. emitLog sits inside the try, so a JSON
            // failure here means no report is sent.
            JSONObject errorObj = new JSONObject();
            JSONObject imObj = new JSONObject();
            imObj.put("msg_id", errorInfo);
            errorObj.put("code", errorCode);
            emitLog(imObj, errorObj, "1537", "send", param);
        } catch (JSONException e) {
        }
    }
    
    @Override
    public void logSendContent(String content, String param) {
        JSONObject imObj = new JSONObject();
        try {
            imObj.put("im_send_content", content);
            emitLog(imObj, null, "1529", "send", param);
        } catch (JSONException e) {
        }
    }
    
    @Override
    public void logJoinError(String errorInfo, int errorCode) {
        JSONObject errorObj = new JSONObject();
        try {
            errorObj.put("code", errorCode);
        } catch (JSONException e) {
        }
        // Unlike logSendError, emitLog runs after the try, so a report goes out even if putting
        // the code failed. errorInfo becomes the report's extra, and the im object is empty.
        emitLog(null, errorObj, "1537", "join", errorInfo);
    }
    
    @Override
    public void logMcastStats(String eventType, String duration, int count, int lastUpdated) {
        JSONObject imObj = new JSONObject();
        try {
            // The two strings go under the chat and ensure mcast id keys and the two ints under
            // the count keys. The report uses action "leave" and a null extra.
            imObj.put("im_chat_mcast_id", eventType);
            imObj.put("im_ensure_mcast_id", duration);
            imObj.put("im_chat_mcast_count", count);
            imObj.put("im_ensure_mcast_count", lastUpdated);
            emitLog(imObj, null, "1529", "leave", null);
        } catch (JSONException e) {
        }
    }
    
    @Override
    public void logJoinRecover(String param, boolean isRecovered) {
        JSONObject imObj = new JSONObject();
        try {
            imObj.put("is_recover", isRecovered);
        } catch (JSONException e) {
        }
        // As in logJoinError, the report is sent even if putting is_recover failed.
        emitLog(imObj, null, "1529", "join", param);
    }
    
    /**
     * 包装JSON数据
     */
    public abstract JSONObject wrapPayload(JSONObject payload);
    
    /**
     * 发出日志
     */
    private void emitLog(JSONObject imPayload, JSONObject errorPayload, 
                        String logType, String action, String extra) {
        // A null im payload is replaced with an empty object, so wrapPayload is never handed null.
        if (imPayload == null) {
            imPayload = new JSONObject();
        }
        
        JSONObject logObj = new JSONObject();
        JSONObject wrappedPayload = wrapPayload(imPayload);
        
        try {
            logObj.put("im", wrappedPayload);
            // The "error" key is added only when an error object is passed, which the send-error
            // and join-error methods do.
            if (errorPayload != null) {
                logObj.put("error", errorPayload);
            }
        } catch (JSONException e) {
        }
        
        // Every report from this class uses the fixed value "author_liveroom". The extra may be
        // null, as it is from logMcastStats.
        ReportData reportData = new ReportData(logType, action, "author_liveroom", extra);
        reportData.setExt(logObj);
        IndicatorManager.getInstance().reportNow(reportData, true, false);
    }
}
