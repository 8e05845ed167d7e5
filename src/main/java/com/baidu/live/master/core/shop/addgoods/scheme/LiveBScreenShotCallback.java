/*
 * Handles the /eshop/screenShot scheme call from the goods page. It puts up the controller's
 * screenshot overlay and, once the user confirms, takes a shot and reports the result back to the
 * calling script. The back button cancels the step, and the reverse button switches camera.
 */
package com.baidu.live.master.core.shop.addgoods.scheme;

import android.text.TextUtils;

import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.live.master.core.shop.addgoods.widget.LiveBScreenShotView;
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback;
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback;
import com.baidu.searchbox.live.scheme.business.ICommonCallback;
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class LiveBScreenShotCallback extends BaseAbstractCallback {
    private static final String SCHEME_PATH = "/eshop/screenShot";
    private LiveBAddGoodsController mAddGoodsImgController;

    public LiveBScreenShotCallback(LiveBAddGoodsController addGoodsImgController) {
        this.mAddGoodsImgController = addGoodsImgController;
    }

    /**
     * The JS callback is not answered here; it is held by the overlay's confirm handler and
     * answered only after a shot, so backing out sends no reply.
     */
    @Override
    public void action(HashMap<String, String> hashMap, final CallJsFunctionCallback callback) {
        LiveBAddGoodsController.logDebug("LiveBScreenShotCallback.action");
        this.mAddGoodsImgController.showScreenShotView(new LiveBScreenShotView.ScreenShotCallback() {
            @Override
            public void onBackClick() {
                LiveBAddGoodsController.logDebug("LiveBScreenShotCallback.onBack");
                LiveBScreenShotCallback.this.mAddGoodsImgController.cancelScreenShot();
            }

            @Override
            public void onReverseClick() {
                LiveBAddGoodsController.logDebug("LiveBScreenShotCallback.onExchangeCamera");
                LiveBScreenShotCallback.this.mAddGoodsImgController.switchCamera();
            }

            @Override
            public void onConfirmClick() {
                LiveBAddGoodsController.logDebug("LiveBScreenShotCallback.onStartShot");
                LiveBScreenShotCallback.this.startShot(callback);
            }
        });
    }

    /**
     * onPreShot puts the overlay into loading; onResult maps a non-empty path to code 1 with the
     * URL-encoded path as goods_icon, and an empty or null path to code 0 with empty params.
     */
    private void startShot(final CallJsFunctionCallback callback) {
        this.mAddGoodsImgController.takeScreenShot(new LiveBAddGoodsController.ShotCallback() {
            @Override
            public void onPreShot() {
                LiveBAddGoodsController.logDebug("LiveBScreenShotCallback.onPreShot");
                LiveBScreenShotCallback.this.mAddGoodsImgController.enableScreenShotView();
            }

            @Override
            public void onResult(String path) {
                int code = 0;
                String msg = "失败";
                JSONObject params = new JSONObject();
                if (!TextUtils.isEmpty(path)) {
                    code = 1;
                    msg = "成功";
                    try {
                        String encodedPath = URLEncoder.encode(path, "utf-8");
                        params.put("goods_icon", encodedPath);
                    } catch (Exception exception) {
                        LiveBAddGoodsController.logDebug(exception.toString());
                    }
                }
                LiveBAddGoodsController.logDebug("LiveBScreenShotCallback.onResult " + params.toString());
                // The controller is updated before the script is answered, so the overlay is
                // already removed or reset when the page gets the result.
                LiveBScreenShotCallback.this.mAddGoodsImgController.onShotResult(code);
                callback.call(code, msg, params);
            }
        });
    }

    @Override
    public void otherCommonAction(ICommonCallback commonCallback) {
        super.otherCommonAction(commonCallback);
    }

    /**
     * Binds a new instance for this controller under the fixed path.
     */
    public static LiveBScreenShotCallback register(LiveBAddGoodsController addGoodsImgController) {
        LiveBScreenShotCallback shotCallback = new LiveBScreenShotCallback(addGoodsImgController);
        SchemeActionMannager.INSTANCE.register(SCHEME_PATH, shotCallback);
        return shotCallback;
    }

    /**
     * Removes by path alone, whatever instance is registered there.
     */
    public static void unRegister() {
        SchemeActionMannager.INSTANCE.unRegister(SCHEME_PATH);
    }
}
