/*
 * Builds and sends social shares for one ShareEntity, either directly through shareToChannel or
 * through a CommonShareDialog opened by showDialog. Builder-style setters fill the entity and
 * register callbacks. showDialog wires every dialog slot to a channel share, a clipboard copy or
 * an action listener. The SocialShare SDK reports back through shareCallback, and each of its
 * callbacks calls SocialShare.release. The shouldCancelOnDismiss flag decides whether closing the
 * dialog also counts as a cancel. Setters that write entity fields act on whatever entity is
 * current, so setShareEntity must come before them or their values are lost.
 */
package com.baidu.rap.app.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.handler.UiUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;

import common.share.BaiduException;
import common.share.ShareActions;
import common.share.ShareEntity;
import common.share.ShareListener;
import common.share.common.util.ShareUtils;
import common.share.social.core.MediaType;
import common.share.social.share.ShareContent;
import common.share.social.share.SocialShare;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonShareManager {

    /**
     * Each flag is a distinct power of two, so options can be OR-ed into one int mask and tested
     * with &; for example WEIXIN | QQ is 1 + 4 = 5.
     */
    public static final int WEIXIN = 1;
    public static final int TIMELINE = 1 << 1;
    public static final int QQ = 1 << 2;
    public static final int QZONE = 1 << 3;
    public static final int SHARE_LINK = 1 << 4;
    public static final int DOWNLOAD = 1 << 5;
    public static final int RECREATE = 1 << 6;
    public static final int DELETE = 1 << 7;
    public static final int FEEDBACK = 1 << 8;
    public static final int SETPRIVATE = 1 << 9;
    public static final int SETPUBLIC = 1 << 10;
    public static final int NOTSETPRIVATE = 1 << 11;
    public static final int TOP = 1 << 12;
    public static final int TOP_CANCEL = 1 << 13;

    private Context context;
    private ShareEntity shareEntity;
    private CommonShareDialog dialog;
    private ShareSuccessListener shareSuccessListener;
    private String dialogTitle;
    private ShareEntity.ShareStatParams dialogMode;
    private boolean cancelOnDismiss = false;
    /**
     * Default SDK listener: every onComplete overload reports success with a toast, while cancel
     * and error forward to their listeners and release the SDK singleton.
     */
    private ShareListener shareCallback = new ShareListener() {
        @Override
        public void onComplete() {
            notifyShareResult(true);
        }

        @Override
        public void onComplete(JSONObject object) {
            notifyShareResult(true);
        }

        @Override
        public void onComplete(JSONArray jsonArray) {
            notifyShareResult(true);
        }

        @Override
        public void onCancel() {
            if (shareCancelListener != null) {
                shareCancelListener.onShareCancel();
            }
            SocialShare.release();
        }

        @Override
        public void onError(BaiduException e) {
            SocialShare.release();
            if (shareErrorListener != null) {
                shareErrorListener.onShareError();
            }
        }
    };
    private ShareClickListener clickListener;
    private Runnable dismissCallback = null;
    private Runnable successCallback = null;
    /**
     * Reset to true on every showDialog. The channel and copy slots clear it, so dismissing the
     * dialog after a chosen share does not also report a cancel. Slots that return early for a
     * missing network, and all action slots, leave it true.
     */
    private boolean shouldCancelOnDismiss = true;
    private ShowDismissListener showDismissListener;
    private ShareActionListener actionListener;
    private ChatShareHelper.OnChatClickListener chatClickListener;
    /**
     * Lifecycle listeners handed, in insertion order, to each dialog that showDialog creates.
     */
    private List<CommonShareDialog.LifecycleListener> actionItems = new ArrayList<>();
    private ShareCancelListener shareCancelListener;
    private ShareErrorListener shareErrorListener;
    private ShareItem shareItem;

    /**
     * With this constructor shareItem stays null, and showDialog passes that null on to the
     * dialog.
     */
    public CommonShareManager(Context context) {
        this.context = context;
        shareEntity = new ShareEntity();
    }

    public CommonShareManager(Context context, @Nullable ShareItem shareItem) {
        this.context = context;
        this.shareItem = shareItem;
        shareEntity = new ShareEntity();
    }

    /**
     * Handed to dialog.setShareEntity each time showDialog builds a dialog.
     */
    public CommonShareManager setDialogMode(ShareEntity.ShareStatParams dialogMode) {
        this.dialogMode = dialogMode;
        return this;
    }

    /**
     * Replaces the default listener entirely. SDK success, cancel and error then no longer reach
     * notifyShareResult or the cancel and error listeners; only the delayed QQ and QZone
     * completion in shareToChannel still calls notifyShareResult.
     */
    public void setShareCallback(ShareListener shareListener) {
        this.shareCallback = shareListener;
    }

    /**
     * Later setters such as setTitle write into this object. A null entity makes those setters
     * throw and makes showDialog return without showing anything.
     */
    public CommonShareManager setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        return this;
    }

    public CommonShareManager setTitle(String title) {
        this.shareEntity.title = title;
        return this;
    }

    public CommonShareManager setLinkUrl(String url) {
        this.shareEntity.mLinkUrl = url;
        return this;
    }

    public CommonShareManager setShareLinkUrl(String url) {
        this.shareEntity.mShareLinkUrl = url;
        return this;
    }

    public CommonShareManager setImgDownUrl(String imageUrl) {
        this.shareEntity.imgDownUrl = imageUrl;
        return this;
    }

    public CommonShareManager setSummary(String summary) {
        this.shareEntity.mSummary = summary;
        return this;
    }

    public CommonShareManager setType(String type) {
        this.shareEntity.type = type;
        return this;
    }

    public CommonShareManager setClickListener(ShareClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public CommonShareManager setShareSuccessListener(ShareSuccessListener shareSuccessListener) {
        this.shareSuccessListener = shareSuccessListener;
        return this;
    }

    public CommonShareManager setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public CommonShareManager setSuccessCallback(Runnable successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public CommonShareManager setShareCancelListener(ShareCancelListener shareCancelListener) {
        this.shareCancelListener = shareCancelListener;
        return this;
    }

    public CommonShareManager setShareErrorListener(ShareErrorListener shareErrorListener) {
        this.shareErrorListener = shareErrorListener;
        return this;
    }

    public void setActionListener(ShareActionListener listener) {
        this.actionListener = listener;
    }

    public void setChatClickListener(ChatShareHelper.OnChatClickListener listener) {
        this.chatClickListener = listener;
    }

    /**
     * Passes the enum's string form, which is what shareToChannel and buildShareContent compare
     * channel names against.
     */
    public void share(MediaType mediaType) {
        shareToChannel(mediaType.toString());
    }

    /**
     * Stores the channel on the entity before building content. Any exception from building or
     * sharing is caught here and reported to shareErrorListener.
     */
    public void shareToChannel(String channelName) {
        try {
            shareEntity.mChannelName = channelName;
            SocialShare socialShare = SocialShare.getInstance(context);
            ShareContent shareContent = buildShareContent(channelName, shareEntity);
            socialShare.share(shareContent, shareCallback);
            // QQ and QZone shares can also be completed on a timer when
            // ShareUtils.needsDelayedCompletion says so. The delay of 5 * 1000 is 5000 ms, and the
            // timed report is scheduled whether or not the SDK callback fires.
            if (TextUtils.equals(channelName, MediaType.QQFRIEND.toString())
                    || TextUtils.equals(channelName, MediaType.QZONE.toString())) {
                if (ShareUtils.needsDelayedCompletion(context)) {
                    // report the share as finished (without a toast) after a delay
                    UiUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyShareResult(false);
                        }
                    }, 5 * 1000);
                }
            }
        } catch (Exception e) {
            // Covers failures both in building content and in the SDK call, so callers of
            // shareToChannel never see an exception.
            if (shareErrorListener != null) {
                shareErrorListener.onShareError();
            }
        }
    }

    /**
     * Duplicates by equals are ignored. Items added after showDialog only reach the next dialog it
     * builds.
     */
    public void addActionItem(CommonShareDialog.LifecycleListener item) {
        if (!actionItems.contains(item)) {
            actionItems.add(item);
        }
    }

    /**
     * Each call builds a new dialog for the given context and also replaces the stored context
     * that copyLinkToClipboard and the network checks use later. The titled or untitled dialog
     * constructor is chosen by whether dialogTitle is empty.
     */
    public void showDialog(final Context context) {
        if (shareEntity == null) {
            return;
        }
        this.context = context;
        if (TextUtils.isEmpty(dialogTitle)) {
            dialog = new CommonShareDialog(context, R.style.ActionSheetDialogStyle, shareItem);
        }else {
            dialog = new CommonShareDialog(context, R.style.ActionSheetDialogStyle, shareItem, dialogTitle);
        }
        dialog.setShareEntity(dialogMode);
        shouldCancelOnDismiss = true;
        for (CommonShareDialog.LifecycleListener item : actionItems) {
            dialog.addLifecycleListener(item);
        }

        // All callbacks below are attached before show(). Any exception while wiring or showing is
        // only printed, and the dialog then does not appear.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            try {
                // Slot mapping, to follow rather than the slot names: shareToSms shares to WeChat
                // friends (click index 1), shareToQzone to the WeChat timeline (2), shareToBaidu
                // to QQ friends (3) and shareToMore to QZone (4). The remaining slots copy the
                // link or call actionListener.
                dialog.setShareCallback(new ShareActions() {
                    @Override
                    public void shareToQzone() {
                        // Without a network the slot shows a toast and returns before sharing. No
                        // click event is sent, and shouldCancelOnDismiss stays true.
                        if (!NetworkUtils.isNetworkAvailable(CommonShareManager.this.context)) {
                            ToastUtil2.showToast(R.string.network_invalid);
                            return;
                        }
                        share(MediaType.WEIXIN_TIMELINE);
                        // Set after share() returns, which is always normal because shareToChannel
                        // catches every exception.
                        shouldCancelOnDismiss = false;
                        if (clickListener != null) {
                            clickListener.onClick(2, shareEntity.type);
                        }
                    }

                    @Override
                    public void shareToSms() {
                        if (!NetworkUtils.isNetworkAvailable(CommonShareManager.this.context)) {
                            ToastUtil2.showToast(R.string.network_invalid);
                            return;
                        }
                        share(MediaType.WEIXIN_FRIEND);
                        shouldCancelOnDismiss = false;
                        if (clickListener != null) {
                            clickListener.onClick(1, shareEntity.type);
                        }
                    }

                    @Override
                    public void shareToBaidu() {
                        if (!NetworkUtils.isNetworkAvailable(CommonShareManager.this.context)) {
                            ToastUtil2.showToast(R.string.network_invalid);
                            return;
                        }
                        share(MediaType.QQFRIEND);
                        shouldCancelOnDismiss = false;
                        if (clickListener != null) {
                            clickListener.onClick(3, shareEntity.type);
                        }
                    }

                    @Override
                    public void shareToMore() {
                        if (!NetworkUtils.isNetworkAvailable(CommonShareManager.this.context)) {
                            ToastUtil2.showToast(R.string.network_invalid);
                            return;
                        }
                        shouldCancelOnDismiss = false;
                        share(MediaType.QZONE);
                        if (clickListener != null) {
                            clickListener.onClick(4, shareEntity.type);
                        }
                    }

                    @Override
                    public void shareToImage() {
                        // Runs without a network check. The toast and click index 8 are sent even
                        // when copyLinkToClipboard returns early for an empty link.
                        copyLinkToClipboard();
                        ToastUtil2.showToastText("复制成功");
                        if (clickListener != null) {
                            clickListener.onClick(8, shareEntity.type);
                        }
                        shouldCancelOnDismiss = false;
                    }

                    @Override
                    public void shareToFile() {
                        if (!NetworkUtils.isNetworkAvailable(CommonShareManager.this.context)) {
                            ToastUtil2.showToast(R.string.network_invalid);
                            return;
                        }
                        if (clickListener != null) {
                            // Click index 11 is reported with a null type before the feedback
                            // action runs. This slot does not clear shouldCancelOnDismiss, so
                            // closing the dialog afterwards also reports a cancel.
                            clickListener.onClick(11, null);
                        }
                        if (actionListener != null) {
                            actionListener.onFeedBack();
                        }
                    }

                    @Override
                    public void shareToWeChat() {
                        if (!NetworkUtils.isNetworkAvailable(CommonShareManager.this.context)) {
                            ToastUtil2.showToast(R.string.network_invalid);
                            return;
                        }
                        if (actionListener != null) {
                            actionListener.onClickDownload();
                        }
                    }

                    // From here on the action slots skip the network check and do nothing when
                    // actionListener is null.
                    @Override
                    public void shareToWeChatMoments() {
                        if (actionListener != null) {
                            actionListener.onClickRecreate();
                        }
                    }

                    @Override
                    public void shareToQq() {
                        if (actionListener != null) {
                            actionListener.onClickDelete();
                        }
                    }

                    @Override
                    public void shareToWeibo() {
                        if (actionListener != null) {
                            actionListener.onSetPrivate();
                        }
                    }

                    @Override
                    public void shareToCopyLink() {
                        if (actionListener != null) {
                            actionListener.onSetPublic();
                        }
                    }

                    @Override
                    public void shareToDownload() {
                        if (actionListener != null) {
                            actionListener.onSetTopClick();
                        }
                    }

                    @Override
                    public void shareToVideo() {
                        if (actionListener != null) {
                            actionListener.onCancelTopClick();
                        }
                    }
                });
                // Chat-row taps are relayed to chatClickListener, which is read at tap time and so
                // may be set after the dialog is shown.
                dialog.setMenuListener(new ChatShareHelper.OnChatClickListener() {
                    @Override
                    public void onChatClick(ChatShareHelper.ShareUserInfo userInfo) {
                        if (chatClickListener != null) {
                            chatClickListener.onChatClick(userInfo);
                        }
                    }
                });
                // Order on dismiss: dismissCallback, then showDismissListener, then the cancel
                // listener, which runs only when no clearing slot ran.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (dismissCallback != null) {
                            dismissCallback.run();
                        }
                        if (showDismissListener != null) {
                            showDismissListener.onDismiss();
                        }
                        if (shouldCancelOnDismiss) {
                            if (shareCancelListener != null) {
                                shareCancelListener.onShareCancel();
                            }
                        }
                    }
                });
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        if (showDismissListener != null) {
                            showDismissListener.onShow();
                        }
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires a non-empty mLinkUrl. It copies mShareLinkUrl when set and otherwise mLinkUrl, with
     * an empty clip label; for example mLinkUrl "a" with mShareLinkUrl "" copies "a". Success here
     * notifies only shareSuccessListener, with no toast and no successCallback.
     */
    public void copyLinkToClipboard() {
        if (shareEntity == null || TextUtils.isEmpty(shareEntity.mLinkUrl)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", TextUtils.isEmpty(shareEntity.mShareLinkUrl)
                ? shareEntity.mLinkUrl : shareEntity.mShareLinkUrl);
        cmb.setPrimaryClip(clipData);
        if (shareSuccessListener != null) {
            shareSuccessListener.onShareSuccess();
        }
    }

    /**
     * Static, so it needs no manager. It sets the channel, picks the WeChat media object type or
     * the request types, and fills title, content, image, thumbnail and link from the entity. The
     * matching per-channel info then overrides any of those fields it holds non-empty.
     */
    public static ShareContent buildShareContent(String mediaType, ShareEntity entity) {
        ShareContent shareContent = new ShareContent();
        shareContent.setShareMediaType(mediaType);
        // For the two WeChat channels, type "0", "1", "2", "3" and "5" keep their number and "4"
        // becomes 6. "6", null and any other value become 4, and the link is then also set as the
        // media URL.
        if (TextUtils.equals(mediaType, MediaType.WEIXIN_FRIEND.toString()) ||
                TextUtils.equals(mediaType, MediaType.WEIXIN_TIMELINE.toString())) {
            if ("0".equals(entity.type)) {
                shareContent.setWXMediaObjectType(0);
            } else if ("4".equals(entity.type)) {
                shareContent.setWXMediaObjectType(6);
            } else if ("1".equals(entity.type)) {
                shareContent.setWXMediaObjectType(1);
            } else if ("3".equals(entity.type)) {
                shareContent.setWXMediaObjectType(3);
            } else if ("5".equals(entity.type)) {
                shareContent.setWXMediaObjectType(5);
            } else if ("6".equals(entity.type)) {
                shareContent.setWXMediaObjectType(4);
                shareContent.setWXMediaUrl(entity.mLinkUrl);
            } else if ("2".equals(entity.type)) {
                shareContent.setWXMediaObjectType(2);
            } else {
                shareContent.setWXMediaObjectType(4);
                shareContent.setWXMediaUrl(entity.mLinkUrl);
            }
        } else if ("2".equals(entity.type)) {
            shareContent.setBaiduHiType(2);
            shareContent.setQQRequestType(5);
            shareContent.setQZoneRequestType(5);
            shareContent.setWeiboRequestType(2);
        }
        shareContent.setTitle(entity.title);
        shareContent.setContent(entity.mSummary);
        // imgDownUrl must not be null, because Uri.parse rejects null. Inside shareToChannel that
        // failure is caught, the share does not happen and shareErrorListener is told.
        shareContent.setImageUri(Uri.parse(entity.imgDownUrl));
        shareContent.setThumbImageUri(Uri.parse(entity.imgDownUrl));
        shareContent.setLinkUrl(entity.mLinkUrl);
        // Each block below applies only when mediaType equals its channel, so at most one runs.
        // Fields override one at a time: with WEIXIN_FRIEND, an info title "T" and an empty info
        // content give title "T" and keep mSummary as the content.
        if (TextUtils.equals(mediaType, MediaType.WEIXIN_FRIEND.toString()) &&
                entity.weiXinShareInfo != null) {
            if (!TextUtils.isEmpty(entity.weiXinShareInfo.title)) {
                shareContent.setTitle(entity.weiXinShareInfo.title);
            }
            if (!TextUtils.isEmpty(entity.weiXinShareInfo.content)) {
                shareContent.setContent(entity.weiXinShareInfo.content);
            }
            if (!TextUtils.isEmpty(entity.weiXinShareInfo.icon)) {
                shareContent.setImageUri(Uri.parse(entity.weiXinShareInfo.icon));
                shareContent.setThumbImageUri(Uri.parse(entity.weiXinShareInfo.icon));
            }
            if (!TextUtils.isEmpty(entity.weiXinShareInfo.link)) {
                shareContent.setLinkUrl(entity.weiXinShareInfo.link);
            }
        }
        if (TextUtils.equals(mediaType, MediaType.WEIXIN_TIMELINE.toString()) &&
                entity.timeLineShareInfo != null) {
            if (!TextUtils.isEmpty(entity.timeLineShareInfo.title)) {
                shareContent.setTitle(entity.timeLineShareInfo.title);
            }
            if (!TextUtils.isEmpty(entity.timeLineShareInfo.content)) {
                shareContent.setContent(entity.timeLineShareInfo.content);
            }
            if (!TextUtils.isEmpty(entity.timeLineShareInfo.icon)) {
                shareContent.setImageUri(Uri.parse(entity.timeLineShareInfo.icon));
                shareContent.setThumbImageUri(Uri.parse(entity.timeLineShareInfo.icon));
            }
            if (!TextUtils.isEmpty(entity.timeLineShareInfo.link)) {
                shareContent.setLinkUrl(entity.timeLineShareInfo.link);
            }
        }
        if (TextUtils.equals(mediaType, MediaType.QQFRIEND.toString()) &&
                entity.qqShareInfo != null) {
            if (!TextUtils.isEmpty(entity.qqShareInfo.title)) {
                shareContent.setTitle(entity.qqShareInfo.title);
            }
            if (!TextUtils.isEmpty(entity.qqShareInfo.content)) {
                shareContent.setContent(entity.qqShareInfo.content);
            }
            if (!TextUtils.isEmpty(entity.qqShareInfo.icon)) {
                shareContent.setImageUri(Uri.parse(entity.qqShareInfo.icon));
                shareContent.setThumbImageUri(Uri.parse(entity.qqShareInfo.icon));
            }
            if (!TextUtils.isEmpty(entity.qqShareInfo.link)) {
                shareContent.setLinkUrl(entity.qqShareInfo.link);
            }
        }
        if (TextUtils.equals(mediaType, MediaType.QZONE.toString()) &&
                entity.qZoneShareInfo != null) {
            if (!TextUtils.isEmpty(entity.qZoneShareInfo.title)) {
                shareContent.setTitle(entity.qZoneShareInfo.title);
            }
            if (!TextUtils.isEmpty(entity.qZoneShareInfo.content)) {
                shareContent.setContent(entity.qZoneShareInfo.content);
            }
            if (!TextUtils.isEmpty(entity.qZoneShareInfo.icon)) {
                shareContent.setImageUri(Uri.parse(entity.qZoneShareInfo.icon));
                shareContent.setThumbImageUri(Uri.parse(entity.qZoneShareInfo.icon));
            }
            if (!TextUtils.isEmpty(entity.qZoneShareInfo.link)) {
                shareContent.setLinkUrl(entity.qZoneShareInfo.link);
            }
        }
        if (TextUtils.equals(mediaType, MediaType.SINAWEIBO.toString()) &&
                entity.weiBoShareInfo != null) {
            if (!TextUtils.isEmpty(entity.weiBoShareInfo.title)) {
                shareContent.setTitle(entity.weiBoShareInfo.title);
            }
            if (!TextUtils.isEmpty(entity.weiBoShareInfo.content)) {
                shareContent.setContent(entity.weiBoShareInfo.content);
            }
            if (!TextUtils.isEmpty(entity.weiBoShareInfo.icon)) {
                shareContent.setImageUri(Uri.parse(entity.weiBoShareInfo.icon));
                shareContent.setThumbImageUri(Uri.parse(entity.weiBoShareInfo.icon));
            }
            if (!TextUtils.isEmpty(entity.weiBoShareInfo.link)) {
                shareContent.setLinkUrl(entity.weiBoShareInfo.link);
            }
        }
        return shareContent;
    }

    /**
     * showToast is true for SDK completions and false for the delayed QQ and QZone path.
     * successCallback runs before shareSuccessListener, and both run before SocialShare.release.
     */
    private void notifyShareResult(boolean showToast) {
        if (showToast) {
            ToastUtil2.showToast(com.baidu.rap.R.string.poetize_share_success);
        }
        if (successCallback != null) {
            successCallback.run();
        }
        if (shareSuccessListener != null) {
            shareSuccessListener.onShareSuccess();
        }
        SocialShare.release();
    }

    /**
     * Read only when showDialog builds the dialog, so set it before that call. A null or empty
     * title selects the untitled dialog constructor.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    /**
     * index is 1 to 4 for the four channel shares, 8 for the link copy and 11 for feedback. type
     * is the entity type, or null for feedback.
     */
    public interface ShareClickListener {
        void onClick(int index, String type);
    }

    public interface ShareSuccessListener {
        void onShareSuccess();
    }

    public interface ShowDismissListener {
        void onShow();

        void onDismiss();
    }

    public interface ShareCancelListener {
        void onShareCancel();
    }

    public interface ShareErrorListener {
        void onShareError();
    }

    /**
     * Dialog slots call these as follows: shareToWeChat calls onClickDownload (after a network
     * check), shareToWeChatMoments onClickRecreate, shareToQq onClickDelete, shareToFile
     * onFeedBack, shareToWeibo onSetPrivate, shareToCopyLink onSetPublic, shareToDownload
     * onSetTopClick and shareToVideo onCancelTopClick.
     */
    public interface ShareActionListener {
        void onClickDownload();

        void onClickRecreate();

        void onClickDelete();

        void onFeedBack();

        void onSetPrivate();

        void onSetPublic();

        void onSetTopClick();

        void onCancelTopClick();
    }
}
