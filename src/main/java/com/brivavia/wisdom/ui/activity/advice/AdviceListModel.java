package com.brivavia.wisdom.ui.activity.advice;

import com.brivavia.wisdom.bean.model.Attach;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. Every field, including state
 * and dates, is held as a String, so callers do any parsing.
 */
@Data
public class AdviceListModel implements Serializable {

    private String id; // id
    private String pstate;// 处理状态
    private String puser;// 处理人
    private String pnode;// 处理节点
    private String psatisfy;// 处理满意度
    private String pcomment;// 处理意见
    private String pcmttime;// 处理时间
    private String ptag;// 标签
    private String adduid;// 建议人
    private String adddepid;// 单位id
    private String addrolid;// 角色id
    private String addbjid;// 班级id
    private String addzyid;// 专业id
    private String addxyid;// 建议的单位
    private String addtime;// 添加日期
    private String updatetime;// 更新日期
    private String overtime;// 重提时间
    private String suggest;// 建议内容
    private String teacher;// 办理人
    private String mod_name;// 状态名称
    private List<Attach> attach;
    private String ssbm;// 所属部门
}
