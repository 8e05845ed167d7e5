/*
 * Holds the PayForm enum, which names three form values and carries no extra data.
 */
package com.baidu.live.msgext.router;

public class PageDialogHelper {

    public enum PayForm {
        NOT_SET,
        DIALOG,
        NORMAL;
    }

}
