/*
 * Same entry model and rules as the hot-topic item, except that index and name are private, so
 * callers reach the name only through its tagged or hashtag form. equals and hashCode both rely on
 * type and lableID alone, which keeps them consistent in hashed collections.
 */
package com.baidu.live.master.audiolive

import android.text.TextUtils

class HotItemMasterBean (
    private val index: Int,         // 话题榜单索引
    private val name: String,       // 话题榜单名称
    val scheme: String,             // 话题榜单跳转Scheme
    val type: Int,                  // 话题榜单类型
    val lableID: String,            // 话题榜单Id
    private val hotScore: Long,     // 话题榜单热度
    private val weight: Long        // 话题榜单权重
) {
    // type与lableID都相同时视为相等
    override fun equals(other: Any?): Boolean {
        if (other is HotItemMasterBean) {
            return this.type == other.type && TextUtils.equals(this.lableID, other.lableID)
        }
        return super.equals(other)
    }

    fun getTaggedName(): String = if (name.startsWith("[Hot]")) name else "[Hot]$name"
    /**
     * Wraps the name in hash marks, e.g. "Topic" becomes "#Topic#".
     */
    fun getHashtagName(): String = "#$name#"

    override fun hashCode(): Int {
        // For example, type 1 with lableID "1" gives 31*1 + 49 = 80, since "1".hashCode() is 49.
        var result = type
        result = 31 * result + lableID.hashCode()
        return result
    }

    override fun toString(): String {
        return "HotItemMasterBean(index=$index, name=$name, scheme=$scheme, type=$type, lableID=$lableID, hotScore=$hotScore, weight=$weight)"
    }
}
