/*
 * Holds one message record as plain strings that Gson fills from JSON, with accessors, equals,
 * hashCode and toString generated by Lombok's @Data.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class StudentMessageModel {
    private  String id;
    private  String title;
    private  String content;
    private  String attach;
    private  String teaid;
    private  String clsid;
    private String adduid;
    private String adduser;
    private  String addtime;
    /**
     * Gson maps this field to the JSON key is_read, while the other fields use their own names as
     * keys.
     */
    @SerializedName(value = "is_read")
    private  String isRead;
    private  String top;
    private  String lineoff;
    private  String read_num;
    private  String video_addr;
    private  String adddepart;

    public StudentMessageModel(){
    }

    /**
     * Sets only these four fields and leaves every other field null.
     */
    public StudentMessageModel(String title, String content, String adduser, String addtime) {
        this.title = title;
        this.content = content;
        this.adduser = adduser;
        this.addtime = addtime;
    }
}
