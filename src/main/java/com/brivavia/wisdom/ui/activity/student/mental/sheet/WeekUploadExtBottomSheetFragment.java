/*
 * Bottom sheet that collects a term, a week, one or more classes and a remark, then submits a
 * weekly record and starts a process for it. When the view is created it loads terms from the
 * server, picking the term whose id matches the shared view model's term id or else the first
 * term, and that choice triggers loading the term's weeks. It also loads the user's classes and
 * selects the class directly when exactly one comes back. Classes chosen in the multi-select
 * dialog reach the sheet only through the activity-scoped view model's class-list LiveData, which
 * the sheet observes and clears in onDestroy. Submitting validates the three displayed selections,
 * POSTs the record, starts a batch process with the returned id, and on success signals a search
 * refresh and dismisses the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.SelectMultiClassDialog;
import com.brivavia.wisdom.ui.activity.student.mental.model.AddWeekCheckModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.AssessmentWeekUploadModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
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
 * 心理健康周报上传底部弹窗
 */
public class WeekUploadExtBottomSheetFragment extends SuperBottomSheetFragment {


    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.clWeek)
    ConstraintLayout clWeek;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.etRemark)
    TextView etRemark;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    /**
     * Obtained from the host activity's ViewModelProvider, so the selected week, term id, class
     * list, token and search action are shared with the rest of that activity.
     */
    private MentalViewModel mainViewModel;
    /**
     * Argument keys written by getNewInstance(String, String, String) and read back in
     * applyArgument.
     */
    private static final String INTENT_KEY_ACTION_BAR_TITLE = "title";
    private static final String INTENT_KEY_ACTION_BAR_LEFT = "INTENT_KEY_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "INTENT_KEY_ACTION_BAR_RIGHT";

    /**
     * Picker labels, kept in the same order as termModelList so a dialog position also indexes the
     * model list.
     */
    private List<String> termList = new ArrayList<>();
    /**
     * Week labels in the same order as weekModelList, for the same reason.
     */
    private List<String> weekList = new ArrayList<>();
    private List<TermModel> termModelList;
    private List<WeekInfoModel> weekModelList;
    /**
     * Currently selected ids sent by uploadInfo; classId may hold several ids joined by commas.
     */
    private String termId;
    private String classId;
    private String weekId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_week_upload_bottom_sheet, container, false);
        ButterKnife.bind(this, v);

        // Fetched here, before onViewCreated, because initViews and the network loads started
        // there read it.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Labels and listeners are applied first, then the prefilled week and class observer, and
        // then the asynchronous loads whose callbacks write into the already bound views.
        applyArgument();
        initViews();
        getTerm();
        getClassList("");
    }

    private void applyArgument() {
        Bundle arg = getArguments();
        // 无参创建时使用默认标题和按钮文字
        if (arg == null) {
            arg = new Bundle();
        }
        String title = arg.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (title != null) {
            tvActionBarTitle.setText(title);
        }

        // Bundle.getString falls back to the default for a missing or null value, so the left
        // action always gets a label and always dismisses the sheet.
        String tvLeft = arg.getString(INTENT_KEY_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
        if (tvLeft != null) {
            tvActionBarLeft.setText(tvLeft);
            tvActionBarLeft.setOnClickListener(view -> dismiss());
        }

        // Same fallback for the right action, using a fixed default label.
        String tvRight = arg.getString(INTENT_KEY_ACTION_BAR_RIGHT, "确定");
        if (tvRight != null) {
            tvActionBarRight.setText(tvRight);
            tvActionBarRight.setOnClickListener(view -> {

            });
        }
    }

    private void initViews() {

        // Prefills the week from a selection already made elsewhere and seeds weekId, so the sheet
        // can submit without opening the week picker.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getSelectWeekCallback().getValue())) {
            tvWeek.setText(mainViewModel.getSelectWeekCallback().getValue().getFullTitle());
            weekId = mainViewModel.getSelectWeekCallback().getValue().getId();
        }

        // Bound to the view lifecycle; each delivered class list becomes a newline-joined name
        // label and a comma-joined id string, for example classes A (id 3) and B (id 7) give
        // "A\nB" and "3,7". A null or empty list leaves the current selection unchanged.
        mainViewModel.getClassListCallback().observe(getViewLifecycleOwner(), new Observer<List<ClassModel>>() {
            @Override
            public void onChanged(List<ClassModel> classModels) {
                StringBuilder name = new StringBuilder();
                StringBuilder id = new StringBuilder();

                if (!EmptyUtil.isNullOrEmpty(classModels)) {
                    for (ClassModel classModel : classModels) {
                        name.append(classModel.getFullName()).append("\n");
                        id.append(classModel.getId()).append(",");
                    }
                    if (!EmptyUtil.isNullOrEmpty(name.toString())) {
                        // Removes the trailing separator added by the loop.
                        name.deleteCharAt(name.lastIndexOf("\n"));
                    }
                    if (!EmptyUtil.isNullOrEmpty(id.toString())) {
                        id.deleteCharAt(id.lastIndexOf(","));
                    }
                    classId = id.toString();
                    tvClassName.setText(name.toString());
                }

            }
        });
    }

    @Override
    public float getCornerRadius() {
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }



    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    /**
     * Clearing the shared class list matters because LiveData hands its latest value to each new
     * observer, so a later sheet would otherwise start with this sheet's selection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mainViewModel.getClassListCallback().setValue(null);
    }

    /**
     * Together with the WRAP_CONTENT expanded height, the sheet opens fully expanded at the height
     * of its content.
     */
    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }


    /**
     * Without arguments the layout's title stays and both actions use their default labels.
     */
    public static WeekUploadExtBottomSheetFragment getNewInstance() {
        return new WeekUploadExtBottomSheetFragment();
    }

    /**
     * A null title keeps the layout's title; a null left or right label falls back to its default
     * in applyArgument.
     */
    public static WeekUploadExtBottomSheetFragment getNewInstance(String title, String left, String right) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, title);
        bundle.putString(INTENT_KEY_ACTION_BAR_LEFT, left);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT, right);

        WeekUploadExtBottomSheetFragment fragment = new WeekUploadExtBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Every branch runs only when ToolUtils.isFastClickAction returns true for the clicked view.
     */
    @OnClick({R.id.clTerm, R.id.clWeek, R.id.clClass, R.id.btnEnsure, R.id.btnSave})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons take the same path: validate the displayed selections, then submit.
            case R.id.btnSave:
                if (ToolUtils.isFastClickAction(v)) {
                    if (checkParams()) {
                        uploadInfo(true);
                    }
                }
                break;
            case R.id.btnEnsure:
                if (ToolUtils.isFastClickAction(v)) {
                    if (checkParams()) {
                        uploadInfo(true);
                    }
                }
                break;
            case R.id.clTerm:
                if (ToolUtils.isFastClickAction(v)) {
                    // The term picker opens only after getTerm has filled the labels.
                    if (!EmptyUtil.isNullOrEmpty(termList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title("请选择学期")
                                .items(termList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // Picking a term clears the week text, weekId and week
                                            // labels before reloading, because the week ids belong
                                            // to a term.
                                            TermModel termModel = termModelList.get(position);
                                            tvTerm.setText(termModel.getTitle());
                                            termId = termModel.getId();
                                            tvWeek.setText("");
                                            weekId = "";
                                            weekList.clear();

                                            getWeekList(termId);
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

            case R.id.clWeek:
                if (ToolUtils.isFastClickAction(v)) {
                    // With no loaded weeks nothing happens; with weeks but no terms the term hint
                    // is shown instead of the picker.
                    if (!EmptyUtil.isNullOrEmpty(weekList)) {
                        if (!EmptyUtil.isNullOrEmpty(termList)) {
                            new MaterialDialog.Builder(requireContext())
                                    .title("请选择周次")
                                    .items(weekList)
                                    .itemsCallback(new MaterialDialog.ListCallback() {
                                        @Override
                                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                            try {
                                                // The dialog position indexes weekModelList, which
                                                // getWeekList fills in the same order as weekList.
                                                WeekInfoModel infoModel = weekModelList.get(position);
                                                tvWeek.setText(infoModel.getFullTitle());
                                                weekId = infoModel.getId();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    })
                                    .negativeText(R.string.dialog_negative)
                                    .build()
                                    .show();
                        } else {
                            ToastUtils.show(R.string.term_hint);
                        }
                    }
                }
                break;
            case R.id.clClass:
                if (ToolUtils.isFastClickAction(v)) {
                    // The dialog is shown as a child fragment and returns nothing here; the sheet
                    // picks up a selection only through the class-list LiveData observed in
                    // initViews.
                    SelectMultiClassDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("批量选择")
                            .setFirstActionColor(R.color.gray2)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.dialog_main_color)
                            .setSecondActionTitle(getString(R.string.dialog_positive))
                    ).show(getChildFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Checks the displayed texts, not the ids, in the order term, week, class; the first empty one
     * shows its hint and stops the submit.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
            ToastUtils.show(R.string.term_hint);
            return false;
        }


        if (EmptyUtil.isNullOrEmpty(tvWeek.getText().toString())) {
            ToastUtils.show(R.string.mental_health_week_hint);
            return false;
        }


        if (EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
            ToastUtils.show(R.string.class_select_hint);
            return false;
        }

        return true;

    }

    /**
     * GET with the shared token header; on success it fills the term labels and resolves termId.
     */
    private void getTerm() {
        String url = ApiService.getMentalHealthUrl("m/semester_list");

        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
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
                            JBaseResponse<List<TermModel>> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType());
                            // Only a successful, non-empty result changes the term state; anything
                            // else leaves the picker empty.
                            if (res.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(res.getResult())) {

                                    termModelList = res.getResult();
                                    termList.clear();
                                    for (TermModel termModel : termModelList) {
                                        termList.add(termModel.getTitle());
                                        // A term whose id equals the view model's term id is shown
                                        // and selected.
                                        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermId())
                                                && mainViewModel.getTermId().equals(termModel.getId())) {
                                            tvTerm.setText(termModel.getTitle());
                                            termId = termModel.getId();
                                        }
                                    }

                                    // 未匹配到当前学期时默认选第一个
                                    if (EmptyUtil.isNullOrEmpty(termId)) {
                                        termId = termModelList.get(0).getId();
                                        tvTerm.setText(termModelList.get(0).getTitle());
                                    }

                                    // Weeks are requested only after a term is resolved, since the
                                    // week URL needs its id.
                                    getWeekList(termId);

                                }
                            }
                        } catch (Exception e) {
                            // A response that fails to parse is swallowed, leaving the term labels
                            // as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * The term id is appended directly to the URL path; a network error changes nothing.
     */
    public void getWeekList(String termId) {
        String url = ApiService.getMentalHealthUrl("m/query_by_semester_id/") + termId;

        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<List<WeekInfoModel>> res = GsonUtils.fromJson(response
                                    , new TypeToken<JBaseResponse<List<WeekInfoModel>>>() {
                                    }.getType());
                            if (res.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(res.getResult())) {
                                    if (res.getSuccess()) {
                                        if (!EmptyUtil.isNullOrEmpty(res.getResult())) {

                                            // An empty result leaves both lists untouched; after a
                                            // term change weekList is already cleared, so the week
                                            // picker then stays closed.
                                            weekModelList = res.getResult();
                                            weekList.clear();
                                            for (WeekInfoModel weekModel : weekModelList) {
                                                weekList.add(weekModel.getTitle());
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
     * GET of the class list with the shared token header.
     */
    private void getClassList(String gradeName) {
        String url = ApiService.getMentalHealthUrl("m/auth_class_list");

        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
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
                            JBaseResponse<List<ClassModel>> res = GsonUtils.fromJson(response
                                    , new TypeToken<JBaseResponse<List<ClassModel>>>() {
                                    }.getType());
                            // 只有一个班级时直接选中
                            if (res.getSuccess()) {
                                // With more than one class nothing is preselected and the user has
                                // to use the class dialog.
                                if (!EmptyUtil.isNullOrEmpty(res.getResult()) && res.getResult().size() == 1) {
                                    classId = res.getResult().get(0).getId();
                                    tvClassName.setText(res.getResult().get(0).getFullName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Builds the record from the current ids and remark, with fixed add flag and result values,
     * and POSTs it as JSON.
     */
    private void uploadInfo(boolean isSave) {
        String url = ApiService.getMentalHealthUrl("psychologyassessment/week");

        KLog.d(url);

        AssessmentWeekUploadModel uploadModel = new AssessmentWeekUploadModel();
        uploadModel.setAddFlag("0");
        uploadModel.setReportRemark(etRemark.getText().toString());
        uploadModel.setWeekId(weekId);
        uploadModel.setSemesterId(termId);
        uploadModel.setResult("1");
        uploadModel.setClassesId(classId);

        KLog.json(GsonUtils.toJson(uploadModel));

        // The progress dialog stays open across both requests; it is closed here on an error or
        // failed response, otherwise by updateProgress.
        ToolUtils.showProgressDialog(requireContext(), "数据提交中...");

        OkHttpUtils.postString()
                .url(url)
                .content(GsonUtils.toJson(uploadModel))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", mainViewModel.getToken())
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
                            JBaseResponse<AddWeekCheckModel> res = GsonUtils.fromJson(response
                                    , new TypeToken<JBaseResponse<AddWeekCheckModel>>() {
                                    }.getType());


                            // The server's message is shown whether or not the save succeeded.
                            ToastUtils.show(res.getMessage());

                            if (res.getSuccess()) {
                                // The id of the saved record is handed to updateProgress to start
                                // its process.
                                updateProgress(res.getResult().getId());
                            } else {
                                ToolUtils.cancelProgressDialog();
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Starts a batch process for the saved record, using a fixed flow code and form path.
     */
    private void updateProgress(String id) {
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");

        KLog.d(url);

        FlowModel uploadModel = new FlowModel();
        uploadModel.setIds(id);
        uploadModel.setFlowCode("dev_psychology_assessment_002");
        uploadModel.setFormUrl("/psychology/assessment/week/AddWeekAssessmentForm.vue");

        KLog.json(GsonUtils.toJson(uploadModel));


        OkHttpUtils.postString()
                .url(url)
                .content(GsonUtils.toJson(uploadModel))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", mainViewModel.getToken())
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
                            // The dialog opened in uploadInfo is closed as soon as any response
                            // arrives.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> res = GsonUtils.fromJson(response
                                    , new TypeToken<JBaseResponse<String>>() {
                                    }.getType());

                            ToastUtils.show(res.getMessage());
                            if (res.getSuccess()) {
                                // Setting the search action tells observers in the activity to
                                // refresh; only a successful start closes the sheet, so a failure
                                // leaves it open for another try.
                                mainViewModel.getSearchAction().setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
