/*
 * Gives each caller its own Dispatcher from addDispatcher, while all of them share the channel's
 * thread pool; callers hand it back with removeDispatcher. The list is guarded by the instance
 * lock, so limit changes and counts see a consistent set.
 */
package common.network.dispatcher

import okhttp3.Dispatcher

/**
 * 该通道为每个请求单独一个[Dispatcher]
 */
class MultiDispatcherChannel constructor(builder: Channel.Builder) : Channel(builder) {
    private val dispatchers = ArrayList<Dispatcher>()

    @Synchronized
    fun removeDispatcher(dispatcher: Dispatcher) {
        dispatchers.remove(dispatcher)
    }

    @Synchronized
    fun addDispatcher(): Dispatcher {
        // Takes the limits that are current in the builder at this moment.
        val dispatcher = createDispatcher()
        dispatchers.add(dispatcher)
        return dispatcher
    }


    /**
     * Updates the pool, then every live dispatcher, so later requests on existing dispatchers obey
     * the new limit.
     */
    @Synchronized
    override fun applyMaxRequests() {
        super.applyMaxRequests()
        for (dispatcher in dispatchers) {
            dispatcher.maxRequests = builder.maxRequests
            dispatcher.maxRequestsPerHost = builder.maxRequests
        }
    }

    @Synchronized
    override fun applyMaxRequestsPerHost() {
        super.applyMaxRequestsPerHost()
        for (dispatcher in dispatchers) {
            dispatcher.maxRequests = builder.maxRequestsPerHost
            dispatcher.maxRequestsPerHost = builder.maxRequestsPerHost
        }
    }

    /**
     * Counts calls waiting in any dispatcher plus tasks waiting in the shared pool's queue, e.g. 3
     * and 2 give 5.
     */
    @Synchronized
    override fun queuedCount(): Int {
        var sum = 0
        for (dispatcher in dispatchers) {
            sum += dispatcher.queuedCallsCount()
        }
        sum += executor.queue.size
        return sum
    }

    @Synchronized
    override fun runningCount(): Int {
        var sum = 0
        for (dispatcher in dispatchers) {
            sum += dispatcher.runningCallsCount()
        }
        sum -= executor.queue.size
        return sum
    }


}
