/*
 * Holds one vehicle application record with every value, photos and times included, stored as a
 * String; Lombok @Data generates the getters, setters, equals, hashCode and toString for all
 * fields.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import lombok.Data;

@Data
public class VehicleDetailInfoModel {
    private String id;
    private String guid;
    private String uid;
    private String depid;
    //申请人姓名
    private String xm;
    private String mobile;
    private String sfzh;
    private String bmmc;
    //车辆类型
    private String type;
    //车牌号
    private String plate_num;
    //车辆登记照
    private String register_photo;
    //车辆登记第二页照
    private String register_photo_sec;
    //机动车所有人照
    private String relative_photo;
    //身份证照
    private String idcard_photo;
    //被授权的人
    private String relative;
    //区域
    private String area;
    //有效期
    private String period;
    //状态
    private String state;
    private String isSync;
    private String sync_msg;
    private String addtime;
    private String adduid;
    private String color;
}
