/*
 * Shows one resumption application as a read-only approval form and lets the approver agree,
 * reject or close it. The form fields and audit lists come from a ResumptionDetailFlowModel
 * observed on the activity-scoped StudentStatusViewModel. Separately, a fuxue_audit_node request
 * for the "id" argument fills statusNodeModel, which the action buttons depend on. The bottom
 * action bar appears only for the "dolist" type with pend "1". Closing sends fuxue_audit with
 * audit_node "-1", and on success posts "reload" to the ViewModel's load flag.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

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
import com.brivavia.wisdom.bean.model.ResumptionDetailFlowModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusAgreeApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusNodeModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusRepulseApproveActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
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

public class ResumptionEditableFragment extends Fragment {

    /**
     * Holds the binding that GestureViewManager.bind creates between nsvContent and llDragView.
     */
    private GestureViewManager gestureViewManager;
    private SharedPreferences preferences;
    private Context context;

    @BindView(R.id.nsvContent)
    NestedScrollView nsvContent;
    @BindView(R.id.llDragView)
    LinearLayout llDragView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFormNotice)
    TextView tvFormNotice;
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
    @BindView(R.id.tvOriginClass)
    TextView tvOriginClass;
    @BindView(R.id.tvNowClass)
    TextView tvNowClass;
    @BindView(R.id.tvOriginCounsellor)
    TextView tvOriginCounsellor;
    @BindView(R.id.tvNowCounsellor)
    TextView tvNowCounsellor;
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
    @BindView(R.id.ivParentSign)
    ImageView ivParentSign;

    @BindView(R.id.llGuardianSign)
    LinearLayout llGuardianSign;
    @BindView(R.id.tvParentSignTitle)
    TextView tvParentSignTitle;
    @BindView(R.id.llApplySign)
    LinearLayout llApplySign;

    @BindView(R.id.recyclerViewSchoolSign)
    MaxRecyclerView recyclerViewSchoolSign;
    @BindView(R.id.recyclerViewOfficeSign)
    MaxRecyclerView recyclerViewOfficeSign;
    @BindView(R.id.recyclerViewDepartmentSign)
    MaxRecyclerView recyclerViewDepartmentSign;
    @BindView(R.id.recyclerViewUploadFile)
    MaxRecyclerView recyclerViewUploadFile;

    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.bottom_report_leave_btn)
    Button leaveBtn;

    @BindView(R.id.includeBottomContent)
    LinearLayout includeBottomContent;

    private String realName;
    private StudentStatusViewModel viewModel;
    /**
     * The list type from the arguments; setViews compares it with "dolist" to decide whether the
     * bottom action bar shows.
     */
    private String mType;

    private StatusProcessListAdapter mSchoolAdapter;
    private StatusProcessListAdapter mOfficeAdapter;
    private StatusProcessListAdapter mDepartAdapter;

    /**
     * The application id from the arguments; it is sent as the "id" parameter to every request and
     * passed on to the approve and reject screens.
     */
    private String mDetailId;
    /**
     * Null until the ViewModel delivers its first value; the phone dialog opens only once this is
     * set.
     */
    private ResumptionDetailFlowModel detailFlowModel;
    /**
     * Null until a fuxue_audit_node response is parsed. Agree and reject fetch it again while it
     * is null; close does nothing while it is null.
     */
    private StatusNodeModel statusNodeModel;

    public ResumptionEditableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resumption_editable, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views with ButterKnife, which initialize needs
        // because it touches bound views at once.
        initialize();
        initData();
    }

    private void initialize() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // getArguments() must be non-null, so the fragment has to be created through
        // getNewInstance; otherwise this line throws.
        mDetailId = getArguments().getString("id");
        // Scoped to the host activity, so the same ViewModel instance is shared with the activity
        // and sibling fragments, and whatever sets the resumption detail there feeds this form.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
        mType = getArguments().getString("type");

        // Hidden by default; setViews shows it again only for a pending item in the "dolist" list.
        includeBottomContent.setVisibility(View.GONE);

        tvTitle.setText("示例高校\n学生复学审批表");
        tvFormNotice.setText(R.string.resumption_form_notice_text);
        gestureViewManager = GestureViewManager.bind(requireContext(), nsvContent, llDragView, true);

        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Delivery only starts once that lifecycle reaches STARTED, after onViewCreated returns,
        // so the adapters created below already exist when setViews first runs.
        viewModel.getResumptionDetailFlowModel().observe(getViewLifecycleOwner(), new Observer<ResumptionDetailFlowModel>() {
            @Override
            public void onChanged(ResumptionDetailFlowModel resumptionResultBaseRes) {
                setViews(resumptionResultBaseRes);
                // Kept so the phone dialog can read the mobile numbers later; it is stored after
                // the views are filled.
                detailFlowModel = resumptionResultBaseRes;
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
        // Only the label is set here; setFlowViews decides whether this close button is shown.
        leaveBtn.setText("办结");
        // The guardian and applicant signature sections are always hidden in this fragment.
        llGuardianSign.setVisibility(View.GONE);
        llApplySign.setVisibility(View.GONE);
    }

    private void setViews(ResumptionDetailFlowModel resumptionResultBaseRes) {
        // Any exception while filling the fields, such as a null getBuss() or getAudit(), is
        // logged and the rest of the fields stay unfilled. The bottom-bar rule after the catch
        // still runs.
        try {
            // The id is joined into the text directly, so a null id shows as "null" in the form
            // number.
            tvFormNo.setText("复字（" + resumptionResultBaseRes.getBuss().getId() + "号）");
            // Every field follows the same rule: a null or empty value shows as "", otherwise the
            // raw value is shown.
            tvStudentName.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getXm()) ? "" : resumptionResultBaseRes.getBuss().getXm());
            tvGender.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getXbmc()) ? "" : resumptionResultBaseRes.getBuss().getXbmc());
            tvIdCard.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getSfzh()) ? "" : resumptionResultBaseRes.getBuss().getSfzh());
            tvSchoolingLength.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getXz()) ? "" : resumptionResultBaseRes.getBuss().getXz());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getXymc()) ? "" : resumptionResultBaseRes.getBuss().getXymc());
            tvOriginClass.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getBjmc()) ? "" : resumptionResultBaseRes.getBuss().getBjmc());
            tvNowClass.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getNow_bjmc()) ? "" : resumptionResultBaseRes.getBuss().getNow_bjmc());
            tvOriginCounsellor.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getBjzr()) ? "" : resumptionResultBaseRes.getBuss().getBjzr());
            tvNowCounsellor.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getBjzr()) ? "" : resumptionResultBaseRes.getBuss().getBjzr());
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getXh()) ? "" : resumptionResultBaseRes.getBuss().getXh());
            tvHomeLocation.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getJtzz()) ? "" : resumptionResultBaseRes.getBuss().getJtzz());
            tvGuardianName.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getJhrXm()) ? "" : resumptionResultBaseRes.getBuss().getJhrXm());
            tvRelationship.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getJhrRelation()) ? "" : resumptionResultBaseRes.getBuss().getJhrRelation());
            tvGuardianContact.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getJhrMobile()) ? "" : resumptionResultBaseRes.getBuss().getJhrMobile());
            tvStudentContact.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getStuMobile()) ? "" : resumptionResultBaseRes.getBuss().getStuMobile());
            tvApplyReason.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getReason()) ? "" : resumptionResultBaseRes.getBuss().getReason());
            // A non-empty addtime is reformatted with TimeUtils.getTimeForStr to the pattern
            // yyyy年MM月dd日; an empty one shows as "".
            tvAddTime.setText(EmptyUtil.isNullOrEmpty(resumptionResultBaseRes.getBuss().getAddtime()) ? "" : TimeUtils.getTimeForStr(resumptionResultBaseRes.getBuss().getAddtime(), "yyyy年MM月dd日"));

            // 设置审批信息
            List<AuditModel> departList = new ArrayList<>();
            List<AuditModel> officeList = new ArrayList<>();
            List<AuditModel> schoolList = new ArrayList<>();
            for (AuditModel audit : resumptionResultBaseRes.getAudit()) {
                // Entries with state "1" are skipped and never appear in any of the three lists.
                if ("1".equals(audit.getState())) continue;
                // The branches are checked in order and the first match wins; an entry that
                // matches none of them is dropped. For example, node_symbol "系部意见" with nodeID
                // "366" goes to the department list, while an entry with some other node_symbol
                // and nodeID "367" goes to the school list.
                if ("系部意见".equals(audit.getNode_symbol())) {
                    departList.add(audit);
                } else if ("学生处意见".equals(audit.getNode_symbol()) || "366".equals(audit.getNodeID())) {//nodeID 为 366 时也归入学生处意见
                    officeList.add(audit);
                } else if ("学校意见".equals(audit.getNode_symbol()) || "367".equals(audit.getNodeID())) {//nodeID 为 367 时也归入学校意见
                    schoolList.add(audit);
                }
            }
            mDepartAdapter.setInfoList(departList);
            mOfficeAdapter.setInfoList(officeList);
            mSchoolAdapter.setInfoList(schoolList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, type "dolist" with pend "1" shows the bar, while type "list" always hides
        // it, even when pend is "1".
        if ("dolist".equals(mType) && "1".equals(resumptionResultBaseRes.getPend())) {
            includeBottomContent.setVisibility(View.VISIBLE);
        } else {
            includeBottomContent.setVisibility(View.GONE);
        }
    }

    private void initData() {
        getResumptionNode();
    }

    /**
     * Sends a GET to fuxue_audit_node with the application id. The parsed data is stored in
     * statusNodeModel and applied through setFlowViews. It is called again from the agree and
     * reject clicks while statusNodeModel is still null.
     */
    private void getResumptionNode() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "fuxue_audit_node", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", mDetailId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a toast is shown. statusNodeModel stays null, so the
                // next agree or reject tap asks again.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    GsonBuilder gb = new GsonBuilder();
                    gb.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                    Gson gson = gb.create();
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseTRes<StatusNodeModel>, which erasure would otherwise lose, so Gson can
                    // build the right data type.
                    Type type = new TypeToken<BaseTRes<StatusNodeModel>>() {
                    }.getType();
                    BaseTRes<StatusNodeModel> res = gson.fromJson(response, type);
                    // The data is taken without checking whether the response succeeded and may be
                    // null; setFlowViews returns early in that case.
                    statusNodeModel = res.getData();
                    setFlowViews(statusNodeModel);
                } catch (Exception e) {
                    // A response that fails to parse is only logged, which leaves statusNodeModel
                    // as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * When the current node's overable is "1", the close button is made visible. Otherwise the
     * button's visibility is left unchanged and llAction's weight becomes 2f, giving the action
     * group more of the row.
     */
    private void setFlowViews(StatusNodeModel model) {
        if (EmptyUtil.isNullOrEmpty(model)) return;
        if ("1".equals(model.getCurrentNode().getOverable())) {
            leaveBtn.setVisibility(View.VISIBLE);
        } else {
            try {
                // The instanceof check guards the cast; layout params of any other type are left
                // unchanged.
                if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                    layoutParams.weight = 2f;
                    // The changed params are set back so that the view lays out again with the new
                    // weight.
                    llAction.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a GET to fuxue_audit with audit_result "1", the typed suggestion, and audit_node "-1".
     * A response that is not a success, or fails to parse, gives the user no message.
     */
    private void finishFlow(String id, String auditSuggest) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "fuxue_audit", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", id)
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
                    GsonBuilder gb = new GsonBuilder();
                    gb.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                    Gson gson = gb.create();
                    Type type = new TypeToken<BaseTRes<String>>() {
                    }.getType();
                    BaseTRes<String> res = gson.fromJson(response, type);
                    if (res.isSuccess()) {
                        // Posts "reload" to the shared ViewModel, so observers of the load flag
                        // can refresh after the flow is closed.
                        viewModel.getLoadFlag().setValue("reload");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.bottom_report_leave_btn, R.id.bottom_approve_agree, R.id.bottom_approve_repulse, R.id.clGuardian, R.id.clStudent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clGuardian:// 监护人
            case R.id.clStudent:// 学生
                // Debounced so a double tap does not stack dialogs. Nothing opens until the
                // ViewModel has delivered detailFlowModel.
                if (ToolUtils.isFastClick() && !EmptyUtil.isNullOrEmpty(detailFlowModel)) {
                    // Both the guardian and student numbers are offered whichever row was tapped,
                    // and each is read from detailFlowModel when the dialog is built and again
                    // when its action is tapped.
                    new BottomCardDialog.Builder(requireContext())
                            .addAction(new BottomDialogAction("监护人手机号-" + detailFlowModel.getBuss().getJhrMobile(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToolUtils.showPhoneCall(requireContext(), detailFlowModel.getBuss().getJhrMobile());
                                }
                            }))
                            .addAction(new BottomDialogAction("学生手机号-" + detailFlowModel.getBuss().getStuMobile(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToolUtils.showPhoneCall(requireContext(), detailFlowModel.getBuss().getStuMobile());
                                }
                            }))
                            .create().show();
                }
                break;
            case R.id.bottom_approve_agree://同意
                // The repeated-tap check is keyed by this button's id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        Intent intentAgree = new Intent(context, StatusAgreeApproveActivity.class);
                        intentAgree.putExtra("act", "fuxue_audit");//（动作）当前动作为固定值：fuxue_audit
                        // Only the agree screen receives the node model; the reject screen gets
                        // just the action and the application id.
                        intentAgree.putExtra("liucheng", statusNodeModel);
                        intentAgree.putExtra("id", mDetailId);//复学申请ID
                        startActivityForResult(intentAgree, 1000);
                    } else {
                        // While the node is not loaded yet, the tap only starts a new fetch and
                        // opens nothing, so the user has to tap again once the data has arrived.
                        getResumptionNode();
                    }
                }
                break;
            case R.id.bottom_approve_repulse://驳回
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        Intent intentRepulse = new Intent(context, StatusRepulseApproveActivity.class);
                        intentRepulse.putExtra("act", "fuxue_audit");//（动作）当前动作为固定值：fuxue_audit
                        intentRepulse.putExtra("id", mDetailId);//复学申请ID
                        startActivityForResult(intentRepulse, 1000);
                    } else {
                        getResumptionNode();
                    }
                }
                break;
            case R.id.bottom_report_leave_btn://办结
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Unlike agree and reject, a missing statusNodeModel here neither opens the
                    // dialog nor fetches the node again.
                    if (!EmptyUtil.isNullOrEmpty(statusNodeModel)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("您确定要办结吗？")
                                .input("请输入办结意见", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                        // The entered text becomes audit_suggest in the
                                        // fuxue_audit request for the current application.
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
     * Creates the fragment with the "id" and "type" arguments that initialize reads; passing
     * "dolist" as the type lets the bottom action bar appear for pending items.
     */
    public static ResumptionEditableFragment getNewInstance(String id, String type) {
        ResumptionEditableFragment fragment = new ResumptionEditableFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
