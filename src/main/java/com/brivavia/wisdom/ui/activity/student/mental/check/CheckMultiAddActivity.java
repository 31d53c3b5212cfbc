/*
 * Lets the user submit one assessment record for several students at once. The caller passes
 * comma-separated id and name lists through the intent, and the user may narrow them in a
 * multi-choice dialog. The shared result, problem, measures and remark then go to the batch-save
 * endpoint as JSON. The default result comes from a dictionary request started in onCreate and is
 * held in the view model's dict LiveData, which both validation and submission read. The session
 * token from SharedPreferences is put on the view model before any request, so each call can send
 * it as a header.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.AddCheckModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The generated binding class fills the annotated views by field injection, so they stay null
 * until ButterKnife.bind runs in onCreate.
 */
public class CheckMultiAddActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.etIssueFact)
    EditText etIssueFact;
    @BindView(R.id.etIntervention)
    EditText etIntervention;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    private Context context;
    private SharedPreferences preferences;
    private String type;
    private MentalViewModel viewModel;
    private List<String> studentNameList = new ArrayList<>();

    /**
     * Comma-separated lists exactly as received from the intent. The two must line up index by
     * index, because the dialog maps a chosen name position to the id at the same position.
     */
    private String mPersonIds;
    private String mNames;

    /**
     * The current selection starts as the full lists and is narrowed by the dialog. mStudentNum is
     * what addCheck sends as the student numbers, and mStudentName is what the header row shows
     * and checkParams tests.
     */
    private String mStudentName;
    private String mStudentNum;
    private String mTermId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mental_health_check_multi_add);
        // Binding must come before initViews, which writes to the injected views.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(MentalViewModel.class);
        // initConstants puts the token on the view model, so it has to run before getDictValue
        // reads it for the request header.
        initConstants();
        initViews();

        // Fetches the result options. The first option becomes the default, which checkParams
        // later requires before submission is allowed.
        getDictValue("assessment_result");

        viewModel.getNowTerm(false);
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        // ViewModelProvider returns the same instance already created in onCreate for this
        // activity.
        viewModel = new ViewModelProvider(this).get(MentalViewModel.class);

        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            mPersonIds = getIntent().getStringExtra("personId");
            mNames = getIntent().getStringExtra("personName");
            mTermId = getIntent().getStringExtra("TERM_ID");

            // Before any dialog choice, every passed student counts as selected.
            mStudentName = mNames;
            mStudentNum = mPersonIds;
        }

        // An absent token yields an empty string, which is sent as-is in the header.
        String token = getSharedPreferences("info", MODE_PRIVATE).getString("MENTAL_HEALTH_TOKEN", "");
        viewModel.setToken(token);
    }

    private void initViews() {
        header_title.setText("批量摸排");
        // Only the submit button is shown. btnAction1 is hidden but still wired to the click
        // handler.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction1.setText("保存");
        btnAction2.setText(R.string.mental_health_add_check);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        tvStudentName.setText(mStudentName);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. Both text fields
     * must be 30 to 1000 characters inclusive: 29 fails the short check, 30 and 1000 pass, and
     * 1001 fails the long check. An empty field shows the required hint before any length check
     * runs. The remark is not checked.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvStudentName.getText().toString())) {
            ToastUtils.show(R.string.mental_health_check_student_hint);
            return false;
        }
        // This passes only once the dictionary response has set a default result.
        if (EmptyUtil.isNullOrEmpty(viewModel.getDictCallback().getValue())) {
            ToastUtils.show(R.string.mental_health_check_result_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etIssueFact.getText().toString())) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint);
            return false;
        }
        if (30 > etIssueFact.getText().toString().length()) {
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
        if (30 > etIntervention.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_intervention_hint4);
            return false;
        }
        if (1000 < etIntervention.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_intervention_hint3);
            return false;
        }
        return true;
    }

    /**
     * Sends the form as JSON with the token header. It is reached only after checkParams, which
     * makes sure the dict value read below is set. The server's message is toasted either way, but
     * only a success returns RESULT_OK with FINISH=true to the caller and closes the screen.
     */
    private void addCheck() {
        String url = ApiService.getMentalHealthUrl("m/batch_save");
        KLog.d(url);
        AddCheckModel addCheckModel = new AddCheckModel();
        // The semester id is read from the view model at submit time.
        addCheckModel.setSemesterId(viewModel.getTermId());
        addCheckModel.setStuNumbers(mStudentNum);
        addCheckModel.setAssessmentRemark(etRemark.getText().toString());
        addCheckModel.setProblem(etIssueFact.getText().toString());
        addCheckModel.setMeasures(etIntervention.getText().toString());
        addCheckModel.setResult(viewModel.getDictCallback().getValue().getValue());


        KLog.json(GsonUtils.toJson(addCheckModel));
        // The dialog is cancelled in both callbacks, so it closes whether the request fails or
        // returns.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(GsonUtils.toJson(addCheckModel)).addHeader("X-Access-Token", viewModel.getToken()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelling before parsing means a malformed response still closes
                            // the progress dialog.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<WeekUploadListModel> jBaseResponse = GsonUtils.fromJson(response,
                                    new com.google.gson.reflect.TypeToken<JBaseResponse<WeekUploadListModel>>() {
                                    }.getType());
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                Intent intent = new Intent().putExtra("FINISH", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (Exception e) {
                            // A response that fails to parse is only logged, and the screen stays
                            // open.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the options for dictKey and preselects the first entry, both as the value held in the
     * view model and as the text shown.
     */
    private void getDictValue(String dictKey) {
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
                    JBaseResponse<List<DictValueModel>> result = GsonUtils.fromJson(response,
                            new com.google.gson.reflect.TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                    // An empty result list throws at get(0), and the catch absorbs it. That leaves
                    // no default, so checkParams will block submission.
                    if (result.getSuccess()) {
                        // The first dictionary entry is used as the default check result
                        viewModel.getDictCallback().setValue(result.getResult().get(0));
                        tvCheckResult.setText(result.getResult().get(0).getText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every clickable view funnels here, and the binding class wires each id to this method.
     */
    @OnClick({R.id.header_back, R.id.btnAction2, R.id.rlStudentName, R.id.rlCheckResult, R.id.btnAction1})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.btnAction2:
                // Submission runs only when the click guard passes and every field validates.
                if (ToolUtils.isFastClickAction(v) && checkParams()) {
                    addCheck();
                }
                break;
            case R.id.rlStudentName:
                if (ToolUtils.isFastClickAction(v)) {
                    // Lists every name from the original intent, not just the current selection,
                    // with nothing preselected.
                    new MaterialDialog.Builder(context).title("请选择批量操作的学生").items(mNames.split(","))
                            .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    // Example: with ids "11,12,13", names "A,B,C" and picks 0 and
                                    // 2, the builders hold "11,13," and "A,C," before the trailing
                                    // comma is dropped. Choosing nothing leaves both strings
                                    // empty, since lastIndexOf returns -1, and checkParams then
                                    // rejects the empty student name.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    StringBuilder stringBuilder2 = new StringBuilder();
                                    for (int i : which) {
                                        stringBuilder.append(mPersonIds.split(",")[i]);
                                        stringBuilder.append(",");

                                        stringBuilder2.append(mNames.split(",")[i]);
                                        stringBuilder2.append(",");
                                    }
                                    // Drop the trailing separator
                                    int index = stringBuilder.lastIndexOf(",");
                                    if (index >= 0 && index < stringBuilder.length()) {
                                        stringBuilder.deleteCharAt(index);
                                    }
                                    int index2 = stringBuilder2.lastIndexOf(",");
                                    if (index2 >= 0 && index2 < stringBuilder2.length()) {
                                        stringBuilder2.deleteCharAt(index2);
                                    }
                                    // Both the visible name and the id list sent by addCheck are
                                    // replaced together, so they stay in step.
                                    mStudentName = stringBuilder2.toString();
                                    mStudentNum = stringBuilder.toString();
                                    tvStudentName.setText(mStudentName);

                                    return false;
                                }
                            }).positiveText(R.string.dialog_positive).negativeText(R.string.dialog_negative).build().show();
                }
                break;
            case R.id.rlCheckResult:
                if (ToolUtils.isFastClickAction(v)) {
                }
                break;
        }
    }
}
