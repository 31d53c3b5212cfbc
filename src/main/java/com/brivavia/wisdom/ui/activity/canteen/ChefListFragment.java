/*
 * Shows a paged, two-column list of staff from the canteen "chef_list" endpoint, filtered by a
 * selected room and by an optional name typed in the search box. When the view is created it loads
 * the room list, and the first room becomes the room condition held in the activity-scoped
 * CanteenViewModel. Observing that LiveData runs the first page load. Pull-to-refresh, load-more,
 * the Enter key and choosing a room in the location dialog all go through refreshData, which
 * builds the query from the page counter, room and search text. Every response or error ends in
 * dealWithLoading.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.adapter.ChefListAdapter;
import com.brivavia.wisdom.ui.activity.canteen.model.ChefListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.RoomListModel;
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
 * 描述:员工列表
 */
public class ChefListFragment extends Fragment implements View.OnClickListener {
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
    com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    private Context context;
    private SharedPreferences preferences;
    /**
     * One-based page counter sent with each request; load-more raises it before the request and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    private ChefListAdapter mAdapter;
    /**
     * Holds the current room condition; it is obtained from the activity's provider, so the value
     * outlives this fragment's view.
     */
    private CanteenViewModel viewModel;
    /**
     * Kept in the same order as roomTitleList, so a position picked in the room dialog indexes
     * straight into this list.
     */
    private List<RoomListModel> roomListModelList = new ArrayList<>();
    private List<String> roomTitleList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_canteen_new_food_list, container, false);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants(){
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to requireActivity() rather than to the fragment, so other fragments asking the
        // same activity get the same room condition.
        viewModel = new ViewModelProvider(requireActivity()).get(CanteenViewModel.class);
    }

    private void initViews(){
        tvListTitle.setText(R.string.canteen_chef_info);
        etSearch.setHint("请输入员工名称");
        // Adds 10dp of top padding, converted to pixels, above the first row of the grid.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(mAdapter = new ChefListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clears the name filter before refreshData reads etSearch, so a pull refresh
                // shows every staff member of the current room.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request. If the request fails, onError steps it back, for
                // example 2 to 3 and back to 2, so the next load-more asks for the same page
                // again.
                page++;
                refreshData(true);
            }
        });

        mAdapter.setType("");
        mAdapter.setOnItemClickListener((v, model, position) -> {
            // Guard against repeated taps keyed on the view id, so a double tap opens the detail
            // screen only once.
            if (ToolUtils.isFastClickAction(v.getId())) {
                context.startActivity(new Intent(context, ChefDetailActivity.class)
                        .putExtra("content", model));
            }
        });
        // Asynchronous; when it picks the first room it sets the room condition, and the observer
        // below then makes the first chef request.
        getRoomList();
        // Bound to the view lifecycle, so the observer is dropped with the view. A recreated view
        // receives the current room again and reloads the list.
        viewModel.getRoomCondition().observe(getViewLifecycleOwner(), new Observer<RoomListModel>() {
            @Override
            public void onChanged(RoomListModel listModel) {
                // A null room, for example before any room is chosen, makes no request.
                if (!EmptyUtil.isNullOrEmpty(listModel)){
                    refreshData(false);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ACTION_DOWN, so one Enter press sends one request rather than one
                // for the press and one for the release.
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if(keyCode == KeyEvent.KEYCODE_ENTER){
                        refreshData(false);
                    }
                }
                // Returning false leaves the key unconsumed, so the EditText still handles it
                // normally.
                return false;
            }
        });
    }

    private void getRoomList(){
        String url = ApiService.getCanteenUrl("room_list", JUtils.getToken(context));
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<List<RoomListModel>> dataRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<RoomListModel>>>(){}.getType());
                            if (!EmptyUtil.isNullOrEmpty(dataRes.getData())) {
                                // Chooses a room only while the location label is still empty,
                                // that is on the first load. This keeps a room the user already
                                // picked. Setting the value triggers the observer's first
                                // refreshData.
                                if (EmptyUtil.isNullOrEmpty(tvLocation.getText().toString())){
                                    RoomListModel listModel = dataRes.getData().get(0);
                                    tvLocation.setText(listModel.getName());
                                    viewModel.getRoomCondition().setValue(listModel);
                                }
                                // Both lists are rebuilt from the same response in the same order
                                // to keep their indices aligned.
                                roomListModelList.clear();
                                roomListModelList.addAll(dataRes.getData());
                                roomTitleList.clear();
                                for (RoomListModel thisModel : dataRes.getData()) {
                                    roomTitleList.add(thisModel.getName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getCanteenUrl("chef_list", JUtils.getToken(context));
        KLog.d(url);

        // Any request that is not a load-more restarts paging, so the Enter key, a room change and
        // a refresh all fetch page 1.
        if (!isLoadMore) page = 1;

        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("page",String.valueOf(page))
                .addHeader("X-Access-Token",JUtils.getToken(requireContext()))
                .url(url);
        // room_id is added only when a room condition exists; otherwise the request has no room
        // filter.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getRoomCondition().getValue())){
            getBuilder.addParams("room_id",viewModel.getRoomCondition().getValue().getId());
        }
        // The search text is read when the request is built, so a load-more keeps the name filter
        // that is in the box at that moment.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())){
            getBuilder.addParams("name",etSearch.getText().toString());
        }
        getBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        if (isLoadMore) page--;
                        // Ends the refresh or load-more spinner even on failure, so the list does
                        // not stay stuck in a loading state.
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<List<ChefListModel>> dataRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ChefListModel>>>(){}.getType());
                            // Three cases. Data is appended on load-more or replaces the list
                            // otherwise. An empty first page clears the adapter so the empty state
                            // shows. An empty load-more page marks the list as having no more
                            // pages.
                            if (!EmptyUtil.isNullOrEmpty(dataRes.getData())) {
                                if (isLoadMore){
                                    mAdapter.addInfoList(dataRes.getData());
                                } else {
                                    mAdapter.setInfoList(dataRes.getData());
                                }
                            } else if (!isLoadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            } else {
                                recyclerView.setNoMore(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so a response that fails to parse still hides
                        // the loading view.
                        dealWithLoading();
                    }
                });
    }

    // Hides the keyboard and loading view, toggles the empty state and ends refresh/load-more
    private void dealWithLoading(){
        // Checks getActivity first because requireActivity throws once the fragment is detached,
        // and the network callback can arrive after that.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) KeyboardUtils.hideSoftInput(requireActivity());
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls run because this method ends either a refresh or a load-more
        // without knowing which one started it.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.llBack, R.id.llLocation})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.llBack) {
            // Closes the host activity, not just this fragment.
            if (getActivity() != null) getActivity().finish();
        } else if (i == R.id.llLocation) {
            if (ToolUtils.isFastClickAction(view)) {
                // While the room list has not loaded or came back empty, tapping the location does
                // nothing.
                if (!EmptyUtil.isNullOrEmpty(roomTitleList)){
                    new MaterialDialog.Builder(context)
                            .title(R.string.canteen_room_hint)
                            .items(roomTitleList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView,
                                                        int position, CharSequence text) {
                                    // Setting the room makes the observer reload page 1 for that
                                    // room; any text in the search box is still applied.
                                    viewModel.getRoomCondition().setValue(roomListModelList.get(position));
                                    tvLocation.setText(roomListModelList.get(position).getName());
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
            }
        }
    }

    public static ChefListFragment getNewInstance(){
        // The arguments bundle is empty; the fragment reads nothing from it in onCreateView or
        // onViewCreated.
        Bundle bundle = new Bundle();
        ChefListFragment fragment = new ChefListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
