/*
 * Wraps a confirmed tag string in a custom response message with id 2913198.
 */
package com.baidu.live.master.audiolive.msg

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage

class ConfirmTagMsg(data: String) : CustomResponsedMessage<String>(2913198, data)
