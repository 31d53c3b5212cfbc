/*
 * Holds the state shared by the class sign-statistic screens: the selected day in a display form
 * and a request form, the chosen class, academic, student, member and sign type, and several
 * LiveData channels. SignStatisticListActivity fills selectDay and selectTime when they are empty.
 * It reads selectTime and mAcademicId to build its request, posts the result to statListCallback
 * and requests again whenever reloadFlag is set. getSignTypeValue turns the signType key into a
 * numeric code string.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.model.SignGroupModel;
import com.brivavia.wisdom.bean.model.SignMemberModel;
import com.brivavia.wisdom.bean.model.SignReportModel;

import java.util.List;

/**
 * 班级签到使用
 */
public class SignStatisticViewModel extends ViewModel {
    //选中的时间格式 M月dd日
    private String selectDay;
    //选中的时间格式 年-月-日
    private String selectTime;
    private String mClass;//班级
    private String mStudentId;//学生ID
    private String mClassName;
    private String mAcademicName;
    /**
     * When non-empty, sent as academic_id with the statistics request; when null or empty, the
     * parameter is left out.
     */
    private String mAcademicId;
    private MutableLiveData<String> loadDetailFlag = new MutableLiveData<>();

    private SignMemberModel signMemberSelect;//单击的是哪个学生
    private SignReportModel signSelect;//单击的是什么签到类型
    //签到类型,默认全部类型
    private String signType = "allType";
    //院系之下的班级列表统计数据
    private MutableLiveData<List<SignStateAcademicModel>> statListCallback = new MutableLiveData<>();
    /**
     * Any value set here makes SignStatisticListActivity request the statistics again; the value
     * itself is not read there.
     */
    private MutableLiveData<String> reloadFlag = new MutableLiveData<>();

    /**
     * Has only a getter, so values are set on the LiveData itself.
     */
    private MutableLiveData<SignGroupModel> signGroupModel = new MutableLiveData<>();

    public MutableLiveData<List<SignStateAcademicModel>> getStatListCallback() {
        return statListCallback;
    }

    public MutableLiveData<String> getReloadFlag() {
        return reloadFlag;
    }

    public String getSelectDay() {
        return selectDay;
    }

    public void setSelectDay(String selectDay) {
        this.selectDay = selectDay;
    }

    public String getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(String selectTime) {
        this.selectTime = selectTime;
    }

    public String getSignType() {
        return signType;
    }

    /**
     * Maps the signType key to a code string: for example, "late" gives "2" and "abnormal" gives
     * "9". The default "allType" and any unknown key fall through to an empty string. signType
     * must be non-null, because a switch on a null String throws NullPointerException.
     */
    public String getSignTypeValue() {
        switch (signType) {
            case "normal": {
                return "1";
            }
            case "late": {
                return "2";
            }
            case "leave": {
                return "3";
            }
            case "absence": {
                return "4";
            }
            case "abnormal": {
                return "9";
            }
            default: {
                break;
            }
        }
        return "";
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public MutableLiveData<String> getLoadDetailFlag() {
        return loadDetailFlag;
    }

    /**
     * Replaces the LiveData object itself, so observers already attached to the previous instance
     * see none of its later values.
     */
    public void setLoadDetailFlag(MutableLiveData<String> loadDetailFlag) {
        this.loadDetailFlag = loadDetailFlag;
    }

    public SignReportModel getSignSelect() {
        return signSelect;
    }

    public void setSignSelect(SignReportModel signSelect) {
        this.signSelect = signSelect;
    }

    public SignMemberModel getSignMemberSelect() {
        return signMemberSelect;
    }

    public void setSignMemberSelect(SignMemberModel signMemberSelect) {
        this.signMemberSelect = signMemberSelect;
    }

    public String getmClass() {
        return mClass;
    }

    /**
     * Writes the same field as setmClass.
     */
    public void setClass(String mClass) {
        this.mClass = mClass;
    }

    public String getmAcademicId() {
        return mAcademicId;
    }

    public void setmAcademicId(String mAcademicId) {
        this.mAcademicId = mAcademicId;
    }

    public void setmClass(String mClass) {
        this.mClass = mClass;
    }

    public String getmClassName() {
        return mClassName;
    }

    public void setmClassName(String mClassName) {
        this.mClassName = mClassName;
    }

    public String getmAcademicName() {
        return mAcademicName;
    }

    public void setmAcademicName(String mAcademicName) {
        this.mAcademicName = mAcademicName;
    }

    public MutableLiveData<SignGroupModel> getSignGroupModel() {
        return signGroupModel;
    }




    public String getStudentId() {
        return mStudentId;
    }

    public void setStudentId(String mStudentId) {
        this.mStudentId = mStudentId;
    }

}
