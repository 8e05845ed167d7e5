/*
 * Stand-in for the UBC logging SDK's service (an outside SDK that no registry serves): with no
 * upload server, each event and each ended flow is written to the log under the tag "UBC" with its
 * id and content (a flow with its duration, slots and events); cancelled flows are dropped.
 */
package com.baidu.ubc;

import android.util.Log;

import com.baidu.pyramid.runtime.service.ServiceFetcher;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.pyramid.runtime.service.ServiceReference;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

final class UbcService implements UBCManager {

    private static final String TAG = "UBC";

    private final AtomicInteger nextHandle = new AtomicInteger(1);

    static ServiceReference install(ServiceReference reference) {
        if (ServiceManager.getService(reference) == null) {
            final UbcService service = new UbcService();
            ServiceManager.registerService(reference, new ServiceFetcher<UBCManager>() {
                @Override
                protected UBCManager createService() {
                    return service;
                }
            });
        }
        return reference;
    }

    private void write(String id, String content) {
        Log.i(TAG, id + " " + content);
    }

    @Override
    public void onEvent(String id) {
        write(id, "");
    }

    @Override
    public void onEvent(String id, String value) {
        write(id, String.valueOf(value));
    }

    @Override
    public void onEvent(String id, JSONObject value) {
        write(id, String.valueOf(value));
    }

    /** flag names how the SDK uploads the event; here every event is written the same way. */
    @Override
    public void onEvent(String id, JSONObject value, int flag) {
        onEvent(id, value);
    }

    @Override
    public void onEvent(String id, Map<String, String> value) {
        write(id, String.valueOf(value == null ? null : new JSONObject(value)));
    }

    @Override
    public Flow beginFlow(String id) {
        return new Flow(id, nextHandle.getAndIncrement(), null);
    }

    @Override
    public Flow beginFlow(String id, String value) {
        return new Flow(id, nextHandle.getAndIncrement(), value);
    }

    @Override
    public Flow beginFlow(String id, JSONObject value) {
        return new Flow(id, nextHandle.getAndIncrement(), value == null ? null : value.toString());
    }

    @Override
    public void flowAddEvent(Flow flow, String eventId) {
        flowAddEvent(flow, eventId, null);
    }

    @Override
    public void flowAddEvent(Flow flow, String eventId, String value) {
        flowAddEventWithDate(flow, eventId, value, System.currentTimeMillis());
    }

    @Override
    public void flowAddEventWithDate(Flow flow, String eventId, String value, long date) {
        if (flow != null) {
            synchronized (flow) {
                flow.events.add(eventId + "@" + date + ":" + value);
            }
        }
    }

    @Override
    public void flowSetValue(Flow flow, String value) {
        if (flow != null) {
            flow.value = value;
            flow.withDuration = false;
        }
    }

    @Override
    public void flowSetValueWithDuration(Flow flow, String value) {
        if (flow != null) {
            flow.value = value;
            flow.withDuration = true;
        }
    }

    @Override
    public void flowStartSlot(Flow flow, String category, JSONObject option) {
        if (flow != null) {
            synchronized (flow) {
                flow.slots.put(category, new long[]{System.currentTimeMillis(), 0});
            }
        }
    }

    @Override
    public void flowEndSlot(Flow flow, String category) {
        if (flow != null) {
            synchronized (flow) {
                long[] slot = flow.slots.get(category);
                if (slot != null) {
                    slot[1] = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void flowCancel(Flow flow) {
        if (flow != null) {
            flow.cancel();
        }
    }

    @Override
    public void flowEnd(Flow flow) {
        if (flow == null || flow.cancelled) {
            return;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(flow.value));
        if (flow.withDuration) {
            sb.append(" duration=").append(System.currentTimeMillis() - flow.getStartTime());
        }
        synchronized (flow) {
            for (Map.Entry<String, long[]> slot : flow.slots.entrySet()) {
                long end = slot.getValue()[1] == 0 ? System.currentTimeMillis() : slot.getValue()[1];
                sb.append(" slot:").append(slot.getKey()).append('=').append(end - slot.getValue()[0]);
            }
            for (String event : flow.events) {
                sb.append(" event:").append(event);
            }
        }
        write(flow.getPattern(), sb.toString());
    }
}
