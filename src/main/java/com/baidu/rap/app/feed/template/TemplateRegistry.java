/*
 * Static front over com.baidu.rap.template.TemplateRegistry, whose mTemplateMap maps template
 * names to classes. createTemplate instantiates the mapped class reflectively through newInstance,
 * which needs an accessible no-argument constructor, and casts the result to FeedItemFactory. An
 * unknown name returns null, and so does a failed instantiation or cast, after its stack trace is
 * printed.
 */
package com.baidu.rap.app.feed.template;

import com.baidu.rap.app.feed.framework.FeedItemFactory;

/**
 * 模版注册表
 */
public class TemplateRegistry {

    public static int getTemplateId(String name) {
        return com.baidu.rap.template.TemplateRegistry.getTemplateId(name);
    }


    public static FeedItemFactory createTemplate(String name) {
        if (isRegistered(name)) {
            try {
                Class klass = com.baidu.rap.template.TemplateRegistry.mTemplateMap.get(name);
                return (FeedItemFactory) klass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static boolean isRegistered(String name) {
        return com.baidu.rap.template.TemplateRegistry.mTemplateMap.containsKey(name);
    }

}
