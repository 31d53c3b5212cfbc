/*
 * Shows a paged list of students fetched by HTTP GET, narrowed by a keyword box and by filter
 * chips whose conditions are held in an activity-scoped StudentInfoViewModel. A filter bottom
 * sheet is opened from the filter icon or a chip. When the view model's search action emits
 * "action", the chips are redrawn and page one is reloaded. refreshData() builds each request from
 * the keyword, the page number and every non-empty condition. Its callbacks replace or extend the
 * adapter, and dealWithLoading() stops the spinners and toggles the empty view. Tapping a student
 * opens a portrait screen with that student's id card and class manager details.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.adapter.SearchStudentListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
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

import okhttp3.Call;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SearchStudentListFragment extends Fragment {

    // Set in initConstants() from getActivity(), so it is null until onActivityCreated runs.
    private Context context;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    // One-based page number sent as pageNo. onLoadMore() raises it before the request, a failed
    // load-more lowers it again, and any non-load-more request resets it to 1.
    private int page = 1;

    private SearchStudentListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter; // 筛选项
    // Fetched from the activity's ViewModelProvider, so any fragment of the same activity that
    // asks for StudentInfoViewModel gets this same instance and its conditions.
    private StudentInfoViewModel viewModel;
    // mType comes from the "type" argument and picks the initial chips; mId is read from the
    // "info" preferences and is empty when no "id" is stored.
    private String mType, mId;

    // Always stores a "type" argument, so fragments created here have non-null arguments, which
    // onCreate needs before it creates the view model.
    public static SearchStudentListFragment getNewInstance(String type) {
        SearchStudentListFragment fragment = new SearchStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // The @BindView fields and the @OnClick method are bound to this layout here; initViews()
        // relies on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    // Runs after onCreateView, so the bound views exist, and after the activity is attached, so
    // getActivity() is non-null for initConstants().
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        //初始化筛选item
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // An "academic_id" type starts with one academic chip, and "class_id" starts with academic
        // and class chips. Any other type, including a null one, starts with no chips.
        if ("academic_id".equals(mType)) {
            mSearchAdapter.addSearchStatus("academic");
        } else if ("class_id".equals(mType)) {
            mSearchAdapter.addSearchStatus("academic");
            mSearchAdapter.addSearchStatus("class");
        }

        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The condition is deleted from the view model before getSearchResult() is read,
                // so the redrawn chips no longer include it; the list is then reloaded from page
                // one.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // Opens the same filter sheet as the filter icon, under an empty tag; the sheet
                // reports back through the view model's search action observed below.
                SearchStudentInfoBottomSheetFragment
                        .getNewInstance("筛选",
                                getString(R.string.dialog_negative),
                                getString(R.string.base_reset))
                        .show(getParentFragmentManager(), "");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SearchStudentListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the keyword before reloading, so it drops the typed
                // search but keeps the view model's filter conditions.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. refreshData(true) leaves it as it is and
                // lowers it again if the request or parsing fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType("");
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (!ToolUtils.isFastClick2()) {
                return;
            }
            // The portrait screen receives the id card under "sfz" plus the class manager's name
            // and phone.
            context.startActivity(new Intent(context, ShowStudentPortraitActivity.class)
                    .putExtra("sfz", item.getIdCard())
                    .putExtra("CLASS_MANAGER_NAME", item.getClassManagerName())
                    .putExtra("CLASS_MANAGER_PHONE", item.getClassManagerPhone()));
        });
        /**
         * 软键盘搜索事件
         */
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one press sends one request
                // instead of two; returning false lets the EditText still handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // 监听筛选
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        // No request is sent when the view opens; this only hides the loading view, shows the
        // no-data layout if the adapter is empty, and stops both spinners.
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void refreshData(boolean isLoadMore) {
        String URL = ApiService.getGraduateUrl("student/student/");
        KLog.d(URL);
        // A new search or filter always starts at the first page, even if load-more had advanced
        // it; for example, after pages 1 to 3, a search sends pageNo=1.
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(URL);
        // 是否有筛选条件
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStudentPhoneCondition().getValue())) {
            builder.addParams("phone", viewModel.getStudentPhoneCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStudentIdCardCondition().getValue())) {
            builder.addParams("idCard", viewModel.getStudentIdCardCondition().getValue().getId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // When the request fails, the current list is left as it is, a load-more
                        // gives its page number back, and the loading indicators are stopped.
                        ToastUtils.show(R.string.base_server);
                        // Gives back the page raised in onLoadMore(), so the next load-more asks
                        // for the same page again.
                        if (isLoadMore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<StudentInfoModel>> data = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<StudentInfoModel>>>() {
                                    }.getType());
                            // A null result or malformed JSON throws inside the try and lands in
                            // the catch below. Non-empty records are appended on load-more and
                            // replace the list otherwise.
                            if (!EmptyUtil.isNullOrEmpty(data.getResult().getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(data.getResult().getRecordsX());
                                } else {
                                    mAdapter.setInfoList(data.getResult().getRecordsX());
                                }
                            } else {
                                // An empty first page clears the list, so the no-data layout
                                // shows; an empty load-more page marks the list as having no more
                                // pages and keeps the rows already shown.
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    recyclerView.setNoMore(true);
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors show a message here, a load-more gives its page number
                            // back, a new search clears the old list, and dealWithLoading() still
                            // runs, so the spinners always stop.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            if (isLoadMore) {
                                page--;
                            } else {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        }
                        // Runs after both the success path and the catch, so the spinners stop
                        // whatever the response held.
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        // getActivity() is checked first because the response can arrive after the fragment is
        // detached, when requireActivity() would throw; the keyboard is hidden only when it is
        // showing.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.ivFilter, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFilter://筛选
                // Opens the filter sheet with a title and the negative and reset labels from
                // resources.
                SearchStudentInfoBottomSheetFragment
                        .getNewInstance("筛选",
                                getString(R.string.dialog_negative),
                                getString(R.string.base_reset))
                        .show(getParentFragmentManager(), "");
                break;
            case R.id.btnSearch: {
                // Searches with the current keyword and conditions from page one; unlike
                // pull-to-refresh, it keeps the keyword.
                refreshData(false);
            }
            break;
            case R.id.btnAction1:
                break;
            case R.id.btnAction2:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both view model flags are set to true every time the fragment resumes. The chips are
        // then redrawn from the view model, so conditions changed while this fragment was paused
        // appear without reloading the list.
        viewModel.isShowStudentPhone = true;
        viewModel.isShowStudentIdCard = true;
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }
}
