/*
 * Receives player info events, pulls SEI payloads out of either Base64-encoded JSON strings or raw
 * SEI ByteBuffers, and routes them by UUID prefix to the player's listeners. Both input paths end
 * in onSEIInfo(SEIData?, String). That method checks the message-channel switches, parses player
 * payloads into the shared playload field and forwards IM payloads as strings. lastSEIEncordData
 * keeps the last accepted message text so repeated SEI frames are dropped; event 904 and onStop
 * clear it so the next frame is processed again.
 */
package com.baidu.searchbox.live.player

import android.util.Base64
import android.util.Log
import com.baidu.searchbox.live.player.config.PlayConfig
import org.json.JSONObject
import java.nio.ByteBuffer
import java.nio.charset.Charset

class SEIProcessor : OnExtraInfoCallback {

    val TAG = "lp_SEIProcessor"
    val SEI_PREFIX = "AAAA01"
    val SEI_PREFIX2 = "AAAA02"

    /**
     * Replaced with a fresh PlayloadData for each accepted player-type SEI and then read by
     * onPlayerInfo; listeners receive this same object.
     */
    var playload: PlayloadData? = null

    /**
     * Key for skipping repeats. The string path stores the raw Base64 text here and the ByteBuffer
     * path stores the decoded content; it is set only when a message is accepted.
     */
    var lastSEIEncordData: String? = null
    var player: LiveBasePlayer? = null

    override fun onInfo(what: Int, ext: Int, msg: Any?): Boolean {

        // Events during back play are ignored entirely, including the reset for 904.
        if (player?.mediaSource?.isBackPlay == true) {
            return false
        }

        when (what) {
            904 -> {
                lastSEIEncordData = null
                return false
            }

            10103 -> {
                msg?.let {
                    // Empty strings fall through to return false, and so does any other msg type.
                    if (it is String && !it.isEmpty()) {
                        return onSEIInfo(it)
                    }

                    if (it is ByteBuffer) {
                        return onSEIInfo(it)
                    }

                }
                return false
            }
            else -> return false
        }
    }

    private fun onSEIInfo(msg: String): Boolean {
        if (msg.isEmpty()) {
            return false
        }
        // Compares the encoded string before decoding, so an identical Base64 frame is skipped
        // without parsing.
        if (msg == lastSEIEncordData) {
            return false
        }

        // A Base64 or JSON failure gives null; the next call still returns true for null data.
        val data = parseSEI(msg)

        return onSEIInfo(data, msg)
    }


    //ByteBuffer的读操作在面对越界的时候会抛出 java.lang.BufferUnderflowException
    private fun onSEIInfo(byteBuffer: ByteBuffer): Boolean {
        val start = System.currentTimeMillis()

        if (PlayConfig.isDebug) {
            d("onSEIInfo hascode: ${byteBuffer.hashCode()}, pos: ${byteBuffer.position()}, limit: ${byteBuffer.limit()}, capacity: ${byteBuffer.capacity()}")
            printBytes(byteBuffer, byteBuffer.limit())
        }

        //to read sei bytebuffer from the beginning
        byteBuffer.rewind()

        if (byteBuffer.remaining() < 2) {
            d("SEI ByteBuffer too short ${byteBuffer.remaining()}")
            return false
        }

        //解析 nalu 字节
        val nalu = byteBuffer.get()
        // A first byte other than 0x06 ends parsing after reading just that one byte.
        if (nalu != 0x06.toByte()) {
            d("SEI ByteBuffer nalu $nalu")
            return false
        }

        //解析 sei 字节
        val ptype_list = byteBuffer.get()
        //SEI的类型: 包括SEI_USER和SEI_NOT_USER, 只解析(0x05)SEI_USER_DATA的类型
        if (ptype_list != 0x05.toByte()) {
            d("SEI ByteBuffer sei $ptype_list")
            return false
        }

        //解析 contenLength
        //contentLength由若干字节相加得到, 前面的字节都是0xFF, 最后一个字节不是0xFF
        //eg 00FF( 表示数据长度为0xFF), 则被编码成两个字节: FF 00
        //因此在解码时, 需要循环读取
        var lenSize = 0
        // Example: length bytes FF FF 10 give 255 + 255 + 16 = 526 with lenSize 3; a buffer that
        // ends while FF bytes are still being read is rejected.
        var contentLength = 0
        while (true) {
            if (!byteBuffer.hasRemaining()) {
                d("SEI ByteBuffer contentLength truncated")
                return false
            }
            val byte = byteBuffer.get()
            contentLength += (byte.toInt() and 0xFF)
            lenSize++
            if (byte != 0xFF.toByte()) {
                break
            }
        }

        if (contentLength < 1) {
            d("SEI ByteBuffer contentLength $contentLength")
            return false
        }

        // The UUID is read as four ints, so 16 bytes must remain or getInt would throw
        // BufferUnderflowException.
        if (byteBuffer.remaining() < 16) {
            d("SEI ByteBuffer uuid truncated ${byteBuffer.remaining()}")
            return false
        }

        // Integer.toHexString drops leading zeros, so the UUID string can be shorter than 32
        // characters when an int starts with zero nibbles.
        val uuidPrefix = Integer.toHexString(byteBuffer.getInt()).toUpperCase()
        if (!uuidPrefix.startsWith(SEI_PREFIX) && !uuidPrefix.startsWith(SEI_PREFIX2)) {
            d("SEI ByteBuffer uuidPrefix $uuidPrefix")
            return false
        }

        //解析UUID
        val uuidStr = ("$uuidPrefix${Integer.toHexString(byteBuffer.getInt()).toUpperCase()}${Integer.toHexString(byteBuffer.getInt()).toUpperCase()}${Integer.toHexString(byteBuffer.getInt()).toUpperCase()}")

        val charset = Charset.forName("UTF-8")

        //limit的范围: 0-负载结束的位置
        val payloadEnd = lenSize + contentLength + 1
        // Example: lenSize 1 and contentLength 40 give a limit of 42; after the 19 header and UUID
        // bytes, decoding reads positions 19 to 41. A limit past capacity would make limit() throw
        // IllegalArgumentException, so such a buffer is rejected first.
        if (payloadEnd > byteBuffer.capacity()) {
            d("SEI ByteBuffer contentLength $contentLength exceeds capacity ${byteBuffer.capacity()}")
            return false
        }
        byteBuffer.limit(payloadEnd)
        //解析 content
        val content = charset.decode(byteBuffer).toString()
        // The type field gets the decimal string of the payload type byte, "5" here.
        val seiData = SEIData(content, ptype_list.toString(), uuidStr)

        val end = System.currentTimeMillis()

        if (PlayConfig.isDebug) {
            d("SEI ByteBuffer $seiData")
            d("SEI contentLength $contentLength")
            d("SEI ByteBuffer time " + (end - start))
        }

        if (content.isEmpty()) {
            return false
        }
        // On this path the repeat check runs after decoding, so each repeated frame is fully
        // parsed before being dropped.
        if (content == lastSEIEncordData) {
            if (PlayConfig.isDebug) {
                d("SEI ByteBuffer same sei data and ignore")
            }
            return false
        }

        return onSEIInfo(seiData, content)
    }

    /**
     * Returns false only when a player-type SEI arrives while the player message channel is off;
     * null data, an empty UUID, an unknown prefix and disabled IM forwarding all still return
     * true.
     */
    private fun onSEIInfo(seiData: SEIData?, msg: String): Boolean {
        if (PlayConfig.isDebug) {
            d("onSEI recieved: " + seiData + " thread:" + Thread.currentThread())
        }

        seiData?.run {
            val seiUUID = this.uuid
            if (seiUUID.isNullOrEmpty()) {
                return@run
            }
            if (seiUUID.startsWith(SEI_PREFIX)) {
                if (!PlayConfig.MsgChannelCfg.playerMsgBySeiChannelEnable) {
                    if (PlayConfig.isDebug) {
                        d("onSEI playerMsg interrupt $seiData  thread:" + Thread.currentThread())
                    }
                    return false
                }

                // The key is stored before the payload is parsed, so a payload that later proves
                // invalid is still skipped when repeated.
                lastSEIEncordData = msg
                this@SEIProcessor.playload = PlayloadData()
                // this.playload is the SEIData string field, parsed into the processor's
                // PlayloadData object of the same name.
                this@SEIProcessor.playload?.parse(this.playload)
                onPlayerInfo()
            } else if (seiUUID.startsWith(SEI_PREFIX2)) {
                lastSEIEncordData = msg
                onIMInfo(this.playload)
            }
        }

        return true
    }

    fun onStop() {
        lastSEIEncordData = null
    }

    private fun onPlayerInfo() {
        // Invalid payloads are dropped silently; stream background and foreground types go to
        // every registered callback with code 10103 and the PlayloadData object as msg.
        if (playload?.valid == true) {
            when (playload?.content_type) {
                "stream_bg", "stream_fg" -> {
                    player?.onExtraInfoCbList?.forEach { cb ->
                        cb?.onInfo(10103, 0, playload)
                    }
                }
                "rtmp_push_timestamp" -> {
                    val content = playload?.contentData
                    // Latency data goes only to the report processor, never to the callbacks.
                    if (content is LatencyTimeSEIData) {
                        player?.playReportProcessor?.onLatencyTime(content.latencyDurationMS, content.timestamp)
                    }
                    return
                }
                else -> return
            }
        }
    }

    private fun onIMInfo(imMsg: String?) {
        if (!PlayConfig.MsgChannelCfg.imBySeiChannelEnable) {
            if (PlayConfig.isDebug) {
                d("onSEI with IM interrupt: ${PlayConfig.MsgChannelCfg.imBySeiChannelEnable} $imMsg thread:" + Thread.currentThread())
            }
            return
        }
        // IM listeners get a String as msg here, unlike the PlayloadData object sent for stream
        // types, so callbacks must check the msg type.
        imMsg?.let {
            player?.onExtraInfoCbList?.forEach { cb ->
                cb?.onInfo(10103, 0, imMsg)
            }
        }
    }

    private fun parseSEI(seiSrc: String): SEIData? {
        try {
            // Expects Base64 text whose UTF-8 decoding is a JSON object; missing keys become empty
            // strings through optString.
            val seiJsondata = String(Base64.decode(seiSrc, Base64.DEFAULT), Charsets.UTF_8)
            val json = JSONObject(seiJsondata)
            val playload = json.optString("playload")
            val type = json.optString("type")
            val uuid = json.optString("uuid")
            return SEIData(playload, type, uuid)
        } catch (e: Exception) {
            e.printStackTrace()
            if (PlayConfig.isDebug) {
                d("parseSEI: ${e.message}" + " thread:" + Thread.currentThread())
            }
        }
        return null
    }


    private fun printBytes(bb: ByteBuffer, size: Int) {
        // Reads with absolute get(index), so the position stays 0 after the rewind; rows hold 16
        // bytes labelled by offset range, such as "000-015".
        bb.rewind();
        var nextBS =  java.lang.StringBuilder()
        var i = 0
        while (i < size) {
            var tmp = 0.toByte();
            val ai = i
            tmp = ((java.lang.Byte.valueOf(bb.get(ai)).toInt()) and (0xFF)).toByte()
            nextBS.append(java.lang.String.format("%02X ", tmp))
            if ((++i).rem( 16) == 0) {
                d(java.lang.String.format("%03d-%03d: %s", (i - 1) / 16 * 16, i - 1, nextBS.toString()));
                nextBS = java.lang.StringBuilder();
            }
        }
        if (nextBS.length > 0) {
            // The last partial row is labelled from the start of its 16-byte block to the final
            // index, e.g. a size of 20 gives "016-019".
            d(java.lang.String.format("%03d-%03d: %s", size / 16 * 16, i - 1,nextBS.toString()));
        }
        d("size: " + size);
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
