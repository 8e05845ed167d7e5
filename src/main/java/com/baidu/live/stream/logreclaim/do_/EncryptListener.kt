package com.baidu.live.stream.logreclaim.do_

import java.io.File

internal interface EncryptListener {
    fun onEncryptFinished(srcFile: File, succeed: Boolean)
}
