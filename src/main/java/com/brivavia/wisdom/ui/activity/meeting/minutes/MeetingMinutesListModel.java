/*
 * Holds one meeting-minutes record as 21 String properties with plain getters and setters, and
 * defines value equality over all of them. equals, canEqual and hashCode work together to keep the
 * equals/hashCode contract: two instances with the same field values compare equal and hash alike.
 * toString prints every field. No setter validates or converts its input, so nulls, empty strings
 * and any date or status text are stored exactly as given.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

/**
 * Mutable and unsynchronized. hashCode reads every field, so changing any field after the object
 * is placed in a HashSet or used as a HashMap key leaves it in the wrong bucket, and lookups for
 * it then fail.
 */
public class MeetingMinutesListModel {

    private String mainLeaderOpinion;

    /**
     * Times are kept as strings, and this class never parses them. Any ordering or comparison of
     * them depends on the text format the producer used.
     */
    private String mainLeaderTime;

    private String chargeLeaderOpinion;

    private String fileInfo;

    private String updateTime;

    /**
     * meetingID is spelled differently from both id and meetingId_dictText. equals and hashCode
     * treat all three as separate fields.
     */
    private String meetingID;

    private String remark;

    private String mainLeader;

    /**
     * Kept separately from status, and equals checks both. Two records with the same status but a
     * different status_dictText are therefore unequal.
     */
    private String status_dictText;

    private String title;

    private String meetingId_dictText;

    private String createBy;

    private String chargeLeaderTime;

    /**
     * flowCode and flowId are independent strings, and nothing in this class ties one to the
     * other.
     */
    private String flowCode;

    private String createTime;

    private String updateBy;

    private String sysOrgCode;

    private String chargeLeader;

    /**
     * id has no special role here. Equality uses every field, so two objects with the same id but
     * a different remark are not equal.
     */
    private String id;

    private String flowId;

    private String status;


    /**
     * Each getter returns the stored reference and each setter overwrites it. None of the 21 pairs
     * checks for null or empty input.
     */
    public String getMainLeaderOpinion() {
        return mainLeaderOpinion;
    }

    public void setMainLeaderOpinion(String mainLeaderOpinion) {
        this.mainLeaderOpinion = mainLeaderOpinion;
    }

    public String getMainLeaderTime() {
        return mainLeaderTime;
    }

    public void setMainLeaderTime(String mainLeaderTime) {
        this.mainLeaderTime = mainLeaderTime;
    }

    public String getChargeLeaderOpinion() {
        return chargeLeaderOpinion;
    }

    public void setChargeLeaderOpinion(String chargeLeaderOpinion) {
        this.chargeLeaderOpinion = chargeLeaderOpinion;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(String fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMainLeader() {
        return mainLeader;
    }

    public void setMainLeader(String mainLeader) {
        this.mainLeader = mainLeader;
    }

    public String getStatus_dictText() {
        return status_dictText;
    }

    public void setStatus_dictText(String status_dictText) {
        this.status_dictText = status_dictText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMeetingId_dictText() {
        return meetingId_dictText;
    }

    public void setMeetingId_dictText(String meetingId_dictText) {
        this.meetingId_dictText = meetingId_dictText;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getChargeLeaderTime() {
        return chargeLeaderTime;
    }

    public void setChargeLeaderTime(String chargeLeaderTime) {
        this.chargeLeaderTime = chargeLeaderTime;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getSysOrgCode() {
        return sysOrgCode;
    }

    public void setSysOrgCode(String sysOrgCode) {
        this.sysOrgCode = sysOrgCode;
    }

    public String getChargeLeader() {
        return chargeLeader;
    }

    public void setChargeLeader(String chargeLeader) {
        this.chargeLeader = chargeLeader;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns true for the same reference. Returns false for null or a non-instance, since
     * instanceof is false for null. It then asks the other object's canEqual, and finally compares
     * the 21 fields in declaration order, stopping at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MeetingMinutesListModel)) return false;
        final MeetingMinutesListModel other = (MeetingMinutesListModel) o;
        // canEqual is called on other, not this. If one side is a subclass that overrides
        // canEqual, equality is then refused in both directions, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$mainLeaderOpinion = this.mainLeaderOpinion;
        final Object other$mainLeaderOpinion = other.mainLeaderOpinion;
        // Null-safe comparison. Two nulls match, and null against a value fails. Otherwise
        // String.equals decides, so the match is case-sensitive and whitespace counts: "a" and "a
        // " differ.
        if (this$mainLeaderOpinion == null ? other$mainLeaderOpinion != null : !this$mainLeaderOpinion.equals(other$mainLeaderOpinion))
            return false;
        final Object this$mainLeaderTime = this.mainLeaderTime;
        final Object other$mainLeaderTime = other.mainLeaderTime;
        if (this$mainLeaderTime == null ? other$mainLeaderTime != null : !this$mainLeaderTime.equals(other$mainLeaderTime))
            return false;
        final Object this$chargeLeaderOpinion = this.chargeLeaderOpinion;
        final Object other$chargeLeaderOpinion = other.chargeLeaderOpinion;
        if (this$chargeLeaderOpinion == null ? other$chargeLeaderOpinion != null : !this$chargeLeaderOpinion.equals(other$chargeLeaderOpinion))
            return false;
        final Object this$fileInfo = this.fileInfo;
        final Object other$fileInfo = other.fileInfo;
        if (this$fileInfo == null ? other$fileInfo != null : !this$fileInfo.equals(other$fileInfo)) return false;
        final Object this$updateTime = this.updateTime;
        final Object other$updateTime = other.updateTime;
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime))
            return false;
        final Object this$meetingID = this.meetingID;
        final Object other$meetingID = other.meetingID;
        if (this$meetingID == null ? other$meetingID != null : !this$meetingID.equals(other$meetingID)) return false;
        final Object this$remark = this.remark;
        final Object other$remark = other.remark;
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$mainLeader = this.mainLeader;
        final Object other$mainLeader = other.mainLeader;
        if (this$mainLeader == null ? other$mainLeader != null : !this$mainLeader.equals(other$mainLeader))
            return false;
        final Object this$status_dictText = this.status_dictText;
        final Object other$status_dictText = other.status_dictText;
        if (this$status_dictText == null ? other$status_dictText != null : !this$status_dictText.equals(other$status_dictText))
            return false;
        final Object this$title = this.title;
        final Object other$title = other.title;
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$meetingId_dictText = this.meetingId_dictText;
        final Object other$meetingId_dictText = other.meetingId_dictText;
        if (this$meetingId_dictText == null ? other$meetingId_dictText != null : !this$meetingId_dictText.equals(other$meetingId_dictText))
            return false;
        final Object this$createBy = this.createBy;
        final Object other$createBy = other.createBy;
        if (this$createBy == null ? other$createBy != null : !this$createBy.equals(other$createBy)) return false;
        final Object this$chargeLeaderTime = this.chargeLeaderTime;
        final Object other$chargeLeaderTime = other.chargeLeaderTime;
        if (this$chargeLeaderTime == null ? other$chargeLeaderTime != null : !this$chargeLeaderTime.equals(other$chargeLeaderTime))
            return false;
        final Object this$flowCode = this.flowCode;
        final Object other$flowCode = other.flowCode;
        if (this$flowCode == null ? other$flowCode != null : !this$flowCode.equals(other$flowCode)) return false;
        final Object this$createTime = this.createTime;
        final Object other$createTime = other.createTime;
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$updateBy = this.updateBy;
        final Object other$updateBy = other.updateBy;
        if (this$updateBy == null ? other$updateBy != null : !this$updateBy.equals(other$updateBy)) return false;
        final Object this$sysOrgCode = this.sysOrgCode;
        final Object other$sysOrgCode = other.sysOrgCode;
        if (this$sysOrgCode == null ? other$sysOrgCode != null : !this$sysOrgCode.equals(other$sysOrgCode))
            return false;
        final Object this$chargeLeader = this.chargeLeader;
        final Object other$chargeLeader = other.chargeLeader;
        if (this$chargeLeader == null ? other$chargeLeader != null : !this$chargeLeader.equals(other$chargeLeader))
            return false;
        final Object this$id = this.id;
        final Object other$id = other.id;
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$flowId = this.flowId;
        final Object other$flowId = other.flowId;
        if (this$flowId == null ? other$flowId != null : !this$flowId.equals(other$flowId)) return false;
        final Object this$status = this.status;
        final Object other$status = other.status;
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        // Reached only when all 21 fields matched pairwise.
        return true;
    }

    /**
     * A subclass that overrides this to test for its own type stops a parent instance from
     * equalling a subclass instance while the reverse check would say false.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MeetingMinutesListModel;
    }

    /**
     * Folds every field into result with multiplier 59, adding 43 for a null field. int arithmetic
     * wraps silently on overflow, which does not matter for hashing. With all fields null:
     * 1*59+43=102, then 102*59+43=6061, and so on through all 21 fields. It uses exactly the
     * fields equals uses, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $mainLeaderOpinion = this.mainLeaderOpinion;
        // A null field adds the constant 43 instead of 0. A null therefore does not add the same
        // amount as a value whose hash happens to be 0.
        result = result * PRIME + ($mainLeaderOpinion == null ? 43 : $mainLeaderOpinion.hashCode());
        final Object $mainLeaderTime = this.mainLeaderTime;
        result = result * PRIME + ($mainLeaderTime == null ? 43 : $mainLeaderTime.hashCode());
        final Object $chargeLeaderOpinion = this.chargeLeaderOpinion;
        result = result * PRIME + ($chargeLeaderOpinion == null ? 43 : $chargeLeaderOpinion.hashCode());
        final Object $fileInfo = this.fileInfo;
        result = result * PRIME + ($fileInfo == null ? 43 : $fileInfo.hashCode());
        final Object $updateTime = this.updateTime;
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        final Object $meetingID = this.meetingID;
        result = result * PRIME + ($meetingID == null ? 43 : $meetingID.hashCode());
        final Object $remark = this.remark;
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $mainLeader = this.mainLeader;
        result = result * PRIME + ($mainLeader == null ? 43 : $mainLeader.hashCode());
        final Object $status_dictText = this.status_dictText;
        result = result * PRIME + ($status_dictText == null ? 43 : $status_dictText.hashCode());
        final Object $title = this.title;
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $meetingId_dictText = this.meetingId_dictText;
        result = result * PRIME + ($meetingId_dictText == null ? 43 : $meetingId_dictText.hashCode());
        final Object $createBy = this.createBy;
        result = result * PRIME + ($createBy == null ? 43 : $createBy.hashCode());
        final Object $chargeLeaderTime = this.chargeLeaderTime;
        result = result * PRIME + ($chargeLeaderTime == null ? 43 : $chargeLeaderTime.hashCode());
        final Object $flowCode = this.flowCode;
        result = result * PRIME + ($flowCode == null ? 43 : $flowCode.hashCode());
        final Object $createTime = this.createTime;
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $updateBy = this.updateBy;
        result = result * PRIME + ($updateBy == null ? 43 : $updateBy.hashCode());
        final Object $sysOrgCode = this.sysOrgCode;
        result = result * PRIME + ($sysOrgCode == null ? 43 : $sysOrgCode.hashCode());
        final Object $chargeLeader = this.chargeLeader;
        result = result * PRIME + ($chargeLeader == null ? 43 : $chargeLeader.hashCode());
        final Object $id = this.id;
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $flowId = this.flowId;
        result = result * PRIME + ($flowId == null ? 43 : $flowId.hashCode());
        final Object $status = this.status;
        // Field order matters: swapping the values of two fields generally changes the result,
        // because each earlier field is multiplied by 59 more times.
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation renders null fields as the text null. Every field ends up in the
        // output, including opinions and remarks, so any log of this object prints them in full.
        return "MeetingMinutesListModel(mainLeaderOpinion=" + this.mainLeaderOpinion + ", mainLeaderTime=" + this.mainLeaderTime + ", chargeLeaderOpinion=" + this.chargeLeaderOpinion + ", fileInfo=" + this.fileInfo + ", updateTime=" + this.updateTime + ", meetingID=" + this.meetingID + ", remark=" + this.remark + ", mainLeader=" + this.mainLeader + ", status_dictText=" + this.status_dictText + ", title=" + this.title + ", meetingId_dictText=" + this.meetingId_dictText + ", createBy=" + this.createBy + ", chargeLeaderTime=" + this.chargeLeaderTime + ", flowCode=" + this.flowCode + ", createTime=" + this.createTime + ", updateBy=" + this.updateBy + ", sysOrgCode=" + this.sysOrgCode + ", chargeLeader=" + this.chargeLeader + ", id=" + this.id + ", flowId=" + this.flowId + ", status=" + this.status + ")";
    }
}
