/*
 * Shows service-business cards for one service classification. When type is empty, it shows one
 * card per service-side category, led by a card of up to eight commonly used businesses. Each
 * reload clears tempList and then calls refreshData followed by readCommonlyApps. refreshData
 * bumps loadRound and readCommonlyApps captures that same value, so responses from superseded
 * reloads are dropped. The search keyword, search conditions and side categories come from an
 * activity-scoped ServiceViewModel. Tapping a business calls getServiceAndApp, which opens a hub
 * screen or a web page, or chains to requestAppDetail to launch an app or browser.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionCardList;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo;
import com.brivavia.wisdom.bean.kotlin.ServiceAppInfo;
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.StartActUtils;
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

/**
 * Views are bound by ButterKnife in onCreateView, and initViews hides the search bar, inner filter
 * and search card, so reloads come from pull-to-refresh, resume, the condition chips, the search
 * button or the ViewModel's search action.
 */
public class OnlineApplyListFragment extends Fragment {
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;
    private String type;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rlSearchCard)
    RelativeLayout rlSearchCard;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * Page number sent with the auth-business request; refreshData(false), the only form called
     * here, resets it to 1 before the request is built.
     */
    private int page = 1;
    private ServiceFunctionCardListAdapter mAdapter;
    private Context context;
    private String _token;
    private String mId;
    private SelectOptionListAdapter mSearchAdapter;
    private ServiceViewModel viewModel;
    /**
     * Cards for the layout with no type: readCommonlyApps inserts its card at index 0 and
     * refreshData appends one card per side item, so callers clear it before each reload or cards
     * would repeat.
     */
    private List<HomeFunctionCardList> tempList = new ArrayList<>();
    // Counts reloads so responses from an earlier reload are ignored once a newer one starts.
    private int loadRound = 0;

    public OnlineApplyListFragment() {
    }

    /**
     * Stores type in the arguments so it survives fragment re-creation; onCreate reads it back.
     */
    public static OnlineApplyListFragment newInstance(String type) {
        OnlineApplyListFragment fragment = new OnlineApplyListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString with a default yields "list" when the key is missing or mapped to null, so
            // only an empty string passed in leaves type empty and selects the grouped layout.
            type = getArguments().getString("type", "list");
            // Scoped to the activity, so search conditions, keyword and side items are shared with
            // whatever else in that activity uses this ViewModel; initViews, onResume and both
            // loaders dereference it.
            viewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist; the token must be read before
        // initViews because every request here sends it.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Token sent as the satoken header on every request here; an empty string when nothing is
        // stored under that key.
        _token = context.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", "");
    }

    private void initViews() {
        lin.setVisibility(View.GONE);
        ivInnerFilter.setVisibility(View.GONE);
        rlSearchCard.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition info, int index) {
                // Removing a chip drops that condition type from the ViewModel, redraws the chips
                // from what remains, then does a full reload.
                viewModel.deleteSearchCondition(info.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                tempList.clear();
                // refreshData must run before readCommonlyApps: it increments loadRound and
                // readCommonlyApps captures the current value, so the reversed order would tag the
                // commonly-used request with an old round and its response would be dropped.
                refreshData(false);
                readCommonlyApps();
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition info, int index) {
                if (!ToolUtils.isFastClickAction(view)) return;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter = new ServiceFunctionCardListAdapter());
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets paging and clears the search box before reloading; the
                // keyword actually sent comes from viewModel.mSearchKeyword, not from etSearch.
                page = 1;
                etSearch.setText("");
                tempList.clear();
                refreshData(false);
                readCommonlyApps();
            }

            @Override
            public void onLoadMore() {
                // Load more requests nothing; it only ends the loading indicators and updates the
                // empty view.
                dealWithLoading();
            }
        });
        mAdapter.setOnItemClickListener((view, item, index) -> {
            if (!ToolUtils.isFastClickAction(view.getId())) return;
        });
        mAdapter.setOnItemFunctionClickListener((view, item, index) -> {
            // Passes the fixed value 12311 to the debounce check instead of a view id; a tap that
            // passes resolves the business through getServiceAndApp.
            if (!ToolUtils.isFastClickAction(12311)) return;
            getServiceAndApp(item.getBusinessId(), item.getFullName());
        });
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // Only the value "action" triggers a reload; any other value is ignored.
                if ("action".equals(value)) {
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    tempList.clear();
                    refreshData(false);
                    readCommonlyApps();
                }
            }
        });
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }

    private void readCommonlyApps() {

        // Takes loadRound without incrementing it, so this request joins the round begun by the
        // refreshData call made just before.
        final int round = loadRound;
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/commonly-business");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                if (round != loadRound) return;
                try {
                    KLog.json(response);
                    BaseTRes<List<HomeBusinessInfo>> tRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<HomeBusinessInfo>>>() {
                    }.getType());
                    if (tRes.isSuccess()) {
                        // Missing or empty data returns early, so no commonly-used card is added
                        // for that reload.
                        if (EmptyUtil.isNullOrEmpty(tRes.getData())) return;
                        List<HomeFunctionInfo> tempBusinessList = new ArrayList<>();
                        for (HomeBusinessInfo info : tRes.getData()) {
                            // With a keyword, only names containing it are kept, using
                            // case-sensitive String.contains, so "card" matches "Campus card
                            // top-up" but not "Card loss"; with no keyword every entry is kept.
                            if (!EmptyUtil.isNullOrEmpty(viewModel.mSearchKeyword) && !EmptyUtil.isNullOrEmpty(info.getName()) && info.getName().contains(viewModel.mSearchKeyword)) {
                                tempBusinessList.add(new HomeFunctionInfo(info.getId(), info.getName(), info.getMobileIcon()));
                            } else if (EmptyUtil.isNullOrEmpty(viewModel.mSearchKeyword)) {
                                tempBusinessList.add(new HomeFunctionInfo(info.getId(), info.getName(), info.getMobileIcon()));
                            }
                            // Stops once eight entries are collected: twelve entries with no
                            // keyword yield the first eight in server order.
                            if (8 <= tempBusinessList.size()) {
                                break;
                            }
                        }
                        // The card is only shown in the grouped layout; with a type set, the
                        // result is discarded. Inserting at index 0 keeps it first whether it
                        // arrives before or after refreshData's cards.
                        if (EmptyUtil.isNullOrEmpty(type)) {
                            tempList.add(0, new HomeFunctionCardList(tempBusinessList, "最近常用"));
                            mAdapter.setInfoList(tempList);
                        }
                    } else {
                        ToastUtils.show(tRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * needRest true keeps the current page, and false resets it to 1.
     */
    private void refreshData(boolean needRest) {
        // Pre-increment so this request owns a new round and any pending response from an earlier
        // refreshData or readCommonlyApps call is ignored.
        final int round = ++loadRound;
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-business");
        KLog.d(url);
        if (!needRest) page = 1;
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", "50")
                .addParams("serviceClassificationId", type)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .url(url);
        // The name filter is sent only when a keyword is set.
        if (!EmptyUtil.isNullOrEmpty(viewModel.mSearchKeyword))
            getBuilder.addParams("name", viewModel.mSearchKeyword);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                // On failure the indicators still stop, and the empty view reflects whatever the
                // adapter already holds.
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                // A stale response returns before dealWithLoading, leaving the indicators to the
                // newer request.
                if (round != loadRound) return;
                try {
                    KLog.json("-------->", response);
                    Gson gsonFormat = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    BaseResponse<List<HomeFunctionInfo>> jsonBean = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<HomeFunctionInfo>>>() {
                    }.getType());
                    // Null data becomes an empty list so both branches below can iterate it and
                    // call isEmpty.
                    if (EmptyUtil.isNullOrEmpty(jsonBean.getData())) {
                        jsonBean.setData(new ArrayList<>());
                    }
                    if (!EmptyUtil.isNullOrEmpty(type)) {
                        // With a type, all results go into one card titled from the first item's
                        // classification name, or titled with an empty string when there are no
                        // results.
                        mAdapter.setInfoList(Arrays.asList(new HomeFunctionCardList(jsonBean.getData(), jsonBean.getData().isEmpty() ? "" : jsonBean.getData().get(0).getServiceClassificationName())));
                    } else {
                        if (EmptyUtil.isNullOrEmpty(tempList))
                            tempList = new ArrayList<>();
                        // Buckets results by matching serviceClassification to each side item's
                        // id. Side items A and B with results classified A, A and C give card A
                        // with two entries and card B with none, and the C entry is dropped. Cards
                        // follow side-item order.
                        for (ServiceSideItem item : viewModel.serviceSideItemList) {
                            List<HomeFunctionInfo> tempList1 = new ArrayList<>();
                            for (HomeFunctionInfo info : jsonBean.getData()) {
                                if (!EmptyUtil.isNullOrEmpty(info.getServiceClassification())) {
                                    if (info.getServiceClassification().equals(item.getId())) {
                                        tempList1.add(info);
                                    }
                                }
                            }
                            HomeFunctionCardList cardList = new HomeFunctionCardList(tempList1, ToolUtils.getEmptyCheck(item.getName()));
                            tempList.add(cardList);
                        }
                        mAdapter.setInfoList(tempList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after both a successful parse and a caught failure, so the indicators
                // always stop for the current round.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // Hiding the keyboard needs an attached activity, because requireActivity throws when the
        // fragment is detached.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // The empty view depends on adapter contents, so this must run after setInfoList.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls are made because this method is reached from refresh and load-more
        // paths alike.
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }

    private void getServiceAndApp(String businessId, String title) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-service-and-app");
        KLog.d(url);
        // The dialog opened here is closed on every path except businessType "2", where it stays
        // up until requestAppDetail finishes.
        ToolUtils.showProgressDialog(context, "加载中...");
        OkHttpUtils.get().url(url).addParams("matterId", businessId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json(response);
                    BaseTRes<List<HomeFunctionInfo>> tRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<HomeFunctionInfo>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(tRes.getData())) {
                        // More than one service or app: a hub screen receives the business id and
                        // title to list them.
                        if (1 < tRes.getData().size()) {
                            ToolUtils.cancelProgressDialog();
                            context.startActivity(new Intent(context, SecondServiceHubActivity.class)
                                    .putExtra("id", businessId).putExtra("title", title));
                        } else if (1 == tRes.getData().size()) {
                            HomeFunctionInfo info = tRes.getData().get(0);
                            // A single entry is routed by businessType. "2" fetches app details,
                            // "3" opens the online-process list in BrowserActivity through a login
                            // redirect carrying the token, and anything else just closes the
                            // dialog.
                            if ("2".equals(info.getBusinessType())) {
                                requestAppDetail(info.getBusinessId());
                            } else if ("3".equals(info.getBusinessType())) {
                                ToolUtils.cancelProgressDialog();
                                // The redirect path and its query are URL-encoded so they travel
                                // as the single redirect parameter.
                                String redirectUrl = "https://cas.campus.example/h5/login?satoken=" + _token + "&redirect=" + EncodeUtils.urlEncode("/online-process/list?businessId=" + info.getBusinessId() + "&businessType=" + info.getBusinessType());
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl), context, BrowserActivity.class)
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                        .putExtra("title", info.getFullName()).putExtra("tag", info.getFullName())
                                        .putExtra("isBackWhenFinish", true).putExtra("isHideActivityTitle", true)
                                        .putExtra("url", redirectUrl));
                            } else {
                                ToolUtils.cancelProgressDialog();
                            }
                        } else {
                            ToolUtils.cancelProgressDialog();
                        }
                    } else {
                        // Empty data means the business has neither services nor apps.
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.business_no_app_and_service);
                    }
                } catch (Exception e) {
                    // A parse failure still closes the dialog so it cannot stay on screen.
                    ToolUtils.cancelProgressDialog();
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestAppDetail(String businessId) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/app-detail");
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("id", businessId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                // Closes the dialog left open by getServiceAndApp before handling the result, so
                // every success outcome below already has it dismissed.
                ToolUtils.cancelProgressDialog();
                try {
                    BaseTRes<ServiceAppInfo> tRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<ServiceAppInfo>>() {
                    }.getType());
                    if (tRes.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(tRes.getData())) {
                            // A mobileUrl containing "appid:" that is not a URL is treated as a
                            // native target: the prefix is removed and the rest goes to
                            // StartActUtils, so "appid:abc" becomes "abc".
                            if (!EmptyUtil.isNullOrEmpty(tRes.getData().getMobileUrl()) && tRes.getData().getMobileUrl().contains("appid:") && !RegexUtils.isURL(tRes.getData().getMobileUrl())) {
                                StartActUtils.startActivityUtil(context, tRes.getData().getMobileUrl().replace("appid:", ""));
                            } else {
                                String redirectUri = tRes.getData().getRedirectUri();
                                // Builds the web address by appending the token to whatever
                                // appendSaToken returns for mobileUrl.
                                String tempUrl = ToolUtils.appendSaToken(tRes.getData().getMobileUrl()) + _token;
                                // The address from getEmptyCheck(redirectUri, tempUrl) is used as
                                // both the intent data and the url extra, so the two always match.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolUtils.getEmptyCheck(redirectUri, tempUrl)), context, BrowserActivity.class)
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                        .putExtra("title", tRes.getData().getFullName()).putExtra("tag", tRes.getData().getFullName())
                                        .putExtra("isHideActivityTitle", true)
                                        .putExtra("url", ToolUtils.getEmptyCheck(redirectUri, tempUrl)));
                            }
                        } else {
                            // A success with no data still shows the server message.
                            ToastUtils.show(tRes.getMessage());
                        }
                    } else {
                        ToastUtils.show(tRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2, R.id.ivInnerFilter})
    public void onClick(View view) {
        // btnAction2 and ivInnerFilter only run the debounce check; btnSearch clears the cards and
        // reloads without debouncing, in the same refreshData-then-readCommonlyApps order.
        switch (view.getId()) {
            case R.id.btnAction2:
                if (!ToolUtils.isFastClickAction(view)) return;
                break;
            case R.id.btnSearch:
                tempList.clear();
                refreshData(false);
                readCommonlyApps();
                break;
            case R.id.ivInnerFilter:
                if (!ToolUtils.isFastClickAction(view)) return;
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume redraws the chips from the ViewModel and does a full reload, so changes made
        // while paused appear. tempList is cleared first because refreshData appends to it.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        tempList.clear();
        refreshData(false);
        readCommonlyApps();
    }
}
