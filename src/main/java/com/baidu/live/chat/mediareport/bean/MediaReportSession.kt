/*
 * Holds one sent report (room id, order id, action, error rate) together with how many times it
 * has been re-sent.
 */
package com.baidu.live.chat.mediareport.bean

class MediaReportSession(
  // 直播ID
  private var liveRoomId: String? = "",
  // 虚拟ID
  private val orderId: String? = "",
  private val action: MediaReportAction? = null,
  private val errorRate: Float? = 0f,
) {
  private var retryCount = 0
  companion object {
    /**
     * canRetry holds while the count is below this, so a session is re-sent at most 3 times.
     */
    const val MAX_TRY_NUM = 3
  }

  fun getLiveRoomId(): String? {
    return liveRoomId
  }

  fun getOrderId(): String? {
    return orderId
  }

  fun getAction(): MediaReportAction? {
    return action
  }

  fun getErrorRate(): Float? {
    return errorRate
  }

  fun incrementRetryCount() {
    retryCount ++
  }

  fun canRetry(): Boolean {
    return retryCount < MAX_TRY_NUM
  }

  /**
   * retryCount is left out of equality and the hash, so the same report compares equal whatever
   * its retry count.
   */
  override fun equals(other: Any?): Boolean {
    return if (this === other) true
    else if (other !is MediaReportSession) false
    else
      this.liveRoomId == other.liveRoomId &&
        this.orderId == other.orderId &&
        this.action == other.action &&
        (this.errorRate as Any?) == (other.errorRate as Any?)
  }

  /**
   * Kotlin's hashCode on a null field gives 0, so null fields still produce a stable hash.
   */
  override fun hashCode(): Int =
    ((liveRoomId.hashCode() * 31 + orderId.hashCode()) * 31 + action.hashCode()) * 31 + errorRate.hashCode()

  override fun toString(): String {
    return "MediaReportSession(liveRoomId=$liveRoomId, orderId=$orderId, action=$action, errorRate=$errorRate)"
  }

}
