/*
 * Renders the room-entry notice for the IM list. It reads the latest-user names from the room
 * statistics and builds a line of names followed by an entry phrase. It picks the normal or detail
 * style from the shared display mode.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.view.SpanTextBuilder;

public class EnterMessageAdapter extends ImMessageAdapter {
    protected EnterMessageAdapter(Context context) {
        super(context, ChatMessage2.TYPE_ENTER);
    }

    @Override
    protected void applyStyle() {
        if (isNormalMode()) {
            applyNormalStyle();
        } else {
            applyDetailStyle();
        }
    }

    @Override
    protected SpannableStringBuilder buildContent(ImRoomData data,
        ImMessageViewHolder viewHolder) {
        // With several latest users only the first is named, followed by the count: ["a","b","c"]
        // gives "a等3人" then "进入了直播间". A null room, null stats, or a null or empty user list yields
        // an empty builder.
        if (data != null
                && data.getRoomStats() != null
                && data.getRoomStats().lastestuser != null
                && !data.getRoomStats().lastestuser.isEmpty()) {
            SpannableStringBuilder enterBuilder;
            if (data.getRoomStats().lastestuser.size() > 1) {
                enterBuilder = buildEnterText(
                        data.getRoomStats().lastestuser.get(0) + "等" + data.getRoomStats().lastestuser.size() + "人",
                        "进入了直播间");
            } else {
                enterBuilder = buildEnterText(data.getRoomStats().lastestuser.get(0), "进入了直播间");
            }
            return enterBuilder;
        } else {
            return new SpannableStringBuilder();
        }

    }

    private SpannableStringBuilder buildEnterText(String name, String action) {
        // Name and action each get their own color span, separated by a single uncolored space.
        return new SpanTextBuilder().appendColored(name, -5462).append(" ").appendColored(action, -1711276033).build();
    }

    @Override
    protected int getBackgroundColor() {
        return -6710887;
    }
}
