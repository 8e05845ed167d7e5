/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the options of a sign-in. */
package com.baidu.sapi2.dto;

import java.util.ArrayList;
import java.util.List;

public class WebLoginDTO {
    public List<String> extraParams = new ArrayList<>();
}
