/*
 * Holds search state shared by the list screen and the filter sheet: a keyword in a plain field,
 * three filter conditions in LiveData, and a LiveData used only as a search signal.
 * getSearchResult collects the conditions that are set, in a fixed order. deleteSearchCondition
 * clears one condition by the key string the sheet gives it.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class CgViewModel extends ViewModel {

    /**
     * A plain field, so setting it notifies no observer. Callers must read it when they need it.
     */
    private String searchKeyword;
    private final MutableLiveData<SearchCondition> fundCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> departmentCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> typeCondition = new MutableLiveData<>();
    /**
     * The value carries no data. Each setValue is delivered to observers even when the new value
     * equals the old one, so it works as a repeatable trigger.
     */
    private final MutableLiveData<String> searchAction = new MutableLiveData<>();

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public MutableLiveData<SearchCondition> getFundCondition() {
        return fundCondition;
    }

    public MutableLiveData<SearchCondition> getDepartmentCondition() {
        return departmentCondition;
    }

    public MutableLiveData<SearchCondition> getTypeCondition() {
        return typeCondition;
    }

    public MutableLiveData<String> getSearchAction() {
        return searchAction;
    }

    /**
     * Builds a new list on each call, in the order fund, department, type, and skips any condition
     * EmptyUtil reports as empty. For example, if only the type has been set, the list has one
     * element. If nothing is set, the list is empty.
     */
    public List<SearchCondition> getSearchResult() {
        List<SearchCondition> searchConditions = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getFundCondition().getValue())) {
            searchConditions.add(getFundCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getDepartmentCondition().getValue())) {
            searchConditions.add(getDepartmentCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getTypeCondition().getValue())) {
            searchConditions.add(getTypeCondition().getValue());
        }
        return searchConditions;
    }

    /**
     * The keys match the third SearchCondition argument the sheet uses: "fund", "applyDepartment"
     * and "type". An unrecognised key changes nothing. The early return keeps a null key out of
     * the String switch, which would throw NullPointerException. setValue must be called on the
     * main thread.
     */
    public void deleteSearchCondition(String conditionKey) {
        if (EmptyUtil.isNullOrEmpty(conditionKey)) return;
        switch (conditionKey) {
            case "fund":
                getFundCondition().setValue(null);
                break;
            case "applyDepartment":
                getDepartmentCondition().setValue(null);
                break;
            case "type":
                getTypeCondition().setValue(null);
                break;
        }
    }
}
