/*
 * Holds state that observers share: search flags and keyword, one LiveData per filter condition,
 * and LiveData channels for search, multi-select, dictionary, action and carbon-copy events. A
 * component posts to a channel with setValue, and any observer of that channel reacts.
 * getSearchResult gathers the filter conditions that are set into a list, and
 * deleteSearchCondition clears one of them by key. registerTodoModel is a plain field, so
 * assigning it notifies no one.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.ui.activity.meeting.minutes.LeaderModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStudentTodoDetailModel;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterViewModel extends ViewModel {

    /**
     * These public flags and the keyword are read and written directly, and changing them triggers
     * no observer.
     */
    public String mSearchKeyword = "";
    public boolean isShowAcademic = true;
    public boolean isTermCanClear = true;
    public boolean isAcademicCanClear = true;
    public MutableLiveData<String> searchCallback = new MutableLiveData<>();
    public MutableLiveData<String> finishCallback = new MutableLiveData<>();
    public MutableLiveData<DictValueModel> semesterCallback = new MutableLiveData<>();
    /**
     * The filter conditions are private and reached only through getters, so every caller works
     * with the same LiveData instances.
     */
    private final MutableLiveData<SearchCondition> termCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> academicCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> majorCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> classCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> stateCondition = new MutableLiveData<>();
    private final MutableLiveData<String> searchAction = new MutableLiveData<>();
    private final MutableLiveData<String> multiSelectAction = new MutableLiveData<>();
    public final MutableLiveData<DictValueModel> dictCallback = new MutableLiveData<>();
    public final MutableLiveData<String> actionCallback = new MutableLiveData<>();
    private final MutableLiveData<List<LeaderModel>> carbonCopyCallback = new MutableLiveData<>();

    public RegisterStudentTodoDetailModel registerTodoModel;

    public MutableLiveData<SearchCondition> getTermCondition() {
        return termCondition;
    }

    public MutableLiveData<SearchCondition> getAcademicCondition() {
        return academicCondition;
    }

    public MutableLiveData<SearchCondition> getMajorCondition() {
        return majorCondition;
    }

    public MutableLiveData<SearchCondition> getClassCondition() {
        return classCondition;
    }

    public MutableLiveData<SearchCondition> getStateCondition() {
        return stateCondition;
    }

    public MutableLiveData<String> getSearchAction() {
        return searchAction;
    }

    public MutableLiveData<String> getMultiSelectAction() {
        return multiSelectAction;
    }

    public MutableLiveData<DictValueModel> getDictCallback() {
        return dictCallback;
    }

    public MutableLiveData<String> getActionCallback() {
        return actionCallback;
    }
    public MutableLiveData<List<LeaderModel>> getCarbonCopyCallback() {
        return carbonCopyCallback;
    }

    /**
     * Builds a new list in the fixed order term, academic, major, class, state, skipping any
     * condition that EmptyUtil reports as null or empty. With only major and state set, the result
     * is [major, state].
     */
    public List<SearchCondition> getSearchResult() {
        List<SearchCondition> result = new ArrayList<>();
        if(!EmptyUtil.isNullOrEmpty(getTermCondition().getValue())) {
            result.add(getTermCondition().getValue());
        }
        if(!EmptyUtil.isNullOrEmpty(getAcademicCondition().getValue())) {
            result.add(getAcademicCondition().getValue());
        }
        if(!EmptyUtil.isNullOrEmpty(getMajorCondition().getValue())) {
            result.add(getMajorCondition().getValue());
        }
        if(!EmptyUtil.isNullOrEmpty(getClassCondition().getValue())) {
            result.add(getClassCondition().getValue());
        }
        if(!EmptyUtil.isNullOrEmpty(getStateCondition().getValue())) {
            result.add(getStateCondition().getValue());
        }
        return result;
    }

    public void deleteSearchCondition(String key) {
        // A null or empty key returns at once, and unknown keys fall to the default branch and
        // change nothing.
        if (EmptyUtil.isNullOrEmpty(key)) return;
        // setValue must run on the main thread, and observers of the cleared condition receive
        // null.
        switch (key) {
            // The key "semester" clears termCondition; no condition is named after that key.
            case "semester" -> termCondition.setValue(null);
            case "academic" -> academicCondition.setValue(null);
            case "major" -> majorCondition.setValue(null);
            case "class" -> classCondition.setValue(null);
            case "state" -> stateCondition.setValue(null);
            default -> {
            }
        }
    }

}
