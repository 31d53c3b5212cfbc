/*
 * Loads one academic-warning screening record by id, shows it in an edit form, and saves the
 * edited record back with a PUT request. On view creation it starts three independent GET
 * requests: the record detail, and the "grade_level" and "meeting_level" dictionaries. When the
 * detail arrives, it also fetches the helper user list, so that the helpers already on the record
 * can be preselected. The chosen check result travels through the activity-scoped
 * MentalViewModel's dictionary LiveData rather than through a field. Saving copies the form values
 * into the loaded CheckDetailModel, sends the whole model as JSON and, on success, finishes the
 * host activity with RESULT_OK.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.CheckResultBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 学业预警 筛查编辑
 */
public class AcademicCheckEditFragment extends Fragment {
    /**
     * Displays the student's real name, masked when the detail is loaded; tapping
     * llStudentNameContent toggles between masked and visible.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;

    /**
     * Displays the student number, masked on load and toggled by tapping llStudentNo, in the same
     * way as tvName.
     */
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvState)
    TextView tvState;

    /**
     * Prefilled from the record's phone and written back on save; checkParams accepts an empty
     * value or one that passes RegexUtils.isMobileSimple.
     */
    @BindView(R.id.etStudentPhone)
    EditText etStudentPhone;

    /**
     * Its text is rewritten by the observer on the view model's dictionary LiveData, so it mirrors
     * whatever value that LiveData holds.
     */
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.etIssueFact)
    EditText etIssueFact;
    @BindView(R.id.etIntervention)
    EditText etIntervention;
    @BindView(R.id.etCheckRemark)
    EditText etCheckRemark;
    /**
     * Shows the focus-level text; checkParams only checks that this text is non-empty, and the
     * matching code is kept in focusLevelId.
     */
    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;
    /**
     * Checked means the meeting flag "1" is sent on save; its state also decides whether llMeeting
     * is shown and whether a meeting level is required.
     */
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;

    /**
     * Row holding the meeting level; it is visible only while rb1 is checked, and tapping it opens
     * the meeting-level picker.
     */
    @BindView(R.id.llMeeting)
    LinearLayout llMeeting;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    /**
     * Shows the comma-joined names of the chosen helpers; the matching comma-joined ids are kept
     * in helperId.
     */
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    @BindView(R.id.etUploadRemark)
    EditText etUploadRemark;

    /**
     * Bottom button bar; initViews shows it with btnAction2 as the save button and hides
     * btnAction1.
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Read from the "type" argument.
     */
    private String type;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Obtained from the host activity's ViewModelProvider, so every fragment of that activity that
     * asks for MentalViewModel gets this same instance, including its token and dictionary
     * LiveData.
     */
    private MentalViewModel viewModel;

    /**
     * Taken from the arguments; mDetailId is appended to the detail URL, and mTermId is only
     * checked for emptiness before saving.
     */
    private String mPersonId, mTermId, mDetailId;

    /**
     * Each model list is paired index by index with the string list of the same kind below, so a
     * dialog position can be mapped straight back to its DictValueModel.
     */
    private List<DictValueModel> focusLevelModelList;
    private List<DictValueModel> meetingModelList;
    private List<DictValueModel> helperModelList;
    /**
     * Display texts handed to the pickers; each is cleared and refilled when its request succeeds,
     * so a repeated load does not duplicate entries.
     */
    private List<String> focusLevelList = new ArrayList<>();
    private List<String> meetingList = new ArrayList<>();
    private List<String> helperList = new ArrayList<>();

    /**
     * Indices into helperModelList that are preselected in the helper dialog; built from the
     * record's helpers and replaced by each confirmed dialog selection.
     */
    private Integer[] helperSelectList;


    /**
     * The loaded record; addCheck changes it in place and sends it as the request body, so it must
     * be loaded before a save can work.
     */
    private CheckDetailModel checkDetailModel;
    /**
     * focusLevelId and meetingId stay null until a picker is used; helperId starts as the record's
     * helper value and is replaced by the helper dialog.
     */
    private String focusLevelId, meetingId, helperId;

    /**
     * Public no-argument constructor that the framework uses to recreate the fragment; arguments
     * are meant to come from getNewInstance.
     */
    public AcademicCheckEditFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the framework attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_mental_health_academic_edit_detail, container, false);
        // Binds the @BindView fields and the @OnClick handler; every later view access depends on
        // this having run.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first, because initViews and every request use viewModel and the
        // argument ids it sets.
        initConstants();
        initViews();

        // The three requests run concurrently and can finish in any order; each callback fills
        // only its own fields.
        getCheckDetail();

        getDictValue("grade_level");
        getDictValue("meeting_level");
    }

    private void initConstants() {
        // The host activity serves as the context for the SharedPreferences lookup; this requires
        // the fragment to be attached.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        // Without arguments, type and all three ids stay null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId", "");
            mTermId = getArguments().getString("TERM_ID", "");
            mDetailId = getArguments().getString("id", "");
        }
    }

    private void initViews() {
        // Only btnAction2 is shown, relabelled as the edit/save button and given the selector_btn2
        // background.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction1.setText(R.string.dialog_negative);

        btnAction2.setText(R.string.mental_health_edit_check);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        /*是否提交立即会议*/
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads rb1 itself rather than the callback flag; the listener fires when rb1 is
                // checked and again when it is unchecked, so the meeting row follows rb1 both
                // ways.
                if (rb1.isChecked()) {
                    llMeeting.setVisibility(View.VISIBLE);
                } else {
                    llMeeting.setVisibility(View.GONE);
                }
            }
        });

        // Observing with the view lifecycle owner removes the observer when the view is destroyed;
        // the value set in setCheckDetailViews also passes through here.
        viewModel.getDictCallback().observe(getViewLifecycleOwner(), new Observer<DictValueModel>() {
            @Override
            public void onChanged(DictValueModel entity) {
                tvCheckResult.setText(entity.getText());
            }
        });
    }

    /*筛查详情*/
    private void getCheckDetail() {
        // The record id is concatenated directly onto the detail path, e.g. id "42" gives
        // ".../m/focus_assessment_by_id/42".
        String url = ApiService.getMentalHealthUrl("m/focus_assessment_by_id/") + mDetailId;
        KLog.d(url);

        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast appears; the form stays empty and
                        // checkDetailModel stays null.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            // The anonymous TypeToken keeps the generic type, so Gson can build
                            // JBaseResponse<CheckDetailModel> instead of a raw map.
                            JBaseResponse<CheckDetailModel> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CheckDetailModel>>() {
                            }.getType());

                            // The helper list is requested only after the record is shown, because
                            // its preselection reads the helpers from checkDetailModel.
                            if (entity.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(entity.getResult())) {
                                    setCheckDetailViews(entity.getResult());
                                    getHelperList();
                                }
                            }
                        } catch (Exception e) {
                            // Any parse failure or an unexpected null in the response ends up here
                            // and leaves the form unfilled.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the record into the form and the shared LiveData. Display-only fields fall back to
     * "-" and editable fields to "", so the placeholder is never read back from an input and
     * saved.
     */
    private void setCheckDetailViews(CheckDetailModel entity) {
        if (EmptyUtil.isNullOrEmpty(entity)) {
            return;
        }

        // Stored before any view is touched, so the record stays available for saving even if a
        // later view update throws.
        checkDetailModel = entity;

        try {
            tvName.setText(EmptyUtil.isNullOrEmpty(entity.getRealname()) ? "-" : entity.getRealname());

            // Setting a password input type on a TextView switches it to a monospace typeface, so
            // the typeface is reset right after the masking transformation is applied.
            tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
            tvName.setTypeface(Typeface.DEFAULT);

            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(entity.getStuNumber()) ? "-" : entity.getStuNumber());

            tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
            tvStudentNo.setTypeface(Typeface.DEFAULT);

            tvGender.setText(EmptyUtil.isNullOrEmpty(entity.getSex_dictText()) ? "-" : entity.getSex_dictText());

            tvPhone.setText(EmptyUtil.isNullOrEmpty(entity.getPhone()) ? "-" : entity.getPhone());

            tvDepartment.setText(EmptyUtil.isNullOrEmpty(entity.getFacultyId_dictText()) ? "-" : entity.getFacultyId_dictText());
            String classStr = EmptyUtil.isNullOrEmpty(entity.getClassesId_dictText()) ? "-" : entity.getClassesId_dictText();
            tvClassName.setText(classStr);

            etStudentPhone.setText(EmptyUtil.isNullOrEmpty(entity.getPhone()) ? "" : entity.getPhone());

            tvCheckResult.setText(EmptyUtil.isNullOrEmpty(entity.getResult_dictText()) ? "" : entity.getResult_dictText());
            // Seeds the shared LiveData with the record's current result code and text;
            // checkParams and addCheck read the result from here, not from tvCheckResult.
            viewModel.getDictCallback().setValue(new DictValueModel(entity.getResult(), entity.getResult_dictText()));

            etIssueFact.setText(EmptyUtil.isNullOrEmpty(entity.getProblem()) ? "" : entity.getProblem());
            etIntervention.setText(EmptyUtil.isNullOrEmpty(entity.getMeasures()) ? "" : entity.getMeasures());
            etCheckRemark.setText(EmptyUtil.isNullOrEmpty(entity.getAssessmentRemark()) ? "" : entity.getAssessmentRemark());
            tvFocusLevel.setText(EmptyUtil.isNullOrEmpty(entity.getGradeLevel_dictText()) ? "" : entity.getGradeLevel_dictText());
            tvHelper.setText(EmptyUtil.isNullOrEmpty(entity.getHelper_dictText()) ? "" : entity.getHelper_dictText());

            // Meeting flag "1" checks rb1 and shows the saved meeting level; any other value, null
            // included, unchecks rb1 and hides the row. Setting the visibility here keeps the row
            // correct even if the checked state does not change and the listener does not fire.
            if ("1".equals(entity.getMeetingFlag())) {
                rb1.setChecked(true);
                llMeeting.setVisibility(View.VISIBLE);

                tvMeetingLevel.setText(EmptyUtil.isNullOrEmpty(entity.getMeetingLevel_dictText()) ? "" : entity.getMeetingLevel_dictText());

            } else {
                llMeeting.setVisibility(View.GONE);
                rb1.setChecked(false);
            }

            // Keeps the raw helper value, so saving without opening the helper dialog sends the
            // original helpers unchanged.
            helperId = entity.getHelper();

            etUploadRemark.setText(EmptyUtil.isNullOrEmpty(entity.getReportRemark()) ? "" : entity.getReportRemark());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*获取数据字典*/
    private void getDictValue(final String dict) {
        // The dictionary name is appended to the path, e.g. "meeting_level" gives
        // ".../m/dict/meeting_level".
        String url = ApiService.getMentalHealthUrl("m/dict/") + dict;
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
                        // The progress dialog is cancelled on both the error and the response
                        // path.
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            JBaseResponse<List<DictValueModel>> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());

                            if (entity.getSuccess()) {
                                // The dict name captured by the callback decides which pair of
                                // lists this response fills; any other name is parsed and then
                                // ignored.
                                if ("grade_level".equals(dict)) {
                                    focusLevelModelList = entity.getResult();
                                    focusLevelList.clear();
                                    // Keeps index alignment: focusLevelList.get(i) is always the
                                    // text of focusLevelModelList.get(i).
                                    for (DictValueModel item : focusLevelModelList) {
                                        focusLevelList.add(item.getText());
                                    }
                                } else if ("meeting_level".equals(dict)) {
                                    meetingModelList = entity.getResult();
                                    meetingList.clear();
                                    for (DictValueModel item : meetingModelList) {
                                        meetingList.add(item.getText());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /*获取负责人列表*/
    private void getHelperList() {
        // Requests the user dictionary of names and ids used as helper options. On success it
        // rebuilds helperList and computes helperSelectList from the helpers saved on the record.
        String url = ApiService.getMentalHealthUrl("sys/dict/dict_items/sys_user,realname,username");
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

                            JBaseResponse<List<DictValueModel>> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());

                            if (entity.getSuccess()) {
                                // With an empty result helperList stays as it was, so the helper
                                // dialog does not open if it was never filled.
                                if (EmptyUtil.isNullOrEmpty(entity.getResult())) return;

                                helperModelList = entity.getResult();
                                helperList.clear();

                                // Stays an empty array unless the record has a helper value, in
                                // which case no index is preselected.
                                String[] helperArray = {};
                                List<Integer> selectList = new ArrayList<>();

                                StringBuilder sb1 = null;
                                if (!EmptyUtil.isNullOrEmpty(checkDetailModel) && !EmptyUtil.isNullOrEmpty(checkDetailModel.getHelper())) {
                                    String helper = checkDetailModel.getHelper();

                                    // The record stores several helpers as one comma-separated
                                    // string, e.g. "u3,u1" becomes ["u3", "u1"].
                                    helperArray = helper.split(",");
                                    sb1 = new StringBuilder();
                                }

                                // Walks the options in order and records the index of each option
                                // whose value appears among the record's helpers. With option
                                // values [u1, u2, u3] and helper "u3,u1", selectList becomes [0,
                                // 2]: the order follows the option list, not the record string.
                                for (int index = 0; index < helperModelList.size(); index++) {
                                    DictValueModel item = helperModelList.get(index);
                                    helperList.add(item.getText());

                                    if (!EmptyUtil.isNullOrEmpty(helperArray) && !EmptyUtil.isNullOrEmpty(sb1)) {
                                        for (String s : helperArray) {
                                            // break stops after the first match, so a helper id
                                            // repeated in the string still adds its index once.
                                            if (s.equals(item.getValue())) {
                                                sb1.append(item.getText()).append(",");
                                                selectList.add(index);
                                                break;
                                            }
                                        }
                                    }
                                }

                                // Converts to Integer[] because that is the type the multi-choice
                                // dialog takes for its initial selection.
                                helperSelectList = selectList.toArray(new Integer[selectList.size()]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*验证参数*/
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(mTermId)) {
            ToastUtils.show("无法获取学期");
            return false;
        }

        // The phone is optional, but a non-empty value must pass RegexUtils.isMobileSimple.
        if (!EmptyUtil.isNullOrEmpty(etStudentPhone.getText().toString())
                && !RegexUtils.isMobileSimple(etStudentPhone.getText().toString())) {
            ToastUtils.show(R.string.student_phone_hint2);
            return false;
        }

        // The check result is validated through the LiveData value, not through the text shown in
        // tvCheckResult.
        if (EmptyUtil.isNullOrEmpty(viewModel.getDictCallback().getValue())) {
            ToastUtils.show(R.string.mental_health_check_result_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etIssueFact.getText().toString())) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint);
            return false;
        }

        // The issue facts must be 30 to 1000 characters, counted with String.length: 29 is
        // rejected, 30 and 1000 pass, 1001 is rejected.
        if (etIssueFact.getText().toString().length() < 30) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint4);
            return false;
        }

        if (1000 < etIssueFact.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint3);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etIntervention.getText().toString())) {
            ToastUtils.show(R.string.mental_health_intervention_hint);
            return false;
        }

        // Intervention measures have the same 30 to 1000 character bounds as the issue facts.
        if (etIntervention.getText().toString().length() < 30) {
            ToastUtils.show(R.string.mental_health_intervention_hint4);
            return false;
        }

        if (1000 < etIntervention.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_intervention_hint3);
            return false;
        }

        // Focus level and helpers are checked by their displayed text, which may come from the
        // loaded record rather than from a picker.
        if (EmptyUtil.isNullOrEmpty(tvFocusLevel.getText().toString())) {
            ToastUtils.show(R.string.mental_health_focus_level_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(tvHelper.getText().toString())) {
            ToastUtils.show(R.string.mental_health_in_charge_hint);
            return false;
        }

        // A meeting level is required only when rb1 is checked.
        if (rb1.isChecked()) {
            if (EmptyUtil.isNullOrEmpty(tvMeetingLevel.getText().toString())) {
                ToastUtils.show(R.string.mental_health_meeting_level_hint);
                return false;
            }
        }

        return true;
    }

    /*编辑筛查*/
    private void addCheck() {
        // Precondition: checkDetailModel is loaded and checkParams has passed, because the
        // LiveData value and the model are dereferenced without checks. Fields the form does not
        // show keep their loaded values and are sent back unchanged.
        String url = ApiService.getMentalHealthUrl("m/update_focus_assessment");
        KLog.d(url);

        checkDetailModel.setPhone(etStudentPhone.getText().toString());
        // Takes the result code from the DictValueModel held in the shared LiveData.
        checkDetailModel.setResult(viewModel.getDictCallback().getValue().getValue());
        checkDetailModel.setProblem(etIssueFact.getText().toString());
        checkDetailModel.setMeasures(etIntervention.getText().toString());
        checkDetailModel.setAssessmentRemark(etCheckRemark.getText().toString());
        // focusLevelId and meetingId are only assigned in the selection dialogs of this screen.
        // Until a dialog selection is made, the level loaded with the detail is kept.
        if (focusLevelId != null) {
            checkDetailModel.setGradeLevel(focusLevelId);
        }
        // Always set: either the record's original helper value or the ids from the last confirmed
        // dialog selection.
        checkDetailModel.setHelper(helperId);

        if (rb1.isChecked()) { //是
            checkDetailModel.setMeetingFlag("1");
            if (meetingId != null) {
                checkDetailModel.setMeetingLevel(meetingId);
            }

        } else { //否
            // Choosing "no" sends flag "0" and clears the meeting level, so a level from an
            // earlier "yes" is not kept.
            checkDetailModel.setMeetingFlag("0");
            checkDetailModel.setMeetingLevel(null);
        }

        checkDetailModel.setReportRemark(etUploadRemark.getText().toString());

        KLog.json(GsonUtils.toJson(checkDetailModel));

        OkHttpUtils
                .put()
                .url(url)
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(checkDetailModel)))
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

                            JBaseResponse<WeekUploadListModel> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<WeekUploadListModel>>() {
                            }.getType());
                            // The server message is shown whether or not the update succeeded.
                            ToastUtils.show(entity.getMessage());

                            if (entity.getSuccess()) {
                                if (getActivity() != null) {
                                    // On success the host gets RESULT_OK with the extra
                                    // FINISH=true and is then finished; the null check skips this
                                    // if the fragment has already been detached.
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

    /**
     * Single click handler for the buttons, pickers and mask toggles; each picker only opens when
     * ToolUtils.isFastClickAction returns true for the tap.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2,
            R.id.rlCheckResult, R.id.rlFocusLevel, R.id.llMeeting, R.id.rlHelper,
            R.id.llStudentNameContent, R.id.llStudentNo})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llStudentNameContent:
                // A match with the compared input-type value switches the name back to masked; any
                // other input type switches it to visible.
                if (tvName.getInputType() == 144) {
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
                // Same toggle as the name field, using the student-number views and the
                // no-argument masking transformation.
                if (tvStudentNo.getInputType() == 144) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);

                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);

                } else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);

                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;

            case R.id.btnAction1:
                // Only the fast-click check runs; this button starts no other action.
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction2:
                // Saving requires both the fast-click check and checkParams to pass.
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        addCheck();
                    }
                }
                break;

            case R.id.rlCheckResult:
                if (ToolUtils.isFastClickAction(view)) {
                    // Opens the result bottom sheet in "normal" mode; this screen reads the chosen
                    // result only through the view model's dictionary LiveData.
                    CheckResultBottomSheetFragment dialogFragment = CheckResultBottomSheetFragment.getNewInstance("normal");
                    dialogFragment.show(getParentFragmentManager(), "");
                }
                break;

            case R.id.rlFocusLevel:
                if (ToolUtils.isFastClickAction(view)) {
                    // If the grade_level dictionary has not loaded or came back empty, the tap
                    // does nothing.
                    if (!EmptyUtil.isNullOrEmpty(focusLevelList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_focus_level_hint)
                                .items(focusLevelList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // The dialog position indexes focusLevelModelList
                                            // directly, relying on its alignment with
                                            // focusLevelList.
                                            DictValueModel entity = focusLevelModelList.get(position);
                                            tvFocusLevel.setText(entity.getText());
                                            focusLevelId = entity.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;
            case R.id.llMeeting:
                if (ToolUtils.isFastClickAction(view)) {
                    // Same pattern as the focus-level picker, using the meeting_level lists and
                    // storing the code in meetingId.
                    if (!EmptyUtil.isNullOrEmpty(meetingList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_meeting_level_hint)
                                .items(meetingList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            DictValueModel entity = meetingModelList.get(position);
                                            tvMeetingLevel.setText(entity.getText());
                                            meetingId = entity.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;
            case R.id.rlHelper:
                if (ToolUtils.isFastClickAction(view)) {
                    // Multi-choice helper picker, opened with helperSelectList preselected; it
                    // does nothing until the helper list has loaded.
                    if (!EmptyUtil.isNullOrEmpty(helperList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_in_charge_hint)
                                .items(helperList)
                                .itemsCallbackMultiChoice(helperSelectList, new MaterialDialog.ListCallbackMultiChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                        try {
                                            StringBuilder helperText = new StringBuilder();
                                            StringBuilder helperId = new StringBuilder();

                                            // Remembers the confirmed indices, so reopening the
                                            // dialog preselects the same helpers.
                                            helperSelectList = which;
                                            // Builds parallel comma-joined strings: with texts [A,
                                            // B, C], values [u1, u2, u3] and which [0, 2], the
                                            // result is "A,C" and "u1,u3" once the trailing commas
                                            // are removed.
                                            for (int i : helperSelectList) {
                                                DictValueModel entity = helperModelList.get(i);
                                                helperText.append(entity.getText()).append(",");
                                                helperId.append(entity.getValue()).append(",");
                                            }

                                            // The trailing comma is removed only when something
                                            // was selected; an empty selection leaves both strings
                                            // empty.
                                            if (!EmptyUtil.isNullOrEmpty(helperText.toString())) {
                                                helperText.deleteCharAt(helperText.lastIndexOf(","));
                                            }

                                            if (!EmptyUtil.isNullOrEmpty(helperId.toString())) {
                                                helperId.deleteCharAt(helperId.lastIndexOf(","));
                                            }

                                            tvHelper.setText(helperText.toString());
                                            // Qualified with the outer instance because the local
                                            // StringBuilder named helperId hides the field.
                                            AcademicCheckEditFragment.this.helperId = helperId.toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        return false;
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


    /**
     * Builds the fragment with its arguments. The checkFlag parameter is stored under "id" and
     * becomes mDetailId, the record id used in the detail request.
     */
    public static AcademicCheckEditFragment getNewInstance(String type, String personId, String term_id, String checkFlag) {
        Bundle args = new Bundle();
        AcademicCheckEditFragment fragment = new AcademicCheckEditFragment();

        args.putString("type", type);
        args.putString("id", checkFlag);
        args.putString("personId", personId);
        args.putString("TERM_ID", term_id);

        fragment.setArguments(args);
        return fragment;
    }

}
