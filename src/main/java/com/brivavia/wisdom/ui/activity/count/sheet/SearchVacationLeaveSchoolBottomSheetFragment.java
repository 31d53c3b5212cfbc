/*
 * Presents an always-expanded bottom sheet of search filters for leave and vacation statistics,
 * sharing its state through the StudentInfoViewModel scoped to the host activity. On creation it
 * reads the committed conditions from that model into the text fields, shows or hides each row by
 * the model's isShow flags, and starts three HTTP requests that fill the grade, vacation and
 * leave-type pick lists. Picks go into the text fields and a few id fields. Tapping Ensure turns
 * each field into a SearchCondition (or null), sets the model's search action last and dismisses
 * the sheet, while the right action bar button clears the fields without committing.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

import android.os.Bundle;
import android.text.format.DateUtils;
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
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.AcademicFilterDialog;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.ClassFilterDialog;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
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

/**
 * 高级查询
 */
public class SearchVacationLeaveSchoolBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.llAcademic)
    LinearLayout llAcademic;
    @BindView(R.id.llStartDate)
    LinearLayout llStart;
    @BindView(R.id.llEndDate)
    LinearLayout llEnd;
    @BindView(R.id.llVacation)
    LinearLayout llVacation;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvVacation)
    TextView tvVacation;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llLeaveDate)
    LinearLayout llLeaveDate;
    @BindView(R.id.tvLeaveDate)
    TextView tvLeaveDate;
    @BindView(R.id.llBackDate)
    LinearLayout llBackDate;
    @BindView(R.id.tvBackDate)
    TextView tvBackDate;

    /**
     * Grade models from the last successful grade request, in the same order as gradeList, so a
     * picker index selects the matching model here.
     */
    private List<CommonItemModel> commonItemModelList;
    /**
     * Titles shown in the grade picker, rebuilt from commonItemModelList on each successful
     * response.
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * Vacation names for the picker; the list is only replaced when a response is successful and
     * non-empty.
     */
    private List<String> vacationList = new ArrayList<>();

    /**
     * Id of the academic shown in tvAcademic, set from the committed condition or from
     * academicCallback, and written into the academic condition on Ensure.
     */
    private String academicId;
    private String classId;
    private String majorId;
    private String gradeId;
    private StudentInfoViewModel mainViewModel;
    /**
     * Pattern used both to parse field text back into a Calendar and to format picked times;
     * applyArgument may replace it with the "type" argument.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";//时间格式

    /**
     * Takes the leave type's name on a pick, or the committed condition's id on open, and becomes
     * the id of the leave type condition on Ensure.
     */
    private String leaveTypeId;
    @BindView(R.id.llLeaveType)
    LinearLayout llLeaveType;
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    /**
     * Leave type models in the same order as leaveTypeList, so the picker index looks up the
     * chosen model.
     */
    private List<LeaveTypeModel> leaveTypeModelList = new ArrayList<>();
    private List<String> leaveTypeList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass call's result is discarded; the sheet's content is the inflated layout
        // returned below.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_vacation_leave_school_bottom_sheet, container, false);
        // Views must be bound before onViewCreated, because applyArgument and initViews write to
        // them straight away.
        ButterKnife.bind(this, view);
        // Scoping to the activity rather than this fragment lets the sheet read and write the same
        // conditions the host screen searches with.
        mainViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: arguments set the time format and titles first, then initViews fills
        // fields and registers observers, then the option requests start.
        applyArgument();
        initViews();
        getGrade();
        getVacationList();
        getLeaveTypeList();
    }


    private void applyArgument() {
        // A missing argument bundle is replaced by an empty one, so every lookup below falls back
        // to its default.
        Bundle bd = getArguments() != null ? getArguments() : new Bundle();
        String title = bd.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }
        // Bundle.getString with a default returns the default both when the key is absent and when
        // it maps to null, so getNewInstance(null, null, null, null) still gives the
        // negative-button text, "清空" and the default time format.
        String leftText = bd.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (leftText != null) {
            tvActionBarLeft.setText(leftText);
        }
        String rightText = bd.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (rightText != null) {
            tvActionBarRight.setText(rightText);
        }
        // For example, a "type" of "yyyy-MM-dd" makes the date pickers and their parsing work on
        // dates without time.
        timeFormat = bd.getString("type", "yyyy-MM-dd HH:mm");
    }

    private void initViews() {
        // Each committed condition from the view model is copied back into its field so reopening
        // the sheet shows the last applied search.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getAcademicCondition().getValue())) {
            tvAcademic.setText(mainViewModel.getAcademicCondition().getValue().getName());
            academicId = mainViewModel.getAcademicCondition().getValue().getId();
            // Seeding academicCallback with the committed value also triggers the academic
            // observer registered below, which sets the same text and id again.
            mainViewModel.academicCallback.setValue(new AcademicModel(mainViewModel.getAcademicCondition().getValue().getId(),
                    mainViewModel.getAcademicCondition().getValue().getName()));
        } else {
            // Without a committed academic, a pick left unconfirmed is not shown again.
            mainViewModel.academicCallback.setValue(null);
        }
        // Unlike academic, class and grade callbacks are left untouched when no condition is
        // committed, so any value they already hold stays.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = (mainViewModel.getClassCondition().getValue().getId());
            mainViewModel.classCallback.setValue(new ClassModel(mainViewModel.getClassCondition().getValue().getId(), mainViewModel.getClassCondition().getValue().getName()));
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
            mainViewModel.gradeCallback.setValue(new CommonItemModel(mainViewModel.getGradeCondition().getValue().getId(), mainViewModel.getGradeCondition().getValue().getName()));
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getVacationNameCondition().getValue())) {
            tvVacation.setText(mainViewModel.getVacationNameCondition().getValue().getName());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStartDateCondition().getValue())) {
            // Start and end date conditions store the same date text as both id and name, so the
            // id here is the displayed date.
            tvStartDate.setText(mainViewModel.getStartDateCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getEndDateCondition().getValue())) {
            tvEndDate.setText(mainViewModel.getEndDateCondition().getValue().getId());
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getLeaveDateCondition().getValue())) {
            // Both leave and back date fields are filled from the single leave date condition,
            // since Ensure stores both under that one condition.
            tvLeaveDate.setText(mainViewModel.getLeaveDateCondition().getValue().getName());
            tvBackDate.setText(mainViewModel.getLeaveDateCondition().getValue().getName());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getLeaveTypeCondition().getValue())) {
            tvLeaveType.setText(mainViewModel.getLeaveTypeCondition().getValue().getName());
            leaveTypeId = mainViewModel.getLeaveTypeCondition().getValue().getId();
        }
        // Each row's visibility comes from a flag on the shared view model, so the host screen
        // chooses which filters this sheet offers.
        if (mainViewModel.isShowLeaveType) {
            llLeaveType.setVisibility(View.VISIBLE);
        } else {
            llLeaveType.setVisibility(View.GONE);
        }
        if (mainViewModel.isShowLeaveDate) {
            llLeaveDate.setVisibility(View.VISIBLE);
        } else {
            llLeaveDate.setVisibility(View.GONE);
        }
        if (mainViewModel.isShowBackDate) {
            llBackDate.setVisibility(View.VISIBLE);
        } else {
            llBackDate.setVisibility(View.GONE);
        }
        if (mainViewModel.isShowGrade) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }
        if (mainViewModel.isShowAcademic) {
            llAcademic.setVisibility(View.VISIBLE);
        } else {
            llAcademic.setVisibility(View.GONE);
        }
        if (mainViewModel.isShowClass) {
            llClass.setVisibility(View.VISIBLE);
        } else {
            llClass.setVisibility(View.GONE);
        }
        if (mainViewModel.isShowStart) {
            llStart.setVisibility(View.VISIBLE);
        } else {
            llStart.setVisibility(View.GONE);
        }
        if (mainViewModel.isShowVacation) {
            llVacation.setVisibility(View.VISIBLE);
        } else {
            llVacation.setVisibility(View.GONE);
        }
        if (mainViewModel.isShowEnd) {
            llEnd.setVisibility(View.VISIBLE);
        } else {
            llEnd.setVisibility(View.GONE);
        }
        // The observer ignores null or empty models, so setting academicCallback to null does not
        // clear the text; clearValue clears tvAcademic itself for that reason.
        mainViewModel.academicCallback.observe(getViewLifecycleOwner(), new Observer<AcademicModel>() {
            @Override
            public void onChanged(AcademicModel academicModel) {
                if (!EmptyUtil.isNullOrEmpty(academicModel)) {
                    tvAcademic.setText(academicModel.getName());
                    academicId = academicModel.getId();
                }
            }
        });
        mainViewModel.classCallback.observe(getViewLifecycleOwner(), new Observer<ClassModel>() {
            @Override
            public void onChanged(ClassModel classModel) {
                // Class text prefers the full name and falls back to the short name when the full
                // name is empty; the id is taken in both cases.
                if (!EmptyUtil.isNullOrEmpty(classModel)) {
                    if (!EmptyUtil.isNullOrEmpty(classModel.getFullName())) {
                        tvClassName.setText(classModel.getFullName());
                        classId = classModel.getId();
                    } else {
                        tvClassName.setText(classModel.getName());
                        classId = classModel.getId();
                    }
                }
            }
        });
        // Clicks only open the picker when ToolUtils.isFastClickAction returns true for the view.
        tvAcademic.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                AcademicFilterDialog academicFilterDialog = new AcademicFilterDialog();
                academicFilterDialog.show(getChildFragmentManager(), "AcademicFilterDialog");
            }
        });
        tvClassName.setOnClickListener(v -> {
            // The check reads the committed academic condition, not the pending academicCallback,
            // so an academic picked but not yet confirmed still opens the dialog in "UserOwn"
            // mode.
            if (mainViewModel.getAcademicCondition().getValue() == null) {
                ClassFilterDialog ccommonFilterDialog = ClassFilterDialog.getNewInstance("UserOwn");
                ccommonFilterDialog.show(getChildFragmentManager(), "ClassFilterDialog");
            } else {
                ClassFilterDialog ccommonFilterDialog = ClassFilterDialog.getNewInstance("studentInfo");
                ccommonFilterDialog.show(getChildFragmentManager(), "ClassFilterDialog");
            }
        });
    }

    /**
     * Resets fields without committing; the view model's conditions only change when Ensure is
     * tapped afterwards. Academic and class are cleared only when the model allows it, while
     * vacation and the leave and back dates are left as they are.
     */
    private void clearValue() {
        if (mainViewModel.isAcademicCanClear) {
            tvAcademic.setText("");
            mainViewModel.academicCallback.setValue(null);
            academicId = ("");
        }
        if (mainViewModel.isClassCanClear) {
            tvClassName.setText("");
            classId = ("");
            mainViewModel.classCallback.setValue(null);
        }
        // Ensure decides by field text, so clearing the text is enough to store a null grade,
        // leave type, start or end condition even though leaveTypeId keeps its old value.
        tvGrade.setText("");
        majorId = ("");
        gradeId = ("");
        tvLeaveType.setText("");
        tvStartDate.setText("");
        tvEndDate.setText("");
        // Setting gradeCallback to null lets anything observing grade picks see the reset as well.
        mainViewModel.gradeCallback.setValue(null);
    }


    /**
     * 获取年级
     */
    private void getGrade() {
        // Requests the grade dictionary with the user's token header; results feed the grade
        // picker opened from llGrade.
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<CommonItemModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                            // On an unsuccessful response the previous lists are kept; any parsing
                            // or null error is caught and only printed.
                            if (result.getSuccess()) {
                                commonItemModelList = result.getResult();
                                gradeList.clear();
                                for (CommonItemModel model : commonItemModelList) {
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
     * 获取时间控件
     *
     * @param textView  时间文字
     * @param s         当前时间文字
     * @param isStart   是否为开始时间
     */
    private void showSelectTimeDialog(TextView textView, String s, boolean isStart) {
        // The picker opens at the current time unless the field already holds text that parses
        // with timeFormat; a parse failure leaves the current time.
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(s)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(s, timeFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dialog = new DateTimeDialog(requireContext(), calendar, false, timeFormat);
        // The chosen text is only applied when TimeUtils.checkTime accepts the pair; a start pick
        // is checked against the end field and an end pick against the start field, always in
        // start-then-end order.
        dialog.setOnDateTimeSetListener((view, timePicker, timeText) -> {
            if (isStart) {
                if (TimeUtils.checkTime(timeText, tvEndDate.getText().toString(), timeFormat)) {
                    textView.setText(timeText);
                } else {
                    // A rejected pick leaves the previous text in the field and shows the
                    // illegal-time toast.
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {
                if (TimeUtils.checkTime(tvStartDate.getText().toString(), timeText,timeFormat)) {
                    textView.setText(timeText);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }

        });
    }


    private void getVacationList() {
        // Loads vacation names as plain strings; tapping llVacation while the list is still empty
        // calls this again instead of opening a picker.
        String url = ApiService.getGraduateUrl("statistics/leave_school/v1/option");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<String>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<String>>>() {
                            }.getType());
                            // An empty or missing result keeps the list unchanged rather than
                            // clearing it.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                                vacationList.clear();
                                vacationList.addAll(result.getResult());
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public float getCornerRadius() {
        // getDimension returns the dimen_10 resource in pixels.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }


    @Override
    public boolean isSheetAlwaysExpanded() {
        // Together with WRAP_CONTENT height below, the sheet opens fully expanded and sized to its
        // content.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static SearchVacationLeaveSchoolBottomSheetFragment getNewInstance() {
        return new SearchVacationLeaveSchoolBottomSheetFragment();
    }

    /**
     * The bundle keys here must match those read in applyArgument; null values fall back to the
     * defaults there.
     */
    public static SearchVacationLeaveSchoolBottomSheetFragment getNewInstance(String title, String leftText, String rightText, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", leftText);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", rightText);
        bundle.putString("type", type);
        SearchVacationLeaveSchoolBottomSheetFragment dialog = new SearchVacationLeaveSchoolBottomSheetFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @OnClick({R.id.tvActionBarLeft, R.id.tvActionBarRight, R.id.btnEnsure, R.id.llVacation, R.id.llGrade,
            R.id.llStartDate, R.id.llEndDate, R.id.llLeaveType, R.id.llLeaveDate, R.id.llBackDate})
    public void onClick(View view) {
        // Every action except the left action bar button first requires
        // ToolUtils.isFastClickAction to return true.
        switch (view.getId()) {
            case R.id.tvActionBarLeft:
                dismiss();
                break;
            case R.id.btnEnsure:
                if (ToolUtils.isFastClickAction(view)) {
                    // Each condition is built from the visible text, not from the ids alone:
                    // non-empty text stores a SearchCondition of id, text and a kind tag, and
                    // empty text stores null.
                    if (!EmptyUtil.isNullOrEmpty(tvAcademic.getText().toString())) {
                        mainViewModel.getAcademicCondition().setValue(new SearchCondition(academicId, tvAcademic.getText().toString(), "academic"));
                    } else {
                        mainViewModel.getAcademicCondition().setValue(null);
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
                    // Vacation is written only when non-empty and never set to null here, so
                    // it keeps the condition applied earlier. An empty start date, end date or
                    // leave type field stores a null condition.
                    if (!EmptyUtil.isNullOrEmpty(tvStartDate.getText().toString())) {
                        mainViewModel.getStartDateCondition().setValue(new SearchCondition(tvStartDate.getText().toString(), tvStartDate.getText().toString(), "startDate"));
                    } else {
                        mainViewModel.getStartDateCondition().setValue(null);
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvEndDate.getText().toString())) {
                        mainViewModel.getEndDateCondition().setValue(new SearchCondition(tvEndDate.getText().toString(), tvEndDate.getText().toString(), "endDate"));
                    } else {
                        mainViewModel.getEndDateCondition().setValue(null);
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvVacation.getText().toString())) {
                        mainViewModel.getVacationNameCondition().setValue(new SearchCondition(tvVacation.getText().toString(), tvVacation.getText().toString(), "vacationName"));
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvLeaveType.getText().toString())) {
                        mainViewModel.getLeaveTypeCondition().setValue(new SearchCondition(leaveTypeId, tvLeaveType.getText().toString(), "leaveType"));
                    } else {
                        mainViewModel.getLeaveTypeCondition().setValue(null);
                    }
                    // Leave date and back date write the same condition, and the back date is
                    // written second, so its value decides the result; an empty back date stores
                    // null even when the leave date has text.
                    if (!EmptyUtil.isNullOrEmpty(tvLeaveDate.getText().toString())) {
                        mainViewModel.getLeaveDateCondition().setValue(new SearchCondition("", tvLeaveDate.getText().toString(), "leaveDate"));
                    } else {
                        mainViewModel.getLeaveDateCondition().setValue(null);
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvBackDate.getText().toString())) {
                        mainViewModel.getLeaveDateCondition().setValue(new SearchCondition("", tvBackDate.getText().toString(), "leaveDate"));
                    } else {
                        mainViewModel.getLeaveDateCondition().setValue(null);
                    }
                    // The search action is set only after every condition, so whatever responds to
                    // it already sees the new conditions in the view model.
                    mainViewModel.getSearchAction().setValue("action");
                    dismiss();
                }
                break;
            case R.id.tvActionBarRight:
                if (ToolUtils.isFastClickAction(view)) {
                    clearValue();
                }
                break;
            case R.id.llGrade:
                if (ToolUtils.isFastClickAction(view)) {
                    // With no grades loaded yet, the tap does nothing; unlike vacation, no new
                    // request is made.
                    if (!EmptyUtil.isNullOrEmpty(gradeList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.grade_hint)
                                .items(gradeList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            // The picker index maps straight into
                                            // commonItemModelList because gradeList was built from
                                            // it in the same order.
                                            CommonItemModel model = commonItemModelList.get(which);
                                            tvGrade.setText(model.getTitle());
                                            // The grade id comes from the model's value, while a
                                            // reopened sheet takes gradeId from the committed
                                            // condition's id.
                                            gradeId = model.getValue();
                                            mainViewModel.gradeCallback.setValue(model);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build().show();
                    }
                }
                break;
            case R.id.llVacation:
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(vacationList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.vacation_hint)
                                .items(vacationList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        try {
                                            // Only the name is kept; Ensure stores it as both id
                                            // and name of the vacation condition.
                                            tvVacation.setText(text);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build().show();
                    } else {
                        getVacationList();
                    }
                }
                break;
            case R.id.llStartDate:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectTimeDialog(tvStartDate, tvStartDate.getText().toString(), true);
                }
                break;
            case R.id.llEndDate:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectTimeDialog(tvEndDate, tvEndDate.getText().toString(), false);
                }
                break;
            case R.id.llLeaveDate:
            // Both rows share one picker and write the chosen text into both fields, so leave and
            // back dates always match after a pick.
            case R.id.llBackDate:
                if (ToolUtils.isFastClickAction(view)) {
                    Calendar calendar = Calendar.getInstance();
                    long currentTime = System.currentTimeMillis();
                    // For example, at 10:00 on day D tomorrowTime is 10:00 on D+1 (now plus
                    // 86,400,000 ms) and afterWeekTime is 10:00 on D+7 (now plus 604,800,000 ms).
                    long tomorrowTime = currentTime + DateUtils.DAY_IN_MILLIS;
                    long afterWeekTime = currentTime + DateUtils.WEEK_IN_MILLIS;
                    if (!EmptyUtil.isNullOrEmpty(tvLeaveDate.getText().toString())) {
                        try {
                            // The picker starts at the current leave date if it parses; an empty
                            // field starts at tomorrowTime, and a parse failure leaves the current
                            // time.
                            calendar.setTimeInMillis(TimeUtils.string2Timestamp(tvLeaveDate.getText().toString(), timeFormat));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        calendar.setTimeInMillis(tomorrowTime);
                    }
                    // The dialog receives tomorrowTime and afterWeekTime as its two extra
                    // arguments, next to the usual calendar and format.
                    DateTimeDialog dialog = new DateTimeDialog(requireContext(), calendar, false, timeFormat, tomorrowTime, afterWeekTime);
                    dialog.setOnDateTimeSetListener((view1, timePicker, timeText) -> {
                        tvLeaveDate.setText(timeText);
                        tvBackDate.setText(timeText);
                    });
                }
                break;
            case R.id.llLeaveType:
                if (ToolUtils.isFastClickAction(view)) {
                    // This picker opens even when no leave types have loaded, showing an empty
                    // list.
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.leave_apply_type_choose)
                            .items(leaveTypeList)
                            .itemsCallback((dialog, view1, which, text) -> {
                                try {
                                    LeaveTypeModel model = leaveTypeModelList.get(which);
                                    tvLeaveType.setText(model.getTypeName());
                                    // The leave type id is set to the type's name, so the
                                    // condition built on Ensure carries the same text as id and
                                    // name.
                                    leaveTypeId = model.getTypeName();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .show();
                }
                break;
        }
    }

    public void getLeaveTypeList() {
        // Unlike the other two requests, this one uses the student-leave base URL and shows a
        // server-error toast on failure instead of only printing.
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/leave_type");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<List<LeaveTypeModel>> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<LeaveTypeModel>>>() {
                            }.getType());
                            if (data.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(data.getResult())) {
                                    // The model list is replaced as a whole and the name list
                                    // rebuilt in the same order, keeping picker indexes aligned
                                    // with the models.
                                    leaveTypeModelList = data.getResult();
                                    leaveTypeList.clear();
                                    for (LeaveTypeModel model : data.getResult()) {
                                        leaveTypeList.add(model.getTypeName());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
