/*
 * Loads one grade-level change record by id, shows it for editing, and submits the edited record
 * and then starts an approval process for it. onViewCreated reads the id argument and then starts
 * two requests: the record detail and the "grade_level" dictionary. A successful detail response
 * fills the views and the term, student and grade id fields through setViews. It then loads the
 * semester list, and that in turn loads the student list for the chosen semester. The selection
 * dialogs and the submit step share the id fields, and submit copies them back into recordModel. A
 * successful PUT leads to a process-start POST, and that POST's success closes the host activity.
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
import com.brivavia.wisdom.ui.activity.student.mental.model.ChangeStudentGradeLevelDetailModel;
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeStudentGradeLevelEditFragment extends Fragment {

    private Context context;
    private SharedPreferences preferences;
    /**
     * The activity is the owner, so this view model is shared with the host activity. It supplies
     * the access token header for every request and the term id that getTerm prefers when the
     * record has none.
     */
    private MentalViewModel viewModel;

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvStudent)
    TextView tvStudent;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvOldGradeLevel)
    TextView tvOldGradeLevel;
    @BindView(R.id.tvNewGradeLevel)
    TextView tvNewGradeLevel;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;

    private ShowServerFileAdapter mAdapter;
    //记录Model
    private ChangeStudentGradeLevelDetailModel recordModel;
    /**
     * Kept parallel to gradeList: element i here is the entry whose text sits at index i of
     * gradeList. The dialog's selected index resolves to a dictionary value through that match.
     */
    private List<DictValueModel> gradeDictModelList = new ArrayList<>();
    private List<String> gradeList = new ArrayList<>();
    /**
     * Parallel to termList, in the same order, so a term picked by index in the dialog maps back
     * to its TermModel.
     */
    private List<TermModel> termModelList = new ArrayList<>();
    private List<String> termList = new ArrayList<>();
    /**
     * Parallel to studentList, index for index. Both are cleared and refilled together in
     * getStudentList and cleared together when the term changes.
     */
    private List<CheckDetailModel> studentModelList = new ArrayList<>();
    private List<String> studentList = new ArrayList<>();

    //记录ID
    private String mDetailId;
    /**
     * Starts as the record's mainId and is replaced by a picked student's id. It is reset to null
     * when a different term is picked.
     */
    private String mStudentMainId;
    /**
     * Set from the record's semester, or by getTerm's fallbacks when that is empty, or by the term
     * dialog. It decides which student list is fetched.
     */
    private String mTermId;
    /**
     * Comes from the record at first and is replaced by the current grade level of any student
     * picked in the dialog.
     */
    private String mOldGrade;
    /**
     * Holds the dictionary value, not the display text, of the chosen new level.
     */
    private String mGrade;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mental_health_grade_level_change_add_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: it sets mDetailId and viewModel, which both requests below read.
        initConstants();
        initViews();
        // Both requests start together, and their callbacks may arrive in either order. That is
        // harmless because they fill separate fields.
        getChangeGradeLevelDetail(mDetailId);
        getDictValue("grade_level");
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments mDetailId stays null, and getChangeGradeLevelDetail then only
            // shows a toast.
            mDetailId = bundle.getString("id");
        }
    }

    private void initViews() {
        // Only the second button is shown, labelled as submit. onClickView routes it to validation
        // and submission.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);
    }

    private void getChangeGradeLevelDetail(String id) {
        // With a null or empty id no request is sent. The semester and student lists load only
        // from a successful detail response, so they stay empty too.
        if (EmptyUtil.isNullOrEmpty(id)) {
            ToastUtils.show("无法获取内容，请重试");
            return;
        }
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", id)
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
                            JBaseResponse<ChangeStudentGradeLevelDetailModel> bean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ChangeStudentGradeLevelDetailModel>>() {
                            }.getType());
                            // On failure or an empty result nothing else happens: the views stay
                            // blank, recordModel stays null and submit later refuses to run.
                            if (bean.getSuccess() && !EmptyUtil.isNullOrEmpty(bean.getResult())) {
                                recordModel = bean.getResult();
                                setViews();
                                // getTerm runs only after setViews, so mTermId already holds the
                                // record's semester. In getTerm, the first-term fallback and the
                                // term from the shared view model are used only when that value is
                                // empty.
                                getTerm();
                            }
                        } catch (Exception e) {
                            // Parse failures, including a null bean from unreadable JSON, are only
                            // printed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Display text goes to the views and ids go to the fields, each from its own getter. What the
     * user sees and what gets submitted are kept separately from here on.
     */
    private void setViews() {
        try {
            if (!EmptyUtil.isNullOrEmpty(recordModel)) {
                tvTerm.setText(recordModel.getSemesterId_dictText());
                mTermId = recordModel.getSemesterId();

                // The class text and the name are joined with no separator. This is the same
                // format the student dialog uses in getStudentList and onClickView.
                tvStudent.setText(recordModel.getClassId_dictText() + recordModel.getRealname());
                mStudentMainId = recordModel.getMainId();

                tvOldGradeLevel.setText(recordModel.getOldGradeLevel_dictText());
                mOldGrade = recordModel.getOldGradeLevel();

                tvNewGradeLevel.setText(recordModel.getNewGradeLevel_dictText());
                mGrade = recordModel.getNewGradeLevel();

                // Pre-fills the reason, so checkParams passes on the reason unless the user clears
                // it.
                etReason.setText(recordModel.getReason());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取/切换 学期
     */
    private void getTerm() {
        // The progress dialog is cancelled in both callbacks, so the same call works when a dialog
        // is showing and when none is.
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);
        OkHttpUtils.get().url(url)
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<TermModel>> bean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType());
                            if (bean.getSuccess() && !EmptyUtil.isNullOrEmpty(bean.getResult())) {
                                // termList is rebuilt from this list in the same order, which
                                // keeps dialog indices in line with termModelList.
                                termModelList = bean.getResult();
                                termList.clear();
                                for (TermModel model : termModelList) {
                                    termList.add(model.getTitle());
                                    //默认选中上次选择的学期，如果没有默认选中第一个
                                    if (EmptyUtil.isNullOrEmpty(mTermId) && !EmptyUtil.isNullOrEmpty(viewModel.getTermId()) && viewModel.getTermId().equals(model.getId())) {
                                        tvTerm.setText(model.getTitle());
                                        mTermId = model.getId();
                                    }
                                }
                                // The result is known to be non-empty from the check above, so
                                // index 0 is in range. Example: with no record semester and no
                                // view-model term, the first title returned is shown and its id is
                                // used.
                                if (EmptyUtil.isNullOrEmpty(mTermId)) {
                                    mTermId = termModelList.get(0).getId();
                                    tvTerm.setText(termModelList.get(0).getTitle());
                                }
                                // The student list is fetched for the term chosen here. Picking
                                // another term in the dialog fetches it again for that term.
                                getStudentList(mTermId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取关联摸排对象列表
     */
    public void getStudentList(String semesterId) {
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1/focus_list");
        KLog.d(url);
        // Without a semester no request is made. studentList keeps its current contents, so an
        // empty list sends the student picker down its toast-and-retry branch.
        if (EmptyUtil.isNullOrEmpty(semesterId)) {
            KLog.d("暂无学期号");
            return;
        }
        OkHttpUtils.get().url(url)
                .addParams("semesterId", semesterId)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<CheckDetailModel>> bean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CheckDetailModel>>>() {
                            }.getType());
                            // The lists are replaced only on success with a non-empty result. An
                            // empty or failed response leaves the previous list in place.
                            if (bean.getSuccess() && !EmptyUtil.isNullOrEmpty(bean.getResult())) {
                                if (bean.getSuccess() && !EmptyUtil.isNullOrEmpty(bean.getResult())) {
                                    // The list objects are cleared and refilled rather than
                                    // replaced, so any reference to studentList or
                                    // studentModelList stays valid.
                                    studentModelList.clear();
                                    studentModelList.addAll(bean.getResult());
                                    studentList.clear();
                                    for (CheckDetailModel model : studentModelList) {
                                        studentList.add(model.getClassesId_dictText() + model.getRealname());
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
     * 获取字典值列表，用于选择新的等级
     *
     * @param dictKey 字典编码
     */
    private void getDictValue(String dictKey) {
        // The dictionary key is appended to the path. The call from onViewCreated asks for
        // m/dict/grade_level.
        String url = ApiService.getMentalHealthUrl("m/dict/") + dictKey;
        KLog.d(url);
        OkHttpUtils.get().url(url)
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<DictValueModel>> bean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            // Unlike the other loaders, this only checks success. A null result
                            // makes the loop throw, the catch swallows it, and gradeList is left
                            // cleared.
                            if (bean.getSuccess()) {
                                gradeDictModelList = bean.getResult();
                                gradeList.clear();
                                for (DictValueModel model : gradeDictModelList) {
                                    gradeList.add(model.getText());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks the visible text, not the id fields, in the order term, student, new level, reason.
     * The first empty one shows its hint and stops. Since a change of term clears tvStudent,
     * submit is blocked until a new student is picked.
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
        if (EmptyUtil.isNullOrEmpty(tvNewGradeLevel.getText().toString())) {
            ToastUtils.show(R.string.mental_health_new_grade_level_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etReason.getText().toString())) {
            ToastUtils.show(R.string.mental_health_change_grade_reason_hint);
            return false;
        }
        return true;
    }

    /**
     * 提交等级变更记录
     */
    private void submitChangeGradeLevelRecord() {
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1");
        KLog.d(url);
        // recordModel is set only by a successful detail load. Until then submitting only shows a
        // toast.
        if (EmptyUtil.isNullOrEmpty(recordModel)) {
            ToastUtils.show("无法获取内容，请重试");
            return;
        }
        // The edited ids overwrite the loaded record in place, and the whole record, with any
        // other loaded fields, is sent.
        recordModel.setMainId(mStudentMainId);
        recordModel.setReason(etReason.getText().toString());
        recordModel.setSemesterId(mTermId);
        recordModel.setOldGradeLevel(mOldGrade);
        recordModel.setNewGradeLevel(mGrade);
        // The progress dialog stays up through the follow-up request on success. It is cancelled
        // here only on errors; otherwise updateProgress's callbacks cancel it.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(recordModel));
        // Same path as the detail GET, but as a PUT whose body is the record as JSON.
        OkHttpUtils.put().url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(recordModel)))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.d(response);
                            JBaseResponse<ChangeStudentGradeLevelListModel> baseModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ChangeStudentGradeLevelListModel>>() {
                            }.getType());
                            if (baseModel.getSuccess()) {
                                // The id returned for the saved record starts the approval
                                // process. A null result makes getId throw, and the catch below
                                // still cancels the dialog.
                                updateProgress(baseModel.getResult().getId());
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(baseModel.getMessage());
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 发起审批流程
     *
     * @param id 记录ID
     */
    private void updateProgress(String id) {
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        // Built with the saved record's id plus a fixed flow code and form path, then posted as a
        // JSON string.
        FlowModel model = new FlowModel();
        model.setIds(id);
        model.setFlowCode("dev_psychology_change_gradelevel_001");
        model.setFormUrl("/psychology/changegradelevel/modules/ChangeGradelevelForm.vue");
        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils.postString().url(url)
                .content(GsonUtils.toJson(model))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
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
                            // Cancels the progress dialog that submitChangeGradeLevelRecord left
                            // open.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> bean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            // The server message is shown whether or not the process started, and
                            // only success closes the activity.
                            ToastUtils.show(bean.getMessage());
                            if (bean.getSuccess()) {
                                // getActivity is null when the fragment was detached while the
                                // request was in flight. The close is then skipped.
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
     * Each branch acts only when ToolUtils.isFastClickAction returns true for the clicked view.
     * For btnAction1 that call is all that happens.
     */
    @OnClick({R.id.rlTerm, R.id.rlStudent, R.id.rlNewGradeLevel, R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlTerm:
                if (ToolUtils.isFastClickAction(view)) {
                    // With no terms loaded, the picker is not opened: a toast is shown and the
                    // semester list is requested again.
                    if (!EmptyUtil.isNullOrEmpty(termList)) {
                        new MaterialDialog.Builder(context).title(R.string.term_hint)
                                .items(termList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        try {
                                            TermModel model = termModelList.get(which);
                                            tvTerm.setText(model.getTitle());
                                            // Choosing a different term drops the student
                                            // selection, so no student from the old term can be
                                            // submitted. checkParams then blocks submit because
                                            // tvStudent is empty.
                                            if (!model.getId().equals(mTermId)) {
                                                studentModelList.clear();
                                                studentList.clear();
                                                tvStudent.setText("");
                                                mStudentMainId = null;
                                            }
                                            // The student list is fetched again even when the same
                                            // term is picked again, which refreshes it.
                                            mTermId = model.getId();
                                            getStudentList(mTermId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .build().show();
                    } else {
                        ToastUtils.show("暂无学期，请重试");
                        getTerm();
                    }
                }
                break;
            case R.id.rlStudent:
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(studentList)) {
                        new MaterialDialog.Builder(context).title(R.string.mental_health_associate_student_hint)
                                .items(studentList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        try {
                                            // The selected index lines up with studentModelList
                                            // because both lists were filled in one loop.
                                            CheckDetailModel model = studentModelList.get(which);
                                            tvStudent.setText(model.getClassesId_dictText() + model.getRealname());
                                            // A picked student supplies its own id, while the
                                            // loaded record supplied its mainId. Either one ends
                                            // up in mainId on submit.
                                            mStudentMainId = model.getId();
                                            // Picking a student also replaces the old level with
                                            // that student's current level, in both the view and
                                            // mOldGrade.
                                            tvOldGradeLevel.setText(model.getGradeLevel_dictText());
                                            mOldGrade = model.getGradeLevel();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .build().show();
                    } else {
                        // An empty student list shows a toast and fetches again for the current
                        // term. That fetch does nothing if mTermId is still empty.
                        ToastUtils.show("暂无关联摸排，请重试");
                        getStudentList(mTermId);
                    }
                }
                break;
            case R.id.rlNewGradeLevel:
                if (ToolUtils.isFastClickAction(view)) {
                    // Unlike the other two pickers, there is no empty check or refetch here: if
                    // the dictionary has not loaded, the dialog opens with no items.
                    new MaterialDialog.Builder(context).title(R.string.grade_hint)
                            .items(gradeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    try {
                                        DictValueModel model = gradeDictModelList.get(which);
                                        tvNewGradeLevel.setText(model.getText());
                                        // The view shows the entry's text while mGrade takes its
                                        // value. Example: picking item 2 shows
                                        // gradeDictModelList.get(2).getText() and stores
                                        // gradeDictModelList.get(2).getValue().
                                        mGrade = model.getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .build().show();
                }
                break;
            case R.id.btnAction1:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // Validation runs first, so submit is reached only when all four texts are
                    // non-empty.
                    if (checkParams()) {
                        submitChangeGradeLevelRecord();
                    }
                }
                break;
        }
    }

    /**
     * Stores the record id under "id", the key initConstants reads, so the new fragment loads that
     * record once its view is created.
     */
    public static ChangeStudentGradeLevelEditFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        ChangeStudentGradeLevelEditFragment fragment = new ChangeStudentGradeLevelEditFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
