/*
 * Registers the "video_work_item_two_columns" name on construction, the name VideoWorkItemFactory
 * looks up for its models.
 */
package com.baidu.rap.app.mine.draft.template;

import com.baidu.rap.app.feed.template.TemplateArray;

public class VideoWorkItemTemplate extends TemplateArray {
    public VideoWorkItemTemplate() {
        registerTemplate("video_work_item_two_columns");
    }
}
