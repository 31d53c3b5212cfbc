/*
 * Plain data holder with six string fields, for which Lombok's @Data generates getters, setters,
 * equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import lombok.Data;

@Data
public class GwTag {

    private String tag;
    private String userid;
    private String totag;
    private String dxcont;
    private String nbyijian;
    private String yue;
}
