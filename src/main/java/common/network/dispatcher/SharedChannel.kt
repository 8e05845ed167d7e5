/*
 * Sends every request through one Dispatcher on the channel's pool, so limits and counts come from
 * that single dispatcher. CancelingSweeper and LoggingSweeper require this type because they read
 * this dispatcher.
 */
package common.network.dispatcher

import okhttp3.Dispatcher

class SharedChannel(builder: Channel.Builder) : Channel(builder) {
    /**
     * Created after the base constructor, so sweepers bound there can reach it only later, from
     * sweep.
     */
    val dispatcher: Dispatcher = createDispatcher()

    override fun applyMaxRequests() {
        super.applyMaxRequests()
        dispatcher.maxRequests = builder.maxRequests
        dispatcher.maxRequestsPerHost = builder.maxRequests
    }

    override fun applyMaxRequestsPerHost() {
        super.applyMaxRequestsPerHost()
        dispatcher.maxRequests = builder.maxRequestsPerHost
        dispatcher.maxRequestsPerHost = builder.maxRequestsPerHost
    }

    /**
     * Waiting calls in the dispatcher plus tasks waiting in the pool queue.
     */
    override fun queuedCount(): Int {
        var sum = 0
        sum += dispatcher.queuedCallsCount()
        sum += executor.queue.size
        return sum
    }

    override fun runningCount(): Int {
        var sum = 0
        sum += dispatcher.runningCallsCount()
        return sum
    }
}
