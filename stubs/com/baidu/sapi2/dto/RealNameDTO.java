/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the options of the real-name flow. */
package com.baidu.sapi2.dto;

public class RealNameDTO {
    public String bduss;
    public String scene;
}
