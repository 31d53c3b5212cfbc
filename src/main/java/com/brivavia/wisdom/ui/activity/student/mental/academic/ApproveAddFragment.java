/*
 * Shows one academic check record for approval. When opened in "do" mode, it also lets the user
 * edit the record or submit an approve or return decision. getNewInstance packs the mode and the
 * check, process and task ids into the arguments. onViewCreated reads them, wires both lists and
 * fires the detail and process-history requests; a successful detail response then starts the
 * evaluation-result request for that student. The activity-scoped MentalViewModel supplies the
 * access token and term id to every request and launched screen, and a successful submit closes
 * the hosting activity.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProgressModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 学业审批
 */
public class ApproveAddFragment extends Fragment {
    /**
     * Free-text approval opinion. checkParams rejects an empty value, and submitApprove sends the
     * text as the reason.
     */
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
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
    @BindView(R.id.cvFocusLevel)
    CardView cvFocusLevel;
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    /**
     * Hidden when the detail has no helper text, rather than showing "-" like the other fields.
     */
    @BindView(R.id.llHelper)
    LinearLayout llHelper;
    @BindView(R.id.tvMeeting)
    TextView tvMeeting;
    /**
     * Hidden only when meetingFlag is exactly "0"; any other value, including null, keeps this row
     * visible.
     */
    @BindView(R.id.llMeetingValue)
    LinearLayout llMeetingValue;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    @BindView(R.id.tvReportRemark)
    TextView tvReportRemark;
    @BindView(R.id.cvCheckResult)
    CardView cvCheckResult;
    /**
     * Filled by getTestResultList once the detail has supplied the student number.
     */
    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    /**
     * Visible only when the type argument is "do", so both action buttons disappear in any other
     * mode.
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Its checked state picks the decision in submitApprove: checked sends conclusion "1" with the
     * approved status text, unchecked sends "0" with the returned status text.
     */
    @BindView(R.id.rb1)
    RadioButton rb1;

    /**
     * The host activity, captured in initConstants. Dialogs, adapters and intents all use it, so
     * it is null until onViewCreated runs.
     */
    private Context context;
    /**
     * Scoped to the host activity, so the token, term id and student info are shared with the
     * activity and with any fragment that uses the same scope.
     */
    private MentalViewModel viewModel;
    private SharedPreferences preferences;

    private TestResultTitleListAdapter mTestAdapter;
    private ProcessHistoryAdapter mProcessAdapter;

    /**
     * Last loaded detail. It stays null until getCheckDetail succeeds, and the edit button does
     * nothing while it is null.
     */
    private CheckDetailModel checkDetailModel;

    /**
     * Mode argument; only the value "do" shows the action bar.
     */
    private String type;
    private String mPersonId;
    /**
     * The check id is the path suffix of the detail request and the businessKey of the history
     * request. The process id is the processInstanceId, and the task id is sent as taskIds on
     * submit.
     */
    private String mCheckId;
    private String mProcessId;
    private String mTaskId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mental_health_centralize_approve_add_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initConstants must run first, because initViews reads type and context and the requests need
     * the ids and the view model's token. The detail and history requests run side by side; the
     * evaluation list waits for the detail response.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();

        getCheckDetail();
        getProcessHistory(mCheckId, mProcessId);
    }

    /**
     * Each id stays null when no arguments were set; getNewInstance is what writes them.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        if (getArguments() != null) {
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId");
            mCheckId = getArguments().getString("Check_ID");
            mProcessId = getArguments().getString("PROCESS_ID");
            mTaskId = getArguments().getString("TASK_ID");
        }
    }

    /**
     * Button 1 is restyled as a blue-bordered edit button and button 2 as the submit button; both
     * live in bottomAction, whose visibility depends on type.
     */
    private void initViews() {
        if ("do".equals(type)) {
            bottomAction.setVisibility(View.VISIBLE);
        } else {
            bottomAction.setVisibility(View.GONE);
        }
        btnAction1.setText("编辑");
        btnAction1.setTextColor(ColorUtils.getColor(R.color.item_blue));
        btnAction1.setBackgroundResource(R.drawable.selector_btn5_blue_border);

        btnAction2.setText(R.string.base_submit);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Overriding canScrollVertically to false stops this list from handling vertical scrolling
        // itself.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        testResultRecyclerView.setLayoutManager(layoutManager1);
        testResultRecyclerView.setAdapter(mTestAdapter = new TestResultTitleListAdapter(context));
        // Tapping an evaluation result opens its detail screen, passing the tapped item plus the
        // term id and student info from the shared view model.
        mTestAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TestResultListModel>() {
            @Override
            public void onItemClick(View view, TestResultListModel item, int position) {
                Intent intent = new Intent(context, MentalBaseFunctionActivity.class);
                intent.putExtra("title", context.getString(R.string.mental_health_test_result_detail));
                intent.putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL");
                intent.putExtra("TERM_ID", viewModel.getTermId());
                intent.putExtra("info", viewModel.getStudentInfo());
                intent.putExtra("EVALUTION_INFO", item);
                context.startActivity(intent);
            }
        });

        // Same non-scrolling layout manager, used for the process history list.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        detailFlowRv.setLayoutManager(layoutManager2);
        detailFlowRv.setAdapter(mProcessAdapter = new ProcessHistoryAdapter(context));
        // Tapping a history entry only shows its remarks in a dialog with a single confirm button.
        mProcessAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ProcessHistoryModel>() {
            @Override
            public void onItemClick(View view, ProcessHistoryModel item, int position) {
                new MaterialDialog.Builder(context)
                        .title("审批意见")
                        .content(item.getRemarks())
                        .positiveText(R.string.dialog_positive)
                        .build()
                        .show();
            }
        });
    }

    /**
     * Searches evaluation results with the student number as keyWord, and the records of the
     * returned page replace the adapter contents. A request error shows a toast; a parse error is
     * printed and leaves the list unchanged.
     */
    private void getTestResultList(String studentCode, String termId) {
        String realUrl = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(realUrl);
        OkHttpUtils.get()
                .url(realUrl)
                .addParams("keyWord", studentCode)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception exception, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JBaseResponse<BasePageModel<TestResultListModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                            }.getType());
                            // Both the success flag and a non-empty result are required, so a
                            // failed or empty reply keeps whatever list was shown before.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                                mTestAdapter.setInfoList(result.getResult().getRecordsX());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The check id is appended to the path, so check 42 gives a URL ending in
     * focus_assessment_by_id/42. Only a successful, non-empty result reaches setCheckDetailViews.
     */
    private void getCheckDetail() {
        String realUrl = ApiService.getMentalHealthUrl("m/focus_assessment_by_id/") + mCheckId;
        KLog.d(realUrl);
        OkHttpUtils.get()
                .url(realUrl)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception exception, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<CheckDetailModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CheckDetailModel>>() {
                            }.getType());
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                                setCheckDetailViews(result.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stores the model for the edit button and starts the evaluation request with its student
     * number. It then fills each field, writing "-" for any empty value. An exception while
     * filling is printed, and fields after the failing one keep their previous text.
     */
    private void setCheckDetailViews(CheckDetailModel detailModel) {
        if (EmptyUtil.isNullOrEmpty(detailModel)) return;
        try {
            // Stored before any view is touched, so the edit button works even if filling a view
            // below throws.
            checkDetailModel = detailModel;
            //调用接口
            getTestResultList(detailModel.getStuNumber(), viewModel.getTermId());

            tvName.setText(EmptyUtil.isNullOrEmpty(detailModel.getRealname()) ? "-" : detailModel.getRealname());
            // Name and student number start in the masked state that onClickView later toggles
            // from.
            tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            TransformationMethod method1 = new TextPasswordTransformationMethod(1);
            tvName.setTransformationMethod(method1);
            // Set after the password input type so the text keeps the default typeface instead of
            // the one the password type applies.
            tvName.setTypeface(Typeface.DEFAULT);

            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(detailModel.getStuNumber()) ? "-" : detailModel.getStuNumber());
            tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The no-argument transformation differs from the name's variant taking 1; onClickView
            // reuses each variant when it re-masks that field.
            TransformationMethod method2 = new TextPasswordTransformationMethod();
            tvStudentNo.setTransformationMethod(method2);
            tvStudentNo.setTypeface(Typeface.DEFAULT);

            tvGender.setText(EmptyUtil.isNullOrEmpty(detailModel.getSex_dictText()) ? "-" : detailModel.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(detailModel.getPhone()) ? "-" : detailModel.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(detailModel.getFacultyId_dictText()) ? "-" : detailModel.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(detailModel.getClassesId_dictText()) ? "-" : detailModel.getClassesId_dictText());

            tvTerm.setText(EmptyUtil.isNullOrEmpty(detailModel.getSemesterId_dictText()) ? "-" : detailModel.getSemesterId_dictText());
            tvCheckResult.setText(EmptyUtil.isNullOrEmpty(detailModel.getResult_dictText()) ? "-" : detailModel.getResult_dictText());
            tvIssueFact.setText(EmptyUtil.isNullOrEmpty(detailModel.getProblem()) ? "-" : detailModel.getProblem());
            tvIntervention.setText(EmptyUtil.isNullOrEmpty(detailModel.getMeasures()) ? "-" : detailModel.getMeasures());
            tvAssessmentRemark.setText(EmptyUtil.isNullOrEmpty(detailModel.getAssessmentRemark()) ? "-" : detailModel.getAssessmentRemark());
            tvFocusLevel.setText(EmptyUtil.isNullOrEmpty(detailModel.getGradeLevel_dictText()) ? "-" : detailModel.getGradeLevel_dictText());

            if (EmptyUtil.isNullOrEmpty(detailModel.getHelper_dictText())) {
                llHelper.setVisibility(View.GONE);
            } else {
                llHelper.setVisibility(View.VISIBLE);
                tvHelper.setText(detailModel.getHelper_dictText());
            }

            tvMeeting.setText(EmptyUtil.isNullOrEmpty(detailModel.getMeetingFlag_dictText()) ? "-" : detailModel.getMeetingFlag_dictText());
            // Only the row's visibility depends on the raw flag; the flag's display text above is
            // always filled.
            if ("0".equals(detailModel.getMeetingFlag())) {
                llMeetingValue.setVisibility(View.GONE);
            } else {
                llMeetingValue.setVisibility(View.VISIBLE);
            }
            // Meeting level is filled even while its row is hidden, so it is ready if a reload
            // shows the row.
            tvMeetingLevel.setText(EmptyUtil.isNullOrEmpty(detailModel.getMeetingLevel_dictText()) ? "-" : detailModel.getMeetingLevel_dictText());
            tvReportRemark.setText(EmptyUtil.isNullOrEmpty(detailModel.getReportRemark()) ? "-" : detailModel.getReportRemark());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the workflow history with the check id as businessKey and the process id as
     * processInstanceId, and the page's records replace the history list. It is called on start
     * and again after an edit reports FINISH.
     */
    private void getProcessHistory(String businessKey, String processInstanceId) {
        String realUrl = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(realUrl);
        OkHttpUtils.get()
                .url(realUrl)
                .addParams("businessKey", businessKey)
                .addParams("processInstanceId", processInstanceId)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception exception, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JBaseResponse<BasePageModel<ProcessHistoryModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType());
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                                mProcessAdapter.setInfoList(result.getResult().getRecordsX());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. Only an OK result whose data carries FINISH set to true reloads the
     * detail and history; a cancelled edit, or one without the flag, leaves the page unchanged.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && !EmptyUtil.isNullOrEmpty(result.getData())) {
            if (result.getData().getBooleanExtra("FINISH", false)) {
                getCheckDetail();
                getProcessHistory(mCheckId, mProcessId);
            }
        }
    });

    /**
     * The two student rows toggle masking of the name and the number, btnAction1 opens the edit
     * screen and btnAction2 asks to submit.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.cvCheckResult, R.id.cvFocusLevel, R.id.llStudentNameContent,
            R.id.llStudentNo})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llStudentNameContent:
                // An input type equal to 144 takes the re-mask branch; any other value switches
                // the field to shown with the false-argument transformation. Example: the masked
                // type is 1 | 128 = 129, which is not 144, so the first tap after loading takes
                // the else branch and shows the name.
                if (tvName.getInputType() == 144) {
                    ivStudentName.setImageResource(R.mipmap.ic_conceal);
                    tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    TransformationMethod method = new TextPasswordTransformationMethod(1);
                    tvName.setTransformationMethod(method);
                    tvName.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentName.setImageResource(R.mipmap.ic_show);
                    tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    TransformationMethod method = new TextPasswordTransformationMethod(false);
                    tvName.setTransformationMethod(method);
                }
                break;
            case R.id.llStudentNo:
                // Same toggle for the student number. It re-masks with the no-argument
                // transformation that was used when the detail was filled.
                if (tvStudentNo.getInputType() == 144) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    TransformationMethod method = new TextPasswordTransformationMethod();
                    tvStudentNo.setTransformationMethod(method);
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    TransformationMethod method = new TextPasswordTransformationMethod(false);
                    tvStudentNo.setTransformationMethod(method);
                }
                break;
            case R.id.btnAction1:
                //编辑
                if (ToolUtils.isFastClickAction(view) && checkDetailModel != null) {
                    Intent intent = new Intent(context, MentalBaseFunctionActivity.class);
                    intent.putExtra("title", context.getString(R.string.mental_health_edit_check));
                    intent.putExtra("type", "INTENT_VALUE_ACADEMIC_CHECK_EDIT");
                    intent.putExtra("TERM_ID", viewModel.getTermId());
                    // The student number from the loaded detail is sent as personId here, not the
                    // personId argument.
                    intent.putExtra("personId", checkDetailModel.getStuNumber());
                    intent.putExtra("id", mCheckId);
                    activityLauncher.launch(intent);
                }
                break;
            case R.id.btnAction2:
                // Confirmation is asked only after the remark check passes; the request itself is
                // sent from the dialog's positive button.
                if (ToolUtils.isFastClickAction(view) && checkParams()) {
                    new MaterialDialog.Builder(context)
                            .title("您确定要提交吗？")
                            .negativeText(R.string.dialog_negative)
                            .positiveText(R.string.dialog_positive)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    submitApprove();
                                }
                            })
                            .build()
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the remark is validated. An empty remark shows the hint toast and blocks submission.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.mental_health_approve_desc_hint);
            return false;
        }
        return true;
    }

    /**
     * Builds one ProgressModel from the remark, the radio choice and the task id, then posts it as
     * JSON with a progress dialog open meanwhile. Example: rb1 checked with remark "ok" sends
     * reason "ok", conclusion "1" and the approved status text for mTaskId.
     */
    private void submitApprove() {
        String realUrl = ApiService.getMentalHealthUrl("act/task/one_click_complete/batch_handle");
        KLog.d(realUrl);
        ProgressModel model = new ProgressModel();
        model.setReason(etRemark.getText().toString());
        if (rb1.isChecked()) {
            model.setConclusion("1");
            model.setOpStatus("审核通过");
        } else {
            model.setConclusion("0");
            model.setOpStatus("审核退回");
        }
        model.setTaskIds(mTaskId);

        // The dialog is closed in both callbacks, and before parsing in onResponse, so a malformed
        // reply does not leave it open.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils.postString()
                .url(realUrl)
                .content(GsonUtils.toJson(model))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception exception, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server message is toasted on every parsed reply. Only success
                            // closes the host activity, and the getActivity check skips that when
                            // the fragment is no longer attached.
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess() && getActivity() != null) {
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The keys written here must match those read in initConstants, and a type of "do" enables the
     * approval actions.
     */
    public static ApproveAddFragment getNewInstance(String type, String personId, String Check_ID, String PROCESS_ID, String TASK_ID) {
        Bundle bundle = new Bundle();
        ApproveAddFragment fragment = new ApproveAddFragment();
        bundle.putString("type", type);
        bundle.putString("personId", personId);
        bundle.putString("Check_ID", Check_ID);
        bundle.putString("PROCESS_ID", PROCESS_ID);
        bundle.putString("TASK_ID", TASK_ID);
        fragment.setArguments(bundle);
        return fragment;
    }
}
