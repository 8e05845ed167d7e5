package com.baidu.live.master.prepare;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.live.sdk.res.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Finds a screen's views as the anchor sees them: by the text they show. */
public final class PrepareViews {

    /** The texts of the shown text views in {@code view}, in order. */
    public static List<String> shownTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Runs the main looper one second on. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The input of a price widget on a page. */
    static EditText field(Activity page, int priceView) {
        return page.findViewById(priceView).findViewById(R.id.widget_b_price_input_et_price);
    }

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
