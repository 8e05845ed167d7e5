package com.baidu.live.master.replay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The replay tests' screens: the anchor SDK with its replay screens registered, the pages a test
 * opens (ended after it: their listeners are the message bus's, which outlives the test), and the
 * rows' guard against a second tap, which keeps the last tap for the process (each test's clock
 * starts anew, so a test starts it afresh and gives it back afterwards).
 */
final class ReplayPages {

    private final List<ActivityController<?>> pages = new ArrayList<>();
    private long lastTap;

    void start(Application app) throws Exception {
        lastTap = lastTapField().getLong(null);
        lastTapField().setLong(null, 0);
        TbadkCoreApplication.init(app);
        // as the anchor SDK loads its initializers before the first screen
        Class.forName("com.baidu.live.master.replay.LiveReplayInitialize");
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    void stop() throws Exception {
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        lastTapField().setLong(null, lastTap);
    }

    private static Field lastTapField() throws NoSuchFieldException {
        Field field = UtilHelper.class.getDeclaredField("lastClick500");
        field.setAccessible(true);
        return field;
    }
}
