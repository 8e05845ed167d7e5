/*
 * Carries one medal's display data, built by getMedalDetail from the stored medal JSON, and is
 * Serializable.
 */
package common.bean

import java.io.Serializable

data class MedalDetailInfo(
        val id: Int,
        val urlMini: String,
        val urlLarge: String,
        val name: String,
        val desc: String,
        val firstGetToast: String,
        val firstGetDesc: String) : Serializable
