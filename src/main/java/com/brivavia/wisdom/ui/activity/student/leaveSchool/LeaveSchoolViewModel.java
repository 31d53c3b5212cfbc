/*
 * Holds the shared filter and list state for the leave-school screens: one LiveData per search
 * condition, the dictionary lists that feed the term and state pickers, the promise confirmation
 * status, and the row the user last picked. getTerm and getHandoverApplyState fetch dictionary
 * items over HTTP with the user's access token and refill the lists in place. getTerm also seeds a
 * default term condition and fires searchAction when no term is set yet. Observers react to
 * condition changes, getSearchResult reads the current conditions back, and deleteSearchCondition
 * clears one by key.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentProgressModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveSchoolViewModel extends ViewModel {
    public boolean isShowGrade = false;
    public boolean isShowAcademic = false;
    public boolean isShowClass = false;

    /**
     * Paired with termTitleList: index i in both lists refers to the same term. getTerm clears and
     * refills both in place, so references obtained from the getters stay live.
     */
    private List<DictValueModel> termModelList = new ArrayList<>();
    private List<String> termTitleList = new ArrayList<>();

    /**
     * Same pairing for the handover states, filled by getHandoverApplyState.
     */
    private List<DictValueModel> stateModelList = new ArrayList<>();
    private List<String> stateTitleList = new ArrayList<>();

    //当前点击的model
    private LeaveSchoolListModel selectModel;

    public LeaveSchoolListModel getSelectModel() {
        return selectModel;
    }

    public void setSelectModel(LeaveSchoolListModel selectModel) {
        this.selectModel = selectModel;
    }

    //承诺书确认状态，"2"表示已确认
    private MutableLiveData<String> promiseCheck = new MutableLiveData<String>("0");

    /**
     * Starts at "0"; StudentSafetyInstructionDialog writes "1" when signing returns OK without
     * data, and "2" once the promise is confirmed.
     */
    public String getPromiseCheck() {
        return promiseCheck.getValue();
    }

    /**
     * Exposes the LiveData itself for observers, while getPromiseCheck only reads its current
     * value.
     */
    public MutableLiveData<String> getPromiseCheckBack() {
        return promiseCheck;
    }

    public void setPromiseCheck(String promiseCheck) {
        this.promiseCheck.setValue(promiseCheck);
    }

    /**
     * 导出表单的列表
     */
    private List<List<String>> mExportFormList = new ArrayList<>();

    public List<List<String>> getExportFormList() {
        return mExportFormList;
    }

    /**
     * Replaces the list reference, so a list obtained earlier from getExportFormList does not see
     * the new rows.
     */
    public void setExportFormList(List<List<String>> exportFormList) {
        mExportFormList = exportFormList;
    }

    private MutableLiveData<String> reloadFlag = new MutableLiveData<>();

    public MutableLiveData<String> getReloadFlag() {
        return reloadFlag;
    }

    /**
     * 用来传递搜索动作
     */
    private final MutableLiveData<String> searchAction = new MutableLiveData<>();

    /**
     * getTerm posts "action" here after it sets a default term, telling observers to run a search.
     */
    public MutableLiveData<String> getSearchAction() {
        return searchAction;
    }

    private final MutableLiveData<List<StudentProgressModel>> progressCallback = new MutableLiveData<>();

    /**
     * One LiveData per filter. A null value means that filter is unset, which is how
     * deleteSearchCondition clears one.
     */
    private final MutableLiveData<SearchCondition> termCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> majorCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> classCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> stateCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> gradeCondition = new MutableLiveData<>();

    public MutableLiveData<SearchCondition> getTermCondition() {
        return termCondition;
    }

    public MutableLiveData<SearchCondition> getMajorCondition() {
        return majorCondition;
    }

    public MutableLiveData<SearchCondition> getClassCondition() {
        return classCondition;
    }

    public MutableLiveData<SearchCondition> getGradeCondition() {
        return gradeCondition;
    }

    public MutableLiveData<SearchCondition> getStateCondition() {
        return stateCondition;
    }

    public List<DictValueModel> getTermModelList() {
        return termModelList;
    }

    public List<String> getTermTitleList() {
        return termTitleList;
    }

    public List<DictValueModel> getStateModelList() {
        return stateModelList;
    }

    public List<String> getStateTitleList() {
        return stateTitleList;
    }

    public MutableLiveData<List<StudentProgressModel>> getProgressCallback() {
        return progressCallback;
    }

    /**
     * 获取当前选择的搜索项目
     */
    public List<SearchCondition> getSearchResult() {
        // Collects the term, major, class and state conditions in that fixed order and skips any
        // that are null or empty. For example, with only term and state set, the list holds two
        // items with term first.
        List<SearchCondition> result = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getTermCondition().getValue())) {
            result.add(getTermCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getMajorCondition().getValue())) {
            result.add(getMajorCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getClassCondition().getValue())) {
            result.add(getClassCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getStateCondition().getValue())) {
            result.add(getStateCondition().getValue());
        }
        return result;
    }

    /**
     * 删除某项筛选的条件
     *
     * @param condition 项目
     */
    public void deleteSearchCondition(String condition) {
        // Null or empty keys, and any key other than the four below, change nothing. Setting null
        // notifies observers of that condition.
        if (!EmptyUtil.isNullOrEmpty(condition)) {
            switch (condition) {
                case "term":
                    termCondition.setValue(null);
                    break;
                case "major":
                    majorCondition.setValue(null);
                    break;
                case "class":
                    classCondition.setValue(null);
                    break;
                case "state":
                    stateCondition.setValue(null);
                    break;
            }
        }
    }

    /**
     * 获取学期列表
     */
    public void getTerm(Context context) {
        // The query asks for semester items sorted by start_date descending, and the first item
        // returned becomes the default term below.
        String url = ApiService.getGraduateUrl("/sys/dict/dict_items/basic_semester,title,id?column=start_date&order=desc");
        KLog.d(url);
        // The request is asynchronous and the lists are filled only once onResponse succeeds, so
        // they are not yet populated when getTerm returns.
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failure shows the generic server-error toast and closes any
                        // progress dialog ToolUtils is showing.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // TypeToken keeps the generic List<DictValueModel> type, so Gson
                            // builds DictValueModel items rather than maps.
                            Type listType = new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType();
                            JBaseResponse<List<DictValueModel>> result = GsonUtils.fromJson(response, listType);
                            // A failed or empty result leaves the existing lists and condition
                            // untouched. A failed result or parse error shows a toast and closes the dialog.
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    // A default is picked only when no term is set, so an earlier
                                    // choice survives a refetch. For example, with no term chosen
                                    // and results [A, B], the term becomes A and searchAction
                                    // fires once.
                                    if (EmptyUtil.isNullOrEmpty(termCondition.getValue())) {
                                        termCondition.setValue(new SearchCondition(result.getResult().get(0).getValue(), result.getResult().get(0).getText(), "term"));
                                        searchAction.setValue("action");
                                    }
                                    // The title list is rebuilt from the model list in the same
                                    // order, which keeps both lists index-aligned.
                                    termModelList.clear();
                                    termModelList.addAll(result.getResult());

                                    termTitleList.clear();
                                    for (DictValueModel model : termModelList) {
                                        termTitleList.add(model.getText());
                                    }
                                }
                            } else {
                                ToastUtils.show(R.string.base_server);
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            ToolUtils.cancelProgressDialog();
                        }
                    }
                });
    }

    /**
     * 获取交接状态列表
     */
    public void getHandoverApplyState(Context context) {
        // Fetches the handover state dictionary. Unlike getTerm, it sets no default condition and
        // fires no search.
        String url = ApiService.getGraduateUrl("sys/dict/dict_items/handover_apply_state");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            //解析数据

                            Type type_list = new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType();

                            JBaseResponse<List<DictValueModel>> result = GsonUtils.fromJson(response, type_list);
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    // Refilled in place, as with the term lists, so picker
                                    // adapters holding these lists see the new items.
                                    stateModelList.clear();
                                    stateModelList.addAll(result.getResult());

                                    stateTitleList.clear();
                                    for (DictValueModel model : stateModelList) {
                                        stateTitleList.add(model.getText());
                                    }
                                }
                            } else {
                                ToastUtils.show(R.string.base_server);
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            ToolUtils.cancelProgressDialog();
                        }
                    }
                });
    }
}
