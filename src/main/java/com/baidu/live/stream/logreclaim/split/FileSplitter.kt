/*
 * Splits one file into numbered chunk files beside it and returns the planned chunk count, or -1
 * when an exception is caught. splitFile computes evenly spaced end offsets, then calls copyChunk
 * once per chunk, passing each returned offset in as the next chunk's start. copyChunk copies in
 * 1024-byte reads and skips any chunk whose destination file already exists.
 */
package com.baidu.live.stream.logreclaim.split

import java.io.File
import java.io.RandomAccessFile

object FileSplitter {
    fun splitFile(file: File, chunkSize: Long): Long {
        val totalSize = file.length();
        // Ceiling division: 2500 bytes with chunkSize 1000 gives 3 chunks; a chunkSize of 0 throws
        // here, outside the try.
        val chunkNum =
            if (totalSize % chunkSize == 0L) (totalSize / chunkSize) else (totalSize / chunkSize + 1)

        var previousOffset = 0L
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile(file, "r")
            // An empty file gives chunkNum 0, so this division throws and the method returns -1.
            val realChunkSize = totalSize / chunkNum
            for (i in 0 until (chunkNum - 1)) { //前几份
                // Chunk i ends at realChunkSize * (i + 1); for 2500 bytes and 3 chunks that is
                // 833, then 1666.
                previousOffset = copyChunk(file, i, previousOffset, realChunkSize * (i + 1))
            }
            // The last chunk runs to the end of the file, only if bytes remain after the last
            // returned offset.
            if (totalSize - previousOffset > 0)
                copyChunk(file, chunkNum - 1, previousOffset, totalSize)
            return chunkNum
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            randomAccessFile?.close()
        }
        return -1L
    }

    // Returns the offset the next chunk starts reading from (one buffer back from the read position)
    private fun copyChunk(file: File, chunkNum: Long, readOffset: Long, endOffset: Long): Long {
        val randomAccessFile = RandomAccessFile(file, "r")
        val destFilePath = chunkPath(file.absolutePath, chunkNum)
        val destFile = File(destFilePath)

        val buffSize = 1024

        if (fileExists(destFile)) {
            // Recomputes where the copy loop would have stopped, without reading: start 0 and end
            // 2500 give 0 + (2 + 1) * 1024 = 3072, so 2048 is returned for a file longer than 3072
            // bytes.
            val skippedOffset = readOffset + ((endOffset - readOffset) / buffSize + 1) * buffSize
            randomAccessFile.close()
            return minOf(skippedOffset, file.length()) - buffSize
        }

        val destFileStream = RandomAccessFile(destFile, "rw")

        val bytes = ByteArray(buffSize)

        var byteCount: Int
        randomAccessFile.seek(readOffset)

        while ((randomAccessFile.read(bytes).also { byteCount = it }) != -1) {
            // The read that pushes the pointer past endOffset is dropped unwritten.
            if (randomAccessFile.filePointer > endOffset) {
                break
            }
            destFileStream.write(bytes, 0, byteCount)
        }

        val writeOffset = randomAccessFile.filePointer

        randomAccessFile.close()
        destFileStream.close()

        return writeOffset - buffSize
    }

    private fun chunkPath(path: String, num: Long): String {
        val indexOfDot = path.lastIndexOf(".", ignoreCase = false)
        // The path must contain a dot; "/d/app.log" with num 2 becomes "/d/app_2_sli.txt".
        val prefix = path.substring(0, indexOfDot)
        return prefix + "_" + num + "_sli.txt"
    }

    private fun fileExists(file: File): Boolean {
        return file.exists()
    }
}
