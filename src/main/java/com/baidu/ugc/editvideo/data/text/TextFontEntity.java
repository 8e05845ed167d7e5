package com.baidu.ugc.editvideo.data.text;

import java.io.File;
import java.io.Serializable;

/**
 * A font file a text is drawn with.
 */
public class TextFontEntity implements Serializable {

    public File mSourceFile;
}
