/*
 * Builds hard-coded sample data for paid audio chat: a list of item beans, a JSON array of
 * certification titles, and a fixed header image URL.
 */
package com.baidu.searchbox.live.utils

import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import org.json.JSONArray

fun createPayAudioChatFakeData(): MutableList<LivePayAudioChatItemBean> {
    val data: MutableList<LivePayAudioChatItemBean> = mutableListOf()
    // Every bean field is set as a string, even numeric ones such as fee and time.
    val bean1 = LivePayAudioChatItemBean()
    bean1.fee = "100"
    bean1.isSp = "1"
    bean1.time = "2"
    bean1.title = "免费连麦"
    bean1.spFee = "10"
    bean1.type = "0"
    bean1.model = "0"

    val bean2 = LivePayAudioChatItemBean()
    bean2.fee = "100"
    bean2.isSp = "0"
    bean2.time = "100"
    bean2.title = "付费连麦不限时"
    bean2.spFee = "100"
    bean2.type = "1"
    bean2.model = "1"

    val bean3 = LivePayAudioChatItemBean()
    bean3.fee = "8000"
    bean3.isSp = "1"
    bean3.time = "100"
    bean3.title = "陪聊30分钟"
    bean3.spFee = "100"
    bean3.type = "1"
    bean3.model = "1"

    // The returned list holds two entries, bean1 followed by bean3.
    data.add(bean1)
    data.add(bean3)
    return data
}

fun createAuthenInfo(): JSONArray {
    val result = JSONArray()
    result.put("国家二级心里咨询师")
    result.put("国家学习能力咨询师")
    result.put("国家教育指导师")
    // put appends in call order, so the array has four entries, and one title appears twice.
    result.put("国家学习能力咨询师")
    return result
}

fun getAudioChatHeaderUrl() = "http://chuantu.xyz/t6/741/1607478985x-591243047.png"
