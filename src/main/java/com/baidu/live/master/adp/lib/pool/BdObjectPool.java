package com.baidu.live.master.adp.lib.pool;

import java.util.LinkedList;

/**
 * A pool of reusable objects: borrowObject lends an idle one (or a new one from the factory), returnObject takes
 * it back; idle objects beyond the pool's maximum are destroyed.
 */
public class BdObjectPool<T> {

    private final IBdPoolableObjectFactory factory;
    private final LinkedList<T> idle = new LinkedList<>();
    private int maxIdle;

    public BdObjectPool(IBdPoolableObjectFactory factory, int maxIdle) {
        this.factory = factory;
        this.maxIdle = Math.max(0, maxIdle);
    }

    @SuppressWarnings("unchecked")
    public synchronized T borrowObject() {
        T obj = idle.isEmpty() ? (T) factory.makeObject() : idle.removeFirst();
        return obj == null ? null : (T) factory.activateObject(obj);
    }

    @SuppressWarnings("unchecked")
    public synchronized void returnObject(T obj) {
        if (obj == null) {
            return;
        }
        T passive = (T) factory.passivateObject(obj);
        if (passive == null) {
            return;
        }
        if (idle.size() < maxIdle) {
            idle.addLast(passive);
        } else {
            factory.destroyObject(passive);
        }
    }

    public synchronized void setMaxIdle(int maxIdle) {
        this.maxIdle = Math.max(0, maxIdle);
        while (idle.size() > this.maxIdle) {
            factory.destroyObject(idle.removeLast());
        }
    }

    public synchronized int getMaxIdle() {
        return maxIdle;
    }

    public synchronized int getNumIdle() {
        return idle.size();
    }
}
