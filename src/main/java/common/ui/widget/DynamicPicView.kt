/*
 * Builds a grid of rounded, centre-cropped post images inside a RelativeLayout, placing every cell
 * by absolute margins rather than by layout rules. A caller sets sizes in one of two ways:
 * layoutPics derives them from the screen width, and setPics uses fixed dp values. Both store the
 * list position and choose a layout routine by image count. That routine clears the old children
 * and adds one container per image, in list order. Each container comes from createImageCell or
 * createImageLayout and holds a MyImageView at child 0 plus an optional type badge; loadImage then
 * fills that image view through Glide. A tap notifies mImageClickListener and opens the picture
 * browser with a shared-element transition.
 */
package common.ui.widget

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.rap.data.imge.PhoneImage
import com.baidu.rap.data.main.DynamicItemModel
import com.baidu.rap.res.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import common.ui.widget.glide.GlideRoundTransform
import common.utils.DimensionUtils

/**
 * 帖子图片流的展示View
 */
class DynamicPicView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    var windowManager: WindowManager? = null

    var density: Float? = null

    /**
     * Holds the constructor context, set in init; the layout code reads it with !!, so it is
     * non-null from construction on.
     */
    private var mContext: Context? = null
    /**
     * Extra keys for the browser intent built on click: image list, type, video id and start
     * index; the values sent for type and video id are always the string "0".
     */
    private var imageUrlKey = "image_url"
    private var imageTypeKey = "image_type"
    private var vidKey = "vid"
    private var posKey = "pos"
    /**
     * Keys for the optional list position and source type, which are sent only when position is 0
     * or more.
     */
    private var positionKey = "position"
    private var fromTypeKey = "from_type"
    /**
     * List position of the post, -1 until layoutPics or setPics stores one; while it is negative,
     * the click intent carries no position or from_type extras.
     */
    private var position = -1
    /**
     * Source type sent with position; only setPics changes it, so after layoutPics the last value
     * set by setPics stays in effect.
     */
    private var fromType = 0

    /**
     * Called on every tap with the tapped image's PhoneImage, before the browser activity starts;
     * a null listener is simply skipped.
     */
    var mImageClickListener: ImageClickListener? = null

    init {
        mContext = context
    }

    /**
     * Lays out one image in a box derived from MAXWH: the long side is MAXWH dp and the short side
     * keeps the aspect ratio, but it is never under 90dp. The centre crop in loadImage fills
     * whatever box results.
     */
    private fun addSingleImage(imageInfoModels: ArrayList<DynamicItemModel.ImageInfoModel>, maxSize: Float) {

        // An empty list returns before removeAllViews, so the previous images stay on screen.
        if (imageInfoModels.size == 0) {
            return
        }

        removeAllViews()

        val model = imageInfoModels[0]
        // An empty pic_url leaves the view empty, because the old children were already removed
        // above.
        if (!TextUtils.isEmpty(model.pic_url)) {
            var imgWidth = model.wide
            var imgHeight = model.height

            var maxWidth = 0
            var maxHeight = 0

            // 单图尺寸始终按MAXWH计算
            if (imgWidth > imgHeight) {
                // Landscape case: the width is MAXWH and the height scales by height/width, in
                // integer px. For example, 400x200 gives 278x139dp, while 400x100 would give
                // 69.5dp and is raised to 278x90dp. The divisor is the larger side, so it is never
                // zero here.
                if (DimensionUtils.px2dp(mContext!!, (DimensionUtils.dp2px(mContext!!, MAXWH.toFloat()) * imgHeight / imgWidth).toFloat()) >= 90f) {
                    maxWidth = DimensionUtils.dp2px(mContext!!, MAXWH.toFloat())
                    maxHeight = DimensionUtils.dp2px(mContext!!, MAXWH.toFloat()) * imgHeight / imgWidth
                } else {
                    maxWidth = DimensionUtils.dp2px(mContext!!, MAXWH.toFloat())
                    maxHeight = DimensionUtils.dp2px(mContext!!, 90f)
                }
            } else if (imgHeight > imgWidth) {
                // Portrait mirrors the landscape case with the axes swapped: 200x400 gives
                // 139x278dp, and a very thin image keeps its width at 90dp.
                if (DimensionUtils.px2dp(mContext!!, (DimensionUtils.dp2px(mContext!!, MAXWH.toFloat()) * imgWidth / imgHeight).toFloat()) >= 90f) {
                    maxWidth = DimensionUtils.dp2px(mContext!!, MAXWH.toFloat()) * imgWidth / imgHeight
                    maxHeight = DimensionUtils.dp2px(mContext!!, MAXWH.toFloat())
                } else {
                    maxWidth = DimensionUtils.dp2px(mContext!!, 90f)
                    maxHeight = DimensionUtils.dp2px(mContext!!, MAXWH.toFloat())
                }

            } else if (imgHeight == imgWidth) {
                // Square images, including those where width and height are both 0, fill the full
                // MAXWH square.
                maxWidth = DimensionUtils.dp2px(mContext!!, MAXWH.toFloat())
                maxHeight = DimensionUtils.dp2px(mContext!!, MAXWH.toFloat())
            }

            // The inner image view gets this same fixed size, so the container and the picture
            // match the box exactly.
            val imageLayout = createImageLayout(imageInfoModels, 0, maxWidth, maxHeight)
            val lp = RelativeLayout.LayoutParams(maxWidth, maxHeight)
            imageLayout.layoutParams = lp
            this@DynamicPicView.addView(imageLayout, lp)
            // The image view is child 0 because createImageLayout adds it before the optional
            // badge.
            loadImage(model, imageLayout.getChildAt(0) as ImageView)
        }
    }

    /**
     * Places one big maxSize square at the top left, with two sideLength cells stacked in a column
     * to its right. For six images, a row of three sideLength cells follows below. dp sizes are
     * converted to px here, while padding is added to the px offsets as given. The callers shown
     * pass only 3 or 6 entries; indexes 3 to 5 are read whenever the size is not 3.
     */
    private fun addThreeOrSixImages(imageInfoModels: ArrayList<DynamicItemModel.ImageInfoModel>, maxSize: Float, sideLength: Float, padding: Float) {
        removeAllViews()

        // size is the big cell's side in px; padding1 holds the small cell's side in px and serves
        // as the step across the bottom row.
        val size = DimensionUtils.dp2px(mContext!!, maxSize)
        val padding1 = DimensionUtils.dp2px(mContext!!, sideLength)
        var model = imageInfoModels[0]
        // Cell 0 is the big square at the origin, with no margins.
        var v = createImageCell(imageInfoModels, 0)
        if (v != null) {
            val lp = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, maxSize), DimensionUtils.dp2px(mContext!!, maxSize))
            v.layoutParams = lp
            this@DynamicPicView.addView(v, lp)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[1]
        v = createImageCell(imageInfoModels, 1)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            // The right column starts one big side plus padding from the left edge.
            layoutParams.leftMargin = (size + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[2]
        v = createImageCell(imageInfoModels, 2)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (size + padding).toInt()
            // The second right-column cell sits one small side plus padding below the first, so
            // the two small cells share the vertical span of the big cell.
            layoutParams.topMargin = (padding1 + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }

        if (imageInfoModels.size == 3) {
            return
        }

        // The bottom row starts one big side plus padding down. Its three cells sit at x = 0,
        // side+padding and 2*(side+padding).
        model = imageInfoModels[3]
        v = createImageCell(imageInfoModels, 3)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.topMargin = (size + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[4]
        v = createImageCell(imageInfoModels, 4)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (padding1 + padding).toInt()
            layoutParams.topMargin = (size + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[5]
        v = createImageCell(imageInfoModels, 5)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (2 * padding + padding1 * 2).toInt()
            layoutParams.topMargin = (padding + size).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
    }

    /**
     * Places 2 images side by side, or 4 as a 2x2 grid of equal sideLength squares; the second
     * column and the second row are each offset by one cell plus padding. Through setPics the
     * cells are 137dp; through layoutPics each cell is half the usable width minus the gap.
     */
    private fun addFourImageGrid(imageInfoModels: ArrayList<DynamicItemModel.ImageInfoModel>, sideLength: Float, padding: Float) {

        removeAllViews()

        var model = imageInfoModels[0]
        var v = createImageCell(imageInfoModels, 0)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[1]
        v = createImageCell(imageInfoModels, 1)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            val size = DimensionUtils.dp2px(mContext!!, sideLength)
            layoutParams.leftMargin = (size + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }

        // Two images stop after the top row; any other count reads indexes 2 and 3, so only 2 or 4
        // entries are expected.
        if (imageInfoModels.size == 2) {
            return
        }

        model = imageInfoModels[2]
        v = createImageCell(imageInfoModels, 2)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            val size = DimensionUtils.dp2px(mContext!!, sideLength)
            layoutParams.topMargin = (size + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[3]
        v = createImageCell(imageInfoModels, 3)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            val size = DimensionUtils.dp2px(mContext!!, sideLength)
            layoutParams.leftMargin = (size + padding).toInt()
            layoutParams.topMargin = (size + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
    }

    /**
     * Fills a 3x3 grid row by row with sideLength squares, at offsets 0, side+padding and
     * 2*(side+padding) on each axis. Seven images end after the first cell of the third row, eight
     * end after the second, and nine fill the row.
     */
    private fun addNineImages(imageInfoModels: ArrayList<DynamicItemModel.ImageInfoModel>, sideLength: Float, padding: Float) {

        removeAllViews()

        var model = imageInfoModels[0]
        var v = createImageCell(imageInfoModels, 0)
        if (v != null) {
            val lp = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = lp
            // Added without explicit params, so the layoutParams just set on the cell apply; it
            // has no margins and sits at the top-left corner.
            this@DynamicPicView.addView(v)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[1]
        v = createImageCell(imageInfoModels, 1)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (DimensionUtils.dp2px(mContext!!, sideLength) + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[2]
        v = createImageCell(imageInfoModels, 2)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (DimensionUtils.dp2px(mContext!!, sideLength) * 2 + padding * 2).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[3]
        v = createImageCell(imageInfoModels, 3)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.topMargin = (DimensionUtils.dp2px(mContext!!, sideLength) + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[4]
        v = createImageCell(imageInfoModels, 4)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.topMargin = (DimensionUtils.dp2px(mContext!!, sideLength) + padding).toInt()
            layoutParams.leftMargin = (DimensionUtils.dp2px(mContext!!, sideLength) + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[5]
        v = createImageCell(imageInfoModels, 5)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.topMargin = (DimensionUtils.dp2px(mContext!!, sideLength) + padding).toInt()
            layoutParams.leftMargin = (DimensionUtils.dp2px(mContext!!, sideLength) * 2 + padding * 2).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[6]
        v = createImageCell(imageInfoModels, 6)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.topMargin = (DimensionUtils.dp2px(mContext!!, sideLength) * 2 + padding * 2).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }

        if (imageInfoModels.size == 7) {
            return
        }

        model = imageInfoModels[7]
        v = createImageCell(imageInfoModels, 7)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (DimensionUtils.dp2px(mContext!!, sideLength) + padding).toInt()
            layoutParams.topMargin = (DimensionUtils.dp2px(mContext!!, sideLength) * 2 + padding * 2).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }

        if (imageInfoModels.size == 8) {
            return
        }

        model = imageInfoModels[8]
        v = createImageCell(imageInfoModels, 8)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (DimensionUtils.dp2px(mContext!!, sideLength) * 2 + padding * 2).toInt()
            layoutParams.topMargin = (DimensionUtils.dp2px(mContext!!, sideLength) * 2 + padding * 2).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
    }

    /**
     * Two maxSize squares fill the top row side by side, and three sideLength squares fill the row
     * below, starting one big side plus padding down. Through setPics this gives 137dp cells over
     * 90dp cells.
     */
    private fun addFiveImages(imageInfoModels: ArrayList<DynamicItemModel.ImageInfoModel>, maxSize: Float, sideLength: Float, padding: Float) {
        removeAllViews()

        var model = imageInfoModels[0]
        var v = createImageCell(imageInfoModels, 0)

        val size = DimensionUtils.dp2px(mContext!!, maxSize)
        // The small cell's side in px, used as the step between the bottom-row cells.
        val padding1 = DimensionUtils.dp2px(mContext!!, sideLength)

        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, maxSize), DimensionUtils.dp2px(mContext!!, maxSize))
            v.layoutParams = layoutParams
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[1]
        v = createImageCell(imageInfoModels, 1)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, maxSize), DimensionUtils.dp2px(mContext!!, maxSize))
            layoutParams.leftMargin = (size + padding).toInt()
            v.layoutParams = layoutParams
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[2]
        v = createImageCell(imageInfoModels, 2)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            layoutParams.topMargin = (size + padding).toInt()
            v.layoutParams = layoutParams
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[3]
        v = createImageCell(imageInfoModels, 3)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (padding1 + padding).toInt()
            layoutParams.topMargin = (size + padding).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
        model = imageInfoModels[4]
        v = createImageCell(imageInfoModels, 4)
        if (v != null) {
            val layoutParams = RelativeLayout.LayoutParams(DimensionUtils.dp2px(mContext!!, sideLength), DimensionUtils.dp2px(mContext!!, sideLength))
            v.layoutParams = layoutParams
            layoutParams.leftMargin = (2 * padding + padding1 * 2).toInt()
            layoutParams.topMargin = (padding + size).toInt()
            this@DynamicPicView.addView(v, layoutParams)
            loadImage(model, v.getChildAt(0) as ImageView)
        }
    }

    /**
     * Loads pic_url into a cell with a placeholder drawable shown while loading, then applies
     * CenterCrop and GlideRoundTransform with 6. For style "motive", asBitmap makes Glide decode a
     * still bitmap, so animated images show one frame and the GIF badge marks them. Other styles
     * use Glide's default decoding.
     */
    private fun loadImage(model: DynamicItemModel.ImageInfoModel, imageView: ImageView) {

        if (model.style == "motive") {
            Glide.with(context)
                    .asBitmap()
                    .load(model.pic_url)
                    .centerCrop().placeholder(context?.resources?.getDrawable(R.drawable.bg_img_round_corner))
                    .transform(CenterCrop(), GlideRoundTransform(context, 6))
                    .into(imageView)
        } else {
            Glide.with(context)
                    .load(model.pic_url)
                    .centerCrop().placeholder(context?.resources?.getDrawable(R.drawable.bg_img_round_corner))
                    .transform(CenterCrop(), GlideRoundTransform(context, 6))
                    .into(imageView)
        }

    }

    /**
     * Builds one grid cell: a container holding a MyImageView that fills it through MATCH_PARENT,
     * plus a click handler that opens the browser at this index and a type badge for non-static
     * styles. The caller sizes the cell through its layoutParams.
     */
    private fun createImageCell(models: ArrayList<DynamicItemModel.ImageInfoModel>, index: Int): RelativeLayout {

        val iv = MyImageView(context)

        // Every cell rebuilds a PhoneImage for all models, so the intent always carries the whole
        // post's images, and only pos differs between cells.
        val list_image_id = ArrayList<PhoneImage>()

        for (i in models.indices) {
            val image = PhoneImage()
            image.orginUrl = models[i].pic_url
            // The thumbnail falls back to the full image URL when pic_url_thumb is empty.
            if (TextUtils.isEmpty(models[i].pic_url_thumb)) {
                image.thumnailUrl = models[i].pic_url
            } else {
                image.thumnailUrl = models[i].pic_url_thumb
            }
            list_image_id.add(image)
        }


        // Set only on API 21 and up, where transition names and scene transitions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            iv.transitionName = list_image_id[index].orginUrl

        // Tap order is listener first, then the intent. The intent is resolved by its fixed action
        // string, and FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context on the
        // pre-Lollipop branch.
        iv.setOnClickListener {
            mImageClickListener?.onImageClick(list_image_id[index])
            val intent = Intent()
            intent.action = "com.pridatec.imagebrowser.MultiplePicturesBrowserActivity"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putParcelableArrayListExtra(imageUrlKey, list_image_id)
            intent.putExtra(imageTypeKey, "0")
            // pos carries the tapped image's index within the list sent under imageUrlKey.
            intent.putExtra(posKey, index)
            intent.putExtra(vidKey, "0")
            if (position >= 0) {
                intent.putExtra(positionKey, position)
                intent.putExtra(fromTypeKey, fromType)
            }

            // On API 21 and up the context is cast to Activity, so the view must be hosted in an
            // Activity there; the tapped view is passed as the shared element.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // 从一个Activity启动另一个Activity，设置共享元素跳转动画
                val option = ActivityOptions.makeSceneTransitionAnimation(
                        context as Activity, it, list_image_id[index].orginUrl) //第三个参数通transitionName,必须保持一致，否则没有动画效果
                (context as Activity).startActivity(intent, option.toBundle())
            } else {
                context.startActivity(intent)
            }
        }
        val imageContainer = RelativeLayout(mContext)
        val ll = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageContainer.addView(iv, ll)
        // The badge appears only for non-static styles: GIF for motive, and the long-image text
        // for long_h and long_w. It uses white 11sp text on bg_long_image_bg, pinned 8dp from the
        // bottom-left corner of the cell.
        if (models.get(index).style != "static") {
            val longImageTypeTv = TextView(mContext)
            if (models.get(index).style == "motive") {
                longImageTypeTv.setText("GIF")
            } else if (models.get(index).style == "long_h" || models.get(index).style == "long_w") {
                longImageTypeTv.setText("长图")
            }
            longImageTypeTv.setTextColor(mContext?.resources?.getColor(R.color.white)!!)
            longImageTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            val padding_h: Int = DimensionUtils.dp2px(mContext!!, 6f)
            val padding_v: Int = DimensionUtils.dp2px(mContext!!, 2f)
            longImageTypeTv.setPadding(padding_h, padding_v, padding_h, padding_v)
            val gd: Drawable? = mContext?.resources?.getDrawable(R.drawable.bg_long_image_bg)
            longImageTypeTv.setBackground(gd)
            val llp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            llp.addRule(ALIGN_PARENT_LEFT)
            llp.addRule(ALIGN_PARENT_BOTTOM)
            llp.leftMargin = DimensionUtils.dp2px(mContext!!, 8f)
            llp.bottomMargin = DimensionUtils.dp2px(mContext!!, 8f)
            imageContainer.addView(longImageTypeTv, llp)
        }
        return imageContainer
    }

    /**
     * Same as createImageCell, except the image view gets a fixed maxWidth by maxHeigth size
     * instead of MATCH_PARENT. Only addSingleImage uses it, always with index 0.
     */
    private fun createImageLayout(models: ArrayList<DynamicItemModel.ImageInfoModel>, index: Int, maxWidth: Int, maxHeigth: Int): RelativeLayout {

        val iv = MyImageView(mContext)
        val list_image_id = ArrayList<PhoneImage>()

        for (i in models.indices) {
            val image = PhoneImage()
            image.orginUrl = models[i].pic_url
            if (TextUtils.isEmpty(models[i].pic_url_thumb)) {
                image.thumnailUrl = models[i].pic_url
            } else {
                image.thumnailUrl = models[i].pic_url_thumb
            }
            list_image_id.add(image)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            iv.transitionName = list_image_id[index].orginUrl

        iv.setOnClickListener {
            mImageClickListener?.onImageClick(list_image_id[index])
            val intent = Intent()
            intent.action = "com.pridatec.imagebrowser.MultiplePicturesBrowserActivity"
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putParcelableArrayListExtra(imageUrlKey, list_image_id)
            intent.putExtra(imageTypeKey, "0")
            intent.putExtra(posKey, index)
            intent.putExtra(vidKey, "0")
            // As in createImageCell, this path sends position together with from_type.
            if (position >= 0) {
                intent.putExtra(positionKey, position)
                intent.putExtra(fromTypeKey, fromType)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // 从一个Activity启动另一个Activity，设置共享元素跳转动画
                val option = ActivityOptions.makeSceneTransitionAnimation(
                        context as Activity, it, list_image_id[index].orginUrl) //第三个参数通transitionName,必须保持一致，否则没有动画效果
                (context as Activity).startActivity(intent, option.toBundle())
            } else {
                context.startActivity(intent)
            }
        }
        val lp1 = RelativeLayout(mContext)
        val ll = RelativeLayout.LayoutParams(maxWidth, maxHeigth)
        lp1.addView(iv, ll)

        if (models.get(index).style != "static") {
            val longImageTypeTv = TextView(mContext)
            if (models.get(index).style == "motive") {
                longImageTypeTv.setText("GIF")
            } else if (models.get(index).style == "long_h" || models.get(index).style == "long_w") {
                longImageTypeTv.setText("长图")
            }
            longImageTypeTv.setTextColor(mContext?.resources?.getColor(R.color.white)!!)
            longImageTypeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            val padding_h: Int = DimensionUtils.dp2px(mContext!!, 6f)
            val padding_v: Int = DimensionUtils.dp2px(mContext!!, 2f)
            longImageTypeTv.setPadding(padding_h, padding_v, padding_h, padding_v)
            val gd: Drawable? = mContext?.resources?.getDrawable(R.drawable.bg_long_image_bg)
            longImageTypeTv.setBackground(gd)
            val llp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            llp.addRule(ALIGN_PARENT_LEFT)
            llp.addRule(ALIGN_PARENT_BOTTOM)
            llp.leftMargin = DimensionUtils.dp2px(mContext!!, 8f)
            llp.bottomMargin = DimensionUtils.dp2px(mContext!!, 8f)
            lp1.addView(longImageTypeTv, llp)
        }

        return lp1
    }

    /**
     * Lets a host react to a tap; it receives the tapped PhoneImage before navigation starts.
     */
    interface ImageClickListener {
        fun onImageClick(image: PhoneImage)
    }

    /*
    * 帖子布局算法处理，帖子详情九宫格
    * 先获取整个布局可以显示的最大宽度，limitWidth
    * 1张图，固定最大宽度dp，显示的宽根据传比自适应
    * 2张图，高度根据图片数量计算，每一张图的高度 = (宽度-空隙高度)/2
    * 3张图，高度根据图片数量计算，每一张图的高度 = (宽度-空隙高度)/3
    * */
    fun layoutPics(imageInfoModels: ArrayList<DynamicItemModel.ImageInfoModel>, padding: Float, position: Int) {
        // Stores position but leaves fromType unchanged. Sizes come from the screen width minus
        // 34dp, with 4dp gaps. On a 1080px screen at density 3: limitWidth is 978px, a third cell
        // is (978-24)/3 = 318px, a half cell is (978-12)/2 = 483px, and the big cell is 978-318-12
        // = 648px. In dp these are 106, 161 and 216.
        this.position = position
        val display = context.resources.displayMetrics
        // 去掉item外布局dp、去掉上下左右间距dp
        val limitWidth = display.widthPixels - DimensionUtils.dp2px(context, 34f)
        // 3图、6图每一张高度
        val limitHeight_threegrid = (limitWidth - DimensionUtils.dp2px(context, 4f) * 2) / 3
        // 2图、4图每一张高度
        val limitHeight = (limitWidth - DimensionUtils.dp2px(context, 4f)) / 2
        // 3图、6图中大图边长
        val limitHeight_fivegrid = limitWidth - limitHeight_threegrid - DimensionUtils.dp2px(context, 4f)

        // The px sizes are converted back to dp because the layout routines take dp and convert to
        // px again themselves.
        val maxSize = DimensionUtils.px2dp(context, limitWidth.toFloat())
        // 3图、6图每一张高度
        val sideLength = DimensionUtils.px2dp(context, limitHeight_threegrid.toFloat())
        // 2图、4图每一张
        val maxSize_fivegrid = DimensionUtils.px2dp(context, limitHeight.toFloat())
        // 3图、6图中大图边长
        val maxSize_threegrid = DimensionUtils.px2dp(context, limitHeight_fivegrid.toFloat())

        // A zero width returns before any child is touched, so the previous images remain.
        if (limitWidth == 0) {
            return
        }

        // Counts of 0 or above 9 match no branch, so the old children remain; each branch that
        // does match clears the view and rebuilds it.
        when (imageInfoModels.size) {
            1 -> {
                addSingleImage(imageInfoModels, maxSize)
            }
            2, 4 -> {
                // 每一张大小,padding
                addFourImageGrid(imageInfoModels, maxSize_fivegrid, padding)
            }
            3, 6 -> {
                //最大宽度，每边长度，padding
                addThreeOrSixImages(imageInfoModels, maxSize_threegrid, sideLength, padding)
            }
            // With five images, half-width cells fill the top row and third-width cells fill the
            // row below.
            5 -> addFiveImages(imageInfoModels, maxSize_fivegrid, sideLength, padding)
            7, 8, 9 -> {
                addNineImages(imageInfoModels, sideLength, padding)
            }
        }
    }


    /**
     * Fixed-dp variant: stores position and from_type, then lays out with constants. It uses 184dp
     * big with 90dp small cells for 3 or 6 images, 137dp cells for 2 or 4, 137dp over 90dp for 5,
     * and 90dp cells for 7 to 9. Unmatched counts leave the old children in place.
     */
    fun setPics(imageInfoModels: ArrayList<DynamicItemModel.ImageInfoModel>, padding: Float, position: Int, from_type: Int) {
        this.position = position
        fromType = from_type

        when (imageInfoModels.size) {
            1 -> addSingleImage(imageInfoModels, MAXWH.toFloat())
            3, 6 -> addThreeOrSixImages(imageInfoModels, 184f, 90f, padding)
            2, 4 -> addFourImageGrid(imageInfoModels, 137f, padding)
            5 -> addFiveImages(imageInfoModels, 137f, 90f, padding)
            7, 8, 9 -> addNineImages(imageInfoModels, 90f, padding)
        }
    }

    /**
     * Each child is a container whose child 0 is the image view, and children are added in image
     * order, so index i returns image i's view. Indexes out of range return null.
     */
    fun getImageViewAt(index: Int): View? {
        return if (index < 0 || childCount <= index) null else (getChildAt(index) as ViewGroup).getChildAt(0)

    }

    companion object {

        const val MAXWH = 278 // dp为单位，单张图片的最大宽高
    }
}
