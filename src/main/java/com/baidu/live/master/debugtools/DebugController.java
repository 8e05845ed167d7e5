/*
 * Contract for a debug tool that is shown, then released.
 */
package com.baidu.live.master.debugtools;

public interface DebugController {

    /**
     * 显示
     */
    void show();

    /**
     * 资源释放
     */
    void release2();
}
