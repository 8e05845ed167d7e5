package com.baidu.live.master.tbadk.location;

/**
 * Where the device is: its city and coordinates (empty until the host locates it).
 */
public class LocationInfo {
    public String city;
    public double longitude;
    public double latitude;

    public String getCurCityName() {
        return city;
    }
}
