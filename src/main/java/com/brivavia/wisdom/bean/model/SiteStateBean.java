/*
 * Carries a set of integer values plus three lists of small nested records as a plain data holder:
 * LanmuBean id and name pairs, LctreeBean code and name pairs, and ShenheBean id, depart and
 * realname entries. The int fields start at 0 and the lists and tagName at null until assigned, so
 * a caller cannot tell an unset int from one explicitly set to 0.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

public class SiteStateBean {

    /**
     * ret_tag : 1
     * ret_select : 1
     * ret_userid : 5868
     * lanmu : [{"id":"410","m_name":"农机社会化服务专项补贴发放名单"},{"id":"456","m_name":"测试转发"},{"id":"470","m_name":"测试"},{"id":"436","m_name":"测试2222"}]
     * ret_totag : 1
     * yijian : 1
     * lctree : [{"code":2,"name":"部门酮"}]
     * shenhe : [{"id":"645","depart":"综合一处","realname":""}]
     * tagName :
     */

    private int ret_tag;
    private int ret_select;
    private int ret_userid;
    /**
     * The setter stores the caller's list itself rather than a copy, so later edits to that list
     * appear here; the same holds for lctree and shenhe.
     */
    private List<LanmuBean> lanmu;
    private int ret_totag;
    private int yijian;
    private List<LctreeBean> lctree;
    /**
     * id : 645
     * depart : 综合一处
     * realname :
     */

    private List<ShenheBean> shenhe;
    /**
     * Has a getter but no setter in this class, so no method shown here assigns it and a fresh
     * instance returns null from getTagName.
     */
    private String tagName;

    public void setRet_tag(int ret_tag) {
        this.ret_tag = ret_tag;
    }

    public int getRet_tag() {
        return ret_tag;
    }

    public void setRet_select(int ret_select) {
        this.ret_select = ret_select;
    }

    public int getRet_select() {
        return ret_select;
    }

    public void setRet_userid(int ret_userid) {
        this.ret_userid = ret_userid;
    }

    public int getRet_userid() {
        return ret_userid;
    }

    public void setLanmu(List<LanmuBean> lanmu) {
        this.lanmu = lanmu;
    }

    public List<LanmuBean> getLanmu() {
        return lanmu;
    }

    public int getRet_totag() {
        return ret_totag;
    }

    public void setRet_totag(int ret_totag) {
        this.ret_totag = ret_totag;
    }

    public int getYijian() {
        return yijian;
    }

    public void setYijian(int yijian) {
        this.yijian = yijian;
    }

    public List<LctreeBean> getLctree() {
        return lctree;
    }

    public void setLctree(List<LctreeBean> lctree) {
        this.lctree = lctree;
    }

    public List<ShenheBean> getShenhe() {
        return shenhe;
    }

    public void setShenhe(List<ShenheBean> shenhe) {
        this.shenhe = shenhe;
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * id is a String here while ret_userid on the outer class is an int, so matching them needs a
     * conversion, e.g. String.valueOf(5868) to compare against "5868".
     */
    public static class ShenheBean {
        private String id;
        private String depart;
        private String realname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDepart() {
            return depart;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }

    public static class LanmuBean {
        /**
         * id : 410
         * m_name : 农机社会化服务专项补贴发放名单
         */

        private String id;
        private String m_name;

        public void setId(String id) {
            this.id = id;
        }

        public void setM_name(String m_name) {
            this.m_name = m_name;
        }

        public String getId() {
            return id;
        }

        public String getM_name() {
            return m_name;
        }
    }

    /**
     * code is an int and reads 0 when never set, while name stays null; a code of 0 is therefore
     * indistinguishable from a missing one.
     */
    public static class LctreeBean {
        /**
         * code : 2
         * name : 部门酮
         */

        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
