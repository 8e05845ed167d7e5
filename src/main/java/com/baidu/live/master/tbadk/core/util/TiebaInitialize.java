package com.baidu.live.master.tbadk.core.util;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.mobstat.StatService;

/**
 * Logs the anchor side's statistics events to the program's statistics service.
 */
public class TiebaInitialize {

    public static void log(String key) {
        StatService.onEvent(TbadkCoreApplication.getInst(), key, "");
    }

    public static void log(StatEventBuilder event) {
        if (event != null) {
            StatService.onEvent(TbadkCoreApplication.getInst(), event.getKey(), event.paramsString());
        }
    }
}
