/*
 * Places back or cancel controls on a prepare screen according to stored configuration.
 * setupBackButton reads the BACK_BOTTOM flag from ObjectStore and either adds a back view to the
 * top bar or inflates the bottom back stub. setupCancelButton picks a text cancel view or the back
 * icon view by app id.
 */
package com.baidu.live.master.prepare.helper;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.res.common.R;

public class NavBarHelper {
    public static void setupBackButton(NavigationBar bar, ViewStub viewStub,@NonNull View.OnClickListener listener){
        //底部返回
        Boolean isBackBottom = ObjectStore.getValue(LiveConfigKeys.BACK_BOTTOM);
        // The flag is unboxed, so BACK_BOTTOM must be set; when the chosen target is null, no back
        // control is added.
        if (!isBackBottom && bar != null) {
            bar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_b_header_iv_back, listener);
        } else if (isBackBottom && viewStub != null) {
            // A ViewStub can be inflated only once, so this branch can run only once per stub.
            View inflate = viewStub.inflate();
            View bottomBackView = inflate.findViewById(R.id.ala_live_include_id_iv_back);
            if (bottomBackView != null) {
                bottomBackView.setOnClickListener(listener);
            }
        }
    }
    
    public static View setupCancelButton(@NonNull NavigationBar bar, @NonNull View.OnClickListener listener){
        Object appId = ObjectStore.getValue(ConfigKeys.APP_ID);
        // Only the exact app id "mobilebaidu" gets the cancel text; any other value, including
        // null, gets the back icon layout.
        if ("mobilebaidu".equals(appId)) {
            return bar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_ala_live_header_tv_cancel, listener);
        } else {
            return bar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, R.layout.live_master_b_header_iv_back, listener);
        }

    }
}
