/*
 * A LinearLayout panel that offers lyric font styles and text colors in two RecyclerViews. Setup
 * in initView inflates the layout, builds both adapters, starts an asynchronous fetch of the style
 * list and attaches the click listeners. The color list is a fixed palette, while styles come from
 * the server and are marked downloaded when their font file already exists on disk. Both lists
 * keep exactly one checked item, and every selection leaves through the single FontListener field,
 * which the style click listener and download callback also read.
 */
package com.baidu.rap.app.editvideo.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.FontDownloader
import com.baidu.rap.app.editvideo.entity.LyricColor
import com.baidu.rap.app.editvideo.entity.LyricStyle
import com.baidu.rap.app.editvideo.template.LyricColorAdapter
import com.baidu.rap.app.editvideo.template.LyricStyleAdapter
import com.baidu.rap.infrastructure.utils.ListUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.json.GsonUtils
import java.io.File
import org.json.JSONObject

class LyricView : LinearLayout {

    private var rootView: View? = null

    private var styleRecyclerView: RecyclerView? = null

    private var colorRecyclerView: RecyclerView? = null

    private var colorList = mutableListOf<LyricColor>()

    private var styleList = mutableListOf<LyricStyle>()

    internal var styleAdapter: LyricStyleAdapter? = null

    private var colorAdapter: LyricColorAdapter? = null

    private var fontListener: FontListener? = null

    /**
     * This is a second route to the same fontListener field that setFontListener writes, so
     * whichever is set last wins.
     */
    var fontResult: FontListener?
        get() = fontListener
        set(fontListener) {
            this@LyricView.fontListener = fontListener
        }

    /**
     * These are 41 palette entries, and the first one is preselected by initColors.
     */
    private val colorHexValues = arrayOf("#FFFFFF", "#CCCCCC", "#999999", "#666566", "#343334", "#000001",
            "#D2F1E9", "#BAF3CA", "#69F0AE", "#02E475", "#01FF55", "#168A40",
            "#027AFF", "#BFE5FF", "#90C7FF", "#479DF5", "#0825FE", "#1D4AA0",
            "#C6C4FF", "#8F7FE5", "#B67EFF", "#8F55FF", "#6E1EFF", "#42359B",
            "#FEDBE7", "#FFABC0", "#FE619D", "#FE297E", "#F1166C", "#931245",
            "#FFF8C9", "#FDF689", "#FEDE08", "#FA864C", "#FD7A39", "#F55300",
            "#FFCED2", "#FEA099", "#FE6D6E", "#FF5353", "#B51C1C")

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun setFontListener(fontListener: FontListener) {
        this@LyricView.fontListener = fontListener
    }

    fun initView(context: Context) {
        // Inflating with this as the root attaches the layout to this view, so rootView refers to
        // the LyricView itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_lyric_layout, this)
        styleRecyclerView = rootView?.findViewById(R.id.font_style_rv)
        colorRecyclerView = rootView?.findViewById(R.id.font_color_rv)
        // The adapter starts on the empty styleList and receives the fetched list later through
        // setList in loadStyles.
        styleAdapter = LyricStyleAdapter(styleList)
        styleRecyclerView?.adapter = styleAdapter
        // initColors creates colorAdapter, so it must run before setItemClickListeners, or the
        // safe call there would silently skip the color listener.
        initColors()
        loadStyles()
        setItemClickListeners()
    }

    fun setItemClickListeners() {
        styleAdapter?.setOnItemClickListener(LyricStyleClickListener(this))
        // Color taps work like style taps: a single selection, after which the chosen hex string
        // goes to the listener.
        colorAdapter?.setOnItemClickListener(OnItemClickListener { _, _, position ->
            if (position < 0) {
                return@OnItemClickListener
            }
            colorAdapter?.apply {
                for (index in 0 until data.size) {
                    val i = data[index]
                    i.isCheck = index == position
                }
                notifyDataSetChanged()
                fontResult?.onColorChanged(data[position].color)
            }
        })
    }

    fun loadStyles() {
        val fontReq = createStyleRequest()
        // The callback arrives asynchronously, and the list is replaced only on errno 0 with a
        // non-empty result. Failures leave the list as it was, with nothing shown to the user.
        MVideoClient.getInstance().call(fontReq, object : MVideoCallback {
            override fun onResponse(response: JSONObject?) {
                if (response != null) {
                    // A response without errno yields -1 and is treated as an error.
                    val sts = response.optInt("errno", -1)
                    if (sts == 0) {
                        val jsonString = response.optString("data")
                        // styleList is reassigned to the freshly parsed list, so the adapter must
                        // be handed it again below.
                        styleList = GsonUtils.getGson().fromJson(jsonString, LyricStyleListToken().type)
                        if (!ListUtils.isEmpty(styleList)) {
                            val count = styleList.size
                            for (index in 0 until count) {
                                // The first style starts checked so that one font is always
                                // selected after loading.
                                if (index == 0) {
                                    styleList[index].isCheck = true
                                }
                                // The expected local file path is derived from the style name. If
                                // a file is found there, no download is triggered on tap.
                                val name = FontDownloader.getFontFilePath(styleList[index].name)
                                // a font file already on disk counts as downloaded
                                if (File(name).exists()) {
                                    styleList[index].path = name
                                    styleList[index].resourceState = 2
                                }
                            }
                            styleAdapter?.setList(styleList)
                        }
                    }
                }
            }

            override fun onFailure(e: Exception?) {

            }
        })
    }

    fun initColors() {
        val length = colorHexValues.size
        for (index in 0 until length) {
            // Only index 0 starts checked, which gives a single initial color selection such as
            // "#FFFFFF".
            if (index == 0) {
                colorList.add(LyricColor(colorHexValues[index], true))
            } else {
                colorList.add(LyricColor(colorHexValues[index], false))
            }
        }
        colorAdapter = LyricColorAdapter(colorList)
        colorRecyclerView?.adapter = colorAdapter
    }

    /**
     * onColorChanged receives a palette hex string. onStyleSelected receives a local font file
     * path, or whatever path the style holds if it has no download URL, plus the style name.
     */
    interface FontListener {

        fun onColorChanged(color: String?)

        fun onStyleSelected(path: String?, name: String)
    }

    private class LyricStyleRequest : MVideoRequest {

        /**
         * The request sends no parameters and is identified by its API name alone.
         */
        override fun getParameters(): List<Pair<String, String>> {
            val result = ArrayList<Pair<String, String>>()
            return result
        }

        override fun getApiName(): String {
            return "camera/getfontstyleInfo"
        }
    }

    private fun createStyleRequest(): MVideoRequest {
        return LyricStyleRequest()
    }
}
