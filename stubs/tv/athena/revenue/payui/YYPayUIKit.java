/* Stand-in for the YY revenue (pay) SDK, an outside billing SDK that no registry serves: called members only; it answers unpaid (no purchase is ever made). */
package tv.athena.revenue.payui;

import android.app.Activity;

import com.yy.mobile.framework.revenuesdk.baseapi.PurchaseStatus;
import com.yy.mobile.framework.revenuesdk.payapi.IPayCallback;
import com.yy.mobile.framework.revenuesdk.payapi.bean.CurrencyChargeMessage;
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IAlipaySdkServiceProxy;
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IDxmSdkServiceProxy;
import com.yy.mobile.framework.revenuesdk.payapi.payproxy.IWechatSdkServiceProxy;

import tv.athena.revenue.payui.model.PayUIKitConfig;
import tv.athena.revenue.payui.view.IYYPayAmountView;
import tv.athena.revenue.payui.view.dialog.PayDialogType;

/** The pay kit: this stand-in shows no dialog and makes no purchase; each pay request fails and the dialog state ends. */
public class YYPayUIKit {
    /** The code a pay request fails with: there is no pay channel in this build. */
    public static final int PAY_UNAVAILABLE = -1;

    private static IWechatSdkServiceProxy wechatSdkProxy;
    private static IAlipaySdkServiceProxy alipaySdkProxy;
    private static IDxmSdkServiceProxy dxmPaySdkProxy;

    private final int appId;
    private final int useChannel;
    private final PayUIKitConfig config;
    private boolean destroyed;

    private YYPayUIKit(int appId, int useChannel, PayUIKitConfig config) {
        this.appId = appId;
        this.useChannel = useChannel;
        this.config = config;
    }

    public static void setWechatSdkProxy(IWechatSdkServiceProxy proxy) {
        wechatSdkProxy = proxy;
    }

    public static void setAlipaySdkProxy(IAlipaySdkServiceProxy proxy) {
        alipaySdkProxy = proxy;
    }

    public static void setDxmPaySdkProxy(IDxmSdkServiceProxy proxy) {
        dxmPaySdkProxy = proxy;
    }

    public static YYPayUIKit createNewKitWithConfigure(int appId, int useChannel, PayUIKitConfig config) {
        return new YYPayUIKit(appId, useChannel, config);
    }

    public void startPayDialog(Activity activity, IYYPayAmountView.ViewParams params, IPayCallback<CurrencyChargeMessage> callback) {
        if (callback != null) {
            callback.onPayStart();
            callback.onPayStatus(PurchaseStatus.PAY_FAIL, null);
            callback.onFail(PAY_UNAVAILABLE, destroyed ? "pay kit destroyed" : "no pay channel", null);
        }
        if (params != null && params.viewEventListener != null) {
            params.viewEventListener.onViewStateChange(PayDialogType.PAY_NONE_DIALOG);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
