/*
 * Shows a crop screen for picking a cover image and writes the cropped result to a caller-supplied
 * Uri. The input and output Uris and an optional aspect ratio arrive as intent extras named under
 * "com.kevin.crop". onApplyData loads the image and picks the start ratio, and the 9:16 and 3:4
 * buttons switch the crop frame. The done button compresses the crop to JPEG and returns the
 * output Uri and the ratio as an activity result; back, a load failure or any save error finishes
 * without a result.
 */
package com.baidu.rap.app.editvideo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.kevin.crop.view.GestureCropImageView
import com.kevin.crop.view.OverlayView
import com.kevin.crop.view.TransformImageView
import com.kevin.crop.view.UCropView
import common.theme.StatusBarStyle
import java.io.OutputStream

class SelectCoverActivity : BaseActivity(), StatusBarStyle {
    private val TAG = "ClipImageActivity"
    private var cropImageView: GestureCropImageView? = null
    private var overlayView: OverlayView? = null
    private var outputUri: Uri? = null
    /**
     * Records the button choice; the returned ratio is read from cropImageView instead.
     */
    private var selectedAspectRatio = 0f

    // 固定的预览比例
    private val aspectRatio916 = 9f / 16f
    private val aspectRatio34 = 3f / 4f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_image_layout)
    }

    override fun onFindView() {
        // The image view and the overlay come from the same UCropView, so any ratio change must be
        // applied to both to keep the frame and the image in line.
        cropImageView = (findViewById<View>(ViewIds.Id.selectCropView) as UCropView)
            .cropImageView
        overlayView = (findViewById<View>(ViewIds.Id.selectCropView) as UCropView).overlayView
        cropImageView?.let {
            it.setScaleEnabled(true)
            it.setRotateEnabled(false)
        }

        overlayView?.apply {
            // Outside the frame the image is dimmed by a half-transparent black layer; the frame
            // is a white rectangle with no grid lines.
            setDimmedColor(Color.parseColor("#80000000"))
            setCropFrameColor(Color.WHITE)
            setCropGridStrokeWidth(ScreenUtils2.dp2px(1f))
            setOvalDimmedLayer(false)
            setShowCropFrame(true)
            setShowCropGrid(false)
        }

    }

    override fun onApplyData() {
        // The image is loaded only when both Uris are present. A load exception closes the screen,
        // since there is nothing to crop.
        val inputUri = intent.getParcelableExtra<Uri>("com.kevin.crop.InputUri")
        outputUri = intent.getParcelableExtra("com.kevin.crop.OutputUri")
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView?.setImageUri(inputUri)
            } catch (e: Exception) {
                finish()
            }
        }
        val xRatio = intent.getFloatExtra("com.kevin.crop.AspectRatioX", 0f)
        val yRatio = intent.getFloatExtra("com.kevin.crop.AspectRatioY", 0f)

        // The passed X and Y values only act as a switch: when both are positive, the 9:16 preset
        // is applied and its button is highlighted, whatever the values are.
        if (xRatio > 0f && yRatio > 0f) {
            cropImageView?.setTargetAspectRatio(aspectRatio916)
            overlayView?.setTargetAspectRatio(aspectRatio916)
            selectedAspectRatio = aspectRatio916
            findViewById<TextView>(ViewIds.Id.btn_9_16).background = resources.getDrawable(R.drawable.bg_selected_cover_btn)
            overlayView?.postInvalidate()
        } else {
            cropImageView?.setTargetAspectRatio(0f)
        }
    }

    override fun onBindListener() {
        cropImageView?.setTransformImageListener(transformImageListener)

        findViewById<TextView>(ViewIds.Id.btn_9_16)?.setOnClickListener(object :
            View.OnClickListener {
            // The ratio is set on the overlay and on the image view; setImageToWrapCropBounds then
            // refits the image so it covers the new frame.
            override fun onClick(v: View?) {
                overlayView?.setTargetAspectRatio(aspectRatio916)
                cropImageView?.setTargetAspectRatio(aspectRatio916)
                cropImageView?.setImageToWrapCropBounds()
                selectedAspectRatio = aspectRatio916
                overlayView?.postInvalidate()
                findViewById<TextView>(ViewIds.Id.btn_9_16).background = resources.getDrawable(R.drawable.bg_selected_cover_btn)
                findViewById<TextView>(ViewIds.Id.btn_3_4).background = resources.getDrawable(R.drawable.bg_select_cover_btn)
            }
        })
        findViewById<TextView>(ViewIds.Id.btn_3_4)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Mirrors the 9:16 handler with the 3:4 ratio and swaps which button shows the
                // selected background.
                overlayView?.setTargetAspectRatio(aspectRatio34)
                cropImageView?.setTargetAspectRatio(aspectRatio34)
                cropImageView?.setImageToWrapCropBounds()
                selectedAspectRatio = aspectRatio34
                overlayView?.postInvalidate()
                findViewById<TextView>(ViewIds.Id.btn_9_16).background = resources.getDrawable(R.drawable.bg_select_cover_btn)
                findViewById<TextView>(ViewIds.Id.btn_3_4).background = resources.getDrawable(R.drawable.bg_selected_cover_btn)
            }
        })

        // 返回
        findViewById<TextView>(ViewIds.Id.cancel).setOnClickListener {
            onBackPressed()
        }

        // 完成
        findViewById<TextView>(ViewIds.Id.selectComplete).setOnClickListener {
            saveCroppedBitmap()
        }
    }

    /**
     * Returning RESULT_CANCELED tells the caller that no cover was produced.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }


    private val transformImageListener: TransformImageView.TransformImageListener =
        object : TransformImageView.TransformImageListener {
            override fun onLoadComplete() {}
            // If the image fails to load, the screen closes without setting a result.
            override fun onLoadFailure(e: Exception) {
                finish()
            }

            override fun onRotate(currentAngle: Float) {}
            override fun onScale(currentScale: Float) {}
        }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Save the cropped Image Bitmap to given Uri
     */
    private fun saveCroppedBitmap() {
        var outputStream: OutputStream? = null
        try {
            // If no cropped bitmap is produced, the method returns without setting a result or
            // finishing; the finally block still runs with a null stream.
            val bitmap = cropImageView?.cropImage()
                ?: return
            outputStream = contentResolver.openOutputStream(outputUri!!)
            // JPEG at quality 85. The bitmap is recycled right after being written, so it must not
            // be used past this line.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)
            bitmap.recycle()
            setCropResult(
                outputUri!!,
                cropImageView!!.targetAspectRatio
            )
            finish()
        } catch (e: Exception) {
            finish()
        } finally {
            com.kevin.crop.util.BitmapLoadUtils.close(outputStream)
        }
    }

    /**
     * Sends the URI of the Cropped Image back in ResultIntent
     */
    private fun setCropResult(uri: Uri, ratio: Float) {
        // The output Uri is returned under the same extra key it arrived with, together with the
        // ratio that was actually applied to the crop view.
        setResult(
            Activity.RESULT_OK, Intent()
                .putExtra("com.kevin.crop.OutputUri", uri)
                .putExtra("com.kevin.crop.CropAspectRatio", ratio)
        )
    }

    /**
     * false keeps light status-bar content over the black tint set below.
     */
    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.black
    }
}
