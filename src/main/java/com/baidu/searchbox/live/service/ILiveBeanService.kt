package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService
import com.baidu.searchbox.live.data.pojo.LiveBean

interface ILiveBeanService : IService {
    /**
     * @return the room's bean, or null before the room's data has arrived
     */
    fun getLiveBean(): LiveBean?
}
