/*
 * Supplies a fixed IPC suffix string for its provider and inherits everything else from
 * BaseIPCProvider.
 */
package com.baidu.helios.bridge.multiprocess.providers.isolateproc;

import com.baidu.helios.bridge.multiprocess.BaseIPCProvider;

public class IsolateIPCProvider extends BaseIPCProvider {
    @Override
    public String getIpcSuffix() {
        return ".helios.ipc.isolate";
    }
}
