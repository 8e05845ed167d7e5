package com.baidu.searchbox.live.component.goback

/**
 * A room the user left for another one and can go back to: its id, the anchor's avatar, the
 * background picture, the scheme that enters it again and its play address.
 */
class LiveGoBackBean {
    var userRoomId: String = ""
    var userAvatar: String = ""
    var userBgUrl: String = ""
    var userScheme: String = ""
    var userPlayUrl: String = ""
}
