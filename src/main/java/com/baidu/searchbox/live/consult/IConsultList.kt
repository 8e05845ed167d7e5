/*
 * Service contract for querying consult queue state: four boolean checks, the audio chat order id,
 * and waiting and answering lists that may be null.
 */
package com.baidu.searchbox.live.consult

import com.baidu.live.arch.api.IService

import java.util.ArrayList

interface IConsultList : IService {
    fun hasWaitConnect():Boolean
    fun hasAnswering():Boolean
    fun hasConnecting():Boolean
    fun hasWaitAnswer():Boolean
    fun getAudioChatOrderId():String
    fun getWaitingList(): ArrayList<LiveConsultListItemInfo>?
    fun getAnsweringList(): ArrayList<LiveConsultListItemInfo>?
}
