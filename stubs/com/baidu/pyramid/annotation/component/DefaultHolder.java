/*
 * Stand-in for the pyramid registry's default component holder (an outside SDK that no registry serves): asks
 * its provider once and keeps the object made.
 */
package com.baidu.pyramid.annotation.component;

public final class DefaultHolder<T> implements Holder<T> {
    private Provider provider;
    private T instance;

    private DefaultHolder() {
    }

    public static <T> DefaultHolder<T> newHolder() {
        return new DefaultHolder<>();
    }

    @Override
    public synchronized void set(Provider provider) {
        this.provider = provider;
        this.instance = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (instance == null && provider != null) {
            instance = (T) provider.get();
        }
        return instance;
    }
}
