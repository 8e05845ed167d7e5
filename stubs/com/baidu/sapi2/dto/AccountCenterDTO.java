/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the options of the account centre. */
package com.baidu.sapi2.dto;

import java.util.ArrayList;
import java.util.List;

public class AccountCenterDTO {
    public static final String HIDE_PERSONAL_DATA = "hide_personal_data";
    public String bduss;
    public List<String> paramsList = new ArrayList<>();
}
