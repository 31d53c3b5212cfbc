/*
 * Holds the detail of one news item as Gson deserializes it. Each field is bound to a JSON key
 * through @SerializedName, so the Java names can differ from the wire names. Lombok's @Data
 * generates the getters, setters, equals and hashCode, and @ToString the string form. A key absent
 * from the JSON leaves its field null.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;
import com.brivavia.wisdom.ui.activity.xxwj.NewsBean;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * @描述: 新闻详情
 */
@Data
@ToString
public class NewsDetailInfo {

    /**
     * Gson matches these keys case-sensitively, so the JSON names here must be kept exactly as
     * written, even where they differ from the Java field name. This includes the capitalized ones
     * further down.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("mid")
    private String mid;
    @SerializedName("title_first")
    private String titleFirst;
    @SerializedName("title_second")
    private String titleSecond;
    @SerializedName("title_color")
    private String titleColor;
    @SerializedName("title_bold")
    private String titleBold;
    @SerializedName("more_menu")
    private String moreMenu;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("atc_cnt")
    private String atcCnt;
    @SerializedName("summary")
    private String summary;
    @SerializedName("atc_pic")
    private String atcPic;
    /**
     * This and the following Object fields take whatever JSON type arrives. Gson yields a String,
     * a Double for numbers, a List for arrays, a map for objects, or null, so callers must check
     * the type before casting.
     */
    @SerializedName("atc_video")
    private Object atcVideo;
    @SerializedName("telephone")
    private Object telephone;
    @SerializedName("Demand")
    private Object demand;
    @SerializedName("CtnType")
    private Object ctnType;
    @SerializedName("SubjectType")
    private Object subjectType;
    @SerializedName("ObjectType")
    private Object objectType;
    @SerializedName("OpenType")
    private Object openType;
    @SerializedName("indextop")
    private String indextop;
    @SerializedName("istop")
    private String istop;
    @SerializedName("indextopctn")
    private String indextopctn;
    @SerializedName("topctn")
    private String topctn;
    @SerializedName("indexfocus")
    private String indexfocus;
    @SerializedName("focus")
    private String focus;
    @SerializedName("tag")
    private String tag;
    @SerializedName("randnum")
    private String randnum;
    @SerializedName("message")
    private String message;
    @SerializedName("is_where")
    private String isWhere;
    /**
     * The key string must match the server's spelling exactly; changing its spelling here would
     * stop the value from being read.
     */
    @SerializedName("is_delelte")
    private String isDelelte;
    @SerializedName("isbh")
    private String isbh;
    @SerializedName("is_sync")
    private String isSync;
    @SerializedName("is_tg")
    private String isTg;
    @SerializedName("is_pass1")
    private String isPass1;
    @SerializedName("is_pass2")
    private String isPass2;
    @SerializedName("check_user1")
    private String checkUser1;
    @SerializedName("check_user2")
    private String checkUser2;
    @SerializedName("writeuser")
    private String writeuser;
    @SerializedName("edituser")
    private String edituser;
    @SerializedName("adduser")
    private String adduser;
    @SerializedName("addtime")
    private String addtime;
    @SerializedName("updatetime")
    private String updatetime;
    @SerializedName("times")
    private String times;
    @SerializedName("addip")
    private String addip;
    @SerializedName("addtime_one")
    private String addtimeOne;
    @SerializedName("adduid")
    private String adduid;
    @SerializedName("addgid")
    private String addgid;
    @SerializedName("addpid")
    private String addpid;
    @SerializedName("start")
    private String start;
    @SerializedName("end")
    private String end;
    /**
     * Each array element is parsed with the mapping of the FujianBean nested in NewsBean, so edits
     * to that class change how these entries load. A missing or null key leaves the list null
     * rather than empty.
     */
    @SerializedName("attach")
    private List<NewsBean.DataBean.FujianBean> attach;
}
