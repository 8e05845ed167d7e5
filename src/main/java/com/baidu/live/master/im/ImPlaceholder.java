/*
 * Holds an empty marker interface usable only as a type tag.
 */
package com.baidu.live.master.im;

public class ImPlaceholder {

    public interface ImPlaceholderMarker {
    }

}
