/*
 * Groups OkHttp requests under a named channel whose Dispatcher instances all run on one
 * fixed-size thread pool owned by the channel. The builder collects the name, limits and sweeper,
 * and build() or buildShared() picks the subclass. During construction the sweeper is bound and
 * the channel is registered with ChannelMonitor. Each task the pool runs is wrapped by the
 * sweeper's sweep and release hooks. Limits kept in the builder can be changed later and pushed to
 * the pool and dispatchers with the apply methods.
 */
package common.network.dispatcher

import common.network.dispatcher.sweeper.NoOpSweeper
import common.network.dispatcher.sweeper.Sweeper
import common.network.util.Logger2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Dispatcher

/**
 * 网络通道，主要目的是请求管理
 */
abstract class Channel(protected val builder: Builder) {
    companion object {
        const val TAG = "Channel"
        private val logger: Logger2? = Logger2.create("Ch")
    }

    private val name = builder.name
    val sweeper = builder.sweeper
    /**
     * Null when Logger2.create returned null, so every use goes through a safe call.
     */
    val channelLogger = logger?.withSubTag(name)

    /**
     * Subclasses call this from their own property initializers, which run after this base
     * constructor has set executor, so the pool already exists here.
     */
    protected fun createDispatcher(): Dispatcher {
        return Dispatcher(executor).apply {
            maxRequests = builder.maxRequests
            maxRequestsPerHost = builder.maxRequests
        }
    }


    abstract fun queuedCount(): Int
    abstract fun runningCount(): Int
    /**
     * Reads the builder's current maxRequests, so a setter called after building takes effect
     * here. When growing, the maximum is raised before the core, because ThreadPoolExecutor
     * rejects a core above the maximum; when shrinking, the core drops first. For example, going
     * from 4 to 8 sets the maximum to 8 and then the core to 8, while going from 8 to 2 sets the
     * core to 2 and then the maximum to 2.
     */
    open fun applyMaxRequests() {
        if (builder.maxRequests > executor.maximumPoolSize) {
            executor.maximumPoolSize = builder.maxRequests
            executor.corePoolSize = builder.maxRequests
        } else {
            executor.corePoolSize = builder.maxRequests
            executor.maximumPoolSize = builder.maxRequests
        }
    }

    /**
     * Uses the same ordering as applyMaxRequests, but sizes the pool to maxRequestsPerHost.
     */
    open fun applyMaxRequestsPerHost() {
        if (builder.maxRequestsPerHost > executor.maximumPoolSize) {
            executor.maximumPoolSize = builder.maxRequestsPerHost
            executor.corePoolSize = builder.maxRequestsPerHost
        } else {
            executor.corePoolSize = builder.maxRequestsPerHost
            executor.maximumPoolSize = builder.maxRequestsPerHost
        }
    }

    /**
     * Core and maximum are equal and the queue is unbounded, so the pool stays at maxRequests
     * threads and extra tasks wait in the queue.
     */
    val executor = object : ThreadPoolExecutor(builder.maxRequests, builder.maxRequests, 0, TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(), ChannelThreadFactory(name)
    ) {

        // Runs on the worker thread just before each task, so the sweeper sees the channel state
        // as every call starts.
        override fun beforeExecute(t: Thread?, r: Runnable?) {
            super.beforeExecute(t, r)
            sweeper.sweep()
        }

        override fun afterExecute(r: Runnable?, t: Throwable?) {
            super.afterExecute(r, t)
            sweeper.release()
        }
    }


    /**
     * Runs after executor is set but before subclass fields such as SharedChannel.dispatcher
     * exist, so bind must only store the channel.
     */
    init {
        sweeper.bind(this)

        ChannelMonitor.register(this)
    }


    /**
     * The channel keeps this builder, so its fields stay the live source for the apply methods.
     * Defaults are "DEFAULT", 1, 1 and NoOpSweeper.
     */
    class Builder {
        var name = "DEFAULT"
            private set
        var maxRequests = 1
            private set
        var maxRequestsPerHost = 1
            private set
        var sweeper: Sweeper = NoOpSweeper
            private set

        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setMaxRequests(maxRequests: Int): Builder {
            this.maxRequests = maxRequests
            return this
        }

        fun setMaxRequestsPerHost(maxRequestsPerHost: Int): Builder {
            this.maxRequestsPerHost = maxRequestsPerHost
            return this
        }

        fun setSweeper(sweeper: Sweeper): Builder {
            this.sweeper = sweeper
            return this
        }

        fun build(): MultiDispatcherChannel {
            return MultiDispatcherChannel(this)
        }

        fun buildShared(): SharedChannel {
            return SharedChannel(this)
        }
    }

    class ChannelThreadFactory(private val name: String) : ThreadFactory {
        private val threadCounter = AtomicInteger(0)
        /**
         * Numbers threads from 0 per factory, e.g. "Channel.DEFAULT.Dispatcher-0".
         */
        override fun newThread(runnable: Runnable) =
            Thread(runnable, "Channel.${name}.Dispatcher-${threadCounter.getAndIncrement()}")
    }

}
