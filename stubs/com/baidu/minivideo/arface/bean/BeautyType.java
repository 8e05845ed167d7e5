/* Stand-in for the beauty kinds of the AR/beauty engine (a native engine that no registry serves):
 * the program names no kind, so none is listed. */
package com.baidu.minivideo.arface.bean;

public enum BeautyType {
}
