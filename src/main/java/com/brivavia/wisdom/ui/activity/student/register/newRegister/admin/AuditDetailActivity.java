/*
 * Shows one semester-registration application to an administrator and lets them reject or approve
 * it. onCreate reads the intent extras, sets up the views and adapters, then starts three
 * independent GET requests. The audit-detail request fills the screen and mDetailInfo. The
 * audit-field request stores mAuditTypeModel. The progress request fills the flow list, and only
 * runs when a task id was passed in. The reject and approve buttons act only once both models have
 * loaded, and otherwise re-request them. Approval opens one of two dialogs, chosen by the
 * audit-field accessory flag and the screen type.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.DetailImageActivity;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.RefuseEditDialog;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterFlowAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ImageShowGridAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.AuditTypeModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterApplyDetailModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStudentProgressModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.student.RegisterEnsureDialog;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 学籍审核校验
 */
public class AuditDetailActivity extends BaseActivity {
    /**
     * The views below are injected by ButterKnife.bind in onCreate and stay null until that call,
     * so every method that touches them must run after it.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvSchoolingLength)
    TextView tvSchoolingLength;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvManagerNumber)
    TextView tvManagerNumber;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvRegisterType)
    TextView tvRegisterType;
    @BindView(R.id.tvRegisterState)
    TextView tvRegisterState;
    @BindView(R.id.tvRegisterPay)
    TextView tvRegisterPay;
    @BindView(R.id.tvRegisterReason)
    TextView tvRegisterReason;
    @BindView(R.id.tvRegisterTypeReasonDetail)
    TextView tvRegisterTypeReasonDetail;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvReturnSchool)
    TextView tvReturnSchool;
    @BindView(R.id.llReason)
    LinearLayout llReason;
    @BindView(R.id.llReasonFileList)
    LinearLayout llReasonFileList;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.llReasonDetail)
    LinearLayout llReasonDetail;
    @BindView(R.id.llEnsureContent)
    LinearLayout llEnsureContent;
    @BindView(R.id.tvEnsureUser)
    TextView tvEnsureUser;
    @BindView(R.id.tvEnsureResult)
    TextView tvEnsureResult;
    @BindView(R.id.tvEnsureTime)
    TextView tvEnsureTime;
    @BindView(R.id.llApproveContent)
    LinearLayout llApproveContent;
    @BindView(R.id.tvApproveUser)
    TextView tvApproveUser;
    @BindView(R.id.tvApproveResult)
    TextView tvApproveResult;
    @BindView(R.id.tvApproveTime)
    TextView tvApproveTime;
    @BindView(R.id.llReturnSchool)
    LinearLayout llReturnSchool;
    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    @BindView(R.id.recyclerViewProgressList)
    RecyclerView recyclerViewProgressList;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.llApproveDetailResult)
    LinearLayout llApproveDetailResult;
    @BindView(R.id.tvApproveDetailResult)
    TextView tvApproveDetailResult;
    @BindView(R.id.llEnsureDetailResult)
    LinearLayout llEnsureDetailResult;
    @BindView(R.id.tvEnsureDetailResult)
    TextView tvEnsureDetailResult;

    /**
     * Shows the application's attachments in a four-column grid; it gets its items in setViews.
     */
    private ImageShowGridAdapter mImageShowAdapter;

    private Context mContext;
    /**
     * Lists the registration progress steps returned by getRegisterProgress.
     */
    private RegisterFlowAdapter mFlowAdapter;
    private StatusProcessListAdapter mAdapter;

    /**
     * detailId is the semRegProgressId sent to both the detail and audit-field requests, and it is
     * passed to every dialog as the item id. mType controls whether the bottom bar is shown and
     * which approval dialog opens.
     */
    private String detailId, mTitle, mType;

    private RegisterViewModel viewModel;

    /**
     * Stays null until getAuditType gets a successful, non-empty result; the reject and approve
     * actions require it.
     */
    private AuditTypeModel mAuditTypeModel;
    /**
     * Set at the start of setViews; both the attachment viewer and the button gate read it.
     */
    private RegisterApplyDetailModel mDetailInfo;

    private String comeFrom;

    /**
     * Comes from the TASK_ID extra and is sent as semRegId; when it is empty, no progress request
     * is made.
     */
    private String mProgressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView touches them, initConstant must
        // read mTitle and mType before initView uses them, and the requests start last because
        // their callbacks write into views and adapters.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_delay_apply_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
        // The three requests run at the same time, and their responses may arrive in any order;
        // none of them depends on another's result.
        getDetail();
        getAuditType();
        getRegisterProgress();
    }

    private void initConstant() {
        mContext = this;
        // The ViewModel is scoped to this activity, so the same instance survives configuration
        // changes while the activity lives.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mTitle = intent.getStringExtra("title");
        mType = intent.getStringExtra("type");
        mProgressId = intent.getStringExtra("TASK_ID");
    }

    private void initView() {
        // A missing or empty title extra falls back to the generic detail heading.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            headerTitle.setText(mTitle);
        } else {
            headerTitle.setText("详情");
        }
        // Both observers close the screen on any emission and ignore the value. Because this
        // activity is the lifecycle owner, the observers are removed when it is destroyed.
        viewModel.finishCallback.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                finish();
            }
        });
        viewModel.getSearchAction().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                finish();
            }
        });

        recyclerViewProgressList.setLayoutManager(new LinearLayoutManager(mContext));
        mFlowAdapter = new RegisterFlowAdapter(mContext);
        recyclerViewProgressList.setAdapter(mFlowAdapter);

        // Four attachment thumbnails per row.
        recyclerViewFileList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mImageShowAdapter = new ImageShowGridAdapter(mContext);
        recyclerViewFileList.setAdapter(mImageShowAdapter);
        // Builds the viewer list from the whole accessory list of mDetailInfo rather than from the
        // clicked item alone, so the viewer opens at pos within all attachments. This lines up
        // because setViews fills the adapter from that same list in the same order.
        mImageShowAdapter.setItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel item, int pos) {
                try {
                    //图片
                    ArrayList<String> list = new ArrayList<>();
                    // mDetailInfo is already set here, because the adapter only receives items
                    // inside setViews after the assignment; any exception is printed and the click
                    // is ignored.
                    List<FileUploadBackModel> mList = Utils.turn2List(mDetailInfo.getAccessoryList());
                    for (FileUploadBackModel mModel : mList) {
                        // Each stored filePath is relative, so a fixed static-file base is
                        // prefixed to make a full image address.
                        list.add("https://school.example/xsxxgl-server/sys/common/static/" + mModel.getFilePath());
                    }
                    mContext.startActivity(new Intent(mContext, DetailImageActivity.class)
                            .putStringArrayListExtra("imgurl", list)
                            .putExtra("index", pos));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // btnAction1 is the red reject button; btnAction2 is the approve button, and it is made
        // visible explicitly.
        btnAction1.setText(getText(R.string.base_rebut));
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);

        btnAction2.setText("同意");
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        switch (mType) {
            case "applyTodo":
            case "uploadTodo":
            case "confirmTodo":
                bottomAction.setVisibility(View.VISIBLE);
                break;
            default:
                bottomAction.setVisibility(View.GONE);
                break;
        }
    }

    private void getDetail() {
        // Loads the application detail with the user token header, keyed by semRegProgressId.
        String url = ApiService.getGraduateUrl("api/semester_register/audit_detail");
        KLog.d(url);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("semRegProgressId", detailId)
                .url(url).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a generic server toast. mDetailInfo stays null, so
                // a later button press fetches again.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String responses, int id) {
                try {
                    KLog.json("-------->", responses);
                    JBaseResponse<RegisterApplyDetailModel> base = GsonUtils.fromJson(
                            responses, new TypeToken<JBaseResponse<RegisterApplyDetailModel>>() {
                            }.getType());

                    // Only a successful, non-empty result reaches setViews; otherwise the screen
                    // keeps its layout defaults.
                    if (base.getSuccess() && !EmptyUtil.isNullOrEmpty(base.getResult())) {
                        setViews(base.getResult());
                    }
                } catch (Exception e) {
                    // A malformed response is printed and swallowed, so the screen stays as it
                    // was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the audit settings that apply to the logged-in user for this progress record. The
     * result is only stored, and it is later read when the approve button picks its dialog.
     */
    private void getAuditType() {
        String url = ApiService.getGraduateUrl("api/semester_register/audit_field_by_login");
        KLog.d(url);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("semRegProgressId", detailId)
                .url(url).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String responses, int id) {
                try {
                    KLog.json("-------->", responses);
                    JBaseResponse<AuditTypeModel> base = GsonUtils.fromJson(
                            responses, new TypeToken<JBaseResponse<AuditTypeModel>>() {
                            }.getType());

                    if (base.getSuccess() && !EmptyUtil.isNullOrEmpty(base.getResult())) {
                        // Overwritten by each successful fetch, including the re-fetches triggered
                        // by the buttons.
                        mAuditTypeModel = base.getResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getRegisterProgress() {
        // Uses a path without the api/ prefix that the other two requests use.
        String url = ApiService.getGraduateUrl("semester_register/register_progress");
        KLog.d(url);
        // With no task id, the progress section keeps its layout default and no request is sent.
        if (EmptyUtil.isNullOrEmpty(mProgressId)) {
            return;
        }
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("semRegId", mProgressId)
                .url(url).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String responses, int id) {
                try {
                    KLog.json("-------->", responses);
                    JBaseResponse<RegisterStudentProgressModel> base = GsonUtils.fromJson(
                            responses, new TypeToken<JBaseResponse<RegisterStudentProgressModel>>() {
                            }.getType());

                    if (base.getSuccess() && !EmptyUtil.isNullOrEmpty(base.getResult())) {
                        // The progress panel is shown only when there are steps to list; an empty
                        // list leaves it as it was.
                        if (!EmptyUtil.isNullOrEmpty(base.getResult().getProgressList())) {
                            llProgress.setVisibility(View.VISIBLE);
                            mFlowAdapter.setInfoList(base.getResult().getProgressList());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies every detail field into the views, using "-" for any empty value. It also shows or
     * hides the optional sections depending on which data is present.
     */
    private void setViews(RegisterApplyDetailModel result) {
        try {
            // Assigned first, so the buttons unlock even if a later view update throws.
            mDetailInfo = result;

            tvName.setText(EmptyUtil.isNullOrEmpty(result.getStudentName()) ? "-" : result.getStudentName());
            tvGender.setText(EmptyUtil.isNullOrEmpty(result.getSex_dictText()) ? "-" : result.getSex_dictText());
            tvContact.setText(EmptyUtil.isNullOrEmpty(result.getPhone()) ? "-" : result.getPhone());
            tvIdCardNo.setText(EmptyUtil.isNullOrEmpty(result.getIdCard()) ? "-" : result.getIdCard());
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(result.getStudentNum()) ? "-" : result.getStudentNum());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(result.getFacultyName()) ? "-" : result.getFacultyName());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(result.getClassName()) ? "-" : result.getClassName());
            tvSchoolingLength.setText(EmptyUtil.isNullOrEmpty(result.getStudyYear_dictText()) ? "-" : result.getStudyYear_dictText());
            tvCounsellor.setText(EmptyUtil.isNullOrEmpty(result.getClassManagerName()) ? "-" : result.getClassManagerName());
            tvManagerNumber.setText(EmptyUtil.isNullOrEmpty(result.getClassManagerPhone()) ? "-" : result.getClassManagerPhone());

            tvTerm.setText(EmptyUtil.isNullOrEmpty(result.getSemesterTitle()) ? "-" : result.getSemesterTitle());
            tvRegisterType.setText(EmptyUtil.isNullOrEmpty(result.getSemRegType_dictText()) ? "-" : result.getSemRegType_dictText());
            tvRegisterState.setText(EmptyUtil.isNullOrEmpty(result.getSemRegState_dictText()) ? "-" : result.getSemRegState_dictText());
            tvRegisterPay.setText(EmptyUtil.isNullOrEmpty(result.getIzPaid_dictText()) ? "-" : result.getIzPaid_dictText());
            tvRegisterReason.setText(EmptyUtil.isNullOrEmpty(result.getNotCompleteReason_dictText()) ? "-" : result.getNotCompleteReason_dictText());
            tvRegisterTypeReasonDetail.setText(EmptyUtil.isNullOrEmpty(result.getReason()) ? "-" : result.getReason());

            tvApplyTime.setText(EmptyUtil.isNullOrEmpty(result.getCreateTime()) ? "-" : result.getCreateTime());

            // The reason section appears only for an unpaid application (izPaid "0"), and the
            // free-text detail appears only when the reason code is "5". For example, izPaid "0"
            // with reason "5" shows both; izPaid "0" with reason "2" shows only the reason; izPaid
            // "1" hides both whatever the reason.
            if ("0".equals(result.getIzPaid())) {
                llReason.setVisibility(View.VISIBLE);
                if ("5".equals(result.getNotCompleteReason())) {
                    llReasonDetail.setVisibility(View.VISIBLE);
                } else {
                    llReasonDetail.setVisibility(View.GONE);
                }
            } else {
                llReason.setVisibility(View.GONE);
                llReasonDetail.setVisibility(View.GONE);
            }

            // The raw accessory list is converted before use; an empty result hides the attachment
            // row, so the grid is never shown empty.
            List<FileUploadBackModel> list = Utils.turn2List(result.getAccessoryList());
            if (!EmptyUtil.isNullOrEmpty(list)) {
                llReasonFileList.setVisibility(View.VISIBLE);
                mImageShowAdapter.setSelectList(list);
            } else {
                llReasonFileList.setVisibility(View.GONE);
            }

            // The return-to-school row is shown only when the server sends its dictionary text.
            if (!EmptyUtil.isNullOrEmpty(result.getIzReturnSchool_dictText())) {
                llReturnSchool.setVisibility(View.VISIBLE);
                tvReturnSchool.setText(result.getIzReturnSchool_dictText());
            } else {
                llReturnSchool.setVisibility(View.GONE);
            }

            // The audit block appears only when an audit progress record exists. Its remark row is
            // shown only for a non-empty remark, even though the text already falls back to "-".
            if (!EmptyUtil.isNullOrEmpty(result.getAuditProgress())) {
                llApproveContent.setVisibility(View.VISIBLE);
                tvApproveUser.setText(EmptyUtil.isNullOrEmpty(result.getAuditProgress().getUpdateBy_dictText()) ? "-"
                        : result.getAuditProgress().getUpdateBy_dictText());
                tvApproveResult.setText(EmptyUtil.isNullOrEmpty(result.getAuditProgress().getState_dictText()) ? "-"
                        : result.getAuditProgress().getState_dictText());
                tvApproveTime.setText(EmptyUtil.isNullOrEmpty(result.getAuditProgress().getUpdateTime()) ? "-"
                        : result.getAuditProgress().getUpdateTime());
                tvApproveDetailResult.setText(EmptyUtil.isNullOrEmpty(result.getAuditProgress().getRemark()) ? "-"
                        : result.getAuditProgress().getRemark());

                if (!EmptyUtil.isNullOrEmpty(result.getAuditProgress().getRemark())) {
                    llApproveDetailResult.setVisibility(View.VISIBLE);
                } else {
                    llApproveDetailResult.setVisibility(View.GONE);
                }
            } else {
                llApproveContent.setVisibility(View.GONE);
            }

            // The confirmation block follows the same rules as the audit block above, but uses the
            // confirm progress record.
            if (!EmptyUtil.isNullOrEmpty(result.getConfirmProgress())) {
                llEnsureContent.setVisibility(View.VISIBLE);
                tvEnsureUser.setText(EmptyUtil.isNullOrEmpty(result.getConfirmProgress().getUpdateBy_dictText()) ? "-"
                        : result.getConfirmProgress().getUpdateBy_dictText());
                tvEnsureResult.setText(EmptyUtil.isNullOrEmpty(result.getConfirmProgress().getState_dictText()) ? "-"
                        : result.getConfirmProgress().getState_dictText());
                tvEnsureTime.setText(EmptyUtil.isNullOrEmpty(result.getConfirmProgress().getUpdateTime()) ? "-"
                        : result.getConfirmProgress().getUpdateTime());
                tvEnsureDetailResult.setText(!EmptyUtil.isNullOrEmpty(result.getConfirmProgress().getRemark()) ? result.getConfirmProgress().getRemark() : "-");

                if (!EmptyUtil.isNullOrEmpty(result.getConfirmProgress().getRemark())) {
                    llEnsureDetailResult.setVisibility(View.VISIBLE);
                } else {
                    llEnsureDetailResult.setVisibility(View.GONE);
                }
            } else {
                llEnsureContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the back button and the two bottom actions; the back button just closes the screen.
     */
    @OnClick({R.id.header_back, R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.btnAction1:
                // 驳回 显示编辑
                if (ToolUtils.isFastClickAction(view)
                        && !EmptyUtil.isNullOrEmpty(mDetailInfo) && !EmptyUtil.isNullOrEmpty(mAuditTypeModel)) {
                    // Opens the rejection dialog with a required reason input. The item id carries
                    // detailId, and "register" is the value passed for the reject action.
                    RefuseEditDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("确认驳回")
                            .setShowInput(true)
                            .setInputHint("请输入驳回原因")
                            .setDialogContentAlign("left")
                            .setItemId(detailId)
                            .setFirstActionColor(R.color.text_color1)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.dialog_color3)
                            .setSecondActionTitle("驳回")
                            .setSecondActionValue("register")
                    ).show(getSupportFragmentManager(), "RefuseEditDialog");
                } else {
                    // The audit type is re-requested before the detail, but both calls are
                    // asynchronous, so their responses may arrive in either order.
                    getAuditType();
                    getDetail();
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)
                        && !EmptyUtil.isNullOrEmpty(mDetailInfo) && !EmptyUtil.isNullOrEmpty(mAuditTypeModel)) {
                    // getAccessory is nullable. An explicit false opens the plain approval dialog.
                    // True, or the uploadTodo type, opens the upload dialog. For example,
                    // accessory false with uploadTodo gives the plain dialog, because that branch
                    // is tested first. Accessory null with confirmTodo opens no dialog at all.
                    if (!EmptyUtil.isNullOrEmpty(mAuditTypeModel.getAccessory()) && !mAuditTypeModel.getAccessory()) {
                        //不上传材料
                        RegisterEnsureDialog.getNewIntent("确认同意",
                                "您确定审批通过吗？", true, "请输入审批意见",
                                false, getString(R.string.dialog_positive), "register", "center", detailId)
                                .show(getSupportFragmentManager(), "SemesterRegisterDialog");
                    } else if ((!EmptyUtil.isNullOrEmpty(mAuditTypeModel.getAccessory()) && mAuditTypeModel.getAccessory())
                            || "uploadTodo".equals(mType)) {

                        //上传材料
                        RegisterUploadFileApproveDialog.getNewIntent("确认同意",
                                "您确定审批通过吗？", true, "请输入审批意见",
                                false, getString(R.string.dialog_positive), "register", false, "2", detailId)
                                .show(getSupportFragmentManager(), "RegisterApproveDialog");

                    }
                } else {
                    // Same recovery as for reject: re-request the missing data so that a later
                    // press can succeed.
                    getAuditType();
                    getDetail();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
