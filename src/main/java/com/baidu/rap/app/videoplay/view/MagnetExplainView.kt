/*
 * Shows a panel explaining the magnet feature: it inflates its layout into itself, gives the
 * content block the height passed at construction, plays the in animation, and fills a
 * RecyclerView with four fixed question-and-answer entries. Tapping bg_cancel or the close icon
 * plays the out animation, detaches this view and pops ViewStack when it is not empty.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.baidu.rap.R
import com.baidu.rap.app.main.utils.ViewStack
import com.baidu.rap.app.videoplay.adapter.MagnetExplainAdapter
import com.baidu.rap.app.videoplay.data.ExplainModel

import java.util.ArrayList

class MagnetExplainView(context: Context?, height: Int): LinearLayout(context) {

    private var mHeight : Int = height
    private var mRootView : View ?= null
    private var mBgCancel : View ?= null
    private var mExplainCtl : ConstraintLayout ?= null
    private var mCloseIv : ImageView ?= null
    private var mExplainRv : RecyclerView ?= null
    private var mAdapter : MagnetExplainAdapter ?= null
    private var mList: ArrayList<ExplainModel>? = null


    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in source
     * order, and loadData reads titles and details during init, so declaring them below would
     * leave them null at that point.
     */
    private val titles = arrayOf(
        "\uD83E\uDD1F加磁是什么？",
        "⚡️如何加磁？",
        "\uD83D\uDC4D加磁的作用？",
        "\uD83D\uDC51如何获得磁力？"
    )

    /**
     * Paired with titles by index; loadData walks titles.indices, so this array needs at least as
     * many entries as titles or the loop throws.
     */
    private val details = arrayOf(
        "加磁是一种向作品表达喜欢态度的方式",
        "使用磁力兑换礼物，通过送礼给作品增加磁力值",
        "磁力值越高的作品越容易被推荐，进入加磁榜还能得到更多用户关注哦",
        "发布作品、发送弹幕都可获取磁力，更多说明请在磁力中心查看哦"
    )

    init {
        initView(context)
    }

    fun initView(context: Context?) {
        // Inflating with this as root attaches the layout's children to this LinearLayout and
        // returns this view itself, so the lookups below search its own children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_magnet_explain, this)
        mBgCancel = mRootView?.findViewById(R.id.bg_cancel)
        mExplainCtl = mRootView?.findViewById(R.id.explain_ctl)
        mCloseIv = mRootView?.findViewById(R.id.close_iv)
        mExplainRv = mRootView?.findViewById(R.id.explain_rv)
        addAnimation()
        val layoutParams = mExplainCtl?.getLayoutParams()
        layoutParams?.height = mHeight
        mExplainCtl?.setLayoutParams(layoutParams)
        // Both dismiss handlers cast the context to FragmentActivity, so a tap throws
        // ClassCastException for any other context; they also expect this view to sit directly in
        // android.R.id.content.
        mBgCancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (context as FragmentActivity).window.findViewById<View?>(android.R.id.content)
                    .let {
                        val iterator = it as ViewGroup
                        removeAnimation()
                        iterator.removeView(this@MagnetExplainView)
                        if (!ViewStack.getStack().empty()) {
                            ViewStack.getStack().pop()
                        }
                    }
            }
        })
        mCloseIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (context as FragmentActivity).window.findViewById<View?>(android.R.id.content)
                    .let {
                        val iterator = it as ViewGroup
                        removeAnimation()
                        iterator.removeView(this@MagnetExplainView)
                        if (!ViewStack.getStack().empty()) {
                            ViewStack.getStack().pop()
                        }
                    }
            }
        })

        loadData()
    }

    fun loadData(){
        // Builds a new list on each call, one ExplainModel per title with the detail at the same
        // index, e.g. titles[2] with details[2].
        mList = ArrayList<ExplainModel>()
        for (index in titles.indices) {
            mList!!.add(ExplainModel(titles[index], details[index]))
        }
        mAdapter = MagnetExplainAdapter(context)
        mExplainRv?.setAdapter(mAdapter)
        mAdapter!!.replaceItems(mList!!)
    }

    fun addAnimation() {
        startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.ugc_capture_dialog_in
            )
        )
    }

    fun removeAnimation() {
        startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.ugc_capture_dialog_out
            )
        )
    }



}
