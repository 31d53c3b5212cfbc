// Stand-in for the Baidu search SDK (service not reachable here): a point of interest.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    private String uid;
    private String name;
    private String address;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
