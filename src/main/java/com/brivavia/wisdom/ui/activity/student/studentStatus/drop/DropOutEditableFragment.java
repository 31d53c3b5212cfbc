/*
 * Shows a read-only student drop-out approval form and lets the current approver agree, reject or
 * finish the case. The form's details arrive through the activity-scoped StudentStatusViewModel
 * LiveData, which setViews spreads over the text fields and three opinion lists. A separate GET
 * for the current audit node fills statusNodeModel, which decides whether the finish button shows
 * and gates the agree and reject actions. Setup must run as onViewCreated orders it, because later
 * steps use the context, view model and id that initConstants stores. Finishing the case posts
 * "reload" to the shared load flag so other observers of the view model can refresh.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.dialog.BottomCardDialog;
import com.landalix.superbottomsheet.dialog.BottomDialogAction;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.bean.model.DropOutDetailFlowModel;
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
 * Must be built through getNewInstance, because initConstants reads the "id" and "type" arguments
 * without a null check.
 */
public class DropOutEditableFragment extends Fragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFormNo)
    TextView tvFormNo;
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
    @BindView(R.id.ivParentSign)
    ImageView ivParentSign;
    @BindView(R.id.cbTeacherApply)
    CheckBox cbTeacherApply;
    @BindView(R.id.cbPersonApply)
    CheckBox cbPersonApply;
    @BindView(R.id.recyclerViewUploadFile)
    MaxRecyclerView recyclerViewUploadFile;
    @BindView(R.id.llDropOutApply)
    LinearLayout llDropOutApply;
    @BindView(R.id.tvApplyReason)
    TextView tvApplyReason;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.recyclerViewDepartmentSign)
    MaxRecyclerView recyclerViewDepartmentSign;
    @BindView(R.id.recyclerViewOfficeSign)
    MaxRecyclerView recyclerViewOfficeSign;
    @BindView(R.id.recyclerViewSchoolSign)
    MaxRecyclerView recyclerViewSchoolSign;
    @BindView(R.id.tvStudentContact)
    TextView tvStudentContact;
    @BindView(R.id.tvFormNotice)
    TextView tvFormNotice;
    @BindView(R.id.tvParentSignTitle)
    TextView tvParentSignTitle;
    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;
    @BindView(R.id.llDragView)
    LinearLayout llDragView;
    @BindView(R.id.includeBottomContent)
    LinearLayout includeBottomContent;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.bottom_report_leave_btn)
    Button leaveBtn;

    /**
     * Compared with "dolist" in setViews; only that value, together with a pending model, reveals
     * the bottom action bar.
     */
    private String mType;

    /**
     * One adapter for each opinion section, created once in initViews and refilled by setViews on
     * every model change.
     */
    private StatusProcessListAdapter mOfficeAdapter, mDepartAdapter, mSchoolAdapter;
    private GestureViewManager gestureViewManager;
    private StudentStatusViewModel viewModel;
    /**
     * Sent as the "id" parameter of both the node request and the finish request, and passed to
     * the approval activities.
     */
    private String mDetailId;
    private String realName;
    /**
     * Stays null until the LiveData first delivers a model; the phone and file click handlers
     * check it before use.
     */
    private DropOutDetailFlowModel detailFlowModel;
    /**
     * Stays null until the node request returns data; while null, the agree and reject buttons
     * fetch it again instead of opening their activities.
     */
    private StatusNodeModel statusNodeModel;
    private Context context;
    private SharedPreferences preferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field and wires the @OnClick handler from this
        // view, so no bound view can be touched before it returns.
        View root = inflater.inflate(R.layout.fragment_suspend_editable, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews registers the observer on the view model that initConstants
        // creates, and getDropOutNode needs the context and mDetailId already set.
        initConstants();
        initViews();
        getDropOutNode();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        mDetailId = getArguments().getString("id");
        // Scoped to the activity rather than the fragment, so this fragment shares one
        // StudentStatusViewModel, and its detail model and load flag, with the activity and any
        // sibling fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
        mType = getArguments().getString("type");
    }

    private void initViews() {
        // The action bar starts hidden and only setViews can show it, so it never appears before a
        // model has arrived.
        includeBottomContent.setVisibility(View.GONE);
        tvTitle.setText("示例大学\n学生退学审批表");
        tvFormNotice.setText(R.string.drop_out_notice_text);

        gestureViewManager = GestureViewManager.bind(requireContext(), nsvContent, llDragView, true);

        // Tied to the view lifecycle, so updates stop when the view is destroyed. setViews runs
        // before the field is assigned, so it reads its parameter, not the field.
        viewModel.getDetailFlowModel().observe(getViewLifecycleOwner(), new Observer<DropOutDetailFlowModel>() {
            @Override
            public void onChanged(DropOutDetailFlowModel detailModel) {
                setViews(detailModel);
                detailFlowModel = detailModel;
            }
        });
        // Each sign list gets its own vertical layout manager and adapter; setViews later routes
        // audit entries among the three.
        recyclerViewDepartmentSign.setLayoutManager(new LinearLayoutManager(context));
        mDepartAdapter = new StatusProcessListAdapter();
        recyclerViewDepartmentSign.setAdapter(mDepartAdapter);

        recyclerViewOfficeSign.setLayoutManager(new LinearLayoutManager(context));
        mOfficeAdapter = new StatusProcessListAdapter();
        recyclerViewOfficeSign.setAdapter(mOfficeAdapter);

        recyclerViewSchoolSign.setLayoutManager(new LinearLayoutManager(context));
        mSchoolAdapter = new StatusProcessListAdapter();
        recyclerViewSchoolSign.setAdapter(mSchoolAdapter);

        // Sets only the label; whether the button shows is decided later by setFlowViews from the
        // node's overable flag.
        leaveBtn.setText("办结");
    }

    /**
     * Any exception while filling fields, such as a missing getBuss() or getAudit(), is caught and
     * printed, and the fields set so far stay. The action-bar visibility step sits outside the
     * try, so it still runs after such a failure.
     */
    private void setViews(DropOutDetailFlowModel detailFlowModel) {
        try {
            // The form number embeds getBuss().getId() directly, so a null id prints as the text
            // "null" in the number.
            tvFormNo.setText("退字（" + detailFlowModel.getBuss().getId() + "号）");
            // Each field falls back to an empty string when its source value is null or empty, so
            // a TextView never shows "null".
            tvStudentName.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getXm()) ? "" : detailFlowModel.getBuss().getXm());
            tvGender.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getXbmc()) ? "" : detailFlowModel.getBuss().getXbmc());
            tvIdCard.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getSfzh()) ? "" : detailFlowModel.getBuss().getSfzh());
            tvSchoolingLength.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getXz()) ? "" : detailFlowModel.getBuss().getXz());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getXymc()) ? "" : detailFlowModel.getBuss().getXymc());
            tvClass.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getBjmc()) ? "" : detailFlowModel.getBuss().getBjmc());
            tvCounsellor.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getBjzr()) ? "" : detailFlowModel.getBuss().getBjzr());
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getXh()) ? "" : detailFlowModel.getBuss().getXh());
            tvHomeLocation.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getJtzz()) ? "" : detailFlowModel.getBuss().getJtzz());
            tvGuardianName.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getJhrXm()) ? "" : detailFlowModel.getBuss().getJhrXm());
            tvRelationship.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getJhrRelation()) ? "" : detailFlowModel.getBuss().getJhrRelation());
            tvGuardianContact.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getJhrMobile()) ? "" : detailFlowModel.getBuss().getJhrMobile());
            tvStudentContact.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getStuMobile()) ? "" : detailFlowModel.getBuss().getStuMobile());
            tvApplyReason.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getReason()) ? "" : detailFlowModel.getBuss().getReason());
            // The raw time string is formatted through TimeUtils.getTimeForStr with a
            // year-month-day pattern; an empty value leaves the field blank.
            tvAddTime.setText(EmptyUtil.isNullOrEmpty(detailFlowModel.getBuss().getAddtime()) ? "" : TimeUtils.getTimeForStr(detailFlowModel.getBuss().getAddtime(), "yyyy年MM月dd日"));

            List<AuditModel> mDepartList = new ArrayList<>();
            List<AuditModel> mOfficeList = new ArrayList<>();
            List<AuditModel> mSchoolList = new ArrayList<>();

            // Entries whose state is "1" are skipped. The rest go to the first matching list by
            // node_symbol, with nodeID "366" or "367" also matching the office or school list. For
            // example, an entry with state "0" and nodeID "367" but another symbol goes to the
            // school list. An entry that matches no branch is dropped.
            for (AuditModel auditModel : detailFlowModel.getAudit()) {
                if (!"1".equals(auditModel.getState())) {
                    if ("系部意见".equals(auditModel.getNode_symbol())) {
                        mDepartList.add(auditModel);
                    } else if ("学生处意见".equals(auditModel.getNode_symbol()) || "366".equals(auditModel.getNodeID())) {
                        mOfficeList.add(auditModel);
                    } else if ("学校意见".equals(auditModel.getNode_symbol()) || "367".equals(auditModel.getNodeID())) {
                        mSchoolList.add(auditModel);
                    }
                }
            }

            // The lists are rebuilt from scratch on each change, so entries from an earlier model
            // never linger in an adapter.
            mDepartAdapter.setInfoList(mDepartList);
            mOfficeAdapter.setInfoList(mOfficeList);
            mSchoolAdapter.setInfoList(mSchoolList);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, mType "dolist" with getPend() "1" shows the bar, while "dolist" with any
        // other pend value, or any other type, hides it.
        if ("dolist".equals(mType) && "1".equals(detailFlowModel.getPend())) {
            includeBottomContent.setVisibility(View.VISIBLE);
        } else {
            includeBottomContent.setVisibility(View.GONE);
        }
    }


    /**
     * GETs the current audit node for mDetailId and hands the parsed data to setFlowViews. A
     * network error shows the base_server toast; a parse error is only printed, so statusNodeModel
     * stays as it was.
     */
    private void getDropOutNode() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_audit_node", JUtils.getToken(context));
        KLog.d(url);

        OkHttpUtils.get().url(url)
                .addParams("id", mDetailId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    GsonBuilder builder = new GsonBuilder();
                    // A Gson with GsonTypeAdapterFactory registered is built for each response,
                    // the same way finishFlow parses its result.
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                    Gson mGson = builder.create();
                    BaseTRes<StatusNodeModel> res = mGson.fromJson(response, new TypeToken<BaseTRes<StatusNodeModel>>() {
                    }.getType());
                    // getData() may be null; setFlowViews then returns at once and the agree and
                    // reject buttons keep retrying the fetch.
                    statusNodeModel = res.getData();
                    setFlowViews(statusNodeModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setFlowViews(StatusNodeModel statusNodeModel) {
        // Returns when the node is null or empty, leaving the finish button and action-row weight
        // untouched.
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) return;

        // Only an overable value of "1" makes the finish button visible. Otherwise the button's
        // visibility is left as the layout set it, and the action row is widened instead.
        if ("1".equals(statusNodeModel.getCurrentNode().getOverable())) {
            leaveBtn.setVisibility(View.VISIBLE);
        } else {
            try {
                // The cast only happens when the parent gave LinearLayout params, since weight
                // exists only there; any other params type leaves the row unchanged.
                if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                    layoutParams.weight = 2;
                    llAction.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the finishing audit with audit_result "1", audit_node "-1" and the approver's typed
     * text as audit_suggest. Its outcome appears only as the load flag or a toast.
     */
    private void finishFlow(String detailId, String auditSuggest) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_audit", JUtils.getToken(context));
        KLog.d(url);

        OkHttpUtils.get().url(url)
                .addParams("id", detailId)
                .addParams("audit_result", "1")
                .addParams("audit_suggest", auditSuggest)
                .addParams("audit_node", "-1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                    Gson mGson = builder.create();
                    BaseTRes<String> baseTRes = mGson.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    // Only a successful response posts "reload" to the shared load flag. A failure
                    // or a parse error shows a message instead.
                    if (baseTRes.isSuccess()) {
                        viewModel.getLoadFlag().setValue("reload");
                    } else {
                        ToastUtils.show(String.valueOf(baseTRes.getMessage()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * All seven clickable views share this one handler, which switches on the view id.
     */
    @OnClick({R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.clGuardian, R.id.clStudent, R.id.llGuardianSign, R.id.llApplySign, R.id.bottom_report_leave_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_approve_repulse:
                // Proceeds only when ToolUtils.isFastClickAction returns true for this view's id;
                // the other id-keyed cases use the same gate.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Without a loaded node, the tap triggers a new node request instead, so the
                    // user must tap again once it succeeds.
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        // Both approval activities start with request code 1000 and act
                        // "tuixue_audit".
                        startActivityForResult(new Intent(context, StatusRepulseApproveActivity.class)
                                .putExtra("act", "tuixue_audit")
                                .putExtra("id", mDetailId), 1000);
                    } else {
                        getDropOutNode();
                    }
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        // Unlike the reject path, agree also passes the whole node model under the
                        // "liucheng" extra.
                        startActivityForResult(new Intent(context, StatusAgreeApproveActivity.class)
                                .putExtra("act", "tuixue_audit")
                                .putExtra("liucheng", statusNodeModel)
                                .putExtra("id", mDetailId), 1000);
                    } else {
                        getDropOutNode();
                    }
                }
                break;
            // The student and guardian rows open the same bottom sheet, offering a call to either
            // number; this case is gated by ToolUtils.isFastClick, which takes no view id.
            case R.id.clStudent:
            case R.id.clGuardian:
                if (ToolUtils.isFastClick() && !EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                    new BottomCardDialog.Builder(requireContext())
                            .addAction(new BottomDialogAction("监护人手机号-" + detailFlowModel.getBuss().getJhrMobile(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The number is read again from the field when the action is
                                    // tapped, so it reflects the latest model rather than the one
                                    // shown in the label.
                                    ToolUtils.showPhoneCall(requireContext(), detailFlowModel.getBuss().getJhrMobile());
                                }
                            }))
                            .addAction(new BottomDialogAction("学生手机号-" + detailFlowModel.getBuss().getStuMobile(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToolUtils.showPhoneCall(requireContext(), detailFlowModel.getBuss().getStuMobile());
                                }
                            }))
                            .create()
                            .show();
                }
                break;
            case R.id.llGuardianSign:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                        // Opens the getJhrConsent() file from the current model through
                        // JFileUtils.showFile with a fixed title; nothing happens before a model
                        // has arrived.
                        JFileUtils.showFile(context, detailFlowModel.getBuss().getJhrConsent(), "监护人知情同意书");
                    }
                }
                break;
            case R.id.llApplySign:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                        // The same pattern as the consent file, but opens the getApply() file with
                        // its own fixed title.
                        JFileUtils.showFile(context, detailFlowModel.getBuss().getApply(), "退学申请表");
                    }
                }
                break;
            // Requires a loaded node model; without one the tap does nothing here, unlike agree
            // and reject, which refetch it.
            case R.id.bottom_report_leave_btn:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要办结吗？")
                                .input("请输入办结意见", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // The typed opinion goes straight to finishFlow with the
                                        // same mDetailId the form was loaded for.
                                        finishFlow(mDetailId, input.toString());
                                    }
                                })
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * registerForActivityResult has to be called while the fragment is being constructed, which is
     * why this is a field initializer; its callback tests only for RESULT_OK.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        //此处是跳转的result回调方法
        if (result.getResultCode() == Activity.RESULT_OK) {
        }
    });

    /**
     * Puts id and type into the arguments Bundle that initConstants reads. Being arguments, they
     * survive fragment recreation. Passing type "dolist" is what allows the action bar to appear.
     */
    public static DropOutEditableFragment getNewInstance(String id, String type) {
        DropOutEditableFragment fragment = new DropOutEditableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
