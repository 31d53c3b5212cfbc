/*
 * Holds one leave request's detail as three parts: the request itself (Leave), its approval steps
 * (Audit list) and its attachments (Attach list). Every value in Leave and Audit is kept as a
 * String, with no parsing or checks on set. Leave.turn2ReportModel copies a chosen subset of
 * request fields into a new LeaveReportModel, choosing the range label from is_out and the finish
 * time from rettime. Lombok @Data fills in whatever accessors, equals, hashCode and toString the
 * classes do not write by hand, and every class implements Serializable so instances can go
 * through Java serialization whole.
 */
package com.brivavia.wisdom.ui.activity.qingjia.params;

import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Lombok's generated equals and hashCode compare leave, audit and attach by value, so two outer
 * models are equal only when the nested Leave objects, both lists element by element in order, and
 * both attachment lists match.
 */
@Data
public class LeaveOuterDetailModel implements Serializable {
    /**
     * The single request record; turn2ReportModel is called on this object, not on the outer
     * model.
     */
    private Leave leave;
    /**
     * Approval steps as delivered, in list order; nothing here sorts or filters them.
     */
    private List<Audit> audit;
    private List<Attach> attach;

    @Data
    public static class Leave implements Serializable {

        private String id;
        /**
         * Read by turn2ReportModel: only the exact string "1" counts as leaving school, and null,
         * "0" or " 1" all fall to the in-school label.
         */
        private String is_out;
        private String type;
        private String typename;
        private String title;
        private String applicant;
        private String starttime;
        private String endtime;
        private String hours;
        private String hours_unit;
        private String mobile;
        private String apply_place;
        private String reason;
        private String arrive_place;
        private String arrive_placename;
        private String parent_agree;
        private String parent_phone;
        private String arrive_placecode;
        private String arrive_address;
        private String route;
        private String arrive_time;
        private String attach;
        private String adduid;
        private String adddepid;
        private String addtime;
        private String pnode;
        private String puser;
        private String pstate;

        /**
         * Lombok generates no accessor whose name already exists, so these hand-written setters
         * are the ones callers actually get; each one stores the argument as given, null included.
         */
        public void setAdddepid(String adddepid) {
            this.adddepid = adddepid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAdduid(String adduid) {
            this.adduid = adduid;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public void setApply_place(String apply_place) {
            this.apply_place = apply_place;
        }

        public void setArrive_address(String arrive_address) {
            this.arrive_address = arrive_address;
        }

        public void setArrive_place(String arrive_place) {
            this.arrive_place = arrive_place;
        }

        public void setArrive_placecode(String arrive_placecode) {
            this.arrive_placecode = arrive_placecode;
        }

        public void setArrive_placename(String arrive_placename) {
            this.arrive_placename = arrive_placename;
        }

        public void setArrive_time(String arrive_time) {
            this.arrive_time = arrive_time;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        /**
         * Writes a field declared further down the class; Java resolves fields by name regardless
         * of declaration order, so moving declarations does not change behaviour.
         */
        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setFromtime(String fromtime) {
            this.fromtime = fromtime;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public void setHours_unit(String hours_unit) {
            this.hours_unit = hours_unit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_out(String is_out) {
            this.is_out = is_out;
        }

        public void setIs_repeat(String is_repeat) {
            this.is_repeat = is_repeat;
        }

        public void setIs_ret(String is_ret) {
            this.is_ret = is_ret;
        }

        public void setIs_zhusu(String is_zhusu) {
            this.is_zhusu = is_zhusu;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public void setParent_agree(String parent_agree) {
            this.parent_agree = parent_agree;
        }

        public void setParent_phone(String parent_phone) {
            this.parent_phone = parent_phone;
        }

        public void setPnode(String pnode) {
            this.pnode = pnode;
        }

        public void setPstate(String pstate) {
            this.pstate = pstate;
        }

        public void setPuser(String puser) {
            this.puser = puser;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRepeat_days(String repeat_days) {
            this.repeat_days = repeat_days;
        }

        public void setRettime(String rettime) {
            this.rettime = rettime;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotime(String totime) {
            this.totime = totime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public void setXymc(String xymc) {
            this.xymc = xymc;
        }

        /**
         * The underscore-prefixed field is separate from parent_agree, so setting one leaves the
         * other unchanged; callers must pick the right setter for the value they hold.
         */
        public void set_parent_agree(String _parent_agree) {
            this._parent_agree = _parent_agree;
        }

        /**
         * Likewise _puser and puser are two independent fields, and turn2ReportModel reads
         * neither.
         */
        public void set_puser(String _puser) {
            this._puser = _puser;
        }

        /**
         * Fields from here down are declared after the setters that write them; they still belong
         * to Leave's state and take part in the generated equals, hashCode and toString.
         */
        private String overtime;

        /**
         * turn2ReportModel sends xymc to the report's department and bjmc to its class name; both
         * pass through unchanged, so null stays null.
         */
        private String xymc;
        private String bjmc;
        private String class_id;
        /**
         * Supplies the report's finish time; see the empty check in turn2ReportModel.
         */
        private String rettime;
        /**
         * Kept as a plain string; nothing in this class reads it when building the report.
         */
        private String is_ret;

        private String _parent_agree;
        private String _puser;
        private String fromtime;
        private String totime;
        private String repeat_days;
        private String is_repeat;
        private String is_zhusu;

        /**
         * Hand-written getters return the stored field directly; as with the setters, Lombok adds
         * no duplicates for these names.
         */
        public String getId() {
            return id;
        }

        public String getIs_out() {
            return is_out;
        }

        public String getType() {
            return type;
        }

        public String getTypename() {
            return typename;
        }

        public String getTitle() {
            return title;
        }

        public String getApplicant() {
            return applicant;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getHours() {
            return hours;
        }

        public String getHours_unit() {
            return hours_unit;
        }

        public String getMobile() {
            return mobile;
        }

        public String getApply_place() {
            return apply_place;
        }

        public String getReason() {
            return reason;
        }

        public String getArrive_place() {
            return arrive_place;
        }

        public String getArrive_placename() {
            return arrive_placename;
        }

        public String getParent_agree() {
            return parent_agree;
        }

        public String getParent_phone() {
            return parent_phone;
        }

        public String getArrive_placecode() {
            return arrive_placecode;
        }

        public String getArrive_address() {
            return arrive_address;
        }

        public String getRoute() {
            return route;
        }

        public String getArrive_time() {
            return arrive_time;
        }

        public String getAttach() {
            return attach;
        }

        public String getAdduid() {
            return adduid;
        }

        public String getAdddepid() {
            return adddepid;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPnode() {
            return pnode;
        }

        public String getPuser() {
            return puser;
        }

        public String getPstate() {
            return pstate;
        }

        public String getOvertime() {
            return overtime;
        }

        public String getXymc() {
            return xymc;
        }

        public String getBjmc() {
            return bjmc;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getRettime() {
            return rettime;
        }

        public String getIs_ret() {
            return is_ret;
        }

        public String get_parent_agree() {
            return _parent_agree;
        }

        public String get_puser() {
            return _puser;
        }

        public String getFromtime() {
            return fromtime;
        }

        public String getTotime() {
            return totime;
        }

        public String getRepeat_days() {
            return repeat_days;
        }

        public String getIs_repeat() {
            return is_repeat;
        }

        public String getIs_zhusu() {
            return is_zhusu;
        }

        /**
         * Builds a fresh LeaveReportModel on each call and never changes this Leave, so calling it
         * twice gives two separate reports with the same values. It copies department, class name,
         * type name, applicant, reason, start, end and add times as they stand, and only range and
         * finish time involve a decision.
         */
        public LeaveReportModel turn2ReportModel(){
            LeaveReportModel rcy = new LeaveReportModel();
            rcy.setDepartment(this.getXymc());
            rcy.setClassName(this.getBjmc());
            // The comparison is written as "1".equals(...) so a null is_out takes the in-school
            // branch instead of throwing; for example is_out "1" gives the first label and is_out
            // "2" gives the second.
            rcy.setRange("1".equals(this.is_out) ? "离校请假" : "校内请假");
            // The report's type uses the display name typename, not the type code.
            rcy.setType(this.getTypename());
            rcy.setName(this.applicant);
            rcy.setReason(this.reason);
            rcy.setStartTime(this.starttime);
            rcy.setEndTime(this.endtime);
            rcy.setAddTime(this.addtime);
            // Finish time is rettime when EmptyUtil.isNullOrEmpty rejects it as empty, otherwise
            // the literal "". For example rettime "2" is copied through, while an empty rettime
            // yields "" in the report.
            if (!EmptyUtil.isNullOrEmpty(this.rettime)) {
                rcy.setFinishTime(this.rettime);
            } else {
                rcy.setFinishTime("");
            }
            return rcy;
        }
    }

    /**
     * One approval step on the request, holding who acted, at which node, what they decided and
     * when.
     */
    @Data
    public static class Audit implements Serializable {

        private String id;
        private String flow_id;
        private String recid;
        private String nodid;
        private String node;
        private String mode;
        private String limit;
        private String result;
        private String attach;
        private String suggest;
        private String nextaudit;
        private String nextnode;
        private String puser;
        private String pnode;
        private String adduid;
        private String adduser;
        private String adddepid;
        private String addrolid;
        private String addtime;
        /**
         * Passed through unchanged, like every other Audit field; this class places no limits on
         * its value.
         */
        private String is_do;

        public Audit(String suggest, String adduser, String node, String addtime, String is_do) {
            this.suggest = suggest;
            this.adduser = adduser;
            this.addtime = addtime;
            this.is_do = is_do;

            // Assignment order here has no effect, since the five assignments touch separate
            // fields.
            this.node = node;
        }

        public void setAdddepid(String adddepid) {
            this.adddepid = adddepid;
        }

        public void setAddrolid(String addrolid) {
            this.addrolid = addrolid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setAdduid(String adduid) {
            this.adduid = adduid;
        }

        public void setAdduser(String adduser) {
            this.adduser = adduser;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setFlow_id(String flow_id) {
            this.flow_id = flow_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_do(String is_do) {
            this.is_do = is_do;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setNextaudit(String nextaudit) {
            this.nextaudit = nextaudit;
        }

        public void setNextnode(String nextnode) {
            this.nextnode = nextnode;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setNodid(String nodid) {
            this.nodid = nodid;
        }

        public void setPnode(String pnode) {
            this.pnode = pnode;
        }

        public void setPuser(String puser) {
            this.puser = puser;
        }

        public void setRecid(String recid) {
            this.recid = recid;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        /**
         * _tuser is a separate field from puser and pnode; setting it changes nothing else in the
         * step.
         */
        public void set_tuser(String _tuser) {
            this._tuser = _tuser;
        }

        /**
         * Declared after its setter, which Java allows; it is still part of the generated equals,
         * hashCode and toString.
         */
        private String _tuser;

        /**
         * Plain getters returning the stored strings; a field never set returns null, and this
         * includes every field the constructor leaves out.
         */
        public String getId() {
            return id;
        }

        public String getFlow_id() {
            return flow_id;
        }

        public String getRecid() {
            return recid;
        }

        public String getNodid() {
            return nodid;
        }

        public String getNode() {
            return node;
        }

        public String getMode() {
            return mode;
        }

        public String getLimit() {
            return limit;
        }

        public String getResult() {
            return result;
        }

        public String getAttach() {
            return attach;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getNextaudit() {
            return nextaudit;
        }

        public String getNextnode() {
            return nextnode;
        }

        public String getPuser() {
            return puser;
        }

        public String getPnode() {
            return pnode;
        }

        public String getAdduid() {
            return adduid;
        }

        public String getAdduser() {
            return adduser;
        }

        public String getAdddepid() {
            return adddepid;
        }

        public String getAddrolid() {
            return addrolid;
        }

        public String getAddtime() {
            return addtime;
        }

        /**
         * Returns the value given to the constructor or the last setIs_do call, whichever came
         * later.
         */
        public String getIs_do() {
            return is_do;
        }

        public String get_tuser() {
            return _tuser;
        }
    }
}
