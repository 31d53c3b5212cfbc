/*
 * Edits an existing focus-flag change record for a student and submits it for approval. On view
 * creation it reads the record id from the arguments and fetches the record, filling the term,
 * student and reason from it. It then loads the term list and, for the resolved term, the
 * selectable students, each request starting from the previous one's success callback. The term
 * and student rows open pick-lists built from those lists. Submit validates the labels, sends the
 * merged record with PUT, starts an approval process for the returned id and then finishes the
 * activity.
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
import com.brivavia.wisdom.ui.activity.student.mental.model.ChangeStudentGradeLevelDetailModel;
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeFocusFlagEditFragment extends Fragment {

    @BindView(R.id.tvTerm)
    TextView tvTerm;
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


    private Context context;
    private MentalViewModel viewModel;
    /**
     * Selections sent on submit: mTermId and mStudentMainId are the chosen semester and student
     * ids, mDetailId is the record id from the arguments, and mGrade is the student's grade level.
     * All start null and are first filled from the fetched record.
     */
    private String mTermId, mStudentMainId, mDetailId, mGrade;
    /**
     * termList holds the titles of termModelList in the same order, so a dialog index picks the
     * matching TermModel; studentList pairs with studentModelList the same way, each entry being
     * class text plus real name.
     */
    private List<TermModel> termModelList = new ArrayList<>();
    private List<String> termList = new ArrayList<>();
    private List<CheckDetailModel> studentModelList = new ArrayList<>();
    private List<String> studentList = new ArrayList<>();
    /**
     * The record fetched by id; it is updated in place with the current selections and sent back
     * whole on submit, so fields not edited here keep their fetched values.
     */
    private ChangeStudentGradeLevelDetailModel recordModel;
    private SharedPreferences preferences;

    public ChangeFocusFlagEditFragment() {
    }

    /**
     * Passes the record id under the "id" key, read back in initConstants; a fragment built
     * without it shows an error toast on load and makes no request.
     */
    public static ChangeFocusFlagEditFragment getNewInstance(String detailId) {
        Bundle args = new Bundle();
        ChangeFocusFlagEditFragment fragment = new ChangeFocusFlagEditFragment();
        args.putString("id", detailId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the annotated fields and the onClickView handler to this root, so they
        // are usable only after this returns.
        View root = inflater.inflate(R.layout.fragment_mental_health_change_focus_flag_add_detail, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants supplies the context, view model and mDetailId that the
        // request started two lines later needs, while initViews only adjusts button visibility
        // and text.
        initConstants();
        initViews();
        getChangeGradeLevelDetail(mDetailId);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the hosting activity, so the token and term id come from the same
        // MentalViewModel instance that other fragments of that activity use.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        if (getArguments() != null) {
            mDetailId = getArguments().getString("id");
        }
    }

    /**
     * Only the second button is shown, as the submit button; the first is hidden.
     */
    private void initViews() {
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

    }

    /**
     * Loads the record for detailId and, only on success with a non-empty result, fills the form
     * and then chains to getTerm. An empty id, a failed response or a parse exception each end
     * with a toast and no further requests.
     */
    private void getChangeGradeLevelDetail(String detailId) {
        if (EmptyUtil.isNullOrEmpty(detailId)) {
            ToastUtils.show("无法获取内容，请重试");
            return;
        }
        String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", detailId)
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
                            // The TypeToken keeps the generic type so Gson builds
                            // ChangeStudentGradeLevelDetailModel inside the response wrapper
                            // instead of a map.
                            JBaseResponse<ChangeStudentGradeLevelDetailModel> mJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ChangeStudentGradeLevelDetailModel>>() {
                            }.getType());
                            if (mJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(mJBaseResponse.getResult())) {
                                recordModel = mJBaseResponse.getResult();
                                setViews();
                                getTerm();
                            } else {
                                ToastUtils.show("无法获取内容，请重试");
                            }
                        } catch (Exception e) {
                            ToastUtils.show(R.string.base_server);
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Copies the record into the labels and into mTermId, mStudentMainId and mGrade, so submitting
     * without touching the dialogs sends the record's own values back.
     */
    private void setViews() {
        try {
            if (!EmptyUtil.isNullOrEmpty(recordModel)) {
                tvTerm.setText(recordModel.getSemesterId_dictText());
                mTermId = recordModel.getSemesterId();
                // The student label is class text concatenated directly with the real name, the
                // same format used for the student dialog entries.
                tvStudent.setText(recordModel.getClassId_dictText()+recordModel.getRealname());
                // Here the student id is the record's main id; choosing a student in the dialog
                // instead takes the selected CheckDetailModel's id.
                mStudentMainId=recordModel.getMainId();
                mGrade = recordModel.getOldGradeLevel();
                etReason.setText(recordModel.getReason());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Fetches all semesters, rebuilds termList, resolves mTermId and then loads students for it.
     * Resolution order: the id already set from the record, else a view-model term id matching an
     * entry, else the first entry. For example, with no record semester, a view-model id of B and
     * entries A, B, the label shows B; with a view-model id matching nothing, it shows A.
     */
    private void getTerm() {
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Both callbacks cancel the shared progress dialog, though this chain does
                        // not open one.
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<TermModel>> mJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType());
                            if (mJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(mJBaseResponse.getResult())) {

                                // The list reference is replaced rather than copied into, while
                                // termList is cleared and refilled from it, keeping the two
                                // index-aligned.
                                termModelList = mJBaseResponse.getResult();
                                termList.clear();
                                for (TermModel model : termModelList) {

                                    termList.add(model.getTitle());

                                    // A term id in the view model that matches an entry is used
                                    // only when no term is set yet, both in the label and in mTermId.
                                    if (EmptyUtil.isNullOrEmpty(mTermId) && !EmptyUtil.isNullOrEmpty(viewModel.getTermId()) && viewModel.getTermId().equals(model.getId())) {
                                        tvTerm.setText(model.getTitle());
                                        mTermId = model.getId();
                                    }
                                }
                                // The first-entry fallback is reached only with a non-empty
                                // result, so get(0) has an element.
                                if (EmptyUtil.isNullOrEmpty(mTermId)) {
                                    mTermId = termModelList.get(0).getId();
                                    tvTerm.setText(termModelList.get(0).getTitle());
                                }
                                // Students are loaded for the resolved term. Choosing a different
                                // term in the dialog later reloads them.
                                getStudentList(mTermId);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Replaces the student lists for the given semester id only when the response succeeds with a
     * non-empty result. A failed request, an unsuccessful or empty response, or a parse error
     * leaves the previous lists as they were.
     */
    public void getStudentList(String id) {
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1/focus_list");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("semesterId", id)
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
                            JBaseResponse<List<CheckDetailModel>> mJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CheckDetailModel>>>() {
                            }.getType());
                            if (mJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(mJBaseResponse.getResult())) {
                                if (mJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(mJBaseResponse.getResult())) {
                                    // Both lists are cleared and refilled together so each
                                    // position in the dialog maps to the same model.
                                    studentModelList.clear();
                                    studentModelList.addAll(mJBaseResponse.getResult());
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
     * Checks only the displayed term, student and reason text, not the ids behind them, and
     * reports the first empty one with a toast.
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

    // 提交记录
    private void submitChangeGradeLevelRecord() {
        String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1");
        KLog.d(url);
        // Without a fetched record there is nothing to send, since the request body is the whole
        // record.
        if (recordModel == null) {
            ToastUtils.show("无法获取内容，请重试");
            return;
        }
        // The current selections overwrite the fetched values just before serialisation; a student
        // picked in the dialog replaces both the main id and the old grade level.
        recordModel.setMainId(mStudentMainId);
        recordModel.setReason(etReason.getText().toString());
        recordModel.setSemesterId(mTermId);
        recordModel.setOldGradeLevel(mGrade);
        // This dialog stays open across both requests; it is cancelled on failure here or in the
        // response handler of updateProgress.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(recordModel));
        // Sent with PUT as a JSON body of the updated record; on success the result's id is handed
        // to updateProgress, otherwise the server message is shown.
        OkHttpUtils.put().url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(recordModel)))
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
                            JBaseResponse<ChangeStudentGradeLevelListModel> mJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ChangeStudentGradeLevelListModel>>() {
                            }.getType());
                            if (mJBaseResponse.getSuccess()) {
                                updateProgress(mJBaseResponse.getResult().getId());
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(mJBaseResponse.getMessage());
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts the approval workflow for the saved record by posting a FlowModel holding the record
     * id, a fixed flow code and a form path. The server message is shown whatever the outcome.
     * Only on success does the hosting activity finish, guarded against the fragment being
     * detached.
     */
    private void updateProgress(String id) {
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        FlowModel model = new FlowModel();
        model.setIds(id);
        model.setFlowCode("dev_psychology_change_focusflag_001");
        model.setFormUrl("/psychology/changefocusflag/modules/ChangeFocusflagForm.vue");
        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils.postString()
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> mJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            ToastUtils.show(mJBaseResponse.getMessage());
                            if (mJBaseResponse.getSuccess()) {
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Handles both pick rows and both buttons; each branch first passes the click through
     * ToolUtils.isFastClickAction, and the rows and submit button act only when it returns true.
     */
    @OnClick({R.id.rlTerm, R.id.rlStudent, R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlTerm:
                if (ToolUtils.isFastClickAction(view)) {
                    // An empty term list means loading failed or returned nothing, so the click
                    // shows a toast and retries getTerm instead of opening the dialog.
                    if (!EmptyUtil.isNullOrEmpty(termList)) {
                        new MaterialDialog.Builder(context)
                                .title(R.string.term_hint)
                                .items(termList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            // The dialog index is used directly on termModelList,
                                            // relying on termList having been built from it in the
                                            // same order.
                                            TermModel model = termModelList.get(which);
                                            tvTerm.setText(model.getTitle());
                                            // Picking the same term keeps the chosen student. A
                                            // different term clears the student label, id and
                                            // grade and both student lists before reloading, so a
                                            // student from the old term cannot be submitted with
                                            // the new one.
                                            if (mTermId == null || !mTermId.equals(model.getId())) {
                                                tvStudent.setText("");
                                                mStudentMainId = null;
                                                mGrade = null;
                                                studentModelList.clear();
                                                studentList.clear();
                                                mTermId = model.getId();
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
                    // With no students loaded, the click shows a toast and retries getStudentList
                    // for the current term.
                    if (!EmptyUtil.isNullOrEmpty(studentList)) {
                        new MaterialDialog.Builder(context)
                                .title(R.string.mental_health_associate_student_hint)
                                .items(studentList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            CheckDetailModel model = studentModelList.get(position);
                                            tvStudent.setText(model.getClassesId_dictText()+model.getRealname());
                                            // The grade level taken here is later sent as the old
                                            // grade level on submit.
                                            mStudentMainId = model.getId();
                                            mGrade = model.getGradeLevel();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .build()
                                .show();


                    } else {
                        ToastUtils.show("暂无关联摸排，请重试");
                        getStudentList(mTermId);
                    }

                }
                    break;
            case R.id.btnAction1:
                // The first button is hidden in initViews, so this branch only registers the
                // click.
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // Submission runs only after checkParams finds all three fields filled.
                    if (checkParams()) {
                        submitChangeGradeLevelRecord();
                    }
                }
                break;
        }
    }


}
