/*
 * Holds the signed-in user and a user list; both must be assigned before being read.
 */
package com.baidu.live.thor.model

class LiveUserData {
    lateinit var mLoginUserInfo: ThorUser
    lateinit var userList: ArrayList<ThorUser>
}
