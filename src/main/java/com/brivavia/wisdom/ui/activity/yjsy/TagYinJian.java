/*
 * Carries the same tag fields as Tag, except that userid is a plain String rather than a list.
 * @Data adds the setters, equals, hashCode and toString, while the hand-written getters take the
 * place of Lombok's.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import lombok.Data;

@Data
public class TagYinJian {

    private String tag;
    private String status;
    private String totag;
    private String dxcont;
    private String nbcont;
    /**
     * One String value, unlike the List of UseridBean that Tag uses for userid.
     */
    private String userid;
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

    public String getUserid() {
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


        /**
         * Uses Lombok's format but prefixes TagYinJian, so its text differs from Tag.UseridBean's
         * output.
         */
        @Override
        public String toString() {
            return "TagYinJian.UseridBean(id=" + this.getId() + ", realname=" + this.getRealname() + ")";
        }
    }
}
