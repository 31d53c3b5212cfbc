/*
 * Shows a student suspension approval form and lets the current approver reject, agree or finish
 * it. The detail id and list type come from the fragment arguments. The form itself is filled
 * whenever the activity-scoped StudentStatusViewModel emits a SuspendDetailFlowModel. Separately,
 * getSuspendNode fetches the current flow node over HTTP, and that node decides the bottom-bar
 * layout and gates the approve, reject and finish actions. A successful finish request posts
 * "reload" to the view model's load flag so the shared data can be refreshed. Calls must run in a
 * fixed order: bind views, then initConstants, then initViews, then the node fetch, because each
 * step reads what the previous one set.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.dialog.BottomCardDialog;
import com.landalix.superbottomsheet.dialog.BottomDialogAction;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.bean.model.SuspendDetailFlowModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusAgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusNodeModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusRepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.drag.GestureViewManager;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 工作流(流程)-学生休学审批表
 */
public class SuspendEditableFragment extends Fragment {

    /**
     * Host activity, set in initConstants; used for preferences, tokens, intents, layout managers
     * and file viewing.
     */
    private Context context;
    /**
     * Holds the manager returned when the drag view is bound to the scroll view in initViews.
     */
    private GestureViewManager gestureViewManager;
    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;
    @BindView(R.id.llDragView)
    LinearLayout llDragView;
    @BindView(R.id.tvFormNo)
    TextView tvFormNo;
    @BindView(R.id.tvFormNotice)
    TextView tvFormNotice;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvSchoolingLength)
    TextView tvSchoolingLength;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;

    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvHomeLocation)
    TextView tvHomeLocation;
    @BindView(R.id.tvGuardianName)
    TextView tvGuardianName;
    @BindView(R.id.tvRelationship)
    TextView tvRelationship;
    @BindView(R.id.tvGuardianContact)
    TextView tvGuardianContact;
    @BindView(R.id.tvStudentContact)
    TextView tvStudentContact;
    @BindView(R.id.tvApplyReason)
    TextView tvApplyReason;
    @BindView(R.id.recyclerViewDepartmentSign)
    MaxRecyclerView recyclerViewDepartmentSign;
    @BindView(R.id.recyclerViewOfficeSign)
    MaxRecyclerView recyclerViewOfficeSign;
    @BindView(R.id.recyclerViewSchoolSign)
    MaxRecyclerView recyclerViewSchoolSign;
    @BindView(R.id.recyclerViewUploadFile)
    MaxRecyclerView recyclerViewUploadFile;
    @BindView(R.id.tvParentSignTitle)
    TextView tvParentSignTitle;
    @BindView(R.id.ivParentSign)
    ImageView ivParentSign;

    /**
     * Each adapter receives only the audit records that setViews routes to its section.
     */
    private StatusProcessListAdapter mDepartAdapter;
    private StatusProcessListAdapter mOfficeAdapter;
    private StatusProcessListAdapter mSchoolAdapter;

    /**
     * Opened on the "info" preferences file in initConstants.
     */
    private SharedPreferences preferences;


    /**
     * Scoped to the activity rather than the fragment, so the host and any sibling fragments share
     * this instance and its LiveData.
     */
    private StudentStatusViewModel viewModel;
    private String realName;
    /**
     * The "id" argument; sent as the id parameter of the node query, both approval screens and the
     * finish request.
     */
    private String mDetailId;

    /**
     * Latest model delivered by the observer; it stays null until the first emission, which keeps
     * the phone and file actions inert until then.
     */
    private SuspendDetailFlowModel detailFlowModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suspend_editable, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initConstants must run before initViews, because initViews observes viewModel. It must also
     * run before getSuspendNode, which needs context and mDetailId.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        getSuspendNode();
    }

    /**
     * Reads both arguments with getArguments(), so the fragment must have been given a Bundle, as
     * getNewInstance does; without one this throws a NullPointerException.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        mDetailId = getArguments().getString("id");
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
        mType = getArguments().getString("type");
    }

    /**
     * Hides the bottom action bar until setViews decides from the list type and pending flag, then
     * binds the drag gesture, starts observing the detail model and attaches one adapter per
     * approval section.
     */
    private void initViews() {
        includeBottomContent.setVisibility(View.GONE);
        tvTitle.setText("示例大学\n学生休学审批表");
        tvFormNotice.setText(R.string.suspend_form_notice_text);

        gestureViewManager = GestureViewManager.bind(requireContext(), nsvContent, llDragView, true);

        // Observing with the view lifecycle owner stops delivery when the view is destroyed.
        // setViews runs before detailFlowModel is updated, but it only reads its argument.
        viewModel.getSuspendDetailFlowModel().observe(getViewLifecycleOwner(), new Observer<SuspendDetailFlowModel>() {
            @Override
            public void onChanged(SuspendDetailFlowModel model) {
                setViews(model);
                detailFlowModel = model;
            }
        });

        recyclerViewDepartmentSign.setLayoutManager(new LinearLayoutManager(context));
        mDepartAdapter = new StatusProcessListAdapter();
        recyclerViewDepartmentSign.setAdapter(mDepartAdapter);

        recyclerViewOfficeSign.setLayoutManager(new LinearLayoutManager(context));
        mOfficeAdapter = new StatusProcessListAdapter();
        recyclerViewOfficeSign.setAdapter(mOfficeAdapter);

        recyclerViewSchoolSign.setLayoutManager(new LinearLayoutManager(context));
        mSchoolAdapter = new StatusProcessListAdapter();
        recyclerViewSchoolSign.setAdapter(mSchoolAdapter);

        // Only the label is set here; whether the finish button is shown is decided later in
        // setFlowViews.
        leaveBtn.setText("办结");
        llSuspendTime.setVisibility(View.VISIBLE);

        // Hidden rows can receive no taps, so their file-viewing click cases cannot fire while
        // these stay GONE.
        llGuardianSign.setVisibility(View.GONE);
        llApplySign.setVisibility(View.GONE);
    }

    /**
     * The "type" argument; only the value "dolist" can reveal the bottom action bar.
     */
    private String mType;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.bottom_report_leave_btn)
    Button leaveBtn;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.llSuspendTime)
    LinearLayout llSuspendTime;
    @BindView(R.id.llGuardianSign)
    LinearLayout llGuardianSign;
    @BindView(R.id.llApplySign)
    LinearLayout llApplySign;
    @BindView(R.id.includeBottomContent)
    LinearLayout includeBottomContent;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    /**
     * Each text field falls back to "" when its value is null or empty. Any exception inside the
     * try block abandons the remaining fields and the adapter updates, and it is only printed. The
     * bottom-bar decision after the block still runs.
     */
    private void setViews(SuspendDetailFlowModel model) {
        try {
            // The form number wraps the record id, for example id 42 gives "休字（42号）".
            tvFormNo.setText("休字（" + model.getBuss().getId() + "号）");
            tvStudentName.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getXm()) ? "" : model.getBuss().getXm());
            tvGender.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getXbmc()) ? "" : model.getBuss().getXbmc());
            tvIdCard.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getSfzh()) ? "" : model.getBuss().getSfzh());
            tvSchoolingLength.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getXz()) ? "" : model.getBuss().getXz());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getXymc()) ? "" : model.getBuss().getXymc());
            tvClass.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getBjmc()) ? "" : model.getBuss().getBjmc());
            tvCounsellor.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getBjzr()) ? "" : model.getBuss().getBjzr());
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getXh()) ? "" : model.getBuss().getXh());
            tvHomeLocation.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getJtzz()) ? "" : model.getBuss().getJtzz());
            tvGuardianName.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getJhrXm()) ? "" : model.getBuss().getJhrXm());
            tvRelationship.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getJhrRelation()) ? "" : model.getBuss().getJhrRelation());
            tvGuardianContact.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getJhrMobile()) ? "" : model.getBuss().getJhrMobile());
            tvStudentContact.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getStuMobile()) ? "" : model.getBuss().getStuMobile());
            tvApplyReason.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getReason()) ? "" : model.getBuss().getReason());
            // The add time is shown only when present, reformatted by TimeUtils with the given
            // year-month-day pattern.
            tvAddTime.setText(EmptyUtil.isNullOrEmpty(model.getBuss().getAddtime()) ? "" : TimeUtils.getTimeForStr(model.getBuss().getAddtime(), "yyyy年MM月dd日"));
            // Start and end dates are inserted as-is into the hint format strings; only the add
            // time is reformatted.
            tvStartTime.setText(getString(R.string.base_start_date_item_hint, EmptyUtil.isNullOrEmpty(model.getBuss().getDate_start()) ? "" : model.getBuss().getDate_start()));
            tvEndTime.setText(getString(R.string.base_end_date_item_hint, EmptyUtil.isNullOrEmpty(model.getBuss().getDate_end()) ? "" : model.getBuss().getDate_end()));

            List<AuditModel> auditDepartModels = new ArrayList<>();
            List<AuditModel> auditOfficeModels = new ArrayList<>();
            List<AuditModel> auditSchoolModels = new ArrayList<>();
            // Records whose state is "1" are skipped. The rest are routed first by node_symbol;
            // the office and school sections also accept node IDs "366" and "367". For example, a
            // record with an empty symbol and nodeID "367" lands in the school list, while a
            // record matching no branch is dropped.
            for (AuditModel auditModelModel : model.getAudit()) {
                if ("1".equals(auditModelModel.getState())) {
                    continue;
                }

                if ("系部意见".equals(auditModelModel.getNode_symbol())) {
                    auditDepartModels.add(auditModelModel);
                } else if ("学生处意见".equals(auditModelModel.getNode_symbol()) || "366".equals(auditModelModel.getNodeID())) {
                    auditOfficeModels.add(auditModelModel);
                } else if ("学校意见".equals(auditModelModel.getNode_symbol()) || "367".equals(auditModelModel.getNodeID())) {
                    auditSchoolModels.add(auditModelModel);
                }
            }

            // Replaces each section's list wholesale on every emission, so earlier records never
            // accumulate.
            mDepartAdapter.setInfoList(auditDepartModels);
            mOfficeAdapter.setInfoList(auditOfficeModels);
            mSchoolAdapter.setInfoList(auditSchoolModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The bar shows only when the type is "dolist" and pend is "1"; "dolist" with pend "0", or
        // any other type, hides it.
        if ("dolist".equals(mType)) {
            if ("1".equals(model.getPend())) {
                includeBottomContent.setVisibility(View.VISIBLE);
            } else {
                includeBottomContent.setVisibility(View.GONE);
            }
        } else {
            includeBottomContent.setVisibility(View.GONE);
        }
    }

    /**
     * Null until a node response is parsed; the reject, agree and finish actions check it before
     * proceeding.
     */
    private StatusNodeModel statusNodeModel;

    /*获取流程环节*/
    private void getSuspendNode() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_audit_node", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id", mDetailId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<StatusNodeModel> res = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create()
                                    .fromJson(response, new TypeToken<BaseTRes<StatusNodeModel>>() {
                                    }.getType());
                            // The node is stored before it is applied, so the click handlers can
                            // use it even if setFlowViews returns early.
                            statusNodeModel = res.getData();
                            setFlowViews(statusNodeModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * When overable is "1", the finish button is made visible. Otherwise llAction gets weight 2 so
     * the remaining actions take more of the row; this branch leaves leaveBtn's visibility
     * unchanged. A null or empty model changes nothing.
     */
    private void setFlowViews(StatusNodeModel model) {
        if (EmptyUtil.isNullOrEmpty(model)) {
            return;
        }

        if ("1".equals(model.getCurrentNode().getOverable())) {
            leaveBtn.setVisibility(View.VISIBLE);
        } else {
            try {
                // The weight is applied only when the parent gave llAction LinearLayout
                // parameters; other parameter types are left untouched.
                if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                    pp.weight = 2;// 设置权重
                    llAction.setLayoutParams(pp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each case except the phone rows uses a per-view-id fast-click guard. The reject and agree
     * cases treat a missing node as a cue to refetch it, so a tap before the node loads retries
     * the request instead of opening a screen.
     */
    @OnClick({R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.bottom_report_leave_btn, R.id.clGuardian, R.id.clStudent, R.id.llApplySign, R.id.llGuardianSign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        // The reject screen gets the audit action name and detail id; 0x3e8 is the
                        // request code for the legacy result path.
                        startActivityForResult(new Intent(context, StatusRepulseApproveActivity.class)
                                .putExtra("act", "xiuxue_audit")
                                .putExtra("id", mDetailId), 0x3e8);
                    } else {
                        getSuspendNode();
                    }
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        // Unlike reject, agree also passes the loaded node as the "liucheng"
                        // extra, so putExtra requires StatusNodeModel to be Serializable or
                        // Parcelable.
                        startActivityForResult(new Intent(context, StatusAgreeApproveActivity.class)
                                .putExtra("act", "xiuxue_audit")
                                .putExtra("liucheng", statusNodeModel)
                                .putExtra("id", mDetailId), 0x3e8);
                    } else {
                        getSuspendNode();
                    }
                }
                break;
            case R.id.bottom_report_leave_btn:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        // The finish dialog opens only once the node is loaded, and unlike the
                        // approval cases it does not refetch when the node is missing. The typed
                        // opinion is sent through finishFlow when the user confirms.
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要办结吗？")
                                .input("请输入办结意见", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        finishFlow(mDetailId, input.toString());
                                    }
                                }).positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;
            case R.id.clStudent:
            case R.id.clGuardian:
                // These two rows use the general fast-click guard. Nothing opens until the
                // observer has set detailFlowModel.
                if (ToolUtils.isFastClick() && !EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                    new BottomCardDialog.Builder(requireContext())
                            .addAction(new BottomDialogAction("监护人手机号-" + detailFlowModel.getBuss().getJhrMobile(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolUtils.showPhoneCall(requireContext(), detailFlowModel.getBuss().getJhrMobile());
                                }
                            }))
                            .addAction(new BottomDialogAction("学生手机号-" + detailFlowModel.getBuss().getStuMobile(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToolUtils.showPhoneCall(requireContext(), detailFlowModel.getBuss().getStuMobile());
                                }
                            }))
                            .create().show();
                }
                break;
            // Opens the file returned by getApply from the loaded detail, labelled for the viewer;
            // nothing happens before the first detail emission.
            case R.id.llApplySign:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                        JFileUtils.showFile(context, detailFlowModel.getBuss().getApply(), "退学申请表");
                    }
                }
                break;
            case R.id.llGuardianSign:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                        JFileUtils.showFile(context, detailFlowModel.getBuss().getJhrConsent(), "监护人知情同意书");
                    }
                }
                break;
        }
    }

    /**
     * Sends a GET to the xiuxue_audit action carrying the detail id, audit_result "1", audit_node
     * "-1" and the entered opinion. A response whose isSuccess is true sets the shared load flag
     * to "reload". Unsuccessful responses and parse errors give no feedback, and network errors
     * show the server toast.
     */
    private void finishFlow(String task_id, String applySuggest) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_audit", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id", task_id)
                .addParams("audit_result", "1")
                .addParams("audit_suggest", applySuggest)
                .addParams("audit_node", "-1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<String> res = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create()
                                    .fromJson(response, new TypeToken<BaseTRes<String>>() {
                                    }.getType());
                            boolean isSuccess = res.isSuccess();
                            if (isSuccess) {
                                // The value is set from the OkHttp callback, which this library
                                // delivers on the main thread, as setValue requires.
                                viewModel.getLoadFlag().setValue("reload");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches the started state.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
            }
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Packs the detail id and list type under the "id" and "type" keys that initConstants reads
     * back.
     */
    public static SuspendEditableFragment getNewInstance(String detailId, String type) {
        SuspendEditableFragment tab5Fragment = new SuspendEditableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", detailId);
        bundle.putString("type", type);
        tab5Fragment.setArguments(bundle);
        return tab5Fragment;
    }
}
