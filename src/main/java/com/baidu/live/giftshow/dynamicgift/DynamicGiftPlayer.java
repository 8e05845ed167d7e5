/*
 * Draws one frame of a dynamic gift onto a canvas per drawFrame call, pulling bitmaps from a
 * DynamicGiftFrameLoader and reporting start, frame changes and end to an AnimationCallback.
 * setViewSize should come before setGift, because setGift derives scale and draw position from the
 * view size and creates a fresh loader sized to it. Each drawn frame is marked used and evicted,
 * then a read request keeps the loader decoding ahead. The caller paces calls with getFrameDelay
 * and can check isLoaded. Repeated cache misses first halve the decode resolution and later end
 * the animation.
 */
package com.baidu.live.giftshow.dynamicgift;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Message;

import com.baidu.live.giftdata.DynamicGiftConfig;
import com.baidu.live.giftdata.GiftItem;

/**
 *    动态礼物播放器
 */

public class DynamicGiftPlayer {
    private int frameCount;
    private int repeatCount = 1;
    private int currentFrame = 0;
    private int frameWidth;
    private int frameHeight;
    private float scale = 1.0f;
    private int drawX;
    private int drawY;
    private int viewWidth;
    private int viewHeight;
    //自定义动画监听器
    private AlaDynamicGiftAnimationView.AnimationCallback animationListener;
    //帧间隔，毫秒
    private double frameDelay = 100;
    private DynamicGiftConfig giftConfig;
    //帧Loader
    private DynamicGiftFrameLoader frameLoader = new DynamicGiftFrameLoader();
    private int framesDrawn = 0;

    private boolean startNotified = false;

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        if (frameLoader != null) {
            frameLoader.setRequiredSize(viewWidth, viewHeight);
        }
    }

    public void setGift(GiftItem giftItem) {
        if (giftItem == null) {
            return;
        }
        currentFrame = 0;
        startNotified = false;
        framesDrawn = 0;
        giftConfig = giftItem.mAlaDynamicGift.configInfo;
        frameCount = giftConfig.frame_count;
        repeatCount = giftConfig.repeatCount;
        frameWidth = giftConfig.width;
        frameHeight = giftConfig.height;
        // A frame_rate of 25 gives 40 ms. A rate of 0 gives Infinity in double division.
        frameDelay = 1.0 / giftConfig.frame_rate * 1000.0;

        scale = computeScale();
        //坐标转换
        drawX = (int) (giftConfig.oppositeX * viewWidth);
        drawY = (int) (giftConfig.oppositeY * viewHeight);
        if (frameLoader != null) {
            frameLoader.release();
            frameLoader = null;
        }
        frameLoader = new DynamicGiftFrameLoader();
        frameLoader.setRequiredSize(viewWidth, viewHeight);
        frameLoader.setGift(giftItem);
    }

    /**
     * Reaching index frameCount - 1 counts as the end of a pass. With frameCount 30 and
     * repeatCount 2, indexes 0 to 28 are drawn twice before the end. Once ended, every later call
     * reports onAnimationEnd again.
     */
    public void drawFrame(Canvas canvas) {
        if (isLastFrame()) {
            if (repeatCount <= 1) {
                //播放结束
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
                return;
            }
            currentFrame = 0;
            repeatCount--;
        }

        if (animationListener != null) {
            // Start is reported once per setGift. Frame 0 of a repeat, and a retry of a missed
            // frame, go to onFrameChanged.
            if (currentFrame == 0 && !startNotified) {
                startNotified = true;
                animationListener.onAnimationStart();
            } else {
                animationListener.onFrameChanged(currentFrame);
            }
        }

        CachedFrame frame = frameLoader.getFrame(currentFrame);
        if (frame != null && frame.bitmap != null && !frame.bitmap.isRecycled()) {
            currentFrame++;
            //计算缩放后的尺寸
            float cropWidth =
                    scale * frame.bitmap.getWidth() * frame.inSampleSize;
            float cropHeight =
                    scale * frame.bitmap.getHeight() * frame.inSampleSize;
            //防止右下角越界
            canvas.save();
            // Clamping keeps the rectangle inside the view, and the clamped values persist for
            // later frames.
            if (drawX + cropWidth > viewWidth) {
                drawX = (int) (viewWidth - cropWidth);
            }
            if (drawY + cropHeight > viewHeight) {
                drawY = (int) (viewHeight - cropHeight);
            }
            RectF rectF = null;
            // For bottom-aligned gifts, drawY is measured up from the bottom edge.
            if (giftConfig.isBottomAligned()) {
                rectF =
                        new RectF(drawX, viewHeight - cropHeight - drawY, cropWidth + drawX, viewHeight - drawY);
            } else {
                rectF = new RectF(drawX, drawY, cropWidth + drawX, cropHeight + drawY);
            }

            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            try {
                if (!frame.bitmap.isRecycled()) {
                    canvas.drawBitmap(frame.bitmap, null, rectF, paint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            canvas.restore();

            // Evicting right after drawing recycles the bitmap and frees a cache slot, and the
            // read message refills it.
            frame.isUsed = true;
            frameLoader.evictFrame(frame.filePath);
            Message message = Message.obtain();
            message.what = DynamicGiftFrameLoader.MSG_READ_BITMAP;
            frameLoader.getLoaderHandler().sendMessage(message);
        } else {
            // framesDrawn counts only misses. The first two misses just request a read, the third
            // to sixth switch to half-resolution decoding, and from the seventh each miss reports
            // onAnimationEnd.
            if (framesDrawn > 5) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd();
                }
            } else if (framesDrawn > 1) {
                frameLoader.useHalfSampleSize();
            }
            Message message = Message.obtain();
            message.what = DynamicGiftFrameLoader.MSG_READ_BITMAP;
            if (frameLoader != null && frameLoader.getLoaderHandler() != null) {
                frameLoader.getLoaderHandler().sendMessage(message);
            }
            framesDrawn++;
        }
    }

    /**
     * Landscape views divide the width by 1334 and portrait views by 750, so a 1080-wide portrait
     * view scales by 1.44.
     */
    private float computeScale() {
        return viewWidth > viewHeight
                ? (viewWidth * 1f / 1334f) :
                (viewWidth * 1f / 750f);
    }

    private boolean isLastFrame() {
        return !(currentFrame + 1 < frameCount);
    }

    public void releaseFrames() {
        if (frameLoader != null) {
            frameLoader.release();
        }
    }

    /**
     * Becomes true once the loader has finished its first read pass.
     */
    public boolean isLoaded() {
        return frameLoader.isReady();
    }

    public double getFrameDelay() {
        return frameDelay;
    }

    public void setAnimationListener(AlaDynamicGiftAnimationView.AnimationCallback animationListener) {
        this.animationListener = animationListener;
    }
}
