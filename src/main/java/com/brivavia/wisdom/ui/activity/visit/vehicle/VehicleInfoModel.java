/*
 * Data for one vehicle photo slot: a title, local and server image paths, a check value, a
 * background drawable resource (0 for none) and an add-icon flag. Lombok @Data generates the
 * accessors the adapter reads.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import lombok.Data;

/**
 * Information model
 */
@Data
public class VehicleInfoModel {

    private String title;

    private String mServerPath;

    private String mLocalPath;

    private String check;

    private int background;

    /**
     * New slots show the add icon unless a caller turns it off.
     */
    private boolean isShowAddIcon = true;

    public VehicleInfoModel(String title, String mLocalPath) {
        this.title = title;
        this.mLocalPath = mLocalPath;
    }

    public VehicleInfoModel(String title, String mLocalPath, int background) {
        this.title = title;
        this.mLocalPath = mLocalPath;
        this.background = background;
    }

    public void setMLocalPath(String mLocalPath) {
        this.mLocalPath = mLocalPath;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
