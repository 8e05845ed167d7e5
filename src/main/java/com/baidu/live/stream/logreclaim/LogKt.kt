package com.baidu.live.stream.logreclaim

// Intentionally a no-op.
internal fun log(tag: String, log: String) {
}
