/*
 * Builds a ConfirmDialog on a BaseActivity with a title, a message, and positive and negative
 * buttons, creates it with the page context and shows it. It reads the title and message views by
 * id, then clicks the yes button. Only the positive listener must run, once, receiving the same
 * ConfirmDialog, and its dismiss must leave the dialog no longer showing.
 */
package com.baidu.live.master.tbadk.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.sdk.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm dialog as the anchor pages build it: title, message and buttons show, and a button
 * runs its listener with the dialog, which closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void buttonRunsItsListenerWithTheDialog() {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        // A one-element array lets the anonymous listener store the dialog it was given, since a
        // local captured by an anonymous class must be effectively final.
        final ConfirmDialog[] clicked = new ConfirmDialog[1];
        ConfirmDialog dialog = new ConfirmDialog(page)
                .setTitle("提示")
                .setMessage("关闭直播间？")
                .setPositiveButton("确定", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog d) {
                        clicks.add("ok");
                        clicked[0] = d;
                        // Closing is left to the listener; the final isShowing check depends on
                        // this dismiss.
                        d.dismiss();
                    }
                })
                .setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog d) {
                        clicks.add("cancel");
                        d.dismiss();
                    }
                })
                .create(page.getPageContext())
                .show();
        // Idle lets the show finish on the main looper before isShowing and the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("提示", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        assertEquals("关闭直播间？",
                ((TextView) dialog.getDialog().findViewById(R.id.liveshow_dialog_content_message)).getText().toString());

        // liveshow_dialog_opt_yes is the positive button; the single recorded click shows the
        // negative listener did not run.
        dialog.getDialog().findViewById(R.id.liveshow_dialog_opt_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicks.size());
        assertEquals("ok", clicks.get(0));
        assertSame(dialog, clicked[0]);
        assertFalse(dialog.isShowing());
    }
}
