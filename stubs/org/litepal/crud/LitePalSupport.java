/* Stand-in for LitePal (an outside library that no registry serves here): the base of a model class; a model
 * is one row of the table named after its class, its fields the columns. */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.TableStore;

public class LitePalSupport {

    /**
     * Updates the rows the conditions ("column = ?", args...) match with every field of this model, or adds
     * this model as a new row when none matches. True when a row was written.
     */
    public boolean saveOrUpdate(String... conditions) {
        TableStore table = TableStore.of(getClass());
        ContentValues values = table.values(this, false);
        if (conditions.length > 0 && table.count(conditions) > 0) {
            return table.update(values, conditions) > 0;
        }
        return table.insert(values) != -1;
    }

    /**
     * Writes the fields this model holds other than their defaults into every row the conditions match (all
     * rows without conditions); returns how many rows changed.
     */
    public int updateAll(String... conditions) {
        TableStore table = TableStore.of(getClass());
        return table.update(table.values(this, true), conditions);
    }
}
