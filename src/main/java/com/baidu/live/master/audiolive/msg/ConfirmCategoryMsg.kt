/*
 * Wraps a confirmed second-level category bean in a custom response message with id 2913197.
 */
package com.baidu.live.master.audiolive.msg

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean

class ConfirmCategoryMsg(data: AlaLiveCategory2ndBean) : CustomResponsedMessage<AlaLiveCategory2ndBean>(2913197, data)
