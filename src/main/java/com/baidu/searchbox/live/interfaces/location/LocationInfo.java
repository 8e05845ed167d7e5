/*
 * Plain holder for a place the host resolved: the admin levels from province to street, and
 * coordinates. Each getter returns what its setter stored.
 */
package com.baidu.searchbox.live.interfaces.location;

/**
 * A location the host resolved.
 */
public class LocationInfo {
    private String city;
    /**
     * county and district are separate fields; setting one leaves the other unchanged.
     */
    private String county;
    private String province;
    private String district;
    private String street;
    /**
     * Doubles default to 0.0, so an unset point reads as 0,0 and looks like a real coordinate.
     */
    private double latitude;
    private double longitude;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
