/*
 * Runs a form for recording a check of one student's mental-health status in one term, and submits
 * it to the server. onViewCreated reads the fragment arguments and wires up the views. It then
 * takes the student's details from the activity-scoped MentalViewModel, or fetches them by person
 * id, and loads two dictionaries that fill the level pickers. The chosen check result arrives
 * through the view model's dictionary LiveData, which decides whether the extra report section is
 * shown. On submit, checkParams validates the form and addCheck posts it. For an abnormal result
 * the returned id is stored in the view model and passed to updateProgress to start the approval
 * process. A successful submit finishes the host activity with RESULT_OK.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.AddCheckModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.CheckResultBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Fragment meant to be built through getNewInstance, because initConstants reads personId and
 * TERM_ID from the arguments; without a term id, checkParams refuses every submit. Its
 * ButterKnife-bound views below exist only after onCreateView has bound them.
 */
public class CheckAddFragment extends Fragment {

    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etStudentPhone)
    EditText etStudentPhone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;

    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etIssueFact)
    EditText etIssueFact;
    @BindView(R.id.etIntervention)
    EditText etIntervention;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;

    @BindView(R.id.llUploadContent)
    LinearLayout llUploadContent;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.rlLevel)
    RelativeLayout rlLevel;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.llMeeting)
    LinearLayout llMeeting;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.etUploadRemark)
    EditText etUploadRemark;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;


    /**
     * The host activity, assigned in initConstants; it is used for SharedPreferences, the adapter,
     * dialogs and starting the detail screen.
     */
    private Context context;
    private String type;
    private SharedPreferences preferences;
    private TestResultTitleListAdapter mTestAdapter;
    /**
     * Taken from the host activity's ViewModelProvider, so every fragment of that activity gets
     * the same instance. It holds the token, the cached student info, the selected check result
     * and the ids returned by a save.
     */
    private MentalViewModel viewModel;

    /**
     * Filled from the TERM_ID argument and sent as semesterId in addCheck; checkParams blocks
     * submission when it is null or empty.
     */
    private String mTermId;
    private String mPersonId;

    /**
     * Display texts for the focus-level dialog, kept in the same order as focusLevelModelList so
     * that a dialog position indexes both lists.
     */
    private List<String> focusLevelList = new ArrayList<>();//关注等级列表
    /**
     * Stays null until the user picks an entry in the focus-level dialog; addCheck sends it as
     * gradeLevel only for an abnormal result.
     */
    private String focusLevelId;//关注等级id
    private List<DictValueModel> focusLevelModelList;//关注等级列表

    /**
     * Display texts for the meeting-level dialog, parallel by index to meetingModelList.
     */
    private List<String> meetingList = new ArrayList<>();//学管会等级列表
    /**
     * Set only by the meeting-level dialog, and sent as meetingLevel only when the result is
     * abnormal and rb1 is checked.
     */
    private String meetingId;//学管会等级id
    private List<DictValueModel> meetingModelList;//学管会等级列表

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind here, before onViewCreated, because every later step touches the
        // bound fields.
        View rootView = inflater.inflate(R.layout.fragment_mental_health_check_add_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first: initViews and the loaders below use context, viewModel and
        // the argument fields it sets.
        initConstants();
        initViews();
        // Student info already cached in the shared view model is reused without a request;
        // otherwise it is fetched by mPersonId. Either path ends in setStudentInfoViews.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStudentInfo())) {
            setStudentInfoViews(viewModel.getStudentInfo());
        } else {
            getPersonInfo();
        }
        // The two dictionary requests run independently and may answer in either order; until each
        // answer arrives, its picker ignores taps because its text list is empty.
        getDictValue("grade_level");
        getDictValue("meeting_level");
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // With no arguments, type, mPersonId and mTermId all stay null, and the term check in
        // checkParams then stops any submit.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId");
            mTermId = getArguments().getString("TERM_ID");
        }
    }

    private void initViews() {
        // At first only btnAction2 is shown. Its label, and whether it saves or saves and reports,
        // follow the selected result through the observer below and the btnAction2 branch of
        // onClickView.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction1.setText("保存");
        btnAction2.setText(R.string.mental_health_add_check);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // canScrollVertically returns false, so the RecyclerView never scrolls vertically by
        // itself.
        testResultRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mTestAdapter = new TestResultTitleListAdapter(context);
        testResultRecyclerView.setAdapter(mTestAdapter);
        // A tapped test result opens its detail screen. The term id passed is the one in the view
        // model rather than mTermId, along with the cached student info and the tapped item.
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

        // Tied to the view lifecycle, so no updates reach destroyed views. Because LiveData hands
        // an existing value to a new observer, a result picked earlier is shown again when the
        // view is recreated.
        viewModel.getDictCallback().observe(getViewLifecycleOwner(), new Observer<DictValueModel>() {
            @Override
            public void onChanged(DictValueModel dictValueModel) {
                tvCheckResult.setText(dictValueModel.getText());
                // A value of "1" counts as normal: the report section (focus level, meeting,
                // report remark) is hidden and the button keeps its add-check label. Any other
                // value, for example "2", shows the section and relabels the button.
                if ("1".equals(dictValueModel.getValue())) {//正常，没有等级和学管会
                    llUploadContent.setVisibility(View.GONE);
                    btnAction2.setText(R.string.mental_health_add_check);
                } else {//异常
                    llUploadContent.setVisibility(View.VISIBLE);
                    btnAction2.setText("保存并上报");
                }
            }
        });

        // Unchecking rb1 hides the meeting row but leaves tvMeetingLevel and meetingId as they
        // were. They are simply not sent, because addCheck reads meetingId only while rb1 is
        // checked.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llMeeting.setVisibility(View.VISIBLE);
                } else {
                    llMeeting.setVisibility(View.GONE);
                }
            }
        });
    }

    //获取学生信息
    private void getPersonInfo() {
        // A GET request on the student-info path with mPersonId appended and the token header. A
        // successful, non-empty result goes to setStudentInfoViews. A network error shows a toast,
        // an unsuccessful response is dropped without a message, and parse exceptions are only
        // printed.
        final String url = ApiService.getMentalHealthUrl("m/student_info/") + mPersonId;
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
                            KLog.json("-------->", response);
                            JBaseResponse<AbnormalStudentListModel> resp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AbnormalStudentListModel>>() {
                            }.getType());
                            if (resp.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(resp.getResult())) {
                                    setStudentInfoViews(resp.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The request carries only keyWord (the student number) as a query parameter, plus the token
     * header.
     */
    private void getTestResultList(String keyWord, String semesterId) {
        final String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");//根据学号查询测评结果
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("keyWord", keyWord)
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
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<TestResultListModel>> resp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                            }.getType());
                            if (resp.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(resp.getResult())) {
                                    // The adapter receives the records of the paged result; a
                                    // failed or empty response leaves the list unchanged.
                                    mTestAdapter.setInfoList(resp.getResult().getRecordsX());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Common end point for cached and fetched info. A null or empty model is ignored, and the
     * whole method is wrapped so a bad field cannot crash the screen.
     */
    private void setStudentInfoViews(AbnormalStudentListModel model) {
        if (EmptyUtil.isNullOrEmpty(model)) return;
        try {
            // Caching the model here is what lets checkParams and addCheck find the student, and
            // lets the detail screen receive it.
            viewModel.setStudentInfo(model);
            // The test results are loaded only after the student number is known, so they always
            // belong to the student shown.
            getTestResultList(model.getStudentNum(), mTermId);

            //学生姓名
            tvName.setText(EmptyUtil.isNullOrEmpty(model.getName()) ? "-" : model.getName());
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD also serves as the "currently visible" marker:
            // the name toggle in onClickView compares the input type against this exact value.
            tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//去掉星号

            //学生学号
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(model.getStudentNum()) ? "-" : model.getStudentNum());
            tvStudentNo.setTypeface(Typeface.DEFAULT_BOLD);
            tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//去掉星号

            // Both eye icons start hidden here; onClickView swaps their images when the fields are
            // toggled.
            ivStudentName.setVisibility(View.GONE);
            ivStudentNo.setVisibility(View.GONE);

            tvGender.setText(EmptyUtil.isNullOrEmpty(model.getSex_dictText()) ? "-" : model.getSex_dictText());
            // The phone shown here comes from the stored record; the phone submitted in addCheck
            // is whatever is typed into etStudentPhone.
            tvPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "-" : model.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getFacultyName()) ? "-" : model.getFacultyName());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(model.getClassName()) ? "-" : model.getClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取字典 grade_level关注等级  meeting_level学生管理委员会
    private void getDictValue(final String type) {
        // The parameter type hides the field of the same name, so the response branch below tests
        // this dictionary key. The answer fills either the focus-level lists or the meeting lists.
        final String url = ApiService.getMentalHealthUrl("m/dict/") + type;
        KLog.d(url);
        OkHttpUtils.get()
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
                            // The progress dialog is closed on both callbacks, whatever opened it.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<DictValueModel>> resp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (resp.getSuccess()) {
                                if ("grade_level".equals(type)) {//关注等级
                                    focusLevelModelList = resp.getResult();
                                    // Clearing before refilling keeps a repeated call from
                                    // duplicating entries. For example, a reply holding three
                                    // models leaves exactly three texts, in the same order.
                                    focusLevelList.clear();
                                    // If the result list is null, this loop throws a
                                    // NullPointerException that the catch below swallows, leaving
                                    // the text list empty and the picker inert.
                                    for (DictValueModel m : focusLevelModelList) {
                                        focusLevelList.add(m.getText());
                                    }
                                } else if ("meeting_level".equals(type)) {//学生管理委员会
                                    meetingModelList = resp.getResult();
                                    meetingList.clear();
                                    for (DictValueModel m : meetingModelList) {
                                        meetingList.add(m.getText());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast, returning false; true
     * means addCheck may read every value it uses without further checks.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(mTermId)) {
            ToastUtils.show("无法获取学期");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(viewModel.getStudentInfo())) {
            ToastUtils.show("无法获取学生信息");
            return false;
        }
        // The phone is optional, but any non-empty entry must pass RegexUtils.isMobileSimple.
        if (!EmptyUtil.isNullOrEmpty(etStudentPhone.getText().toString()) && !RegexUtils.isMobileSimple(etStudentPhone.getText().toString())) {
            ToastUtils.show(R.string.student_phone_hint2);
            return false;
        }
        // This null check must come before the dereferences of getValue().getValue() further down,
        // here and in addCheck.
        if (EmptyUtil.isNullOrEmpty(viewModel.getDictCallback().getValue())) {//检测结果异常还是正常
            ToastUtils.show(R.string.mental_health_check_result_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etIssueFact.getText().toString())) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint);
            return false;
        }
        // The limit is 1000 characters: a 1000-character text passes, 1001 fails.
        if (1000 < etIssueFact.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint3);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etIntervention.getText().toString())) {
            ToastUtils.show(R.string.mental_health_intervention_hint);
            return false;
        }
        if (1000 < etIntervention.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_intervention_hint3);
            return false;
        }
        // Only an abnormal result needs the focus-level text, plus a meeting level when rb1 is
        // checked. The check reads the visible text, which is filled together with focusLevelId in
        // the dialog callback.
        if (!"1".equals(viewModel.getDictCallback().getValue().getValue())) {//异常
            if (EmptyUtil.isNullOrEmpty(tvLevel.getText().toString())) {
                ToastUtils.show(R.string.mental_health_focus_level_hint);
                return false;
            }
            if (rb1.isChecked()) {//选中开启学管会
                if (EmptyUtil.isNullOrEmpty(tvMeetingLevel.getText().toString())) {
                    ToastUtils.show(R.string.mental_health_meeting_level_hint);
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * isUpload decides whether a successful save is followed by updateProgress, or the screen
     * closes at once. The progress dialog opened below is closed on every ending path; on the
     * upload path it stays open until updateProgress finishes.
     */
    private void addCheck(final boolean isUpload) {
        final String url = ApiService.getMentalHealthUrl("m/add_focus_assessment");//添加关注评估
        KLog.d(url);
        AddCheckModel model = new AddCheckModel();
        model.setSemesterId(mTermId);
        model.setStuNumber(viewModel.getStudentInfo().getStudentNum());
        // The typed phone is sent even when empty, since checkParams lets an empty phone through.
        model.setPhone(etStudentPhone.getText().toString());
        model.setAssessmentRemark(etRemark.getText().toString());
        model.setProblem(etIssueFact.getText().toString());
        model.setMeasures(etIntervention.getText().toString());
        model.setResult(viewModel.getDictCallback().getValue().getValue());
        // A normal result ("1") sends only the common fields. An abnormal one adds the focus
        // level, meetingFlag "1" or "0" from rb1, the report remark, and the meeting level only
        // when rb1 is checked.
        if (!"1".equals(viewModel.getDictCallback().getValue().getValue())) {//异常
            model.setGradeLevel(focusLevelId);
            model.setMeetingFlag(rb1.isChecked() ? "1" : "0");
            model.setReportRemark(etUploadRemark.getText().toString());
            if (rb1.isChecked()) {//选中开启学管会
                model.setMeetingLevel(meetingId);
            }
        }
        KLog.json(GsonUtils.toJson(model));
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(GsonUtils.toJson(model))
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
                            KLog.json("-------->", response);
                            JBaseResponse<WeekUploadListModel> resp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<WeekUploadListModel>>() {
                            }.getType());
                            if (resp.getSuccess()) {
                                if (isUpload) {//上报，在这里开启流程
                                    // The new record id is stored in the shared view model before
                                    // starting the process, so it is still there for any screen
                                    // that reads it afterwards.
                                    viewModel.setIds(resp.getResult().getId());
                                    updateProgress(viewModel.getIds());
                                } else {//不上报，直接结束
                                    ToastUtils.show(resp.getMessage());
                                    ToolUtils.cancelProgressDialog();
                                    if (getActivity() != null) {
                                        // RESULT_OK with FINISH set to true tells the launching
                                        // screen the record was saved; the null check skips this
                                        // if the fragment is no longer attached.
                                        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                                        getActivity().finish();
                                    }
                                }
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(resp.getMessage());
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 开启流程
     */
    private void updateProgress(final String ids) {
        // Posts a FlowModel holding the saved id together with a fixed flow code and form path.
        // The server's message is shown whether or not it succeeds, and only success closes the
        // activity.
        final String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");//开启流程
        KLog.d(url);
        FlowModel flowModel = new FlowModel();
        flowModel.setIds(ids);
        flowModel.setFlowCode("dev_psychology_assessment_001");
        flowModel.setFormUrl("/psychology/assessment/focus/FocusAssessmentForm.vue");
        KLog.json(GsonUtils.toJson(flowModel));
        OkHttpUtils.postString()
                .url(url)
                .content(GsonUtils.toJson(flowModel))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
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
                            KLog.json("-------->", response);
                            JBaseResponse<String> resp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The dialog is closed before the message is shown, so that the whole
                            // add-and-report sequence ends here.
                            ToolUtils.cancelProgressDialog();
                            ToastUtils.show(resp.getMessage());
                            if (resp.getSuccess()) {
                                if (getActivity() != null) {
                                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is reported like a server error, and
                            // the progress dialog is still closed.
                            ToolUtils.cancelProgressDialog();
                            ToastUtils.show(R.string.base_server);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A single handler for all clickable areas; the action buttons and pickers go through the
     * fast-click guard before doing anything.
     */
    @OnClick({R.id.llStudentNameContent, R.id.llStudentNo, R.id.rlCheckResult,
            R.id.btnAction1, R.id.btnAction2, R.id.llMeeting,  R.id.rlLevel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llStudentNameContent:
                // The name starts visible (see setStudentInfoViews). Each tap alternates between
                // the password input type with TextPasswordTransformationMethod(1) and the visible
                // marker type with a non-masking method.
                if (tvName.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentName.setImageResource(R.mipmap.ic_conceal);
                    tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvName.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentName.setImageResource(R.mipmap.ic_show);
                    tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.llStudentNo:
                if (tvStudentNo.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // The student number uses the no-argument transformation, unlike the name, and
                    // otherwise toggles the same way.
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.rlCheckResult:
                // Continues only when isFastClickAction returns true for this view.
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                // The result label and report section change only through the view model's
                // dictionary LiveData observed in initViews, not from this call.
                CheckResultBottomSheetFragment.getNewInstance("normal").show(getParentFragmentManager(), "");
                break;
            case R.id.btnAction1://保存
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                // Saves without starting a process; btnAction1 is hidden in initViews, so this
                // path runs only if something makes it visible.
                if (checkParams()) {
                    addCheck(false);
                }
                break;
            case R.id.btnAction2://保存并上报
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                if (checkParams()) {
                    // checkParams has already ensured that a result is selected, so this
                    // dereference is safe. A normal result saves without a process; any other
                    // value saves and then starts the process.
                    if ("1".equals(viewModel.getDictCallback().getValue().getValue())) {//正常不需要开启流程，异常则上报开启流程
                        addCheck(false);
                    } else {
                        addCheck(true);
                    }
                }
                break;
            case R.id.rlLevel://关注等级
                // An empty text list (dictionary not yet loaded or failed) makes the tap do
                // nothing.
                if (!ToolUtils.isFastClickAction(view) || EmptyUtil.isNullOrEmpty(focusLevelList)) {
                    return;
                }
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.mental_health_focus_level_hint)
                        .items(focusLevelList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    // The position indexes the model list because the texts were
                                    // built from it in the same order; the catch covers a list
                                    // replaced between showing the dialog and selecting.
                                    DictValueModel model = focusLevelModelList.get(position);
                                    tvLevel.setText(model.getText());
                                    focusLevelId = model.getValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
                break;
            case R.id.llMeeting://学生管理委员会
                // Taps are also ignored while the meeting dictionary has not filled meetingList.
                if (!ToolUtils.isFastClickAction(view) || EmptyUtil.isNullOrEmpty(meetingList)) {
                    return;
                }
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.mental_health_meeting_level_hint)
                        .items(meetingList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    // Same position mapping as the focus-level dialog, but into
                                    // meetingModelList.
                                    DictValueModel model = meetingModelList.get(position);
                                    tvMeetingLevel.setText(model.getText());
                                    meetingId = model.getValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
                break;
        }
    }


    /**
     * The bundle keys must match those read in initConstants; termId ends up as mTermId and
     * personId as mPersonId.
     */
    public static CheckAddFragment getNewInstance(String type, String personId, String termId) {
        Bundle bundle = new Bundle();
        CheckAddFragment fragment = new CheckAddFragment();
        bundle.putString("type", type);
        bundle.putString("personId", personId);
        bundle.putString("TERM_ID", termId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the fragment is created. A RESULT_OK reply whose data has flowFinish set to true hides the
     * bottom buttons and sets finishCallback to "finish".
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && !EmptyUtil.isNullOrEmpty(result.getData())) {
                    if (result.getData().getBooleanExtra("flowFinish", false)) {//流程走完了  不能继续点击保存上报
                        bottomAction.setVisibility(View.GONE);
                        viewModel.finishCallback.setValue("finish");
                    }
                }
            });

}
