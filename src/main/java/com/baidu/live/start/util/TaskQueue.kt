/*
 * Collects tasks before start and then runs them one at a time in order, optionally on a Handler.
 * bindHandler is itself queued, so tasks queued before it run on the calling thread and later ones
 * are posted to that handler. After start, enqueue and bindHandler do nothing. On an exception the
 * remaining tasks are skipped and the completion callback runs.
 */
package com.baidu.live.start.util

import android.os.Handler
import java.util.LinkedList
import java.util.Queue

class TaskQueue {
    private val tasks: Queue<() -> Unit> = LinkedList()

    private var handler: Handler? = null
    private var idleCallback: (() -> Unit)? = null
    private var errorHandler: ((Throwable) -> Unit)? = null
    private var completeCallback: (() -> Unit)? = null
    private var started = false

    fun bindHandler(handler: Handler): TaskQueue {
        if (!started) {
            tasks.offer {
                this.handler = handler
            }
        }
        return this
    }

    fun enqueue(task: () -> Unit): TaskQueue {
        if (!started) {
            tasks.offer(task)
        }
        return this
    }

    fun setOnComplete(run: () -> Unit): TaskQueue {
        completeCallback = run
        return this
    }

    fun start() {
        if (!started) {
            started = true
            drain()
        }
    }

    // Runs the next task and then the rest; once the queue is empty, fires the idle and completion callbacks.
    private fun drain() {
        val task: () -> Unit = {
            try {
                tasks.poll()?.let {
                    it()
                    // Recursing after each task lets a handler bound by the previous task take
                    // effect for the next one.
                    drain()
                } ?: run {
                    idleCallback?.let { it() }
                    completeCallback?.let { it() }
                }
            }catch (e: Exception){
                errorHandler?.let { it(e) }
                completeCallback?.let { it() }
            }
        }
        handler?.let {
            it.post(task)
        } ?: run {
            task()
        }
    }
}
