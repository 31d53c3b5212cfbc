/*
 * Hosts the student leave application screen, which swaps in one of three form fragments according
 * to the chosen leave type. On creation it reads the stored user identity and the intent extras
 * into a shared view model. When an existing leave record arrives, it copies that record into the
 * view model so the fragments start pre-filled. It then starts the view model's lookup requests
 * for provinces, parent contact, leave types, vacation, transport, destinations, student info and
 * sickness types. Observing the leave-type LiveData drives every fragment switch, including the
 * first one.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.LocalWeekCycleModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.VacationLeaveDestModel;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;

import java.util.List;

/**
 * @describe:学生请假
 */
public class LeaveApplyFunctionActivity extends BaseActivity {

    /**
     * Set to this activity in initConstants; it is only the activity itself.
     */
    private Context context;
    private LeaveApplyViewModel viewModel;
    private LeaveSchoolViewModel leaveSchoolViewModel;
    /**
     * The "info" preferences file, holding the logged-in user's id, name and department.
     */
    private SharedPreferences sharedPreferences;
    private String mId;

    /**
     * Leave type passed in the "content" extra. When present, it chooses the first fragment shown.
     */
    private LeaveTypeModel typeModel;
    private String mTitle;
    private String mType;
    /**
     * Taken from the "add" extra, defaulting to true. When false, setEditParams also passes the
     * record's id to the view model.
     */
    private boolean isReapply = true;
    private StudentInfoViewModel infoViewModel;
    /**
     * Record passed in the "info" extra. A null value means the form starts empty.
     */
    private StudentTodoListModel studentLeaveDetail;

    /*region - 标题 -*/
    @BindView(R.id.header_back)
    TextView header_back;

    @BindView(R.id.header_title)
    TextView header_title;

    @BindView(R.id.header_right)
    TextView header_right;
    /*endregion*/

    @BindView(R.id.fcvHome)
    FragmentContainerView fcvHome;
    /**
     * The fragment currently in fcvHome, set on every switch in checkFragment.
     */
    private Fragment lastShowFragment;

    /**
     * @describe 生命周期 - onCreate -
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_student_leave);
        // Binding must run after setContentView so the header and container fields are set before
        // initViews uses them.
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    /**
     * @describe 页面信息初始化
     */
    private void initConstants() {
        context = this;
        sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(this).get(LeaveApplyViewModel.class);
        infoViewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
        leaveSchoolViewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);

        // Falls back to an empty string when no id is stored.
        mId = sharedPreferences.getString("id", "");

        // Name and department fall back to "-" when absent, so the view model always gets a
        // non-null string.
        String userName = sharedPreferences.getString("name", "-");
        String userDepartment = sharedPreferences.getString("depart_name", "-");
        viewModel.setStudentName(userName);
        viewModel.setStudentDepartment(userDepartment);
        viewModel.setServerToken(JUtils.getToken(mContext));

        // The extras must be read before the lookups below, because setEditParams fills the view
        // model first.
        if (getIntent() != null) {
            LeaveTypeModel typeModel = (LeaveTypeModel) getIntent().getSerializableExtra("content");
            mTitle = getIntent().getStringExtra("title");
            mType = getIntent().getStringExtra("type");
            studentLeaveDetail = (StudentTodoListModel) getIntent().getSerializableExtra("info");
            isReapply = getIntent().getBooleanExtra("add", true);
            // Copies the local value into the field that the check below reads.
            this.typeModel = typeModel;
            setEditParams();
        }
        viewModel.getProvince(mContext);
        viewModel.getParentContact(mContext);
        // Runs after setEditParams, which has already requested leave types and transport with the
        // record's values, so these null-argument requests are issued second.
        viewModel.getLeaveTypeList(null);
        viewModel.getNowVacation();//获取假期
        viewModel.getTransportList(null);
        viewModel.getVacationLeaveDestList();
        viewModel.getStudentBaseInfo();
        viewModel.getSickTypeList();
        // Pushing the type here, before initViews observes it, still shows a fragment. LiveData
        // hands its current value to an observer once the activity becomes active.
        if (!EmptyUtil.isNullOrEmpty(typeModel)) {
            viewModel.getLeaveTypeCallback().setValue(typeModel);
        }
    }

    /**
     * @describe 加载界面
     */
    private void initViews() {
        // An empty or missing "title" extra falls back to the default leave-apply title.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.leave_apply_title);
        }

        // Hidden here, so its click branch is unreachable from the screen.
        header_right.setVisibility(View.GONE);
        header_right.setText("审批");

        // Each new leave type replaces the form, because every change goes through checkFragment.
        viewModel.getLeaveTypeCallback().observe(this, new Observer<LeaveTypeModel>() {
            @Override
            public void onChanged(LeaveTypeModel leaveTypeModel) {
                checkFragment(leaveTypeModel);
            }
        });
    }

    /**
     * Compares the type's name against fixed labels. A name of 假期 selects the vacation form, 实习
     * selects the internship form, and any other name, or a null name, selects the general form. A
     * fresh instance is built on each call, so previously entered form state in the old fragment
     * is not carried over.
     */
    private void checkFragment(LeaveTypeModel leaveTypeModel) {
        Fragment fragment;
        if ("假期".equals(leaveTypeModel.getTypeName())) {
            fragment = LeaveVacationAddFragment.getNewInstance("");
        } else if ("实习".equals(leaveTypeModel.getTypeName())) {
            fragment = LeaveInternshipAddFragment.getNewInstance("");
        } else {
            fragment = LeaveAddFragment.getNewInstance("");
        }
        //切换相应的 Fragment
        if (lastShowFragment == null) {
            lastShowFragment = fragment;
            FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
        } else {
            FragmentUtils.replace(getSupportFragmentManager(), fragment, fcvHome.getId(), false);
            lastShowFragment = fragment;
        }
    }

    /**
     * @describe 设置重新申请的对应 Data
     */
    private void setEditParams() {
        // Any exception thrown while copying is caught and printed. The view model keeps whatever
        // fields were set before the failure.
        try {
            StudentTodoListModel info = studentLeaveDetail;
            if (!EmptyUtil.isNullOrEmpty(info)) {
                // The detail id is sent only when the "add" extra was false. A reapplication
                // therefore leaves the id unset.
                if (!isReapply) {
                    viewModel.setDetailId(info.getId());
                }
                // These flags treat the string "0" as true and any other value, including null, as
                // false. For example, getLeaveSchool of "0" gives setNotLeaveSchool(true), while
                // "1" gives false.
                viewModel.setNotLeaveSchool("0".equals(info.getLeaveSchool()));
                viewModel.setCourseType("课程学习".equals(info.getInternshipType()));
                viewModel.setNotDorm("0".equals(info.getAccommodation()));
                viewModel.setNormalLeave("0".equals(info.getPeriodicityLeave()));
                viewModel.setStudentContact(info.getPhone());
                viewModel.setStartTime(info.getStartTime());
                viewModel.setEndTime(info.getEndTime());
                viewModel.setStartDay(info.getStartDay());
                viewModel.setEndDay(info.getEndDay());
                // Only periodic leave ("1") builds the weekly cycle. Its start and end dates reuse
                // the record's start and end day, and the weekly times come from separate fields.
                if ("1".equals(info.getPeriodicityLeave())) {
                    viewModel.getWeekCycleCallback().setValue(
                            new LocalWeekCycleModel()
                                    .setWeekStartTime(info.getStartDay())
                                    .setWeekEndTime(info.getEndDay())
                                    .setStartTime(info.getWeeklyStartTime())
                                    .setEndTime(info.getWeeklyEndTime())
                                    .setHours(info.getHour())
                                    .setWeekCycle(info.getRepeatWeeklyDays())
                                    .setWeekCycleFullTitle(info.getRepeatWeeklyDaysDesc())
                    );
                }
                // Hour and day counts are parsed only when present, so blank values leave the view
                // model's counts untouched.
                if (!EmptyUtil.isNullOrEmpty(info.getHour())) {
                    viewModel.setHourCount(ToolUtils.getIntParse(info.getHour()));
                }
                if (!EmptyUtil.isNullOrEmpty(info.getDay())) {
                    viewModel.setDayCount(ToolUtils.getIntParse(info.getDay()));
                }
                viewModel.setProvinceFullName(info.getArrivePosition());
                viewModel.setProvinceId(info.getArrivePositionCode());
                if (!EmptyUtil.isNullOrEmpty(info.getArriveDetailAddress())) {
                    viewModel.setDestLocation(info.getArriveDetailAddress());
                }

                viewModel.setTrainNumber(info.getVehiclesNumber());
                viewModel.setEtaTime(info.getArriveTime());
                viewModel.setApplyReason(info.getReason());
                // The attachment list is converted and set only when it is non-empty.
                List<FileUploadBackModel> list = Utils.turn2List(info.getAccessoryList());
                if (!EmptyUtil.isNullOrEmpty(list)) {
                    viewModel.setImageFileList(list);
                }
                viewModel.setEmergencyName(info.getEmergencyContact());
                viewModel.setEmergencyPhone(info.getEmergencyContactPhone());
                viewModel.setLeaveTime(info.getLeaveSchoolDate());
                viewModel.setTravelRoute(info.getItinerary());
                if (!EmptyUtil.isNullOrEmpty(info.getVacationDestination())) {
                    // The destination is wrapped with a fixed id of "0" and only its name from the
                    // record.
                    viewModel.getVacationDestCallback().setValue(new VacationLeaveDestModel().setId("0").setLeaveWhereabouts(info.getVacationDestination()));
                }
                viewModel.setRemark(info.getRemark());

                // Passing the record's type and vehicle lets the lookups use those existing
                // values, unlike the null-argument calls in initConstants.
                viewModel.getLeaveTypeList(info.getType());
                viewModel.getTransportList(info.getVehicle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @describe 页面视图相关 - 点击监听
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // Back closes the activity.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }

                break;
            default:
                break;
        }
    }

}
