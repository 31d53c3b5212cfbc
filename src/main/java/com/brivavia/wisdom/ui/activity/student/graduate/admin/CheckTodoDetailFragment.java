/*
 * Shows one student's graduation handover application to an administrator and lets them agree to
 * it or reject it. Student details arrive through the activity-scoped GraduateAdminViewModel
 * LiveData. setViews fills the header and the audit record, then picks one of five detail requests
 * by handler form; each request's callback fills tvContent1–5 and the attachment image.
 * onViewCreated also asks the server whether the admin has a stored signature. If not, agree or
 * reject first launches SignatureActivity, uploads the saved PNG and registers it, and a later tap
 * opens AdminRepulseApproveActivity, whose FINISH result closes the host activity.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.SignatureActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.CYLRModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.GeneralModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ReceiveCertWayModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 功能说明：学生毕业办理信息查看
 */

public class CheckTodoDetailFragment extends Fragment {

    /**
     * Bar with the agree and reject buttons; initViews hides it when the fragment was created with
     * type "list".
     */
    @BindView(R.id.bottomAction) LinearLayout bottomAction;
    /**
     * Audit-record section, kept GONE until the student's process state is "5" or "6".
     */
    @BindView(R.id.clContent) ConstraintLayout clContent;
    /**
     * Detail section, made visible by whichever handover detail response arrives.
     */
    @BindView(R.id.clStudentContent) ConstraintLayout clStudentContent;
    @BindView(R.id.tvStudentNo) TextView tvStudentNo;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvPhone) TextView tvPhone;
    @BindView(R.id.tvIdCard) TextView tvIdCard;
    @BindView(R.id.tvClassName) TextView tvClassName;
    @BindView(R.id.tvGender) TextView tvGender;
    @BindView(R.id.tvDepartment) TextView tvDepartment;
    @BindView(R.id.tvCounsellor) TextView tvCounsellor;
    @BindView(R.id.tvState) TextView tvState;
    /**
     * tvContent1 to tvContent5 are generic lines that each detail callback fills with its own
     * meaning; tvContent5 always carries the handling time.
     */
    @BindView(R.id.tvContent1) TextView tvContent1;
    @BindView(R.id.tvContent2) TextView tvContent2;
    @BindView(R.id.tvContent3) TextView tvContent3;
    @BindView(R.id.tvContent4) TextView tvContent4;
    @BindView(R.id.tvContent5) TextView tvContent5;
    @BindView(R.id.tvCounsellorContact) TextView tvCounsellorContact;
    @BindView(R.id.tvApplyTime) TextView tvApplyTime;
    @BindView(R.id.llPhone) LinearLayout llPhone;
    @BindView(R.id.llCounsellorContact) LinearLayout llCounsellorContact;
    /**
     * Tapping it opens mUploadImagePath, so it only does something after a detail response has set
     * that path.
     */
    @BindView(R.id.ivUploadImage) ImageView ivUploadImage;
    @BindView(R.id.detail_status_iv) ImageView ivDetailStatus;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    /**
     * Its layout weight is raised to 2 in initViews when its parent is a LinearLayout.
     */
    @BindView(R.id.llAction) LinearLayout llAction;
    @BindView(R.id.bottom_approve_repulse) Button bottom_approve_repulse;

    private SharedPreferences preferences;
    /**
     * The host activity, captured in initConstants and used for Glide, toasts, dialing and
     * intents.
     */
    private Context context;
    /**
     * Scoped to the activity, so this fragment reads the same StudentBaseInfo LiveData as whatever
     * else in that activity loads it.
     */
    private GraduateAdminViewModel viewModel;
    /**
     * Full URL of the attachment last loaded by a detail callback; each callback that finds an
     * attachment overwrites it.
     */
    private String mUploadImagePath;
    /**
     * Taken from the "type" argument set by getNewInstance; null when no arguments were passed,
     * which keeps the action bar visible.
     */
    private String type;
    /**
     * Number last confirmed by the phone or counsellor-contact click before the dial dialog opens.
     */
    private String mLocalPhoneNumber;
    /**
     * Set by getSignatureInfo and cleared after a successful signature upload. It stays false
     * until the signature check answers, and onError leaves it unchanged, so in those cases a tap
     * goes straight to the approval screen.
     */
    private boolean needUploadSign = false;
    /**
     * Shows the single audit entry that setViews builds for states "5" and "6".
     */
    private StatusProcessListAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the fields to this view right away, so every @BindView field is usable
        // from onViewCreated on.
        View view = inflater.inflate(R.layout.fragment_student_loan_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first: initViews needs viewModel and type, and the network calls
        // need context.
        initConstants();
        initViews();
        // Asynchronous; needUploadSign is only settled when the response comes back.
        getSignatureInfo();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // requireActivity() as the owner makes the ViewModel shared with the activity instead of
        // private to this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    private void initViews() {
        // Observing with the view lifecycle owner stops updates when the view is destroyed.
        // LiveData re-delivers its latest value, so setViews also runs for info that was loaded
        // before this view existed.
        viewModel.getStudentBaseInfoCallback().observe(getViewLifecycleOwner(), new Observer<StudentBaseInfo>() {
            @Override
            public void onChanged(StudentBaseInfo studentBaseInfo) {
                setViews(studentBaseInfo);
            }
        });
        try {
            // The weight is only changed when the params really are LinearLayout params; any other
            // type is left alone and exceptions are only printed.
            if (this.llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                params.weight = 2;
                llAction.setLayoutParams(params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A null type is not "list", so the agree and reject buttons show in that case.
        if ("list".equals(type)) {
            this.bottomAction.setVisibility(View.GONE);
        } else {
            this.bottomAction.setVisibility(View.VISIBLE);
        }
        // Hidden here and reopened by setViews only for a finished state.
        this.clContent.setVisibility(View.GONE);
        this.bottom_approve_repulse.setText("驳回");

        // The list is empty until setViews passes it an audit entry.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new StatusProcessListAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    private void setViews(StudentBaseInfo info) {
        // Null or empty info leaves every view as initViews set it.
        if (EmptyUtil.isNullOrEmpty(info)) {
            return;
        }
        try {
            // Each text falls back to "-" when its field is null or empty, so a blank row never
            // shows.
            this.tvName.setText(EmptyUtil.isNullOrEmpty(info.getName()) ? "-" : info.getName());
            this.tvGender.setText(EmptyUtil.isNullOrEmpty(info.getSex_dictText()) ? "-" : info.getSex_dictText());
            this.tvPhone.setText(EmptyUtil.isNullOrEmpty(info.getPhone()) ? "-" : info.getPhone());
            this.tvPhone.setTextColor(ColorUtils.getColor(R.color.item_blue));
            this.tvIdCard.setText(EmptyUtil.isNullOrEmpty(info.getIdCard()) ? "-" : info.getIdCard());
            this.tvDepartment.setText(EmptyUtil.isNullOrEmpty(info.getFacultyName()) ? "-" : info.getFacultyName());
            this.tvClassName.setText(EmptyUtil.isNullOrEmpty(info.getClassName()) ? "-" : info.getClassName());
            this.tvStudentNo.setText(EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "-" : info.getStudentNum());
            this.tvCounsellor.setText(EmptyUtil.isNullOrEmpty(info.getManager()) ? "-" : info.getManager());
            this.tvCounsellorContact.setText(EmptyUtil.isNullOrEmpty(info.getManagerPhone()) ? "-" : info.getManagerPhone());
            this.tvCounsellorContact.setTextColor(ColorUtils.getColor(R.color.item_blue));
            this.tvApplyTime.setText(EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "-" : info.getCreateTime());
            // State "5" is also the type the agree button sends, and it shows the concluded icon
            // with the scale animation plus the audit record.
            if ("5".equals(info.getCurProcessState())) {
                this.ivDetailStatus.setImageResource(R.mipmap.ic_detail_conclude);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale);
                this.ivDetailStatus.startAnimation(animation);
                this.ivDetailStatus.setVisibility(View.VISIBLE);

                this.clContent.setVisibility(View.VISIBLE);

                // A single AuditModel is built from the approve fields, so the list always has
                // exactly one row for this state.
                List<AuditModel> list = new ArrayList<>();
                AuditModel auditModel = new AuditModel();
                auditModel.setAuditSuggest(info.getApproveRemark());
                // Blank when there is no approval time; otherwise TimeUtils reformats the value
                // using the two patterns.
                auditModel.setAuditTime(EmptyUtil.isNullOrEmpty(info.getApproveTime()) ? "" : TimeUtils.getTime2String(info.getApproveTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"));
                auditModel.setUname(info.getApproveUser_dictText());
                list.add(auditModel);
                mAdapter.setInfoList(list);

            } else if ("6".equals(info.getCurProcessState())) {
                this.ivDetailStatus.setImageResource(R.mipmap.ic_item_not_pass);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_scale);
                this.ivDetailStatus.startAnimation(animation);
                this.ivDetailStatus.setVisibility(View.VISIBLE);

                this.clContent.setVisibility(View.VISIBLE);

                List<AuditModel> list = new ArrayList<>();
                AuditModel auditModel = new AuditModel();
                auditModel.setAuditSuggest(info.getApproveRemark());
                auditModel.setAuditTime(EmptyUtil.isNullOrEmpty(info.getApproveTime()) ? "" : TimeUtils.getTime2String(info.getApproveTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss"));
                auditModel.setUname(info.getApproveUser_dictText());
                list.add(auditModel);
                mAdapter.setInfoList(list);
            }

            // Without a handler form, no detail request is made and clStudentContent keeps its
            // layout default.
            if (EmptyUtil.isNullOrEmpty(info.getHandlerForm())) {
                return;
            }
            // "general" and "only_confirm" share one request. A form not listed here triggers no
            // request, and the detail section stays as laid out.
            switch (info.getHandlerForm()) {
                case "general":
                case "only_confirm": {
                    // Every branch passes the same handoverObjId; only the endpoint and the way
                    // the response is shown differ.
                    getGeneralDetail(info.getHandoverObjId());
                    break;
                }
                case "cylr": {
                    getCylrDetail(info.getHandoverObjId());
                    break;
                }
                case "graduation_certificate": {
                    getGcDetail(info.getHandoverObjId());
                    break;
                }
                case "fyjs": {
                    getPayDetail(info.getHandoverObjId());
                    break;
                }
                case "ykt": {
                    getCardRefundDetail(info.getHandoverObjId());
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    // general 一般事项
    private void getGeneralDetail(String handoverObjId) {
        // All five detail methods follow this pattern: a GET with handoverObjId and the token
        // header, a toast on network error, and a parse into JBaseResponse on success. A parse
        // failure or a null result is caught and printed, leaving whatever the views already
        // showed.
        String url = ApiService.getGraduateUrl("api/handover/query-general-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<GeneralModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<GeneralModel>>() {
                    }.getType());
                    // Shown before the fields are read, so the section appears even if a later
                    // line throws.
                    clStudentContent.setVisibility(View.VISIBLE);
                    if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getAccessory())) {
                        // The stored accessory name is appended to the server's static-file base
                        // to form a full URL. That URL is kept for the image click and also loaded
                        // into the thumbnail.
                        mUploadImagePath = "https://school.example/student-server/sys/common/static/" + jBaseResponse.getResult().getAccessory();
                        Glide.with(context).load(mUploadImagePath).into(ivUploadImage);
                        ivUploadImage.setVisibility(View.VISIBLE);
                    }
                    tvContent5.setVisibility(View.VISIBLE);
                    String createTime = EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getCreateTime()) ? "" : jBaseResponse.getResult().getCreateTime();
                    tvContent5.setText("办理时间：" + createTime);
                    // With an accessory the line reads "certificate uploaded"; without one it
                    // reads "no action needed from the student".
                    if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getAccessory())) {
                        tvContent1.setText("已上传证明");
                    } else {
                        tvContent1.setText("学生无需办理");
                    }
                    tvContent1.setVisibility(View.VISIBLE);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void getCylrDetail(String handoverObjId) {
        // Team-relation detail: same request shape as getGeneralDetail, parsed into CYLRModel,
        // with an optional image URL built the same way.
        String url = ApiService.getGraduateUrl("api/handover/query-cylr-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<CYLRModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CYLRModel>>() {
                    }.getType());
                    clStudentContent.setVisibility(View.VISIBLE);
                    if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getImg())) {
                        ivUploadImage.setVisibility(View.VISIBLE);
                        mUploadImagePath = "https://school.example/student-server/sys/common/static/" + jBaseResponse.getResult().getImg();
                        Glide.with(context).load(mUploadImagePath).into(ivUploadImage);
                    }
                    // A transferOut of 0 means "not transferred" and adds the remark line ("-" if
                    // empty). Any other value, for example 1, shows "transferred" with no remark
                    // line.
                    if (jBaseResponse.getResult().getTransferOut() == 0) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("团关系办理情况：未转出");
                        tvContent2.setVisibility(View.VISIBLE);
                        tvContent2.setText("备注：" + (EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRemark()) ? "-" : jBaseResponse.getResult().getRemark()));
                    } else {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("团关系办理情况：转出");
                    }
                    tvContent5.setVisibility(View.VISIBLE);
                    String createTime = EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getCreateTime()) ? "" : jBaseResponse.getResult().getCreateTime();
                    tvContent5.setText("办理时间：" + createTime);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // gc 毕业证
    private void getGcDetail(String handoverObjId) {
        // Diploma-collection detail: the text lines depend on receiveWay and use string resources
        // for the labelled values.
        String url = ApiService.getGraduateUrl("api/handover/query-gc-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<ReceiveCertWayModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ReceiveCertWayModel>>() {
                    }.getType());
                    clStudentContent.setVisibility(View.VISIBLE);
                    // "1" means collected in person and shows one line. "2" adds the proxy's name
                    // and phone. "3" means mailing and adds the recipient's name, phone and
                    // address. Any other value adds no way line, but the handling time still
                    // shows.
                    if ("1".equals(jBaseResponse.getResult().getReceiveWay())) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("毕业证领取方式：自己取");
                    } else if ("2".equals(jBaseResponse.getResult().getReceiveWay())) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("毕业证领取方式：他人代取");
                        tvContent2.setVisibility(View.VISIBLE);
                        tvContent2.setText(getString(R.string.diploma_other_pick_up_name_item,
                                EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getSurrogateName()) ? "-" : jBaseResponse.getResult().getSurrogateName()));
                        tvContent3.setVisibility(View.VISIBLE);
                        tvContent3.setText(getString(R.string.diploma_other_pick_up_phone_item,
                                EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getSurrogatePhone()) ? "-" : jBaseResponse.getResult().getSurrogatePhone()));
                    } else if ("3".equals(jBaseResponse.getResult().getReceiveWay())) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("毕业证领取方式：邮寄");
                        tvContent2.setVisibility(View.VISIBLE);
                        tvContent2.setText(getString(R.string.diploma_school_post_name_item,
                                EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecipientName()) ? "-" : jBaseResponse.getResult().getRecipientName()));
                        tvContent3.setVisibility(View.VISIBLE);
                        tvContent3.setText(getString(R.string.diploma_school_post_phone_item,
                                EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecipientPhone()) ? "-" : jBaseResponse.getResult().getRecipientPhone()));
                        tvContent4.setVisibility(View.VISIBLE);
                        tvContent4.setText(getString(R.string.diploma_school_post_location_item,
                                EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecipientAddress()) ? "-" : jBaseResponse.getResult().getRecipientAddress()));
                    }
                    tvContent5.setVisibility(View.VISIBLE);
                    String createTime = EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getCreateTime()) ? "" : jBaseResponse.getResult().getCreateTime();
                    tvContent5.setText("办理时间：" + createTime);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // fyjs 缴纳费用
    private void getPayDetail(String handoverObjId) {
        // Fee-payment detail: the response is read as CYLRModel, and its transferOut value carries
        // the payment status.
        String url = ApiService.getGraduateUrl("api/handover/query-cylr-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<CYLRModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CYLRModel>>() {
                    }.getType());
                    clStudentContent.setVisibility(View.VISIBLE);
                    if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getImg())) {
                        ivUploadImage.setVisibility(View.VISIBLE);
                        mUploadImagePath = "https://school.example/student-server/sys/common/static/" + jBaseResponse.getResult().getImg();
                        Glide.with(context).load(mUploadImagePath).into(ivUploadImage);
                    }
                    // Only 1 counts as paid, and that case hides tvContent2. Every other value,
                    // for example 0, shows "payment deferred" and leaves tvContent2 as it was.
                    if (1 == jBaseResponse.getResult().getTransferOut()) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("缴纳费用情况：已缴纳");
                        tvContent2.setVisibility(View.GONE);
                    } else {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("缴纳费用情况：暂缓缴纳");
                    }
                    tvContent5.setVisibility(View.VISIBLE);
                    String createTime = EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getCreateTime()) ? "" : jBaseResponse.getResult().getCreateTime();
                    tvContent5.setText("办理时间：" + createTime);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    // ykt 退费
    private void getCardRefundDetail(String handoverObjId) {
        // Card-refund detail: also read as CYLRModel, with textFirst used as the bank and remark
        // as the card number.
        String url = ApiService.getGraduateUrl("api/handover/query-cylr-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<CYLRModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CYLRModel>>() {
                    }.getType());
                    clStudentContent.setVisibility(View.VISIBLE);
                    if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getImg())) {
                        ivUploadImage.setVisibility(View.VISIBLE);
                        mUploadImagePath = "https://school.example/student-server/sys/common/static/" + jBaseResponse.getResult().getImg();
                        Glide.with(context).load(mUploadImagePath).into(ivUploadImage);
                    }
                    // With 1, three lines show "refund", the bank (through
                    // ToolUtils.getEmptyCheck) and the card number ("-" if empty). Any other value
                    // shows only "no refund".
                    if (1 == jBaseResponse.getResult().getTransferOut()) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("退费情况：退费");
                        tvContent2.setVisibility(View.VISIBLE);
                        tvContent2.setText("开户行：" + ToolUtils.getEmptyCheck(jBaseResponse.getResult().getTextFirst()));
                        tvContent3.setVisibility(View.VISIBLE);
                        tvContent3.setText("卡号：" + (EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRemark()) ? "-" : jBaseResponse.getResult().getRemark()));
                    } else {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("退费情况：不退费");
                    }
                    tvContent5.setVisibility(View.VISIBLE);
                    String createTime = EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getCreateTime()) ? "" : jBaseResponse.getResult().getCreateTime();
                    tvContent5.setText("办理时间：" + createTime);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks whether the logged-in admin already has a stored signature. The result only sets
     * needUploadSign, which onClickView reads.
     */
    private void getSignatureInfo() {
        String url = ApiService.getGraduateUrl("api/signature/v1/info");
        KLog.d(url);
        OkHttpUtils.get().addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    // An empty or null result means no signature is on file, so the next agree or
                    // reject tap asks for one first.
                    if (EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                        // 需要签名
                        needUploadSign = true;
                    } else {
                        needUploadSign = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * First step of the signature upload chain: it shows a progress dialog and posts the PNG as
     * multipart with biz "signature", with 100000 ms (100 s) write, read and connect timeouts. On
     * success it passes the returned id on to uploadSignatureFile, which then owns closing the
     * dialog; every other path closes it here.
     */
    public void uploadImageFile(File image) {
        ToolUtils.showProgressDialog(requireContext(), "上传中...");
        String url = ApiService.getGraduateUrl("sys/common/upload");
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("biz", "signature")
                .addFile("file", image.getName(), image)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<FileUploadBackModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                    }.getType());
                    // Only a successful upload continues the chain; an unsuccessful response just
                    // closes the dialog, so nothing is registered.
                    if (jBaseResponse.getSuccess()) {
                        uploadSignatureFile(jBaseResponse.getResult().getId());
                    } else {
                        ToolUtils.cancelProgressDialog();
                    }

                } catch (Exception ex) {
                    ToolUtils.cancelProgressDialog();
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Second step: it registers the uploaded file id as the admin's signature by posting a JSON
     * body with one imgUrl field. It closes the progress dialog opened by uploadImageFile on both
     * success and failure.
     */
    private void uploadSignatureFile(String imgPath) {
        String url = ApiService.getGraduateUrl("api/signature/v1");
        KLog.d(url);
        EleSignature eleSignature = new EleSignature();
        eleSignature.setImgUrl(imgPath);
        String result = GsonUtils.toJson(eleSignature);
        KLog.json(result);
        OkHttpUtils.postString().addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(result).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before parsing, so it goes away even if the response can't
                // be parsed.
                ToolUtils.cancelProgressDialog();
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<Object> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                    }.getType());
                    // The server message is shown whatever the outcome. Only success clears
                    // needUploadSign, and the user then taps agree or reject again to reach the
                    // approval screen.
                    ToastUtils.show(jBaseResponse.getMessage());
                    if (jBaseResponse.getSuccess()) {
                        needUploadSign = false;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    /**
     * Registered as a field initializer, because registration has to happen before the fragment
     * starts. A RESULT_OK carrying a true FINISH extra closes the host activity, ending the detail
     * view after an approval action.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                        if (result.getData().getBooleanExtra("FINISH", false) && (getActivity() != null)) {
                            getActivity().finish();
                        }
                    }
                }
            });

    /**
     * Handles SignatureActivity's result. The signature image is read from the fixed files-dir
     * path that onClickView also passes to SignatureActivity, so the two paths must stay
     * identical. The returned intent must still be non-null, although only the file is used.
     */
    private final ActivityResultLauncher<Intent> activitySignLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        String path = requireActivity().getFilesDir() + File.separator + "graduatePersonSignImage.png";
                        File signFile = new File(path);
                        // A missing file means the signature was not saved, so nothing is uploaded
                        // and needUploadSign stays true.
                        if (signFile.exists()) {
                            // 上传签名文件操作
                            uploadImageFile(signFile);
                        } else {
                            ToastUtils.show("文件保存失败");
                        }
                    }
                }
            });

    /**
     * JSON body for uploadSignatureFile; equality and hash are based only on imgUrl.
     */
    private static class EleSignature {
        /**
         * Holds the file id returned by the upload endpoint, not a local path.
         */
        private String imgUrl;

        public EleSignature() {
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String toString() {
            return "CheckTodoDetailFragment.EleSignature(imgUrl=" + this.getImgUrl() + ")";
        }

        /**
         * equals calls it on the other object, so two instances compare equal only when both
         * accept each other's type.
         */
        protected boolean canEqual(Object other) {
            return other instanceof CheckTodoDetailFragment.EleSignature;
        }

        /**
         * Same instance is equal; non-EleSignature is unequal; otherwise the imgUrl values are
         * compared, with two nulls counting as equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof CheckTodoDetailFragment.EleSignature)) {
                return false;
            } else {
                CheckTodoDetailFragment.EleSignature other = (CheckTodoDetailFragment.EleSignature) o;
                if (!other.canEqual(this)) {
                    return false;
                } else {
                    Object thisImgUrl = this.getImgUrl();
                    Object otherImgUrl = other.getImgUrl();
                    if (thisImgUrl == null) {
                        return otherImgUrl == null;
                    } else {
                        return thisImgUrl.equals(otherImgUrl);
                    }
                }
            }
        }

        /**
         * With imgUrl null this gives 59 * 1 + 43 = 102; otherwise it gives 59 +
         * imgUrl.hashCode(), which keeps it consistent with equals.
         */
        public int hashCode() {
            Object imgUrlValue = this.getImgUrl();
            return 59 * 1 + (imgUrlValue == null ? 43 : imgUrlValue.hashCode());
        }
    }

    /**
     * Asks for confirmation before dialing. The listener ignores input and index and dials the
     * number whenever NoticeDialog invokes it.
     */
    private void showPhoneCall(String phone) {
        NoticeDialog.getNewIntent(new DialogBuilderParams()
                .setDialogTitle("拨号确认")
                .setShowInput(true)
                .setDialogContentDescription("请确认您要拨打的电话: " + phone)
                .setDialogContentAlign("start")
                .setFirstActionColor(R.color.gray2)
                .setFirstActionTitle(getString(R.string.dialog_negative))
                .setSecondActionColor(R.color.dialog_main_color)
                .setSecondActionTitle(getString(R.string.dialog_positive)), (view, input, index) -> {
            ToolUtils.showPhoneCall(context, phone);
        }).show(getParentFragmentManager(), "");
    }

    /**
     * Agree and reject run the same checks and differ only in the type ("5" or "6") and act label
     * passed on. Image and phone clicks are read-only actions.
     */
    @OnClick({R.id.bottom_approve_repulse, R.id.bottom_approve_agree,
            R.id.ivUploadImage, R.id.llCounsellorContact, R.id.llPhone})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bottom_approve_agree:
                // 同意
                if (EmptyUtil.isNullOrEmpty(viewModel.getStudentBaseInfoCallback().getValue())) {
                    return;
                }
                // Without a stored signature the approval screen is not opened; the signature flow
                // runs instead, and the user taps again after it succeeds.
                if (needUploadSign) {
                    String path = requireActivity().getFilesDir() + File.separator + "graduatePersonSignImage.png";
                    activitySignLauncher.launch(SignatureActivity.getNewIntent(requireContext(),
                            path, true, "系统未查到您的签名，请签名后确认。注：以后审批无需签名，审批通过自动签名。"));
                    return;
                }
                // file_id is a boolean, true only when needCertificate is "1". The result comes
                // back to activityLauncher, which may close the host activity.
                activityLauncher.launch(new Intent(context, AdminRepulseApproveActivity.class)
                        .putExtra("id", viewModel.getStudentBaseInfoCallback().getValue().getHandoverObjId())
                        .putExtra("file_id", "1".equals(viewModel.getStudentBaseInfoCallback().getValue().getNeedCertificate()))
                        .putExtra("type", "5")
                        .putExtra("act", "同意")
                );
                break;
            case R.id.bottom_approve_repulse:
                // 驳回
                if (EmptyUtil.isNullOrEmpty(viewModel.getStudentBaseInfoCallback().getValue())) {
                    return;
                }
                if (needUploadSign) {
                    String path = requireActivity().getFilesDir() + File.separator + "graduatePersonSignImage.png";
                    activitySignLauncher.launch(SignatureActivity.getNewIntent(requireContext(),
                            path, true, "系统未查到您的签名，请签名后确认。注：以后审批无需签名，审批通过自动签名。"));
                    return;
                }
                activityLauncher.launch(new Intent(context, AdminRepulseApproveActivity.class)
                        .putExtra("id", viewModel.getStudentBaseInfoCallback().getValue().getHandoverObjId())
                        .putExtra("file_id", "1".equals(viewModel.getStudentBaseInfoCallback().getValue().getNeedCertificate()))
                        .putExtra("type", "6")
                        .putExtra("act", "驳回"));
                break;
            case R.id.ivUploadImage:
                // Does nothing until a detail response has built an attachment URL; the file name
                // passed on is taken from the end of that URL.
                if (!EmptyUtil.isNullOrEmpty(mUploadImagePath)) {
                    JFileUtils.showFile(context, mUploadImagePath, FileUtils.getFileName(mUploadImagePath));
                }
                break;
            case R.id.llPhone:
                // Continues only when ToolUtils.isFastClickAction returns true, then only for
                // loaded info whose phone passes RegexUtils.isMobileSimple; any other number is
                // ignored without a message.
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getStudentBaseInfoCallback().getValue())) {
                        if (RegexUtils.isMobileSimple(viewModel.getStudentBaseInfoCallback().getValue().getPhone())) {
                            mLocalPhoneNumber = viewModel.getStudentBaseInfoCallback().getValue().getPhone();
                            showPhoneCall(mLocalPhoneNumber);
                        }
                    }
                }
                break;
            case R.id.llCounsellorContact:
                // Same gating as the student phone, but using the counsellor's managerPhone.
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getStudentBaseInfoCallback().getValue())) {
                        if (RegexUtils.isMobileSimple(viewModel.getStudentBaseInfoCallback().getValue().getManagerPhone())) {
                            mLocalPhoneNumber = viewModel.getStudentBaseInfoCallback().getValue().getManagerPhone();
                            showPhoneCall(mLocalPhoneNumber);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Factory that stores type in the fragment's arguments, which the system restores when it
     * recreates the fragment, so initConstants can always read it back.
     */
    public static CheckTodoDetailFragment getNewInstance(String type) {
        Bundle bundle = new Bundle();
        CheckTodoDetailFragment fragment = new CheckTodoDetailFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
