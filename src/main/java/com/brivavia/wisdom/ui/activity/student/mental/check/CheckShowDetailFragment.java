/*
 * Shows one mental-health check record and lets the user delete it, edit it or withdraw its
 * report. On every resume it fetches the record by its check id and fills the detail views. That
 * fill then starts two more requests: the student's test results, keyed by student number, and the
 * approval history, keyed by the check id. The arguments set by getNewInstance supply the type and
 * ids. The activity-scoped MentalViewModel supplies the token, term id and student info, and two
 * LiveData signals: "Delete" triggers deletion and "action" closes the host activity. Which bottom
 * buttons appear and what they do depends on both the type argument and the record's bpmStatus.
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.NoticeStatusDialog;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * <p>描述：学生心理健康评估的——摸排详情</p>
 */
public class CheckShowDetailFragment extends Fragment {

    /**
     * Bottom button bar; initViews hides it, and setCheckDetailViews shows it only for bpmStatus
     * "1" or "2".
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.cvFocusLevel)
    CardView cvFocusLevel;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.llFlowContent)
    LinearLayout llFlowContent;
    @BindView(R.id.llHelper)
    LinearLayout llHelper;
    @BindView(R.id.llMeetingValue)
    LinearLayout llMeetingValue;
    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;
    @BindView(R.id.tvAssessmentRemark)
    TextView tvAssessmentRemark;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvIntervention)
    TextView tvIntervention;
    @BindView(R.id.tvIssueFact)
    TextView tvIssueFact;
    @BindView(R.id.tvMeeting)
    TextView tvMeeting;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvReportRemark)
    TextView tvReportRemark;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    /**
     * Last successfully parsed record; it stays null until the first detail response, and until
     * then btnAction2 clicks do nothing.
     */
    private CheckDetailModel checkDetailModel;
    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Checks both the result code and that data is present before reading the extra, so
            // getData() is not dereferenced when it is null.
            if (result.getResultCode() == Activity.RESULT_OK && !EmptyUtil.isNullOrEmpty(result.getData())) {
                result.getData().getBooleanExtra("FINISH", false);
            }
        }
    });
    /**
     * Check record id. It is appended to the detail, delete and withdraw URLs, sent as businessKey
     * for the history request, and forwarded to the edit screen.
     */
    private String mCheckId;
    private String mPersonId;
    private ProcessHistoryAdapter mProcessAdapter;
    private String mTermId;
    private TestResultTitleListAdapter mTestAdapter;
    private SharedPreferences preferences;
    private String type;
    private MentalViewModel viewModel;
    /**
     * Host activity captured in initConstants; it is used for the adapters, dialogs, progress
     * dialog and startActivity calls.
     */
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_mental_health_check_show_detail, container, false);
        // Binds every @BindView field and the @OnClick handler to this root; it must run before
        // onViewCreated touches any view.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews reads context, viewModel and type.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoping to requireActivity() shares one MentalViewModel with the host activity and its
        // other fragments, which is how token, term id, student info and the action signals reach
        // this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        // If no arguments are set, all four fields stay null: btnAction1 keeps its layout label
        // and does nothing when clicked.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId");
            mTermId = getArguments().getString("TERM_ID");
            mCheckId = getArguments().getString("Check_ID");
        }
    }

    private void initViews() {

        // All three sections start hidden. The detail response reveals the focus card and the
        // bottom bar, and the history response reveals the flow section.
        cvFocusLevel.setVisibility(View.GONE);
        llFlowContent.setVisibility(View.GONE);
        bottomAction.setVisibility(View.GONE);

        // Only "checkAlready" restyles the buttons, turning btnAction1 into a red delete button;
        // any other type keeps the layout defaults.
        if (!EmptyUtil.isNullOrEmpty(type)) {
            switch (type) {
                case "checkAlready":
                    btnAction1.setText("删除");
                    btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
                    btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
                    btnAction2.setText("编辑");
                    break;
            }
        }
        // btnAction2 is made visible here, but the user still cannot see it until
        // setCheckDetailViews shows bottomAction.
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止recyclerView的竖向滑动事件
            }
        };
        testResultRecyclerView.setLayoutManager(layoutManager);
        // The assignment inside setAdapter keeps a reference that the test-list response later
        // fills with setInfoList.
        testResultRecyclerView.setAdapter(mTestAdapter = new TestResultTitleListAdapter(context));
        // Opens the evaluation detail screen with the term id and student info taken from the view
        // model, not from this fragment's arguments. Passing the clicked model through putExtra
        // requires TestResultListModel to be Serializable or Parcelable.
        mTestAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TestResultListModel>() {
            @Override
            public void onItemClick(View v, TestResultListModel data, int position) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("info", viewModel.getStudentInfo())
                        .putExtra("EVALUTION_INFO", data));
            }
        });

        // Same non-scrolling setup as the test list, applied to the approval history list.
        LinearLayoutManager lm = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止recyclerView的竖向滑动事件
            }
        };
        detailFlowRv.setLayoutManager(lm);
        detailFlowRv.setAdapter(mProcessAdapter = new ProcessHistoryAdapter(context));
        // Each history entry shows its remarks in a dialog titled for approval opinion, with a
        // single confirm button.
        mProcessAdapter.setOnItemClickListener((v, data, position) -> {
            new MaterialDialog.Builder(context)
                    .title("审批意见")
                    .content(data.getRemarks())
                    .positiveText(R.string.dialog_positive)
                    .build().show();
        });

        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // LiveData delivers its current value to a newly attached observer, so a value already set
        // when the view is created is handled at once.
        viewModel.getActionCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("Delete".equals(action)) {  // 删除
                    // Deletes using the check id from the arguments, not an id carried by the
                    // signal.
                    CheckShowDetailFragment.this.deleteCheckInfo(mCheckId);
                }
            }
        });

        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                // The getActivity() check avoids calling finish when the fragment is no longer
                // attached.
                if ("action".equals(action) && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * Sends a GET with the token header and keyWord set to the given text. On success with a
     * non-empty result it replaces the adapter's list with the page records. A failed or empty
     * response leaves the current list unchanged. A parse exception is printed and swallowed, and
     * a network error only shows the generic server toast.
     */
    private void getTestResultList(String keyWord, String termId) {
        String httpUrl = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(httpUrl);
        OkHttpUtils.get().url(httpUrl)
                .addParams("keyWord", keyWord)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The anonymous TypeToken subclass captures the full nested generic type, so
                    // Gson can build the typed page of TestResultListModel.
                    JBaseResponse<BasePageModel<TestResultListModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                            mTestAdapter.setInfoList(jBaseResponse.getResult().getRecordsX());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The check id is appended as a path segment. Because onResume calls this method, each return
     * to the fragment, for example after the edit screen, reloads the record and repeats the two
     * follow-up requests.
     */
    private void getCheckDetail() {
        String httpUrl = ApiService.getMentalHealthUrl("m/focus_assessment_by_id/") + mCheckId;
        KLog.d(httpUrl);
        OkHttpUtils.get().url(httpUrl)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<CheckDetailModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CheckDetailModel>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                            // The model is stored before the views are filled, so btnAction2 acts
                            // on the same status that chose its label.
                            checkDetailModel = jBaseResponse.getResult();
                            setCheckDetailViews(checkDetailModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header fields and sets section visibility from one record. It starts the test-list
     * request near the start and the history request at the end. Any exception stops the remaining
     * steps, including the history fetch, and is only printed.
     */
    private void setCheckDetailViews(CheckDetailModel data) {
        if (EmptyUtil.isNullOrEmpty(data)) {
            return;
        }
        try {
            // Status "1" shows both buttons and labels btnAction2 as edit. Status "2" hides
            // btnAction1 and labels btnAction2 as withdraw report. Any other value hides the bar.
            // A null or empty status leaves visibility as it was, which is hidden on first load.
            // For example, status "2" leaves a single withdraw button, whose click opens the
            // withdraw confirmation.
            if (!EmptyUtil.isNullOrEmpty(data.getBpmStatus())) {
                switch (data.getBpmStatus()) {
                    case "1":
                        bottomAction.setVisibility(View.VISIBLE);
                        btnAction1.setVisibility(View.VISIBLE);
                        // In status "1", btnAction1 reads delete only when initViews restyled it
                        // for type "checkAlready".
                        btnAction2.setText("编辑");
                        break;
                    case "2": // 已上报
                        bottomAction.setVisibility(View.VISIBLE);
                        btnAction1.setVisibility(View.GONE);
                        btnAction2.setText("撤回上报");
                        break;
                    default:
                        bottomAction.setVisibility(View.GONE);
                        break;
                }
            }

            // 获取该学生的测评列表
            getTestResultList(data.getStuNumber(), mTermId);

            // Every text field in this block falls back to "-" when its value is null or empty.
            tvName.setText(EmptyUtil.isNullOrEmpty(data.getRealname()) ? "-" : data.getRealname());
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(data.getStuNumber()) ? "-" : data.getStuNumber());
            tvStudentNo.setTypeface(Typeface.DEFAULT_BOLD);
            tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            // Both icons next to name and student number are hidden whatever the data holds.
            ivStudentName.setVisibility(View.GONE);
            ivStudentNo.setVisibility(View.GONE);
            tvGender.setText(EmptyUtil.isNullOrEmpty(data.getSex_dictText()) ? "-" : data.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(data.getPhone()) ? "-" : data.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(data.getFacultyId_dictText()) ? "-" : data.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(data.getClassesId_dictText()) ? "-" : data.getClassesId_dictText());
            tvTerm.setText(EmptyUtil.isNullOrEmpty(data.getSemesterId_dictText()) ? "-" : data.getSemesterId_dictText());
            tvCheckResult.setText(EmptyUtil.isNullOrEmpty(data.getResult_dictText()) ? "-" : data.getResult_dictText());
            tvIssueFact.setText(EmptyUtil.isNullOrEmpty(data.getProblem()) ? "-" : data.getProblem());
            tvIntervention.setText(EmptyUtil.isNullOrEmpty(data.getMeasures()) ? "-" : data.getMeasures());
            tvAssessmentRemark.setText(EmptyUtil.isNullOrEmpty(data.getAssessmentRemark()) ? "-" : data.getAssessmentRemark());
            // Only a result of exactly "1" hides the card. A null result gives !"1".equals(null)
            // == true, so the card is shown.
            if (!"1".equals(data.getResult())) { // 结果不为1时显示关注等级
                cvFocusLevel.setVisibility(View.VISIBLE);
            } else {
                cvFocusLevel.setVisibility(View.GONE);
            }
            // The level text is set even when the card is hidden, so a later status change only
            // needs a visibility change.
            tvFocusLevel.setText(EmptyUtil.isNullOrEmpty(data.getGradeLevel_dictText()) ? "-" : data.getGradeLevel_dictText());
            // Unlike the other fields, the helper row has no "-" fallback; with no helper text the
            // whole row is hidden.
            if (!EmptyUtil.isNullOrEmpty(data.getHelper_dictText())) {
                llHelper.setVisibility(View.VISIBLE);
                tvHelper.setText(data.getHelper_dictText());
            } else {
                llHelper.setVisibility(View.GONE);
            }
            tvMeeting.setText(EmptyUtil.isNullOrEmpty(data.getMeetingFlag_dictText()) ? "-" : data.getMeetingFlag_dictText());
            // Only a flag of exactly "0" hides the meeting level row; a null or any other value
            // shows it.
            if (!"0".equals(data.getMeetingFlag())) { // 0:否，不需召开则隐藏会议级别
                llMeetingValue.setVisibility(View.VISIBLE);
            } else {
                llMeetingValue.setVisibility(View.GONE);
            }
            tvMeetingLevel.setText(EmptyUtil.isNullOrEmpty(data.getMeetingLevel_dictText()) ? "-" : data.getMeetingLevel_dictText());
            tvReportRemark.setText(EmptyUtil.isNullOrEmpty(data.getReportRemark()) ? "-" : data.getReportRemark());

            getProcessHistory(mCheckId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a DELETE for the record id with the token header, behind a progress dialog that both
     * callbacks dismiss. The server message is toasted whether or not it succeeded, and only a
     * success closes the host activity.
     */
    private void deleteCheckInfo(String id) {
        String httpUrl = ApiService.getMentalHealthUrl("m/delete_assessment_info/") + id;
        KLog.d(httpUrl);
        ToolUtils.showProgressDialog(context, "删除中...");
        OkHttpUtils.delete().url(httpUrl)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Dismissed first inside the try, so a parse failure below cannot
                            // leave the progress dialog showing.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The toast is shown before the success check, so the server's reason
                            // also reaches the user on failure.
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                if (getActivity() != null) {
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
     * 获取审核流程历史
     *
     * @param id
     */
    private void getProcessHistory(String id) {
        // Sends the record id as the businessKey query parameter. A network error only toasts and
        // leaves the flow section as it was; it starts hidden from initViews.
        String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("businessKey", id)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JBaseResponse<BasePageModel<ProcessHistoryModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                    }.getType());
                    // The checks run in order, so getRecordsX() is reached only after the result
                    // is known to be non-empty; the section shows only when there is at least one
                    // record.
                    if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult()) && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecordsX())) {
                        mProcessAdapter.setInfoList(jBaseResponse.getResult().getRecordsX());
                        llFlowContent.setVisibility(View.VISIBLE);
                    } else {
                        llFlowContent.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 撤回上报
     *
     * @param id
     */
    private void deleteUploadInfo(String id) {
        // Mirrors deleteCheckInfo, including the DELETE method, but calls the withdraw endpoint; a
        // success also closes the host activity.
        String httpUrl = ApiService.getMentalHealthUrl("m/withdraw_report/") + id;
        KLog.d(httpUrl);
        ToolUtils.showProgressDialog(context, "撤回中...");
        OkHttpUtils.delete().url(httpUrl)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Dismissed before parsing so the progress dialog cannot outlive a
                            // malformed response.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                if (getActivity() != null) {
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
     * Fetching here rather than once at creation refreshes the record each time the fragment
     * becomes visible again.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCheckDetail();
    }

    /**
     * Clicks on the name and student number are bound but do nothing; both buttons proceed only
     * when ToolUtils.isFastClickAction(view) returns true.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.tvStudentNo, R.id.tvName})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvName:
            case R.id.tvStudentNo:
                break;
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(type)) {
                        switch (type) {
                            case "checkAlready": // 删除
                                // The "Delete" string passed to the dialog is the same value the
                                // actionCallback observer matches before calling deleteCheckInfo.
                                NoticeStatusDialog
                                        .getNewIntent("是否确认删除", "是否要删除摸排信息", "删除", "Delete", "center", 0)
                                        .show(getParentFragmentManager(), "");
                                break;
                        }
                    }
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // Depends on the loaded record, so a click before the first detail response,
                    // or with a status other than "1" or "2", does nothing.
                    if (!EmptyUtil.isNullOrEmpty(checkDetailModel)) {
                        if (!EmptyUtil.isNullOrEmpty(checkDetailModel.getBpmStatus())) {
                            switch (checkDetailModel.getBpmStatus()) {
                                case "1": // 编辑
                                    // Started with context.startActivity, not activityLauncher; on
                                    // return, onResume reloads the record.
                                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                            .putExtra("title", context.getString(R.string.mental_health_edit_check))
                                            .putExtra("type", "INTENT_VALUE_CHECK_EDIT")
                                            .putExtra("TERM_ID", viewModel.getTermId())
                                            .putExtra("personId", mPersonId)
                                            .putExtra("info", viewModel.getStudentInfo())
                                            .putExtra("Check_ID", mCheckId)
                                    );
                                    break;
                                case "2": // 撤回上报
                                    // The withdraw request runs only from the positive button; the
                                    // negative button just dismisses the dialog.
                                    new MaterialDialog.Builder(context)
                                            .title("确定撤回上报吗?")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    deleteUploadInfo(mCheckId);
                                                }
                                            })
                                            .positiveText(R.string.dialog_positive)
                                            .negativeText(R.string.dialog_negative)
                                            .build().show();
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The values are stored in the argument Bundle so they survive fragment recreation; the keys
     * must match those read in initConstants.
     */
    public static CheckShowDetailFragment getNewInstance(String type, String personId, String termId, String Check_ID) {
        Bundle bundle = new Bundle();
        CheckShowDetailFragment checkShowDetailFragment = new CheckShowDetailFragment();
        bundle.putString("type", type);
        bundle.putString("personId", personId);
        bundle.putString("TERM_ID", termId);
        bundle.putString("Check_ID", Check_ID);
        checkShowDetailFragment.setArguments(bundle);
        return checkShowDetailFragment;
    }

}
