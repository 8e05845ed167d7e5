package com.baidu.live.msgext.router;

import android.content.Context;

/**
 * Opens the wallet page to pay for props; the intent's extras say what (pay_type, props_id, money, isPay, ...).
 */
public class PayRouterConfig extends IntentConfig {

    public PayRouterConfig(Context context) {
        super(context);
    }
}
