/*
 * Lets a user submit a focus-flag change for one student and then starts an approval workflow for
 * it. onViewCreated binds views and gets the activity-scoped MentalViewModel, which supplies the
 * token for every request. getTerm then loads semesters, picks one, and chains into getStudentList
 * for that semester. The term and student dialogs read parallel model/label lists and store the
 * chosen ids in fields. Submitting validates the visible fields, posts the record, and on success
 * passes the new record id to updateProgress. A single progress dialog spans those two requests,
 * and the activity finishes once the workflow starts.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.ChangeStudentGradeLevelListModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChangeFocusFlagAddFragment extends Fragment {
    @BindView(R.id.tvStudent)
    TextView tvStudent;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    private Context context;
    private MentalViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * termModelList and termList are kept index-aligned: termList holds the titles of
     * termModelList in the same order, so a dialog position maps straight back to a TermModel.
     */
    private List<TermModel> termModelList = new ArrayList<>();
    private String mTermId;
    private List<String> termList = new ArrayList<>();
    /**
     * studentModelList and studentList are index-aligned the same way; each label is class text
     * followed directly by the real name.
     */
    private List<CheckDetailModel> studentModelList = new ArrayList<>();
    private List<String> studentList = new ArrayList<>();
    //所选学生参数
    private String mStudentMainId;
    /**
     * The selected student's grade level, which is sent as oldGradeLevel on submit.
     */
    private String mGrade;

    public ChangeFocusFlagAddFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mental_health_change_focus_flag_add_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // getTerm runs after initConstants because it needs viewModel for the token and the
        // preferred term id.
        getTerm();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity, so the token and term id are shared with other fragments of the
        // same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    private void initViews() {
        // Only the second action button is shown, and it acts as the submit button.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);
    }

    private void getTerm() {
        final String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure shows a server-error toast and dismisses any open progress
                        // dialog.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<TermModel>> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType());
                            // The lists are filled only on success with a non-empty result;
                            // otherwise the term label stays as it was and no student request is
                            // made.
                            if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                                termModelList = data.getResult();
                                termList.clear();
                                for (TermModel c : termModelList) {
                                    termList.add(c.getTitle());
                                    // A term is preselected when its id equals the view model's
                                    // term id.
                                    if (!EmptyUtil.isNullOrEmpty(viewModel.getTermId()) &&
                                            viewModel.getTermId().equals(c.getId())) {
                                        tvTerm.setText(c.getTitle());
                                        mTermId = c.getId();
                                    }
                                }
                                // Falls back to the first term when none matched. For example,
                                // with a view model id absent from [t1, t3], mTermId becomes t1.
                                // get(0) cannot fail because the result was checked non-empty.
                                if (EmptyUtil.isNullOrEmpty(mTermId)) {
                                    mTermId = termModelList.get(0).getId();
                                    tvTerm.setText(termModelList.get(0).getTitle());
                                }
                                // Chaining here means students are always requested for the term
                                // just chosen.
                                getStudentList(mTermId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void getStudentList(String semesterId) {
        String url;
        url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1/focus_list");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("semesterId", semesterId)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<CheckDetailModel>> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CheckDetailModel>>>() {
                            }.getType());
                            // The lists are replaced only when the result is non-empty. After a
                            // term change they were already cleared, so an empty result leaves no
                            // students to pick.
                            if (data.getSuccess()) {
                                if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                                    studentModelList.clear();
                                    studentModelList.addAll(data.getResult());
                                    studentList.clear();
                                    for (CheckDetailModel c : studentModelList) {
                                        // Same label format that the student dialog writes into
                                        // tvStudent on selection.
                                        studentList.add(c.getClassesId_dictText() + c.getRealname());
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
     * Validation reads the on-screen texts, not the id fields. Term, student and reason are
     * checked in that order, and the first empty one shows its hint and stops the submit.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
            ToastUtils.show(R.string.term_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvStudent.getText().toString())) {
            ToastUtils.show(R.string.mental_health_associate_student_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etReason.getText().toString())) {
            ToastUtils.show(R.string.mental_health_change_grade_reason_hint);
            return false;
        }

        return true;
    }

    /**
     * 提交关注标记变更记录，成功后启动审批流程
     */
    private void submitChangeGradeLevelRecord() {
        // The body carries the selected student id, the reason, the current term and the student's
        // grade as oldGradeLevel. addFlag keeps its default, and newGradeLevel is not set here.
        AddChangeGradeLevelRecord data = new AddChangeGradeLevelRecord();
        final String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1");
        KLog.d(url);
        data.setMainId(mStudentMainId);
        data.setReason(etReason.getText().toString());
        data.setSemesterId(mTermId);
        data.setOldGradeLevel(mGrade);

        // This dialog stays open across both this request and the workflow request. It is
        // dismissed on every failure path or when updateProgress gets its response.
        ToolUtils.showProgressDialog(context, this.getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(data));
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .content(GsonUtils.toJson(data))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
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
                            KLog.d(response);
                            JBaseResponse<ChangeStudentGradeLevelListModel> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ChangeStudentGradeLevelListModel>>() {
                            }.getType());
                            // On success the new record's id starts the workflow while the dialog
                            // is still showing. A null result throws inside the try, and the catch
                            // dismisses the dialog.
                            if (data.getSuccess()) {
                                updateProgress(data.getResult().getId());
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(data.getMessage());
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts the approval workflow for one record id, using a fixed flow code and form path in the
     * JSON body.
     */
    private void updateProgress(String id) {
        String url;
        url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        FlowModel params = new FlowModel();
        params.setIds(id);
        params.setFlowCode("dev_psychology_change_focusflag_001");
        params.setFormUrl("/psychology/changefocusflag/modules/ChangeFocusflagForm.vue");
        KLog.json(GsonUtils.toJson(params));
        OkHttpUtils.postString()
                .url(url)
                .content(GsonUtils.toJson(params))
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            // The server message is shown on both success and failure. The
                            // activity finishes only on success and only if the fragment is still
                            // attached.
                            ToastUtils.show(data.getMessage());
                            if (data.getSuccess() && getActivity() != null) {
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Every click is passed through isFastClickAction first, and the handler continues only when
     * it returns true.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.rlStudent, R.id.rlTerm})
    public void onClickView(View v1) {
        switch (v1.getId()) {
            case R.id.rlTerm:
                if (!ToolUtils.isFastClickAction(v1)) break;
                if (!EmptyUtil.isNullOrEmpty(termList)) {
                    new MaterialDialog.Builder(context)
                            .title(R.string.term_hint)
                            .items(termList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // position indexes termModelList directly, because
                                        // termList was built from it in the same order.
                                        TermModel c = termModelList.get(position);
                                        tvTerm.setText(c.getTitle());
                                        // A null mTermId counts as a change, so the first pick
                                        // always reloads students.
                                        boolean termChanged = mTermId == null || !mTermId.equals(c.getId());
                                        mTermId = c.getId();
                                        if (termChanged) {
                                            // Students belong to a term, so the pick and the lists are reset and reloaded.
                                            tvStudent.setText("");
                                            mStudentMainId = null;
                                            mGrade = null;
                                            studentModelList.clear();
                                            studentList.clear();
                                            getStudentList(mTermId);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).build().show();
                } else {
                    // With no terms loaded, the user gets a message and the term request is
                    // retried.
                    ToastUtils.show("暂无学期，请重试");
                    getTerm();
                }
                break;
            case R.id.btnAction1:
                if (!ToolUtils.isFastClickAction(v1)) break;
                // btnAction1 is hidden in initViews and does nothing here.
                break;
            case R.id.btnAction2:
                if (!ToolUtils.isFastClickAction(v1)) break;
                if (!checkParams()) break;
                submitChangeGradeLevelRecord();
                break;
            case R.id.rlStudent:
                if (!ToolUtils.isFastClickAction(v1)) break;
                if (!EmptyUtil.isNullOrEmpty(studentList)) {
                    new MaterialDialog.Builder(context)
                            .title(R.string.mental_health_associate_student_hint)
                            .items(studentList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // position indexes studentModelList, whose order matches
                                        // the labels in studentList.
                                        CheckDetailModel c = studentModelList.get(position);
                                        tvStudent.setText(c.getClassesId_dictText() + c.getRealname());
                                        // These two fields are what submitChangeGradeLevelRecord
                                        // sends as mainId and oldGradeLevel.
                                        mStudentMainId = c.getId();
                                        mGrade = c.getGradeLevel();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).build().show();
                } else {
                    ToastUtils.show("暂无关联摸排，请重试");
                    // With no students loaded, the user gets a message and the student request is
                    // retried for the current term.
                    getStudentList(mTermId);
                }
                break;
        }
    }

    /**
     * The arguments bundle is empty, and the fragment never reads it.
     */
    public static ChangeFocusFlagAddFragment getNewInstance() {
        Bundle bundle = new Bundle();
        ChangeFocusFlagAddFragment ChangeFocusFlagAddFragment = new ChangeFocusFlagAddFragment();
        ChangeFocusFlagAddFragment.setArguments(bundle);
        return ChangeFocusFlagAddFragment;
    }

    @Data
    private static class AddChangeGradeLevelRecord {
        private String oldGradeLevel;
        private String semesterId;
        private String mainId;
        private String newGradeLevel;
        private String reason;
        /**
         * Defaults to "1" and is never changed in this class.
         */
        private String addFlag = "1";
    }
}
