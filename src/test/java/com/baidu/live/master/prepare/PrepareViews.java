package com.baidu.live.master.prepare;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a screen's views as the anchor sees them: by the text they show. */
final class PrepareViews {

    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clears the pages' double-click guard (process-wide), as a fresh start leaves it. */
    static void resetClickGuard() throws Exception {
        for (String name : new String[] {"lastClick500", "lastClick1200"}) {
            java.lang.reflect.Field field = com.baidu.live.master.tbadk.core.util.UtilHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0L);
        }
    }

    /** Opens the screen from the intent that a page (the host) started it with. */
    static <T extends Activity> T openFrom(Activity host, Class<T> screen) {
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Activity host() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void clickText(Activity page, String text) {
        TextView view = findText(page.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" shown", view);
        view.performClick();
    }
}
