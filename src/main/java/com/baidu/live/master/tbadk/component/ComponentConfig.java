package com.baidu.live.master.tbadk.component;

/**
 * The host's choice of the room's components, given to the SDK.
 */
public class ComponentConfig {
}
