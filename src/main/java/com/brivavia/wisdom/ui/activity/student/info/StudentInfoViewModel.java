/*
 * Holds the state that several student-detail screens share within one ViewModel lifetime. Each
 * kind of student record gets its own LiveData holder, and a String holder carries switch actions.
 * Plain fields hold phone values and a send time that are read and written directly.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.model.StudentDormModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.student.info.model.CourseScoreModel;
import com.brivavia.wisdom.ui.activity.student.info.model.ShowStudentBasicModel;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentLeavePortraitModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.ShowStudentLeaveInfoModel;

import java.util.List;

public class StudentInfoViewModel extends ViewModel {

    /**
     * Each holder is created once in the constructor and never reassigned, so observers attached
     * through a getter keep receiving every later value.
     */
    private MutableLiveData<ShowStudentBasicModel> basicInfo;
    private MutableLiveData<List<CourseScoreModel>> scoreInfo;
    private MutableLiveData<ShowStudentLeaveInfoModel> leaveInfo;
    private MutableLiveData<StudentDormModel> dormInfo;
    private MutableLiveData<String> studentFaceInfo;
    private MutableLiveData<StudentInfoModel> insureInfo;
    private MutableLiveData<String> fragmentSwitchAction;
    private MutableLiveData<StudentBaseInfo> baseStudentInfo;
    private MutableLiveData<StudentLeavePortraitModel> baseLeaveInfo;
    /**
     * These are plain fields rather than LiveData, so changing them notifies nobody. Each stays
     * null until its setter runs.
     */
    private String localPhone,phoneType,newPhone;

    /**
     * Starts at 0 until setSendTime is called. Nothing here checks its unit or range.
     */
    private long sendTime = 0;

    /**
     * Creating every holder up front means the getters never return null. Each holder still has no
     * value, so getValue() returns null until something posts to it.
     */
    public StudentInfoViewModel() {
        basicInfo = new MutableLiveData<>();
        scoreInfo = new MutableLiveData<>();
        leaveInfo = new MutableLiveData<>();
        dormInfo = new MutableLiveData<>();
        studentFaceInfo = new MutableLiveData<>();
        insureInfo = new MutableLiveData<>();
        fragmentSwitchAction = new MutableLiveData<>();
        baseStudentInfo = new MutableLiveData<>();
        baseLeaveInfo = new MutableLiveData<>();
    }

    /**
     * The getters hand out the mutable holder itself, so any caller can set a value that every
     * observer of this ViewModel then sees.
     */
    public MutableLiveData<ShowStudentBasicModel> getBasicInfo() {
        return basicInfo;
    }

    public MutableLiveData<List<CourseScoreModel>> getScoreInfo() {
        return scoreInfo;
    }

    public MutableLiveData<ShowStudentLeaveInfoModel> getLeaveInfo() {
        return leaveInfo;
    }

    public MutableLiveData<StudentDormModel> getDormInfo() {
        return dormInfo;
    }

    public MutableLiveData<String> getStudentFaceInfo() {
        return studentFaceInfo;
    }

    /**
     * The holder is named insureInfo but is typed as StudentInfoModel.
     */
    public MutableLiveData<StudentInfoModel> getStudentInsureInfo() {
        return insureInfo;
    }

    /**
     * Returns fragmentSwitchAction under a shorter getter name.
     */
    public MutableLiveData<String> getSwitchAction() { return fragmentSwitchAction; }

    public MutableLiveData<StudentBaseInfo> getBaseStudentInfo() {return baseStudentInfo;}

    public MutableLiveData<StudentLeavePortraitModel> getBaseLeaveInfo() {return baseLeaveInfo;}

    public String getLocalPhone() {return localPhone;}

    public void setLocalPhone(String phone){this.localPhone = phone;}

    public String getPhoneType() {return phoneType;}

    public void setPhoneType(String type){this.phoneType = type;}

    public long getSendTime() {return sendTime;}

    public String getNewPhone() {return newPhone;}

    public void setNewPhone(String newPhone) {this.newPhone = newPhone;}

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

}
