/*
 * Shows a bottom-anchored action sheet with sharing channels and work actions such as delete,
 * privacy and pinning. A bit mask from ShareItem decides which entries are hidden and which are
 * wired, and each tap is forwarded to a ShareActions callback. Each constructor builds the whole
 * view through initViews, which applies the mask and starts the entrance animations. A tap records
 * a channel label, may check that the target app is installed, calls the callback, sends a click
 * log when stat params with a vid are set, then dismisses. LifecycleListeners are told of onCreate
 * and of every dismiss.
 */
package com.baidu.rap.app.share;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.haokan.external.share.common.util.ShareUtils;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;

import common.log.LogParamBuilder;
import common.share.ShareActions;
import common.share.ShareEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives tap actions. When it is null, taps still log and dismiss.
     */
    private ShareActions shareCallback;
    private TextView cancelView;
    private LinearLayout shareContainer;
    private Context context;
    private ShareItem shareOptions;
    private String deleteText;
    private ChatShareHelper.OnChatClickListener menuListener;
    /**
     * Stat parameters for the click log. Without a non-empty vid, no log is sent.
     */
    private ShareEntity.ShareStatParams shareEntity;
    /**
     * Channel label written to the log's loc field. Entries that don't set it report whatever the
     * previous tap left, starting with "wechat".
     */
    private String selectedChannel = "wechat";
    private boolean unusedFlag = false;

    /**
     * Listeners notified on create and on every dismiss. addLifecycleListener keeps this list free
     * of equal duplicates.
     */
    private List<LifecycleListener> lifecycleListeners = new ArrayList<>();

    public interface LifecycleListener extends OnDismissListener {
        void onDialogCreate(CommonShareDialog dialogShareIntegrate);
    }


    /**
     * Uses the default theme and no options, so initViews falls back to DefaultShareItem's mask.
     */
    public CommonShareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommonShareDialog(@NonNull Context context, int themeResId, @Nullable ShareItem showOptions) {
        super(context, themeResId);
        this.context = context;
        this.shareOptions = showOptions;
        initViews();
    }

    public CommonShareDialog(@NonNull Context context, int themeResId, @Nullable ShareItem showOptions, @Nullable String deleteText) {
        super(context, themeResId);
        this.context = context;
        this.shareOptions = showOptions;
        // deleteText is assigned before initViews because applyChannelVisibility reads it when
        // labelling the delete entry.
        this.deleteText = deleteText;
        initViews();
    }

    /**
     * Runs inside each constructor, before onCreate, so the content view, listeners and animations
     * are set up as soon as the dialog object exists.
     */
    private void initViews() {
        setContentView(R.layout.view_share_popmenu);

        setCancelable(true);
        setCanceledOnTouchOutside(true);


        Window dialogWindow = getWindow();
        // Pins the sheet to the bottom centre and stretches it to the full screen width. This is
        // skipped when there is no window.
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = ScreenUtils2.getScreenWidth(context);
            dialogWindow.setAttributes(lp);

        }

        cancelView = findViewById(R.id.share_cancel);
        shareContainer = findViewById(R.id.share_container);
        cancelView.setOnClickListener(this);


        // A null ShareItem lets DefaultShareItem's mask decide which entries show.
        if (shareOptions == null) {
            shareOptions = new ShareItem.DefaultShareItem();
        }
        applyChannelVisibility(shareOptions.show());
        animateEntrance();
    }

    // Each set bit in flag hides the matching entry
    private void applyChannelVisibility(int flag) {
        // For example, flag 0x5 (0x1 | 0x4) hides WeChat and QQ and leaves every other entry
        // visible. A visible entry gets this dialog as its click listener; a hidden one only has
        // its layout set to GONE.
        boolean shouldHideWechat = (flag & 0x1) != 0;
        if (!shouldHideWechat) {
            findViewById(R.id.share_weixin).setOnClickListener(this);
        } else {
            findViewById(R.id.share_weixin_layout).setVisibility(View.GONE);
        }

        boolean shouldHideWechatMoments = (flag & 0x2) != 0;
        if (!shouldHideWechatMoments) {
            findViewById(R.id.share_timeline).setOnClickListener(this);
        } else {
            findViewById(R.id.share_timeline_layout).setVisibility(View.GONE);
        }

        boolean shouldHideQQ = (flag & 0x4) != 0;
        if (!shouldHideQQ) {
            findViewById(R.id.share_qq).setOnClickListener(this);
        } else {
            findViewById(R.id.share_qq_layout).setVisibility(View.GONE);
        }

        boolean shouldHideQZone = (flag & 0x8) != 0;
        if (!shouldHideQZone) {
            findViewById(R.id.share_qzone).setOnClickListener(this);
        } else {
            findViewById(R.id.share_qzone_layout).setVisibility(View.GONE);
        }

        boolean shouldHideLink = (flag & 0x10) != 0;
        if (!shouldHideLink) {
            findViewById(R.id.share_link).setOnClickListener(this);
        } else {
            findViewById(R.id.share_link_layout).setVisibility(View.GONE);
        }

        boolean shouldHideDownload = (flag & 0x20) != 0;
        if (!shouldHideDownload) {
            findViewById(R.id.share_download).setOnClickListener(this);
        } else {
            findViewById(R.id.share_download_layout).setVisibility(View.GONE);
        }

        boolean shouldHideRecreate = (flag & 0x40) != 0;
        if (!shouldHideRecreate) {
            findViewById(R.id.share_recreate).setOnClickListener(this);
        } else {
            findViewById(R.id.share_recreate_layout).setVisibility(View.GONE);
        }

        boolean shouldHideDelete = (flag & 0x80) != 0;
        if (!shouldHideDelete) {
            TextView textView = (TextView) findViewById(R.id.delete_works);
            textView.setOnClickListener(this);
            // The delete label is replaced only by a non-empty deleteText; otherwise the layout's
            // own text stays.
            if (!TextUtils.isEmpty(deleteText)) {
                textView.setText(deleteText);
            }
        } else {
            findViewById(R.id.delete_works_layout).setVisibility(View.GONE);
        }

        boolean shouldHideShareFeedback = (flag & 0x100) != 0;
        if (!shouldHideShareFeedback) {
            findViewById(R.id.share_feedback).setOnClickListener(this);
        } else {
            findViewById(R.id.share_feedback_layout).setVisibility(View.GONE);
        }

        boolean shouldHideShareSetPrivate = (flag & 0x200) != 0;
        if (!shouldHideShareSetPrivate) {
            findViewById(R.id.share_set_private).setOnClickListener(this);
            // Bit 0x800 hides nothing: it dims the still-clickable set-private entry to 30%
            // opacity. For example, flag 0x800 alone keeps every entry and dims only this one.
            boolean shouldHideShareSetPrivateAlert = (flag & 0x800) != 0;
            if (shouldHideShareSetPrivateAlert) {
                findViewById(R.id.share_set_private).setAlpha(0.3f);
            }
        } else {
            findViewById(R.id.share_set_private_layout).setVisibility(View.GONE);
        }

        boolean shouldHideShareSetPublic = (flag & 0x400) != 0;
        if (!shouldHideShareSetPublic) {
            findViewById(R.id.share_set_public).setOnClickListener(this);
        } else {
            findViewById(R.id.share_set_public_layout).setVisibility(View.GONE);
        }

        boolean shouldHideTop = (flag & 0x1000) != 0;
        if (!shouldHideTop) {
            findViewById(R.id.share_top).setOnClickListener(this);
        } else {
            findViewById(R.id.share_top_layout).setVisibility(View.GONE);
        }

        boolean shouldHideCancelTop = (flag & 0x2000) != 0;
        if (!shouldHideCancelTop) {
            findViewById(R.id.share_top_cancel).setOnClickListener(this);
        } else {
            findViewById(R.id.share_top_cancel_layout).setVisibility(View.GONE);
        }
    }

    private void animateEntrance() {
        // Share items start 80dp below their resting place, while the cancel button slides up from
        // 100dp.
        int dyn = DimenUtils.dpToPx(context, 80);

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, DimenUtils.dpToPx(context, 100), 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);

        // The cancel button fades from 0.3 to full alpha while translating up, both over 250 ms
        // and started at once.
        AnimationSet set = new AnimationSet(false);
        //设置动画时间
        set.setDuration(250);
        //把动画效果添加到动画集合中
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        //播放动画
        cancelView.setAnimation(set);
        set.startNow();


        // 分享选项弹入动效
        SpringChain chain = SpringChain.create(
                70,
                9,
                70,
                9);

        // Each child of shareContainer must be a RelativeLayout, or the cast throws. One spring
        // per child, in child order, drives that child's translationY.
        int childCount = shareContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final RelativeLayout child = (RelativeLayout) shareContainer.getChildAt(i);
            chain.addSpring(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    float mappedValue = (float) spring.getCurrentValue();
                    child.setTranslationY(mappedValue);
                }
            });
        }
        // Every spring starts at the 80dp offset. Only the control spring at index 0 is sent
        // toward 0, and the rebound chain pulls the others after it, so the items settle one after
        // another.
        List<Spring> springs = chain.getAllSprings();
        for (int i = 0; i < springs.size(); i++) {
            Spring s = springs.get(i);
            s.setCurrentValue(dyn);
        }
        chain.setControlSpringIndex(0)
                .getControlSpring()
                .setEndValue(0);
    }

    public void setShareCallback(ShareActions shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setMenuListener(ChatShareHelper.OnChatClickListener listener) {
        this.menuListener = listener;
    }

    public ChatShareHelper.OnChatClickListener getMenuListener() {
        return this.menuListener;
    }

    @Override
    public void onClick(View view) {
        // Each branch matches one entry's id, sets selectedChannel and calls one ShareActions
        // method.
        int i = view.getId();

        if (i == R.id.share_weixin) {
            selectedChannel = "wechat";
            // WeChat and Moments require isWechatInstalled, and QQ and Qzone require
            // isQqInstalled. A failed check shows a toast and returns before the callback, the log
            // and dismiss, so the sheet stays open.
            if (!isWechatInstalled()) {
                ToastUtil2.showLongToast(R.string.share_no_app);
                return;
            }

            if (null != shareCallback) {
                shareCallback.shareToSms();
            }

        } else if (i == R.id.share_timeline) {
            selectedChannel = "friends";
            if (!isWechatInstalled()) {
                ToastUtil2.showLongToast(R.string.share_no_app);
                return;
            }

            if (null != shareCallback) {
                shareCallback.shareToQzone();
            }

        } else if (i == R.id.share_qq) {
            selectedChannel = "QQ";
            if (!isQqInstalled()) {
                ToastUtil2.showLongToast(R.string.share_no_app);
                return;
            }
            if (shareCallback != null) {
                shareCallback.shareToBaidu();
            }

        } else if (i == R.id.share_qzone) {
            selectedChannel = "Qzone";
            if (!isQqInstalled()) {
                ToastUtil2.showLongToast(R.string.share_no_app);
                return;
            }
            if (shareCallback != null) {
                shareCallback.shareToMore();
            }

        } else if (i == R.id.share_link) {
            selectedChannel = "copy";
            if (shareCallback != null) {
                shareCallback.shareToImage();
            }

        } else if (i == R.id.share_download) {
            selectedChannel = "download";
            if (shareCallback != null) {
                shareCallback.shareToWeChat();
            }

        } else if (i == R.id.share_recreate) {
            selectedChannel = "recreate";
            if (shareCallback != null) {
                shareCallback.shareToWeChatMoments();
            }

        } else if (i == R.id.delete_works) {
            selectedChannel = "delete";
            if (shareCallback != null) {
                shareCallback.shareToQq();
            }

        } else if (i == R.id.share_feedback) {
            selectedChannel = "feedback";
            if (shareCallback != null) {
                shareCallback.shareToFile();
            }

        } else if (i == R.id.share_set_private) {
            selectedChannel = "set_private";
            if (shareCallback != null) {
                shareCallback.shareToWeibo();
            }

        } else if (i == R.id.share_set_public) {
            selectedChannel = "set_public";
            if (shareCallback != null) {
                shareCallback.shareToCopyLink();
            }

        } else if (i == R.id.share_top) {
            // The pin and unpin entries leave selectedChannel unchanged, so their log carries the
            // previous label.
            if (shareCallback != null) {
                shareCallback.shareToDownload();
            }

        } else if (i == R.id.share_top_cancel) {
            if (shareCallback != null) {
                shareCallback.shareToVideo();
            }
        }
        // Logged only with a non-empty vid. A blank value or id falls back to "morepanel_clk" or
        // "3100". The tab alone builds the LogProvider, with its other fields empty.
        if (shareEntity != null && !TextUtils.isEmpty(shareEntity.vid)) {
            String clickValue = TextUtils.isEmpty(shareEntity.value) ? "morepanel_clk" : shareEntity.value;
            String logID = TextUtils.isEmpty(shareEntity.id) ? "3100" : shareEntity.id;
            AppLog.with(LogProvider.Companion.create(shareEntity.tab, "", "",
                    "", ""))
                    .asClick()
                    .source(shareEntity.source)
                    .value(clickValue)
                    .ext(LogParamBuilder.create()
                            .withVid(shareEntity.vid)
                            .withLoc(selectedChannel)
                            .withPageFrom(shareEntity.pretab)
                    )
                    .send(logID);
        }
        // Reached by every click not stopped by an install check, including ids that match no
        // branch. dismiss also notifies the lifecycle listeners.
        dismiss();
    }

    public void setShareEntity(ShareEntity.ShareStatParams shareEntity) {
        this.shareEntity = shareEntity;
    }

    /**
     * Treats QQ as usable only from version 4.1 on, reading the first two dot-separated numbers of
     * versionName. For example, "8.9.2" gives 8 > 4, so true; "4.0.1" gives 4 and 0, so false;
     * "4.1" gives true. A missing package yields false.
     */
    private boolean isQqInstalled() {

        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.tencent.mobileqq", 0);
            String versionName = packageInfo.versionName;
            String[] durationToInt = versionName.split("\\.");
            int m = Integer.parseInt(durationToInt[0]);
            int s = Integer.parseInt(durationToInt[1]);

            if (m > 4 || (m == 4 && s >= 1)) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    /**
     * Looks up WeChat with its signing certificates and returns true at the first certificate
     * whose MD5 of toCharsString equals the fixed digest. No match, or no package, gives false.
     */
    public boolean isWechatInstalled() {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;

        try {
            packageInfo = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            Signature[] signArray = packageInfo.signatures;
            for (Signature sign : signArray) {
                boolean isRight = "aaa953dc012b1c3c46aafd140ec024d4".equals(ShareUtils.md5String(sign.toCharsString()));
                if (isRight) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void addLifecycleListener(LifecycleListener listener) {
        // contains compares with equals, so adding the same listener twice registers it once.
        // Listeners added after onCreate miss onDialogCreate but still get onDismiss.
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("hsl", "dialgo Create");
        // Listeners run in registration order, after the base class has created the dialog.
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onDialogCreate(this);
        }
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, then each listener's onDismiss. This happens on every call,
        // including the one at the end of onClick.
        super.dismiss();
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onDismiss(this);
        }
    }
}
