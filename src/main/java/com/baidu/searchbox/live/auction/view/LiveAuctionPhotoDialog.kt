/*
 * Shows one photo in a full-screen dialog with a transparent, borderless window. The layout is
 * inflated and the window is set up when the dialog is built. The content view is attached only in
 * show(). A tap on the close icon, on the root container or on the photo itself dismisses the
 * dialog. setImageUrl loads the image through Fresco and resizes the photo view to the image's own
 * size once it arrives.
 */
package com.baidu.searchbox.live.auction.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.photo.LivePhotoDraweeView
import com.baidu.searchbox.live.photo.OnLivePhotoTapListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class LiveAuctionPhotoDialog(context: Context) : Dialog(context), View.OnClickListener {

    private lateinit var mImageClose: ImageView
    private lateinit var mPhotoView: LivePhotoDraweeView
    private var view: View? = null
    private lateinit var mDialogRootView: View

    init {
        initView()
    }

    private fun initView() {
        // The view is inflated without a parent and kept in a field. It becomes the window content
        // only in show(), so requestWindowFeature below still runs before any content is set, as
        // Android requires.
        view = LayoutInflater.from(context).inflate(R.layout.liveshow_auction_photo_view, null)
        view?.apply {
            mImageClose = findViewById(R.id.photo_close)
            mPhotoView = findViewById(R.id.photo_view)
            mDialogRootView = findViewById(R.id.liner_container)
            registerListener()
        }
        setCanceledOnTouchOutside(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(0, 0, 0, 0)
        // The attributes are written back to the window, because changing the fetched object alone
        // does not apply the new size to the window.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.let {
            window?.attributes = it
        }
    }

    private fun registerListener() {
        mImageClose.setOnClickListener(this)
        mDialogRootView.setOnClickListener(this)
        mPhotoView.setOnPhotoTapListener(
            object : OnLivePhotoTapListener {
                override fun onPhotoTap(view: View?, x: Float, y: Float) {
                    this@LiveAuctionPhotoDialog.dismiss()
                }
            })
    }

    /**
     * The close icon and the root container both dismiss the dialog. Taps on the photo are handled
     * by the photo tap listener instead.
     */
    override fun onClick(v: View?) {
        if (v == mImageClose) {
            dismiss()
        } else if (v == mDialogRootView) {
            dismiss()
        }
    }

    /**
     * A null url returns at once and leaves the current image and controller unchanged.
     */
    fun setImageUrl(url: String?) {
        if (url != null) {
            val controller: PipelineDraweeControllerBuilder =
                Fresco.newDraweeControllerBuilder()
            controller.setUri(Uri.parse(url))
            //复用Controller
            controller.oldController = mPhotoView.controller
            controller.controllerListener =
                object : BaseControllerListener<ImageInfo?>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        if (imageInfo == null || mPhotoView == null) {
                            return
                        }
                        // When the final image is set, its pixel width and height are passed to
                        // the photo view, so the view can size itself to match that image.
                        mPhotoView!!.update(imageInfo.width, imageInfo.height)
                    }
                }
            mPhotoView.controller = controller.build()
        }
    }

    override fun show() {
        // The content is set again on each show, with the same inflated view.
        window?.setContentView(view)
        super.show()
    }

}
