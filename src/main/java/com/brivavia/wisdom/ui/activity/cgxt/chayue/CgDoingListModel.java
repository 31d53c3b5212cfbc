/*
 * Holds a list of CgListBean.ValueBean rows and a number string, with Lombok accessors.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import com.brivavia.wisdom.ui.activity.cgxt.CgListBean;

import java.util.List;

import lombok.Data;

@Data
public class CgDoingListModel {
    private List<CgListBean.ValueBean> value;
    private String number;
}
