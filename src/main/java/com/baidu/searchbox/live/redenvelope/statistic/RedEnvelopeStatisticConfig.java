/*
 * Constants for red envelope statistics: hb_type values (1 cash, 2 gift), extension keys, click
 * and display event types, and event ids.
 */
package com.baidu.searchbox.live.redenvelope.statistic;

public interface RedEnvelopeStatisticConfig {

    // 红包类型：现金 / 礼物
    int EXT_VALUE_TYPE_CASH = 1;
    int EXT_VALUE_TYPE_GIFT = 2;
    String EXT_KEY_TYPE = "hb_type";
    String EXT_KEY_VALUE = "hongbao_value";
    String TYPE_CLICK = "click";
    String TYPE_DISPLAY = "display";

    String ID_3748 = "3748";
    String ID_3750 = "3750";
    String ID_3764 = "3764";
    String ID_3765 = "3765";
    String ID_1395 = "1395";
}
