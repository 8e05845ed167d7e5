package com.baidu.livegift;

import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.livegift.net.GiftResponse;

import java.util.ArrayList;

/**
 * Callbacks for template loads. The boolean carries the loader's success flag, and onError (onFailure
 * for templates) receives the template's non-zero error code.
 */
public interface GiftListCallbacks {

    public interface GiftItemCallback {
        void onError(boolean success, int errorCode);

        void onLoaded(boolean success, ArrayList<GiftItem> items);
    }

    public interface GiftListCallback {
        void onError(boolean success, int errorCode);

        void onLoaded(boolean success, ArrayList<GiftGroup> groups);
    }

    public interface TemplateCallback {
        void onFailure(boolean success, int errorCode);

        void onSuccess(boolean success, GiftResponse giftTemplateResult);
    }
}
