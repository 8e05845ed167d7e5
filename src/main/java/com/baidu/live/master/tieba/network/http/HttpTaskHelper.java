package com.baidu.live.master.tieba.network.http;

import com.baidu.live.master.tieba.http.task.HttpTaskRegistry;

/**
 * Registers HTTP tasks under this class's name: {@link HttpTaskRegistry}.
 */
public class HttpTaskHelper extends HttpTaskRegistry {
}
