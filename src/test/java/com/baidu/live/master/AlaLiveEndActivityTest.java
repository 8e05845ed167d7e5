/*
 * Opens the live-end page with the extras it reads: the live's figures and the anchor as JSON
 * strings, plus an origin code and a reason. It then checks the texts the page shows. Origin 0
 * gives the normal over title. FROM_SERVER_CLOSE gives the closed title and shows the reason in
 * the warning view.
 */
package com.baidu.live.master;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.live.resources.ResourceIds;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The end page, opened with the extras the room operator puts in its intent when a live ends: the
 * anchor and the live's figures show; a live the server closed shows the closed title and the
 * server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class AlaLiveEndActivityTest {

    private AlaLiveEndActivity open(int fromType, String reason) throws Exception {
        // Defaults the anchor to a short name, so the first test sees it unchanged.
        return open(fromType, reason, "Mia");
    }

    private AlaLiveEndActivity open(int fromType, String reason, String anchor) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlaLiveEndActivity.class);
        // Figures go in as JSON numbers and the page shows them as plain text, e.g. total_users
        // 321 becomes "321"; duration is supplied but not checked.
        intent.putExtra("liveInfoData", new JSONObject().put("duration", 125).put("total_users", 321)
                .put("fans", 7).put("comment", 42).put("feedback", 900).toString());
        intent.putExtra("liveUserData", new JSONObject().put("nick_name", anchor).toString());
        intent.putExtra("fromType", fromType);
        intent.putExtra("authen_msg", reason);
        // setup() runs the page through create, start and resume, so its views are filled before
        // the test reads them.
        return Robolectric.buildActivity(AlaLiveEndActivity.class, intent).setup().get();
    }

    private static String text(AlaLiveEndActivity page, int id) {
        // Throws if the id is missing from the layout or does not name a text view.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theEndedLiveShowsItsAnchorAndFigures() throws Exception {
        AlaLiveEndActivity page = open(0, null);

        assertEquals("Mia", text(page, ResourceIds.Id.username_textView));
        assertEquals(page.getString(ResourceIds.StringIds.live_over_name), text(page, ResourceIds.Id.tvLiveEndTitle));
        assertEquals("321", text(page, ResourceIds.Id.tvLiveEndWatchNum));
        assertEquals("7", text(page, ResourceIds.Id.tvLiveEndNewFansNum));
        assertEquals("42", text(page, ResourceIds.Id.tvLiveEndcommentNum));
        assertEquals("900", text(page, ResourceIds.Id.tvLiveEndLikeNum));
    }

    @Test
    public void aLongAnchorNameIsShortened() throws Exception {
        AlaLiveEndActivity page = open(0, null, "MC Lyricsmith");

        // The 13-character name is cut to its first 8 characters plus "...", giving "MC Lyric...".
        assertEquals("MC Lyric...", text(page, ResourceIds.Id.username_textView));
    }

    @Test
    public void aLiveTheServerClosedShowsWhy() throws Exception {
        // With this origin the title switches to the closed string, and authen_msg appears
        // verbatim in the warning view.
        AlaLiveEndActivity page = open(AlaLiveEndActivity.FROM_SERVER_CLOSE, "against the rules");

        assertEquals(page.getString(ResourceIds.StringIds.live_closed), text(page, ResourceIds.Id.tvLiveEndTitle));
        assertEquals("against the rules", text(page, ResourceIds.Id.live_master_warning));
    }
}
