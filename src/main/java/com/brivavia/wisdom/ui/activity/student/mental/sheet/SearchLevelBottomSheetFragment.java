/*
 * Shows a bottom sheet where the user picks search filters (term, department, class, level and
 * grade) from lists loaded over HTTP, then writes the chosen filters into an activity-scoped
 * MentalViewModel. The view model is shared with the host. onCreateView binds the views and gets
 * the view model. onViewCreated then reads the arguments, fills the form from the view model's
 * saved conditions, and starts one request per list. Each reply fills a model list plus a string
 * list in the same order, so a dialog position indexes both. The confirm button pushes one
 * SearchCondition per field and then sets the search action.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.content.Context;
import android.content.SharedPreferences;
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
 * 筛选条件底部弹窗
 */
public class SearchLevelBottomSheetFragment extends SuperBottomSheetFragment {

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
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    @BindView(R.id.llGrade)
    LinearLayout llGrade;
    @BindView(R.id.tvGrade)
    TextView tvGrade;


    /**
     * Obtained from requireActivity(), so this is the same instance the hosting activity and its
     * other fragments see; the conditions written on confirm are read from here.
     */
    private MentalViewModel mainViewModel;
    /**
     * Stays null until the first successful term reply; each reply replaces it and rebuilds
     * termList in matching order so picker positions line up.
     */
    private List<TermModel> termModelList;
    private List<String> termList = new ArrayList<>();
    /**
     * Filled by getMajor; academicList holds the names at the same indexes.
     */
    private List<MajorModel> academicModelList;
    private List<String> academicList = new ArrayList<>();
    /**
     * Set to null whenever the department changes or the department list reloads, and filled by
     * getClassList only for the department still chosen.
     */
    private List<ClassModel> classModelList;
    private List<String> classList = new ArrayList<>();
    //等级
    private List<DictValueModel> levelModelList;
    private List<String> levelList = new ArrayList<>();
    //年级
    private List<CommonItemModel> gradeModelList;
    private List<String> gradeList = new ArrayList<>();


    //保存的Id
    private String termId;
    /**
     * Id of the chosen department; it drives which classes are requested, is compared against each
     * class reply, and is set to an empty string by clearValue.
     */
    private String mAcademicId;
    private String classId;
    private String levelId;
    private String gradeId;

    /**
     * Read in onCreateView from the "info" preferences; the requests in this class take their
     * token from mainViewModel.getToken() or JUtils.getToken instead.
     */
    private String mToken;


    @Override
    public float getCornerRadius() {
        // Uses getContext(), so this is only valid while the fragment is attached.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Returning false means a tap outside does not close the sheet; it closes through the left
        // action or the confirm button.
        return false;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public int getExpandedHeight() {
        // Together with isSheetAlwaysExpanded, the sheet opens fully at the height its content
        // needs.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The super call's view is discarded; this fragment's own layout is inflated and returned
        // instead.
        View rootView = inflater.inflate(R.layout.fragment_search_level_bottom_sheet, container, false);
        // Binding must happen here, before onViewCreated, because applyArgument and initViews
        // write to the bound TextViews.
        ButterKnife.bind(this, rootView);
        //viewModel
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // An empty string is stored when the key is absent.
        SharedPreferences preferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mToken = preferences.getString("MENTAL_HEALTH_TOKEN", "");

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // initViews runs before the requests so that restored ids, notably mAcademicId, are
        // already set when getMajor's reply checks whether to reload classes.
        applyArgument();
        initViews();

        //数据填充
        //系部
        getMajor();
        //学期
        getTerm();
        //等级
        getDictValue("grade_level");
        //年级
        getGrade();
    }

    /**
     * When there are no arguments, as with the no-argument getNewInstance, the title and action
     * texts keep their layout values and no click listeners are attached to them.
     */
    private void applyArgument() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            if (title != null) {
                tvActionBarTitle.setText(title);
            }

            // Bundle.getString with a default also returns the default when a null was stored, so
            // a null leftAction passed to getNewInstance still yields the negative-dialog string.
            String leftAction = arguments.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
            if (leftAction != null) {
                tvActionBarLeft.setText(leftAction);
                tvActionBarLeft.setOnClickListener(v -> {
                    dismiss();
                });
            }

            // Same fallback rule: a null right action becomes "清空", and its tap runs clearValue.
            String rightAction = arguments.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
            if (rightAction != null) {
                tvActionBarRight.setText(rightAction);
                tvActionBarRight.setOnClickListener(v ->
                        clearValue());
            }


        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //appendViewModelValue
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            // Each non-empty saved condition restores both the visible label and the matching id,
            // so confirming without changes writes the same conditions back.
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            mAcademicId = mainViewModel.getMajorCondition().getValue().getId();
            // Restoring a department also fetches its classes, so the class picker is usable
            // without picking the department again.
            getClassList(mAcademicId);

        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();

        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getLevelCondition().getValue())) {
            tvLevel.setText(mainViewModel.getLevelCondition().getValue().getName());
            levelId = mainViewModel.getLevelCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
        }
        // Whether the grade row is offered is decided by the view model, not by this fragment.
        if (mainViewModel.isShowGrade) {
            llGrade.setVisibility(View.VISIBLE);
        } else {
            llGrade.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the level, department and class labels and ids only; the term and grade labels and
     * their ids keep their values. Because confirm reads the labels, the cleared fields become
     * null conditions on the next confirm.
     */
    private void clearValue() {
        //清空
        tvLevel.setText("");
        tvMajor.setText("");
        tvClassName.setText("");

        mAcademicId = "";
        classId = "";
        levelId = "";

    }

    /**
     * 学期
     */
    private void getTerm() {
        // GET request for the term list with the view model's token in the X-Access-Token header.
        String termUrl = ApiService.getMentalHealthUrl("m/semester_list");
        KLog.d(termUrl);
        OkHttpUtils
                .get()
                .url(termUrl)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows the server-error toast and closes any progress
                        // dialog; the term lists keep their previous contents.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            // A parse error or a null result throws inside the try, is printed,
                            // and leaves the lists as they were.
                            JBaseResponse<List<TermModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<TermModel>>>() {
                            }.getType());

                            // An unsuccessful reply changes nothing, so the term picker stays
                            // empty if it never succeeded.
                            if (jBaseResponse.getSuccess()) {
                                termModelList = jBaseResponse.getResult();

                                termList.clear();
                                for (TermModel termModel : termModelList) {
                                    termList.add(termModel.getTitle());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 系部数据
     */
    private void getMajor() {
        // Fetches the departments the token may see; on success it also resets the class state and
        // reloads classes for an already chosen department.
        String majorUrl = ApiService.getMentalHealthUrl("m/auth_faculty_list");
        KLog.d(majorUrl);
        OkHttpUtils
                .get()
                .url(majorUrl)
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

                            JBaseResponse<List<MajorModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MajorModel>>>() {
                            }.getType());

                            if (jBaseResponse.getSuccess()) {
                                academicModelList = jBaseResponse.getResult();

                                academicList.clear();
                                for (MajorModel majorModel : academicModelList) {
                                    academicList.add(majorModel.getName());
                                }

                                // The class lists are emptied before the reload so classes from an
                                // older request are not shown while the new reply is pending.
                                classList.clear();
                                classModelList = null;
                                if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
                                    getClassList(mAcademicId);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 班级数据
     */
    private void getClassList(String academicId) {
        // The department id is appended as the last path segment of the class-list URL.
        String classUrl = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/") + academicId;
        KLog.d(classUrl);
        OkHttpUtils
                .get()
                .url(classUrl)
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

                            JBaseResponse<List<ClassModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<ClassModel>>>() {
                            }.getType());

                            // A reply for a department that is no longer chosen is ignored.
                            if (jBaseResponse.getSuccess() && TextUtils.equals(academicId, mAcademicId)) {
                                // The class name shown and written to the label is getFullName,
                                // not a short name.
                                classModelList = jBaseResponse.getResult();

                                classList.clear();
                                for (ClassModel classModel : classModelList) {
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
     * 字典等级数据
     *
     * @param code 字典编码
     */
    private void getDictValue(String code) {
        // The dictionary code is appended to the path; onViewCreated passes "grade_level", and the
        // reply fills the level picker.
        String dictUrl = ApiService.getMentalHealthUrl("m/dict/") + code;
        KLog.d(dictUrl);
        OkHttpUtils
                .get()
                .url(dictUrl)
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

                            JBaseResponse<List<DictValueModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());

                            if (jBaseResponse.getSuccess()) {
                                // Each item's text is what the picker shows, while its value, not
                                // an id, becomes levelId when picked.
                                levelModelList = jBaseResponse.getResult();

                                levelList.clear();
                                for (DictValueModel dictValueModel : levelModelList) {
                                    levelList.add(dictValueModel.getText());
                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 年级
     */
    private void getGrade() {
        // Unlike the other requests, this uses the graduate base URL and the token from
        // JUtils.getToken.
        String gradeUrl = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(gradeUrl);
        OkHttpUtils
                .get()
                .url(gradeUrl)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures here are only printed: no toast and no progress-dialog call, so
                        // the user learns of them only by an empty grade picker.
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
                                for (CommonItemModel commonItemModel : gradeModelList) {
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
     * Each branch acts only when ToolUtils.isFastClickAction(view) returns true. Pickers show a
     * string list, and the picked position indexes the parallel model list; index errors are
     * caught and printed.
     */
    @OnClick({R.id.llTerm, R.id.llAcademic, R.id.llClass, R.id.llLeave, R.id.btnEnsure, R.id.llGrade})
    public void onClick(View view) {
        switch (view.getId()) {
            // The department picker does nothing until getMajor has filled academicList.
            case R.id.llAcademic: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (EmptyUtil.isNullOrEmpty(academicList)) {
                        return;
                    }
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.department_hint2)
                            .items(academicList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // Example: picking the third name gives position 2, so
                                        // academicModelList.get(2) supplies both the label and the
                                        // new mAcademicId.
                                        MajorModel majorModel = academicModelList.get(position);
                                        tvMajor.setText(majorModel.getName());
                                        mAcademicId = majorModel.getId();

                                        //切换系部后清空已选班级并重新加载班级
                                        tvClassName.setText("");
                                        classId = "";
                                        classList.clear();
                                        classModelList = null;
                                        // The class list stays empty until this reply arrives, so
                                        // the class row meanwhile shows the pick-a-department
                                        // toast.
                                        getClassList(mAcademicId);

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
            }
            case R.id.llClass: {
                if (ToolUtils.isFastClickAction(view)) {
                    // An empty classList means no department is chosen yet, or its class reply has
                    // not arrived or failed.
                    if (EmptyUtil.isNullOrEmpty(classList)) {
                        ToastUtils.show("请先选择系部");
                        return;
                    }
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.class_select_hint)
                            .items(classList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // classModelList can be null only while classList is
                                        // empty, and that case returns above, so the index here
                                        // follows the shown list.
                                        ClassModel classModel = classModelList.get(position);
                                        tvClassName.setText(classModel.getFullName());
                                        classId = classModel.getId();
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
            }
            case R.id.llTerm: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (EmptyUtil.isNullOrEmpty(termList)) {
                        return;
                    }
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.term_hint)
                            .items(termList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        TermModel termModel = termModelList.get(position);
                                        tvTerm.setText(termModel.getTitle());
                                        termId = termModel.getId();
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
            }
            case R.id.llLeave: {
                if (ToolUtils.isFastClickAction(view)) {
                    // This branch has no empty-list check, so the dialog is built from whatever
                    // levelList holds at the time.
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.mental_health_focus_level_hint)
                            .items(levelList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        tvLevel.setText(levelModelList.get(position).getText());
                                        // The label comes from getText while the stored id comes
                                        // from getValue of the same item.
                                        levelId = levelModelList.get(position).getValue();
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
            }
            case R.id.btnEnsure:
                // Each field with a non-empty label becomes a SearchCondition of its id, label and
                // type tag; an empty label sets null, except the term, which is only ever
                // overwritten.
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
                        SearchCondition condition = new SearchCondition(termId, tvTerm.getText().toString(), "term");
                        // Term is the one field with no else branch, so an empty term label leaves
                        // the previous term condition in the view model.
                        mainViewModel.getTermCondition().setValue(condition);
                    }

                    if (!EmptyUtil.isNullOrEmpty(tvMajor.getText().toString())) {
                        SearchCondition condition = new SearchCondition(mAcademicId, tvMajor.getText().toString(), "major");
                        mainViewModel.getMajorCondition().setValue(condition);
                    } else {
                        mainViewModel.getMajorCondition().setValue(null);
                    }

                    if (!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
                        SearchCondition condition = new SearchCondition(classId, tvClassName.getText().toString(), "class");
                        mainViewModel.getClassCondition().setValue(condition);
                    } else {
                        mainViewModel.getClassCondition().setValue(null);
                    }

                    if (!EmptyUtil.isNullOrEmpty(tvLevel.getText().toString())) {
                        SearchCondition condition = new SearchCondition(levelId, tvLevel.getText().toString(), "level");
                        mainViewModel.getLevelCondition().setValue(condition);
                    } else {
                        mainViewModel.getLevelCondition().setValue(null);
                    }
                    if (!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString())) {
                        SearchCondition condition = new SearchCondition(gradeId, tvGrade.getText().toString(), "grade");
                        mainViewModel.getGradeCondition().setValue(condition);
                    } else {
                        mainViewModel.getGradeCondition().setValue(null);
                    }

                    // The action is set after all five conditions, so an observer of it that reads
                    // the conditions sees the values written above.
                    mainViewModel.getSearchAction().setValue("action");

                    // Dismissed only after the view model is updated, so closing the sheet never
                    // loses the confirmed choices.
                    dismiss();

                }
                break;
            case R.id.llGrade: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (EmptyUtil.isNullOrEmpty(gradeList)) {
                        // With no grades loaded yet, the tap starts another request and returns; a
                        // later tap opens the picker once the reply has filled gradeList.
                        getGrade();
                        return;
                    }
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.grade_hint)
                            .items(gradeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        CommonItemModel commonItemModel = gradeModelList.get(position);
                                        tvGrade.setText(commonItemModel.getTitle());
                                        // As with levels, the grade id is the item's value while
                                        // the label is its title.
                                        gradeId = commonItemModel.getValue();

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
            }


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Creates the sheet without arguments, so applyArgument leaves the action bar untouched.
     */
    public static SearchLevelBottomSheetFragment getNewInstance() {
        return new SearchLevelBottomSheetFragment();
    }

    /**
     * Stores the three texts under the keys applyArgument reads; null left or right texts fall
     * back to that method's defaults.
     */
    public static SearchLevelBottomSheetFragment getNewInstance(String title, String leftAction, String rightAction) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("INTENT_KEY_ACTION_BAR_LEFT", leftAction);
        args.putString("INTENT_KEY_ACTION_BAR_RIGHT", rightAction);
        SearchLevelBottomSheetFragment fragment = new SearchLevelBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
