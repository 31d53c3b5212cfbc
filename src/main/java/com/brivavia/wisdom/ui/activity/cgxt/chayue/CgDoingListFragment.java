/*
 * Shows a paged, filterable list of purchase records fetched from the server's "doinglist"
 * endpoint, and opens a record's detail screen on tap. Search keyword and filter conditions live
 * in a CgViewModel scoped to the host activity, which the filter bottom sheet opened from here
 * also reaches; this fragment reads the model, observes its search action and re-renders the
 * filter chips from it. Every reload goes through refreshData, which builds one GET request from
 * the search box, the page counter and the model's conditions. The response either replaces or
 * extends listBeen, and dealWithLoading then ends the loading indicators and toggles the empty
 * panel.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.cgxt.CgListBean;
import com.brivavia.wisdom.ui.activity.cgxt.CgxtAdjustAdapter;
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
import java.util.List;

import okhttp3.Call;

public class CgDoingListFragment extends Fragment {
    private Context context;
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity asking
     * for CgViewModel gets this same instance and shares its search state.
     */
    private CgViewModel viewModel;
    private CgxtAdjustAdapter mAdapter;
    /** The rows shown; a load-more page is added to them. */
    private final List<CgListBean.ValueBean> listBeen = new ArrayList<>();
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;


    //adapter
    private SelectOptionListAdapter mSearchAdapter;


    //data
    private String type;
    private String mId;
    /**
     * One-based page number sent as pageNo; any non-load-more refresh resets it to 1, load-more
     * raises it before the request and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * registration requires; only a RESULT_OK return from the detail screen reloads page 1.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() != Activity.RESULT_OK) { return; }
        refreshData(false);
    });

    /**
     * The type string travels in the arguments bundle so it is still there when the system
     * re-creates the fragment.
     */
    public static CgDoingListFragment newInstance(String type) {
        CgDoingListFragment fragment = new CgDoingListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString with a default yields "list" when the key is missing or maps to
            // null.
            type = getArguments().getString("type", "list");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(CgViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields and hooks up the @OnClick handler; initViews later relies on
        // these views being non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound views already exist when initViews touches them.
        super.onActivityCreated(savedInstanceState);
        this.initConstants();
        this.initViews();
    }

    private void initConstants() {
        this.context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {

        etSearch.setHint("请输入采购内容搜索");
        // Only the outer filter icon shows and the search button is hidden, so typed searches run
        // from the Enter key handler below.
        ivFilter.setVisibility(View.VISIBLE);
        ivInnerFilter.setVisibility(View.GONE);
        btnSearch.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition data, int pos) {
                // The sheet opens only when ToolUtils.isFastClick() returns true; tapping a chip
                // opens the same filter sheet as the filter icons.
                if (ToolUtils.isFastClick()) {
                    SearchCgBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(),"");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition data, int pos) {
                // Removing a chip deletes that condition type from the shared model, redraws the
                // chips from what remains and reloads from page 1.
                viewModel.deleteSearchCondition(data.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // A row tap starts CgDetailActivity with the row's id and type "cy" through the launcher,
        // so a RESULT_OK return reloads the list.
        recyclerView.setAdapter(mAdapter = new CgxtAdjustAdapter((view, bean, pos) -> {
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), CgDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("type", "cy");
                activityLauncher.launch(intent);
            }
        }));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing the box means the reload sends an empty keyWord, though a non-empty
                // keyword stored in the view model is still sent under "keyword".
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError takes it back, so a retry asks
                // for the same page.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0,0,0,0);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter event searches, so one press triggers one reload;
                // returning false leaves the event to the EditText as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    viewModel.setSearchKeyword(etSearch.getText().toString());
                    refreshData(false);
                }
                return false;
            }
        });

        // Bound to the view lifecycle so the observer goes away with the view; only the value
        // "action" copies the model's chips and keyword onto the screen and reloads.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                etSearch.setText(viewModel.getSearchKeyword());
                refreshData(false);
            }

        });
    }

    private void refreshData(boolean more) {
        String url = ApiXT.getParamUrl("caigou", "doinglist");
        KLog.d(url);
        // Any refresh that is not a load-more starts again from page 1, whatever page the caller
        // left set.
        if (!more) { page = 1; }
        // The typed text goes as keyWord and the token goes both as a query parameter and as the
        // X-Access-Token header.
        GetBuilder params = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("token", JUtils.getToken(context))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Each optional condition is added only when present; the filters send the id of the
        // selected item as jfly, bumen and type.
        if(!EmptyUtil.isNullOrEmpty(viewModel.getSearchKeyword())) {
            params.addParams("keyword",viewModel.getSearchKeyword());
        }
        if(!EmptyUtil.isNullOrEmpty(viewModel.getFundCondition().getValue())) {
            params.addParams("jfly",viewModel.getFundCondition().getValue().getId());
        }
        if(!EmptyUtil.isNullOrEmpty(viewModel.getDepartmentCondition().getValue())) {
            params.addParams("bumen",viewModel.getDepartmentCondition().getValue().getId());
        }
        if(!EmptyUtil.isNullOrEmpty(viewModel.getTypeCondition().getValue())) {
            params.addParams("type",viewModel.getTypeCondition().getValue().getId());
        }
        params.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On a network error the current list stays as it is. A failed load-more gives its
                // page back, and the loading state is ended.
                if (more) page--;
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<CgDoingListModel> result = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<CgDoingListModel>>() {}.getType());
                    // With data, a first-page load replaces the rows and a load-more appends; for
                    // example 10 shown rows plus a 10-row page 2 gives 20.
                    if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                        if (!more) {
                            listBeen.clear();
                        }
                        listBeen.addAll(result.getData().getValue());
                        mAdapter.setInfoList(listBeen);
                    } else {
                        // An empty result clears the list on a first-page load but leaves the
                        // current rows in place on load-more.
                        if (!more) {
                            listBeen.clear();
                            mAdapter.setInfoList(listBeen);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listBeen.clear();
                    mAdapter.setInfoList(listBeen);
                }
                // Reached on both the data and the exception path, so the indicators always stop
                // after a response.
                dealWithLoading();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more state, since the caller may have been either, and
     * shows the no-data panel exactly when the adapter holds no rows.
     */
    private void dealWithLoading() {
        // 隐藏软键盘
        if(getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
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

    @Override
    public void onResume() {
        super.onResume();
        // Restores the box text and the chips from the shared model and reloads page 1 on every
        // resume, which also supplies the first load.
        etSearch.setText(viewModel.getSearchKeyword());
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }


    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2, R.id.ivFilter, R.id.ivInnerFilter})
    public void onClick(View view) {
        // btnSearch reloads from page 1 with the current box text and btnAction1 hides the bottom
        // action bar.
        switch (view.getId()) {
            case R.id.ivFilter:
            case R.id.ivInnerFilter:
                // Both filter icons open the same bottom sheet, gated by
                // ToolUtils.isFastClickAction for the tapped view.
                if (ToolUtils.isFastClickAction(view)) {
                    SearchCgBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(),"");
                }
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                llBottomAction.setVisibility(View.GONE);
                break;
            default:
        }
    }
}
