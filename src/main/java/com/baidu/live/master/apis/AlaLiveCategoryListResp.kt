/*
 * Decodes the category-list reply in the background: each non-null object in the "data" array is
 * parsed into one AlaLiveCategoryBean and appended to category1stBean, which CategoryListApi hands
 * to its listener.
 */
package com.baidu.live.master.apis

import com.baidu.live.master.prepare.model.AlaLiveCategoryBean
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage
import org.json.JSONObject

class AlaLiveCategoryListResp : JsonHttpResponsedMessage(1021192) {
    var category1stBean: ArrayList<AlaLiveCategoryBean> = ArrayList()

    override fun decodeLogicInBackGround(cmd: Int, retJson: JSONObject?) {
        // A null body for command 1021192 returns before the superclass decoder runs, so the list
        // stays empty.
        if (cmd == 1021192 && retJson == null) {
            return
        }
        super.decodeLogicInBackGround(cmd, retJson)
        val dataJson = retJson?.optJSONArray("data")
        if (dataJson != null) {
            for (i in 0 until dataJson.length()) {
                val objJson = dataJson.optJSONObject(i)
                if (objJson != null) {
                    val bean = AlaLiveCategoryBean()
                    bean.parseJson(objJson)
                    category1stBean.add(bean)
                }
            }
        }
    }
}
