/*
 * Drives the host-side flow for creating auction or flash-sale goods during a live stream. It
 * snapshots the camera frame, opens the goods-creation page in a web dialog, and lets that page
 * call back through scheme handlers that are registered in the constructor and removed in release.
 * A confirmed dialog goes through takeScreenShot, and the saved JPEG path becomes the goods_icon
 * query parameter of the page URL. While the page asks for a new photo, the live view and web
 * dialog are hidden under a full-screen overlay, and cancelScreenShot or a successful onShotResult
 * brings them back. The current web dialog is held weakly in mWebDialog and shared by every show,
 * hide and dismiss path.
 */
package com.baidu.live.master.core.shop.addgoods;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.ala.adp.lib.util.BdLog;
import com.baidu.ala.recorder.video.gles.GLBitmap;
import com.baidu.android.imsdk.utils.Utility;
import com.baidu.live.master.adp.lib.asynctask.BdAsyncTask;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.core.AlaMasterLiveRoomOpearator;
import com.baidu.live.master.core.shop.addgoods.scheme.LiveBScreenShotCallback;
import com.baidu.live.master.core.shop.addgoods.scheme.LiveBShoppingCartCallback;
import com.baidu.live.master.core.shop.addgoods.scheme.LiveBUploadImageCallback;
import com.baidu.live.master.core.shop.addgoods.widget.LiveBScreenShotView;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.dialog.BdToast;
import com.baidu.live.master.tbadk.core.util.FileUtils2;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.DisplayUtils;
import com.baidu.live.master.utils.KeyboardUtils;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.ByteBuffer;

public class LiveBAddGoodsController {
    private AlaMasterLiveContext liveContext;
    private View mContentView;
    /**
     * Held weakly so the controller does not keep a closed dialog alive; every use checks both the
     * reference and get() for null.
     */
    private WeakReference<LiveSchemeWebView> mWebDialog;
    /**
     * Created lazily by getOrCreateScreenShotView and set back to null on removal, so it is
     * non-null only while the overlay is in use.
     */
    private LiveBScreenShotView screenShotView;
    private AlaMasterLiveRoomOpearator mAlaMasterLiveRoomOpearator;

    /**
     * Registering here makes the scheme paths answer as soon as the controller exists; the upload
     * handler gets the same square side as the on-screen crop for both width and height.
     */
    public LiveBAddGoodsController(AlaMasterLiveRoomOpearator currentLiveRoom, AlaMasterLiveContext live, View contentView) {
        this.mAlaMasterLiveRoomOpearator = currentLiveRoom;
        this.liveContext = live;
        this.mContentView = contentView;
        LiveBShoppingCartCallback.register(this);
        LiveBScreenShotCallback.register(this);
        int cropSize = getCropSize();
        LiveBUploadImageCallback.register(this.liveContext.pageContext.getPageActivity(), cropSize, cropSize);
    }

    /**
     * Dismisses the picker dialog first, then starts the screenshot whose result opens the auction
     * page.
     */
    public void onAuctionConfirmed(SlideDialog dialog, final String nid) {
        dialog.dismiss();
        startGoodsCreation(nid, false);
    }

    /**
     * Same as onAuctionConfirmed, but the result opens the flash-sale page.
     */
    public void onFlashConfirmed(SlideDialog dialog, final String nid) {
        dialog.dismiss();
        startGoodsCreation(nid, true);
    }

    /**
     * The page opens only from onResult, after the snapshot has been saved in the background; a
     * failed save still opens it, with a null icon that showGoodsCreatePage leaves out.
     */
    private void startGoodsCreation(final String nid, final boolean isFlash) {
        takeScreenShot(new ShotCallback() {
            @Override
            public void onPreShot() {
            }

            @Override
            public void onResult(String goodsIcon) {
                LiveBAddGoodsController.this.showGoodsCreatePage(nid, isFlash, goodsIcon);
            }
        });
    }

    /**
     * Builds the page URL from a fixed base chosen by isFlashSale plus query parameters; empty uk,
     * nid or icon values are left out, while type and random_num are always appended.
     */
    private void showGoodsCreatePage(String nid, boolean isFlashSale, String goodsIcon) {
        StringBuilder sb = new StringBuilder();
        sb.append(isFlashSale ? "https://commerce.example/m/shop/sdk/creategoods/flash.html"
                : "https://commerce.example/m/shop/sdk/creategoods/auction.html");
        String uk = String.valueOf(TbadkCoreApplication.getCurrentAccountId());
        // The account id is passed through transBDUID, and only a non-empty result is sent as uk.
        String transuk = Utility.transBDUID(uk);
        if (!TextUtils.isEmpty(transuk)) {
            sb.append("?uk=").append(transuk);
        }
        if (!TextUtils.isEmpty(nid)) {
            sb.append("&nid=").append(nid);
        }
        sb.append("&type=").append(isFlashSale ? "flash" : "auction");
        try {
            if (!TextUtils.isEmpty(goodsIcon)) {
                // The icon is a local file path, so it is percent-encoded to travel as a single
                // query value.
                sb.append("&goods_icon=").append(URLEncoder.encode(goodsIcon, "utf-8"));
            }
        } catch (UnsupportedEncodingException exception) {
            logDebug(exception.toString());
        }
        // A millisecond timestamp gives each opening of the page its own URL value.
        sb.append("&random_num=").append(System.currentTimeMillis());
        if (this.liveContext != null && this.liveContext.pageContext != null) {
            showWebDialog(this.liveContext.pageContext.getPageActivity(), sb.toString());
        }
    }

    /**
     * Only an Activity context with a non-empty URL opens a page; any earlier dialog still held is
     * dismissed, so just one is current.
     */
    private void showWebDialog(Context context, String url) {
        if (context != null && (context instanceof Activity) && !TextUtils.isEmpty(url)) {
            Activity activity = (Activity) context;
            final LiveSchemeWebView webView = new LiveSchemeWebView.Builder().setActivityContext(activity)
                    .isShowTitle(false).setFullScreen(false).setH5Url(url).build();
            if (this.mWebDialog != null && this.mWebDialog.get() != null) {
                this.mWebDialog.get().dismiss();
            }
            this.mWebDialog = new WeakReference<>(webView);
            webView.show();
            // Both listeners clear mWebDialog only when it still points at this webView, so a late
            // callback from a replaced dialog cannot drop the newer one.
            webView.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (LiveBAddGoodsController.this.mWebDialog != null && LiveBAddGoodsController.this.mWebDialog.get() == webView) {
                        LiveBAddGoodsController.this.mWebDialog = null;
                    }
                }
            });
            webView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (LiveBAddGoodsController.this.mWebDialog != null && LiveBAddGoodsController.this.mWebDialog.get() == webView) {
                        LiveBAddGoodsController.this.mWebDialog = null;
                    }
                }
            });
            // In a non-portrait orientation the dialog keeps its default window size, and none of
            // the top-band handling below is applied.
            if (!isPortraitScreen(context)) {
                return;
            }
            Window window = webView.getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT makes the window fill the screen height, and the top padding leaves
            // the upper 30% empty. On a 1920 px screen that is 576 px.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            final int screenWidth = DisplayUtils.getScreenWidth();
            final int topPadding = (int) (DisplayUtils.getScreenHeight() * 0.3f);
            decorView.setPadding(0, topPadding, 0, 0);
            decorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A tap in the empty area above the page closes the dialog
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        float x = event.getX();
                        float y = event.getY();
                        // Only a press that starts inside the padded band cancels the dialog, and
                        // any other event is left unconsumed.
                        if (x >= 0.0f && x <= screenWidth && y >= 0.0f && y <= topPadding) {
                            // cancel() fires the cancel listener and then dismisses, so both
                            // listeners above run.
                            webView.cancel();
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
            });
            UtilHelper.useNavigationBarStyleImmersiveSticky_L(window, false, true);
        }
    }

    private boolean isPortraitScreen(Context context) {
        // Any orientation value other than 2 counts as portrait.
        return UtilHelper.getRealScreenOrientation(context) != 2;
    }

    /**
     * Hides rather than dismisses, so the dialog and its page state survive the screenshot step
     * and mWebDialog stays set.
     */
    private void hideWebDialog() {
        if (this.mWebDialog != null && this.mWebDialog.get() != null) {
            this.mWebDialog.get().hide();
        }
    }

    /**
     * Makes the hidden dialog's decor view visible again; if the decor view is null or reading it
     * throws, show() is called instead.
     */
    private void restoreWebDialog() {
        if (this.mWebDialog != null && this.mWebDialog.get() != null) {
            try {
                View decorView = this.mWebDialog.get().getWindow().getDecorView();
                if (decorView != null) {
                    decorView.setVisibility(View.VISIBLE);
                } else {
                    this.mWebDialog.get().show();
                }
            } catch (Exception e) {
                this.mWebDialog.get().show();
            }
        }
    }

    /**
     * The content view is made INVISIBLE, so it keeps its layout space while the screenshot
     * overlay is up.
     */
    private void hideLiveView() {
        this.mContentView.setVisibility(View.INVISIBLE);
        this.liveContext.liveView.hide();
    }

    private void showLiveView() {
        this.mContentView.setVisibility(View.VISIBLE);
        this.liveContext.liveView.show();
    }

    /**
     * Reuses the overlay if it exists, adds it to the root view at full size only when it is not
     * already a child, and brings it to the front so it draws over the live content.
     */
    private LiveBScreenShotView getOrCreateScreenShotView() {
        if (this.screenShotView == null) {
            this.screenShotView = new LiveBScreenShotView(this.liveContext.pageContext.getPageActivity());
        }
        if (this.liveContext.rootView.indexOfChild(this.screenShotView) < 0) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.liveContext.rootView.addView(this.screenShotView, params);
        }
        this.screenShotView.bringToFront();
        return this.screenShotView;
    }

    /**
     * Nulling the field forces a fresh overlay on the next request.
     */
    private void removeScreenShotView() {
        if (this.screenShotView != null) {
            this.liveContext.rootView.removeView(this.screenShotView);
            this.screenShotView = null;
        }
    }

    /**
     * Asks the recorder for a frame; pixel conversion and the JPEG write run in a BdAsyncTask, and
     * callback.onResult receives the file path, or null when there was no buffer or the save
     * failed.
     */
    public void takeScreenShot(final ShotCallback callback) {
        logDebug("takeScreenShot");
        this.liveContext.liveRecorder.takePicture(new GLBitmap.Callback() {
            @Override
            public void onResult(final ByteBuffer buffer, final int width, final int height, final Bitmap.Config config) {
                new BdAsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void[] params) {
                        return generateScreenShot(params);
                    }

                    @Override
                    protected void onPostExecute(String path) {
                        onPostExecuteResult(path);
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // onPreShot is posted to the handler rather than called directly.
                        SafeHandler.getInst().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onPreShot();
                                }
                            }
                        });
                    }

                    // Wraps the raw buffer in a bitmap of the reported size and config, saves it,
                    // then recycles it, since only the file is needed afterwards.
                    protected String generateScreenShot(Void... params) {
                        Bitmap bitmap = null;
                        if (buffer != null) {
                            bitmap = Bitmap.createBitmap(width, height, config);
                            bitmap.copyPixelsFromBuffer(buffer);
                        }
                        String path = LiveBAddGoodsController.this.saveScreenShot(bitmap);
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        return path;
                    }

                    // Reached from onPostExecute, which hands the path to the caller's callback.
                    protected void onPostExecuteResult(String path) {
                        super.onPostExecute(path);
                        if (callback != null) {
                            callback.onResult(path);
                        }
                    }
                }.execute();
            }
        });
    }

    /**
     * Returns null for a missing or recycled bitmap and for any exception while cropping or
     * writing; otherwise it returns the path from saveBitmapAsJpeg at quality 95.
     */
    private String saveScreenShot(Bitmap bmp) {
        try {
            if (bmp == null || bmp.isRecycled()) {
                return null;
            }
            return FileUtils2.saveBitmapAsJpeg(null, "goods_screen_shot.jpg", cropBitmapToScreen(bmp), 95);
        } catch (Exception e) {
            logDebug(e.toString());
            return null;
        }
    }

    /**
     * Crops the centred square from the frame. With a 1080x1920 screen and a crop side of 918, the
     * rect starts at left 81, top 501; for a 540x960 frame minRatio is 0.5, which gives a 459x459
     * crop starting at (40, 250).
     */
    private Bitmap cropBitmapToScreen(Bitmap src) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        int screenWidth = DisplayUtils.getScreenWidth();
        int screenHeight = DisplayUtils.getScreenHeight();
        Rect rect = computeCropRect(screenWidth, screenHeight);
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        Bitmap ret = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight);
        // Scale the screen-space crop area to the bitmap's size
        float minRatio = Math.min((1.0f * srcWidth) / screenWidth, (1.0f * srcHeight) / screenHeight);
        int startX = (int) (rect.left * minRatio);
        int startY = (int) (rect.top * minRatio);
        return Bitmap.createBitmap(ret, startX, startY, (int) (rect.right * minRatio), (int) (rect.bottom * minRatio));
    }

    // right and bottom hold the crop width and height, not coordinates
    private Rect computeCropRect(int screenWidth, int screenHeight) {
        int cropSize = getCropSize();
        return new Rect((screenWidth - cropSize) / 2, (screenHeight - cropSize) / 2, cropSize, cropSize);
    }

    /**
     * Backs out of the photo step: the overlay is removed, the live view shown and the hidden web
     * dialog restored, in the same order as a successful result.
     */
    public void cancelScreenShot() {
        removeScreenShotView();
        showLiveView();
        restoreWebDialog();
    }

    public void switchCamera() {
        if (this.liveContext != null && this.liveContext.liveRecorder != null) {
            this.liveContext.liveRecorder.switchCamera();
        }
    }

    /**
     * The keyboard is hidden first, while the dialog still has focus; then the live view and
     * dialog are hidden and the overlay gets the button callback.
     */
    public void showScreenShotView(LiveBScreenShotView.ScreenShotCallback callback) {
        if (this.mWebDialog != null && this.mWebDialog.get() != null) {
            KeyboardUtils.hideSoftInput(this.mWebDialog.get().getCurrentFocus());
        }
        hideLiveView();
        hideWebDialog();
        getOrCreateScreenShotView().setCallback(callback);
    }

    /**
     * Called when the shot starts; it puts the overlay into its loading state.
     */
    public void enableScreenShotView() {
        if (this.screenShotView != null) {
            this.screenShotView.setLoading(true);
        }
    }

    /**
     * Result 1 tears down the overlay like cancelScreenShot; any other value keeps it up, shows a
     * toast and clears loading so the user can try again.
     */
    public void onShotResult(int result) {
        if (result == 1) {
            removeScreenShotView();
            showLiveView();
            restoreWebDialog();
            return;
        }
        BdToast.makeText(this.liveContext.pageContext.getPageActivity(), "获取图片失败，请重试").show();
        this.screenShotView.setLoading(false);
    }

    /**
     * Opens the entrance for the given type and goods id in the live room, then dismisses the
     * creation page.
     */
    public void addGoodsToCart(String type, String goodsId) {
        if (this.mAlaMasterLiveRoomOpearator != null && this.liveContext != null) {
            this.mAlaMasterLiveRoomOpearator.showQaEntrance(this.liveContext.pageContext.getPageActivity(), "live_room", type, goodsId);
        }
        if (this.mWebDialog != null && this.mWebDialog.get() != null) {
            this.mWebDialog.get().dismiss();
        }
    }

    /**
     * Unregisters all three scheme paths, so later page calls are no longer routed here.
     */
    public void release() {
        this.mWebDialog = null;
        LiveBScreenShotCallback.unRegister();
        LiveBShoppingCartCallback.unRegister();
        LiveBUploadImageCallback.unRegister();
    }

    /**
     * Logs only in debug mode, at error level, with the class name as tag.
     */
    public static void logDebug(String msg) {
        if (BdLog.isDebugMode()) {
            Log.e("LiveBAddGoodsController", msg);
        }
    }

    /**
     * Side of the square crop: the shorter screen side minus 54 dp. For a 1080x1920 screen where
     * dip2px(54) is 162, that gives 918.
     */
    public static int getCropSize() {
        return Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight()) - DisplayUtils.dip2px(54);
    }

    /**
     * Implemented by startGoodsCreation and LiveBScreenShotCallback; onPreShot arrives through the
     * handler before the background work, and onResult after it.
     */
    public interface ShotCallback {
        void onPreShot();

        void onResult(String path);
    }
}
