/*
 * Shows a vertical list of paid consultation options with the anchor's and user's portraits and an
 * anonymity checkbox. render fills the portraits and then passes the option list to
 * LiveConsultChatAdapter through setData, which first marks the entry at selectItemIndex as
 * selected. When the adapter binds an item, the item goes on to the caller's listener, and the
 * start button's label is switched to match it. Tapping the start button copies the checkbox state
 * onto the adapter's current item and hands that item to listener.onClick. The close icon's action
 * is supplied afterwards through setCloseImageListener.
 */
package com.baidu.searchbox.live.consult.paylink.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.ConsultAction
import com.baidu.searchbox.live.consult.paylink.LiveConsultChatAdapter
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 付费选择界面
 */
class ConsultChatChoiceView @JvmOverloads constructor(
    context: Context,
    var listener: ConsultChatButtonClickListener,
    val selectItemIndex: Int)
    : RelativeLayout(context), Renderer<LiveState> {

    private lateinit var mRootView: View
    private lateinit var consultChatButton: Button
    private var closeImage: ImageView? = null
    private lateinit var adapter: LiveConsultChatAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var mUserPortrait: SimpleDraweeView
    private lateinit var mAnchorPortrait: SimpleDraweeView
    private var mAudioChatAnonymityBox: CheckBox? = null
    private var mAudioChatAnonymityText: TextView? = null
    private var mCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    init {
        initView()

        mCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        }
    }

    /**
     * Only ShowConsultChatChoiceAction updates the view and other actions are ignored; a missing
     * liveBean makes isUseYYCoin false.
     */
    override fun render(state: LiveState) {
        val action = state.action
        when (action) {
            is ConsultAction.ShowConsultChatChoiceAction -> {
                setPortrait(state.liveBean)
                setData(action.dataList, state.liveBean?.isUseYYCoin ?: false)
            }
            else -> {
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Inflating with this view as the parent attaches the layout here, which is why
        // findViewById on this view also finds the list.
        mRootView = inflater.inflate(R.layout.liveshow_consult_chat_choice_layout, this)
        recyclerView = findViewById(R.id.consult_chat_choice)
        mUserPortrait = mRootView.findViewById(R.id.mUserPortrait);
        mAnchorPortrait = mRootView.findViewById(R.id.mAnchorPortrait);
        consultChatButton = mRootView.findViewById(R.id.consult_chat_btn);
        closeImage = mRootView.findViewById(R.id.consult_chat_choice_back)
        // Must run after mRootView is assigned, because it looks up the checkbox and its label
        // inside it.
        initAnonymityCheck()
        // The handler reads adapter only when tapped, by which time initView has assigned it
        // further down.
        consultChatButton.setOnClickListener(OnClickListener {
            // The anonymity choice is written onto the chosen item itself, so the listener
            // receives it as part of the data; with no current item nothing is written and onClick
            // receives null.
            adapter.getCurrentData()?.isAnonymity = mAudioChatAnonymityBox?.isChecked!!
            listener.onClick(adapter.getCurrentData())
        })

        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager

        // This local name shadows the constructor's listener property, hence the qualified
        // this@ConsultChatChoiceView reference inside.
        val listener = object : LiveConsultChatAdapter.OnPageEventListener {
            override fun onBindItem(item: LiveConsultListConfInfo?, position: Int) {
                this@ConsultChatChoiceView.listener.onBindItem(item, position)
                // The label is reset on every bind: the free-start text when the item has a
                // payCouponInfo whose isGaoKaoCoupon() is true, and the normal start text
                // otherwise, including for a null item.
                if (item?.payCouponInfo != null && item?.payCouponInfo!!.isGaoKaoCoupon()) {
                    consultChatButton.text = context.getString(R.string.liveshow_audio_chat_free_start)
                } else {
                    consultChatButton.text = context.getString(R.string.liveshow_audio_chat_start)
                }
            }
        }
        adapter = LiveConsultChatAdapter(context, listener)
        recyclerView.adapter = adapter
    }

    fun setCloseImageListener(listener: View.OnClickListener) {
        closeImage?.setOnClickListener(listener)
    }

    fun setData(list: ArrayList<LiveConsultListConfInfo>?, isUseYYCoin: Boolean) {
        // A null list, a negative index or an index past the end leaves selection untouched; for
        // example, index 2 with a list of size 2 marks nothing. The flag is set on the caller's
        // own item object.
        if (list != null && selectItemIndex >= 0 && list.size > selectItemIndex) {
            list[selectItemIndex].isSelect = true
        }
        adapter.setData(list, isUseYYCoin)
    }

    /**
     * Each portrait is set only when its image33 text is non-empty, so otherwise the image already
     * shown stays.
     */
    fun setPortrait(bean: LiveBean?) {
        if (bean != null && bean.anchorUserInfo != null && bean.anchorUserInfo?.portraitInfo != null) {
            if (!TextUtils.isEmpty(bean.anchorUserInfo?.portraitInfo?.image33)) {
                mAnchorPortrait.setImageURI(bean.anchorUserInfo?.portraitInfo?.image33)
            }
        }
        if (bean != null && bean.loginUserInfo != null && bean.loginUserInfo?.portraitInfo != null) {
            if (!TextUtils.isEmpty(bean.loginUserInfo?.portraitInfo?.image33)) {
                mUserPortrait.setImageURI(bean.loginUserInfo?.portraitInfo?.image33)
            }
        }
    }

    private fun initAnonymityCheck() {
        mAudioChatAnonymityBox = mRootView.findViewById(R.id.live_consult_chat_anonymity_check)
        mAudioChatAnonymityText = mRootView.findViewById(R.id.live_consult_chat_anonymity_text)
        SkinUtils.setViewTextColor(mAudioChatAnonymityText, R.color.liveshow_gc1)
        mAudioChatAnonymityBox?.setOnCheckedChangeListener(mCheckedChangeListener)
        val drawable: Drawable = SkinUtils.getDrawable(context.resources, R.drawable.liveshow_consult_chat_anonymity_check_bg)
        mAudioChatAnonymityBox?.buttonDrawable = drawable
        // Tapping the label toggles the box, so the text works as part of the checkbox.
        mAudioChatAnonymityText?.setOnClickListener(OnClickListener {
            mAudioChatAnonymityBox!!.isChecked = !mAudioChatAnonymityBox!!.isChecked
        })
    }

    /**
     * Callbacks to the host, one for each bound list item and one for the start button with the
     * chosen item.
     */
    interface ConsultChatButtonClickListener {
        fun onBindItem(item: LiveConsultListConfInfo?, position: Int)

        fun onClick(data: LiveConsultListConfInfo?)
    }
}
