/*
 * Stand-in for the pyramid registry's component provider (an outside SDK that no registry serves): makes the
 * object a component holder hands out.
 */
package com.baidu.pyramid.annotation.component;

public interface Provider {
    Object get();
}
