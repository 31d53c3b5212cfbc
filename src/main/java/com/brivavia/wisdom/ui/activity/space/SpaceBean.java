/*
 * Carries an error code, a message and a list of entries, each holding an id, site type and site
 * name.
 */
package com.brivavia.wisdom.ui.activity.space;

import java.util.List;

import lombok.Data;

@Data
public class SpaceBean {

    private int error;
    private String message;
    private List<SpaceInfo> data;

    @Data
    public static class SpaceInfo {

        private String id;
        private String site_type;
        private String site_name;
    }

}
