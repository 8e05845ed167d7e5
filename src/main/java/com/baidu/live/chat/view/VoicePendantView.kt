/*
 * A floating voice-chat pendant that inflates its own layout and passes taps on the close button,
 * avatar area, name and timer to a ClickListener supplied by the caller. It also reports itself to
 * a pendant host at priority 100 in position FOUR. Callers call bindSpeechData to set the avatar,
 * name, mute icon and close button. They then call showCountdown or showSpeechingState to set the
 * timer label. The avatar animation loads from a remote file each time the animated view attaches
 * to a window, and the view is hidden if loading throws.
 */
package com.baidu.live.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.baidu.live.component.res.generated.LiveResources
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import com.baidu.searchbox.live.data.pojo.LiveSpeechData
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.DateTimeUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

@SuppressLint("ViewConstructor")
class VoicePendantView(context: Context, private val clickListener: ClickListener) : FrameLayout(context), IPriorityPendant {

    private lateinit var avatar: SimpleDraweeView
    /**
     * Resolved lazily, so the name's click listener is attached only on first access, which
     * bindSpeechData always makes.
     */
    private val name: TextView by lazy {
        (findViewById<TextView>(LiveResources.Id.liveshow_pendant_voice_name)).apply {
            setOnClickListener {
                clickListener.onNameClick()
            }
        }
    }
    /**
     * Nullable, and every use goes through a safe call, so a layout without this id simply skips
     * the mute icon.
     */
    private val muteTipIcon: View? by lazy {
        findViewById<View>(LiveResources.Id.liveshow_pendant_voice_mute)
    }
    /**
     * Tapping the timer also reports onNameClick. The listener is attached only once one of
     * bindSpeechData (when showClose is false), showCountdown or showSpeechingState first touches
     * this view.
     */
    private val duration: TextView by lazy {
        (findViewById<TextView>(LiveResources.Id.liveshow_pendant_voice_duration)).apply {
            setOnClickListener {
                clickListener.onNameClick()
            }
        }
    }
    private lateinit var voiceClose: ImageView
    private lateinit var avatarLottie: LiveBaseLottieView
    var livePayAudioChatItemBean: LivePayAudioChatItemBean? = null

    init {
        LayoutInflater.from(context)
                .inflate(LiveResources.Layout2.liveshow_audio_chat_pendant, this, true)
        avatarLottie = findViewById(LiveResources.Id.liveshow_pendant_voice_lottie)
        setupLottieView(avatarLottie)

        voiceClose = findViewById(LiveResources.Id.liveshow_pendant_voice_close)
        voiceClose.apply {
            // The close button gets a drawable that dims while pressed; see createStateDrawable.
            setImageDrawable(createStateDrawable(LiveResources.DrawableResources.liveshow_audio_chat_pendant_close))
            setOnClickListener {
                clickListener.onCloseClick()
            }
        }
        findViewById<ViewGroup>(LiveResources.Id.liveshow_pendant_voice_root_avatar).setOnClickListener {
            clickListener.onAvatarClick()
        }
        avatar = findViewById<SimpleDraweeView>(LiveResources.Id.liveshow_pendant_voice_avatar)
        avatar.apply {
            AvatarViewUtils.applyAvatarStyle(this, false)
            // Any color filter left on the avatar's current drawable is cleared after the shared
            // avatar style is applied.
            val drawable = this.drawable
            drawable?.colorFilter = null
        }
    }

    override fun getView(): List<View> {
        return listOf<View>(this)
    }

    override fun getPriority(): Int {
        return 100
    }

    override fun getPosition(): IPriorityPendant.PendantPosition.FOUR {
        return IPriorityPendant.PendantPosition.FOUR
    }

    /**
     * The state is ignored, so hiding this view is what removes the pendant from the host's
     * display.
     */
    override fun needShow(state: LiveState): Boolean {
        return visibility == View.VISIBLE
    }

    override fun needCarousel(state: LiveState): Boolean {
        return false
    }

    fun bindSpeechData(showClose: Boolean, data: LiveSpeechData) {
        // Anonymous speakers get a fixed local portrait and their anonymity name instead of the
        // remote avatar and nickname.
        if (data.isAnonymity) {
            SkinUtils.setImageResource(avatar, LiveResources.DrawableResources.liveshow_voice_pendant_anonymous_head_portrait)
            name.text = data.anonymityName
        } else {
            avatar.setImageURI(data.avatar)
            name.text = data.nickName
        }

        // With showClose, the timer and name visibility are left as they are, and muting hides the
        // animation with INVISIBLE, so its space is kept. Without showClose, the timer is hidden,
        // the name is forced visible and its compound drawables are cleared, and muting removes
        // the animation with GONE.
        if (showClose) {
            voiceClose.visibility = View.VISIBLE
            if (data.isMute) {
                avatarLottie.visibility = View.INVISIBLE
                muteTipIcon?.visibility = View.VISIBLE
            } else {
                muteTipIcon?.visibility = View.GONE
                avatarLottie.visibility = View.VISIBLE
            }
        } else {
            voiceClose.visibility = View.GONE
            duration.visibility = View.GONE
            name.visibility = View.VISIBLE
            if (data.isAnonymity) {
                name.setText(data.anonymityName)
            } else {
                name.setText(data.nickName)
            }
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            if (data.isMute) {
                muteTipIcon?.visibility = View.VISIBLE
                avatarLottie.visibility = View.GONE
            } else {
                muteTipIcon?.visibility = View.GONE
                avatarLottie.visibility = View.VISIBLE
            }
        }
        // The existing rounding settings are reused when present and written back so the hierarchy
        // applies them. The border is 0 in night mode and 0.5dp converted to pixels otherwise.
        val layoutParams = avatar.hierarchy.roundingParams ?: RoundingParams()
        layoutParams.roundAsCircle = true
        layoutParams.borderWidth = if (LiveSdkRuntime.getLiveContext().isNightMode()) {
            0f
        } else {
            DeviceUtil.ScreenInfo.dp2px(context, 0.5f).toFloat()
        }
        avatar.hierarchy.roundingParams = layoutParams
    }

    /**
     * The remaining time in milliseconds is formatted by convertMs2Str. Paid items get the
     * countdown background, while free ones have their background cleared by passing resource 0.
     */
    fun showCountdown(countDown: Long, currentSelectedPayType: LivePayAudioChatItemBean) {
        duration.visibility = View.VISIBLE
        if (currentSelectedPayType.isPay) {
            duration.setBackgroundDrawable(context.getDrawable(LiveResources.DrawableResources.liveshow_pendant_voice_countdown_bg))
        } else {
            duration.setBackgroundResource(0)
        }
        duration.text = DateTimeUtils.convertMs2Str(countDown)
    }

    /**
     * Shows the fixed speaking text in the timer slot with no background, replacing any countdown
     * text.
     */
    fun showSpeechingState() {
        duration.visibility = View.VISIBLE
        duration.setBackgroundResource(0)
        duration.text = context.getString(LiveResources.StringResources.liveshow_audio_chat_speeching)
    }

    /**
     * The drawable is loaded twice. Only the pressed copy is mutated before its alpha is set to 38
     * out of 255, about 15% opacity, so the change does not leak into the unpressed copy, which is
     * forced to full opacity.
     */
    private fun createStateDrawable(idResource: Int): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        val drawableId: Drawable? = context.getDrawable(idResource)
        if (drawableId?.alpha != 255) {
            drawableId?.alpha = 255
        }
        stateListDrawable.addState(
                stateNotPressed, drawableId)

        val drawable: Drawable? = context.getDrawable(idResource)?.mutate()
        drawable?.alpha = 38
        stateListDrawable.addState(
                statePressed, drawable)
        return stateListDrawable
    }

    /**
     * The view's tag holds the current attach listener, so repeated calls replace it instead of
     * stacking listeners. The cast assumes nothing else is stored in the tag.
     */
    private fun setupLottieView(lottieView: LiveBaseLottieView) {
        lottieView.visibility = View.VISIBLE
        if (lottieView.tag != null) {
            lottieView.removeOnAttachStateChangeListener(lottieView.tag as View.OnAttachStateChangeListener)
        }
        val newListener = LottieAttachListener(lottieView)
        lottieView.addOnAttachStateChangeListener(newListener)
        lottieView.tag = newListener
    }

    interface ClickListener {
        fun onCloseClick()

        fun onAvatarClick()

        fun onNameClick()
    }

    /**
     * Every attach reloads the animation from the URL and plays it, and any exception hides the
     * animated view. Detaching does nothing, so playback is not stopped here.
     */
    class LottieAttachListener internal constructor(val view: LiveBaseLottieView) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            try {
                view.setAnimationFromUrl(VOICE_PENDANT_AVATAR_ANIM)
                view.playAnimation()
            } catch (e: Exception) {
                view.visibility = View.GONE
            }
        }

        override fun onViewDetachedFromWindow(v: View) {

        }

    }

    companion object {
        /**
         * A negative attribute id matches only when that state is absent, so the two sets cover
         * pressed and not pressed exclusively.
         */
        private val statePressed = intArrayOf(android.R.attr.state_pressed)
        private val stateNotPressed = intArrayOf(-android.R.attr.state_pressed)
        private const val VOICE_PENDANT_AVATAR_ANIM = "https://cdn.example/lottie/android/liveshow_voice_pendant_avatar_anim.json"
    }
}
