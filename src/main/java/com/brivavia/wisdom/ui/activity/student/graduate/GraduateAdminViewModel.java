/*
 * Shared state for the class graduation admin screens, held as LiveData channels and plain fields.
 * One component posts a value to a channel, such as search conditions, an added student, handover
 * items, a chosen major or class, or a finished handover, and observers of the same ViewModel
 * instance react to it. The record, progress and handover results sit behind getters. The plain
 * public fields hold the keys of the current process.
 */
package com.brivavia.wisdom.ui.activity.student.graduate;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverItemModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.SearchConditionModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentProgressModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.TeacherHandoverTodoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级毕业管理
 */
public class GraduateAdminViewModel extends ViewModel {

    public MutableLiveData<SearchConditionModel> searchCallback;//查询回调
    public MutableLiveData<Integer> firstCallback;
    public MutableLiveData<StudentInfoListModel> addStudentCallback;
    public MutableLiveData<String> finishCallback;//移交完成回调
    public MutableLiveData<List<HandoverItemModel>> itemCallback;
    /**
     * Private and final, reached only through getMultiSelectAction, so the reference cannot be
     * swapped, though callers can still post values to it.
     */
    private final MutableLiveData<String> multiSelectAction;

    public MutableLiveData<MajorModel> majorCallback = new MutableLiveData<>();
    public MutableLiveData<ClassModel> classCallback = new MutableLiveData<>();

    public MutableLiveData<String> getMultiSelectAction() {
        return multiSelectAction;
    }

    /**
     * Plain fields with no LiveData, so setting them notifies no observer; they stay null until a
     * caller assigns them.
     */
    public String businessKey;
    public String processKey;
    public String taskId;
    public String objId;
    /**
     * Starts as an empty list rather than null, so callers can add items without a null check.
     */
    public List<String> handoverItem = new ArrayList<>();

    /**
     * Unlike the public channels, these three are private and reached only through their getters.
     */
    private MutableLiveData<StudentBaseInfo> studentBaseInfoCallback;//学生档案信息回调
    private MutableLiveData<List<StudentProgressModel>> progressCallback;//相关流程信息
    private MutableLiveData<TeacherHandoverTodoModel> handoverCallback;//学生毕业移交流程信息

    /**
     * Every channel gets a fresh MutableLiveData that holds no value, so observers receive nothing
     * until a value is posted.
     */
    public GraduateAdminViewModel() {
        addStudentCallback = new MutableLiveData<>();
        firstCallback = new MutableLiveData<>();
        multiSelectAction = new MutableLiveData<>();
        finishCallback = new MutableLiveData<>();
        itemCallback = new MutableLiveData<>();

        majorCallback = new MutableLiveData<>();
        classCallback = new MutableLiveData<>();

        studentBaseInfoCallback = new MutableLiveData<>();
        progressCallback = new MutableLiveData<>();
        handoverCallback = new MutableLiveData<>();

        searchCallback = new MutableLiveData<>();
    }

    public MutableLiveData<StudentBaseInfo> getStudentBaseInfoCallback() {
        return studentBaseInfoCallback;
    }

    public MutableLiveData<List<StudentProgressModel>> getProgressCallback() {
        return progressCallback;
    }

    public MutableLiveData<TeacherHandoverTodoModel> getHandoverCallback() {
        return handoverCallback;
    }

}
