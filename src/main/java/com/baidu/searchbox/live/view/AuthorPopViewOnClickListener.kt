/*
 * Handles taps on the author pop view's follow control by calling popView.setFollow with a code
 * and then forwarding the click to popView.listener. When the live bean has fan-base chat enabled,
 * no dialog is shown: the code is 1 for a followed user with a display name and 0 otherwise. In
 * all other cases, a followed user gets a confirmation LiveDialog whose positive button passes 2,
 * and anyone else gets 2 at once.
 */
package com.baidu.searchbox.live.view

import android.content.res.Configuration
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveDialog

class AuthorPopViewOnClickListener(private val popView: AuthorPopView) : View.OnClickListener {

    override fun onClick(v: View) {
        if (popView.mLiveBean != null && popView.mLiveBean!!.isShowFanBaseChat) {
            // A null or empty displayName counts as not followed, even when hasFollowed is true.
            if (!TextUtils.isEmpty(popView.mUserInfoBean?.displayName) && popView.mUserInfoBean != null && popView.mUserInfoBean!!.hasFollowed) {
                popView.setFollow(1)
            } else {
                popView.setFollow(0)
            }
            if (null != popView.listener) {
                popView.listener!!.onClick(v)
            }
        } else if (!TextUtils.isEmpty(popView.mUserInfoBean?.displayName) && popView.mUserInfoBean != null && popView.mUserInfoBean!!.hasFollowed) {
            // The message is built from three coloured spans (prompt, user name and ending), so
            // only the name can take a different colour.
            val builder = SpannableStringBuilder()
            val mUserName = popView.mUserInfoBean?.displayName
            val content = SpannableString("确定不再关注 ")
            content.setSpan(ForegroundColorSpan(popView.context.resources.getColor(R.color.liveshow_alc52)), 0, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(content)

            // SpannableString needs a non-null source; the displayName check above keeps mUserName
            // non-empty on this branch.
            val name = SpannableString(mUserName)
            if (LiveSdkRuntime.isHaokan){
                name.setSpan(
                    ForegroundColorSpan(popView.context.resources.getColor(R.color.liveshow_normal_text_color_hk)),
                    0, name.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }else{
                name.setSpan(
                    ForegroundColorSpan(popView.context.resources.getColor(R.color.liveshow_box_dialog_message_text_anchor_color)),
                    0, name.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            builder.append(name)

            val ending = SpannableString(" 吗？")
            ending.setSpan(ForegroundColorSpan(popView.context.resources.getColor(R.color.liveshow_alc52)), 0, ending.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(ending)

            val view = TextView(popView.context)
            view.textSize = 14f
            view.text = builder
            view.isSingleLine = false
            view.gravity = Gravity.CENTER
            // The message spans the full width with 27dp margins on each side and is centred in
            // the dialog's content area.
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT
            )
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            params.leftMargin = LiveUIUtils.dp2px(27f)
            params.rightMargin = LiveUIUtils.dp2px(27f)

            val liveDialog :LiveDialog.Builder=
            LiveDialog.Builder(popView.context)
                .setTitle(R.string.liveshow_dialog_title)
                .setPositiveButton(R.string.liveshow_dialog_positive,
                    { dialog, which ->
                        popView.setFollow(2)
                        if (null != popView.listener) {
                            popView.listener!!.onClick(v)
                        }
                    })
                .setNegativeButton(R.string.liveshow_dialog_negative,
                    { dialog, which -> })
                .setMessageTextColorValue(popView.context.resources.getColor(R.color.liveshow_alc52))
                .setTitleTextColorValue(popView.context.resources.getColor(R.color.liveshow_alc51))
                .setNegativeTextColorValue(popView.context.resources.getColor(R.color.liveshow_alc51))
                .setPositiveTextColorValue(popView.context.resources.getColor(R.color.liveshow_alc71))
                // Overrides the positive text colour set in the chain above, choosing it by
                // isHaokan.
                if (LiveSdkRuntime.isHaokan) {
                    liveDialog.setPositiveTextColorValue(popView.context.resources.getColor(R.color.liveshow_normal_text_color_hk))
                } else {
                    liveDialog.setPositiveTextColorValue(popView.context.resources.getColor(R.color.liveshow_alc1))
                }
            liveDialog.show()
            liveDialog.setView(view, params)
            // In landscape the width comes from the shorter screen side minus 36dp on each side.
            // For example, a 1920x1080 screen at 3x density gives 1080 - 216 = 864px. In portrait
            // the screen width is used instead.
            if (ScreenUtils2.getOrientation(popView.context) == Configuration.ORIENTATION_LANDSCAPE) {
                liveDialog.setDialogLayoutWidth(Math.min(LiveUIUtils.getScreenHeight(), LiveUIUtils.getScreenWidth()) - LiveUIUtils.dp2px(36f) * 2)
            } else {
                liveDialog.setDialogLayoutWidth(LiveUIUtils.getScreenWidth() - LiveUIUtils.dp2px(36f) * 2)
            }

        } else {
            // For a user who is not followed or has no display name, this follows directly with
            // code 2 and forwards the click, with no dialog.
            popView.setFollow(2)
            if (null != popView.listener) {
                popView.listener!!.onClick(v)
            }
        }
    }
}
