/*
 * Plain data holder whose Lombok @Data annotation generates getters, setters, equals, hashCode and
 * toString for every field below.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class TopicInfo {

    private String id;
    private String seq;
    private String hyid;
    private String xuhao;
    private String cont;
    private String lxry;
    private String lxryxm;
    private String hbr;
    private String active;
    private String flash;
    private String survey;
    /**
     * Gson reads and writes this field under the JSON key hbr_label instead of its Java name.
     */
    @SerializedName("hbr_label")
    private String hbrLabel;
    private List<CustomInfo> dtable;
    /**
     * Gson maps this field to the JSON key seq_num.
     */
    @SerializedName("seq_num")
    private String seqNum;
    private String attno;
    private List<AttachBean> attach;

}
