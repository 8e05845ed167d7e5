/*
 * Checks the audio chat's stop-chat alert in a bare room. The test builds a room with no views,
 * adds the dialog plugin named in the show room's plugin list, and resumes the room so the plugin
 * is live. Dispatching the hang-up action should show an alert with the stop-chat text. Tapping
 * its confirm button should then close the alert and put the confirm action into the store's
 * stream, which a subscriber registered before the dispatch collects.
 */
package com.baidu.searchbox.live.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.arch.frame.Action;
import com.baidu.live.chat.LiveAudioChatDialogPlugin;
import com.baidu.live.exclusion.PopupExclusionManagerMap;
import com.baidu.live.sdk.res.R;
import com.baidu.rap.UserTaps;
import com.baidu.searchbox.live.LiveRoomTestSetup;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The audio chat's dialogs: the room's plugin list brings the dialog plugin; the viewer's hang-up
 * tap shows the stop-chat alert, and its confirm button tells the room to end the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudioChatDialogTest {

    /**
     * One room setup per test instance; tearDown closes it after each test.
     */
    final LiveRoomTestSetup room = new LiveRoomTestSetup();

    @After
    public void tearDown() {
        room.close();
    }

    @Test
    public void hangingUpAsksFirstAndTheConfirmEndsTheChat() {
        // The exclusion map is a singleton shared by every test in the process, so it is emptied
        // before the room is built.
        PopupExclusionManagerMap.getInstance().clear();
        // a room with no views of its own: the plugin under test is the only part
        LiveStore store = room.build(LiveRoomTestSetup.room(LiveRoomTestSetup.layout()), Collections.emptyMap(), false);
        LiveAudioChatDialogPlugin dialogs = LiveRoomTestSetup.showRoomPlugin(LiveAudioChatDialogPlugin.class);
        assertNotNull("the room lists the audio chat dialog plugin", dialogs);
        room.manager.addPlugin(dialogs);
        room.resume();
        // Subscribed before any dispatch, so the list holds each action the store hears from here
        // on, including the confirm action the tap sends.
        List<Action> actions = new ArrayList<>();
        store.subscribe(state -> actions.add(state.getAction()));

        store.dispatch(new LiveAction.VoiceAction.LiveAudioChatClickStopChat(true, false));
        // Runs the main looper so the plugin's posted work, including showing the alert, is done
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertTrue(alert.isShowing());
        View root = alert.getWindow().getDecorView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.liveshow_audio_chat_dialog_stop_chat_by_user_text),
                ((TextView) root.findViewById(R.id.liveshow_dialog_content_message)).getText().toString());

        // The confirm button is found in the alert's own decor view; the idle after the tap lets
        // the dismiss and the dispatched confirm action run.
        UserTaps.tap(root.findViewById(R.id.liveshow_dialog_opt_yes));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertTrue(actions.contains(LiveAction.VoiceAction.LiveAudioChatClickStopChatConfirm.INSTANCE));
    }
}
