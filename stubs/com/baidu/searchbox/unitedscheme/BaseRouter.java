/* Stand-in for the host's scheme router (com.baidu.searchbox.unitedscheme, an outside SDK that no registry
 * serves): a scheme URL is opened as a view intent, for the screen of this app that handles it. */
package com.baidu.searchbox.unitedscheme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class BaseRouter {
    private BaseRouter() {
    }

    /** False when no screen handles the URL. */
    public static boolean invoke(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
