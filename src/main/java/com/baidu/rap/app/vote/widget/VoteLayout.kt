/*
 * Builds a vote panel that switches between a collapsed bar and an expanded panel showing a gift,
 * magnet and vote counts, and passes taps on to a VoteStateListener. Callers drive it through
 * setShowType, which hands the stored mShowType and the requested type to transitionShowType. That
 * method changes visibility, heights and alpha according to the pair, then stores the new type.
 * onClick also writes mShowType directly without touching any view, so the next setShowType treats
 * that value as the previous state. setGiftData, setCounts and the vote button methods fill
 * content regardless of the show type.
 */
package com.baidu.rap.app.vote.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.hao123.framework.handler.Logger2
import com.baidu.hao123.framework.widget.ToastUtil
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.mine.feed.CountFormatter
import com.baidu.rap.app.vote.bean.VoteGiftBean
import com.baidu.rap.app.vote.listener.VoteStateListener
import com.facebook.drawee.view.SimpleDraweeView

class VoteLayout : FrameLayout, View.OnClickListener {

    lateinit var mIvBack: ImageView
    lateinit var mIvGift: SimpleDraweeView
    lateinit var mTvGiftTitle: TextView
    lateinit var mTvGiftMagnet: TextView
    lateinit var mTvObtainMagnet: TextView
    lateinit var mTvUnLoginTips: TextView

    lateinit var mTvMagneticCount: NumberRunningTextView
    lateinit var mTvWorkVoteNumber: NumberRunningTextView

    lateinit var mBtnRapperVote: Button
    lateinit var mBtnVote: Button

    lateinit var rlCollapseRoot: RelativeLayout
    lateinit var rlRoot: RelativeLayout
    lateinit var llExpandRoot: LinearLayout

    lateinit var rlLoginView:RelativeLayout

    var voteGift: VoteGiftBean? = null

    /**
     * Receives click events; while null, taps only update mShowType or do nothing.
     */
    var mVoteEventCallback: VoteStateListener? = null

    /**
     * Last state recorded by transitionShowType or onClick; it starts as TYPE_NORMAL, so the first
     * setShowType is read as a transition from the normal state.
     */
    var mShowType:Int = TYPE_NORMAL;

    companion object {
        const val TAG = "VoteLayout"

        const val TYPE_PRELOAD = 0

        const val TYPE_NORMAL = 1

        const val TYPE_UNLOGIN = 2

        const val TYPE_ONLY_BUTTON = 3

        /**
         * Heights in pixels, computed once from the application context when the companion object
         * is first loaded.
         */
        private val expandedHeight = ScreenUtils2.dp2px(Application.getApplicationInstance(), 150f)

        private val collapsedHeight = ScreenUtils2.dp2px(Application.getApplicationInstance(), 44f)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {

        // Passing true attaches the inflated layout as a child of this view, so the findViewById
        // calls below search it; every lateinit view must be assigned here before any other method
        // runs.
        LayoutInflater.from(context).inflate(R.layout.layout_vote_view, this, true)

        mIvBack = findViewById(R.id.iv_back)
        mIvGift = findViewById(R.id.iv_gift)
        mTvGiftTitle = findViewById(R.id.tv_gift_title)
        mTvGiftMagnet = findViewById(R.id.tv_gift_magnet)
        mTvObtainMagnet = findViewById(R.id.tv_obtain_magnet)
        mTvMagneticCount = findViewById(R.id.tv_my_magnet)
        mTvWorkVoteNumber = findViewById(R.id.tv_work_vote_number)
        mTvUnLoginTips=findViewById(R.id.tv_unlogin_tips)
        mBtnRapperVote = findViewById(R.id.btn_rapper_vote)
        mBtnVote = findViewById(R.id.btn_vote)

        // Its layout params are later cast to FrameLayout.LayoutParams, which only holds while its
        // parent is a FrameLayout.
        rlRoot=findViewById(R.id.ll_root)
        rlCollapseRoot=findViewById(R.id.rl_collapse_root)
        llExpandRoot=findViewById(R.id.ll_expand_root)
        rlLoginView=findViewById(R.id.relat_vote_login)

        mIvBack.setOnClickListener(this)
        mBtnVote.setOnClickListener(this)
        mBtnRapperVote.setOnClickListener(this)
        rlCollapseRoot.setOnClickListener(this)
        mTvObtainMagnet.setOnClickListener(this)
        rlCollapseRoot.setOnClickListener(this)
        mTvUnLoginTips.setOnClickListener(this)

    }



    /**
     * The previous state passed on is mShowType, which onClick may have set rather than an earlier
     * call here.
     */
    fun setShowType(showType:Int) {
        transitionShowType(mShowType,showType)
    }

    fun setGiftData(giftBean: VoteGiftBean) {
        mTvGiftTitle.text = giftBean.title
        mTvGiftMagnet.text = giftBean.megnet_num.toString()
        mIvGift.setImageURI(giftBean.pic_url)

    }

    /**
     * LOGIN -> UNLOGIN   内部切换
     */
    private fun transitionShowType(preShowType: Int, curShowType: Int) {

        Logger2.debug(TAG, "preShowType $preShowType ,curShowType $curShowType")

        when (curShowType) {
            // Preload changes no views; only mShowType is updated at the end.
            TYPE_PRELOAD -> {

            }
            TYPE_NORMAL -> {

                // From unlogin only the tip and the login view swap, in a runnable posted to the
                // main thread; a normal-to-normal call changes nothing.
                if (preShowType == TYPE_UNLOGIN) {
                    post(object : Runnable {
                        override fun run() {
                            mTvUnLoginTips.visibility = View.INVISIBLE
                            rlLoginView.visibility = View.VISIBLE
                        }
                    })


                } else if (preShowType == TYPE_ONLY_BUTTON) {

                    // From the button-only state the panel first gets full alpha and the expanded
                    // height, then is revealed; the rapper vote button and the tip are hidden
                    // later in a posted runnable, so they stay briefly visible.
                    showExpandViews()
                    hideCollapseBar()
                    llExpandRoot.visibility = View.VISIBLE
                    rlLoginView.visibility = View.VISIBLE
                    llExpandRoot.post(object : Runnable {
                        override fun run() {
                            mBtnRapperVote.visibility = View.INVISIBLE
                            mTvUnLoginTips.visibility = View.INVISIBLE
                        }
                    })

                }
            }
            TYPE_UNLOGIN -> {
                if (preShowType == TYPE_NORMAL) {
                    post(object : Runnable {
                        override fun run() {

                            mTvUnLoginTips.visibility = View.VISIBLE
                            rlLoginView.visibility = View.INVISIBLE

                        }
                    })

                } else if (preShowType == TYPE_ONLY_BUTTON) {
                    // Same restoration as the normal branch, but every visibility change happens
                    // immediately, leaving the tip shown and the login view hidden.
                    hideCollapseBar()
                    showExpandViews()
                    llExpandRoot.visibility = View.VISIBLE
                    mBtnRapperVote.visibility = View.INVISIBLE
                    mTvUnLoginTips.visibility = View.VISIBLE
                    rlLoginView.visibility = View.INVISIBLE

                }
            }
            TYPE_ONLY_BUTTON -> {

                // The tip stays visible only when leaving unlogin while still logged out; coming
                // from normal hides it; from any other state it is left as it was.
                if (preShowType == TYPE_UNLOGIN && (!SapiLoginHelper.isLoggedIn())) {
                    mTvUnLoginTips.visibility = View.VISIBLE
                } else if (preShowType == TYPE_NORMAL) {
                    mTvUnLoginTips.visibility = View.INVISIBLE
                }
                llExpandRoot.visibility = View.INVISIBLE
                rlCollapseRoot.visibility = View.VISIBLE
                mBtnRapperVote.visibility = View.VISIBLE
                showCollapseBar()
                restoreCollapseAlpha()

            }
        }

        // Set after the view changes but before any posted runnable runs, so those runnables see
        // the new type in mShowType.
        mShowType=curShowType

    }


    /**
     * Magnet and vote counts; values not above zero show "0"
     */
    fun setCounts( selfmagnetic: Int, workVote: Int) {

        // A value of zero or less, for example -5, shows "0", while a positive one such as 1234 is
        // passed to CountFormatter as a Long.
        if (selfmagnetic <= 0) {
            mTvMagneticCount.text = "0"
        } else {
            mTvMagneticCount.text = CountFormatter.formatCount(selfmagnetic.toLong())
        }

        if (workVote <= 0) {
            mTvWorkVoteNumber.text = "0"
        } else {
            mTvWorkVoteNumber.text = CountFormatter.formatCount(workVote.toLong())
        }


    }


    fun setVoteButtonActive() {
        mBtnVote.setBackgroundResource(R.drawable.vote_selector_bg)
        mBtnVote.setTextColor(context.getResources().getColor(R.color.app_common_bg_normal))
    }

    fun setVoteButtonDisabled() {
        mBtnVote.setBackgroundResource(R.drawable.vote_selector_gay_bg)
        mBtnVote.setTextColor(context.getResources().getColor(R.color.vote_btn_gay_color))

    }


    /**
     * Only back, collapse bar and rapper vote taps set mShowType here, and none of them changes a
     * view directly.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                mVoteEventCallback?.onUpdate()
                mShowType=TYPE_ONLY_BUTTON
            }
            R.id.btn_vote -> {
                mVoteEventCallback?.onRefresh()
            }
            R.id.tv_unlogin_tips -> {
                mVoteEventCallback?.onHide()
            }
            R.id.tv_obtain_magnet -> {
                mVoteEventCallback?.onLoad()
            }
            R.id.rl_collapse_root->{
                mVoteEventCallback?.onShow()
                mShowType=TYPE_NORMAL
            }
            R.id.btn_rapper_vote->{
                mVoteEventCallback?.onShow()
                mShowType=TYPE_NORMAL
            }
        }

    }


    /**
     * Both toast helpers show their text through ToastUtil without using this view.
     */
    fun showToastResource(resId: Int) {
        ToastUtil.showToast(resId)
    }

    fun showToastMessage(message: String) {
        ToastUtil.showToastText(message)
    }


    fun hideCollapseBar() {
        // The bar and the root both get the expanded height; reassigning the params makes the
        // views lay out again at the new size.
        val layoutParams = rlCollapseRoot.layoutParams
        val params = rlRoot.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = expandedHeight
        params.height = expandedHeight
        rlCollapseRoot.layoutParams = layoutParams
        rlRoot.layoutParams = params

        // Hidden with GONE and made unclickable, so the bar neither takes space nor receives taps.
        rlCollapseRoot.visibility = View.GONE
        rlCollapseRoot.isClickable = false
    }

    @SuppressLint("Range")
    fun showExpandViews() {
        // Resets these views to fully opaque so the expanded panel is not shown faded.
        llExpandRoot.alpha = 1f
        rlCollapseRoot.alpha = 1f
        mBtnRapperVote.alpha = 1f
    }

    /**
     * Shrinks the bar and the root to the collapsed height without changing visibility;
     * transitionShowType makes the bar visible before calling this.
     */
    fun showCollapseBar() {
        val layoutParams = rlCollapseRoot.layoutParams
        val params = rlRoot.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = collapsedHeight
        params.height = collapsedHeight
        rlCollapseRoot.layoutParams = layoutParams
        rlRoot.layoutParams = params
        rlCollapseRoot.isClickable = true
    }


    @SuppressLint("Range")
    fun restoreCollapseAlpha() {
        // Resets only the bar and the rapper vote button to fully opaque, leaving the expanded
        // panel's alpha as it was.
        rlCollapseRoot.alpha = 1f
        mBtnRapperVote.alpha = 1f
    }


}
