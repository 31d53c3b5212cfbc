/*
 * Holds one module entry decoded by Gson from JSON. Snake_case keys such as link_a, link_m,
 * app_url and msg_num map onto camelCase fields, next to two client-side fields, a local image URL
 * and a target Class, that carry no key annotation. Lombok generates getters, toString, equals and
 * hashCode over every field, while the setters are written by hand. Implementing Serializable lets
 * an instance pass through Java serialization.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * @ClassName: AppSecondInfo
 * @Description: 模块信息,代办消息总数
 */
@Getter
@ToString
@EqualsAndHashCode
public class AppSecondInfo implements Serializable {
    /**
     * Every annotated field except msgNum is a String, so numeric-looking values such as seq, pid
     * or addtime are kept as the text received, with no parsing here.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("affid")
    private String affid;
    @SerializedName("title")
    private String title;  //模块标题
    @SerializedName("type")
    private String type;
    @SerializedName("gen")
    private String gen;
    @SerializedName("link")
    private String link;//web的网页链接
    @SerializedName("people")
    private String people;
    @SerializedName("terminal")
    private String terminal;
    @SerializedName("note")
    private String note;
    @SerializedName("addip")
    private String addip;
    @SerializedName("addtime")
    private String addtime;//时间
    @SerializedName("addusr")
    private String addusr;
    @SerializedName("adddep")
    private String adddep;
    @SerializedName("link_a")
    private String linkA;
    @SerializedName("link_m")
    private String linkM;//链接地址
    @SerializedName("symbol")
    private String symbol;//图标
    @SerializedName("cat")
    private String cat;
    @SerializedName("pid")
    private String pid;
    @SerializedName("seq")
    private String seq;
    @SerializedName("app_url")
    private String appUrl;
    /**
     * As a boxed Integer this stays null when the JSON omits msg_num, so callers that unbox it
     * must check for null first.
     */
    @SerializedName("msg_num")
    private Integer msgNum;  //代办消息数
    private String localImageUrl;  //本地加载的图片网址
    /**
     * Lombok's equals and hashCode include this field and localImageUrl, so two entries with
     * identical server data but a different activity or image URL compare unequal.
     */
    private Class<?> activity;   //跳转class

    public void setActivity(Class<?> activity) {
        this.activity = activity;
    }

    public void setAdddep(String adddep) {
        this.adddep = adddep;
    }

    public void setAddip(String addip) {
        this.addip = addip;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAddusr(String addusr) {
        this.addusr = addusr;
    }

    public void setAffid(String affid) {
        this.affid = affid;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setGen(String gen) {
        this.gen = gen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkA(String linkA) {
        this.linkA = linkA;
    }

    public void setLinkM(String linkM) {
        this.linkM = linkM;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    /**
     * Takes null as well, which getMsgNum then returns unchanged.
     */
    public void setMsgNum(Integer msgNum) {
        this.msgNum = msgNum;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
