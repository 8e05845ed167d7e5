package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.interfaces.player.IMultirateSetting

/**
 * Open so other action families can extend it. PlayerAction is sealed, so a when over it can be
 * exhaustive, and adding a subtype here makes every exhaustive when fail to compile until it
 * handles the new case. The object actions are singletons compared by identity. The data class
 * actions compare by their fields, so two ToHFull(true) instances are equal.
 */
open class LiveAction : Action {

    /**
     * Player action.
     */
    sealed class PlayerAction : LiveAction() {
        /**
         * Change to horizontal screen, reverse indicates whether it's Reverse direction
         */
        data class ToHFull(val reverse: Boolean) : PlayerAction()

        /**
         * Change to vertical screen
         */
        object ToVFull : PlayerAction()

        /**
         * Change to normal screen
         */
        object ToNormal : PlayerAction()

        /**
         * Refresh
         */
        object Refresh : PlayerAction()

        /**
         * Lock screen switch
         */
        data class Lock(val isLock: Boolean) : PlayerAction()

        /**
         * Menu click
         */
        object ClickMenu : PlayerAction()

        /**
         * Screen tap
         */
        object SingleTap : PlayerAction()

        /**
         * Double click on the screen
         */
        data class DoubleTap(var x: Float, var y: Float) : PlayerAction()

        /**
         * Start sliding
         */
        object GestureStart : PlayerAction()

        /**
         * End sliding
         */
        object GestureEnd : PlayerAction()

        /**
         * Hide live layer
         */
        object HideLivingLayer : PlayerAction()

        /**
         * Switch mute, isMute indicates whether it is muted
         */
        data class Mute(val isMute: Boolean) : PlayerAction()

        /**
         * Live ended
         */
        object LiveEnd : PlayerAction()

        /**
         * Player error
         */
        data class OnError(val what: Int, val extra: Int, val info: String?) : PlayerAction()

        /**
         * Player tip info
         */
        data class OnPlayTipInfo(val what: Int, val extra: Int, val info: Any?) : PlayerAction()

        /**
         * Control clicked
         */
        object ControlClicked : PlayerAction()

        /**
         * First frame
         */
        object FirstDisplay : PlayerAction()

        /**
         * Start buffer
         */
        object BufferStart : PlayerAction()

        /**
         * End buffer
         */
        object BufferEnd : PlayerAction()

        /**
         * Start play
         */
        object Start : PlayerAction()

        /**
         * Pause playing
         */
        object Pause : PlayerAction()

        /**
         * Resume playing
         */
        object Resume : PlayerAction()


        /**
         * Playback ended
         */
        object OnEnd : PlayerAction()

        /**
         * Preview timed out
         */
        object PreviewTimeout : PlayerAction()

        /**
         * Callback progress info
         */
        data class OnSyncProgress(
            val position: Int,
            val duration: Int,
            val buffer: Int
        ) : PlayerAction()

        /**
         * Start drag progress
         */
        object OnStartDragProgress : PlayerAction()


        /**
         * Drag progress to position
         */
        data class OnDragProgress(val position: Int) : PlayerAction()

        /**
         * Switch to the media source of the given rank
         */
        data class SwitchMediaSource(
            val rank: Int,
            val listener: IMultirateSetting.OnMediaSourceChangedListener
        ) : PlayerAction()

        /**
         * Carries only the listener, so two of these actions are equal exactly when their
         * listeners are equal under the listener's own equals and hashCode. The lowercase name
         * breaks the naming of its siblings, but any code matching on it must use it as written.
         */
        data class removeMediaSourceChangedListener(val listener: IMultirateSetting.OnMediaSourceChangedListener) : PlayerAction()

        /**
         * Update the definition rank and its name
         */
        data class UpdateDefinitionRank(val rank: Int, val name: String?) : PlayerAction()

    }
}
