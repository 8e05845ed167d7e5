/*
 * Class loading runs the static block, which calls an empty initialize method.
 */
package com.baidu.live.sdkwalletmedia;

public class AlaSdkWalletInitialize {

    static {
        initialize();
    }

    private static void initialize() {
    }

}
