/*
 * Holds one canteen activity together with a single registration record; Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString for both classes.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import lombok.Data;
import lombok.ToString;

@Data
public class CanteenActivityDetailModel {
    private CanteenActivityListModel activity;

    private RegInfo regInfo;

    /**
     * Every registration field, including ids and the time, is kept as a plain String.
     */
    @Data
    @ToString
    public static class RegInfo {
        private String id;
        private String activity_id;
        private String uid;
        private String xm;
        private String bjmc;
        private String xymc;
        private String note;
        private String addtime;
    }
}
