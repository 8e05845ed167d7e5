/*
 * Maps each fans group task type to the string id the server uses, and lets callers check whether
 * an id received as text is one of the known types.
 */
package com.baidu.searchbox.live.consult.model

enum class LiveFansGroupTaskTypeId(val id: String) {
    TASK_TYPE_PRAISE("1001"),                   // 点赞任务
    TASK_TYPE_SHARED("1002"),                   // 分享任务
    TASK_TYPE_WATCH("1003"),                    // 观看直播时长任务
    TASK_TYPE_SEND_GIFT("1004"),                // 送礼物任务
    TASK_TYPE_PAY("1005"),                      // 付费任务
    TASK_TYPE_COMMENT("1006"),                  // 发弹幕任务
    TASK_TYPE_CONSULT("1010"),                  // 咨询任务
    TASK_TYPE_VISIT_GOODS("1011"),              // 查看商品任务
    TASK_TYPE_VISIT_BJH("1012"),                // 访问百家号任务
    TASK_TYPE_VISIT_SIGN("1013");               // 用户签到任务

    companion object {
        /**
         * Scans every constant in turn, so null and unlisted ids such as "1007" return false.
         */
        fun isCorrectTaskTypeId(id: String?): Boolean {
            for (taskType in values()) {
                if (taskType.id == id) {
                    return true
                }
            }
            return false
        }
    }
}
