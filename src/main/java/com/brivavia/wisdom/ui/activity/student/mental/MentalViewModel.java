/*
 * Holds the filter state shared by the mental-health screens, together with plain fields that
 * those screens exchange and two network loads. Each search condition sits in its own
 * MutableLiveData. The getSearch* methods collect the conditions that are set into ordered lists
 * for a query, and deleteSearchCondition clears one condition by its key. getNowTerm fetches the
 * current term, stores its id, seeds the term condition if none is set, and can chain into
 * getWeekList, which publishes the weeks and selects the first one. Both loads post "action" to
 * searchAction so observers re-run the search, and both send mToken, so setToken has to be called
 * before either load.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.ui.activity.student.mental.focus.HelpRecordModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MentalViewModel extends ViewModel {
    /**
     * Sent as the X-Access-Token header on both requests. It stays empty until setToken is called.
     */
    private String mToken = "";
    /**
     * Overwritten with the server's current-term id on every successful getNowTerm response, even
     * when the user has already picked another term.
     */
    private String termId = "";
    public boolean isShowAcademic = true;//是否显示院系
    public boolean isShowClass = true;//是否显示班级
    public boolean isShowGrade = false;//是否显示年级
    public boolean isShowStart = false;//是否显示开始时间 结束时间
    public boolean isWeekCanClear = true; //周次查询条件是否可以清除

    private final MutableLiveData<SearchCondition> termCondition = new MutableLiveData<>(); //学期
    private final MutableLiveData<SearchCondition> majorCondition = new MutableLiveData<>(); //院系
    private final MutableLiveData<SearchCondition> classCondition = new MutableLiveData<>(); //班级
    private final MutableLiveData<SearchCondition> testCondition = new MutableLiveData<>(); //问卷名称
    private final MutableLiveData<SearchCondition> checkCondition = new MutableLiveData<>(); //预警状态
    private final MutableLiveData<SearchCondition> levelCondition = new MutableLiveData<>(); //心理等级
    private final MutableLiveData<List<WeekInfoModel>> weekListCallback = new MutableLiveData<>(); //周次列表（心理健康周次）
    private final MutableLiveData<WeekInfoModel> setWeekCallback = new MutableLiveData<>(); //选择的周次详情（心理健康周次）
    private final MutableLiveData<List<ClassModel>> classListCallback = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> gradeCondition = new MutableLiveData<>(); //年级
    private final MutableLiveData<SearchCondition> weekCondition = new MutableLiveData<>(); //周次（心理健康列表中的某一周）
    private final MutableLiveData<SearchCondition> helpCondition = new MutableLiveData<>(); //帮扶状态
    private final MutableLiveData<SearchCondition> startCondition = new MutableLiveData<>(); //开始时间
    private final MutableLiveData<SearchCondition> endCondition = new MutableLiveData<>(); //结束时间
    /**
     * getNowTerm and getWeekList post the fixed string "action" here after they change a
     * condition, so observers get a signal rather than data.
     */
    private final MutableLiveData<String> searchAction = new MutableLiveData<>(); //更新搜索条件
    private final MutableLiveData<String> multiSelectAction = new MutableLiveData<>(); //指定是何功能的多选菜单

    public final MutableLiveData<String> finishCallback = new MutableLiveData<>(); //结束本页面回传
    public final MutableLiveData<DictValueModel> dictCallback = new MutableLiveData<>();
    /**
     * NoticeStatusDialog posts its action key here when its confirm button is pressed.
     */
    public final MutableLiveData<String> actionCallback = new MutableLiveData<>();

    public final MutableLiveData<StudentInfoListModel> selectStudentCallback = new MutableLiveData<>();
    public final MutableLiveData<String> enterIntentCallback = new MutableLiveData<>();

    public MutableLiveData<SearchCondition> getTermCondition() {
        return termCondition;
    }

    public MutableLiveData<SearchCondition> getMajorCondition() {
        return majorCondition;
    }

    public MutableLiveData<SearchCondition> getClassCondition() {
        return classCondition;
    }

    public MutableLiveData<SearchCondition> getTestCondition() {
        return testCondition;
    }

    public MutableLiveData<SearchCondition> getCheckCondition() {
        return checkCondition;
    }

    public MutableLiveData<SearchCondition> getLevelCondition() {
        return levelCondition;
    }

    public MutableLiveData<List<WeekInfoModel>> getWeekInfoList() {
        return weekListCallback;
    }

    public MutableLiveData<List<ClassModel>> getClassListCallback() {
        return classListCallback;
    }

    public MutableLiveData<SearchCondition> getGradeCondition() {
        return gradeCondition;
    }

    public MutableLiveData<SearchCondition> getWeekCondition() {
        return weekCondition;
    }

    public MutableLiveData<SearchCondition> getHelpCondition() {
        return helpCondition;
    }

    public MutableLiveData<SearchCondition> getStartCondition() {
        return startCondition;
    }

    public MutableLiveData<SearchCondition> getEndCondition() {
        return endCondition;
    }

    public MutableLiveData<WeekInfoModel> getSelectWeekCallback() {
        return setWeekCallback;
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

    public MutableLiveData<String> getEnterIntentCallback() {
        return enterIntentCallback;
    }

    public MutableLiveData<StudentInfoListModel> getSelectStudentCallback() {
        return selectStudentCallback;
    }

    /**
     * Builds the general query list in this fixed order: term, selected health week, faculty,
     * class, questionnaire, level, warning status, grade, week id, start time, help status. A
     * value is added only when EmptyUtil does not report it as null or empty, so with no filters
     * set the result is an empty list.
     */
    public List<SearchCondition> getSearchResult() {
        List<SearchCondition> result = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getTermCondition().getValue())) {
            result.add(getTermCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getSelectWeekCallback().getValue())) {
            result.add(getSelectWeekCallback().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getMajorCondition().getValue())) {
            result.add(getMajorCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getClassCondition().getValue())) {
            result.add(getClassCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getTestCondition().getValue())) {
            result.add(getTestCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getLevelCondition().getValue())) {
            result.add(getLevelCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getCheckCondition().getValue())) {
            result.add(getCheckCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getGradeCondition().getValue())) {
            result.add(getGradeCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getWeekCondition().getValue())) {
            result.add(getWeekCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getStartCondition().getValue())) {
            // 开始时间条件的 name 保存结束时间
            getStartCondition().getValue().setName(getEndCondition().getValue().getId());
            result.add(getStartCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getHelpCondition().getValue())) {
            result.add(getHelpCondition().getValue());
        }
        return result;
    }


    /**
     * Returns only term and grade, in that order, and ignores every other condition even when it
     * is set.
     */
    public List<SearchCondition> getSearchNetworkTestResult() {
        List<SearchCondition> result = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getTermCondition().getValue())) {
            result.add(getTermCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getGradeCondition().getValue())) {
            result.add(getGradeCondition().getValue());
        }
        return result;
    }

    /**
     * Ledger order: term, week id, grade, faculty, class, questionnaire, level, warning status.
     * The selected health week, the start/end range and the help status are left out.
     */
    public List<SearchCondition> getSearchResultLedger() {
        List<SearchCondition> result = new ArrayList<>();
        if (!EmptyUtil.isNullOrEmpty(getTermCondition().getValue())) {
            result.add(getTermCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getWeekCondition().getValue())) {
            result.add(getWeekCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getGradeCondition().getValue())) {
            result.add(getGradeCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getMajorCondition().getValue())) {
            result.add(getMajorCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getClassCondition().getValue())) {
            result.add(getClassCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getTestCondition().getValue())) {
            result.add(getTestCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getLevelCondition().getValue())) {
            result.add(getLevelCondition().getValue());
        }
        if (!EmptyUtil.isNullOrEmpty(getCheckCondition().getValue())) {
            result.add(getCheckCondition().getValue());
        }
        return result;
    }

    /**
     * Clears the condition whose key matches; the keys match the type argument that getNowTerm
     * ("term") and getWeekList ("weekId") give to SearchCondition. A null, empty or unknown key
     * does nothing. Note that "week" clears the selected health-week detail, while "weekId" clears
     * the week-id condition. "start" removes the start and end times together.
     */
    public void deleteSearchCondition(String parseKey) {
        if (!EmptyUtil.isNullOrEmpty(parseKey)) {
            switch (parseKey) {
                case "term"://学期
                    this.termCondition.setValue(null);
                    break;
                case "major"://院系
                    this.majorCondition.setValue(null);
                    break;
                case "class"://班级
                    this.classCondition.setValue(null);
                    break;
                case "test"://问卷
                    this.testCondition.setValue(null);
                    break;
                case "check"://预警
                    this.checkCondition.setValue(null);
                    break;
                case "level"://等级
                    this.levelCondition.setValue(null);
                    break;
                case "grade"://年级
                    this.gradeCondition.setValue(null);
                    break;
                case "weekId"://周次
                    this.weekCondition.setValue(null);
                    break;
                case "help"://帮扶状态
                    this.helpCondition.setValue(null);
                    break;
                case "week"://心理健康周次
                    this.setWeekCallback.setValue(null);
                    break;
                case "start":
                    this.startCondition.setValue(null);
                    this.endCondition.setValue(null);
                    break;
            }
        }
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public String getToken() {
        return this.mToken;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }


    /**
     * This field and the holders below are plain fields, not LiveData, so setting them notifies no
     * observer. Every screen that gets this ViewModel instance sees the same values.
     */
    private AbnormalStudentListModel studentInfo;

    public AbnormalStudentListModel getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(AbnormalStudentListModel studentInfo) {
        this.studentInfo = studentInfo;
    }

    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    private TestResultListModel evaluationModel;

    public TestResultListModel getEvaluationModel() {
        return evaluationModel;
    }

    public void setEvaluationModel(TestResultListModel evaluationModel) {
        this.evaluationModel = evaluationModel;
    }

    private CheckDetailModel checkDetail;

    public CheckDetailModel getCheckDetail() {
        return checkDetail;
    }

    public void setCheckDetail(CheckDetailModel checkDetail) {
        this.checkDetail = checkDetail;
    }

    private HelpRecordModel helpRecordModel;

    public HelpRecordModel getHelpRecordModel() {
        return helpRecordModel;
    }

    public void setHelpRecordModel(HelpRecordModel helpRecordModel) {
        this.helpRecordModel = helpRecordModel;
    }


    /**
     * Loads the current term. On success it stores the id in termId. It creates the term condition
     * and triggers a search only when no term condition exists yet, so an earlier choice is kept.
     * When isLoadWeekInfo is true it then loads that term's weeks.
     */
    public void getNowTerm(boolean isLoadWeekInfo) {
        String url = ApiService.getMentalHealthUrl("m/now_semester");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only closes the progress dialog; no condition changes, so
                // observers see nothing.
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    // The anonymous TypeToken subclass keeps the generic JBaseResponse<TermModel>
                    // type so Gson can fill the nested result.
                    JBaseResponse<TermModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<TermModel>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        termId = result.getResult().getId();
                        if (EmptyUtil.isNullOrEmpty(termCondition.getValue())) {
                            termCondition.setValue(new SearchCondition(termId, result.getResult().getTitle(), "term"));

                            searchAction.setValue("action");
                        }
                        // Runs after termId is assigned, because getWeekList puts that id into its
                        // URL.
                        if (isLoadWeekInfo) {
                            getWeekList(termId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the weeks of the given term by appending termId to the path. An unsuccessful or empty
     * result, or an error, leaves every condition as it was.
     */
    public void getWeekList(String termId) {
        String url = ApiService.getMentalHealthUrl("m/query_by_semester_id/") + termId;
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<WeekInfoModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<WeekInfoModel>>>() {
                    }.getType());
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                        // Publishes the whole list and then replaces any earlier week-id condition
                        // with the first entry. For example, with weeks [w1, w2] the condition
                        // becomes (w1's id, w1's title, "weekId") before the search is triggered.
                        weekListCallback.setValue(result.getResult());
                        weekCondition.setValue(new SearchCondition(result.getResult().get(0).getId(), result.getResult().get(0).getTitle(), "weekId"));
                        searchAction.setValue("action");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
