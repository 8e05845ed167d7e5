package com.baidu.live.arch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPlugin;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.api.IService;
import com.baidu.live.arch.frame.State;
import com.baidu.live.arch.frame.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The container of one room (or of the room list): it holds the room's store and services, creates
 * the plugins its factory names, has the layout manager build the components' views, and drives
 * every part through the host's lifecycle.
 *
 * A part added while the host is already created catches up at once (onCreate, then onStart and
 * onResume as far as the host is); each part registers its services before it is created.
 */
public class ComponentArchManager {

    private Context context;
    private Lifecycle lifecycle;
    private Store<?> store;
    private AbsLayoutManager<?> layoutManager;
    private boolean inflated;
    private final Map<Integer, UiComponent> components = new LinkedHashMap<>();
    /** every part, components included, in the order it was added */
    private final List<IPlugin> parts = new ArrayList<>();
    private final Map<Class<?>, IService> services = new HashMap<>();
    private final Map<String, List<IPluginTemplate>> lazyPlugins = new HashMap<>();

    public void attachStore(Store<?> store) {
        this.store = store;
    }

    /**
     * @return the store given to {@link #attachStore}, for the state type the caller expects
     */
    @SuppressWarnings("unchecked")
    public <S extends State> Store<S> getStore() {
        return (Store<S>) store;
    }

    /**
     * @return the same store as {@link #getStore()}
     */
    public <S extends State> Store<S> obtainStore() {
        return getStore();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Builds the room: the layout manager first (it may register services), then the plugins the
     * factory lists; the lazy plugins wait for {@link #loadLazyPlugins(String)}.
     */
    public void setup(Context context, Lifecycle lifecycle, IArchDetailFactory factory) {
        this.context = context;
        this.lifecycle = lifecycle;
        // Added first, so on destroy it is told last, after every part's onDestroy.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    release();
                }
            }
        });
        // The factory's lists are fetched first: fetching them may register the components the
        // layout manager creates by name.
        Map<String, List<IPluginTemplate>> lazy = factory.getLazyPlugins();
        List<IPluginTemplate> annotated = factory.getAnnotatedPlugins();
        layoutManager = factory.getLayoutManager();
        layoutManager.initManager(this, context);
        if (lazy != null) {
            lazyPlugins.putAll(lazy);
        }
        addPlugins(create(annotated));
    }

    /**
     * Creates the plugins filed under the stage {@code tag}; each stage is loaded once.
     */
    public void loadLazyPlugins(String tag) {
        addPlugins(create(lazyPlugins.remove(tag)));
    }

    private static List<IPlugin> create(List<IPluginTemplate> templates) {
        List<IPlugin> created = new ArrayList<>();
        if (templates != null) {
            for (IPluginTemplate template : templates) {
                IPlugin plugin = template == null ? null : template.create();
                if (plugin != null) {
                    created.add(plugin);
                }
            }
        }
        return created;
    }

    public void addPlugin(IPlugin plugin) {
        List<IPlugin> one = new ArrayList<>();
        one.add(plugin);
        addPlugins(one);
    }

    private void addPlugins(List<IPlugin> plugins) {
        for (IPlugin plugin : plugins) {
            parts.add(plugin);
            plugin.injectManager(this);
        }
        for (IPlugin plugin : plugins) {
            plugin.injectService();
        }
        for (IPlugin plugin : plugins) {
            follow(plugin);
        }
    }

    /**
     * Hands the component the manager and drives it with the others; its view is made by the
     * caller.
     */
    public void addComponent(int viewId, UiComponent component) {
        components.put(viewId, component);
        addPlugin(component);
    }

    public boolean hasComponent(int viewId) {
        return components.containsKey(viewId);
    }

    public boolean hasView(int viewId) {
        return layoutManager != null && layoutManager.getMap().containsKey(viewId);
    }

    /**
     * The room's root view, with every component the layout manager names placed and laid out
     * (on the first call).
     */
    public View createContentView() {
        if (!inflated) {
            inflated = true;
            layoutManager.inflate();
            layoutManager.layout();
        }
        return layoutManager.getContainer();
    }

    private void follow(final IPlugin plugin) {
        if (lifecycle == null) {
            return;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                switch (event) {
                    case ON_CREATE:
                        plugin.onCreate();
                        break;
                    case ON_START:
                        plugin.onStart();
                        break;
                    case ON_RESUME:
                        plugin.onResume();
                        break;
                    case ON_PAUSE:
                        plugin.onPause();
                        break;
                    case ON_STOP:
                        plugin.onStop();
                        break;
                    case ON_DESTROY:
                        plugin.onDestroy();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void release() {
        parts.clear();
        components.clear();
        services.clear();
        lazyPlugins.clear();
    }

    public void registerService(Class<? extends IService> clazz, IService service) {
        services.put(clazz, service);
    }

    public void unregisterService(Class<? extends IService> clazz) {
        services.remove(clazz);
    }

    /**
     * @return the service registered under {@code clazz}, or null
     */
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    private List<IPlugin> snapshot() {
        return new ArrayList<>(parts);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IPlugin plugin : snapshot()) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    /**
     * @return true when a part handled the key; the parts after it don't see it
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        for (IPlugin plugin : snapshot()) {
            if (plugin.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPlugin plugin : snapshot()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IPlugin plugin : snapshot()) {
            plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onNewIntent(Intent intent) {
        for (IPlugin plugin : snapshot()) {
            plugin.onNewIntent(intent);
        }
    }

    /**
     * Closes the page that hosts the room.
     */
    public void finish() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
