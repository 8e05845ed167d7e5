package com.baidu.live.master;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.live.master.data.LiveEndData;
import com.baidu.live.master.liveroom.middleware.view.BaseLiveView;
import com.baidu.live.master.liveroom.middleware.view.LiveEndListener;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.LiveEndView2;
import com.baidu.live.master.views.LiveEndView3;

import org.json.JSONObject;

/**
 * The page after a live ends (the room operator opens it as it closes the room): the anchor, how
 * long the live ran, its viewers, new fans, comments, likes and points, and why it was closed when
 * the server closed it. A date live gets LiveEndView3, every other live LiveEndView2. The anchor
 * center button opens the anchor's center.
 */
public class AlaLiveEndActivity extends BaseActivity<AlaLiveEndActivity> implements LiveEndListener {

    /** How the live ended (fromType): 1 the server ended it, else the anchor closed it. */
    public static final int FROM_SERVER_CLOSE = 1;

    private LiveEndData endData;
    private BaseLiveView endView;
    private int fromType;
    private String perfData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        endData = buildEndData(intent);
        fromType = intent.getIntExtra("fromType", 0);
        perfData = intent.getStringExtra("live_perf_data");
        String authenMsg = intent.getStringExtra("authen_msg");
        // A live the server ended shows its reason as the close message; otherwise the text is the
        // end page's subtitle.
        String subtitle = null;
        if (fromType == FROM_SERVER_CLOSE) {
            if (!TextUtils.isEmpty(authenMsg)) {
                endData.close_msg = authenMsg;
            }
        } else {
            subtitle = authenMsg;
        }

        endView = LiveSession.getInstance().isDateLive()
                ? new LiveEndView3(getPageContext()) : new LiveEndView2(getPageContext());
        endView.setActivity(this);
        View view = endView.createView(endData, this, fromType, subtitle, endData.avatar, endData.nickname,
                !TextUtils.isEmpty(endData.close_msg));
        FrameLayout root = new FrameLayout(this);
        if (view != null) {
            root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setContentView(root);
    }

    /**
     * The figures the room passed: the ended live's info and anchor (JSON), the anchor's name and
     * portrait, and the live's summary.
     */
    static LiveEndData buildEndData(Intent intent) {
        LiveEndData data = new LiveEndData();
        JSONObject liveInfo = parse(intent.getStringExtra("liveInfoData"));
        JSONObject userInfo = parse(intent.getStringExtra("liveUserData"));
        if (liveInfo != null) {
            data.parserJson(liveInfo);
            String closeReason = liveInfo.optString("close_reason");
            if (!TextUtils.isEmpty(closeReason) && !"0".equals(closeReason)) {
                data.close_msg = closeReason;
            }
        }
        String portrait = intent.getStringExtra("host_portrait");
        if (!TextUtils.isEmpty(portrait)) {
            data.avatar = portrait;
        } else if (userInfo != null) {
            data.avatar = userInfo.optString("portrait");
        }
        String nickname = intent.getStringExtra("user_nickname");
        if (!TextUtils.isEmpty(nickname)) {
            data.nickname = nickname;
        } else if (userInfo != null) {
            data.nickname = userInfo.optString("nick_name", userInfo.optString("user_name"));
        }
        if (intent.hasExtra("duration_format")) {
            data.duartion = intent.getLongExtra("duration_format", 0L);
        }
        if (intent.hasExtra("total_users_format")) {
            data.total_users = intent.getLongExtra("total_users_format", 0L);
        }
        if (intent.hasExtra("new_fans")) {
            data.fans = intent.getLongExtra("new_fans", 0L);
        }
        if (intent.hasExtra("msg_num_format")) {
            data.comment = intent.getLongExtra("msg_num_format", 0L);
        }
        if (intent.hasExtra("feedbacks_format")) {
            data.feedback = intent.getLongExtra("feedbacks_format", 0L);
        }
        if (intent.hasExtra("du_value_format")) {
            data.du_value = intent.getLongExtra("du_value_format", 0L);
        }
        return data;
    }

    private static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public LiveEndData getEndData() {
        return endData;
    }

    public int getFromType() {
        return fromType;
    }

    /** The room's performance figures of the ended live (JSON text), as the room passed them. */
    public String getPerfData() {
        return perfData;
    }

    /**
     * Opens the anchor center (the end data's anchor_center_cmd, a link or scheme) and leaves the
     * end page.
     */
    public void startMasterCenter(LiveEndData data) {
        if (data == null || TextUtils.isEmpty(data.anchor_center_cmd)) {
            return;
        }
        BrowserLauncher.open(this, data.anchor_center_cmd);
        finish();
    }

    @Override
    public void onClose() {
        finish();
    }
}
