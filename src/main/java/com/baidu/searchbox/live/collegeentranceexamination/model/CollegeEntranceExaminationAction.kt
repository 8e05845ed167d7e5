package com.baidu.searchbox.live.collegeentranceexamination.model

import com.baidu.searchbox.live.frame.LiveAction

sealed class CollegeEntranceExaminationAction : LiveAction() {

    object QueryColorBarrageAction : CollegeEntranceExaminationAction()

    /**
     * Remaining balance. It is 0 on error, when is_have is not 1, or when data is absent.
     */
    data class QueryColorBarrageResultAction(
        var count: Int
    ) : CollegeEntranceExaminationAction()

    object ConsumeColorBarrageAction : CollegeEntranceExaminationAction()

    /**
     * True only when the consume call produced a Success result whose parsed value is true.
     */
    data class ConsumeColorBarrageResultAction(
        var res: Boolean
    ) : CollegeEntranceExaminationAction()

}
