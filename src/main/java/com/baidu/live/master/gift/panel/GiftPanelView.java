/*
 * Declares the panel-type constants and the provider that gift panels ask for graffiti data before
 * they send.
 */
package com.baidu.live.master.gift.panel;

import com.baidu.live.master.gift.GraffitiData;
import com.baidu.live.master.tbadk.core.view.DefaultViewHolder;

/**
 * 礼物面板view
 */
public interface GiftPanelView extends DefaultViewHolder {

    /**
     * Values passed to setPanelType: PaidGiftPanel uses TYPE_GALLERY and PackageGiftPanel uses
     * TYPE_PACKAGE.
     */
    int TYPE_GALLERY = 0;
    int TYPE_PACKAGE = 1;

    /**
     * 涂鸦接口
     */
    public interface GraffitiProvider {

        /**
         * 获取涂鸦数据
         *
         * @return 涂鸦数据
         */
        GraffitiData getGraffitiData();
    }

}
