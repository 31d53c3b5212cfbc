/*
 * Shows one weekly assessment record with its approval history, and lets the user send a pass or
 * return decision with a reason. onViewCreated first reads the check, process and task ids from
 * the arguments and sets up the buttons and history list. It then starts two separate GET
 * requests: one fills the history adapter and the other fills the record's text views. The submit
 * button goes through a fast-click check, a non-empty reason check and a confirmation dialog. Only
 * then is the decision POSTed with the token from the activity-scoped MentalViewModel, and the
 * host activity is finished on success.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProgressModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Holds its ids as fields set once from the arguments; every request and the submit body are built
 * from them.
 */
public class ApproveNoAddFragment extends Fragment {

    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * The text sent as the reason in the submit body; submitting is refused while it is empty.
     */
    @BindView(R.id.etRemark)
    EditText etRemark;//申请理由
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    /**
     * Chooses the decision: when checked the body carries conclusion "1", otherwise "0".
     */
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Used both as the path id of the detail request and as the businessKey of the history
     * request.
     */
    private String mCheckId;
    private String mProcessId;
    /**
     * Sent as the taskIds value of the submit body.
     */
    private String mTaskId;
    private Context context;
    private MentalViewModel viewModel;
    private SharedPreferences preferences;
    private ProcessHistoryAdapter mProcessAdapter;
    private String type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills every @BindView field and links the click handler, so the views
        // must exist in this layout.
        View view = inflater.inflate(R.layout.fragment_mental_health_approve_descend_add_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the requests below, since they read the token from viewModel and the ids
        // from the arguments.
        initConstants();
        initViews();
        // The two requests run independently and may answer in either order; each one updates its
        // own views only.
        getProcessHistory(mCheckId,mProcessId);
        getWeekAssessmentDetail(mCheckId);
    }




    private void initConstants() {
        // The host activity serves as the context for preferences, dialogs and the list's layout
        // manager.
        this.context = getActivity();
        this.preferences = context.getSharedPreferences("info",
                Context.MODE_PRIVATE);

        // Scoping to requireActivity() shares one MentalViewModel, and so one token, with the
        // other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        // Without arguments the ids stay null, and string concatenation then puts the text "null"
        // into the detail URL.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mCheckId = getArguments().getString("Check_ID");
            mProcessId = getArguments().getString("PROCESS_ID");
            mTaskId = getArguments().getString("TASK_ID");
        }
    }


    private void initViews() {
        // Only btnAction2, the confirm button, is shown; btnAction1 is styled but set to GONE.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setText("删除");
        btnAction1.setVisibility(View.GONE);
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
        btnAction2.setText(R.string.dialog_positive);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Turning off vertical scrolling in the layout manager leaves scrolling to the enclosing
        // layout.
        detailFlowRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mProcessAdapter = new ProcessHistoryAdapter(context);
        detailFlowRv.setAdapter(mProcessAdapter);
        // Tapping a history entry opens a dialog with that entry's remarks.
        mProcessAdapter.setOnItemClickListener((view, model, position) -> {
            new MaterialDialog.Builder(context)
                    .title("审批意见")
                    .content(model.getRemarks())
                    .positiveText(R.string.dialog_positive)
                    .build().show();
        });

    }


    private void getWeekAssessmentDetail(String checkId) {
        // The check id goes at the end of the path, e.g. a check id of 42 gives
        // ".../m/week_assessment_by_id/42".
        String url = ApiService.getMentalHealthUrl("m/week_assessment_by_id/") + checkId;
        KLog.d(url);
        OkHttpUtils.get().addHeader("X-Access-Token", viewModel.getToken())
                .url(url).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The anonymous TypeToken keeps the generic type, so Gson parses
                            // result as a WeekUploadListModel rather than a map.
                            JBaseResponse<WeekUploadListModel> baseResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<WeekUploadListModel>>() {
                                    }.getType());
                            // Views are filled only when success is true and a result exists;
                            // otherwise, or on a parse error, they keep their layout text and only
                            // a stack trace is printed.
                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    setViews(baseResponse.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each label falls back to "-" when its dictionary text or remark is empty.
     */
    private void setViews(WeekUploadListModel listModel) {
        if (EmptyUtil.isNullOrEmpty(listModel)) {
            return;
        }
        try {
            tvTerm.setText(EmptyUtil.isNullOrEmpty(listModel.getSemesterId_dictText()) ? "-" : listModel.getSemesterId_dictText());
            tvWeek.setText(EmptyUtil.isNullOrEmpty(listModel.getWeekId_dictText()) ? "-" : listModel.getWeekId_dictText());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(listModel.getFacultyId_dictText()) ? "-" : listModel.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(listModel.getClassesId_dictText()) ? "-" : listModel.getClassesId_dictText());
            tvRemark.setText(!EmptyUtil.isNullOrEmpty(listModel.getReportRemark()) ? listModel.getReportRemark() : "-");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the check id as businessKey and the process instance id as query parameters, with the
     * token header.
     */
    private void getProcessHistory(String businessKey, String processId) {
        String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("businessKey", businessKey)
                .addParams("processInstanceId", processId)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    JBaseResponse<BasePageModel<ProcessHistoryModel>> baseResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType());
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                            // Replaces the adapter's data with the records list from the paged
                            // result.
                            mProcessAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Returns false and shows a hint toast when the reason is empty, which stops the confirmation
     * dialog from opening.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.mental_health_approve_desc_hint);
            return false;
        }
        return true;
    }


    /**
     * Builds the JSON body from the form; for example, with rb1 checked and reason "ok" it carries
     * reason "ok", conclusion "1", the pass status text and taskIds set to mTaskId.
     */
    private void submitApprove() {
        String url = ApiService.getMentalHealthUrl("act/task/one_click_complete/batch_handle");
        KLog.d(url);
        ProgressModel progressModel = new ProgressModel();
        progressModel.setReason(etRemark.getText().toString());
        if (rb1.isChecked()) {
            progressModel.setConclusion("1");
            progressModel.setOpStatus("审核通过");
        } else {
            progressModel.setConclusion("0");
            progressModel.setOpStatus("审核退回");
        }
        progressModel.setTaskIds(mTaskId);

        // The progress dialog opened here is closed in both onError and onResponse.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(progressModel));
        // The body is sent as a UTF-8 JSON string rather than form parameters.
        OkHttpUtils.postString().url(url).addHeader("X-Access-Token", viewModel.getToken())
                .content(GsonUtils.toJson(progressModel)).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is closed before parsing, so a malformed response cannot leave it
                    // open.
                    ToolUtils.cancelProgressDialog();
                    KLog.json(response);
                    JBaseResponse<String> baseResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                    // The server message is shown whether or not the request succeeded; only on
                    // success is the host activity closed.
                    ToastUtils.show(baseResponse.getMessage());
                    if (baseResponse.getSuccess()) {
                        if (getActivity() != null) {
                            // The null check covers a response that arrives after the fragment has
                            // left its activity.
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
     * Both bottom buttons are routed to this handler.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction2:
                // A submit needs all three: isFastClickAction returning true, checkParams passing,
                // and the user choosing positive in the dialog.
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        new MaterialDialog.Builder(context).title("您确定要提交吗？")
                                .negativeText(R.string.dialog_negative)
                                .positiveText(R.string.dialog_positive)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        submitApprove();
                                    }
                                })
                                .build().show();
                    }
                }
                break;
        }
    }


    /**
     * Stores the four values under the keys that initConstants reads back; a key changed in one
     * place only would leave that field null.
     */
    public static ApproveNoAddFragment getNewInstance(String type, String checkId, String processInstanceId, String taskId) {
        Bundle bundle = new Bundle();
        ApproveNoAddFragment fragment = new ApproveNoAddFragment();
        bundle.putString("type", type);
        bundle.putString("Check_ID", checkId);
        bundle.putString("PROCESS_ID", processInstanceId);
        bundle.putString("TASK_ID", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
