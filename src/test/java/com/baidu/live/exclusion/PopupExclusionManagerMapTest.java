/*
 * Tests that the process-wide popup map shows one popup per key at a time. Each popup records into
 * a shared event list when it is shown or broken, and each test checks that list's order. Waitable
 * popups queue behind the shown one and come up, flagged as having waited, when it is removed. A
 * request that may not wait is dropped, and a request that outranks the shown popup breaks it.
 * Another key's popups go on unaffected.
 */
package com.baidu.live.exclusion;

import static org.junit.Assert.assertEquals;

import com.baidu.live.exclusion.PopupExclusionManagerMap.ExclusionType;
import com.baidu.live.exclusion.PopupExclusionManagerMap.PopupCallback;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Under one key one popup shows at a time: a panel waits its turn, a guide gives way, a more important popup breaks in. */
public class PopupExclusionManagerMapTest {

    private final List<String> events = new ArrayList<>();
    /**
     * The map is a singleton shared by every test, so whatever one test adds outlives it unless
     * cleared.
     */
    private final PopupExclusionManagerMap map = PopupExclusionManagerMap.getInstance();

    @After
    public void tearDown() {
        // Empties the shared map so popups left over from one test cannot block the next test's
        // popups under the same key.
        map.clear();
    }

    /**
     * Each callback appends to events, so the assertion sees shows and breaks in the order they
     * happened; the haveWaited flag changes the wording.
     */
    private PopupCallback popup(final String name, ExclusionType type, int priority, boolean waitable, boolean dismissible) {
        return new PopupCallback(type, priority, waitable, true, dismissible, System.nanoTime()) {
            @Override
            public void onShow(boolean haveWaited) {
                events.add(name + (haveWaited ? " shown after waiting" : " shown"));
            }

            @Override
            public void onBreaked() {
                events.add(name + " broken");
            }
        };
    }

    @Test
    public void panelsWaitInTurnAndGuidesGiveWay() {
        map.addPopup("live_home", popup("goods", ExclusionType.LIVE_HOME_PANEL, 3, true, true));
        map.addPopup("live_home", popup("rank", ExclusionType.LIVE_HOME_PANEL, 3, true, true));
        // The guide (7, not waitable) arrives while goods shows; the expected events never name
        // it.
        map.addPopup("live_home", popup("guide", ExclusionType.LIVE_HOME_SEND_GIFT, 7, false, false));
        // another key is not held up
        map.addPopup("other", popup("elsewhere", ExclusionType.LIVE_HOME_PANEL, 3, true, true));

        // Removing goods brings rank up with haveWaited set; the second removal takes rank, and
        // the third finds no panel left.
        map.removePopup("live_home", ExclusionType.LIVE_HOME_PANEL);
        map.removePopup("live_home", ExclusionType.LIVE_HOME_PANEL);
        map.removePopup("live_home", ExclusionType.LIVE_HOME_PANEL);

        assertEquals(List.of("goods shown", "elsewhere shown", "rank shown after waiting"), events);
    }

    @Test
    public void moreImportantPopupBreaksInAndWaitingOneComesBack() {
        // Trace: guide (11) shows; coupon (2) breaks it and shows; panel and quality (both 3)
        // wait.
        map.addPopup("live_home", popup("guide", ExclusionType.LIVE_HOME_CONSULT_FOLLOW_GUIDE, 11, false, false));
        map.addPopup("live_home", popup("coupon", ExclusionType.LIVE_HOME_MID_INSERT_POP, 2, true, true));
        map.addPopup("live_home", popup("panel", ExclusionType.LIVE_HOME_PANEL, 3, true, true));
        map.addPopup("live_home", popup("quality", ExclusionType.LIVE_HOME_PANEL_DEFINITION, 3, true, false));
        // a request that waited and was taken back never shows
        map.removePopup("live_home", ExclusionType.LIVE_HOME_PANEL_DEFINITION);
        // Removing the coupon lets the waiting panel show; the broken guide is not shown again.
        map.removePopup("live_home", ExclusionType.LIVE_HOME_MID_INSERT_POP);
        map.removePopup("live_home", ExclusionType.LIVE_HOME_PANEL);

        assertEquals(List.of("guide shown", "guide broken", "coupon shown", "panel shown after waiting"), events);
    }
}
