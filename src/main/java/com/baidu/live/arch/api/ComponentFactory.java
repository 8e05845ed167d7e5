package com.baidu.live.arch.api;

import com.baidu.live.arch.UiComponent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide register of components by name, which layout managers create their components
 * from. A name registered again is served by the later template.
 */
public final class ComponentFactory {

    private static final Map<String, IComponentTemplate> TEMPLATES = new ConcurrentHashMap<>();

    private ComponentFactory() {
    }

    public static void register(IComponentTemplate template) {
        TEMPLATES.put(template.getName(), template);
    }

    /**
     * @return a new component, or null when no template has the name
     */
    public static UiComponent create(String name) {
        IComponentTemplate template = name == null ? null : TEMPLATES.get(name);
        return template == null ? null : template.create();
    }
}
