/*
 * Presets BaseConfig's retry count, directory name, timeout and port for tiles.
 */
package com.baidu.mapsdkplatform.comapi.map;

public class TileConfig extends BaseConfig {
    public TileConfig() {
        retryCount = 10;
        dirName = "sdktile";
        timeout = 1000;
        port = 89077;
    }
}
