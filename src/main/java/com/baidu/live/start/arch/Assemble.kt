/*
 * Keeps a keyed value store plus a list of attached components, and pushes events through them in
 * a fixed three-step pipeline. Components, pending pipelines and the running flag change only
 * inside postGuarded blocks posted through ThreadUtils.postToVice. Each wrapped component is
 * handed a ComponentHolder in its AttachEvent and talks back to the assemble through that holder.
 * dispatch2 builds one TaskQueue per event, and only one queue runs at a time: the next is polled
 * from pending when the previous one completes. Once flush has run, every later guarded call is
 * skipped.
 */
package com.baidu.live.start.arch

import android.util.Log
import com.baidu.live.start.util.TaskQueue
import com.baidu.live.start.util.ThreadUtils
import java.util.Collections
import java.util.LinkedList
import java.util.Queue

abstract class Assemble<AssembleT : Assemble<AssembleT>> : AbstractComponent<AssembleT>() {
    companion object {
        /*
            默认为 true 的标识，在构造时写入。
        */
        private val enabledKey: Component.ValueMapper<in Assemble<*>, Boolean> = ValueKeys.lazyKey { false }

        /*
            默认为 false 标识，如果为 true 则每次事件分发都会打印日志。
        */
        val interceptKey: Component.ValueMapper<in Assemble<*>, Boolean> = ValueKeys.lazyKey { false }
    }

    /**
     * Synchronized because getValue and putValue run directly on the caller's thread rather than
     * through postGuarded; LinkedHashMap keeps keys in insertion order.
     */
    private val values = Collections.synchronizedMap(LinkedHashMap<Component.ValueMapper<*, *>, Any?>())
    /**
     * Holders in attach order; the same order in which snapshots see intercept, onDispatched and
     * dispatch calls.
     */
    private val components = LinkedList<ComponentHolder>()
    /**
     * Event pipelines waiting for the currently running one to complete.
     */
    private val pending: Queue<TaskQueue> = LinkedList()

    init {
        values[enabledKey] = true
    }

    /**
     * True while a pipeline is running; cleared only by an onComplete that finds pending empty.
     */
    private var draining = false
    /**
     * Set as the last step of flush. postGuarded checks it both before posting and inside the
     * posted runnable, so work already queued behind flush is also dropped.
     */
    private var flushing = false

    /*
        包装已挂载的组件，禁用后所有操作都会失效。
    */
    private inner class ComponentHolder(val component: Component<in AssembleT>) : Component<AssembleT> {
        var enabled = true

        override fun <ValueT> getValue(key: Component.ValueMapper<in AssembleT, ValueT>): ValueT {
            // A disabled holder passes null to transform instead of the stored value, so the key's
            // transform alone decides the result.
            return key.transform((if (enabled) this@Assemble.getValue(key) else null) as ValueT)
        }

        override fun <ValueT> putValue(key: Component.ValueFallback<in AssembleT, ValueT>, value: ValueT) {
            if (enabled) {
                this@Assemble.putValue(key, value)
            }
        }

        override fun attach(component: Component<in AssembleT>) {
            if (enabled) {
                this@Assemble.attach(component)
            }
        }

        override fun post2(event: Component.Event<in AssembleT>) {
            if (enabled) {
                // The wrapped component, not the assemble, becomes the event's source.
                dispatch2(component, event)
            }
        }

        override fun intercept(from: Component<*>, event: Component.Event<*>): Boolean {
            // Short-circuits, so a disabled component's intercept is never called.
            return enabled && component.intercept(from, event)
        }

        override fun onDispatched(from: Component<*>, event: Component.Event<*>) {
            if (enabled) {
                component.onDispatched(from, event)
            }
        }

        override fun dispatch(from: Component<*>, event: Component.Event<*>) {
            if (enabled) {
                component.dispatch(from, event)
            }
        }
    }

    /*
        在副线程执行 run，flush 之后提交或执行时都会跳过。
    */
    private inline fun postGuarded(crossinline run: () -> Unit) {
        if (!flushing) {
            ThreadUtils.postToVice {
                if (!flushing) {
                    run()
                }
            }
        }
    }

    /**
     * Detaches every component in list order, disabling each holder after its DetachEvent so late
     * calls through it do nothing.
     */
    fun flush() {
        postGuarded {
            components.forEach {
                it.component.dispatch(this, Component.DetachEvent)
                it.enabled = false
            }
            components.clear()

            flushing = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <ValueT> getValue(key: Component.ValueMapper<in AssembleT, ValueT>): ValueT {
        // A missing key or a value of the wrong type reaches transform as null.
        return key.transform((values[key] as? ValueT) as ValueT)
    }

    final override fun <ValueT> putValue(key: Component.ValueFallback<in AssembleT, ValueT>, value: ValueT) {
        values[key] = value
    }

    override fun post2(event: Component.Event<in AssembleT>) {
        dispatch2(this, event)
    }

    override fun attach(component: Component<in AssembleT>) {
        postGuarded {
            // The holder is added before AttachEvent is sent, so if the component attaches others
            // or posts events during the event, it already sees itself in the list.
            val holder = ComponentHolder(component)
            components.add(holder)

            component.dispatch(this, Component.AttachEvent(holder))
        }
    }

    private fun detach(component: Component<in AssembleT>) {
        postGuarded {
            // Matches by equals and removes only the first holder found.
            val ref = components.firstOrNull { it.component == component }

            if (ref != null) {
                component.dispatch(this, Component.DetachEvent)
                ref.enabled = false

                components.remove(ref)
            }
        }
    }

    private fun dispatch2(from: Component<*>, event: Component.Event<in AssembleT>) {
        postGuarded {
            if (getValue(interceptKey)) {
                Log.d("Assemble", "dispatch enter queue: $event")
            }

            // Snapshot taken when the event is queued; components attached or detached before the
            // pipeline runs do not change who receives this event. The steps below call each
            // snapshot entry's component directly, not its holder.
            val componentListRef = ArrayList(components)

            val taskQueue = TaskQueue().bindHandler(ThreadUtils.globalViceHandler)
                .enqueue {
                    if (getValue(interceptKey)) {
                        Log.d("Assemble", "dispatch intercept: $event")
                    }

                    // 任一方拦截时抛出 InterruptedException
                    val intercepted = try {
                        // An exception here is printed and treated as not intercepting, so a
                        // failing intercept never blocks the event.
                        intercept(from, event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (intercepted == true) {
                        throw InterruptedException()
                    }

                    componentListRef.forEach {
                        val componentIntercepted = try {
                            it.component.intercept(from, event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (componentIntercepted == true) {
                            throw InterruptedException()
                        }
                    }
                }
                .enqueue {
                    if (getValue(interceptKey)) {
                        Log.d("Assemble", "dispatch update: $event")
                    }
                    try {
                        // Runs on the vice handler bound above, after every intercept check has
                        // returned false.
                        onDispatched(from, event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    componentListRef.forEach {
                        try {
                            it.component.onDispatched(from, event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                .bindHandler(ThreadUtils.globalMainHandler)
                .enqueue {
                    if (getValue(interceptKey)) {
                        Log.d("Assemble", "dispatch handle: $event")
                    }
                    try {
                        dispatch(from, event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    componentListRef.forEach {
                        try {
                            it.component.dispatch(from, event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                .setOnComplete {
                    // Chains the queues: starts the next pending pipeline, or marks the assemble
                    // idle when none is left.
                    postGuarded {
                        if (pending.isNotEmpty()) {
                            pending.poll().start()
                        } else {
                            draining = false
                        }
                    }
                }

            pending.add(taskQueue)
            // Starts the queue immediately only when nothing is running; otherwise the running
            // queue's onComplete picks it up.
            if (!draining) {
                draining = true
                pending.poll().start()
            }
        }
    }
}
