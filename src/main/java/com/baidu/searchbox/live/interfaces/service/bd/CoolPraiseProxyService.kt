/*
 * Declares one factory call that asks the host for a praise button as an ICoolPraiseService; the
 * result is nullable.
 */
package com.baidu.searchbox.live.interfaces.service.bd

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * Builds the host's praise (like) buttons.
 */
interface CoolPraiseProxyService {

    fun buildCoolPraiseViewInstance(): ICoolPraiseService?

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<CoolPraiseProxyService>("coolPraise")
    }
}
