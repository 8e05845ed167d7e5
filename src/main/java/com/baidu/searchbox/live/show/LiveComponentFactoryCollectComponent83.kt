/*
 * Singleton factory function: every call to invoke() returns a newly constructed
 * LiveStickerComponent.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.sticker.LiveStickerComponent

internal object LiveComponentFactoryCollectComponent83 : () -> LiveStickerComponent {
    override fun invoke(): LiveStickerComponent {
        return LiveStickerComponent()
    }
}
