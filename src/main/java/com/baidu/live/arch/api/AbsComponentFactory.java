package com.baidu.live.arch.api;

import com.baidu.live.arch.UiComponent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * A room kind's list of components and plugins. {@link #collect()} runs the subclass's
 * registrations; components are also entered in {@link ComponentFactory}, where layout managers
 * find them by name.
 */
public abstract class AbsComponentFactory {

    private final Map<String, IComponentTemplate> components = new LinkedHashMap<>();
    private final List<IPluginTemplate> plugins = new ArrayList<>();
    private final Map<String, List<IPluginTemplate>> lazyPlugins = new LinkedHashMap<>();

    public void collect() {
        collectPlugin();
        collectComponent();
    }

    protected abstract void collectPlugin();

    protected abstract void collectComponent();

    protected void register(final String name, final Function0<? extends UiComponent> creator) {
        IComponentTemplate template = new IComponentTemplate() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public UiComponent create() {
                return creator.invoke();
            }
        };
        components.put(name, template);
        ComponentFactory.register(template);
    }

    /**
     * A plugin created together with the room.
     */
    protected void register(Function0<? extends IPlugin> creator) {
        plugins.add(template(creator));
    }

    /**
     * A plugin created when the room reaches the stage {@code tag}.
     */
    protected void registerLazy(String tag, Function0<? extends IPlugin> creator) {
        List<IPluginTemplate> list = lazyPlugins.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            lazyPlugins.put(tag, list);
        }
        list.add(template(creator));
    }

    private static IPluginTemplate template(final Function0<? extends IPlugin> creator) {
        return new IPluginTemplate() {
            @Override
            public IPlugin create() {
                return creator.invoke();
            }
        };
    }

    /**
     * @return a new component registered here under the name, or null
     */
    public UiComponent create(String name) {
        IComponentTemplate template = components.get(name);
        return template == null ? null : template.create();
    }

    public List<IPluginTemplate> getPlugins() {
        return plugins;
    }

    public Map<String, List<IPluginTemplate>> getLazyPlugins() {
        return lazyPlugins;
    }
}
