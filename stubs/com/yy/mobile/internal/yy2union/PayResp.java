/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the WeChat pay answer handed to the SDK. */
package com.yy.mobile.internal.yy2union;

public class PayResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
}
