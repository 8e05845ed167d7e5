/*
 * Sends lyric text to the "rhyme/tokenization" endpoint through the shared MVideoClient and turns
 * the JSON reply into lists of tokens. fetchTokens wraps the text as the single "query" parameter
 * and hands a parsing callback to the client. That callback reports the parsed lists through
 * onSuccess, or a failure through onError, on the caller's Callback2.
 */
package com.baidu.rap.app.songedit.search.rhyme

import android.util.Pair

import com.baidu.rap.app.songedit.search.tokens.Token
import com.baidu.rap.app.songedit.search.tokens.TokenList

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest

import org.json.JSONArray
import org.json.JSONObject

class RhymeApi {

    interface Callback2 {
        fun onSuccess(tokens: List<TokenList>)
        fun onError()
    }

    companion object {

        fun fetchTokens(text: String?, callback: Callback2?) {
            val request = buildRequest(text)
            // This local shadows the parameter and wraps the caller's Callback2, which may be
            // null, in which case results are dropped.
            val callback = RhymeTokenCallback(callback)
            MVideoClient.getInstance().call(request, callback)
        }

        private fun buildRequest(text: String?): MVideoRequest {
            return RhymeTokenRequest(text)
        }

        private class RhymeTokenRequest(private val lyric: String?): MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String>> {
                val list = mutableListOf<Pair<String, String>>()
                list.add(Pair.create<String, String>("query", lyric))
                return list
            }

            override fun getApiName(): String = "rhyme/tokenization"
        }

        private class RhymeTokenCallback(private val callback: Callback2?) : MVideoCallback {
            override fun onResponse(response: JSONObject?) {
                // A null response reaches neither onSuccess nor onError.
                if (response != null) {
                    try {
                        // Only a missing errno or an errno of -1 counts as an error here; any
                        // other value goes on to parsing.
                        val code: Int = response.optInt("errno", -1)
                        if (code == -1) {
                            callback?.onError()
                            return
                        }

                        val data = response.optJSONObject("data")
                        // A missing data or token field gives onSuccess with an empty list rather
                        // than an error.
                        val jsonTokens = data?.optJSONArray("token")

                        val tokenList = mutableListOf<TokenList>()

                        jsonTokens?.let {
                            // Each inner array becomes one TokenList, kept in order. For example,
                            // token [["a","b"],["c"]] yields two lists holding two tokens and one
                            // token. An element that is not an array or not a string throws
                            // ClassCastException, which is caught below as onError.
                            for (ii in 0 until it.length()) {
                                val jsonArray = it.get(ii) as JSONArray
                                val length = jsonArray.length()

                                val token = TokenList()
                                for (index in 0 until length) {
                                    val tagName = (it.get(ii) as JSONArray)[index] as String
                                    token.tokens.add(Token(tagName))
                                }
                                tokenList.add(token)
                            }
                        }

                        callback?.onSuccess(tokenList)

                    } catch (e: Exception) {
                        callback?.onError()
                    }
                }
            }

            override fun onFailure(e: Exception?) {
                callback?.onError()

            }
        }
    }
}
