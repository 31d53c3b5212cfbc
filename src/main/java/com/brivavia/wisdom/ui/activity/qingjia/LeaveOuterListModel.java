/*
 * Holds one leave record with every field kept as a string and turns it into a row for the
 * batch-approval table or for the leave report. Both conversions build the scope label from is_out
 * through range() and copy typename and bjmc in through setters.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import com.brivavia.wisdom.utils.EmptyUtil;

import lombok.Data;

/**
 * 请假列表（待办、历史、抄送、报表、批量审批）中的一条请假记录，字段同详情接口的 leave。
 */
@Data
public class LeaveOuterListModel {
    private String id;
    private String is_out;
    private String type;
    private String typename;
    private String applicant;
    private String starttime;
    private String endtime;
    private String reason;
    private String addtime;
    private String rettime;
    private String pstate;
    private String is_ret;
    private String xymc;
    private String bjmc;
    // 可编辑和可撤回时为 "1"
    private String candel;

    /**
     * Only an is_out of exactly "1" gives the off-campus label. Null, "0" or any other value gives
     * the on-campus label.
     */
    private String range() {
        return "1".equals(is_out) ? "离校请假" : "校内请假";
    }

    /**
     * 批量审批表格的一行，未勾选。
     */
    public LeaveMultiSelectModel turn2MultiModel() {
        // The row starts unticked. Range and type go into the constructor and are also set through
        // setters, so either path leaves them filled.
        LeaveMultiSelectModel model = new LeaveMultiSelectModel(xymc, applicant, reason, starttime, endtime, range(), typename);
        model.setRange(range());
        model.setType(typename);
        model.setClassName(bjmc);
        return model;
    }

    /**
     * 请假报表的一行，没有销假时间时显示为空。
     */
    public LeaveReportModel turn2ReportModel() {
        // A null or empty rettime is passed as "", so the report cell shows blank instead of null.
        LeaveReportModel model = new LeaveReportModel(xymc, applicant, reason, starttime, endtime, addtime,
                EmptyUtil.isNullOrEmpty(rettime) ? "" : rettime);
        model.setRange(range());
        model.setType(typename);
        model.setClassName(bjmc);
        return model;
    }
}
