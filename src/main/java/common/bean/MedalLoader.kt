/*
 * Turns medal ids from a JSON array into MedalInfo objects and resolves an id to its
 * MedalDetailInfo through a lazily built map. That map is filled from the preference string
 * medal_list on the first getMedalDetail call that finds it stored, and later calls only read it.
 */
@file:JvmName("MedalLoader")

package common.bean

import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.handler.PreferenceUtils

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/*
 * 根据返回的id到缓存中取出具体信息
 */
private var medalCache: HashMap<Int, MedalDetailInfo>? = null

/**
 * Every element must be an Int, since the cast throws ClassCastException for any other type; an
 * empty array gives an empty list.
 */
fun parseMedalInfos(data: JSONArray): List<MedalInfo?> {
    val size: Int = data.length()
    val list = mutableListOf<MedalInfo>()
    for (i in 0 until size) {
        val id: Int = data[i] as Int
        val medalInfo = MedalInfo(id)
        list.add(medalInfo)
        Logger2.log("hsl", "解析勋章" + medalInfo.toString())
    }
    return list
}

fun getMedalDetail(id: Int): MedalDetailInfo? {
    // If nothing is stored, medalCache stays null, so this lookup returns null and the next call
    // reads the preference again.
    if (medalCache == null) {
        val medalsStr = PreferenceUtils.getString3("medal_list")
        Logger2.log("hsl", medalsStr)
        if (medalsStr != null) {
            medalCache = HashMap<Int, MedalDetailInfo>()
            val medals: JSONArray = JSONArray(medalsStr)
            val size: Int = medals.length()
            for (i in 0 until size) {
                val medalObj: JSONObject = medals.getJSONObject(i)
                // Missing fields become 0 or an empty string through optInt and optString, and a
                // repeated id keeps the last entry.
                val id: Int = medalObj.optInt("id")
                val miniUrl = medalObj.optString("url_mini")
                val largeUrl: String = medalObj.optString("url_large")
                val name: String = medalObj.optString("name")
                val desc: String = medalObj.optString("desc")
                val firstGetToast: String = medalObj.optString("first_get_toast")
                val firstGetDesc: String = medalObj.optString("first_get_desc")

                val medalDetailInfo = MedalDetailInfo(
                        id = id,
                        urlMini = miniUrl,
                        urlLarge = largeUrl,
                        name = name,
                        desc = desc,
                        firstGetToast = firstGetToast,
                        firstGetDesc = firstGetDesc
                )
                medalCache?.put(medalDetailInfo.id, medalDetailInfo)
            }
        }
    }
    return medalCache?.get(id)
}
