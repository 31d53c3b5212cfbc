/*
 * Shows a bottom sheet of filters for a student leave search: academic, class, leave type and
 * leave status. On view creation it fills the fields from the conditions held in the
 * activity-scoped StudentInfoViewModel. It also observes that model's academic and class
 * callbacks, which the child filter dialogs post to, and fetches the leave-type and leave-status
 * choice lists over HTTP. Leave type and status are picked from list dialogs built on those
 * fetched name lists, whose positions match the model lists filled with them. The ensure button
 * writes each field back to the view model as a SearchCondition, posts a search action and
 * dismisses the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.leave.sheet;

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
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.AcademicFilterDialog;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.ClassFilterDialog;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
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
 * Keeps each selected id in a private field apart from the name shown in its text view; the ensure
 * step reads both back and pairs them.
 */
public class SearchLeaveStudentBottomSheetFragment extends SuperBottomSheetFragment {

    /**
     * Obtained with requireActivity() as owner, so the sheet shares one instance with the host
     * activity and anything else scoped to it; conditions stored there outlive the sheet being
     * dismissed.
     */
    private StudentInfoViewModel mainViewModel;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.llAcademic)
    LinearLayout llAcademic;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.llClass)
    LinearLayout llClass;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.llLeaveType)
    LinearLayout llLeaveType;
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    @BindView(R.id.llLeaveStatus)
    LinearLayout llLeaveStatus;
    @BindView(R.id.tvLeaveStatus)
    TextView tvLeaveStatus;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Ids matching the names in tvAcademic, tvClassName, tvLeaveType and tvLeaveStatus; clearValue
     * sets a cleared id to an empty string rather than null.
     */
    private String academicId;
    private String classId;
    private String leaveTypeId;
    private String leaveStatusId;

    /**
     * Parallel lists: each String list holds the names of the model list in the same order, so a
     * dialog position can index the model list directly.
     */
    private List<LeaveTypeModel> leaveTypeModelList = new ArrayList<>();
    private List<String> leaveTypeList = new ArrayList<>();
    private List<CommonItemModel> leaveStatusModelList = new ArrayList<>();
    private List<String> leaveStatusList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.fragment_search_leave_student_bottom_sheet, container, false);
        // Binds the @BindView fields and @OnClick handler to the inflated view; every view field
        // is null until this line runs.
        ButterKnife.bind(this, inflate);
        // The provider scoped to the activity returns the same instance on every reopening of the
        // sheet.
        mainViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView has bound the views and fetched the view model, both of which
        // these calls use.
        applyArgument();
        initViews();

        // Both requests are asynchronous, so the choice lists stay empty until their responses
        // arrive.
        getLeaveTypeList();
        getDictItemList("student_leave_status");
    }


    /**
     * Sets the action-bar labels. Bundle.getString with a default returns that default when the
     * key is absent or holds null, so left and right always get text and a listener; the title is
     * only set when a non-null one was stored.
     */
    private void applyArgument() {
        Bundle arguments = getArguments();
        // the no-argument factory creates the sheet without arguments
        if (arguments == null) {
            arguments = new Bundle();
        }

        String title = arguments.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }

        String left = arguments.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (left != null) {
            tvActionBarLeft.setText(left);
            // The left label closes the sheet without writing anything to the view model.
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }

        String right = arguments.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (right != null) {
            tvActionBarRight.setText(right);
            tvActionBarRight.setOnClickListener(v -> {
                clearValue();
            });
        }

    }


    /**
     * Restores the previous search from the view model, then observes the callbacks. For academic
     * and class it also sets the stored condition into the callback LiveData. The observers
     * registered below then receive that latest value when they become active, which rewrites the
     * same name and id.
     */
    private void initViews() {

        // GONE removes the row from the layout entirely, not just from sight.
        if (mainViewModel.isShowLeaveType) {
            llLeaveType.setVisibility(View.VISIBLE);
        } else {
            llLeaveType.setVisibility(View.GONE);
        }

        // Each restored condition sets both the shown name and the private id, so pressing ensure
        // without changes writes an equal condition back.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getAcademicLeaveCondition().getValue())) {
            tvAcademic.setText(mainViewModel.getAcademicLeaveCondition().getValue().getName());
            academicId = mainViewModel.getAcademicLeaveCondition().getValue().getId();
            mainViewModel.academicCallback.setValue(new AcademicModel(mainViewModel.getAcademicLeaveCondition().getValue().getId(), mainViewModel.getAcademicLeaveCondition().getValue().getName()));
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassLeaveCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassLeaveCondition().getValue().getName());
            classId = mainViewModel.getClassLeaveCondition().getValue().getId();
            mainViewModel.classCallback.setValue(new ClassModel(mainViewModel.getClassLeaveCondition().getValue().getId(), mainViewModel.getClassLeaveCondition().getValue().getName()));
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getLeaveTypeCondition().getValue())) {
            tvLeaveType.setText(mainViewModel.getLeaveTypeCondition().getValue().getName());
            leaveTypeId = mainViewModel.getLeaveTypeCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getLeaveStatusCondition().getValue())) {
            tvLeaveStatus.setText(mainViewModel.getLeaveStatusCondition().getValue().getName());
            leaveStatusId = mainViewModel.getLeaveStatusCondition().getValue().getId();
        }

        //专业回调
        mainViewModel.academicCallback.observe(getViewLifecycleOwner(), new Observer<AcademicModel>() {
            @Override
            public void onChanged(AcademicModel academicModel) {
                // Null values, such as the ones clearValue posts, are skipped, so clearing the
                // text has to be done by clearValue itself.
                if (!EmptyUtil.isNullOrEmpty(academicModel)) {
                    tvAcademic.setText(academicModel.getName());
                    academicId = academicModel.getId();
                }

            }
        });

        //班级回调
        mainViewModel.classCallback.observe(getViewLifecycleOwner(), new Observer<ClassModel>() {

            @Override
            public void onChanged(ClassModel classModel) {
                if (!EmptyUtil.isNullOrEmpty(classModel)) {
                    tvClassName.setText(classModel.getName());
                    classId = classModel.getId();
                }
            }
        });
    }

    /**
     * Sends a GET with the stored access token in the X-Access-Token header. A network failure
     * only shows a server-error toast, and a parse failure is caught and logged, so in both cases
     * the lists keep their previous content.
     */
    public void getLeaveTypeList() {
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_option/leave_type");
        KLog.d(url);

        OkHttpUtils
                .get()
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
                            JBaseResponse<List<LeaveTypeModel>> jGson = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<LeaveTypeModel>>>() {
                            }.getType());

                            // Lists change only on success with a non-empty result; an empty
                            // result leaves the old choices in place.
                            if (jGson.getSuccess() && !EmptyUtil.isNullOrEmpty(jGson.getResult())) {
                                // The model list is replaced and the name list is rebuilt from
                                // that same result in the same order, which keeps their indexes
                                // aligned.
                                leaveTypeModelList = jGson.getResult();

                                leaveTypeList.clear();
                                for (LeaveTypeModel item : jGson.getResult()) {
                                    leaveTypeList.add(item.getTypeName());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Appends the dictionary name to the path; for "student_leave_status" the request goes to the
     * getDictItems/ path followed by student_leave_status. Errors are only logged, leaving the
     * status list as it was.
     */
    private void getDictItemList(String table) {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/");
        url = url + table;
        KLog.d(url);

        OkHttpUtils
                .get()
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

                            JBaseResponse<List<CommonItemModel>> jGson = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());

                            // Only the success flag is checked here; a null result makes addAll
                            // throw, which the catch below logs.
                            if (jGson.getSuccess()) {
                                leaveStatusModelList.clear();
                                leaveStatusModelList.addAll(jGson.getResult());

                                leaveStatusList.clear();
                                for (CommonItemModel item : leaveStatusModelList) {
                                    leaveStatusList.add(item.getTitle());
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clears academic and class only when the view model's flags allow it, and always clears the
     * leave type. Nothing is written to the stored conditions here; they change only when ensure
     * is pressed.
     */
    private void clearValue() {
        //清除专业和班级，再次重新选择
        if (mainViewModel.isAcademicCanClear) {
            tvAcademic.setText("");
            // Posting null reaches the observer, which ignores it, so the text and id are reset
            // directly in this method.
            mainViewModel.academicCallback.setValue(null);
            academicId = "";
        }
        if (mainViewModel.isClassCanClear) {
            tvClassName.setText("");
            classId = "";
            mainViewModel.classCallback.setValue(null);
        }
        tvLeaveType.setText("");
        leaveTypeId = "";
    }


    @Override
    public float getCornerRadius() {
        // getDimension returns the resource converted to pixels as a float.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // The sheet opens fully expanded, at the height of its content.
        return true;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    /**
     * Each branch acts only when ToolUtils.isFastClickAction(view) returns true for the clicked
     * view.
     */
    @OnClick({R.id.llAcademic, R.id.llClass, R.id.llLeaveType, R.id.llLeaveStatus, R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.llAcademic:
                if (ToolUtils.isFastClickAction(view)) {
                    new AcademicFilterDialog().show(getChildFragmentManager(), "AcademicFilterDialog");
                }
                break;
            case R.id.llClass:
                if (ToolUtils.isFastClickAction(view)) {
                    // The class dialog opens if the view model holds an academic condition or an
                    // academic id was chosen in this sheet; otherwise only a hint toast is shown.
                    if (mainViewModel.getAcademicCondition().getValue() != null || !EmptyUtil.isNullOrEmpty(academicId)) {
                        ClassFilterDialog.getNewInstance("studentInfo").show(getChildFragmentManager(), "ClassFilterDialog");
                    } else {
                        ToastUtils.show(R.string.department_hint2);
                    }
                }

                break;
            case R.id.llLeaveType:
                if (ToolUtils.isFastClickAction(view)) {
                    // The dialog lists the names from leaveTypeList, and the chosen position
                    // indexes leaveTypeModelList; the try block catches an index beyond the model
                    // list.
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.leave_apply_type_choose)
                            .items(leaveTypeList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        LeaveTypeModel item = leaveTypeModelList.get(position);
                                        tvLeaveType.setText(item.getTypeName());
                                        leaveTypeId = item.getTypeName();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .show();
                }
                break;
            case R.id.llLeaveStatus:
                if (ToolUtils.isFastClickAction(view)) {
                    // An empty status list means the fetch has not succeeded yet. Tapping then
                    // only starts a new fetch and opens no dialog, so the user must tap again
                    // after it answers.
                    if (!EmptyUtil.isNullOrEmpty(leaveStatusList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.leave_apply_status_hint)
                                .items(leaveStatusList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            CommonItemModel item = leaveStatusModelList.get(position);
                                            tvLeaveStatus.setText(item.getTitle());
                                            // The stored id is the item's value, while its title
                                            // is what gets shown.
                                            leaveStatusId = item.getValue();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .show();
                    } else {
                        getDictItemList("student_leave_status");
                    }
                }

                break;

            // Each field with non-empty text becomes a SearchCondition of id, shown name and a
            // kind tag. An empty academic, class or leave-type field sets its condition to null,
            // while an empty leave status leaves its stored condition unchanged.
            case R.id.btnEnsure:
                if (ToolUtils.isFastClickAction(view)) {
                    //设置专业的数据
                    if (!EmptyUtil.isNullOrEmpty(tvAcademic.getText().toString())) {
                        mainViewModel.getAcademicLeaveCondition().setValue(new SearchCondition(academicId, tvAcademic.getText().toString(), "academic"));
                    } else {
                        mainViewModel.getAcademicLeaveCondition().setValue(null);
                    }

                    //设置班级的数据
                    if (!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
                        mainViewModel.getClassLeaveCondition().setValue(new SearchCondition(classId, tvClassName.getText().toString(), "class"));
                    } else {
                        mainViewModel.getClassLeaveCondition().setValue(null);
                    }

                    //设置请假类型的数据
                    if (!EmptyUtil.isNullOrEmpty(tvLeaveType.getText().toString())) {
                        mainViewModel.getLeaveTypeCondition().setValue(new SearchCondition(leaveTypeId, tvLeaveType.getText().toString(), "leaveType"));
                    } else {
                        mainViewModel.getLeaveTypeCondition().setValue(null);
                    }

                    //设置请假状态数据
                    if (!EmptyUtil.isNullOrEmpty(tvLeaveStatus.getText().toString())) {
                        mainViewModel.getLeaveStatusCondition().setValue(new SearchCondition(leaveStatusId, tvLeaveStatus.getText().toString(), "leaveStatus"));
                    }

                    // Posted after all conditions, because setValue on the main thread notifies
                    // active observers at once; they therefore read the conditions already updated
                    // above.
                    mainViewModel.getSearchAction().setValue("action");

                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Creates the sheet with no arguments, so the title keeps the layout text and the labels use
     * applyArgument's defaults.
     */
    public static SearchLeaveStudentBottomSheetFragment getNewInstance() {
        return new SearchLeaveStudentBottomSheetFragment();
    }

    /**
     * Stores all three keys even when they are null. A null left or right still falls back to the
     * defaults in applyArgument, and a null title leaves the layout text.
     */
    public static SearchLeaveStudentBottomSheetFragment getNewInstance(String title, String left, String right) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        args.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        SearchLeaveStudentBottomSheetFragment fragment = new SearchLeaveStudentBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
