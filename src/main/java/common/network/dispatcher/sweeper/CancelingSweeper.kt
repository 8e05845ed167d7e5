/*
 * Caps the number of calls waiting in a SharedChannel's dispatcher by canceling the excess each
 * time a pool task starts while every core thread is busy.
 */
package common.network.dispatcher.sweeper

import common.network.dispatcher.Channel
import common.network.dispatcher.SharedChannel

class CancelingSweeper(private val maximumWaitingCount: Int) : Sweeper {

    private var channel: SharedChannel? = null

    private val logger by lazy { channel?.channelLogger?.withSubTag("OSw") }

    /**
     * Called from the Channel constructor, so building a non-shared channel with this sweeper
     * fails there.
     */
    override fun bind(channel: Channel) {
        if (channel is SharedChannel) {
            this.channel = channel
        } else {
            throw IllegalArgumentException("目前只能用于SharedChannel")
        }
    }

    /**
     * Synchronized because several worker threads can start tasks at once.
     */
    @Synchronized
    override fun sweep() {
        var channel = channel ?: return

        // Spare core threads mean the queued calls will run soon, so nothing is canceled.
        if (channel.executor.activeCount < channel.executor.corePoolSize) {
            logger?.info("executor(${channel.executor.activeCount}|${channel.executor.corePoolSize})")
            return
        }

        // 排队的请求超过上限时，取消多出的请求
        val calls = channel.dispatcher.queuedCalls()
        // The number of calls over the limit, e.g. 7 queued with a limit of 5 gives 2, so the
        // first two listed calls are checked; calls already canceled still count toward those two.
        val corePoolSize = calls.size - maximumWaitingCount
        if (corePoolSize > 0) {

            repeat(corePoolSize) {
                if (!calls[it].isCanceled) {
                    logger?.info("cancel(${calls[it].request().url()})")
                    calls[it].cancel()
                }
            }
        }
    }

    override fun release() {
        channel ?: return
    }
}
