/*
 * Holds the filter and search state for a service list screen in LiveData holders, so observers
 * are told when a filter is set or cleared. Four SearchCondition holders cover name, department,
 * creator and publish status. getSearchResult collects whichever of them are set, and
 * deleteSearchCondition clears one by a string key. The keyword, the add-person flag and the side
 * list are plain fields, so changing them notifies no one.
 */
package com.brivavia.wisdom.ui.activity.h5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceViewModel extends ViewModel {
    public String mSearchKeyword = "";

    public boolean isShowAddPerson = false;

    //搜索结果
    public MutableLiveData<String> searchCallback = new MutableLiveData<>();

    //搜索状态
    public MutableLiveData<String> finishCallback = new MutableLiveData<>();

    //右侧列表显示内容
    public List<ServiceSideItem> serviceSideItemList = new ArrayList<>();

    //名称筛选行为
    private final MutableLiveData<SearchCondition> modelNameCondition = new MutableLiveData<>();

    //部门筛选行为
    private final MutableLiveData<SearchCondition> departmentCondition = new MutableLiveData<>();

    //创建人筛选行为
    private final MutableLiveData<SearchCondition> addPersonCondition = new MutableLiveData<>();

    //发布状态筛选行为
    private final MutableLiveData<SearchCondition> statusCondition = new MutableLiveData<>();

    //搜索行为
    private final MutableLiveData<String> searchAction = new MutableLiveData<>();

    //多选行为
    private final MutableLiveData<String> multiSelectAction = new MutableLiveData<>();

    public MutableLiveData<SearchCondition> getModelNameCondition() {
        return modelNameCondition;
    }

    public MutableLiveData<SearchCondition> getDepartmentCondition() {
        return departmentCondition;
    }

    public MutableLiveData<SearchCondition> getAddPersonCondition() {
        return addPersonCondition;
    }

    public MutableLiveData<SearchCondition> getStatusCondition() {
        return statusCondition;
    }

    public MutableLiveData<String> getSearchAction() {
        return searchAction;
    }

    public MutableLiveData<String> getMultiSelectAction() {
        return multiSelectAction;
    }

    /**
     * Builds a new list on each call from the four holders in a fixed order: name, department,
     * creator, status. Any holder whose value EmptyUtil treats as null or empty is skipped. For
     * example, with only department and status set, the list has two entries with department
     * first. The caller gets its own list, so editing it leaves the holders unchanged.
     */
    public List<SearchCondition> getSearchResult() {
        List<SearchCondition> searchConditionList = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getModelNameCondition().getValue()))
            searchConditionList.add(getModelNameCondition().getValue());
        if (!EmptyUtil.isNullOrEmpty(getDepartmentCondition().getValue()))
            searchConditionList.add(getDepartmentCondition().getValue());
        if (!EmptyUtil.isNullOrEmpty(getAddPersonCondition().getValue()))
            searchConditionList.add(getAddPersonCondition().getValue());
        if (!EmptyUtil.isNullOrEmpty(getStatusCondition().getValue()))
            searchConditionList.add(getStatusCondition().getValue());

        return searchConditionList;
    }

    /**
     * Clears one filter by setting its holder to null, which notifies active observers and leaves
     * it out of the next getSearchResult. A null or empty key returns at once, and a key other
     * than the four cases changes nothing. LiveData.setValue has to be called on the main thread.
     */
    public void deleteSearchCondition(String key) {
        if (EmptyUtil.isNullOrEmpty(key)) return;
        switch (key) {
            case "department":
                departmentCondition.setValue(null);
                break;
            case "modelName":
                modelNameCondition.setValue(null);
                break;
            case "addPerson":
                addPersonCondition.setValue(null);
                break;
            case "status":
                statusCondition.setValue(null);
                break;
        }
    }
}
