package com.baidu.live.master.tbadk.task;

import com.baidu.live.master.adp.framework.task.HttpMessageTask;

/**
 * The program's HTTP task: besides the url, it says what the request needs of the signed-in user (login, the
 * user's BDUSS, the tbs token) and whether the common parameters go with it.
 */
public class TbHttpMessageTask extends HttpMessageTask {

    private boolean isNeedLogin;
    private boolean isNeedTbs;
    private boolean isNeedAddCommenParam;
    private boolean isUseCurrentBDUSS;

    public TbHttpMessageTask(int cmd, String url) {
        super(cmd, url);
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public boolean isNeedTbs() {
        return isNeedTbs;
    }

    public void setIsNeedTbs(boolean isNeedTbs) {
        this.isNeedTbs = isNeedTbs;
    }

    public boolean isNeedAddCommenParam() {
        return isNeedAddCommenParam;
    }

    public void setIsNeedAddCommenParam(boolean isNeedAddCommenParam) {
        this.isNeedAddCommenParam = isNeedAddCommenParam;
    }

    public boolean isUseCurrentBDUSS() {
        return isUseCurrentBDUSS;
    }

    public void setIsUseCurrentBDUSS(boolean isUseCurrentBDUSS) {
        this.isUseCurrentBDUSS = isUseCurrentBDUSS;
    }
}
