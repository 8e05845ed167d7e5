package com.baidu.searchbox.live.master.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService;
import com.baidu.searchbox.live.interfaces.service.ToastService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The anchor entry: it loads the anchor component before it forwards the start. Runs in a sandbox
 * of its own, as the component installer keeps the host services it first sees for good.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.baidu.searchbox.live.master.proxy")
public class LiveMasterEntryProxyTest {

    private final Map<ServiceReference, Object> before = new HashMap<>();

    /** Gives the services back as they were, for the tests that run after this one. */
    @After
    public void restoreHostServices() {
        for (Map.Entry<ServiceReference, Object> e : before.entrySet()) {
            Object service = e.getValue();
            ServiceManager.registerService(e.getKey(), new ServiceFetcher<Object>() {
                @Override
                protected Object createService() {
                    return service;
                }
            });
        }
    }

    /** Registers a host service that answers the given method by name and default values else. */
    private <T> void host(ServiceReference ref, Class<T> type, String method, Answer answer) {
        before.put(ref, ServiceManager.getService(ref));
        Object service = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getName().equals(method)) {
                return answer.answer(args);
            }
            Class<?> r = m.getReturnType();
            return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : r == long.class ? 0L : null;
        });
        ServiceManager.registerService(ref, new ServiceFetcher<T>() {
            @Override
            protected T createService() {
                return type.cast(service);
            }
        });
    }

    private interface Answer {
        Object answer(Object[] args);
    }

    @Test
    public void withoutTheHostsPluginServiceTheStartIsDroppedWithTheLoadFailureToast() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> toasts = new ArrayList<>();
        List<String> events = new ArrayList<>();
        host(AppInfoService.SERVICE_REFERENCE, AppInfoService.class, "getApplication", args -> app);
        host(ToastService.Companion.getSERVICE_REFERENCE(), ToastService.class, "showNormal", args -> {
            toasts.add((String) args[1]);
            return null;
        });
        host(EventDispatcherService.SERVICE_REFERENCE, EventDispatcherService.class, "onEvent", args -> {
            events.add(args[0] + ":" + ((Map<?, ?>) args[1]).get("pkg"));
            return null;
        });

        ILiveBjhEntry entry = new LiveBjhEntryProviderImpl().buildBjhEntry();
        entry.startLiveMasterActivity(app, "{\"source\":\"test\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        String pkg = LiveMasterEntryProxy.LIVE_MASTER_COMPONENT_NAME;
        assertEquals(Arrays.asList("sub_component_start:" + pkg, "sub_component_end:" + pkg), events);
        assertEquals(Arrays.asList(app.getString(R.string.liveshow_master_plugin_load_fail)), toasts);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
