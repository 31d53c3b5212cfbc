// Stand-in for the Baidu location SDK (service not reachable here): request options. They are
// accepted and change nothing, as no location service runs here, save the scan span that
// LocationClient repeats its fix by.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    public enum FirstLocType { SPEED_IN_FIRST_LOC }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    int scanSpan;

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setPriority(int priority) {
    }

    public void setAddrType(String addrType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setNeedNewVersionRgc(boolean needNewVersionRgc) {
    }

    public void setFirstLocType(FirstLocType type) {
    }
}
