/*
 * Builds a confirm dialog in a Robolectric activity with a message, a positive button with a
 * listener and a negative button without one. It shows the dialog and clicks the buttons through
 * their view ids, then checks that show gives null once the activity has finished.
 */
package com.baidu.live.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.sdk.res.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The confirm dialog shows what was set, calls the button's listener, and a button without one closes it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void buttonsCallTheirListenerOrClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<ConfirmDialog> clicked = new ArrayList<>();
        // Each setter returns the same ConfirmDialog, so the chain ends with the object the
        // listener later receives.
        ConfirmDialog confirm = new ConfirmDialog(activity)
                .setMessage("leave the room?")
                .setPositiveButton("leave", new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        clicked.add(dialog);
                    }
                })
                .setNegativeButton("stay", null);
        // create() builds the Dialog and show() returns it, so views are looked up in it.
        Dialog dialog = confirm.create().show();

        assertTrue(confirm.isShowing());
        // No title was set, so the title view is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.title).getVisibility());
        assertEquals("leave the room?",
                ((TextView) dialog.findViewById(R.id.liveshow_dialog_content_message)).getText().toString());
        // With both buttons set, the divider between them is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.liveshow_dialog_opt_divider).getVisibility());

        dialog.findViewById(R.id.liveshow_dialog_opt_yes).performClick();
        assertEquals(1, clicked.size());
        assertSame(confirm, clicked.get(0));
        // A button with a listener leaves the dialog open, and closing is left to that listener.
        assertTrue(confirm.isShowing());

        dialog.findViewById(R.id.liveshow_dialog_opt_no).performClick();
        // The negative button's listener is null, so its click closes the dialog.
        assertFalse(confirm.isShowing());

        activity.finish();
        // Once the activity is finishing, show() gives null instead of a dialog.
        assertNull(new ConfirmDialog(activity).setMessage("late").show());
    }
}
