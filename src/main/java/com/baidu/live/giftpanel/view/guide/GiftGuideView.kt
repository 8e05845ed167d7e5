/*
 * Inflates a card showing the anchor's avatar and name, a description and a go-to button, and
 * forwards taps to a GiftGuideListener: avatar, name and description report onInfoClick, and the
 * button reports onGotoClick. setData stores the portrait URL and sets the name, but it loads no
 * image. setGrayed then picks the avatar style and loads portraitImage, so it has to follow
 * setData for the avatar to appear. Every child view is looked up in the constructor, so the
 * lateinit fields are set before any public method can run.
 */
package com.baidu.live.giftpanel.view.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.component.res.generated.values.Colors
import com.baidu.live.component.res.generated.values.Drawables
import com.baidu.live.component.res.generated.values.Ids
import com.baidu.live.component.res.generated.values.Layouts
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 送礼引导关注View
 */
class GiftGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var followRootView: View
    private lateinit var avatar: SimpleDraweeView
    private lateinit var name: TextView
    /**
     * setData never sets this text; it is public so the holder of the view can fill it.
     */
    lateinit var des: TextView
    private lateinit var gotoBtn: TextView
    /**
     * Cached by setData and read by setGrayed; it is null when the bean or any link in its anchor
     * chain is null.
     */
    var portraitImage: String? = null

    var listener: GiftGuideListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(Layouts.liveshow_gift_guide_view, this, true)

        followRootView = findViewById(Ids.liveshow_gift_guide_root)
        avatar = findViewById(Ids.liveshow_gift_guide_avatar)
        name = findViewById(Ids.liveshow_gift_guide_name)
        des = findViewById(Ids.liveshow_follow_guide_des)
        gotoBtn = findViewById(Ids.liveshow_follow_guide_goto)

        avatar.setOnClickListener {
            listener?.onInfoClick()
        }
        name.setOnClickListener {
            listener?.onInfoClick()
        }
        des.setOnClickListener {
            listener?.onInfoClick()
        }
        gotoBtn.setOnClickListener {
            listener?.onGotoClick()
        }

        followRootView.background = SkinUtils.getDrawable(context.resources,
                Drawables.liveshow_gift_guide_bg)
        SkinUtils.setViewTextColor(name, Colors.liveshow_alc51)
        SkinUtils.setViewTextColor(des, Colors.liveshow_alc52)
    }

    fun setData(bean: LiveBean?) {
        portraitImage = bean?.anchorUserInfo?.portraitInfo?.image33
        name.text = bean?.anchorUserInfo?.userName
    }

    /**
     * Passing true (already followed) shows the colour avatar and false shows the grayed one; both
     * branches reload portraitImage.
     */
    fun setGrayed(hasFollowed: Boolean) {
        if (hasFollowed) {
            showColorAvatar()
        } else {
            showGrayAvatar()
        }
    }

    private fun showGrayAvatar() {
        AvatarViewUtils.applyAvatarStyle(avatar, true)
        // The filter goes on whatever drawable is showing now, and the safe call skips it when no
        // image has been set yet.
        avatar.drawable?.colorFilter = AvatarViewUtils.getGrayColorFilter()
        avatar.setImageURI(portraitImage)
    }

    private fun showColorAvatar() {
        AvatarViewUtils.applyAvatarStyle(avatar, false)
        avatar.drawable?.colorFilter = null
        avatar.setImageURI(portraitImage)
    }

    interface GiftGuideListener {

        fun onInfoClick()

        fun onGotoClick()
    }
}
