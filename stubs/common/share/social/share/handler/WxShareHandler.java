/* Stand-in for the social share SDK's WeChat answer handler (an outside SDK that no registry serves): reads
   WeChat's share answer from the intent WXEntryActivity received and passes it to the share waiting for it. */
package common.share.social.share.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import common.share.social.share.SocialShare;

public final class WxShareHandler {
    private WxShareHandler() {
    }

    public static void handle(Activity activity, Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return;
        }
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp(extras);
        SocialShare.deliverWeixinResult(resp.errCode, resp.errStr);
    }
}
