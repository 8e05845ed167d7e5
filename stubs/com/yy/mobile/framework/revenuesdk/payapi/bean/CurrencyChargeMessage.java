/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package com.yy.mobile.framework.revenuesdk.payapi.bean;

public class CurrencyChargeMessage {
    public int status;
    public int appid;
    public long uid;
    public int usedChannel;
    public int currencyType;
    public long amount;
    public long currencyAmount;
    public String orderId;
    public String expand;
    public boolean timeout;
}
