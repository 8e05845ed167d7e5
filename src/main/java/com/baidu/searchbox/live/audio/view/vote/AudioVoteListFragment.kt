/*
 * Shows a bottom dialog that lists a room's votes, loads them through VoteListHelper and keeps the
 * local list in step with what the helper and the edit dialog report. Arguments from getInstance
 * supply the room id and nid. onCreateView builds the views, creates the helper, registers this
 * fragment as its callback and requests the list, whose result arrives in getList. Row button
 * clicks store the row index in mPosition before handing off to the helper, and the later publish,
 * recall, edit and delete callbacks read that index. Insertions and moves place items relative to
 * the leading run of published votes (voteStatus 1).
 */
package com.baidu.searchbox.live.audio.view.vote

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.audio.data.IVoteEditListener
import com.baidu.searchbox.live.audio.data.LiveVoteData
import com.baidu.searchbox.live.audio.data.LiveVoteEditEvent
import com.baidu.searchbox.live.audio.view.vote.baseadapter.BaseQuickAdapter
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * Acts as the helper's VoteListCallback and as the adapter's child-click listener, so both the
 * requests and their results route through this one instance.
 */
class AudioVoteListFragment : DialogFragment(), View.OnClickListener, VoteListHelper.VoteListCallback, BaseQuickAdapter.OnItemChildClickListener {

    private var mLoadingView: View? = null
    private var mOutLl: LinearLayout? = null
    var liveMasterVoteEmpty: View? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: VoteListAdapter? = null
    private var mAddTextView: TextView? = null
    /**
     * Backing list for the rows; after getList it is the same list object that was handed to the
     * adapter's setNewData.
     */
    private var mData: ArrayList<LiveVoteData> = arrayListOf()
    /**
     * Index of the row last acted on; -1 means the next LiveVoteEditEvent is a newly added vote
     * rather than an edit of an existing row.
     */
    private var mPosition: Int = -1
    private var mRoomId: String? = null
    private var mVoteListHelper: VoteListHelper? = null
    private var mLoadingBar: ProgressBar? = null
    var voteCardLayout: View? = null
    private var mNid: String? = null

    private val VOTE_NUM_LIMIT = 50
    /**
     * Cap on published votes, checked against getPublishNum before a publish click is passed on.
     */
    private val VOTE_NUM_PUBLISH_LIMIT = 10

    companion object {

        val DIALOGFRAGMENT_LIST: String = "dialogfragment_list"

        /**
         * The bundle keys "roomId" and "nid" must match the ones read in handleArgs.
         */
        fun getInstance(roomId: String, nid: String): AudioVoteListFragment {
            val fragment = AudioVoteListFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putString("nid", nid)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var win = dialog?.window
        win?.setWindowAnimations(R.style.liverecord_layer_bottom_anim)
        // Views must be found before the panel height is set and before any helper callback
        // touches them.
        val rootView = inflater.inflate(R.layout.live_audio_live_vote_list_choosed, container)
        initView(rootView)

        var params = mOutLl?.layoutParams
        // Sizes the panel to 30% of the screen height, so a 2000 px screen gives a 600 px panel.
        params?.height = (0.30 * LiveUIUtils.getScreenHeight()).toInt()
        mOutLl?.layoutParams = params

        // Arguments are read before the request so that getVoteList sends the real room id. The
        // callback is registered before the request so that its results reach this fragment.
        handleArgs()
        mVoteListHelper = VoteListHelper(context)
        mVoteListHelper?.setVoteListCallback(this)
        getVoteList()
        return rootView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Has to run before super.onActivityCreated, because DialogFragment sets the dialog's
        // content there and Android rejects window feature requests after content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window covers the full screen width and height, and the transparent background
        // leaves only the panel visible.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, LiveUIUtils.getScreenHeight())
    }

    private fun handleArgs() {
        // Throws if the fragment was not created with arguments, as getInstance does.
        arguments!!.let {
            mRoomId = it.getString("roomId")
            mNid = it.getString("nid")
        }
    }

    private fun initView(container: View) {
        voteCardLayout = container.findViewById(R.id.vote_card_layout)
        liveMasterVoteEmpty = container.findViewById(R.id.live_master_vote_empty)
        liveMasterVoteEmpty!!.setOnClickListener(this)
        mRecyclerView = container.findViewById<RecyclerView>(R.id.vote_list_recycle)
        mAddTextView = container.findViewById(R.id.live_vote_add)
        mLoadingBar = container.findViewById(R.id.loading)
        mLoadingView = container.findViewById(R.id.loading_view)
        mAddTextView!!.setOnClickListener(this)
        mOutLl = container.findViewById<LinearLayout>(R.id.ll_out)
        mOutLl?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the outer layout closes the dialog.
                dismiss()
            }
        })
        // Starts with an empty adapter; real rows arrive later through getList.
        setUpAdapter(arrayListOf())
    }

    private fun setUpAdapter(liveGoodData: List<LiveVoteData>) {
        mAdapter = VoteListAdapter(R.layout.live_audio_layout_item_vote, liveGoodData, true)
        mAdapter?.setEnableLoadMore(false)
        mRecyclerView!!.layoutManager = LinearLayoutManager(context)
        mRecyclerView!!.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener(this)

    }


    private fun getVoteList() {
        mVoteListHelper!!.getVoteList(mRoomId)
    }

    private fun onEvent(event: LiveVoteEditEvent) {
        //需要对列表进行一次刷新
        if (event.isNeedRefresh) {
            getVoteList()
            return
        }

        // A clicked row is replaced in place. A new vote goes right after the published run:
        // statuses [1,1,0] give publishNum 2, so the vote lands at index 2, and with [1,1] it is
        // appended.
        if (mPosition != -1) {
            mData[mPosition] = event.data
        } else {
            val publishNum = getPublishNum()
            if (publishNum < mData.size) {
                mData.add(publishNum, event.data)
            } else {
                mData.add(event.data)
            }
            changeNumStatus()
        }
        mAdapter!!.notifyDataSetChanged()


    }

    // Counts the published votes at the head of the list
    private fun getPublishNum(): Int {
        // Stops at the first unpublished entry, so [1,1,0,1] yields 2, not 3.
        var num: Int = 0
        for (it in mData) {
            if (it?.voteStatus == 1) {
                num++
            } else {
                break
            }
        }
        return num
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.live_vote_add -> {
                // Resets the index so that onEvent treats the result as an insertion.
                mPosition = -1
                val fragment = AudioVoteEditFragment.getInstance(mRoomId ?: "", mNid
                        ?: "", null, true)
                fragment.mListener = object : IVoteEditListener {
                    override fun onEditVoteSuccess(event: LiveVoteEditEvent) {
                        onEvent(event)
                    }

                }
                // Assumes the hosting context is a FragmentActivity.
                fragment.show((context as FragmentActivity).supportFragmentManager, AudioVoteEditFragment.DIALOGFRAGMENT_EDIT)
            }
        }
    }

    override fun showLoading() {
        showBaseLoading()

    }

    override fun recallVote(liveVoteData: LiveVoteData) {
        // Moves the recalled vote to just after the published block, so published votes stay at the head.
        mData.removeAt(mPosition)
        // The publish count is taken after the removal. Recalling index 0 of [P,P,P,U] leaves
        // [P,P,U] with count 2, so the result is [P,P,R,U].
        mData.add(getPublishNum(), liveVoteData)
        mAdapter!!.notifyDataSetChanged()
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun editVote(liveVoteData: LiveVoteData?) {
        val fragment = AudioVoteEditFragment.getInstance(mRoomId ?: "", mNid
                ?: "", liveVoteData, false)
        fragment.mListener = object : IVoteEditListener {
            override fun onEditVoteSuccess(event: LiveVoteEditEvent) {
                onEvent(event)
            }

        }
        fragment.show((context as FragmentActivity).supportFragmentManager, AudioVoteEditFragment.DIALOGFRAGMENT_EDIT)
    }

    override fun getList(liveVoteData: ArrayList<LiveVoteData>?) {
        mData = liveVoteData!!
        mAdapter!!.setNewData(liveVoteData)
        // Shows the empty view only when the loaded list has no items.
        changeNumStatus()
    }

    fun showBaseLoading() {
        // Hides the empty view while loading; it is shown again only through changeNumStatus.
        if (liveMasterVoteEmpty != null) {
            liveMasterVoteEmpty?.visibility = View.GONE
        }

        if (mLoadingBar != null && mLoadingBar?.visibility != View.VISIBLE) {
            mLoadingView!!.visibility = View.VISIBLE
            mLoadingBar?.visibility = View.VISIBLE
        }
    }

    fun dismissLoading() {
        if (mLoadingBar != null && mLoadingBar?.visibility == View.VISIBLE) {
            mLoadingView!!.visibility = View.GONE
            mLoadingBar?.visibility = View.GONE
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Stored first because the helper's later callbacks (recallVote, publishVote, editVote)
        // rely on this index.
        mPosition = position
        if (view!!.id == R.id.vote_publish) {
            // Counts only the leading published run, so a tenth published vote blocks further
            // publish clicks with a toast.
            if (getPublishNum() >= VOTE_NUM_PUBLISH_LIMIT) {
                ToastUtils.show("最多只支持发布10个投票哦")
                return
            }
        }
        mVoteListHelper!!.onButtonClick(context, mNid, mRoomId, view, mData[position], true)
    }

    override fun delVote(liveVoteData: LiveVoteData) {
        // Removes by equality with the reported item, not by mPosition, and then updates the empty
        // view since the size changed.
        mData.remove(liveVoteData)
        mAdapter!!.notifyDataSetChanged()
        changeNumStatus()
    }

    override fun publishVote(liveVoteData: LiveVoteData) {
        mData.removeAt(mPosition)
        // Moves the newly published vote to the head, so [P,U,U] with index 2 published becomes
        // [new,P,U]. The size is unchanged, so the empty view is not rechecked.
        mData.add(0, liveVoteData)
        mAdapter!!.notifyDataSetChanged()
    }


    private fun changeNumStatus() {
        liveMasterVoteEmpty!!.visibility = if (mData.size == 0) View.VISIBLE else View.GONE
    }

}
