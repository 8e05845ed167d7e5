package com.baidu.rap.app.videopublic.util

/**
 * Checks on text typed into the publish form.
 */
object TextChecker {
    /**
     * True when the two characters are one character written as a surrogate pair (an emoji, for
     * example), which must not be split when the text is cut.
     */
    @JvmStatic
    fun isSpecialSuffix(suffix: String): Boolean {
        return suffix.length == 2 && Character.isSurrogatePair(suffix[0], suffix[1])
    }
}
