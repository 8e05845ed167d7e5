/*
 * Stateless singleton function object; each invoke() call constructs and returns a new
 * PlayerThumbSeekbarComponent.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.component.PlayerThumbSeekbarComponent

internal object LiveComponentFactoryCollectComponent8 : () -> PlayerThumbSeekbarComponent {
    override fun invoke(): PlayerThumbSeekbarComponent {
        return PlayerThumbSeekbarComponent()
    }
}
