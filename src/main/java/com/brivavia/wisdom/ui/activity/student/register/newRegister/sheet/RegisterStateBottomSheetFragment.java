/*
 * Shows a bottom sheet where the user picks search filters (term, academic unit and class) and, on
 * confirm, writes them as SearchCondition values into the activity-scoped RegisterViewModel. On
 * open it reads its labels and term type from the arguments, pre-fills its fields from the
 * conditions RegisterViewModel already holds, and fetches the term list over HTTP. Academic and
 * class picks arrive through LiveData on StudentInfoViewModel, which this sheet observes. Both
 * view models come from the host activity, so what is confirmed here is still there the next time
 * the sheet opens.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.sheet;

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
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.AcademicFilterDialog;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.ClassFilterDialog;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RegisterStateBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llAcademic)
    LinearLayout llAcademic;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.llFocus)
    LinearLayout llFocus;
    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Term type from the "type" argument. getTerm uses it to choose the semester filter of the
     * term request.
     */
    private String mType;
    /**
     * Terms from the last successful response. They are index-aligned with termList, so a position
     * in the term dialog maps back to its model.
     */
    private List<DictValueModel> termModelList;
    /**
     * Display texts for the term picker. It stays empty until a fetch succeeds, and while it is
     * empty the term dialog does not open.
     */
    private List<String> termList = new ArrayList<>();

    /**
     * Ids of the current selections. They are seeded in initViews and sent with the labels on
     * confirm. A cleared selection becomes an empty string, not null.
     */
    private String termId, academicId, classId, testId;
    private RegisterViewModel mainViewModel;
    private StudentInfoViewModel infoViewModel;

    /**
     * Binds the layout and fetches both view models before returning. onViewCreated relies on the
     * bound views and view models already existing when it runs applyArgument and initViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Need to call the onCreateView of its parent
         */
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_search_register_state_bottom_sheet, container, false);
        ButterKnife.bind(this, view);

        mainViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        infoViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first so that mType is set before getTerm picks its URL.
        applyArgument();
        initViews();
        getTerm();
    }

    /**
     * Get parameters
     */
    private void applyArgument() {
        Bundle bundle = getArguments();
        // With no arguments an empty Bundle is used, so every key below falls back to its default.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String actionBarTitle = bundle.getString("title");
        if (actionBarTitle != null) {
            tvActionBarTitle.setText(actionBarTitle);
        }
        // Bundle.getString with a default also returns the default when the stored value is null,
        // so the left label falls back to the negative-dialog text.
        String actionBarLeft = bundle.getString("INTENT_KEY_ACTION_BAR_LEFT", this.getString(R.string.dialog_negative));
        if (actionBarLeft != null) {
            tvActionBarLeft.setText(actionBarLeft);
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }
        // The right label only resets this sheet's fields. RegisterViewModel is untouched until
        // the ensure button is pressed.
        String actionBarRight = bundle.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (actionBarRight != null) {
            tvActionBarRight.setText(actionBarRight);
            tvActionBarRight.setOnClickListener(v -> {
                clearValue();
            });
        }
        mType = bundle.getString("type", "year");
    }

    private void initViews() {
        // The focus-level row is always hidden on this sheet.
        llFocus.setVisibility(View.GONE);
        // Each condition already held in RegisterViewModel pre-fills its label and id, so
        // reopening the sheet shows the last confirmed search.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getAcademicCondition().getValue())) {
            tvAcademic.setText(mainViewModel.getAcademicCondition().getValue().getName());
            academicId = mainViewModel.getAcademicCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }

        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStateCondition().getValue())) {
            tvState.setText(mainViewModel.getStateCondition().getValue().getName());
            testId = mainViewModel.getStateCondition().getValue().getId();
        }

        // isShowAcademic decides whether the academic row can be seen and clicked at all.
        if (mainViewModel.isShowAcademic) {
            llAcademic.setVisibility(View.VISIBLE);
        } else {
            llAcademic.setVisibility(View.GONE);
        }

        // Observers are bound to the view lifecycle, so they detach when the sheet's view is
        // destroyed. A new academic pick also sets classCallback to null and blanks the class, so
        // a class chosen under the previous academic unit is not kept. The null then reaches the
        // class observer, which ignores it.
        infoViewModel.academicCallback.observe(getViewLifecycleOwner(), new Observer<AcademicModel>() {
            @Override
            public void onChanged(AcademicModel model) {
                // Null values, such as those set on confirm, are skipped, so the labels keep their
                // text.
                if (!EmptyUtil.isNullOrEmpty(model)) {
                    tvAcademic.setText(model.getName());
                    academicId = model.getId();
                    infoViewModel.classCallback.setValue(null);
                    tvClassName.setText("");
                    classId = "";
                }
            }
        });
        infoViewModel.classCallback.observe(getViewLifecycleOwner(), new Observer<ClassModel>() {
            @Override
            public void onChanged(ClassModel model) {
                if (!EmptyUtil.isNullOrEmpty(model)) {
                    tvClassName.setText(model.getName());
                    classId = model.getId();
                }
            }
        });
    }

    /**
     * Clear the current page display
     */
    private void clearValue() {
        // Term and academic are blanked only when the view model allows it. State, class and focus
        // level are always blanked.
        if (mainViewModel.isTermCanClear) {
            tvTerm.setText("");
            termId = "";
        }
        if (mainViewModel.isAcademicCanClear) {
            tvAcademic.setText("");
            academicId = "";
        }
        tvState.setText("");
        tvClassName.setText("");
        tvFocusLevel.setText("");

        classId = "";
        testId = "";
    }

    /**
     * Loads the term dictionary, newest start date first, and sends the stored token in
     * X-Access-Token. On success it replaces termModelList and rebuilds termList. On failure it
     * only shows a toast or logs the error, so the lists keep whatever they held before.
     */
    private void getTerm() {
        String url;
        if ("year".equals(mType)) {
            url = ApiService.getGraduateUrl("/sys/dict/dict_items/basic_semester,title,id,semester=1?column=start_date&order=desc");
        } else {
            url = ApiService.getGraduateUrl("/sys/dict/dict_items/basic_semester,title,id,semester=2?column=start_date&order=desc");
        }
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();

                    // The TypeToken makes Gson build a List<DictValueModel> inside the result,
                    // which the unchecked cast below depends on. A body that does not parse throws
                    // into the catch and leaves both lists unchanged.
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        termModelList = (List<DictValueModel>) jBaseResponse.getResult();
                        // termList is cleared before refilling so it stays the same length and
                        // order as termModelList.
                        termList.clear();
                        for (DictValueModel model : termModelList) {
                            termList.add(model.getText());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * One handler serves every clickable row. Each branch also checks ToolUtils.isFastClickAction
     * before acting.
     */
    @OnClick({R.id.llTerm, R.id.llAcademic, R.id.llClass, R.id.llState, R.id.btnEnsure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llTerm:
                // The term dialog opens only once the term list has loaded.
                if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(termList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.term_hint)
                            .items(termList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // The position indexes termModelList because termList was
                                        // built from it in the same order. For example, picking
                                        // the third text reads termModelList.get(2).
                                        DictValueModel gradeModel = termModelList.get(position);
                                        tvTerm.setText(gradeModel.getText());
                                        termId = gradeModel.getValue();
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
            case R.id.llAcademic:
                if (ToolUtils.isFastClickAction(v)) {
                    // The dialog is shown on the child fragment manager, so it belongs to this
                    // sheet rather than to the activity.
                    new AcademicFilterDialog().show(getChildFragmentManager(), "AcademicFilterDialog");
                }
                break;
            case R.id.llClass:
                if (ToolUtils.isFastClickAction(v)) {
                    // Class picking requires an academic unit, and this is checked through the
                    // label text rather than through academicId.
                    if (!EmptyUtil.isNullOrEmpty(tvAcademic.getText().toString())) {
                        ClassFilterDialog.getNewInstance("graduate").show(getChildFragmentManager(), "ClassFilterDialog");
                    } else {
                        ToastUtils.show("请先选择系部");
                    }
                }
                break;
            case R.id.llState:
                ToolUtils.isFastClickAction(v);
                break;
            case R.id.btnEnsure:
                if (ToolUtils.isFastClickAction(v)) {
                    // LiveData hands its last value to each new observer. Clearing these callbacks
                    // first stops the next sheet's observers in initViews from replaying old
                    // picks.
                    infoViewModel.academicCallback.setValue(null);
                    infoViewModel.majorCallback.setValue(null);
                    infoViewModel.classCallback.setValue(null);
                    // An empty term sets that condition to null only when the term can be cleared,
                    // while an empty academic or class sets that condition to null.
                    if (!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
                        mainViewModel.getTermCondition().setValue(new SearchCondition(termId, tvTerm.getText().toString(), "semester"));
                    } else if (mainViewModel.isTermCanClear) {
                        mainViewModel.getTermCondition().setValue(null);
                    }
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
                    // The search action is set only after every condition is written, so anything
                    // reacting to it reads the updated conditions.
                    mainViewModel.getSearchAction().setValue("action");
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The sheet stays fully expanded at its content height.
     */
    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Taps outside the sheet do not close it.
        return false;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getCornerRadius() {
        // The corner radius is read from a dimension resource, in pixels.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Without arguments, applyArgument uses its defaults: the layout's own title, the
     * negative-dialog text on the left, the default right label and type "year".
     */
    public static RegisterStateBottomSheetFragment getNewInstance() {
        return new RegisterStateBottomSheetFragment();
    }

    /**
     * @param title 标题
     * @param left  左侧按钮文字
     * @param right 右侧按钮文字
     * @param type  学期类型，"year" 为 semester=1，其他为 semester=2
     */
    public static RegisterStateBottomSheetFragment getNewInstance(String title, String left, String right, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        bundle.putString("type", type);

        RegisterStateBottomSheetFragment fragment = new RegisterStateBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
