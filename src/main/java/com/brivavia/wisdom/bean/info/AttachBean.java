/*
 * Holds one attachment record decoded by Gson, with JSON keys mapped onto fields and is_sync
 * mapped onto isSync. Lombok supplies getters, toString and value equality over all fields, and
 * the setters are hand-written.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * @Description: 附件信息实体类
 */
@Getter
@ToString
@EqualsAndHashCode
public class AttachBean implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("seq")
    private String seq;
    @SerializedName("hyid")
    private String hyid;
    @SerializedName("thid")
    private String thid;
    @SerializedName("title")
    private String title;
    @SerializedName("ext")
    private String ext;
    @SerializedName("uri")
    private String uri;
    @SerializedName("file")
    private String file;
    /**
     * Size and time stay Strings exactly as received, so any numeric or date handling is left to
     * the caller.
     */
    @SerializedName("size")
    private String size;
    @SerializedName("time")
    private String time;
    /**
     * As a boxed Integer this is null when is_sync is absent from the JSON, rather than defaulting
     * to zero.
     */
    @SerializedName("is_sync")
    private Integer isSync;

    public void setId(String id) {
        this.id = id;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public void setThid(String thid) {
        this.thid = thid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIsSync(Integer isSync) {
        this.isSync = isSync;
    }
}
