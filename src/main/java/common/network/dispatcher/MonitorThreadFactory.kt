/*
 * Names the single thread used by ChannelMonitor's scheduler "Monitor-Executor".
 */
package common.network.dispatcher

import java.util.concurrent.ThreadFactory

internal object MonitorThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, "Monitor-Executor")
    }
}
