/*
 * Builds an intent config from a page context, handing its activity to the parent, and stores the
 * live id and room id under "live_id" and "room_id".
 */
package com.baidu.live.master.atomdata;

import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

public class LiveRoomConfig extends IntentConfig {
    public static final String SEND_RED_EXTRA_LIVE_ID = "live_id";
    public static final String SEND_RED_EXTRA_ROOM_ID = "room_id";

    public LiveRoomConfig(TbPageContext context, String liveId, String roomId) {
        // context must be non-null, since getPageActivity is called on it before the parent
        // constructor runs.
        super(context.getPageActivity());
        getIntent().putExtra(SEND_RED_EXTRA_LIVE_ID, liveId);
        getIntent().putExtra(SEND_RED_EXTRA_ROOM_ID, roomId);
    }
}
