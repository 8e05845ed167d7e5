/*
 * Registers "work_item_two_columns" on construction and provides templateId, which both work item
 * factories use to turn a template name into its id in TemplateRegistry.
 */
package com.baidu.rap.app.mine.draft.template;

import com.baidu.rap.app.feed.template.TemplateArray;
import com.baidu.rap.app.feed.template.TemplateRegistry;

public class WorkItemTemplate extends TemplateArray {
    public static int templateId(String name) {
        return TemplateRegistry.getTemplateId(name);
    }

    public WorkItemTemplate() {
        registerTemplate("work_item_two_columns");
    }
}
