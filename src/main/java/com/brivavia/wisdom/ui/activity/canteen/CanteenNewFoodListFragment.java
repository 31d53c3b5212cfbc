/*
 * Shows a paged, searchable list of canteen shops filtered by the room selected in an
 * activity-scoped CanteenViewModel. After the view is created, the room list is fetched. If the
 * location label is still empty, the first room is put into the view model's room-condition
 * LiveData. The observer of that LiveData reloads the shop list. refreshData sends a GET with the
 * page number, the token header, and optional room and name filters, then either replaces or
 * appends adapter items. dealWithLoading resets the loading and empty-state views after every
 * reply. Picking a room from the location dialog changes the condition and so triggers a reload,
 * and tapping a shop opens CanteenShopDetailActivity.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 描述：食堂-商店列表
 */
public class CanteenNewFoodListFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binding class, so these
     * fields are usable only from then on.
     */
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ivBack)
    ImageView ivBack;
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

    private ShopListAdapter mAdapter;
    /**
     * Initial search text taken from the "SEARCH_VALUE1" argument; it is used only to prefill
     * etSearch.
     */
    private String searchValue;
    /**
     * One-based page index sent as "page". It is reset to 1 for fresh loads, raised by load-more,
     * and lowered again when a load-more fails.
     */
    private int page = 1;

    /**
     * Kept parallel to roomTitleList: index i of the titles shown in the dialog must match index i
     * here, because the dialog callback indexes this list by the tapped position.
     */
    private final List<RoomListModel> roomListModelList = new ArrayList<>();
    private final List<String> roomTitleList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canteen_new_food_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which needs context and viewModel.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity, so the selected room is shared with anything else taking
        // CanteenViewModel from the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(CanteenViewModel.class);
        if (getArguments() != null) {
            searchValue = getArguments().getString("SEARCH_VALUE1", "");
        }
        // The text is set before the room observer is attached, so the first shop request from
        // that observer already carries it as the name filter.
        if (!EmptyUtil.isNullOrEmpty(searchValue)) {
            etSearch.setText(searchValue);
        }
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new ShopListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search text, so a refresh lists every shop of the
                // selected room from page 1.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // page is advanced first; refreshData(true) keeps it and appends the result.
                page = page + 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType("");
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Opens the detail only when the fast-click check passes. The ShopModel travels as the
            // "content" extra, which CanteenShopDetailActivity reads back with
            // getSerializableExtra.
            if (ToolUtils.isFastClickAction(view.getId()))
                context.startActivity(new Intent(context, CanteenShopDetailActivity.class).
                        putExtra("content", model));
        });

        // The request is asynchronous, so the room it selects reaches the observer registered just
        // below.
        getRoomList();
        viewModel.getRoomCondition().observe(getViewLifecycleOwner(), new Observer<RoomListModel>() {
            @Override
            public void onChanged(RoomListModel selRoomModel) {
                // No shop load happens while no room is set.
                if (!EmptyUtil.isNullOrEmpty(selRoomModel)) {
                    refreshData(false);
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN avoids a second load for the matching key-up.
                // Returning false leaves the key to the EditText's own handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                return false;
            }
        });
    }


    /**
     * 获取楼层列表
     */

    private void getRoomList() {
        String postUrl = ApiService.getCanteenUrl("room_list", JUtils.getToken(context));
        KLog.d(postUrl);
        OkHttpUtils.get().url(postUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<RoomListModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<RoomListModel>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        // The first room is chosen only while the label is empty, so a room the
                        // user already picked is not overwritten. setValue fires the observer,
                        // which loads page 1 of shops.
                        if (EmptyUtil.isNullOrEmpty(tvLocation.getText().toString())) {
                            RoomListModel selRoomModel = baseTRes.getData().get(0);
                            tvLocation.setText(selRoomModel.getName());
                            viewModel.getRoomCondition().setValue(selRoomModel);
                        }

                        // Both lists are rebuilt from the same data in the same order to keep
                        // their indices aligned.
                        roomListModelList.clear();
                        roomListModelList.addAll(baseTRes.getData());

                        roomTitleList.clear();
                        for (RoomListModel model : baseTRes.getData()) {
                            roomTitleList.add(model.getName());
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the previous room lists stay as they
                    // were.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The flag selects append mode: true from load-more (append the next page), false for a fresh
     * page-1 load that replaces the list.
     */
    private void refreshData(final boolean showErrorToast) {
        String postUrl = ApiService.getCanteenUrl("shop_list", JUtils.getToken(context));
        KLog.d(postUrl);
        // Any fresh load, whether from the observer, a search or a refresh, restarts paging at 1.
        if (!showErrorToast) {
            page = 1;
        }
        // The token goes both into the URL built by ApiService and into the X-Access-Token header.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("page", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(postUrl);
        // room_id is sent only when a room is selected, and name only when the search box is
        // non-empty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getRoomCondition().getValue())) {
            getBuilder.addParams("room_id", viewModel.getRoomCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            getBuilder.addParams("name", etSearch.getText().toString());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // A failed load-more steps the page back so the next attempt asks for the same
                // page. For example, if page 3 fails, page becomes 2, and the next load-more
                // requests 3 again.
                if (showErrorToast && page > 1) {
                    page = page - 1;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<ShopModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ShopModel>>>() {
                    }.getType());
                    // Non-empty data is appended or replaced according to the flag. Empty data on
                    // a fresh load clears the list so the no-data view appears. Empty data on
                    // load-more marks the end of the list.
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        if (showErrorToast) {
                            mAdapter.addInfoList(baseTRes.getData());
                        } else {
                            mAdapter.setInfoList(baseTRes.getData());
                        }
                    } else if (!showErrorToast) {
                        mAdapter.setInfoList(new ArrayList<>());
                    } else {
                        recyclerView.setNoMore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after a parse failure, so the refresh and load-more indicators always
                // stop.
                dealWithLoading();
            }
        });
    }

    /**
     * Called after every shop response or error. It hides the keyboard only while the fragment is
     * attached to an activity and the keyboard is showing.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view reflects the whole adapter content, not just the last page.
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
    }

    /**
     * Reached through the listeners set by the generated binding for llBack and llLocation.
     */
    @OnClick({R.id.llBack, R.id.llLocation})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBack:
                if (getActivity() != null) getActivity().finish();
                break;
            case R.id.llLocation:
                if (ToolUtils.isFastClickAction(v)) {
                    // The dialog is not offered until the room list has arrived.
                    if (EmptyUtil.isNullOrEmpty(roomTitleList)) {
                        return;
                    }
                    new MaterialDialog.Builder(context)
                            .title(R.string.canteen_room_hint)
                            .items(roomTitleList)
                            .itemsCallback((dialog, itemView, position, text) -> {
                                // Setting the condition triggers the observer, which reloads page
                                // 1 with the new room_id. The label has to be updated here because
                                // the observer does not touch it.
                                viewModel.getRoomCondition().setValue(roomListModelList.get(position));
                                tvLocation.setText(roomListModelList.get(position).getName());
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
        }
    }

    /**
     * Stores the search text under the same "SEARCH_VALUE1" key that initConstants reads.
     */
    public static CanteenNewFoodListFragment getNewInstance(String searchValue) {
        Bundle arguments = new Bundle();
        CanteenNewFoodListFragment fragment = new CanteenNewFoodListFragment();
        arguments.putString("SEARCH_VALUE1", searchValue);
        fragment.setArguments(arguments);
        return fragment;
    }
}
