/*
 * Shows a fixed-style dialog that explains the one-to-one consult feature, filling its picture,
 * title and message from the share-info JSON in the session's live config. Its views are bound
 * only in onCreate, which Dialog runs on the first show, so callers must call show before
 * updateContent or setDialogWidth. The sure button only dismisses the dialog.
 */
package com.baidu.live.master.onetoone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.res.StringResources.ResourceIds;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.model.ShareInfo;
import com.baidu.live.master.utils.LiveSession;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveOneToOneIntroduceDialog extends Dialog {
    private SimpleDraweeView img;
    private TextView titleTv;
    private TextView msgTv;
    protected TextView sureTv;
    protected View rootView;

    public LiveOneToOneIntroduceDialog(@NonNull Context context) {
        super(context, ResourceIds.StyleIds.BaiJiaHao_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views stay null until this runs, so updateContent and setDialogWidth would
        // throw a NullPointerException if called first.
        setContentView(ResourceIds.LayoutIds.live_b_onetoone_introduce_dialog);
        rootView = findViewById(ResourceIds.ViewIds.live_b_onetoone_introduce_dialog_root_view);
        img = findViewById(ResourceIds.ViewIds.live_b_onetoone_introduce_dialog_img);
        titleTv = findViewById(ResourceIds.ViewIds.live_b_onetoone_introduce_dialog_title);
        msgTv = findViewById(ResourceIds.ViewIds.live_b_onetoone_introduce_dialog_msg);
        sureTv = findViewById(ResourceIds.ViewIds.live_b_onetoone_introduce_dialog_sure);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void updateContent() {
        // Each call parses the session's share-info JSON into a new ShareInfo, so the dialog shows
        // the latest config every time it opens.
        ConsultConfig consultConfig = LiveSession.getInstance().getLiveConfig();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.parseFromJson(consultConfig.getShareInfoJson());
        // TextUtils.isEmpty treats null and "" alike, so a missing picture, title or description
        // each falls back to its bundled drawable or string independently. For example, a config
        // with only a title shows that title with the default picture and message.
        if (!TextUtils.isEmpty(shareInfo.getHeaderPic())) {
            img.setImageURI(shareInfo.getHeaderPic());
        } else {
            img.setBackgroundDrawable(getContext().getResources()
                    .getDrawable(ResourceIds.DrawableIds.ala_live_onetoone_introduce_img));
        }

        if (!TextUtils.isEmpty(shareInfo.getTitle())) {
            titleTv.setText(shareInfo.getTitle());
        } else {
            titleTv.setText(getContext().getResources().getString(ResourceIds.StringRes2.live_b_one_to_one_consult_introduce_title_text));
        }

        if (!TextUtils.isEmpty(shareInfo.getDesc())) {
            msgTv.setText(shareInfo.getDesc());
        } else {
            msgTv.setText(getContext().getResources().getString(ResourceIds.StringRes2.live_b_one_to_one_consult_introduce_text));
        }
    }

    public void setDialogWidth(int width) {
        // The width is in pixels and is applied to the root view's layout params rather than to
        // the window, as showIntroduceDialog does with a value such as 864.
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = width;
        rootView.setLayoutParams(layoutParams);
    }
}
