/*
 * Shows one student leave application, loaded by the id in the launching Intent, and lets the
 * viewer act on it according to the entry point (the "comeType" extra) and the application's
 * status. onCreate binds the views, reads the Intent extras, and wires the adapters and LiveData
 * observers. initData then sets up the bottom buttons and sends two independent GET requests: one
 * for the detail, which fills every section through bindView and initStatusTv, and one for the
 * approval history, which fills the flow list. An approver entering with "leaveTodo" can type an
 * opinion, pick carbon-copy people and upload images or documents; submitApproveModel packs these
 * into the JSON body for the task-completion endpoint. Other button paths open the re-application,
 * report-back or withdrawal flows, and a child screen that returns FINISH closes this one.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.DetailImageActivity;
import com.brivavia.wisdom.ui.activity.meeting.minutes.LeaderModel;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.NoticeDialog;
import com.brivavia.wisdom.ui.activity.student.leave.adapter.LeaveFlowAdapter;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveEnsureDialog;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.TeacherApproveModel;
import com.brivavia.wisdom.ui.activity.student.leave.sheet.SelectCarbonCopyPersonBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ImageShowGridAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ShowUploadFileAdapter;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.StretchScrollView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 请假审批详情页
 */
public class LeaveDetailActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    /**
     * Status stamp. It is hidden on each detail load and shown again, with a scale animation, only
     * for the statuses initStatusTv handles.
     */
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;

    @BindView(R.id.tvLeaveTopTitle)
    TextView tvLeaveTopTitle;
    @BindView(R.id.tvLeaveTopSubtitle)
    TextView tvLeaveTopSubtitle;
    /**
     * Shows 是 in red when the application's leaveSchool value is "1", and 否 in grey for any other
     * value.
     */
    @BindView(R.id.tvIsLevel)
    TextView tvIsLevel;
    /**
     * Several places write this view in turn: bindView's hour-or-day branch, then its periodicity
     * branch, then setInternshipType or setVacationType. The last writer for the application's
     * type decides the final text.
     */
    @BindView(R.id.leave_type_day_tv)
    TextView leaveTypeDayTv;
    /**
     * The start and end views hold timestamps, plain dates, or, for periodic leave, a date range
     * and a weekly time range. setVacationType can overwrite both again.
     */
    @BindView(R.id.leave_start_tv)
    TextView leave_start_tv;
    @BindView(R.id.leave_end_tv)
    TextView leave_end_tv;

    @BindView(R.id.leave_reason_tv)
    TextView leaveReasonTv;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvParentContact)
    TextView tvParentContact;
    @BindView(R.id.tvParentContactVacation)
    TextView tvParentContactVacation;
    @BindView(R.id.tvDest)
    TextView tvDest;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvTrainNumber)
    TextView tvTrainNumber;
    @BindView(R.id.tvEtaTime)
    TextView tvEtaTime;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvWeekly)
    TextView tvWeekly;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    /**
     * tvDotCenter and tvWeekly are made visible only when periodicityLeave is "1". No code here
     * hides them again.
     */
    @BindView(R.id.tvDotCenter)
    TextView tvDotCenter;
    /**
     * The carbon-copy title and names are written by bindView from the server list, and rewritten
     * by the carbon-copy observer whenever the local selection changes.
     */
    @BindView(R.id.tvCcTitle)
    TextView tvCcTitle;
    @BindView(R.id.tvCcCount)
    TextView tvCcCount;

    /**
     * btnAction1 is styled as the red reject action. btnAction2 is the primary action, and its
     * label is set by initData and initStatusTv. onClickView repeats the same comeType and status
     * checks to decide what btnAction2 actually does.
     */
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Bottom button bar. initData shows it for "leaveTodo" and hides it for unknown entry types,
     * and initStatusTv can show it again for some statuses.
     */
    @BindView(R.id.detail_bottom_ll)
    LinearLayout llBottomAction;
    /**
     * Lists the files the approver has uploaded on this screen. The list comes from
     * viewModel.getImageFileList, not from the application's own attachments.
     */
    @BindView(R.id.recyclerViewApproveFile)
    MaxRecyclerView recyclerViewApproveFile;
    /**
     * Outer scroll view. It is scrolled to the bottom after each upload so the new file row is in
     * view.
     */
    @BindView(R.id.rsvContent)
    StretchScrollView rsvContent;
    /**
     * The carbon-copy picker hint and the opinion input are shown only when the screen is opened
     * with "leaveTodo".
     */
    @BindView(R.id.tvSelectCcPerson)
    TextView tvSelectCcPerson;
    @BindView(R.id.llApproveContent)
    LinearLayout llApproveContent;
    @BindView(R.id.llCcContent)
    LinearLayout llCcContent;
    /**
     * Block of travel fields. It is visible only when leaveSchool is "1".
     */
    @BindView(R.id.llOuterParams)
    LinearLayout llOuterParams;

    /**
     * Approval history list, filled by getProcessHistory. Nested scrolling is disabled in initView
     * so the outer scroll view handles all scrolling.
     */
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;

    // 以下为实习、病假参数
    @BindView(R.id.llInternshipParams)
    LinearLayout llInternshipParams;
    /**
     * Sick-leave row. Its text is set for every application, but the row is shown only when the
     * type is 病假.
     */
    @BindView(R.id.llSickParamsType)
    LinearLayout llSickParamsType;
    @BindView(R.id.llLeaveParamsType)
    LinearLayout llLeaveParamsType;
    @BindView(R.id.tvSickParamsType)
    TextView tvSickParamsType;
    @BindView(R.id.tvLeaveParamsType)
    TextView tvLeaveParamsType;
    @BindView(R.id.tvIsDorm)
    TextView tvIsDorm;

    // 学生联系方式
    @BindView(R.id.llStudentContact)
    LinearLayout llStudentContact;
    @BindView(R.id.tvStudentContact)
    TextView tvStudentContact;

    @BindView(R.id.llRepeatType)
    LinearLayout llRepeatType;
    @BindView(R.id.llApplyReason)
    LinearLayout llApplyReason;

    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;
    /**
     * Four-column grid of the application's own attachments, shown only when the detail carries at
     * least one.
     */
    @BindView(R.id.detail_accessory_lv)
    MaxRecyclerView detailAccessoryLv;

    /**
     * The approver's opinion. Its text is sent unchanged as the reason field of the approval, and
     * may be empty.
     */
    @BindView(R.id.etApprove)
    EditText etApprove;

    // 假期返校
    @BindView(R.id.llIsLeaveSchool)
    LinearLayout llIsLeaveSchool;
    @BindView(R.id.llVacationParams)
    LinearLayout llVacationParams;
    @BindView(R.id.tvVacationEmergencyName)
    TextView tvVacationEmergencyName;
    @BindView(R.id.tvVacationEmergencyPhone)
    TextView tvVacationEmergencyPhone;
    @BindView(R.id.tvVacationDest)
    TextView tvVacationDest;
    @BindView(R.id.tvVacationTrainRoute)
    TextView tvVacationTrainRoute;
    @BindView(R.id.tvVacationTravelType)
    TextView tvVacationTravelType;
    @BindView(R.id.tvVacationTrainNum)
    TextView tvVacationTrainNum;
    @BindView(R.id.tvVacationArrivePlace)
    TextView tvVacationArrivePlace;
    /**
     * Arrival-time row. setVacationType hides it for vacation applications.
     */
    @BindView(R.id.llEtaTime)
    LinearLayout llEtaTime;
    @BindView(R.id.tvVacationArriveTime)
    TextView tvVacationArriveTime;
    @BindView(R.id.tvVacationRemark)
    TextView tvVacationRemark;
    /**
     * Heading of the attachment block. bindView switches it between a travel-screenshot prompt and
     * a plain image title, depending on leaveSchool.
     */
    @BindView(R.id.tvFileListTitle)
    TextView tvFileListTitle;

    // 返校登记信息
    @BindView(R.id.llReportBackTime)
    LinearLayout llReportBackTime;
    @BindView(R.id.llReportBackPlace)
    LinearLayout llReportBackPlace;
    @BindView(R.id.tvReportBackTime)
    TextView tvReportBackTime;
    @BindView(R.id.tvReportBackPlace)
    TextView tvReportBackPlace;

    /**
     * Holds the activity itself. It is assigned in initConstant, so it is null only before
     * onCreate runs.
     */
    private Context mContext;
    /**
     * Parsed detail, set only after a successful detail response. Click handlers and the
     * carbon-copy observer check it for null because the request may still be in flight.
     */
    private StudentTodoListModel mDetailInfo;
    /**
     * Image picker configuration built once in initView. selectPicture only adds the engine and
     * the per-call selection limit before launching the picker.
     */
    private GlobalSetting mGlobalSetting;
    private LeaveFlowAdapter mFlowAdapter;
    private ImageShowGridAdapter mImageShowAdapter;
    private ShowUploadFileAdapter mUploadAdapter;

    /**
     * detailId is sent as the detail request id and as the history businessKey. mLocalPhoneNumber
     * holds the number from the last contact click, which the phone-permission callback reads
     * later. comeFrom is the "comeType" extra that steers button setup and click handling.
     */
    private String detailId, mLocalPhoneNumber, comeFrom;
    private String uid;
    /**
     * From the "action" extra. It only decides whether the withdraw button bar becomes visible for
     * status "2".
     */
    private boolean revocable = false;
    /**
     * mTaskId becomes the approval's taskId, and mProcessId the history's processInstanceId.
     * mBmpStatus comes from the "status" extra and is compared with "2" (withdraw) and "1"
     * (resubmit), separately from the status inside the detail.
     */
    private String mTaskId, mProcessId, mBmpStatus;
    /**
     * Created during activity construction, so it posts to the main thread. It is used only to
     * defer the scroll after an upload.
     */
    private Handler mHandler = new Handler();
    /**
     * Activity-scoped view model. Its carbon-copy value is observed to update the display, and
     * read again directly in submitApproveModel. So the last selection is what gets submitted.
     */
    private RegisterViewModel stateViewModel;
    /**
     * Owns the approver's uploaded-file list and the upload calls. The permission check, the
     * adapters and submitApproveModel all read the same list.
     */
    private LeaveApplyViewModel viewModel;
    private DocumentPickerHelper documentPickerHelper;

    /**
     * Limit on approver attachments. The free slots are maxSelect minus the files already
     * uploaded; for example, 10 − 3 = 7 is passed to the picker.
     */
    private int maxSelect = 10; // 允许上传最大的文件或者照片数量

    // 子页面返回结果处理
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Closes this screen only when the child returned RESULT_OK with an Intent whose FINISH
        // extra is true. A cancelled result, or one without the flag, leaves the detail open.
        if (result.getResultCode() == RESULT_OK && !EmptyUtil.isNullOrEmpty(result.getData())) {
            boolean finish = result.getData().getBooleanExtra("FINISH", false);
            if (finish) {
                finish();
            }
        }
    });

    /**
     * The launchers are registered as field initialisers because the Activity Result API needs
     * registration before the activity reaches STARTED; registering from a click handler would
     * throw.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> granted) {
            if (ToolUtils.checkPermissionResult(granted)) { // 是否允许读取文件权限
                // The free-slot count is worked out before the limit check. With 10 allowed and 4
                // uploaded the picker gets 6. With 10 uploaded, the early return stops a zero
                // count from reaching the pickers.
                int mSelectCount = maxSelect - viewModel.getImageFileList().size();
                if (maxSelect <= viewModel.getImageFileList().size()) {
                    ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                    return;
                }
                showFileSelectDialog(mSelectCount);
            } else {
                // If any requested permission is refused, a dialog explaining the read-permission
                // setting appears instead of the picker.
                Utils.showDialog(LeaveDetailActivity.this, getString(R.string.set_read_permissions));
            }
        }
    });

    /**
     * The confirmation dialog appears whether or not CALL_PHONE was granted. The grant only
     * decides which ToolUtils call handles the confirmed number.
     */
    private final ActivityResultLauncher<String> phonePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean granted) {
            // mLocalPhoneNumber is read when the dialog is built, after the permission result
            // arrives. onClickView must therefore set it before launching the request.
            NoticeDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("拨号确认").setShowInput(true).setDialogContentDescription("请确认您要拨打的电话: " + mLocalPhoneNumber).setDialogContentAlign("start").setFirstActionColor(R.color.gray2).setFirstActionTitle(getString(R.string.dialog_negative)).setSecondActionColor(R.color.dialog_main_color).setSecondActionTitle(getString(R.string.dialog_positive)), (view, content, index) -> {
                if (granted) {
                    // With the permission granted, callNow dials directly. Otherwise showPhoneCall
                    // gets the same number.
                    ToolUtils.callNow(mContext, mLocalPhoneNumber);
                } else {
                    ToolUtils.showPhoneCall(mContext, mLocalPhoneNumber);
                }
            }).show(getSupportFragmentManager(), "");
        }
    });

    /**
     * The order matters. Views are bound before anything touches them, and the view models exist
     * before initConstant passes the token to viewModel. initView creates the adapters before
     * initData starts requests whose callbacks fill those adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail);
        ButterKnife.bind(this);
        stateViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        viewModel = new ViewModelProvider(this).get(LeaveApplyViewModel.class);

        initConstant();
        initView();
        initData();
    }

    /**
     * 初始化页面参数
     */
    private void initConstant() {
        // Reads the "user" preferences and the Intent extras into fields. Missing string extras
        // arrive as null, and "action" defaults to false.
        mContext = LeaveDetailActivity.this;

        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mTaskId = intent.getStringExtra("TASK_ID");
        mProcessId = intent.getStringExtra("PROCESS_ID");
        mBmpStatus = intent.getStringExtra("status");
        revocable = intent.getBooleanExtra("action", false);
        // Passes the current token to viewModel for its own requests. The requests in this class
        // fetch the token again from JUtils each time.
        viewModel.setServerToken(JUtils.getToken(mContext));
    }

    /**
     * Builds the lists, adapters, observers and pickers once per activity instance. Unlike
     * initData, it is never called again from onActivityResult, so observers are not registered
     * twice.
     */
    private void initView() {
        headerTitle.setText(R.string.leave_detail_title);
        LinearLayoutManager mMessageManager = new LinearLayoutManager(this);
        detailFlowRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(mMessageManager);
        mFlowAdapter = new LeaveFlowAdapter(this);
        detailFlowRv.setAdapter(mFlowAdapter);
        // Opens a dialog with the step's remarks only when a step has remarks, and not for a rapid
        // repeat tap on the same view.
        mFlowAdapter.setOnItemClickListener((view, item, position) -> {
            if (!EmptyUtil.isNullOrEmpty(item.getRemarks()) && ToolUtils.isFastClickAction(view.getId())) {
                new MaterialDialog.Builder(mContext).title("审批意见").content(item.getRemarks()).positiveText(R.string.dialog_positive).build().show();
            }
        });

        // Both the finish signal and the search signal close the screen. The emitted string is
        // ignored.
        stateViewModel.finishCallback.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finish();
            }
        });
        stateViewModel.getSearchAction().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finish();
            }
        });

        // 附件Adapter
        detailAccessoryLv.setLayoutManager(new GridLayoutManager(mContext, 4) {
            // Turning off vertical scrolling lets the grid lay out all its rows inside the outer
            // scroll view.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailAccessoryLv.setAdapter(mImageShowAdapter = new ImageShowGridAdapter(mContext));
        // Attachment paths from the server are relative. The same prefix is added here for
        // thumbnails and again in the preview click below.
        mImageShowAdapter.setFilePrefix("https://school.example/xsxxgl-server/sys/common/static");
        mImageShowAdapter.setItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel item, int position) {
                // Builds full URLs for every attachment and opens the image viewer at the tapped
                // index. The list comes again from mDetailInfo, so the index matches only because
                // bindView filled the adapter from that same list.
                try {
                    ArrayList<String> list = new ArrayList<>();
                    List<FileUploadBackModel> imageList = Utils.turn2List(mDetailInfo.getAccessoryList());
                    // 预览大图
                    for (FileUploadBackModel imageBean : imageList) {
                        list.add(mImageShowAdapter.getFilePrefix() + imageBean.getFilePath());
                    }
                    mContext.startActivity(new Intent(mContext, DetailImageActivity.class).putStringArrayListExtra("imgurl", list).putExtra("index", position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 文件上传列表Adapter
        recyclerViewApproveFile.setLayoutManager(new LinearLayoutManager(mContext));
        // The delete callback removes the entry from the shared list by adapter position and then
        // hands the whole list back to the adapter. The exception guard covers a position that is
        // no longer in range.
        recyclerViewApproveFile.setAdapter(mUploadAdapter = new ShowUploadFileAdapter(mContext, (view, item, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                try {
                    viewModel.getImageFileList().remove(position);
                    mUploadAdapter.setPaths(viewModel.getImageFileList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        mUploadAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                try {
                    // Tapping an uploaded file opens it through JFileUtils, using the same server
                    // prefix and the file's own name.
                    String url = "https://school.example/xsxxgl-server/sys/common/static" + item.getFilePath();
                    JFileUtils.showFile(mContext, url, item.getFileName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 抄送信息接收
        stateViewModel.getCarbonCopyCallback().observe(this, new Observer<List<LeaderModel>>() {
            // Rebuilds the carbon-copy text every time the selection changes. Server-side names
            // are shown plain and newly picked names in blue. Example: server [A, B] plus picked
            // [C] gives "A,B,C", with only "C" in blue, and the title 抄送 3 人.
            @Override
            public void onChanged(List<LeaderModel> person) {
                try {
                    if (!EmptyUtil.isNullOrEmpty(person)) {
                        StringBuilder userList = new StringBuilder();
                        for (LeaderModel model : person) {
                            userList.append(model.getRealname()).append(",");
                        }
                        if (!EmptyUtil.isNullOrEmpty(userList.toString())) {
                            // Removes the trailing comma left by the loop. The check guards
                            // against deleting from an empty builder.
                            userList.deleteCharAt(userList.lastIndexOf(","));
                        }

                        // 后台已抄送人 + Dialog选中人合并抄送人
                        if (!EmptyUtil.isNullOrEmpty(mDetailInfo) && !EmptyUtil.isNullOrEmpty(mDetailInfo.getCarbonCopyUserList())) {
                            StringBuilder backUserList = new StringBuilder();
                            for (String name : mDetailInfo.getCarbonCopyUserList()) {
                                // Server names keep their trailing comma in this branch, so the
                                // picked names follow directly after the last separator.
                                backUserList.append(name).append(",");
                            }
                            SpannableStringBuilder userStr = new SpannableStringBuilder();
                            userStr.append(backUserList.toString()).append(userList);
                            // The blue span starts where the server names end and runs to the end
                            // of the text, so only the picked names are coloured.
                            userStr.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), backUserList.toString().length(), userStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCcTitle.setText("抄送 " + (mDetailInfo.getCarbonCopyUserList().size() + person.size()) + " 人");
                            tvCcCount.setText(userStr);
                        } else {
                            SpannableStringBuilder userStr = new SpannableStringBuilder();
                            userStr.append(userList);
                            userStr.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), 0, userStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCcTitle.setText("抄送 " + person.size() + " 人");
                            tvCcCount.setText(userStr);
                        }

                    } else {
                        // With an empty selection the display falls back to the server list alone,
                        // the same way bindView builds it, or to 无抄送人 when that list is empty too.
                        if (!EmptyUtil.isNullOrEmpty(mDetailInfo) && !EmptyUtil.isNullOrEmpty(mDetailInfo.getCarbonCopyUserList())) {
                            StringBuilder backUserList = new StringBuilder();
                            for (String name : mDetailInfo.getCarbonCopyUserList()) {
                                backUserList.append(name).append(",");
                            }
                            if (!EmptyUtil.isNullOrEmpty(backUserList.toString())) {
                                backUserList.deleteCharAt(backUserList.lastIndexOf(","));
                            }
                            tvCcTitle.setText("抄送 " + mDetailInfo.getCarbonCopyUserList().size() + " 人");
                            tvCcCount.setText(backUserList.toString());
                        } else {
                            tvCcTitle.setText("抄送 0 人");
                            tvCcCount.setText("无抄送人");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // 上传文件回调
        viewModel.getUploadFileCallback().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String type) {
                // Only the "action" signal refreshes the list. Other values posted to this
                // LiveData are ignored here.
                if ("action".equals(type)) {
                    mUploadAdapter.setPaths(viewModel.getImageFileList());
                    mHandler.post(() -> {
                        // 代码执行在滚动之后,所以一定会全部滚动到底部了
                        rsvContent.fullScroll(View.FOCUS_DOWN);
                    });
                }
            }
        });

        CameraSetting cstSetting = new CameraSetting();
        cstSetting.mimeTypeSet(MimeType.ofImage());
        // Image-only camera and album settings with counting and original-size selection.
        // maxOriginalSize is given as 20 to the library.
        AlbumSetting globalAlbumSetting = new AlbumSetting(false).mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        // Images are compressed through OnImageCompressionCompressor before the selection is
        // returned.
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(globalAlbumSetting);
        mGlobalSetting.cameraSetting(cstSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        // DocumentPicker
        documentPickerHelper = new DocumentPickerHelper(this);
        // Used on Android 12 and later. Only the first returned uri is used: it is copied into a
        // cache file named after its resolved real path, and that copy is uploaded.
        documentPickerHelper.initDocumentPicker((status, uris) -> {
            File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, uris.get(0), FileUtils.getFileName(FilePathHelper.getRealPath(mContext, uris.get(0))));
            viewModel.uploadImageFile(file);
        });
    }

    /**
     * Sets up the buttons for the entry type and then loads the data. onActivityResult runs it
     * again, which re-applies this setup and sends both requests again.
     */
    private void initData() {
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
        // "dolist" keeps the layout defaults and "leaveTodo" turns on the approve, reject and
        // opinion controls. "reportBack" shows only the 销假 button, and any other value hides the
        // bar. initStatusTv can change this again once the detail arrives.
        switch (comeFrom) {
            case "dolist":
                break;
            case "leaveTodo":
                llBottomAction.setVisibility(View.VISIBLE);
                btnAction1.setText("拒绝");
                btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
                btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
                btnAction2.setText("同意");
                btnAction2.setBackgroundResource(R.drawable.selector_btn2);
                tvSelectCcPerson.setVisibility(View.VISIBLE);
                llApproveContent.setVisibility(View.VISIBLE);
                break;
            case "reportBack":
                // This branch only relabels the buttons. The bar's visibility stays as the layout
                // or an earlier call left it.
                btnAction1.setVisibility(View.GONE);
                btnAction2.setText("销假");
                btnAction2.setBackgroundResource(R.drawable.selector_btn2);
                break;
            default:
                llBottomAction.setVisibility(View.GONE);
                break;
        }
        // The two requests run in parallel with no ordering between them. The history uses
        // mProcessId from the Intent, not a value from the detail.
        requestDetail();
        // 获取审批历史记录
        getProcessHistory(detailId, mProcessId);
    }

    /**
     * Sends a GET for the detail with the id parameter and the access-token header. On success it
     * stores the result and binds it. A network error shows a generic toast, while parse errors
     * and unsuccessful responses leave the screen unchanged.
     */
    void requestDetail() {
        String detail_apply = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/apply_by_id");
        KLog.d(detail_apply + " " + this.detailId);
        OkHttpUtils.get().url(detail_apply).addHeader("X-Access-Token", JUtils.getToken(mContext)).addParams("id", this.detailId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    if (!TextUtils.isEmpty(response)) {
                        // Parsed with a Gson instance that has GsonTypeAdapterFactory registered.
                        // The history and submit responses below use GsonUtils instead.
                        JBaseResponse<StudentTodoListModel> resp = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response, new TypeToken<JBaseResponse<StudentTodoListModel>>() {
                        }.getType());
                        // mDetailInfo is replaced only on success with a non-empty result, so an
                        // earlier good detail survives a failed reload.
                        if (resp.getSuccess() && !EmptyUtil.isNullOrEmpty(resp.getResult())) {
                            mDetailInfo = resp.getResult();
                            bindView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills every section from mDetailInfo. The main content and the report-back part sit in
     * separate try blocks, so an exception while formatting one does not stop the other.
     */
    private void bindView() {
        if (mDetailInfo != null) {
            // 是否离校
            if ("1".equals(mDetailInfo.getLeaveSchool())) {
                tvIsLevel.setText("是");
                tvIsLevel.setTextColor(ColorUtils.getColor(R.color.item_red));
                tvLeaveTopTitle.setText(String.format(getResources().getString(R.string.leave_item_title_server), mDetailInfo.getName()));
                llOuterParams.setVisibility(View.VISIBLE);
                tvFileListTitle.setText("请假信息补充（航班、车票等截图）");
            } else {
                tvIsLevel.setText("否");
                tvIsLevel.setTextColor(ColorUtils.getColor(R.color.gray0));
                tvLeaveTopTitle.setText(String.format(getResources().getString(R.string.leave_item_title_server), mDetailInfo.getName()));
                llOuterParams.setVisibility(View.GONE);
                tvFileListTitle.setText("图片附件");
            }
            tvLeaveTopSubtitle.setText(mDetailInfo.getClassName());
            // Runs before the content binding, so the status stamp and buttons are set even if a
            // later field throws.
            initStatusTv();
            // 详情内容数据绑定
            try {
                // Missing values become "-". Present values are reformatted: timestamps as
                // yyyy-MM-dd HH:mm, days as yyyy-MM-dd. Weekly times are shown as stored.
                String startText = EmptyUtil.isNullOrEmpty(mDetailInfo.getStartTime()) ? "-" : TimeUtils.getTime2StringMultiType(mDetailInfo.getStartTime(), "yyyy-MM-dd HH:mm");
                String endText = EmptyUtil.isNullOrEmpty(mDetailInfo.getEndTime()) ? "-" : TimeUtils.getTime2StringMultiType(mDetailInfo.getEndTime(), "yyyy-MM-dd HH:mm");

                String startDayText = EmptyUtil.isNullOrEmpty(mDetailInfo.getStartDay()) ? "-" : TimeUtils.getTime2StringMultiType(mDetailInfo.getStartDay(), "yyyy-MM-dd");
                String endDayText = EmptyUtil.isNullOrEmpty(mDetailInfo.getEndDay()) ? "-" : TimeUtils.getTime2StringMultiType(mDetailInfo.getEndDay(), "yyyy-MM-dd");

                String weeklyStartText = EmptyUtil.isNullOrEmpty(mDetailInfo.getWeeklyStartTime()) ? "-" : mDetailInfo.getWeeklyStartTime();
                String weeklyEndText = EmptyUtil.isNullOrEmpty(mDetailInfo.getWeeklyEndTime()) ? "-" : mDetailInfo.getWeeklyEndTime();

                // Duration comes from the hour count when it is present, formatted by TimeUtils,
                // and otherwise from the day count with 天.
                if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getHour())) {
                    leaveTypeDayTv.setText(mDetailInfo.getType() + " " + TimeUtils.getDayHourFormatByHour(ToolUtils.getIntParse(mDetailInfo.getHour())));
                } else {
                    leaveTypeDayTv.setText(mDetailInfo.getType() + " " + mDetailInfo.getDay() + "天");
                }
                // Full timestamps are preferred. The plain start and end days are used only when
                // startTime is empty.
                if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getStartTime())) {
                    leave_start_tv.setText(startText);
                    leave_end_tv.setText(endText);
                } else {
                    leave_start_tv.setText(startDayText);
                    leave_end_tv.setText(endDayText);
                }
                leaveReasonTv.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getReason()) ? "-" : mDetailInfo.getReason());
                tvLocation.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getApplyPosition()) ? "-" : mDetailInfo.getApplyPosition());
                tvContact.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getPhone()) ? "-" : mDetailInfo.getPhone());
                tvContact.setTextColor(ColorUtils.getColor(R.color.item_blue));
                tvParentContact.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getParentPhone()) ? "-" : mDetailInfo.getParentPhone());
                tvParentContact.setTextColor(ColorUtils.getColor(R.color.item_blue));
                tvParentContactVacation.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getParentPhone()) ? "-" : mDetailInfo.getParentPhone());
                tvParentContactVacation.setTextColor(ColorUtils.getColor(R.color.item_blue));
                tvDest.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getArrivePosition()) ? "-" : mDetailInfo.getArrivePosition());
                tvProvince.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getArriveDetailAddress()) ? "-" : mDetailInfo.getArriveDetailAddress());
                tvTrainNumber.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getVehiclesNumber()) ? "-" : mDetailInfo.getVehiclesNumber());
                tvEtaTime.setText(!EmptyUtil.isNullOrEmpty(mDetailInfo.getArriveTime()) ? mDetailInfo.getArriveTime() : "-");

                // 根据是否周期性请假显示时长与时间
                if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getPeriodicityLeave())) {
                    if ("0".equals(mDetailInfo.getPeriodicityLeave())) {
                        leaveTypeDayTv.setText(mDetailInfo.getType() + " 正常请假 " + TimeUtils.getDayHourFormatByHour(ToolUtils.getIntParse(mDetailInfo.getHour())));
                    } else {
                        leaveTypeDayTv.setText(mDetailInfo.getType() + " 周期性请假 总时长 " + "（" + TimeUtils.getDayHourFormatByHour(ToolUtils.getIntParse(mDetailInfo.getHour())) + "）");
                        leave_start_tv.setText(startDayText + " 至 " + endDayText);
                        leave_end_tv.setText(weeklyStartText + " - " + weeklyEndText);
                    }
                }

                // 实习独有参数
                if ("实习".equals(mDetailInfo.getType())) {
                    setInternshipType();
                } else {
                    llInternshipParams.setVisibility(View.GONE);
                    llLeaveParamsType.setVisibility(View.GONE);
                }

                // 病假独有参数
                tvSickParamsType.setText(ToolUtils.getEmptyCheck(mDetailInfo.getSickLeaveLabel_dictText()));
                if ("病假".equals(mDetailInfo.getType())) {
                    llSickParamsType.setVisibility(View.VISIBLE);
                } else {
                    llSickParamsType.setVisibility(View.GONE);
                }

                // 假期返校信息绑定
                if ("假期".equals(mDetailInfo.getType())) {
                    setVacationType();
                }

                // 周期性请假
                if ("1".equals(mDetailInfo.getPeriodicityLeave())) {
                    tvDotCenter.setVisibility(View.VISIBLE);
                    tvWeekly.setVisibility(View.VISIBLE);
                    if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getRepeatWeeklyDays())) {
                        String[] weekList = mDetailInfo.getRepeatWeeklyDays().split(",");
                        StringBuilder week = new StringBuilder();
                        for (String s : weekList) {
                            if ("1".equals(s)) {
                                week.append("周一").append("、");
                            }
                            if ("2".equals(s)) {
                                week.append("周二").append("、");
                            }
                            if ("3".equals(s)) {
                                week.append("周三").append("、");
                            }
                            if ("4".equals(s)) {
                                week.append("周四").append("、");
                            }
                            if ("5".equals(s)) {
                                week.append("周五").append("、");
                            }
                            if ("6".equals(s)) {
                                week.append("周六").append("、");
                            }
                            if ("7".equals(s)) {
                                week.append("周日").append("、");
                            }
                        }
                        if (!EmptyUtil.isNullOrEmpty(week.toString())) {
                            // Removes only the last 、 that the loop appended. The check avoids
                            // deleting from an empty builder.
                            week.deleteCharAt(week.lastIndexOf("、"));
                        }
                        tvWeekly.setText("每" + week.toString());
                    } else {
                        tvWeekly.setText("每周--");
                    }
                }

                // 抄送人
                if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getCarbonCopyUserList())) {
                    StringBuilder userList = new StringBuilder();
                    for (String name : mDetailInfo.getCarbonCopyUserList()) {
                        userList.append(name).append(",");
                    }
                    if (!EmptyUtil.isNullOrEmpty(userList.toString())) {
                        userList.deleteCharAt(userList.lastIndexOf(","));
                    }

                    tvCcTitle.setText("抄送 " + mDetailInfo.getCarbonCopyUserList().size() + " 人");
                    tvCcCount.setText(userList.toString());
                } else {
                    tvCcTitle.setText("抄送 0 人");
                    tvCcCount.setText("无抄送人");
                }
                // The carbon-copy block is shown after every successful load. Only the "leaveTodo"
                // entry makes it open the person picker.
                llCcContent.setVisibility(View.VISIBLE);

                // 附件列表
                List<FileUploadBackModel> selectList = Utils.turn2List(mDetailInfo.getAccessoryList());
                if (!EmptyUtil.isNullOrEmpty(selectList)) {
                    mImageShowAdapter.setSelectList(selectList);
                    detailAccessoryLl.setVisibility(View.VISIBLE);
                } else {
                    detailAccessoryLl.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 销假和返校信息绑定
            try {
                // Both report-back rows appear only when a report-back time exists. A missing
                // place is passed through ToolUtils.getEmptyCheck.
                if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getReportBackTime())) {
                    llReportBackPlace.setVisibility(View.VISIBLE);
                    llReportBackTime.setVisibility(View.VISIBLE);
                    tvReportBackPlace.setText(ToolUtils.getEmptyCheck(mDetailInfo.getReportBackPlace()));
                    tvReportBackTime.setText(TimeUtils.getTime2StringMultiType(ToolUtils.getEmptyCheck(mDetailInfo.getReportBackTime()), "yyyy-MM-dd HH:mm"));
                } else {
                    llReportBackPlace.setVisibility(View.GONE);
                    llReportBackTime.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据实习参数绑定数据
     */
    private void setInternshipType() {
        llInternshipParams.setVisibility(View.VISIBLE);
        llLeaveParamsType.setVisibility(View.VISIBLE);
        llIsLeaveSchool.setVisibility(View.GONE);
        tvLeaveParamsType.setText(mDetailInfo.getInternshipType());
        // Only "0" shows 否. Any other value, including null, shows 是.
        tvIsDorm.setText("0".equals(mDetailInfo.getAccommodation()) ? "否" : "是");
        leaveTypeDayTv.setText(mDetailInfo.getType() + " " + mDetailInfo.getDay() + "天");
    }

    /**
     * 根据假期返校参数绑定数据
     */
    private void setVacationType() {
        String leaveSchoolDate = EmptyUtil.isNullOrEmpty(mDetailInfo.getLeaveSchoolDate()) ? "-" : TimeUtils.getTime2StringMultiType(mDetailInfo.getLeaveSchoolDate(), "yyyy-MM-dd");
        String backSchoolDate = EmptyUtil.isNullOrEmpty(mDetailInfo.getBackSchoolDate()) ? "-" : TimeUtils.getTime2StringMultiType(mDetailInfo.getBackSchoolDate(), "yyyy-MM-dd");
        String phoneStr = EmptyUtil.isNullOrEmpty(mDetailInfo.getPhone()) ? "-" : mDetailInfo.getPhone();

        tvStudentContact.setText(phoneStr);
        leaveTypeDayTv.setText(mDetailInfo.getType() + " " + mDetailInfo.getLeaveName());
        // Missing timestamps become empty strings here, not "-" as elsewhere. Each one is handed
        // to ToolUtils.getEmptyCheck together with its school-date counterpart.
        String startStr = EmptyUtil.isNullOrEmpty(mDetailInfo.getStartTime()) ? "" : TimeUtils.getTime2StringMultiType(mDetailInfo.getStartTime(), "yyyy-MM-dd HH:mm");
        String endStr = EmptyUtil.isNullOrEmpty(mDetailInfo.getEndTime()) ? "" : TimeUtils.getTime2StringMultiType(mDetailInfo.getEndTime(), "yyyy-MM-dd HH:mm");
        leave_start_tv.setText(ToolUtils.getEmptyCheck(startStr, leaveSchoolDate));
        leave_end_tv.setText(ToolUtils.getEmptyCheck(endStr, backSchoolDate));

        llVacationParams.setVisibility(View.VISIBLE);
        tvVacationEmergencyName.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getEmergencyContact()) ? "-" : mDetailInfo.getEmergencyContact());
        tvVacationEmergencyPhone.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getEmergencyContactPhone()) ? "-" : mDetailInfo.getEmergencyContactPhone());
        tvVacationEmergencyPhone.setTextColor(ColorUtils.getColor(R.color.item_blue));
        tvVacationDest.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getVacationDestination()) ? "-" : mDetailInfo.getVacationDestination());
        tvVacationTrainRoute.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getItinerary()) ? "-" : mDetailInfo.getItinerary());
        tvVacationTravelType.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getVehicle()) ? "-" : mDetailInfo.getVehicle());
        tvVacationTrainNum.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getVehiclesNumber()) ? "-" : mDetailInfo.getVehiclesNumber());
        tvVacationArrivePlace.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getArriveDetailAddress()) ? "-" : mDetailInfo.getArriveDetailAddress());

        // 隐藏抵校时间
        llEtaTime.setVisibility(View.GONE);
        tvVacationArriveTime.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getArriveTime()) ? "-" : mDetailInfo.getArriveTime());
        tvVacationRemark.setText(!EmptyUtil.isNullOrEmpty(mDetailInfo.getRemark()) ? mDetailInfo.getRemark() : "-");
        llIsLeaveSchool.setVisibility(View.GONE);
        llApplyReason.setVisibility(View.GONE);
    }

    /**
     * 请求详情后对请假的状态切换
     */
    private void initStatusTv() {
        detailStatusIv.setVisibility(View.GONE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
        switch (mDetailInfo.getStatus()) {
            case "5":
                detailStatusIv.setVisibility(View.VISIBLE);
                detailStatusIv.setImageResource(R.mipmap.ic_approve_finish);
                detailStatusIv.startAnimation(loadAnimation);
                break;
            case "4":
                detailStatusIv.setVisibility(View.VISIBLE);
                detailStatusIv.setImageResource(R.mipmap.ic_ready_report_back_yellow);
                detailStatusIv.startAnimation(loadAnimation);
                break;
            case "3":
                detailStatusIv.setVisibility(View.VISIBLE);
                detailStatusIv.setImageResource(R.mipmap.ic_approve_deny_red);
                detailStatusIv.startAnimation(loadAnimation);

                // A status "3" application opened from "all" or "approveDeny" offers 重新申请 with
                // only btnAction2 visible. onClickView checks the same pair of conditions.
                if ("all".equals(comeFrom) || "approveDeny".equals(comeFrom)) {
                    btnAction1.setVisibility(View.GONE);
                    btnAction2.setText("重新申请");
                    llBottomAction.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
                detailStatusIv.setVisibility(View.VISIBLE);
                detailStatusIv.setImageResource(R.mipmap.ic_ready_approve_blue);
                detailStatusIv.startAnimation(loadAnimation);
                // Relabels to 撤回 only when the Intent's status extra is also "2". The bar becomes
                // visible only if revocable is true; otherwise it keeps whatever initData set.
                if (("all".equals(comeFrom) || "readyApprove".equals(comeFrom)) && "2".equals(mBmpStatus)) {
                    btnAction1.setVisibility(View.GONE);
                    btnAction2.setText("撤回");
                    if (revocable) {
                        llBottomAction.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Status "1" sets no stamp and always shows 重新提交, whatever the entry type. The click
            // still does something only for "all" with a status extra of "1", and "leaveTodo"
            // clicks still submit an approval.
            case "1":
                btnAction1.setVisibility(View.GONE);
                btnAction2.setText("重新提交");
                llBottomAction.setVisibility(View.VISIBLE);
                break;
            default:
                detailStatusIv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 获取流程审批历史
     */
    private void getProcessHistory(String businessKey, String processInstanceId) {
        String history = ApiService.getStudentLeaveUrl("act/task/process_history");
        KLog.d(history);
        OkHttpUtils.get().url(history).addParams("businessKey", businessKey).addParams("processInstanceId", processInstanceId).addHeader("X-Access-Token", JUtils.getToken(mContext)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<ProcessHistoryModel>> resp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                    }.getType());
                    if (resp.getSuccess() && !EmptyUtil.isNullOrEmpty(resp.getResult())) {
                        mFlowAdapter.setInfoList(resp.getResult().getRecordsX());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交老师审批结果
     */
    private void submitApprove(String json) {
        String history = ApiService.getStudentLeaveUrl("act/task/process_complete");
        ToolUtils.showProgressDialog(mContext, "提交中...");
        KLog.d(history);
        OkHttpUtils.postString().url(history).content(json).mediaType(MediaType.parse("application/json;charset=utf-8")).addHeader("X-Access-Token", JUtils.getToken(mContext)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is dismissed before parsing, so a malformed response cannot leave
                    // it open.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<String> resp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    ToastUtils.show(resp.getMessage());
                    if (resp.getSuccess()) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 构造审批Model
     */
    private void submitApproveModel(String result) {
        TeacherApproveModel approveModel = new TeacherApproveModel();
        approveModel.setConclusion(result); // 审批结果
        approveModel.setReason(etApprove.getText().toString());
        approveModel.setTaskId(mTaskId);

        // 添加抄送人
        if (!EmptyUtil.isNullOrEmpty(stateViewModel.getCarbonCopyCallback().getValue())) {
            StringBuilder userList = new StringBuilder();
            StringBuilder userIdList = new StringBuilder();
            for (LeaderModel model : stateViewModel.getCarbonCopyCallback().getValue()) {
                userList.append(model.getRealname()).append(",");
                userIdList.append(model.getIdcardNumber()).append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(userList.toString())) {
                userList.deleteCharAt(userList.lastIndexOf(","));
            }
            if (!EmptyUtil.isNullOrEmpty(userIdList.toString())) {
                userIdList.deleteCharAt(userIdList.lastIndexOf(","));
            }
            approveModel.setCcUserIds(userIdList.toString());
            approveModel.setCcUserRealNames(userList.toString());
        }

        // 添加附件
        if (!EmptyUtil.isNullOrEmpty(viewModel.getImageFileList())) {
            StringBuilder idBuilder = new StringBuilder();
            for (FileUploadBackModel file : viewModel.getImageFileList()) {
                idBuilder.append(file.getId()).append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(idBuilder.toString())) {
                idBuilder.deleteCharAt(idBuilder.lastIndexOf(","));
            }
            approveModel.setFileList(idBuilder.toString());
        }

        // submit result
        String json = GsonUtils.toJson(approveModel);
        KLog.json(json);
        this.submitApprove(json);
    }

    /**
     * 弹出文件选择控制
     */
    private void showFileSelectDialog(int mSelectCount) {
        new MaterialDialog.Builder(this).items(R.array.open_ary).itemsCallback((MaterialDialog dialog, View view, int which, CharSequence text) -> {
            switch (which) {
                case 0:
                    selectPicture(mSelectCount);
                    break;
                case 1:
                    onPickDoc(mSelectCount);
                    break;
                default:
                    break;
            }
        }).show();
    }

    /**
     * 选择文档
     */
    public void onPickDoc(int mSelectCount) {
        // On Android 12 and above, the document comes back through the callback set in initView.
        // Older versions use FilePickerBuilder, whose result arrives in onActivityResult with
        // REQUEST_CODE_DOC. Only the older picker receives mSelectCount.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance().setMaxCount(mSelectCount).enableDocSupport(true).setActivityTheme(R.style.LibAppTheme).pickFile(this);
        }
    }

    /**
     * 选择图片
     */
    private void selectPicture(int mSelectCount) {
        // Limits image selection to the remaining slots; the other per-type arguments are passed
        // as null or 0. The result comes back through requestLauncherACR, inherited from
        // BaseActivity.
        mGlobalSetting.imageEngine(new Glide4Engine()).maxSelectablePerMediaType(mSelectCount, null, null, null, 0, 0, 0).forResult(requestLauncherACR);
    }

    /**
     * Uploads each picked image as its own request, using the real path resolved by ToolUtils. The
     * upload observer in initView refreshes the list as the requests report back.
     */
    @Override
    protected void selectImageBack(final List<LocalMedia> selectList) {
        super.selectImageBack(selectList);
        if (!EmptyUtil.isNullOrEmpty(selectList)) {
            for (LocalMedia localMedia : selectList) {
                // 上传文件，并刷新界面
                viewModel.uploadImageFile(new File(ToolUtils.getFileRealPath(mContext, localMedia)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, including for REQUEST_CODE_DOC and for the
        // re-initialisation below.
        if (resultCode != RESULT_OK) return;
        // REQUEST_CODE_DOC: 文档选择返回
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC) {
            if (intent != null) {
                // Each selected document uri is resolved to a file path and uploaded. A uri that
                // resolves to null is skipped, and a URISyntaxException is only logged, so one bad
                // entry does not stop the rest.
                ArrayList<Uri> result = intent.getParcelableArrayListExtra("SELECTED_DOCS");
                if (result != null) {
                    for (Uri uri : result) {
                        try {
                            String path = ContentUriUtils.INSTANCE.getFilePath(mContext, uri);
                            if (path == null) continue;
                            viewModel.uploadImageFile(new File(path));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // Any other successful result reloads the screen through initData.
            initData();
        }
    }

    /**
     * One handler for all bound clicks. Each action is gated by ToolUtils.isFastClickAction so a
     * rapid second tap is ignored.
     */
    @OnClick({R.id.btnAction2, R.id.btnAction1, R.id.llContact, R.id.llParentContact, R.id.llUploadFileContent, R.id.llCcContent, R.id.header_back, R.id.llVacationEmergencyPhone, R.id.llParentContactVacation})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.llContact:
                // Calls are offered only after the detail has loaded and the number passes
                // RegexUtils.isMobileSimple. The number is stored before the permission request
                // because the callback reads it from the field.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(mDetailInfo) && RegexUtils.isMobileSimple(mDetailInfo.getPhone())) {
                    mLocalPhoneNumber = mDetailInfo.getPhone();
                    phonePermissionLauncher.launch("android.permission.CALL_PHONE");
                }
                break;
            case R.id.llParentContact:
            case R.id.llParentContactVacation:
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(mDetailInfo) && RegexUtils.isMobileSimple(mDetailInfo.getParentPhone())) {
                    mLocalPhoneNumber = mDetailInfo.getParentPhone();
                    phonePermissionLauncher.launch("android.permission.CALL_PHONE");
                }
                break;
            case R.id.llVacationEmergencyPhone:
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(mDetailInfo) && RegexUtils.isMobileSimple(mDetailInfo.getEmergencyContactPhone())) {
                    mLocalPhoneNumber = mDetailInfo.getEmergencyContactPhone();
                    phonePermissionLauncher.launch("android.permission.CALL_PHONE");
                }
                break;
            case R.id.btnAction1:
                // The reject path also waits for the detail and checkParams before sending
                // conclusion "0".
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(mDetailInfo)) {
                    if (checkParams()) {
                        submitApproveModel("0");
                    }
                }
                break;
            case R.id.btnAction2:
                // The first matching branch wins, in this order: approve for "leaveTodo", report
                // back, re-apply for status "3", withdraw for status extra "2", resubmit for
                // status extra "1". If none match, the tap does nothing.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(mDetailInfo)) {
                    if ("leaveTodo".equals(comeFrom)) {
                        submitApproveModel("1");
                    } else if ("reportBack".equals(comeFrom)) {
                        // Report-back and re-application screens are opened through
                        // activityLauncher, so a FINISH result from them also closes this screen.
                        activityLauncher.launch(new Intent(mContext, LeaveReportBackActivity.class).putExtra("id", detailId));
                    } else if (("all".equals(comeFrom) || "approveDeny".equals(comeFrom)) && "3".equals(mDetailInfo.getStatus())) {
                        activityLauncher.launch(new Intent(mContext, LeaveApplyFunctionActivity.class).putExtra("info", mDetailInfo).putExtra("title", "重新申请").putExtra("add", true));
                    } else if (("all".equals(comeFrom) || "readyApprove".equals(comeFrom)) && "2".equals(mBmpStatus)) {
                        // Withdrawal happens inside LeaveEnsureDialog, which is given the detail
                        // id and the "cancelLeave" tag. Any finish signal then comes through
                        // stateViewModel.
                        LeaveEnsureDialog.getNewIntent("撤回请假", "您确定要撤回吗？", true, "", false, getString(R.string.dialog_positive), "cancelLeave", "center", detailId, false)
                                .show(getSupportFragmentManager(), "SemesterRegisterDialog");
                    } else if ("all".equals(comeFrom) && "1".equals(mBmpStatus)) {
                        activityLauncher.launch(new Intent(mContext, LeaveApplyFunctionActivity.class).putExtra("info", mDetailInfo).putExtra("title", "重新提交").putExtra("add", false));
                    }
                }
                break;
            case R.id.llUploadFileContent:
                // Uploading and picking carbon-copy people are available only to the "leaveTodo"
                // entry. On other entry types these taps do nothing.
                if (ToolUtils.isFastClickAction(view.getId()) && "leaveTodo".equals(comeFrom)) {
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.llCcContent:
                if (ToolUtils.isFastClickAction(view.getId()) && "leaveTodo".equals(comeFrom)) {
                    SelectCarbonCopyPersonBottomSheetFragment.getNewInstance(getString(R.string.leave_apply_carbon_copy_hint), getString(R.string.dialog_negative), getString(R.string.dialog_positive))
                            .show(getSupportFragmentManager(), "SelectCarbonCopyPersonBottomSheetFragment");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验审批参数
     */
    private boolean checkParams() {
        return true;
    }
}
