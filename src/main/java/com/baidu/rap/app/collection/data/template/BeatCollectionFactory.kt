/*
 * Builds the beat cards of the collection feed. createModel parses each JSON item into a
 * BeatItemModel with Gson, and createViewHolder inflates a card whose holder binds the beat and
 * the shared player. A static selectedPosition decides which card shows its content; all factory
 * instances share it, and BeatsFragment.onPause resets it. Folding a card calls applySelection to
 * toggle playback or move the selection, and 200 ms later scrollIntoView adjusts the list.
 * CardAnimatorListener stops a holder from being recycled while its card animates.
 */
package com.baidu.rap.app.collection.data.template

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.handler.UiUtils
import com.baidu.rap.R
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.template.BeatSelectListener
import com.baidu.rap.app.collection.BeatsFragment
import com.baidu.rap.app.collection.view.BeatCollectionCard
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.feed.framework.FeedViewHolder
import com.baidu.rap.app.record.player.PreviewMusicPlayer
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.google.gson.Gson
import org.json.JSONObject

/**
 * recordMode goes to every card through setRvFlowListMode; a null callback means beat selections
 * are dropped.
 */
class BeatCollectionFactory(private val player: PreviewMusicPlayer,
                            private val recordMode : String,
                            private val callback: BeatSelectListener?)
        : FeedItemFactory() {

    override fun createViewHolder(parent: ViewGroup?): FeedViewHolder {
        // No parent is passed to inflate, so the layout root gets no layout params from it.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_beat_collection_view,
                null)
        return BeatCardViewHolder(view)
    }

    override fun createModel(jsonObject: JSONObject?): FeedModel {
        val beatItemModel = BeatItemModel()
        beatItemModel.loadFromJSON(jsonObject)
        return beatItemModel
    }

    inner class BeatItemModel : FeedModel(1) {

        var mBeat: BeatEntity? = null

        /**
         * A null object gives a null beat; a parse error is printed and leaves mBeat unchanged.
         */
        fun loadFromJSON(jsonObject: JSONObject?) {
            try {
                mBeat = if (jsonObject != null) Gson().fromJson(jsonObject.toString(), BeatEntity::class.java) else null
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * view holder for beat card item collection
     */
    inner class BeatCardViewHolder(mRoot: View) : FeedViewHolder(mRoot) {
        private var model: BeatItemModel? = null
        private var card: BeatCollectionCard? = null
        private var position: Int = 0
        init {
            card = mRoot.findViewById(R.id.beat_card) as BeatCollectionCard
        }
        /**
         * Each bind replaces the card listener, so the handlers below see this holder's latest
         * model and bind position.
         */
        override fun bind(model: FeedModel, position: Int) {
            this.model = model as BeatItemModel
            this.position = position
            card?.run {
                bind(this@BeatCardViewHolder.model?.mBeat,player)
                setRvFlowListMode(recordMode)
                // Only the card at the shared selection shows its content; after a reset to -1,
                // every card hides it.
                if(position == getSelectedPosition()){
                    showContent()
                } else{
                    hideContent()
                }
                setOnBeatCardListener(object : BeatCollectionCard.OnBeatCardListener{
                    override fun onBeatSelected(beatEntity: BeatEntity) {
                        if(beatEntity.isDownLoadReady()){
                            callback?.onBeatSelected(beatEntity)
                        }
                    }
                    override fun onFlowSelected(position: Int) {
                        // The chosen flow index is written onto the beat entity itself.
                        this@BeatCardViewHolder.model?.mBeat?.selectedFlowIndex = position
                    }

                    override fun onBeatFolded() {
                        // Read before applySelection. The delayed scroll gets true only if the
                        // card was not expanded then and is expanded when the runnable runs 200 ms
                        // later.
                        val lastVisible = isExpanded()
                        BeatsFragment.setResumed(false)
                        BeatsFragment.setStoppedByUser(false)
                        applySelection(this@BeatCardViewHolder)
                        UiUtils.runOnUiThreadDelayed(Runnable {
                            scrollIntoView(position,this@BeatCardViewHolder,!lastVisible && isExpanded())
                        },200)
                    }
                })
            }
        }
    }

    /**
     * Tapping the selected card toggles play; otherwise the selection moves and the new card
     * expands. The old card collapses with an animation if its holder is attached, or else it is
     * rebound by notifyItemChanged. Example: with 3 selected and off screen, tapping 5 stores 5
     * and notifies item 3; with -1, nothing is notified.
     */
    private fun applySelection(holder : BeatCardViewHolder){
        if(selectedPosition == holder.adapterPosition){
            (holder.itemView as BeatCollectionCard).togglePlay()
        } else{
            val lastPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            (holder.itemView as BeatCollectionCard).expand(CardAnimatorListener(holder))

            val lastVisibleItem = (holder.itemView.parent as RecyclerView).findViewHolderForAdapterPosition(lastPosition)

            if (lastVisibleItem is BeatCardViewHolder) {
                (lastVisibleItem.itemView as BeatCollectionCard).collapse(CardAnimatorListener(lastVisibleItem))
            } else if(lastPosition >= 0){
                val adapter = (holder.itemView.parent as RecyclerView).adapter
                adapter?.notifyItemChanged(lastPosition)
            }
        }
    }

    /**
     * scroll the card into view if it is the last visible item
     */
    private fun scrollIntoView(position : Int,holder: BeatCardViewHolder,collapse : Boolean){
        // The holder may have been detached during the 200 ms delay.
        if(holder.itemView.parent == null){
            return
        }
        val lastVisibleItem = (holder.itemView.parent as RecyclerView).layoutManager as LinearLayoutManager
        // Acts only when the card is the last visible item: it calls scrollToPosition when the
        // flag is true, and otherwise places the card's top 94dp from the list start.
        if(position == lastVisibleItem.findLastVisibleItemPosition()){
            if(collapse){
                lastVisibleItem.scrollToPosition(position)
            } else {
                lastVisibleItem.scrollToPositionWithOffset(position, ScreenUtils2.dip2px(holder.itemView.context,
                    94f))
            }
        }
    }


    /**
     * sync animation status with holder and suppress recycle
     */
    class CardAnimatorListener(private val holder: BeatCardViewHolder): AnimatorListenerAdapter(){

        override fun onAnimationStart(animation: Animator?) {
            holder.setIsRecyclable(false)
        }

        override fun onAnimationEnd(animation: Animator?) {
            holder.setIsRecyclable(true)
        }

        override fun onAnimationCancel(animation: Animator?) {
            holder.setIsRecyclable(true)
        }
    }
    companion object{
        /**
         * -1 means no card is selected; the value is static, so it outlives any single adapter or
         * fragment.
         */
        private var selectedPosition = -1

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        fun setSelectedPosition(position : Int){
            selectedPosition = position
        }
    }
}
