/*
 * Builds and hosts the statistics screens. A "type" intent extra picks a set of fragment pages and
 * tab titles, which are shown in a ScrollableViewPager under a MagicIndicator tab strip. onCreate
 * runs a fixed sequence: bind the views, get the activity-scoped StudentInfoViewModel, fill the
 * page and title lists from the intent extras, wrap those lists in adapters, then select page 0.
 * For the grade-tabbed statistic types, a "全部" page comes first; getGradeList then fetches the
 * grade dictionary over HTTP, appends one page and title per grade, and rebuilds both adapters.
 * The ViewModel carries the grade condition, the graduate-year condition and a search action
 * between this activity and its pages, and the header's right-hand button writes the last two
 * through a year picker.
 */
package com.brivavia.wisdom.ui.activity.count;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.handover.AcademicHandoverCompleteOverallFragment;
import com.brivavia.wisdom.ui.activity.count.handover.AcademicHandoverOverallFragment;
import com.brivavia.wisdom.ui.activity.count.handover.ClassHandoverCompleteOverallFragment;
import com.brivavia.wisdom.ui.activity.count.handover.ClassHandoverOverallFragment;
import com.brivavia.wisdom.ui.activity.count.handover.HandoverCompleteOverallFragment;
import com.brivavia.wisdom.ui.activity.count.handover.HandoverListOverallFragment;
import com.brivavia.wisdom.ui.activity.count.handover.HandoverOverallFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.LeaveAnalysisFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount.AcademicLeaveDestFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount.ClassLeaveDestNewFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount.LeaveDestCountFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount.LeaveStudentDestListFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.AcademicBackSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.AcademicLeaveSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.BackSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.BackSchoolStudentListFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.LeaveSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.LeaveSchoolStudentListFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.VacationBackStudentListFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.AcademicLeaveOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.ClassLeaveOverallNewFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.LeaveListOverallNewFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.LeaveOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.register.AcademicRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.ClassRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.RegisterListOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.AcademicYearRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.ClassYearRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.YearRegisterListOverallFragment;
import com.brivavia.wisdom.ui.activity.count.register.yearRegister.YearRegisterOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.SearchStudentListFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentAcademicInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentClassInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentCountOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentListOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.GlobalOverallCountFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.SearchInfoListFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.SearchInfoNormalListFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.StudentGlobalListOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.StudentGlobalParamsAcademicOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.StudentGlobalParamsOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool.StudentLeaveSchoolAcademicInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool.StudentLeaveSchoolClassInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.leaveSchool.StudentLeaveSchoolInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus.StudentOnCampusAcademicInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus.StudentOnCampusClassInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.onCampus.StudentOnCampusInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.registerStudent.RegisterAcademicInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.registerStudent.RegisterClassInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.registerStudent.RegisterInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status.StudentGlobalAcademicInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status.StudentGlobalAcademicInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status.StudentGlobalClassInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status.StudentGlobalInfoOverallFormFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo.status.StudentGlobalInfoOverallFragment;
import com.brivavia.wisdom.ui.activity.student.info.LeaveReportInfoFragment;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.StudentCourseInfoNewFragment;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * 作用 统计分析
 */
public class CountBaseFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    /**
     * Each INTENT_VALUE_* constant is a possible value of the "type" extra, and initConstants
     * switches on it to choose the pages. This deprecated value still has a case there, which
     * builds the older StudentInfo overview, search and count fragments according to the role
     * value.
     */
    @Deprecated
    public static final String INTENT_VALUE_STUDENT_INFO = "INTENT_VALUE_STUDENT_INFO";
    /**
     * The string value differs from the constant's name, so callers must pass the constant itself
     * and not a spelling of its name. Its case puts GlobalOverallCountFormFragment first for every
     * role value.
     */
    public static final String INTENT_VALUE_STUDENT_INFO_NEW = "INTENT_VALUE_STUDENT_INFO_TEST";

    public static final String INTENT_VALUE_STUDENT_LIST_INFO = "INTENT_VALUE_STUDENT_LIST_INFO";
    public static final String INTENT_VALUE_SEARCH_STUDENT_INFO_NORMAL = "INTENT_VALUE_SEARCH_STUDENT_INFO_NORMAL";
    public static final String INTENT_VALUE_CLASS_STUDENT_INFO = "INTENT_VALUE_CLASS_STUDENT_INFO";
    public static final String INTENT_VALUE_ACADEMIC_STUDENT_INFO = "INTENT_VALUE_ACADEMIC_STUDENT_INFO";
    public static final String INTENT_VALUE_STUDENT_LEAVE_INFO = "INTENT_VALUE_STUDENT_LEAVE_INFO";

    /**
     * The *_OVERALL_FORM and *_ACADEMIC_OVERALL_FORM values each add a "全部" page and then call
     * getGradeList with their own tag. The *_CLASS_OVERALL values show a single page with the
     * indicator hidden.
     */
    public static final String INTENT_VALUE_STATISTICS_STATUS_OVERALL_FORM = "INTENT_VALUE_STATISTICS_STATUS_OVERALL_FORM";
    public static final String INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL_FORM = "INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL_FORM";
    public static final String INTENT_VALUE_STATISTICS_STATUS_CLASS_OVERALL = "INTENT_VALUE_STATISTICS_STATUS_CLASS_OVERALL";
    public static final String INTENT_VALUE_STATISTICS_ON_CAMPUS_CLASS_OVERALL = "INTENT_VALUE_STATISTICS_ON_CAMPUS_CLASS_OVERALL";
    public static final String INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_OVERALL_FORM = "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_OVERALL_FORM";
    public static final String INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL_FORM = "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL_FORM";
    public static final String INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_CLASS_OVERALL = "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_CLASS_OVERALL";
    public static final String INTENT_VALUE_STATISTICS_REGISTER_OVERALL_FORM = "INTENT_VALUE_STATISTICS_REGISTER_OVERALL_FORM";
    public static final String INTENT_VALUE_STATISTICS_REGISTER_ACADEMIC_OVERALL_FORM = "INTENT_VALUE_STATISTICS_REGISTER_ACADEMIC_OVERALL_FORM";
    public static final String INTENT_VALUE_STATISTICS_REGISTER_CLASS_OVERALL = "INTENT_VALUE_STATISTICS_REGISTER_CLASS_OVERALL";
    public static final String INTENT_VALUE_STATISTICS_ON_CAMPUS_OVERALL_FORM = "INTENT_VALUE_STATISTICS_ON_CAMPUS_OVERALL_FORM";
    public static final String INTENT_VALUE_STATISTICS_ON_CAMPUS_ACADEMIC_OVERALL_FORM = "INTENT_VALUE_STATISTICS_ON_CAMPUS_ACADEMIC_OVERALL_FORM";
    /**
     * The leave, leave-destination and register values below each open one page scoped by the
     * academic, class, term, date-range or vacation extras, with the tab strip hidden.
     */
    public static final String INTENT_VALUE_LEAVE_LIST_INFO_NEW = "INTENT_VALUE_LEAVE_LIST_INFO_NEW";
    public static final String INTENT_VALUE_CLASS_LEAVE_NEW = "INTENT_VALUE_CLASS_LEAVE_NEW";
    public static final String INTENT_VALUE_CLASS_LEAVE_DEST = "INTENT_VALUE_CLASS_LEAVE_DEST";
    public static final String INTENT_VALUE_ACADEMIC_LEAVE_DEST = "INTENT_VALUE_ACADEMIC_LEAVE_DEST";
    public static final String INTENT_VALUE_ACADEMIC_LEAVE_NEW = "INTENT_VALUE_ACADEMIC_LEAVE_NEW";
    public static final String INTENT_VALUE_LEAVE_DEST_LIST_INFO = "INTENT_VALUE_LEAVE_DEST_LIST_INFO";
    public static final String INTENT_VALUE_REGISTER_INFO = "INTENT_VALUE_REGISTER_INFO";
    public static final String INTENT_VALUE_YEAR_REGISTER_LIST_INFO = "INTENT_VALUE_YEAR_REGISTER_LIST_INFO";
    public static final String INTENT_VALUE_CLASS_YEAR_REGISTER_INFO = "INTENT_VALUE_CLASS_YEAR_REGISTER_INFO";
    public static final String INTENT_VALUE_ACADEMIC_YEAR_REGISTER_INFO = "INTENT_VALUE_ACADEMIC_YEAR_REGISTER_INFO";
    /**
     * This value and INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO build LeaveSchoolStudentListFragment with
     * identical arguments. Only the list value also adds an empty title.
     */
    public static final String INTENT_VALUE_LEAVE_SCHOOL_CLASS_INFO = "INTENT_VALUE_LEAVE_SCHOOL_CLASS_INFO";
    public static final String INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO = "INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO";
    public static final String INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO = "INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO";
    public static final String INTENT_VALUE_BACK_SCHOOL_CLASS_INFO = "INTENT_VALUE_BACK_SCHOOL_CLASS_INFO";
    public static final String INTENT_VALUE_BACK_SCHOOL_ACADEMIC_INFO = "INTENT_VALUE_BACK_SCHOOL_ACADEMIC_INFO";
    public static final String INTENT_VALUE_BACK_SCHOOL_LIST_INFO = "INTENT_VALUE_BACK_SCHOOL_LIST_INFO";
    public static final String INTENT_VALUE_REGISTER_LIST_INFO = "INTENT_VALUE_REGISTER_LIST_INFO";

    public static final String INTENT_VALUE_CLASS_REGISTER_INFO = "INTENT_VALUE_CLASS_REGISTER_INFO";
    public static final String INTENT_VALUE_ACADEMIC_REGISTER_INFO = "INTENT_VALUE_ACADEMIC_REGISTER_INFO";

    /**
     * The three handover overview values forward only the third search keyword/value pair, never
     * the first two.
     */
    public static final String INTENT_VALUE_ACADEMIC_HANDOVER_INFO = "INTENT_VALUE_ACADEMIC_HANDOVER_INFO";
    public static final String INTENT_VALUE_CLASS_HANDOVER_INFO = "INTENT_VALUE_CLASS_HANDOVER_INFO";
    public static final String INTENT_VALUE_HANDOVER_INFO = "INTENT_VALUE_HANDOVER_INFO";

    /**
     * Both handover student-list values open HandoverListOverallFragment. They differ only in the
     * literal "notComplete" or "complete" passed as its eleventh argument.
     */
    public static final String INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO = "INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO";
    public static final String INTENT_VALUE_ACADEMIC_HANDOVER_COMPLETE_INFO = "INTENT_VALUE_ACADEMIC_HANDOVER_COMPLETE_INFO";
    public static final String INTENT_VALUE_CLASS_HANDOVER_COMPLETE_INFO = "INTENT_VALUE_CLASS_HANDOVER_COMPLETE_INFO";
    public static final String INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO = "INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO";
    /**
     * This value and the next three deprecated values have no case in initConstants. An activity
     * started with any of them gets empty page and title lists. The two deprecated status values
     * after them are still handled.
     */
    @Deprecated
    public static final String INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_OVERALL = "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_OVERALL";
    @Deprecated
    public static final String INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL = "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL";
    @Deprecated
    public static final String INTENT_VALUE_STATISTICS_ON_CAMPUS_ACADEMIC_OVERALL = "INTENT_VALUE_STATISTICS_ON_CAMPUS_ACADEMIC_OVERALL";
    @Deprecated
    public static final String INTENT_VALUE_STATISTICS_ON_CAMPUS_OVERALL = "INTENT_VALUE_STATISTICS_ON_CAMPUS_OVERALL";
    /**
     * Still handled: it adds the "全部" status page and requests grade tabs with the
     * "studentStatusLeader" tag.
     */
    @Deprecated
    public static final String INTENT_VALUE_STATISTICS_STATUS_OVERALL = "INTENT_VALUE_STATISTICS_STATUS_OVERALL";
    @Deprecated
    public static final String INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL = "INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL";
    /**
     * These two global-params values and the overall-list value add one page but no title, and
     * hide the indicator.
     */
    public static final String INTENT_VALUE_STATISTICS_OVERALL_LIST = "INTENT_VALUE_STATISTICS_OVERALL_LIST";
    public static final String INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL = "INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL";
    public static final String INTENT_VALUE_GLOBAL_PARAMS_OVERALL = "INTENT_VALUE_GLOBAL_PARAMS_OVERALL";
    /**
     * Opens LeaveReportInfoFragment with the "id" extra and adds no title.
     */
    public static final String INTENT_VALUE_STUDENT_LEAVE_INFO_OLD = "INTENT_VALUE_STUDENT_LEAVE_INFO_OLD";
    /**
     * Opens StudentCourseInfoNewFragment with the "id" extra and adds no title.
     */
    public static final String INTENT_VALUE_STUDENT_CLASS_FORM = "INTENT_VALUE_STUDENT_CLASS_FORM";
    /**
     * ButterKnife fills this in onCreate. It must be bound before initConstants, because several
     * cases call setScanScroll on it.
     */
    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;
    /**
     * Tab titles, kept parallel to fragments so that title i labels page i. getGradeList appends
     * to this list after the network reply.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    /**
     * Pages shown by the pager, in tab order. initConstants adds the fixed pages and getGradeList
     * appends the per-grade pages.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    /**
     * Tab-strip adapter. getGradeList needs it to exist, which initViews ensures, so it can
     * refresh the titles after appending grades.
     */
    private BadgeFragmentNavAdapter navAdapter;
    /**
     * Last position reported through onPagerChange.
     */
    private int mIndex = 0;
    /**
     * From the "id" extra. Only the old leave-report case and the course-form case use it.
     */
    private String mId;
    private String mTitle;
    /**
     * itemTitle comes from "DIALOG_CONTENT_TITLE" and is forwarded to the list fragments. mType
     * comes from "type" and selects the switch case.
     */
    private String itemTitle, mType;
    /**
     * From the "comeType" extra. It is forwarded unchanged to the leave-school, back-school and
     * global statistics fragments.
     */
    private String mComeType;
    private String mAcademicId;
    private String mAcademicName;
    private String mClassId;
    private String mClassName;
    private String mStudentId;
    /**
     * From the "start" and "end" extras. They are passed to the leave and leave-destination
     * fragments as the date range.
     */
    private String mStart, mEnd;
    /**
     * Term id and name from "TERM_ID" and "TERM_NAME", used only by the register cases.
     */
    private String mTermName, mTermId;
    /**
     * Assigned in initViews, and replaced by a fresh instance whenever getGradeList succeeds.
     */
    private FragmentAdapter<Fragment> pagerAdapter;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    /**
     * Hidden in initConstants. The graduate-year observer shows it only once a non-empty
     * graduate-year condition arrives.
     */
    @BindView(R.id.header_right)
    TextView header_right;
    private Context context;
    /**
     * Vacation id and name are passed to the leave-destination and vacation back-school fragments.
     */
    private String mVacationId, mVacationName, mVacationStart, mVacationEnd;
    private String mLRTypeId, mLRTypeName;
    /**
     * Search keyword/value pairs forwarded together to list fragments. The third pair reaches only
     * the handover and global statistics fragments.
     */
    private String searchKeyword1, searchKeyword2, searchKeyword3;
    private String searchValue1, searchValue2, searchValue3;

    /**
     * Obtained from the activity's ViewModelProvider. Any fragment that asks this activity's
     * provider for StudentInfoViewModel therefore gets this same instance.
     */
    private StudentInfoViewModel viewModel; //数据存储
    /**
     * From "leave_count_type" and its name. Passed to the class, academic and list leave-count
     * fragments.
     */
    private String mLeaveCountTypeId, mLeaveCountTypeName;

    /**
     * The order matters. Views are bound and the ViewModel is created first, because initConstants
     * touches both. initViews must follow initConstants, because it wraps the lists that
     * initConstants fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);
        // Created before initConstants, which may write the grade condition into it.
        viewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);

        // initConstants may start getGradeList. That request's callback reuses navAdapter, which
        // is assigned only in initViews.
        initConstants();
        initViews();
        initEvents();
    }

    /**
     * Reads all intent extras, fills fragments and mFragmentTitle for the requested type, and
     * prepares the year list for the picker. It runs once per onCreate.
     */
    private void initConstants() {
        context = this;
        // Each field comes from getStringExtra, so a missing extra is null and is passed to the
        // fragment factories as null.
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        itemTitle = getIntent().getStringExtra("DIALOG_CONTENT_TITLE");
        mType = getIntent().getStringExtra("type");
        mComeType = getIntent().getStringExtra("comeType");
        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("academic_name");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("class_name");
        mStudentId = getIntent().getStringExtra("personId");
        mStart = getIntent().getStringExtra("start");
        mEnd = getIntent().getStringExtra("end");
        mTermId = getIntent().getStringExtra("TERM_ID");
        mTermName = getIntent().getStringExtra("TERM_NAME");
        mVacationId = getIntent().getStringExtra("vacation_id");
        mVacationName = getIntent().getStringExtra("vacation_name");

        mVacationStart = getIntent().getStringExtra("vacation_start_time");
        mVacationEnd = getIntent().getStringExtra("vacation_end_time");
        mLRTypeId = getIntent().getStringExtra("leave_return_school_id");
        mLRTypeName = getIntent().getStringExtra("leave_return_school_name");
        mLeaveCountTypeId = getIntent().getStringExtra("leave_count_type");
        mLeaveCountTypeName = getIntent().getStringExtra("leave_count_type_name");

        searchKeyword1 = getIntent().getStringExtra("SEARCH_KEYWORD1");
        searchValue1 = getIntent().getStringExtra("SEARCH_VALUE1");
        searchKeyword2 = getIntent().getStringExtra("SEARCH_KEYWORD2");
        searchValue2 = getIntent().getStringExtra("SEARCH_VALUE2");
        searchKeyword3 = getIntent().getStringExtra("SEARCH_KEYWORD3");
        searchValue3 = getIntent().getStringExtra("SEARCH_VALUE3");

        // The grade pair is kept in locals. Besides feeding the ViewModel, it is forwarded
        // directly to the two global-params fragments.
        String gradeName = getIntent().getStringExtra("GRADE_NAME");
        String gradeValue = getIntent().getStringExtra("GRADE_VALUE");

        // The grade condition is published only when both name and value are non-empty. Otherwise
        // the ViewModel's grade condition is left untouched.
        if (!EmptyUtil.isNullOrEmpty(gradeName) && !EmptyUtil.isNullOrEmpty(gradeValue)) {
            viewModel.getGradeCondition().setValue(new SearchCondition(gradeValue, gradeName, "grade"));
        }

        header_right.setVisibility(View.GONE);

        // Role value from JUtils. The first and last cases below branch on it being 3, on it being
        // 2 or 20, or on anything else.
        int position = JUtils.getDepartRoleType(context);

        // A Java switch on a null String throws NullPointerException, so the "type" extra must be
        // present. A value with no case leaves both lists empty, and the pager has no pages.
        switch (mType) {
            case INTENT_VALUE_STUDENT_INFO: //学生信息中心
                // A value of 3 gives three pages with a global search. A value of 2 or 20 gives
                // two pages, with search keyed by "academic_id". Anything else gives two pages,
                // with search keyed by "class_id".
                if (position == 3) {
                    fragments.add(StudentInfoOverallFragment.getNewInstance());
                    fragments.add(SearchStudentListFragment.getNewInstance(""));
                    fragments.add(StudentCountOverallFragment.getNewInstance());
                    mFragmentTitle.add("学生信息");
                    mFragmentTitle.add("学生信息查询");
                    mFragmentTitle.add("学生信息统计分析");
                } else if (position == 2 || position == 20) {
                    fragments.add(StudentAcademicInfoOverallFragment.getNewInstance("", ""));
                    fragments.add(SearchStudentListFragment.getNewInstance("academic_id"));
                    mFragmentTitle.add("学生信息");
                    mFragmentTitle.add("学生信息查询");
                } else {
                    fragments.add(StudentClassInfoOverallFragment.getNewInstance("", "", "", ""));
                    fragments.add(SearchStudentListFragment.getNewInstance("class_id"));
                    mFragmentTitle.add("学生信息");
                    mFragmentTitle.add("学生信息查询");
                }
                mMagicIndicator.setVisibility(View.VISIBLE);

                break;
            // One page and one title, with the indicator hidden even though a title is set.
            case INTENT_VALUE_SEARCH_STUDENT_INFO_NORMAL: //学生信息中心统计分析 非全局
                fragments.add(SearchInfoNormalListFragment.getNewInstance(""));
                mFragmentTitle.add("学生信息统计分析");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_LIST_INFO: //学生列表
                // Forwards the first two search pairs plus itemTitle along with the academic and
                // class identity.
                fragments.add(StudentListOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName,
                        searchKeyword1, searchValue1, searchKeyword2, searchValue2, itemTitle));
                // An empty title is added so the title list stays the same length as the page
                // list, even though the strip is hidden.
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_STUDENT_INFO: //班级信息
                fragments.add(StudentClassInfoOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ACADEMIC_STUDENT_INFO: //学部信息
                fragments.add(StudentAcademicInfoOverallFragment.getNewInstance(mAcademicId, mAcademicName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_LEAVE_INFO: //学生离校信息
                // Five pages. The five titles below must be added in the same order, since each
                // tab labels the page at its index.
                fragments.add(LeaveOverallFormFragment.getNewInstance());
                fragments.add(LeaveAnalysisFragment.getNewInstance());
                fragments.add(LeaveSchoolFormFragment.getNewInstance());
                fragments.add(BackSchoolFormFragment.getNewInstance());
                fragments.add(LeaveDestCountFormFragment.getNewInstance());

                mFragmentTitle.add("请销假统计");
                mFragmentTitle.add("请销假统计分析");
                mFragmentTitle.add("离校统计");
                mFragmentTitle.add("返校统计");
                mFragmentTitle.add("请假去向统计");

                mMagicIndicator.setVisibility(View.VISIBLE);
                // This case and the role-3 branch of INTENT_VALUE_STUDENT_INFO_NEW are the only
                // ones that call setScanScroll(false) on the pager.
                baseVg.setScanScroll(false);

                break;
            case INTENT_VALUE_STUDENT_LEAVE_INFO_OLD: //原学生离校信息
                // Adds no title, unlike most single-page cases.
                fragments.add(LeaveReportInfoFragment.getNewInstance(mId));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_REGISTER_LIST_INFO: //注册统计列表
                fragments.add(RegisterListOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName,
                        mTermId, mTermName, searchKeyword1, searchValue1, searchKeyword2, searchValue2));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_REGISTER_INFO:
                // Takes no intent arguments and sets its own title "学年注册统计".
                fragments.add(YearRegisterOverallFragment.getNewInstance());
                mFragmentTitle.add("学年注册统计");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_YEAR_REGISTER_INFO:
                fragments.add(ClassYearRegisterOverallFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mTermId, mTermName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_REGISTER_INFO:
                fragments.add(ClassRegisterOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName,
                        mTermId, mTermName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_YEAR_REGISTER_LIST_INFO:
                fragments.add(YearRegisterListOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName,
                        mTermId, mTermName, searchKeyword1, searchValue1, searchKeyword2, searchValue2, itemTitle));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ACADEMIC_YEAR_REGISTER_INFO:
                fragments.add(AcademicYearRegisterOverallFragment.getNewInstance(mAcademicId, mAcademicName, mTermId, mTermName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ACADEMIC_REGISTER_INFO:
                fragments.add(AcademicRegisterOverallFragment.getNewInstance(mAcademicId, mAcademicName, mTermId, mTermName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_LEAVE_NEW:
                // The leave-count type id and name are passed after the start/end range.
                fragments.add(ClassLeaveOverallNewFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mStart, mEnd, mLeaveCountTypeId, mLeaveCountTypeName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_LEAVE_DEST:
                // The argument order here is vacation id before vacation name.
                fragments.add(ClassLeaveDestNewFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mStart, mEnd, mVacationId, mVacationName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ACADEMIC_LEAVE_DEST:
                fragments.add(AcademicLeaveDestFormFragment.getNewInstance(mAcademicId, mAcademicName,
                        mStart, mEnd, mVacationId, mVacationName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_LEAVE_LIST_INFO_NEW:
                // Passes the date range, the leave-count type, the first two search pairs and
                // itemTitle.
                fragments.add(LeaveListOverallNewFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mStart, mEnd, mLeaveCountTypeId, mLeaveCountTypeName,
                        searchKeyword1, searchValue1, searchKeyword2, searchValue2, itemTitle));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_ACADEMIC_LEAVE_NEW:
                fragments.add(AcademicLeaveOverallFormFragment.getNewInstance(mAcademicId, mAcademicName,
                        mStart, mEnd, mLeaveCountTypeId, mLeaveCountTypeName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_LEAVE_DEST_LIST_INFO:
                fragments.add(LeaveStudentDestListFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mVacationName, searchKeyword1, searchValue1, searchKeyword2,
                        searchValue2, itemTitle));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_BACK_SCHOOL_LIST_INFO:
                // The argument order here is vacation name before vacation id, the reverse of
                // ClassLeaveDestNewFragment above.
                fragments.add(VacationBackStudentListFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mStart, mEnd, mVacationName, mVacationId,
                        searchKeyword1, searchValue1, searchKeyword2, searchValue2, itemTitle));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_LEAVE_SCHOOL_CLASS_INFO:
                // Same construction as INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO, but no title is added
                // here.
                fragments.add(LeaveSchoolStudentListFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mComeType, searchKeyword1, searchValue1, searchKeyword2,
                        searchValue2, itemTitle));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_LEAVE_SCHOOL_LIST_INFO:
                fragments.add(LeaveSchoolStudentListFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mComeType, searchKeyword1, searchValue1, searchKeyword2,
                        searchValue2, itemTitle));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_LEAVE_SCHOOL_ACADEMIC_INFO:
                // comeType is the only argument beyond the academic id and name, and no title is
                // added.
                fragments.add(AcademicLeaveSchoolFormFragment.getNewInstance(mAcademicId, mAcademicName, mComeType));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_BACK_SCHOOL_CLASS_INFO:
                fragments.add(BackSchoolStudentListFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, mComeType, searchKeyword1, searchValue1, searchKeyword2,
                        searchValue2, itemTitle));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_BACK_SCHOOL_ACADEMIC_INFO:
                fragments.add(AcademicBackSchoolFormFragment.getNewInstance(mAcademicId, mAcademicName, mComeType));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_HANDOVER_INFO:
                // Uses only the third search pair for the class-level handover overview.
                fragments.add(ClassHandoverOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId,
                        mClassName, searchKeyword3, searchValue3));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;

            case INTENT_VALUE_ACADEMIC_HANDOVER_INFO:
                fragments.add(AcademicHandoverOverallFragment.getNewInstance(mAcademicId, mAcademicName,
                        searchKeyword3, searchValue3));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;

            case INTENT_VALUE_CLASS_HANDOVER_COMPLETE_INFO:
                fragments.add(ClassHandoverCompleteOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId,
                        mClassName, searchKeyword3, searchValue3));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;

            case INTENT_VALUE_ACADEMIC_HANDOVER_COMPLETE_INFO:
                fragments.add(AcademicHandoverCompleteOverallFragment.getNewInstance(mAcademicId, mAcademicName,
                        searchKeyword3, searchValue3));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_HANDOVER_INFO:
                // Two tabs with the completed-handover page first. The titles follow the same
                // order.
                fragments.add(HandoverCompleteOverallFragment.getNewInstance());
                fragments.add(HandoverOverallFragment.getNewInstance());
                mFragmentTitle.add("已完成离校交接统计");
                mFragmentTitle.add("未完成离校交接统计");
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            case INTENT_VALUE_HANDOVER_STUDENT_LIST_INFO:
                // The literal "notComplete" is what separates this list from the complete-handover
                // list below.
                fragments.add(HandoverListOverallFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, searchKeyword1, searchValue1, searchKeyword2,
                        searchValue2, searchKeyword3, searchValue3, "notComplete", itemTitle));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_HANDOVER_STUDENT_LIST_COMPLETE_INFO:
                fragments.add(HandoverListOverallFragment.getNewInstance(mAcademicId, mAcademicName,
                        mClassId, mClassName, searchKeyword1, searchValue1, searchKeyword2,
                        searchValue2, searchKeyword3, searchValue3, "complete", itemTitle));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_GLOBAL_PARAMS_ACADEMIC_OVERALL:
                // Gets the grade pair straight from the intent locals, together with all three
                // search pairs, itemTitle and comeType. No title is added.
                fragments.add(StudentGlobalParamsAcademicOverallFragment.getNewInstance(mAcademicId,
                        mAcademicName, mClassId, mClassName, gradeValue, gradeName,
                        searchKeyword1, searchValue1, searchKeyword2, searchValue2, searchKeyword3, searchValue3,
                        itemTitle, mComeType));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_GLOBAL_PARAMS_OVERALL:
                fragments.add(StudentGlobalParamsOverallFragment.getNewInstance(mAcademicId,
                        mAcademicName, mClassId, mClassName, gradeValue, gradeName,
                        searchKeyword1, searchValue1, searchKeyword2, searchValue2, searchKeyword3, searchValue3,
                        itemTitle, mComeType));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STATISTICS_OVERALL_LIST:
                // Forwards all three search pairs, itemTitle and comeType. No title is added.
                fragments.add(StudentGlobalListOverallFragment.getNewInstance(mAcademicId,
                        mAcademicName, mClassId, mClassName, searchKeyword1, searchValue1, searchKeyword2,
                        searchValue2, searchKeyword3, searchValue3, itemTitle, mComeType));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STATISTICS_STATUS_OVERALL_FORM:
                // Grade-tab pattern: the first page uses grade "" under the title "全部", and
                // getGradeList then appends one page per grade. This page and its grade
                // counterparts both receive the first search pair.
                fragments.add(StudentGlobalInfoOverallFormFragment.getNewInstance("", searchKeyword1, searchValue1));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                // The tag chooses which fragment class getGradeList builds for each grade. Every
                // tag passed here needs a matching case in getGradeList.
                getGradeList("studentStatusLeaderForm");
                break;
            case INTENT_VALUE_STATISTICS_STATUS_OVERALL:
                // Reached only through the deprecated status value. Its grade pages use the
                // "studentStatusLeader" tag.
                fragments.add(StudentGlobalInfoOverallFragment.getNewInstance(""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("studentStatusLeader");
                break;
            case INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL_FORM:
                fragments.add(StudentGlobalAcademicInfoOverallFormFragment.getNewInstance(mAcademicId, mAcademicName, ""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("studentStatusAcademicForm");
                break;
            case INTENT_VALUE_STATISTICS_STATUS_ACADEMIC_OVERALL:
                fragments.add(StudentGlobalAcademicInfoOverallFragment.getNewInstance(mAcademicId, mAcademicName, ""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("studentStatusAcademic");
                break;
            case INTENT_VALUE_STATISTICS_STATUS_CLASS_OVERALL:
                // The class level gets one page with grade "", no title and no grade tabs.
                fragments.add(StudentGlobalClassInfoOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName, ""));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STATISTICS_REGISTER_OVERALL_FORM:
                fragments.add(RegisterInfoOverallFormFragment.getNewInstance(""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("registerStudentLeaderForm");
                break;
            case INTENT_VALUE_STATISTICS_REGISTER_ACADEMIC_OVERALL_FORM:
                fragments.add(RegisterAcademicInfoOverallFormFragment.getNewInstance(mAcademicId, mAcademicName, ""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("registerStudentAcademicForm");
                break;
            case INTENT_VALUE_STATISTICS_REGISTER_CLASS_OVERALL:
                fragments.add(RegisterClassInfoOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName, ""));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_OVERALL_FORM:
                fragments.add(StudentLeaveSchoolInfoOverallFormFragment.getNewInstance(""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("leaveSchoolLeaderForm");
                break;
            case INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_CLASS_OVERALL:
                fragments.add(StudentLeaveSchoolClassInfoOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName, ""));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_ACADEMIC_OVERALL_FORM:
                fragments.add(StudentLeaveSchoolAcademicInfoOverallFormFragment.getNewInstance(mAcademicId, mAcademicName, ""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("leaveSchoolAcademicForm");
                break;
            case INTENT_VALUE_STATISTICS_ON_CAMPUS_OVERALL_FORM:
                fragments.add(StudentOnCampusInfoOverallFormFragment.getNewInstance(""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("onCampusLeaderForm");
                break;
            case INTENT_VALUE_STATISTICS_ON_CAMPUS_ACADEMIC_OVERALL_FORM:
                fragments.add(StudentOnCampusAcademicInfoOverallFormFragment.getNewInstance(mAcademicId, mAcademicName, ""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.VISIBLE);
                getGradeList("onCampusAcademicForm");
                break;
            case INTENT_VALUE_STATISTICS_ON_CAMPUS_CLASS_OVERALL:
                fragments.add(StudentOnCampusClassInfoOverallFragment.getNewInstance(mAcademicId, mAcademicName, mClassId, mClassName, ""));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_CLASS_FORM:
                // Reuses mId as the argument and adds no title.
                fragments.add(StudentCourseInfoNewFragment.getNewInstance(mId));
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_INFO_NEW: //学生信息中心
                // All three branches start with GlobalOverallCountFormFragment. Only a role value
                // of 3 adds the third analysis page and turns off setScanScroll.
                if (position == 3) {
                    fragments.add(GlobalOverallCountFormFragment.getNewInstance());
                    fragments.add(SearchInfoListFragment.getNewInstance(""));
                    fragments.add(StudentCountOverallFragment.getNewInstance());
                    mFragmentTitle.add("学生信息");
                    mFragmentTitle.add("学生信息查询");
                    mFragmentTitle.add("学生信息统计分析");
                    baseVg.setScanScroll(false);
                } else if (position == 2 || position == 20) {
                    fragments.add(GlobalOverallCountFormFragment.getNewInstance());
                    fragments.add(SearchInfoListFragment.getNewInstance("academic_id"));
                    mFragmentTitle.add("学生信息");
                    mFragmentTitle.add("学生信息查询");
                } else {
                    fragments.add(GlobalOverallCountFormFragment.getNewInstance());
                    fragments.add(SearchInfoListFragment.getNewInstance("class_id"));
                    mFragmentTitle.add("学生信息");
                    mFragmentTitle.add("学生信息查询");
                }
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;

        }

        // Cleared before refilling, so a repeat call cannot duplicate the entries.
        yearSelection.clear();
        // The loop covers 2010 up to 2059 inclusive, giving 50 entries from "2010年" to "2059年".
        for (int i = 2010; i < 2060; i++) {
            yearSelection.add(String.valueOf(i) + "年");
        }
    }

    /**
     * Sets the header title, attaches the page and tab adapters to the lists built so far, and
     * starts watching the graduate-year condition.
     */
    private void initViews() {
        // With no "title" extra, or an empty one, the header falls back to "统计分析".
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("统计分析");
        }

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED, and
        // the other pages stop at STARTED.
        pagerAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Pages that getGradeList appends later appear only after it sets a new adapter on the
        // pager.
        pagerAdapter.setFragments(fragments);
        baseVg.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        navAdapter = new BadgeFragmentNavAdapter(this);
        // The title list may be shorter than the page list in cases that add no titles. Those
        // cases hide the indicator.
        navAdapter.setTitleList(mFragmentTitle);

        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the tab strip to the pager, so swipes move the indicator and the indicator tracks
        // the current page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        // The observer is tied to this activity's lifecycle. It also receives the current value
        // when it becomes active, so a condition set earlier still updates the header.
        viewModel.getGraduateYearCondition().observe(this, new Observer<SearchCondition>() {
            @Override
            public void onChanged(SearchCondition condition) {
                // A null or empty condition, as EmptyUtil judges it, leaves the header button
                // unchanged and hidden.
                if (!EmptyUtil.isNullOrEmpty(condition)) {
                    // Shows the condition's display name, for example "2010年" after that entry is
                    // picked in the year picker.
                    header_right.setText(condition.getName());
                    header_right.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Starts on the first page. The grade-tab cases put their "全部" page there.
     */
    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    /**
     * Fetches the grade dictionary and appends one page per grade, built by the fragment class
     * that matches basicDataTagName, then rebuilds the pager and tab adapters. For example, a
     * successful reply with three items turns the single "全部" tab into four tabs, where page i+1
     * shows the grade in result item i.
     */
    private void getGradeList(String basicDataTagName) {
        // The request sends the stored access token in the "X-Access-Token" header.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is only printed, so the screen keeps just its "全部" page.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The anonymous TypeToken subclass keeps the nested generic type, so Gson can
                    // build the JBaseResponse and its List of CommonItemModel.
                    Type type = new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                    }.getType();
                    JBaseResponse<List<CommonItemModel>> presponse = GsonUtils.fromJson(response, type);

                    // Only a reply flagged as successful changes the lists or the adapters.
                    // Otherwise nothing is appended.
                    if (presponse.getSuccess()) {
                        List<CommonItemModel> mList = presponse.getResult();
                        // A null result list makes the loop throw. The catch below then ends the
                        // method without touching the adapters.
                        for (CommonItemModel item : mList) {
                            // The title is added before the switch. A tag with no case would add a
                            // title without a page and break the one-title-per-page pairing.
                            mFragmentTitle.add(item.getTitle());
                            switch (basicDataTagName) {
                                case "studentStatusLeader":
                                    fragments.add(StudentGlobalInfoOverallFragment.getNewInstance(item.getValue()));
                                    break;
                                case "studentStatusAcademic":
                                    fragments.add(StudentGlobalAcademicInfoOverallFragment.getNewInstance(mAcademicId, mAcademicName, item.getValue()));
                                    break;
                                case "studentStatusLeaderForm":
                                    fragments.add(StudentGlobalInfoOverallFormFragment.getNewInstance(item.getValue(), searchKeyword1, searchValue1));
                                    break;
                                case "studentStatusAcademicForm":
                                    fragments.add(StudentGlobalAcademicInfoOverallFormFragment.getNewInstance(mAcademicId, mAcademicName, item.getValue()));
                                    break;
                                case "registerStudentLeaderForm":
                                    fragments.add(RegisterInfoOverallFormFragment.getNewInstance(item.getValue()));
                                    break;
                                case "registerStudentAcademicForm":
                                    fragments.add(RegisterAcademicInfoOverallFormFragment.getNewInstance(mAcademicId, mAcademicName, item.getValue()));
                                    break;
                                case "leaveSchoolLeaderForm":
                                    fragments.add(StudentLeaveSchoolInfoOverallFormFragment.getNewInstance(item.getValue()));
                                    break;
                                case "leaveSchoolAcademicForm":
                                    fragments.add(StudentLeaveSchoolAcademicInfoOverallFormFragment.getNewInstance(mAcademicId, mAcademicName, item.getValue()));
                                    break;
                                case "onCampusLeaderForm":
                                    fragments.add(StudentOnCampusInfoOverallFormFragment.getNewInstance(item.getValue()));
                                    break;
                                case "onCampusAcademicForm":
                                    fragments.add(StudentOnCampusAcademicInfoOverallFormFragment.getNewInstance(mAcademicId, mAcademicName, item.getValue()));
                                    break;
                            }
                        }

                        // A new adapter holding the grown list is set on the pager, so the
                        // appended grade pages are created.
                        pagerAdapter = new FragmentAdapter<Fragment>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                        pagerAdapter.setFragments(fragments);
                        pagerAdapter.notifyDataSetChanged();
                        baseVg.setAdapter(pagerAdapter);

                        // The tab strip gets the same list object with the new titles and redraws
                        // its tabs.
                        navAdapter.setTitleList(mFragmentTitle);
                        navAdapter.notifyDataSetChanged();
                    }


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


    }

    /**
     * Called through FragmentNavAdapter.OnPagerChangeListener when a tab reports a position. The
     * activity records it and moves the pager there.
     */
    @Override
    public void onPagerChange(int position) {
        mIndex = position;
        baseVg.setCurrentItem(mIndex);
    }

    /**
     * ButterKnife routes clicks on the back and right header views here. The same method also
     * serves as the View.OnClickListener callback.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                // Closes the screen with no result.
                finish();
                break;
            case R.id.header_right:
                // The year picker opens only when ToolUtils.isFastClickAction returns true for
                // this view id.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    OptionPicker picker = new OptionPicker(this);
                    picker.setTitle("请选择年份");
                    picker.setBodyWidth(140);
                    // Uses the 50 "YYYY年" entries built in initConstants.
                    picker.setData(yearSelection);
                    // The default is the current year with "年" appended. It matches an entry only
                    // while the current year falls between 2010 and 2059.
                    picker.setDefaultValue(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "年");
                    picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                        @Override
                        public void onOptionPicked(int i, Object o) {
                            // The suffix is stripped to get the value. For example, "2010年"
                            // becomes a condition with value "2010", name "2010年" and key
                            // "graduateYear", and the observer in initViews then updates the
                            // header button.
                            viewModel.getGraduateYearCondition().setValue(new SearchCondition(String.valueOf(o).replace("年", ""), String.valueOf(o), "graduateYear"));
                            // Set after the year condition, so that anything reacting to the
                            // search action already sees the new year.
                            viewModel.getSearchAction().setValue("action");
                        }
                    });
                    picker.show();
                }
                break;
        }
    }

    /**
     * Picker entries. The field initializer runs at construction, before onCreate, so the list
     * exists when initConstants clears and fills it.
     */
    private List<String> yearSelection = new ArrayList<>();
}
