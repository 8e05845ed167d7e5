/*
 * Stand-in for the UBC logging SDK's manager (an outside SDK that no registry serves): events and
 * flows (timed events with slots) by id. The SDK's own implementation (UbcService) registers
 * itself in the service registry unless the host registered one first.
 */
package com.baidu.ubc;

import com.baidu.pyramid.runtime.service.ServiceReference;

import java.util.Map;

import org.json.JSONObject;

public interface UBCManager {

    ServiceReference SERVICE_REFERENCE = UbcService.install(new ServiceReference("ubc", "UBC"));

    void onEvent(String id);

    void onEvent(String id, String value);

    void onEvent(String id, JSONObject value);

    void onEvent(String id, JSONObject value, int flag);

    void onEvent(String id, Map<String, String> value);

    @androidx.annotation.NonNull
    Flow beginFlow(String id);

    Flow beginFlow(String id, String value);

    Flow beginFlow(String id, JSONObject value);

    void flowAddEvent(Flow flow, String eventId);

    void flowAddEvent(Flow flow, String eventId, String value);

    void flowAddEventWithDate(Flow flow, String eventId, String value, long date);

    void flowSetValue(Flow flow, String value);

    void flowSetValueWithDuration(Flow flow, String value);

    void flowStartSlot(Flow flow, String category, JSONObject option);

    void flowEndSlot(Flow flow, String category);

    void flowCancel(Flow flow);

    void flowEnd(Flow flow);
}
