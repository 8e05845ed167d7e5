/*
 * Base component that forwards posts, value reads and writes, and attach calls to a parent
 * component. It also dispatches incoming events to handlers registered by event type. Handlers
 * subscribed in init set the parent on the first AttachEvent and clear it on DetachEvent. dispatch
 * runs, in registration order, every subscription whose type matches the event. ClearByType and
 * ClearByHandler are callables that remove subscriptions from the owning component's list.
 */
package com.baidu.live.start.arch

import androidx.annotation.CallSuper
import com.baidu.live.start.util.ThreadUtils
import java.util.LinkedList
import kotlin.reflect.KClass

abstract class AbstractComponent<AssembleT : AbstractComponent<AssembleT>> : Component<AssembleT> {

    private var parent: Component<out AssembleT>? = null


    private val subscriptions: LinkedList<SubscribeInfo> = LinkedList()


    init {
        subscribeTo(Component.AttachEvent::class) {
            // Only the first AttachEvent sets the parent; later ones are ignored until a
            // DetachEvent clears it.
            if (parent == null) {
                parent = assembly as Component<AssembleT>
            }
        }
        subscribeTo(Component.DetachEvent::class) {
            parent = null
        }
    }


    /**
     * With no parent, post2, putValue and attach do nothing.
     */
    override fun post2(event: Component.Event<in AssembleT>) {
        parent?.post2(event)
    }


    override fun onDispatched(from: Component<*>, event: Component.Event<*>) {
        //DO NOTHING
    }


    override fun intercept(from: Component<*>, event: Component.Event<*>): Boolean = false


    override fun <ValueT> getValue(key: Component.ValueMapper<in AssembleT, ValueT>): ValueT {
        // With no parent, transform receives null, so a lazy key yields its default and an
        // identity key yields null.
        return key.transform(parent?.getValue(key) as ValueT)
    }


    override fun <ValueT> putValue(key: Component.ValueFallback<in AssembleT, ValueT>, value: ValueT) {
        parent?.putValue(key, value)
    }


    override fun attach(component: Component<in AssembleT>) {
        parent?.attach(component)
    }


    @CallSuper
    override fun dispatch(from: Component<*>, event: Component.Event<*>) {
        subscriptions.forEach {
            // isInstance also matches subclasses, so a subscription to a base event type receives
            // all of its subtypes.
            if (it.type.java.isInstance(event)) {
                it.handler(event)
            }
        }
    }


    /**
     * The handler gets the event both as its receiver and as its parameter (it).
     */
    protected fun <EventT : Component.Event<*>> subscribeTo(
            type: KClass<EventT>, handler: EventT.(EventT) -> Unit
    ) {
        ThreadUtils.runOnMain {
            // The wrapper casts the generic event back to EventT, which holds because dispatch
            // only calls it after the isInstance check on type.
            subscriptions.add(
                    SubscribeInfo(type) { (this as EventT).handler(this) }
            )
        }
    }


    private data class SubscribeInfo(
            val type: KClass<out Component.Event<*>>,
            val handler: Component.Event<*>.() -> Unit
    )


    internal class ClearByType(
            private val owner: AbstractComponent<*>,
            private val type: KClass<*>,
            private val multiple: Boolean
    ) : () -> Unit {
        override fun invoke() {
            val iterator = owner.subscriptions.iterator()
            while (iterator.hasNext()) {
                // Exact KClass equality, unlike dispatch's isInstance, so clearing by a supertype
                // leaves subtype subscriptions in place.
                if (iterator.next().type == type) {
                    iterator.remove()
                    // With multiple false, only the earliest-registered match is removed.
                    if (!multiple) {
                        break
                    }
                }
            }
        }
    }


    /**
     * Removes subscriptions whose stored handler equals the given function; multiple chooses
     * between removing every match or only the first.
     */
    internal class ClearByHandler(
            private val owner: AbstractComponent<*>,
            private val handler: (Component.Event<*>) -> Unit,
            private val multiple: Boolean
    ) : () -> Unit {
        override fun invoke() {
            val iterator = owner.subscriptions.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().handler == handler) {
                    iterator.remove()
                    if (!multiple) {
                        break
                    }
                }
            }
        }
    }

}
