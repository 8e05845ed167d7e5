/*
 * Supplies the root folder that holds one subfolder per library package version.
 */
package com.baidu.haokan.soloader;

import java.io.File;

public interface SoDirProvider {
    File getSoDir();
}
