/*
 * Keeps LiveData holders for student-status screens: drop-out, suspension and resumption detail
 * flows, an attachment list, a load-state string and a selected class. Each holder is created
 * once, and its getter returns that same object, so observers and writers share it. Only the
 * drop-out detail and the attachment list have setters. Both use setValue, so they must be called
 * on the main thread.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.bean.model.ClassInfoModel;
import com.brivavia.wisdom.bean.model.DropOutDetailFlowModel;
import com.brivavia.wisdom.bean.model.ResumptionDetailFlowModel;
import com.brivavia.wisdom.bean.model.SuspendDetailFlowModel;

import java.util.List;

public class StudentStatusViewModel extends ViewModel {

    private MutableLiveData<DropOutDetailFlowModel> detailFlowModel = new MutableLiveData<>();//退学详情
    private MutableLiveData<SuspendDetailFlowModel> suspendDetailFlowModel = new MutableLiveData<>();//休学详情
    private MutableLiveData<ResumptionDetailFlowModel> resumptionDetailFlowModel = new MutableLiveData<>();//复学详情
    private MutableLiveData<List<Attach>> formFileList = new MutableLiveData<>();//相关附件
    private MutableLiveData<String> loadFlag = new MutableLiveData<>();//加载状态

    private MutableLiveData<ClassInfoModel> selectClassCallback = new MutableLiveData<>();//选中班级回调


    public MutableLiveData<DropOutDetailFlowModel> getDetailFlowModel() {
        return detailFlowModel;
    }

    public MutableLiveData<SuspendDetailFlowModel> getSuspendDetailFlowModel() {
        return suspendDetailFlowModel;
    }

    public MutableLiveData<ResumptionDetailFlowModel> getResumptionDetailFlowModel() {
        return resumptionDetailFlowModel;
    }

    public void setDetailFlowModel(DropOutDetailFlowModel rescueDetailFlowModel) {
        this.detailFlowModel.setValue(rescueDetailFlowModel);
    }

    public MutableLiveData<List<Attach>> getFormFileList() {
        return formFileList;
    }

    public void setFormFileList(List<Attach> childList) {
        this.formFileList.setValue(childList);
    }

    /**
     * There is no setter here; callers change the load state through the returned MutableLiveData.
     */
    public MutableLiveData<String> getLoadFlag() {
        return loadFlag;
    }

    /**
     * Works like loadFlag: whoever picks a class writes it into the returned holder, and observers
     * receive the ClassInfoModel.
     */
    public MutableLiveData<ClassInfoModel> getSelectClassCallback() {
        return selectClassCallback;
    }
}
