/*
 * Routes a live-start request, given as a JSON parameter string, to one of three LiveSdk flows.
 * The first matching key wins: enter_live_appointment_list leads to onStart, else
 * enter_live_edit_page leads to onStop with room_id, else the params gain a live_rtc_connet_switch
 * value and go to setUser. Each flow is posted to the main looper and calls LiveMasterInit.init
 * with the current config before touching LiveSdk, so startLiveMasterActivity returns before any
 * of it runs. Params that fail to parse skip both shortcuts and reach setUser unchanged.
 */
package com.baidu.rap.live.impl.live.bjh;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.live.master.sdk.LiveSdk;
import com.baidu.live.utils.LiveConfigUtils;
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry;
import com.baidu.searchbox.live.master.LiveMasterInit;
import com.baidu.searchbox.live.master.utils.LiveBjhSdkAbUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BjhEntry implements ILiveBjhEntry {

    @Override
    public void startLiveMasterActivity(final Application application, final String params, Uri uri) {
        //判断进入页面是否开播预约页
        try {
            JSONObject object = new JSONObject(params);
            // optInt gives -1 for a missing or non-numeric value, so
            // {"enter_live_appointment_list":0} selects this flow but a stored value of -1 does
            // not.
            int enterAppointmentList = object.optInt("enter_live_appointment_list", -1);
            if (enterAppointmentList != -1) {
                openAppointmentList(application);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //判断进入页面是否开播编辑页
        try {
            JSONObject object = new JSONObject(params);
            int enterAppointmentList = object.optInt("enter_live_edit_page", -1);
            // optString gives an empty string when room_id is absent, so the edit flow can receive
            // "" as the room id.
            String roomId = object.optString("room_id");
            if (enterAppointmentList != -1) {
                openEditPage(application, roomId);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        JSONObject object;
        String paramsUpdate = params;
        try {
            object = new JSONObject(params);
            // put replaces any live_rtc_connet_switch value already present in params.
            object.put("live_rtc_connet_switch", LiveBjhSdkAbUtils.liveStartRtConnetSwitchEnable());
            paramsUpdate = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // paramsUpdate is reassigned above, so the Runnable needs this final copy.
        final String finalParamsUpdate = paramsUpdate;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only this path disables LiveConfigUtils, and it does so before the config is
                // read for init.
                LiveConfigUtils.setEnabled(false);
                LiveMasterInit.getInstance().init(LiveConfigUtils.getLiveConfig());
                LiveSdk.getInstance().setUser(finalParamsUpdate);
            }
        });
    }


    private void openAppointmentList(final Application application) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LiveMasterInit.getInstance().init(LiveConfigUtils.getLiveConfig());
                LiveSdk.getInstance().onStart(application);
            }
        });

    }

    private void openEditPage(final Application application, final String roomId) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LiveMasterInit.getInstance().init(LiveConfigUtils.getLiveConfig());
                LiveSdk.getInstance().onStop(application, roomId);
            }
        });

    }
}
