package com.baidu.searchbox.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPlugin;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.live.arch.frame.State;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.show.LiveMediaComponentFactory;
import com.baidu.searchbox.live.widget.LiveContainer;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The room tests' shared set-up: the room's server on this machine (the app's "server_host"
 * setting points the room at it, on the host services the app registers), and a show room built
 * as its shell builds one: its store, its component manager with the room's layout and plug-ins,
 * driven by the room's lifecycle. {@link #close()} ends the room and the server.
 */
public class LiveRoomTestSetup {

    /** What the server was asked: each request's URI and body. */
    public final List<String> asked = new CopyOnWriteArrayList<>();
    public Activity activity;
    public LiveStore store;
    public ComponentArchManager manager;
    public LifecycleRegistry lifecycle;
    /** The room's lifecycle owner, held: its registry only keeps it weakly. */
    private LifecycleOwner owner;
    private HttpServer server;

    /**
     * Starts the room's server, which answers each request with {@code answer} of its path, and
     * points the app at it.
     */
    public LiveRoomTestSetup serve(Function<String, String> answer) throws IOException {
        server = RoomServer.serve("/", exchange -> {
            asked.add(exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            RoomServer.reply(exchange, answer.apply(exchange.getRequestURI().getPath()));
        });
        return this;
    }

    /** A server that answers the room's enter request with {@code enter} and every other with errno 0. */
    public LiveRoomTestSetup serveRoom(String enter) throws IOException {
        return serve(path -> path.endsWith("/bdlive/room/enter") ? enter : "{\"errno\":0}");
    }

    /**
     * Opens a room in a new activity and resumes it: {@link #build} then {@link #resume()}.
     */
    public LiveStore open(IArchDetailFactory factory, boolean showViews) {
        build(factory, Collections.emptyMap(), showViews);
        resume();
        return store;
    }

    /**
     * Builds a room in a new activity: a store in the room's first state (with the given states),
     * its manager set up with the room's layout and plug-ins; the room's view becomes the
     * activity's content when {@code showViews}. The room starts with {@link #resume()}.
     */
    public LiveStore build(IArchDetailFactory factory, Map<String, State> states, boolean showViews) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        lifecycle = (LifecycleRegistry) owner.getLifecycle();
        store = new LiveStore(new LiveState("", false, states, IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, lifecycle, factory);
        if (showViews) {
            activity.setContentView(manager.createContentView());
        }
        return store;
    }

    /** What the store of a room opened by {@link #openInActivity} heard, in order. */
    public final List<Action> heard = new ArrayList<>();

    /**
     * Opens room 3301 in a new resumed FragmentActivity, whose own lifecycle drives the room; its
     * store records in {@link #heard} each action it hears.
     */
    public LiveStore openInActivity(IArchDetailFactory factory) {
        store = new LiveStore(new LiveState("3301", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        store.subscribe(state -> heard.add(state.getAction()));
        FragmentActivity fragmentActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity = fragmentActivity;
        manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(fragmentActivity, fragmentActivity.getLifecycle(), factory);
        return store;
    }

    /** The room's lifecycle moves to resumed: its parts are created, started and resumed. */
    public void resume() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    /**
     * The list hands the room its entry and its item (room type 0, the given template), and the
     * room asks for its data; waits until the data is in.
     */
    public void enter(String roomId, String templateId) throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra("params", "{\"room_id\":\"" + roomId + "\",\"source\":\"test\",\"roomType\":\"0\","
                + "\"templateId\":\"" + templateId + "\"}");
        store.dispatch(new LiveAction.NewIntent(intent));
        store.dispatch(new LiveAction.BindLiveItemModelAction(item(roomId, templateId)));
        store.dispatch(LiveAction.CoreAction.ReqBegin.INSTANCE);
        waitFor(() -> store.getState().getLiveBean() != null);
    }

    /** The list's item of a room of type 0 with the given template. */
    public static LiveContainer.LiveItemModel item(String roomId, String templateId) {
        return new LiveContainer.LiveItemModel(roomId, null, "0", null,
                null, "0", null, "0", "0", null, templateId, null, null, null, null, null,
                new LiveContainer.LiveRuntimeStatus(0), null, null, null, null, null, null, null, null);
    }

    /** Ends the room (its parts let go of what they hold) and stops the server. */
    public void close() {
        if (lifecycle != null) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        if (server != null) {
            server.stop(0);
        }
    }

    /** The room's plug-ins and layout. */
    public static IArchDetailFactory room(AbsLayoutManager<?> layout, IPluginTemplate... plugins) {
        return new IArchDetailFactory() {
            @Override
            public AbsLayoutManager<?> getLayoutManager() {
                return layout;
            }

            @Override
            public List<IPluginTemplate> getAnnotatedPlugins() {
                return Arrays.asList(plugins);
            }

            @Override
            public Map<String, List<IPluginTemplate>> getLazyPlugins() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * A layout that places the components filed under the given names at the given view ids, as
     * the show room's layout managers place them: name, id, name, id, ...
     */
    public static AbsLayoutManager<FrameLayout> layout(Object... namesAndIds) {
        return new AbsLayoutManager<FrameLayout>() {
            @Override
            public void initManager(ComponentArchManager manager, Context context) {
                super.initManager(manager, context);
                setContainer(new FrameLayout(context));
            }

            @Override
            public void addView(View view, int type) {
                getContainer().addView(view);
            }

            @Override
            public void inflate() {
                for (int i = 0; i < namesAndIds.length; i += 2) {
                    inflateComponentView((String) namesAndIds[i], (Integer) namesAndIds[i + 1]);
                }
            }

            @Override
            public void layout() {
            }
        };
    }

    /** The plug-in of the given type from the show room's plug-in list, or null when it lists none. */
    public static <T extends IPlugin> T showRoomPlugin(Class<T> type) {
        T found = null;
        for (IPluginTemplate template : LiveMediaComponentFactory.Companion.getPlugins()) {
            IPlugin plugin = template.create();
            if (type.isInstance(plugin)) {
                found = type.cast(plugin);
            }
        }
        return found;
    }

    /** Runs the main looper until {@code done} holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Whether a text view in {@code view} holds {@code text}. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText()).contains(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
