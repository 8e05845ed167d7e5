/*
 * Holds ordered character sets, each a string listing its characters in sequence.
 */
package com.baidu.live.widget.rollingtextview

internal object CharOrder {
    const val Hex = "0123456789ABCDEF"
    const val Binary = "01"
    const val Number = "0123456789"
    const val Alphabet = "abcdefghijklmnopqrstuvwxyz"
    const val UpperAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
}
