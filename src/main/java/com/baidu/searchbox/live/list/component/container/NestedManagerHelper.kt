/*
 * Keeps a nested child manager's lifecycle and action flow in step with its parent. The parent's
 * lifecycle callbacks always record the latest event, but the registry only hears it while
 * attached, so attach() replays that one event and detach() stops forwarding. Actions go to the
 * child through subscriberToChild and back through subscriberToParent, both filtered by one shared
 * LiveActionInterceptor that also spots an action bouncing between the two. Key events reach the
 * child only after active() has run since the last attach.
 */
package com.baidu.searchbox.live.list.component.container

import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.di.LiveSdkRuntime

/**
 * Bridges a nested child [ComponentArchManager] to its parent: forwards lifecycle events
 * while attached and relays actions in both directions.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class NestedManagerHelper(private val parent: ComponentArchManager, private val child: ComponentArchManager) : LifecycleOwner {

    /**
     * Gates lifecycle forwarding and child-bound actions; attach() sets it and detach() clears it.
     */
    private var isAttach = false

    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun onCreate() {
        currentEvent = Event.ON_CREATE
        dispatchLifecycle(Event.ON_CREATE)
    }

    fun onStart() {
        currentEvent = Event.ON_START
        dispatchLifecycle(Event.ON_START)
    }

    fun onResume() {
        currentEvent = Event.ON_RESUME
        dispatchLifecycle(Event.ON_RESUME)
    }

    fun onPause() {
        currentEvent = Event.ON_PAUSE
        dispatchLifecycle(Event.ON_PAUSE)
    }

    fun onStop() {
        currentEvent = Event.ON_STOP
        dispatchLifecycle(Event.ON_STOP)
    }

    fun onDestroy() {
        currentEvent = Event.ON_DESTROY
        // ON_DESTROY is sent only if an earlier event reached the registry, and it is sent even
        // while detached, so a child that was started gets torn down; clearing the flag stops a
        // second destroy.
        if (isLifecycleBegin) {
            isLifecycleBegin = false
            lifecycleRegistry.handleLifecycleEvent(Event.ON_DESTROY)
        }
    }

    fun attach() {
        isAttach = true
        // Replays only the latest recorded event; for example, attaching after onResume moves the
        // registry straight to RESUMED.
        dispatchLifecycle(currentEvent)
    }

    fun detach() {
        isAttach = false
        // The lifecycle stays where it is; clearing isActive lets the next active() call run its
        // block again.
        isActive = false
    }

    private var isActive = false
    private val actionInterceptor: LiveActionInterceptor by lazy { LiveActionInterceptor() }

    private var currentEvent: Event = Event.ON_CREATE
    private var isLifecycleBegin = false

    fun active(exp: () -> Unit) {
        // Runs the block once per attach cycle; later calls do nothing until detach() resets the
        // flag.
        if (!isActive) {
            isActive = true
            exp.invoke()
        }
    }

    private fun dispatchLifecycle(event: Event) {
        if (isAttach) {
            isLifecycleBegin = true
            lifecycleRegistry.handleLifecycleEvent(event)
        }
    }

    fun subscriberToChild(action: Action) {
        if (!isAttach) {
            return
        }
        if (!actionInterceptor.accept(action)) {
            return
        }

        // An action that already came from the child would loop back and forth
        if (actionInterceptor.deliver(action)) {
            if (LiveSdkRuntime.isDebug()) {
                throw Exception("$action Parent -> Child -> Parent -> ...  消息死循环了")
            }
            return
        }

        child.getStore<State>()?.dispatch(action)
    }

    fun subscriberToParent(action: Action) {
        if (actionInterceptor.deliver(action)) {
            parent.getStore<State>()?.dispatch(action)
        }
    }

    fun dispatchConfigChanged(newConfig: Configuration) {
        child.onConfigurationChanged(newConfig)
    }

    fun dispatchKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!isActive) {
            // Returning false while inactive leaves the key event for the caller to handle.
            return false
        }
        return child.onKeyDown(keyCode, event)
    }

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        child.onActivityResult(requestCode, resultCode, data)
    }

    fun dispatchRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        child.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

}
