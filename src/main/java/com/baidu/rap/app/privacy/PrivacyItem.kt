/*
 * Holds one block of styled text for PrivacyItemHolder to show.
 */
package com.baidu.rap.app.privacy

import android.text.Spannable

class PrivacyItem(var content: Spannable)
