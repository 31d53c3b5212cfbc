/*
 * Holds the filter state behind a search screen. Each filter lives in its own MutableLiveData,
 * which the view both writes and observes. Several getXxxResult methods read subsets of these
 * holders and build an ordered list of SearchCondition objects for different query kinds, and
 * deleteSearchCondition resets filters to null by key. The network methods fetch option lists
 * (faculties, majors, grades, classes, advanced fields, vacation names) with authenticated
 * OkHttpUtils GET requests, parse them with Gson into JBaseResponse and publish them to LiveData
 * lists. getVacationList also picks a default vacation name and fires searchAction, so the
 * screen's first search can start once options arrive.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import static com.brivavia.wisdom.utils.EmptyUtil.isNullOrEmpty;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedItemModel;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedSelectItem;
import com.brivavia.wisdom.ui.activity.count.model.HandoverInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.RegisterInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.VacationModel;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterInfoModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudentInfoViewModel extends ViewModel {

    /**
     * Public visibility flags for the filter rows, set by the screen. Inside this class only
     * isShowStudentPhone, isShowStudentIdCard and isShowLeaveCountType change a result:
     * getSearchResult includes those three conditions only while their flag is true.
     */
    public boolean isShowGrade = true;
    public boolean isShowAcademic = true;
    public boolean isShowMajor = true;
    public boolean isShowClass = true;
    public boolean isShowTerm = false;
    public boolean isShowVacation = false;
    public boolean isShowLRType = false;
    public boolean isShowStart = false;
    public boolean isShowEnd = false;
    public boolean isShowLeaveDate = false;//是否返校请假
    public boolean isShowBackDate = false;//是否是销假
    public boolean isShowStudentPhone = false;//是否展示学籍查询
    public boolean isShowStudentIdCard = false;//是否展示学籍查询
    public boolean isShowLeaveCountType = false;//离校放假字段
    public boolean isShowLeaveType = false;//离返校去向
    public boolean isShowGraduateYear = false;//毕业去向

    public boolean isAcademicCanClear = true;
    public boolean isClassCanClear = true;

    public HandoverInfoModel handoverInfoModel;

    public RegisterInfoModel registerInfoModel;

    public YearRegisterInfoModel yearRegisterInfoModel;

    public List<VacationModel> vacationModelList = new ArrayList<>();
    public List<CommonItemModel> rlTypeModelList = new ArrayList<>();
    /**
     * getVacationList fills this list. It clears it on every parsed response and then refills it
     * with the returned names. It is a plain list, not LiveData, so changing it does not by itself
     * notify observers.
     */
    public List<String> vacationNameList = new ArrayList<>();

    //穿透字段查询
    public List<AdvancedSelectItem> advancedSelectList = new ArrayList<>();
    /**
     * advancedSelectList above is what getSearchAdvancedSearchResult turns into extra conditions,
     * one per selected advanced item. Keep its items' getAdvancedItemModel() non-null, because
     * that method reads it directly.
     */
    public List<AdvancedSelectItem> selectAdvancedList = new ArrayList<>();//保存之前的值

    /**
     * Current value of each filter. A null value means the filter is unset. deleteSearchCondition
     * puts null back by key, and the result builders skip holders that fail the isNullOrEmpty
     * check.
     */
    private final MutableLiveData<SearchCondition> gradeCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> academicCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> majorCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> classCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> startCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> endCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> startDateCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> leaveDateCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> endDateCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> termCondition = new MutableLiveData<>();
    /**
     * This holder is typed VacationModel, yet getSearchResult and getLeaveSearchResult add its
     * value to List<SearchCondition>. That compiles only because VacationModel is a
     * SearchCondition subtype, so the relationship must be kept.
     */
    private final MutableLiveData<VacationModel> vacationCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> vacationNameCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> lrTypeCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> leaveTypeCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> studentPhoneCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> studentIdCardCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> leaveCountTypeCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> leaveStatusCondition = new MutableLiveData<>();
    private final MutableLiveData<SearchCondition> academicLeaveCondition = new MutableLiveData<>();//离校的查询条件
    private final MutableLiveData<SearchCondition> classLeaveCondition = new MutableLiveData<>();//离校的查询条件
    private final MutableLiveData<SearchCondition> graduateYearCondition = new MutableLiveData<>();//毕业年份查询条件
    private final MutableLiveData<SearchCondition> returnSchoolCondition = new MutableLiveData<>();//是否返校
    /**
     * Hold the model the user picked for academic, major, class and grade. deleteSearchCondition
     * clears the first three alongside their conditions, but gradeCallback is not cleared there.
     */
    public MutableLiveData<AcademicModel> academicCallback = new MutableLiveData<>();
    public MutableLiveData<MajorModel> majorCallback = new MutableLiveData<>();
    public MutableLiveData<ClassModel> classCallback = new MutableLiveData<>();
    public MutableLiveData<CommonItemModel> gradeCallback = new MutableLiveData<>();

    /**
     * One-shot string signals the view observes. getVacationList sets searchAction to "action"
     * when it seeds a default vacation name.
     */
    private final MutableLiveData<String> searchAction = new MutableLiveData<>();
    private final MutableLiveData<String> switchAction = new MutableLiveData<>();
    private final MutableLiveData<String> finishAction = new MutableLiveData<>();
    /**
     * Option lists published by the network methods below. Each one is replaced wholesale on a
     * successful parse and left unchanged when parsing throws.
     */
    private final MutableLiveData<List<AcademicModel>> academicModelList = new MutableLiveData<>();
    private final MutableLiveData<List<MajorModel>> majorModelList = new MutableLiveData<>();
    private final MutableLiveData<List<CommonItemModel>> gradeModelList = new MutableLiveData<>();
    private final MutableLiveData<List<ClassModel>> classModelList = new MutableLiveData<>();
    private final MutableLiveData<List<AdvancedItemModel>> advancedModelList = new MutableLiveData<>();


    /**
     * These getters return the holders themselves rather than read-only LiveData, so callers can
     * set filter values directly through them.
     */
    public MutableLiveData<SearchCondition> getAcademicCondition() {
        return academicCondition;
    }

    public MutableLiveData<SearchCondition> getGradeCondition() {
        return gradeCondition;
    }

    public MutableLiveData<SearchCondition> getMajorCondition() {
        return majorCondition;
    }

    public MutableLiveData<SearchCondition> getClassCondition() {
        return classCondition;
    }

    public MutableLiveData<SearchCondition> getStartCondition() {
        return startCondition;
    }

    public MutableLiveData<SearchCondition> getEndCondition() {
        return endCondition;
    }

    public MutableLiveData<SearchCondition> getStartDateCondition() {
        return startDateCondition;
    }

    public MutableLiveData<SearchCondition> getEndDateCondition() {
        return endDateCondition;
    }

    public MutableLiveData<SearchCondition> getLeaveDateCondition() {
        return leaveDateCondition;
    }

    public MutableLiveData<SearchCondition> getTermCondition() {
        return termCondition;
    }

    public MutableLiveData<VacationModel> getVacationCondition() {
        return vacationCondition;
    }

    public MutableLiveData<SearchCondition> getVacationNameCondition() {
        return vacationNameCondition;
    }

    public MutableLiveData<SearchCondition> getLrTypeCondition() {
        return lrTypeCondition;
    }

    public MutableLiveData<SearchCondition> getLeaveTypeCondition() {
        return leaveTypeCondition;
    }

    public MutableLiveData<SearchCondition> getStudentPhoneCondition() {
        return studentPhoneCondition;
    }

    public MutableLiveData<SearchCondition> getStudentIdCardCondition() {
        return studentIdCardCondition;
    }

    public MutableLiveData<SearchCondition> getLeaveCountTypeCondition() {
        return leaveCountTypeCondition;
    }

    public MutableLiveData<SearchCondition> getLeaveStatusCondition() {
        return leaveStatusCondition;
    }

    public MutableLiveData<SearchCondition> getAcademicLeaveCondition() {
        return academicLeaveCondition;
    }

    public MutableLiveData<SearchCondition> getClassLeaveCondition() {
        return classLeaveCondition;
    }

    public MutableLiveData<SearchCondition> getGraduateYearCondition() {
        return graduateYearCondition;
    }

    public MutableLiveData<SearchCondition> getReturnSchoolCondition() {
        return returnSchoolCondition;
    }

    public MutableLiveData<List<AcademicModel>> getAcademicModelList() {
        return academicModelList;
    }

    public MutableLiveData<List<MajorModel>> getMajorModelList() {
        return majorModelList;
    }

    public MutableLiveData<List<CommonItemModel>> getGradeModelList() {
        return gradeModelList;
    }

    public MutableLiveData<List<ClassModel>> getClassModelList() {
        return classModelList;
    }

    public MutableLiveData<List<AdvancedItemModel>> getAdvancedModelList() {
        return advancedModelList;
    }

    public MutableLiveData<String> getSearchAction() {
        return searchAction;
    }

    public MutableLiveData<String> getSwitchAction() {
        return switchAction;
    }

    public MutableLiveData<String> getFinishAction() {
        return finishAction;
    }

    /**
     * Builds the condition list for the general query in a fixed order: term, academic, major,
     * grade, class, vacation, lrType, the start/end range, then phone, ID card and leave-count
     * type. The returned list follows that order, and unset filters are simply absent.
     */
    public List<SearchCondition> getSearchResult() {
        List<SearchCondition> searchConditionList = new ArrayList<>();
        if (!isNullOrEmpty(getTermCondition().getValue())) {
            searchConditionList.add(getTermCondition().getValue());
        }
        if (!isNullOrEmpty(getAcademicCondition().getValue())) {
            searchConditionList.add(getAcademicCondition().getValue());
        }
        if (!isNullOrEmpty(getMajorCondition().getValue())) {
            searchConditionList.add(getMajorCondition().getValue());
        }
        if (!isNullOrEmpty(getGradeCondition().getValue())) {
            searchConditionList.add(getGradeCondition().getValue());
        }
        if (!isNullOrEmpty(getClassCondition().getValue())) {
            searchConditionList.add(getClassCondition().getValue());
        }
        if (!isNullOrEmpty(getVacationCondition().getValue())) {
            searchConditionList.add(getVacationCondition().getValue());
        }

        if (!isNullOrEmpty(getLrTypeCondition().getValue())) {
            searchConditionList.add(getLrTypeCondition().getValue());
        }

        // The start and end filters travel as one condition: the start condition's name is
        // overwritten with the end condition's id. For example, if the end id is "E", the start
        // condition ends up with name "E". The stored start object is changed in place, so the new
        // name persists after this call. endCondition must hold a value whenever startCondition
        // does, because its id is read without a check.
        if (!isNullOrEmpty(getStartCondition().getValue())) {
            SearchCondition searchCondition = getStartCondition().getValue();
            searchCondition.setName(getEndCondition().getValue().getId());
            searchConditionList.add(searchCondition);
        }

        // A value left in a hidden row is ignored. Both a value and the matching isShow flag are
        // needed, and the next two blocks follow the same rule.
        if (!isNullOrEmpty(getStudentPhoneCondition().getValue()) && isShowStudentPhone) {
            searchConditionList.add(getStudentPhoneCondition().getValue());
        }

        if (!isNullOrEmpty(getStudentIdCardCondition().getValue()) && isShowStudentIdCard) {
            searchConditionList.add(getStudentIdCardCondition().getValue());
        }

        if (!isNullOrEmpty(getLeaveCountTypeCondition().getValue()) && isShowLeaveCountType) {
            searchConditionList.add(getLeaveCountTypeCondition().getValue());
        }

        return searchConditionList;
    }

    /**
     * Leave query variant. It uses academicLeaveCondition and classLeaveCondition in place of the
     * plain academic and class holders, and adds leaveType and leaveStatus. It has no date range
     * and no isShow gating.
     */
    public List<SearchCondition> getLeaveSearchResult() {
        List<SearchCondition> searchConditionList = new ArrayList<>();
        if (!isNullOrEmpty(getTermCondition().getValue())) {
            searchConditionList.add(getTermCondition().getValue());
        }
        if (!isNullOrEmpty(getAcademicLeaveCondition().getValue())) {
            searchConditionList.add(getAcademicLeaveCondition().getValue());
        }
        if (!isNullOrEmpty(getMajorCondition().getValue())) {
            searchConditionList.add(getMajorCondition().getValue());
        }
        if (!isNullOrEmpty(getGradeCondition().getValue())) {
            searchConditionList.add(getGradeCondition().getValue());
        }
        if (!isNullOrEmpty(getClassLeaveCondition().getValue())) {
            searchConditionList.add(getClassLeaveCondition().getValue());
        }
        if (!isNullOrEmpty(getVacationCondition().getValue())) {
            searchConditionList.add(getVacationCondition().getValue());
        }

        if (!isNullOrEmpty(getLrTypeCondition().getValue())) {
            searchConditionList.add(getLrTypeCondition().getValue());
        }

        if (!isNullOrEmpty(getLeaveTypeCondition().getValue())) {
            searchConditionList.add(getLeaveTypeCondition().getValue());
        }

        if (!isNullOrEmpty(getLeaveStatusCondition().getValue())) {
            searchConditionList.add(getLeaveStatusCondition().getValue());
        }

        return searchConditionList;
    }

    /**
     * Only the four hierarchy filters, in the order academic, major, grade, class. Useful where
     * other filters may still hold values but must not affect this query.
     */
    public List<SearchCondition> getSearchNormalSearchResult() {
        List<SearchCondition> searchConditionList = new ArrayList<>();

        if (!isNullOrEmpty(getAcademicCondition().getValue())) {
            searchConditionList.add(getAcademicCondition().getValue());
        }
        if (!isNullOrEmpty(getMajorCondition().getValue())) {
            searchConditionList.add(getMajorCondition().getValue());
        }
        if (!isNullOrEmpty(getGradeCondition().getValue())) {
            searchConditionList.add(getGradeCondition().getValue());
        }
        if (!isNullOrEmpty(getClassCondition().getValue())) {
            searchConditionList.add(getClassCondition().getValue());
        }

        return searchConditionList;
    }

    /**
     * Academic and class conditions first, then one condition built from each entry in
     * advancedSelectList, in list order. Major and grade are not included here.
     */
    public List<SearchCondition> getSearchAdvancedSearchResult() {
        List<SearchCondition> searchConditionList = new ArrayList<>();

        if (!isNullOrEmpty(getAcademicCondition().getValue())) {
            searchConditionList.add(getAcademicCondition().getValue());
        }

        if (!isNullOrEmpty(getClassCondition().getValue())) {
            searchConditionList.add(getClassCondition().getValue());
        }

        if (!isNullOrEmpty(advancedSelectList)) {
            for (AdvancedSelectItem item : advancedSelectList) {
                // The label sent is valueName when present, otherwise the raw value. For example,
                // an item with empty valueName and value "x" contributes "x" as the fourth
                // constructor argument.
                String valueName;
                if (isNullOrEmpty(item.getValueName())) {
                    valueName = item.getValue();
                } else {
                    valueName = item.getValueName();
                }
                // The id, name and value come from the advanced field definition, and only the
                // fourth argument reflects the user's choice. A new SearchCondition is created on
                // each call, so nothing stored is mutated.
                SearchCondition searchCondition = new SearchCondition(item.getAdvancedItemModel().getId(), item.getAdvancedItemModel().getName(), item.getAdvancedItemModel().getValue(), valueName);
                searchConditionList.add(searchCondition);
            }
        }

        return searchConditionList;
    }

    /**
     * Leave-school query: academic, grade, class, vacation name, the start/end date range, leave
     * type and leave date, in that order. Major is not included.
     */
    public List<SearchCondition> getSearchLeaveSchoolResult() {
        List<SearchCondition> searchConditionList = new ArrayList<>();
        if (!isNullOrEmpty(getAcademicCondition().getValue())) {
            searchConditionList.add(getAcademicCondition().getValue());
        }
        if (!isNullOrEmpty(getGradeCondition().getValue())) {
            searchConditionList.add(getGradeCondition().getValue());
        }
        if (!isNullOrEmpty(getClassCondition().getValue())) {
            searchConditionList.add(getClassCondition().getValue());
        }
        if (!isNullOrEmpty(getVacationNameCondition().getValue())) {
            searchConditionList.add(getVacationNameCondition().getValue());
        }

        // Same merge as in getSearchResult, but the end date is optional. If it is unset, the
        // start condition is added with its current name. If it is set, its id is copied into the
        // stored start object's name in place.
        if (!isNullOrEmpty(getStartDateCondition().getValue())) {
            SearchCondition searchCondition = getStartDateCondition().getValue();
            if (!isNullOrEmpty(getEndDateCondition().getValue())) {
                searchCondition.setName(getEndDateCondition().getValue().getId());
            }
            searchConditionList.add(searchCondition);
        }

        if (!isNullOrEmpty(getLeaveTypeCondition().getValue())) {
            searchConditionList.add(getLeaveTypeCondition().getValue());
        }

        if (!isNullOrEmpty(getLeaveDateCondition().getValue())) {
            searchConditionList.add(getLeaveDateCondition().getValue());
        }

        return searchConditionList;
    }

    /**
     * Destination query: the four hierarchy filters plus the vacation name, with no date or type
     * filters.
     */
    public List<SearchCondition> getSearchLeaveDestResult() {
        List<SearchCondition> searchConditionList = new ArrayList<>();
        if (!isNullOrEmpty(getAcademicCondition().getValue())) {
            searchConditionList.add(getAcademicCondition().getValue());
        }
        if (!isNullOrEmpty(getMajorCondition().getValue())) {
            searchConditionList.add(getMajorCondition().getValue());
        }
        if (!isNullOrEmpty(getGradeCondition().getValue())) {
            searchConditionList.add(getGradeCondition().getValue());
        }
        if (!isNullOrEmpty(getClassCondition().getValue())) {
            searchConditionList.add(getClassCondition().getValue());
        }
        if (!isNullOrEmpty(getVacationNameCondition().getValue())) {
            searchConditionList.add(getVacationNameCondition().getValue());
        }

        return searchConditionList;
    }

    /**
     * Clears filters by key. A null or empty key returns at once, and an unknown key matches no
     * case and changes nothing. Each case sets values to null, so any observers of those holders
     * fire with null.
     */
    public void deleteSearchCondition(String key) {
        if (isNullOrEmpty(key)) {
            return;
        }

        switch (key) {
            case "term":
                getTermCondition().setValue(null);
                break;
            // Clearing academic also clears its picked model and the leave-specific academic
            // condition. That way it disappears from both getSearchResult and getLeaveSearchResult
            // and from the view's picker state.
            case "academic":
                getAcademicCondition().setValue(null);
                academicCallback.setValue(null);
                academicLeaveCondition.setValue(null);
                break;
            case "major":
                getMajorCondition().setValue(null);
                majorCallback.setValue(null);
                break;
            case "grade":
                getGradeCondition().setValue(null);
                break;
            // Class is cleared the same way as academic: plain condition, picked model and
            // leave-specific condition together.
            case "class":
                getClassCondition().setValue(null);
                classCallback.setValue(null);
                classLeaveCondition.setValue(null);
                break;
            case "vacationName":
                getVacationNameCondition().setValue(null);
                break;
            // The date range is one logical filter, so removing it clears both ends. This leaves
            // no orphan end date to be merged into a later start.
            case "startDate":
                getStartDateCondition().setValue(null);
                getEndDateCondition().setValue(null);
                break;
            case "studentPhone":
                getStudentPhoneCondition().setValue(null);
                break;
            case "studentIdCard":
                getStudentIdCardCondition().setValue(null);
                break;
            case "leaveCountType":
                getLeaveCountTypeCondition().setValue(null);
                break;
            case "leaveStatus":
                getLeaveStatusCondition().setValue(null);
                break;
            case "leaveType":
                getLeaveTypeCondition().setValue(null);
                break;
            case "leaveDate":
                getLeaveDateCondition().setValue(null);
                break;
            case "graduateYear":
                getGraduateYearCondition().setValue(null);
                break;
            case "isReturnSchool":
                returnSchoolCondition.setValue(null);
                break;
        }

    }


    /**
     * 查询院系
     */
    public void getAcademicList(Context context) {
        // Fetches only the first page, at most 30 faculties, authenticated with the stored token
        // in the X-Access-Token header.
        String baseUrl = ApiService.getGraduateUrl("api/base/faculty");
        KLog.d(baseUrl);
        OkHttpUtils
                .get()
                .url(baseUrl)
                .addParams("pageNo", "1")
                .addParams("pageSize", "30")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    // setValue, not postValue, publishes the list, so this callback must run on
                    // the main thread for LiveData to accept it.
                    @Override
                    public void onResponse(String s, int i) {

                        try {

                            // The response wraps a paged model, and getRecordsX supplies the
                            // records. Unlike getGradeList, no success flag is checked. A
                            // malformed body or a null result throws into the catch, and the
                            // previous list stays published.
                            JBaseResponse<BasePageModel<AcademicModel>> dicResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<BasePageModel<AcademicModel>>>() {
                            }.getType());

                            academicModelList.setValue(dicResponse.getResult().getRecordsX());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * 查询专业
     *
     * @param facultyId 院系id
     */
    public void getMajorList(Context context, String facultyId) {
        // Majors are requested with one large page of up to 3000, so in practice the whole list
        // arrives in one call.
        String baseUrl = ApiService.getGraduateUrl("api/base/major");
        KLog.d(baseUrl);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(baseUrl)
                .addParams("pageNo", "1")
                .addParams("pageSize", "3000")
                .addHeader("X-Access-Token", JUtils.getToken(context));
        // An empty faculty id or the sentinel "-1" adds no facultyId parameter, so every major is
        // requested. For example, facultyId "-1" sends only pageNo and pageSize.
        if (!isNullOrEmpty(facultyId) && !facultyId.equals("-1")) {
            getBuilder.addParams("facultyId", facultyId);

        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {

                        try {

                            // Parsed like the faculty list: paged wrapper, records published
                            // unchanged, and exceptions caught so the old list remains.
                            JBaseResponse<BasePageModel<MajorModel>> dicResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<BasePageModel<MajorModel>>>() {
                            }.getType());

                            majorModelList.setValue(dicResponse.getResult().getRecordsX());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * 获取年级列表
     */
    public void getGradeList(Context context) {
        // Grades come from a dictionary endpoint that returns a plain list, not a paged wrapper,
        // hence the different TypeToken below.
        String baseUrl = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(baseUrl);
        OkHttpUtils
                .get()
                .url(baseUrl)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        try {
                            JBaseResponse<List<CommonItemModel>> dicResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                            // The list is published only when the response reports success. A
                            // failed response leaves the previous grades in place.
                            if (dicResponse.getSuccess()) {
                                gradeModelList.setValue(dicResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * 获取班级
     */
    public void getClassList(Context context, String facultyId, String majorId, String grade) {
        // Classes are requested with a single page of up to 30000 records. Each of the three
        // filters below is added independently.
        String baseUrl = ApiService.getGraduateUrl("api/base/class");
        KLog.d(baseUrl);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(baseUrl)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .addParams("pageNo", "1")
                .addParams("pageSize", "30000");
        // Each filter is dropped when it is empty or "-1". For example, majorId "-1", facultyId
        // "12" and an empty grade send only facultyId=12 besides paging.
        if (!isNullOrEmpty(majorId) && !majorId.equals("-1")) {
            getBuilder.addParams("majorId", majorId);

        }
        if (!isNullOrEmpty(facultyId) && !facultyId.equals("-1")) {
            getBuilder.addParams("facultyId", facultyId);

        }
        if (!isNullOrEmpty(grade) && !grade.equals("-1")) {
            getBuilder.addParams("grade", grade);

        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {

                        try {

                            // Same paged parsing as faculties and majors, with parse failures
                            // leaving the previous class list published.
                            JBaseResponse<BasePageModel<ClassModel>> dicResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<BasePageModel<ClassModel>>>() {
                            }.getType());

                            classModelList.setValue(dicResponse.getResult().getRecordsX());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * 穿透字段查询
     */
    public void getAdvancedItemList(Context context) {
        // Asks for the advanced query fields of the "student" module. The returned
        // AdvancedItemModel list feeds the entries later read from advancedSelectList.
        String baseUrl = ApiService.getGraduateUrl("api/com_advanced_query/v1/module_type");
        KLog.d(baseUrl);
        OkHttpUtils
                .get()
                .url(baseUrl)
                .addParams("moduleType", "student")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {

                        try {
                            KLog.json("-------->", s);
                            JBaseResponse<List<AdvancedItemModel>> dicResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<AdvancedItemModel>>>() {
                            }.getType());
                            // Published only on a success flag, so a failed response keeps the
                            // earlier field list.
                            if (dicResponse.getSuccess()) {
                                advancedModelList.setValue(dicResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });


    }

    /**
     * 获取假期list
     */
    public void getVacationList(Context context) {
        // Uses the student-leave base URL rather than the graduate one used by every other request
        // in this class.
        String vacationUrl = ApiService.getStudentLeaveUrl("statistics/whereabouts/v1/option");
        KLog.d(vacationUrl);
        OkHttpUtils
                .get()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(vacationUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failures show the generic server-error toast here. The other
                        // requests in this class show nothing on error.
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<String>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                            }.getType());
                            // The list is cleared before the success check. An unsuccessful or
                            // empty response therefore leaves vacationNameList empty, while a
                            // parse exception leaves it untouched.
                            vacationNameList.clear();
                            if (baseResponse.getSuccess() && !isNullOrEmpty(baseResponse.getResult())) {
                                // The first returned name becomes the default only if no vacation
                                // name is chosen yet, and searchAction then triggers a search with
                                // it. For example, results ["A","B"] with nothing selected set the
                                // condition from "A". Later calls keep the user's choice and do
                                // not fire a search. The third constructor argument,
                                // "vacationName", is the same string deleteSearchCondition
                                // switches on.
                                if (isNullOrEmpty(getVacationNameCondition().getValue())) {
                                    getVacationNameCondition().setValue(new SearchCondition(baseResponse.getResult().get(0), baseResponse.getResult().get(0), "vacationName"));
                                    searchAction.setValue("action");
                                }
                                vacationNameList.addAll(baseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

}
