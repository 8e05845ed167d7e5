/*
 * Declares a lookup that turns a text id into a string.
 */
package com.baidu.live.utils.text;

public interface TextProvider {
    String translate(String id);
}
