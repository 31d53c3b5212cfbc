/*
 * Holds a status record that Gson maps to and from JSON, with Lombok generating the no-arg
 * constructor, getters, setters and toString. Four lists carry UserNewInfo entries under separate
 * keys, and most scalar fields use nullable wrapper types.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class StatusNewInfo implements Serializable {
    @SerializedName("edit")
    private Boolean edit;
    @SerializedName("status")
    private Integer status;
    @SerializedName("uInfo")
    private List<UserNewInfo> uInfo;
    @SerializedName("uzInfo")
    private List<UserNewInfo> uzInfo;
    @SerializedName("ufInfo")
    private List<UserNewInfo> ufInfo;
    @SerializedName("uhInfo")
    private List<UserNewInfo> uhInfo;
    @SerializedName("ret_userid")
    private String retUserid;
    @SerializedName("ret_tag")
    private String retTag;
    /**
     * Lombok builds accessors from the capitalised name, so this field gets getTag and setTag, and
     * Totag gets getTotag and setTotag.
     */
    @SerializedName("tag")
    private String Tag;
    @SerializedName("totag")
    private String Totag;
    @SerializedName("ret_toTag")
    private String retTotag;
    @SerializedName("duanxin")
    private Integer duanxin;
    @SerializedName("fujianXiaojia")
    private Integer fujianXiaojia;
    @SerializedName("nbcont")
    private String nbcont;
    @SerializedName("ysnbyj")
    private String ysnbyj;
    @SerializedName("tagname")
    private String tagname;
    /**
     * Gson keys are case-sensitive, so "tagname" fills the field above and "tagName" fills this
     * one.
     */
    @SerializedName("tagName")
    private String tgName;
    @SerializedName("dxcont")
    private String dxcont;

    /**
     * A primitive, so mj reads 0 when the JSON omits it, while absent Integer fields stay null.
     */
    @SerializedName("mj")
    private int mj;


}
