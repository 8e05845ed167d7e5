/*
 * Shows a bottom dialog where a host enters a vote title and up to four options for an audio live
 * room, then creates or updates that vote over the network. getInstance packs the room, article,
 * vote data and mode into arguments. onCreateView wires the views, reads those arguments into
 * mData and builds one option row per option. Text watchers keep mData's title and options in step
 * with the trimmed field text, so the confirm click can validate mData alone. Confirm runs
 * checkLegal, sets loading and sends either an update or a create request; on success it notifies
 * mListener and dismisses the dialog.
 */
package com.baidu.searchbox.live.audio.view.vote

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.baidu.live.utils.LinkageEntity
import com.baidu.searchbox.live.audio.data.IVoteEditListener
import com.baidu.searchbox.live.audio.data.LiveBaseModel
import com.baidu.searchbox.live.audio.data.LiveVoteData
import com.baidu.searchbox.live.audio.data.LiveVoteEditEvent
import com.baidu.searchbox.live.audio.data.LiveVoteOptionData
import com.baidu.searchbox.live.audio.model.AudioRoomLiveNetCallback
import com.baidu.searchbox.live.audio.utils.AlaLiveStringUtil
import com.baidu.searchbox.live.audio.utils.ViewUtil
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.voteAdd
import com.baidu.searchbox.live.data.voteUpdate
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.spswitch.utils.SoftInputUtil

import java.util.Locale

import kotlin.math.ceil

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AudioVoteEditFragment : DialogFragment(), View.OnClickListener {

    /**
     * One hint per row position. The four entries match the four-row cap in addOptionView, which
     * picks a hint by the row's index before the row is added.
     */
    private val mOptionHintRes: IntArray = intArrayOf(R.string.ala_audio_live_vote_option_hint_1, R.string.ala_audio_live_vote_option_hint_2, R.string.ala_live_vote_option_hint_3, R.string.ala_live_vote_option_hint_4)
    private var mArticleId: String? = null
    private var mOptionContainer: LinearLayout? = null
    private var mRoomId: String? = null
    private var mTvHeaderLeft: TextView? = null
    private var mTvHeaderRight: TextView? = null
    private var mTvTitle: TextView? = null
    private var mVoteTitle: EditText? = null
    /**
     * Set when a request starts and cleared when the device is offline or a response fails, so
     * checkLegal can refuse a second submit while one is pending. On success the dialog is
     * dismissed instead.
     */
    private var loading = false

    private var mData: LiveVoteData? = null
    var mListener: IVoteEditListener? = null
    /**
     * Picks the header text; whether confirm sends an update or a create depends on the vote's
     * voteId, not on this flag.
     */
    var mIsAdd = true
    /**
     * Starts true and is overwritten by the title watcher, which first fires when onCreateView
     * puts the existing title into the field.
     */
    private var mTitleLegal = true
    val TITLE_CHAR_COUNT_LIMIT = 17;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run {
            window?.setWindowAnimations(R.style.liverecord_layer_bottom_anim)
        }
        val vRoot: View = inflater.inflate(com.baidu.searchbox.live.business.R.layout.ala_audio_ala_live_activity_vote_edit, container)
        initView(vRoot)
        handleArgs()
        mTvTitle?.text = if (mIsAdd) "创建投票" else "修改投票"
        val voteTitle = mVoteTitle
        val data = mData
        // setText fires the title watcher, so mData.title is replaced by the trimmed text and
        // mTitleLegal is computed before the user types. handleArgs must run first because the
        // watcher writes into mData.
        voteTitle!!.setText(data!!.title)
        val options = mData!!.options
        // With no existing options, two blank rows are added together with two blank option
        // entries. With existing options, each row reuses its entry, so rows and list positions
        // stay aligned one to one.
        if (options == null) {
            addOptionView("", true)
            addOptionView("", true)
        } else if (options.size > 0) {
            for (data in options) {
                addOptionView(data.option, false)
            }
        } else {
            addOptionView("", true)
            addOptionView("", true)
        }

        // Waits for layout before focusing the title and moving the caret to its end; the keyboard
        // is requested 500 ms later.
        ViewUtil.doAfterLaidOut(mVoteTitle, object : ViewUtil.LaidOutListener<View> {
            override fun onLaidOut(view: View) {
                val editText: EditText? = view as EditText?
                editText?.requestFocus()
                try {
                    editText?.setSelection(editText.length())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                editText?.postDelayed(object : Runnable {
                    override fun run() {
                        LinkageEntity.showSoftInput(context, editText)
                    }

                }, 500)
            }
        })
        return vRoot
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must come before super.onActivityCreated, which sets the dialog's content; a window
        // feature cannot be requested after that.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog?.run {
            // The transparent background lets the layout draw its own shape; the window spans the
            // full width and the full screen height.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LiveUIUtils.getScreenHeight())
        }
    }

    private fun handleArgs() {
        val bundle = arguments
        // Missing data becomes an empty LiveVoteData, and a null options list becomes an empty
        // one, so later code can use mData!!.options directly.
        mData = bundle!!.getSerializable("data") as LiveVoteData?
        if (mData == null) {
            mData = LiveVoteData()
        }
        mData?.run {
            if (options == null) {
                options = ArrayList()
            }
        }
        mRoomId = bundle.getString("roomId")
        mArticleId = bundle.getString("articleId")
        mIsAdd = bundle.getBoolean("isAdd")
    }

    private fun initView(view: View) {
        mTvHeaderRight = view.findViewById(R.id.tv_confirm)
        mTvHeaderLeft = view.findViewById(R.id.tv_cancel)
        mTvHeaderRight?.setOnClickListener(this)
        // Cancel closes the dialog directly; only confirm goes through onClick.
        mTvHeaderLeft?.setOnClickListener { dismiss() }
        mTvTitle = view.findViewById(R.id.tv_title)
        mTvTitle?.setTypeface(mTvTitle?.typeface, Typeface.BOLD)
        mVoteTitle = view.findViewById(R.id.ala_act_live_vote_add_et_title)
        mVoteTitle!!.setHorizontallyScrolling(false)
        val tvVoteTitleCount = view.findViewById<TextView>(R.id.ala_act_live_vote_add_tv_num_words)
        mVoteTitle!!.filters = arrayOf(AlaLiveStringUtil.getEmojiInput())
        val hint = context?.resources?.getString(R.string.ala_audio_live_vote_add_title, TITLE_CHAR_COUNT_LIMIT)
        mVoteTitle?.hint = hint
        // The title counter uses the 17-unit limit. Every edit stores the trimmed title in mData
        // even when it is too long; legality is tracked separately in mTitleLegal.
        mVoteTitle!!.addTextChangedListener(object : VoteTextWatcher(TITLE_CHAR_COUNT_LIMIT, tvVoteTitleCount) {
            override fun afterInputLegal(legal: Boolean, dest: String?) {
                mTitleLegal = legal
                mData!!.title = dest;
            }
        })
        mOptionContainer = view.findViewById(R.id.ala_act_live_vote_add_root_item_options)
    }

    private fun addOptionView(optionStr: String, addToDataList: Boolean) {
        // Rows beyond the fourth are dropped without notice, which also keeps the hint lookup
        // below inside the four-entry array.
        if (mOptionContainer!!.childCount >= 4) {
            return
        }

        SoftInputUtil.hideSoftInput(mVoteTitle)
        val view = LayoutInflater.from(context).inflate(R.layout.live_audio_ala_live_vote_option, mOptionContainer, false)

        val tvVoteNum = view.findViewById<TextView>(R.id.include_tv_vote_num)
        val etVoteOption = view.findViewById<EditText>(R.id.include_et_vote_option)

        etVoteOption.setHint(
            mOptionHintRes[mOptionContainer!!.childCount])
        // The text is set 50 ms later, after the row has been added to the container and its
        // option entry appended, so the watcher's indexOfChild finds the row and writes into the
        // matching entry. For example, the second row gets hint index 1 and later indexOfChild
        // returns 1, so it writes options[1].
        etVoteOption.postDelayed(object : Runnable {
            override fun run() {
                etVoteOption.setText(optionStr)
            }

        }, 50)
        etVoteOption.filters = arrayOf<InputFilter>(AlaLiveStringUtil.getEmojiInput())
        // Option rows allow 7 units, the same limit checkOptionLegal enforces on submit.
        etVoteOption.addTextChangedListener(object : VoteTextWatcher(7, tvVoteNum) {
            override fun afterInputLegal(legal: Boolean, dest: String?) {
                val index = mOptionContainer!!.indexOfChild(view)
                // If the row has left the container (index -1) or the options list is shorter than
                // the index, the watcher unregisters itself. Otherwise it stores the trimmed text
                // in the option at the row's position.
                if (index < 0 || mData!!.options.size < index) {
                    etVoteOption.removeTextChangedListener(this)
                } else {
                    mData!!.options.get(index).option = dest
                }
            }
        })
        // A touch focuses the row, puts the caret at the end and asks for the keyboard 500 ms
        // later. Returning false lets the EditText still handle the touch as usual.
        etVoteOption.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                etVoteOption.requestFocus()
                try {
                    etVoteOption.setSelection(etVoteOption.length())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                etVoteOption.postDelayed(object : Runnable {
                    override fun run() {
                        LinkageEntity.showSoftInput(context, view)
                    }
                }, 500)
                return false
            }

        })
        mOptionContainer!!.addView(view)

        // Only blank rows get a new entry; rows built from existing options already have theirs.
        if (addToDataList) {
            mData!!.options.add(LiveVoteOptionData())
        }
    }

    /**
     * @return true，表示一切就绪，可以编辑直播/创建直播
     */
    private fun checkLegal(): Boolean {
        // The pending check comes first, so a repeated tap during a request only shows a toast.
        // The title is then checked for emptiness before length, the options for content and
        // length, and lastly the option count.
        if (loading) {
            ToastUtils.show("正在处理,请稍候")
            return false
        }
        if (TextUtils.isEmpty(mData!!.title)) {
            ToastUtils.show("请输入投票标题")
            return false
        } else if (!mTitleLegal) {
            ToastUtils.show("标题字数需要在1-17个中文字符之间")
            return false
        }

        if (!checkOptionLegal()) {
            ToastUtils.show("选项字数需要在1-7个中文字符之间")
            return false
        }

        if (mData!!.options.size < 2) {
            ToastUtils.show("至少添加2个投票选项")
            return false
        }

        return true
    }

    private fun checkOptionLegal(): Boolean {
        // Does not stop at the first bad option, so every failing row's counter turns red at once.
        // Row i of the container is assumed to hold option i.
        var valid = true
        mData!!.options.run {
            val len = size

            for (i in 0 until len) {
                // An option fails when it is empty or its getLength exceeds 7. For example, a
                // blank second option turns row 1's counter red and makes the result false.
                if (TextUtils.isEmpty(get(i).option) ||
                    AlaLiveStringUtil.getLength(get(i).option) > 7) {
                    valid = false
                    val tv = mOptionContainer!!.getChildAt(i).findViewById<View>(R.id.include_tv_vote_num) as TextView
                    tv.setTextColor(Color.RED)
                }
            }
        }
        return valid
    }

    private fun editLiveActionDone() {
        // Going offline clears loading so the user can tap confirm again.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show("网络不给力，稍后再试试吧")
            loading = false
            return
        }
        mData?.run {
            // A non-empty voteId sends an update; otherwise a new vote is created.
            if (!TextUtils.isEmpty(voteId)) {
                editVote()
                return
            }
        }
        createVote()
    }

    /*编辑已有投票*/
    private fun editVote() {
        val params: MutableMap<String, String> = HashMap()
        params.put("room_id", mRoomId!!)
        // The update request identifies the vote by liveVoteId, sent as a string.
        params.put("live_vote_id", "" + mData?.liveVoteId)
        val voteinfo = JSONObject()
        // A JSONException is only logged, and vote_info is still sent with whatever fields were
        // written before it.
        try {
            voteinfo.put("title", mData?.title)
            voteinfo.put("options", JSONArray(mData?.optionList))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        params.put("vote_info", voteinfo.toString())
        fetchData(voteUpdate,
            params,
            object : AudioRoomLiveNetCallback<LiveBaseModel?>() {

                override fun onResponse(res: NetResponse?, bean: LiveBaseModel?) {
                    // On success, an event with no data and needRefresh set goes to mListener
                    // before the dialog closes. On failure, the server message is shown if there
                    // is one, and loading is cleared so confirm works again.
                    if (isSuccess()) {
                        // 上传成功
                        val result: LiveVoteEditEvent = LiveVoteEditEvent()
                        result.setData(null)
                        result.setNeedRefresh(true)
                        mListener?.onEditVoteSuccess(result)
                        dismiss()
                    } else {
                        if (!TextUtils.isEmpty(errmsg)) {
                            ToastUtils.show(errmsg ?: "")
                        }
                        loading = false
                    }
                }

                override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): LiveBaseModel? {
                    // Only successful responses produce a LiveBaseModel; others parse to null.
                    if (isSuccess()) {
                        return LiveBaseModel(jsonObject)
                    }
                    return null
                }
            },
            17, 216, true, null)
    }

    /*创建新投票*/
    private fun createVote() {
        val params: MutableMap<String, String> = HashMap()
        params.put("room_id", mRoomId!!)
        // Creating also sends the article id as nid and a vote_status of "0", along with the same
        // vote_info JSON an update uses.
        params.put("nid", mArticleId!!)
        params.put("vote_status", "0")
        val voteinfo = JSONObject()
        try {
            voteinfo.put("title", mData?.title)
            voteinfo.put("options", JSONArray(mData?.optionList))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        params.put("vote_info", voteinfo.toString())
        fetchData(voteAdd, params, object : AudioRoomLiveNetCallback<LiveBaseModel?>() {
            override fun onResponse(res: NetResponse?, bean: LiveBaseModel?) {
                // Same handling as in editVote: notify and dismiss on success; show errmsg and
                // clear loading on failure.
                if (isSuccess()) {
                    // 上传成功
                    val result: LiveVoteEditEvent = LiveVoteEditEvent()
                    result.setData(null)
                    result.setNeedRefresh(true)
                    mListener?.onEditVoteSuccess(result)
                    dismiss()
                } else {
                    if (!TextUtils.isEmpty(errmsg)) {
                        ToastUtils.show(errmsg ?: "")
                    }
                    loading = false
                }
            }

            override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): LiveBaseModel? {
                if (isSuccess()) {
                    return LiveBaseModel(jsonObject)
                }
                return null
            }
        }, 17, 217, true, null)
    }

    override fun onClick(view: View?) {
        if (view == mTvHeaderRight) {
            if (checkLegal()) {
                // loading is set before the request starts, so checkLegal refuses a second tap
                // until a failed response or an offline result clears it.
                loading = true
                editLiveActionDone()
            }
        }
    }

    /**
     * Base watcher for the title and option fields. On each edit it trims the text, updates a
     * used/limit counter and reports to afterInputLegal whether the trimmed length is within
     * limits.
     */
    abstract class VoteTextWatcher : TextWatcher {

        private val mNumView: TextView
        /**
         * Default only; the constructor always replaces it.
         */
        private var mMaxEmsNum = 10

        abstract fun afterInputLegal(legal: Boolean, dest: String?)

        constructor (maxEms: Int, emsNumView: TextView) {
            mMaxEmsNum = maxEms
            mNumView = emsNumView
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()

            // trim leading and trailing whitespace/control characters
            var first = 0
            var end = text.length - 1
            var started = false
            // Advances first past leading characters with code 32 or below, then walks end back
            // past trailing ones. For "  ab ", first stops at 2 and end at 3, giving "ab". For
            // empty or all-blank text, first passes end and the result is "".
            while (first <= end) {
                val char = text[if (!started) first else end]

                if (!started) {
                    if (char > 32.toChar()) {
                        started = true
                    } else {
                        ++first
                    }
                } else if (char > 32.toChar()) break else --end
            }

            val trimStr = text.subSequence(first, end + 1).toString()

            // The counter shows this length rounded up with ceil, while the comparisons below use
            // the unrounded value.
            var wordNum = AlaLiveStringUtil.getRealLength(trimStr)

            mNumView.text = String.format(Locale.CHINA,
                "%d/%d", ceil(wordNum.toDouble()).toInt(), mMaxEmsNum)
            // The counter is made visible once there is text; nothing here hides it again.
            if (wordNum > 0) {
                mNumView.visibility = View.VISIBLE
            }

            // Grey when empty, red when over the limit, dark otherwise.
            if (wordNum.toInt() == 0) {
                mNumView.setTextColor(mNumView.context.resources.getColor(R.color.audio_bbbbbb))
            } else {
                mNumView.setTextColor(
                    if (wordNum > mMaxEmsNum)
                        Color.RED
                    else
                        mNumView.context.resources.getColor(R.color.audio_1f1f1f)
                )
            }
            // Legal means non-empty and not over the limit. With a limit of 7, a length of 8 turns
            // the counter red and reports false, and the trimmed text is still passed on.
            var isLegal = wordNum <= mMaxEmsNum && wordNum > 0;
            afterInputLegal(isLegal, trimStr);
        }
    }

    companion object {
        val DIALOGFRAGMENT_EDIT = "dialogfragment_edit"
        /**
         * The keys written here must match those handleArgs reads: data, roomId, articleId and
         * isAdd.
         */
        fun getInstance(roomId: String, articleId: String, data: LiveVoteData?, isAdd: Boolean): AudioVoteEditFragment {
            val fragment = AudioVoteEditFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            bundle.putString("roomId", roomId)
            bundle.putString("articleId", articleId)
            bundle.putBoolean("isAdd", isAdd)
            fragment.arguments = bundle
            return fragment
        }
    }
}
