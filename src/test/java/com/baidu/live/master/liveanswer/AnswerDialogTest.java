/*
 * Tests AnswerDialog against the PrepareServer rule's server. The server keeps the room's
 * questions under "questions:8042", and the tests read them back to check the status the server
 * recorded: 0 waiting, 1 being answered, 2 answered. Each test seeds that array, then calls
 * openList, which shows the dialog and waits for the asynchronous list. It then clicks a row's
 * answer button found by answerButtonOf, idles so the confirm opens, and taps its OK through
 * confirm. Finally it waits for, or counts, the server's API calls. tearDown dismisses the dialog,
 * which releases it, and only then destroys the activity.
 */
package com.baidu.live.master.liveanswer;

import static com.baidu.live.master.prepare.PrepareServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.liveanswer.data.QuestionDetail;
import com.baidu.live.master.prepare.PrepareServer;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.sdk.res.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.api.ApiStandInServer;

/**
 * The room's question list as the room opens it (LivePendantController.showAnswerDialog: an
 * AnswerDialog of the room, released when dismissed): the audience's questions come from the server
 * in their groups; the anchor starts answering one after a confirm, which the server records and
 * which closes the list; finishing the one being answered reloads the list with it answered; while
 * one is being answered, starting another is only told, and nothing is sent; a question the room
 * takes away leaves the list after its countdown, and the waiting count with it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerDialogTest {

    /**
     * Passed to TbadkCoreApplication.init before any activity is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final PrepareServer api = new PrepareServer();
    /**
     * Field initializers run in order of declaration, so api must be declared above this line or
     * reading api.server would fail.
     */
    private final ApiStandInServer server = api.server;
    /**
     * The controller is kept, not just the activity, so tearDown can drive pause, stop and
     * destroy.
     */
    private ActivityController<BaseActivity> room;
    /**
     * Null until openList runs; tearDown checks this before dismissing.
     */
    private AnswerDialog dialog;

    @Before
    public void setUp() throws Exception {
        TbadkCoreApplication.init(app);
        room = Robolectric.buildActivity(BaseActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        // Dismissing triggers the release listener set in openList. The idle then runs any posted
        // work before the activity is destroyed.
        if (dialog != null) {
            dialog.dismiss();
        }
        shadowOf(Looper.getMainLooper()).idle();
        room.pause().stop().destroy();
    }

    /**
     * total_members is fixed at 2, and each asker's uid is derived from the ask id ("a1" gives
     * "u-a1").
     */
    private static JSONObject question(String askId, String content, String asker, int status) throws Exception {
        return new JSONObject().put("ask_id", askId).put("content", content).put("status", status)
                .put("total_members", 2).put("userinfo", new JSONObject().put("uid", "u-" + askId).put("nickname", asker));
    }

    /** As the room opens it: the room's id, no question picked. */
    private void openList() throws InterruptedException {
        // "8042" is the room id, and it must match the server key "questions:8042". The null means
        // no question is picked.
        dialog = new AnswerDialog(room.get().getPageContext(), "8042", null);
        dialog.setOnDismissListener(d -> dialog.release());
        dialog.show();
        // The list loads asynchronously. It counts as loaded once a visible row shows either label
        // of the answer button, "开始解答" (start) or "结束解答" (finish).
        waitFor(() -> rowWith(dialog.getWindow().getDecorView(), "开始解答") != null
                || rowWith(dialog.getWindow().getDecorView(), "结束解答") != null);
    }

    /** The answer button of the row whose question reads {@code content}. */
    private View answerButtonOf(String content) {
        // This finds the visible TextView showing the question. The loop then climbs its parents
        // until one of them holds the row's answer button.
        View row = rowWith(dialog.getWindow().getDecorView(), content);
        assertNotNull("no row for " + content, row);
        while (row.findViewById(com.baidu.live.resources.ResourceIds.Id.q_answer_btn) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(com.baidu.live.resources.ResourceIds.Id.q_answer_btn);
    }

    /**
     * Searches depth first and returns the first shown TextView whose text equals the given text.
     * contentEquals compares any CharSequence, including spanned text.
     */
    private static View rowWith(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * TextViews are taken as leaves, so only ViewGroups are descended. Hidden views are skipped.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the confirm's OK. */
    private void confirm(String message) {
        // The latest dialog is the confirm opened by the click. Checking its message makes sure it
        // is the expected confirm and not the list.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(message));
        // The idle lets the OK click's consequences run: the request, the dismiss, or the reload.
        confirm.findViewById(R.id.liveshow_dialog_opt_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAnchorStartsAnsweringAQuestion() throws Exception {
        // a1 is waiting and a2 is answered. The title counts both, so it reads 2.
        server.put("questions:8042", new JSONArray().put(question("a1", "这款适合油皮吗", "小红", 0))
                .put(question("a2", "什么时候发货", "阿杰", 2)));
        openList();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("直播答疑（2）"));

        answerButtonOf("这款适合油皮吗").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("确定开始解答这个问题吗？");
        // The answer request runs off the main thread, so the test waits for it instead of idling.
        waitFor(() -> server.apisCalled().contains("interact/answer_question"));

        // The server now has a1 at status 1, and the list closed after starting.
        assertEquals(1, ((JSONArray) server.get("questions:8042")).getJSONObject(0).getInt("status"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void finishingTheAnsweredQuestionReloadsTheList() throws Exception {
        // a1 is already being answered (status 1), so its button finishes the answer instead of
        // starting one.
        server.put("questions:8042", new JSONArray().put(question("a1", "这款适合油皮吗", "小红", 1))
                .put(question("a2", "什么时候发货", "阿杰", 0)));
        openList();

        answerButtonOf("这款适合油皮吗").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("确定结束解答这个问题吗？");
        // the list comes again, the question now among the answered
        waitFor(() -> rowWith(dialog.getWindow().getDecorView(), "已解答") != null);

        assertEquals(2, ((JSONArray) server.get("questions:8042")).getJSONObject(0).getInt("status"));
        // The last three calls are the initial list, the finish request and the reload, in that
        // order.
        assertEquals(List.of("interact/answer_list", "interact/answer_question", "interact/answer_list"),
                server.apisCalled().subList(server.apisCalled().size() - 3, server.apisCalled().size()));
        assertTrue(dialog.isShowing());
        // the answered one has no answer button any more
        assertFalse(answerButtonOf("这款适合油皮吗").isShown());
    }

    @Test
    public void startingAnotherWhileOneIsAnsweredIsOnlyTold() throws Exception {
        server.put("questions:8042", new JSONArray().put(question("a1", "这款适合油皮吗", "小红", 1))
                .put(question("a2", "什么时候发货", "阿杰", 0)));
        openList();
        // This snapshot is taken after the list has loaded, so any later call would come from the
        // click.
        int calls = server.calls().size();

        answerButtonOf("什么时候发货").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt uses the same OK button as a confirm, but tapping it must send nothing.
        confirm("正在解答其他问题，请先结束它再开始解答这个问题");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(calls, server.calls().size());
        // a2, the second entry, stays waiting.
        assertEquals(0, ((JSONArray) server.get("questions:8042")).getJSONObject(1).getInt("status"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aQuestionTheRoomTakesAwayLeavesTheWaitingCountRight() throws Exception {
        server.put("questions:8042", new JSONArray().put(question("a1", "这款适合油皮吗", "小红", 0))
                .put(question("a2", "什么时候发货", "阿杰", 2)));
        openList();
        // Only a1 has status 0, so the waiting count is 1.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("待解答（1）"));

        // the room hears the question is taken away in a second (AlaMasterLiveRoomOpearator's ask notice)
        QuestionDetail taken = new QuestionDetail();
        taken.isIntercept = true;
        taken.askId = "a1";
        // This countdown of 1 is what the existing comment calls "in a second". The idleFor of two
        // seconds lets it run out with time to spare.
        taken.deleteCountdown = 1;
        // The open dialog hears the notice through MessageManager on the
        // CMD_JUMP_TO_QUESTION_DIALOG command.
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(CommandIds.CMD_JUMP_TO_QUESTION_DIALOG, taken));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("这款适合油皮吗"));
        // Both the row and the waiting count must change: a1 is gone, and the count drops from 1
        // to 0.
        assertTrue(shown.toString(), shown.contains("待解答（0）"));
    }
}
