/*
 * Sparse map from numeric template id to factory instance. registerTemplate ignores empty names
 * and names unknown to TemplateRegistry; otherwise it stores a newly created factory under the id
 * that the registry returns for that name.
 */
package com.baidu.rap.app.feed.template;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.rap.app.feed.framework.FeedItemFactory;

/**
 * 模版数据，以模版id作为索引
 */
public class TemplateArray extends SparseArray<FeedItemFactory> {

    protected void registerTemplate(String tplName) {
        if (TextUtils.isEmpty(tplName)) {
            return;
        }

        if (TemplateRegistry.isRegistered(tplName)) {
            put(TemplateRegistry.getTemplateId(tplName), TemplateRegistry.createTemplate(tplName));
        }
    }
}
