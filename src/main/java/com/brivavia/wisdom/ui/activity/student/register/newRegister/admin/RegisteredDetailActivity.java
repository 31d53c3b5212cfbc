/*
 * Loads and shows one semester registration record by id, and lets staff call the people listed on
 * it or send a location to-do for it. onCreate binds the views, reads the record id and display
 * options from the launching Intent, sets up the header, adapters and bottom bar, then requests
 * the detail. A successful reply goes to setViews, which fills every section and shows or hides
 * the optional blocks. setViews also stores the record in mDetailInfo, which the contact click
 * handlers read. Tapping the not-registered reason row posts a location to-do for the same record
 * id, and any value emitted on the view model's finishCallback closes the screen.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.brivavia.wisdom.ui.activity.student.graduate.admin.NoticeDialog;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterFlowAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ImageShowGridAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterApplyDetailModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.RegisterStudentProgressModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Each request in this class sends detailId as the semRegId parameter and the stored token in the
 * X-Access-Token header.
 */
public class RegisteredDetailActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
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
    /**
     * Four-column grid of attachment images. Its container llReasonFileList is shown only when the
     * record has attachments.
     */
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;

    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvApplyTimeTitle)
    TextView tvApplyTimeTitle;
    @BindView(R.id.tvApproveUser)
    TextView tvApproveUser;
    @BindView(R.id.tvApproveTime)
    TextView tvApproveTime;
    @BindView(R.id.tvApproveResult)
    TextView tvApproveResult;
    @BindView(R.id.tvEnsureUser)
    TextView tvEnsureUser;
    @BindView(R.id.tvEnsureTime)
    TextView tvEnsureTime;
    @BindView(R.id.tvEnsureResult)
    TextView tvEnsureResult;
    @BindView(R.id.tvNoRegisterReason)
    TextView tvNoRegisterReason;

    @BindView(R.id.llReason)
    LinearLayout llReason;
    @BindView(R.id.llReasonDetail)
    LinearLayout llReasonDetail;
    @BindView(R.id.llReasonFileList)
    LinearLayout llReasonFileList;

    @BindView(R.id.llProgress)
    LinearLayout llProgress;
    /**
     * Flow list inside llProgress. setViews and getRegisterProgress both fill it through
     * mFlowAdapter, so whichever result arrives last is what the list shows.
     */
    @BindView(R.id.recyclerViewProgressList)
    RecyclerView recyclerViewProgressList;
    @BindView(R.id.llApproveContent)
    LinearLayout llApproveContent;
    @BindView(R.id.llEnsureContent)
    LinearLayout llEnsureContent;
    @BindView(R.id.llNoRegisterReason)
    LinearLayout llNoRegisterReason;
    @BindView(R.id.llApplyTime)
    LinearLayout llApplyTime;

    /**
     * Hidden in initView. Nothing in this class makes it visible again, so btnAction1 and
     * btnAction2 stay off screen.
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llReturnSchool)
    LinearLayout llReturnSchool;
    @BindView(R.id.tvReturnSchool)
    TextView tvReturnSchool;

    private ImageShowGridAdapter mImageShowAdapter;

    private RegisterFlowAdapter mFlowAdapter;

    private StatusProcessListAdapter mAdapter;
    private RegisterViewModel viewModel;
    /**
     * detailId comes from the "id" extra and is the key for every request. mProgressId comes from
     * "TASK_ID" and only acts as a guard in getRegisterProgress.
     */
    private String detailId, comeFrom,mProgressId;
    private Context mContext;
    private String mTitle,mType;
    /**
     * Holds the last number handed to showPhoneCall, either the student's phone or the class
     * manager's phone.
     */
    private String mLocalPhoneNumber;

    /**
     * Stays null until setViews runs on a successful detail reply. Until then the contact click
     * handlers return without doing anything.
     */
    private RegisterApplyDetailModel mDetailInfo;


    /**
     * The order matters. Views must be bound before initView touches them. initConstant must run
     * before initView, because initView reads viewModel, mTitle and mType. getDetail goes last,
     * because its callback calls setViews, which uses the adapters created in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_delay_apply_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
        getDetail();
    }

    private void initConstant() {
        mContext = this;
        // The provider is scoped to this activity, so the same RegisterViewModel instance survives
        // configuration changes while the activity lives.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        getSharedPreferences("info", MODE_PRIVATE);
        // A missing extra comes back as null. For title and type this just means the defaults
        // below are used.
        Intent getIntent = getIntent();
        detailId = getIntent.getStringExtra("id");
        comeFrom = getIntent.getStringExtra("comeType");
        mTitle = getIntent.getStringExtra("title");
        mType = getIntent.getStringExtra("type");
        mProgressId = getIntent.getStringExtra("TASK_ID");
    }

    private void initView() {
        // Uses the title passed by the caller when it is non-empty, otherwise a fixed default
        // title.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            headerTitle.setText(mTitle);
        }else {
            headerTitle.setText("详情");
        }

        // Tied to this activity's lifecycle. The emitted string is ignored, and any emission
        // finishes the screen.
        viewModel.finishCallback.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finish();
            }
        });

        recyclerViewFileList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mImageShowAdapter = new ImageShowGridAdapter(mContext);
        recyclerViewFileList.setAdapter(mImageShowAdapter);

        recyclerViewProgressList.setLayoutManager(new LinearLayoutManager(mContext));
        mFlowAdapter = new RegisterFlowAdapter(mContext);
        recyclerViewProgressList.setAdapter(mFlowAdapter);

        // Both buttons are styled here: the first as a red rebut button, the second as an agree
        // button. They are never seen while bottomAction is hidden.
        btnAction1.setText(getText(R.string.base_rebut));
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);

        btnAction2.setText("同意");
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        bottomAction.setVisibility(View.GONE);

        // Picks how the apply-time row looks. "readyRegister" hides it. "registered" shows it with
        // a registration-time title. "delayRegister" shows it with an application-time title. Any
        // other or missing value leaves the row as the layout defines it.
        if (!EmptyUtil.isNullOrEmpty(mType)) {
            switch (mType) {
                case "readyRegister": //准备注册
                    llApplyTime.setVisibility(View.GONE);
                    break;
                case "registered": //已注册
                    llApplyTime.setVisibility(View.VISIBLE);
                    tvApplyTimeTitle.setText("注册时间");
                    break;
                case "delayRegister": //延期注册
                    llApplyTime.setVisibility(View.VISIBLE);
                    tvApplyTimeTitle.setText("申请时间");
                    break;
            }
        }
    }

    /**
     * 注册详情
     */
    private void getDetail() {
        // GET request for the record. Its result drives everything setViews shows.
        String api = ApiService.getGraduateUrl("api/semester_register/register_detail");
        KLog.d(api);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("semRegId", detailId)
                .url(api).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast. The screen stays unfilled and
                        // mDetailInfo stays null.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The anonymous TypeToken subclass keeps the generic type, so Gson can
                            // build the nested RegisterApplyDetailModel instead of a plain map.
                            final JBaseResponse<RegisterApplyDetailModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<RegisterApplyDetailModel>>() {
                            }.getType());
                            // When the response fails, the result is empty, or parsing throws, no
                            // view is filled. The screen keeps its layout defaults; only a parsing
                            // error shows a message.
                            if (jBaseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                    setViews(jBaseResponse.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }

                    }
                });
    }

    /**
     * 注册流程
     */
    private void getRegisterProgress() {
        // The URL is built and logged before the guard, but no request is made when the TASK_ID
        // extra is empty. The request itself sends detailId, not mProgressId.
        String api = ApiService.getGraduateUrl("semester_register/register_progress");
        KLog.d(api);
        if(EmptyUtil.isNullOrEmpty(mProgressId)){
            return;
        }
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("semRegId", detailId)
                .url(api).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same toast as getDetail on a network failure. Nothing on screen changes.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            final JBaseResponse<RegisterStudentProgressModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<RegisterStudentProgressModel>>() {
                            }.getType());
                            if (jBaseResponse.getSuccess()) {
                                // Both the result and its progress list must be non-empty.
                                // Otherwise llProgress keeps whatever visibility it already had.
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult()) && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getProgressList())) {
                                    llProgress.setVisibility(View.VISIBLE);
                                    mFlowAdapter.setInfoList(jBaseResponse.getResult().getProgressList());
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure here is only printed, with no toast, unlike
                            // getDetail.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * UI赋值
     * */
    private void setViews(RegisterApplyDetailModel info) {

        // One try covers the whole method. If any step throws, for example a null string reaching
        // length() in the span code, the remaining fields and visibilities are left unset.
        try {
            mDetailInfo = info;
            // Each field in this block follows the same rule: a null or empty value is shown as
            // "-", otherwise the value itself.
            tvName.setText(EmptyUtil.isNullOrEmpty(info.getStudentName()) ? "-" : info.getStudentName());
            tvGender.setText(EmptyUtil.isNullOrEmpty(info.getSex_dictText()) ? "-" : info.getSex_dictText());
            tvContact.setText(EmptyUtil.isNullOrEmpty(info.getPhone()) ? "-" : info.getPhone());
            // Colored item_blue like the manager number. Taps on the rows holding them are handled
            // by the llContact and llManagerContact cases in onClickView.
            tvContact.setTextColor(ColorUtils.getColor(R.color.item_blue));
            tvIdCardNo.setText(EmptyUtil.isNullOrEmpty(info.getIdCard()) ? "-" : info.getIdCard());
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "-" : info.getStudentNum());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(info.getFacultyName()) ? "-" : info.getFacultyName());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(info.getClassName()) ? "-" : info.getClassName());
            tvSchoolingLength.setText(EmptyUtil.isNullOrEmpty(info.getStudyYear_dictText()) ? "-" : info.getStudyYear_dictText());
            tvCounsellor.setText(EmptyUtil.isNullOrEmpty(info.getClassManagerName()) ? "-" : info.getClassManagerName());
            tvManagerNumber.setText(EmptyUtil.isNullOrEmpty(info.getClassManagerPhone()) ? "-" : info.getClassManagerPhone());
            tvManagerNumber.setTextColor(ColorUtils.getColor(R.color.item_blue));
            tvTerm.setText(EmptyUtil.isNullOrEmpty(info.getSemesterTitle()) ? "-" : info.getSemesterTitle());
            tvRegisterType.setText(EmptyUtil.isNullOrEmpty(info.getSemRegType_dictText()) ? "-" : info.getSemRegType_dictText());
            tvRegisterState.setText(EmptyUtil.isNullOrEmpty(info.getSemRegState_dictText()) ? "-" : info.getSemRegState_dictText());

            // The pay text uses the dict label, while the visibility check below uses the raw
            // izPaid code.
            tvRegisterPay.setText(EmptyUtil.isNullOrEmpty(info.getIzPaid_dictText()) ? "-" : info.getIzPaid_dictText());
            tvRegisterReason.setText(EmptyUtil.isNullOrEmpty(info.getNotCompleteReason_dictText()) ? "-" : info.getNotCompleteReason_dictText());
            tvRegisterTypeReasonDetail.setText(EmptyUtil.isNullOrEmpty(info.getReason()) ? "-" : info.getReason());

            tvApplyTime.setText(EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "-" : info.getCreateTime());

            // The reason row is shown only when the server sends a reason. The row is also the
            // click target that sends the location to-do.
            if (!EmptyUtil.isNullOrEmpty(info.getNotRegisterReason())) {
                llNoRegisterReason.setVisibility(View.VISIBLE);
                // For this one exact reason text, a prompt is appended and colored. The reason is
                // 7 characters long, and one space plus the 14-character prompt brings the total
                // to 22. The span therefore covers positions 7 to 22: the space and the prompt
                // turn blue, and the reason keeps its default color.
                if ("学生住宿未签到".equals(info.getNotRegisterReason())) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(info.getNotRegisterReason());
                    ssb.append(" ").append("已确认走读？点击发送定位待办");
                    ssb.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)), info.getNotRegisterReason().length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNoRegisterReason.setText(ssb);
                }else {
                    // Any other reason is shown as plain text. The row is still clickable in this
                    // case, and a tap still sends the to-do.
                    tvNoRegisterReason.setText(info.getNotRegisterReason());
                }
            }else {
                llNoRegisterReason.setVisibility(View.GONE);
            }

            // Only the exact code "0" shows the reason and reason-detail rows. Any other value,
            // including null, hides them.
            if ("0".equals(info.getIzPaid())) {
                llReason.setVisibility(View.VISIBLE);
                llReasonDetail.setVisibility(View.VISIBLE);
            }else {
                llReason.setVisibility(View.GONE);
                llReasonDetail.setVisibility(View.GONE);
            }

            // The attachment list is converted with Utils.turn2List. When the converted list is
            // empty, the grid is hidden, but the adapter keeps whatever list it had before.
            List<FileUploadBackModel> turn2List = Utils.turn2List(info.getAccessoryList());
            if (!EmptyUtil.isNullOrEmpty(turn2List)) {
                llReasonFileList.setVisibility(View.VISIBLE);
                this.mImageShowAdapter.setSelectList(turn2List);
            }else {
                llReasonFileList.setVisibility(View.GONE);
            }

            // The return-to-school row appears only when its dict label is non-empty, so no "-"
            // placeholder is used here.
            if (!EmptyUtil.isNullOrEmpty(info.getIzReturnSchool_dictText())) {
                llReturnSchool.setVisibility(View.VISIBLE);
                tvReturnSchool.setText(info.getIzReturnSchool_dictText());
            }else {
                llReturnSchool.setVisibility(View.GONE);
            }

            // The audit block appears only when an audit step exists. Inside it, each missing
            // field falls back to "-" like the rows above.
            if (!EmptyUtil.isNullOrEmpty(info.getAuditProgress())) { // 审核审批流程
                llApproveContent.setVisibility(View.VISIBLE);
                tvApproveUser.setText(EmptyUtil.isNullOrEmpty(info.getAuditProgress().getUpdateBy_dictText()) ? "-" : info.getAuditProgress().getUpdateBy_dictText());
                tvApproveResult.setText(EmptyUtil.isNullOrEmpty(info.getAuditProgress().getState_dictText()) ? "-" : info.getAuditProgress().getState_dictText());
                tvApproveTime.setText(EmptyUtil.isNullOrEmpty(info.getAuditProgress().getUpdateTime()) ? "-" : info.getAuditProgress().getUpdateTime());
            }else {
                llApproveContent.setVisibility(View.GONE);
            }

            // The confirm step is handled the same way as the audit step, but with its own layout
            // block.
            if (!EmptyUtil.isNullOrEmpty(info.getConfirmProgress())) { //确认审批流程
                llEnsureContent.setVisibility(View.VISIBLE);
                tvEnsureUser.setText(EmptyUtil.isNullOrEmpty(info.getConfirmProgress().getUpdateBy_dictText()) ? "-" : info.getConfirmProgress().getUpdateBy_dictText());
                tvEnsureResult.setText(EmptyUtil.isNullOrEmpty(info.getConfirmProgress().getState_dictText()) ? "-" : info.getConfirmProgress().getState_dictText());
                tvEnsureTime.setText(EmptyUtil.isNullOrEmpty(info.getConfirmProgress().getUpdateTime()) ? "-" : info.getConfirmProgress().getUpdateTime());
            }else {
                llEnsureContent.setVisibility(View.GONE);
            }

            // The flow list is only shown here, never hidden. An empty list leaves llProgress as
            // it was.
            if (!EmptyUtil.isNullOrEmpty(info.getProgressList())) { // 注册流程
                llProgress.setVisibility(View.VISIBLE);
                mFlowAdapter.setInfoList(info.getProgressList());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送定位待办
     */
    private void sendLocationTodo() {
        // POST request that creates a location to-do for this record.
        String api = ApiService.getGraduateUrl("sem_reg_progress/v1/send_location_todo");
        KLog.d(api);
        // A blocking progress dialog is shown before the request. Both callbacks dismiss it.
        ToolUtils.showProgressDialog(mContext, "发送中...");
        OkHttpUtils.post()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("semRegId", detailId)
                .url(api).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the dialog is dismissed after the toast, so it does
                        // not stay open.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed first, before parsing, so a malformed body that
                        // throws below cannot leave it on screen.
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json("-------->", response);
                            final JBaseResponse<Object> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            // The server's message is shown whether or not the call succeeded.
                            // This is the only feedback a user sees.
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 打电话
     * @param phoneNumber
     */
    private void showPhoneCall(String phoneNumber) {
        // Builds a confirmation dialog that shows the number before dialing. Its two action titles
        // use the app's negative and positive dialog strings.
        DialogBuilderParams dialogBuilderParams = new DialogBuilderParams()
                .setDialogTitle("拨号确认")
                .setShowInput(true)
                .setDialogContentDescription("请确认您要拨打的电话: " + phoneNumber)
                .setDialogContentAlign("start")
                .setFirstActionColor(R.color.gray2)
                .setFirstActionTitle(getString(R.string.dialog_negative))
                .setSecondActionColor(R.color.dialog_main_color)
                .setSecondActionTitle(getString(R.string.dialog_positive));
        // 实例化并显示
        NoticeDialog.getNewIntent(dialogBuilderParams, (dialogView, content, position) -> {
            // Called by NoticeDialog through the listener passed here. It dials the number
            // captured by this call, not the mLocalPhoneNumber field.
            ToolUtils.showPhoneCall(mContext, phoneNumber);
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * Each case except header_back first calls ToolUtils.isFastClickAction and returns when it
     * gives false, so rapid repeat taps are dropped.
     */
    @OnClick({R.id.llContact, R.id.btnAction1, R.id.btnAction2, R.id.header_back, R.id.llManagerContact, R.id.llNoRegisterReason})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                this.finish();
                break;
            case R.id.llContact:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                // Guards against taps that come before the detail has loaded, while mDetailInfo is
                // still null.
                if (EmptyUtil.isNullOrEmpty(mDetailInfo)) {
                    return;
                }
                // Dials only when the phone passes RegexUtils.isMobileSimple. Any other value,
                // including a "-" placeholder source, does nothing.
                if (RegexUtils.isMobileSimple(mDetailInfo.getPhone())) {
                    mLocalPhoneNumber = mDetailInfo.getPhone();
                    showPhoneCall(mLocalPhoneNumber);
                }
                break;
            case R.id.llManagerContact:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                if (EmptyUtil.isNullOrEmpty(mDetailInfo)) {
                    return;
                }
                // Same check as the student contact case, applied to the class manager's phone.
                if (RegexUtils.isMobileSimple(mDetailInfo.getClassManagerPhone())) {
                    mLocalPhoneNumber = mDetailInfo.getClassManagerPhone();
                    showPhoneCall(mLocalPhoneNumber);
                }
                break;
            case R.id.llNoRegisterReason:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                // Sends the to-do whatever the reason text is. The row is tappable only while it
                // is visible, which requires a non-empty reason.
                sendLocationTodo();
                break;
            case R.id.btnAction1:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                break;
            case R.id.btnAction2:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
