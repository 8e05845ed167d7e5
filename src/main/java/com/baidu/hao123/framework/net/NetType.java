package com.baidu.hao123.framework.net;

/**
 * The kind of the active network.
 */
public enum NetType {
    None, Wifi, Mobile2G, Mobile3G, Mobile4G, Mobile5G, Unknown
}
