/*
 * Builds a bottom-sheet filter form for the leave-school list, letting the user pick term, state
 * and grade from dialogs and then publishing the choices as search conditions. It shares
 * LeaveSchoolViewModel with its host activity. The ViewModel supplies the starting values, the
 * term and state options and which rows are visible. Grade options are fetched from the server
 * when the view is created. The confirm button writes each field back into the ViewModel's
 * LiveData conditions and then fires the search action, so observers of that action can reload
 * with the new filters.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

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
import com.google.gson.reflect.TypeToken;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveSchoolApplyBottomSheetFragment extends SuperBottomSheetFragment {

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

    @BindView(R.id.tvMajor)
    TextView tvMajor;

    @BindView(R.id.llClass)
    LinearLayout llClass;

    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.llGrade)
    LinearLayout llGrade;

    @BindView(R.id.tvGrade)
    TextView tvGrade;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the host activity
     * and its other fragments get, not one private to this sheet.
     */
    private LeaveSchoolViewModel mainViewModel;

    private List<String> majorList = new ArrayList<>();
    private List<String> classList = new ArrayList<>();
    /**
     * Display titles for the grade dialog, kept index-aligned with gradeModelList so a dialog
     * position maps straight to its model.
     */
    private List<String> gradeList = new ArrayList<>();

    /**
     * Ids paired with the text shown in the matching TextView; clearValue sets them to empty
     * strings, and the confirm button sends an id only when its text is non-empty.
     */
    private String majorId, classId, gradeId, termId, stateId;

    private List<MajorModel> majorModelList;
    private List<ClassModel> classModelList;
    /**
     * Filled by getGrade from the server response; stays null until the first successful fetch, in
     * which case gradeList is empty and the grade dialog is not shown.
     */
    private List<CommonItemModel> gradeModelList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_leave_school_apply_bottom_sheet, container, false);
        ButterKnife.bind(this, view);

        // The ViewModel is fetched here, before onViewCreated, because applyArgument and initViews
        // both read it.
        mainViewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are applied before initViews, but the two touch different views, so their
        // order only matters for the header labels.
        applyArgument();

        initViews();

        getGrade();
    }

    /**
     * Sets the header title and the left and right labels from the arguments; when the fragment
     * was made with the no-argument factory, the bundle is null and neither header action gets a
     * click listener.
     */
    private void applyArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            if (title != null)
                tvActionBarTitle.setText(title);

            // Bundle.getString with a default returns the default both when the key is missing and
            // when it maps to null, so passing null as left to getNewInstance still shows the
            // negative-button text.
            String left = bundle.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
            if (left != null) {
                tvActionBarLeft.setText(left);
                tvActionBarLeft.setOnClickListener(v -> dismiss());
            }

            String right = bundle.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
            if (right != null) {
                tvActionBarRight.setText(right);
                // The right header action resets the optional filters without closing the sheet;
                // nothing reaches the ViewModel until the confirm button is pressed.
                tvActionBarRight.setOnClickListener(v -> clearValue());
            }
        }
    }

    /**
     * Copies the ViewModel's current conditions into both the labels and the id fields, so
     * reopening the sheet shows the filters last confirmed and pressing confirm unchanged resends
     * the same values.
     */
    private void initViews() {
        //初始化value
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermCondition().getValue())) {
            tvTerm.setText(mainViewModel.getTermCondition().getValue().getName());
            termId = mainViewModel.getTermCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {
            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStateCondition().getValue())) {
            tvState.setText(mainViewModel.getStateCondition().getValue().getName());
            stateId = mainViewModel.getStateCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())) {
            tvGrade.setText(mainViewModel.getGradeCondition().getValue().getName());
            gradeId = mainViewModel.getGradeCondition().getValue().getId();
        }

        // Row visibility comes from flags on the shared ViewModel, so the screen that opens the
        // sheet decides which filters are offered.
        if (mainViewModel.isShowGrade)
            llGrade.setVisibility(View.VISIBLE);
        else
            llGrade.setVisibility(View.GONE);

        if (mainViewModel.isShowAcademic)
            llAcademic.setVisibility(View.VISIBLE);
        else
            llAcademic.setVisibility(View.GONE);

        if (mainViewModel.isShowClass)
            llClass.setVisibility(View.VISIBLE);
        else
            llClass.setVisibility(View.GONE);
    }

    /**
     * Resets major, class, grade and state to empty; the term label and termId keep their values,
     * so a later confirm still sends the term condition.
     */
    private void clearValue() {
        tvMajor.setText("");
        tvClassName.setText("");
        tvGrade.setText("");
        tvState.setText("");

        majorId = "";
        classId = "";
        gradeId = "";
        stateId = "";
    }

    /**
     * Requests the grade dictionary with the stored access token in the X-Access-Token header. The
     * response is parsed as a JBaseResponse holding a list of CommonItemModel. On success,
     * gradeList is rebuilt from the titles in the same order as gradeModelList. On a network
     * error, a parse error or an unsuccessful response, both lists keep their previous contents.
     */
    private void getGrade() {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/grade");
        KLog.d(url);
        OkHttpUtils.get().url(url)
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
                            JBaseResponse<List<CommonItemModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                            if (jBaseResponse.getSuccess()) {
                                gradeModelList = jBaseResponse.getResult();

                                // Clearing before refilling keeps the two lists aligned when the
                                // grade row triggers a second fetch, instead of appending
                                // duplicate titles.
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

    @OnClick({R.id.llTerm, R.id.llState, R.id.llAcademic, R.id.llClass, R.id.llGrade, R.id.btnEnsure})
    public void onClick(View view) {
        // Each branch runs only when ToolUtils.isFastClickAction returns true for the tapped view.
        // Rows without a case here fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.llTerm:
                if (ToolUtils.isFastClickAction(view)) {
                    // Term options live on the ViewModel; with an empty or null title list no
                    // dialog opens.
                    if (!EmptyUtil.isNullOrEmpty(mainViewModel.getTermTitleList())) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.term_hint)
                                .items(mainViewModel.getTermTitleList())
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // The dialog position indexes getTermModelList, so the
                                            // title list and model list must share order and
                                            // length; an out-of-range index is caught and leaves
                                            // the previous term in place.
                                            DictValueModel dictValueModel = mainViewModel.getTermModelList().get(position);
                                            tvTerm.setText(dictValueModel.getText());
                                            termId = dictValueModel.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;

            case R.id.llState:
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(mainViewModel.getStateTitleList())) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.leave_school_status_hint)
                                .items(mainViewModel.getStateTitleList())
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // The same position-to-model mapping as the term
                                            // branch, using the ViewModel's state lists.
                                            tvState.setText(mainViewModel.getStateModelList().get(position).getText());
                                            stateId = mainViewModel.getStateModelList().get(position).getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;

            case R.id.llGrade:
                if (ToolUtils.isFastClickAction(view)) {
                    // When grades are already loaded the picker opens. Otherwise the tap starts a
                    // new fetch, and the user has to tap again once it completes.
                    if (!EmptyUtil.isNullOrEmpty(gradeList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.grade_hint)
                                .items(gradeList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // gradeModelList is the list getGrade used to build
                                            // gradeList, so position n picks the model whose title
                                            // was item n.
                                            CommonItemModel commonItemModel = gradeModelList.get(position);
                                            tvGrade.setText(commonItemModel.getTitle());
                                            gradeId = commonItemModel.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    } else {
                        getGrade();
                    }
                }
                break;

            case R.id.btnEnsure:
                if (ToolUtils.isFastClickAction(view)) {
                    // Term is only ever set here, never cleared to null, while the other four
                    // conditions become null when their label is empty. For example, after the
                    // right action clears everything, confirm nulls major, class, state and grade
                    // but resends the existing term.
                    if (!EmptyUtil.isNullOrEmpty(tvTerm.getText().toString()))
                        mainViewModel.getTermCondition().setValue(new SearchCondition(termId, tvTerm.getText().toString(), "term"));

                    if (!EmptyUtil.isNullOrEmpty(tvMajor.getText().toString()))
                        mainViewModel.getMajorCondition().setValue(new SearchCondition(majorId, tvMajor.getText().toString(), "major"));
                    else
                        mainViewModel.getMajorCondition().setValue(null);

                    if (!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString()))
                        mainViewModel.getClassCondition().setValue(new SearchCondition(classId, tvClassName.getText().toString(), "class"));
                    else
                        mainViewModel.getClassCondition().setValue(null);

                    if (!EmptyUtil.isNullOrEmpty(tvState.getText().toString()))
                        mainViewModel.getStateCondition().setValue(new SearchCondition(stateId, tvState.getText().toString(), "state"));
                    else
                        mainViewModel.getStateCondition().setValue(null);

                    if (!EmptyUtil.isNullOrEmpty(tvGrade.getText().toString()))
                        mainViewModel.getGradeCondition().setValue(new SearchCondition(gradeId, tvGrade.getText().toString(), "grade"));
                    else
                        mainViewModel.getGradeCondition().setValue(null);

                    // Set after all conditions, because LiveData.setValue notifies active
                    // observers synchronously; anything reacting to the search action reads
                    // conditions that are already updated.
                    mainViewModel.getSearchAction().setValue("action");

                    // The sheet closes only after a confirm that passes the fast-click check; the
                    // left header action closes it without publishing anything.
                    dismiss();
                }
                break;
        }
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Touches outside do not close the sheet, so the only ways out are the header action and
        // the confirm button.
        return false;
    }

    @Override
    public int getExpandedHeight() {
        return -2; //wrap content
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // The sheet opens straight in its expanded state rather than a peek height.
        return true;
    }

    @Override
    public float getCornerRadius() {
        //rounded corner radius
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Creates the sheet without arguments, which leaves the header title and both header actions
     * unset; see applyArgument.
     */
    public static LeaveSchoolApplyBottomSheetFragment getNewInstance() {
        return new LeaveSchoolApplyBottomSheetFragment();
    }

    /**
     * Stores the three header strings under the keys applyArgument reads; a null left or right
     * falls back to that method's defaults.
     */
    public static LeaveSchoolApplyBottomSheetFragment getNewInstance(String title, String left, String right) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);

        LeaveSchoolApplyBottomSheetFragment fragment = new LeaveSchoolApplyBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
