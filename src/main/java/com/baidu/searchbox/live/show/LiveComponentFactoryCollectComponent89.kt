/*
 * Singleton function object: each call to invoke() creates a new
 * CollegeEntranceExaminationDataPanelComponent from its no-argument constructor, keeping no state
 * between calls.
 */
package com.baidu.searchbox.live.show

import com.baidu.searchbox.live.collegeentranceexamination.component.CollegeEntranceExaminationDataPanelComponent

internal object LiveComponentFactoryCollectComponent89 : () -> CollegeEntranceExaminationDataPanelComponent {
    override fun invoke(): CollegeEntranceExaminationDataPanelComponent {
        return CollegeEntranceExaminationDataPanelComponent()
    }
}
