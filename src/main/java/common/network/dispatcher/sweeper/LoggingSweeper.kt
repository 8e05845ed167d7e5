/*
 * Logs the URL of every call running in a SharedChannel's dispatcher each time a pool task starts.
 */
package common.network.dispatcher.sweeper

import common.network.dispatcher.Channel
import common.network.dispatcher.SharedChannel

class LoggingSweeper : Sweeper {


    private var channel: SharedChannel? = null

    private val logger by lazy { channel?.channelLogger?.withSubTag("LSw") }

    override fun bind(channel: Channel) {
        // Casts, so binding any other channel type throws ClassCastException from the Channel
        // constructor.
        this.channel = channel as SharedChannel
    }

    override fun sweep() {
        var channel = channel ?: return

        channel.dispatcher.runningCalls().forEach {
            logger?.info(it.request().url().toString())
        }

    }

    override fun release() {
        channel ?: return
    }
}
