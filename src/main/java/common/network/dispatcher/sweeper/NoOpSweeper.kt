/*
 * The builder's default sweeper; each hook does nothing.
 */
package common.network.dispatcher.sweeper

import common.network.dispatcher.Channel

object NoOpSweeper : Sweeper {
    override fun sweep() {

    }

    override fun bind(channel: Channel) {

    }

    override fun release() {

    }
}
