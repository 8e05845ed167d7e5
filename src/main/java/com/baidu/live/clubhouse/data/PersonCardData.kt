package com.baidu.live.clubhouse.data

import org.json.JSONObject

/**
 * A person card as the server answers it: the person's avatar, identity tag, nickname, shown id, sex (1 male, 0
 * female), bound platforms, signature, operations (counts with a scheme each), profile scheme, and whether the
 * viewer follows them.
 */
class PersonCardData private constructor(private val json: JSONObject) {

    private var followed: Boolean = json.optInt("is_follow") == 1
    private val platforms: List<BindPlatform>? = json.optJSONArray("bind_platforms")?.let { list ->
        (0 until list.length()).mapNotNull { list.optJSONObject(it) }.map { BindPlatform(it) }
    }
    private val operations: List<CardOperation>? = json.optJSONArray("operations")?.let { list ->
        (0 until list.length()).mapNotNull { list.optJSONObject(it) }
            .map { CardOperation(it.optString("title"), it.optString("desc"), it.optString("scheme")) }
    }

    fun avatarUrl(): String? = json.optString("avatar")
    fun tagUrl(): String? = json.optString("tag_url")
    fun nickname(): String? = json.optString("nickname")
    fun displayId(): String? = json.optString("display_id")
    fun sex(): Int = json.optInt("sex", -1)
    fun bindPlatforms(): List<BindPlatform>? = platforms
    fun operations(): List<CardOperation>? = operations
    fun signature(): String? = json.optString("signature")
    fun profileScheme(): String? = json.optString("profile_scheme")
    fun relationUk(): String? = json.optString("uk")
    fun isFollowed(): Boolean = followed
    fun setFollowed(followed: Boolean) {
        this.followed = followed
    }

    /** A platform the person bound: [platformType] 1 for one, 2 for the other, with the name there. */
    class BindPlatform(private val json: JSONObject) {
        fun platformType(): Int = json.optInt("type")
        fun platformName(): String? = json.optString("name")
    }

    /** One operation of the card: a [title], a value ([desc]) and the [scheme] a tap opens. */
    class CardOperation(val title: String?, val desc: String?, val scheme: String?)

    object Parser {
        /** The card of a "data" object; null without one. */
        @JvmStatic
        fun parse(data: JSONObject?): PersonCardData? = data?.let { PersonCardData(it) }
    }
}
