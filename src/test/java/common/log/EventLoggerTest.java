package common.log;

import static org.junit.Assert.assertEquals;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.ubc.UBCManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Page events go to the logging service the host registers, as event 1189 with the page fields.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EventLoggerTest {

    private UBCManager hostService;

    @Before
    public void keepHostService() {
        hostService = ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
    }

    /** the registry outlives a test: give the host's service back */
    @After
    public void restoreHostService() {
        ServiceManager.registerService(UBCManager.SERVICE_REFERENCE, new ServiceFetcher<UBCManager>() {
            @Override
            protected UBCManager createService() {
                return hostService;
            }
        });
    }

    @Test
    public void pageEventReachesTheLoggingServiceWithItsFields() throws Exception {
        final List<Object[]> events = new ArrayList<>();
        final UBCManager logging = ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        final UBCManager ubc = (UBCManager) Proxy.newProxyInstance(UBCManager.class.getClassLoader(),
                new Class<?>[]{UBCManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onEvent")) {
                        events.add(args);
                    }
                    return method.invoke(logging, args);
                });
        // the registry is process-wide: the service registered before this test is put back after it
        final UBCManager before = ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        ServiceManager.registerService(UBCManager.SERVICE_REFERENCE, new ServiceFetcher<UBCManager>() {
            @Override
            protected UBCManager createService() {
                return ubc;
            }
        });
        try {
            checkEvents(events);
        } finally {
            ServiceManager.registerService(UBCManager.SERVICE_REFERENCE, new ServiceFetcher<UBCManager>() {
                @Override
                protected UBCManager createService() {
                    return before;
                }
            });
        }
    }

    private void checkEvents(List<Object[]> events) throws Exception {
        UbcHelper.recordStartTime();

        EventLogger.sendEvent(RuntimeEnvironment.getApplication(), "detail", "comment", "feed", "");
        EventLogger.sendEvent(RuntimeEnvironment.getApplication(), "", "x", "y", "z");

        assertEquals(1, events.size());
        assertEquals("1189", events.get(0)[0]);
        JSONObject entry = (JSONObject) events.get(0)[1];
        assertEquals("detail", entry.getString("page"));
        assertEquals("access", entry.getString("type"));
        JSONObject ext = entry.getJSONObject("ext");
        assertEquals(String.valueOf(UbcHelper.getStartTime()), ext.getString("sid"));
    }
}
