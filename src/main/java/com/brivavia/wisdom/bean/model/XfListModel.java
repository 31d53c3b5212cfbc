package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.info.XfListInfo;

import lombok.Data;

/**
 * <pre>
 *     desc   : 信访列表
 * </pre>
 */
@Data
public class XfListModel {

    /**
     * code : 200
     * msg : ok
     * data : {}
     */
    private int code;
    /**
     * Reply message sent alongside code, e.g. "ok" with 200.
     */
    private String msg;
    /**
     * Payload of the list reply; with no SerializedName, Gson matches the JSON key "data" by field
     * name.
     */
    private XfListInfo data;

}
