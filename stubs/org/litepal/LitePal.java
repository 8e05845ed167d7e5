/* Stand-in for LitePal (an outside library that no registry serves here): the entry of the database library. */
package org.litepal;

import android.content.Context;

public class LitePal {
    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext();
    }

    /** A query of the rows the conditions ("column = ?", args...) match; all rows without conditions. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the model's rows the conditions match; returns how many went. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return TableStore.of(modelClass).delete(conditions);
    }

    /** Deletes the rows of the named table the conditions match; returns how many went. */
    public static int deleteAll(String tableName, String... conditions) {
        return TableStore.delete(tableName, conditions);
    }
}
