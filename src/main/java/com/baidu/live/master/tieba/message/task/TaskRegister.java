package com.baidu.live.master.tieba.message.task;

import com.baidu.live.master.tieba.http.task.HttpTaskRegistry;

/**
 * Registers HTTP tasks under this class's name: {@link HttpTaskRegistry}.
 */
public class TaskRegister extends HttpTaskRegistry {
}
