package com.baidu.live.start.arch

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

/**
 * Each component posts events to, reads from and writes to the assembly it is attached to.
 */
interface Component<AssembleT : Component<AssembleT>> {

    /**
     * Sends the event through the assembly the component is attached to.
     */
    fun post2(event: Event<in AssembleT>)


    /**
     * 获取您期望的属性值
     */
    fun <ValueT> getValue(key: ValueMapper<in AssembleT, ValueT>): ValueT

    /**
     * 设置属性值
     */
    fun <ValueT> putValue(key: ValueFallback<in AssembleT, ValueT>, value: ValueT)

    fun attach(component: Component<in AssembleT>)

    @MainThread
    fun dispatch(from: Component<*>, event: Event<*>)


    /**
     * 请只在后台线程里调用，以免导致错误的线程
     */
    @WorkerThread
    fun intercept(from: Component<*>, event: Event<*>): Boolean


    /**
     * 请只在后台线程里调用，以免导致错误的线程
     */
    @WorkerThread
    fun onDispatched(from: Component<*>, event: Event<*>)


    interface Event<in AssembleT>


    /**
     * Sent to a component when it joins an assembly; assembly becomes its parent.
     */
    class AttachEvent<AssembleT : Component<AssembleT>>(
        val assembly: Component<AssembleT>
    ) : Event<Component<*>>


    object DetachEvent : Event<Component<*>>


    /**
     * getValue passes the value found up the chain through transform, so the key decides what a
     * read returns when nothing was stored.
     */
    interface ValueMapper<in AssembleT, ValueT> {
        fun transform(value: ValueT): ValueT
    }

    /**
     * A key that can also be written (putValue).
     */
    interface ValueFallback<in AssembleT, ValueT> : ValueMapper<AssembleT, ValueT>


}
