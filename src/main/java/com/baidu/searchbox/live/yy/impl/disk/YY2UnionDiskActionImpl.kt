/*
 * Returns the storage info map that StorageOptInfoHelper reports for "yy", passed through
 * unchanged.
 */
package com.baidu.searchbox.live.yy.impl.disk

import com.baidu.searchbox.live.storage.opt.StorageOptInfoHelper
import com.yy.mobile.internal.yy2union.YY2UnionDiskAction

class YY2UnionDiskActionImpl: YY2UnionDiskAction {
    override fun getDiskLevel(): MutableMap<String, String>{
        val info = StorageOptInfoHelper.getInstance().getInfos("yy")
        return info
    }
}
