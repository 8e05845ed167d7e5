package com.baidu.live.master.bjh.fansgroup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.data.FansGroupInfo;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.utils.LiveSession;

/**
 * The anchor's fans group, opened from the host header's fans entry: the group's name, how many
 * fans the anchor has, and the group's rules (a tap opens them).
 */
public class FansGroupDialog extends Dialog {

    private final Activity activity;
    private final LiveRoomData roomData;

    public FansGroupDialog(Activity activity, LiveRoomData roomData) {
        super(activity);
        this.activity = activity;
        this.roomData = roomData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        FansGroupInfo info = LiveSession.getInstance().getLiveConfig() == null ? null
                : LiveSession.getInstance().getLiveConfig().getFansGroupInfo();
        TextView name = text(info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : "粉丝团", 18);
        root.addView(name);
        int fans = roomData != null && roomData.mUserInfo != null ? roomData.mUserInfo.fansCount : 0;
        root.addView(text("粉丝 " + fans, 14));
        if (info != null && !TextUtils.isEmpty(info.getRuleUrl())) {
            final String rule = info.getRuleUrl();
            TextView ruleView = text("粉丝团规则", 14);
            ruleView.setTextColor(0xFF2BB3FF);
            ruleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrowserLauncher.launch(activity, rule);
                }
            });
            root.addView(ruleView);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(String content, int sp) {
        TextView view = new TextView(activity);
        view.setText(content);
        view.setTextColor(0xFF222222);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setPadding(0, (int) (4 * activity.getResources().getDisplayMetrics().density), 0, 0);
        return view;
    }
}
