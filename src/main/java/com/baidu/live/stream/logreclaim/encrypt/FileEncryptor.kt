/*
 * Encrypts a file with AES in CBC mode into a sibling file. encryptFile opens the source, derives
 * the output name with buildEncryptedPath and pads the key through buildKeySpec and padKey. It
 * then streams the plaintext through a CipherInputStream into the output. Any exception ends the
 * attempt with false instead of propagating.
 */
package com.baidu.live.stream.logreclaim.encrypt

import com.baidu.live.stream.logreclaim.ReclaimManager
import com.baidu.live.stream.logreclaim.log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal fun encryptFile(encryptKey: String, file: File, suffix: String): Boolean {
    var inputStream: FileInputStream? = null
    var outputStream: FileOutputStream? = null
    var cipherInputStream: CipherInputStream? = null
    try {
        inputStream = FileInputStream(file)

        val parent = file.parent
        val fileName = file.name

        // For "a.log", prefix "up_" and suffix "_enc.zip", the output is parent/up_a_enc.zip. A
        // name without a dot makes substring throw, and the catch turns that into false.
        val dstFilePath = buildEncryptedPath(parent, fileName, ReclaimManager.mUploadPrefix, suffix)
        outputStream = FileOutputStream(dstFilePath)

        val keySpec = buildKeySpec(encryptKey)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val ivBytes = ByteArray(cipher.blockSize)
        val ivSpec = IvParameterSpec(ivBytes)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        cipherInputStream = CipherInputStream(inputStream, cipher)
        val cache = ByteArray(1024 * 2)
        var r: Int
        while ((cipherInputStream.read(cache).also { r = it }) != -1) {
            outputStream.write(cache, 0, r)
        }
        return true
    } catch (e: java.lang.Exception) {
        log("log_reclaim", "encryptFile ${file.name} exception= ${e.message}")
        return false
    } finally {
        try {
            cipherInputStream?.close()
            inputStream?.close()
            outputStream?.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}

private fun buildEncryptedPath(parent: String?, fileName: String, uploadPrefix: String, suffix: String): String {
    return parent + File.separator + (uploadPrefix + fileName.substring(0, fileName.lastIndexOf(".")) + suffix)
}

/**
 * 密钥定义
 */
private fun buildKeySpec(encryptKey: String): SecretKeySpec {
    var encryptKey = encryptKey
    // 加密密钥长度需>=16
    val minKeyLength = 16
    val suffix = "0"
    // The key "abc" becomes "abc" followed by 13 zeros, while keys of 16 or more characters are
    // kept as they are. A UTF-8 byte length other than 16, 24 or 32 makes cipher.init throw, so
    // the call returns false.
    encryptKey = padKey(encryptKey, minKeyLength, suffix)
    // 创建密钥
    return SecretKeySpec(encryptKey.toByteArray(), "AES")
}

// 加密密钥不够长度时，添加指定后缀
private fun padKey(key: String, minKeyLength: Int, suffix: String): String {
    var newKey = key
    if (newKey.length < minKeyLength) {
        val cache = StringBuilder()
        cache.append(newKey)
        for (i in key.length until minKeyLength) {
            cache.append(suffix)
        }
        newKey = cache.toString()
    }
    return newKey
}
