/*
 * Shares search state for the advice screens: four filter conditions (module name, department,
 * proposer, status), a keyword, display flags, and LiveData channels for search, finish, unread
 * count and button actions. Screens set conditions through the exposed LiveData, read the active
 * ones with getSearchResult, and clear one by key with deleteSearchCondition.
 */
package com.brivavia.wisdom.ui.activity.advice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class AdviceViewModel extends ViewModel {

    public String mSearchKeyword = "";
    public boolean isShowAddPerson = false;
    public boolean isSignEnable = false;
    /**
     * These LiveData fields are public and mutable, so any holder of the ViewModel can post to
     * them as well as observe them.
     */
    public MutableLiveData<String> searchCallback = new MutableLiveData<>();
    public MutableLiveData<String> finishCallback = new MutableLiveData<>();
    public MutableLiveData<String> unreadNumCallback = new MutableLiveData<>();

    //模块名称
    private final MutableLiveData<SearchCondition> modelNameCondition = new MutableLiveData<>();
    //部门
    private final MutableLiveData<SearchCondition> departmentCondition = new MutableLiveData<>();
    //提出人
    private final MutableLiveData<SearchCondition> addPersonCondition = new MutableLiveData<>();
    //状态
    private final MutableLiveData<SearchCondition> statusCondition = new MutableLiveData<>();
    //查询按钮
    private final MutableLiveData<String> searchAction = new MutableLiveData<>();
    //筛选按钮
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

    public MutableLiveData<String> getUnreadNumCallback() {
        return unreadNumCallback;
    }

    /**
     * Collects each condition that EmptyUtil does not judge null or empty, always in the order
     * module name, department, proposer, status. When none is set it returns an empty list rather
     * than null.
     */
    public List<SearchCondition> getSearchResult() {
        List<SearchCondition> result = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getModelNameCondition().getValue())) {
            result.add(getModelNameCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getDepartmentCondition().getValue())) {
            result.add(getDepartmentCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getAddPersonCondition().getValue())) {
            result.add(getAddPersonCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getStatusCondition().getValue())) {
            result.add(getStatusCondition().getValue());
        }
        return result;
    }

    /**
     * Clears one condition by key, which notifies its observers with null. For example,
     * "department" clears only the department filter, so the next getSearchResult omits it. Null,
     * empty or unrecognised keys change nothing. Because setValue is used, this must run on the
     * main thread.
     */
    public void deleteSearchCondition(String key) {
        if (EmptyUtil.isNullOrEmpty(key)) return;
        switch (key) {
            case "modelName":
                modelNameCondition.setValue(null);
                break;
            case "department":
                departmentCondition.setValue(null);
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
