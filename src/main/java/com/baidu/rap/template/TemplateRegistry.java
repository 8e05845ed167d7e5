/*
 * Maps feed template names to FeedItemFactory classes in a static table, and the same names to
 * fixed integer ids through a switch.
 */
package com.baidu.rap.template;

import com.baidu.rap.app.feed.framework.FeedItemFactory;
import com.baidu.rap.app.feed.template.NullTemplate;
import com.baidu.rap.app.mine.draft.template.VideoWorkItemFactory;
import com.baidu.rap.app.mine.draft.template.WorkItemFactory;
import com.baidu.rap.app.setting.localalbum.feed.LocalAlbumFeedItem;

import java.util.HashMap;

public class TemplateRegistry {
    /**
     * A public mutable map filled once at class load with four names; get returns null for any
     * other name.
     */
    public static HashMap<String, Class<? extends FeedItemFactory>> mTemplateMap = new HashMap<>();

    static {
        mTemplateMap.put("mywork_item_two_columns", LocalAlbumFeedItem.class);
        mTemplateMap.put("hotfeed_drama_horizontal", NullTemplate.class);
        mTemplateMap.put("work_item_two_columns", WorkItemFactory.class);
        mTemplateMap.put("video_work_item_two_columns", VideoWorkItemFactory.class);

    }


    /**
     * Covers the same four names as mTemplateMap, numbered 1001 to 1004 in order; any other name
     * gives -1. A null template throws NullPointerException because a String switch calls
     * hashCode.
     */
    public static int getTemplateId(String template) {
        switch (template) {
            case "mywork_item_two_columns":
                return 1001;
            case "hotfeed_drama_horizontal":
                return 1002;
            case "work_item_two_columns":
                return 1003;
            case "video_work_item_two_columns":
                return 1004;
            default:
                return -1;
        }
    }

}
