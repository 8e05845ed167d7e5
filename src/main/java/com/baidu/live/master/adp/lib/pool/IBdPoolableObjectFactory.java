package com.baidu.live.master.adp.lib.pool;

/**
 * Makes, readies and destroys the objects of a BdObjectPool.
 */
public interface IBdPoolableObjectFactory {

    Object makeObject();

    void destroyObject(Object obj);

    /**
     * Readies an object before it is lent.
     */
    Object activateObject(Object obj);

    /**
     * Readies an object as it is given back.
     */
    Object passivateObject(Object obj);
}
