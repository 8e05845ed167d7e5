/*
 * Robolectric test for PopupMenu, shown over a Button in a plain Activity. The popup's view is
 * found as the last view the shadowed window manager holds. The listener collects each click as a
 * {position, itemId} pair. Each click is followed by 200 ms of looper time before the menu's state
 * is checked. The same menu is then shown again with the VERTICAL orientation, and a second
 * PopupMenu shown on the same anchor is expected to close it.
 */
package com.im.impush.im.ui.material.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.BaseApplication;
import com.im.impush.Resources2;
import com.im.impush.im.ui.material.widget.menu.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat's popup menu: shown at an anchor it lists its items (separators only between them), a
 * click hands the item's position and id to the listener and closes the menu unless the item keeps
 * it open; a second menu that opens closes the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PopupMenuTest {

    @Test
    public void showsItemsAndHandsClicksOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button anchor = new Button(activity);
        // The anchor gets a fixed 200 by 100 size so the menu has a laid-out view to place itself
        // against.
        activity.setContentView(anchor, new FrameLayout.LayoutParams(200, 100));
        // The fifth argument is true only for the item with id 9, which the test later expects to
        // leave the menu open after its click.
        List<MenuItem> items = new ArrayList<>(Arrays.asList(
                new MenuItem(7, "复制", null, -1, false),
                new MenuItem(9, "删除", null, -1, true),
                new MenuItem(11, "转发", null, -1, false)));
        // Each click is stored as {position, itemId}, in the order the listener is called.
        List<int[]> clicks = new ArrayList<>();
        PopupMenu menu = new PopupMenu();
        menu.setListener((dialog, position, itemId) -> clicks.add(new int[]{position, itemId}));

        menu.show(activity, anchor, items, PopupMenu.HORIZONTAL);
        assertTrue(menu.isShowing());
        // The popup runs in its own window, so its view is taken as the last one the shadowed
        // window manager has added.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ViewGroup tracks = windows.get(windows.size() - 1).findViewById(Resources2.ResId.tracks);
        // One row per item, in list order: three items give three rows.
        assertEquals(3, tracks.getChildCount());
        assertEquals("删除", ((TextView) tracks.getChildAt(1).findViewById(Resources2.ResId.tv_title)).getText().toString());
        // The first row hides its separator and the second shows it, so separators appear only
        // between rows.
        assertEquals(View.GONE, tracks.getChildAt(0).findViewById(Resources2.ResId.iv_separator).getVisibility());
        assertEquals(View.VISIBLE, tracks.getChildAt(1).findViewById(Resources2.ResId.iv_separator).getVisibility());

        // the item that keeps the menu open
        tracks.getChildAt(1).performClick();
        // Lets the looper clock run 200 ms so any click or dismiss handling the menu posts with a
        // delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The middle row reports position 1 and the item id 9, not the row index as the id.
        assertEquals(1, clicks.get(0)[0]);
        assertEquals(9, clicks.get(0)[1]);
        assertTrue(menu.isShowing());

        tracks.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The last row reports id 11; this item does not keep the menu open, so it closes.
        assertEquals(11, clicks.get(1)[1]);
        assertFalse(menu.isShowing());

        // shown again with the same items; a second menu closes the first
        menu.show(activity, anchor, items, PopupMenu.VERTICAL);
        assertTrue(menu.isShowing());
        // Showing the menu leaves the caller's list at three items.
        assertEquals(3, items.size());
        PopupMenu other = new PopupMenu();
        other.show(activity, anchor, items, PopupMenu.VERTICAL);
        // Only after the looper runs is the first menu expected to have closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(menu.isShowing());
        assertTrue(other.isShowing());
    }
}
