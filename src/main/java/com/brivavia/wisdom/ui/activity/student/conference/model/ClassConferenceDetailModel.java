/*
 * Holds the detail response for one class meeting: the record itself plus two lists of Attach
 * entries for attachments and images. Lombok generates the accessors, equals, hashCode and
 * toString, so the classes contain only field declarations.
 */
package com.brivavia.wisdom.ui.activity.student.conference.model;

import com.brivavia.wisdom.bean.model.Attach;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class ClassConferenceDetailModel {

    @Getter
    @Setter
    private ConferenceDetail record;

    @Getter
    @Setter
    private List<Attach> attach;

    @Getter
    @Setter
    private List<Attach> images;

    @Data
    public static class ConferenceDetail {
        @Getter
        private String id;

        @Getter
        private String title;

        private String type_name;

        private String type_id;

        private String term_id;

        @Getter
        private String weekth;

        @Getter
        private String month;

        @Getter
        private String date;

        @Getter
        private String content;

        /**
         * A single string here, separate from the list of Attach entries held by the outer class.
         */
        @Getter
        private String attach;

        @Getter
        private String class_id;

        @Getter
        private String academic_id;

        @Getter
        private String bjmc;

        @Getter
        private String xymc;

        private String dqszj;

        @Getter
        private String addtime;

        @Getter
        private String adduid;

        @Getter
        private String adduser;

        @Getter
        private String addr;
    }
}
