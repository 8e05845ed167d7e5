/*
 * Wraps an integer bit mask and answers whether each flag (auto hide, repeatable, persistent) is
 * set by masking the stored value. The companion holds the flag bits and prebuilt combinations, of
 * which only DEFAULT is visible outside the class.
 */
package com.baidu.rap.infrastructure.widget.tips

class TipsPolicy(private val policy:Int){

    fun isAutoHide() : Boolean{
        // A flag is set only when all of its bits survive the mask; for DEFAULT (8 or 2 = 10), 10
        // and 8 = 8, so this returns true.
        return (policy and AUTO_HIDE) == AUTO_HIDE
    }

    fun isRepeatable() : Boolean{
        return (policy and REPEATABLE) == REPEATABLE
    }

    fun isPersistent() : Boolean{
        return (policy and PERSISTENT) == PERSISTENT
    }

    fun isRepeatableAndPersistent(): Boolean{
        // Boolean `and` evaluates both sides, so both checks always run; REPEATABLE_PERSISTENT (6)
        // passes, but DEFAULT (10) fails because 10 and 4 = 0.
        return isRepeatable() and isPersistent()
    }

    companion object {
        /**
         * Zero has no bits set, so every query on NONE_POLICY returns false.
         */
        private const val NONE = (0.shl(0))

        // 2^1
        private const val REPEATABLE = (1.shl(1))

        // 2^2
        private const val PERSISTENT = (1.shl(2))

        // 2^3
        private const val AUTO_HIDE = (1.shl(3))

        private val NONE_POLICY = TipsPolicy(NONE)

        private val REPEATABLE_POLICY = TipsPolicy(REPEATABLE)

        private val PERSISTENT_POLICY = TipsPolicy(PERSISTENT)

        // 2^2+2^1
        private val REPEATABLE_PERSISTENT = TipsPolicy((1.shl(1)) or (1.shl(2)))

        // 2^3+2^2, persistent and auto hide tips
        private val AUTO_HIDE_PERSISTENT = TipsPolicy((1.shl(3)) or (1.shl(2)))

        // 2^3+2^2+2^1
        private val AUTO_HIDE_REPEATABLE_PERSISTENT = TipsPolicy(AUTO_HIDE or REPEATABLE or PERSISTENT)

        // 2^3+2^1, auto hide and repeatable
        val DEFAULT: TipsPolicy = TipsPolicy(AUTO_HIDE or REPEATABLE)
    }

}
