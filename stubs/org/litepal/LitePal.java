/* Stand-in for LitePal (an outside library that no registry serves here): the entry of the database library. */
package org.litepal;

import android.content.Context;

public class LitePal {
    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext();
    }
}
