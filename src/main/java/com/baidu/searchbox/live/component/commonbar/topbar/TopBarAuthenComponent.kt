/*
 * Hosts the top-bar authentication info view and feeds it every state the live store publishes.
 * When the view reports a click, it opens a bottom popup listing the authentication lines. The
 * view takes the store only when the lazy delegate first runs. In onCreate that happens at the
 * listener call, after store is set, unless createView built the view earlier. onDestroy
 * unsubscribes from the store and dismisses any popup still open.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.lib.DeviceUtil.ScreenInfo
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.commonbar.topbar.TopbarAuthenInfoView
import com.baidu.searchbox.live.widget.LivePopupWindow
import org.json.JSONArray

class TopBarAuthenComponent: UiComponent(), Subscriber<LiveState> {

    /**
     * Stays null when the manager returns no store; then no states are delivered and the view has
     * no store.
     */
    private var store: LiveStore? = null

    private val view by lazy {
        TopbarAuthenInfoView(context).apply {
            liveStore = store
        }
    }

    override fun createView(): View {
        return view
    }

    override fun onCreate() {
        super.onCreate()
        // The nullable cast turns a missing store into null, but a store of another type would
        // throw.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        // Clicks pass the raw JSON list on; a null or empty list ends up showing nothing.
        view.setAuthenClickListener(object : TopbarAuthenInfoView.OnAuthenClickListener{
            override fun onCLick(infoList: JSONArray?) {
                showAuthenDialog(infoList)
            }
        })
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_bar_authen_info
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        popWindow?.dismiss()
        popWindow = null
    }

    override fun subscribe(state: LiveState) {
        view.render(state)
    }

    /**
     * Holds the most recently created popup so onDestroy can dismiss it and drop the reference.
     */
    private var popWindow : LivePopupWindow? = null
    private fun showAuthenDialog(infoList: JSONArray?) {
        val content = createContentView(infoList)
        // createContentView returns null for a null or empty list, so no window is created in that
        // case.
        if (content != null) {
            popWindow = LivePopupWindow()
            popWindow?.isFocusable = true
            popWindow?.isTouchable = true
            popWindow?.isOutsideTouchable = true
            // The transparent background lets only the built content show inside the full-width
            // popup.
            popWindow?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context,R.color.liveshow_transparent)))
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popWindow?.contentView = content
            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
            // Shown at the bottom edge of the activity's decor view with no offset; if context is
            // not an Activity, the anchor passed is null.
            popWindow?.showAtLocation(((context as? Activity)?.window)?.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun createContentView(infoList: JSONArray?):View?{
        if(infoList == null || infoList.length()<=0){
            return null
        }
        val container = LinearLayout(context)
        // Padding is 15 dp on the left, top and right and 25 dp at the bottom.
        container.setPadding(ScreenInfo.dp2px(context, 15F), ScreenInfo.dp2px(context, 15F),ScreenInfo.dp2px(context, 15F),ScreenInfo.dp2px(context, 25F))
        SkinUtils.setBackgroundResource(container, R.drawable.liveshow_list_title_bar_bg)
        container.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        // A fixed title centered above the rows at 14 dp text size.
        title.text = "主播认证"
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f)
        SkinUtils.setViewTextColor(title,R.color.liveshow_alc51)
        title.gravity = Gravity.CENTER_HORIZONTAL
        container.addView(title,LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
        // A single params object is shared by every row, giving each one a 20 dp top margin below
        // the item before it.
        val infoLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        infoLayoutParams.topMargin = ScreenInfo.dp2px(context, 20f)
        val count = infoList.length()
        // One row per array entry, so a two-entry array yields the title plus two rows; entries
        // are read with optString.
        for(index in 0 until count){
            // Inflated without a parent, so the row's own root layout params are not applied and
            // infoLayoutParams decide its size.
            val infoView = LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_authen_info_pop,null) as ViewGroup
            val txtInfo = infoView.findViewById<TextView>(R.id.authen_info_pop_tv)
            txtInfo.text = infoList.optString(index)
            container.addView(infoView,infoLayoutParams)
        }
        return container
    }
}
