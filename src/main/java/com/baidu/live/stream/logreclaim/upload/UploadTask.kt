/*
 * Posts one file's raw bytes over HTTPS, carrying the request parameters and an MD5 signature in
 * the query string, and reports the outcome through the listener. run signs the parameters first,
 * builds the URL with buildUrl and encodeParams, streams the file as the POST body, then reads the
 * first response line as JSON. Success is reported for a missing file or for an HTTP 200 reply
 * whose errno is 0. Any other status code, a nonzero errno or a caught exception reports failure.
 */
package com.baidu.live.stream.logreclaim.upload

import com.baidu.live.stream.logreclaim.digest.DigestUtils
import com.baidu.live.stream.logreclaim.LogReclaimConfig
import com.baidu.live.stream.logreclaim.log
import org.json.JSONObject
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.Collections
import javax.net.ssl.HttpsURLConnection

class UploadTask(
    private val uploadFile: File,
    private val requestParams: HashMap<String, String>,
    private val listener: UploadCallback
) : Runnable {

    /**
     * Appended after the sorted parameter pairs before hashing in sign.
     */
    private val signKey = "SIGN_SECRET_PLACEHOLDER"
    /**
     * Used only when LogReclaimConfig.getUploadUrl() returns null.
     */
    private val uploadUrl = "https://logs.example/liveconnect/interact/report"

    override fun run() {
        try {
            // The signature is written back into the caller's map, so it ends up in the query
            // string; on a repeated run the old "sign" entry is skipped by appendParams.
            requestParams["sign"] = sign(requestParams)
            // A path that is missing or is not a regular file is reported as success, and no
            // request is made.
            if (!uploadFile.exists() || !uploadFile.isFile) {
                listener.onResult(uploadFile, true);
                return
            }

            val newUrl = buildUrl(LogReclaimConfig.getUploadUrl() ?: uploadUrl, requestParams)
            log("log_reclaim", "UploadRunnable newUrl= $newUrl")
            val url = URL(newUrl)
            val con: HttpsURLConnection = url.openConnection() as HttpsURLConnection
            try {

            con.doOutput = true
            con.doInput = true
            con.useCaches = false
            con.requestMethod = "POST"
            con.setRequestProperty("Charset", "UTF-8")
            con.setRequestProperty("Content-Type", "text/plain")
            // use closes both streams; the body is the file's bytes unchanged, read 2048 at a
            // time.
            DataOutputStream(con.outputStream).use { dos ->
                FileInputStream(uploadFile).use { fis ->
                    val buffer = ByteArray(2048)
                    var count: Int
                    count = fis.read(buffer);
                    while (count != -1) {
                        dos.write(buffer, 0, count)
                        count = fis.read(buffer)
                    }
                }
                dos.flush()
            }

            val responseCode = con.responseCode
            // Only status 200 reaches JSON parsing, and only the first line of the body is read.
            if (responseCode == 200) {
                val reader = BufferedReader(InputStreamReader(con.inputStream))
                try {
                val json = reader.readLine()
                log("log_reclaim", "upload result= $json")
                val jsonObject = JSONObject(json)
                // optInt yields 0 when errno is absent, so a reply without errno counts as
                // success.
                val errno = jsonObject.optInt("errno")
                val errmsg = jsonObject.optString("errmsg")

                if (errno == 0) {
                    log("log_reclaim", "upload success file= $uploadFile")
                    listener.onResult(uploadFile, true)
                } else {
                    log("log_reclaim", "upload fail file= $uploadFile msg= $errmsg")
                    listener.onResult(uploadFile, false)
                }
                } finally {
                    reader.close()
                }
            } else {
                log("log_reclaim", "upload fail file= $uploadFile code= $responseCode")
                listener.onResult(uploadFile, false)
            }
            } finally {
                // Runs after either outcome has been reported, and also when parsing throws.
                con.disconnect()
            }
        } catch (e: Exception) {
            log("log_reclaim", "upload exception= ${e.message}")
            listener.onResult(uploadFile, false)
        }
    }

    private fun buildUrl(url: String, params: Map<String, String>): String {
        var newUrl = url
        // An empty base URL is returned as it is, with no parameters attached.
        if (newUrl.isNotEmpty()) {
            val encodeParams: String = encodeParams(params)
            if (encodeParams.isNotEmpty()) {
                // A base URL that already has a query gets "&", so "report?x=1" plus "a=1" becomes
                // "report?x=1&a=1".
                if (newUrl.contains("?")) {
                    newUrl += "&"
                } else {
                    newUrl += "?"
                }
                newUrl += encodeParams
            }
        }
        return newUrl
    }

    private fun encodeParams(map: Map<String, String?>): String {
        if (map == null || map.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        // Pairs follow the map's iteration order; the signature does not depend on this order
        // because sign sorts separately.
        for (key in map.keys) {
            if (sb.isNotEmpty()) {
                sb.append("&")
            }
            val `val` = map[key]
            try {
                sb.append(URLEncoder.encode(key, "UTF-8"))
                sb.append("=")
                // A null value encodes as an empty value, giving "key=".
                sb.append(if (`val` != null) URLEncoder.encode(`val`, "UTF-8") else "")
            } catch (e: UnsupportedEncodingException) {
                throw java.lang.RuntimeException("This method requires UTF-8 encoding support", e)
            }
        }
        return sb.toString()
    }

    // MD5 over the key-sorted parameters (without "sign") followed by the secret
    private fun sign(
        paramsMap: Map<String, String>
    ): String {
        val datas: MutableList<Map.Entry<String, String>> = ArrayList()
        if (paramsMap.isNotEmpty()) datas.addAll(paramsMap.entries)
        Collections.sort(datas, EntryKeyComparator)
        val sb = StringBuffer(1024)
        // Pairs are joined with no separator: {b=2, a=1, sign=x} hashes "a=1b=2" followed by
        // signKey.
        val md5Source = appendParams(sb, datas)
        md5Source.append(signKey)
        return DigestUtils.md5Hex(md5Source.toString().toByteArray(), true)
    }

    private fun appendParams(
        sb: StringBuffer,
        datas: MutableList<Map.Entry<String, String>>
    ): StringBuffer {
        if (datas.isEmpty())
            return sb
        var key: String?
        var `val`: String?

        for (entry in datas) {
            key = entry.key
            `val`= entry.value
            // Skipping "sign" keeps the hash the same when the map already carries an earlier
            // signature.
            if ("sign" == key)
                continue
            sb.append(key)
            sb.append("=")
            sb.append(`val`)

        }
        return sb
    }

    object EntryKeyComparator : Comparator<Map.Entry<String, String>> {
        override fun compare(
            p0: Map.Entry<String, String>?,
            p1: Map.Entry<String, String>?
        ): Int {
            // String.compareTo orders by UTF-16 code unit, so uppercase keys sort before
            // lowercase; a null entry throws.
            return (p0!!.key.compareTo(p1!!.key))
        }
    }
}
