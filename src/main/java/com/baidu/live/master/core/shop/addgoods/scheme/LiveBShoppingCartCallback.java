/*
 * Handles the /eshop/shoppingCart scheme call. It reads type and goods_id from a JSON string in
 * the "params" entry, passes them to the controller's addGoodsToCart, and answers the page with
 * code 1. Missing, empty or unparsable JSON leaves both values as empty strings instead of failing
 * the call.
 */
package com.baidu.live.master.core.shop.addgoods.scheme;

import android.text.TextUtils;

import com.baidu.live.master.core.shop.addgoods.LiveBAddGoodsController;
import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback;
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback;
import com.baidu.searchbox.live.scheme.business.ICommonCallback;
import com.baidu.searchbox.live.scheme.business.SchemeActionMannager;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveBShoppingCartCallback extends BaseAbstractCallback {
    private static final String SCHEME_PATH = "/eshop/shoppingCart";
    private LiveBAddGoodsController mAddGoodsImgController;

    public LiveBShoppingCartCallback(LiveBAddGoodsController addGoodsImgController) {
        this.mAddGoodsImgController = addGoodsImgController;
    }

    @Override
    public void action(HashMap<String, String> params, CallJsFunctionCallback callback) {
        LiveBAddGoodsController.logDebug("LiveBShoppingCartCallback.action");
        String paramsStr = params.get("params");
        String type = "";
        String goodsId = "";
        if (!TextUtils.isEmpty(paramsStr)) {
            try {
                JSONObject jsonObject = new JSONObject(paramsStr);
                type = jsonObject.optString("type", "");
                goodsId = jsonObject.optString("goods_id", "");
            } catch (Exception exception) {
                LiveBAddGoodsController.logDebug(exception.toString());
            }
        }
        this.mAddGoodsImgController.addGoodsToCart(type, goodsId);
        callback.call(1, "success", new JSONObject());
    }

    @Override
    public void otherCommonAction(ICommonCallback commonCallback) {
        super.otherCommonAction(commonCallback);
    }

    /**
     * Binds a new instance under the fixed path; the controller's constructor ignores the returned
     * instance.
     */
    public static LiveBShoppingCartCallback register(LiveBAddGoodsController addGoodsImgController) {
        LiveBShoppingCartCallback shoppingCartCallback = new LiveBShoppingCartCallback(addGoodsImgController);
        SchemeActionMannager.INSTANCE.register(SCHEME_PATH, shoppingCartCallback);
        return shoppingCartCallback;
    }

    /**
     * Removes by path alone, whatever instance is registered there.
     */
    public static void unRegister() {
        SchemeActionMannager.INSTANCE.unRegister(SCHEME_PATH);
    }
}
