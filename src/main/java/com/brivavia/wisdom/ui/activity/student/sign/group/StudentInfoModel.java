/*
 * Holds one student record as Gson reads it from JSON. Almost every field is a String, matched to
 * a JSON key either by its own name or by a SerializedName key, and one boolean flag marks
 * selection. Lombok's annotations supply getters, setters and toString for every field. The
 * explicit equals and hashCode below compare and hash all fields, the flag included, in
 * declaration order, reading each through its getter. Because both methods walk the same list, a
 * new field must be added to both, or two equal records could hash differently. Nothing here
 * validates or converts values, so callers get exactly the text that Gson or a setter stored.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The three Lombok annotations generate a public getter and setter for each field and a toString
 * that prints every field by name. No annotation here generates equals or hashCode; those are the
 * explicit methods below.
 */
@Setter
@ToString
@Getter
public class StudentInfoModel {
    /**
     * Identifiers are held as Strings, so equals compares them as text: an id of "7" and one of
     * "07" make two records unequal even though they are numerically the same.
     */
    private String id;
    private String sid;
    private String theme;
    private String sort;
    private String xh;

    /**
     * Gson fills academicID from the JSON key academic_id. Without this annotation, default naming
     * would look for a key spelled academicID, find none, and leave the field null.
     */
    @SerializedName("academic_id")
    private String academicID;
    /**
     * The same mapping rule applies here: the JSON key class_id fills classID.
     */
    @SerializedName("class_id")
    private String classID;

    /**
     * The JSON key major_id fills majorID; a payload that spells the key differently leaves this
     * field null.
     */
    @SerializedName("major_id")
    private String majorID;


    /**
     * Fields without SerializedName, like this one, take their JSON key from the field name under
     * Gson's default naming, so renaming the field in Java also changes which key it reads.
     */
    private String dqszj;

    /**
     * The JSON key xueji_id differs from the Java name only by the underscore and case, and this
     * annotation is what lets Gson match the two.
     */
    @SerializedName("xueji_id")
    private String xuejiId;

    private String idcard;
    /**
     * Gson accepts a JSON number for a String field and stores its text, so both "3" and 3 in the
     * JSON arrive here as "3", while 3.0 arrives as "3.0" and is unequal to it.
     */
    private String number;
    private String ipassNum;
    private String lendNum;

    private String username;
    private String realname;
    private String pwd2;
    private String password;

    private String depart;
    private String vdep;
    /**
     * class is a Java keyword and cannot name a field, so the value under the JSON key class is
     * stored in datumClass and read through getDatumClass().
     */
    @SerializedName("class")
    private String datumClass;
    //专业名称
    private String major;
    //所在院系
    private String academic;
    private String xjzt;
    //性质
    private String xz;
    /**
     * role and position are plain text, and nothing in this class restricts them to a fixed set of
     * values.
     */
    private String role;
    private String position;
    private String touxiang;

    /**
     * lock is a String rather than a boolean, so no conversion to true or false happens in this
     * class and the JSON text is kept unchanged.
     */
    private String lock;

    /**
     * mobile and tel are separate fields that equals checks one by one. A record with a number
     * only in mobile therefore differs from one holding the same number only in tel.
     */
    private String mobile;
    private String tel;

    /**
     * Time-like fields such as lasttime, addtime, updatetime, errLast and dormTime stay raw
     * Strings. No date parsing happens here, so their format is whatever the source supplied.
     */
    private String lasttime;
    private String lastip;
    private String mhSessionID;
    private String lastsession;
    /**
     * loginNums and errTimes are held as text, so any arithmetic needs a parse first.
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String loginNums;
    private String adduser;
    private String addtime;
    private String addip;
    private String iszg;
    private String mst;
    private String jpushRegid;
    private String updatetime;
    private String errTimes;
    private String errLast;
    private String terminalDevice;
    private String terminalSystem;
    private String terminalVersion;
    private String dormInout;
    private String dormTime;

    /**
     * For a boolean field whose name starts with "is" followed by a capital, Lombok names the
     * getter isSelect() and the setter setSelect(boolean). equals and hashCode below call
     * isSelect().
     */
    @Getter
    private boolean isSelect;

    /**
     * canEqual keeps equals symmetric with subclasses. equals asks the other object whether it
     * accepts this one, so a subclass that overrides canEqual to require its own type makes both
     * a.equals(b) and b.equals(a) return false.
     */
    protected boolean canEqual(Object other) {
        return other instanceof com.brivavia.wisdom.ui.activity.student.sign.group.StudentInfoModel;
    }

    /**
     * Returns true only when the flag and every String field match pairwise. Two nulls count as
     * equal, and a null against a non-null counts as different. Checking stops at the first field
     * that differs.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, which skips all the field checks below.
        if (o == this) return true;
        // null and objects of other types fail here because instanceof is false for null, so the
        // cast below cannot throw ClassCastException.
        if (!(o instanceof com.brivavia.wisdom.ui.activity.student.sign.group.StudentInfoModel)) return false;
        final com.brivavia.wisdom.ui.activity.student.sign.group.StudentInfoModel other = (com.brivavia.wisdom.ui.activity.student.sign.group.StudentInfoModel) o;
        // The check is asked of the other object, not this one, so a subclass instance passed in
        // can reject the comparison from its side.
        if (!other.canEqual(this)) return false;
        // The selection flag is compared first, so two records with identical data but different
        // selection states are unequal. For example, the same student selected in one list and
        // unselected in another will not match.
        if (this.isSelect() != other.isSelect()) return false;
        // Each field is read through its getter, so a subclass that overrides a getter changes
        // what equals compares.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // This null-aware check repeats for every field below: null equals only null, and
        // otherwise String.equals decides. That comparison is case-sensitive, so "Li" and "li"
        // differ.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$sid = this.getSid();
        final Object other$sid = other.getSid();
        if (this$sid == null ? other$sid != null : !this$sid.equals(other$sid)) return false;
        final Object this$theme = this.getTheme();
        final Object other$theme = other.getTheme();
        if (this$theme == null ? other$theme != null : !this$theme.equals(other$theme)) return false;
        final Object this$sort = this.getSort();
        final Object other$sort = other.getSort();
        if (this$sort == null ? other$sort != null : !this$sort.equals(other$sort)) return false;
        final Object this$xh = this.getXh();
        final Object other$xh = other.getXh();
        if (this$xh == null ? other$xh != null : !this$xh.equals(other$xh)) return false;
        final Object this$academicID = this.getAcademicID();
        final Object other$academicID = other.getAcademicID();
        if (this$academicID == null ? other$academicID != null : !this$academicID.equals(other$academicID))
            return false;
        final Object this$classID = this.getClassID();
        final Object other$classID = other.getClassID();
        if (this$classID == null ? other$classID != null : !this$classID.equals(other$classID)) return false;
        final Object this$majorID = this.getMajorID();
        final Object other$majorID = other.getMajorID();
        if (this$majorID == null ? other$majorID != null : !this$majorID.equals(other$majorID)) return false;
        final Object this$dqszj = this.getDqszj();
        final Object other$dqszj = other.getDqszj();
        if (this$dqszj == null ? other$dqszj != null : !this$dqszj.equals(other$dqszj)) return false;
        final Object this$xuejiId = this.getXuejiId();
        final Object other$xuejiId = other.getXuejiId();
        if (this$xuejiId == null ? other$xuejiId != null : !this$xuejiId.equals(other$xuejiId)) return false;
        final Object this$idcard = this.getIdcard();
        final Object other$idcard = other.getIdcard();
        if (this$idcard == null ? other$idcard != null : !this$idcard.equals(other$idcard)) return false;
        final Object this$number = this.getNumber();
        final Object other$number = other.getNumber();
        if (this$number == null ? other$number != null : !this$number.equals(other$number)) return false;
        final Object this$ipassNum = this.getIpassNum();
        final Object other$ipassNum = other.getIpassNum();
        if (this$ipassNum == null ? other$ipassNum != null : !this$ipassNum.equals(other$ipassNum)) return false;
        final Object this$lendNum = this.getLendNum();
        final Object other$lendNum = other.getLendNum();
        if (this$lendNum == null ? other$lendNum != null : !this$lendNum.equals(other$lendNum)) return false;
        final Object this$username = this.getUsername();
        final Object other$username = other.getUsername();
        if (this$username == null ? other$username != null : !this$username.equals(other$username)) return false;
        final Object this$realname = this.getRealname();
        final Object other$realname = other.getRealname();
        if (this$realname == null ? other$realname != null : !this$realname.equals(other$realname)) return false;
        final Object this$pwd2 = this.getPwd2();
        final Object other$pwd2 = other.getPwd2();
        if (this$pwd2 == null ? other$pwd2 != null : !this$pwd2.equals(other$pwd2)) return false;
        final Object this$password = this.getPassword();
        final Object other$password = other.getPassword();
        if (this$password == null ? other$password != null : !this$password.equals(other$password)) return false;
        final Object this$depart = this.getDepart();
        final Object other$depart = other.getDepart();
        if (this$depart == null ? other$depart != null : !this$depart.equals(other$depart)) return false;
        final Object this$vdep = this.getVdep();
        final Object other$vdep = other.getVdep();
        if (this$vdep == null ? other$vdep != null : !this$vdep.equals(other$vdep)) return false;
        final Object this$datumClass = this.getDatumClass();
        final Object other$datumClass = other.getDatumClass();
        if (this$datumClass == null ? other$datumClass != null : !this$datumClass.equals(other$datumClass))
            return false;
        final Object this$major = this.getMajor();
        final Object other$major = other.getMajor();
        if (this$major == null ? other$major != null : !this$major.equals(other$major)) return false;
        final Object this$academic = this.getAcademic();
        final Object other$academic = other.getAcademic();
        if (this$academic == null ? other$academic != null : !this$academic.equals(other$academic)) return false;
        final Object this$xjzt = this.getXjzt();
        final Object other$xjzt = other.getXjzt();
        if (this$xjzt == null ? other$xjzt != null : !this$xjzt.equals(other$xjzt)) return false;
        final Object this$xz = this.getXz();
        final Object other$xz = other.getXz();
        if (this$xz == null ? other$xz != null : !this$xz.equals(other$xz)) return false;
        final Object this$role = this.getRole();
        final Object other$role = other.getRole();
        if (this$role == null ? other$role != null : !this$role.equals(other$role)) return false;
        final Object this$position = this.getPosition();
        final Object other$position = other.getPosition();
        if (this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
        final Object this$touxiang = this.getTouxiang();
        final Object other$touxiang = other.getTouxiang();
        if (this$touxiang == null ? other$touxiang != null : !this$touxiang.equals(other$touxiang)) return false;
        final Object this$lock = this.getLock();
        final Object other$lock = other.getLock();
        if (this$lock == null ? other$lock != null : !this$lock.equals(other$lock)) return false;
        final Object this$mobile = this.getMobile();
        final Object other$mobile = other.getMobile();
        if (this$mobile == null ? other$mobile != null : !this$mobile.equals(other$mobile)) return false;
        final Object this$tel = this.getTel();
        final Object other$tel = other.getTel();
        if (this$tel == null ? other$tel != null : !this$tel.equals(other$tel)) return false;
        final Object this$lasttime = this.getLasttime();
        final Object other$lasttime = other.getLasttime();
        if (this$lasttime == null ? other$lasttime != null : !this$lasttime.equals(other$lasttime)) return false;
        final Object this$lastip = this.getLastip();
        final Object other$lastip = other.getLastip();
        if (this$lastip == null ? other$lastip != null : !this$lastip.equals(other$lastip)) return false;
        final Object this$mhSessionID = this.getMhSessionID();
        final Object other$mhSessionID = other.getMhSessionID();
        if (this$mhSessionID == null ? other$mhSessionID != null : !this$mhSessionID.equals(other$mhSessionID))
            return false;
        final Object this$lastsession = this.getLastsession();
        final Object other$lastsession = other.getLastsession();
        if (this$lastsession == null ? other$lastsession != null : !this$lastsession.equals(other$lastsession))
            return false;
        final Object this$loginNums = this.getLoginNums();
        final Object other$loginNums = other.getLoginNums();
        if (this$loginNums == null ? other$loginNums != null : !this$loginNums.equals(other$loginNums)) return false;
        final Object this$adduser = this.getAdduser();
        final Object other$adduser = other.getAdduser();
        if (this$adduser == null ? other$adduser != null : !this$adduser.equals(other$adduser)) return false;
        final Object this$addtime = this.getAddtime();
        final Object other$addtime = other.getAddtime();
        if (this$addtime == null ? other$addtime != null : !this$addtime.equals(other$addtime)) return false;
        final Object this$addip = this.getAddip();
        final Object other$addip = other.getAddip();
        if (this$addip == null ? other$addip != null : !this$addip.equals(other$addip)) return false;
        final Object this$iszg = this.getIszg();
        final Object other$iszg = other.getIszg();
        if (this$iszg == null ? other$iszg != null : !this$iszg.equals(other$iszg)) return false;
        final Object this$mst = this.getMst();
        final Object other$mst = other.getMst();
        if (this$mst == null ? other$mst != null : !this$mst.equals(other$mst)) return false;
        final Object this$jpushRegid = this.getJpushRegid();
        final Object other$jpushRegid = other.getJpushRegid();
        if (this$jpushRegid == null ? other$jpushRegid != null : !this$jpushRegid.equals(other$jpushRegid))
            return false;
        final Object this$updatetime = this.getUpdatetime();
        final Object other$updatetime = other.getUpdatetime();
        if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
            return false;
        final Object this$errTimes = this.getErrTimes();
        final Object other$errTimes = other.getErrTimes();
        if (this$errTimes == null ? other$errTimes != null : !this$errTimes.equals(other$errTimes)) return false;
        final Object this$errLast = this.getErrLast();
        final Object other$errLast = other.getErrLast();
        if (this$errLast == null ? other$errLast != null : !this$errLast.equals(other$errLast)) return false;
        final Object this$terminalDevice = this.getTerminalDevice();
        final Object other$terminalDevice = other.getTerminalDevice();
        // Long conditions wrap across lines only for width; each still returns false as soon as
        // its field differs.
        if (this$terminalDevice == null ? other$terminalDevice != null : !this$terminalDevice
                .equals(other$terminalDevice)) return false;
        final Object this$terminalSystem = this.getTerminalSystem();
        final Object other$terminalSystem = other.getTerminalSystem();
        if (this$terminalSystem == null ? other$terminalSystem != null : !this$terminalSystem
                .equals(other$terminalSystem)) return false;
        final Object this$terminalVersion = this.getTerminalVersion();
        final Object other$terminalVersion = other.getTerminalVersion();
        if (this$terminalVersion == null ? other$terminalVersion != null : !this$terminalVersion
                .equals(other$terminalVersion)) return false;
        final Object this$dormInout = this.getDormInout();
        final Object other$dormInout = other.getDormInout();
        if (this$dormInout == null ? other$dormInout != null : !this$dormInout.equals(other$dormInout)) return false;
        final Object this$dormTime = this.getDormTime();
        final Object other$dormTime = other.getDormTime();
        if (this$dormTime == null ? other$dormTime != null : !this$dormTime.equals(other$dormTime)) return false;
        // Reached only when the flag and every field compared above matched.
        return true;
    }

    /**
     * Hashes the same fields in the same order as equals, so equal records always produce the same
     * value. Changing any field, the flag included, changes the result, so a record used as a
     * HashMap key or HashSet element should not be modified while stored.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 before adding the next field's part. int
        // arithmetic wraps on overflow as Java defines it, so a large result never throws.
        final int PRIME = 59;
        int result = 1;
        // The flag adds 79 when true and 97 when false. Starting from 1, an unselected record
        // holds 1*59+97 = 156 after this line, and a selected one holds 1*59+79 = 138.
        result = result * PRIME + (this.isSelect() ? 79 : 97);
        final Object $id = this.getId();
        // A null field adds 43 instead of calling hashCode, and a non-null field adds its
        // String.hashCode. Continuing the example, a null id turns 156 into 156*59+43 = 9247.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $sid = this.getSid();
        result = result * PRIME + ($sid == null ? 43 : $sid.hashCode());
        final Object $theme = this.getTheme();
        result = result * PRIME + ($theme == null ? 43 : $theme.hashCode());
        final Object $sort = this.getSort();
        result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());
        final Object $xh = this.getXh();
        result = result * PRIME + ($xh == null ? 43 : $xh.hashCode());
        final Object $academicID = this.getAcademicID();
        result = result * PRIME + ($academicID == null ? 43 : $academicID.hashCode());
        final Object $classID = this.getClassID();
        result = result * PRIME + ($classID == null ? 43 : $classID.hashCode());
        final Object $majorID = this.getMajorID();
        result = result * PRIME + ($majorID == null ? 43 : $majorID.hashCode());
        final Object $dqszj = this.getDqszj();
        result = result * PRIME + ($dqszj == null ? 43 : $dqszj.hashCode());
        final Object $xuejiId = this.getXuejiId();
        result = result * PRIME + ($xuejiId == null ? 43 : $xuejiId.hashCode());
        final Object $idcard = this.getIdcard();
        result = result * PRIME + ($idcard == null ? 43 : $idcard.hashCode());
        final Object $number = this.getNumber();
        result = result * PRIME + ($number == null ? 43 : $number.hashCode());
        final Object $ipassNum = this.getIpassNum();
        result = result * PRIME + ($ipassNum == null ? 43 : $ipassNum.hashCode());
        final Object $lendNum = this.getLendNum();
        result = result * PRIME + ($lendNum == null ? 43 : $lendNum.hashCode());
        final Object $username = this.getUsername();
        result = result * PRIME + ($username == null ? 43 : $username.hashCode());
        final Object $realname = this.getRealname();
        result = result * PRIME + ($realname == null ? 43 : $realname.hashCode());
        final Object $pwd2 = this.getPwd2();
        result = result * PRIME + ($pwd2 == null ? 43 : $pwd2.hashCode());
        final Object $password = this.getPassword();
        result = result * PRIME + ($password == null ? 43 : $password.hashCode());
        final Object $depart = this.getDepart();
        result = result * PRIME + ($depart == null ? 43 : $depart.hashCode());
        final Object $vdep = this.getVdep();
        result = result * PRIME + ($vdep == null ? 43 : $vdep.hashCode());
        final Object $datumClass = this.getDatumClass();
        result = result * PRIME + ($datumClass == null ? 43 : $datumClass.hashCode());
        final Object $major = this.getMajor();
        result = result * PRIME + ($major == null ? 43 : $major.hashCode());
        final Object $academic = this.getAcademic();
        result = result * PRIME + ($academic == null ? 43 : $academic.hashCode());
        final Object $xjzt = this.getXjzt();
        result = result * PRIME + ($xjzt == null ? 43 : $xjzt.hashCode());
        final Object $xz = this.getXz();
        result = result * PRIME + ($xz == null ? 43 : $xz.hashCode());
        final Object $role = this.getRole();
        result = result * PRIME + ($role == null ? 43 : $role.hashCode());
        final Object $position = this.getPosition();
        result = result * PRIME + ($position == null ? 43 : $position.hashCode());
        final Object $touxiang = this.getTouxiang();
        result = result * PRIME + ($touxiang == null ? 43 : $touxiang.hashCode());
        final Object $lock = this.getLock();
        result = result * PRIME + ($lock == null ? 43 : $lock.hashCode());
        final Object $mobile = this.getMobile();
        result = result * PRIME + ($mobile == null ? 43 : $mobile.hashCode());
        final Object $tel = this.getTel();
        result = result * PRIME + ($tel == null ? 43 : $tel.hashCode());
        final Object $lasttime = this.getLasttime();
        result = result * PRIME + ($lasttime == null ? 43 : $lasttime.hashCode());
        final Object $lastip = this.getLastip();
        result = result * PRIME + ($lastip == null ? 43 : $lastip.hashCode());
        final Object $mhSessionID = this.getMhSessionID();
        result = result * PRIME + ($mhSessionID == null ? 43 : $mhSessionID.hashCode());
        final Object $lastsession = this.getLastsession();
        result = result * PRIME + ($lastsession == null ? 43 : $lastsession.hashCode());
        final Object $loginNums = this.getLoginNums();
        result = result * PRIME + ($loginNums == null ? 43 : $loginNums.hashCode());
        final Object $adduser = this.getAdduser();
        result = result * PRIME + ($adduser == null ? 43 : $adduser.hashCode());
        final Object $addtime = this.getAddtime();
        result = result * PRIME + ($addtime == null ? 43 : $addtime.hashCode());
        final Object $addip = this.getAddip();
        result = result * PRIME + ($addip == null ? 43 : $addip.hashCode());
        final Object $iszg = this.getIszg();
        result = result * PRIME + ($iszg == null ? 43 : $iszg.hashCode());
        final Object $mst = this.getMst();
        result = result * PRIME + ($mst == null ? 43 : $mst.hashCode());
        final Object $jpushRegid = this.getJpushRegid();
        result = result * PRIME + ($jpushRegid == null ? 43 : $jpushRegid.hashCode());
        final Object $updatetime = this.getUpdatetime();
        result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
        final Object $errTimes = this.getErrTimes();
        result = result * PRIME + ($errTimes == null ? 43 : $errTimes.hashCode());
        final Object $errLast = this.getErrLast();
        result = result * PRIME + ($errLast == null ? 43 : $errLast.hashCode());
        final Object $terminalDevice = this.getTerminalDevice();
        result = result * PRIME + ($terminalDevice == null ? 43 : $terminalDevice.hashCode());
        final Object $terminalSystem = this.getTerminalSystem();
        result = result * PRIME + ($terminalSystem == null ? 43 : $terminalSystem.hashCode());
        final Object $terminalVersion = this.getTerminalVersion();
        result = result * PRIME + ($terminalVersion == null ? 43 : $terminalVersion.hashCode());
        final Object $dormInout = this.getDormInout();
        result = result * PRIME + ($dormInout == null ? 43 : $dormInout.hashCode());
        final Object $dormTime = this.getDormTime();
        result = result * PRIME + ($dormTime == null ? 43 : $dormTime.hashCode());
        // The result depends on each field's position as well as its value, so two records holding
        // the same Strings in swapped fields usually hash differently.
        return result;
    }
}
