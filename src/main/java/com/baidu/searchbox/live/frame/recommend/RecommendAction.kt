/*
 * Recommend actions; ItemClicked carries a clicked id, click time and source.
 */
package com.baidu.searchbox.live.frame.recommend

import com.baidu.searchbox.live.frame.LiveAction

sealed class RecommendAction:LiveAction(){

    data class ItemClicked(val id:String, val clickTime: Long, val clickFrom: String):RecommendAction()
}
