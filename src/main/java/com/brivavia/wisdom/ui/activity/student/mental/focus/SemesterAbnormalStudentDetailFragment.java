/*
 * Shows one student's profile and that student's test results. After the view is bound,
 * onViewCreated runs initConstants, then initViews, then getPersonInfo. getPersonInfo fetches the
 * student by personId, and on success setStudentInfoViews stores the model in the activity-scoped
 * MentalViewModel, fills the text fields with the name and student number masked, and chains
 * getTestResultList, keyed by student number, which fills the adapter. Tapping a result opens
 * MentalBaseFunctionActivity using the term id and student info held by the view model. Tapping
 * the name or number rows toggles their masking.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 异常学生详情
 */
public class SemesterAbnormalStudentDetailFragment extends Fragment {

    @BindView(R.id.llHelper)
    LinearLayout llHelper;

    @BindView(R.id.tvHelper)
    TextView tvHelper;

    @BindView(R.id.tvMeeting)
    TextView tvMeeting;

    @BindView(R.id.cvCheckResult)
    CardView cvCheckResult;

    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;

    @BindView(R.id.tvState)
    TextView tvState;

    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvGender)
    TextView tvGender;

    @BindView(R.id.tvIdCard)
    TextView tvIdCard;

    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;

    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;

    @BindView(R.id.cvFocusLevel)
    CardView cvFocusLevel;

    @BindView(R.id.tvTerm)
    TextView tvTerm;

    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;

    @BindView(R.id.llMeetingValue)
    LinearLayout llMeetingValue;

    @BindView(R.id.tvDepartment)
    TextView tvDepartment;

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;

    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;



    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;

    @BindView(R.id.tvReportRemark)
    TextView tvReportRemark;

    @BindView(R.id.tvAssessmentRemark)
    TextView tvAssessmentRemark;



    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;

    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;

    @BindView(R.id.tvIssueFact)
    TextView tvIssueFact;
    @BindView(R.id.tvIntervention)
    TextView tvIntervention;

    /**
     * Created in initViews, before any request is sent. Only the getTestResultList callback fills
     * it.
     */
    private TestResultTitleListAdapter mTestAdapter;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Shared with the host activity. It supplies the access token for both requests and holds the
     * student info and term id that result clicks pass on.
     */
    private MentalViewModel viewModel;

    /**
     * These three fields are read from the argument keys that getNewInstance writes.
     */
    private String type;
    private String mPersonId;
    private String mTermId;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. On RESULT_OK with non-empty data, it reads the FINISH extra,
     * defaulting to false.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                result.getData().getBooleanExtra("FINISH", false);
            }
        }
    });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching the view to the fragment manager.
        View view = inflater.inflate(R.layout.fragment_mental_health_semester_abnormal_student_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. initConstants supplies the context used by the list setup, plus the
        // view model and mPersonId that getPersonInfo needs.
        this.initConstants();
        this.initViews();
        this.getPersonInfo();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(this.requireActivity()).get(MentalViewModel.class);
        // Without arguments, the ids stay null. mPersonId then becomes the text "null" when
        // getPersonInfo concatenates it into the URL.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId");
            mTermId = getArguments().getString("TERM_ID");
        }
    }

    private void initViews() {
        // The focus-level card, check-result card and bottom action bar start hidden.
        cvFocusLevel.setVisibility(View.GONE);
        cvCheckResult.setVisibility(View.GONE);
        bottomAction.setVisibility(View.GONE);
        // Vertical scrolling is turned off in the list itself, so its rows move only with the
        // container that holds it.
        testResultRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        testResultRecyclerView.setAdapter(mTestAdapter = new TestResultTitleListAdapter(context));
        // Term id and student info come from the view model, not from this fragment's fields. Rows
        // exist only after setStudentInfoViews has stored the student, so info is set by the time
        // a row can be tapped.
        mTestAdapter.setOnItemClickListener((view, item, position) -> {
            SemesterAbnormalStudentDetailFragment.this.context.startActivity(
                    new Intent(SemesterAbnormalStudentDetailFragment.this.context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                            .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                            .putExtra("TERM_ID", viewModel.getTermId())
                            .putExtra("info", viewModel.getStudentInfo())
                            .putExtra("EVALUTION_INFO", item)
            );
        });
    }

    /**
     * The request sends the access token header and the keyWord query parameter.
     */
    private void getTestResultList(String keyWord, String termId) {
        String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("keyWord", keyWord)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure shows the generic server toast and leaves the list
                        // unchanged.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The anonymous TypeToken keeps the nested generic types, so Gson
                            // builds TestResultListModel items instead of plain maps.
                            JBaseResponse<BasePageModel<TestResultListModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                            }.getType());
                            if (result.getSuccess()) {
                                // An unsuccessful flag or an empty result leaves the adapter as it
                                // was. Any parsing or mapping exception is only printed.
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    // Replaces the adapter's list with the records of the returned
                                    // page.
                                    mTestAdapter.setInfoList(result.getResult().getRecordsX());
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
    }

    private void getPersonInfo() {
        // personId is appended directly to the path, so the URL is the student_info base followed
        // by the id.
        String url = ApiService.getMentalHealthUrl("m/student_info/") + mPersonId;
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
                            // The raw response JSON is logged before parsing.
                            KLog.json("-------->", response);
                            JBaseResponse<AbnormalStudentListModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AbnormalStudentListModel>>() {
                            }.getType());
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    // Rendering happens only for a successful response with a
                                    // non-empty result. Other responses, and exceptions, leave the
                                    // fields as laid out.
                                    SemesterAbnormalStudentDetailFragment.this.setStudentInfoViews(result.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setStudentInfoViews(AbnormalStudentListModel model) {
        if (EmptyUtil.isNullOrEmpty(model)) {
            return;
        }
        try {
            // The model is stored first, so result-row clicks and other users of the shared view
            // model can see it.
            viewModel.setStudentInfo(model);
            // The second request is chained here because it needs the student number. It runs
            // before the fields below are filled.
            this.getTestResultList(model.getStudentNum(), mTermId);
            // Each text field shows "-" when EmptyUtil treats the value as empty.
            tvName.setText(EmptyUtil.isNullOrEmpty(model.getName()) ? "-" : model.getName());
            // The password variation plus the TextPasswordTransformationMethod mask the name. The
            // typeface is then reset because a password input type switches a TextView to
            // monospace.
            tvName.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
            tvName.setTypeface(Typeface.DEFAULT);
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(model.getStudentNum()) ? "-" : model.getStudentNum());
            tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The student number uses the no-argument transformation, while the name passes 1.
            tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
            tvStudentNo.setTypeface(Typeface.DEFAULT);
            tvGender.setText(EmptyUtil.isNullOrEmpty(model.getSex_dictText()) ? "-" : model.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "-" : model.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getFacultyName()) ? "-" : model.getFacultyName());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(model.getClassName()) ? "-" : model.getClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.llStudentNameContent, R.id.llStudentNo})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llStudentNameContent:
                // The state is read from the input type. The masked state sets
                // CLASS_TEXT|PASSWORD, 0x01|0x80 = 0x81, which never equals VISIBLE_PASSWORD,
                // 0x90. So the first tap takes the else branch and reveals the name, and the next
                // tap, seeing 0x90, masks it again.
                if (tvName.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentName.setImageResource(R.mipmap.ic_conceal);
                    tvName.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvName.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentName.setImageResource(R.mipmap.ic_show);
                    tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Revealing sets VISIBLE_PASSWORD alone and uses the boolean form of the
                    // transformation, and the typeface is left as it is.
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.llStudentNo:
                // The student number toggles by the same input-type test as the name, with the
                // icon switched to match.
                if (tvStudentNo.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The keys "type", "personId" and "TERM_ID" must match those read in initConstants.
     */
    public static SemesterAbnormalStudentDetailFragment getNewInstance(String type, String personId, String termId) {
        Bundle bundle = new Bundle();
        SemesterAbnormalStudentDetailFragment semesterAbnormalStudentDetailFragment = new SemesterAbnormalStudentDetailFragment();
        bundle.putString("type", type);
        bundle.putString("personId", personId);
        bundle.putString("TERM_ID", termId);
        semesterAbnormalStudentDetailFragment.setArguments(bundle);
        return semesterAbnormalStudentDetailFragment;
    }
}
