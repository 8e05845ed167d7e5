/*
 * Fills one row of a reserved-room list from a ReservationItemEntity. It shows the title, an
 * optional podcast series cover and title, a description, the date and time, a horizontal strip of
 * hosts, and action buttons. When isMine is 1 the row offers edit, plus a start button shown only
 * inside a time window around reservedTime. Otherwise a subscribe button registers
 * mReservationCallBack with ClubHouseCallBackManager and asks ClubHouseManager to reserve the
 * room. Results are matched against mPendingRoomId and written back into the bound entity, and
 * onViewDetachedFromWindow unregisters the callback if no result has arrived.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.widget.ToastUtil
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.clubhouse.ClubHouseCallBackManager
import com.baidu.rap.app.clubhouse.ClubHouseManager
import com.baidu.rap.app.clubhouse.fetcher.ClubHouseCallBack
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.OtherUserEntity
import com.baidu.rap.app.clubhouse.model.entity.ReservationItemEntity
import com.baidu.rap.app.clubhouse.utils.NotifyDialogUtil
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import common.adapter.BaseItemHolder
import common.utils.DisplayUtil
import common.utils.ResourceUtil

class DetailRoomItemHolder(itemView: View) : BaseItemHolder<BaseEntity>(itemView) {

    /**
     * Entity from the latest bind. The reservation callback changes it only when its roomID still
     * equals the room in the result, so a row recycled to another room is left untouched.
     */
    var mReservationItemEntity: ReservationItemEntity? = null

    /**
     * Room id of the latest subscribe click. Both callback methods ignore results for any other
     * room, and the value is not cleared after a result.
     */
    private var mPendingRoomId: String? = null

    companion object {
        /**
         * Both windows are in seconds because they are compared with
         * System.currentTimeMillis()/1000 and reservedTime in onBindViewHolder.
         */
        const val AHEAD_OF_TIME = 1800L  //预约开始前30分钟允许进入直播间
        const val LAG_TIME = 900L      //预约开始后15分钟内允许进入直播间
    }

    /**
     * Registered only when the subscribe button is clicked. It removes itself after the first
     * success or failure for the room it requested, so each click gets at most one result.
     */
    var mReservationCallBack = object : ClubHouseCallBack() {

        override fun onReservationSuccess(roomId: String, message: String) {
            // Other rooms' results reach this listener too while it is registered, so they are
            // dropped here without unregistering.
            if (roomId != mPendingRoomId) return
            mReservationItemEntity?.let {
                // The holder may have been rebound after the click. The flag and button style
                // change only if the row still shows the requested room, but the toast below is
                // shown either way.
                if (it.roomID == roomId) {
                    it.isReserved = 1
                    setReservationState(it)
                }
            }
            ToastUtil.show(context.getString(R.string.appointment_success))
            ClubHouseCallBackManager.removeClubHouseCallBack(this)
        }

        override fun onReservationFail(roomId: String, type: Int, message: String) {
            if (roomId != mPendingRoomId) return
            // A failure only unregisters. isReserved and the button keep their current state, and
            // no message is shown.
            ClubHouseCallBackManager.removeClubHouseCallBack(this)
        }
    }

    /**
     * Lists host avatars and nicknames for one room, in the order of the given list.
     */
    class UserAdapter(roomId: String, data: ArrayList<OtherUserEntity>?)
        : BaseQuickAdapter<OtherUserEntity, BaseViewHolder>(R.layout.layout_item_room_user, data) {

        companion object {
            private const val TAG = "UserAdapterTAG"
        }

        private var mRoomId = ""

        init {
            mRoomId = roomId
        }

        override fun convert(holder: BaseViewHolder, entity: OtherUserEntity) {
            val avatarIcon = holder.getView<SimpleDraweeView>(R.id.userHead)
            avatarIcon.setImageURI(entity.avatar)
            holder.getView<TextView>(R.id.userName).text = entity.nickname
            holder.itemView.setOnClickListener {
                // no action on click yet
                if (avatarIcon.context is FragmentActivity) {
                }
            }
        }

        /**
         * Only the last item gets a 14dp right margin, so the strip ends with space. For example,
         * with 3 hosts only position 2 gets it. Other positions are reset to 0 because a recycled
         * view may still carry the margin from an earlier last position.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is RecyclerView.LayoutParams) {
                if (position == data.size - 1) {
                    layoutParams.rightMargin = DisplayUtil.dp2px(context, 14f)
                } else {
                    layoutParams.rightMargin = 0
                }
                // The changed params are assigned back so that the new margin takes effect.
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

    var mUserAdapter: UserAdapter? = null

    /**
     * Non-reservation entities return at once, leaving the views as the previous bind set them.
     */
    override fun onBindViewHolder(entity: BaseEntity, position: Int) {
        if (entity !is ReservationItemEntity) {
            return
        }
        mReservationItemEntity = entity
        itemView.findViewById<TextView>(ViewIds.Id.roomTitle).setText(entity.roomName)

        //series title
        if(entity.podcastInfo?.pid!=null){
            // The cover and series title show only when pid is non-null. A missing cover URL
            // becomes an empty string.
            itemView.findViewById<SimpleDraweeView>(ViewIds.Id.columnCover).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.Id.columnTitle).visibility = View.VISIBLE
            itemView.findViewById<SimpleDraweeView>(ViewIds.Id.columnCover)
                    .setImageURI(entity.podcastInfo?.coverUrl?.url?:"")
            itemView.findViewById<TextView>(ViewIds.Id.columnTitle).text= entity.podcastInfo?.podcastTitle
        }else{
            itemView.findViewById<SimpleDraweeView>(ViewIds.Id.columnCover).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.Id.columnTitle).visibility = View.GONE
        }
        // desc
        if (!TextUtils.isEmpty(entity.desc)) {
            itemView.findViewById<TextView>(ViewIds.Id.roomIntro).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.Id.roomIntro).text = entity.desc
        } else {
            itemView.findViewById<TextView>(ViewIds.Id.roomIntro).visibility = View.GONE
        }

        itemView.findViewById<TextView>(ViewIds.Id.dateDay).text = entity.dateString
        itemView.findViewById<TextView>(ViewIds.Id.dateTime).text = entity.timeString

        //user info
        val list = entity.hostList
        // A new adapter and layout manager are created on every bind. A null or empty hosts list
        // hides the strip.
        if (list?.isNotEmpty() == true) {
            itemView.findViewById<RecyclerView>(ViewIds.Id.userData).visibility = View.VISIBLE
            mUserAdapter = UserAdapter(entity.roomID ?: "", list)
            val layoutManager = FixLinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            itemView.findViewById<RecyclerView>(ViewIds.Id.userData).layoutManager = layoutManager
            itemView.findViewById<RecyclerView>(ViewIds.Id.userData).adapter = mUserAdapter
        } else {
            itemView.findViewById<RecyclerView>(ViewIds.Id.userData).visibility = View.GONE
        }
        //scheme,创房者隐藏， 自己创建的显示编辑， 订阅跳转接口
        if (entity.isMine?.equals(1) == true) {
            // Only isMine equal to 1 counts as the user's own room, so null or any other value
            // shows the subscribe path.
            itemView.findViewById<TextView>(ViewIds.Id.btnCompile).visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).visibility = View.GONE
            val now=System.currentTimeMillis()/1000
            // A null reservedTime becomes 0, putting the window near the epoch, so the start
            // button stays hidden. With reservedTime = 10000 the button shows for 8200 < now <
            // 10900, and both ends are exclusive.
            val reservedTime = entity.reservedTime?:0L
            if(now>reservedTime-AHEAD_OF_TIME&&now<reservedTime+ LAG_TIME){
                itemView.findViewById<TextView>(ViewIds.Id.btnStart).visibility = View.VISIBLE
            }else{
                itemView.findViewById<TextView>(ViewIds.Id.btnStart).visibility = View.GONE
            }
        } else {
            itemView.findViewById<TextView>(ViewIds.Id.btnCompile).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.Id.btnStart).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).visibility = View.VISIBLE
            // The button style comes from the current isReserved value.
            setReservationState(entity)

            // isReserved is read at click time. Only 0 starts a reservation, while 1 or null shows
            // the already-reserved toast.
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).setOnClickListener {
                if (entity.isReserved == 0) {
                    val roomId=entity.roomID
                    if( roomId!=null){
                        // The pending id is set before the callback is registered and the request
                        // is sent, so a result that arrives during the call is still matched.
                        mPendingRoomId = roomId
                        ClubHouseCallBackManager.addClubHouseCallBack(mReservationCallBack)
                        ClubHouseManager.getInstance().orderClubHouse(roomId)
                    }
                   // The notification permission check runs even when roomID is null and no
                   // request was sent.
                   if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        NotifyDialogUtil.showNotifyDialog(context)
                    }
                } else {
                    ToastUtil.show(context.getString(R.string.text_already_reserved))
                }
            }
        }

        // These listeners are set even while the column views are hidden, and they pass pid as it
        // is, which may be null.
        itemView.findViewById<SimpleDraweeView>(ViewIds.Id.columnCover).setOnClickListener {
            jumpTOColumnDetailsActivity(entity)
        }
        itemView.findViewById<TextView>(ViewIds.Id.columnTitle).setOnClickListener {
            jumpTOColumnDetailsActivity(entity)
        }

        //edit
        itemView.findViewById<TextView>(ViewIds.Id.btnCompile).setOnClickListener {
            val roomId=entity.roomID
            if(roomId!=null){
                // Edit opens by scheme with the room id in the query. Nothing happens if roomID is
                // null.
                SchemeLauncher.open(context,"bdhiphop://live/clubHouse/editReservedRoom?roomId=$roomId")
            }
        }

        itemView.findViewById<TextView>(ViewIds.Id.btnStart).setOnClickListener {
            //start
            val roomId=entity.roomID
            if(roomId!=null){
                // The button is visible only inside the time window, but the click itself does not
                // check the time again.
                ClubHouseManager.getInstance().enterClubHouse(context,roomId);
            }
        }

    }

    /**
     * 更新预约按钮的状态
     */
    private fun setReservationState(entity: ReservationItemEntity) {
        // Only a value of 1 gives the grey subscribed style. Any other value, null included, gives
        // the subscribe style.
        if (entity.isReserved?.equals(1) == true) {
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).setTextColor(ResourceUtil.getColor(R.color.color_999999))
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).setBackgroundResource(R.drawable.bg_999_13_conner)
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).text = ResourceUtil.getString(R.string.room_subscribed)
        } else {
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).setTextColor(ResourceUtil.getColor(R.color.color_050505))
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).setBackgroundResource(R.drawable.bg_ffed00_13_conner)
            itemView.findViewById<TextView>(ViewIds.Id.btnSubscribe).text = ResourceUtil.getString(R.string.room_subscribe)
        }
    }


    /**
     * This removes the shared callback when no reservation result has arrived, so a detached row
     * stops receiving results.
     */
    fun onViewDetachedFromWindow() {
        ClubHouseCallBackManager.removeClubHouseCallBack(mReservationCallBack)
    }

    private fun jumpTOColumnDetailsActivity(entity: ReservationItemEntity) {
        val bundle = Bundle()
        // The series page receives pid through the bundle, not the scheme URL.
        bundle.putString("pid", entity.podcastInfo?.pid)
        SchemeLauncher.open(context,"bdhiphop://detail/column",bundle)
    }
}
