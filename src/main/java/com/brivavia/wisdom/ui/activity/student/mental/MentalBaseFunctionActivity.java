/*
 * Hosts most screens of the mental-health module in one activity, and the required "type" extra
 * picks which screen appears. onCreate binds the header and pager views, then creates a
 * MentalViewModel scoped to this activity so that its hosted fragments can share it. initConstants
 * copies intent extras into fields and the view model, then fills the parallel fragment and
 * tab-title lists for that type. initViews hands both lists to a ViewPager and its MagicIndicator.
 * The header's right button does something different for each type: it opens another instance of
 * this activity with a follow-up type, shows a bottom sheet, or sets an "action" string on a
 * view-model LiveData for its observers.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.mental.academic.AcademicCheckEditFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.AcademicCheckFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.AcademicClassBaseFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.ApproveAddFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.ApproveDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.ApproveNoAddDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.ApproveNoAddFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.CentralizeApprovedListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.CentralizeTodoListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.HelpRecordListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.WeekApprovedNewAddListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.WeekApprovedNoAddListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.WeekTodoListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.WeekTodoNewAddListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.changeFocusFlag.ChangeFocusFlagDoneListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.changeFocusFlag.ChangeFocusFlagTodoListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.changeGradeLevel.ChangeStudentGradeLevelDoneListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.academic.changeGradeLevel.ChangeStudentGradeLevelTodoListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.ApproveDenyListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.CheckAddFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.CheckEditFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.CheckShowDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.CheckWeekAddFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.CheckWeekDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.CounsellorFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.ReadyCheckListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.UploadInfoDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.check.WeekNoAddDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.ClassBaseFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag.ChangeFocusFlagAddFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag.ChangeFocusFlagDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag.ChangeFocusFlagEditFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag.ChangeFocusFlagListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag.ChangeFocusFlagRefuseListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel.ChangeStudentGradeLevelAddFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel.ChangeStudentGradeLevelDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel.ChangeStudentGradeLevelEditFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel.ChangeStudentGradeLevelListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel.ChangeStudentGradeLevelRefuseListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.count.AcademicCountFragment;
import com.brivavia.wisdom.ui.activity.student.mental.count.ClassCountFragment;
import com.brivavia.wisdom.ui.activity.student.mental.count.HelpRecordAnalysisFragment;
import com.brivavia.wisdom.ui.activity.student.mental.count.LeaderCountFragment;
import com.brivavia.wisdom.ui.activity.student.mental.count.LeaderNetworkCountFragment;
import com.brivavia.wisdom.ui.activity.student.mental.count.StudentMentalHealthInfoFragment;
import com.brivavia.wisdom.ui.activity.student.mental.detail.EvaluationDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.CountFocusStudentListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.FocusAloneListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.FocusClassDoneListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.FocusClassListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.FocusListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.FocusStudentDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.FocusStudentEditFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.HelpAddFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.HelpEditFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.HelpRecordDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.HelpRecordFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.HelpRecordModel;
import com.brivavia.wisdom.ui.activity.student.mental.focus.SemesterAbnormalStudentDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.focus.SemesterAbnormalStudentListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.leader.HelpTaskListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.leader.LeaderBaseFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.WeekUploadExtBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.test.ReadyCheckDetailFragment;
import com.brivavia.wisdom.ui.activity.student.mental.test.StudentTestResultListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.test.TestResultListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.week.WeekAddAbnormalListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.week.WeekAssessmentListFragment;
import com.brivavia.wisdom.ui.activity.student.mental.week.WeekCheckListFragment;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Each INTENT_VALUE_* constant is a value callers put in the "type" extra, and each is also a case
 * label in initConstants and onClick. Some values differ from their constant names, such as
 * INTENT_VALUE_CHECK_ALREADY_LIST, so callers must pass the constant, not a hand-typed name. Two
 * constants with the same value would not compile as labels in the same switch, so each new value
 * must be unique. The class is also a FragmentNavAdapter.OnPagerChangeListener, so it can move the
 * pager when told a new position.
 */
public class MentalBaseFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    /**
     * 二级页面Intent值
     **/
    //心理健康功能首页
    public static final String INTENT_VALUE_MENTAL_CHECK = "INTENT_VALUE_MENTAL_CHECK";
    //学生四年心理健康档案
    public static final String INTENT_VALUE_STUDENT_MENTAL_HEALTH_INFO = "INTENT_VALUE_STUDENT_MENTAL_HEALTH_INFO";
    //我的测评 - 心理测评页面
    public static final String INTENT_VALUE_TEST_RESULT_LIST = "INTENT_VALUE_TEST_RESULT_LIST";
    //我的测评 - 网上测评页面
    public static final String INTENT_VALUE_STUDENT_NET_EVALUATION_LIST = "INTENT_VALUE_STUDENT_NET_EVALUATION_LIST";
    //测评档案一级页面
    public static final String INTENT_VALUE_CHECK_ADD_DETAIL = "INTENT_VALUE_CHECK_ADD_DETAIL";
    //修改测评档案
    public static final String INTENT_VALUE_CHECK_EDIT = "INTENT_VALUE_CHECK_EDIT";
    //测评档案二级页面
    public static final String INTENT_VALUE_READY_CHECK_LIST = "INTENT_VALUE_READY_CHECK_LIST";
    //已上传测评档案
    public static final String INTENT_VALUE_CHECK_ALREADY_LIST = "INTENT_VALUE_READY_CHECK_ALREADY_LIST";
    //已上传测评档案详情
    public static final String INTENT_VALUE_UPLOAD_ALREADY_DETAIL = "INTENT_VALUE_READY_UPLOAD_ALREADY_DETAIL";
    //已上传测评档案详情
    public static final String INTENT_VALUE_CHECK_ALREADY_DETAIL = "INTENT_VALUE_READY_CHECK_ALREADY_DETAIL";
    //上传测评档案详情
    public static final String INTENT_VALUE_READY_UPLOAD_DETAIL = "INTENT_VALUE_READY_UPLOAD_DETAIL";
    //上传测评档案详情
    public static final String INTENT_VALUE_READY_CHECK_DETAIL = "INTENT_VALUE_READY_CHECK_DETAIL";
    //测评档案审核驳回列表
    public static final String INTENT_VALUE_UPLOAD_APPROVE_DENY_LIST = "INTENT_VALUE_UPLOAD_APPROVE_DENY_LIST";
    //测评档案审核驳回详情页
    public static final String INTENT_VALUE_UPLOAD_APPROVE_DENY_DETAIL = "INTENT_VALUE_UPLOAD_APPROVE_DENY_DETAIL";
    //一周二级页面
    public static final String INTENT_VALUE_WEEK_LIST = "INTENT_VALUE_WEEK_LIST";
    //一周待新增二级页面
    public static final String INTENT_VALUE_WEEK_ADD_LIST = "INTENT_VALUE_WEEK_ADD_LIST";
    //异常学生二级页面
    public static final String INTENT_VALUE_WEEK_ADD_ABNORMAL = "INTENT_VALUE_WEEK_ADD_ABNORMAL";
    //异常学生四级详情
    public static final String INTENT_VALUE_WEEK_ADD_DETAIL = "INTENT_VALUE_WEEK_ADD_DETAIL";
    //一周统计
    public static final String INTENT_VALUE_WEEK_LEDGER_COUNT = "INTENT_VALUE_WEEK_LEDGER_COUNT";
    //周测评详情
    public static final String INTENT_VALUE_WEEK_DETAIL = "INTENT_VALUE_WEEK_DETAIL";
    //一周待新增项跳转三级列表页
    public static final String INTENT_VALUE_SEMESTER_ABNORMAL_STUDENT_LIST = "INTENT_VALUE_SEMESTER_ABNORMAL_STUDENT_LIST";
    //一周待新增项跳转四级详情页
    public static final String INTENT_VALUE_SEMESTER_ABNORMAL_STUDENT_DETAIL = "INTENT_VALUE_SEMESTER_ABNORMAL_STUDENT_DETAIL";
    //新增一周测评档案 - 未摸排班级
    public static final String INTENT_VALUE_WEEK_NO_ADD_DETAIL = "INTENT_VALUE_WEEK_NO_ADD_DETAIL";
    //新增一周测评档案 - 已摸排班级
    public static final String INTENT_VALUE_WEEK_APPROVED_NEW_ADD = "INTENT_VALUE_WEEK_APPROVED_NEW_ADD";
    //新增一周测评档案 - 已摸排班级 - 已摸排三级
    public static final String INTENT_VALUE_WEEK_APPROVED_NO = "INTENT_VALUE_WEEK_APPROVED_NO";
    //心理健康一周待新增
    public static final String INTENT_VALUE_WEEK_TODO_NEW_ADD = "INTENT_VALUE_WEEK_TODO_NEW_ADD";
    //审核人创建心理健康档案
    public static final String INTENT_VALUE_CENTRALIZE_TODO = "INTENT_VALUE_CENTRALIZE_TODO";
    //审核人完成心理健康档案
    public static final String INTENT_VALUE_CENTRALIZE_APPROVED = "INTENT_VALUE_CENTRALIZE_APPROVED";
    //心理健康一周待新增合并
    public static final String INTENT_VALUE_WEEK_TODO_NO = "INTENT_VALUE_WEEK_TODO_NO";
    //心理健康一周统计
    public static final String INTENT_VALUE_ACADEMIC_LEADER_COUNT = "INTENT_VALUE_ACADEMIC_LEADER_COUNT";
    //心理健康管理员视图
    public static final String INTENT_VALUE_ADMIN_ROLE = "INTENT_VALUE_ADMIN_ROLE";
    //心理健康管理员视图
    public static final String INTENT_VALUE_ADMIN_AND_CLASS_ROLE_BASE_FUNCTION = "INTENT_VALUE_ADMIN_AND_CLASS_ROLE_BASE_FUNCTION";
    //教务/广班
    public static final String INTENT_VALUE_ACADEMIC_CHECK_EDIT = "INTENT_VALUE_ACADEMIC_CHECK_EDIT";
    //新增审核列表 - 未审核
    public static final String INTENT_VALUE_APPROVE_NO_ADD_APPROVE = "INTENT_VALUE_APPROVE_DESCEND_ADD";
    //新增审核列表 - 未审核详细
    public static final String INTENT_VALUE_APPROVE_NO_ADD_DETAIL = "INTENT_VALUE_APPROVE_DESCEND_DETAIL";
    //新增审核列表 - 已审核
    public static final String INTENT_VALUE_APPROVE_ADD = "INTENT_VALUE_APPROVE_ADD";
    //新增审核列表 - 已审核详细
    public static final String INTENT_VALUE_APPROVE_DETAIL = "INTENT_VALUE_APPROVE_DETAIL";

    //学生档案页面中心任务获取任务详情页
    public static final String INTENT_VALUE_HELP_DETAIL = "INTENT_VALUE_HELP_DETAIL";
    //学生档案页面中心任务获取任务详情带填写函件入口页
    public static final String INTENT_VALUE_HELP_DETAIL_WITH_ACTION = "INTENT_VALUE_HELP_DETAIL_WITH_ACTION";
    //学生档案页面中心任务清单页
    public static final String INTENT_VALUE_HELP_TASK_LIST = "INTENT_VALUE_HELP_TASK_LIST";
    //学生档案页面院系老师/班主任 帮扶记录
    public static final String INTENT_VALUE_CLASS_ADD_HELP_RECORD_LIST = "INTENT_VALUE_CLASS_ADD_HELP_RECORD";
    //学生档案页面广班老师 帮扶记录
    public static final String INTENT_VALUE_ALONE_ADD_HELP_RECORD_LIST = "INTENT_VALUE_ALONE_ADD_HELP_RECORD";
    //学生档案页面中心任务 和 教务老师 帮扶记录
    public static final String INTENT_VALUE_ADD_HELP_RECORD_LIST = "INTENT_VALUE_ADD_HELP_RECORD";
    //学生档案页面院系老师/班主任 - 帮扶
    public static final String INTENT_VALUE_CLASS_ADD_HELP = "INTENT_VALUE_CLASS_ADD_HELP";
    //学生档案页面广班老师 - 帮扶
    public static final String INTENT_VALUE_ALONE_ADD_HELP = "INTENT_VALUE_ALONE_ADD_HELP";
    //学生档案页面中心任务 和 教务老师 - 帮扶
    public static final String INTENT_VALUE_ADD_HELP = "INTENT_VALUE_ADD_HELP";
    //学生档案页面中心任务编辑帮扶记录详情页
    public static final String INTENT_VALUE_EDIT_HELP = "INTENT_VALUE_EDIT_HELP";
    //帮扶统计
    public static final String INTENT_VALUE_STUDENT_HELP_RECORD_DATA_ANALYSIS = "INTENT_VALUE_STUDENT_HELP_RECORD_DATA_ANALYSIS";
    //帮扶重点关注学生列表
    public static final String INTENT_VALUE_FOCUS_LIST = "INTENT_VALUE_FOCUS_LIST";
    //帮扶重点关注学生列表广班
    public static final String INTENT_VALUE_ALONE_FOCUS_LIST = "INTENT_VALUE_ALONE_FOCUS_LIST";
    //帮扶重点关注学生列表班级
    public static final String INTENT_VALUE_CLASS_FOCUS_LIST = "INTENT_VALUE_CLASS_FOCUS_LIST";
    //班级统计
    public static final String INTENT_VALUE_CLASS_COUNT = "INTENT_VALUE_CLASS_COUNT";
    //帮扶重点学生 - 编辑页面
    public static final String INTENT_VALUE_FOCUS_EDIT = "INTENT_VALUE_FOCUS_EDIT";
    //帮扶重点学生 - 详情页面
    public static final String INTENT_VALUE_FOCUS_DETAIL = "INTENT_VALUE_FOCUS_DETAIL";
    //帮扶重点学生 - 详情页面
    public static final String INTENT_VALUE_ALONE_FOCUS_DETAIL = "INTENT_VALUE_ALONE_FOCUS_DETAIL";
    //帮扶重点学生 - 详情页面
    public static final String INTENT_VALUE_CLASS_FOCUS_DETAIL = "INTENT_VALUE_CLASS_FOCUS_DETAIL";
    //帮扶重点学生 - 详情页面
    public static final String INTENT_VALUE_CLASS_DONE_FOCUS_DETAIL = "INTENT_VALUE_CLASS_DONE_FOCUS_DETAIL";
    //帮扶重点学生 - 已帮扶记录页面
    public static final String INTENT_VALUE_CLASS_DONE_ADD_HELP_RECORD_LIST = "INTENT_VALUE_CLASS_DONE_ADD_HELP_RECORD_LIST";
    //帮扶班级状态页面
    public static final String INTENT_VALUE_STUDENT_CLASS_HELP_RECORD_LIST = "INTENT_VALUE_STUDENT_CLASS_HELP_RECORD_LIST";
    //帮扶广班状态页面
    public static final String INTENT_VALUE_STUDENT_ACADEMIC_HELP_RECORD_LIST = "INTENT_VALUE_STUDENT_ACADEMIC_HELP_RECORD_LIST";
    //帮扶中心状态页面
    public static final String INTENT_VALUE_STUDENT_CENTER_HELP_RECORD_LIST = "INTENT_VALUE_STUDENT_CENTER_HELP_RECORD_LIST";

    //心理健康管理员首页
    public static final String INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION = "INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION";
    //心理健康班长首页
    public static final String INTENT_VALUE_CLASS_ROLE_BASE_FUNCTION = "INTENT_VALUE_CLASS_ROLE_BASE_FUNCTION";
    //心理健康网上测评统计
    public static final String INTENT_VALUE_LEADER_COUNT = "INTENT_VALUE_LEADER_COUNT";
    //网上测评详情
    public static final String INTENT_VALUE_EVALUATION_DETAIL = "INTENT_VALUE_EVALUATION_DETAIL";
    //管理员重点关注学生统计
    public static final String INTENT_VALUE_FOCUS_STUDENT_ANALYSIS = "INTENT_VALUE_FOCUS_STUDENT_ANALYSIS";


    //变更再次纳入申请二级页面
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_LIST = "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_LIST";
    //变更再次纳入申请三级页面新增
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_ADD = "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_ADD";
    //变更再次纳入申请三级页面详情修改
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_EDIT = "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_EDIT";
    //变更再次纳入申请二级页面待审批列表
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_APPROVE_LIST = "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_APPROVE_LIST";
    //变更再次纳入申请审批人详情
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_DETAIL = "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_DETAIL";
    //毕业生年级变更申请二级页面
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_LIST = "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL";
    //毕业生年级变更新增申请
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_ADD = "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_ADD";
    //毕业生年级变更申请页面修改
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_EDIT = "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_EDIT";
    //变更毕业生年级申请人待审批列表
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_APPROVE_LIST = "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_APPROVE_LIST";
    //变更毕业生年级申请人待审批详情
    public static final String INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_DETAIL = "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_DETAIL";

    /**
     * The header back, title and right-hand action views are injected by ButterKnife.bind in
     * onCreate. They stay null until that call, so nothing may touch them earlier.
     */
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    /**
     * Hidden by default in initConstants. Only some types make it visible and give it a label. Any
     * type that shows it needs a matching case in onClick's inner switch, or a tap does nothing.
     */
    @BindView(R.id.header_right)
    TextView header_right;
    /**
     * The tab strip over the pager. Its titles come from mFragmentTitle, and each type decides
     * whether it is shown.
     */
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    /**
     * The pager that holds the fragments built for the current type. With a single fragment it
     * shows one fixed page.
     */
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    /**
     * Screen parameters read from intent extras in initConstants. Any extra the caller leaves out
     * stays null. mId is the exception: it comes from the "info" shared preferences and defaults
     * to an empty string.
     */
    private String mTitle, mType, mComeType, mDetailId, mTermId, mTermName, mCheckId, mUploadId, mProcessId, mTaskId, mClassId, mClassName, facultyId, facultyName, mStudentId, mId;
    private Context context;
    /**
     * Tab titles that run parallel to fragments, index for index. Each case in initConstants adds
     * one title per fragment it adds. A single-page type adds an empty title.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    /**
     * The pages for the current type, in display order, filled once in initConstants. If the type
     * matches no case, both lists stay empty and the pager shows nothing.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the last position passed to onPagerChange. It starts at 0 to match the page chosen in
     * initEvents.
     */
    private int mIndex = 0;
    /**
     * Obtained with ViewModelProvider(this), so it belongs to this activity and outlives
     * configuration changes. It carries the token, term, parsed extras, flags and action LiveData
     * that the hosted fragments work with.
     */
    private MentalViewModel viewModel;
    /**
     * Registered as a field initializer, so the registration happens before the activity is
     * created, as the Activity Result API requires. It chains finishing: when a child started
     * through it returns RESULT_OK with a FINISH extra of true, this activity returns the same
     * result and finishes. Its own launcher can then repeat the step, so a stack of these screens
     * unwinds in one go.
     */
    private final ActivityResultLauncher<Intent> activityFinishLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    // Does nothing when the result carries no data or FINISH is absent or false.
                    // The activity then stays open.
                    if (!EmptyUtil.isNullOrEmpty(result.getData()) && result.getData().getBooleanExtra("FINISH", false)) {
                        setResult(RESULT_OK, new Intent().putExtra("FINISH", true));
                        finish();
                    }
                }
            });

    /**
     * Setup runs in a fixed order. Views are bound first because initConstants writes to
     * header_right and mMagicIndicator. The view model is created before initConstants fills it.
     * initConstants must finish before initViews, because the pager adapter and tab titles read
     * the lists it builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        KLog.d("onCreate");
        viewModel = new ViewModelProvider(this).get(MentalViewModel.class);
        initConstants();
        initViews();
        initEvents();
    }

    @Override
    protected void onStart() {
        super.onStart();
        KLog.d("onCreate");
    }

    /**
     * Reads every parameter this screen needs from the launching intent and pushes shared values
     * into the view model. It then resolves the term and builds the fragments and tab titles for
     * mType. The "type" extra is required: equals() and the switch are both called on mType, so a
     * null type throws a NullPointerException.
     */
    private void initConstants() {
        context = this;
        // The user id stored in the "info" preferences, or an empty string if none is saved.
        mId = getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        getSharedPreferences("info", Context.MODE_PRIVATE).getString("MENTAL_HEALTH_TOKEN", "");
        // The token from JUtils is stored on the view model so fragments can use it for their
        // requests.
        viewModel.setToken(JUtils.getToken(context));
        /** to First Class 一级页面 **/
        mTitle = getIntent().getStringExtra("title");
        /** to Last Class 二级页面 **/
        mType = getIntent().getStringExtra("type");
        /** comeType **/
        mComeType = getIntent().getStringExtra("comeType");
        /** detail id **/
        mDetailId = getIntent().getStringExtra("id");
        /** faculty id **/
        facultyId = getIntent().getStringExtra("academic_id");
        /** faculty name **/
        facultyName = getIntent().getStringExtra("academic_name");
        /** class id **/
        mClassId = getIntent().getStringExtra("class_id");
        /** class name **/
        mClassName = getIntent().getStringExtra("name");

        // 学生ID
        mStudentId = getIntent().getStringExtra("personId");
        /** term id **/
        mTermId = getIntent().getStringExtra("TERM_ID");
        /** term name **/
        mTermName = getIntent().getStringExtra("TERM_NAME");
        /** mCheckId **/
        mCheckId = getIntent().getStringExtra("Check_ID");
        /** mUploadId **/
        mUploadId = getIntent().getStringExtra("UPLOAD_ID");
        /** mProcessId **/
        mProcessId = getIntent().getStringExtra("PROCESS_ID");

        /** task id **/
        mTaskId = getIntent().getStringExtra("TASK_ID");

        /** ViewModel *PARAMS* **/
        //异常学生 信息
        viewModel.setStudentInfo((AbnormalStudentListModel) getIntent().getSerializableExtra("info"));
        //网上测评结果
        viewModel.setEvaluationModel((TestResultListModel) getIntent().getSerializableExtra("EVALUTION_INFO"));
        //周测评页面详情
        viewModel.setCheckDetail((CheckDetailModel) getIntent().getSerializableExtra("ASSESSMENT_INFO"));
        //异常学生帮扶记录
        viewModel.setHelpRecordModel((HelpRecordModel) getIntent().getSerializableExtra("HELP_RECORD"));

        //新增时存储当前学期信息
        if (!EmptyUtil.isNullOrEmpty(mTermId)) {
            // The term id is overwritten only when the caller passed a non-empty TERM_ID. Without
            // it, the view model keeps whatever term id it already holds.
            viewModel.setTermId(mTermId);
        }
        if (!EmptyUtil.isNullOrEmpty(mTermName)) {
            // Sets the term filter on the view model as a SearchCondition of id, name and the kind
            // "term". This happens only when a term name was passed, and the id may still be null
            // if TERM_NAME came without TERM_ID.
            viewModel.getTermCondition().setValue(new SearchCondition(mTermId, mTermName, "term"));
        }
        // With no term id known, the current term is requested. The flag is true only for
        // INTENT_VALUE_WEEK_LIST and INTENT_VALUE_WEEK_ADD_LIST, and false for every other type.
        // For example, INTENT_VALUE_WEEK_ADD_DETAIL opened without TERM_ID takes this branch with
        // false.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId()) && !mType.equals(INTENT_VALUE_WEEK_LIST) && !mType.equals(INTENT_VALUE_WEEK_ADD_LIST)) {
            viewModel.getNowTerm(false);
        } else if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            viewModel.getNowTerm(true);
        }

        /** to Last Class 二级页面 **/
        header_right.setVisibility(View.GONE);

        // Each case adds its fragments and the same number of titles, then sets tab and
        // header-button visibility. Several fragments are built with viewModel.getTermId() as it
        // reads at this point. Two-page types make the indicator visible, and most single-page
        // types hide it. INTENT_VALUE_WEEK_ADD_LIST sets neither, so its indicator keeps the
        // layout's setting.
        switch (mType) {
            //周测评详情
            case INTENT_VALUE_WEEK_DETAIL:
                // Weekly check detail in "check" mode, keyed by student, term and the "id" extra.
                fragments.add(CheckWeekDetailFragment.getNewInstance("check", mStudentId, viewModel.getTermId(), mDetailId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //未摸排周测评详情
            case INTENT_VALUE_WEEK_NO_ADD_DETAIL:
                fragments.add(WeekNoAddDetailFragment.getNewInstance("check", mDetailId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //审核人待新增审核列表 - 自己创建的
            case INTENT_VALUE_CENTRALIZE_TODO:
                // This type shows a "batch" button in the header. onClick turns a tap into a
                // multi-select action on the view model.
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("批量");
                fragments.add(CentralizeTodoListFragment.newInstance(""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //审核人已审核列表 - 自己创建的
            case INTENT_VALUE_CENTRALIZE_APPROVED:
                fragments.add(CentralizeApprovedListFragment.newInstance(""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //审核详情 - 新增页面
            case INTENT_VALUE_APPROVE_NO_ADD_DETAIL:
                // Passes the check and process ids from the Check_ID and PROCESS_ID extras.
                fragments.add(ApproveNoAddDetailFragment.getNewInstance("", mCheckId, mProcessId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //一周 - 摸排班级二级页面(包括未、已、驳回)
            case INTENT_VALUE_WEEK_ADD_LIST:
                // Four tabs use the same list fragment and differ only in the second argument.
                // Each is paired by index with the titles added below: "" with the first title,
                // "1" with the second, "2,3,4,5" with the third and "6" with the fourth.
                fragments.add(WeekCheckListFragment.newInstance("1", ""));
                fragments.add(WeekCheckListFragment.newInstance("1", "1"));
                fragments.add(WeekCheckListFragment.newInstance("1", "2,3,4,5"));
                fragments.add(WeekCheckListFragment.newInstance("1", "6"));
                mFragmentTitle.add("全部");
                mFragmentTitle.add("待上报");
                mFragmentTitle.add("已上报");
                mFragmentTitle.add("已驳回");
                // The "add" button here opens the weekly add screen. onClick forwards this
                // activity's TERM_ID extra to it.
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("新增");
                break;
            //异常学生四级详情 - 新增一周测评档案
            case INTENT_VALUE_WEEK_ADD_DETAIL:
                // The weekly add form gets only the "week" mode. Everything else it needs must
                // come from the shared view model.
                fragments.add(CheckWeekAddFragment.getNewInstance("week"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //待新增审核页面
            case INTENT_VALUE_APPROVE_NO_ADD_APPROVE:
                // The only approve screen that also receives the TASK_ID extra along with the
                // check and process ids.
                fragments.add(ApproveNoAddFragment.getNewInstance("", mCheckId, mProcessId, mTaskId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //已审核 - 已新增
            case INTENT_VALUE_APPROVE_DETAIL:
                // ApproveDetailFragment and ApproveAddFragment take the same student, check and
                // process ids. They differ in mode ("list" or "do") and in ApproveAdd also taking
                // the task id.
                fragments.add(ApproveDetailFragment.getNewInstance("list", mStudentId, mCheckId, mProcessId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //待新增审核页面
            case INTENT_VALUE_APPROVE_ADD:
                fragments.add(ApproveAddFragment.getNewInstance("do", mStudentId, mCheckId, mProcessId, mTaskId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //周待新增 - 合并
            case INTENT_VALUE_WEEK_TODO_NO:
                // Batch button. onClick maps this type to the same multi-select action as the
                // other batch lists.
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("批量");
                fragments.add(WeekTodoListFragment.newInstance("", ""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //周统计 - 合并
            case INTENT_VALUE_ACADEMIC_LEADER_COUNT:
                // Counts for a faculty, using the academic_id and academic_name extras. The last
                // two arguments are always empty here.
                fragments.add(AcademicCountFragment.getNewInstance(facultyId, facultyName, "", ""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //网上测评详情
            case INTENT_VALUE_EVALUATION_DETAIL:
                fragments.add(EvaluationDetailFragment.getNewInstance(mStudentId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //统计详情页
            case INTENT_VALUE_LEADER_COUNT:
                // Two tabs, so the indicator is shown. Their titles are student mental-health
                // statistics and online test statistics.
                fragments.add(LeaderCountFragment.getNewInstance());
                fragments.add(LeaderNetworkCountFragment.getNewInstance());
                mFragmentTitle.add("学生心理健康统计");
                mFragmentTitle.add("网上测评结果统计");
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            //学生四年心理健康档案
            case INTENT_VALUE_STUDENT_MENTAL_HEALTH_INFO:
                fragments.add(StudentMentalHealthInfoFragment.getNewInstance(facultyId, facultyName, mClassId, mClassName, mStudentId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //广班老师首页/班级老师/院系老师首页
            case INTENT_VALUE_ADMIN_AND_CLASS_ROLE_BASE_FUNCTION:
                // The next four cases each host one home-page fragment with no arguments. That
                // fragment reads everything else from the shared view model.
                fragments.add(AcademicClassBaseFunctionFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //心理健康管理员视图
            case INTENT_VALUE_ADMIN_ROLE:
                fragments.add(AcademicCheckFunctionFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //心理健康负责人首页
            case INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION:
                fragments.add(LeaderBaseFunctionFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //心理健康班长首页
            case INTENT_VALUE_CLASS_ROLE_BASE_FUNCTION:
                fragments.add(ClassBaseFunctionFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //我的测评 -心理测评结果
            case INTENT_VALUE_TEST_RESULT_LIST:
                // isShowGrade is a field on the shared view model and is set only by the cases
                // that assign it. It is set before the fragment is created, so the value is in
                // place once the fragment is added.
                viewModel.isShowGrade = true;
                fragments.add(TestResultListFragment.getNewInstance(mStudentId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //我的测评 - 在班级网上评测结果
            case INTENT_VALUE_STUDENT_NET_EVALUATION_LIST:
                fragments.add(StudentTestResultListFragment.getNewInstance(mStudentId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //学生二级档案 - 帮扶
            case INTENT_VALUE_STUDENT_CLASS_HELP_RECORD_LIST:
                // The next three cases use the same help-record list for the "personId" student.
                // They differ only in the second argument: "1", "2" or "3".
                fragments.add(HelpRecordListFragment.getNewInstance(mStudentId, "1"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //学生二级档案 - 广班帮扶
            case INTENT_VALUE_STUDENT_ACADEMIC_HELP_RECORD_LIST:
                fragments.add(HelpRecordListFragment.getNewInstance(mStudentId, "2"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //学生二级档案 - 中心帮扶
            case INTENT_VALUE_STUDENT_CENTER_HELP_RECORD_LIST:
                fragments.add(HelpRecordListFragment.getNewInstance(mStudentId, "3"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //测评档案审核驳回列表
            case INTENT_VALUE_UPLOAD_APPROVE_DENY_LIST:
                // The denied-upload list in "upload" mode. No case here makes the header button
                // visible, although onClick lists this type among the multi-select types.
                fragments.add(ApproveDenyListFragment.newInstance("upload"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //一周二级 - 新增一周测评档案
            case INTENT_VALUE_WEEK_ADD_ABNORMAL:
                // Sets the grade flag and passes the student, faculty and class parameters to the
                // abnormal-student list.
                viewModel.isShowGrade = true;
                fragments.add(WeekAddAbnormalListFragment.getNewInstance(mStudentId, facultyId, facultyName, mClassId, mClassName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //一周待新增二级页面
            case INTENT_VALUE_WEEK_LIST:
                // A single page with a title, but the indicator is hidden, so the title is never
                // shown as a tab. The "add" button opens the WeekUploadExtBottomSheetFragment in
                // onClick.
                fragments.add(WeekAssessmentListFragment.getNewInstance("", ""));
                mFragmentTitle.add("全部");
                mMagicIndicator.setVisibility(View.GONE);
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("新增");
                break;
            //未摸排班级
            case INTENT_VALUE_WEEK_APPROVED_NO:
                fragments.add(WeekApprovedNoAddListFragment.getNewInstance(""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //已新增测评档案列表
            case INTENT_VALUE_SEMESTER_ABNORMAL_STUDENT_LIST:
                fragments.add(SemesterAbnormalStudentListFragment.getNewInstance(mStudentId, facultyId, facultyName, mClassId, mClassName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //已新增测评档案详情
            case INTENT_VALUE_SEMESTER_ABNORMAL_STUDENT_DETAIL:
                // Reads the term from the view model at this moment, so it may be the TERM_ID
                // extra or whatever getTermId returns right after getNowTerm was requested above.
                fragments.add(SemesterAbnormalStudentDetailFragment.getNewInstance("", mStudentId, viewModel.getTermId()));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //已摸排班级二级页面
            case INTENT_VALUE_WEEK_APPROVED_NEW_ADD:
                fragments.add(WeekApprovedNewAddListFragment.newInstance(""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //一周待新增列表
            case INTENT_VALUE_WEEK_TODO_NEW_ADD:
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("批量");
                fragments.add(WeekTodoNewAddListFragment.newInstance(""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //周统计
            case INTENT_VALUE_WEEK_LEDGER_COUNT:
                // Two tabs with two titles. Both pages are built with exactly the same arguments,
                // and the indicator is shown so the user can switch between them.
                viewModel.isShowGrade = true;
                fragments.add(SemesterAbnormalStudentDetailFragment.getNewInstance("", mStudentId, viewModel.getTermId()));
                fragments.add(SemesterAbnormalStudentDetailFragment.getNewInstance("", mStudentId, viewModel.getTermId()));
                mFragmentTitle.add("已摸排班级");
                mFragmentTitle.add("未摸排班级");
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            //上传测评档案
            case INTENT_VALUE_READY_UPLOAD_DETAIL:
                // The next few cases share the CheckShowDetail and UploadInfoDetail fragments, and
                // the mode string picks the behaviour. "upload" and "checkAlready" take the check
                // id. "uploadAlready" and "deny" also take the UPLOAD_ID extra.
                fragments.add(CheckShowDetailFragment.getNewInstance("upload", mStudentId, viewModel.getTermId(), mCheckId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //已上传测评档案详情
            case INTENT_VALUE_UPLOAD_ALREADY_DETAIL:
                fragments.add(UploadInfoDetailFragment.getNewInstance("uploadAlready", mStudentId, viewModel.getTermId(), mCheckId, mUploadId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //已上传测评档案
            case INTENT_VALUE_CHECK_ALREADY_LIST:
                // Batch list of uploaded records. onClick sends taps on the header button to the
                // view model's multi-select action.
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("批量");
                viewModel.isShowGrade = true;
                fragments.add(ReadyCheckListFragment.newInstance("checkAlready"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //已上传测评档案
            case INTENT_VALUE_CHECK_ALREADY_DETAIL:
                fragments.add(CheckShowDetailFragment.getNewInstance("checkAlready", mStudentId, viewModel.getTermId(), mCheckId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //独立新增测评档案
            case INTENT_VALUE_CHECK_ADD_DETAIL:
                // A new standalone record needs no check id yet, only the student and term.
                fragments.add(CheckAddFragment.getNewInstance("check", mStudentId, viewModel.getTermId()));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //修改测评档案
            case INTENT_VALUE_CHECK_EDIT:
                fragments.add(CheckEditFragment.getNewInstance("check", mStudentId, viewModel.getTermId(), mCheckId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //上传已驳回测评档案
            case INTENT_VALUE_UPLOAD_APPROVE_DENY_DETAIL:
                // A "delete" button appears on the denied-upload detail. onClick posts "action" to
                // the view model's action callback, which does not reach the fragment directly.
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("删除");
                fragments.add(UploadInfoDetailFragment.getNewInstance("deny", mStudentId, viewModel.getTermId(), mCheckId, mUploadId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //待新增测评档案
            case INTENT_VALUE_READY_CHECK_LIST:
                // Same list fragment as INTENT_VALUE_CHECK_ALREADY_LIST, but in "check" mode
                // instead of "checkAlready".
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("批量");
                viewModel.isShowGrade = true;
                fragments.add(ReadyCheckListFragment.newInstance("check"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //待新增测评档案详情
            case INTENT_VALUE_READY_CHECK_DETAIL:
                fragments.add(ReadyCheckDetailFragment.getNewInstance("check", mStudentId, viewModel.getTermId()));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //心理健康帮扶 - 重点关注对象 - 未处理
            case INTENT_VALUE_FOCUS_LIST:
                // Focus-student list with the grade flag set on the view model.
                viewModel.isShowGrade = true;
                fragments.add(FocusListFragment.newInstance("focusList"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_FOCUS_STUDENT_ANALYSIS:
                // Focus-student statistics scoped by the faculty and class extras, in
                // "countFocusList" mode.
                fragments.add(CountFocusStudentListFragment.getNewInstance("countFocusList", facultyId, facultyName, mClassId, mClassName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //心理健康帮扶 - 广班添加帮扶记录
            case INTENT_VALUE_ALONE_ADD_HELP:
                // The three HelpAdd cases use one fragment with the mode "alone", "class" or
                // "academic". The record being helped comes from the ASSESSMENT_INFO extra, which
                // initConstants stores on the view model.
                fragments.add(HelpAddFragment.getNewInstance("alone"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //待帮扶
            case INTENT_VALUE_ALONE_FOCUS_LIST:
                fragments.add(FocusAloneListFragment.newInstance(""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //待帮扶
            case INTENT_VALUE_CLASS_FOCUS_LIST:
                // Two tabs split pending tasks from finished records. The indicator is shown so
                // both can be reached.
                viewModel.isShowGrade = true;
                fragments.add(FocusClassListFragment.newInstance("ReadyHelp"));
                fragments.add(FocusClassDoneListFragment.newInstance("classDoneFocusList"));
                mFragmentTitle.add("待帮扶任务");
                mFragmentTitle.add("已帮扶记录");
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            //心理健康帮扶 - 班级添加帮扶记录
            case INTENT_VALUE_CLASS_ADD_HELP:
                fragments.add(HelpAddFragment.getNewInstance("class"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //心理健康帮扶 - 教务添加帮扶记录
            case INTENT_VALUE_ADD_HELP:
                fragments.add(HelpAddFragment.getNewInstance("academic"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            // Four detail types share one fragment, which receives mType itself so it can tell
            // them apart. A missing comeType is passed as an empty string.
            case INTENT_VALUE_CLASS_DONE_FOCUS_DETAIL:
            case INTENT_VALUE_CLASS_FOCUS_DETAIL:
            case INTENT_VALUE_FOCUS_DETAIL:
            case INTENT_VALUE_ALONE_FOCUS_DETAIL:
                //重点关注详情页面
                header_right.setText("编辑");
                // The button label is set in either case, and departmental role type 1 hides it.
                // In onClick the same four types are then split by the mental role type instead.
                if (JUtils.getDepartRoleType(context) == 1) {
                    //班级老师不显示编辑入口
                    header_right.setVisibility(View.GONE);
                } else {
                    header_right.setVisibility(View.VISIBLE);
                }
                fragments.add(FocusStudentDetailFragment.getNewInstance(mType, EmptyUtil.isNullOrEmpty(mComeType) ? "" : mComeType));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //编辑重点关注详情页面
            case INTENT_VALUE_FOCUS_EDIT:
                // The edit screen gets only the "id" extra.
                fragments.add(FocusStudentEditFragment.getNewInstance(mDetailId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //帮扶记录列表
            case INTENT_VALUE_ADD_HELP_RECORD_LIST:
            // Three record-list types share one fragment and an "add" button. They differ only in
            // which add type onClick opens: ADD_HELP, ALONE_ADD_HELP or CLASS_ADD_HELP.
            case INTENT_VALUE_ALONE_ADD_HELP_RECORD_LIST:
            case INTENT_VALUE_CLASS_ADD_HELP_RECORD_LIST:
                header_right.setVisibility(View.VISIBLE);
                header_right.setText("新增");
                fragments.add(HelpRecordFragment.newInstance(mDetailId, mStudentId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //已帮扶记录列表
            case INTENT_VALUE_CLASS_DONE_ADD_HELP_RECORD_LIST:
                // The same record fragment as above, but with no header button, so no new record
                // can be added from this list.
                fragments.add(HelpRecordFragment.newInstance(mDetailId, mStudentId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_COUNT:
                // Class statistics, scoped by faculty and class ids and names from the extras.
                fragments.add(ClassCountFragment.getNewInstance(facultyId, facultyName, mClassId, mClassName));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_HELP_TASK_LIST:
                fragments.add(HelpTaskListFragment.newInstance(""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //帮扶记录详情页 - 执行申请 - 成员申请
            case INTENT_VALUE_HELP_DETAIL:
                // Both help-detail types use one fragment, with mode "do" or "list".
                fragments.add(HelpRecordDetailFragment.getNewInstance("do"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //帮扶记录详情页 - 执行申请 - 负责人查看
            case INTENT_VALUE_HELP_DETAIL_WITH_ACTION:
                fragments.add(HelpRecordDetailFragment.getNewInstance("list"));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //帮扶记录编辑页面
            case INTENT_VALUE_EDIT_HELP:
                // The edit screen is given an empty mode, so the record to edit must come from the
                // view model. initConstants fills that from the HELP_RECORD extra.
                fragments.add(HelpEditFragment.getNewInstance(""));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_STUDENT_HELP_RECORD_DATA_ANALYSIS:
                fragments.add(HelpRecordAnalysisFragment.getNewInstance(mStudentId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //辅导员功能页面
            case INTENT_VALUE_MENTAL_CHECK:
                // The counsellor's function page, built with no arguments.
                CounsellorFunctionFragment newInstance = CounsellorFunctionFragment.getNewInstance();
                fragments.add(newInstance);
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //辅导员变更学生标识
            case INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_LIST:
                // Two tabs for the counsellor's own requests and the rejected ones. The "apply"
                // button opens this activity again with the FOCUS_FLAG_ADD type.
                fragments.add(ChangeFocusFlagListFragment.getNewInstance());
                fragments.add(ChangeFocusFlagRefuseListFragment.getNewInstance());
                mFragmentTitle.add("我的申请");
                mFragmentTitle.add("审核驳回");
                header_right.setText("申请");
                header_right.setVisibility(View.VISIBLE);
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            //辅导员变更毕业生年级申请
            case INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_LIST:
                // Same two-tab layout as the focus-flag list, but for grade-level changes. Its
                // "apply" button opens GRADE_LEVEL_ADD.
                fragments.add(ChangeStudentGradeLevelListFragment.getNewInstance());
                fragments.add(ChangeStudentGradeLevelRefuseListFragment.getNewInstance());
                mFragmentTitle.add("我的申请");
                mFragmentTitle.add("审核驳回");
                header_right.setText("申请");
                header_right.setVisibility(View.VISIBLE);
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            //辅导员变更毕业生年级申请
            case INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_ADD:
                fragments.add(ChangeStudentGradeLevelAddFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //辅导员变更毕业生年级申请
            case INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_EDIT:
                // Edit screens get the record id from the "id" extra. Add screens take no
                // arguments.
                fragments.add(ChangeStudentGradeLevelEditFragment.getNewInstance(mDetailId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //辅导员变更学生标识
            case INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_ADD:
                fragments.add(ChangeFocusFlagAddFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //辅导员变更学生标识
            case INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_EDIT:
                fragments.add(ChangeFocusFlagEditFragment.getNewInstance(mDetailId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //辅导员变更学生标识
            case INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_DETAIL:
                // Unlike the focus detail above, comeType is passed through as it is, so it may be
                // null. The fragment also receives the record id and TASK_ID.
                fragments.add(ChangeFocusFlagDetailFragment.getNewInstance(mComeType, mDetailId, mTaskId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //辅导员变更学生标识待审批列表
            case INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_APPROVE_LIST:
                // The approver's view, with pending and done tabs, and no header button.
                fragments.add(ChangeFocusFlagTodoListFragment.getNewInstance());
                fragments.add(ChangeFocusFlagDoneListFragment.getNewInstance());
                mFragmentTitle.add("待审核");
                mFragmentTitle.add("已审核");
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            //辅导员变更毕业生年级申请详情
            case INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_DETAIL:
                // Same arguments as the focus-flag detail: comeType, the "id" extra and the task
                // id.
                fragments.add(ChangeStudentGradeLevelDetailFragment.getNewInstance(mComeType, mDetailId, mTaskId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            //辅导员变更毕业生年级待审批列表
            case INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_APPROVE_LIST:
                fragments.add(ChangeStudentGradeLevelTodoListFragment.getNewInstance());
                fragments.add(ChangeStudentGradeLevelDoneListFragment.getNewInstance());
                mFragmentTitle.add("待审核");
                mFragmentTitle.add("已审核");
                mMagicIndicator.setVisibility(View.VISIBLE);
                break;
            case INTENT_VALUE_ACADEMIC_CHECK_EDIT:
                // Academic check edit in "do" mode, keyed by student, current view-model term and
                // the "id" extra.
                fragments.add(AcademicCheckEditFragment.getNewInstance("do", mStudentId, viewModel.getTermId(), mDetailId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets the header title, then connects the fragment list to the pager and the title list to
     * the tab strip.
     */
    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            // Titles longer than 10 characters are limited to one line of at most 10 ems. With a
            // class id the middle is cut with an ellipsis, otherwise the end is. For example, a
            // 14-character class title keeps its start and end. A title of exactly 10 characters
            // gets no limit.
            if (!EmptyUtil.isNullOrEmpty(mClassId) && 10 < mTitle.length()) {
                header_title.setMaxLines(1);
                header_title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                header_title.setMaxEms(10);
            } else if (10 < mTitle.length()) {
                header_title.setMaxLines(1);
                header_title.setEllipsize(TextUtils.TruncateAt.END);
                header_title.setMaxEms(10);
            }
            header_title.setText(mTitle);
        } else {
            // Falls back to the module's default title when no title extra was passed or it is
            // empty.
            header_title.setText(R.string.mental_health);
        }
        FragmentAdapter adapter;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED, and
        // pages off screen stay at most STARTED. Each fragment's onResume therefore runs only when
        // its page is current.
        adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        //mMagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The tab navigator draws one tab per entry in mFragmentTitle. Single-page types give it
        // one empty title, and most of them hide the indicator anyway.
        BadgeFragmentNavAdapter navigationAdapter = new BadgeFragmentNavAdapter(this);
        navigationAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(navigationAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll in step with the pager's page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        // Opens on the first page. For tabbed types this is the first title added in
        // initConstants.
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        mIndex = position;
        baseVg.setCurrentItem(position);
    }

    /**
     * ButterKnife sends taps on the back and right header views here. The back view finishes the
     * activity without setting a result.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The action runs only when ToolUtils.isFastClickAction returns true for this view
                // id. The switch then chooses the action by the type this activity was opened
                // with.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    switch (mType) {
                        case INTENT_VALUE_WEEK_LIST:
                            // Shows the weekly-upload bottom sheet with an "add" label and the
                            // standard negative button text.
                            WeekUploadExtBottomSheetFragment.getNewInstance("新增", getString(R.string.dialog_negative), "")
                                    .show(getSupportFragmentManager(), "");
                            break;
                        case INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_LIST:
                            // Opens a second instance of this activity for the add form. It uses
                            // plain startActivity, so this list gets no result from it.
                            context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).
                                    putExtra("title", getString(R.string.mental_health_change_focus_flag_apply)).
                                    putExtra("type", INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_ADD));
                            break;
                        case INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_LIST:
                            context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).
                                    putExtra("title", getString(R.string.mental_health_change_grade_level_apply)).
                                    putExtra("type", INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_ADD));
                            break;
                        case INTENT_VALUE_CLASS_FOCUS_DETAIL:
                        case INTENT_VALUE_CLASS_DONE_FOCUS_DETAIL:
                        case INTENT_VALUE_FOCUS_DETAIL:
                        case INTENT_VALUE_ALONE_FOCUS_DETAIL:
                            // Mental role type 0 opens the grade-level change request form. Any
                            // other role sets "action" on the enter-intent LiveData for that
                            // LiveData's observers.
                            if (JUtils.getMentalRoleType(context) == 0) {
                                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).
                                        putExtra("title", getString(R.string.mental_health_change_grade_level_apply)).
                                        putExtra("type", INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_ADD));
                            } else {
                                //重点关注详情页面
                                viewModel.getEnterIntentCallback().setValue("action");
                            }
                            break;
                        case INTENT_VALUE_UPLOAD_APPROVE_DENY_DETAIL:
                            // Sets "action" on the view model's action callback LiveData. Only
                            // observers of that LiveData can act on the tap.
                            viewModel.getActionCallback().setValue("action");
                            break;
                        case INTENT_VALUE_READY_CHECK_LIST:
                        case INTENT_VALUE_WEEK_TODO_NEW_ADD:
                        case INTENT_VALUE_CENTRALIZE_TODO:
                        case INTENT_VALUE_UPLOAD_APPROVE_DENY_LIST:
                        case INTENT_VALUE_WEEK_TODO_NO:
                        case INTENT_VALUE_CHECK_ALREADY_LIST:
                            // The six types here share one multi-select LiveData, and each posts
                            // the same "action" value to it.
                            viewModel.getMultiSelectAction().setValue("action");
                            break;
                        case INTENT_VALUE_ADD_HELP_RECORD_LIST:
                            // Opens the add screen through activityFinishLauncher, so a FINISH
                            // result also closes this list. The record passed on is whatever check
                            // detail the view model holds, first set from this activity's own
                            // ASSESSMENT_INFO extra.
                            activityFinishLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class).
                                    putExtra("title", context.getString(R.string.mental_health_help_add)).
                                    putExtra("type", INTENT_VALUE_ADD_HELP).
                                    putExtra("ASSESSMENT_INFO", viewModel.getCheckDetail()));
                            break;
                        case INTENT_VALUE_ALONE_ADD_HELP_RECORD_LIST:
                            activityFinishLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class).
                                    putExtra("title", context.getString(R.string.mental_health_help_add)).
                                    putExtra("type", INTENT_VALUE_ALONE_ADD_HELP).
                                    putExtra("ASSESSMENT_INFO", viewModel.getCheckDetail()));
                            break;
                        case INTENT_VALUE_CLASS_ADD_HELP_RECORD_LIST:
                            activityFinishLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class).
                                    putExtra("title", context.getString(R.string.mental_health_help_add)).
                                    putExtra("type", INTENT_VALUE_CLASS_ADD_HELP).
                                    putExtra("ASSESSMENT_INFO", viewModel.getCheckDetail()));
                            break;
                        case INTENT_VALUE_WEEK_ADD_LIST:
                            // Forwards the raw TERM_ID extra, not the view model's term. If this
                            // activity got no TERM_ID, the child gets null and takes the
                            // getNowTerm(false) branch in its own initConstants.
                            context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).
                                    putExtra("title", context.getString(R.string.mental_health_add_week_check)).
                                    putExtra("type", INTENT_VALUE_WEEK_ADD_DETAIL).putExtra("TERM_ID", mTermId));
                            break;
                    }
                }
                break;
        }
    }
}
