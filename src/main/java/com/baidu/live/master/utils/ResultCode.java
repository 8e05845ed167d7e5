/*
 * Pairs two result constants with the numeric codes 100 and 101.
 */
package com.baidu.live.master.utils;

public enum ResultCode {
    naCertifyDone(100),
    h5UploadDone(101);

    public int code;

    private ResultCode(int code){
        this.code = code;
    }
}
