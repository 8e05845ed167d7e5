/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): a location handed to the SDK. */
package com.yy.mobile.internal.yy2union;

public class LocationInfo {
    public String city = "";
    public String county = "";
    public String province = "";
    public float latitude;
    public float longitude;
    public String district = "";
    public String street = "";
}
