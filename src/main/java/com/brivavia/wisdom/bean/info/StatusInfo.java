/*
 * Holds a status record that Gson maps to and from JSON, with Lombok generating the no-arg
 * constructor, getters, setters and toString. A private helper copies some of its fields into a
 * StatusNewInfo.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@NoArgsConstructor
@Data
@ToString
public class StatusInfo implements Serializable{
    @SerializedName("userid")
    private String userid;
    @SerializedName("tag")
    private String tag;
    @SerializedName("totag")
    private String totag;
    @SerializedName("nbcont")
    private String nbcont;
    @SerializedName("tagName")
    private String tagName;
    @SerializedName("todo")
    private String todo;
    @SerializedName("required")
    private String required;
    @SerializedName("chaosong")
    private String chaosong;
    @SerializedName("duoxuan")
    private String duoxuan;
    @SerializedName("optbtn")
    private String optbtn;
    @SerializedName("optdx")
    private String optdx;
    @SerializedName("dxcont")
    private String dxcont;

    /**
     * Copies tag, totag, nbcont and dxcont unchanged, sends tagName to tagname rather than tgName,
     * and parses optdx into duanxin. optdx must hold a decimal integer such as "1", because
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private StatusNewInfo turn2NewInfo() {
        StatusNewInfo newInfo = new StatusNewInfo();
        newInfo.setTag(tag);
        newInfo.setTotag(totag);
        newInfo.setNbcont(nbcont);
        newInfo.setTagname(tagName);
        newInfo.setDuanxin(Integer.parseInt(optdx));
        newInfo.setDxcont(dxcont);
        return  newInfo;
    }
}
