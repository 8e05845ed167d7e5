/*
 * Shows a confirmation dialog that cannot be cancelled, whose title and button texts are chosen by
 * the type given at construction. Views are bound in onCreate, so they exist only once the dialog
 * is first shown. Button taps only forward to the listener from setOnClickListener, and the dialog
 * does not dismiss itself. A background image is fetched through Fresco's pipeline, and a copy of
 * the decoded bitmap is set on the image view.
 */
package com.baidu.searchbox.live.date.component.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

class LiveDateChatCancelDialog(context: Context, type: Int): Dialog(context, R.style.liveshow_task_panel_dialog) {

    interface OnClickListener{
        fun onPositiveClick()
        fun onNegativeClick()
    }

    private var onClickListener: OnClickListener? = null

    private var positiveButton: TextView? = null

    private var negativeButton: TextView? = null

    private var cancelImage: ImageView? = null

    private var titleText: TextView? = null

    /**
     * Fixed at construction; a value other than the two constants leaves the layout's own texts.
     */
    val type: Int

    companion object{
        public const val TYPE_CANCEL_APPLY = 0
        public const val TYPE_CANCEL_CHAT = 1
    }

    init {
        this.type = type
    }

    /**
     * The setup runs here rather than in init, so the layout is inflated only when the dialog is
     * first shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.liveshow_date_chat_cancel_dialog)
        setCancelable(false)
        initView()
    }

    private fun initView() {
        positiveButton = findViewById(R.id.liveshow_cancel_positive_btn)
        negativeButton = findViewById(R.id.liveshow_cancel_negative_btn)
        cancelImage = findViewById(R.id.liveshow_cancel_iv)
        titleText = findViewById(R.id.liveshow_cancel_first_line)

        // Both types use the same negative text; only the title and positive text differ.
        when(type){
            TYPE_CANCEL_APPLY ->{
                positiveButton?.text = context.resources.getString(R.string.live_date_pay_remind_dialog_positive_passive_text)
                negativeButton?.text = context.resources.getString(R.string.live_date_real_name_dialog_cancel_text)
                titleText?.text = context.resources.getString(R.string.live_date_cancel_apply_title_text)
            }
            TYPE_CANCEL_CHAT ->{
                positiveButton?.text = context.resources.getString(R.string.live_date_cancel_chat_positive_text)
                negativeButton?.text = context.resources.getString(R.string.live_date_real_name_dialog_cancel_text)
                titleText?.text = context.resources.getString(R.string.live_date_cancel_chat_title_text)
            }
        }

        // Handlers read onClickListener when tapped, so a listener set before or after show is
        // used.
        positiveButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                onClickListener?.onPositiveClick()
            }
        })
        negativeButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                onClickListener?.onNegativeClick()
            }
        })
        initCancelImage()
    }

    /**
     * Results are delivered through UiThreadImmediateExecutorService, so setImageBitmap runs on
     * the main thread.
     */
    private fun initCancelImage() {
        val imageRequest: ImageRequest? =
            ImageRequest.fromUri("https://static.example/resource/android/liveshow_date_cancel_dialog_bg.png")
        val dataSource =
            Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context)
        dataSource.subscribe(object :
            BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                bitmap?.let {
                    // A recycled bitmap cannot be copied, so it is skipped.
                    if (bitmap.isRecycled){
                        return
                    }
                    // The pipeline's bitmap is held by a closeable reference that is released
                    // after this callback, so an owned copy is kept. A null config falls back to
                    // ARGB_8888, and a failed copy leaves the image unchanged.
                    val ownBitmap = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: return
                    cancelImage?.setImageBitmap(ownBitmap)
                }
            }

            override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                super.onCancellation(dataSource)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {

            }

        }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Replaces any earlier listener.
     */
    public fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }
}
