/*
 * Adapts the ReportCallback reporting interface to the UBC service. One-off events go to onEvent,
 * while start opens a Flow whose handle is returned as a plain Object for update, addCategory,
 * removeCategory and commit to cast back. Each method looks up the UBCManager from ServiceManager
 * on every call rather than caching it.
 */
package com.baidu.live.ubc;

import com.baidu.live.indicator.report.ReportCallback;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import org.json.JSONObject;

/**
 * UBC的具体实现
 */
public class UbcEventServiceImpl implements ReportCallback {
    @Override
    public void report(String eventName, JSONObject ext) {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        manager.onEvent(eventName, ext);
    }

    @Override
    public Object start(String eventName, JSONObject ext) {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        Flow flow = manager.beginFlow(eventName, ext);
        // Callers keep this handle and pass it back unchanged, because a value of any other type
        // fails the Flow cast in the later methods.
        return flow;
    }

    @Override
    public void update(Object flow, JSONObject data) {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        // Data is sent as its JSON text, and null is passed through as null.
        if (data != null) {
            manager.flowSetValueWithDuration((Flow) flow, data.toString());
        } else {
            manager.flowSetValueWithDuration((Flow) flow, null);
        }

    }

    @Override
    public void addCategory(Object flow, String category, JSONObject data) {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        manager.flowStartSlot((Flow) flow, category, data);
    }

    @Override
    public void removeCategory(Object flow, String category) {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        manager.flowEndSlot((Flow) flow, category);
    }

    @Override
    public void commit(Object flow) {
        UBCManager manager = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        manager.flowEnd((Flow) flow);
    }
}
