/*
 * Describes the page context attached to log events as five strings, with factories that build
 * anonymous implementations either from explicit values or from another provider.
 */
package com.baidu.rap.app.applog

interface LogProvider {

    val page: String

    val subpage: String

    val prepage: String

    val presubpage: String

    val source: String

    companion object {

        const val KEY_LOG_PREPAGE = "prepage"

        const val KEY_LOG_PRESUBPAGE = "presubpage"

        const val KEY_LOG_SOURCE = "source"

        fun create(page: String,
                   subPage: String = "",
                   prePage: String = "",
                   preSubpage: String = "",
                   source: String = "yinci"): LogProvider {
            return object : LogProvider {

                override val page = page

                override val subpage = subPage

                override val prepage = prePage

                override val presubpage = preSubpage

                override val source = source
            }
        }

        /**
         * Each property is initialized once from srcProvider when the object is built, so the copy
         * keeps a snapshot and does not follow later changes in a provider whose getters compute
         * their values.
         */
        fun copy(srcProvider: LogProvider): LogProvider {
            return object : LogProvider {

                override val page = srcProvider.page

                override val subpage = srcProvider.subpage

                override val prepage = srcProvider.prepage

                override val presubpage = srcProvider.presubpage

                override val source = srcProvider.source
            }
        }
    }
}
