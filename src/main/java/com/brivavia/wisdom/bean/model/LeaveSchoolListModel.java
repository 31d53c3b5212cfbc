/*
 * Carries one leave-school record as read from JSON, with Gson matching snake_case keys to the
 * camelCase fields marked @SerializedName, while the other fields use their own names as keys
 * under Gson's default naming. Three converters copy subsets of these strings into report objects.
 * Each builds a fresh target, only reads this instance and returns the target, so the record is
 * left unchanged and can be converted again.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class LeaveSchoolListModel implements Serializable {
    private String id;
    private String xm;
    private String xh;
    private String sfzh;
    private String bjmc;
    private String xymc;
    /**
     * Without these annotations Gson would look for keys such as classId; with them it reads
     * class_id, while fields like schedule_name already match their JSON keys directly.
     */
    @SerializedName("class_id")
    private String classId;
    @SerializedName("academic_id")
    private String academicId;
    private String schedule;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("estimate_time")
    private String estimateTime;
    @SerializedName("arrive_time")
    private String arriveTime;
    @SerializedName("arrive_place")
    private String arrivePlace;
    @SerializedName("arrive_addr")
    private String arriveAddr;
    @SerializedName("arrive_position")
    private String arrivePosition;
    @SerializedName("start_position")
    private String startPosition;
    private String transport;
    private String remark;
    private String day;
    private String state;
    private String addtime;
    private String adduid;
    /**
     * The report converters copy this display name, not the schedule field.
     */
    private String schedule_name;
    private String transport_name;
    private String exit_time;
    private String exit_position;
    private String train_num;
    private String train_route;
    private String return_date;
    private String promise;
    private String mobile;
    private String agent_xm;
    private String agent_phone;
    private String transport_other;

    /**
     * Fills 13 report columns, taking the display-name fields transport_name and schedule_name
     * rather than the transport and schedule fields; fields not copied here, such as id, sfzh and
     * state, do not reach the report.
     */
    public LeaveSchoolReportModel turn2ReportModel(){
        LeaveSchoolReportModel leaveSchoolReportModel = new LeaveSchoolReportModel();
        leaveSchoolReportModel.setName(this.xm);
        leaveSchoolReportModel.setAcademic(this.xymc);
        leaveSchoolReportModel.setMajorClass(this.bjmc);
        leaveSchoolReportModel.setMobile(this.mobile);
        leaveSchoolReportModel.setExitTime(this.exit_time);
        leaveSchoolReportModel.setTransport(this.transport_name);
        leaveSchoolReportModel.setSchedule(this.schedule_name);
        leaveSchoolReportModel.setTrainRoute(this.train_route);
        leaveSchoolReportModel.setTrainNum(this.train_num);
        leaveSchoolReportModel.setArrivePlace(this.arrivePlace);
        leaveSchoolReportModel.setEstimateTime(this.estimateTime);
        leaveSchoolReportModel.setReturnTime(this.return_date);
        leaveSchoolReportModel.setArriveTime(this.arriveTime);
        return leaveSchoolReportModel;
    }

    /**
     * Narrower than turn2ReportModel: copies only 8 fields, leaving out mobile, exit_time,
     * schedule_name, arrivePlace and estimateTime.
     */
    public ReturnSchoolReportModel turn2ReturnReportModel(){
        ReturnSchoolReportModel returnSchoolReportModel = new ReturnSchoolReportModel();
        returnSchoolReportModel.setName(this.xm);
        returnSchoolReportModel.setAcademic(this.xymc);
        returnSchoolReportModel.setMajorClass(this.bjmc);
        returnSchoolReportModel.setTransport(this.transport_name);
        returnSchoolReportModel.setTrainRoute(this.train_route);
        returnSchoolReportModel.setTrainNum(this.train_num);
        returnSchoolReportModel.setReturnTime(this.return_date);
        returnSchoolReportModel.setArriveTime(this.arriveTime);
        return returnSchoolReportModel;
    }

    /**
     * Copies the same 13 fields from the same sources as turn2ReportModel, only into a
     * LeaveSchoolMultiReportModel, so a mapping change in one of the two should be made in the
     * other as well.
     */
    public LeaveSchoolMultiReportModel turn2MultiReportModel(){
        LeaveSchoolMultiReportModel multiReportModel = new LeaveSchoolMultiReportModel();
        multiReportModel.setName(this.xm);
        multiReportModel.setAcademic(this.xymc);
        multiReportModel.setMajorClass(this.bjmc);
        multiReportModel.setMobile(this.mobile);
        multiReportModel.setExitTime(this.exit_time);
        multiReportModel.setTransport(this.transport_name);
        multiReportModel.setSchedule(this.schedule_name);
        multiReportModel.setTrainRoute(this.train_route);
        multiReportModel.setTrainNum(this.train_num);
        multiReportModel.setArrivePlace(this.arrivePlace);
        multiReportModel.setEstimateTime(this.estimateTime);
        multiReportModel.setReturnTime(this.return_date);
        multiReportModel.setArriveTime(this.arriveTime);
        return multiReportModel;
    }
}
