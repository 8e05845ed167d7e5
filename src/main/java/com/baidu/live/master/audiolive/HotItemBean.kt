/*
 * Holds one hot-topic list entry for display. Equality and hashing use only type and lableID, so
 * entries sharing that pair collapse in sets and maps whatever their name, index or scores; name
 * also supplies two derived display strings.
 */
package com.baidu.live.master.audiolive

import android.text.TextUtils

class HotItemBean(
    val index: Int,                 // 话题榜单索引
    val name: String,               // 话题榜单名称
    val scheme: String,             // 话题榜单跳转Scheme
    val type: Int,                  // 话题榜单类型
    val lableID: String,            // 话题榜单Id
    private val hotScore: Long,     // 话题榜单热度
    private val weight: Long        // 话题榜单权重
) {
    // type与lableID都相同时视为相等
    override fun equals(other: Any?): Boolean {
        if (other is HotItemBean) {
            return this.type == other.type && TextUtils.equals(this.lableID, other.lableID)
        }
        return super.equals(other)
    }

    /**
     * Adds the prefix only when it is missing, so "Topic" becomes "[Hot]Topic" and "[Hot]Topic"
     * comes back unchanged.
     */
    fun getTaggedName(): String = if (name.startsWith("[Hot]")) name else "[Hot]$name"
    fun getHashtagName(): String = "#$name#"

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, so equal items always hash alike.
        var result = type
        result = 31 * result + lableID.hashCode()
        return result
    }

    override fun toString(): String {
        return "HotItemBean(index=$index, name=$name, scheme=$scheme, type=$type, lableID=$lableID, hotScore=$hotScore, weight=$weight)"
    }
}
