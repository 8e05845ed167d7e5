/*
 * A frame layout holding one image that displays the car discount pendant and reports clicks on
 * it. setData stores the pendant and loads its image, and a click passes the stored pendant's jump
 * URL to the registered listener. As an IPriorityPendant, it is shown whenever the car discount is
 * open, takes part in the carousel, and reports priority 999 and the second position.
 */
package com.baidu.searchbox.live.consult.pendant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveCarPendant
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant
import com.facebook.drawee.view.SimpleDraweeView

class ConsultCarServicePendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPriorityPendant {

    private lateinit var mPendantImage: SimpleDraweeView
    private var mDiscountPendant: LiveCarPendant.DiscountPendant? = null

    private var mOnPageEventListener :OnPageEventListener ?= null
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_consult_car_service_pendant_view, this, true)
        mPendantImage = findViewById(R.id.live_consult_car_service_pendant_image)
        mPendantImage.setOnClickListener(object :OnClickListener{
            override fun onClick(view: View?) {
                // The URL is read at click time from the last pendant given to setData, so it is
                // null if setData was never called or was given null.
                mOnPageEventListener?.onImageClick(mDiscountPendant?.pendantInfo?.jumpUrl)
            }
        })
    }

    fun setData(discountPendant: LiveCarPendant.DiscountPendant?) {
        // The pendant is stored even when null, which clears the URL used by later clicks.
        this.mDiscountPendant = discountPendant
        discountPendant?.pendantInfo?.let {
            // The image is loaded only when imageUrl is non-empty; otherwise the image shown
            // before is left in place.
            it.imageUrl?.length?.let {
                if(it > 0){
                    mPendantImage.setImageURI(discountPendant.pendantInfo?.imageUrl)
                }
            }
        }
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    /**
     * A missing live bean counts as not shown.
     */
    override fun needShow(state: LiveState) = state.liveBean?.isCarDiscountOpen() ?: false

    override fun needCarousel(state: LiveState): Boolean {
        return true;
    }

    override fun getPriority(): Int {
        return 999;
    }

    override fun getPosition(): IPriorityPendant.PendantPosition {
        return IPriorityPendant.PendantPosition.SECOND;
    }

     fun setOnPageEventListener( listener :OnPageEventListener){
        mOnPageEventListener = listener
    }



    interface OnPageEventListener{
        fun onImageClick(jumpUrl : String?)
    }

    fun destroy(){

    }

}
