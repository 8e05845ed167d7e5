/*
 * Opens LiveMasterOperationDialog on a BaseActivity and records every listener callback as a short
 * label in actions, so a run of taps can be compared with one string. tap lays the grid out before
 * clicking, since a GridView has no child views until laid out, then idles the looper so the
 * click's work has run. The first test covers the seven items of the full panel, including a
 * switch tapped twice and a switch state set from outside; the second builds the panel with its
 * first flag true and finds only room management. tearDown releases LiveSession so its state does
 * not reach the next test.
 */
package com.baidu.live.master.core.panel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.res.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's operation panel: its items reach the room as what they are (the camera turns, the
 * mirror and the entrance messages switch, share, the interactive settings and the room's
 * management open); a switch item reports its new state and keeps it; the anchor-only panel has
 * the room's management alone.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationPanelTest {

    /**
     * Labels in the order callbacks arrive, compared as one string by each test.
     */
    private final List<String> actions = new ArrayList<>();

    @After
    public void tearDown() {
        LiveSession.releaseInstance();
    }

    /**
     * Labels are the test's names for each callback, not the method names: onClearRequested
     * records "share", and onHiddenChanged records the negation of its argument.
     */
    private LiveMasterOperationDialog.OperationListener recorder() {
        return new LiveMasterOperationDialog.OperationListener() {
            public void onHiddenChanged(boolean z) { actions.add("linkMic " + !z); }
            public void onRotateCameraChanged(boolean z) { actions.add("camera"); }
            public void onConsultSettingsClick() { actions.add("consult settings"); }
            public void onClearRequested() { actions.add("share"); }
            public void onRequest18() { actions.add("block list"); }
            public void onTipsChanged(boolean z) { actions.add("microphone " + z); }
            public void onImageChanged(boolean z) { actions.add("mirror " + z); }
            public void onInteractiveConfigClick() { actions.add("interactive"); }
            public void onEnterTipsChanged(boolean z) { actions.add("enter messages " + z); }
            public void onSpeakChanged(boolean z) { actions.add("forbid " + z); }
            public void onRequest20() { actions.add("notice"); }
            public void onRemindSwitchClick() { actions.add("remind"); }
            public void onRoomManagerClick() { actions.add("room management"); }
            public void onFanBaseShareClick() { actions.add("fan base"); }
        };
    }

    private static void tap(GridView grid, int position) {
        // AT_MOST lets the grid take the height of its content, which layout then uses; a child
        // index matches the adapter position only while every item is laid out from the first.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itemsReachTheRoomAsWhatTheyAre() {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LiveMasterOperationDialog panel = new LiveMasterOperationDialog(page, false, false);
        panel.setOperationListener(recorder());
        panel.show();
        GridView grid = panel.findViewById(R.id.ala_master_operation_grid);
        // The full panel, built with both flags false, has seven items.
        assertEquals(7, grid.getAdapter().getCount());

        // camera, mirror (off at first), share, interactive, room management, entrance messages (on), notice
        tap(grid, 0);
        tap(grid, 1);
        // A second tap on the mirror reports false after the first reported true, so the switch
        // keeps its state between taps.
        tap(grid, 1);
        tap(grid, 2);
        tap(grid, 3);
        tap(grid, 4);
        // Entrance messages start on, so this tap reports false.
        tap(grid, 5);
        tap(grid, 6);
        assertEquals("[camera, mirror true, mirror false, share, interactive, room management, enter messages false, notice]",
                actions.toString());

        panel.setEnterMsgChecked(true);
        // setEnterMsgChecked changes the state and refreshGrid rebinds the items, so the next tap
        // starts again from on and again reports false.
        panel.refreshGrid();
        tap(grid, 5);
        assertEquals("enter messages false", actions.get(actions.size() - 1));
        panel.dismiss();
    }

    @Test
    public void theAnchorOnlyPanelHasTheRoomsManagementAlone() {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // With the first flag true the panel is built with a single item.
        LiveMasterOperationDialog panel = new LiveMasterOperationDialog(page, true, false);
        panel.setOperationListener(recorder());
        panel.show();
        GridView grid = panel.findViewById(R.id.ala_master_operation_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // The one item is identified by OperationPanelAdapter.ID_ROOM_MANAGE.
        assertEquals(OperationPanelAdapter.ID_ROOM_MANAGE, grid.getAdapter().getItemId(0));
        tap(grid, 0);
        assertEquals("[room management]", actions.toString());
        panel.dismiss();
    }
}
