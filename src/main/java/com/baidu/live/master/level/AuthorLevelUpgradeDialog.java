/*
 * Shows a dimmed, title-less dialog with a background image and two text lines. The image URL and
 * both texts are set by the caller after construction. Any tap that lands outside the image closes
 * it, and so does the back key. The views are looked up once in the constructor and kept in final
 * fields, so the setters only push values into them.
 */
package com.baidu.live.master.level;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.live.resources.level.LiveResourceIds;
import com.facebook.drawee.view.SimpleDraweeView;

public class AuthorLevelUpgradeDialog extends Dialog {

    private final SimpleDraweeView bgImage;
    private final TextView titleView;
    private final TextView subtitleView;

    public AuthorLevelUpgradeDialog(Context context) {
        super(context);

        Window window = getWindow();
        if (window != null) {
            // requestFeature has to run before setContentView below. Android rejects feature
            // requests once content has been added.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setDimAmount(0.5f);
            // The transparent window background means only the layout's own drawing shows over the
            // dim.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(LiveResourceIds.layout.live_master_author_level_upgeade_dialog);
        bgImage = (SimpleDraweeView) findViewById(LiveResourceIds.id.iv_bg);
        titleView = (TextView) findViewById(LiveResourceIds.id.tv_text_1);
        subtitleView = (TextView) findViewById(LiveResourceIds.id.tv_text_2);

        // This empty listener consumes taps on the image, so they do not fall through to the
        // content-frame listener that dismisses the dialog.
        bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // android.R.id.content is the window's content frame. A tap anywhere that no child
        // consumes reaches this listener and closes the dialog.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setBgImageUrl(String url) {
        bgImage.setImageURI(url);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setSubtitleText(String text) {
        subtitleView.setText(text);
    }

}
