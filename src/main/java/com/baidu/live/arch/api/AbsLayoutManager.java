package com.baidu.live.arch.api;

import android.content.Context;
import android.view.View;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.UiComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a room's view: the subclass makes {@link #container} in {@link #initManager}, names its
 * components in {@link #inflate()} and places them in {@link #addView(View, int)}, then constrains
 * them in {@link #layout()}.
 *
 * @param <T> the room's root view
 */
public abstract class AbsLayoutManager<T extends View> {

    protected ComponentArchManager manager;
    protected Context context;
    protected T container;
    /** component views by the view id they were inflated under */
    protected Map<Integer, View> map = new HashMap<>();

    public void initManager(ComponentArchManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public ComponentArchManager getManager() {
        return manager;
    }

    public Context getContext() {
        return context;
    }

    public T getContainer() {
        return container;
    }

    public void setContainer(T container) {
        this.container = container;
    }

    public Map<Integer, View> getMap() {
        return map;
    }

    /**
     * Places a component's view; {@code type} is the view id it was inflated under.
     */
    public abstract void addView(View view, int type);

    public abstract void inflate();

    public abstract void layout();

    /**
     * Creates the component registered under {@code name} (once per view id), hands it to the
     * manager, gives its view the id {@code viewId} and places it. A name no factory knows is
     * skipped.
     */
    public void inflateComponentView(String name, int viewId) {
        if (manager.hasComponent(viewId)) {
            return;
        }
        UiComponent component = ComponentFactory.create(name);
        if (component == null) {
            return;
        }
        manager.addComponent(viewId, component);
        View view = component.createView();
        if (view == null) {
            return;
        }
        view.setId(viewId);
        map.put(viewId, view);
        addView(view, viewId);
    }
}
