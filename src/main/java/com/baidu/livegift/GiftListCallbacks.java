package com.baidu.livegift;

import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.livegift.net.GiftResponse;

import java.util.ArrayList;

/**
 * Callbacks for template loads. The boolean carries the loader's success flag, and onError
 * receives the template's non-zero error code.
 */
public interface GiftListCallbacks {

    public interface GiftItemCallback {
        void onError(boolean z, int i);

        void onLoaded(boolean z, ArrayList<GiftItem> arrayList);
    }

    public interface GiftListCallback {
        void onError(boolean z, int i);

        void onLoaded(boolean z, ArrayList<GiftGroup> arrayList);
    }

    public interface TemplateCallback {
        void onError(boolean z, int i);

        void onLoaded(boolean z, GiftResponse giftTemplateResult);
    }
}
