/*
 * A bottom-sheet search form for student records. It loads committed filter conditions from a
 * StudentInfoViewModel owned by the host activity, edits local copies, and commits them back when
 * the user confirms. onCreateView binds the views and gets the shared model. onViewCreated then
 * reads the arguments, restores the rows and wires the pickers, and starts four asynchronous
 * dictionary loads that fill the pick lists. The academic, major and class rows change through
 * callback LiveData fields on the model; the other pickers write straight into the fragment's
 * fields. The ensure button turns every row into a SearchCondition, raises the search action and
 * closes the sheet.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.VacationModel;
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

public class SearchStudentInfoBottomSheetFragment extends SuperBottomSheetFragment {
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.etStudentPhone)
    EditText etStudentPhone;
    @BindView(R.id.etStudentIdCard)
    EditText etStudentIdCard;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTermSelect)
    TextView tvTermSelect;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvVacation)
    TextView tvVacation;
    @BindView(R.id.tvLRSchool)
    TextView tvLRSchool;
    @BindView(R.id.tvGraduateYear)
    TextView tvGraduateYear;
    @BindView(R.id.tvLeaveCountType)
    TextView tvLeaveCountType;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llTerm)
    LinearLayout llTerm;
    @BindView(R.id.llMajor)
    LinearLayout llMajor;
    @BindView(R.id.llDepartment)
    LinearLayout llDepartment;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.llVacation)
    LinearLayout llVacation;
    @BindView(R.id.llLRSchool)
    LinearLayout llLRSchool;
    @BindView(R.id.llStart)
    LinearLayout llStart;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;
    @BindView(R.id.llStudentPhone)
    LinearLayout llStudentPhone;
    @BindView(R.id.llStudentIdCard)
    LinearLayout llStudentIdCard;
    @BindView(R.id.llLeaveCountType)
    LinearLayout llLeaveCountType;
    @BindView(R.id.llGraduateYear)
    LinearLayout llGraduateYear;


    /**
     * Obtained from the activity's ViewModelProvider, so the host activity and any fragment asking
     * that same provider get this instance and its LiveData. Everything this sheet commits is
     * written here.
     */
    private StudentInfoViewModel mainViewModel;
    /**
     * Grade dictionary items from getGrade. gradeList holds their titles in the same order, so a
     * position picked from gradeList indexes this list directly.
     */
    private List<CommonItemModel> commonItemModelList;
    /**
     * Semester dictionary items from getSemester. They are index-aligned with semesterList in the
     * same way that grade items align with gradeList.
     */
    private List<CommonItemModel> semesterModelList;
    /**
     * Leave/return type dictionary items from getLRSchoolType. They are index-aligned with
     * lrTypeList.
     */
    private List<CommonItemModel> lrTypeModelList;
    /**
     * Vacation records from getVacationList. They are index-aligned with vacationList, which holds
     * their names.
     */
    private List<VacationModel> vacationModelList;
    /**
     * The current vacation pick, set by the restore step or by the vacation picker. The ensure
     * button publishes this object itself, after stamping its type.
     */
    private VacationModel vacationModel;
    /**
     * Ids that go with the text shown in each row. ensure pairs each id with its row's text, so id
     * and text must be updated together.
     */
    private String gradeId;
    private String termId;
    private String majorId;
    private String academicId;
    private String classId;
    private String lrTypeId;
    private String leaveCountTypeId;
    /**
     * The display lists start empty and are filled only by a successful load. Each picker checks
     * for an empty list first, so tapping a row before its data arrives does nothing.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> semesterList = new ArrayList<>();
    private List<String> vacationList = new ArrayList<>();
    private List<String> lrTypeList = new ArrayList<>();
    /**
     * The date-time pattern used to parse and format the start and end rows. applyArgument
     * replaces it with the "type" argument.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";

    /**
     * Returns this fragment's own inflated layout; the view returned by super is discarded. The
     * view model is fetched here so that mainViewModel is set before onViewCreated calls
     * initViews.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_search_student_info_bottom_sheet, container, false);
        ButterKnife.bind(this, v);
        // Uses requireActivity() rather than this fragment as the scope, so the model outlives
        // this sheet and conditions committed now are restored the next time the sheet opens.
        mainViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        return v;
    }

    /**
     * The order matters: arguments first, then restoring and wiring, then the loads. The loads
     * finish later on their callbacks and only fill the pick lists, so they never overwrite the
     * restored row text.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
        initViews();
        getGrade();
        getSemester();
        getVacationList();
        getLRSchoolType();
    }

    /**
     * Applies the optional title, the labels of the two action-bar buttons and the time pattern.
     * The left button dismisses the sheet; the right button calls clearValue.
     */
    private void applyArgument() {
        Bundle bundle = getArguments();
        // created without arguments: fall back to the defaults below
        if (bundle == null) {
            bundle = new Bundle();
        }
        String title = bundle.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }
        // Bundle.getString with a default also returns the default when null was stored under the
        // key. A null passed through getNewInstance therefore still gives the default label, and
        // the null check below passes.
        String leftAction = bundle.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (leftAction != null) {
            tvActionBarLeft.setText(leftAction);
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }
        String rightAction = bundle.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (rightAction != null) {
            tvActionBarRight.setText(rightAction);
            tvActionBarRight.setOnClickListener(v -> clearValue());
        }
        // The "type" argument carries the pattern for the start and end times. Without it the
        // pattern stays at the field's default.
        String inputType = bundle.getString("type", "yyyy-MM-dd HH:mm");
        timeFormat = inputType;
    }

    /**
     * Runs once per view. It restores committed conditions into the rows, applies the show flags
     * from the view model, registers the three callback observers and attaches every click
     * handler, ending with the ensure button.
     */
    private void initViews() {
        // Restores committed conditions into the rows. The academic, major, class and grade values
        // are also pushed into their callbacks. The observers registered below then receive that
        // same value once the view lifecycle is started, so text and id stay consistent. Without a
        // committed academic the callback is emptied, so a pick left unconfirmed is not shown again.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getAcademicCondition().getValue())) {
            tvAcademic.setText(mainViewModel.getAcademicCondition().getValue().getName());
            academicId = mainViewModel.getAcademicCondition().getValue().getId();
            mainViewModel.academicCallback.setValue(new AcademicModel(
                    mainViewModel.getAcademicCondition().getValue().getId(),
                    mainViewModel.getAcademicCondition().getValue().getName()
            ));
        } else {
            mainViewModel.academicCallback.setValue(null);
        }
        // Unlike the academic branch, there is no else here. When no major is committed,
        // majorCallback keeps whatever value it already had, and the observer registered below
        // re-applies that value.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            mainViewModel.majorCallback.setValue(new MajorModel(
                    mainViewModel.getMajorCondition().getValue().getId(),
                    mainViewModel.getMajorCondition().getValue().getName()
            ));
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
            mainViewModel.classCallback.setValue(new ClassModel(
                    mainViewModel.getClassCondition().getValue().getId(),
                    mainViewModel.getClassCondition().getValue().getName()
            ));
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
            mainViewModel.gradeCallback.setValue(new CommonItemModel(
                    mainViewModel.getGradeCondition().getValue().getId(),
                    mainViewModel.getGradeCondition().getValue().getName()
            ));
        }
        // Only the text is restored for graduate year. ensure stores that same text as both id and
        // name, so no separate id field is needed.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGraduateYearCondition().getValue())) {
            tvGraduateYear.setText(mainViewModel.getGraduateYearCondition().getValue().getName());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTermSelect.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }
        // Keeps a reference to the committed vacation object rather than a copy. A later ensure
        // re-publishes the same instance after setting its type.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getVacationCondition().getValue())) {
            tvVacation.setText(mainViewModel.getVacationCondition().getValue().getName());
            vacationModel = mainViewModel.getVacationCondition().getValue();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getLrTypeCondition().getValue())) {
            tvLRSchool.setText(mainViewModel.getLrTypeCondition().getValue().getName());
            lrTypeId = mainViewModel.getLrTypeCondition().getValue().getId();
        }
        // For the start, end, phone and id-card conditions, ensure stores the raw text in both
        // slots, so the id read here is the displayed value.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStartCondition().getValue())) {
            tvStart.setText(mainViewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getEndCondition().getValue())) {
            tvEnd.setText(mainViewModel.getEndCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStudentPhoneCondition().getValue())) {
            etStudentPhone.setText(mainViewModel.getStudentPhoneCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStudentIdCardCondition().getValue())) {
            etStudentIdCard.setText(mainViewModel.getStudentIdCardCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getLeaveCountTypeCondition().getValue())) {
            tvLeaveCountType.setText(mainViewModel.getLeaveCountTypeCondition().getValue().getName());
            leaveCountTypeId = mainViewModel.getLeaveCountTypeCondition().getValue().getId();
        }
        //学期
        if (mainViewModel.isShowTerm) {
            // The show flags only hide rows. Hidden rows are still restored above and are still
            // read by ensure, because ensure checks the text regardless of visibility.
            llTerm.setVisibility(View.VISIBLE);
        } else {
            llTerm.setVisibility(View.GONE);
        }
        //年级
        if (mainViewModel.isShowGrade) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }
        //毕业年份
        if (mainViewModel.isShowGraduateYear) {
            llGraduateYear.setVisibility(View.VISIBLE);
        } else {
            llGraduateYear.setVisibility(View.GONE);
        }
        //学院
        if (mainViewModel.isShowAcademic) {
            llDepartment.setVisibility(View.VISIBLE);
        } else {
            llDepartment.setVisibility(View.GONE);
        }
        //专业
        if (mainViewModel.isShowMajor) {
            llMajor.setVisibility(View.VISIBLE);
        } else {
            llMajor.setVisibility(View.GONE);
        }
        //班级
        if (mainViewModel.isShowClass) {
            llClass.setVisibility(View.VISIBLE);
        } else {
            llClass.setVisibility(View.GONE);
        }
        //起始时间
        if (mainViewModel.isShowStart) {
            llStart.setVisibility(View.VISIBLE);
        } else {
            llStart.setVisibility(View.GONE);
        }
        //假期类型
        if (mainViewModel.isShowVacation) {
            llVacation.setVisibility(View.VISIBLE);
        } else {
            llVacation.setVisibility(View.GONE);
        }
        //离返校类型
        if (mainViewModel.isShowLRType) {
            llLRSchool.setVisibility(View.VISIBLE);
        } else {
            llLRSchool.setVisibility(View.GONE);
        }
        //结束时间
        if (mainViewModel.isShowEnd) {
            llEnd.setVisibility(View.VISIBLE);
        } else {
            llEnd.setVisibility(View.GONE);
        }
        //学生电话
        if (mainViewModel.isShowStudentPhone) {
            llStudentPhone.setVisibility(View.VISIBLE);
        } else {
            llStudentPhone.setVisibility(View.GONE);
        }
        //身份证
        if (mainViewModel.isShowStudentIdCard) {
            llStudentIdCard.setVisibility(View.VISIBLE);
        } else {
            llStudentIdCard.setVisibility(View.GONE);
        }
        //统计类型
        if (mainViewModel.isShowLeaveCountType) {
            llLeaveCountType.setVisibility(View.VISIBLE);
        } else {
            llLeaveCountType.setVisibility(View.GONE);
        }

        //监听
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
                if (!EmptyUtil.isNullOrEmpty(majorModel)) {
                    tvMajor.setText(majorModel.getName());
                    majorId = majorModel.getId();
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

        // The dialog opens only when ToolUtils.isFastClickAction(v) returns true. In the code
        // shown, this row's text and academicId change only through the academicCallback observer
        // or through clearValue.
        tvAcademic.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                AcademicFilterDialog filterDialog = new AcademicFilterDialog();
                filterDialog.show(getChildFragmentManager(), "AcademicFilterDialog");
            }
        });

        tvMajor.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                MajorFilterDialog filterDialog = new MajorFilterDialog();
                filterDialog.show(getChildFragmentManager(), "MajorFilterDialog");
            }
        });

        // The class dialog's mode depends on the committed academic condition, not on an
        // unconfirmed academic pick in academicCallback. It uses "studentInfo" when an academic
        // has been committed and "UserOwn" otherwise. This row has no fast-click check.
        tvClassName.setOnClickListener(v -> {
            if (mainViewModel.getAcademicCondition().getValue() != null)
                ClassFilterDialog.getNewInstance("studentInfo").show(getChildFragmentManager(), "ClassFilterDialog");
            else
                ClassFilterDialog.getNewInstance("UserOwn").show(getChildFragmentManager(), "ClassFilterDialog");
        });

        // The selected position indexes commonItemModelList because gradeList was built from it in
        // the same order. For example, picking the third title reads element 2 and stores its
        // value as gradeId. The try/catch stops a bad index or a null list from crashing the
        // click. gradeCallback is also updated, but no observer in this fragment reads it.
        tvGrade.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(gradeList)) {
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.grade_hint)
                        .items(gradeList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    CommonItemModel commonItemModel = commonItemModelList.get(position);
                                    tvGrade.setText(commonItemModel.getTitle());
                                    gradeId = commonItemModel.getValue();
                                    mainViewModel.gradeCallback.setValue(commonItemModel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build().show();
            }
        });

        // Same index mapping as the grade picker, using semesterModelList. No callback LiveData is
        // updated; termId reaches the view model only on ensure.
        tvTermSelect.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(semesterList)) {
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.term_hint)
                        .items(semesterList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    CommonItemModel commonItemModel = semesterModelList.get(position);
                                    tvTermSelect.setText(commonItemModel.getTitle());
                                    termId = commonItemModel.getValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build().show();
            }
        });

        // Passes the current text, so the picker opens at the time already shown, or at the
        // current time when the row is empty.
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

        // Stores the whole VacationModel, not just an id, because ensure publishes the model
        // object itself.
        tvVacation.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(vacationList)) {
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.vacation_hint)
                        .items(vacationList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    VacationModel model = vacationModelList.get(position);
                                    tvVacation.setText(model.getName());
                                    vacationModel = model;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build().show();
            }
        });

        // Same index mapping as the grade picker, using lrTypeModelList. The picked value becomes
        // lrTypeId.
        tvLRSchool.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(lrTypeList)) {
                new MaterialDialog.Builder(requireContext())
                        .title("请选择离返校类型")
                        .items(lrTypeList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    CommonItemModel commonItemModel = lrTypeModelList.get(position);
                                    tvLRSchool.setText(commonItemModel.getTitle());
                                    lrTypeId = commonItemModel.getValue();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build().show();
            }
        });

        // The items come from a string-array resource, not from the server, so this picker works
        // without any load. The id is the 1-based position: the first entry gives "1" and the
        // third gives "3".
        llLeaveCountType.setOnClickListener(v -> {
            if (ToolUtils.isFastClickAction(v)) {
                new MaterialDialog.Builder(requireContext())
                        .title("请选择统计类型")
                        .items(R.array.leave_count_type_ary)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                try {
                                    // Reads the same array again to turn the position into its
                                    // label, because only position and text reach this callback.
                                    String[] names = requireContext().getResources().getStringArray(R.array.leave_count_type_ary);
                                    tvLeaveCountType.setText(names[position]);
                                    leaveCountTypeId = String.valueOf(position + 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build().show();
            }
        });

        // Commits each row by text: non-empty text becomes SearchCondition(id, text, tag).
        // Academic, major, class, grade, graduate year, phone, id card and leave-count type become
        // null when their text is empty. Start, end, term, vacation and leave/return type keep
        // their previous condition instead.
        btnEnsure.setOnClickListener(v -> {
            if (!EmptyUtil.isNullOrEmpty(tvAcademic.getText().toString())) {
                mainViewModel.getAcademicCondition().setValue(
                        new SearchCondition(academicId, tvAcademic.getText().toString(), "academic"));
            } else {
                mainViewModel.getAcademicCondition().setValue(null);
            }

            if (!EmptyUtil.isNullOrEmpty(tvMajor.getText().toString())) {
                mainViewModel.getMajorCondition().setValue(
                        new SearchCondition(majorId, tvMajor.getText().toString(), "major"));
            } else {
                mainViewModel.getMajorCondition().setValue(null);
            }

            if (!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
                mainViewModel.getClassCondition().setValue(
                        new SearchCondition(classId, tvClassName.getText().toString(), "class"));
            } else {
                mainViewModel.getClassCondition().setValue(null);
            }

            if (!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString())) {
                mainViewModel.getGradeCondition().setValue(
                        new SearchCondition(gradeId, tvGrade.getText().toString(), "grade"));
            } else {
                mainViewModel.getGradeCondition().setValue(null);
            }

            if (!EmptyUtil.isNullOrEmpty(tvGraduateYear.getText().toString())) {
                mainViewModel.getGraduateYearCondition().setValue(
                        new SearchCondition(tvGraduateYear.getText().toString(),
                                tvGraduateYear.getText().toString(), "graduateYear"));
            } else {
                mainViewModel.getGraduateYearCondition().setValue(null);
            }

            // Start and end have no separate id, so the formatted time text is used for both id
            // and name.
            if (!EmptyUtil.isNullOrEmpty(tvStart.getText().toString())) {
                mainViewModel.getStartCondition().setValue(
                        new SearchCondition(tvStart.getText().toString(), tvStart.getText().toString(), "start"));
            }

            if (!EmptyUtil.isNullOrEmpty(tvEnd.getText().toString())) {
                mainViewModel.getEndCondition().setValue(
                        new SearchCondition(tvEnd.getText().toString(), tvEnd.getText().toString(), "end"));
            }

            if (!EmptyUtil.isNullOrEmpty(tvTermSelect.getText().toString())) {
                mainViewModel.getTermCondition().setValue(
                        new SearchCondition(termId, tvTermSelect.getText().toString(), "term"));
            }

            // Stamps the type on the picked model before publishing it. When it was restored from
            // the view model, this changes the object the condition already holds.
            if (!EmptyUtil.isNullOrEmpty(tvVacation.getText().toString())) {
                vacationModel.setType("vacationStart");
                mainViewModel.getVacationCondition().setValue(vacationModel);
            }

            if (!EmptyUtil.isNullOrEmpty(tvLRSchool.getText().toString())) {
                mainViewModel.getLrTypeCondition().setValue(
                        new SearchCondition(lrTypeId, tvLRSchool.getText().toString(), "lrType")
                );
            }

            if (!EmptyUtil.isNullOrEmpty(etStudentPhone.getText().toString())) {
                mainViewModel.getStudentPhoneCondition().setValue(
                        new SearchCondition(etStudentPhone.getText().toString(),
                                etStudentPhone.getText().toString(), "studentPhone")
                );
            } else {
                mainViewModel.getStudentPhoneCondition().setValue(null);
            }

            if (!EmptyUtil.isNullOrEmpty(etStudentIdCard.getText().toString())) {
                mainViewModel.getStudentIdCardCondition().setValue(
                        new SearchCondition(etStudentIdCard.getText().toString(),
                                etStudentIdCard.getText().toString(), "studentIdCard")
                );
            } else {
                mainViewModel.getStudentIdCardCondition().setValue(null);
            }

            if (!EmptyUtil.isNullOrEmpty(tvLeaveCountType.getText().toString())) {
                mainViewModel.getLeaveCountTypeCondition().setValue(
                        new SearchCondition(leaveCountTypeId, tvLeaveCountType.getText().toString(), "leaveCountType")
                );
            } else {
                mainViewModel.getLeaveCountTypeCondition().setValue(null);
            }

            // Raised after every condition has been set, so an observer of the search action sees
            // the full updated set. The sheet then dismisses itself.
            mainViewModel.getSearchAction().setValue("action");
            dismiss();
        });
    }

    /**
     * Resets only the form. Committed conditions change only when ensure is pressed. Academic and
     * class are cleared only when their view-model flags allow it. Major, grade, phone and id card
     * are always cleared. Term, vacation, leave/return type, start, end, graduate year and
     * leave-count type are left as they are.
     */
    private void clearValue() {
        if (mainViewModel.isAcademicCanClear) {
            tvAcademic.setText("");
            // Setting the callback to null stops a stale academic value from being re-applied
            // while this view's observer is active. On the next open, initViews pushes the
            // committed value, or null, again.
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
        etStudentPhone.setText("");
        etStudentIdCard.setText("");
        mainViewModel.gradeCallback.setValue(null);
        mainViewModel.majorCallback.setValue(null);
    }

    /**
     * Sends a GET with the token header to the grade dictionary endpoint. On a successful response
     * it replaces the item list and rebuilds gradeList in the same order. A transport error or a
     * parse failure is only logged, so the lists keep their previous contents, which are empty
     * before the first success.
     */
    private void getGrade() {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<CommonItemModel>> model = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                    if (model.getSuccess()) {
                        commonItemModelList = model.getResult();
                        gradeList.clear();
                        for (CommonItemModel commonItemModel : commonItemModelList) {
                            gradeList.add(commonItemModel.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts the calendar at the row's current time, parsed with timeFormat; empty or unparseable
     * text leaves it at the current time. The listener passes the new value into
     * TimeUtils.checkTime in its slot of the (start, end) pair, with the other row's text in the
     * other slot. It sets the text only when checkTime returns true and shows a toast otherwise.
     */
    private void showSelectTimeDialog(TextView tv, String property, boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(property)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(property, timeFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DateTimeDialog dialog = new DateTimeDialog(requireContext(), calendar, true, timeFormat);
        dialog.setOnDateTimeSetListener((datePicker, timePicker, timeProperty) -> {
            if (isStart) {
                if (TimeUtils.checkTime(timeProperty, tvEnd.getText().toString(), timeFormat)) {
                    tv.setText(timeProperty);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {
                if (TimeUtils.checkTime(tvStart.getText().toString(), timeProperty, timeFormat)) {
                    tv.setText(timeProperty);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }
        });
    }

    /**
     * Same request and parsing pattern as getGrade, for the semester dictionary. Unlike the
     * vacation and leave/return type loaders, there is no check that the result is non-empty
     * before the list is replaced.
     */
    private void getSemester() {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/semester_allow_search");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<CommonItemModel>> model = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                    if (model.getSuccess()) {
                        semesterModelList = model.getResult();
                        semesterList.clear();
                        for (CommonItemModel commonItemModel : semesterModelList) {
                            semesterList.add(commonItemModel.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The vacation endpoint returns a paged result, and the records come from getRecordsX. The
     * lists are replaced only when the call succeeded and both the page and its records are
     * non-empty; otherwise the previous lists stay.
     */
    private void getVacationList() {
        String url = ApiService.getGraduateUrl("vacation");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<VacationModel>> model = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<BasePageModel<VacationModel>>>() {
                            }.getType());
                    if (model.getSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult()) && !EmptyUtil.isNullOrEmpty(model.getResult().getRecordsX())) {
                        vacationModelList = model.getResult().getRecordsX();
                        vacationList.clear();
                        for (VacationModel vacationModel : vacationModelList) {
                            vacationList.add(vacationModel.getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern as getGrade, for the leave/return type dictionary. An empty result is ignored,
     * so an earlier list is not wiped.
     */
    private void getLRSchoolType() {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/lr_school_type");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<CommonItemModel>> model = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                    if (model.getSuccess() && !EmptyUtil.isNullOrEmpty(model.getResult())) {
                        lrTypeModelList = model.getResult();
                        lrTypeList.clear();
                        for (CommonItemModel commonItemModel : lrTypeModelList) {
                            lrTypeList.add(commonItemModel.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec for both dimensions, so the content reports its
     * natural height. 30 px are added, and the result is never below the library's own peek
     * height. For example, content of 600 gives 630, but if super returns 700 then 700 is used.
     */
    @Override
    public int getPeekHeight() {
        llContent.measure(0, 0);
        int foldHeight = llContent.getMeasuredHeight() + 30;
        return Math.max(foldHeight, super.getPeekHeight());
    }

    @Override
    public int getExpandedHeight() {
        return super.getExpandedHeight();
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // Returning false lets the sheet rest at the peek height computed above instead of opening
        // fully expanded.
        return false;
    }

    @Override
    public float getCornerRadius() {
        // Returns the dimension resource converted to pixels for the current display.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Without arguments, applyArgument uses its defaults: the layout's own title, the default
     * labels for both buttons and the default time pattern.
     */
    public static SearchStudentInfoBottomSheetFragment getNewInstance() {
        SearchStudentInfoBottomSheetFragment fragment = new SearchStudentInfoBottomSheetFragment();
        return fragment;
    }

    /**
     * Stores the title and the two button labels under the keys that applyArgument reads. The time
     * pattern keeps its default.
     */
    public static SearchStudentInfoBottomSheetFragment getNewInstance(String title, String actionBarLeft, String actionBarRight) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", actionBarLeft);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionBarRight);
        SearchStudentInfoBottomSheetFragment fragment = new SearchStudentInfoBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores the time pattern under "type". applyArgument copies it into timeFormat, which is
     * then used to parse and format the start and end rows.
     */
    public static SearchStudentInfoBottomSheetFragment getNewInstance(String title, String actionBarLeft, String actionBarRight, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", actionBarLeft);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionBarRight);
        bundle.putString("type", type);
        SearchStudentInfoBottomSheetFragment fragment = new SearchStudentInfoBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;

    }
}
