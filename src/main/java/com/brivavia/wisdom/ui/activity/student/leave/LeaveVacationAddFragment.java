/*
 * Drives a student's vacation leave application form. Fields start from shared preferences and
 * from a LeaveApplyViewModel scoped to the host activity, and LiveData observers fill in the leave
 * type, current vacation, destinations, transport options, class name and safety notice. Text is
 * copied into the view model in onPause and written back in onViewStateRestored, so entries
 * survive view recreation. Submitting runs checkInput and then posts the form as JSON. When the
 * view model holds a detail id, that earlier application is cancelled first and the form is posted
 * only after the cancel succeeds. The signing flow depends on a promise-check value held in
 * LeaveSchoolViewModel and on a safety PDF downloaded into app storage.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolPromiseModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.adapter.LeaveTransportAdapter;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.NowVacationModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.SafetyNoticeModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentApplyLeaveModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentShortInfoModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.TransportModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.VacationLeaveDestModel;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.StudentSafetyInstructionDialog;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 请假
 */
public class LeaveVacationAddFragment extends Fragment {
    /**
     * Each bound field is assigned by ButterKnife.bind in onCreateView, so none of them can be
     * used before the view is inflated.
     */
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etEmergencyName)
    EditText etEmergencyName;
    @BindView(R.id.etEContact)
    EditText etEContact;
    @BindView(R.id.etTrainRoute)
    EditText etTrainRoute;
    @BindView(R.id.etTrainNumber)
    EditText etTrainNumber;
    @BindView(R.id.etDestLocation)
    EditText etDestLocation;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvVacationDest)
    TextView tvVacationDest;
    @BindView(R.id.tvEtaTime)
    TextView tvEtaTime;
    @BindView(R.id.tvBackTime)
    TextView tvBackTime;
    @BindView(R.id.tvParentContact)
    TextView tvParentContact;
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    @BindView(R.id.tvNowVacation)
    TextView tvNowVacation;
    @BindView(R.id.tvNowVacationTime)
    TextView tvNowVacationTime;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvApplyUser)
    TextView tvApplyUser;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvClassTitle)
    TextView tvClassTitle;
    @BindView(R.id.recyclerViewTransport)
    MaxRecyclerView recyclerViewTransport;
    /**
     * Both view models are taken from requireActivity(), so the form state is shared with other
     * fragments of the same activity and outlives this fragment's view.
     */
    private LeaveApplyViewModel viewModel;
    private LeaveSchoolViewModel leaveSchoolViewModel;
    private Context mContext;
    /**
     * The preferences file named info supplies the default contact number, read in initViews under
     * the keys tel and mobile.
     */
    private SharedPreferences preferences;
    /**
     * Created in initConstants and cancelled in onDestroyView, so tick callbacks cannot reach
     * tvGetCode after the view is gone.
     */
    private TimeCount timeCount;

    /**
     * Holds the transport options and the selected id; submitData reads the selected item's
     * transport from here.
     */
    private LeaveTransportAdapter mTransportAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here, before onViewCreated, is required because initViews dereferences the bound
        // views straight away.
        View mView = inflater.inflate(R.layout.fragment_leave_vacation_add, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews reads viewModel, preferences and
        // mContext, which are assigned there.
        initConstants();
        initViews();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onViewCreated and after the framework restores EditText state, so
        // setValueBack has the final say over field text. A contact number that initViews filled
        // from preferences survives only because initViews also stored it in the view model.
        setValueBack();
    }

    private void initConstants() {
        mContext = requireContext();
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveApplyViewModel.class);
        leaveSchoolViewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        // The timer lasts 60,000 ms and ticks every 1,000 ms, so the button label counts down
        // whole seconds for about one minute.
        timeCount = new TimeCount(60 * 1000, 1000);
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * Date pattern shared by the start and end pickers and by the duration calculation; when it
     * equals the minute pattern, haveMinute is true in the pickers.
     */
    private String mTimeType = "yyyy-MM-dd HH:mm";

    private void initViews() {
        tvApplyUser.setText(viewModel.getStudentName());
        tvClassName.setText(viewModel.getStudentDepartment());
        tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_main);
        // Fallback chain for the contact number: the tel value is tried first, and mobile is tried
        // only if the field is still empty afterwards. For example, tel stored as an empty string
        // and mobile present means the second block fills the field. Each block also stores the
        // value so setValueBack restores it.
        if (EmptyUtil.isNullOrEmpty(etContact.getText().toString())) {
            etContact.setText(preferences.getString("tel", ""));
            //持久化
            viewModel.setStudentContact(etContact.getText().toString());
        }
        if (EmptyUtil.isNullOrEmpty(etContact.getText().toString())) {
            etContact.setText(preferences.getString("mobile", ""));
            //持久化
            viewModel.setStudentContact(etContact.getText().toString());
        }
        // Observers are tied to getViewLifecycleOwner, so they detach when the view is destroyed
        // and receive the latest value again when a new view is created.
        viewModel.getLeaveTypeCallback().observe(getViewLifecycleOwner(), new Observer<LeaveTypeModel>() {
            @Override
            public void onChanged(LeaveTypeModel model) {
                tvLeaveType.setText(model.getTypeName());
            }
        });
        viewModel.getVacationCallback().observe(getViewLifecycleOwner(), new Observer<NowVacationModel>() {
            @Override
            public void onChanged(NowVacationModel model) {
                tvNowVacation.setText(model.getLeaveName());
                tvNowVacationTime.setText(model.getStartDate() + " / " + model.getEndDate());
            }
        });
        //交通工具
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 4) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerViewTransport.setLayoutManager(layoutManager);
        mTransportAdapter = new LeaveTransportAdapter(mContext);
        recyclerViewTransport.setAdapter(mTransportAdapter);
        // A tap only writes the id into the view model's transport id LiveData; the observer
        // registered further down then moves the adapter's selection, so every selection change
        // goes through that LiveData.
        mTransportAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TransportModel>() {
            @Override
            public void onItemClick(View itemView, TransportModel data, int position) {
                viewModel.getTransportId().setValue(data.getId());
            }
        });
        // A null or empty list is ignored and the adapter keeps whatever it showed before. When a
        // list arrives, an id already chosen in the view model takes priority; otherwise the first
        // option is preselected.
        viewModel.getTransportCallback().observe(getViewLifecycleOwner(), new Observer<List<TransportModel>>() {
            @Override
            public void onChanged(List<TransportModel> models) {
                if (EmptyUtil.isNullOrEmpty(models)) {
                    return;
                }
                mTransportAdapter.setInfoList(models);
                if (!EmptyUtil.isNullOrEmpty(viewModel.getTransportId().getValue())) {
                    mTransportAdapter.setSelectId(viewModel.getTransportId().getValue());
                } else {
                    TransportModel model = models.get(0);
                    mTransportAdapter.setSelectId(model.getId());
                }
            }
        });
        viewModel.getVacationDestCallback().observe(getViewLifecycleOwner(), new Observer<VacationLeaveDestModel>() {
            @Override
            public void onChanged(VacationLeaveDestModel model) {
                tvVacationDest.setText(model.getLeaveWhereabouts());
            }
        });
        // A null notice is ignored. A notice with no file list shows the server's no-notice
        // message. Otherwise only the first file is downloaded, as safety.pdf, which the sign row
        // later requires before opening the instruction dialog.
        viewModel.getVacationSafetyNoticeCallback().observe(getViewLifecycleOwner(), new Observer<SafetyNoticeModel>() {
            @Override
            public void onChanged(SafetyNoticeModel safetyNoticeModel) {
                if (safetyNoticeModel == null) {
                    return;
                }
                if (safetyNoticeModel.getSafetyNoticeList() == null) {
                    ToastUtils.show(safetyNoticeModel.getNoSafetyNoticeMessage());
                    return;
                }
                List<FileUploadBackModel> modelList = Utils.turn2List(safetyNoticeModel.getSafetyNoticeList());
                if (EmptyUtil.isNullOrEmpty(modelList)) {
                    return;
                }
                downloadSafePdf(modelList.get(0));
            }
        });
        // Promise-check values: "0" clears the sign text, "1" shows the signing hint, and "2"
        // marks the notice as read. Null or empty values are ignored, which makes resetting the
        // value to null below a no-op for this observer.
        leaveSchoolViewModel.getPromiseCheckBack().observe(getViewLifecycleOwner(), promiseCheck -> {
            if (EmptyUtil.isNullOrEmpty(promiseCheck)) {
                return;
            }
            if ("0".equals(promiseCheck)) {
                tvSign.setText("");
            } else if ("1".equals(promiseCheck)) {
                tvSign.setHint(R.string.leave_school_safety_sign_hint);
            } else if ("2".equals(promiseCheck)) {
                //已阅读安全告知书
                tvSign.setText("已阅读安全告知书");
                //需要签字时上传签名图片和签名文件
                if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationSafetyNoticeCallback().getValue())
                        && "1".equals(viewModel.getVacationSafetyNoticeCallback().getValue().getNeedSignature())) {
                    // Both files are expected in the app's files directory under these fixed
                    // names. They are uploaded under the keys signImage and signFile, and
                    // submitData reads the results back from the view model's upload LiveData.
                    File signImageFile = new File(requireContext().getFilesDir() + File.separator + "safetySignedImage.png");
                    File signFile = new File(requireContext().getFilesDir() + File.separator + "safetySigned.pdf");
                    viewModel.uploadSignFile(signImageFile, "signImage", mContext);
                    viewModel.uploadSignFile(signFile, "signFile", mContext);
                    // Clearing the value means a re-delivered "2", for example after the view is
                    // recreated, does not upload the same files again.
                    leaveSchoolViewModel.getPromiseCheckBack().setValue(null);
                }
            }
        });
        viewModel.getStudentInfoCallback().observe(getViewLifecycleOwner(), new Observer<StudentShortInfoModel>() {
            @Override
            public void onChanged(StudentShortInfoModel model) {
                // Once student info arrives, the department shown by initViews is replaced by the
                // class name and its title.
                tvClassTitle.setText("班级");
                tvClassName.setText(model.getClassName());
            }
        });
        viewModel.getTransportId().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String id) {
                if (EmptyUtil.isNullOrEmpty(id)) {
                    return;
                }
                mTransportAdapter.setSelectId(id);
            }
        });
        // Only btnAction2 is used on this screen, relabelled as the submit button.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText("提交申请");
    }

    /**
     * Copies the view model's saved values back into the fields, mirroring onPause. The duration
     * is set only when the stored hour count is above 0, so a count of 0 leaves tvDuration
     * unchanged. Any exception is printed rather than thrown, so a failed restore leaves the
     * fields partly filled instead of crashing.
     */
    private void setValueBack() {
        try {
            etContact.setText(viewModel.getStudentContact());
            etEmergencyName.setText(viewModel.getEmergencyName());
            etEContact.setText(viewModel.getEmergencyPhone());
            tvStartTime.setText(viewModel.getStartTime());
            tvEndTime.setText(viewModel.getEndTime());
            etTrainRoute.setText(viewModel.getTravelRoute());
            etTrainNumber.setText(viewModel.getTrainNumber());
            etDestLocation.setText(viewModel.getDestLocation());
            tvEtaTime.setText(viewModel.getEtaTime());
            tvParentContact.setText(viewModel.getParentContact());
            etRemark.setText(viewModel.getRemark());
            if (viewModel.getHourCount() > 0) {
                tvDuration.setText(TimeUtils.getDayHourFormatByHour(viewModel.getHourCount()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static class so its callbacks can reach the fragment's tvGetCode. The
     * countingDown flag is what the get-code click checks before starting a new countdown and
     * sending another request.
     */
    class TimeCount extends CountDownTimer {
        private boolean countingDown = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // The flag is set on each tick rather than in start(), so it becomes true only once
            // the first tick has been delivered.
            countingDown = true;
            tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_gray);
            tvGetCode.setClickable(false);
            // Integer division truncates; for example, 42,300 ms remaining shows 42 seconds.
            tvGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后重发");
        }

        @Override
        public void onFinish() {
            // Restores the clickable, main-coloured state that initViews sets before any countdown
            // starts.
            tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_main);
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            countingDown = false;
        }

        public boolean isCountingDown() {
            return countingDown;
        }
    }

    private void downloadSafePdf(FileUploadBackModel signFileUploadBack) {
        // The download address is a fixed base with the notice file's path appended.
        String url = "https://leave.example/xsxxgl-server/sys/common/static" + signFileUploadBack.getFilePath();
        KLog.d(url);
        // The file is saved as safety.pdf in the app's files directory. Success needs no handling
        // because the sign row checks for that file's existence; a failure only shows the generic
        // server toast.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(mContext.getFilesDir().getPath(), "safety.pdf") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Stops pending ticks so onTick and onFinish do not touch tvGetCode after the view is
        // destroyed.
        timeCount.cancel();
        super.onDestroyView();
    }

    /**
     * Factory that stores the given id in the arguments under the key id.
     */
    public static LeaveVacationAddFragment getNewInstance(String id) {
        LeaveVacationAddFragment fragment = new LeaveVacationAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing until the view model's type list is non-empty. Names are collected in list
     * order, so the dialog position indexes the list directly. Setting the LiveData also triggers
     * the observer, which sets the same text.
     */
    private void selectLeaveType() {
        if (EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeModelList())) {
            return;
        }
        List<String> contentList = new ArrayList<>();
        for (LeaveTypeModel model : viewModel.getLeaveTypeModelList()) {
            contentList.add(model.getTypeName());
        }
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_type_choose)
                .items(contentList)
                .itemsCallback((dialog1, itemView, position, text) -> {
                    try {
                        LeaveTypeModel model = viewModel.getLeaveTypeModelList().get(position);
                        viewModel.getLeaveTypeCallback().setValue(model);
                        tvLeaveType.setText(model.getTypeName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * Only reached from onViewClicked after the destination list was found non-empty; otherwise
     * that handler asks the view model to load the list instead. Positions map one to one onto the
     * list, as in selectLeaveType.
     */
    private void selectVacationDest() {
        List<String> contentList = new ArrayList<>();
        for (VacationLeaveDestModel model : viewModel.getVacationDestModelList()) {
            contentList.add(model.getLeaveWhereabouts());
        }
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.leave_school_schedule_hint)
                .items(contentList)
                .itemsCallback((dialog1, itemView, position, text) -> {
                    try {
                        VacationLeaveDestModel model = viewModel.getVacationDestModelList().get(position);
                        tvVacationDest.setText(model.getLeaveWhereabouts());
                        viewModel.getVacationDestCallback().setValue(model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * The picker opens at the field's current value when it parses with mTimeType, and at the
     * current time otherwise. A new start time is checked against the end field's text and a new
     * end time against the start field's text; a rejected choice keeps the old text and shows an
     * illegal-time toast.
     */
    private void showSelectTimeDialog(TextView tv, String oldValue, boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(oldValue)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(oldValue, mTimeType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean haveMinute = mTimeType.equals("yyyy-MM-dd HH:mm");
        DateTimeDialog dialog = new DateTimeDialog(mContext, calendar, haveMinute, mTimeType);
        dialog.setOnDateTimeSetListener((datePicker, timePicker, mCurrentTime) -> {
            if (isStartTime) {
                if (TimeUtils.checkTime(mCurrentTime, tvEndTime.getText().toString(), mTimeType)) {
                    tv.setText(mCurrentTime);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {
                if (TimeUtils.checkTime(tvStartTime.getText().toString(), mCurrentTime, mTimeType)) {
                    tv.setText(mCurrentTime);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }
            // The duration is recomputed from both fields' text whether or not the choice was
            // accepted. It is stored in the view model because onPause does not save it and
            // setValueBack needs it.
            int hours = TimeUtils.getBetweenHourTimeInt(tvStartTime.getText().toString(), tvEndTime.getText().toString(), mTimeType);
            tvDuration.setText(TimeUtils.getDayHourFormatByHour(hours));
            viewModel.setHourCount(hours);
        });
    }

    /**
     * Same opening logic as showSelectTimeDialog but with no ordering check. The mTimeType
     * parameter shadows the field, so the pattern passed by the caller is used.
     */
    private void showSelectEtaTimeDialog(TextView tv, String oldValue, String mTimeType) {
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(oldValue)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(oldValue, mTimeType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean haveMinute = mTimeType.equals("yyyy-MM-dd HH:mm");
        DateTimeDialog dialog = new DateTimeDialog(mContext, calendar, haveMinute, mTimeType);
        dialog.setOnDateTimeSetListener((datePicker, timePicker, mCurrentTime) -> tv.setText(mCurrentTime));
    }

    /**
     * The chosen entry's text goes straight into tvParentContact. That text is both the target of
     * the verification code request and the parentPhone sent by submitData.
     */
    private void selectParentAgree() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_parent_contact_hint)
                .items(viewModel.getParentContactList())
                .itemsCallback((dialog1, itemView, position, text) -> tvParentContact.setText(text))
                .show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing that field's toast. A
     * missing current vacation also triggers a new fetch, so a later tap may pass. The student and
     * emergency numbers must satisfy RegexUtils.isMobileSimple. The train number and remark are
     * not checked.
     */
    private boolean checkInput() {
        if (EmptyUtil.isNullOrEmpty(tvLeaveType.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_type_choose);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(viewModel.getVacationCallback().getValue())) {
            ToastUtils.show("无法获取当前假期");
            viewModel.getNowVacation();
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_contact_hint);
            return false;
        }
        if (!RegexUtils.isMobileSimple(etContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_contact_format_hint);
            return false;
        }
        //检验安全承诺书
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationSafetyNoticeCallback().getValue())) {
            if ("1".equals(viewModel.getVacationSafetyNoticeCallback().getValue().getNeedSignature())) {
                if ("0".equals(leaveSchoolViewModel.getPromiseCheck())) {
                    ToastUtils.show(R.string.leave_school_safety_hint);
                    return false;
                }
                if ("1".equals(leaveSchoolViewModel.getPromiseCheck())) {
                    ToastUtils.show(R.string.leave_school_safety_sign_hint2);
                    return false;
                }
                if (EmptyUtil.isNullOrEmpty(viewModel.getSignFileUploadCallback().getValue())) {
                    ToastUtils.show(R.string.leave_school_safety_sign_hint2);
                    return false;
                }
            } else {
                if ("0".equals(leaveSchoolViewModel.getPromiseCheck())) {
                    ToastUtils.show(R.string.leave_school_safety_hint);
                    return false;
                }
            }
        }
        if (EmptyUtil.isNullOrEmpty(etEmergencyName.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_e_name_hint2);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etEmergencyName.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_apply_e_name_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etEContact.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_apply_e_contact_hint2);
            return false;
        }
        if (!RegexUtils.isMobileSimple(etEContact.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_apply_e_contact_hint3);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString().trim())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvEndTime.getText().toString().trim())) {
            ToastUtils.show(R.string.base_end_time_choose_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvVacationDest.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_school_schedule_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etTrainRoute.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_school_train_route_hint3);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etDestLocation.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_arrive_place_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvEtaTime.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_apply_eta_time2_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvParentContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_parent_contact_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etVerifyCode.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_verify_code_hint);
            return false;
        }
        return true;
    }

    /**
     * Most rows are debounced per view with isFastClickAction. The get-code and submit buttons use
     * the general isFastClick instead.
     */
    @OnClick({R.id.llLeaveTypeContent, R.id.llVacation, R.id.llStartTimeContent, R.id.llEndTimeContent, R.id.llVacationDest, R.id.tvGetCode, R.id.llParentContact, R.id.btnAction2, R.id.llSign, R.id.llEtaTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llLeaveTypeContent:
                if (ToolUtils.isFastClickAction(view)) {
                    selectLeaveType();
                }
                break;
            case R.id.llVacation:
                if (ToolUtils.isFastClickAction(view)) {
                    // Tapping the vacation row only refetches when no vacation is loaded yet; the
                    // observer then fills the text.
                    if (EmptyUtil.isNullOrEmpty(viewModel.getVacationCallback().getValue())) {
                        viewModel.getNowVacation();
                    }
                }
                break;
            case R.id.llStartTimeContent:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true);
                }
                break;
            case R.id.llEndTimeContent:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false);
                }
                break;
            case R.id.llVacationDest:
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationDestModelList())) {
                        selectVacationDest();
                    } else {
                        viewModel.getVacationLeaveDestList();
                    }
                }
                break;
            case R.id.llEtaTime:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectEtaTimeDialog(tvEtaTime, tvEtaTime.getText().toString(), "yyyy-MM-dd HH:mm");
                }
                break;
            case R.id.llParentContact:
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getParentContactList())) {
                        selectParentAgree();
                    } else {
                        ToastUtils.show("无法获取联系方式，请联系班主任");
                    }
                }
                break;
            case R.id.tvGetCode:
                // A parent contact must be chosen first. The countdown starts before the request
                // is sent, so the button locks even if the request fails. The vacation name is
                // sent as an empty string when no vacation has loaded.
                if (ToolUtils.isFastClick()) {
                    if (EmptyUtil.isNullOrEmpty(tvParentContact.getText().toString())) {
                        ToastUtils.show(R.string.leave_apply_parent_contact_hint);
                        return;
                    }
                    if (!timeCount.isCountingDown()) {
                        timeCount.start();
                        String vacationType = "";
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationCallback().getValue())) {
                            vacationType = viewModel.getVacationCallback().getValue().getLeaveName();
                        }
                        viewModel.getSendVerifyCodeNew(tvParentContact.getText().toString(), "", tvStartTime.getText().toString(),
                                "", tvEndTime.getText().toString(), "", "", etDestLocation.getText().toString(), vacationType);
                    }
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClick()) {
                    boolean canGo = checkInput();
                    if (canGo) {
                        // The progress dialog opened here is dismissed by the network callbacks in
                        // submitData or cancelLeave.
                        ToolUtils.showProgressDialog(requireContext(), getString(R.string.loading_press));
                        // With a detail id present, the earlier application is cancelled first,
                        // and cancelLeave calls submitData only after the cancel succeeds.
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getDetailId())) {
                            //先撤销原申请，成功后重新提交
                            cancelLeave(viewModel.getDetailId());
                        } else {
                            submitData();
                        }
                    }
                }
                break;
            case R.id.llSign:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                // Without a loaded notice, the current vacation is requested again. The
                // instruction dialog opens only after safety.pdf has been downloaded; until then
                // the tap does nothing.
                if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationSafetyNoticeCallback().getValue())) {
                    SafetyNoticeModel model = viewModel.getVacationSafetyNoticeCallback().getValue();
                    if (model.getSafetyNoticeList() == null) {
                        ToastUtils.show(model.getNoSafetyNoticeMessage());
                        return;
                    }
                    LeaveSchoolPromiseModel promiseModel = new LeaveSchoolPromiseModel();
                    promiseModel.setNeed_sign(model.getNeedSignature());
                    if (new File(mContext.getFilesDir(), "safety.pdf").exists()) {
                        StudentSafetyInstructionDialog mDialog = new StudentSafetyInstructionDialog();
                        //不需要签字
                        if (!"1".equals(promiseModel.getNeed_sign())) {
                            mDialog.setCancelable(false);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("content", promiseModel);
                        mDialog.setArguments(bundle);
                        mDialog.show(getChildFragmentManager(), "StudentSafetyInstructionDialog");
                    }
                } else {
                    viewModel.getNowVacation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Saves field text into the view model so setValueBack can restore it after the view is
     * recreated. The hour count is left out because the time pickers already store it.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            viewModel.setStudentContact(etContact.getText().toString());
            viewModel.setEmergencyName(etEmergencyName.getText().toString());
            viewModel.setEmergencyPhone(etEContact.getText().toString());
            viewModel.setStartTime(tvStartTime.getText().toString());
            viewModel.setEndTime(tvEndTime.getText().toString());
            viewModel.setTravelRoute(etTrainRoute.getText().toString());
            viewModel.setTrainNumber(etTrainNumber.getText().toString());
            viewModel.setDestLocation(etDestLocation.getText().toString());
            viewModel.setEtaTime(tvEtaTime.getText().toString());
            viewModel.setParentContact(tvParentContact.getText().toString());
            viewModel.setRemark(etRemark.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交申请
     */
    private void submitData() {
        // Requires the leave type and current vacation LiveData to hold values, since both are
        // dereferenced directly. The detail id, if any, is sent as the application id.
        StudentApplyLeaveModel model = new StudentApplyLeaveModel();
        if (!EmptyUtil.isNullOrEmpty(viewModel.getDetailId())) {
            model.setId(viewModel.getDetailId());
        }
        model.setType(viewModel.getLeaveTypeCallback().getValue().getTypeName());
        model.setLeaveName(viewModel.getVacationCallback().getValue().getLeaveName());
        //申请学生电话
        model.setPhone(etContact.getText().toString());
        //紧急人
        model.setEmergencyContact(etEmergencyName.getText().toString());
        model.setEmergencyContactPhone(etEContact.getText().toString());
        // The start time doubles as the leave-school date, and the end time is reused as the
        // back-school date further down.
        model.setLeaveSchoolDate(tvStartTime.getText().toString());
        model.setStartTime(tvStartTime.getText().toString());
        model.setEndTime(tvEndTime.getText().toString());
        model.setVacationDestination(tvVacationDest.getText().toString());
        model.setItinerary(etTrainRoute.getText().toString());
        // The vehicle comes from the adapter's currently selected transport option.
        model.setVehicle(mTransportAdapter.getSelectItem().getTransport());
        model.setVehiclesNumber(etTrainNumber.getText().toString());
        model.setArriveDetailAddress(etDestLocation.getText().toString());
        model.setArriveTime(tvEtaTime.getText().toString());
        model.setBackSchoolDate(tvEndTime.getText().toString());
        //家长联系方式
        model.setParentPhone(tvParentContact.getText().toString());
        model.setAuthCode(etVerifyCode.getText().toString());
        model.setRemark(etRemark.getText().toString());
        //安全承诺书
        if (!EmptyUtil.isNullOrEmpty(viewModel.getVacationSafetyNoticeCallback().getValue())
                && "1".equals(viewModel.getVacationSafetyNoticeCallback().getValue().getNeedSignature())) {
            if (!EmptyUtil.isNullOrEmpty(viewModel.getSignImageUploadCallback().getValue())) {
                model.setAccessory(viewModel.getSignImageUploadCallback().getValue().getId());
            }
            if (!EmptyUtil.isNullOrEmpty(viewModel.getSignFileUploadCallback().getValue())) {
                model.setSafetyNotice(viewModel.getSignFileUploadCallback().getValue().getId());
            }
        }
        String json = GsonUtils.toJson(model);
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/submit_apply");
        KLog.d(url);
        KLog.json(json);
        PostStringBuilder postBuilder = OkHttpUtils.postString().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(mContext));
        postBuilder.content(json).mediaType(MediaType.parse("application/json;charset=utf-8"));
        // Write, read and connect timeouts are each 100,000 ms.
        postBuilder.build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The server message is shown whether or not the submission succeeded. On
                        // success the host activity is finished with RESULT_OK and a FINISH extra
                        // set to true. The getActivity check covers a response that arrives after
                        // the fragment has detached.
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            Type type = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, type);
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                if (getActivity() != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("FINISH", true);
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cancels the application with the given id through a GET request carrying the access token.
     * On success it calls submitData, which keeps the progress dialog open until its own callback
     * runs; a server refusal or a network error closes the dialog instead.
     */
    private void cancelLeave(String id) {
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/cancel_apply");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, type);
                            if (jBaseResponse.getSuccess()) {
                                //撤销成功
                                submitData();
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(jBaseResponse.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The dialog is dismissed here when the reply cannot be handled.
                            // onError dismisses it for network failures.
                            ToolUtils.cancelProgressDialog();
                        }
                    }
                });
    }
}
