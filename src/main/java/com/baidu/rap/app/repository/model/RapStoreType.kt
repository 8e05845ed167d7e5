package com.baidu.rap.app.repository.model

/**
 *
 * 作品、草稿的存储类型
 *     草稿
 *     作品
 *
 */
enum class RapStoreType(val value: Int) {
    /**
     * WORK is 1 and DRAFT is 2. RapStoreEntity.type defaults to WORK.
     */
    WORK(1), // 作品
    DRAFT(2)    // 草稿
}
