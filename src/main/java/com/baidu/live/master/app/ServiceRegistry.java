/*
 * Keeps one process-wide registry that maps service names to providers, alongside a shared request
 * helper and a lookup of the current account id. Providers are stored under the name they report
 * and read back by name, as getLiveService does for the "live_service_tj" entry.
 */
package com.baidu.live.master.app;

import com.baidu.live.master.interf.LiveApiRequests;
import com.baidu.live.master.interf.ServiceLifecycle;
import com.baidu.live.master.interf.ServiceNameProvider;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.data.AccountData;

import java.util.HashMap;

public class ServiceRegistry {
    public static final String TAG_LOG = "cp_live";
    /**
     * Volatile, so the double-checked lock in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ServiceRegistry instance = null;
    LiveApiRequests helper = new LiveApiRequests();
    /**
     * Keyed by each provider's reported name; a second provider with the same name replaces the
     * first.
     */
    private HashMap<String, ServiceNameProvider> services = new HashMap<>();

    private ServiceRegistry() {}

    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Providers are stored in argument order, so when two share a name the later one wins. An
     * empty call registers nothing.
     */
    public void register(ServiceNameProvider... serviceNameProviders) {
        for (ServiceNameProvider serviceNameProvider : serviceNameProviders) {
            services.put(serviceNameProvider.getServiceName(), serviceNameProvider);
        }
    }

    public LiveApiRequests getHelper() {
        return helper;
    }

    /**
     * Returns null when nothing is registered under "live_service_tj" or when that entry does not
     * implement ServiceLifecycle.
     */
    public ServiceLifecycle getLiveService() {
        ServiceNameProvider serviceNameProvider = services.get("live_service_tj");
        if (serviceNameProvider != null && serviceNameProvider instanceof ServiceLifecycle) {
            return (ServiceLifecycle) serviceNameProvider;
        }
        return null;
    }

    public String getAccountId() {
        AccountData account = TbadkCoreApplication.getCurrentAccountInfo();
        // When no account is signed in, this returns an empty string rather than null.
        String mAccountId = "";
        if (account != null) {
            mAccountId = account.getID();
        }
        return mAccountId;
    }
}
