/*
 * Shows a bottom sheet of search filters (term, week, faculty, class, grade) and writes the chosen
 * ones into the MentalViewModel it shares with its host activity. On view creation it restores
 * earlier choices from the view model's LiveData. It then fetches the term, faculty and grade
 * lists over HTTP; the term reply picks a term and loads its weeks, and a chosen faculty loads its
 * classes. Each fetch fills a model list and a matching list of display strings in the same order,
 * so a picker dialog's position indexes both. The ensure button turns every filled label and its
 * id into a condition, sets the search action and dismisses the sheet.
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
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchAbnormalBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.llWeekContent)
    LinearLayout llWeekContent;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    @BindView(R.id.llAcademic)
    LinearLayout llAcademic;
    /**
     * Public result code; it is not read anywhere in this class.
     */
    public static final int ACTION_VALUE_SAVE = 1000;
    private MentalViewModel mainViewModel;
    /**
     * Id of the current term; it pairs with the text in tvTerm, which is what the ensure button
     * checks before saving it.
     */
    private String termId;
    /**
     * Ids of the current week, faculty and class; clearValue and the pickers set them to an empty
     * string rather than null when a choice is removed.
     */
    private String weekId;
    private String majorId;
    private String classId;
    /**
     * Display strings fed to the picker dialogs, kept in the same order as the model list of the
     * same kind so that a dialog position maps straight back to a model.
     */
    private List<String> termList = new ArrayList<>();
    private List<String> weekList = new ArrayList<>();
    private List<String> majorList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * Model lists from the last successful reply of each fetch; classModelList is set to null
     * whenever the faculty changes, until the new class list arrives.
     */
    private List<CommonItemModel> gradeModelList;
    private List<TermModel> termModelList;
    private List<WeekInfoModel> weekModelList;
    private List<MajorModel> majorModelList;
    private List<ClassModel> classModelList;
    /**
     * Id of the current grade: restored from the grade condition's id, but taken from the item's
     * value when picked in the dialog.
     */
    private String gradeId;
    private List<String> gradeList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base sheet's view is discarded; this fragment inflates its own layout and binds the
        // annotated views to it with ButterKnife.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_search_week_bottom_sheet, container, false);
        ButterKnife.bind(this, view);

        // Scoping the ViewModelProvider to the activity gives this sheet the same MentalViewModel
        // instance as the activity and its other fragments, which is how the chosen filters reach
        // the list screen.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the views must be bound first, and initViews runs before the fetches so
        // that a restored termId skips the first-term fallback in getTerm, and a restored majorId
        // makes getMajor reload the classes.
        applyArgument();
        initViews();
        getTerm();
        getMajor();
        getGrade();
    }

    private void applyArgument() {
        Bundle bundle = getArguments();
        // Instances created without arguments fall back to the default labels
        if (bundle == null) {
            bundle = new Bundle();
        }
        String title = bundle.getString("title");

        if (title != null) {
            tvActionBarTitle.setText(title);
        }

        // Bundle.getString with a default also returns the default when the stored value is null,
        // so passing null to the factory still gives the default negative label.
        String actionBarLeft = bundle.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (actionBarLeft != null) {
            tvActionBarLeft.setText(actionBarLeft);
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }

        // The right-hand label falls back to the literal shown here, and tapping it resets the
        // filters through clearValue.
        String actionBarRight = bundle.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (actionBarRight != null) {
            tvActionBarRight.setText(actionBarRight);
            tvActionBarRight.setOnClickListener(v -> clearValue());
        }
    }

    /**
     * Copies each stored condition's name into its label and its id into the matching field; a
     * condition that is null or empty leaves the label blank.
     */
    private void initViews() {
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
            // Loads the classes for a restored faculty right away so the class picker has items
            // without the faculty being picked again.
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

        // Each filter row is shown or hidden by a flag read from the view model, so the host
        // screen decides which filters this sheet offers.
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

        // The week row is hidden whatever week was restored; weekId and its label are still
        // carried through to the ensure button.
        llWeekContent.setVisibility(View.GONE);
    }

    /**
     * Resets faculty, class, week and grade but not the term; since the ensure button writes the
     * term only when its label is non-empty, the previous term stays selected.
     */
    private void clearValue() {
        tvMajor.setText("");
        majorId = "";
        tvClassName.setText("");
        classId = "";

        tvWeek.setText("");
        weekId = "";
        tvGrade.setText("");
        gradeId = "";
    }

    /**
     * Loads the term list and selects one term. On a successful, non-empty reply, a term whose id
     * equals the view model's term id wins. Otherwise a termId restored by initViews stays, and
     * with neither, the first term is used. Example: with terms t1 and t2 and getTermId()
     * returning t2, the label shows t2's title and termId becomes t2. If getTermId() is empty and
     * nothing was restored, t1 is chosen.
     */
    private void getTerm() {
        String url = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mainViewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    // The progress dialog is closed before parsing, so a reply that fails to parse
                    // still does not leave it open.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", s);

                    JBaseResponse<List<TermModel>> jBaseResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<TermModel>>>() {
                    }.getType());

                    boolean isSuccess = jBaseResponse.getSuccess();
                    if (isSuccess) {
                        if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                            termModelList = jBaseResponse.getResult();
                            termList.clear();
                            for (TermModel termModel : termModelList) {
                                termList.add(termModel.getTitle());

                                if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermId()) && mainViewModel.getTermId().equals(termModel.getId())) {
                                    tvTerm.setText(termModel.getTitle());
                                    termId = termModel.getId();
                                }
                            }

                            // Fall back to the first term when none is selected yet
                            if (EmptyUtil.isNullOrEmpty(termId)) {
                                termId = termModelList.get(0).getId();
                                tvTerm.setText(termModelList.get(0).getTitle());
                            }

                            // The weeks are fetched only after termId is final, so the week list
                            // always belongs to the term that is shown.
                            getWeekList(termId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the weeks of the given term, whose id is appended to the path. A failed request is
     * ignored, and a failed or empty reply leaves the previous weekModelList and weekList as they
     * were.
     */
    public void getWeekList(String id) {
        String url = ApiService.getMentalHealthUrl("m/query_by_semester_id/") + id;
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mainViewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("-------->", s);

                    JBaseResponse<List<WeekInfoModel>> jBaseResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<WeekInfoModel>>>() {
                    }.getType());

                    boolean isSuccess = jBaseResponse.getSuccess();
                    if (isSuccess) {
                        if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                            boolean success = jBaseResponse.getSuccess();
                            if (success) {
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                    weekModelList = jBaseResponse.getResult();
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
     * Loads the faculty list the token may see. Any class list loaded before this reply is
     * dropped, and the classes are fetched again only if a faculty is already chosen, so the class
     * picker never shows classes from an earlier faculty list.
     */
    private void getMajor() {
        String url = ApiService.getMentalHealthUrl("m/auth_faculty_list");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mainViewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    ToolUtils.cancelProgressDialog();

                    JBaseResponse<List<MajorModel>> jBaseResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<MajorModel>>>() {
                    }.getType());

                    boolean isSuccess = jBaseResponse.getSuccess();
                    if (isSuccess) {
                        majorModelList = jBaseResponse.getResult();
                        majorList.clear();
                        for (MajorModel majorModel : majorModelList) {
                            majorList.add(majorModel.getName());
                        }

                        classList.clear();
                        classModelList = null;
                        // Classes for a faculty that is already selected are requested again.
                        if (!EmptyUtil.isNullOrEmpty(majorId)) {
                            getClassList(majorId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the classes of one faculty. The id sent with the request is compared with majorId when
     * the reply arrives. Example: the user picks faculty A and then B; if A's reply comes back
     * last, its id A does not equal majorId B, so the class lists keep waiting for B's reply.
     */
    private void getClassList(String majolId) {
        String url = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/") + majolId;
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", mainViewModel.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    ToolUtils.cancelProgressDialog();

                    JBaseResponse<List<ClassModel>> jBaseResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<ClassModel>>>() {
                    }.getType());

                    boolean isSuccess = jBaseResponse.getSuccess();
                    // A reply for a faculty that is no longer chosen is ignored.
                    if (isSuccess && TextUtils.equals(majolId, majorId)) {
                        classModelList = jBaseResponse.getResult();
                        classList.clear();
                        for (ClassModel classModel : classModelList) {
                            // The class picker shows each class's full name, while classId comes
                            // from the same model's id.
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
     * Unlike the other fetches, this one uses the graduate base URL and reads the token through
     * JUtils rather than from the view model. Failures are only printed, and grades stay empty
     * until the grade row is tapped again.
     */
    private void getGrade() {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("-------->", s);

                    JBaseResponse<List<CommonItemModel>> jBaseResponse = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                    }.getType());

                    boolean isSuccess = jBaseResponse.getSuccess();
                    if (isSuccess) {
                        // Grade items are CommonItemModel entries; their title is shown and their
                        // value becomes gradeId when picked.
                        gradeModelList = jBaseResponse.getResult();
                        gradeList.clear();
                        for (CommonItemModel gradeModel : gradeModelList) {
                            gradeList.add(gradeModel.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.llTerm, R.id.llWeekContent, R.id.llAcademic, R.id.llClass, R.id.btnEnsure, R.id.llGrade})
    public void onClick(View view) {
        // Each filter row and the ensure button go through this one handler, and most branches act
        // only when ToolUtils.isFastClickAction returns true for the view.
        if (view.getId() == R.id.btnEnsure) {
            if (ToolUtils.isFastClickAction(view)) {
                if (!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
                    mainViewModel.getTermCondition().setValue(new SearchCondition(termId, tvTerm.getText().toString(), "term"));
                }

                // Week, faculty, class and grade are cleared in the view model when their label is
                // empty, whereas an empty term label leaves the stored term condition untouched.
                if (!EmptyUtil.isNullOrEmpty(tvWeek.getText().toString())) {
                    // The week is stored as a WeekInfoModel rather than a SearchCondition, because
                    // getSelectWeekCallback holds that type.
                    WeekInfoModel searchCondition = new WeekInfoModel();
                    searchCondition.setId(weekId);
                    searchCondition.setName(tvWeek.getText().toString());
                    searchCondition.setType("week");
                    mainViewModel.getSelectWeekCallback().setValue(searchCondition);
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

                // The search action is set last. LiveData's setValue notifies observers right away
                // on the main thread, so an observer of this action already sees the new
                // conditions.
                mainViewModel.getSearchAction().setValue("action");

                dismiss();
            }
        } else if (view.getId() == R.id.llTerm) {
            if (ToolUtils.isFastClickAction(view)) {
                if (!EmptyUtil.isNullOrEmpty(termList)) {
                    new MaterialDialog.Builder(requireContext()).title(R.string.term_hint).items(termList).itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            try {
                                TermModel yearStudyModel = termModelList.get(position);
                                tvTerm.setText(yearStudyModel.getTitle());
                                termId = yearStudyModel.getId();

                                // Weeks belong to a term, so changing the term clears the chosen
                                // week as well.
                                tvWeek.setText("");
                                weekId = "";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).negativeText(R.string.dialog_negative).build().show();
                } else {
                    // When the term list has not loaded, a tap starts the fetch again instead of
                    // opening an empty dialog.
                    getTerm();
                }
            }
        } else if (view.getId() == R.id.llAcademic) {
            if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(majorList)) {
                new MaterialDialog.Builder(requireContext()).title(R.string.department_hint2).items(majorList).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        try {
                            // A new faculty makes the old class invalid. The class label, id and
                            // lists are cleared before the new class list is requested, so the
                            // class picker cannot offer the previous faculty's classes in the
                            // meantime.
                            MajorModel majorModel = majorModelList.get(position);
                            tvMajor.setText(majorModel.getName());
                            majorId = majorModel.getId();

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
        } else if (view.getId() == R.id.llClass) {
            // This branch has no fast-click check. Until a class list has arrived for the chosen
            // faculty, a tap shows a toast instead of a dialog.
            if (!EmptyUtil.isNullOrEmpty(classList)) {
                new MaterialDialog.Builder(requireContext()).title(R.string.class_select_hint).items(classList).itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        try {
                            ClassModel classModel = classModelList.get(position);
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
        } else if (view.getId() == R.id.llWeekContent) {
            if (ToolUtils.isFastClickAction(view)) {
                // With an empty week list nothing happens; no new fetch is started here.
                if (!EmptyUtil.isNullOrEmpty(weekList)) {
                    new MaterialDialog.Builder(requireContext()).title(R.string.mental_health_week_hint).items(weekList).itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            try {
                                WeekInfoModel weekInfoModel = weekModelList.get(position);
                                tvWeek.setText(weekInfoModel.getTitle());
                                weekId = weekInfoModel.getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).negativeText(R.string.dialog_negative).build().show();
                }
            }
        } else if (view.getId() == R.id.llGrade) {
            if (ToolUtils.isFastClickAction(view)) {
                if (!EmptyUtil.isNullOrEmpty(gradeList)) {
                    new MaterialDialog.Builder(requireContext()).title(R.string.grade_hint).items(gradeList).itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            try {
                                CommonItemModel gradeItemModel = gradeModelList.get(position);
                                tvGrade.setText(gradeItemModel.getTitle());
                                // The picked grade's value, not an id, is saved as gradeId and
                                // later sent with the grade condition.
                                gradeId = gradeItemModel.getValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).negativeText(R.string.dialog_negative).build().show();
                } else {
                    getGrade();
                }
            }
        }
    }

    /**
     * The sheet opens fully expanded and sizes itself to its content; getExpandedHeight returns
     * WRAP_CONTENT.
     */
    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public float getCornerRadius() {
        // getContext() is used without a null check, so the corner radius is expected to be read
        // only while the fragment is attached.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Touching outside the sheet does not dismiss it; it closes through the left action label
        // or the ensure button.
        return false;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Without arguments, applyArgument keeps the layout's title and uses the default left and
     * right labels.
     */
    public static SearchAbnormalBottomSheetFragment getNewInstance() {
        return new SearchAbnormalBottomSheetFragment();
    }

    /**
     * The three strings are stored under the keys applyArgument reads. A null title keeps the
     * layout's title, and a null left or right label falls back to its default.
     */
    public static SearchAbnormalBottomSheetFragment getNewInstance(String title, String actionBarLeft, String actionBarRight) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", actionBarLeft);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionBarRight);

        SearchAbnormalBottomSheetFragment searchBottomSheetFragment = new SearchAbnormalBottomSheetFragment();
        searchBottomSheetFragment.setArguments(bundle);

        return searchBottomSheetFragment;
    }

}
