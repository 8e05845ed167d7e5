package com.baidu.searchbox.live.consult.paylink.data;

/**
 * The server's reply to a submitted consult comment: errno 0 when it was taken, errmsg and logid.
 */
public class LiveConsultCommentResponseBean {

    private int errno;

    private String errmsg;

    private String logid;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
