/*
 * Holds a nested tree of plain values: a top-level object with an integer error, a DataBean
 * payload and an untyped message, where DataBean groups six lists of row objects built from the
 * nested classes. Every method only stores or returns a field, so there is no shared state,
 * validation or required call order; a caller fills the tree through setters and reads it back
 * through getters. Lombok's @Data on each class adds equals, hashCode, toString and a no-argument
 * constructor, and the hand-written accessors stand in for the ones it would otherwise generate.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import java.util.List;

import lombok.Data;

@Data
public class GongWenBean {

    /**
     * Primitive int, so it reads 0 until setError runs and can never be null, unlike data and
     * message.
     */
    private int error;
    /**
     * Null until setData runs, so a chained call such as getData().getGwxx() must check for null
     * first.
     */
    private DataBean data;
    /**
     * Declared as Object, so it accepts a value of any type; a reader must test the runtime type
     * with instanceof before casting, or a ClassCastException results.
     */
    private Object message;

    /**
     * Stores the value with no check; Lombok skips generating any accessor whose name is already
     * written out, so these hand-written methods are the ones that run.
     */
    public void setError(int error) {
        this.error = error;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public int getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * Groups the six lists; nbyj, ldps, ksbl and ywqz all use NbyjBean as their element type, so
     * code that handles one of these four can handle the others the same way.
     */
    @Data
    public static class DataBean {
        /**
         * Each list stays null until its setter runs, and the setter keeps the caller's reference
         * instead of copying it, so later changes to that list show through the getter.
         */
        private List<GwxxBean> gwxx;
        private List<NbyjBean> nbyj;
        private List<NbyjBean> ldps;
        /**
         * Typed as NbyjBean rather than KsblBean, so its elements carry id, username, img and
         * editable.
         */
        private List<NbyjBean> ksbl;
        private List<NbyjBean> ywqz;
        /**
         * The only list in this class whose elements are YzqzBean.
         */
        private List<YzqzBean> yzqz;

        public void setGwxx(List<GwxxBean> gwxx) {
            this.gwxx = gwxx;
        }

        public void setNbyj(List<NbyjBean> nbyj) {
            this.nbyj = nbyj;
        }

        public void setLdps(List<NbyjBean> ldps) {
            this.ldps = ldps;
        }

        public void setKsbl(List<NbyjBean> ksbl) {
            this.ksbl = ksbl;
        }

        public void setYwqz(List<NbyjBean> ywqz) {
            this.ywqz = ywqz;
        }

        public void setYzqz(List<YzqzBean> yzqz) {
            this.yzqz = yzqz;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's contents.
         */
        public List<GwxxBean> getGwxx() {
            return gwxx;
        }

        public List<NbyjBean> getNbyj() {
            return nbyj;
        }

        public List<NbyjBean> getLdps() {
            return ldps;
        }

        public List<NbyjBean> getKsbl() {
            return ksbl;
        }

        public List<NbyjBean> getYwqz() {
            return ywqz;
        }

        public List<YzqzBean> getYzqz() {
            return yzqz;
        }

        @Data
        public static class GwxxBean {
            private String id;
            /**
             * year, month and sort are Strings, so ordering them needs parsing first; as text "10"
             * sorts before "9".
             */
            private String year;
            private String month;
            private String sort;
            /**
             * type, swtype and banjietime are the three Object fields in this class, so each may
             * hold null or a value of any runtime type and needs a type check before a cast.
             */
            private Object type;
            private String swtime;
            private String danwei;
            private String bianhao;
            private String fenshu;
            private Object swtype;
            private String wenhao;
            private String jztime;
            private String title;
            private String adduser;
            private String addtime;
            private String banjie;
            private Object banjietime;
            private String jinji;
            private String nbyijian;
            /**
             * The underscore carries into the accessor names getB_type and setB_type, the same
             * names Lombok would derive from this field.
             */
            private String b_type;
            private String xinName;
            private String jiuName;

            public void setId(String id) {
                this.id = id;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setType(Object type) {
                this.type = type;
            }

            public void setSwtime(String swtime) {
                this.swtime = swtime;
            }

            public void setDanwei(String danwei) {
                this.danwei = danwei;
            }

            public void setBianhao(String bianhao) {
                this.bianhao = bianhao;
            }

            public void setFenshu(String fenshu) {
                this.fenshu = fenshu;
            }

            public void setSwtype(Object swtype) {
                this.swtype = swtype;
            }

            public void setWenhao(String wenhao) {
                this.wenhao = wenhao;
            }

            public void setJztime(String jztime) {
                this.jztime = jztime;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAdduser(String adduser) {
                this.adduser = adduser;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setBanjie(String banjie) {
                this.banjie = banjie;
            }

            public void setBanjietime(Object banjietime) {
                this.banjietime = banjietime;
            }

            public void setJinji(String jinji) {
                this.jinji = jinji;
            }

            public void setNbyijian(String nbyijian) {
                this.nbyijian = nbyijian;
            }

            public void setB_type(String b_type) {
                this.b_type = b_type;
            }

            public void setXinName(String xinName) {
                this.xinName = xinName;
            }

            public void setJiuName(String jiuName) {
                this.jiuName = jiuName;
            }

            public String getId() {
                return id;
            }

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getSort() {
                return sort;
            }

            public Object getType() {
                return type;
            }

            public String getSwtime() {
                return swtime;
            }

            public String getDanwei() {
                return danwei;
            }

            public String getBianhao() {
                return bianhao;
            }

            public String getFenshu() {
                return fenshu;
            }

            public Object getSwtype() {
                return swtype;
            }

            public String getWenhao() {
                return wenhao;
            }

            public String getJztime() {
                return jztime;
            }

            public String getTitle() {
                return title;
            }

            public String getAdduser() {
                return adduser;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getBanjie() {
                return banjie;
            }

            public Object getBanjietime() {
                return banjietime;
            }

            public String getJinji() {
                return jinji;
            }

            public String getNbyijian() {
                return nbyijian;
            }

            public String getB_type() {
                return b_type;
            }

            public String getXinName() {
                return xinName;
            }

            public String getJiuName() {
                return jiuName;
            }
        }

        /**
         * Element type shared by four of DataBean's lists: nbyj, ldps, ksbl and ywqz.
         */
        @Data
        public static class NbyjBean {
            private String id;
            private String content;
            private String adduser;
            private String addtime;
            private String username;
            private String img;
            /**
             * Primitive int that reads 0 when never set; nothing here limits its range, so any int
             * can be stored.
             */
            private int editable;

            public void setId(String id) {
                this.id = id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setAdduser(String adduser) {
                this.adduser = adduser;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setEditable(int editable) {
                this.editable = editable;
            }

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAdduser() {
                return adduser;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getUsername() {
                return username;
            }

            public String getImg() {
                return img;
            }

            public int getEditable() {
                return editable;
            }
        }

        /**
         * content, adduser and addtime are Strings, while filename and fileaddr are Object, so
         * those two need a runtime type check before use.
         */
        @Data
        public static class KsblBean {
            private String content;
            private Object filename;
            private Object fileaddr;
            private String adduser;
            private String addtime;

            public void setContent(String content) {
                this.content = content;
            }

            public void setFilename(Object filename) {
                this.filename = filename;
            }

            public void setFileaddr(Object fileaddr) {
                this.fileaddr = fileaddr;
            }

            public void setAdduser(String adduser) {
                this.adduser = adduser;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getContent() {
                return content;
            }

            public Object getFilename() {
                return filename;
            }

            public Object getFileaddr() {
                return fileaddr;
            }

            public String getAdduser() {
                return adduser;
            }

            public String getAddtime() {
                return addtime;
            }
        }

        /**
         * Element type of DataBean's yzqz list; all five fields are Strings that start as null, so
         * a reader should check for null before calling String methods on them.
         */
        @Data
        public static class YzqzBean {

            private String id;
            private String realname;
            /**
             * userlist is a single String rather than a collection type.
             */
            private String userlist;
            private String img;
            private String readtime;

            public void setId(String id) {
                this.id = id;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public void setUserlist(String userlist) {
                this.userlist = userlist;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setReadtime(String readtime) {
                this.readtime = readtime;
            }

            /**
             * Returns the stored value unchanged; no getter in this file computes, copies or
             * formats anything.
             */
            public String getId() {
                return id;
            }

            public String getRealname() {
                return realname;
            }

            public String getUserlist() {
                return userlist;
            }

            public String getImg() {
                return img;
            }

            public String getReadtime() {
                return readtime;
            }
        }
    }
}
