/*
 * Shows an editable form for one focus-student record and saves the edited record back to the
 * server. On view creation it fetches the record by the "id" argument and, at the same time, the
 * "grade_level" and "meeting_level" dictionaries, then fills the widgets once the record arrives.
 * The check result is shared through the activity-scoped MentalViewModel's dict LiveData: loading
 * the record seeds it, the fragment observes it to refresh its label, and submit reads its value
 * id. The focus-level and meeting-level pickers store the chosen dictionary value ids in
 * focusLevelId and meetingId. On submit the form is validated, copied into the loaded model and
 * sent with PUT; success returns RESULT_OK with a FINISH extra and closes the host activity.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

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
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.CheckResultBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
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
 * Describe:心理健康教育-编辑重点关注学生
 */
public class FocusStudentEditFragment extends Fragment {
    @BindView(R.id.etProblem)
    EditText etProblem;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.etIntervention)
    EditText etIntervention;
    @BindView(R.id.etCheckRemark)
    EditText etCheckRemark;
    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.llMeeting)
    LinearLayout llMeeting;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    @BindView(R.id.etUploadRemark)
    EditText etUploadRemark;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private Context context;
    private SharedPreferences preferences;
    private MentalViewModel viewModel;
    /**
     * mDetailId comes from the "id" argument; focusLevelId and meetingId hold dictionary value ids
     * rather than display text, start from the loaded record and are replaced by picker choices,
     * and are what editStudentStatus sends.
     */
    private String mDetailId, resultId, focusLevelId, meetingId;
    /**
     * Null until the by-id request succeeds with a non-empty result; editStudentStatus changes and
     * sends this same object, so record fields not shown on the form go back as they were loaded.
     */
    private CheckDetailModel checkDetailModel;
    /**
     * Display texts for the picker dialog, filled in the same order as focusLevelModelList so a
     * picked position indexes the model list directly.
     */
    private List<String> focusLevelList = new ArrayList<>();
    private List<DictValueModel> focusLevelModelList;
    /**
     * Same index pairing as the focus-level lists, for the meeting-level picker.
     */
    private List<String> meetingList = new ArrayList<>();
    private List<DictValueModel> meetingModelList;
    private List<String> weekList = new ArrayList<>();
    private List<WeekInfoModel> weekModelList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_mental_health_edit_focus_student, container, false);
        // Assigns the @BindView fields and routes the listed clicks to onClickView through
        // FocusStudentEditFragment_ViewBinding.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews uses viewModel; the requests it starts
        // complete later, after initViews has attached the observer.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity, so other fragments of that activity share this instance,
        // including its dict LiveData and token.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        if (getArguments() != null) {
            // Without arguments mDetailId stays null and is still passed to the detail request.
            mDetailId = getArguments().getString("id");
        }
        // The three requests run concurrently and may finish in any order; the pickers simply stay
        // closed until their list has loaded.
        getFocusStudentDetail(mDetailId);
        /*重点关注级别、会议级别*/
        getDictValue("grade_level");
        getDictValue("meeting_level");
    }

    private void initViews() {
        // Only the submit button is shown; btnAction1 is hidden here.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(R.string.base_submit);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Bound to the view lifecycle; any new dict value, whether set by setViews or by another
        // fragment of the activity, replaces the check result label. Only the text is shown; the
        // value id is read at submit.
        viewModel.getDictCallback().observe(getViewLifecycleOwner(), new Observer<DictValueModel>() {
            @Override
            public void onChanged(DictValueModel dictValueModel) {
                tvCheckResult.setText(dictValueModel.getText());
            }
        });

        // Shows the meeting-level row only while rb1 is checked, matching what editStudentStatus
        // sends.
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

    private void getFocusStudentDetail(String id) {
        // GET with the record id as a query parameter and the token from the view model as a
        // header.
        String url = ApiService.getMentalHealthUrl("key/focus/student/by_id");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("id", id)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast appears; checkDetailModel stays null, so a later
                        // submit stops at its null check.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse json = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CheckDetailModel>>() {
                            }.getType());
                            // A failed response or an empty result leaves the form blank without a
                            // message; parse errors fall into the catch below.
                            if (json.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty((CheckDetailModel) json.getResult())) {
                                    checkDetailModel = (CheckDetailModel) json.getResult();
                                    setViews();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the loaded record into the widgets and seeds the shared state that submit reads back.
     */
    private void setViews() {
        try {
            if (!EmptyUtil.isNullOrEmpty(checkDetailModel)) {
                etProblem.setText(checkDetailModel.getProblem());
                tvCheckResult.setText(checkDetailModel.getResult_dictText());
                etIntervention.setText(checkDetailModel.getMeasures());
                etCheckRemark.setText(checkDetailModel.getAssessmentRemark());
                tvFocusLevel.setText(checkDetailModel.getGradeLevel_dictText());
                tvHelper.setText(checkDetailModel.getHelper_dictText());
                // Only the exact string "1" counts as a meeting; null or any other value hides the
                // meeting row.
                if ("1".equals(checkDetailModel.getMeetingFlag())) {
                    rb1.setChecked(true);
                    llMeeting.setVisibility(View.VISIBLE);
                    tvMeetingLevel.setText(checkDetailModel.getMeetingLevel_dictText());
                } else {
                    llMeeting.setVisibility(View.GONE);
                }
                etUploadRemark.setText(checkDetailModel.getReportRemark());
                // Seeds the LiveData with the record's current result id and text, so submit sends
                // the existing result when the user never picks a new one; the observer sets the
                // same label again.
                viewModel.getDictCallback().setValue(new DictValueModel(checkDetailModel.getResult(), checkDetailModel.getResult_dictText()));
                // Starting from the stored ids means levels the user leaves unchanged are sent
                // back as they were.
                meetingId = checkDetailModel.getMeetingLevel();
                focusLevelId = checkDetailModel.getGradeLevel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取各字段中文对应值
     *
     * @param type 字典编码
     */
    private void getDictValue(String type) {
        // The dictionary code is appended to the path, for example "grade_level" gives the
        // "m/dict/grade_level" endpoint.
        String url = ApiService.getMentalHealthUrl("m/dict/") + type;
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse json = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (json.getSuccess()) {
                                // type is captured from the method parameter and decides which
                                // pair of lists the result fills.
                                if ("grade_level".equals(type)) {
                                    /*重点关注级别*/
                                    focusLevelModelList = (List<DictValueModel>) json.getResult();
                                    // Cleared before refilling so a repeated load does not
                                    // duplicate entries; a null result leaves the display list
                                    // empty, which keeps the picker closed.
                                    focusLevelList.clear();
                                    for (DictValueModel node : focusLevelModelList) {
                                        focusLevelList.add(node.getText());
                                    }
                                } else if ("meeting_level".equals(type)) {
                                    /*会议级别*/
                                    meetingModelList = (List<DictValueModel>) json.getResult();
                                    meetingList.clear();
                                    for (DictValueModel node : meetingModelList) {
                                        meetingList.add(node.getText());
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
     * Rules are checked in order; the first one that fails shows its hint and returns false. The
     * help-measures text must be 30 to 1000 characters inclusive: 29 fails, 30 and 1000 pass, 1001
     * fails. Check result and focus level are tested by their label text, not by their ids, and
     * remarks and meeting level are not checked.
     */
    private boolean checkParams() {
        int startNum = 30, endNum = 1000;
        if (EmptyUtil.isNullOrEmpty(etProblem.getText().toString())) {
            ToastUtils.show(R.string.mental_health_student_problem_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvCheckResult.getText().toString())) {
            ToastUtils.show(R.string.mental_health_check_result_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etIntervention.getText().toString())) {
            ToastUtils.show(R.string.mental_health_help_measure_hint);
            return false;
        } else if (etIntervention.getText().toString().length() < startNum) {
            ToastUtils.show(R.string.mental_health_help_measure_hint4);
            return false;
        } else if (endNum < etIntervention.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_help_measure_hint3);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvFocusLevel.getText().toString())) {
            ToastUtils.show(R.string.mental_health_focus_level_hint);
            return false;
        } else {
            return true;
        }
    }

    private void editStudentStatus() {
        String url = ApiService.getMentalHealthUrl("key/focus/student");
        KLog.d(url);

        // Covers a record that never loaded, for example after a failed detail request.
        if (checkDetailModel == null) {
            ToastUtils.show(R.string.base_server);
            return;
        }
        checkDetailModel.setProblem(etProblem.getText().toString());
        // Reads the value id from the shared LiveData; setViews sets it whenever the record loads,
        // and that load is the only place checkDetailModel is set.
        checkDetailModel.setResult(viewModel.getDictCallback().getValue().getValue());
        checkDetailModel.setMeasures(etIntervention.getText().toString());
        checkDetailModel.setAssessmentRemark(etCheckRemark.getText().toString());
        checkDetailModel.setGradeLevel(focusLevelId);
        // With rb1 unchecked the flag becomes "0" and the meeting level is cleared to null,
        // whatever was picked before.
        if (rb1.isChecked()) {
            checkDetailModel.setMeetingFlag("1");
            checkDetailModel.setMeetingLevel(meetingId);
        } else {
            checkDetailModel.setMeetingFlag("0");
            checkDetailModel.setMeetingLevel(null);
        }
        checkDetailModel.setReportRemark(etUploadRemark.getText().toString());
        KLog.json(GsonUtils.toJson(checkDetailModel));
        // PUT sends the whole model as UTF-8 JSON, not only the fields edited here.
        OkHttpUtils.put()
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
                            JBaseResponse json = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server message is shown whether or not the save succeeded.
                            ToastUtils.show(json.getMessage());
                            if (json.getSuccess()) {
                                // The fragment may be detached by the time the response arrives,
                                // so the activity is checked before it is used.
                                if (getActivity() != null) {
                                    // The FINISH extra and RESULT_OK tell the calling screen that
                                    // the edit was saved.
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
     * One handler serves all five clickable views; the picker and submit actions run only when
     * isFastClickAction returns true.
     */
    @OnClick({R.id.rlCheckResult, R.id.llMeeting, R.id.rlFocusLevel, R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.rlCheckResult:
                if (ToolUtils.isFastClickAction(v)) {
                    // Opens the check result bottom sheet with the argument "normal".
                    CheckResultBottomSheetFragment.getNewInstance("normal").show(getParentFragmentManager(), "");
                }
                break;
            case R.id.llMeeting:
                if (ToolUtils.isFastClickAction(v)) {
                    // Tapping before the meeting dictionary has loaded does nothing.
                    if (!EmptyUtil.isNullOrEmpty(meetingList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_meeting_level_hint)
                                .items(meetingList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // position indexes meetingModelList because
                                            // meetingList was built from it in the same order.
                                            DictValueModel model = meetingModelList.get(position);
                                            tvMeetingLevel.setText(model.getText());
                                            meetingId = model.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
            case R.id.rlFocusLevel:
                if (ToolUtils.isFastClickAction(v)) {
                    if (!EmptyUtil.isNullOrEmpty(focusLevelList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.mental_health_focus_level_hint)
                                .items(focusLevelList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // Same index pairing as the meeting picker; the id is
                                            // kept for submit and the text is shown.
                                            DictValueModel model = focusLevelModelList.get(position);
                                            tvFocusLevel.setText(model.getText());
                                            focusLevelId = model.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).negativeText(R.string.dialog_negative).build().show();
                    }
                }
                break;
            case R.id.btnAction1:
                // btnAction1 is hidden and performs no action beyond the click check.
                ToolUtils.isFastClickAction(v);
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(v)) {
                    if (checkParams()) {
                        editStudentStatus();
                    }
                }
                break;
        }
    }

    /**
     * Stores the record id under "id", which initConstants reads back.
     */
    public static FocusStudentEditFragment getNewInstance(String id) {
        Bundle args = new Bundle();
        FocusStudentEditFragment fragment = new FocusStudentEditFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
