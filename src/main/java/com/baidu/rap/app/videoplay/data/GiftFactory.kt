/*
 * Builds gift tiles for a feed list: createModel parses each JSON item with Gson into a GiftList
 * held by a GiftModel, createViewHolder inflates a square tile, and bind fills in its name, count
 * and image. The selected index lives in the companion's checkPos, which every factory and holder
 * shares. The first bind selects index 0 and reports it once layout is done. Clicking a different
 * tile reports that tile's screen bounds to the listener, stores its index and redraws the list so
 * only the checked tile shows the overlay.
 */
package com.baidu.rap.app.videoplay.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.feed.framework.FeedViewHolder
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import org.json.JSONObject

class GiftFactory(private val giftCheckListener: GiftCheckListener? = null) : FeedItemFactory(){

    interface GiftCheckListener{
        /**
         * Receives the position, the gift, the top-left corner of the tile image on screen in
         * pixels, and its measured width and height.
         */
        fun onItemSelected(psoition : Int, giftList: GiftList, xStart : Int, yStart : Int, widthPic : Int, heightPic : Int)
    }

    override fun createViewHolder(group: ViewGroup?): FeedViewHolder {
        // The view is inflated without a parent, so layout attributes on the layout's root element
        // are not applied here.
        val view = LayoutInflater.from(group?.context).inflate(R.layout.item_gift_layout, null)
        return GiftItemViewHolder(view)
    }

    /**
     * Always returns a GiftModel; when data is null or fails to parse, mGift stays null and bind
     * leaves the tile's views untouched.
     */
    override fun createModel(data: JSONObject?): FeedModel {
        val model = GiftModel()
        model.loadFromJSON(data)
        return model
    }

    inner class GiftItemViewHolder(mRoot: View) : FeedViewHolder(mRoot) {
        private var giftModel: GiftModel? = null
        private var giftIv: SimpleDraweeView? = mRoot.findViewById(R.id.gift_iv)
        private var giftNameTv: TextView? = mRoot.findViewById(R.id.gift_name_tv)
        private var giftNumTv: TextView? = mRoot.findViewById(R.id.gift_num_tv)
        private var giftLl: LinearLayout? = mRoot.findViewById(R.id.gift_ll)
        private var giftCheckIv: ImageView? = mRoot.findViewById(R.id.gift_check_iv)

        init {
            // Three square tiles per row, separated by four 20dp gaps
            val size=(ScreenUtils2.getScreenWidth(mRoot.context) - ScreenUtils2.dp2px(20f) * 4)/3
            val iconParams = giftIv?.layoutParams
            iconParams?.width = size
            iconParams?.height = size
            giftIv?.layoutParams = iconParams
            val checkParams = giftCheckIv?.layoutParams
            checkParams?.width = size
            checkParams?.height = size
            giftCheckIv?.layoutParams = checkParams
        }

        override fun bind(model: FeedModel?, position: Int) {
            giftModel = model as GiftModel?
            giftModel?.mGift?.let {
                giftNameTv?.text = it.title
                giftNumTv?.text=it.megnetNum.toString()
                giftIv?.setImageURI(it.url)
                // On the first bind the first item is selected and reported to the listener
                if(checkPos == defaultPos){
                    checkPos = 0
                    giftIv?.let { view ->
                        view.post {
                            val location = IntArray(2)
                            giftIv?.getLocationOnScreen(location)
                            giftCheckListener?.onItemSelected(position,giftModel?.mGift!!,location[0],location[1],view.width,view.height)
                        }
                    }
                }
                // Every bind checks this again, so after notifyDataSetChanged only the tile at
                // checkPos keeps the overlay and background.
                if( position == checkPos){
                    giftCheckIv?.visibility = View.VISIBLE
                    giftIv?.setBackgroundResource(R.drawable.bg_gift_unselect)
                }else{
                    giftCheckIv?.visibility = View.GONE
                    giftIv?.setBackgroundResource(0)
                }
                giftLl?.setOnClickListener{
                    giftIv?.let{ view ->
                        if(giftModel?.mGift != null && checkPos != adapterPosition ){
                            val location = IntArray(2)
                            giftIv?.getLocationOnScreen(location)
                            giftCheckListener?.onItemSelected(position,giftModel?.mGift!!,location[0],location[1],view.width,view.height)
                            // notifyDataSetChanged then rebinds every visible tile, which hides
                            // the previous selection's overlay.
                            checkPos = adapterPosition
                            (itemView.parent as RecyclerView).adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

        }

    }

    inner class GiftModel : FeedModel(GiftStyle.GIFT_ITEM) {
        var mGift: GiftList? = null

        /**
         * Any parse exception is printed and swallowed, leaving mGift at its earlier value.
         */
        fun loadFromJSON(data: JSONObject?) {
            try {
                mGift = if (data != null) {
                    Gson().fromJson<GiftList>(data.toString(), GiftList::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    companion object{
        /**
         * Both live in the companion, so they are shared by every GiftFactory and stay set until
         * something writes defaultPos back; checkPos equal to defaultPos means no tile is selected
         * yet.
         */
        var defaultPos = -1
        var checkPos = defaultPos
    }
}
