/*
 * Turns speech events into analysis records and hands them to AnalysisTools, which saves and
 * flushes them. For recognition, send on asr.start builds the record field, and trackEvent then
 * fills it in: the process id and decoder on asr.ready, the error code on asr.finish, and on
 * asr.exit it saves the record. So trackEvent relies on an earlier asr.start for the same session.
 * A wakeup start is different: it builds, saves and flushes its own record inside one send call.
 */
package com.baidu.speech.asr;

import android.content.Context;
import android.util.Log;

import com.baidu.speech.EventListener2;
import com.baidu.speech.SpeechCallback;
import com.baidu.speech.device.analysis.AnalysisTools;
import com.baidu.speech.device.analysis.AnalysisTools.AnalysisRecord;

import org.json.JSONObject;

public class AnalysisInterceptor implements EventCallback, SpeechCallback {

    private final Context context;
    private static AnalysisInterceptor instance;
    private AnalysisRecord record;

    public AnalysisInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so only one instance is ever built. It keeps the application context, so the
     * context passed on any later call is ignored.
     */
    public static synchronized AnalysisInterceptor getInstance(final Context context) {
        if (instance == null) {
            instance = new AnalysisInterceptor(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void registerListener(EventListener2 listener) {
        // do nothing
    }

    @Override
    public void send(String event, String params, byte[] data, int offset, int length) {

        try {
            if ("asr.start".equals(event)) {
                JSONObject jsonObject = new JSONObject(params);
                int appId = jsonObject.optInt("appid", 0);
                record = new AnalysisRecord();
                record.appId = appId;
                record.pkg = context.getPackageName();

                record.time = System.currentTimeMillis();
                int timeout = jsonObject.optInt("vad.endpoint-timeout", -1);
                // A timeout of exactly 0 marks long speech. A missing key yields -1, so it counts
                // as normal recognition, the same as any non-zero value.
                record.type = (timeout == 0) ? "asr_longspeech" : "asr_normal";

            }

            if ("wp.start".equals(event)) {
                JSONObject jsonObject = new JSONObject(params);
                // This local record shadows the field, so a wakeup start leaves any pending
                // recognition record untouched.
                AnalysisRecord record = new AnalysisRecord();
                record.pid = 0;
                record.error_code = 0;
                // getInt throws if appid is absent, and the catch below then skips saving.
                // asr.start instead falls back to 0 with optInt.
                record.appId = jsonObject.getInt("appid");
                record.time = System.currentTimeMillis();
                record.pkg = context.getPackageName();
                record.type = "wakeup";
                AnalysisTools.saveRecord(context, record);
                AnalysisTools.flush(context);
            }

        } catch (Exception e) {
            // The stack trace is sent to the log only when debug logging is enabled for the tag,
            // but printStackTrace below runs on every failure.
            if (Log.isLoggable("Analysis", Log.DEBUG)) {
                Log.w("Analysis", "", e);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void unregisterListener(EventListener2 listener) {
        // do nothing
    }

    @Override
    public void onEvent(String name, String s, byte[] data, int i1, int i2) {
        // do nothing
    }

    public void trackEvent(String name, String s, byte[] data, int offset, int length, boolean last) {
        try {
            if ("asr.ready".equals(name)) {
                JSONObject jsonObject = new JSONObject(s);
                int pid = jsonObject.getInt("pid");
                record.pid = pid;

                // Prefers "decoder-server.decoder", then falls back to "decoder", then to 0. For
                // example, {"decoder":2} gives 2.
                int decoder = jsonObject.optInt("decoder-server.decoder", jsonObject.optInt("decoder", 0));
                record.decoder = decoder;

            }

            if ("asr.finish".equals(name)) {
                JSONObject jsonObject = new JSONObject(s);
                // If sub_error is absent, the session is recorded with error code 0.
                record.error_code = jsonObject.optInt("sub_error", 0);
            }

            if ("asr.exit".equals(name)) {
                // Saves the record as it stands, with whichever fields the earlier ready and
                // finish events managed to set.
                AnalysisTools.saveRecord(context, record);
                AnalysisTools.flush(context);
            }

        } catch (Exception e) {
            if (Log.isLoggable("Analysis", Log.DEBUG)) {
                Log.d("Analysis", "", e);
            }
            e.printStackTrace();
        }
    }
}
