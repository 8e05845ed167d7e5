/*
 * Builds the intent that opens an author's guard club page. The constructor stores the author,
 * live, self flag, source, translucency and animation type as extras. The setters add room, feed
 * and member extras, which stay absent unless called.
 */
package com.baidu.live.master.tbadk.core.atomdata;

import android.content.Context;

import com.baidu.live.master.tbadk.core.frameworkdata.IntentConfig;

/**
 * Opens the guard club page of an author.
 */
public class GuardClubInfoActivityConfig extends IntentConfig {

    public GuardClubInfoActivityConfig(Context context, long authorId, long liveId, boolean isSelf, String fromSource,
                                       boolean isTranslucent, String animationType) {
        super(context);
        // The ids are put as long extras, so the page must read them as longs; reading "author_id"
        // as a string gives null.
        getIntent().putExtra("author_id", authorId);
        getIntent().putExtra("live_id", liveId);
        getIntent().putExtra("is_self", isSelf);
        getIntent().putExtra("from_source", fromSource);
        getIntent().putExtra("is_translucent", isTranslucent);
        getIntent().putExtra("animation_type", animationType);
    }


    public void setRoomId(long roomId) {
        getIntent().putExtra("room_id", roomId);
    }

    public void setFeedId(String feedId) {
        getIntent().putExtra("feed_id", feedId);
    }

    public void setClubMember(boolean clubMember) {
        getIntent().putExtra("is_club_member", clubMember);
    }
}
