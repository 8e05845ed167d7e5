/*
 * Stand-in for the pyramid registry's component holder (an outside SDK that no registry serves): holds the
 * provider of an injected component and hands out what it makes.
 */
package com.baidu.pyramid.annotation.component;

public interface Holder<T> {
    void set(Provider provider);

    T get();
}
