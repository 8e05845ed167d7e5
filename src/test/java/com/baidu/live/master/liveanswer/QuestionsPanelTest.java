/*
 * Tests the anchor's questions panel end to end through the AnchorRoomOnAir rule and its server.
 * The anchor rights are put on the server before the room opens, and the live starts with the
 * ask_answer parameter on. The questions can only be seeded after goLive, because their key uses
 * the room id the live produced. After the start countdown, tapping bar item 103 must open a
 * LiveAnswerDialog. The dialog requests question/list for that room, and tapping a row's container
 * requests question/info for that question and shows its askers.
 */
package com.baidu.live.master.liveanswer;

import static com.baidu.rap.UserTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.master.AnchorRoomOnAir;
import com.baidu.live.master.ClickGuard;
import com.baidu.live.master.core.shop.widget.LiveBShopBottomBarLayout;
import com.baidu.live.master.data.RoomParams;
import com.baidu.live.master.liveanswer.template.LiveEcQuestionItemView;
import com.baidu.live.resources.ResourceIds;
import com.baidu.rap.ScreenPrinter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The anchor's questions panel in a shop live that takes questions: once on air, the bar's Q&A item opens the panel
 * (LiveAnswerDialog), which lists the room's questions from the server with how many ask each; opening one lists who
 * asks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class QuestionsPanelTest {

    /**
     * Supplies the server, open, goLive, find and liveRoom used by the test.
     */
    @Rule
    public final AnchorRoomOnAir onAir = new AnchorRoomOnAir();
    @Rule
    public final ClickGuard clickGuard = new ClickGuard();

    private static JSONObject asker(String uid, String nickname) throws Exception {
        return new JSONObject().put("uid", uid).put("nickname", nickname).put("avatar", "");
    }

    /**
     * Checks the view itself before its children, so it returns the whole LiveEcQuestionItemView
     * row rather than the text inside it. The search is depth first and returns the first match.
     */
    private static LiveEcQuestionItemView rowOf(View view, String content) {
        if (view instanceof LiveEcQuestionItemView && ScreenPrinter.visibleTexts(view).contains(content)) {
            return (LiveEcQuestionItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LiveEcQuestionItemView found = rowOf(((ViewGroup) view).getChildAt(i), content);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void thePanelListsTheRoomsQuestionsAndOpensOne() throws Exception {
        // Put on the server before open(), so the rights are in place when the room opens.
        onAir.server.put("anchor_rights", new JSONObject().put("live_type", 2).put("is_anchor", 1));
        onAir.open();
        RoomParams live = new RoomParams();
        live.title = "shop live";
        // the prepare form's Q&A switch on
        live.mCommonParamsMap.put("ask_answer", "1");
        onAir.goLive(live);
        // The room id exists only once the live is on air, so the questions are stored under
        // "questions:" plus that id.
        String roomId = onAir.liveRoom().getString("room_id");
        // The first question waits with 3 askers in total: userinfo plus the two in askers. The
        // second is answered (status 2) with 1 asker.
        onAir.server.put("questions:" + roomId, new JSONArray()
                .put(new JSONObject().put("ask_id", "101").put("content", "这首beat哪里能下载").put("status", 0)
                        .put("total_members", 3).put("userinfo", asker("601", "小红"))
                        .put("askers", new JSONArray().put(asker("602", "阿杰")).put(asker("603", "小米"))))
                .put(new JSONObject().put("ask_id", "102").put("content", "双押怎么押").put("status", 2)
                        .put("total_members", 1).put("userinfo", asker("602", "阿杰"))));

        LiveBShopBottomBarLayout bar = onAir.find(LiveBShopBottomBarLayout.class);
        // the start's countdown over, the live view shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // 103 is the bar's Q&A item. The tap goes through the UserTaps helper.
        tap(bar.getItemView(103));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof LiveAnswerDialog);
        View window = panel.getWindow().getDecorView();
        // The list loads asynchronously, so settle waits for the title showing the count of 2.
        AnchorRoomOnAir.settle(() -> ScreenPrinter.visibleTexts(window).contains("直播答疑（2）"));
        List<String> texts = ScreenPrinter.visibleTexts(window);
        // "3人提问" and "1人提问" come from each question's total_members, 3 and 1.
        assertTrue(texts.toString(), texts.containsAll(List.of("直播答疑（2）", "这首beat哪里能下载", "3人提问", "双押怎么押", "1人提问")));
        // Takes the last question/list call and checks that its room_id parameter is the live
        // room's id, with "" as the default when the parameter is absent.
        assertEquals(roomId, onAir.server.calls().get(onAir.server.apisCalled().lastIndexOf("question/list")).param("room_id", ""));

        LiveEcQuestionItemView row = rowOf(window, "这首beat哪里能下载");
        assertNotNull(row);
        // Tapping the row's polymerization_container expands it to load the askers.
        tap(row.findViewById(ResourceIds.Id.polymerization_container));
        AnchorRoomOnAir.settle(() -> ScreenPrinter.visibleTexts(row).contains("小米"));
        List<String> askers = ScreenPrinter.visibleTexts(row);
        // The expanded row lists the userinfo asker (小红) together with the two from askers (阿杰,
        // 小米).
        assertTrue(askers.toString(), askers.containsAll(List.of("小红", "阿杰", "小米")));
        // The info request's aggr_id is the question's ask_id, "101".
        assertEquals("101", onAir.server.calls().get(onAir.server.apisCalled().lastIndexOf("question/info")).param("aggr_id", ""));
    }
}
