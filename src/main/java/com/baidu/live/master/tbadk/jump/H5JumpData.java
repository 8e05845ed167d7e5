package com.baidu.live.master.tbadk.jump;

/**
 * The web page to open under this package's name: the same data as
 * {@link com.baidu.live.master.tbadk.h5.H5JumpData}, which the web task reads.
 */
public class H5JumpData extends com.baidu.live.master.tbadk.h5.H5JumpData {
}
