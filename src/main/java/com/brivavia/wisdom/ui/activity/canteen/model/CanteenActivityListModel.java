/*
 * Holds one campus activity's data as String fields; @Data supplies accessors, equals and
 * hashCode, and Serializable lets instances go through Java serialization.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 校园活动数据模型类
 */
@Data
@ToString
public class CanteenActivityListModel implements Serializable {
    private String id;
    private String name;
    private String position;
    private String room_id;
    private String room_name;
    private String seq;
    private String start;
    private String end;
    /**
     * Underscored names stay as they are in the generated accessors, so this field is read with
     * getIs_enroll().
     */
    private String is_enroll;
    private String cut_time;
    private String content;
    /**
     * Counts are Strings too, so comparing them needs parsing first.
     */
    private String real_num;
    private String enroll_num;
    private String attid;
    private String addtime;
    private String updatetime;
    private String photo;
    // 活动发布者id
    private String adduid;
    // 活动发布者名称
    private String adduser;
    private String enroll_state;
}
