/*
 * Defines every gift action as a closed set of subtypes of LiveAction, so a `when` over GiftEvent
 * can check that each case is handled. Singleton objects mark plain panel or list changes with no
 * payload. Data classes carry the gift, panel height or balance details a handler needs. Each data
 * class overrides toString to fix its printed form.
 */
package com.baidu.livegift

import com.baidu.live.giftdata.BalanceGiftInfo
import com.baidu.livegift.data.GiftData
import com.baidu.livegift.data.GiftSendInfo
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.frame.LiveAction

sealed class GiftEvent : LiveAction() {
    data class ReceiveGiftForIm(val giftData: GiftData) : GiftEvent() {
        override fun toString(): String {
            return "RecieveGiftForIm(giftData=$giftData)"
        }
    }

    /**
     * Carries the send record (GiftSendInfo) rather than GiftData, and liveUserInfo is nullable,
     * so handlers must cope with no user.
     */
    data class ReceiveGiftForPanel(
        val giftData: GiftSendInfo,
        val liveUserInfo: LiveUserInfo?
    ) : GiftEvent() {
        override fun toString(): String {
            return "RecieveGiftForPanel(giftData=$giftData, liveUserInfo=$liveUserInfo)"
        }
    }

    data class GiftPanelShow(val height: Int) : GiftEvent() {
        override fun toString(): String {
            return "GiftPanelShow(height=$height)"
        }
    }

    object PanelHide : GiftEvent()

    object PanelLoading : GiftEvent()

    object GiftEmpty : GiftEvent()

    data class SendGiftToGiftShowPanel(val giftData: GiftData) : GiftEvent() {
        override fun toString(): String {
            return "SendGiftToGiftShowPanel(giftData=$giftData)"
        }
    }

    data class SendSmallGiftToGiftShowPanel(val giftData: GiftData) : GiftEvent() {
        override fun toString(): String {
            return "SendSmallGiftToGiftShowPanel(giftData=$giftData)"
        }
    }

    object GiftRefresh : GiftEvent()

    object PanelReset : GiftEvent()

    object GiftDismiss : GiftEvent()

    object GiftClear : GiftEvent()

    /**
     * reason is private, so outside code cannot read it, yet it still counts in equals, hashCode
     * and this toString.
     */
    data class SendBearPawGiftOrderFail(private var reason: Int) : GiftEvent() {
        override fun toString(): String {
            return "SendBearPawGiftOrderFail(reason=$reason)"
        }
    }

    /**
     * Pairs the remaining balance of itemId with per-gift status entries that the event passes
     * along.
     */
    data class GiftBackpackConsumeSuc(
        val itemId: String,
        val balance: Int,
        val expireInfos: List<BalanceGiftInfo.GiftStatusInfo>
    ) : GiftEvent() {
        override fun toString(): String {
            return "GiftBackpackConsumeSuc(itemId=$itemId, balance=$balance, expireInfos=$expireInfos)"
        }
    }
}
