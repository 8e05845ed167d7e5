/*
 * Holds one guest's profile, client identity and connect-request state for a dating live room, and
 * converts it to the DateGuestBean form. status, tsEndMillis and isAccepted are the only mutable
 * fields, so the request state can change after construction while the profile stays fixed.
 */
package com.baidu.live.master.data

import com.baidu.live.master.data.connect.DateGuestBean

data class DateConnectBean(
    val uid: String,
    val avatar: String,
    val nickName: String,
    val isIntegrity: Boolean = false,
    val sex: Int = 0,
    val age: String,
    val height: String,
    val location: String,
    val connectNum: Int = 0,
    var status: Int = 0,
    var tsEndMillis: Long = 0L,
    var isAccepted: Boolean = false,
    val cuid: String,
    val uk: String,
    val bimUk: String,
    val appVersion: String,
    val appName: String,
    val clientType: Int,
    val appId: String,
    val orderId: String,
) {

    /**
     * Only sex 1 counts as male; the default 0 and any other value give false.
     */
    fun isMale(): Boolean = sex == 1

    /**
     * status, tsEndMillis, isAccepted, connectNum, uk and orderId are not carried over.
     */
    fun toConnectInfo(): DateGuestBean {
        // cuid and appVersion map to the differently named parameters cUid and appVer, and the
        // other carried fields keep their names.
        return DateGuestBean(
            uid = uid,
            nickName = nickName,
            avatar = avatar,
            isIntegrity = isIntegrity,
            age = age,
            height = height,
            location = location,
            sex = sex,
            appId = appId,
            cUid = cuid,
            bimUk = bimUk,
            appVer = appVersion,
            appName = appName,
            clientType = clientType
        )
    }

    /**
     * Every constructor field appears here, including those toConnectInfo drops, so the text shows
     * the full request state.
     */
    override fun toString(): String {
        return "LiveDateConnectBean(" +
                "uid=$uid, " +
                "avatar=$avatar, " +
                "nickName=$nickName, " +
                "isIntegrity=$isIntegrity, " +
                "sex=$sex, " +
                "age=$age, " +
                "height=$height, " +
                "location=$location, " +
                "connectNum=$connectNum, " +
                "status=$status, " +
                "tsEndMillis=$tsEndMillis, " +
                "isAccepted=$isAccepted, " +
                "cuid=$cuid, " +
                "uk=$uk, " +
                "bimUk=$bimUk, " +
                "appVersion=$appVersion, " +
                "appName=$appName, " +
                "clientType=$clientType, " +
                "appId=$appId, " +
                "orderId=$orderId)"
    }
}
