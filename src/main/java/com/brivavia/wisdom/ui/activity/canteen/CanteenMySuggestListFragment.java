/*
 * Shows a paged list of canteen shops filtered by a dining room that lives in a CanteenViewModel
 * shared across the hosting activity. onViewCreated wires the list, pull-to-refresh and load-more,
 * starts the room request and observes the room LiveData. Each non-empty room value reloads page 1
 * through refreshData(false). The room response fills two index-aligned lists that feed the
 * location picker, and picking an entry sets the LiveData again. Every shop response, success or
 * failure, ends in dealWithLoading, which stops the indicators and toggles the no-data view.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.adapter.ShopListAdapter;
import com.brivavia.wisdom.ui.activity.canteen.model.RoomListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.ShopModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 食堂 我的推荐
 */
public class CanteenMySuggestListFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvListTitle)
    TextView tvListTitle;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    private Context context;
    private SharedPreferences preferences;
    private CanteenViewModel viewModel;
    /**
     * One-based page number sent as pageNo. Load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    private ShopListAdapter mAdapter;
    /**
     * Kept in the same order as roomTitleList, so a position in the picker dialog indexes straight
     * into this list.
     */
    private List<RoomListModel> roomListModelList = new ArrayList<>();
    private List<String> roomTitleList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_canteen_new_food_list, container, false);
        // Fills the @BindView fields and attaches the click listeners, which onViewCreated and
        // later callbacks depend on.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which uses context and viewModel.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity rather than the fragment, so the chosen room survives this view
        // and is seen by anything else using the same activity's model.
        viewModel = new ViewModelProvider(requireActivity()).get(CanteenViewModel.class);
    }

    private void initViews() {

        tvListTitle.setText(R.string.canteen_chef_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ShopListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the search box before reloading page 1.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. For example, page 2 becomes 3, and
                // refreshData restores 2 if the request fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType("");
        mAdapter.setOnItemClickListener((view, model, type) -> {
            // Opens the shop detail only when isFastClickAction returns true, passing the tapped
            // model as the "content" extra.
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, CanteenShopDetailActivity.class).putExtra("content", model));
            }
        });

        // The room request completes asynchronously, so the observer below is already registered
        // when the callback sets the first room.
        getRoomList();

        // LiveData redelivers its current value once the view lifecycle starts. Recreating the
        // view with a room already chosen therefore restores the label and reloads the list
        // without a new room request.
        viewModel.getRoomCondition().observe(getViewLifecycleOwner(), new Observer<RoomListModel>() {
            @Override
            public void onChanged(RoomListModel roomListModel) {
                if (!EmptyUtil.isNullOrEmpty(roomListModel)) {
                    tvLocation.setText(roomListModel.getName());
                    refreshData(false);
                }
            }
        });
    }

    // 获取可操作的就餐地点列表
    private void getRoomList() {
        String room_list_url = ApiService.getCanteenUrl("room_list", JUtils.getToken(context));
        KLog.d(room_list_url);
        OkHttpUtils.get()
                .url(room_list_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast is shown; roomTitleList stays as it was, so the
                        // location picker may have nothing to offer.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<List<RoomListModel>> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<RoomListModel>>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                                // The first room is used only while no room is chosen, so it
                                // never overwrites a room already chosen. setValue fires the
                                // observer, which loads page 1; LiveData requires setValue on the
                                // main thread.
                                if (EmptyUtil.isNullOrEmpty(viewModel.getRoomCondition().getValue())) {
                                    // 默认值
                                    RoomListModel entity = baseModel.getData().get(0);
                                    tvLocation.setText(entity.getName());
                                    viewModel.getRoomCondition().setValue(entity);
                                }
                                // Both lists are replaced together, keeping each title at the same
                                // index as its model.
                                roomListModelList.clear();
                                roomListModelList.addAll(baseModel.getData());
                                roomTitleList.clear();
                                for (RoomListModel entity : baseModel.getData()) {
                                    roomTitleList.add(entity.getName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    private void refreshData(boolean isLoadMore) {
        String shop_list_url = ApiService.getCanteenUrl("shop_list", JUtils.getToken(context));
        KLog.d(shop_list_url);

        // Any non-load-more call restarts paging. For example, after two load-mores page is 3, and
        // a room change resets it to 1 and replaces the list.
        if (!isLoadMore) {
            page = 1;
        }

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(shop_list_url);
        // room_id is sent only once a room has been chosen; before that the server gets an
        // unfiltered request.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getRoomCondition().getValue())) {
            getBuilder.addParams("room_id", viewModel.getRoomCondition().getValue().getId());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failed load-more is rolled back, so the next load-more asks for the same
                // page again; a failed refresh stays on page 1.
                if (isLoadMore && page > 1) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<ShopModel>> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ShopModel>>>() {
                    }.getType());
                    // With data, load-more appends and refresh replaces. With an empty result,
                    // refresh clears the list while load-more tells XRecyclerView there are no
                    // more pages.
                    if (!EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(baseModel.getData());
                        } else {
                            mAdapter.setInfoList(baseModel.getData());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore && page > 1) {
                        page--;
                    }
                    ToastUtils.show(R.string.base_server);
                }
                // Runs after both a parsed response and a parse failure, so the indicators always
                // stop.
                dealWithLoading();
            }
        });
    }

    //处理加载状态
    private void dealWithLoading() {
        // requireActivity throws when the fragment is detached, so the keyboard is touched only
        // while an activity is present.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        //是否显示无数据图片
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both are called because this method cannot tell whether a refresh or a load-more started
        // the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.llBack, R.id.llLocation})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llBack) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.llLocation) {
            if (ToolUtils.isFastClickAction(v)) {
                // The picker opens only after the room list has loaded at least one room.
                if (!EmptyUtil.isNullOrEmpty(roomTitleList)) {
                    new MaterialDialog.Builder(context)
                            .title(R.string.canteen_room_hint)
                            .items(roomTitleList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
                                    // Setting the LiveData fires the observer, which reloads page
                                    // 1 for the chosen room.
                                    viewModel.getRoomCondition().setValue(roomListModelList.get(position));
                                    tvLocation.setText(roomListModelList.get(position).getName());
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
            }
        }
    }

    /**
     * Builds the fragment with an empty arguments bundle; nothing is read from it in this class.
     */
    public static CanteenMySuggestListFragment getNewInstance() {
        Bundle args = new Bundle();
        CanteenMySuggestListFragment fragment = new CanteenMySuggestListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
