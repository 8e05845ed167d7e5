/*
 * Builds a minimal room and checks that ComponentArchManager drives the plugins and components a
 * factory registers through the host's lifecycle, and that a store's dispatches reach a subscribed
 * component. The store runs each action through BlockMiddleware and then CountReducer. Every
 * callback appends to the shared static log, and the test compares its order phase by phase. The
 * expected order shows that a plugin's service is injected and the plugin created before a
 * component's onCreate, so the component can look the service up there. The order also shows that
 * key events reach plugins before components.
 */
package com.baidu.live.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.live.arch.api.AbsComponentFactory;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.api.IService;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.arch.frame.Middleware;
import com.baidu.live.arch.frame.Next;
import com.baidu.live.arch.frame.Reducer;
import com.baidu.live.arch.frame.State;
import com.baidu.live.arch.frame.Store;
import com.baidu.live.arch.frame.StoreImpl;
import com.baidu.live.arch.frame.Subscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A room: a store with a reducer and a middleware, and a container built from a factory. */
@RunWith(RobolectricTestRunner.class)
public class ComponentArchManagerTest {

    static final int COUNTER_ID = 0x7f0a0001;
    /**
     * Static, so it outlives a single run; the test clears it before each phase it checks.
     */
    static final List<String> log = new ArrayList<>();

    /**
     * Keeps the action that produced the value so the test can tell which action was reduced last.
     */
    static class Count implements State {
        final int value;
        final Action action;

        Count(int value, Action action) {
            this.value = value;
            this.action = action;
        }
    }

    static class Add implements Action {
    }

    static class Blocked implements Action {
    }

    static class CountReducer implements Reducer<Count> {
        @Override
        public Count reduce(Count state, Action action) {
            // Example: Count(1) with Add gives Count(2, Add). Any other action returns the same
            // object, so both value and action stay unchanged.
            return action instanceof Add ? new Count(state.value + 1, action) : state;
        }
    }

    static class BlockMiddleware implements Middleware<Count> {
        @Override
        public Action apply(Store<Count> store, Action action, Next<Count> next) {
            // Because next.handle is not called for Blocked, nothing further down the chain
            // receives it. The test's log shows no "shown" entry for the Blocked dispatch.
            return action instanceof Blocked ? IgnoredAction.INSTANCE : next.handle(store, action);
        }
    }

    interface Greeter extends IService {
        String greet();
    }

    /** A plugin that offers a service and handles the back key. */
    static class GreeterPlugin extends AbsPlugin implements Greeter {
        @Override
        public void injectService() {
            log.add("plugin service");
            // Registered under the Greeter interface, which is the same key CounterComponent
            // passes to getService.
            manager.registerService(Greeter.class, this);
        }

        @Override
        public String greet() {
            return "hi";
        }

        @Override
        public void onCreate() {
            log.add("plugin create");
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // True only for back, which ends dispatch here; the test expects the component then
            // logs no key.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }

    /**
     * Registered lazily under the "after_enter" stage, so it is only created when that stage is
     * loaded.
     */
    static class LatePlugin extends AbsPlugin {
        @Override
        public void onCreate() {
            log.add("late create");
        }
    }

    /** Shows the count; uses the plugin's service when it is created. */
    static class CounterComponent extends UiComponent implements Subscriber<Count> {
        @Override
        public View createView() {
            return new FrameLayout(context);
        }

        @Override
        public void onCreate() {
            // The result is used without a null check, so this line needs
            // GreeterPlugin.injectService to have run before this onCreate.
            log.add("component create " + manager.getService(Greeter.class).greet());
            Store<Count> store = manager.getStore();
            // The test expects "shown 0" right after this line's log entry, so subscribing
            // delivers the current state at once.
            store.subscribe(this);
        }

        @Override
        public void onResume() {
            log.add("component resume");
        }

        @Override
        public void onDestroy() {
            log.add("component destroy");
        }

        @Override
        public void subscribe(Count state) {
            // Writes one entry per state delivered, which is how the test counts deliveries.
            log.add("shown " + state.value);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            log.add("component key " + keyCode);
            // Returning false lets the key go on, and the manager then reports it as not handled.
            return false;
        }
    }

    static class RoomComponentFactory extends AbsComponentFactory {
        @Override
        protected void collectPlugin() {
            register(GreeterPlugin::new);
            // The stage name must match the one passed to loadLazyPlugins.
            registerLazy("after_enter", LatePlugin::new);
        }

        @Override
        protected void collectComponent() {
            // The key "counter" is the one RoomLayoutManager.inflate asks for.
            register("counter", CounterComponent::new);
        }
    }

    static class RoomLayoutManager extends AbsLayoutManager<FrameLayout> {
        @Override
        public void initManager(ComponentArchManager manager, Context context) {
            super.initManager(manager, context);
            // The container is created after super.initManager, and addView appends every
            // component view to it.
            container = new FrameLayout(context);
        }

        @Override
        public void addView(View view, int type) {
            container.addView(view);
        }

        @Override
        public void inflate() {
            inflateComponentView("counter", COUNTER_ID);
            // No component is registered under this key, and the test expects no view and no
            // component for this id.
            inflateComponentView("nobody registered this", 0x7f0a0002);
        }

        @Override
        public void layout() {
        }
    }

    static class RoomFactory implements IArchDetailFactory {
        final RoomComponentFactory components = new RoomComponentFactory();

        RoomFactory() {
            // Fills the plugin lists in the constructor, before the manager can ask for them.
            components.collect();
        }

        @Override
        public AbsLayoutManager<?> getLayoutManager() {
            return new RoomLayoutManager();
        }

        @Override
        public List<IPluginTemplate> getAnnotatedPlugins() {
            return components.getPlugins();
        }

        @Override
        public Map<String, List<IPluginTemplate>> getLazyPlugins() {
            return components.getLazyPlugins();
        }
    }

    @Test
    public void containerDrivesPartsFromFactoryAndStoreReachesThem() {
        log.clear();
        LifecycleOwner host = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        // The cast holds because the anonymous owner's getLifecycle returns its LifecycleRegistry.
        LifecycleRegistry lifecycle = (LifecycleRegistry) host.getLifecycle();
        // Starts at 0 with IgnoredAction. The reducer and middleware lists are wrapped in
        // ArrayLists, so the store gets mutable lists.
        StoreImpl<Count> store = new StoreImpl<>(new Count(0, IgnoredAction.INSTANCE),
                new ArrayList<>(Arrays.asList(new CountReducer())),
                new ArrayList<>(Arrays.asList(new BlockMiddleware())));
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(RuntimeEnvironment.getApplication(), lifecycle, new RoomFactory());

        // Only the "counter" view lands in the root; the unregistered key adds nothing.
        FrameLayout root = (FrameLayout) manager.createContentView();
        assertEquals(1, root.getChildCount());
        assertEquals(COUNTER_ID, root.getChildAt(0).getId());
        assertTrue(manager.hasView(COUNTER_ID));
        assertFalse(manager.hasComponent(0x7f0a0002));

        // Resuming the host is what runs the creation callbacks in the order asserted next.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(Arrays.asList("plugin service", "plugin create", "component create hi", "shown 0", "component resume"), log);

        // a stage's plugins come once, created at once since the host is already resumed
        manager.loadLazyPlugins("after_enter");
        // The second load of the same stage adds nothing, so "late create" is logged once.
        manager.loadLazyPlugins("after_enter");
        assertEquals(1, log.stream().filter("late create"::equals).count());

        log.clear();
        // Trace: Add gives 1, Blocked is dropped by the middleware, and Add gives 2. Two
        // deliveries follow, and the last action is an Add.
        store.dispatch(new Add());
        store.dispatch(new Blocked());
        store.dispatch(new Add());
        // Deliveries queued on the main looper only run once it is idled, so this must come before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, store.getState().value);
        assertTrue(store.getState().action instanceof Add);
        assertEquals(Arrays.asList("shown 1", "shown 2"), log);

        // the back key stops at the plugin, which came before the component
        log.clear();
        // GreeterPlugin returns true for back, so the component's onKeyDown never runs and the log
        // stays empty.
        assertTrue(manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(log.isEmpty());
        // For menu the plugin returns false, the component logs and returns false, so the manager
        // reports false.
        assertFalse(manager.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertEquals(Arrays.asList("component key " + KeyEvent.KEYCODE_MENU), log);

        // After destroy the manager no longer returns the plugin's service, but it keeps the
        // attached store.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertTrue(log.contains("component destroy"));
        assertNull(manager.getService(Greeter.class));
        assertSame(store, manager.getStore());
    }
}
