/*
 * Turns text from the server into a list; parse may throw any Exception.
 */
package com.baidu.ar.content;

import java.util.List;

/**
 * 把服务端返回的文本解析为内容列表.
 */
interface ContentParser {

    List parse(String content) throws Exception;
}
