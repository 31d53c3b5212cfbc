/*
 * Loads one saved focus assessment by its check id, shows the student's details, and lets the user
 * edit and resave it. onViewCreated starts four independent requests: the assessment detail, two
 * dictionaries (focus level and meeting level) and the helper list. Their responses fill parallel
 * text and model lists that the picker dialogs index into. The chosen assessment result lives in
 * the activity-scoped MentalViewModel's LiveData, and it decides which inputs are shown, validated
 * and sent. Saving issues a PUT; for any result other than "1" it then starts an approval process
 * before finishing the activity.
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
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.AddCheckModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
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
import okhttp3.RequestBody;

/**
 * Shares MentalViewModel with its host activity. The view model supplies the access token for
 * every request, the term id passed on to result details, and the LiveData holding the current
 * assessment result.
 */
public class CheckEditFragment extends Fragment {

    /*************************************************************
     * VIEW SETTINGS
     *************************************************************/
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;
    @BindView(R.id.etIssueFact)
    EditText etIssueFact;
    @BindView(R.id.etIntervention)
    EditText etIntervention;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.etStudentPhone)
    EditText etStudentPhone;
    @BindView(R.id.etUploadRemark)
    EditText etUploadRemark;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llMeeting)
    LinearLayout llMeeting;
    @BindView(R.id.llUploadContent)
    LinearLayout llUploadContent;
    @BindView(R.id.llHelper)
    LinearLayout llHelper;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.rlLevel)
    RelativeLayout rlLevel;
    @BindView(R.id.tvState)
    TextView tvState;

    /*************************************************************
     * DATA SETTINGS
     *************************************************************/
    private Context context;
    private String type;
    private String mType;
    // 学期ID
    private String mTermId;
    // 检测ID
    private String mCheckId;
    // 个人ID
    private String mPersonId;
    /**
     * Taken from the activity's ViewModelProvider, so other fragments of the same activity see the
     * same result LiveData and ids.
     */
    private MentalViewModel viewModel;
    private SharedPreferences preferences;
    private TestResultTitleListAdapter mTestAdapter;
    /**
     * Holds the meeting-level dictionary entries; the picker's selected index is looked up here.
     */
    private List<DictValueModel> meetingModelList;
    /**
     * Display texts for meetingModelList in the same order, so a dialog index maps straight to the
     * model at that index.
     */
    private List<String> meetingList = new ArrayList<>();
    /**
     * Focus-level dictionary entries from the "grade_level" code; indexed by the focus-level
     * picker.
     */
    private List<DictValueModel> focusLevelModelList;
    /**
     * Texts for focusLevelModelList in the same order, for the same index mapping.
     */
    private List<String> focusLevelList = new ArrayList<>();
    /**
     * Full helper list from the user dictionary; multi-choice indices point into it.
     */
    private List<DictValueModel> helperModelList;
    /**
     * Helper display names, index-aligned with helperModelList.
     */
    private List<String> helperList = new ArrayList<>();

    /**
     * Indices into helperModelList of the helpers currently checked, used to preselect the
     * multi-choice dialog. It stays null until a helper response or preselectHelpers fills it.
     */
    private Integer[] helperSelectList;

    /**
     * Dictionary values sent on save. They start from the loaded detail and are replaced when the
     * user picks in a dialog, so an untouched field keeps its stored value.
     */
    private String meetingId, focusLevelId, helperId;

    /**
     * Stays null until the detail request succeeds; checkParams refuses to save while it is null,
     * and editCheck reads the student number from it.
     */
    private CheckDetailModel checkDetailModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the shared add/detail layout; initViews switches it into edit mode.
        View mView = inflater.inflate(R.layout.fragment_mental_health_check_add_detail, container, false);
        // Binding must happen here, before onViewCreated, because every @BindView field is null
        // until bind runs.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: initViews and all requests use the view model and context that it sets.
        initConstants();
        initViews();
        // The four requests below run in parallel, and their responses may arrive in any order.
        // That is why helper preselection is handled both in getHelperList and in
        // setCheckDetailViews.
        getCheckDetail();
        getDictValue("grade_level");
        getDictValue("meeting_level");
        getHelperList();
    }

    /*************************************************************
     * INIT SETTINGS
     *************************************************************/
    private void initConstants() {
        // Every request needs the view model for its token. Without arguments, the ids stay null
        // and checkParams later stops the save with the term message.
        context = getActivity();
        // Opens the private "info" preferences; nothing else in this class reads this field.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            // Keys must match those written by getNewInstance; the two-argument form turns a
            // missing key into an empty string.
            mPersonId = getArguments().getString("personId", "");
            mTermId = getArguments().getString("TERM_ID", "");
            mCheckId = getArguments().getString("Check_ID", "");
        }
    }

    private void initViews() {
        // Edit mode uses only the second button. Its label and action follow the chosen result
        // through the observer below.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(R.string.mental_health_edit_check);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);
        // The helper row is always shown here, even though helpers are only validated for results
        // other than "1".
        llHelper.setVisibility(View.VISIBLE);
        // Disabling the list's own vertical scrolling means the surrounding layout does the
        // scrolling, so the test results never scroll inside the page.
        testResultRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Wired before any data arrives; getTestResultList fills the adapter once the student
        // number is known.
        testResultRecyclerView.setAdapter(mTestAdapter = new TestResultTitleListAdapter(context));
        mTestAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TestResultListModel>() {
            @Override
            public void onItemClick(View view, TestResultListModel itemData, int position) {
                // Opens the evaluation detail for the tapped row. The term id comes from the view
                // model rather than the TERM_ID argument.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("EVALUTION_INFO", itemData));
            }
        });
        // Fires for every new result value, including the one setCheckDetailViews posts from the
        // loaded record. Result "1" hides the report section and keeps plain save; any other value
        // shows it and relabels the button as save-and-report.
        viewModel.getDictCallback().observe(getViewLifecycleOwner(), new Observer<DictValueModel>() {
            @Override
            public void onChanged(DictValueModel model) {
                tvCheckResult.setText(model.getText());
                if ("1".equals(model.getValue())) {
                    llUploadContent.setVisibility(View.GONE);
                    btnAction2.setText(R.string.mental_health_edit_check);
                } else {
                    llUploadContent.setVisibility(View.VISIBLE);
                    btnAction2.setText("保存并上报");
                }
            }
        });
        // Only rb1's changes are handled. Checking rb1 shows the meeting-level row, and unchecking
        // it hides the row again.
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

    // 学生测评列表
    private void getTestResultList(String number, String termId) {
        // Looks up the student's evaluation results by putting the student number in keyWord; the
        // termId argument is not added to the request.
        String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("keyWord", number)
                .addHeader("X-Access-Token", viewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String json, int id) {
                try {
                    KLog.json("-------->", json);
                    JBaseResponse<BasePageModel<TestResultListModel>> resultResponse = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                    }.getType());
                    // A failed or empty response leaves the list as it was; parse errors are
                    // caught and only logged.
                    if (resultResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(resultResponse.getResult())) {
                        mTestAdapter.setInfoList(resultResponse.getResult().getRecordsX());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 测评详情
    private void getCheckDetail() {
        // The check id is appended as a path segment, for example check id "42" gives
        // ".../m/focus_assessment_by_id/42".
        String url = ApiService.getMentalHealthUrl("m/focus_assessment_by_id/") + mCheckId;
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", viewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String json, int id) {
                try {
                    KLog.json("-------->", json);
                    JBaseResponse<CheckDetailModel> baseResponse = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<CheckDetailModel>>() {
                    }.getType());
                    // Only a successful, non-empty result reaches the views; anything else leaves
                    // the form blank and checkDetailModel null, so saving is refused.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                        setCheckDetailViews(baseResponse.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one dictionary, where code both forms the URL and decides which list pair the
     * response fills. Only "grade_level" and "meeting_level" are handled; any other code is
     * fetched and then ignored.
     */
    private void getDictValue(String code) {
        String url = ApiService.getMentalHealthUrl("m/dict/") + code;
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", viewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String json, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", json);
                    JBaseResponse<List<DictValueModel>> baseResponse = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                    }.getType());
                    // A success flag with a null result makes the loop below throw; the catch then
                    // leaves that list pair partly cleared.
                    if (baseResponse.getSuccess()) {
                        // 关注等级
                        if ("grade_level".equals(code)) {
                            // The model list is replaced and the text list rebuilt in the same
                            // order, keeping index i of both lists on the same entry.
                            focusLevelModelList = baseResponse.getResult();
                            focusLevelList.clear();
                            for (DictValueModel model : focusLevelModelList) {
                                focusLevelList.add(model.getText());
                            }
                        } else if ("meeting_level".equals(code)) {
                            // 会商级别
                            meetingModelList = baseResponse.getResult();
                            meetingList.clear();
                            for (DictValueModel model : meetingModelList) {
                                meetingList.add(model.getText());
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
     * Loads every selectable helper from the user dictionary. When the detail has already arrived,
     * it also preselects the saved helpers.
     */
    private void getHelperList() {
        String url = ApiService.getMentalHealthUrl("sys/dict/dict_items/sys_user,realname,username");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", viewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String json, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    JBaseResponse<List<DictValueModel>> baseResponse = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                    }.getType());
                    // Requires a non-empty list, so the helper picker stays disabled (helperList
                    // empty) until a usable response arrives.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                        helperModelList = baseResponse.getResult();
                        helperList.clear();
                        // Saved helper values from the detail, split on commas. It stays empty
                        // when the detail has not arrived or has no helpers, and then no index is
                        // preselected.
                        String[] items = {};
                        List<Integer> mIntegers = new ArrayList<>();
                        StringBuilder mInBuilder = null;
                        // Preselection depends on checkDetailModel, which only setCheckDetailViews
                        // assigns. This request and getCheckDetail run in parallel from
                        // onViewCreated, so if this response arrives first, items stays empty and
                        // setCheckDetailViews fills helperSelectList later through preselectHelpers.
                        if (!EmptyUtil.isNullOrEmpty(checkDetailModel) && !EmptyUtil.isNullOrEmpty(checkDetailModel.getHelper())) {
                            items = checkDetailModel.getHelper().split(",");
                            mInBuilder = new StringBuilder();
                        }
                        // 预选已保存的帮扶人员
                        for (int i = 0; i < helperModelList.size(); i++) {
                            DictValueModel model = helperModelList.get(i);
                            helperList.add(model.getText());
                            if (!EmptyUtil.isNullOrEmpty(items) && !EmptyUtil.isNullOrEmpty(mInBuilder)) {
                                for (String item : items) {
                                    if (item.equals(model.getValue())) {
                                        mInBuilder.append(model.getText()).append(",");
                                        mIntegers.add(i);
                                        break;
                                    }
                                }
                            }
                        }
                        // With no detail yet this stores an empty array; preselectHelpers
                        // overwrites it once the detail arrives.
                        helperSelectList = mIntegers.toArray(new Integer[mIntegers.size()]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills every field from the loaded assessment and seeds the ids used on save. It runs once
     * per successful detail response.
     */
    private void setCheckDetailViews(CheckDetailModel model) {
        // Stops before checkDetailModel is assigned, so an empty response keeps saving blocked.
        if (EmptyUtil.isNullOrEmpty(model)) return;
        checkDetailModel = model;
        // Runs before the try so the saved helpers are preselected even if a view update below
        // throws; it does nothing when the helper list has not loaded yet.
        preselectHelpers();
        try {
            // Chains the test-result request here because it needs the student number that only
            // this response provides.
            getTestResultList(model.getStuNumber(), mTermId);
            // 姓名、学号加密
            tvName.setText(EmptyUtil.isNullOrEmpty(model.getRealname()) ? "-" : model.getRealname());
            // Name and student number start masked; the eye toggles in onClickView switch them
            // between masked and visible.
            tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
            tvName.setTypeface(Typeface.DEFAULT);
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(model.getStuNumber()) ? "-" : model.getStuNumber());
            tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
            tvStudentNo.setTypeface(Typeface.DEFAULT);
            tvGender.setText(EmptyUtil.isNullOrEmpty(model.getSex_dictText()) ? "-" : model.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "-" : model.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getFacultyId_dictText()) ? "-" : model.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(model.getClassesId_dictText()) ? "-" : model.getClassesId_dictText());
            // The editable phone is prefilled with the stored number; checkParams only validates
            // it when it is not empty.
            etStudentPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "" : model.getPhone());
            tvCheckResult.setText(EmptyUtil.isNullOrEmpty(model.getResult_dictText()) ? "" : model.getResult_dictText());
            // Posting the stored result drives the observer in initViews, and it also satisfies
            // checkParams' "result chosen" rule without the user opening the result sheet.
            viewModel.getDictCallback().setValue(new DictValueModel(model.getResult(), model.getResult_dictText()));
            etIssueFact.setText(EmptyUtil.isNullOrEmpty(model.getProblem()) ? "" : model.getProblem());
            etIntervention.setText(EmptyUtil.isNullOrEmpty(model.getMeasures()) ? "" : model.getMeasures());
            etRemark.setText(EmptyUtil.isNullOrEmpty(model.getAssessmentRemark()) ? "" : model.getAssessmentRemark());
            if (!"1".equals(model.getResult())) {
                llUploadContent.setVisibility(View.VISIBLE);
            } else {
                llUploadContent.setVisibility(View.GONE);
            }
            tvLevel.setText(model.getGradeLevel_dictText());
            // Seeds the ids from the record, so saving without reopening a picker resends the
            // stored values.
            focusLevelId = model.getGradeLevel();
            // Only the exact flag "0" means no meeting. Any other value, null included, checks rb1
            // and shows the meeting level; for example, flag "1" or null both give rb1 checked.
            if ("0".equals(model.getMeetingFlag())) {
                llMeeting.setVisibility(View.GONE);
                rb2.setChecked(true);
            } else {
                llMeeting.setVisibility(View.VISIBLE);
                rb1.setChecked(true);
            }
            meetingId = model.getMeetingLevel();
            tvMeetingLevel.setText(model.getMeetingLevel_dictText());
            etUploadRemark.setText(model.getReportRemark());
            // Keeps the stored comma-joined helper values as they are, so an untouched helper
            // field is saved unchanged.
            helperId = model.getHelper();
            tvHelper.setText(model.getHelper_dictText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 预选已保存的帮扶人员（帮扶人员列表先于详情返回时）
    private void preselectHelpers() {
        // Returns early when helpers have not loaded yet (getHelperList then does the
        // preselection) or when the record has no helpers.
        if (EmptyUtil.isNullOrEmpty(helperModelList) || EmptyUtil.isNullOrEmpty(checkDetailModel.getHelper())) return;
        String[] items = checkDetailModel.getHelper().split(",");
        List<Integer> mIntegers = new ArrayList<>();
        // Indices follow helperModelList order, not the saved order. For example, saved "u3,u1"
        // still gives [0, 2] for values [u1, u2, u3], and a saved value missing from the list is
        // skipped.
        for (int i = 0; i < helperModelList.size(); i++) {
            for (String item : items) {
                if (item.equals(helperModelList.get(i).getValue())) {
                    mIntegers.add(i);
                    break;
                }
            }
        }
        helperSelectList = mIntegers.toArray(new Integer[mIntegers.size()]);
    }

    /*************************************************************
     * MAIN SETTINGS
     *************************************************************/
    @OnClick({R.id.rlCheckResult, R.id.rlLevel, R.id.llMeeting, R.id.rlHelper, R.id.btnAction1, R.id.btnAction2, R.id.llStudentNameContent, R.id.llStudentNo})
    public void onClickView(View v) {
        // Every branch except the two eye toggles is guarded by ToolUtils.isFastClickAction, so
        // repeated taps do not open duplicate dialogs or send duplicate saves.
        switch (v.getId()) {
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(v)) {
                    if (checkParams()) {
                        // btnAction1 is hidden in initViews; if it is shown, it always saves
                        // without reporting.
                        editCheck(false);
                    }
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(v)) {
                    if (checkParams()) {
                        // 直接保存
                        if ("1".equals(viewModel.getDictCallback().getValue().getValue())) {
                            editCheck(false);
                        } else {
                            // 保存并上报
                            editCheck(true);
                        }
                    }
                }
                break;
            case R.id.rlCheckResult:
                if (ToolUtils.isFastClickAction(v)) {
                    // Opens the result picker sheet; the shown code reads the chosen result back
                    // from the view model's LiveData.
                    CheckResultBottomSheetFragment.getNewInstance("normal").show(getParentFragmentManager(), "");
                }
                break;
            case R.id.llMeeting:
                if (ToolUtils.isFastClickAction(v)) {
                    // The dialog is skipped until the meeting dictionary has loaded.
                    if (!EmptyUtil.isNullOrEmpty(meetingList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_meeting_level_hint)
                                .items(meetingList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            // which indexes meetingModelList directly, which
                                            // relies on meetingList having been built in the same
                                            // order.
                                            DictValueModel valueModel = meetingModelList.get(which);
                                            tvMeetingLevel.setText(valueModel.getText());
                                            meetingId = valueModel.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
            case R.id.rlLevel:
                if (ToolUtils.isFastClickAction(v)) {
                    // As with meetings, nothing opens until the "grade_level" dictionary has
                    // arrived.
                    if (!EmptyUtil.isNullOrEmpty(focusLevelList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_focus_level_hint)
                                .items(focusLevelList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            // Same index mapping as the meeting picker, here
                                            // between focusLevelList and focusLevelModelList.
                                            DictValueModel valueModel = focusLevelModelList.get(which);
                                            tvLevel.setText(valueModel.getText());
                                            focusLevelId = valueModel.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
            case R.id.rlHelper:
                if (ToolUtils.isFastClickAction(v)) {
                    // An empty helperList means the helper response has not arrived or failed, so
                    // tapping does nothing.
                    if (!EmptyUtil.isNullOrEmpty(helperList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_in_charge_hint)
                                .items(helperList)
                                .itemsCallbackMultiChoice(helperSelectList, new MaterialDialog.ListCallbackMultiChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                        try {
                                            StringBuilder mBuilder = new StringBuilder();
                                            StringBuilder mIdBuilder = new StringBuilder();
                                            // Stores the chosen indices so the next dialog opens
                                            // with them already checked.
                                            helperSelectList = which;
                                            for (int item : helperSelectList) {
                                                DictValueModel model = helperModelList.get(item);
                                                // 帮扶人员{text:""}
                                                mBuilder.append(model.getText()).append(",");
                                                // 帮扶人员{value:""}
                                                mIdBuilder.append(model.getValue()).append(",");
                                            }
                                            // Removes the trailing comma. For example, names A and
                                            // C become "A,C,", then "A,C"; with nothing chosen
                                            // both builders stay empty and the removal is skipped.
                                            if (!EmptyUtil.isNullOrEmpty(mBuilder.toString())) {
                                                mBuilder.deleteCharAt(mBuilder.lastIndexOf(","));
                                            }
                                            if (!EmptyUtil.isNullOrEmpty(mIdBuilder.toString())) {
                                                mIdBuilder.deleteCharAt(mIdBuilder.lastIndexOf(","));
                                            }
                                            // An empty choice sets both the text and helperId to
                                            // "", so checkParams then rejects any result other
                                            // than "1" for a missing helper.
                                            tvHelper.setText(mBuilder.toString());
                                            helperId = mIdBuilder.toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return false;
                                    }
                                }).positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
            case R.id.llStudentNo:
                // The toggle compares the exact input type. Masking sets
                // TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD (0x81), while revealing sets
                // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (0x90) alone. The first tap therefore takes
                // the reveal branch, and the next tap matches 0x90 and masks again.
                if (tvStudentNo.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    // Must stay the bare visible-password value; adding the class flag would stop
                    // the equality check above from ever matching.
                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.llStudentNameContent:
                // Works the same way as the student-number toggle, but uses the one-argument
                // transformation that setCheckDetailViews applies to the name.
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
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast, so only one
     * problem is reported per tap.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(mTermId)) {
            ToastUtils.show("无法获取学期");
            return false;
        }
        // Blocks saving until the detail has loaded, because editCheck reads the student number
        // from checkDetailModel.
        if (checkDetailModel == null) {
            ToastUtils.show(R.string.base_server);
            return false;
        }
        // The phone is optional: an empty field passes, and only a non-empty value must match the
        // simple mobile pattern.
        if (!EmptyUtil.isNullOrEmpty(etStudentPhone.getText().toString()) && !RegexUtils.isMobileSimple(etStudentPhone.getText().toString())) {
            ToastUtils.show(R.string.student_phone_hint2);
            return false;
        }
        // Once this passes, the later getValue().getValue() calls here and in onClickView have a
        // value to read.
        if (EmptyUtil.isNullOrEmpty(viewModel.getDictCallback().getValue())) {
            ToastUtils.show("请选择测评结果");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etIssueFact.getText().toString())) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint);
            return false;
        }
        // The limit is inclusive: 1000 characters pass and 1001 fail. Intervention text follows
        // the same rule.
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
        // Helper, focus level and, when a meeting is chosen, meeting level are required only for
        // results other than "1". They are checked through their displayed texts, not the stored
        // ids.
        if (!"1".equals(viewModel.getDictCallback().getValue().getValue())) {
            if (EmptyUtil.isNullOrEmpty(tvHelper.getText().toString())) {
                ToastUtils.show(R.string.mental_health_in_charge_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(tvLevel.getText().toString())) {
                ToastUtils.show(R.string.mental_health_focus_level_hint);
                return false;
            }
            if (rb1.isChecked()) {
                if (EmptyUtil.isNullOrEmpty(tvMeetingLevel.getText().toString())) {
                    ToastUtils.show(R.string.mental_health_meeting_level_hint);
                    return false;
                }
            }
        }

        return true;
    }

    /*************************************************************
     * NETWORK SETTINGS
     *************************************************************/
    // 编辑测评
    private void editCheck(boolean isUpload) {
        // Sends the edited assessment as a JSON PUT. With isUpload true it then hands the returned
        // id to updateProgress instead of finishing.
        String url = ApiService.getMentalHealthUrl("m/update_focus_assessment");
        KLog.d(url);
        AddCheckModel model = new AddCheckModel();
        model.setSemesterId(mTermId);
        // checkDetailModel must already be set by setCheckDetailViews, and checkParams stops the
        // save when it is not.
        model.setStuNumber(checkDetailModel.getStuNumber());
        // The record id comes from the Check_ID argument, so this updates the record loaded in
        // getCheckDetail.
        model.setId(mCheckId);
        model.setPhone(etStudentPhone.getText().toString());
        model.setAssessmentRemark(etRemark.getText().toString());
        model.setProblem(etIssueFact.getText().toString());
        model.setMeasures(etIntervention.getText().toString());
        model.setResult(viewModel.getDictCallback().getValue().getValue());
        // Helper ids are sent for every result; the focus-level and meeting fields below are sent
        // only for results other than "1".
        model.setHelper(helperId);
        if (!"1".equals(viewModel.getDictCallback().getValue().getValue())) {
            model.setGradeLevel(focusLevelId);
            // Meeting flag is "1" when rb1 is checked and "0" otherwise, matching how
            // setCheckDetailViews reads it back.
            model.setMeetingFlag(rb1.isChecked() ? "1" : "0");
            model.setReportRemark(etUploadRemark.getText().toString());
            // Meeting level is left unset when no meeting is chosen, even though meetingId may
            // still hold a stored value.
            if (rb1.isChecked()) {
                model.setMeetingLevel(meetingId);
            }
        }
        KLog.json(GsonUtils.toJson(model));
        // The dialog stays up across the save and, when reporting, across updateProgress too.
        // Every ending path below, or in updateProgress, dismisses it.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.put().url(url)
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                        GsonUtils.toJson(model))).addHeader("X-Access-Token", viewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String json, int id) {
                try {
                    KLog.json("-------->", json);
                    JBaseResponse<WeekUploadListModel> baseResponse = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<WeekUploadListModel>>() {
                    }.getType());
                    if (baseResponse.getSuccess()) {
                        if (isUpload) {
                            // The returned id is stored in the view model, and the value the view
                            // model then returns becomes the ids for the process start.
                            viewModel.setIds(baseResponse.getResult().getId());
                            updateProgress(viewModel.getIds());
                        } else {
                            ToastUtils.show(baseResponse.getMessage());
                            // The plain-save path dismisses the dialog here, because no second
                            // request follows.
                            ToolUtils.cancelProgressDialog();
                            if (getActivity() != null) {
                                // Returns RESULT_OK with FINISH true to the caller; the
                                // getActivity check skips this when the fragment is already
                                // detached.
                                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                                getActivity().finish();
                            }
                        }
                    } else {
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    ToolUtils.cancelProgressDialog();
                    e.printStackTrace();
                }
            }
        });
    }

    // 流程
    private void updateProgress(String ids) {
        // Starts the approval process for the saved record, using a fixed flow code and form path
        // as the request body.
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        FlowModel model = new FlowModel();
        model.setIds(ids);
        model.setFlowCode("dev_psychology_assessment_001");
        model.setFormUrl("/psychology/assessment/focus/FocusAssessmentForm.vue");
        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils.postString().url(url)
                .content(GsonUtils.toJson(model))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", viewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String json, int id) {
                try {
                    // Dismissed before parsing, so the dialog closes even when parsing throws.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", json);
                    JBaseResponse<String> baseResponse = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    // The server message is shown whether or not the start succeeded; the activity
                    // closes only on success, so a failed start leaves the form open for another
                    // attempt.
                    ToastUtils.show(baseResponse.getMessage());
                    if (baseResponse.getSuccess()) {
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*************************************************************
     * CUSTOM SETTINGS
     *************************************************************/
    public static CheckEditFragment getNewInstance(String type, String personId, String termId, String checkId) {
        // The keys written here must match those read in initConstants; a mismatched key silently
        // leaves that field null or empty.
        Bundle bundle = new Bundle();
        CheckEditFragment fragment = new CheckEditFragment();
        bundle.putString("type", type);
        bundle.putString("Check_ID", checkId);
        bundle.putString("personId", personId);
        bundle.putString("TERM_ID", termId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
