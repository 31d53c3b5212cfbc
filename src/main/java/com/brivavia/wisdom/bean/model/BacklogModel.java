/*
 * Wraps a list of backlog entries in the shared response envelope and adds a separate count.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.BacklogInfo;

import java.util.List;

public class BacklogModel extends BaseResponse<List<BacklogInfo>> {

    /**
     * As a plain int, this reads 0 when the JSON omits it.
     */
    private int msg_total;

    public int getMsg_total() {
        return msg_total;
    }

    public void setMsg_total(int msg_total) {
        this.msg_total = msg_total;
    }
}
