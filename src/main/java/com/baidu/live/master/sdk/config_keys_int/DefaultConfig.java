package com.baidu.live.master.sdk.config_keys_int;

/**
 * The configuration of a host whose app id the SDK does not know: the base settings only.
 */
public class DefaultConfig extends BaseConfig {
}
