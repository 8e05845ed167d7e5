/*
 * Exercises the YY small-window path. Constructing YYLiveNPSPluginImpl registers the YY SDK's
 * small window action, which InternalApiBridge then returns. That action opens a floating window
 * playing the given stream, and the test finds the window through Robolectric's window manager. A
 * dynamic proxy answers FloatingService from static flags, so each test can switch permission, the
 * AB flag and the setting before calling. Taps are checked through the window list, the floating
 * manager's player context and the "routeToYYRoom=" lines logged under the LiveYYFloating tag.
 */
package com.baidu.searchbox.live.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.searchbox.live.TestHostServices;
import com.baidu.searchbox.live.floating.layer.LiveFloatLayer;
import com.baidu.searchbox.live.interfaces.service.FloatingService;
import com.baidu.searchbox.live.utils.LivePreferenceUtils;
import com.baidu.searchbox.live.yy.impl.YYLiveNPSPluginImpl;
import com.yy.mobile.internal.InternalApiBridge;
import com.yy.mobile.internal.yy2union.YY2UnionSmallWindowAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** A YY room asks the plug-in for its small window: the room's stream plays on in the app's floating window. */
@RunWith(RobolectricTestRunner.class)
public class LiveYYFloatingTest {

    /** What the host's floating window was asked (the floating context keeps the host's services it found first). */
    static final List<String> host = new CopyOnWriteArrayList<>();
    /**
     * Passed as the scheme; a tap on the window is expected to log exactly this link after
     * "routeToYYRoom=".
     */
    static final String ROOM_LINK = "yymobile://live/room?sid=1001";
    /**
     * Static, so any FloatingService proxy that is still held, including one made in an earlier
     * test, reads the current test's values.
     */
    static boolean permission;
    static boolean abOn;
    static boolean settingOn;

    final TestHostServices services = new TestHostServices();
    Application app;
    YY2UnionSmallWindowAction action;

    @Before
    public void setUp() {
        // host is static and shared by every test, so it is emptied before each one.
        host.clear();
        permission = true;
        abOn = true;
        settingOn = true;
        app = RuntimeEnvironment.getApplication();
        TbadkCoreApplication.init(app);
        // the host's floating window (the app registers none; its player and router are its own)
        FloatingService floating = (FloatingService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FloatingService.class}, (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "checkPermission": return permission;
                        case "getFloatingAbState": return abOn;
                        case "getSettingSwitcherState": return settingOn;
                        case "getAlertAuthState": return true;
                        case "registerFloatingLifecycle": host.add("lifecycle"); return null;
                        // Any other method gets false when it returns a primitive boolean, because
                        // returning null there would throw, and null otherwise.
                        default: return m.getReturnType() == boolean.class ? false : null;
                    }
                });
        services.register(FloatingService.SERVICE_REFERENCE, floating);
        // the plug-in's YY side registers its actions for the YY SDK
        new YYLiveNPSPluginImpl();
        action = InternalApiBridge.getApi(YY2UnionSmallWindowAction.class);
    }

    @After
    public void restoreHost() {
        services.restore();
    }

    /** The links the floating window handed to the host's router. */
    private static List<String> routed() {
        List<String> links = new java.util.ArrayList<>();
        // Keeps only the routing lines, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LiveYYFloating")) {
            if (item.msg.startsWith("routeToYYRoom=")) {
                links.add(item.msg);
            }
        }
        return links;
    }

    private List<View> windows() {
        // Runs the work posted to the main looper first, so windows added or removed there are
        // already in place.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new java.util.ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
        // Keeps views that have a parent and are attached, and drops the latest dialog's decor
        // view so a dialog is never counted as the floating window.
        views.removeIf(v -> !(v.getParent() != null && v.isAttachedToWindow()) || ShadowDialog.getLatestDialog() != null
                && v == ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return views;
    }

    private ViewGroup openSmallWindow() {
        Map<String, String> params = new HashMap<>();
        params.put("stream", "rtmp://127.0.0.1/live/1001");
        params.put("sid", "1001");
        params.put("scheme", ROOM_LINK);
        // Stream, room id and link; exactly one window is expected afterwards.
        action.onChangeToSmallWindow(params);
        List<View> windows = windows();
        assertEquals(1, windows.size());
        return (ViewGroup) windows.get(0);
    }

    @Test
    public void theRoomPlaysInTheFloatingWindowAndATapOpensTheRoomAgain() {
        ViewGroup window = openSmallWindow();

        // the player's kernel view under the window's controls
        assertEquals(2, window.getChildCount());
        View controls = window.getChildAt(1);
        // Child 1 is the controls layer, on top of the player's kernel view at child 0.
        assertEquals(com.baidu.searchbox.videoplayer.floating.R.id.floating_click_view_id, controls.getId());
        assertEquals(View.VISIBLE, controls.findViewById(com.baidu.searchbox.live.business.R.id.liveshow_floating_close).getVisibility());
        // Opening registers the floating lifecycle with the host once.
        assertEquals("[lifecycle]", host.toString());
        assertTrue(LiveYYFloatingManager().hasFloatingView());

        // One tap closes the window, clears the manager's player context and routes the link, with
        // no further call to the host.
        controls.performClick();

        assertTrue(windows().isEmpty());
        assertFalse(LiveYYFloatingManager().hasFloatingView());
        // the room's link goes to the app's router (which opens what it knows; the floating window
        // keeps the context it was first made with, so its log tells where the tap went)
        assertEquals("[lifecycle]", host.toString());
        assertEquals(List.of("routeToYYRoom=" + ROOM_LINK), routed());
    }

    @Test
    public void closingAsksOnceAboutTheSettingThenJustCloses() {
        // Marks the close-setting tip as due, so the first close shows the guide dialog instead of
        // closing.
        LivePreferenceUtils.INSTANCE.putBoolean(LiveFloatLayer.FLOATING_CLOSE_SETTING_TIPS, true);
        ViewGroup window = openSmallWindow();

        window.findViewById(com.baidu.searchbox.live.business.R.id.liveshow_floating_close).performClick();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide);
        // While the guide is showing, the floating window stays open.
        assertEquals(1, windows().size());
        // The negative button closes the window.
        guide.findViewById(com.baidu.searchbox.live.sdk.R.id.negative_button).performClick();
        assertTrue(windows().isEmpty());

        window = openSmallWindow();
        window.findViewById(com.baidu.searchbox.live.business.R.id.liveshow_floating_close).performClick();
        // The second close shows no new dialog, so the tip is asked only once, and the window is
        // gone at once.
        assertEquals(guide, ShadowDialog.getLatestDialog());
        assertTrue(windows().isEmpty());
        // Closing never routes to the room.
        assertTrue(routed().isEmpty());
    }

    @Test
    public void theSmallWindowSwitchNeedsTheFlagTheSettingAndThePermission() {
        // With all three flags on the switch is true; each flag turned off alone makes it false,
        // while the alert-auth answer stays true throughout.
        assertTrue(action.getSmallWindowSwitch());
        settingOn = false;
        assertFalse(action.getSmallWindowSwitch());
        settingOn = true;
        permission = false;
        assertFalse(action.getSmallWindowSwitch());
        permission = true;
        abOn = false;
        assertFalse(action.getSmallWindowSwitch());
    }

    @Test
    public void withoutAStreamNoWindowOpens() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", "1001");
        // No "stream" key, so no window is expected.
        action.onChangeToSmallWindow(params);

        assertTrue(windows().isEmpty());
    }

    private static IYYFloatingPlayerContext LiveYYFloatingManager() {
        // The manager's player context; hasFloatingView on it is what the tests check.
        return com.baidu.searchbox.live.yyfloating.LiveYYFloatingManager.getInstance().mFloatingPlayerContext;
    }
}
