package com.baidu.live.tdou

/** The room's T-bean balance service, as the gift panel and the audio-chat pay plugins name it. */
typealias LiveTDouManagerService = TdouService
