/*
 * Plain holder of a question's detail fields; nothing here parses or checks values, so each field
 * keeps its Java default until a caller sets it.
 */
package com.baidu.live.master.liveanswer.data;

/**
 * 问答详情数据
 */

public class QuestionDetail {

    public String nickName;
    public String avatar;

    public int contentType;
    public int deleteCountdown; //倒计时
    public String askId;
    public int orderId;
    public String auditMsg;
    public boolean isIntercept;

    public int serviceType;
    public int size;

    public String orderUrl;
    public int status;

}
