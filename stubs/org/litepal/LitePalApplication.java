/* Stand-in for LitePal (an outside library that no registry serves here): holds the application context that
 * LitePal.initialize was given. */
package org.litepal;

import android.content.Context;

public class LitePalApplication {
    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
