/*
 * Shows one student's mental-health profile: a masked name and student number with an avatar, the
 * focus level and one-to-one helper, help and abnormal-evaluation totals, and a five-entry menu
 * that leads to detail lists. onViewCreated resolves the context, the activity-scoped
 * MentalViewModel and the ids from the arguments bundle, builds the views, then fires three
 * independent GET requests. Each request carries the view model's token in the X-Access-Token
 * header. Each response is parsed with Gson into a JBaseResponse and, when success is set and the
 * result is non-empty, written into its own group of views, so the responses can arrive in any
 * order. Failures show a server toast, and parse or view errors are only printed.
 */
package com.brivavia.wisdom.ui.activity.student.mental.count;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.FunctionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.FocusStudentInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.StudentDataAnalysisModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Needs a host activity that can provide MentalViewModel; build it through getNewInstance so the
 * argument keys match the ones initConstants reads.
 */
public class StudentMentalHealthInfoFragment extends Fragment {

    /**
     * The fields below are filled by StudentMentalHealthInfoFragment_ViewBinding when onCreateView
     * calls ButterKnife.bind, and its unbind sets them to null again, so they must stay
     * non-private.
     */
    @BindView(R.id.tvContentTitle1)
    TextView tvContentTitle1;
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContentTitle2)
    TextView tvContentTitle2;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvContentTitle3)
    TextView tvContentTitle3;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContentTitle4)
    TextView tvContentTitle4;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    @BindView(R.id.ivPersonImage)
    RadiusImageView ivPersonImage;
    @BindView(R.id.tvAction1)
    TextView tvAction1;
    @BindView(R.id.tvAction2)
    TextView tvAction2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Drives the five-entry menu; its item positions are the indices the click listener in
     * initViews switches on.
     */
    private FunctionListAdapter mAdapter;
    /**
     * Shared with the host activity through requireActivity(); it supplies the term id and the
     * access token used by every request and by each menu intent.
     */
    private MentalViewModel viewModel;

    private Context context;
    private SharedPreferences preferences;
    /**
     * classId and facultyId are used only as query parameters of the focus-student request.
     */
    private String classId;
    private String className;
    private String facultyId;
    private String facultyName;
    /**
     * Student identifier from the arguments; appended to the info and analysis URLs, sent as
     * keyWord in the focus query and forwarded with every menu intent.
     */
    private String mPersonId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen here, before onViewCreated touches any bound field.
        View view = inflater.inflate(R.layout.fragment_show_student_mental_health_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets the context and viewModel that initViews and the
        // requests rely on, and initViews sets the placeholders before any response can overwrite
        // them.
        initConstants();
        initViews();
        // The three requests are not chained; each one updates separate views, so the order in
        // which they complete does not matter.
        getPersonInfo();
        getPersonDataAnalysis();
        getFocusStudentList(viewModel.getTermId());
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity, so this reads the instance the activity already holds
        // rather than a fresh one.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        // With no arguments at all, the id fields stay null; each key falls back to an empty
        // string only when the bundle exists but lacks that key.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            mPersonId = getArguments().getString("personId", "");
        }
    }

    private void initViews() {
        // Focus level and helper start as "-" and keep that value if the focus request is skipped,
        // fails or returns no result.
        tvContent3.setText("-");
        tvContent4.setText("-");

        mAdapter = new FunctionListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        // A click goes through only when ToolUtils.isFastClickAction returns true for the item
        // view. The position then picks which list MentalBaseFunctionActivity opens, each with a
        // matching title, a type string, the view model's current term id and the person id.
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DictValueModel>() {
            @Override
            public void onItemClick(View itemView, DictValueModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // Positions 0 to 4 must follow the order of infoList built below; reordering
                    // one without the other opens the wrong screen under a label. For example,
                    // tapping the third row (position 2) opens the academic help record list.
                    if (position == 0) {
                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                .putExtra("title", context.getString(R.string.mental_health_test_result_list))
                                .putExtra("type", "INTENT_VALUE_STUDENT_NET_EVALUATION_LIST")
                                .putExtra("TERM_ID", viewModel.getTermId())
                                .putExtra("personId", mPersonId));
                        // Each branch returns once its screen is launched; a position outside 0 to
                        // 4 launches nothing.
                        return;
                    }

                    if (position == 1) {
                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                .putExtra("title", context.getString(R.string.mental_health_class_help_record_list))
                                .putExtra("type", "INTENT_VALUE_STUDENT_CLASS_HELP_RECORD_LIST")
                                .putExtra("TERM_ID", viewModel.getTermId())
                                .putExtra("personId", mPersonId));
                        return;
                    }

                    if (position == 2) {
                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                .putExtra("title", context.getString(R.string.mental_health_academic_help_record_list))
                                .putExtra("type", "INTENT_VALUE_STUDENT_ACADEMIC_HELP_RECORD_LIST")
                                .putExtra("TERM_ID", viewModel.getTermId())
                                .putExtra("personId", mPersonId));
                        return;
                    }

                    if (position == 3) {
                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                .putExtra("title", context.getString(R.string.mental_health_center_help_record_list))
                                .putExtra("type", "INTENT_VALUE_STUDENT_CENTER_HELP_RECORD_LIST")
                                .putExtra("TERM_ID", viewModel.getTermId())
                                .putExtra("personId", mPersonId));
                        return;
                    }

                    if (position == 4) {
                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                .putExtra("title", context.getString(R.string.mental_health_semester_help_analysis))
                                .putExtra("type", "INTENT_VALUE_STUDENT_HELP_RECORD_DATA_ANALYSIS")
                                .putExtra("TERM_ID", viewModel.getTermId())
                                .putExtra("personId", mPersonId));
                    }
                }
            }
        });
        // All five entries share the key "1", so the click handler tells them apart only by
        // position, never by key.
        List<DictValueModel> infoList = new ArrayList<>();
        infoList.add(new DictValueModel("1", getString(R.string.mental_health_test_result_list)));
        infoList.add(new DictValueModel("1", getString(R.string.mental_health_class_help_record_list)));
        infoList.add(new DictValueModel("1", getString(R.string.mental_health_academic_help_record_list)));
        infoList.add(new DictValueModel("1", getString(R.string.mental_health_center_help_record_list)));
        infoList.add(new DictValueModel("1", getString(R.string.mental_health_semester_help_analysis)));
        mAdapter.setInfoList(infoList);

        // Fixed label texts for the four info rows; the values beside them come from the
        // responses.
        tvContentTitle1.setText("姓名: ");
        tvContentTitle2.setText("学号: ");
        tvContentTitle3.setText("关注等级: ");
        tvContentTitle4.setText("一对一帮扶人: ");
    }

    private void getPersonInfo() {
        // The person id is appended to the student_info path resolved by ApiService; for example,
        // id "42" yields the resolved path followed by "42".
        String studentInfoUrl = ApiService.getMentalHealthUrl("m/student_info/");
        String detailUrl = studentInfoUrl + mPersonId;
        KLog.d(detailUrl);
        OkHttpUtils.get()
                .url(detailUrl)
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
                            JBaseResponse<AbnormalStudentListModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AbnormalStudentListModel>>() {
                            }.getType());

                            // Views change only when the call reports success and carries a
                            // result; otherwise nothing on screen changes.
                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    setStudentInfoViews(baseResponse.getResult());
                                }
                            }

                        } catch (Exception e) {
                            // Any parse or view exception is printed and swallowed, so a malformed
                            // body leaves the screen as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setStudentInfoViews(AbnormalStudentListModel studentListModel) {
        try {
            // A null or empty name shows "-". The value is then masked by switching to a password
            // input type and applying TextPasswordTransformationMethod with argument 1.
            tvContent1.setText(EmptyUtil.isNullOrEmpty(studentListModel.getName()) ? "-" : studentListModel.getName());
            tvContent1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvContent1.setTransformationMethod(new TextPasswordTransformationMethod(1));
            // A password input type can switch a TextView to a monospace face, so the default
            // typeface is restored after each change.
            tvContent1.setTypeface(Typeface.DEFAULT);
            tvContent2.setText(EmptyUtil.isNullOrEmpty(studentListModel.getStudentNum()) ? "-" : studentListModel.getStudentNum());
            tvContent2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The number uses the no-argument constructor, unlike the name; onClick reapplies the
            // same pairing when masking again, so toggling restores the look from load time.
            tvContent2.setTransformationMethod(new TextPasswordTransformationMethod());
            tvContent2.setTypeface(Typeface.DEFAULT);
            String avator = studentListModel.getAvator();
            // A path that already contains "face" is appended directly to the uploads base, and
            // any other path gets a "face/" segment first. So "face/a.jpg" and "a.jpg" both
            // resolve to the same face folder. A null or empty avatar loads nothing.
            if (!EmptyUtil.isNullOrEmpty(avator) && avator.contains("face")) {
                avator = "https://campus.example/uploads/" + studentListModel.getAvator();
                Glide.with(context).load(avator).into(ivPersonImage);
            } else if (!EmptyUtil.isNullOrEmpty(avator)) {
                avator = "https://campus.example/uploads/face/" + studentListModel.getAvator();
                Glide.with(context).load(avator).into(ivPersonImage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPersonDataAnalysis() {
        // Analysis is keyed by term and person: termId "T1" with person "42" appends "T1/42" to
        // the resolved path.
        String personDataAnalysisUrl = ApiService.getMentalHealthUrl("data_analysis/student_dataanalysis_by_semester_id_and_stu_number/");
        String detailUrl = personDataAnalysisUrl + viewModel.getTermId() + "/" + mPersonId;
        KLog.d(detailUrl);
        OkHttpUtils.get()
                .url(detailUrl)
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
                            JBaseResponse<StudentDataAnalysisModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentDataAnalysisModel>>() {
                            }.getType());

                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    setStudentHelpViews(baseResponse.getResult());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setStudentHelpViews(StudentDataAnalysisModel dataAnalysisModel) {
        try {
            // Both totals are concatenated into fixed label texts. These two views get no
            // placeholder in initViews, so they keep their layout text until this runs.
            tvAction1.setText("累计帮扶次数: " + dataAnalysisModel.getHelpToal() + "次");
            tvAction2.setText("测评异常次数: " + dataAnalysisModel.getEvaluationAbnormalToal() + "次");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * termId is sent as semesterId, while the guard checks the view model's term id; onViewCreated
     * passes that same value, so the two agree there.
     */
    private void getFocusStudentList(String termId) {
        String url = ApiService.getMentalHealthUrl("data_analysis/class_help_student");
        // With no term selected, no request is made and the focus level and helper stay "-".
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermId())) {
            return;
        }

        KLog.d(url);
        KLog.d("classId: " + classId);

        // Filters by person (keyWord), term, faculty and class, asking for the first page of up to
        // 100 rows; only the first record is read below.
        OkHttpUtils.get()
                .addParams("keyWord", mPersonId)
                .addParams("semesterId", termId)
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addParams("pageNo", "1")
                .addParams("pageSize", "100")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url)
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
                            JBaseResponse<BasePageModel<FocusStudentInfoModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<FocusStudentInfoModel>>>() {
                            }.getType());

                            if (baseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    // The first record on the page supplies the level and helper
                                    // display texts, and each falls back to "-" when empty.
                                    FocusStudentInfoModel studentInfoModel = baseResponse.getResult().getRecordsX().get(0);
                                    tvContent3.setText(EmptyUtil.isNullOrEmpty(studentInfoModel.getGradeLevel_dictText()) ? "-" : studentInfoModel.getGradeLevel_dictText());
                                    tvContent4.setText(EmptyUtil.isNullOrEmpty(studentInfoModel.getHelper_dictText()) ? "-" : studentInfoModel.getHelper_dictText());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Toggles between the masked and the plain display of name and student number
    @OnClick({R.id.llStudentNameContent, R.id.llStudentNo, R.id.tvAction1})
    public void onClick(View view) {
        // Each row's state is read back from its TextView's input type. Exactly
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD means revealed, so the click masks it. Any other
        // value, including the masked type set in setStudentInfoViews, leads to revealing.
        switch (view.getId()) {
            case R.id.llStudentNameContent:
                if (tvContent1.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // The icon follows the state: ic_conceal while masked, ic_show while revealed.
                    ivStudentName.setImageResource(R.mipmap.ic_conceal);
                    tvContent1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvContent1.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvContent1.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentName.setImageResource(R.mipmap.ic_show);
                    // Revealing sets the bare visible-password variation, which is the exact value
                    // the check above compares against, together with a transformation built with
                    // false.
                    tvContent1.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvContent1.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            // The student number row works the same way, but masks with the no-argument
            // transformation.
            case R.id.llStudentNo:
                if (tvContent2.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvContent2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvContent2.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvContent2.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    tvContent2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvContent2.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.tvAction1:
                ToolUtils.isFastClickAction(view);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the ids and names under the same keys initConstants reads; without this bundle, the
     * requests would lack the person, faculty and class ids.
     */
    public static StudentMentalHealthInfoFragment getNewInstance(String academicId, String academicName, String classId, String className, String personId) {
        Bundle bundle = new Bundle();
        StudentMentalHealthInfoFragment fragment = new StudentMentalHealthInfoFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("personId", personId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
