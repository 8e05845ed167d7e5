package com.baidu.rap.app.repository.model

/**
 * RAP创作 freestyle\自动flow
 *
 */
enum class RapStyleType(val value: Int) {
    /**
     * AUTO (2) is the default for both rapType and rap_source in RapStoreEntity.
     */
    FREE(1), // 自由说唱风格
    AUTO(2)      // 自动FLOW风格
}
