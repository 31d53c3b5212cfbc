/*
 * Holds the fields read from an equipment asset QR code, where tag carries a fixed value that
 * marks it as an asset code.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.capital;

import lombok.Data;

@Data
public class CapitalQRCodeModel {
    //固定值，用于判别是否设备资产二维码
    public String tag;
    //ID
    public String id;
    //库存id
    public String stockId;
    //库存编号
    public String stockCode;
    //目录名称
    public String catalogName;
    //设备id
    public String deviceId;
    //设备编号
    public String deviceCode;
    //设备名称
    public String deviceName;
}
