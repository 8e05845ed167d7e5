/* Stand-in for the social share SDK's resource lookup (an outside SDK that no registry serves): finds the app's
   resources by name; 0 where there is none. */
package common.share.social.core.resource;

import android.content.Context;

public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
