/*
 * Builds and fills a sent-image chat row. It shows a thumbnail from a local cache, a freshly made
 * thumbnail, or the remote image, and lays an upload cover and progress text over it while
 * sending. bindData first loads the picture, whose scaled size sizes the cover. It then sets the
 * overlay from the resend flag, success flag and status, tints the time label, and finally calls
 * the base send-item bind. getOrCreate reuses the item stored as the tag of a recycled view, which
 * the constructor sets.
 */
package com.im.impush.im.action.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.im.impush.Resources2;
import com.im.impush.im.ImageLoaderManager2;
import com.im.impush.im.util.image.ImageUtil;
import com.im.impush.im.util.image.MediaFileUtil;

import common.utils.DisplayUtils;

import java.io.File;

public class SendImageItem extends BaseSendItem {
    public View mConvertView;
    public View mContentView;
    public ImageView mContentImg;
    private ImageView mCoverImg;

    /**
     * Progress label inside mUploadingView; scaleBitmap moves it to the side of or below the rest
     * of that layout, depending on image height.
     */
    private final TextView mProgressText;
    public LinearLayout mUploadingView;
    private Context mContext3;

    @SuppressLint("InflateParams")
    public SendImageItem(Context context, LayoutInflater inflater) {
        mContext3 = context;
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_send_img_item,
                null);
        mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_time_txt);
        mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_headview);
        mVipView = (ImageView)mConvertView.findViewById(Resources2.ResId.bd_im_headview_vip);
        mContentView = mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_layout);
        mUploadingView = (LinearLayout) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_uploadingLayout);
        mProgressText = (TextView) mConvertView.findViewById(Resources2.ResId.progressTV);
        mContentImg = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_img);
        mCoverImg = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_cover);
        mSendFailView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_status);
        mSendStatusLayout = mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_status_layout);
        mSendBar = (ProgressBar) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_progress);
        // Storing the item as the tag lets getOrCreate hand it back when this view is recycled.
        mConvertView.setTag(this);
    }

    @Override
    public View getConvertView(){
        return mConvertView;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    public static SendImageItem getOrCreate(Context context, LayoutInflater inflater, ChatMsg msg, View convertView){
        if (convertView == null || !(convertView.getTag() instanceof SendImageItem)){
            return new SendImageItem(context, inflater);
        } else {
            return (SendImageItem) convertView.getTag();
        }
    }


    @Override
    public void bindData(Context context, ChatMsg message){
        ImageMsg imgMsg = (ImageMsg) message;
        // Loaded before the status checks because the returned width and height size the upload
        // cover; null means no local bitmap was shown.
        Pair<Integer,Integer> pair = loadLocalImage(context,imgMsg);
        // A resent message never shows the upload overlay here.
        if (message.isReSend()){
            mUploadingView.setVisibility(View.GONE);
            mCoverImg.setVisibility(View.GONE);
        }else {
            // The progress text is updated only strictly between 0 and 100; at 0 or 100 it keeps
            // its last value.
            if (imgMsg.getProgress() > 0 && imgMsg.getProgress() < 100) {
                mProgressText.setText(String.valueOf(imgMsg.getProgress()) + "%");
            }
            if (message.isMsgSendSuccess()) {
                mUploadingView.setVisibility(View.GONE);
                mCoverImg.setVisibility(View.GONE);
            } else {
                // Status 1 shows the cover at the image's scaled size, or at 0x0 when no local
                // size is known. Status 2 hides the overlay, and any other status leaves it as it
                // was.
                if (message.getStatus() == 1) {
                    RelativeLayout.LayoutParams lp = null;
                    if (pair != null){
                        lp = new RelativeLayout.LayoutParams(pair.first,pair.second);
                    }else {
                        lp = new RelativeLayout.LayoutParams(0,0);
                    }
                    mCoverImg.setLayoutParams(lp);
                    mCoverImg.setVisibility(View.VISIBLE);
                    mUploadingView.setVisibility(View.VISIBLE);
                } else if (message.getStatus() == 2) {
                    mUploadingView.setVisibility(View.GONE);
                    mCoverImg.setVisibility(View.GONE);
                }
            }
        }

        // A failure in the color lookup is printed and ignored so the bind continues.
        try {
            if (mTimeTxt!=null){
                mTimeTxt.setTextColor(ContextCompat.getColor(context,Resources2.ResColor.color_999999));
            }
        }catch (java.lang.Exception e){
            e.printStackTrace();;
        }
        // The base bind runs last, after this item's own views are set.
        super.bindData(context,message);
    }

    /**
     * Returns the scaled bitmap's size when a cached or newly made thumbnail is shown. It returns
     * null when the cache dir is missing, the cached file fails to decode, thumbnail creation
     * fails, or the remote path is taken. The cache file name is the last segment of the local URL
     * without its final extension: ".../pics/a.b.jpg" gives "a.b".
     */
    private Pair<Integer,Integer> loadLocalImage(Context context,ImageMsg imgMsg){
        String sourceName = imgMsg.getLocalUrl();
        String[] sourceStrArray = sourceName.split("/");
        String destFileName = null;
        if (sourceStrArray.length > 0) {
            destFileName = sourceStrArray[sourceStrArray.length - 1];
        }
        if (destFileName != null && destFileName.contains(".")) {
            destFileName = destFileName.substring(0, destFileName.lastIndexOf("."));
        }
        if (null == MediaFileUtil.getMessageCacheDir()) return null;
        String destFilePath = MediaFileUtil.getMessageCacheDir().getAbsolutePath()
                + File.separator + destFileName;

        // 缓存目录中的缩略图文件
        File destFile = new File(destFilePath);
        if (destFile.isFile()) {
            Bitmap bm = BitmapFactory.decodeFile(destFilePath);
            if (null != bm) {
                Bitmap dstBmp = scaleBitmap(context, bm);
                mContentImg.setImageBitmap(dstBmp);
                return new Pair<>(dstBmp.getWidth(),dstBmp.getHeight());
            }
        } else if (TextUtils.isEmpty(imgMsg.getRemoteUrl())) {// 无远程地址时由本地原图生成缩略图并缓存
            try {
                Bitmap bmThumbNail = ImageUtil
                        .getBitmapThumbnail(context, sourceName,
                                250.0F);
                // The thumbnail is written to destFile, so later binds find it there and take the
                // first branch.
                ImageUtil.saveBitmapAsPng(bmThumbNail, destFile);
                if (null != bmThumbNail) {
                    Bitmap dstBmp = scaleBitmap(context, bmThumbNail);
                    mContentImg.setImageBitmap(dstBmp);
                    return new Pair<>(dstBmp.getWidth(),dstBmp.getHeight());
                }
            } catch (Exception e) {
                LogUtils.e("SendImgItem", e.toString());
            }
        } else {
            // Remote loading is asynchronous and gives no size, so this path ends by returning
            // null.
            loadRemoteImage(context, imgMsg, mContentImg);
        }
        return null;
    }

    // 按最大宽高等比缩放，并根据缩放后的高度调整上传进度的布局方向
    private Bitmap scaleBitmap(Context context, Bitmap bm) {
        float minBorder = context.getResources().getDimension(
                Resources2.ResDimen.bd_im_image_min_wh);
        int imgMinWH = (int)context.getResources().getDimension(
                Resources2.ResDimen.bd_im_image_min_wh);
        int imgWidth = (int) context.getResources().getDimension(
                Resources2.ResDimen.bd_im_image_max_wh);
        int imgHeight = (int) context.getResources().getDimension(
                Resources2.ResDimen.bd_im_image_max_wh);
        // Wide or square images take the max dimension as width and scale the height: with a max
        // of 300, a 600x100 bitmap gets height 300 / 600 * 100 = 50. Tall images take the max as
        // height, so a 100x400 bitmap gets width 75.
        if (bm.getWidth() >= bm.getHeight()) {
            imgHeight = (int) ((float) imgWidth / (float) bm.getWidth() * (float) bm
                    .getHeight());

            if (null != mUploadingView && null != mProgressText) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mProgressText
                        .getLayoutParams();
                int marginSpace = DisplayUtils.dp2px(context, 5.0F);
                // A short image switches the progress layout to horizontal, with the text 5dp to
                // the right. The threshold is a third of the min dimension, so with a min of 90
                // any height under 30 counts as short. Only wide or square images adjust this
                // layout; tall ones keep whatever orientation was set before.
                if (imgHeight < ((int) minBorder / 3)) {
                    mUploadingView.setOrientation(LinearLayout.HORIZONTAL);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    lp.topMargin = 0;
                    lp.leftMargin = marginSpace;
                } else {
                    mUploadingView.setOrientation(LinearLayout.VERTICAL);
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    lp.topMargin = marginSpace;
                    lp.leftMargin = 0;
                }
                mProgressText.setLayoutParams(lp);
            }
        } else {
            imgWidth = (int) ((float) imgHeight / (float) bm.getHeight() * (float) bm
                    .getWidth());
        }

        Bitmap dstBmp = Bitmap
                .createScaledBitmap(bm, imgWidth, imgHeight, true);
        // The source bitmap is recycled here unless it is returned as is, so callers must use
        // only the returned bitmap after this returns.
        if (dstBmp != bm) {
            bm.recycle();
        }
        return dstBmp;
    }

    /**
     * Prefers the thumbnail URL and falls back to the full remote URL when the thumbnail URL is
     * empty.
     */
    private void loadRemoteImage(Context context, ChatMsg msg,
                                 ImageView imgView) {
        ImageMsg imgMsg = (ImageMsg) msg;
        String thumbnailPath = imgMsg.getThumbUrl();
        String normalPath = imgMsg.getRemoteUrl();
        String uri = thumbnailPath;
        if (TextUtils.isEmpty(uri)) {
            uri = normalPath;
        }
        ImageLoader.getInstance().displayImage(uri, imgView,
                ImageLoaderManager2.getInstance(mContext3.getApplicationContext()).getLoadingOptions());
    }
}
