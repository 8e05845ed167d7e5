/*
 * Serializable holder pairing a mutable title with its detail text.
 */
package com.baidu.rap.app.videoplay.data

import java.io.Serializable

data class ExplainModel(var title: String, var detail: String) : Serializable
