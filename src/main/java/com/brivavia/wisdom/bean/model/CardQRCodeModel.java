/*
 * Holds two strings for QR data; Lombok @Data generates getters and setters.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;

@Data
public class CardQRCodeModel {
    private String qrCode;//二维码信息内容
    private String sign;//卡人员信息二维码内容
}
