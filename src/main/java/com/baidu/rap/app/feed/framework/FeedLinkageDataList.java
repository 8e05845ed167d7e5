/*
 * Holds linkage entities; its single-item add drops null and returns false, while addAll passes
 * everything straight to ArrayList, so nulls in a bulk add are kept.
 */
package com.baidu.rap.app.feed.framework;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Linkage entity list
 *
 */
public class FeedLinkageDataList extends ArrayList<FeedItemFilter> {
    @Override
    public boolean addAll(Collection<? extends FeedItemFilter> elements) {
        return super.addAll(elements);
    }

    @Override
    public boolean add(FeedItemFilter item) {
        if (item == null) {
            return false;
        }
        return super.add(item);
    }

    @Override
    public void add(int index, FeedItemFilter element) {
        if (element == null) {
            return;
        }
    }
}
