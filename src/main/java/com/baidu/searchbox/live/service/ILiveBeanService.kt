package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService
import com.baidu.searchbox.live.data.pojo.LiveBean

interface ILiveBeanService : IService {
    /**
     * The return type is non-null, so a LiveBean must always be supplied.
     */
    fun getLiveBean(): LiveBean
}
