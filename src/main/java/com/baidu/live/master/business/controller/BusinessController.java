package com.baidu.live.master.business.controller;

import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.interf.ServiceLifecycle;
import com.baidu.live.master.tbadk.TbPageContext;

/**
 * Ties the host's live business service (the service registered for goods and statistics, see
 * ServiceRegistry.getLiveService) to the anchor room's life: it starts with the live, resumes when
 * the room comes back to the foreground, pauses when the room's page stops and stops when the room
 * is released. Without a registered service every call does nothing.
 */
public class BusinessController {

    private final TbPageContext<?> pageContext;
    private boolean started;

    public BusinessController(TbPageContext<?> pageContext) {
        this.pageContext = pageContext;
        ServiceLifecycle service = ServiceRegistry.getInstance().getLiveService();
        if (service != null) {
            service.onStart();
            started = true;
        }
    }

    public TbPageContext<?> getPageContext() {
        return pageContext;
    }

    public void onForeground() {
        ServiceLifecycle service = ServiceRegistry.getInstance().getLiveService();
        if (service != null) {
            if (!started) {
                service.onStart();
                started = true;
            }
            service.onResume();
        }
    }

    public void onDetach() {
        ServiceLifecycle service = ServiceRegistry.getInstance().getLiveService();
        if (service != null) {
            service.onPause();
        }
    }

    public void release() {
        ServiceLifecycle service = ServiceRegistry.getInstance().getLiveService();
        if (service != null && started) {
            service.onStop();
        }
        started = false;
    }
}
