package com.baidu.live.master.ala.person;

import static com.baidu.rap.UserTaps.assertSeen;
import static com.baidu.rap.UserTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.imsdk.mcast.McastManager;
import com.baidu.live.master.AnchorRoomOnAir;
import com.baidu.live.master.ClickGuard;
import com.baidu.live.master.apis.ApiGetAuthorInfo;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.data.AlaUserCardInfoData;
import com.baidu.live.master.im.view.ALaImMsgView;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.data.AccountData;
import com.baidu.live.sdk.res.R;
import com.baidu.rap.ScreenPrinter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A viewer's card in the anchor's room: once the room is on air, tapping the name of a viewer who chats opens their
 * card (PersonCardActivity), which shows who they are and whether the anchor follows them; following them from the
 * card is kept by the server, so the card opened again shows them followed; a card the server cannot give is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.live.master.sdk.internal")
public class UserCardFollowTest {

    @Rule
    public final AnchorRoomOnAir onAir = new AnchorRoomOnAir();
    @Rule
    public final ClickGuard clickGuard = new ClickGuard();
    private ActivityController<PersonCardActivity> card;

    @After
    public void closeTheCard() {
        if (card != null) {
            card.pause().stop().destroy();
        }
        TbadkCoreApplication.setCurrentAccount(null, onAir.app);
    }

    /** The chat line in the room's list that holds the text, once it has come. */
    private TextView chatLine(String text) throws Exception {
        ALaImMsgView list = onAir.find(ALaImMsgView.class);
        TextView[] found = new TextView[1];
        AnchorRoomOnAir.settle(() -> (found[0] = lineWith(list, text)) != null);
        assertNotNull("no chat line " + text + " in " + ScreenPrinter.visibleTexts(list), found[0]);
        return found[0];
    }

    private static TextView lineWith(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = lineWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the line where its sender's name stands (its first letters) and opens the card it starts. */
    private PersonCardActivity tapNameOf(TextView line) throws Exception {
        // a moment after what the anchor did before (two taps in a row read as a double tap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // screens the app opened before (e.g. its privacy notice) are not the card
        while (shadowOf(onAir.app).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSeen(line);
        float x = line.getTotalPaddingLeft() + 4;
        float y = line.getTotalPaddingTop() + line.getLayout().getLineBottom(0) / 2f;
        long now = SystemClock.uptimeMillis();
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(onAir.app).getNextStartedActivity();
        assertNotNull("the name opened nothing", started);
        assertEquals(PersonCardActivity.class.getName(), started.getComponent().getClassName());
        card = Robolectric.buildActivity(PersonCardActivity.class, started).setup();
        return card.get();
    }

    /** The room on air, the anchor signed in, and a viewer's chat line in it. */
    private TextView onAirWithChatFrom(String uid, String name, String text) throws Exception {
        AccountData anchor = new AccountData();
        anchor.setID("100");
        anchor.setAccountNameShow("MC Anchor");
        TbadkCoreApplication.setCurrentAccount(anchor, onAir.app);
        onAir.open();
        onAir.goLive("card live");
        // the start's countdown over, the live view shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String group = String.valueOf(onAir.liveRoom().getLong("group_id"));
        assertNotNull(McastManager.getInstance().send(group, new JSONObject().put("type", "0")
                .put("user", new JSONObject().put("uid", uid).put("name", name).put("portrait", ""))
                .put("message_body", new JSONObject().put("txt", new JSONObject().put("text", text)))));
        return chatLine(text);
    }

    @Test
    public void theAnchorFollowsAViewerFromTheirCard() throws Exception {
        onAir.server.put("room_users", new JSONObject().put("501", new JSONObject().put("nickname", "Ann")
                .put("avatar", "").put("sign", "rhymes all day").put("fans_count", 12).put("follow_count", 3)));
        TextView line = onAirWithChatFrom("501", "Ann", "hi anchor");

        PersonCardActivity opened = tapNameOf(line);
        TextView name = opened.findViewById(R.id.user_name);
        AnchorRoomOnAir.settle(() -> name.getText().length() > 0);
        assertEquals("Ann", name.getText().toString());
        TextView follow = opened.findViewById(R.id.person_card_bottom_operate_tv_common_follow);
        assertFalse(follow.isSelected());
        tap(follow);
        AnchorRoomOnAir.settle(() -> onAir.server.apisCalled().contains("subscribe/v1/relation/receive"));
        assertEquals(new JSONArray().put("501").toString(), String.valueOf(onAir.server.get("following")));
        assertTrue(follow.isSelected());
        assertEquals("已关注", follow.getText().toString());
        card.pause().stop().destroy();
        card = null;

        // the card opened again asks the server, which keeps the follow
        PersonCardActivity again = tapNameOf(chatLine("hi anchor"));
        TextView followed = again.findViewById(R.id.person_card_bottom_operate_tv_common_follow);
        AnchorRoomOnAir.settle(followed::isSelected);
        assertTrue(followed.isSelected());
    }

    /** The card asks the server about the viewer in the room on air: the call names that room. */
    @Test
    public void theCardAsksAboutTheViewerInTheRoomOnAir() throws Exception {
        onAir.server.put("room_users", new JSONObject().put("503", new JSONObject().put("nickname", "Bea")));
        PersonCardActivity opened = tapNameOf(onAirWithChatFrom("503", "Bea", "yo anchor"));
        TextView name = opened.findViewById(R.id.user_name);
        AnchorRoomOnAir.settle(() -> name.getText().length() > 0);
        assertEquals("Bea", name.getText().toString());
        assertEquals(onAir.liveRoom().getString("room_id"),
                onAir.server.calls().get(onAir.server.apisCalled().lastIndexOf("get_user_info")).param("room_id", ""));
    }

    /** A viewer the server cannot give a card for: the card tells the server's answer and its follow sends nothing. */
    @Test
    public void aCardTheServerCannotGiveSaysSoAndFollowsNoOne() throws Exception {
        TextView line = onAirWithChatFrom("502", "Ghost", "anyone here");

        PersonCardActivity opened = tapNameOf(line);
        AnchorRoomOnAir.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no such user: 502", ShadowToast.getTextOfLatestToast());
        tap(opened.findViewById(R.id.person_card_bottom_operate_tv_common_follow));
        assertFalse(onAir.server.apisCalled().contains("subscribe/v1/relation/receive"));
        assertNull(onAir.server.get("following"));
    }

    /** Two cards asked at once (a viewer's, and the room's own loader's for the anchor): each call hears its own answer. */
    @Test
    public void twoCardsAskedAtOnceEachHearTheirOwnAnswer() throws Exception {
        onAir.server.put("room_users", new JSONObject().put("501", new JSONObject().put("nickname", "Ann")));
        onAir.open();
        String[] told = new String[2];
        for (int i = 0; i < told.length; i++) {
            int at = i;
            ApiGetAuthorInfo.fetchAuthorInfo("100", i == 0 ? "502" : "501", new ResultCallback<AlaUserCardInfoData>() {
                @Override
                public void onSuccess(AlaUserCardInfoData result) {
                    told[at] = result.displayname;
                }

                @Override
                public void onFailure(AlaUserCardInfoData errorResult, String errMsg) {
                    told[at] = errMsg;
                }
            });
        }
        AnchorRoomOnAir.settle(() -> told[0] != null && told[1] != null);
        assertEquals("no such user: 502", told[0]);
        assertEquals("Ann", told[1]);
    }
}
