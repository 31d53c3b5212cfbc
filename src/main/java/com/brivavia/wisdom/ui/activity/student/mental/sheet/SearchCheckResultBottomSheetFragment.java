/*
 * Bottom sheet that lets the user pick search filters (term, faculty, class, assessment result and
 * grade) for a mental-health check result search, and hands them back through the activity-scoped
 * MentalViewModel. When the view is created, it labels the action bar from its arguments and seeds
 * each field and id from the view model's current conditions. It then fetches every option list
 * over HTTP with an access token header, and each reply fills a label list plus a parallel model
 * list. Tapping a row opens a single-choice dialog over the labels and stores the chosen model's
 * text and id, and class options are refetched whenever the faculty changes. The ensure button
 * writes the conditions back, signals the search action and dismisses the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The overrides at the end fix the sheet's behaviour: rounded corners, always expanded, height
 * that follows content, and no closing on outside touch.
 */
public class SearchCheckResultBottomSheetFragment extends SuperBottomSheetFragment {

    /**
     * Argument keys for the three action bar labels. The three-argument getNewInstance writes them
     * and applyArgument reads them, so both must use these same constants.
     */
    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";

    /**
     * Views bound by ButterKnife in onCreateView; they are null before that call, so any method
     * touching them must run after it.
     */
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;

    public static final String TAG = "InputTextBottomSheet";
    public static final int ACTION_VALUE_SAVE = 1000;

    /**
     * Each String list holds display labels built in the same order as its model list, so a picker
     * index i in the labels names model i. The model lists stay null until their first successful
     * reply.
     */
    private List<String> termList = new ArrayList<>();
    private List<TermModel> termModelList;
    private List<String> majorList = new ArrayList<>();
    private List<MajorModel> majorModelList;
    private List<String> classList = new ArrayList<>();
    private List<ClassModel> classModelList;
    private List<String> checkList = new ArrayList<>();
    private List<DictValueModel> checkModelList;
    private List<String> gradeList = new ArrayList<>();
    private List<CommonItemModel> gradeModelList;

    /**
     * Ids of the current picks. initViews seeds them from the shared conditions, the pickers
     * change them, clearValue empties all but termId, and ensure reads them.
     */
    private String termId;
    private String majorId;
    private String classId;
    private String checkId;
    private String gradeId;

    private MentalViewModel mainViewModel;//共享数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from the superclass call is not used; this method returns the layout inflated
        // on the next line.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_check_result_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // The view model is scoped to the host activity, so the screen that opened the sheet reads
        // the same conditions this sheet writes.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // applyArgument and initViews need the views bound in onCreateView. initViews runs before
        // the requests so majorId is already set from the shared condition when getMajor's reply
        // checks it; with a faculty preset, the class list is not cleared by that reply.
        applyArgument();
        initViews();
        getMajor();
        getTerm();
        // The assessment_result key selects the dictionary whose entries fill the result picker.
        getDictValue("assessment_result");
        getGrade();
    }

    /**
     * With no arguments bundle, as from the no-argument getNewInstance, nothing is set: the labels
     * keep the layout's text, and neither the left nor the right label gets a click listener.
     */
    private void applyArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String tvActionBarTitle = bundle.getString(INTENT_KEY_ACTION_BAR_TITLE);
            if (tvActionBarTitle != null) {
                this.tvActionBarTitle.setText(tvActionBarTitle);
            }
            // Bundle.getString with a default returns the default when the key is missing or holds
            // null, so these values are never null and the checks below always pass. For example,
            // getNewInstance(title, null, null) yields the dialog_negative string on the left and
            // the literal default on the right.
            String tvActionBarLeft = bundle.getString(INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
            if (tvActionBarLeft != null) {
                this.tvActionBarLeft.setText(tvActionBarLeft);
                // The left label only closes the sheet; nothing picked is written back to the view
                // model.
                this.tvActionBarLeft.setOnClickListener(view1 -> dismiss());
            }
            String tvActionBarRight = bundle.getString(INTENT_KEY_ACTION_BAR_RIGHT, "清空");
            if (tvActionBarRight != null) {
                this.tvActionBarRight.setText(tvActionBarRight);
                this.tvActionBarRight.setOnClickListener(view1 -> clearValue());
            }
        }
    }

    /**
     * A field is filled only when its shared condition is non-empty per EmptyUtil; otherwise its
     * text stays as the layout sets it and its id is left unchanged.
     */
    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            // A preset faculty fetches its classes now, because otherwise the class picker stays
            // empty until a faculty is picked in this sheet.
            getClassList(majorId);
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getCheckCondition().getValue())) {
            tvResult.setText(mainViewModel.getCheckCondition().getValue().getName());
            checkId = mainViewModel.getCheckCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
        }
        // isShowGrade only shows or hides the grade row. The grade list is still fetched and the
        // grade condition still written on ensure either way.
        if (mainViewModel.isShowGrade) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }
    }

    /**
     * Term text and termId are left as they are, so a cleared sheet still carries the term. Every
     * other field gets empty text and an empty id, and because ensure tests the shown text, those
     * fields become null conditions.
     */
    private void clearValue() {
        this.tvResult.setText("");
        this.tvMajor.setText("");
        this.tvClassName.setText("");
        majorId = "";
        classId = "";
        checkId = "";
        tvGrade.setText("");
        gradeId = "";
    }

    /**
     * 获取学期
     */
    private void getTerm() {
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the server error toast and leaves the term lists as they
                // were.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    // The type token keeps the generic list type, so GsonUtils builds TermModel
                    // objects. A reply with success false leaves the old lists, and any exception
                    // while parsing or building them is only printed.
                    JBaseResponse<List<TermModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        termModelList = jBaseResponse.getResult();
                        // Rebuilt in reply order so that termList.get(i) is the title of
                        // termModelList.get(i), which the picker callback relies on.
                        termList.clear();
                        for (TermModel model: termModelList) {
                            termList.add(model.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取年级
     */
    private void getGrade() {
        // Grades come from a dictionary path on the graduate base URL, and the token here is read
        // through JUtils from the context instead of from the view model.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure is only printed, with no toast; tapping the grade row while its list
                // is empty fetches again.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<CommonItemModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        gradeModelList = jBaseResponse.getResult();
                        gradeList.clear();
                        for (CommonItemModel model: gradeModelList) {
                            // Grade labels use the item title, while the picker stores the item's
                            // value as the id.
                            gradeList.add(model.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取院系
     */
    private void getMajor() {
        // Faculties come from the auth_faculty_list path, and their names fill majorList for the
        // faculty picker.
        String url = ApiService.getMentalHealthUrl("m/auth_faculty_list");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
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
                    JBaseResponse<List<MajorModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MajorModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        majorModelList = jBaseResponse.getResult();
                        majorList.clear();
                        for (MajorModel model: majorModelList) {
                            majorList.add(model.getName());
                        }
                        // A successful faculty load empties the class lists while no faculty is
                        // chosen. Only getClassList fills them again.
                        if (EmptyUtil.isNullOrEmpty(majorId)) {
                            classList.clear();
                            classModelList = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取班级列表
     */
    private void getClassList(String facultyId) {
        // The faculty id is appended to the path as it is; for example, faculty 12 requests the
        // path ending auth_class_list_by_faculty_id/12.
        String url = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/") + facultyId;
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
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
                    JBaseResponse<List<ClassModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<ClassModel>>>() {
                    }.getType());
                    // A reply for a faculty that is no longer chosen is ignored.
                    if (jBaseResponse.getSuccess() && TextUtils.equals(facultyId, majorId)) {
                        // Example: pick faculty 3, then faculty 5 before the first reply arrives.
                        // The reply for 3 then meets majorId 5, TextUtils.equals fails, and only
                        // the reply for 5 fills the lists. Class labels use the full name.
                        classModelList = jBaseResponse.getResult();
                        classList.clear();
                        for (ClassModel classModel: classModelList) {
                            classList.add(classModel.getFullName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取字典值列表
     */
    private void getDictValue(String key) {
        // The key is appended to the dict path. With assessment_result, each entry is shown by its
        // text and stored by its value.
        String url = ApiService.getMentalHealthUrl("m/dict/") + key;
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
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
                    JBaseResponse<List<DictValueModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        checkModelList = jBaseResponse.getResult();
                        checkList.clear();
                        for (DictValueModel dictValueModel: checkModelList) {
                            checkList.add(dictValueModel.getText());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One handler serves the ensure button and the five picker rows. Every branch acts only when
     * ToolUtils.isFastClickAction returns true for the tapped view.
     */
    @OnClick({R.id.btnEnsure, R.id.llResult, R.id.llTerm, R.id.llAcademic,
            R.id.llClass, R.id.llGrade})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEnsure:
                if (ToolUtils.isFastClickAction(v)) {
                    // Each condition is built from its id, the shown text and a type tag, and
                    // fields are judged by their text, not their id. The term is never set to
                    // null: an empty term text leaves the previous term condition in place, while
                    // the other fields write null when empty.
                    if (!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
                        mainViewModel.getTermCondition().setValue(new SearchCondition(termId, tvTerm.getText().toString(), "term"));
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvMajor.getText().toString())) {
                        mainViewModel.getMajorCondition().setValue(new SearchCondition(majorId, tvMajor.getText().toString(), "major"));
                    } else {
                        mainViewModel.getMajorCondition().setValue(null);
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
                        mainViewModel.getClassCondition().setValue(new SearchCondition(classId, tvClassName.getText().toString(), "class"));
                    } else {
                        mainViewModel.getClassCondition().setValue(null);
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvResult.getText().toString())) {
                        mainViewModel.getCheckCondition().setValue(new SearchCondition(checkId, tvResult.getText().toString(), "check"));
                    } else {
                        mainViewModel.getCheckCondition().setValue(null);
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString())) {
                        mainViewModel.getGradeCondition().setValue(new SearchCondition(gradeId, tvGrade.getText().toString(), "grade"));
                    } else {
                        mainViewModel.getGradeCondition().setValue(null);
                    }
                    // Set after every condition, so a listener that reacts to the search action
                    // finds all conditions already updated.
                    mainViewModel.getSearchAction().setValue("action");
                    dismiss();
                }
                break;
            case R.id.llTerm:
                if (ToolUtils.isFastClickAction(v)) {
                    // An empty term list means no successful reply has arrived yet, so the tap
                    // does nothing.
                    if (EmptyUtil.isNullOrEmpty(termList)) return;
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.term_hint)
                            .items(termList)
                            .itemsCallback((dialog, view, which, text) -> {
                                try {
                                    TermModel model = termModelList.get(which);
                                    tvTerm.setText(model.getTitle());
                                    termId = model.getId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
            case R.id.llAcademic:
                if (ToolUtils.isFastClickAction(v)) {
                    if (EmptyUtil.isNullOrEmpty(majorList)) return;
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.department_hint2)
                            .items(majorList)
                            .itemsCallback((dialog, view, which, text) -> {
                                try {
                                    MajorModel model = majorModelList.get(which);
                                    tvMajor.setText(model.getName());
                                    majorId = model.getId();

                                    // The previous class belongs to the old faculty, so it is
                                    // dropped before the new class list is requested.
                                    tvClassName.setText("");
                                    classId = "";

                                    // The class picker offers no classes until this response
                                    // arrives.
                                    classList.clear();
                                    classModelList = null;
                                    getClassList(majorId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
            case R.id.llClass:
                if (ToolUtils.isFastClickAction(v)) {
                    // An empty class list means no faculty was picked or its classes have not
                    // arrived yet; the toast shows the faculty hint string.
                    if (EmptyUtil.isNullOrEmpty(classList)) {
                        ToastUtils.show(R.string.department_hint2);
                        return;
                    }
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.class_select_hint)
                            .items(classList)
                            .itemsCallback((dialog, view, which, text) -> {
                                try {
                                    ClassModel model = classModelList.get(which);
                                    tvClassName.setText(model.getFullName());
                                    classId = model.getId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
            case R.id.llResult:
                if (ToolUtils.isFastClickAction(v)) {
                    // The dialog is skipped until the dictionary reply has filled checkList.
                    if (EmptyUtil.isNullOrEmpty(checkList)) return;
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.mental_health_check_result_hint)
                            .items(checkList)
                            .itemsCallback((dialog, view, which, text) -> {
                                try {
                                    // The shown label is the entry's text, while checkId takes its
                                    // value, unlike term and class, which store the model id.
                                    tvResult.setText(checkModelList.get(which).getText());
                                    checkId = checkModelList.get(which).getValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
            case R.id.llGrade:
                if (ToolUtils.isFastClickAction(v)) {
                    // With no grades yet, the tap starts a fetch instead of opening a dialog; the
                    // user taps again once the reply has filled the list.
                    if (EmptyUtil.isNullOrEmpty(gradeList)) {
                        getGrade();
                        return;
                    }
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.grade_hint)
                            .items(gradeList)
                            .itemsCallback((dialog, view, which, text) -> {
                                try {
                                    CommonItemModel model = gradeModelList.get(which);
                                    tvGrade.setText(model.getTitle());
                                    gradeId = model.getValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public float getCornerRadius() {
        // The radius comes from the dimen_10 resource, which getDimension returns in pixels.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    /**
     * 是否固定展开弹窗
     */
    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns a sheet with no arguments; applyArgument then leaves the labels and their listeners
     * unset.
     */
    public static SearchCheckResultBottomSheetFragment getNewInstance() {
        return new SearchCheckResultBottomSheetFragment();
    }

    /**
     * Stores the three labels under the argument keys. A null left or right label falls back to
     * the defaults in applyArgument, and a null title keeps the layout's title.
     */
    public static SearchCheckResultBottomSheetFragment getNewInstance(String tvActionBarTitle, String tvActionBarLeft, String tvActionBarRight) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, tvActionBarTitle);
        bundle.putString(INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT, tvActionBarLeft);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT, tvActionBarRight);
        SearchCheckResultBottomSheetFragment fragment = new SearchCheckResultBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getExpandedHeight() {
        // WRAP_CONTENT makes the expanded sheet as tall as its content.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Touches outside do not close the sheet; in this code it closes through dismiss from the
        // left label and the ensure button.
        return false;
    }
}
