package com.baidu.live.clubhouse.data.bean

/**
 * The dialogs the room's server events ask for: [Builder] a confirm with a cancel, [OwnerBuilder] the owner's
 * three choices.
 */
object ClDialogBean {
    class Builder : ClMessageBean.Builder()

    class OwnerBuilder : ClMessageBean.Builder() {
        init {
            setType("button_list")
        }
    }
}
