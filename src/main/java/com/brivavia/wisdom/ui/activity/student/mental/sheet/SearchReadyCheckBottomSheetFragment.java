/*
 * Shows a bottom sheet where the user picks search filters for term, faculty, class, evaluation
 * result and grade, and hands them to a MentalViewModel shared with the host activity. On view
 * creation it prefills labels and ids from conditions already in the view model. It then starts
 * network fetches for the option lists. Each fetch fills a model list and a parallel list of
 * display strings; a picker dialog shows the strings and uses the tapped position to index the
 * model list. The class options depend on the chosen faculty and are refetched whenever it
 * changes. The ensure button writes every filter back to the view model, raises a search action
 * and closes the sheet.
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
 * Fragment hosting the filter pickers, shown as a bottom sheet that always opens fully expanded
 * with rounded corners.
 */
public class SearchReadyCheckBottomSheetFragment extends SuperBottomSheetFragment {

    /**
     * Fragments are rebuilt by the framework through a public no-argument constructor, so this
     * must stay; arguments go through getNewInstance.
     */
    public SearchReadyCheckBottomSheetFragment() {
    }

    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llContent)
    LinearLayout llContent;

    /**
     * Taken from the activity scope, so the host and this sheet read and write the same condition
     * LiveData objects.
     */
    private MentalViewModel mainViewModel;

    //学期
    private List<TermModel> termModelList;
    /**
     * Display titles kept in the same order as termModelList, so position i in the dialog maps to
     * termModelList.get(i); both are rebuilt together in getTerm.
     */
    private List<String> termList = new ArrayList<>();
    //教学单位
    private List<MajorModel> majorModelList;
    /**
     * Faculty names parallel to majorModelList, rebuilt together in getMajor.
     */
    private List<String> majorList = new ArrayList<>();
    //班级
    private List<ClassModel> classModelList;
    /**
     * Class full names parallel to classModelList; cleared whenever the faculty changes and
     * refilled only by getClassList.
     */
    private List<String> classList = new ArrayList<>();
    //测评结果
    private List<DictValueModel> testModelList;
    /**
     * Result texts parallel to testModelList, filled by getDictValue.
     */
    private List<String> testList = new ArrayList<>();

    private List<CommonItemModel> gradeModelList;
    /**
     * Grade titles parallel to gradeModelList; an empty list makes a tap on the grade row refetch
     * instead of opening a dialog.
     */
    private List<String> gradeList = new ArrayList<>();

    /**
     * Ids of the current selections, sent to the view model with the matching label on ensure;
     * clearValue sets them to empty strings rather than null.
     */
    private String termId;
    private String majorId;
    private String classId;
    private String testId;
    private String gradeId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The superclass view returned here is not used; the sheet content is the layout inflated
        // below.
        super.onCreateView(inflater, container, savedInstanceState);

        View contentView = inflater.inflate(R.layout.fragment_search_test_result_bottom_sheet, container, false);
        // Binding must happen before onViewCreated, because applyArgument and initViews use the
        // bound views at once.
        ButterKnife.bind(this, contentView);

        // requireActivity makes the sheet share the activity's view model rather than get one of
        // its own.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews runs before getMajor so that a prefilled majorId is already set when the
        // faculty response arrives; otherwise getMajor would drop the class options that initViews
        // requested.
        applyArgument();
        initViews();

        getMajor();
        getTerm();
        getDictValue("evaluation_result");
        getGrade();
    }

    private void applyArgument() {
        // With no arguments, as with the no-argument getNewInstance, the title and both action
        // texts keep their layout values and neither action gets a click handler.
        Bundle args = getArguments();
        if (args != null) {
            final String title = args.getString("title");
            if (title != null) {
                tvActionBarTitle.setText(title);
            }

            // Bundle.getString returns the default when the key is missing or mapped to null, so a
            // null left text still shows the negative dialog string.
            final String actionBarLeft = args.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
            if (actionBarLeft != null) {
                tvActionBarLeft.setText(actionBarLeft);
                tvActionBarLeft.setOnClickListener(v -> dismiss());
            }
            // The right action resets most selections in the sheet only; the view model is
            // unchanged until ensure is pressed.
            final String actionBarRight = args.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
            if (actionBarRight != null) {
                tvActionBarRight.setText(actionBarRight);

                tvActionBarRight.setOnClickListener(v -> clearValue());
            }
        }
    }

    /**
     * Each filter held in the view model sets the label and id here, so reopening the sheet shows
     * the last applied search.
     */
    private void initViews() {
        //学期
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }
        //教学单位
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            // Fetches the classes of the prefilled faculty so the class picker works without
            // choosing the faculty again.
            getClassList(majorId);
        }
        //班级
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }
        //测评结果
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTestCondition().getValue())) {
            tvResult.setText(mainViewModel.getTestCondition().getValue().getName());
            testId = mainViewModel.getTestCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
        }

        // The grade row only hides; a prefilled grade label is still read and written back on
        // ensure.
        if (mainViewModel.isShowGrade) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // A tap outside does not close the sheet; it closes through the left action or ensure.
        return false;
    }

    @Override
    public float getCornerRadius() {
        // Uses getContext, so this is only valid while the fragment is attached.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // Paired with WRAP_CONTENT below, the sheet opens at its content height with no collapsed
        // state.
        return true;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Term label and termId are left as they are, so ensure after clearing still applies the term
     * and sets the other four conditions to null, because their labels are now empty.
     */
    private void clearValue() {
        tvResult.setText("");
        tvMajor.setText("");
        tvClassName.setText("");
        majorId = "";
        classId = "";
        testId = "";
        tvGrade.setText("");
        gradeId = "";
    }

    /**
     * Loads the semester list with the view model's token. On success it replaces termModelList
     * and rebuilds termList from titles; on an unsuccessful body or a parse error both lists keep
     * their previous contents, which leaves the term picker closed while termList is empty.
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
                        // Both callbacks call ToolUtils.cancelProgressDialog, so a progress dialog
                        // is closed whether the request fails or succeeds.
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            // Parsing sits inside the try, so a malformed body is only printed and
                            // the lists stay unchanged.
                            JBaseResponse<List<TermModel>> responseBase = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType());
                            if (responseBase.getSuccess()) {
                                termModelList = responseBase.getResult();
                                termList.clear();
                                for (TermModel model : termModelList) {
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
     * Unlike the other fetches, this uses the graduate base URL and the token from JUtils, and a
     * failure is only printed with no toast. It runs at start and again whenever the grade row is
     * tapped while gradeList is empty.
     */
    private void getGrade() {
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
                            JBaseResponse<List<CommonItemModel>> responseBase = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                            if (responseBase.getSuccess()) {
                                gradeModelList = responseBase.getResult();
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
     * Loads the faculties the user may search, with the view model's token, rebuilding majorList
     * from names in the order of majorModelList.
     */
    private void getMajor() {
        String url = ApiService.getMentalHealthUrl("m/auth_faculty_list");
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
                            JBaseResponse<List<MajorModel>> responseBase = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MajorModel>>>() {
                            }.getType());
                            if (responseBase.getSuccess()) {
                                majorModelList = responseBase.getResult();
                                majorList.clear();
                                for (MajorModel model : majorModelList) {
                                    majorList.add(model.getName());
                                }

                                // The class options depend on the chosen faculty. With no faculty
                                // chosen they are dropped here; they are rebuilt only by getClassList.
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
     * The faculty id is appended to the path as-is. Responses can arrive out of order when the
     * faculty changes quickly.
     */
    private void getClassList(String departmentId) {
        String url = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/") + departmentId;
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
                            JBaseResponse<List<ClassModel>> responseBase = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<ClassModel>>>() {
                            }.getType());
                            // A response is kept only if its faculty is still the chosen one.
                            // Example: picking faculty A then B sends two requests; if A's reply
                            // comes last, departmentId is A but majorId is B, so it is ignored and
                            // B's classes stay.
                            if (responseBase.getSuccess() && TextUtils.equals(departmentId, majorId)) {
                                classModelList = responseBase.getResult();
                                classList.clear();
                                for (ClassModel model : classModelList) {
                                    // Classes are shown by full name, and the same full name
                                    // becomes the class label when one is picked.
                                    classList.add(model.getFullName());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches dictionary entries for typeCode and fills testModelList and testList; each entry's
     * text is displayed and its value becomes testId.
     */
    private void getDictValue(String typeCode) {
        String url = ApiService.getMentalHealthUrl("m/dict/") + typeCode;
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
                            KLog.json("-------->", response);
                            JBaseResponse<List<DictValueModel>> responseBase = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (responseBase.getSuccess()) {
                                testModelList = responseBase.getResult();
                                testList.clear();
                                for (DictValueModel model : testModelList) {
                                    testList.add(model.getText());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each branch acts only when ToolUtils.isFastClickAction returns true for the tapped view.
     */
    @OnClick({R.id.llTerm, R.id.llAcademic, R.id.llClass, R.id.llResult, R.id.llGrade, R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llTerm: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(termList)) {
                        MaterialDialog termDialog = new MaterialDialog.Builder(requireContext())
                                .title(R.string.term_hint)
                                .items(termList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // The position maps to termModelList because termList
                                            // was built from it in the same order; an out-of-range
                                            // index is caught and only printed.
                                            TermModel model = termModelList.get(position);
                                            tvTerm.setText(model.getTitle());
                                            termId = model.getId();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build();
                        termDialog.show();
                    }
                }
                break;
            }

            case R.id.llAcademic: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(majorList)) {
                        MaterialDialog termDialog = new MaterialDialog.Builder(requireContext())
                                .title(R.string.department_hint2)
                                .items(majorList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            MajorModel model = majorModelList.get(position);
                                            tvMajor.setText(model.getName());
                                            // Changing the faculty clears the class label, id and
                                            // options before refetching, so a class of the old
                                            // faculty cannot be submitted with the new one.
                                            majorId = model.getId();

                                            tvClassName.setText("");
                                            classId = "";
                                            classList.clear();
                                            classModelList = null;
                                            // Until this response arrives, classList stays empty
                                            // and a tap on the class row shows the hint toast.
                                            getClassList(majorId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build();
                        termDialog.show();
                    }
                }
                break;
            }

            case R.id.llClass: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(classList)) {
                        MaterialDialog termDialog = new MaterialDialog.Builder(requireContext())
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
                                .build();
                        termDialog.show();
                    } else ToastUtils.show("请先选择系部");

                }
                break;
            }

            case R.id.llResult: {
                if (ToolUtils.isFastClickAction(view)) {
                    // Unlike the other pickers, this one opens without checking that testList has
                    // entries.
                    MaterialDialog termDialog = new MaterialDialog.Builder(requireContext())
                            .title("请选择测评结果")
                            .items(testList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        tvResult.setText(testModelList.get(position).getText());
                                        // testId takes the entry's value, not an id, while the
                                        // label takes its text.
                                        testId = testModelList.get(position).getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build();
                    termDialog.show();
                }

                break;
            }

            case R.id.llGrade: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(gradeList)) {
                        MaterialDialog gradeDialog = new MaterialDialog.Builder(requireContext())
                                .title(R.string.grade_hint)
                                .items(gradeList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            CommonItemModel model = gradeModelList.get(position);
                                            tvGrade.setText(model.getTitle());
                                            // gradeId takes the item's value, while the label
                                            // shows its title.
                                            gradeId = model.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build();
                        gradeDialog.show();
                    } else getGrade();
                }
                break;
            }

            //需返回
            case R.id.btnEnsure: {
                if (ToolUtils.isFastClickAction(view)) {
                    // The term is written only when its label is non-empty and is never set to
                    // null, unlike the four conditions below, so an earlier term stays in the view
                    // model.
                    if (!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
                        // Each condition pairs the selected id with the label text and a fixed
                        // kind string.
                        mainViewModel.getTermCondition().setValue(new SearchCondition(termId, tvTerm.getText().toString(), "term"));
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvMajor.getText().toString())) {
                        mainViewModel.getMajorCondition().setValue(new SearchCondition(majorId, tvMajor.getText().toString(), "major"));
                    } else {
                        mainViewModel.getMajorCondition().setValue(null);
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
                        mainViewModel.getClassCondition().setValue(new SearchCondition(classId, tvClassName.getText().toString(), "class"));
                    } else mainViewModel.getClassCondition().setValue(null);

                    if (!EmptyUtil.isNullOrEmpty(tvResult.getText().toString())) {
                        mainViewModel.getTestCondition().setValue(new SearchCondition(testId, tvResult.getText().toString(), "test"));
                    } else mainViewModel.getTestCondition().setValue(null);

                    if (!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString())) {
                        mainViewModel.getGradeCondition().setValue(new SearchCondition(gradeId, tvGrade.getText().toString(), "grade"));
                    } else mainViewModel.getGradeCondition().setValue(null);

                    // Raised after all conditions are set, so an observer of the search action
                    // reads the new values.
                    mainViewModel.getSearchAction().setValue("action");
                    dismiss();
                }
                break;
            }

            default:
        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the superclass.
        super.onDestroy();
    }

    /**
     * Gives no arguments, so applyArgument leaves the title and both action texts as the layout
     * defines them.
     */
    public static SearchReadyCheckBottomSheetFragment getNewInstance() {
        return new SearchReadyCheckBottomSheetFragment();
    }

    /**
     * The keys match those read in applyArgument; null left or right text falls back to the
     * defaults there.
     */
    public static SearchReadyCheckBottomSheetFragment getNewInstance(final String title,
                                                                     final String actionBarLeft,
                                                                     final String actionBarRight) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("INTENT_KEY_ACTION_BAR_LEFT", actionBarLeft);
        args.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionBarRight);

        SearchReadyCheckBottomSheetFragment fragment = new SearchReadyCheckBottomSheetFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
