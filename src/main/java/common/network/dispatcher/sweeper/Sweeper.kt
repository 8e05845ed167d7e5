/*
 * Hooks a Channel calls: bind once during construction, then sweep before and release after each
 * pool task.
 */
package common.network.dispatcher.sweeper

import common.network.dispatcher.Channel

interface Sweeper {
    fun sweep()
    fun bind(channel: Channel)
    fun release()
}
