/*
 * Stateless singleton factory; each invoke() call builds a new WebViewBannerComponent with no
 * arguments.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.webviewpendant.WebViewBannerComponent

internal object LiveComponentFactoryCollectComponent96 : () -> WebViewBannerComponent {
    override fun invoke(): WebViewBannerComponent {
        return WebViewBannerComponent()
    }
}
