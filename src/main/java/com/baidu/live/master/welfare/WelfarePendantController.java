/*
 * Keeps one pendant view in step with three pieces of state: the current info, a visible switch
 * and the sticker state. The view comes from the stub on the first show. Every change runs
 * refresh, which shows the view only when info is present, visible is on and stickers are off.
 */
package com.baidu.live.master.welfare;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.welfare.data.WelfarePendantInfo;

/**
 * The room's welfare pendant: shown from its view stub when a pendant is announced, hidden while
 * the anchor uses stickers; a tap opens the pendant's page.
 */
public class WelfarePendantController {

    private final ViewStub stub;
    private TextView pendantView;
    private WelfarePendantInfo info;
    private boolean visible = true;
    private boolean stickerEnabled;

    public WelfarePendantController(ViewStub stub) {
        this.stub = stub;
    }

    public void show(final Activity activity, WelfarePendantInfo info) {
        this.info = info;
        // A ViewStub inflates only once, so the view is kept and reused; a root that is not a
        // TextView leaves nothing to show.
        if (pendantView == null && stub != null) {
            View inflated = stub.inflate();
            pendantView = inflated instanceof TextView ? (TextView) inflated : null;
        }
        if (pendantView == null || info == null) {
            refresh();
            return;
        }
        pendantView.setText(TextUtils.isEmpty(info.title) ? "" : info.title);
        pendantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the info at tap time, so the url from the newest show is opened; an empty
                // url does nothing.
                WelfarePendantInfo current = WelfarePendantController.this.info;
                if (current != null && !TextUtils.isEmpty(current.url)) {
                    BrowserLauncher.launch(activity, current.url);
                }
            }
        });
        // Each show turns the switch back on, though stickers still keep the pendant hidden.
        visible = true;
        refresh();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        refresh();
    }

    public void setStickerEnabled(boolean enabled) {
        this.stickerEnabled = enabled;
        refresh();
    }

    private void refresh() {
        if (pendantView != null) {
            pendantView.setVisibility(visible && !stickerEnabled && info != null ? View.VISIBLE : View.GONE);
        }
    }
}
