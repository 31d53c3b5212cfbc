/*
 * A bottom sheet for picking one student from a class. On view creation it fills the title bar
 * from its arguments, sets up the list adapter, then fetches the classes the user may see. The
 * first class is chosen at once and its students are fetched and shown, optionally narrowed by the
 * search box text. Tapping the class row opens a picker that reloads students for the chosen
 * class, and the search action reloads the current class. Confirming posts the adapter's selected
 * student to the activity-scoped MentalViewModel and dismisses the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SearchStudentListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectStudentInfoBottomSheetFragment extends SuperBottomSheetFragment {


    public static final String TAG = "InputTextBottomSheet";

    public static final int ACTION_VALUE_SAVE = 1000;

    /**
     * Taken from the host activity's ViewModelProvider, so the activity and this sheet share one
     * instance; it supplies the access token and receives the chosen student.
     */
    private MentalViewModel mainViewModel;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Written by getNewInstance and read back by applyArgument, so both sides must use these same
     * keys.
     */
    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";
    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private SearchStudentListAdapter mAdapter;
    /**
     * Display names in the same order as classModelList, so an index picked in the class dialog is
     * also an index into classModelList.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * Id of the class whose students are listed; null until the class list loads, and
     * getStudentByClassId ignores a null or empty id.
     */
    private String classId;
    /**
     * Stays null until the first successful class list response.
     */
    private List<ClassModel> classModelList;

    public SelectStudentInfoBottomSheetFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout from the super call is discarded; this sheet inflates its own content.
        View view = inflater.inflate(R.layout.fragment_week_add_person_bottom_sheet, container, false);
        // Must run before any bound field is used; it also registers onClick for the class row and
        // the search action.
        ButterKnife.bind(this, view);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first, and initViews creates mAdapter, which the confirm handler and
        // both network callbacks use, so getClassList has to come last.
        applyArgument();
        initViews();
        getClassList();
    }

    //初始化数据
    private void applyArgument() {
        Bundle bundle = getArguments();
        // 无参创建时没有参数,使用默认值
        if (bundle == null) {
            bundle = new Bundle();
        }

        //初始化Title栏
        String title = bundle.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (title != null) {
            tvActionBarTitle.setText(title);
        }

        // Bundle.getString with a default also returns the default when the stored value is null,
        // so a null left text from getNewInstance still yields the negative-button label.
        String left = bundle.getString(INTENT_KEY_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
        if (left != null) {
            tvActionBarLeft.setText(left);
            tvActionBarLeft.setOnClickListener(v -> {
                dismiss();
            });
        }

        // The same fallback applies here, with the literal string as the default right text.
        String right = bundle.getString(INTENT_KEY_ACTION_BAR_RIGHT, "确定");
        if (right != null) {
            tvActionBarRight.setText(right);
            tvActionBarRight.setOnClickListener(v -> {
                // The confirm action runs only when ToolUtils.isFastClickAction(v) returns true
                // and checkParams passes.
                if (ToolUtils.isFastClickAction(v)) {
                    if (checkParams()) {
                        // The selection lives in the adapter, so whatever the adapter reports as
                        // selected is what the host receives.
                        mainViewModel.getSelectStudentCallback().setValue(mAdapter.getSelectItem());
                        dismiss();
                    }
                }
            });
        }

    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new SearchStudentListAdapter(requireContext());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<StudentInfoListModel>() {
            @Override
            public void onItemClick(View view, StudentInfoListModel data, int position) {

            }
        });
        // The bottom button is hidden; confirming goes through the title bar's right text instead.
        btnEnsure.setVisibility(View.GONE);
        btnEnsure.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Returns false and shows a toast when the adapter has no selected student; the sheet then
     * stays open.
     */
    private boolean checkParams() {

        if (mAdapter.getSelectItem() == null) {
            ToastUtils.show("请选择学生");
            return false;
        }

        return true;
    }

    /**
     * Fetches the roster for one class and shows it. The id is appended to the URL path and also
     * sent as a classId query parameter. A progress dialog is shown before the request and
     * cancelled in both callbacks.
     */
    public void getStudentByClassId(String classId) {
        if (EmptyUtil.isNullOrEmpty(classId)) {
            // Returns before showing the progress dialog, so an empty id leaves the current list
            // unchanged.
            return;
        }
        ToolUtils.showProgressDialog(requireContext(), getString(R.string.refresh_loading));
        String student_url = ApiService.getMentalHealthUrl("m/student_list_by_class_id/");
        student_url = student_url + classId;
        KLog.d(student_url);
        OkHttpUtils.get()
                .url(student_url)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.base_server);
                        // A failed request empties the list, so students of a previously chosen
                        // class are not left on screen.
                        mAdapter.setInfoList(new ArrayList<>());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<StudentInfoListModel>> myResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<StudentInfoListModel>>>() {
                            }.getType());
                            // An unsuccessful response or an empty result also empties the list.
                            if (myResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(myResponse.getResult())) {
                                // The search text only filters locally: the whole class is
                                // fetched, then names are kept when they contain the text as a
                                // case-sensitive substring. For example, with "ab" typed, "xabc"
                                // stays and "AB" or an empty name is dropped.
                                if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
                                    List<StudentInfoListModel> searchList = new ArrayList<>();
                                    for (StudentInfoListModel model : myResponse.getResult()) {
                                        if (!EmptyUtil.isNullOrEmpty(model.getName()) && model.getName().contains(etSearch.getText().toString())) {
                                            searchList.add(model);
                                        }
                                    }
                                    mAdapter.setInfoList(searchList);
                                } else {
                                    mAdapter.setInfoList(myResponse.getResult());
                                }
                            } else {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                        // getActivity() is null once the fragment is detached, so the keyboard is
                        // hidden only while the sheet is still attached.
                        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(getActivity())) {
                            KeyboardUtils.hideSoftInput(getView());   //关闭键盘
                        }
                    }
                });
    }

    /**
     * Loads the classes available to the token. On success it rebuilds classList, selects the
     * first class, and chains into getStudentByClassId. If the result fails or is empty, classList
     * stays empty and the class picker does nothing.
     */
    private void getClassList() {
        String class_url = ApiService.getMentalHealthUrl("m/auth_class_list");
        KLog.d(class_url);
        OkHttpUtils.get()
                .url(class_url)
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
                            JBaseResponse<List<ClassModel>> myResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<ClassModel>>>() {
                            }.getType());

                            if (myResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(myResponse.getResult())) {
                                classModelList = myResponse.getResult();
                                // Cleared before refilling so classList stays index-aligned with
                                // the new classModelList.
                                classList.clear();
                                for (ClassModel classModel : classModelList) {
                                    classList.add(classModel.getFullName());
                                }
                                // The first class is picked automatically, so students appear
                                // without user input.
                                tvClassName.setText(myResponse.getResult().get(0).getFullName());
                                classId = myResponse.getResult().get(0).getId();

                                getStudentByClassId(classId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    //最大高度
    @Override
    public int getExpandedHeight() {
        return super.getExpandedHeight();
    }

    @Override
    public boolean isSheetAlwaysExpanded() {//是否总是展开
        return false;
    }

    /**
     * 设置圆角半径
     *
     * @return 圆角半径
     */
    @Override
    public float getCornerRadius() {
        // getDimension returns the dimen resource converted to pixels.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }


    /**
     * Both ids dispatch here through ButterKnife, and the switch tells them apart by view id.
     */
    @OnClick({R.id.rlClassContent, R.id.tvSearchAction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlClassContent: {
                if (ToolUtils.isFastClickAction(v)) {
                    // The picker opens only after a successful class list load has filled
                    // classList.
                    if (!EmptyUtil.isNullOrEmpty(classList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.class_select_hint)
                                .items(classList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        try {
                                            // which is the position in classList, and because that
                                            // list mirrors classModelList it selects the matching
                                            // model.
                                            ClassModel classModel = classModelList.get(which);
                                            tvClassName.setText(classModel.getFullName());
                                            classId = classModel.getId();
                                            getStudentByClassId(classId);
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
            }
            case R.id.tvSearchAction: {
                // Reuses the current class id and lets the response apply the search text; before
                // any class has loaded, this call returns without a request.
                getStudentByClassId(classId);
                break;
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Without arguments, applyArgument leaves the title as laid out and uses the default left and
     * right texts.
     */
    public static SelectStudentInfoBottomSheetFragment getNewInstance() {
        return new SelectStudentInfoBottomSheetFragment();
    }

    /**
     * A null title keeps the layout's own title, while null left or right texts fall back to the
     * defaults in applyArgument.
     */
    public static SelectStudentInfoBottomSheetFragment getNewInstance(String actionBarTitle,
                                                                      String actionBarLeft,
                                                                      String actionBarRight) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, actionBarTitle);
        bundle.putString(INTENT_KEY_ACTION_BAR_LEFT, actionBarLeft);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT, actionBarRight);
        SelectStudentInfoBottomSheetFragment fragment = new SelectStudentInfoBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
