/*
 * Holds one tag record whose userid carries a list of id/realname pairs. Lombok @Data adds the
 * setters for tag, status, totag and userid, plus equals, hashCode and toString. It skips every
 * accessor already written by hand, so callers get the explicit ones.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import java.util.List;

import lombok.Data;

@Data
public class Tag {
    private String tag;
    private String status;
    private String totag;

    public void setDxcont(String dxcont) {
        this.dxcont = dxcont;
    }

    public void setNbcont(String nbcont) {
        this.nbcont = nbcont;
    }

    private String dxcont;
    private String nbcont;
    /**
     * A list of beans here, whereas TagYinJian keeps userid as a single String.
     */
    private List<UseridBean> userid;

    public String getTag() {
        return tag;
    }

    public String getStatus() {
        return status;
    }

    public String getTotag() {
        return totag;
    }

    public String getDxcont() {
        return dxcont;
    }

    public String getNbcont() {
        return nbcont;
    }

    public List<UseridBean> getUserid() {
        return userid;
    }

    @Data
    public static class UseridBean {

        private String id;
        private String realname;

        public String getId() {
            return id;
        }

        public String getRealname() {
            return realname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }


        @Override
        public String toString() {
            return "Tag.UseridBean(id=" + this.getId() + ", realname=" + this.getRealname() + ")";
        }
    }
}
