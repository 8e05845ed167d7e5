package com.baidu.live.master.lifecycle;

/**
 * 标记接口，表示页面具有生命周期回调
 *
 */
public interface LifecycleMarker {

}
