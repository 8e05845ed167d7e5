/*
 * Holders for the request parameters of room-scoped red envelope calls: pendant and list fetches
 * need only a room id, while grab and user-list requests also name one envelope.
 */
package com.baidu.searchbox.live.redenvelope.data

import com.baidu.searchbox.live.data.BaseParams

/**
 * The private constructor keeps this outer class from being built or subclassed; each nested class
 * extends BaseParams directly.
 */
abstract class LiveRedEnvelopeParams private constructor(): BaseParams() {

    data class FetchRedEnvelopePendantParams(val roomId : String): BaseParams()

    data class FetchRedEnvelopeListParams(val roomId : String): BaseParams()

    data class GrabRedEnvelopeParams(val roomId: String, val redEnvelopeId: String): BaseParams()

    data class FetchRedEnvelopeUserListParams(val roomId: String, val redEnvelopeId: String): BaseParams()
}
