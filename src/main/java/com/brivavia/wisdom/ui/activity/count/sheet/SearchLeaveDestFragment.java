/*
 * Shows a bottom-sheet filter form that edits search conditions held in an activity-scoped
 * StudentInfoViewModel, and writes them back when the user confirms. When the view is created it
 * reads arguments for the action-bar labels and the time format. It then copies the stored
 * conditions into labels and pending id fields, shows only the rows the view model flags, and
 * starts two dictionary requests that fill the grade and semester pick lists. Academic, major and
 * class picks reach the labels through view-model callback values observed here, while grade,
 * term, vacation and date picks come from dialogs opened in this class. The stored conditions
 * change only when the confirm button is pressed, which then sets the search action and dismisses
 * the sheet.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.AcademicFilterDialog;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.ClassFilterDialog;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.MajorFilterDialog;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

// 搜索筛选
public class SearchLeaveDestFragment extends SuperBottomSheetFragment {
    /**
     * getPeekHeight measures this container to size the collapsed sheet to its content.
     */
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;

    // 开始时间
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.llStart)
    LinearLayout llStart;
    // 结束时间
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;
    // 学院，系
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.llDepartment)
    LinearLayout llDepartment;
    // 专业
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.llMajor)
    LinearLayout llMajor;
    // 班级
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    // 是否返校
    @BindView(R.id.tvIsReturnSchool)
    TextView tvIsReturnSchool;
    @BindView(R.id.llIsReturnSchool)
    LinearLayout llIsReturnSchool;
    // 毕业年份
    @BindView(R.id.tvGraduateYear)
    TextView tvGraduateYear;
    @BindView(R.id.llGraduateYear)
    LinearLayout llGraduateYear;
    // 年级
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    // 学期
    @BindView(R.id.tvTermSelect)
    TextView tvTermSelect;
    @BindView(R.id.llTerm)
    LinearLayout llTerm;
    // 假期
    @BindView(R.id.tvVacation)
    TextView tvVacation;
    @BindView(R.id.llVacation)
    LinearLayout llVacation;

    /**
     * Scoped to the host activity, so the sheet reads and writes the same conditions, callbacks
     * and row-visibility flags the activity uses; it is set in onCreateView, and every later step
     * depends on that call having run.
     */
    private StudentInfoViewModel mainViewModel;
    /**
     * Pattern used both to parse the date labels and to format picked dates; applyArgument always
     * overwrites this initial value, so without a "type" argument the format becomes "yyyy-MM-dd
     * HH:mm".
     */
    private String timeFormat = "yyyy-MM-dd";

    /**
     * Grade items from the last successful dictionary response; gradeList holds their titles in
     * the same order, so a position picked in the grade dialog indexes this list directly.
     */
    private List<CommonItemModel> commonItemModelList;
    private List<String> gradeList = new ArrayList<>();

    /**
     * Semester items, paired by position with semesterList the same way grade items pair with
     * gradeList; null until the semester request succeeds.
     */
    private List<CommonItemModel> semesterModelList;
    private List<String> semesterList = new ArrayList<>();
    /**
     * Pending ids for the current picks, kept apart from the labels because the labels carry only
     * names; the confirm handler pairs each id with its label text, and clearValue resets them to
     * "" rather than null.
     */
    private String academicId, majorId, classId, gradeId, termId;

    /**
     * Inflates the layout, binds the annotated views and fetches the activity-scoped view model;
     * onViewCreated relies on both the bindings and mainViewModel being ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the custom layout
        View view = inflater.inflate(R.layout.fragment_search_student_info_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        mainViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Use this view to retrieve and setup views in your custom layout
        return view;
    }

    /**
     * Order matters: arguments set the labels and time format, initViews seeds text and wires
     * listeners, and only then do the two requests fill the pick lists asynchronously, so the
     * grade and term dialogs open nothing until their responses arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
        initViews();
        getGrade();
        getSemester();
    }

    /**
     * 获取从主页面传过来的数据
     */
    private void applyArgument() {
        // A sheet built with the no-argument factory has no arguments; the empty bundle makes
        // every lookup below fall back to its default.
        Bundle params = getArguments();
        if (params == null) params = new Bundle();
        String title = params.getString("title");
        if (title != null) tvActionBarTitle.setText(title);
        // Bundle.getString with a default also returns the default when the key maps to null, so a
        // null left label passed to a factory still yields the negative-button text.
        String left = params.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (left != null) {
            tvActionBarLeft.setText(left);
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }
        // Tapping the right label calls clearValue, which resets some picks in the sheet but
        // leaves the stored conditions alone until confirm.
        String right = params.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (right != null) {
            tvActionBarRight.setText(right);
            tvActionBarRight.setOnClickListener(v -> clearValue());
        }
        // For example, getNewInstance(title, left, right, "yyyy-MM-dd") makes the date pickers
        // parse and print plain dates without a time part.
        timeFormat = params.getString("type", "yyyy-MM-dd HH:mm");
    }

    /**
     * 初始化选择列表点击事件
     */
    private void initViews() {
        // Copies each stored condition into its label and pending id, and re-seeds the academic,
        // major, class and grade callbacks with models built from it; only the academic callback
        // is reset to null when no condition exists, so the others keep whatever value they held
        // before.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getAcademicCondition().getValue())) {
            tvAcademic.setText(mainViewModel.getAcademicCondition().getValue().getName());
            academicId = mainViewModel.getAcademicCondition().getValue().getId();
            mainViewModel.academicCallback.setValue(new AcademicModel(mainViewModel.getAcademicCondition().getValue().getId()
                    , mainViewModel.getAcademicCondition().getValue().getName()));
        } else {
            mainViewModel.academicCallback.setValue(null);
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            mainViewModel.majorCallback.setValue(new MajorModel(mainViewModel.getMajorCondition().getValue().getId()
                    , mainViewModel.getMajorCondition().getValue().getName()));
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
            mainViewModel.classCallback.setValue(new ClassModel(mainViewModel.getClassCondition().getValue().getId()
                    , mainViewModel.getClassCondition().getValue().getName()));
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
            mainViewModel.gradeCallback.setValue(new CommonItemModel(mainViewModel.getGradeCondition().getValue().getId()
                    , mainViewModel.getGradeCondition().getValue().getName()));
        }
        // Graduate year has no picker in this sheet, so its label only ever shows the stored
        // condition's name, and confirm writes it back unchanged.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGraduateYearCondition().getValue())) {
            tvGraduateYear.setText(mainViewModel.getGraduateYearCondition().getValue().getName());
        }
        // Start and end conditions store the date text as their id as well as their name, so the
        // id is what gets shown.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStartCondition().getValue())) {
            tvStart.setText(mainViewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getEndCondition().getValue())) {
            tvEnd.setText(mainViewModel.getEndCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTermSelect.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getVacationNameCondition().getValue()))
            tvVacation.setText(mainViewModel.getVacationNameCondition().getValue().getName());
        // Each row is shown or hidden by a view-model flag, letting the host choose which filters
        // this sheet offers; hidden rows still take part in confirm with whatever text they hold.
        if (mainViewModel.isShowStart) llStart.setVisibility(View.VISIBLE);
        else llStart.setVisibility(View.GONE);
        if (mainViewModel.isShowEnd) llEnd.setVisibility(View.VISIBLE);
        else llEnd.setVisibility(View.GONE);
        if (mainViewModel.isShowTerm) llTerm.setVisibility(View.VISIBLE);
        else llTerm.setVisibility(View.GONE);
        if (mainViewModel.isShowGrade) llGrade.setVisibility(View.VISIBLE);
        else llGrade.setVisibility(View.GONE);
        if (mainViewModel.isShowGraduateYear) llGraduateYear.setVisibility(View.VISIBLE);
        else llGraduateYear.setVisibility(View.GONE);
        if (mainViewModel.isShowAcademic) llDepartment.setVisibility(View.VISIBLE);
        else llDepartment.setVisibility(View.GONE);
        if (mainViewModel.isShowMajor) llMajor.setVisibility(View.VISIBLE);
        else llMajor.setVisibility(View.GONE);
        if (mainViewModel.isShowClass) llClass.setVisibility(View.VISIBLE);
        else llClass.setVisibility(View.GONE);
        if (mainViewModel.isShowVacation) llVacation.setVisibility(View.VISIBLE);
        else llVacation.setVisibility(View.GONE);

        // Observers are tied to the view lifecycle, so they stop when the sheet's view is
        // destroyed; they ignore empty values, such as the null set by clearValue, which is why
        // clearValue blanks the labels itself.
        mainViewModel.academicCallback.observe(getViewLifecycleOwner(), new Observer<AcademicModel>() {
            @Override
            public void onChanged(AcademicModel academicModel) {
                if (!EmptyUtil.isNullOrEmpty(academicModel)) {
                    tvAcademic.setText(academicModel.getName());
                    academicId = academicModel.getId();
                }
            }
        });
        mainViewModel.majorCallback.observe(getViewLifecycleOwner(), new Observer<MajorModel>() {
            @Override
            public void onChanged(MajorModel majorModel) {
                // A new major makes the chosen class stale, so the class label and id are blanked;
                // because the major seeded in initViews also reaches this observer, a seeded class
                // survives only if the class callback is delivered after this one.
                if (!EmptyUtil.isNullOrEmpty(majorModel)) {
                    tvMajor.setText(majorModel.getName());
                    majorId = majorModel.getId();
                    tvClassName.setText("");
                    classId = "";
                }
            }
        });
        mainViewModel.classCallback.observe(getViewLifecycleOwner(), new Observer<ClassModel>() {
            @Override
            public void onChanged(ClassModel classModel) {
                if (!EmptyUtil.isNullOrEmpty(classModel)) {
                    tvClassName.setText(classModel.getName());
                    classId = classModel.getId();
                }
            }
        });

        // Opens the academic filter as a child dialog of this sheet, but only when
        // ToolUtils.isFastClickAction lets the tap through.
        tvAcademic.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                new AcademicFilterDialog()
                        .show(getChildFragmentManager(), "AcademicFilterDialog");
            }
        });
        tvMajor.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                new MajorFilterDialog()
                        .show(getChildFragmentManager(), "MajorFilterDialog");
            }
        });
        // Unlike the other rows, this tap has no fast-click check; the mode passed to the class
        // dialog depends on the stored academic condition, not on an academic picked in this sheet
        // and not yet confirmed.
        tvClassName.setOnClickListener(v -> {
            if (mainViewModel.getAcademicCondition().getValue() != null) {
                ClassFilterDialog.getNewInstance("studentInfo")
                        .show(getChildFragmentManager(), "ClassFilterDialog");
            } else {
                ClassFilterDialog.getNewInstance("UserOwn")
                        .show(getChildFragmentManager(), "ClassFilterDialog");
            }
        });
        // The current label text is passed so the picker can open at the date already shown, and
        // the boolean tells the listener which bound to check against.
        tvStart.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                showSelectTimeDialog(tvStart, tvStart.getText().toString(), true);
            }
        });
        tvEnd.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                showSelectTimeDialog(tvEnd, tvEnd.getText().toString(), false);
            }
        });
        tvGrade.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                // gradeList stays empty until getGrade succeeds, so before that the tap opens
                // nothing.
                if (!EmptyUtil.isNullOrEmpty(gradeList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.grade_hint)
                            .items(gradeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // position indexes gradeList, which getGrade built from
                                        // commonItemModelList in the same order, so the same index
                                        // gives the matching model; any mismatch throws, is
                                        // caught, and keeps the previous pick. Unlike a term pick,
                                        // a grade pick is pushed to gradeCallback at once.
                                        CommonItemModel itemModel = commonItemModelList.get(position);
                                        tvGrade.setText(itemModel.getTitle());
                                        gradeId = itemModel.getValue();
                                        mainViewModel.gradeCallback.setValue(itemModel);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
            }
        });
        tvTermSelect.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                if (!EmptyUtil.isNullOrEmpty(semesterList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.term_hint)
                            .items(semesterList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // termId is kept only locally and reaches the view model's
                                        // term condition when confirm is pressed.
                                        CommonItemModel itemModel = semesterModelList.get(position);
                                        tvTermSelect.setText(itemModel.getTitle());
                                        termId = itemModel.getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
            }
        });
        tvVacation.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                // Vacation names come from the view model's vacationNameList, not from a request
                // made here; a pick stores only the name, which confirm uses as both id and name.
                if (!EmptyUtil.isNullOrEmpty(mainViewModel.vacationNameList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.vacation_hint)
                            .items(mainViewModel.vacationNameList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        String value = mainViewModel.vacationNameList.get(position);
                                        tvVacation.setText(value);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
            }
        });

        // Writes each label back as a SearchCondition built from its pending id, label text and a
        // key, and sets the condition to null when the label is empty. Term and vacation are the
        // exceptions: an empty label leaves their previous condition as it was.
        btnEnsure.setOnClickListener(v -> {
            if (!EmptyUtil.isNullOrEmpty(tvAcademic.getText().toString())) {
                mainViewModel.getAcademicCondition().setValue(new SearchCondition(academicId, tvAcademic.getText().toString(), "academic"));
            } else {
                mainViewModel.getAcademicCondition().setValue(null);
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
            if (!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString())) {
                mainViewModel.getGradeCondition().setValue(new SearchCondition(gradeId, tvGrade.getText().toString(), "grade"));
            } else {
                mainViewModel.getGradeCondition().setValue(null);
            }
            if (!EmptyUtil.isNullOrEmpty(tvGraduateYear.getText().toString())) {
                mainViewModel.getGraduateYearCondition().setValue(new SearchCondition(tvGraduateYear.getText().toString(), tvGraduateYear.getText().toString(), "graduateYear"));
            } else {
                mainViewModel.getGraduateYearCondition().setValue(null);
            }
            if (!EmptyUtil.isNullOrEmpty(tvTermSelect.getText().toString())) {
                mainViewModel.getTermCondition().setValue(new SearchCondition(termId, tvTermSelect.getText().toString(), "term"));
            }
            if (!EmptyUtil.isNullOrEmpty(tvVacation.getText().toString())) {
                mainViewModel.getVacationNameCondition().setValue(new SearchCondition(tvVacation.getText().toString(), tvVacation.getText().toString(), "vacationName"));
            }
            if (!EmptyUtil.isNullOrEmpty(tvStart.getText().toString())) {
                mainViewModel.getStartCondition().setValue(new SearchCondition(tvStart.getText().toString(), tvStart.getText().toString(), "start"));
            } else {
                mainViewModel.getStartCondition().setValue(null);
            }
            if (!EmptyUtil.isNullOrEmpty(tvEnd.getText().toString())) {
                mainViewModel.getEndCondition().setValue(new SearchCondition(tvEnd.getText().toString(), tvEnd.getText().toString(), "end"));
            } else {
                mainViewModel.getEndCondition().setValue(null);
            }
            // Set only after every condition is written, so an observer reacting to the search
            // action reads the updated filter; the sheet then closes.
            mainViewModel.getSearchAction().setValue("action");
            dismiss();
        });

    }

    /**
     * Resets picks in this sheet only; the stored conditions change on the next confirm. Academic
     * and class are cleared only when the view model's flags allow it, while major and grade
     * always are. Dates, term, vacation and graduate year are left alone.
     */
    private void clearValue() {
        if (mainViewModel.isAcademicCanClear) {
            tvAcademic.setText("");
            mainViewModel.academicCallback.setValue(null);
            academicId = "";
        }
        if (mainViewModel.isClassCanClear) {
            tvClassName.setText("");
            classId = "";
            mainViewModel.classCallback.setValue(null);
        }
        tvMajor.setText("");
        tvGrade.setText("");
        majorId = "";
        gradeId = "";
        mainViewModel.gradeCallback.setValue(null);
        mainViewModel.majorCallback.setValue(null);
    }

    /**
     * 显示时间选择器
     *
     * @param view        view
     * @param time        时间
     * @param isStartTime 是否为开始时间
     */
    private void showSelectTimeDialog(final TextView view, String time, boolean isStartTime) {
        // Starts from the current time. If the label holds a date that parses with timeFormat, the
        // picker starts there instead, and a parse failure is caught and keeps the current time.
        Calendar instance = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                instance.setTimeInMillis(TimeUtils.string2Timestamp(time, timeFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dateTimeDialog = new DateTimeDialog(requireContext(), instance, true, timeFormat);
        // time1 is the picked text. A start is checked as the first argument against the current
        // end label, and an end as the second argument against the current start label. If
        // TimeUtils.checkTime rejects the pair, the label keeps its old value and a toast is
        // shown.
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, time1) -> {
            if (isStartTime) {
                boolean checkTime = TimeUtils.checkTime(time1, tvEnd.getText().toString(), timeFormat);
                if (checkTime) {
                    view.setText(time1);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {
                boolean checkTime = TimeUtils.checkTime(tvStart.getText().toString(), time1, timeFormat);
                if (checkTime) {
                    view.setText(time1);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }
        });
    }


    /**
     * 获取年级
     */
    private void getGrade() {
        // Requests the grade dictionary, sending the stored token in the X-Access-Token header;
        // errors are only logged, so the grade picker then stays empty.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<CommonItemModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        commonItemModelList = jBaseResponse.getResult();
                        // The title list is cleared before it is rebuilt, so repeated responses do
                        // not pile up entries, and it is filled in the same order as
                        // commonItemModelList so positions stay aligned. A response without
                        // success keeps both lists as they were; a null result throws inside the
                        // loop after the clear, is caught, and leaves the picker empty.
                        gradeList.clear();
                        for (CommonItemModel itemModel : commonItemModelList) {
                            gradeList.add(itemModel.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取学期
     */
    private void getSemester() {
        // Follows the same flow as getGrade for the semester_allow_search dictionary, filling
        // semesterModelList and semesterList for the term picker.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/semester_allow_search");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<CommonItemModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        semesterModelList = jBaseResponse.getResult();
                        semesterList.clear();
                        for (CommonItemModel itemModel : semesterModelList) {
                            semesterList.add(itemModel.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getPeekHeight() {
        // A MeasureSpec of 0 is UNSPECIFIED, so the content is measured at its natural height.
        // Then 30 px is added, and the base value wins if it is larger; for example, a content
        // height of 600 gives 630 unless super returns more.
        llContent.measure(0, 0);
        int measuredHeight = llContent.getMeasuredHeight();
        return Math.max(measuredHeight + 30, super.getPeekHeight());
    }

    /**
     * 滑动的最大高度
     */
    @Override
    public int getExpandedHeight() {
        return super.getExpandedHeight();
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return false;
    }

    @Override
    public float getCornerRadius() {
        // getDimension converts the dimen resource to pixels as a float.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    /**
     * Builds a sheet with no arguments, so applyArgument uses its defaults: the title is
     * unchanged, the left label shows the negative-button text, the right label shows the clear
     * text, and the format is "yyyy-MM-dd HH:mm".
     */
    public static SearchLeaveDestFragment getNewInstance() {
        return new SearchLeaveDestFragment();
    }

    /**
     * Omits the type key, so the time format falls back to "yyyy-MM-dd HH:mm"; a null left or
     * right value also falls back to its default label.
     */
    public static SearchLeaveDestFragment getNewInstance(String title, String left, String right) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        SearchLeaveDestFragment myFragment = new SearchLeaveDestFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }


    /**
     * @param type 时间格式
     */
    public static SearchLeaveDestFragment getNewInstance(String title, String left, String right, String type) {
        // The type value becomes timeFormat, which is used both to parse the date labels and to
        // validate picked dates against each other.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        bundle.putString("type", type);
        SearchLeaveDestFragment myFragment = new SearchLeaveDestFragment();
        myFragment.setArguments(bundle);
        return myFragment;
    }


}
