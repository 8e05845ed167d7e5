/* Stand-in for LitePal (an outside library that no registry serves here): a query under construction. */
package org.litepal;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return TableStore.of(modelClass).find(conditions, orderBy);
    }
}
