/*
 * Sends a report to the system/report API with three string parameters. On either outcome it logs
 * the server's errmsg or the exception message, then calls the optional callback. The request is
 * built separately, with its parameter values fixed when buildReportRequest is called.
 */
package com.baidu.rap.app.login;

import android.util.Pair;

import com.baidu.hao123.framework.handler.Logger2;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActionReporter {

    private static String logTag = "ActionReport";

    public interface ReportCallback {
        void onReported();
    }

    /**
     * callback may be null. It is called from both the response and the failure path, so it marks
     * that the call finished, not that it succeeded.
     */
    public static void sendReport(final String reportType, final String vid, final String action, final ReportCallback callback) {

        MVideoRequest request = buildReportRequest(reportType, vid, action);

        MVideoClient.getInstance().call(request, new MVideoCallback() {

            @Override
            public void onResponse(JSONObject data) {
                // optString gives an empty string when errmsg is missing, so a response without it
                // still logs and still reaches the callback.
                Logger2.log(logTag, data.optString("errmsg"));
                if (callback != null) {
                    callback.onReported();
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger2.log(logTag, e.getMessage());
                if (callback != null) {
                    callback.onReported();
                }
            }
        });
    }

    static MVideoRequest buildReportRequest(final String reportType, final String vid, final String action) {
        return new MVideoRequest() {

            @Override
            public List<Pair<String, String>> getParameters() {
                // A new list is built on each call, always in the order report_type, vid, action.
                // Null values are passed into the pairs as given.
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(Pair.create("report_type", reportType));
                params.add(Pair.create("vid", vid));
                params.add(Pair.create("action", action));
                return params;
            }

            @Override
            public String getApiName() {
                return "system/report";
            }
        };
    }
}
