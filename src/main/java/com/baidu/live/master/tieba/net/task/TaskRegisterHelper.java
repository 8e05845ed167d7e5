package com.baidu.live.master.tieba.net.task;

import com.baidu.live.master.tieba.http.task.HttpTaskRegistry;

/**
 * Registers HTTP tasks under this class's name: {@link HttpTaskRegistry}.
 */
public class TaskRegisterHelper extends HttpTaskRegistry {
}
