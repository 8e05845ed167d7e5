package com.baidu.rap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

/** Taps a view only where a user sees it: shown, with a size, all of it inside its window (scrolled to, as a user would). */
public final class UserTaps {
    private UserTaps() {
    }

    public static void tap(View view) {
        assertSeen(view);
        assertTrue("nothing answers a tap on " + name(view), view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void assertSeen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " has no size: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name(view) + " is outside the window", view.getGlobalVisibleRect(seen));
        assertEquals(name(view) + " is partly outside the window",
                new Rect(seen.left, seen.top, seen.left + view.getWidth(), seen.top + view.getHeight()), seen);
    }

    /** Gives the screen the status bar a device has (Robolectric gives none): its content goes below the bar's tint. */
    public static void giveStatusBar(Activity screen) {
        Resources system = Resources.getSystem();
        int height = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"));
        screen.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, height, 0, 0)).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }
}
