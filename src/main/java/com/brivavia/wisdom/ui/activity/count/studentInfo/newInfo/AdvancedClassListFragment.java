/*
 * Shows one class record with its registered students in a list, filtered by faculty, class and
 * advanced conditions held in the StudentInfoViewModel shared by the host activity. onViewCreated
 * sets up the view model flags, then wires the views, then sends two independent GET requests: one
 * for the class record and one for the page of students. Each successful response stores its
 * result in a field and calls setClassView, so the list is drawn with or without students
 * depending on which responses have arrived. When the view model's search action emits "action",
 * both fields are cleared and both requests are sent again with the current conditions.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.AdvancedClassCountListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.AdvancedSelectItem;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentAdvancedInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class AdvancedClassListFragment extends Fragment {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    /**
     * The host activity, taken in initConstants; it is used as the context for adapters, layout
     * managers and starting activities.
     */
    private Context context;
    private int page = 1;
    private StudentInfoViewModel viewModel;
    private AdvancedClassCountListAdapter classCountListAdapter;
    private SharedPreferences preferences;
    /**
     * Set by the getClassInfo callback and read by setClassView; it stays null until a successful
     * response arrives and is reset to null before each new search.
     */
    private AcademicRecordModel recordModel;
    /**
     * Set by the getClassStudentList callback; it may be filled before or after recordModel,
     * because the two requests finish in any order.
     */
    private List<StudentInfoModel> studentInfoModelList;
    private SelectOptionListAdapter mSearchAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews reads the context and viewModel fields
        // that it assigns.
        initConstants();
        initViews();
    }


    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The view model is scoped to the activity, so this is the same instance that
        // AdvancedItemListDialog obtains when it is shown in the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags are written on the shared view model, so other components of the activity
        // that read it see the values set here.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        viewModel.isShowClass = true;
        viewModel.isShowVacation = true;
        viewModel.isShowLRType = true;
        getArguments();
    }

    private void initViews() {
        etSearch.setHint("输入学生姓名/学号/手机号/身份证号");
        lin.setVisibility(View.GONE);
        // The filter chips scroll horizontally in a single row above the result list.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Tapping any chip opens the advanced-search bottom sheet when
                // ToolUtils.isFastClick allows it; the tapped item and its position are not used.
                if (ToolUtils.isFastClick()) {
                    SearchStudentAdvancedInfoBottomSheetFragment fragment = SearchStudentAdvancedInfoBottomSheetFragment.getNewInstance("高级查询",getString(R.string.dialog_negative),"添加筛选项");
                    fragment.show(getParentFragmentManager(), "");
                }
            }
        });
        // "academic" and "class" are registered as search statuses once during setup;
        // getClassStudentList adds one more status for each advanced condition.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(classCountListAdapter = new AdvancedClassCountListAdapter(context));
        // setPadding takes pixels, so the top gap is 15 px regardless of screen density.
        recyclerView.setPadding(0, 15, 0, 0);
        classCountListAdapter.setOnItemClickListener((tView, datas, tPosition) -> {
            ToolUtils.isFastClickAction(tView);
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both callbacks only end the XRecyclerView refresh and load-more indicators; no
                // further page is requested.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onLoadMore() {
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        classCountListAdapter.setOnStudentItemClickListener((tView, datas, tPosition) -> {
            if (ToolUtils.isFastClickAction(tView)) {
                // Only a student with a non-empty ID card opens ShowStudentPortraitActivity, and
                // the ID card is passed in the "sfz" extra.
                if (!EmptyUtil.isNullOrEmpty(datas.getIdCard()))
                    context.startActivity(new Intent(context, ShowStudentPortraitActivity.class).putExtra("sfz", datas.getIdCard()));
            }
        });
        // The chips are filled from the stored search result before observing, so conditions
        // chosen earlier in the activity appear at once.
        mSearchAdapter.setInfoList(viewModel.getSearchAdvancedSearchResult());
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; any
        // value other than "action" is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String type) {
                if ("action".equals(type)) {
                    mSearchAdapter.setInfoList(viewModel.getSearchAdvancedSearchResult());
                    // Both fields are cleared before the new requests, so setClassView cannot
                    // combine a new class record with a student list from the previous search.
                    recordModel = null;
                    studentInfoModelList = null;
                    getClassInfo();
                    getClassStudentList();
                }
            }
        });
        // The loading view is hidden and the list indicators are ended before the first fetch.
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        getClassInfo();
        getClassStudentList();
    }


    /**
     * Requests page 1 with up to 120 entries from the class/id endpoint. It adds facultyId from
     * the academic condition and id from the class condition when each is set. A network error
     * shows a toast, while a parse error is only printed.
     */
    private void getClassInfo() {
        final String url = ApiService.getLRSchoolUrl("class/id");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("id", viewModel.getClassCondition().getValue().getId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic type, so Gson builds an
                            // AcademicRecordModel instead of a plain map.
                            JBaseResponse<AcademicRecordModel> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                            }.getType());
                            // On a failed or empty result, recordModel keeps its current value,
                            // which is null after a search reset, so nothing new is drawn.
                            if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult())) {
                                recordModel = res.getResult();
                                setClassView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests up to 120 registered students sorted by createTime in descending order. The class
     * filter is sent as classId here, while getClassInfo sends it as id.
     */
    private void getClassStudentList() {
        String url = ApiService.getGraduateUrl("student/student/list/register");
        KLog.d(url);

        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        // Each advanced condition adds one query parameter, named by its AdvancedItemModel value
        // and carrying the item's own value. For example, a model value "k" with item value "v"
        // adds k=v and also registers "k" as a search status on the chip adapter.
        if(!EmptyUtil.isNullOrEmpty(viewModel.advancedSelectList)){
            for (AdvancedSelectItem item:viewModel.advancedSelectList){
                builder.addParams(item.getAdvancedItemModel().getValue(),item.getValue());
                mSearchAdapter.addSearchStatus(item.getAdvancedItemModel().getValue());
            }
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<StudentInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                            }.getType());
                            if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult())) {
                                // Only the records of this page are kept; the page model's other
                                // fields are not used.
                                studentInfoModelList = res.getResult().getRecordsX();
                                setClassView();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * There are three cases. If both the record and the students are present, the record is drawn
     * expanded with the students. If only the record is present, it is drawn alone. If there is no
     * record, the list is left unchanged. For example, when the class response arrives first, the
     * record is shown alone; when the student response follows, it is redrawn with the students.
     * The no-data view is hidden in every case.
     */
    private void setClassView() {
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            // The record is marked expanded before it is handed to the adapter, so its students
            // are shown without a tap.
            recordModel.setExpend(true);
            // A blank StudentInfoModel is put at index 0 of a copy of the list received from the
            // server, so the adapter's first student entry is this empty item, not a real student.
            List<StudentInfoModel> shownList = new ArrayList<>(studentInfoModelList);
            shownList.add(0, new StudentInfoModel());
            recordModel.setStudentInfoModelList(shownList);
            // Arrays.asList wraps the single record in a fixed-size, one-element list.
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        }
        else if(!EmptyUtil.isNullOrEmpty(recordModel)){
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        }
        rlNoData.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets an empty Bundle as arguments; the fragment takes no parameters.
     */
    public static AdvancedClassListFragment getNewInstance() {
        Bundle args = new Bundle();
        AdvancedClassListFragment fragment = new AdvancedClassListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
