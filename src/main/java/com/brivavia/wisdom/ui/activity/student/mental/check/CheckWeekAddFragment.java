/*
 * Collects one weekly mental-health check for a selected student and submits it, optionally
 * starting an approval flow afterwards. When the view is created, four requests start in parallel:
 * the semester list, the "grade_level" dictionary and the "meeting_level" dictionary, and then the
 * week list once the semester response arrives. Each response fills a model list and a matching
 * list of display titles, so a picker's position maps straight back to a model and its id. The
 * student and the check result are not picked here; they arrive through LiveData on the
 * activity-scoped MentalViewModel, which also supplies the token. Submitting runs checkParams,
 * posts the record, and then either finishes the host activity or starts the flow for the returned
 * id.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.AddWeekCheckModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.CheckResultBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SelectStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class CheckWeekAddFragment extends Fragment {

    /**
     * Assigned in initConstants from getActivity(); used for SharedPreferences and for the
     * progress dialog in addWeekCheck.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Activity-scoped instance. It supplies the request token and the preselected term id, and
     * holds the selection LiveData and the ids of the saved record.
     */
    private MentalViewModel viewModel;

    /**
     * Set only by the student-selection observer. checkParams refuses to submit while it is empty,
     * and addWeekCheck reads its student number.
     */
    private StudentInfoListModel studentModel;
    /**
     * Parallel to termList: index i in termList is the title of termModelList.get(i), which is how
     * the term picker turns a position into an id.
     */
    private List<TermModel> termModelList;
    /**
     * Id of the chosen semester. It is set from the preselected or first term in getTerm and from
     * the term picker, and is required by checkParams.
     */
    private String mTermId;
    private List<String> termList = new ArrayList<>();
    /**
     * Set by the week picker and reset to "" whenever a term is picked, together with the tvWeek
     * label.
     */
    private String mWeekId;
    /**
     * Same parallel layout as the term lists: weekList.get(i) is the title of
     * weekModelList.get(i).
     */
    private List<WeekInfoModel> weekModelList;
    private List<String> weekList = new ArrayList<>();
    /**
     * Copy of the "type" argument. updateProgress uses it to choose between the week flow and the
     * other flow.
     */
    private String mType;
    private String mPersonId;
    /**
     * Filled from the "grade_level" dictionary. focusLevelId holds the selected entry's
     * getValue(), while tvLevel shows its getText().
     */
    private List<DictValueModel> focusLevelModelList;
    private String focusLevelId;
    private List<String> focusLevelList = new ArrayList<>();
    /**
     * Filled from the "meeting_level" dictionary. meetingId is only sent while rb1 is checked.
     */
    private List<DictValueModel> meetingModelList;
    private String meetingId;
    private List<String> meetingList = new ArrayList<>();

    /**
     * Shown in initViews. It is hidden again once a launched activity reports flowFinish.
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.btnAction1)
    Button btnAction1;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.cvPersonInfo)
    CardView cvPersonInfo;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvName)
    TextView tvName;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.etPhone)
    EditText etPhone;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvGender)
    TextView tvGender;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvState)
    TextView tvState;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.etIssueFact)
    EditText etIssueFact;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.etIntervention)
    EditText etIntervention;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rlLevel)
    RelativeLayout rlLevel;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.etAssessmentRemark)
    EditText etAssessmentRemark;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rb1)
    RadioButton rb1;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.rb2)
    RadioButton rb2;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.llMeeting)
    LinearLayout llMeeting;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.etUploadRemark)
    TextView etUploadRemark;
    /**
     * Raw "type" argument from getNewInstance. It stays null when the fragment has no arguments.
     */
    private String type;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it; the fragment manager adds it to the
        // container.
        View view = inflater.inflate(R.layout.fragment_mental_health_check_week_add, container, false);
        // Binds every @BindView field and the @OnClick handler. It must run before initViews
        // touches any of these views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must come first, because initViews and every request read viewModel. The
        // requests that follow run concurrently, and their responses may arrive in any order.
        initConstants();
        initViews();
        // 获取学期集合
        getTerm();
        // 获取字典集合
        getDictValue("grade_level");
        // The same method serves both dictionaries. Its callback branches on the code, so the two
        // responses write to separate fields.
        getDictValue("meeting_level");
    }

    private void initConstants() {
        context = getActivity();
        // Opens the private "info" preferences file for this fragment.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity rather than the fragment, so other components that take
        // MentalViewModel from the same activity see the same LiveData values and ids.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        if (getArguments() != null) {
            // Missing arguments leave type and mType null. updateProgress then takes its
            // non-"week" branch.
            type = getArguments().getString("type");
            mType = type;
        }
    }

    private void initViews() {
        bottomAction.setVisibility(View.VISIBLE);
        // The plain save button is hidden. In this layout only "save and report" (btnAction2) is
        // visible, although onClickView still handles both.
        btnAction1.setVisibility(View.GONE);
        btnAction1.setText("保存");
        btnAction2.setText("保存并上报");
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);
        // Only the label is updated here. checkParams and addWeekCheck read the LiveData's current
        // value directly, so the stored selection is what gets validated and sent.
        viewModel.getDictCallback().observe(getViewLifecycleOwner(), new Observer<DictValueModel>() {
            @Override
            public void onChanged(DictValueModel model) {
                tvCheckResult.setText(model.getText());
            }
        });
        viewModel.getSelectStudentCallback().observe(getViewLifecycleOwner(), new Observer<StudentInfoListModel>() {
            @Override
            public void onChanged(StudentInfoListModel model) {
                // Empty or null selections are ignored. This keeps any previously chosen student
                // and name in place.
                if (!EmptyUtil.isNullOrEmpty(model)) {
                    // 选择学生后隐藏人员信息卡片并显示姓名
                    cvPersonInfo.setVisibility(View.GONE);
                    // Storing the model is what satisfies the student check in checkParams; the
                    // text label alone does not.
                    studentModel = model;
                    tvStudentName.setText(model.getName());
                }
            }
        });
        // The meeting-level row is visible only while rb1 is checked. Whenever rb1 becomes
        // unchecked, the row is hidden, and checkParams no longer requires a meeting level.
        rb1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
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

    /**
     * 获取学期集合:
     */
    private void getTerm() {
        // Sends a GET with the X-Access-Token header. The callbacks run on the UI thread as the
        // OkHttpUtils callback, which is why they can touch views directly.
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Besides the toast, the call to cancel the progress dialog is harmless
                        // when no dialog is showing.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // A malformed body or a null result makes this throw, and the catch
                            // below only prints the stack trace. In that case the term stays unset
                            // and no week list is requested.
                            JBaseResponse<List<TermModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    termModelList = baseResponse.getResult();
                                    termList.clear();
                                    for (TermModel model : termModelList) {
                                        termList.add(model.getTitle());
                                        // Preselects the term whose id equals
                                        // viewModel.getTermId(). For example, with a preset id "B"
                                        // and terms [A, B], tvTerm shows B's title and mTermId
                                        // becomes "B". The loop still adds every title, so
                                        // termList stays complete.
                                        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
                                            if (viewModel.getTermId().equals(model.getId())) {
                                                tvTerm.setText(model.getTitle());
                                                mTermId = model.getId();
                                            }
                                        }
                                    }
                                    // Falls back to the first term when no preset id was given or
                                    // none of the ids matched. In the example above, a preset id
                                    // of "C" would select A.
                                    if (EmptyUtil.isNullOrEmpty(mTermId)) {
                                        mTermId = termModelList.get(0).getId();
                                        tvTerm.setText(termModelList.get(0).getTitle());
                                    }
                                    // Chained here so that the week list is only requested once a
                                    // term id exists.
                                    getWeekList(mTermId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取周次集合
     */
    public void getWeekList(String id) {
        // The semester id is appended to the path as a raw segment.
        String url = ApiService.getMentalHealthUrl("m/query_by_semester_id/") + id;
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    // On failure nothing is shown. If the term picker had just cleared weekList,
                    // it stays empty, and the week row then shows the term hint instead of a
                    // picker.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<WeekInfoModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<WeekInfoModel>>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    if (baseResponse.getSuccess()) {
                                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                            // Both lists are replaced together to keep the picker
                                            // position aligned with weekModelList.
                                            weekModelList = baseResponse.getResult();
                                            weekList.clear();
                                            for (WeekInfoModel model : weekModelList) {
                                                weekList.add(model.getTitle());
                                            }
                                        }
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
     * 获取字典数据
     *
     * @param dictCode 字典code
     */
    private void getDictValue(String dictCode) {
        // dictCode becomes the last path segment, and the callback captures it to decide which
        // pair of lists to fill.
        String url = ApiService.getMentalHealthUrl("m/dict/") + dictCode;
        KLog.d(url);
        OkHttpUtils
                .get()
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<DictValueModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                // Codes other than the two known ones are fetched but their
                                // results are dropped.
                                if ("grade_level".equals(dictCode)) {
                                    focusLevelModelList = baseResponse.getResult();
                                    // Clearing before refilling keeps focusLevelList parallel to
                                    // the newly assigned focusLevelModelList.
                                    focusLevelList.clear();
                                    for (DictValueModel model : focusLevelModelList) {
                                        focusLevelList.add(model.getText());
                                    }
                                } else if ("meeting_level".equals(dictCode)) {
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
     * 校验参数
     */
    private boolean checkParams() {
        // The checks run in a fixed order. Only the first failure is reported as a toast, so a
        // user with several missing fields sees one message at a time.
        if (EmptyUtil.isNullOrEmpty(mTermId)) {
            ToastUtils.show("无法获取学期");
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvWeek.getText().toString())) {
            ToastUtils.show(R.string.mental_health_week_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(studentModel)) {
            ToastUtils.show(R.string.base_student_name_hint2);
            return false;
        } else if (!EmptyUtil.isNullOrEmpty(etPhone.getText().toString()) && !RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            ToastUtils.show(R.string.phone_number_hint_2);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(viewModel.getDictCallback().getValue())) {
            ToastUtils.show(R.string.mental_health_check_result_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etIssueFact.getText().toString())) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint);
            return false;
        } else if (etIssueFact.getText().toString().length() < 30) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint4);
            return false;
        } else if (1000 < etIssueFact.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint3);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etIntervention.getText().toString())) {
            ToastUtils.show(R.string.mental_health_intervention_hint);
            return false;
        } else if (etIntervention.getText().toString().length() < 30) {
            ToastUtils.show(R.string.mental_health_intervention_hint4);
            return false;
        } else if (1000 < etIntervention.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_intervention_hint3);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvLevel.getText().toString())) {
            ToastUtils.show(R.string.mental_health_focus_level_hint);
            return false;
        } else if (rb1.isChecked()) {
            if (EmptyUtil.isNullOrEmpty(tvMeetingLevel.getText().toString())) {
                ToastUtils.show(R.string.mental_health_meeting_level_hint);
                return false;
            }
        }
        return true;
    }

    /**
     * 心理健康评估 周排查
     */
    private void addWeekCheck(boolean isUpload) {
        // Callers run checkParams first. The dereferences of studentModel and of the dictionary
        // value below depend on those checks having passed.
        String url = ApiService.getMentalHealthUrl("m/add_week_assessment");
        KLog.d(url);
        AddWeekCheckModel addWeekCheckModel = new AddWeekCheckModel();
        // Every request from this screen sends the add flag "1".
        addWeekCheckModel.setAddFlag("1");
        addWeekCheckModel.setSemesterId(mTermId);
        addWeekCheckModel.setWeekId(mWeekId);
        addWeekCheckModel.setPhone(etPhone.getText().toString());
        addWeekCheckModel.setStuNumber(studentModel.getStudentNum());
        addWeekCheckModel.setProblem(etIssueFact.getText().toString());
        addWeekCheckModel.setMeasures(etIntervention.getText().toString());
        // getValue() here is non-null because checkParams already rejected a missing selection.
        // The code sent is the dictionary value, not the text shown in tvCheckResult.
        addWeekCheckModel.setResult(viewModel.getDictCallback().getValue().getValue());
        addWeekCheckModel.setAssessmentRemark(etAssessmentRemark.getText().toString());
        addWeekCheckModel.setGradeLevel(focusLevelId);
        // The meeting flag is "1" when rb1 is checked and "0" otherwise. The meeting level is only
        // set in the first case, so otherwise it stays unset in the JSON.
        addWeekCheckModel.setMeetingFlag(!rb1.isChecked() ? "0" : "1");
        addWeekCheckModel.setReportRemark(etUploadRemark.getText().toString());
        if (rb1.isChecked()) {
            addWeekCheckModel.setMeetingLevel(meetingId);
        }
        KLog.json(GsonUtils.toJson(addWeekCheckModel));
        // The dialog opened here is closed by every error path. On the upload path it stays open
        // until updateProgress gets its response.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils
                .postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(GsonUtils.toJson(addWeekCheckModel))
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
                            JBaseResponse<WeekUploadListModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<WeekUploadListModel>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                // For upload, the new record's id is stored in the shared view
                                // model and read back as the ids passed to updateProgress.
                                if (isUpload) {
                                    viewModel.setIds(baseResponse.getResult().getId());
                                    updateProgress(viewModel.getIds());
                                } else {
                                    ToastUtils.show(baseResponse.getMessage());
                                    ToolUtils.cancelProgressDialog();
                                    if (getActivity() != null) {
                                        // Tells the launching activity the form is done: RESULT_OK
                                        // with a FINISH extra set to true, then the activity is
                                        // closed.
                                        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                                        getActivity().finish();
                                    }
                                }
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(baseResponse.getMessage());
                            }
                        } catch (Exception e) {
                            // A malformed response, or a null result on the upload path, lands
                            // here. The dialog is closed without any message.
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 流程启动
     */
    private void updateProgress(String ids) {
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        FlowModel model = new FlowModel();
        model.setIds(ids);
        // The exact type "week" selects the week assessment flow code and form. Any other value,
        // including null, selects the focus assessment flow.
        if ("week".equals(mType)) {
            model.setFlowCode("dev_psychology_assessment_002");
            model.setFormUrl("/psychology/assessment/week/AddWeekAssessmentForm.vue");
        } else {
            model.setFlowCode("dev_psychology_assessment_001");
            model.setFormUrl("/psychology/assessment/focus/FocusAssessmentForm.vue");
        }
        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils
                .postString()
                .url(url)
                .content(GsonUtils.toJson(model))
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
                            JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The dialog is closed and the server message is shown whether or not
                            // the request succeeded. Only a successful start finishes the
                            // activity.
                            ToolUtils.cancelProgressDialog();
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

    @OnClick({R.id.rlTerm, R.id.rlWeek, R.id.rlStudentName, R.id.rlCheckResult, R.id.btnAction1, R.id.btnAction2, R.id.rlLevel, R.id.llMeeting})
    public void onClickView(View view) {
        // Every branch is gated by ToolUtils.isFastClickAction(view), so repeated taps do not open
        // several dialogs or send duplicate submissions.
        switch (view.getId()) {
            case R.id.rlTerm:
                if (ToolUtils.isFastClickAction(view)) {
                    // Before the semester list has loaded, tapping the term row does nothing.
                    if (!EmptyUtil.isNullOrEmpty(termList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("请选择学期")
                                .items(termList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // The position indexes termModelList directly, which
                                            // relies on termList being built from it in the same
                                            // order.
                                            TermModel model = termModelList.get(position);
                                            tvTerm.setText(model.getTitle());
                                            // Another term's weeks are fetched again.
                                            if (!model.getId().equals(mTermId)) {
                                                weekList.clear();
                                                getWeekList(model.getId());
                                            }
                                            // The week is reset even when the same term is picked
                                            // again. The week list, however, is only refetched for
                                            // a different term.
                                            mTermId = model.getId();
                                            tvWeek.setText("");
                                            mWeekId = "";
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
            case R.id.rlWeek:
                if (ToolUtils.isFastClickAction(view)) {
                    // An empty week list means no term's weeks have loaded, so the term hint is
                    // shown instead.
                    if (!EmptyUtil.isNullOrEmpty(weekList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("请选择周次")
                                .items(weekList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            WeekInfoModel model = weekModelList.get(position);
                                            tvWeek.setText(model.getTitle());
                                            mWeekId = model.getId();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative).build().show();
                    } else {
                        ToastUtils.show(R.string.term_hint);
                    }
                }
                break;
            case R.id.rlStudentName:
                if (ToolUtils.isFastClickAction(view)) {
                    // The chosen student comes back through getSelectStudentCallback, which
                    // initViews observes.
                    SelectStudentInfoBottomSheetFragment.getNewInstance("添加名单", getString(R.string.dialog_negative), getString(R.string.dialog_positive)).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.rlCheckResult:
                if (ToolUtils.isFastClickAction(view)) {
                    // The "week" argument is passed to the sheet. Its selection returns through
                    // getDictCallback, which updates tvCheckResult.
                    CheckResultBottomSheetFragment.getNewInstance("week").show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        // Saves without starting a flow, and finishes the activity once the server
                        // reports success.
                        addWeekCheck(false);
                    }
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        // Saves and then starts the approval flow for the returned record id.
                        addWeekCheck(true);
                    }
                }
                break;
            case R.id.rlLevel:
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(focusLevelList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_focus_level_hint)
                                .items(focusLevelList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // The level list and the model list come from the same
                                            // response, so the position maps to the matching
                                            // entry. The stored id is getValue(), while the label
                                            // shows getText().
                                            DictValueModel model = focusLevelModelList.get(position);
                                            tvLevel.setText(model.getText());
                                            focusLevelId = model.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
            case R.id.llMeeting:
                if (ToolUtils.isFastClickAction(view)) {
                    // This row is only visible while rb1 is checked, and the picker opens only
                    // once the meeting dictionary has loaded.
                    if (!EmptyUtil.isNullOrEmpty(meetingList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_meeting_level_hint)
                                .items(meetingList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            DictValueModel model = meetingModelList.get(position);
                                            tvMeetingLevel.setText(model.getText());
                                            meetingId = model.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
        }
    }

    /**
     * 创建一个新的实例 CheckWeekAddFragment
     */
    public static CheckWeekAddFragment getNewInstance(String type) {
        // The "type" argument is read back in initConstants. updateProgress then checks it against
        // "week".
        Bundle args = new Bundle();
        CheckWeekAddFragment fragment = new CheckWeekAddFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * the Activity Result API requires. On RESULT_OK with a true "flowFinish" extra, it hides the
     * action bar and posts "finish" to the shared finishCallback.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // A result without data is ignored, even when it reports RESULT_OK.
            if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                if (result.getData().getBooleanExtra("flowFinish", false)) {
                    bottomAction.setVisibility(View.GONE);
                    viewModel.finishCallback.setValue("finish");
                }
            }
        }
    });
}
