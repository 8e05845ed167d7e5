package com.baidu.live.msgext.router;

import android.content.Context;

/**
 * Opens the wallet page to recharge T-beans; the intent's extras say what (pay_type, money, tbean_num, isPay, ...).
 */
public class WalletRouterConfig extends IntentConfig {

    public WalletRouterConfig(Context context) {
        super(context);
    }
}
