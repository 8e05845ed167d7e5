package com.baidu.live.msgext.router;

import android.content.Context;

/**
 * The T-bean purchase page: how many beans are wanted, whether the balance was found short, where the
 * purchase comes from. The room dispatches its intent (BuyTBeanAction.startBuy); the purchase plugins
 * read the extras.
 */
public class BuyTBeanActivityConfig extends IntentConfig {

    public static final String GIFT_TBEAN = "gift_tbean";
    public static final String T_BEAN_NOT_ENOUGH = "t_bean_not_enough";
    public static final String CALLBACK_URL = "callback_url";
    public static final String FROM = "from";
    public static final String IS_ACTIVITY = "is_activity";

    /**
     * @param tbean       the beans wanted (0: no amount)
     * @param callbackUrl the page to come back to ("" for none)
     * @param notEnough   the balance was found short
     * @param from        where the purchase starts (a scene name, a request id)
     * @param isActivity  opened as a page of its own rather than over the room
     */
    public BuyTBeanActivityConfig(Context context, long tbean, String callbackUrl, boolean notEnough,
                                  String from, boolean isActivity) {
        super(context);
        getIntent().putExtra(GIFT_TBEAN, tbean);
        getIntent().putExtra(CALLBACK_URL, callbackUrl);
        getIntent().putExtra(T_BEAN_NOT_ENOUGH, notEnough);
        getIntent().putExtra(FROM, from);
        getIntent().putExtra(IS_ACTIVITY, isActivity);
    }
}
