package com.baidu.minivideo.privacy

import java.util.Observable

/**
 * Tells the observers registered through PrivacyManager.afterPrivacyConfirmed that the user
 * agreed to the privacy terms.
 */
object PrivacyConfirmation : Observable() {

    fun confirm() {
        setChanged()
        notifyObservers()
    }
}
