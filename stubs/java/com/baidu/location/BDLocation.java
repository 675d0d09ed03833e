// Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry: only the members this app calls.
package com.baidu.location;

/** A located position: city and coordinates. */
public class BDLocation {
    private String city;
    private double latitude;
    private double longitude;

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
