/*
 * Registers two web-bridge routes that share the assess data held in the live session's config.
 * The getAssessData route reads the data from the session and returns it to the JavaScript caller
 * under "assess_data". The notifyAssessData route takes assess data sent by the page and
 * broadcasts it as a config message through the message manager. It also reports an indicator
 * event when that data is non-empty and the config's assess flag is positive. Pages can only reach
 * these routes after registerConsultActions has run.
 */
package com.baidu.live.master.scheme.action;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback;
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback;
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager;
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultSchemeActions {
    public static void registerConsultActions() {
        SchemeActionMannager.INSTANCE.register("/consult/getAssessData", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                JSONObject object = new JSONObject();
                try {
                    String assessData = LiveSession.getInstance().getLiveConfig().getAssessData();
                    // A null value becomes "" so the reply always carries the assess_data key.
                    object.put("assess_data", assessData == null ? "" : assessData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Replies with code 0 and an empty message whether or not the put succeeded.
                jsCallback.call(0, "", object);
            }
        });
        SchemeActionMannager.INSTANCE.register("/consult/notifyAssessData", new BaseAbstractCallback() {
            @Override
            public void action(HashMap<String, String> paramsMap, CallJsFunctionCallback jsCallback) {
                // optString yields "" for a missing key, so an absent field still dispatches a
                // config message with empty data; this route never calls jsCallback.
                String assessData = SchemeUtils.parseJsonMap(paramsMap).optString("assess_data");
                AlaLiveFuncConfigMsg configMsg = new AlaLiveFuncConfigMsg();
                configMsg.setAssessData(assessData);
                MessageManager.getInstance().dispatchResponsedMessage(configMsg);
                // The config message above is dispatched for any input, but the indicator report
                // fires only for non-empty data while the assess flag is above 0.
                if (!TextUtils.isEmpty(assessData) && LiveSession.getInstance().getLiveConfig().getAssessFlag() > 0) {
                    IndicatorManager.getInstance().report(new ReportData("3764", "display", "open_live", "test_add_show"));
                }
            }
        });
    }
}
