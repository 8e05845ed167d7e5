/*
 * Builds a share manager on a plain host activity, opens its panel and clicks the copy-link view.
 * The clipboard must then hold the share link URL rather than the plain link URL. The click
 * listener must get one call with slot 8 and the type that was set.
 */
package com.baidu.rap.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.baidu.rap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panel: it opens on the page that shares, and its copy-link slot puts the share link
 * on the clipboard and reports the copy (slot 8).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Test
    public void copyLinkPutsTheShareLinkOnTheClipboard() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        CommonShareManager share = new CommonShareManager(page)
                .setTitle("My verse")
                .setLinkUrl("https://share.example/v/1")
                .setShareLinkUrl("https://share.example/v/1?from=share")
                .setType("video")
                .setClickListener((index, type) -> clicks.add(index + " " + type));

        share.showDialog(page);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.share_link).performClick();
        // Idling runs anything the click posted before the clipboard and listener are read.
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share link, with its from=share query, is what lands on the clipboard; the plain
        // link set above is not.
        assertEquals("https://share.example/v/1?from=share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("[8 video]", clicks.toString());
    }
}
