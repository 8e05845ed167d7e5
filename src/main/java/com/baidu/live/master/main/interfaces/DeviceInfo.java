/*
 * Gives the SDK the device CUID through one shared DeviceInfo. Its getCuid asks SdkRuntime's CUID
 * provider on every call and keeps nothing itself.
 */
package com.baidu.live.master.main.interfaces;

public interface DeviceInfo {

    String getCuid();

    final class Provider {

        private static final DeviceInfo INSTANCE = new DeviceInfo() {
            @Override
            public String getCuid() {
                return SdkRuntime.getCuidProvider().getCuid();
            }
        };

        private Provider() {
        }

        public static DeviceInfo getInstance() {
            return INSTANCE;
        }
    }
}
