/*
 * Shows one student's focus-assessment check record and lets the user act on it. After the view is
 * created it reads the record keys from the fragment arguments, gets the activity-scoped
 * MentalViewModel, sets the bottom buttons for the record's state, and requests the check detail.
 * A successful detail response fills the views, stores the model in checkDetailModel, and then
 * starts two more requests: the student's evaluation results and the approval history, each
 * feeding its own adapter. The bottom buttons open the edit screen, open the upload sheet, or
 * withdraw the report. Withdrawal needs the loaded detail's id, and a successful withdrawal closes
 * the host activity.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.UploadInfoBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Fragment for the check-record detail. Create it through getNewInstance so the argument keys
 * match what initConstants reads.
 */
public class UploadInfoDetailFragment extends Fragment {
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.tvIssueFact)
    TextView tvIssueFact;
    @BindView(R.id.tvIntervention)
    TextView tvIntervention;
    @BindView(R.id.tvAssessmentRemark)
    TextView tvAssessmentRemark;
    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;
    @BindView(R.id.llHelper)
    LinearLayout llHelper;
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    @BindView(R.id.tvMeeting)
    TextView tvMeeting;
    @BindView(R.id.llMeetingValue)
    LinearLayout llMeetingValue;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    @BindView(R.id.tvReportRemark)
    TextView tvReportRemark;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.tvState)
    TextView tvState;

    /**
     * Taken from getActivity() in initConstants. It is used for intents, dialogs and adapters for
     * as long as the view exists.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Raw argument values. type picks the button set. mCheckId keys the detail request and the
     * process history. mTermId and mUploadId are only read here.
     */
    private String type, mCheckId, mPersonId, mTermId, mUploadId;
    private MentalViewModel viewModel;

    /**
     * Null until getCheckDetail succeeds. btnAction2 does nothing while it is null, and the
     * withdraw calls read the server id from it.
     */
    private CheckDetailModel checkDetailModel;
    private ProcessHistoryAdapter mProcessAdapter;
    private TestResultTitleListAdapter mTestAdapter;
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && !EmptyUtil.isNullOrEmpty((result.getData()))) {
            result.getData().getBooleanExtra("FINISH", false);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills every @BindView field from this inflated view and wires onClickView.
        // No bound field may be touched before this bind runs.
        View view = inflater.inflate(R.layout.fragment_mental_health_upload_info_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initViews and getCheckDetail both use viewModel and the argument
        // fields that initConstants sets.
        initConstants();
        initViews();
        getCheckDetail();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The ViewModel is scoped to the host activity, not this fragment. Token, term id, student
        // info and the LiveData events observed in initViews are therefore shared with the
        // activity and any sheet it shows.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        // If there are no arguments, all five fields stay null. The detail URL then ends in
        // "null", and the type switch in initViews is skipped.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId");
            mTermId = getArguments().getString("TERM_ID");
            mCheckId = getArguments().getString("Check_ID");
            mUploadId = getArguments().getString("UPLOAD_ID");
        }
    }

    /**
     * Sets the two bottom buttons from type, then configures both lists and subscribes to the
     * ViewModel events.
     */
    private void initViews() {
        bottomAction.setVisibility(View.VISIBLE);
        // "checkAlready" labels btnAction1 as delete (red) and btnAction2 as edit. "deny" gives
        // edit (blue border) and report. "uploadAlready" hides btnAction1 and labels btnAction2 as
        // withdraw report. Any other value leaves the layout's labels unchanged.
        if (!EmptyUtil.isNullOrEmpty(type)) {
            switch (type) {
                case "checkAlready":
                    btnAction1.setText("删除");
                    btnAction1.setTextColor(ColorUtils.getColor(R.color.item_red));
                    btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);

                    btnAction2.setText("编辑");
                    break;
                case "deny":
                    btnAction1.setText("编辑");
                    btnAction1.setTextColor(ColorUtils.getColor(R.color.item_blue));
                    btnAction1.setBackgroundResource(R.drawable.selector_btn5_blue_border);

                    btnAction2.setText("上报");
                    break;
                case "uploadAlready":
                    btnAction1.setVisibility(View.GONE);
                    btnAction1.setText("编辑");
                    btnAction1.setTextColor(ColorUtils.getColor(R.color.item_blue));
                    btnAction1.setBackgroundResource(R.drawable.selector_btn5_blue_border);

                    btnAction2.setText("撤回上报");
                    break;
            }
        }

        // These run after the switch for every type, so btnAction2 is always visible and always
        // has the selector_btn2 background.
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Turning off vertical scrolling keeps the list from scrolling on its own, so vertical
        // drags go to the enclosing layout.
        testResultRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        testResultRecyclerView.setAdapter(mTestAdapter = new TestResultTitleListAdapter(context));
        // Tapping an evaluation row opens the evaluation-detail screen with that row's model. The
        // term id and student info come from the shared ViewModel, not from this fragment's
        // arguments.
        mTestAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TestResultListModel>() {
            @Override
            public void onItemClick(View view, TestResultListModel model, int position) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("info", viewModel.getStudentInfo())
                        .putExtra("EVALUTION_INFO", model));
            }
        });

        // Same no-scroll layout manager as the evaluation list, for the approval-history rows.
        detailFlowRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailFlowRv.setAdapter(mProcessAdapter = new ProcessHistoryAdapter(context));
        // Tapping a history row shows its remarks in a dialog titled with the approval-opinion
        // label. The only button is the positive one.
        mProcessAdapter.setOnItemClickListener((view, model, position) -> new MaterialDialog.Builder(context)
                .title("审批意见")
                .content(model.getRemarks())
                .positiveText(R.string.dialog_positive)
                .build().show());

        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. Because the LiveData belongs to the activity, a value set earlier is
        // delivered again when this observer attaches.
        viewModel.getActionCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                // Only the exact string "action" opens the confirmation. Any other value, or null,
                // is ignored.
                if ("action".equals(action)) {
                    new com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog.Builder(context)
                            .title("您确定要删除上报吗？")
                            .onPositive(new com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Uses the id from the loaded detail model, not the mCheckId
                                    // argument. The request is the same withdrawal call that
                                    // btnAction2 makes for "uploadAlready".
                                    deleteUploadInfo(checkDetailModel.getId());
                                }
                            })
                            .positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
            }
        });

        // When the shared search-action event carries "action", the host activity is finished. The
        // null check covers an event arriving after the fragment has detached.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action) && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /***
     * 获取评测列表
     * @param studentNo
     * @param termId
     */
    private void getTestResultList(String studentNo, String termId) {
        // The records are looked up by student number, sent as the keyWord query parameter with
        // the token header.
        String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("keyWord", studentNo)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<BasePageModel<TestResultListModel>> responseModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                            }.getType());
                            // The adapter is updated only when success is true and result is
                            // present. A failure flag, a missing result or a parse exception
                            // leaves the list as it was, and an exception is only printed.
                            if (responseModel.getSuccess() && !EmptyUtil.isNullOrEmpty(responseModel.getResult())) {
                                // getRecordsX gives the page's records, which are handed to the
                                // adapter in place of the previous list.
                                mTestAdapter.setInfoList(responseModel.getResult().getRecordsX());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /***
     * 获取检查记录详情
     */
    private void getCheckDetail() {
        // The check id is appended to the path. For example, id "42" gives the URL that
        // getMentalHealthUrl returns for the prefix, followed by "42".
        String url = ApiService.getMentalHealthUrl("m/focus_assessment_by_id/") + mCheckId;
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Logs the raw response as JSON before parsing. A malformed body
                            // throws inside the try and is caught below.
                            KLog.json("-------->", response);
                            JBaseResponse<CheckDetailModel> responseModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CheckDetailModel>>() {
                            }.getType());
                            // The views are filled only on a successful, non-empty result. A
                            // network error shows the generic server toast and leaves the previous
                            // contents on screen.
                            if (responseModel.getSuccess() && !EmptyUtil.isNullOrEmpty(responseModel.getResult())) {
                                setCheckDetailViews(responseModel.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills every detail view from the model and starts the two follow-up requests. Empty fields
     * show "-" instead of a blank.
     */
    private void setCheckDetailViews(CheckDetailModel model) {
        // A null or empty model returns before any request is made, so the evaluation list and
        // history are not loaded either.
        if (EmptyUtil.isNullOrEmpty(model)) return;
        try {
            //获取评测列表
            getTestResultList(model.getStuNumber(), mTermId);

            // Each text field uses the same fallback. A null or empty realname, for example,
            // displays "-".
            tvName.setText(EmptyUtil.isNullOrEmpty(model.getRealname()) ? "-" : model.getRealname());
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvName.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(model.getStuNumber()) ? "-" : model.getStuNumber());
            tvStudentNo.setTypeface(Typeface.DEFAULT_BOLD);
            tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // Both icons are hidden whatever the model contains.
            ivStudentName.setVisibility(View.GONE);
            ivStudentNo.setVisibility(View.GONE);
            tvGender.setText(EmptyUtil.isNullOrEmpty(model.getSex_dictText()) ? "-" : model.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "-" : model.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getFacultyId_dictText()) ? "-" : model.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(model.getClassesId_dictText()) ? "-" : model.getClassesId_dictText());
            // The model is stored only after the earlier setText calls succeed. If one of them
            // throws, checkDetailModel keeps its old value and btnAction2 stays inactive on first
            // load.
            this.checkDetailModel = model;

            tvTerm.setText(EmptyUtil.isNullOrEmpty(model.getSemesterId_dictText()) ? "-" : model.getSemesterId_dictText());
            tvCheckResult.setText(EmptyUtil.isNullOrEmpty(model.getResult_dictText()) ? "-" : model.getResult_dictText());
            tvIssueFact.setText(EmptyUtil.isNullOrEmpty(model.getProblem()) ? "-" : model.getProblem());
            tvIntervention.setText(EmptyUtil.isNullOrEmpty(model.getMeasures()) ? "-" : model.getMeasures());
            tvAssessmentRemark.setText(EmptyUtil.isNullOrEmpty(model.getAssessmentRemark()) ? "-" : model.getAssessmentRemark());
            tvFocusLevel.setText(EmptyUtil.isNullOrEmpty(model.getGradeLevel_dictText()) ? "-" : model.getGradeLevel_dictText());
            // The helper row is shown only when there is helper text. Unlike the other fields, it
            // is hidden rather than showing "-".
            if (!EmptyUtil.isNullOrEmpty(model.getHelper_dictText())) {
                llHelper.setVisibility(View.VISIBLE);
                tvHelper.setText(model.getHelper_dictText());
            } else {
                llHelper.setVisibility(View.GONE);
            }
            tvMeeting.setText(EmptyUtil.isNullOrEmpty(model.getMeetingFlag_dictText()) ? "-" : model.getMeetingFlag_dictText());
            // Only a meeting flag of exactly "0" hides the meeting-level row. null, "1" or any
            // other value shows it, and the level text then falls back to "-" if empty.
            if ("0".equals(model.getMeetingFlag())) {
                llMeetingValue.setVisibility(View.GONE);
            } else {
                llMeetingValue.setVisibility(View.VISIBLE);
            }
            tvMeetingLevel.setText(EmptyUtil.isNullOrEmpty(model.getMeetingLevel_dictText()) ? "-" : model.getMeetingLevel_dictText());
            tvReportRemark.setText(EmptyUtil.isNullOrEmpty(model.getReportRemark()) ? "-" : model.getReportRemark());

            // The history is keyed by the mCheckId argument as businessKey. It is requested only
            // after a successful detail response reaches this point.
            getProcessHistory(mCheckId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取审批流程
     * @param businessKey
     */
    private void getProcessHistory(String businessKey) {
        // The approval history is fetched by business key, and the page records replace the rows
        // in mProcessAdapter.
        String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("businessKey", businessKey)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<BasePageModel<ProcessHistoryModel>> responseModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType());
                            if (responseModel.getSuccess() && !EmptyUtil.isNullOrEmpty(responseModel.getResult())) {
                                mProcessAdapter.setInfoList(responseModel.getResult().getRecordsX());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 撤回上报信息
     * @param id
     */
    private void deleteUploadInfo(String id) {
        // The record id is appended to the withdraw path and sent as an HTTP DELETE with the token
        // header.
        String url = ApiService.getMentalHealthUrl("m/withdraw_report/") + id;
        KLog.d(url);
        // A progress dialog is shown before the request. Both the error and the response callbacks
        // dismiss it.
        ToolUtils.showProgressDialog(context, "撤回中...");
        OkHttpUtils.delete()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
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
                            // The dialog is dismissed first inside the try, so a later parse
                            // exception still leaves it closed.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> responseModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server's message is shown whether or not the call succeeded. The
                            // activity is finished only when success is true and the fragment is
                            // still attached.
                            ToastUtils.show(responseModel.getMessage());
                            if (responseModel.getSuccess() && getActivity() != null) {
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the detail is requested again each time the
        // fragment resumes. Data changed on the edit screen is shown on return.
        getCheckDetail();
    }

    /**
     * Opens the edit screen for this check.
     */
    private void openCheckEdit() {
        // Opens the edit screen for this check. The person and check ids come from the fragment
        // arguments, and the term id and student info from the shared ViewModel.
        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                .putExtra("title", context.getString(R.string.mental_health_edit_check))
                .putExtra("type", "INTENT_VALUE_CHECK_EDIT")
                .putExtra("TERM_ID", viewModel.getTermId())
                .putExtra("personId", mPersonId)
                .putExtra("info", viewModel.getStudentInfo())
                .putExtra("Check_ID", mCheckId));
    }

    /**
     * ButterKnife sends clicks on all five bound ids here, and the handler dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.cvCheckResult, R.id.btnAction1, R.id.btnAction2, R.id.llStudentNameContent, R.id.llStudentNo})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                // The edit screen opens only when ToolUtils.isFastClickAction returns true.
                // Whatever label initViews gave this button, a click always leads to
                // openCheckEdit.
                if (ToolUtils.isFastClickAction(view)) {
                    openCheckEdit();
                }
                break;
            case R.id.btnAction2:
                // This requires both a true result from isFastClickAction and a loaded detail
                // model. Before getCheckDetail succeeds, the button does nothing.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(checkDetailModel)) {
                    switch (type) {
                        // For already checked records the second button opens the edit screen.
                        case "checkAlready":
                            openCheckEdit();
                            break;
                        case "deny":
                            // The check id is placed on the activity-scoped ViewModel before the
                            // sheet is shown. The sheet receives only its labels and "normal" as
                            // arguments.
                            viewModel.setIds(mCheckId);
                            UploadInfoBottomSheetFragment.getNewInstance(getString(R.string.mental_health_upload), getString(R.string.dialog_negative), getString(R.string.dialog_positive), "normal")
                                    .show(getParentFragmentManager(), "");
                            break;
                        case "uploadAlready":
                            // For "uploadAlready", a confirmation dialog is shown first. Only the
                            // positive button sends the withdrawal for the loaded record's id.
                            new com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog.Builder(context)
                                    .title("您确定要撤回上报吗？")
                                    .onPositive(new com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog dialog, @NonNull DialogAction which) {
                                            deleteUploadInfo(checkDetailModel.getId());
                                        }
                                    })
                                    .positiveText(R.string.dialog_positive)
                                    .negativeText(R.string.dialog_negative)
                                    .build().show();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Packs the five values under the keys that initConstants reads back. The keys are
     * case-sensitive, for example "TERM_ID" and "Check_ID", so a change on one side must be made
     * on the other.
     */
    public static UploadInfoDetailFragment getNewInstance(String type, String personId, String termId, String checkId, String uploadId) {
        Bundle args = new Bundle();
        UploadInfoDetailFragment fragment = new UploadInfoDetailFragment();
        args.putString("type", type);
        args.putString("personId", personId);
        args.putString("TERM_ID", termId);
        args.putString("Check_ID", checkId);
        args.putString("UPLOAD_ID", uploadId);
        fragment.setArguments(args);
        return fragment;
    }
}
