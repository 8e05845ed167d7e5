/*
 * Shows a centered, modal progress dialog with a spinning image and an optional message, over a
 * background that is not dimmed. The layout is set in the constructor, so setMessage works right
 * after construction. The spin starts from onWindowFocusChanged.
 */
package com.im.impush.im.ui.material.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.im.impush.Resources2;

/**
 * 等待框
 */
public class IMSyncWaitDialog extends Dialog {

    private Animation rotateAnimation;

    public IMSyncWaitDialog(Context context) {
        // Setting the content view here, not in onCreate, makes the child views available as soon
        // as the dialog is built.
        super(context, Resources2.ResStyle.CustomProgressDialog);
        setCanceledOnTouchOutside(false); // 不能通过点击外部区域消失
        setContentView(Resources2.ResLayout.bd_im_syncwaitdialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setDimAmount(0); // 背景不变暗
    }

    /**
     * 当 android View 的widget获得焦点(Focus)或者失去焦点( loses focus )时，都会触发 onWindowFocusChanged()
     * 在这里启动ImageView的旋转动画
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, whether focus is gained or lost, and each call replaces the
        // rotation with a new one that restarts at 0 degrees.
        ImageView loadingImageView = (ImageView)findViewById(Resources2.ResId.loadingImageView);
        // Pivots are 0.5 of the view's own size, so the image turns about its center; 1500 ms per
        // turn.
        rotateAnimation = new RotateAnimation(0, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(RotateAnimation.INFINITE);    //无限重复
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);   //无限重复
        rotateAnimation.setDuration(1500);                          //一圈转1.5秒
        loadingImageView.startAnimation(rotateAnimation);
    }

    public void setMessage(String s) {
        TextView loadingmsg = (TextView)findViewById(Resources2.ResId.id_tv_loadingmsg);
        // 加载等待框上的文字,例如:合并后台数据，正在加载数据,数据加载中，正在同步数据
        if (loadingmsg != null) {
            loadingmsg.setText(s);
        }
    }
}
