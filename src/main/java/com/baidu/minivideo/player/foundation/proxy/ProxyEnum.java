/*
 * Integer codes marking a connection as proxy, direct or unknown.
 */
package com.baidu.minivideo.player.foundation.proxy;

public interface ProxyEnum {

    int PROXY = 1;
    int DIRECT = 2;
    int UNKNOWN = 4399;
}
