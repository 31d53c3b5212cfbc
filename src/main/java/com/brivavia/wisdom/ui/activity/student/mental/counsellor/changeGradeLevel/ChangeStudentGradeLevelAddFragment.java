/*
 * Builds a form that records a change of a student's grade level in a mental-health module and
 * sends it to the server. When the view is created it loads the semesters and the "grade_level"
 * dictionary; a successful semester load then loads the student list for the chosen semester.
 * Picker dialogs fill TextViews for display and private id fields for submission. Submit checks
 * the visible fields, posts the record as JSON, and on success starts an approval process for the
 * returned record id and then finishes the host activity. Every request carries the token from the
 * activity-scoped MentalViewModel, so that view model must be obtained before any request is made.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel;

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
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.ui.adapter.ShowServerFileAdapter;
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
 * Created through getNewInstance and hosted by an activity that shares a MentalViewModel with it.
 */
public class ChangeStudentGradeLevelAddFragment extends Fragment {
    /**
     * Bound by ButterKnife in onCreateView, so these views are null until the layout is inflated
     * and bound.
     */
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvStudent)
    TextView tvStudent;
    @BindView(R.id.tvOldGradeLevel)
    TextView tvOldGradeLevel;
    @BindView(R.id.tvNewGradeLevel)
    TextView tvNewGradeLevel;
    @BindView(R.id.etReason)
    EditText etReason;

    /**
     * Shared bottom bar with two buttons; initViews hides btnAction1 and uses btnAction2 as the
     * submit button.
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Host activity, set in initConstants; the picker dialogs and the progress dialog use it.
     */
    private Context context;
    private SharedPreferences preferences;
    private MentalViewModel viewModel;

    /**
     * Kept in step with gradeList, whose entry at index i is the text of element i, so a dialog
     * position maps back to its model.
     */
    private List<DictValueModel> gradeDictModelList = new ArrayList<>();
    private List<String> gradeList = new ArrayList<>();
    /**
     * mGrade holds the dictionary value of the chosen new grade, not its display text; mOldGrade
     * holds the grade level code of the selected student.
     */
    private String mGrade;
    private String mOldGrade;

    /**
     * Kept in step with termList in the same way, so a dialog position indexes both lists.
     */
    private List<TermModel> termModelList = new ArrayList<>();
    private List<String> termList = new ArrayList<>();
    /**
     * Id of the current semester; null until getTerm succeeds or the user picks one.
     */
    private String mTermId;

    /**
     * studentList entries are the class text joined directly to the real name, with no separator,
     * in the same order as studentModelList.
     */
    private List<CheckDetailModel> studentModelList = new ArrayList<>();
    private List<String> studentList = new ArrayList<>();
    /**
     * Id of the selected student record, sent as mainId on submit and cleared when the semester
     * changes.
     */
    private String mStudentMainId;

    private ShowServerFileAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View root = inflater.inflate(R.layout.fragment_mental_health_grade_level_change_add_detail, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because getTerm and getDictValue read the token from
        // viewModel.
        initConstants();
        initViews();
        getTerm();
        // Runs alongside getTerm; each callback fills its own lists, so the order in which they
        // finish does not matter.
        getDictValue("grade_level");
    }

    private void initConstants() {
        // Requires the fragment to be attached, since context is used straight away to open
        // preferences.
        this.context = getActivity();
        this.preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity, so the token and term id read here are the ones set on the same
        // view model by the activity or by sibling fragments.
        this.viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    private void initViews() {
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);
    }


    /**
     * Loads the semester list, selects one and then loads the students for it.
     */
    private void getTerm() {
        String url = ApiService.getMentalHealthUrl("m/semester_list");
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

                            // The anonymous TypeToken keeps the generic type so Gson can build a
                            // list of TermModel inside the response.
                            JBaseResponse<List<TermModel>> resultMap = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType());

                            // A failed or empty result leaves the lists and mTermId as they were
                            // and shows nothing to the user.
                            if (resultMap.getSuccess() && !EmptyUtil.isNullOrEmpty(resultMap.getResult())) {
                                termModelList = resultMap.getResult();
                                termList.clear();
                                for (TermModel termModel : termModelList) {
                                    termList.add(termModel.getTitle());
                                    // Preselects the semester whose id equals the view model's
                                    // term id; with terms whose ids are "a" and "b" and a view
                                    // model id of "b", the second one is shown.
                                    if (!EmptyUtil.isNullOrEmpty(viewModel.getTermId()) && viewModel.getTermId().equals(termModel.getId())) {
                                        tvTerm.setText(termModel.getTitle());
                                        mTermId = termModel.getId();
                                    }
                                }

                                // No term matched the view model's one: fall back to the first term
                                if (EmptyUtil.isNullOrEmpty(mTermId)) {
                                    mTermId = termModelList.get(0).getId();
                                    tvTerm.setText(termModelList.get(0).getTitle());
                                }

                                // Chained here so the student list always belongs to the semester
                                // that was just selected.
                                getStudentList(mTermId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the students for a semester; with a null or empty termId it only logs and returns, so
     * a retry made before any semester has loaded sends no request.
     */
    public void getStudentList(String termId) {
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1/focus_list");
        KLog.d(url);

        if (EmptyUtil.isNullOrEmpty(termId)) {
            KLog.d("暂无学期号");
            return;
        }

        OkHttpUtils.get()
                .url(url)
                .addParams("semesterId", termId)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<CheckDetailModel>> resultMap = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CheckDetailModel>>>() {
                            }.getType());

                            // Only a successful non-empty result replaces the lists; otherwise
                            // earlier entries stay and can still be picked.
                            if (resultMap.getSuccess() && !EmptyUtil.isNullOrEmpty(resultMap.getResult())) {
                                if (resultMap.getSuccess() && !EmptyUtil.isNullOrEmpty(resultMap.getResult())) {
                                    studentModelList.clear();
                                    studentModelList.addAll(resultMap.getResult());
                                    studentList.clear();
                                    for (CheckDetailModel model : studentModelList) {
                                        // For example, class text "A" and real name "B" produce
                                        // the entry "AB".
                                        studentList.add(model.getClassesId_dictText() + model.getRealname()
                                        );
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }

    /**
     * 从字典获取数据
     *
     * @param dictCode 字典index
     */
    private void getDictValue(String dictCode) {
        // The code is appended after the helper's result, so "grade_level" is added to the end of
        // the URL built from "m/dict/".
        String url = ApiService.getMentalHealthUrl("m/dict/") + dictCode;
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

                            JBaseResponse<List<DictValueModel>> resultMap = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());

                            // On success the dictionary list is replaced and gradeList is rebuilt
                            // in the same order, so the new-grade dialog position indexes both.
                            if (resultMap.getSuccess()) {
                                gradeDictModelList = resultMap.getResult();
                                gradeList.clear();
                                for (DictValueModel dictValueModel : gradeDictModelList) {
                                    gradeList.add(dictValueModel.getText());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks the visible fields in the order term, student, new grade, reason; the first empty one
     * shows its hint and returns false, so only one missing field is reported per tap.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
            ToastUtils.show(R.string.term_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvStudent.getText().toString())) {
            ToastUtils.show(R.string.mental_health_associate_student_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvNewGradeLevel.getText().toString())) {
            ToastUtils.show(R.string.mental_health_new_grade_level_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etReason.getText().toString())) {
            ToastUtils.show(R.string.mental_health_change_grade_reason_hint);
            return false;
        }
        return true;
    }

    /**
     * Builds the record from the stored ids and codes, not from the TextViews; the reason is the
     * only value read from the screen.
     */
    private void submitChangeGradeLevelRecord() {
        AddChangeGradeLevelRecord changeGradeLevelRecord = new AddChangeGradeLevelRecord();
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1");
        KLog.d(url);

        changeGradeLevelRecord.setMainId(mStudentMainId);
        changeGradeLevelRecord.setNewGradeLevel(mGrade);
        changeGradeLevelRecord.setOldGradeLevel(mOldGrade);
        changeGradeLevelRecord.setReason(etReason.getText().toString());
        changeGradeLevelRecord.setSemesterId(mTermId);

        // This dialog stays open through updateProgress and is closed by whichever step fails or
        // by the final response.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(changeGradeLevelRecord));
        OkHttpUtils.postString()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .content(GsonUtils.toJson(changeGradeLevelRecord))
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
                            JBaseResponse<ChangeStudentGradeLevelListModel> resultMap = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ChangeStudentGradeLevelListModel>>() {
                            }.getType());

                            if (resultMap.getSuccess()) {
                                // The id of the saved record is handed to the process start, and
                                // the progress dialog is left open for it.
                                updateProgress(resultMap.getResult().getId());
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(resultMap.getMessage());
                            }

                        } catch (Exception e) {
                            // A response that cannot be parsed still closes the dialog so the
                            // screen is not left blocked.
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    //更新流程
    private void updateProgress(String id) {
        // Starts the approval process for the saved record, sending a fixed flow code and form
        // path together with the record id.
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        FlowModel flowModel = new FlowModel();
        // The ids field takes a single id string here, the one returned by the save call.
        flowModel.setIds(id);
        flowModel.setFlowCode("dev_psychology_change_gradelevel_001");
        flowModel.setFormUrl("/psychology/changegradelevel/modules/ChangeGradelevelForm.vue");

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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            JBaseResponse<Object> resultMap = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());

                            // The server message is shown whether the call succeeded or failed.
                            ToastUtils.show(resultMap.getMessage());

                            if (resultMap.getSuccess()) {
                                // The fragment may have been detached while the request was
                                // running, so the activity is checked before it is finished.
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
     * Handles every tap on the form; each branch is gated by isFastClickAction so that repeated
     * quick taps are ignored.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.rlTerm, R.id.rlStudent, R.id.rlNewGradeLevel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlTerm:
                if (ToolUtils.isFastClickAction(view)) {
                    // With no semesters loaded, it shows a toast and reloads them instead of
                    // opening an empty dialog.
                    if (!EmptyUtil.isNullOrEmpty(termList)) {
                        new MaterialDialog.Builder(context)
                                .title(R.string.term_hint)
                                .items(termList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            // The position indexes termModelList directly because
                                            // termList was built from it in the same order.
                                            TermModel model = termModelList.get(which);
                                            tvTerm.setText(model.getTitle());

                                            // Picking the semester already selected keeps the
                                            // chosen student; a different semester clears the
                                            // student and their old grade and loads the new list.
                                            // The new grade is kept because it comes from the
                                            // dictionary, not from the semester.
                                            if (!model.getId().equals(mTermId)) {
                                                mTermId = model.getId();

                                                studentModelList.clear();
                                                studentList.clear();
                                                tvStudent.setText("");
                                                mStudentMainId = null;
                                                tvOldGradeLevel.setText("");
                                                mOldGrade = null;
                                                getStudentList(mTermId);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .build()
                                .show();
                    } else {
                        ToastUtils.show("暂无学期，请重试");
                        getTerm();

                    }
                }
                break;
            case R.id.rlStudent:
                if (ToolUtils.isFastClickAction(view)) {
                    // With no students loaded, it shows a toast and retries for the current
                    // semester instead of opening the dialog.
                    if (!EmptyUtil.isNullOrEmpty(studentList)) {
                        new MaterialDialog.Builder(context)
                                .title(R.string.mental_health_associate_student_hint)
                                .items(studentList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            CheckDetailModel model = studentModelList.get(which);
                                            // Shows the same class-plus-name text used in the list
                                            // entries.
                                            tvStudent.setText(model.getClassesId_dictText() + model.getRealname());
                                            mStudentMainId = model.getId();

                                            tvOldGradeLevel.setText(model.getGradeLevel_dictText());
                                            // The display text goes to the screen and the grade
                                            // level code is kept for submission.
                                            mOldGrade = model.getGradeLevel();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .build()
                                .show();

                    } else {
                        ToastUtils.show("暂无关联摸排，请重试");
                        // If mTermId is still null, getStudentList returns without sending a
                        // request.
                        getStudentList(mTermId);
                    }
                }
                break;

            case R.id.rlNewGradeLevel:
                if (ToolUtils.isFastClickAction(view)) {
                    // Unlike the other pickers, this dialog opens even when gradeList is still
                    // empty.
                    new MaterialDialog.Builder(context)
                            .title(R.string.grade_hint)
                            .items(gradeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try {
                                        DictValueModel dictValueModel = gradeDictModelList.get(which);
                                        tvNewGradeLevel.setText(dictValueModel.getText());
                                        // The display text is shown on screen, while the
                                        // dictionary value is what gets submitted as the new grade
                                        // level.
                                        mGrade = dictValueModel.getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .build()
                            .show();
                }
                break;

            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // Submits only when every required field has text.
                    if (checkParams()) {
                        submitChangeGradeLevelRecord();
                    }
                }
                break;

            case R.id.btnAction1:
                // btnAction1 is hidden by initViews, so this branch only registers the tap.
                ToolUtils.isFastClickAction(view);
                break;

            default:
        }
    }

    /**
     * Returns a fragment with an empty argument bundle; everything the form needs comes from the
     * shared view model and from the server.
     */
    public static ChangeStudentGradeLevelAddFragment getNewInstance() {
        Bundle bundle = new Bundle();
        ChangeStudentGradeLevelAddFragment fragment = new ChangeStudentGradeLevelAddFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lombok generates the setters used in submitChangeGradeLevelRecord, and Gson writes each
     * field under its own name, so renaming a field changes the JSON key sent to the server.
     */
    @Data
    private static class AddChangeGradeLevelRecord {
        private String oldGradeLevel;
        private String semesterId;
        private String mainId;
        private String newGradeLevel;
        private String reason;
        /**
         * Never set by the submit code, so every record is sent with this default value.
         */
        private String addFlag = "1";
    }

}
