/*
 * Holds a tree of plain data: three lists (lingdao, keshi, benkeshi) of BenkeshiBean entries, each
 * with an id, a name and a list of UinfoBean entries carrying an id and a realname, plus a few
 * top-level strings and flags. Every member is a getter or setter that stores or returns its field
 * as given, with no validation, copying or defaults. Unset strings, Objects and lists stay null,
 * and edit stays false until set.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import java.util.List;

public class BanWenBean {

    private String ret_select;
    private String ret_tag;
    /**
     * ret_totag and ret_userid are typed Object, so a caller must check the runtime type before
     * casting what it reads back.
     */
    private Object ret_totag;
    private Object ret_userid;
    private boolean edit;
    private String tagName;


    public void setRet_select(String ret_select) {
        this.ret_select = ret_select;
    }

    public String getRet_select() {
        return ret_select;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Object getRet_totag() {
        return ret_totag;
    }

    public void setRet_totag(Object ret_totag) {
        this.ret_totag = ret_totag;
    }
    public String getRet_tag() {
        return ret_tag;
    }

    public void setRet_tag(String ret_tag) {
        this.ret_tag = ret_tag;
    }
    public Object getRet_userid() {
        return ret_userid;
    }

    public void setRet_userid(Object ret_userid) {
        this.ret_userid = ret_userid;
    }
    /**
     * These list fields are ordinary instance fields even though they sit after the methods. Each
     * is null until its setter runs, so callers must null-check before iterating.
     */
    private List<BenkeshiBean> lingdao;
    private List<BenkeshiBean> keshi;
    private List<BenkeshiBean> benkeshi;

    public List<BenkeshiBean> getLingdao() {
        return lingdao;
    }

    public void setLingdao(List<BenkeshiBean> lingdao) {
        this.lingdao = lingdao;
    }

    public List<BenkeshiBean> getKeshi() {
        return keshi;
    }

    public void setKeshi(List<BenkeshiBean> keshi) {
        this.keshi = keshi;
    }

    public List<BenkeshiBean> getBenkeshi() {
        return benkeshi;
    }

    public void setBenkeshi(List<BenkeshiBean> benkeshi) {
        this.benkeshi = benkeshi;
    }


    /**
     * Static nested class, so entries can be created without an outer BanWenBean instance. uinfo
     * is the list of people attached to this entry.
     */
    public static class BenkeshiBean {
        private String id;
        private String name;
        private List<UinfoBean> uinfo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<UinfoBean> getUinfo() {
            return uinfo;
        }

        public void setUinfo(List<UinfoBean> uinfo) {
            this.uinfo = uinfo;
        }

        /**
         * Also static, so it needs neither a BenkeshiBean nor a BanWenBean instance to exist.
         */
        public static class UinfoBean {
            private String id;
            private String realname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }
        }
    }


}
