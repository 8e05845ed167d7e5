/*
 * Shows a title-less, full-screen dialog whose panel has rounded corners and holds a guide image,
 * and reports the user's choice to a single listener. The image URL must be set before the dialog
 * is first shown, because onCreate reads it only once while building the view. A tap on the text
 * view reports 100, a tap on the close view reports 1, and the dialog dismisses itself after
 * either.
 */
package com.baidu.live.master.of.arguide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.LinearLayout;

import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.resources.master.StringRes;
import com.baidu.live.resources.sdk.LiveSdkRes;

public class ArFullScreenGuideDialog extends Dialog implements View.OnClickListener {
    private TbImageView guideImage;
    /**
     * Stays null until setImageUrl receives a non-empty URL; a later empty or null value leaves
     * the earlier URL in place.
     */
    private String imageUrl;
    private ArGuideListener listener;

    protected ArFullScreenGuideDialog(Context context) {
        super(context, LiveSdkRes.Style.sdk_Transparent);
        // FEATURE_NO_TITLE must be requested before content is set, so it runs here, ahead of
        // setContentView in onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutInflater.from(getContext()).inflate(StringRes.layout.ala_live_master_ar_full_screen_guide_layout, null));
        // Color 0 is fully transparent, so only the rounded panel from the layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // MATCH_PARENT both ways, so the window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = (LinearLayout) findViewById(StringRes.id.ala_ar_full_screen_guide);
        this.guideImage = (TbImageView) findViewById(StringRes.id.ala_ar_full_screen_guide_image);
        findViewById(StringRes.id.ala_ar_full_screen_guide_txt).setOnClickListener(this);
        findViewById(StringRes.id.ala_ar_full_screen_guide_close).setOnClickListener(this);
        // View outlines exist only from API 21, so older devices keep square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            linearLayout.setOutlineProvider(new ViewOutlineProvider() {

                @Override // android.view.ViewOutlineProvider
                public void getOutline(View view, Outline outline) {
                    // The corner radius is 21 dp; at density 2.0 that is 42 px.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ArFullScreenGuideDialog.this.dpToPx(21));
                }
            });
            linearLayout.setClipToOutline(true);
        }
        if (!TextUtils.isEmpty(this.imageUrl)) {
            this.guideImage.loadImage(this.imageUrl, 10, false, false);
        }
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: 21 dp at density 2.625 gives
     * 55.125 + 0.5 = 55.625, which casts to 55.
     */
    private int dpToPx(int dp) {
        return (int) ((dp * getContext().getResources().getDisplayMetrics().density) + 0.5);
    }

    public void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.imageUrl = url;
        }
    }

    public void setListener(ArGuideListener arGuideListener) {
        this.listener = arGuideListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // 100 and 1 match ArGuideController's close and beauty-button values, which it stores as
        // the guide state.
        if (view.getId() == StringRes.id.ala_ar_full_screen_guide_txt) {
            if (this.listener != null) {
                this.listener.onGuideChoice(100);
            }
        } else if (this.listener != null) {
            this.listener.onGuideChoice(1);
        }
        // The dialog dismisses on every click, even when no listener is set.
        dismiss();
    }
}
