package com.baidu.live.sdkwalletmedia.controller;

import com.baidu.live.sdkwalletmedia.AlaSdkWalletActivity;

/**
 * Makes the wallet page's controller; a page without a screen to pay from gets none.
 */
public final class WalletControllerFactory {

    private WalletControllerFactory() {
    }

    public static WalletController create(AlaSdkWalletActivity page) {
        if (page == null || page.getPageContext().getPageActivity() == null) {
            return null;
        }
        return new WalletController(page);
    }
}
