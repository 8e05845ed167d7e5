/*
 * Hands out network clients: each buildNetworkInstance call returns a separate NetworkImpl, so
 * this class holds no state shared between callers.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.rap.app.clubhouse.impl.net.NetworkImpl;
import com.baidu.searchbox.live.interfaces.net.INetWork;
import com.baidu.searchbox.live.interfaces.service.NetworkAgentService;

public class NetworkAgentServiceImpl implements NetworkAgentService {

    @Override
    public INetWork buildNetworkInstance() {
        return new NetworkImpl();
    }
}
