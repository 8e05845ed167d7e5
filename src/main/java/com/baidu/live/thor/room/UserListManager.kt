/*
 * Fetches a room's audience list and linked-user list through ThorClient and passes the parsed
 * results to callbacks. loadRoomData stores the app ID and starts both requests. Later pushed
 * messages reuse that stored app ID, so handleMessage depends on loadRoomData having run first. A
 * tag-change message refetches the audience list, and a link-list-change message refetches the
 * linked-user list; each result is then sent to every registered RoomListener. Both fetches record
 * the login user they parse, so the most recently parsed one is kept.
 */
package com.baidu.live.thor.room

import android.text.TextUtils
import com.baidu.live.thor.callback.PairResultCallback
import com.baidu.live.thor.callback.RoomSignalApi
import com.baidu.live.thor.callback.TripleResultCallback
import com.baidu.live.thor.http.JsonParseCallback
import com.baidu.live.thor.http.ThorClient
import com.baidu.live.thor.model.LiveUserData
import com.baidu.live.thor.model.RoomUsers
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.thor.model.UserListResult
import org.json.JSONObject

class UserListManager : RoomController {
    /**
     * Overwritten by each fetch that parses a login user.
     */
    private var loginUserInfo: ThorUser? = null
    val listeners: ArrayList<RoomListener> = arrayListOf()
    /**
     * Stays empty until loadRoomData runs; the message handlers send this value as app_id.
     */
    private var appId = ""

    fun setLoginUserInfo(loginUserInfo: ThorUser?) {
        this.loginUserInfo = loginUserInfo
    }

    /**
     * Both requests start without waiting for each other, so the two callbacks may fire in either
     * order.
     */
    override fun loadRoomData(roomId: String, tags: String, appId: String, userListListener: TripleResultCallback<UserListResult, UserListResult, ThorUser>, wheatListListener: PairResultCallback<ArrayList<ThorUser>?, ThorUser?>) {
        this.appId = appId
        fetchAudiences(roomId, tags, appId, userListListener)
        fetchWheatList(roomId, appId, wheatListListener)
    }

    fun fetchAudiences(roomId: String, tags: String, appId: String, listener: TripleResultCallback<UserListResult, UserListResult, ThorUser>) {
        // The query sends the room, the app, an empty cursor and the tag string exactly as given.
        val extraParams = hashMapOf<String, String>()
        extraParams["room_id"] = roomId
        extraParams["app_id"] = appId
        extraParams["cursor"] = ""
        extraParams["tag"] = tags
        val url = "https://api.example/connector/user/v2/getUserList"
        ThorClient.sendRequest(url, extraParams, object : JsonParseCallback<RoomUsers?> {
            // A null body yields null rather than an empty RoomUsers.
            override fun parse(jsonObject: JSONObject?): RoomUsers? {
                return jsonObject?.let { RoomUsers.parse(it) }
            }

            override fun onParsed(t: RoomUsers?) {
                // Stores the parsed login user before handing all three values to the listener.
                setLoginUserInfo(t?.mLoginUserInfo)
                listener.onSuccess(t!!.mFollowUsers, t.mOtherUsers, t.mLoginUserInfo)
            }

            override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                // The String error code is converted to Long. The user-facing message is passed on
                // here, whereas fetchWheatList passes errorMsg.
                listener.onFailed(errorCode.toLong(),userMsg)
            }
        })
    }
    fun fetchWheatList(roomId: String, appId: String, listener: PairResultCallback<ArrayList<ThorUser>?, ThorUser?>) {
          val extraParams = hashMapOf<String, String>()
          extraParams["room_id"] = roomId
          extraParams["app_id"] = appId
          val url = "https://api.example/connector/link/v2/link-list"
          ThorClient.sendRequest(url, extraParams,object : JsonParseCallback<LiveUserData> {
              // Always returns a LiveUserData, even for a null body; fields whose keys are absent
              // stay unset.
              override fun parse(jsonObject: JSONObject?): LiveUserData {
                  val parseResult = LiveUserData()
                  jsonObject?.let { data->
                      if (data.has("login_user")) {
                          val loginUserObject = data.getJSONObject("login_user")
                          parseResult.mLoginUserInfo = ThorUser.fromJsonExtended(loginUserObject)
                          // Here the login user is recorded during parsing, not when the result is
                          // delivered.
                          setLoginUserInfo(parseResult.mLoginUserInfo)
                      }
                      if (data.has("list")) {
                          // A "list" key holding an empty array yields an empty list, while a
                          // missing "list" key later reaches the listener as null.
                          parseResult.userList = ArrayList()
                          val jsonArray = data.getJSONArray("list")
                          if (jsonArray.length() > 0) {
                              val count = jsonArray.length()
                              for (i in 0 until count) {
                                  parseResult.userList.add(ThorUser.fromJsonExtended(jsonArray.getJSONObject(i)))
                              }
                          }
                      }
                  }
                  return parseResult
              }

              override fun onParsed(result: LiveUserData) {
                  // Unset lateinit fields are turned into null here, so a response without "list"
                  // or "login_user" reaches the listener as null instead of throwing.
                  val userList = try { result.userList } catch (e: UninitializedPropertyAccessException) { null }
                  val loginUser = try { result.mLoginUserInfo } catch (e: UninitializedPropertyAccessException) { null }
                  listener.onSuccess(userList, loginUser)
              }

              override fun onError(errorCode: String, errorMsg: String, userMsg: String) {
                  listener.onFailed(errorCode.toLong(), errorMsg)
              }

          })
    }

    override fun handleMessage(msg: JSONObject) {
        // The command is read from the field named by RoomSignalApi.contentType. optString gives
        // "" when that field is absent, which matches no branch, so the message is ignored.
        val cmd = msg.optString(RoomSignalApi.contentType)
        when {
            TextUtils.equals(cmd, "usertagchanged") -> {
                handleTagChanged(msg)
            }
            TextUtils.equals(cmd, "linklistchanged") -> {
                handleLinkListChanged(msg)
            }
            TextUtils.equals(cmd, "audio_kickoff_room") -> {
                handleKickoff(msg)
            }
        }
    }
    private fun handleKickoff(jsonObject: JSONObject) {
    }
    /**
     * Refetches the linked-user list for the room named in the message and sends it to every
     * listener. On failure, no listener is notified.
     */
    private fun handleLinkListChanged(jsonObject: JSONObject) {
        val roomId = jsonObject.optString("room_id")
        fetchWheatList(roomId, appId, object : PairResultCallback<ArrayList<ThorUser>?, ThorUser?>{
            override fun onSuccess(list: ArrayList<ThorUser>?, loginUser: ThorUser?) {
                for (listener in listeners) {
                    listener?.onChatListUserUpdate(roomId, list,loginUser)
                }
            }
            override fun onFailed(errorCode: Long, errorMsg: String) {
            }
        })
    }

    /**
     * Proceeds only when the message has a "data" object; getString then throws JSONException if
     * "tags" is missing. The audience list is refetched with those tags and the result is sent to
     * every listener.
     */
    private fun handleTagChanged(jsonObject: JSONObject) {
        val roomId = jsonObject.optString("room_id")
        jsonObject.optJSONObject("data")?.let { dataObject->
            var tags: String = dataObject.getString("tags");
            fetchAudiences(roomId, tags, appId, object : TripleResultCallback<UserListResult, UserListResult, ThorUser>{
                override fun onSuccess(
                    followUsers: UserListResult,
                    otherUsers: UserListResult,
                    loginUser: ThorUser
                ) {
                    for (listener in listeners) {
                        listener?.onAudiencesChanged(roomId, followUsers, otherUsers,loginUser)
                    }
                }
                override fun onFailed(errorCode: Long, errorMsg: String) {
                }
            })
        }
    }

    override fun addListener(listener: RoomListener) {
        // The same listener can be added more than once and is then notified once per addition.
        listeners.add(listener ?: return)
    }

    /**
     * Fetches that complete after this call notify no one, because each one iterates the listener
     * list only when its response arrives.
     */
    override fun clearListeners() {
        listeners.clear()
    }

}
