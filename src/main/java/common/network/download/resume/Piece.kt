/*
 * Describes one byte range of the target file, with completion flags, its JSON form for the resume
 * file and its HTTP Range header.
 */
package common.network.download.resume

import org.json.JSONObject

class Piece(val start: Int, private val end:Int) {
    companion object {
        // 最后一个 piece
        const val LAST_PIECE = 0

        // 每个块的大小
        const val SIZE = 128 shl 10

        fun fromJson(config: JSONObject) : Piece {
            return Piece(config.getInt("start"), config.getInt("end")).also {
                it.isCompleted = config.getBoolean("completed")
            }
        }
    }

    /**
     * SIZE is 131072, so Piece(0) spans bytes 0 to 131071.
     */
    constructor(start: Int) : this(start, start + SIZE - 1)

    var isCompleted: Boolean = false
    var isDownloading: Boolean = false

    private val isLastPiece: Boolean
        get() = end == LAST_PIECE

    fun toJson(): JSONObject? {
        try {
            JSONObject().also {
                it.put("start", start)
                it.put("completed", isCompleted)
                it.put("end", end)
                return it
            }
        } catch (ignored: Exception) {

        }
        return null
    }

    val rangeHeader: String
        get() = "bytes=%s-%s".format(start, if (isLastPiece) "" else end)
}
