/*
 * Shows one student's focus-list record and lets the user act on it. It loads the record and the
 * student's test results over HTTP, using the id, student number, term and token held in a
 * MentalViewModel shared with the host activity. Reveal toggles control whether the name and
 * student number are masked. Two bottom buttons lead to a removal flow or a help-record screen,
 * chosen by the "type" and "comeType" arguments that getNewInstance stores. Screens opened for a
 * result report back with a "FINISH" flag: after an edit it reloads the data, and after a help
 * record it closes the host activity.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.NoticeStatusDialog;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Binding must happen in onCreateView before onViewCreated runs initViews, since every bound view
 * below is used there.
 */
public class FocusStudentDetailFragment extends Fragment {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.cvCheckResult)
    CardView cvCheckResult;
    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;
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
    @BindView(R.id.tvMoveFocusTime)
    TextView tvMoveFocusTime;
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    @BindView(R.id.llHelper)
    LinearLayout llHelper;
    @BindView(R.id.tvMeeting)
    TextView tvMeeting;
    @BindView(R.id.llMeetingValue)
    LinearLayout llMeetingValue;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    @BindView(R.id.tvReportRemark)
    TextView tvReportRemark;
    @BindView(R.id.tvApproveResult)
    TextView tvApproveResult;
    @BindView(R.id.cvApproveResult)
    CardView cvApproveResult;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Taken from getActivity in initConstants and used to build intents and inflate the adapter,
     * so it is only set once the view exists.
     */
    private Context context;
    /**
     * type picks the help-record screen in onClickView, and mComeType picks the bottom-button
     * behaviour; both stay null when no arguments were given.
     */
    private String type, mComeType;
    /**
     * Scoped to the host activity, so check detail, term id, token and student info are the same
     * objects the activity and sibling fragments see.
     */
    private MentalViewModel viewModel;
    private TestResultTitleListAdapter mTestAdapter;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view is bound to the annotated fields right away so onViewCreated can use
        // them.
        View view = inflater.inflate(R.layout.fragment_mental_health_focus_student_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which reads context, viewModel and mComeType.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // requireActivity rather than this fragment is what makes the ViewModel shared instead of
        // private to this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        // With no arguments both fields stay null; "list".equals(null) is false, so the bottom
        // buttons then take their non-list paths.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mComeType = getArguments().getString("comeType");
        }
    }

    private void initViews() {
        // Visibility is reset to shown first, so only the role/done-list case below hides the bar.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction2.setVisibility(View.VISIBLE);
        // role type 1 has no bottom actions on the done list
        if (JUtils.getDepartRoleType(context) == 1 && !"list".equals(mComeType)) {
            if ("donelist".equals(mComeType)) {
                bottomAction.setVisibility(View.GONE);
            }
        }
        // The first button is styled as the red removal action and the second as the help-record
        // entry, for every type and comeType.
        btnAction1.setText("移出");
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
        btnAction2.setText("帮扶记录");
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Vertical scrolling is turned off on this layout manager, so the result list does not
        // scroll by itself and moves with the page around it.
        testResultRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        testResultRecyclerView.setAdapter(mTestAdapter = new TestResultTitleListAdapter(context));
        // Each tapped result opens the evaluation detail screen with the current term, the student
        // info from the ViewModel and the tapped item itself.
        mTestAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TestResultListModel>() {
            @Override
            public void onItemClick(View itemView, TestResultListModel item, int position) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("info", viewModel.getStudentInfo())
                        .putExtra("EVALUTION_INFO", item));
            }
        });

        // Both requests are sent only when the ViewModel already holds a check detail; they run on
        // their own, may finish in either order, and fill different views.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckDetail())) {
            getTestResultList(viewModel.getCheckDetail().getStuNumber(), viewModel.getTermId());
            getFocusStudentDetail(viewModel.getCheckDetail().getId());
        }

        // Bound to the view lifecycle, so the observer goes away with the view. "Delete" is the
        // same action key that onClickView hands to NoticeStatusDialog, so confirming that dialog
        // leads here.
        viewModel.getActionCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String type) {
                try {
                    if ("Delete".equals(type)) {
                        // The id comes from the ViewModel's check detail; any exception, such as a
                        // missing detail, is caught and printed.
                        deleteFocus(viewModel.getCheckDetail().getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // An "action" value from the host opens the edit screen through activityLauncher, so the
        // data can be reloaded when that screen returns.
        viewModel.getEnterIntentCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    activityLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_edit_focus_student))
                            .putExtra("type", "INTENT_VALUE_FOCUS_EDIT")
                            .putExtra("TERM_ID", viewModel.getTermId())
                            .putExtra("id", viewModel.getCheckDetail().getId()));
                }
            }
        });
    }

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is started. A RESULT_OK reply carrying FINISH=true reloads both the test
     * results and the record; any other reply is ignored.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                boolean isFinish = result.getData().getBooleanExtra("FINISH", false);
                if (isFinish) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckDetail())) {
                        getTestResultList(viewModel.getCheckDetail().getStuNumber(), viewModel.getTermId());
                        getFocusStudentDetail(viewModel.getCheckDetail().getId());
                    }
                }
            }
        }
    });

    /**
     * Used for the help-record screens. When one returns RESULT_OK with FINISH=true, the host
     * activity passes the same FINISH=true result to its own caller and closes, so the chain of
     * screens unwinds together.
     */
    private final ActivityResultLauncher<Intent> activityFinishLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                boolean isFinish = result.getData().getBooleanExtra("FINISH", false);
                if (isFinish && getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                    getActivity().finish();
                }
            }
        }
    });

    /**
     * The student number given as accountId is sent as the "keyWord" query parameter, with the
     * session token in the X-Access-Token header.
     */
    private void getTestResultList(String accountId, String termId) {
        final String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(url);

        OkHttpUtils.get().url(url).addParams("keyWord", accountId)
                .addHeader("X-Access-Token", viewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures only show a generic server toast; the list keeps whatever it
                // showed before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The TypeToken keeps the nested generic types so Gson can build the paged
                    // list of TestResultListModel.
                    JBaseResponse<BasePageModel<TestResultListModel>> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                    }.getType());
                    if (entity.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(entity.getResult())) {
                            // Only recordsX of the paged result reaches the adapter; a failed or
                            // empty response leaves the list unchanged.
                            mTestAdapter.setInfoList(entity.getResult().getRecordsX());
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are printed and not shown, so a bad body leaves the screen as
                    // it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the record by its id with the same token header; on success, setDetailViews fills
     * the screen.
     */
    private void getFocusStudentDetail(String id) {
        final String url = ApiService.getMentalHealthUrl("key/focus/student/by_id");
        KLog.d(url);

        OkHttpUtils.get().url(url).addParams("id", id).addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<CheckDetailModel> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CheckDetailModel>>() {
                    }.getType());
                    if (entity.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(entity.getResult())) {
                            // A response with success false or no result leaves every field as it
                            // was.
                            setDetailViews(entity.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each text field shows "-" when its value is null or empty. Because the whole method sits in
     * one try, an exception partway leaves the fields after it unset.
     */
    private void setDetailViews(CheckDetailModel assessment) {
        try {
            tvName.setText(EmptyUtil.isNullOrEmpty(assessment.getRealname()) ? "-" : assessment.getRealname());
            // The name starts masked. The password input type and the transformation method hide
            // it, and onClickView later reads this input type to tell masked from shown.
            tvName.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
            // Setting a password input type switches a TextView to a monospace typeface, so the
            // default typeface is set back after it.
            tvName.setTypeface(Typeface.DEFAULT);
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(assessment.getStuNumber()) ? "-" : assessment.getStuNumber());
            tvStudentNo.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
            // The student number uses the no-argument masking form, while the name passes 1.
            tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
            tvStudentNo.setTypeface(Typeface.DEFAULT);
            tvGender.setText(EmptyUtil.isNullOrEmpty(assessment.getSex_dictText()) ? "-" : assessment.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(assessment.getPhone()) ? "-" : assessment.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(assessment.getFacultyId_dictText()) ? "-" : assessment.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(assessment.getClassesId_dictText()) ? "-" : assessment.getClassesId_dictText());
            tvTerm.setText(EmptyUtil.isNullOrEmpty(assessment.getSemesterId_dictText()) ? "-" : assessment.getSemesterId_dictText());
            tvCheckResult.setText(EmptyUtil.isNullOrEmpty(assessment.getResult_dictText()) ? "-" : assessment.getResult_dictText());
            tvIssueFact.setText(EmptyUtil.isNullOrEmpty(assessment.getProblem()) ? "-" : assessment.getProblem());
            tvIntervention.setText(EmptyUtil.isNullOrEmpty(assessment.getMeasures()) ? "-" : assessment.getMeasures());
            tvAssessmentRemark.setText(EmptyUtil.isNullOrEmpty(assessment.getAssessmentRemark()) ? "-" : assessment.getAssessmentRemark());
            tvFocusLevel.setText(EmptyUtil.isNullOrEmpty(assessment.getGradeLevel_dictText()) ? "-" : assessment.getGradeLevel_dictText());
            // Unlike the other fields this one has no "-" fallback; the focus time is formatted to
            // minute precision through TimeUtils.
            tvMoveFocusTime.setText(TimeUtils.getTime2StringMultiType(assessment.getFocusTime(), "yyyy-MM-dd HH:mm"));

            // The helper row is hidden outright when there is no helper text, instead of showing
            // "-".
            if (!EmptyUtil.isNullOrEmpty(assessment.getHelper_dictText())) {
                llHelper.setVisibility(View.VISIBLE);
                tvHelper.setText(assessment.getHelper_dictText());
            } else {
                llHelper.setVisibility(View.GONE);
            }

            tvMeeting.setText(EmptyUtil.isNullOrEmpty(assessment.getMeetingFlag_dictText()) ? "-" : assessment.getMeetingFlag_dictText());
            // Only the exact string "0" hides the meeting detail row; null or any other flag value
            // shows it.
            if ("0".equals(assessment.getMeetingFlag())) {
                llMeetingValue.setVisibility(View.GONE);
            } else {
                llMeetingValue.setVisibility(View.VISIBLE);
            }
            tvMeetingLevel.setText(EmptyUtil.isNullOrEmpty(assessment.getMeetingLevel_dictText()) ? "-" : assessment.getMeetingLevel_dictText());
            tvReportRemark.setText(EmptyUtil.isNullOrEmpty(assessment.getReportRemark()) ? "-" : assessment.getReportRemark());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Data
    private static class DeleteModel {
        private String id;
    }

    /**
     * Sends a PUT with a JSON body holding only the id, plus the token header.
     */
    private void deleteFocus(String id) {
        final String url = ApiService.getMentalHealthUrl("psychologyassessment/psychology_assessment/remove_focus");
        KLog.d(url);

        DeleteModel model = new DeleteModel();
        model.setId(id);
        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils.put().url(url).addHeader("X-Access-Token", viewModel.getToken())
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                        GsonUtils.toJson(model))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.d(response);
                JBaseResponse<String> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                }.getType());
                // The server's message is shown whether or not the removal succeeded.
                ToastUtils.show(entity.getMessage());
                // On success the host activity closes with no result set, unlike the FINISH path
                // in activityFinishLauncher.
                if (entity.getSuccess()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    @OnClick({R.id.llStudentNameContent, R.id.llStudentNo, R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llStudentNameContent://姓名是否加密显示
                // The shown state is stored as exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD with
                // no class bits, and the masked state uses class plus password, so this equality
                // tells the two apart. Each tap swaps the icon and the masking.
                if (tvName.getInputType() == EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentName.setImageResource(R.mipmap.ic_conceal);
                    tvName.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvName.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentName.setImageResource(R.mipmap.ic_show);
                    tvName.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.llStudentNo://学号是否加密显示
                // Same toggle as the name, using the student-number masking form and its own icon.
                if (tvStudentNo.getInputType() == EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvStudentNo.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    tvStudentNo.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.btnAction1://移出
                // The fast-click guard drops repeated taps so one press opens only one screen or
                // dialog.
                if (ToolUtils.isFastClickAction(view)) {
                    // From "list" the button opens the change-focus-flag application screen
                    // without waiting for a result. From anywhere else it asks for confirmation,
                    // and removal then happens through the actionCallback observer.
                    if ("list".equals(mComeType)) {
                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                .putExtra("title", getString(R.string.mental_health_change_focus_flag_apply))
                                .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_ADD"));
                    } else {
                        NoticeStatusDialog.getNewIntent("是否确认移出重点关注", "移出后学生状态将自动改为正常", "移出", "Delete", "center", 0).show(getParentFragmentManager(), "");
                    }
                }
                break;
            case R.id.btnAction2://帮扶记录
                if (ToolUtils.isFastClickAction(view)) {
                    // Each detail type maps to its matching help-record type. For example,
                    // INTENT_VALUE_CLASS_FOCUS_DETAIL opens INTENT_VALUE_CLASS_ADD_HELP_RECORD.
                    // Types not listed do nothing. All cases pass the record id and the whole
                    // check detail, and launch through activityFinishLauncher.
                    switch (type) {
                        case "INTENT_VALUE_FOCUS_DETAIL":
                            activityFinishLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", context.getString(R.string.mental_health_help_record))
                                    .putExtra("type", "INTENT_VALUE_ADD_HELP_RECORD")
                                    .putExtra("id", viewModel.getCheckDetail().getId())
                                    .putExtra("ASSESSMENT_INFO", viewModel.getCheckDetail()));
                            break;
                        case "INTENT_VALUE_CLASS_FOCUS_DETAIL":
                            activityFinishLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", context.getString(R.string.mental_health_help_record))
                                    .putExtra("type", "INTENT_VALUE_CLASS_ADD_HELP_RECORD")
                                    .putExtra("id", viewModel.getCheckDetail().getId())
                                    .putExtra("ASSESSMENT_INFO", viewModel.getCheckDetail()));
                            break;
                        case "INTENT_VALUE_ALONE_FOCUS_DETAIL":
                            activityFinishLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", context.getString(R.string.mental_health_help_record))
                                    .putExtra("type", "INTENT_VALUE_ALONE_ADD_HELP_RECORD")
                                    .putExtra("id", viewModel.getCheckDetail().getId())
                                    .putExtra("ASSESSMENT_INFO", viewModel.getCheckDetail()));
                            break;
                        case "INTENT_VALUE_CLASS_DONE_FOCUS_DETAIL":
                            activityFinishLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", context.getString(R.string.mental_health_help_record))
                                    .putExtra("type", "INTENT_VALUE_CLASS_DONE_ADD_HELP_RECORD_LIST")
                                    .putExtra("id", viewModel.getCheckDetail().getId())
                                    .putExtra("ASSESSMENT_INFO", viewModel.getCheckDetail()));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Factory that stores both values in the arguments bundle, where initConstants reads them back
     * under the same "type" and "comeType" keys.
     */
    public static FocusStudentDetailFragment getNewInstance(String type, String comeType) {
        FocusStudentDetailFragment fragment = new FocusStudentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("comeType", comeType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
