/*
 * Shows a student major-transfer approval form in a draggable scroll view and lets the user
 * approve, reject or close the approval flow. onViewCreated reads the id and type arguments, fills
 * the form and sets up three signature lists, then asks the server for the current flow node. The
 * parsed StatusNodeModel is kept in a field: it decides whether the close button is shown, and the
 * approve, reject and close actions check it before doing anything. Closing sends an audit request
 * and, on success, writes "reload" into the activity-scoped StudentStatusViewModel, so other
 * observers of that shared model can react.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

import android.annotation.SuppressLint;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AdjustMajorEditableFragment extends Fragment {
    @BindView(R.id.llDragView)
    LinearLayout llDragView;
    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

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
    @BindView(R.id.tvExamNo)
    TextView tvExamNo;
    @BindView(R.id.tvExamScore)
    TextView tvExamScore;
    @BindView(R.id.tvSchoolingLength)
    TextView tvSchoolingLength;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvAimDepartment)
    TextView tvAimDepartment;
    @BindView(R.id.tvAimClass)
    TextView tvAimClass;
    @BindView(R.id.tvAimCounsellor)
    TextView tvAimCounsellor;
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
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.includeBottomContent)
    LinearLayout includeBottomContent;

    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.bottom_report_leave_btn)
    Button leaveBtn;
    @BindView(R.id.llGuardianSign)
    LinearLayout llGuardianSign;
    @BindView(R.id.ivParentSign)
    ImageView ivParentSign;
    @BindView(R.id.llApplySign)
    LinearLayout llApplySign;
    @BindView(R.id.recyclerViewUploadFile)
    MaxRecyclerView recyclerViewUploadFile;
    @BindView(R.id.tvParentSignTitle)
    TextView tvParentSignTitle;
    @BindView(R.id.recyclerViewDepartmentSign)
    MaxRecyclerView recyclerViewDepartmentSign;
    @BindView(R.id.recyclerViewOfficeSign)
    MaxRecyclerView recyclerViewOfficeSign;
    @BindView(R.id.recyclerViewSchoolSign)
    MaxRecyclerView recyclerViewSchoolSign;
    /**
     * Each adapter backs one signature list (department, office, school). setViews fills them by
     * grouping audit records, and the three lists stay separate.
     */
    private StatusProcessListAdapter mDepartAdapter;
    private StatusProcessListAdapter mOfficeAdapter;
    private StatusProcessListAdapter mSchoolAdapter;

    /**
     * Obtained from the host activity's ViewModelProvider, so the activity and any sibling
     * fragments share this instance; finishFlow writes its load flag.
     */
    private StudentStatusViewModel viewModel;
    private Context context;
    private SharedPreferences preferences;

    /**
     * Read by the guardian, student and signature click branches, each of which null-checks it
     * first, so those branches do nothing while it is null.
     */
    private SuspendDetailFlowModel detailFlowModel;
    private GestureViewManager        gestureViewManager;

    //数据
    private String mDetailId;
    private String realName;
    private String mType;//待办：dolist

    /**
     * Null until a getSuspendNode response parses. While it is null, approve and reject re-request
     * the node instead of opening a screen, and close does nothing.
     */
    private StatusNodeModel statusNodeModel;

    /**
     * Stores the detail id and type under the keys "id" and "type", which initConstants reads
     * back. Because they live in the arguments Bundle, they survive the fragment being re-created
     * by the system.
     */
    public static AdjustMajorEditableFragment getNewInstance(String mDetailId, String mType) {
        AdjustMajorEditableFragment fragment = new AdjustMajorEditableFragment();
        Bundle                      bundle   = new Bundle();
        bundle.putString("id", mDetailId);
        bundle.putString("type", mType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_adjust_major_editable, container, false);
        // Binding must happen before any @BindView field is touched; it also connects the @OnClick
        // handler below to its views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews needs context and viewModel, and getSuspendNode needs context
        // and mDetailId, all of which initConstants sets.
        initConstants();
        initViews();
        getSuspendNode();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Assumes arguments were set, i.e. the fragment was built through getNewInstance;
        // otherwise getArguments() is null and this line throws.
        mDetailId = getArguments().getString("id");
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
        mType = getArguments().getString("type");
    }

    private void initViews() {
        // The bottom action bar starts hidden; only setViews can reveal it, for pending to-do
        // entries.
        includeBottomContent.setVisibility(View.GONE);

        tvTitle.setText("示例学校学生转专业审批表");
        tvFormNotice.setText("");

        gestureViewManager = GestureViewManager.bind(requireContext(), nsvContent, llDragView, true);

        viewModel.getSuspendDetailFlowModel().observe(getViewLifecycleOwner(), new Observer<SuspendDetailFlowModel>() {
            @Override
            public void onChanged(SuspendDetailFlowModel flowMode) {
            }
        });

        // Each list gets its own vertical LinearLayoutManager. Assigning the adapter inside
        // setAdapter keeps the field pointing at the same instance the RecyclerView displays, so
        // later setInfoList calls show up on screen.
        recyclerViewDepartmentSign.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewDepartmentSign.setAdapter(mDepartAdapter = new StatusProcessListAdapter());
        recyclerViewOfficeSign.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewOfficeSign.setAdapter(mOfficeAdapter = new StatusProcessListAdapter());
        recyclerViewSchoolSign.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewSchoolSign.setAdapter(mSchoolAdapter = new StatusProcessListAdapter());

        // leaveBtn is labelled as the close action here; whether it is visible is decided later by
        // setFlowViews.
        leaveBtn.setText("办结");
        // Hides the guardian-consent and application-signature rows and the form number; setViews
        // also keeps the form number hidden.
        llGuardianSign.setVisibility(View.GONE);
        llApplySign.setVisibility(View.GONE);
        tvFormNo.setVisibility(View.GONE);
        {
            tvStudentName.setText("张xx");
            tvGender.setText("男");
            tvIdCard.setText("2130912839123123");
            tvExamNo.setText("12312");
            tvExamScore.setText("666");
            tvSchoolingLength.setText("3");
            tvDepartment.setText("电子信息工程系");
            tvClass.setText("计算机技术1班");
            tvCounsellor.setText("李xx");
            tvAimDepartment.setText("机电工程系");
            tvAimClass.setText("机电技术1班");
            tvAimCounsellor.setText("刘xx");
            tvStudentNo.setText("123123123");
            tvHomeLocation.setText("山东省日照市东港区");
            tvGuardianName.setText("张x");
            tvRelationship.setText("父子");
            tvGuardianContact.setText("12221312312");
            tvStudentContact.setText("123123123123");
            tvApplyReason.setText("申请转专业");
            tvAddTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy年MM月dd日"));
        }
    }

    /**
     * Copies the business record into the text views, using "" whenever a value is null or empty.
     * The exam number, exam score and target department, class and counsellor views are not
     * touched, so they keep whatever text they already had.
     */
    private void setViews(SuspendDetailFlowModel flowMode) {
        // The try block ends before the bottom-bar decision. That decision therefore still runs
        // when populating fails, for example if getBuss() or getAudit() returns null, leaving the
        // views partly filled.
        try {
            tvFormNo.setText("");
            tvFormNo.setVisibility(View.GONE);
            {
                tvStudentName.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getXm()) ? "" : flowMode.getBuss().getXm());
                tvGender.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getXbmc()) ? "" : flowMode.getBuss().getXbmc());
                tvIdCard.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getSfzh()) ? "" : flowMode.getBuss().getSfzh());
                tvSchoolingLength.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getXz()) ? "" : flowMode.getBuss().getXz());
                tvDepartment.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getXymc()) ? "" : flowMode.getBuss().getXymc());
                tvClass.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getBjmc()) ? "" : flowMode.getBuss().getBjmc());
                tvCounsellor.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getBjzr()) ? "" : flowMode.getBuss().getBjzr());
                tvStudentNo.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getXh()) ? "" : flowMode.getBuss().getXh());
                tvHomeLocation.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getJtzz()) ? "" : flowMode.getBuss().getJtzz());
                tvGuardianName.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getJhrXm()) ? "" : flowMode.getBuss().getJhrXm());
                tvRelationship.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getJhrRelation()) ? "" : flowMode.getBuss().getJhrRelation());
                tvGuardianContact.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getJhrMobile()) ? "" : flowMode.getBuss().getJhrMobile());
                tvStudentContact.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getStuMobile()) ? "" : flowMode.getBuss().getStuMobile());
                tvApplyReason.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getReason()) ? "" : flowMode.getBuss().getReason());
                // The stored time string is reformatted through TimeUtils.getTimeForStr with the
                // same pattern initViews uses, so both paths show dates the same way.
                tvAddTime.setText(EmptyUtil.isNullOrEmpty(flowMode.getBuss().getAddtime()) ? "" : TimeUtils.getTimeForStr(flowMode.getBuss().getAddtime(), "yyyy年MM月dd日"));
            }

            //签字信息
            {
                List<AuditModel> departList = new ArrayList<>();
                List<AuditModel> officeList = new ArrayList<>();
                List<AuditModel> schoolList = new ArrayList<>();

                // Records whose state is "1" are skipped. Every other record lands in at most one
                // list, tested in this order: department for symbol "系部意见"; office for symbol
                // "学生处意见" or node id "366"; school for symbol "学校意见" or node id "367". Anything
                // else is dropped. For example, a record with state "0", an empty symbol and node
                // id "367" goes to the school list. A record with symbol "系部意见" and node id "366"
                // goes to the department list, because that test comes first.
                for (AuditModel auditModel : flowMode.getAudit()) {
                    if ("1".equals(auditModel.getState())) {
                        continue;
                    }

                    if ("系部意见".equals(auditModel.getNode_symbol())) {
                        departList.add(auditModel);
                    } else if ("学生处意见".equals(auditModel.getNode_symbol())|| "366".equals(auditModel.getNodeID())) {
                        officeList.add(auditModel);
                    } else if ("学校意见".equals(auditModel.getNode_symbol())|| "367".equals(auditModel.getNodeID())) {
                        schoolList.add(auditModel);
                    }
                }

                // Each adapter receives a fresh list, so calling setViews again replaces the
                // previous signatures rather than appending to them.
                mDepartAdapter.setInfoList(departList);
                mOfficeAdapter.setInfoList(officeList);
                mSchoolAdapter.setInfoList(schoolList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The bar is shown only when both conditions hold. For example, type "dolist" with pend
        // "0" hides it, and so does any other type, whatever pend is.
        if ("dolist".equals(mType) && "1".equals(flowMode.getPend())) {
            includeBottomContent.setVisibility(View.VISIBLE);
        } else {
            includeBottomContent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request URL from the api script name, the action "xiuxue_audit_node" and the user
     * token, and sends the detail id as a query parameter. The result arrives asynchronously in
     * one of the two callbacks below.
     */
    private void getSuspendNode() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php",
                "xiuxue_audit_node",
                JUtils.getToken(context));

        OkHttpUtils.get().url(url)
                .addParams("id", mDetailId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a toast appears, and statusNodeModel keeps its previous
                // value. If that value is still null, tapping approve or reject fetches the node
                // again.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Gson is built with the project's GsonTypeAdapterFactory. The anonymous
                    // TypeToken subclass captures the generic type BaseTRes<StatusNodeModel>,
                    // which a plain class literal cannot express.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    Type type = new TypeToken<BaseTRes<StatusNodeModel>>() {
                    }.getType();
                    BaseTRes<StatusNodeModel> baseTRes = gson.fromJson(response, type);
                    // The field is overwritten even when the response's data is null. A parse
                    // error, including a null baseTRes from an empty body, is caught and printed,
                    // and the field keeps its old value.
                    statusNodeModel = baseTRes.getData();
                    setFlowViews(statusNodeModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns without changes for a null or empty model. If getCurrentNode() is null, the
     * dereference below throws; the exception is caught by onResponse's catch block.
     */
    private void setFlowViews(StatusNodeModel statusNodeModel) {
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            return;
        }

        // Overable "1" shows the close button. Any other value leaves the button's visibility as
        // the layout defines it and gives llAction a weight of 2 instead.
        if ("1".equals(statusNodeModel.getCurrentNode().getOverable())) {
            leaveBtn.setVisibility(View.VISIBLE);
        } else {
            try {
                // Weight only applies to LinearLayout.LayoutParams; the instanceof check avoids a
                // ClassCastException if llAction ends up in a different parent type.
                if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                    params.weight = 2f;
                    // Setting the params back makes the view request a new layout; changing the
                    // weight field alone would not trigger a relayout.
                    llAction.setLayoutParams(params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends an audit with result "1", the user's text as the suggestion and node "-1" for the
     * given detail id. The suggestion may be an empty string if the user typed nothing.
     */
    private void finishFlow(String mDetailId, String processDesc) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php",
                "xiuxue_audit",
                JUtils.getToken(context));

        OkHttpUtils.get().url(url)
                .addParams("id", mDetailId)
                .addParams("audit_result", "1")
                .addParams("audit_suggest", processDesc)
                .addParams("audit_node", "-1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    Type                     type       = new TypeToken<BaseTRes<String>>() {}.getType();
                    BaseTRes<String> baseTRes = gson.fromJson(response, type);

                    // Only a successful result notifies observers. A failed result gives the user
                    // no message, and a network error shows only the server toast.
                    if (baseTRes.isSuccess()) {
                        viewModel.getLoadFlag().setValue("reload");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every branch except the guardian/student one first passes ToolUtils.isFastClickAction with
     * the view id and continues only when it returns true. The guardian/student branch uses
     * ToolUtils.isFastClick without an id.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.bottom_approve_agree, R.id.bottom_approve_repulse, R.id.bottom_report_leave_btn, R.id.clGuardian, R.id.clStudent, R.id.llGuardianSign, R.id.llApplySign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        // Approve passes the act name, the whole node model and the detail id,
                        // with request code 1000. Reject, below, passes only the act name and the
                        // id.
                        startActivityForResult(new Intent(context, StatusAgreeApproveActivity.class)
                                .putExtra("act", "xiuxue_audit")
                                .putExtra("liucheng", statusNodeModel)
                                .putExtra("id", mDetailId), 1000);
                    } else {
                        getSuspendNode();
                    }
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        startActivityForResult(new Intent(context, StatusRepulseApproveActivity.class)
                                .putExtra("act", "xiuxue_audit")
                                .putExtra("id", mDetailId), 1000);
                    } else {
                        getSuspendNode();
                    }
                }
                break;
            case R.id.bottom_report_leave_btn:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        // The confirm dialog collects a closing comment; its input callback
                        // forwards the text to finishFlow together with the current detail id.
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要办结吗？")
                                .input("请输入办结意见", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        finishFlow(mDetailId, input.toString());
                                    }
                                }).positiveText(R.string.dialog_positive).negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
            // The guardian and student rows share one branch. It offers two call actions, one for
            // the guardian's number and one for the student's, each read from detailFlowModel when
            // tapped.
            case R.id.clGuardian:
            case R.id.clStudent:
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
            // Opens the guardian consent file from the detail record under a fixed title; nothing
            // happens while detailFlowModel is null.
            case R.id.llGuardianSign:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                        JFileUtils.showFile(context, detailFlowModel.getBuss().getJhrConsent(), "监护人知情同意书");
                    }
                }
                break;
            // Opens the file returned by getApply() under its fixed title, with the same null
            // check as the guardian branch.
            case R.id.llApplySign:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                        JFileUtils.showFile(context, detailFlowModel.getBuss().getApply(), "退学申请表");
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
     * registerForActivityResult has to be called before the fragment is created, which is why it
     * runs as a field initializer rather than inside a lifecycle method.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                }
            });
}
