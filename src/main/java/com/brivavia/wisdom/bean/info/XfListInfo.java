package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString for both this wrapper and its
 * entries.
 */
@Data
public class XfListInfo {

    /**
     * id
     * year
     * month
     * day
     * sort
     * xtwjbh
     * xfly
     * gdbh
     * quanbh
     * lxdh
     * jjdu
     * ljtime
     * yqbjtime
     * yqbjtimec
     * xfsy
     * nbyj
     * adduser
     * addtime
     * banjie
     * is_tui
     * banjietime
     * blsx
     * dfgf
     * kswctime
     * kswctimec
     * sfxysd
     * sdrenid
     * bjbeizhu
     * sfcbj
     * sfqzbj
     * sfsj
     * zrbmname
     * zycon
     * newlc
     * tag
     * is_do
     * state
     * showyq
     */
    @Data
    public class Value {


        /**
         * Gson matches each unannotated field to the JSON key of exactly the same name, so
         * renaming one of these silently stops it being filled. Every value is kept as a String.
         */
        private String id;
        private String year;
        private String month;
        private String day;
        private String sort;
        private String xtwjbh;
        private String xfly;
        private String gdbh;
        private String quanbh;
        private String lxdh;
        private String jjdu;
        private String ljtime;
        private String yqbjtime;
        private String yqbjtimec;
        private String xfsy;
        private String nbyj;
        private String adduser;
        private String addtime;
        private String banjie;
        /**
         * The annotation binds the snake-case key is_tui, so this field can be renamed freely.
         */
        @SerializedName("is_tui")
        private String isTui;
        private String banjietime;
        private String blsx;
        private String dfgf;
        private String kswctime;
        private String kswctimec;
        private String sfxysd;
        private String sdrenid;
        private String bjbeizhu;
        private String sfcbj;
        private String sfqzbj;
        private String sfsj;
        private String zrbmname;
        private String zycon;
        private String newlc;
        private String tag;
        @SerializedName("is_do")
        private String isDo;
        private String state;
        private String showyq;
    }

    /**
     * Entries of the value array; null when the key is absent.
     */
    private List<Value> value;
}
