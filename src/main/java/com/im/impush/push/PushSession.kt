/*
 * Holds the push app, channel and user ids in one lazily created instance that every getInstance
 * caller shares.
 */
package com.im.impush.push

class PushSession {

    @JvmField
    var appId: String? = null
    @JvmField
    var channelId: String? = null
    @JvmField
    var userId: String? = null

    companion object {

        @Volatile
        private var instance: PushSession? = null

        @JvmStatic
        fun getInstance(): PushSession? {
            if (instance == null) {
                synchronized(PushSession::class.java) {
                    // Checked again inside the lock so two racing threads still create only one
                    // instance.
                    if (instance == null) {
                        instance = PushSession()
                    }
                }
            }
            return instance
        }
    }
}
