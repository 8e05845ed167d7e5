/*
 * Receives the parsed dynamic detail, or an error message, from DetailCallback.
 */
package com.baidu.rap.app.dynamic

import com.baidu.rap.data.main.DynamicItemModel

interface DetailListener {
    fun onSuccess(dynamicInfo: DynamicItemModel?)
    fun onError(errmsg: String?)
}
