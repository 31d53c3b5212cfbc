package com.brivavia.wisdom.ui.activity.yjsy;

import java.util.ArrayList;

import lombok.Data;

/**
 * 流程图（liucheng）返回数据：步骤列表按接口不同放在 info 或 data 中
 */
@Data
public class Flow {
    private ArrayList<Flow_Object> info;
    private ArrayList<Flow_Object> data;
}
