/*
 * Reads the optional "error" object of a JSON reply into a code, a system message and a user
 * message; without that object all three fields stay null.
 */
package com.baidu.searchbox.live.data.bean

import org.json.JSONObject

class LiveOperatorMsgBean {

   var errorCode: Int? = null

   var errorMsg: String? = null

   var userMsg: String? = null


   fun loadFromJSON(jsonString: String) {
      val root = JSONObject(jsonString)
      val error = root.optJSONObject("error")
      if (error != null) {
         errorCode = error.optInt("errno")
         errorMsg = error.optString("errmsg")
         userMsg = error.optString("usermsg")
      }
   }
}
