/*
 * Shows a paged list of canteen shops for one of three server endpoints, chosen by the "type"
 * argument and filtered by the room held in a CanteenViewModel that is shared with the host
 * activity. A reload starts when the room LiveData changes, on resume, on the search button, or
 * when a filter chip is deleted. Each reload goes through refreshData, which sends a GET with the
 * page number, the token header and room_id, then parses the reply into ShopModel lists and
 * replaces or appends the adapter's data. Every finished request then calls dealWithLoading, which
 * resets the loading views and publishes the content height back to the view model. onCreate must
 * set up the view model and onCreateView must bind the views before onActivityCreated builds the
 * UI.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.adapter.ShopListAdapter;
import com.brivavia.wisdom.ui.activity.canteen.model.GoodsListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.RoomListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.ShopModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.sheet.RegisterStateBottomSheetFragment;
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

public class TodayNewFoodListFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.rlDataContent)
    RelativeLayout rlDataContent;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Endpoint selector read from the arguments; "1", "2" and "3" map to endpoints in refreshData,
     * and the same value is handed to the adapter.
     */
    private String type;
    private ShopListAdapter mAdapter;
    /**
     * One-based page number sent as the "page" parameter; any non-load-more reload sets it back to
     * 1.
     */
    private int page = 1;

    private CanteenViewModel viewModel;
    private String mId;
    private Context context;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Stores the key under "type", which onCreate reads back with "list" as the fallback.
     */
    public static TodayNewFoodListFragment newInstance(String parm) {
        TodayNewFoodListFragment f = new TodayNewFoodListFragment();
        Bundle args = new Bundle();
        args.putString("type", parm);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            // Scoped to the activity, so other fragments of the same activity see the same room
            // condition and height LiveData. It is only created when arguments exist, and
            // newInstance always sets them.
            viewModel = new ViewModelProvider(requireActivity()).get(CanteenViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills every @BindView field and wires onClick; initViews relies on these fields being
        // set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // context must be set before initViews, because both adapters and the layout managers are
        // built with it.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        lin.setVisibility(View.GONE);
        // Search
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context
                , RecyclerView.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(layoutManager);
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // delete
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removes the condition by its type, rebinds the chips from the view model's
                // remaining result, then reloads from page 1.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        // open
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The bottom sheet only opens when ToolUtils.isFastClickAction accepts the click.
                if (ToolUtils.isFastClickAction(itemView)) {
                    // setting bottom sheet
                    RegisterStateBottomSheetFragment command = RegisterStateBottomSheetFragment.getNewInstance
                            (getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset),
                                    "year");
                    command.show(getParentFragmentManager(), "");
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ShopListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Both gestures are off, so data arrives through room changes, resume and the search
        // button rather than pull or scroll.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before fetching, so refreshData(true) asks for the next page,
                // e.g. 1 becomes 2; refreshData only resets it when isLoadMore is false.
                page += 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The whole shop item goes to the detail screen as the "content" extra, so
                // ShopModel must fit one of Intent's putExtra overloads.
                context.startActivity(new Intent(context, CanteenShopDetailActivity.class).
                        putExtra("content", item));
            }
        });
        mAdapter.setOnItemGoodsClickListener(new RecyclerViewHolder.OnItemClickListener<GoodsListModel>() {
            @Override
            public void onItemClick(View itemView, GoodsListModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView.getId())) {
                    // Only the goods id is passed; the food detail screen works from that id.
                    context.startActivity(new Intent(context, CanteenFoodDetailActivity.class).putExtra("id",
                            item.getId()));
                }
            }
        });

        // The adapter is still empty here, so this hides the loader, shows the no-data view and
        // publishes an initial height.
        dealWithLoading();

        new SearchCondition("1", "全部", "");
        new SearchCondition("1", "新餐厅", "");
        new SearchCondition("1", "老餐厅", "");

        // Observing with the view's lifecycle owner detaches the observer when the view is
        // destroyed; each non-empty room value reloads page 1.
        viewModel.getRoomCondition().observe(getViewLifecycleOwner(), new Observer<RoomListModel>() {
            @Override
            public void onChanged(RoomListModel roomListModel) {
                if (!EmptyUtil.isNullOrEmpty(roomListModel)) {
                    refreshData(false);
                }
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        String url = "";
        // Each type picks the endpoint name given to getCanteenUrl together with the user token.
        switch (type) {
            case "1":
                url = ApiService.getCanteenUrl("new_goods", JUtils.getToken(context));
                break;
            case "2":
                url = ApiService.getCanteenUrl("cheap_goods", JUtils.getToken(context));
                break;
            case "3":
                url = ApiService.getCanteenUrl("recommend_goods", JUtils.getToken(context));
                break;
        }

        KLog.d(url);

        // A fresh search or refresh always starts at the first page, even if load-more had
        // advanced it.
        if (!isLoadMore) {
            page = 1;
        }

        // The token goes into getCanteenUrl and is also sent as the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get().addParams("page", String.valueOf(page)).
                addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        // only request once a room has been chosen
        if (!EmptyUtil.isNullOrEmpty(viewModel.getRoomCondition().getValue())) {
            // Without a room nothing is sent and dealWithLoading is not reached, so the loading
            // views stay as they were.
            builder.addParams("room_id", viewModel.getRoomCondition().getValue().getId());
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure the user gets a toast and the refresh and load-more
                    // states are still ended.
                    ToastUtils.show(R.string.base_server);
                    dealWithLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        // The raw BaseTRes type means getData must be cast to List<ShopModel>
                        // below.
                        BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ShopModel>>>() {
                        }.getType());
                        // Non-empty data is appended on load-more, or replaces the list and
                        // scrolls to the top. Empty data clears the list on a refresh, which shows
                        // the no-data view, or marks the end of paging on load-more.
                        if (!EmptyUtil.isNullOrEmpty((List) res.getData())) {
                            if (isLoadMore) {
                                mAdapter.addInfoList((List<ShopModel>) res.getData());
                            } else {
                                mAdapter.setInfoList((List<ShopModel>) res.getData());
                                recyclerView.scrollToPosition(0);
                            }
                        } else {
                            if (!isLoadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            } else recyclerView.setNoMore(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(R.string.base_server);
                    }
                    // Runs after both a parsed reply and a parse failure, so the spinners never
                    // stay open after a response.
                    dealWithLoading();
                }
            });
        }
    }

    /**
     * Hides the keyboard only while the fragment is attached, because requireActivity throws
     * otherwise.
     */
    private void dealWithLoading() {
        // 处于加载
        if (null != getActivity() && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());
        loadView.setVisibility(View.GONE);
        // The no-data view follows the adapter's state after the latest update.
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The height is measured only after the adapter update, so it reflects the new rows.
        setViewHeightBack();
    }

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                // Hides the bottom action bar; btnAction2 only runs the fast-click check.
                llBottomAction.setVisibility(View.GONE);
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Measuring with UNSPECIFIED gives each view its natural height. The larger of the two plus
     * 200 is posted to the shared height LiveData; for example, content 800 and list 1200 give
     * 1400.
     */
    private void setViewHeightBack() {
        rlDataContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int ride2 = recyclerView.getMeasuredHeight();

        int ride = rlDataContent.getMeasuredHeight();
        viewModel.getHeightCallBack().setValue(Math.max(ride, ride2) + 200);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, then reports the height again.
        refreshData(false);
        setViewHeightBack();
    }
}
