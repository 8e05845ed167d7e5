/*
 * Shows a dialog with the BaiJiaHao_Dialog theme, built from a fixed layout, in which tapping the
 * confirm view dismisses it. The views are looked up in onCreate, so rootView and sureButton stay
 * null until the dialog is first shown. Detaching from the window clears the stored listener
 * field.
 */
package com.baidu.live.master.bjhlive.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.res.StringResources.ResourceIds.LayoutIds;
import com.baidu.live.res.StringResources.ResourceIds.StyleIds;
import com.baidu.live.res.StringResources.ResourceIds.ViewIds;

/**
 * 商品库代金券信息弹窗
 */
public class CouponShowInShopTipsDialog extends Dialog {

    protected View rootView;
    protected TextView sureButton;

    private View.OnClickListener clickListener;

    public CouponShowInShopTipsDialog(@NonNull Context context) {
        super(context, StyleIds.BaiJiaHao_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.live_master_live_coupon_show_in_shop_dialog);
        // rootView is kept as a protected field so that subclasses can reach the layout root.
        rootView = findViewById(ViewIds.live_coupon_dialog_root_view);

        sureButton = (TextView) findViewById(ViewIds.live_coupon_dialog_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the listener reference once the dialog leaves its window.
        clickListener = null;
    }
}
