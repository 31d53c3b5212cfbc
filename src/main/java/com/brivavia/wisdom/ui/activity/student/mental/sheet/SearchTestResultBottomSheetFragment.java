/*
 * Bottom sheet where the user picks search filters for mental-health test results: term, faculty,
 * class, evaluation result, focus level and grade. It reads and writes these filters through the
 * host activity's MentalViewModel, so earlier choices reappear when the sheet reopens. On view
 * creation it restores saved choices, then sends concurrent GET requests that fill each picker's
 * data. Each picker keeps a model list and a display-string list in the same order, so a dialog
 * position maps straight to a model. The class list depends on the chosen faculty. Pressing ensure
 * writes every filter back, sets the search action and dismisses the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 心理健康检索条件对话框
 **/
public class SearchTestResultBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvResult)
    TextView tvResult;
    /**
     * Focus-level row; initViews always makes it visible, and it also acts as the tap target for
     * the focus-level picker.
     */
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    /**
     * Grade row; initViews shows or hides it from the view model's isShowGrade flag.
     */
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.tvGrade)
    TextView tvGrade;

    /**
     * Taken from the activity's ViewModelProvider, so the sheet and its host share the same
     * condition LiveData and token.
     */
    private MentalViewModel mainViewModel;

    /**
     * Null until the semester request succeeds. termList holds the titles in the same order, so a
     * dialog position also indexes termModelList; termId is the id behind the text in tvTerm.
     */
    private List<TermModel> termModelList;
    private List<String> termList = new ArrayList<>();
    private String termId;

    /**
     * Faculty models and their names, kept in the same order. majorId is null before any choice
     * and "" after clearing; getMajor's response checks it to decide whether to drop the class
     * lists.
     */
    private List<MajorModel> majorModelList;
    private List<String> majorList = new ArrayList<>();
    private String majorId;

    /**
     * Classes of the chosen faculty, replaced on each getClassList response; classList holds full
     * names. Set to null by getMajor when no faculty is chosen.
     */
    private List<ClassModel> classModelList;
    private List<String> classList = new ArrayList<>();
    private String classId;

    /**
     * Evaluation-result dictionary entries; testList shows each entry's text, while testId stores
     * the entry's value rather than an id.
     */
    private List<DictValueModel> testModelList;
    private List<String> testList = new ArrayList<>();
    private String testId;

    /**
     * Focus-level dictionary entries, handled like the evaluation results: the text is shown and
     * the value is stored in focusLevelId.
     */
    private List<DictValueModel> levelModelList;
    private List<String> levelList = new ArrayList<>();
    private String focusLevelId;

    /**
     * Grade dictionary items from the graduate service; the title is shown and the value goes into
     * gradeId. An empty gradeList makes a tap on the grade row reload instead of opening a picker.
     */
    private List<CommonItemModel> gradeModelList;
    private List<String> gradeList = new ArrayList<>();
    private String gradeId;

    /**
     * WRAP_CONTENT lets the expanded sheet take the height of its content instead of a fixed
     * height.
     */
    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_test_result_bottom_sheet, container, false);
        // Binding has to happen before onViewCreated, because applyArgument and initViews write to
        // these views straight away.
        ButterKnife.bind(this, view);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments and restored conditions are applied before any request is sent. That way
        // majorId already holds its restored value when getMajor's response checks it. The five
        // requests run concurrently, so their callbacks can arrive in any order.
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
        initViews();
        getMajor();
        getTerm();
        getDictValue("evaluation_result");
        getDictValue("focus_level");
        getGrade();
    }

    /**
     * With no arguments, as from the no-argument getNewInstance, nothing runs here: the action-bar
     * texts keep their layout defaults and get no click listeners. Bundle.getString with a default
     * returns that default both when the key is missing and when it is mapped to null. So the left
     * label falls back to dialog_negative and the right one to "清空".
     */
    private void applyArgument() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            if (title != null) {
                tvActionBarTitle.setText(title);
            }
            String left = arguments.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
            if (left != null) {
                tvActionBarLeft.setText(left);
                // The left label closes the sheet without writing anything to the view model,
                // which discards the changes made in this session.
                tvActionBarLeft.setOnClickListener(view -> dismiss());
            }

            String right = arguments.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
            if (right != null) {
                tvActionBarRight.setText(right);
                // The right label only clears local state; the view model changes only when ensure
                // is pressed.
                tvActionBarRight.setOnClickListener(view -> clearValue());
            }
        }
    }

    /**
     * Copies each stored condition's name into its row and its id into the matching field, so
     * pressing ensure without changes writes the same conditions back.
     */
    private void initViews() {
        llFocus.setVisibility(View.VISIBLE);
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            // A restored faculty needs its classes loaded now; otherwise the class row would ask
            // the user to choose a faculty again.
            getClassList(majorId);
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTestCondition().getValue())) {
            tvResult.setText(mainViewModel.getTestCondition().getValue().getName());
            testId = mainViewModel.getTestCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getLevelCondition().getValue())) {
            tvFocusLevel.setText(mainViewModel.getLevelCondition().getValue().getName());
            focusLevelId = mainViewModel.getLevelCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
        }

        if (mainViewModel.isShowGrade) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }


    }

    /**
     * Empties every filter except the term, so tvTerm and termId keep their values. Ensure builds
     * each condition from the row text, so these blank rows become null conditions when it is
     * pressed. The class lists are not touched, so the class picker still offers the classes it
     * last loaded.
     */
    private void clearValue() {
        tvResult.setText("");
        tvMajor.setText("");
        tvClassName.setText("");
        tvFocusLevel.setText("");

        majorId = "";
        classId = "";
        testId = "";
        focusLevelId = "";

        tvGrade.setText("");
        gradeId = "";
    }

    /**
     * 获取学期列表
     */
    private void getTerm() {

        // Semester list from the mental-health service, sent with the view model's token.
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);

        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves termList empty, so taps on the term row are
                        // ignored.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            Type type = new com.google.gson.reflect.TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType();
                            // On success, both lists are rebuilt from the result. A null result
                            // throws inside the loop; the exception is caught, leaving termList
                            // empty and termModelList null.
                            JBaseResponse<List<TermModel>> baseResponse = GsonUtils.fromJson(response, type);
                            if (baseResponse.getSuccess()) {
                                termModelList = baseResponse.getResult();
                                termList.clear();
                                for (TermModel item : termModelList) {
                                    termList.add(item.getTitle());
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

        // Grades come from the graduate service's dictionary endpoint, with the token read through
        // JUtils instead of the view model.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);

        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure here gives no message, but the grade row calls this method
                        // again on the next tap while gradeList is still empty.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new com.google.gson.reflect.TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType();
                            JBaseResponse<List<CommonItemModel>> baseResponse = GsonUtils.fromJson(response, type);
                            if (baseResponse.getSuccess()) {
                                gradeModelList = baseResponse.getResult();
                                gradeList.clear();
                                for (CommonItemModel item : gradeModelList) {
                                    gradeList.add(item.getTitle());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取专业列表
     */
    private void getMajor() {

        // Faculties the user may access, from the mental-health service.
        String url = ApiService.getMentalHealthUrl("m/auth_faculty_list");
        KLog.d(url);

        OkHttpUtils
                .get()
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
                            Type type = new com.google.gson.reflect.TypeToken<JBaseResponse<List<MajorModel>>>() {
                            }.getType();
                            JBaseResponse<List<MajorModel>> baseResponse = GsonUtils.fromJson(response, type);
                            if (baseResponse.getSuccess()) {
                                majorModelList = baseResponse.getResult();
                                majorList.clear();
                                for (MajorModel item : majorModelList) {
                                    majorList.add(item.getName());
                                }
                                // With no faculty chosen, a successful faculty load drops any class
                                // list loaded before it. The class picker then shows its prompt
                                // until a faculty is picked or a later class response arrives.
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
        // The faculty id is added directly to the end of the path. Each call's response replaces
        // both class lists whole.
        String url = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/") + facultyId;
        KLog.d(url);

        OkHttpUtils
                .get()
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
                            Type type = new com.google.gson.reflect.TypeToken<JBaseResponse<List<ClassModel>>>() {
                            }.getType();
                            JBaseResponse<List<ClassModel>> baseResponse = GsonUtils.fromJson(response, type);
                            if (baseResponse.getSuccess()) {
                                classModelList = baseResponse.getResult();
                                classList.clear();
                                for (ClassModel item : classModelList) {
                                    classList.add(item.getFullName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取字典列表
     *
     * @param dictCode evaluation_result / focus_level
     */
    private void getDictValue(String dictCode) {

        // dictCode is used both as the last part of the path and as the switch key that picks
        // which list pair the result fills. Only evaluation_result and focus_level are stored; any
        // other code is parsed and then dropped. Each callback keeps its own dictCode, so the two
        // calls made at startup do not overwrite each other.
        String url = ApiService.getMentalHealthUrl("m/dict/") + dictCode;
        KLog.d(url);

        OkHttpUtils
                .get()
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
                            KLog.json("-------->", response);
                            Type type = new com.google.gson.reflect.TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType();
                            JBaseResponse<List<DictValueModel>> baseResponse = GsonUtils.fromJson(response, type);
                            if (baseResponse.getSuccess()) {
                                // An empty or null result leaves the earlier lists as they were,
                                // unlike the semester load.
                                if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                                    switch (dictCode) {
                                        case "evaluation_result": // 测评结果
                                            testModelList = baseResponse.getResult();
                                            testList.clear();
                                            for (DictValueModel item : testModelList) {
                                                testList.add(item.getText());
                                            }
                                            break;
                                        case "focus_level": // 关注等级
                                            levelModelList = baseResponse.getResult();
                                            levelList.clear();
                                            for (DictValueModel item : levelModelList) {
                                                levelList.add(item.getText());
                                            }
                                            break;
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
     * One ButterKnife handler for all rows and the ensure button. Each branch continues only when
     * ToolUtils.isFastClickAction returns true for the view.
     */
    @OnClick({R.id.llTerm, R.id.llAcademic, R.id.llClass, R.id.llResult, R.id.llFocus, R.id.llGrade, R.id.btnEnsure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llTerm:
                // Until semesters load, the term row ignores taps and shows no message.
                if (!ToolUtils.isFastClickAction(v) || EmptyUtil.isNullOrEmpty(termList)) {
                    break;
                }
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.term_hint)
                        .items(termList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    // The position comes from termList, so it indexes
                                    // termModelList in the same order. The catch covers the case
                                    // where the model list has become null or shorter since the
                                    // dialog opened.
                                    TermModel model = termModelList.get(position);
                                    tvTerm.setText(model.getTitle());
                                    termId = model.getId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
                break;
            case R.id.llAcademic: // 学院专业
                if (!ToolUtils.isFastClickAction(v) || EmptyUtil.isNullOrEmpty(majorList)) {
                    break;
                }
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.department_hint2)
                        .items(majorList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    MajorModel model = majorModelList.get(position);
                                    tvMajor.setText(model.getName());
                                    majorId = model.getId();

                                    // A class belongs to its faculty, so picking a faculty clears
                                    // the class choice. The new faculty's classes are then
                                    // requested; until they arrive, the class picker still shows
                                    // the previous list.
                                    tvClassName.setText("");
                                    classId = "";
                                    getClassList(majorId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
                break;
            case R.id.llClass:
                if (!ToolUtils.isFastClickAction(v)) {
                    break;
                }
                // An empty class list means no faculty has yielded classes yet, so the user is
                // prompted to pick a faculty instead of being shown an empty picker.
                if (EmptyUtil.isNullOrEmpty(classList)) {
                    ToastUtils.show("请先选择系部");
                    break;
                }
                new MaterialDialog.Builder(requireContext())
                        .title("请选择班级")
                        .items(classList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    ClassModel model = classModelList.get(position);
                                    tvClassName.setText(model.getFullName());
                                    classId = model.getId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
                break;
            case R.id.llResult:
                // Unlike the term, faculty and class rows, the evaluation-result and focus-level
                // rows open their picker without checking whether the list has loaded.
                if (!ToolUtils.isFastClickAction(v)) {
                    break;
                }
                new MaterialDialog.Builder(requireContext())
                        .title("请选择测评结果")
                        .items(testList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    tvResult.setText(testModelList.get(position).getText());
                                    // The stored value, not the displayed text, becomes the
                                    // condition id that ensure writes.
                                    testId = testModelList.get(position).getValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
                break;
            case R.id.llFocus:
                if (!ToolUtils.isFastClickAction(v)) {
                    break;
                }
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.mental_health_focus_level_hint)
                        .items(levelList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    tvFocusLevel.setText(levelModelList.get(position).getText());
                                    focusLevelId = levelModelList.get(position).getValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
                break;
            case R.id.llGrade:
                if (!ToolUtils.isFastClickAction(v)) {
                    break;
                }
                // An empty grade list starts a reload instead of opening a picker; the user taps
                // again once it has arrived.
                if (EmptyUtil.isNullOrEmpty(gradeList)) {
                    getGrade();
                } else {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.grade_hint)
                            .items(gradeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        CommonItemModel model = gradeModelList.get(position);
                                        tvGrade.setText(model.getTitle());
                                        // The grade id is taken from the item's value. For
                                        // example, choosing position 2 shows
                                        // gradeModelList.get(2)'s title and stores its value.
                                        gradeId = model.getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.btnEnsure:
                if (!ToolUtils.isFastClickAction(v)) {
                    break;
                }
                // Each condition is decided by the row's visible text, not by its id: non-empty
                // text writes a SearchCondition(id, text, tag), and empty text writes null. The
                // term is the exception and is only written when it has text, so a term condition
                // already stored is kept. For example, after clearValue and then ensure, major,
                // class, test, level and grade are all set to null and the term stays.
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
                    mainViewModel.getTestCondition().setValue(new SearchCondition(testId, tvResult.getText().toString(), "test"));
                } else {
                    mainViewModel.getTestCondition().setValue(null);
                }

                if (!EmptyUtil.isNullOrEmpty(tvFocusLevel.getText().toString())) {
                    mainViewModel.getLevelCondition().setValue(new SearchCondition(focusLevelId, tvFocusLevel.getText().toString(), "level"));
                } else {
                    mainViewModel.getLevelCondition().setValue(null);
                }

                if (!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString())) {
                    mainViewModel.getGradeCondition().setValue(new SearchCondition(gradeId, tvGrade.getText().toString(), "grade"));
                } else {
                    mainViewModel.getGradeCondition().setValue(null);
                }

                // Set after every condition, so observers reacting to the search action read the
                // conditions that were just updated.
                mainViewModel.getSearchAction().setValue("action");
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public float getCornerRadius() {
        // Corner radius comes from the dimen_10 resource and is read through getContext().
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // The sheet opens fully expanded instead of peeking.
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Taps outside the sheet do not close it; the action-bar left label and the ensure button
        // close it from inside.
        return false;
    }

    /**
     * Without arguments, applyArgument does nothing, so the action-bar labels keep their layout
     * text and have no click handlers.
     */
    public static SearchTestResultBottomSheetFragment getNewInstance() {
        SearchTestResultBottomSheetFragment fragment = new SearchTestResultBottomSheetFragment();
        return fragment;
    }

    /**
     * Null left or right labels fall back to the defaults in applyArgument, because
     * Bundle.getString returns its default for keys mapped to null.
     */
    public static SearchTestResultBottomSheetFragment getNewInstance(String title, String left, String right) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        SearchTestResultBottomSheetFragment fragment = new SearchTestResultBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
