/*
 * Exposes one shared InviteRepositoryHolder through its companion, built lazily on the first read
 * of instance.
 */
package com.baidu.rap.app.invite.data.source

/**
 * description: 持有单例，避免重复创建
 */
class InviteRepositoryHolder {
    companion object {
        private val lazyInstance: Lazy<InviteRepositoryHolder> = lazy { InviteRepositoryHolder() }

        val instance: InviteRepositoryHolder by lazyInstance
    }
}
