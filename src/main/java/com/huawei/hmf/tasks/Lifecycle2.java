package com.huawei.hmf.tasks;

/**
 * A lifecycle that notifies listeners when it is destroyed.
 *
 */
public abstract  class Lifecycle2 {
    /**
     * Adds a runnable to be run when the lifecycle is destroyed.
     */
    public abstract Lifecycle2 addOnDestroyListener(Runnable runnable);

    /**
     * Returns whether the lifecycle is destroyed.
     */
    public abstract boolean isDestroyed();
}
