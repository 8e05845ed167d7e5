package com.baidu.live.master.tbadk.log;

import com.baidu.live.master.tbadk.statistics.StatLogger;

/**
 * The event log under this package's name: {@link StatLogger#logEvent} records the event.
 */
public class LogHelper extends StatLogger {
}
