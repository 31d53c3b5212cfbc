/*
 * Holds a count and a list of entries, each entry a flat set of public string fields with
 * bean-style accessors. Because every field is public, code can read or write it directly and
 * bypass the accessors.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

public class BanWenListBean {

    /**
     * Stored exactly as given and never checked against the size of value.
     */
    public int number;
    /**
     * Stays null until set or filled by a parser, so callers must check before iterating it.
     */
    public List<ValueItem> value;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setValue(List<ValueItem> value) {
        this.value = value;
    }

    public int getNumber() {
        return number;
    }

    public List<ValueItem> getValue() {
        return value;
    }

    /**
     * Static, so entries can be built and filled without an outer instance, as reflection-based
     * parsers need.
     */
    public static class ValueItem {

        public String title;
        public String danwei;
        public String bianhao;
        public String adduser;
        public String id;
        public String title_first;
        /**
         * is_tui and banjie have getters but no setters, so they get values only through direct
         * field writes, including a parser that fills fields directly.
         */
        public String is_tui;
        public String swtime;
        public String banjie;
        /**
         * addtime and swtime are plain strings with no enforced format.
         */
        public String addtime;
        public String summary;

        public void setTitle_first(String title_first) {
            this.title_first = title_first;
        }

        public String getTitle_first() {
            return title_first;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDanwei(String danwei) {
            this.danwei = danwei;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAdduser(String adduser) {
            this.adduser = adduser;
        }

        public void setBianhao(String bianhao) {
            this.bianhao = bianhao;
        }

        public void setSwtime(String swtime) {
            this.swtime = swtime;
        }

        public String getAdduser() {
            return adduser;
        }

        public String getId() {
            return id;
        }

        public String getDanwei() {
            return danwei;
        }

        public String getTitle() {
            return title;
        }

        public String getBianhao() {
            return bianhao;
        }

        public String getSwtime() {
            return swtime;
        }

        public String getIs_tui() {
            return is_tui;
        }

        public String getBanjie() {
            return banjie;
        }
    }
}
