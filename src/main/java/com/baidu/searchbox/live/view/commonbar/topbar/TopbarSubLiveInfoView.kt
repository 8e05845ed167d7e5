/*
 * Renders the top bar's live-info row: a playback marker, a room title that can be tapped and a
 * collection entry. It rebuilds these from the live store's state. render sends resource success
 * and orientation actions through one visibility path, and detach clears the texts. Titles are cut
 * to a length that depends on screen density, on whether a collection or anchor rank service is
 * present and on playback status. Taps are throttled and dispatched back to the store as actions.
 * Show and click statistics are either reported directly or dispatched.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUbc

open class TopbarSubLiveInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var containerView: View
    private lateinit var liveRoomTitleLy: View
    private lateinit var liveCollectionLy: View
    private lateinit var liveCollectionTv: TextView
    private lateinit var liveRoomTitleTv: TextView
    private lateinit var liveshowPlayback: View
    private lateinit var titleArrow: View
    /**
     * False while the current bean has no description link or has the description switch off;
     * title taps are then inert.
     */
    private var titleCanClick = true

    /**
     * Set from outside; while null, every dispatch is skipped, and the collection reports get a
     * null bean.
     */
    var liveStore: LiveStore? = null

    init {
       initViews()
       initClickListener()
    }

    private fun clearData(){
        liveRoomTitleTv.text = ""
        liveCollectionTv.text = ""
        liveRoomTitleLy.visibility = View.GONE
        liveCollectionLy.visibility = View.GONE
    }

    /**
     * ResSuccess and Orientation both go through changeVisibleState; Detach empties the texts and
     * hides both rows but leaves the container and the playback marker as they are.
     */
    override fun render(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                changeVisibleState(state)
            }
            is LiveAction.CoreAction.Detach -> {
                clearData()
           }
            is LiveAction.Orientation -> {
                changeVisibleState(state)
           }
        }
    }

    private fun changeVisibleState(state: LiveState){
        if(state.screen == Screen.HFull){
            containerView.visibility = View.GONE
        }else{
            containerView.visibility = View.VISIBLE
            state.liveBean?.let {
                updateRes(it)
            }
        }
    }

    private fun initViews(){
        inflateLayout()
        // The lookups must follow inflateLayout, since findViewById only finds children after they
        // are inflated into this view.
        containerView = findViewById(R.id.rootView)
        liveRoomTitleTv = findViewById(R.id.liveTitleTv)
        liveCollectionTv = findViewById(R.id.liveCollectionTv)
        liveRoomTitleLy = findViewById(R.id.liveRoomTitleLy)
        liveCollectionLy = findViewById(R.id.liveCollectionLy)
        liveshowPlayback = findViewById(R.id.palybackView)
        titleArrow = findViewById(R.id.titleArrow)

        // Hides the row when the view is built in landscape; a later render whose screen is not
        // HFull shows it again.
        if(ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE){
            containerView.visibility = View.GONE
        }
    }

    private fun setLiveConnections(roomBean: LiveBean){
        // The entry is shown only when the compilation title is non-empty and the compilation
        // switch is on.
        if(TextUtils.isEmpty(roomBean.getCompilationTitle())){
            liveCollectionLy.visibility = View.GONE
            return
        }
        if(roomBean.isCompilationOpen()){
            val metrics = resources.displayMetrics
            // At densityDpi 320 or less the collection title keeps at most 5 characters, above
            // that 8.
            val maxLength = if(metrics.densityDpi <= 320 ) 5 else 8

            liveCollectionLy.visibility = View.VISIBLE
            liveCollectionTv.text = getMaxString(roomBean.getCompilationTitle(),maxLength)
            // The show report reads the bean from the store's current state, not the roomBean
            // passed in.
            LiveUbc.getInstance().reportCollectionEntry("show",liveStore?.state?.liveBean)
        }else{
            liveCollectionLy.visibility = View.GONE
        }
    }

    private fun setLiveTitle(roomBean: LiveBean){
        if(TextUtils.isEmpty(roomBean.liveRoomDetailInfo?.title)){
            liveRoomTitleLy.visibility = View.GONE
            return
        }

        // This show event is dispatched on every update that carries a non-empty title.
        liveStore?.dispatch(LiveAction.CommonbarUbcAction.TopBarLiveInfoTitleShow)
        roomBean.liveRoomDetailInfo?.title?.let {
            liveRoomTitleLy.visibility = View.VISIBLE

            liveRoomTitleTv.text = getMaxString(it,getMaxLength(roomBean))

            // The title can be clicked only when there is a description link and the description
            // switch is on; otherwise the arrow is hidden and the text is set to white.
            if(TextUtils.isEmpty(roomBean.liveRoomDetailInfo?.descriptionUrl) || !roomBean.isDescriptionOpen()){
                liveRoomTitleTv.setTextColor(context.resources.getColor(R.color.liveshow_white))
                titleArrow.visibility = View.GONE
                titleCanClick = false

            }else{
                titleArrow.visibility = View.VISIBLE
                titleCanClick = true
            }
        }
    }

    /**
     * Example: at densityDpi 480 with no compilation title and the rank service off, the length is
     * 17, which becomes 13 in playback. At 320 with a compilation title it is 3, and playback
     * leaves it at 3 because it is not above 4.
     */
    private fun getMaxLength(roomBean: LiveBean): Int{
        val metrics = resources.displayMetrics
        var length = 0
        if(metrics.densityDpi <= 320 ) {
            length = if(TextUtils.isEmpty(roomBean.getCompilationTitle()) && !roomBean.isAnchorRankServiceOpen()){
                13
            }else{
                3
            }
        } else {
            length = if(TextUtils.isEmpty(roomBean.getCompilationTitle()) && !roomBean.isAnchorRankServiceOpen()){
                17
            }else{
                8
            }
        }

        if(roomBean.isPlaybackStatus() && length > 4){
            length -= 4
        }
        return  length
    }

    private fun getMaxString(str: String, length: Int): String{
        // Example: "ABCDEFGHIJ" with length 8 becomes the first 7 characters plus "...", i.e.
        // "ABCDEFG...". A string of 8 or fewer characters is returned unchanged.
        return if(str.length <= length) str else str.substring(0,length - 1) + "..."
    }


    private fun initClickListener(){
        liveRoomTitleLy.setOnClickListener {
            if(FastClickHelper.isFastClick()) { return@setOnClickListener }
            // Taps pass the fast-click check but are ignored while titleCanClick is false.
            if(titleCanClick){
                liveStore?.dispatch(LiveAction.TopbarLiveInfoAction.TitleClicked(true))
                liveStore?.dispatch(LiveAction.CommonbarUbcAction.TopBarLiveInfoTitleClick)
            }
        }

        liveCollectionLy.setOnClickListener {
            if(FastClickHelper.isFastClick()) { return@setOnClickListener }
            // The click is reported before the store action is dispatched.
            LiveUbc.getInstance().reportCollectionEntry("click",liveStore?.state?.liveBean)

            liveStore?.dispatch(LiveAction.TopbarLiveInfoAction.CollectionsClicked(true))
        }
    }

    fun updateRes(roomBean: LiveBean){
        // Only the playback marker is set here; the title and the collection entry set their own
        // visibility.
        if(roomBean.isPlaybackStatus()){
            liveshowPlayback.visibility = View.VISIBLE
        }else{
            liveshowPlayback.visibility = View.GONE
        }

        setLiveTitle(roomBean)
        setLiveConnections(roomBean)
    }

    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_liveinfo_item_layout, this, true)
    }
}
