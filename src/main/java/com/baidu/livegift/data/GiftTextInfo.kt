/*
 * Holds mutable display text for a gift, every field starting empty.
 */
package com.baidu.livegift.data

class GiftTextInfo {
    var name: String = ""
    var iconUrl: String = ""
    var description: String = ""
    var hint: String = ""
    var tag: String = ""
}
