/*
 * This fragment is a form for an internship leave request: leave type, start and end dates,
 * internship kind, dorm choice, a reason and up to ten image attachments, posted as JSON. Its
 * state lives in a LeaveApplyViewModel scoped to the host activity. Field values are restored from
 * it when the view is created, written back in onPause, and its LiveData is observed for leave
 * type, student info and upload results. Images go through a read-permission request, then the
 * media picker, and each picked file is uploaded by the view model. When an earlier record id is
 * present, submitting first cancels that record and posts the new one only if the cancel succeeds.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseFragment;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveNoticeDialog;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentApplyLeaveModel;
import com.brivavia.wisdom.ui.adapter.ImageSelectDialogGridAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DialogPermissionUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 顶岗实习请假申请
 */
public class LeaveInternshipAddFragment extends BaseFragment {

    //学生信息
    @BindView(R.id.tvApplyUser)
    TextView tvApplyUser; //申请人
    /**
     * Starts with the layout text; the student-info observer sets it to the class label.
     */
    @BindView(R.id.tvClassTitle)
    TextView tvClassTitle;
    @BindView(R.id.tvClassName)
    TextView tvClassName; //班级

    //实习类型
    @BindView(R.id.rbCourseType)//课程学习
    RadioButton rbCourseType;
    @BindView(R.id.rbInternshipType)//毕业实习
    RadioButton rbInternshipType;

    //选择请假类型
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    //实习开始时间
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    //实习结束时间
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    //实习申请时长
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    //选择是否申请住宿
    @BindView(R.id.rbDorm)
    RadioButton rbDorm; //不申请
    /**
     * Paired with rbDorm; submitData reads only rbDorm, so this button only matters by unchecking
     * rbDorm.
     */
    @BindView(R.id.rbDormEnsure)
    RadioButton rbDormEnsure; //申请

    //请假原因
    @BindView(R.id.etApplyReason)
    EditText etApplyReason;

    //附件和说明
    @BindView(R.id.llAccessory)
    LinearLayout llAccessory;
    /**
     * Four-column grid that shows the view model's uploaded image list through mAdapter.
     */
    @BindView(R.id.recyclerViewFileList)
    MaxRecyclerView recyclerViewFileList;
    //附件选择适配器
    private ImageSelectDialogGridAdapter mAdapter;
    /**
     * Hidden in initViews; only btnAction2 acts, as the submit button.
     */
    @BindView(R.id.btnAction1)
    Button btnAction1;
    //提交申请
    @BindView(R.id.btnAction2)
    Button btnAction2;


    /**
     * Assigned in initConstants; the adapter, dialogs and network callbacks all use it, so it is
     * only valid after onViewCreated has run.
     */
    private Context mContext;
    /**
     * Taken from the activity's ViewModelProvider, so it outlives this fragment's view and keeps
     * form values, the leave type and uploaded files when the view is recreated.
     */
    private LeaveApplyViewModel viewModel;

    //页面默认时间格式
    private String mTimeType = "yyyy-MM-dd";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_intership_add, container, false);
        //注解控件
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The three calls below depend on this order: initConstants sets mContext and viewModel,
        // initViews creates mAdapter and the picker settings, and setValueBack then fills views
        // and the adapter from the view model.
        super.onViewCreated(view, savedInstanceState);
        //初始参数
        initConstants();
        //初始控件
        initViews();
        //配置回填数据
        setValueBack();
    }

    /**
     * 初始参数
     */
    private void initConstants() {
        // requireContext throws if the fragment is not attached; here it is always attached.
        mContext = requireContext();
        //初始viewModel
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveApplyViewModel.class);
        //检查隐私权限
        if (getEnsurePrivacyPolicy()) {
            //获取定位权限
            permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION});
            // The launch above is asynchronous, so this check sees the permission state from
            // before the user answers. When it is missing, an explanation dialog is shown next to
            // the system prompt; permissionLauncher's callback dismisses it.
            if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //弹出说明
                DialogPermissionUtil.showDialog(mContext, getString(R.string.set_location_permissions_label), getString(R.string.set_location_permissions_description));
            }
        } else {
            //显示隐私权限确认对话框
            showPrivacy();
        }
    }

    /**
     * Fills the student fields, sets up the attachment grid and its delete handling, registers
     * LiveData observers bound to the view lifecycle, and builds the media-picker settings that
     * selectPicture reuses.
     */
    private void initViews() {
        //初始基本信息
        tvApplyUser.setText(viewModel.getStudentName());
        tvClassName.setText(viewModel.getStudentDepartment());

        //初始展示图片选择适配器
        recyclerViewFileList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // A tap on any cell requests the image read permissions; picking then continues in
        // readFilePermissionLauncher.
        mAdapter = new ImageSelectDialogGridAdapter(mContext, new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel item, int position) {
                //点击打开图片选择
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
            }
        });
        mAdapter.setFilePrefix("https://school.example/xsxxgl-server/sys/common/static");
        // The adapter position is shifted down by one before indexing the view model list, so
        // position 1 removes index 0. An out-of-range index throws, is caught, and leaves the list
        // and grid unchanged.
        mAdapter.setItemDeleteClickListener((view, bean, position) -> {
            try {
                viewModel.getImageFileList().remove(position - 1);
                mAdapter.setSelectList(viewModel.getImageFileList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        recyclerViewFileList.setAdapter(mAdapter);

        rbCourseType.setOnCheckedChangeListener((buttonView, isChecked) -> { });

        //监听文件上传
        viewModel.getUploadFileCallback().observe(getViewLifecycleOwner(), action -> {
            // Only the exact string "action" refreshes the grid; any other value posted to this
            // LiveData is ignored.
            if ("action".equals(action)) {
                //更新显示文件列表
                mAdapter.setSelectList(viewModel.getImageFileList());
            }
        });
        //监听请假类型选择
        viewModel.getLeaveTypeCallback().observe(getViewLifecycleOwner(), leaveTypeModel -> {
            // Also fires for values set by selectLeaveType, so the label always follows the view
            // model's current type.
            tvLeaveType.setText(leaveTypeModel.getTypeName());
        });
        //监听学生信息获取回调
        viewModel.getStudentInfoCallback().observe(getViewLifecycleOwner(), studentShortInfoModel -> {
            tvClassTitle.setText("班级");
            // Replaces the department text that initViews put in this view earlier.
            tvClassName.setText(studentShortInfoModel.getClassName());
        });

        btnAction1.setVisibility(View.GONE);
        btnAction2.setText("提交申请");

        // Both camera and album are limited to images. The album allows originals, with a max
        // original size of 20 and countable selection. mGlobalSetting keeps this configuration so
        // selectPicture can use it later.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false).mimeTypeSet(MimeType.ofImage()).countable(true)
                .originalEnable(true).maxOriginalSize(20);
        //全局配置
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    /**
     * 配置并填充回退数据到控件
     */
    private void setValueBack(){
        // One try block covers the whole restore, so an exception partway leaves the remaining
        // views at their layout defaults.
        try {
            rbCourseType.setChecked(viewModel.isCourseType());
            rbInternshipType.setChecked(!viewModel.isCourseType());
            tvStartTime.setText(viewModel.getStartDay());
            tvEndTime.setText(viewModel.getEndDay());
            //选择是否申请住宿
            rbDorm.setChecked(viewModel.isNotDorm()); //不申请
            rbDormEnsure.setChecked(!viewModel.isNotDorm()); //申请
            // A count of zero or less leaves the duration empty, so a fresh form does not show a
            // zero-day value.
            if (viewModel.getDayCount() > 0) {
                tvDuration.setText(viewModel.getDayCount() + "天");
            }

            //请假原因
            etApplyReason.setText(viewModel.getApplyReason());
            //上传文件列表更新显示
            mAdapter.setSelectList(viewModel.getImageFileList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picker configuration built in initViews and null before it; selectPicture adds the engine
     * and limits to it for each launch.
     */
    private GlobalSetting mGlobalSetting;

    /**
     * Cap on total attachments, counting images that are already uploaded.
     */
    private int maxSelect = 10;
    /**
     * 获取文件读取权限
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
        if (ToolUtils.checkPermissionResult(permissions)) {
            // Remaining slots. For example, with 3 images uploaded, 7 more may be picked; with 10
            // uploaded, the limit toast is shown instead and the picker is not opened.
            int canSelect = maxSelect - viewModel.getImageFileList().size();
            if (maxSelect > viewModel.getImageFileList().size()) {
                //选择图片
                selectPicture(canSelect);
            } else {
                ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
            }
        } else {
            //显示引导授权
            Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
        }
    });

    /**
     * Sets the Glide engine and limits image selection to canSelect, then launches the picker; its
     * result arrives in requestLauncherACR.
     */
    private void selectPicture(int canSelect) {
        mGlobalSetting.imageEngine(new Glide4Engine()).maxSelectablePerMediaType(canSelect, null, null, null, 0, 0, 0).forResult(requestLauncherACR);
    }

    /**
     * 图片选择结果回调，逐个上传所选图片
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Results are read only for RESULT_OK with data. Each picked item is resolved to a
                // file path and uploaded on its own; the grid refreshes later through the upload
                // LiveData observer.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        List<LocalMedia> data = MultiMediaSetting.obtainLocalMediaResult(result.getData());
                        for (LocalMedia m : data) {
                            viewModel.uploadImageFile(new File(ToolUtils.getFileRealPath(mContext, m)));
                        }
                    }
                }
            });

    /**
     * 请求获取权限
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), permissions -> {
        try {
            // Both coarse and fine location must be granted; any other outcome shows the guide
            // dialog.
            if (Boolean.TRUE.equals(permissions.get(Manifest.permission.ACCESS_COARSE_LOCATION)) && Boolean.TRUE.equals(permissions.get(Manifest.permission.ACCESS_FINE_LOCATION))) {

            } else {
                Utils.showDialog(requireActivity(), getString(R.string.set_location_permissions));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whatever the outcome, closing the explanation dialog that initConstants may have
        // opened.
        DialogPermissionUtil.dismissDialog(mContext);
    });

    /**
     * 选择请假类型
     */
    private void selectLeaveType(){
        // A null or empty type list opens no dialog, so a tap has no visible effect.
        if(EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeModelList())){
            return;
        }

        // Names are added in list order, so the dialog position indexes back into the same list.
        List<String> cStrings = new ArrayList<>();
        for (LeaveTypeModel item : viewModel.getLeaveTypeModelList()){
            cStrings.add(item.getTypeName());
        }
        MaterialDialog mMaterialDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_type_choose)
                .items(cStrings)
                .itemsCallback(((dialog, itemView, position, text) -> {
                    try {
                        // Setting the LiveData value also triggers the observer from initViews;
                        // submitData later reads the type from this value.
                        LeaveTypeModel leaveTypeModel = viewModel.getLeaveTypeModelList().get(position);
                        //发送到回调统一处理
                        viewModel.getLeaveTypeCallback().setValue(leaveTypeModel);
                        tvLeaveType.setText(leaveTypeModel.getTypeName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })).show();
    }

    /**
     * 显示时间选择框
     * @param textView  控件
     * @param defaultTime 控件默认时间
     * @param isStart 是否为开始时间
     */
    private void showSelectTimeDialog(TextView textView, String defaultTime, boolean isStart) {
        // The dialog starts at the current time. If defaultTime parses with mTimeType, it starts
        // at that date instead; a parse failure keeps the current time.
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(defaultTime)) {
            try {
                long timestamp = TimeUtils.string2Timestamp(defaultTime, mTimeType);
                calendar.setTimeInMillis(timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // True only for a format with hours and minutes; with the default date-only format it is
        // false.
        boolean isDateFirst = mTimeType.equals("yyyy-MM-dd HH:mm");
        new DateTimeDialog(mContext, calendar, isDateFirst, mTimeType).setOnDateTimeSetListener((startTime, endTime, time) -> {
            // A new start must pass checkTime against the current end text, and a new end against
            // the current start text. A rejected pick shows a toast and keeps the old text.
            if (isStart) {
                if (TimeUtils.checkTime(time, tvEndTime.getText().toString(), mTimeType)) {
                    textView.setText(time);
                } else {
                    ToastUtils.show(R.string.base_date_illegal);
                }
            } else {
                if (TimeUtils.checkTime(tvStartTime.getText().toString(), time, mTimeType)) {
                    textView.setText(time);
                } else {
                    ToastUtils.show(R.string.base_date_illegal);
                }
            }
            // Recomputed from both labels after every pick, including rejected ones, and stored in
            // the view model; submitData sends it as the day count.
            int tempDay = TimeUtils.getBetweenDayTimeInt(tvStartTime.getText().toString(), tvEndTime.getText().toString(), mTimeType);
            tvDuration.setText(tempDay + "天");

            //计算天数更新变量
            viewModel.setDayCount(tempDay);
        });
    }

    /**
     * Row clicks use isFastClickAction, and the submit button uses isFastClick; each guards
     * against repeated taps.
     */
    @OnClick({R.id.llLeaveTypeContent, R.id.llStartTimeContent, R.id.llEndTimeContent, R.id.btnAction2, R.id.rlFileNotice})
    public void onViewClicked(View viewObj) {
        switch (viewObj.getId()) {
            case R.id.llLeaveTypeContent: //选择请假类型
                if (ToolUtils.isFastClickAction(viewObj)) {
                    //打开请选择框
                    selectLeaveType();
                }
                break;
            case R.id.llStartTimeContent:
                if (ToolUtils.isFastClickAction(viewObj)) {
                    //打开时间选择框
                    showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true);
                }
                break;
            case R.id.llEndTimeContent:
                if (ToolUtils.isFastClickAction(viewObj)) {
                    //打开时间选择框
                    showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false);
                }
                break;
            case R.id.btnAction2: //开始申请
                if (ToolUtils.isFastClick()) {
                    //检查数据录入
                    if (checkInput()) {
                        // Every network callback of cancelLeave and submitData closes this
                        // progress dialog on its own path.
                        ToolUtils.showProgressDialog(requireContext(), getString(R.string.loading_press));
                        //判断是更新还是新建
                        if(!EmptyUtil.isNullOrEmpty(viewModel.getDetailId())){
                            cancelLeave(viewModel.getDetailId());
                        }else{
                            submitData();
                        }
                    }
                }
                break;
            case R.id.rlFileNotice: //附件提醒
                if (ToolUtils.isFastClickAction(viewObj)) {
                    // Builds a message-only notice with a centred description and one primary
                    // button.
                    DialogBuilderParams params = new DialogBuilderParams()
                            //不显示标题
                            .setShowDialogTitle(false)
                            //显示描述内容
                            .setShowContentDescription(true)
                            .setDialogContentDescription("上传jpg或png格式图片，大小不超过5M。")
                            //设置描述内容居中
                            .setDialogContentAlign("center")
                            //设置主要按钮颜色和文字
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_positive));
                    LeaveNoticeDialog registerNoticeDialog = LeaveNoticeDialog.getNewIntent(params);
                    registerNoticeDialog.show(getParentFragmentManager(), "RegisterMultiAuditDialog");
                }
                break;
        }
    }

    /**
     * 检查数据输入完整性
     */
    private boolean checkInput(){
        // Checks run in order, and only the first empty field gets a toast. Attachments and the
        // day count are not checked.
        if(EmptyUtil.isNullOrEmpty(tvLeaveType.getText().toString())){
            ToastUtils.show(R.string.leave_apply_type_choose);
            return false;
        }
        if(EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())){
            ToastUtils.show(R.string.base_start_date_choose_hint);
            return false;
        }
        if(EmptyUtil.isNullOrEmpty(tvEndTime.getText().toString())){
            ToastUtils.show(R.string.base_end_date_choose_hint);
            return false;
        }

        if(EmptyUtil.isNullOrEmpty(etApplyReason.getText().toString())){
            ToastUtils.show(R.string.leave_apply_reason_hint);
            return false;
        }

        return true;
    }

    /**
     * Builds the request model from the view model and the current view values, then posts it as
     * JSON with the view model's server token.
     */
    private void submitData(){
        StudentApplyLeaveModel studentApplyLeaveModel = new StudentApplyLeaveModel();
        //设置数据ID
        if(!EmptyUtil.isNullOrEmpty(viewModel.getDetailId())){
            studentApplyLeaveModel.setId(viewModel.getDetailId());
        }
        //获取外键ID字符串
        StringBuilder sb = new StringBuilder();
        // Uploaded file ids are joined with a trailing comma, which the step below removes; ids a
        // and b give "a,b", and an empty list gives "".
        for (FileUploadBackModel uploadBack : viewModel.getImageFileList()){
            sb.append(uploadBack.getId())
                    .append(",");
        }
        if(!EmptyUtil.isNullOrEmpty( sb.toString())){
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        studentApplyLeaveModel.setAccessory(sb.toString());
        //设置其它数据
        studentApplyLeaveModel.setInternshipType(rbCourseType.isChecked() ? "课程学习":"毕业实习");
        studentApplyLeaveModel.setStartDay(tvStartTime.getText().toString());
        studentApplyLeaveModel.setEndDay(tvEndTime.getText().toString());
        studentApplyLeaveModel.setDay(String.valueOf(viewModel.getDayCount()));
        // "0" means no dorm is requested and "1" means one is.
        studentApplyLeaveModel.setAccommodation(rbDorm.isChecked()? "0":"1");
        // The type comes from the LiveData value, not from the label that checkInput checked.
        studentApplyLeaveModel.setType(viewModel.getLeaveTypeCallback().getValue().getTypeName());
        studentApplyLeaveModel.setReason(etApplyReason.getText().toString());
        //转化json
        String content = GsonUtils.toJson(studentApplyLeaveModel);
        //拼接网址
        String submitUrl = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/submit_apply");
        KLog.d(submitUrl);
        KLog.json(content);
        PostStringBuilder postStringBuilder = OkHttpUtils
                .postString()
                .url(submitUrl)
                .addHeader("X-Access-Token", viewModel.getServerToken());
        // Write, read and connect timeouts are each 100000 ms.
        postStringBuilder
                .content(content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure closes the progress dialog and shows a generic
                        // server message; the form stays open.
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            // The message is shown whatever the outcome. On success the activity
                            // finishes with RESULT_OK and FINISH set to true. The null check
                            // covers a fragment that was detached before the response arrived.
                            JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess()) {
                                //提交成功，退出页面
                                if(getActivity() != null){
                                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                                    getActivity().finish();
                                }
                            }
                        }catch (Exception e){
                            // The progress dialog was already closed above, so a parse failure
                            // only prints the stack trace.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 学生取消之前的请假
     * @param detailId 之前请假记录的ID
     */
    private void cancelLeave(String detailId){
        //拼接网址
        String submitUrl = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/cancel_apply");
        KLog.d(submitUrl);
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(submitUrl)
                .addParams("id", detailId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()));
        getBuilder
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
                            //网络结果处理
                            JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // On success the progress dialog stays open, and submitData's
                            // callbacks close it. On failure it is closed here and the server
                            // message is shown.
                            if (result.getSuccess()){
                                //提交申请
                                submitData();
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(result.getMessage());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // Closes the dialog if parsing fails, since neither response path
                            // closed it.
                            ToolUtils.cancelProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 234 && resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableArrayListExtra("SELECTED_DOCS");
        }
    }

    @Override
    public void onPause() {
        // Saves the editable view values so setValueBack can restore them when the view is
        // rebuilt. The leave type, day count and files are already kept in the view model.
        super.onPause();
        try {
            //保存当前数据到VIEWMODEL
            viewModel.setStartDay(tvStartTime.getText().toString());
            viewModel.setEndDay(tvEndTime.getText().toString());
            viewModel.setApplyReason(etApplyReason.getText().toString());
            viewModel.setCourseType(rbCourseType.isChecked());
            viewModel.setNotDorm(rbDorm.isChecked());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * @param id 审批记录ID
     */
    public static LeaveInternshipAddFragment getNewInstance(String id) {
        // Stores the given record id under "id" in the fragment arguments.
        LeaveInternshipAddFragment fragment = new LeaveInternshipAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
