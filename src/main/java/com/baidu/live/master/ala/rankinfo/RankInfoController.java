/*
 * Writes the room's rank text into the live view's rank TextView. The view is shown only while it
 * has text and the owner has not hidden it; without such a view, every call does nothing.
 */
package com.baidu.live.master.ala.rankinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.sdk.res.R;

/**
 * The room's rank line on the live view (e.g. "小时榜 第3名"), as the room's IM figures report it;
 * hidden while the room has no rank.
 */
public class RankInfoController {

    private final TextView rankView;
    /**
     * Set by setVisibility and remembered, so a later rank update does not show a view the owner
     * hid.
     */
    private boolean hidden;

    public RankInfoController(View liveView) {
        View view = liveView == null ? null : liveView.findViewById(R.id.live_master_rank_info_tv);
        rankView = view instanceof TextView ? (TextView) view : null;
    }

    public void setRankText(ImRoomData.RankInfo rankInfo, LiveRoomData roomData) {
        if (rankView == null) {
            return;
        }
        String text = null;
        if (rankInfo != null) {
            if (!TextUtils.isEmpty(rankInfo.rank_text)) {
                text = rankInfo.rank_text;
            } else if (!TextUtils.isEmpty(rankInfo.rank_name) && rankInfo.rank_index > 0) {
                text = rankInfo.rank_name + " 第" + rankInfo.rank_index + "名";
            }
        }
        rankView.setText(text == null ? "" : text);
        rankView.setVisibility(!hidden && text != null ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int visibility) {
        hidden = visibility != View.VISIBLE;
        if (rankView != null) {
            rankView.setVisibility(!hidden && rankView.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
