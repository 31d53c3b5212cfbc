/*
 * Shows a bottom-sheet filter form for the mental-health statistics search and, when the ensure
 * button is pressed, writes the chosen term, week, major, class, grade and date range into the
 * activity-scoped MentalViewModel. When the view is created, it reads the action-bar labels from
 * the arguments and fills each field from the conditions the view model already holds. It then
 * starts separate GET requests for terms, majors and grades. A successful term reply leads to a
 * week request, and choosing a major leads to a class request. Each picker row pairs a label list
 * with a model list of the same order, so the index the dialog returns finds the model and its id.
 * The TextViews hold the visible choice, and String id fields beside them hold the value sent
 * back.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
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

public class SearchCountBottomSheetFragment extends SuperBottomSheetFragment {

    public static final int ACTION_VALUE_SAVE = 1000;

    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvTerm)
    TextView tvTerm;

    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llAcademic)
    LinearLayout llAcademic;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    @BindView(R.id.llStart)
    LinearLayout llStart;
    @BindView(R.id.llEnd)
    LinearLayout llEnd;

    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;

    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Obtained from the host activity's ViewModelProvider, so the host and this sheet share the
     * same condition LiveData; nothing reaches the host until ensure writes into it.
     */
    private MentalViewModel mainViewModel;

    /**
     * Dialog labels for terms. Index i matches index i of termModelList, and getTerm rebuilds both
     * from one reply so the order stays aligned.
     */
    List<String> termList = new ArrayList<>();
    private List<TermModel> termModelList;
    /**
     * Stays null until initViews copies a stored term condition or getTerm matches or defaults
     * one; getTerm picks the first term only while this is still empty.
     */
    private String termId;

    @BindView(R.id.llWeekContent)
    LinearLayout llWeekContent;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    /**
     * Week labels kept in the same order as weekModelList; filled by getWeekList and read by the
     * week picker.
     */
    List<String> weekList = new ArrayList<>();
    private List<WeekInfoModel> weekModelList;
    /**
     * Set by the week picker and cleared by clearValue or a term change; it becomes the id of the
     * WeekInfoModel posted on ensure.
     */
    private String weekId;

    @BindView(R.id.tvMajor)
    TextView tvMajor;
    /**
     * Major models in the same order as majorList, so a picker index maps directly to the model
     * holding the id.
     */
    private List<MajorModel> majorModelList;
    List<String> majorList = new ArrayList<>();
    private String majorId;

    @BindView(R.id.tvClassName)
    TextView tvClassName;
    /**
     * Class labels for the current major only; emptied whenever the major changes and refilled by
     * getClassList.
     */
    List<String> classList = new ArrayList<>();
    private List<ClassModel> classModelList;
    private String classId;

    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    /**
     * Unlike the other lists, the id taken from these models is getValue, not an id field.
     */
    private List<CommonItemModel> gradeModelList;
    List<String> gradeList = new ArrayList<>();
    private String gradeId;
    @BindView(R.id.tvGrade)
    TextView tvGrade;

    /**
     * The same pattern parses the existing text when the date dialog opens and is passed to
     * DateTimeDialog and checkTime, so start and end text always round-trip in this one format.
     */
    private String timeFormat = "yyyy-MM-dd";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_search_week_bottom_sheet, container, false);
        // Binding must run before any @BindView field is used, and applyArgument and initViews
        // rely on those fields in onViewCreated.
        ButterKnife.bind(this, v);
        // requireActivity scope gives the same MentalViewModel instance the host activity uses,
        // which is how the conditions posted on ensure reach it.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews seeds termId and majorId from the view model before the
        // requests go out, so the term reply can keep that term instead of defaulting to the first
        // one.
        applyArgument();
        initViews();
        getTerm();
        getMajor();
        getGrade();
    }

    private void applyArgument() {
        // With no arguments the empty Bundle yields defaults. Bundle.getString with a default also
        // returns the default when the stored value is null, so getNewInstance(title, null, null)
        // still gets the negative-button text and the built-in clear label.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String title = args.getString("title");
        String left = args.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        String right = args.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");

        if (null != title) {
            tvActionBarTitle.setText(title);
        }
        if (null != left) {
            tvActionBarLeft.setText(left);
            // The left action closes the sheet without touching the view model, so any edits made
            // in the form are dropped.
            tvActionBarLeft.setOnClickListener(v -> {
                dismiss();
            });
        }
        if (null != right) {
            tvActionBarRight.setText(right);
            // Clearing resets only the form's local state; the view model keeps its conditions
            // until ensure posts new ones.
            tvActionBarRight.setOnClickListener(v -> {
                clearValue();
            });
        }
    }

    private void initViews() {
        // Restores the previous search: each stored SearchCondition gives the visible name and the
        // id field, so pressing ensure again without edits posts the same values.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getSelectWeekCallback().getValue())) {
            tvWeek.setText(mainViewModel.getSelectWeekCallback().getValue().getName());
            weekId = mainViewModel.getSelectWeekCallback().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            // The class list is requested as soon as a stored major is known. The reply picks a
            // default class only if classId is still empty, and the lines below may set it first
            // from the stored class condition.
            getClassList(majorId);
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStartCondition().getValue())) {
            // Start and end conditions are built on ensure with the date text as both id and name,
            // so getId gives back the date string.
            tvStart.setText(mainViewModel.getStartCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getEndCondition().getValue())) {
            tvEnd.setText(mainViewModel.getEndCondition().getValue().getId());
        }

        // The view model's isShow flags only hide or show rows; hidden fields keep whatever value
        // they were seeded with and are still posted on ensure.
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

        if (mainViewModel.isShowGrade) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }

        if (mainViewModel.isShowStart) {
            llStart.setVisibility(View.VISIBLE);
            llEnd.setVisibility(View.VISIBLE);
        } else {
            llStart.setVisibility(View.GONE);
            llEnd.setVisibility(View.GONE);
        }
        // The week row is hidden in every case, so weeks can only come from the stored condition
        // even though getWeekList still loads them.
        llWeekContent.setVisibility(View.GONE);
    }

    /**
     * Week and grade are always cleared. Major and class are cleared only when the view model
     * hides their rows. Term, start and end keep their values.
     */
    private void clearValue() {
        if (!mainViewModel.isShowAcademic) {
            tvMajor.setText("");
            majorId = "";
        }

        if (!mainViewModel.isShowClass) {
            tvClassName.setText("");
            classId = "";
        }

        tvWeek.setText("");
        weekId = "";

        tvGrade.setText("");
        gradeId = "";
    }

    /**
     * 获取学期列表
     */
    private void getTerm() {
        // Any failure shows the server error toast and cancels a progress dialog that ToolUtils
        // may be showing.
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mainViewModel.getToken()).build().execute(new StringCallback() {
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
                    // The full generic TypeToken makes Gson build TermModel objects instead of
                    // maps, which is why the unchecked cast of getResult below holds.
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty((List) jBaseResponse.getResult())) {
                            termModelList = (List<TermModel>) jBaseResponse.getResult();
                            termList.clear();
                            for (TermModel model : termModelList) {
                                termList.add(model.getTitle());
                                // A term matching the view model's termId wins over a term seeded
                                // in initViews. For example, with three terms where the second
                                // matches, tvTerm shows the second title and termId takes its id.
                                if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermId()) && mainViewModel.getTermId().equals(model.getId())) {
                                    tvTerm.setText(model.getTitle());
                                    termId = model.getId();
                                }
                            }
                            // Falls back to the first term only when neither the stored condition
                            // nor the id match set termId, so a week request is always made for
                            // some term.
                            if (EmptyUtil.isNullOrEmpty(termId)) {
                                termId = termModelList.get(0).getId();
                                tvTerm.setText(termModelList.get(0).getTitle());
                            }
                            // Weeks depend on the term, so they can be fetched only after termId
                            // is settled here.
                            getWeekList(termId);
                        }
                    }
                } catch (Exception e) {
                    // A parse or cast failure is only logged, so the lists and texts keep whatever
                    // they held before.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public float getCornerRadius() {
        // getDimension returns pixels for the dimen resource, which the sheet uses as its corner
        // radius.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Touching outside does not dismiss the sheet, so it closes only through the left action
        // or ensure.
        return false;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // Keeps the sheet fully expanded; together with the WRAP_CONTENT height, it opens at the
        // size of its content.
        return true;
    }

    /**
     * 获取周次列表
     *
     * @param termId
     */
    public void getWeekList(String termId) {
        // The term id is added to the URL as the last path segment.
        String url = ApiService.getMentalHealthUrl("m/query_by_semester_id/") + termId;
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mainViewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<WeekInfoModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty((List) jBaseResponse.getResult())) {
                            if (jBaseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty((List) jBaseResponse.getResult())) {
                                    // Only the choices are refreshed; no default week is picked,
                                    // and tvWeek keeps its current text.
                                    weekModelList = (List<WeekInfoModel>) jBaseResponse.getResult();
                                    weekList.clear();
                                    for (WeekInfoModel model : weekModelList) {
                                        weekList.add(model.getTitle());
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

    private void getMajor() {
        // Lists the faculties available to the token; in this form they are labelled as majors and
        // used as the parent of class lists.
        String url = ApiService.getMentalHealthUrl("m/auth_faculty_list");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mainViewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MajorModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        // The result is iterated without an empty check, so an empty list simply
                        // leaves majorList empty and the major picker will not open.
                        majorModelList = (List<MajorModel>) jBaseResponse.getResult();
                        majorList.clear();
                        for (MajorModel model : majorModelList) {
                            majorList.add(model.getName());
                        }


                        // Class choices depend on the major, so with no major set they are emptied
                        // here; they are refilled only by getClassList.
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

    private void getClassList(String majorId) {
        // The parameter shadows the field; the request uses the major passed in, while the reply
        // compares it with the field's current value.
        String classUrl = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/") + majorId;
        KLog.d(classUrl);
        OkHttpUtils.get().url(classUrl).addHeader("X-Access-Token", mainViewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<ClassModel>>>() {
                    }.getType());
                    // A reply for a major that is no longer chosen is ignored.
                    if (jBaseResponse.getSuccess() && TextUtils.equals(majorId, SearchCountBottomSheetFragment.this.majorId)) {
                        classModelList = (List<ClassModel>) jBaseResponse.getResult();
                        classList.clear();
                        for (ClassModel model : classModelList) {
                            classList.add(model.getFullName());
                        }


                        // A first class is filled in only when none is chosen and the class row is
                        // visible. For example, after picking a new major, classId is empty, so
                        // the first class of the reply is shown.
                        if (EmptyUtil.isNullOrEmpty(classId)) {
                            if (mainViewModel.isShowClass) {
                                tvClassName.setText(classModelList.get(0).getFullName());
                                classId = classModelList.get(0).getId();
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
     * 获取年级选项数据
     */
    private void getGrade() {
        // Grades come from a dictionary endpoint on the graduate base URL with a token from
        // JUtils. A failure here is only logged, with no toast.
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
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        // Grade labels come from getTitle while the selected id is read from
                        // getValue in the picker, so the two lists must stay in the same order.
                        gradeModelList = (List<CommonItemModel>) jBaseResponse.getResult();
                        gradeList.clear();
                        for (CommonItemModel model : gradeModelList) {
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
     * Opens at the date already shown in the target if it parses with timeFormat; empty or
     * unparsable text falls back to the current time.
     */
    private void showSelectTimeDialog(final TextView target, String showTime, boolean hasCheck2) {
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(showTime)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(showTime, timeFormat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        new DateTimeDialog(requireContext(), calendar, false, timeFormat).setOnDateTimeSetListener((dialog, picker, time) -> {
            // hasCheck2 is true for the start field: the picked time is checked as the start
            // against the current end text. Otherwise it is checked as the end against the current
            // start text. The target changes only when TimeUtils.checkTime accepts the pair.
            if (hasCheck2) {
                if (TimeUtils.checkTime(time, tvEnd.getText().toString(), timeFormat)) {
                    target.setText(time);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {
                if (TimeUtils.checkTime(tvStart.getText().toString(), time, timeFormat)) {
                    target.setText(time);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }
        });
    }

    /**
     * Every row except llClass is guarded by ToolUtils.isFastClickAction, so a repeated tap in
     * quick succession is ignored.
     */
    @OnClick({R.id.llTerm, R.id.llWeekContent, R.id.btnEnsure, R.id.llAcademic, R.id.llClass, R.id.llStart, R.id.llEnd, R.id.llGrade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEnsure: {
                if (ToolUtils.isFastClickAction(view)) {
                    // The term is written only when its text is non-empty. Week, major, class and
                    // grade are set to null when empty. Start and end are never nulled, so a date
                    // stored earlier stays in the view model.
                    if (!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
                        mainViewModel.getTermCondition().setValue(new SearchCondition(termId, tvTerm.getText().toString(), "term"));
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvWeek.getText().toString())) {
                        // The week is posted as a WeekInfoModel with type "week" rather than a
                        // SearchCondition, matching what initViews reads back from
                        // getSelectWeekCallback.
                        WeekInfoModel model = new WeekInfoModel();
                        model.setId(weekId);
                        model.setName(tvWeek.getText().toString());
                        model.setType("week");
                        mainViewModel.getSelectWeekCallback().setValue(model);
                    } else {
                        mainViewModel.getSelectWeekCallback().setValue(null);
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
                    if (!EmptyUtil.isNullOrEmpty(tvStart.getText().toString())) {
                        // For dates, the text is used as both id and name, which initViews depends
                        // on when it restores tvStart and tvEnd from getId.
                        mainViewModel.getStartCondition().setValue(new SearchCondition(tvStart.getText().toString(), tvStart.getText().toString(), "start"));
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvEnd.getText().toString())) {
                        mainViewModel.getEndCondition().setValue(new SearchCondition(tvEnd.getText().toString(), tvEnd.getText().toString(), "end"));
                    }
                    // The search trigger is posted last. setValue on the main thread notifies
                    // active observers at once, so an observer of this action must see conditions
                    // that are already updated.
                    mainViewModel.getSearchAction().setValue("action");
                    dismiss();
                }
            }
            break;
            case R.id.llAcademic: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(majorList)) {
                        new MaterialDialog.Builder(requireContext()).title(R.string.department_hint2).items(majorList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            // which is the row index in majorList, and the same
                                            // index in majorModelList gives the model.
                                            MajorModel model = majorModelList.get(which);
                                            tvMajor.setText(model.getName());
                                            majorId = model.getId();

                                            // A new major invalidates the old class. Emptying
                                            // classList makes the class picker show its hint toast
                                            // until the new class reply arrives.
                                            tvClassName.setText("");
                                            classId = "";
                                            classList.clear();
                                            classModelList = null;
                                            getClassList(majorId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).negativeText(R.string.dialog_negative).build().show();

                    }
                }
            }
            break;

            case R.id.llClass: {
                // An empty classList means no major has been chosen or its classes have not loaded
                // yet, so the user is asked to pick a department first.
                if (!EmptyUtil.isNullOrEmpty(classList)) {
                    new MaterialDialog.Builder(requireContext()).title(R.string.class_select_hint).items(classList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    try {
                                        ClassModel classModel = classModelList.get(which);
                                        tvClassName.setText(classModel.getFullName());
                                        classId = classModel.getId();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).negativeText(R.string.dialog_negative).build().show();
                } else {
                    ToastUtils.show("请先选择系部");
                }
            }
            break;
            case R.id.llStart: {
                if (ToolUtils.isFastClickAction(view)) {
                    // Passing true marks this as the start field, so the picked date is validated
                    // against the current end text.
                    showSelectTimeDialog(tvStart, tvStart.getText().toString(), true);
                }
            }
            break;

            case R.id.llEnd: {
                if (ToolUtils.isFastClickAction(view)) {
                    // Passing false marks this as the end field, so the picked date is validated
                    // against the current start text.
                    showSelectTimeDialog(tvEnd, tvEnd.getText().toString(), false);
                }
            }
            break;

            case R.id.llTerm: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(termList)) {
                        new MaterialDialog.Builder(requireContext()).title(R.string.term_hint).items(termList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            TermModel model = termModelList.get(which);
                                            tvTerm.setText(model.getTitle());
                                            termId = model.getId();

                                            // Weeks belong to a term, so changing the term clears
                                            // the chosen week.
                                            tvWeek.setText("");
                                            weekId = "";
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).negativeText(R.string.dialog_negative).build().show();
                    } else {
                        // When terms have not loaded, the tap starts the request again instead of
                        // opening a dialog; a later tap shows the list.
                        getTerm();
                    }
                }
            }
            break;

            case R.id.llWeekContent: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(weekList)) {
                        new MaterialDialog.Builder(requireContext()).title(R.string.mental_health_week_hint).items(weekList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            WeekInfoModel model = weekModelList.get(which);
                                            tvWeek.setText(model.getTitle());
                                            weekId = model.getId();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).negativeText(R.string.dialog_negative).build().show();
                    }
                }
            }
            break;


            case R.id.llGrade: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(gradeList)) {
                        new MaterialDialog.Builder(requireContext()).title(R.string.grade_hint).items(gradeList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            CommonItemModel model = gradeModelList.get(which);
                                            tvGrade.setText(model.getTitle());
                                            // gradeId takes the model's value, not an id field,
                                            // and that value is what the grade condition carries
                                            // on ensure.
                                            gradeId = model.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).negativeText(R.string.dialog_negative).build().show();
                    } else {
                        // An empty grade list starts the request again, as the term row does.
                        getGrade();
                    }
                }
            }
        }
    }

    @Override
    public int getExpandedHeight() {
        // WRAP_CONTENT makes the expanded sheet only as tall as its layout.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public SearchCountBottomSheetFragment() {
    }

    /**
     * No arguments are set, so applyArgument uses the default labels and leaves the layout's title
     * text unchanged.
     */
    public static SearchCountBottomSheetFragment getNewInstance() {
        return new SearchCountBottomSheetFragment();
    }

    public static SearchCountBottomSheetFragment getNewInstance(String title, String leftText, String rightText) {
        // These keys must match the ones read in applyArgument; a null title leaves the layout's
        // title text unchanged.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("INTENT_KEY_ACTION_BAR_LEFT", leftText);
        args.putString("INTENT_KEY_ACTION_BAR_RIGHT", rightText);
        SearchCountBottomSheetFragment fragment = new SearchCountBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
