/*
 * Lombok wrapper around a list of FlowInfo entries held in info.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.info.FlowInfo;

import java.util.List;

import lombok.Data;

/**
 * 流程发起接口集合
 */
@Data
public class FlowModel {

    private List<FlowInfo> info;
}
