/*
 * Searches services and apps by typed keyword and keeps a per-user history of recent search terms
 * in SharedPreferences. onCreate reads the user's id and token, then loads the history map keyed
 * by that id. initViews wires the history chips, the paged result list, the text field and the
 * keyboard, so it depends on both of those values. getDataList records the term, requests one page
 * of results and toggles between the history, loading, result and no-data views. Tapping a result
 * calls getServiceAndApp, which either opens a second hub, an in-app browser, or requestAppDetail
 * for a further lookup.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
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
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.HomeFunctionInfo;
import com.brivavia.wisdom.bean.kotlin.LocalSearchHistoryModel;
import com.brivavia.wisdom.bean.kotlin.LocalSearchHistoryValue;
import com.brivavia.wisdom.bean.kotlin.ServiceAppInfo;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.adapter.SearchHistoryListAdapter;
import com.brivavia.wisdom.ui.adapter.SearchServiceFunctionListAdapter;
import com.brivavia.wisdom.ui.dialog.ShowNoticeActionButtonDialog;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 服务/应用 搜索中心
 */
public class SearchFunctionListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearchAction)
    TextView tvSearchAction;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llHistoryContent)
    LinearLayout llHistoryContent;
    @BindView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.rlDeleteHistory)
    RelativeLayout rlDeleteHistory;
    /**
     * Shown while a result request is in flight; getDataList shows it and dealWithLoading hides
     * it.
     */
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Shared empty-state view, used both when there is no saved history and when a search returns
     * nothing.
     */
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * Set back to 1 for every new search and refresh, raised before a load-more request, and
     * lowered again if that request fails.
     */
    private int page = 1;// 当前页码
    private SearchHistoryListAdapter mHistoryAdapter = null;// 历史记录列表
    private SearchServiceFunctionListAdapter adapter = null;// RecyclerView适配器

    private String mTitle = null;
    private String idCard = null;// 当前登录用户sfz
    private String _token = null;// 用户token

    /**
     * Newest-first list of this user's terms, at most 10 entries; it enters the shared map only
     * when saveSearchHistory runs.
     */
    private LocalSearchHistoryModel mPersonHistoryModel = null;// 当前登录用户搜索历史本地缓存

    private Context context = null;

    // 本地缓存历史搜索记录preferences
    private HashMap<String, LocalSearchHistoryModel> localSearchHistoryList = null;// 缓存历史记录List
    /**
     * The "content" key in the "search_history" file holds JSON for the whole map of every user's
     * history, not only the current user's.
     */
    private SharedPreferences historyPreferences = null;// 搜索缓存SharedPreferences

    /**
     * The order matters: views must be bound before initViews touches them, and initConstants must
     * create mPersonHistoryModel before initViews reads its list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search_white);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    /**
     * idCard is read before checkLocalSearchHistory because the history lookup is keyed by it. The
     * token read here is sent as the satoken header on every request.
     */
    private void initConstants() {
        context = this;

        SharedPreferences sharedPreferences = this.getSharedPreferences("info", Context.MODE_PRIVATE);// 用户信息sf
        idCard = sharedPreferences.getString("sfz", "");

        this.checkLocalSearchHistory();

        mTitle = this.getIntent().getStringExtra("title");

        _token = sharedPreferences.getString("satoken", "");
    }

    // 查看是否存在本地SearchHistory
    private void checkLocalSearchHistory() {
        historyPreferences = this.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        // An empty default is used when nothing has been saved yet, so the first run goes through
        // the empty-map branch below.
        String _detail = historyPreferences.getString("content", "");
        // fromJSON
        localSearchHistoryList = GsonUtils.fromJson(_detail, new TypeToken<HashMap<String, LocalSearchHistoryModel>>() {
        }.getType());

        // With no stored map, a fresh map and model are created. Otherwise the model is looked up
        // by idCard, and a fresh model is made when that user has no entry.
        if (EmptyUtil.isNullOrEmpty(localSearchHistoryList)) {
            // 第一次操作，不存在缓存
            localSearchHistoryList = new HashMap<>();
            mPersonHistoryModel = new LocalSearchHistoryModel(idCard, new ArrayList<LocalSearchHistoryValue>());
        } else {
            // 存在缓存
            if (EmptyUtil.isNullOrEmpty(mPersonHistoryModel = localSearchHistoryList.get(idCard))) {
                mPersonHistoryModel = new LocalSearchHistoryModel(idCard, new ArrayList<LocalSearchHistoryValue>());
            }
        }
    }

    /**
     * Decides the first screen. Saved terms show the history block, and no terms show the no-data
     * view. The result list stays hidden until a search runs.
     */
    @SuppressWarnings("unchecked")
    private void initViews() {

        // 检查本地搜索历史
        if (EmptyUtil.isNullOrEmpty(mPersonHistoryModel.getSearchValueList())) {
            llHistoryContent.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            // 直接展示
            llHistoryContent.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
        this.loadView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.GONE);

        // ----------------------------------------------------------------------------
        // 初始化历史搜索记录列表
        this.recyclerViewHistory.setLayoutManager(new FlexboxLayoutManager(mContext));
        // The adapter is kept in a field so later code can replace its list, for example when the
        // history is cleared.
        this.recyclerViewHistory.setAdapter(this.mHistoryAdapter = new SearchHistoryListAdapter());
        this.mHistoryAdapter.setInfoList(mPersonHistoryModel.getSearchValueList());
        this.mHistoryAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LocalSearchHistoryValue>() {
            @Override
            public void onItemClick(View view, LocalSearchHistoryValue info, int position) {
                // Tapping a history chip fills the field, moves the caret to the end and runs a
                // page-1 search. That search also moves the term back to the front of the history.
                etSearch.setText(info.getValue());
                etSearch.setSelection(etSearch.getText().length());

                getDataList(false);
            }
        });

        // ----------------------------------------------------------------------------
        // 初始化所有支持的服务列表
        this.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        this.recyclerView.setAdapter(this.adapter = new SearchServiceFunctionListAdapter());
        this.recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                AppCompatResources.getDrawable(context, R.drawable.custom_item_divider_blue)));
        // A result tap only proceeds when ToolUtils.isFastClickAction returns true for this id.
        // Exceptions from starting the lookup are printed rather than allowed to crash the click.
        this.adapter.setOnItemClickListener((v, info, position) -> {
            if (ToolUtils.isFastClickAction(11121)) {
                try {
                    this.getServiceAndApp(info.getBusinessId(), info.getFullName());
                } catch (Exception _e) {
                    _e.printStackTrace();
                }
            }
        });
        // 设置Layout事件
        this.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and replaces the list.
                page = 1;
                getDataList(false);
            }

            @Override
            public void onLoadMore() {
                // Page is raised before the request. If page 2 fails, onError lowers it back to 1
                // so the next load-more asks for page 2 again.
                page++;
                getDataList(true);
            }
        });

        this.etSearch.setHint("搜索服务/应用");
        this.etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (!EmptyUtil.isNullOrEmpty(s.toString())) {
                    // 不为空
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        // 回车事件: 输入法search键，请求网络接口
        this.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // KeyEvent.ACTION_DOWN, and keyCode is ENTER
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    getDataList(false);
                }
                return false;
            }
        });

        // 优先弹出键盘
        this.etSearch.requestFocus();
        // Focus is requested first so the soft keyboard opens on the search field.
        KeyboardUtils.showSoftInput();
    }

    /**
     * 请求获取所有事项列表（网络）
     *
     * @param isLoadMore 是否加载更多
     */
    private void getDataList(final boolean isLoadMore) {
        // Any search hides the history block. The loading view stays until dealWithLoading runs.
        this.llHistoryContent.setVisibility(View.GONE);
        this.loadView.setVisibility(View.VISIBLE);

        String _url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-business-page");
        KLog.d(_url);

        // A new search, as opposed to a load-more, always starts from page 1.
        if (!isLoadMore) {
            this.page = 1;
        }

        // 更改本地缓存...
        this.checkSearchHistory(this.etSearch.getText().toString());

        //noinspection ConstantConditions
        if (EmptyUtil.isNullOrEmpty(this.etSearch.getText().toString())) {
            this.adapter.setInfoList(new ArrayList<HomeFunctionInfo>());
            this.dealWithLoading();
            return;
        }

        // Requests 30 records per page and sends the token and client headers that
        // getServiceAndApp and requestAppDetail send too.
        GetBuilder index = OkHttpUtils.get()
                .url(_url)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(30))
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName());
        if (!EmptyUtil.isNullOrEmpty(this.etSearch.getText().toString())) {
            // The same text is sent as both the name and the fullName filter.
            index.addParams("name", this.etSearch.getText().toString());// 名称
            index.addParams("fullName", this.etSearch.getText().toString());// 全称...
        }
        index.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // The page is rolled back only for a failed load-more. A failed first page keeps
                // page at 1.
                if (isLoadMore && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                // http请求回调
                try {
                    KLog.json(response);
                    BaseTRes<BasePageModel<HomeFunctionInfo>> data = GsonUtils.fromJson(response, new TypeToken<BaseTRes<BasePageModel<HomeFunctionInfo>>>() {
                    }.getType());

                    // The adapter gets the current text as its keyword before the list changes.
                    adapter.setKeyword(etSearch.getText().toString());
                    if (data.isSuccess()) {

                        // Successful data is appended for load-more and replaces the list
                        // otherwise. Missing data clears the list on a first page but leaves it
                        // untouched on load-more, and page is not rolled back in that case.
                        if (!EmptyUtil.isNullOrEmpty(data.getData())) {
                            if (isLoadMore) {
                                adapter.addInfoList(data.getData().getRecordsX());
                            } else {
                                adapter.setInfoList(data.getData().getRecordsX());
                            }
                        } else {
                            if (!isLoadMore) {
                                adapter.setInfoList(new ArrayList<HomeFunctionInfo>());
                            }
                        }
                    } else {
                        // On a failed response, the server's message is shown and the list is left
                        // as it was.
                        ToastUtils.show(data.getMessage());
                    }

                } catch (Exception _e) {
                    _e.printStackTrace();
                }

                // Runs after success, failure or a parse exception, so the loading view and the
                // XRecyclerView spinners are always reset.
                dealWithLoading();
            }
        });
    }

    /**
     * Keeps the list newest first with no duplicates, matched by exact String.equals with no
     * trimming. It runs only while the list has at most 10 entries. Example: with 10 terms, a new
     * term drops index 9 and is inserted at 0, leaving 10. A term already at index 3 is removed
     * and reinserted at 0, so the size stays the same.
     */
    @SuppressWarnings("unchecked")
    private void checkSearchHistory(String key) {
        if (!EmptyUtil.isNullOrEmpty(key)) {
            if (EmptyUtil.isNullOrEmpty(mPersonHistoryModel.getSearchValueList())) {
                mPersonHistoryModel.setSearchValueList(new ArrayList<LocalSearchHistoryValue>());
            }

            // 最多保留10条搜索记录
            if (10 >= mPersonHistoryModel.getSearchValueList().size()) {
                // 比较之
                boolean tIsNew = true;
                // Stays -1 unless a matching entry is found, and the loop stops at the first
                // match.
                int tDisplayPosition = -1;
                for (int i = 0; i < mPersonHistoryModel.getSearchValueList().size(); i++) {
                    LocalSearchHistoryValue _temp = mPersonHistoryModel.getSearchValueList().get(i);
                    if (key.equals(_temp.getValue())) {
                        tDisplayPosition = i;
                        tIsNew = false;
                        break;
                    }
                }

                // 刷新
                if (tIsNew) {
                    // Trims the oldest (last) entry before inserting, so a full list does not grow
                    // past 10.
                    if (10 <= mPersonHistoryModel.getSearchValueList().size()) {
                        mPersonHistoryModel.getSearchValueList().remove(mPersonHistoryModel.getSearchValueList().size() - 1);
                    }
                    // Each entry is stored with the literal "function" as its first field and the
                    // term as its value, and every change is saved at once.
                    mPersonHistoryModel.getSearchValueList().add(0, new LocalSearchHistoryValue("function", key));
                    this.saveSearchHistory();
                } else if (!tIsNew && 0 <= tDisplayPosition) {
                    // 去除List之，重复置于前端
                    mPersonHistoryModel.getSearchValueList().remove(tDisplayPosition);
                    mPersonHistoryModel.getSearchValueList().add(0, new LocalSearchHistoryValue("function", key));
                    this.saveSearchHistory();
                }
            }
        }
    }

    /**
     * 将当前本地map array缓存起来
     */
    private void saveSearchHistory() {
        // The model object goes back into the shared map under idCard. This is how a newly created
        // user's model first enters the map. The whole map is then serialized, and apply() writes
        // it asynchronously.
        localSearchHistoryList.put(idCard, mPersonHistoryModel);
        // 缓存起来...
        historyPreferences.edit().putString("content", GsonUtils.toJson(localSearchHistoryList)).apply();
    }

    /**
     * Shows either the no-data view or the list, depending on whether the adapter holds anything.
     * Both refreshComplete and loadMoreComplete are called so whichever spinner started is
     * stopped.
     */
    private void dealWithLoading() {
        this.loadView.setVisibility(View.GONE);
        if (this.adapter.isDataSourceEmpty()) {
            this.rlNoData.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.rlNoData.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        this.recyclerView.refreshComplete();
        this.recyclerView.loadMoreComplete();

        // 隐藏键盘
        if (KeyboardUtils.isSoftInputVisible(this)) {
            // The keyboard is hidden only if it is showing.
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * 根据bid获取服务和应用
     *
     * @param mBusinessId 事项ID
     * @param title       title
     */
    @SuppressWarnings("ConstantConditions")
    private void getServiceAndApp(final String mBusinessId, final String title) {

        // The progress dialog opened here must be closed on every path. Each branch below cancels
        // it, except the businessType "2" branch, which leaves it for requestAppDetail's callback
        // to close.
        String _url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-service-and-app");
        KLog.d(_url);
        ToolUtils.showProgressDialog(context, "加载中...");

        OkHttpUtils.get()
                .url(_url)
                .addParams("matterId", mBusinessId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // http请求回调
                        try {
                            KLog.json(response);
                            BaseTRes<List<HomeFunctionInfo>> data = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<HomeFunctionInfo>>>() {
                            }.getType());

                            if (!EmptyUtil.isNullOrEmpty(data.getData())) {
                                // 判断
                                if (1 < data.getData().size()) {
                                    // 大于1条，展示
                                    ToolUtils.cancelProgressDialog();

                                    context.startActivity(new Intent(context, SecondServiceHubActivity.class)
                                            .putExtra("id", mBusinessId)
                                            .putExtra("title", title));
                                } else if (1 == data.getData().size()) {
                                    // equal one Info，跳转服务类型/跳转应用类型

                                    HomeFunctionInfo info = data.getData().get(0);
                                    // A single entry is routed by its businessType string. "2"
                                    // does a second lookup via requestAppDetail, "3" opens the
                                    // browser, and any other value only closes the dialog.
                                    if ("2".equals(info.getBusinessType())) {
                                        // 应用型
                                        requestAppDetail(info.getBusinessId());
                                    } else if ("3".equals(info.getBusinessType())) {
                                        // 服务型
                                        ToolUtils.cancelProgressDialog();

                                        // The login URL carries the token, plus a URL-encoded
                                        // redirect path with the entry's businessId and
                                        // businessType as query parameters. The same string goes
                                        // in both the Intent data and the "url" extra.
                                        String tUrl = "https://cas.portal.example/h5/login?satoken=" + _token + "&redirect=" +
                                                EncodeUtils.urlEncode("/online-process/list?businessId=" + info.getBusinessId() + "&businessType=" +
                                                        info.getBusinessType());
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tUrl), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", info.getFullName())
                                                .putExtra("tag", info.getFullName())
                                                .putExtra("isBackWhenFinish", true)
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", tUrl));
                                    } else {
                                        // 未知
                                        ToolUtils.cancelProgressDialog();
                                    }
                                } else {
                                    // Any other size closes the dialog with no navigation or
                                    // message.
                                    ToolUtils.cancelProgressDialog();
                                }
                            } else {
                                // 无Information
                                ToolUtils.cancelProgressDialog();
                                // No data at all closes the dialog and tells the user there is no
                                // app or service for this item.
                                ToastUtils.show(R.string.business_no_app_and_service);
                            }
                        } catch (Exception _e) {
                            // A parse or navigation exception still closes the dialog so it does
                            // not stay on screen.
                            ToolUtils.cancelProgressDialog();
                            _e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请求获取应用详情
     *
     * @param id 应用ID
     */
    private void requestAppDetail(String id) {
        // Called only from getServiceAndApp, while the progress dialog opened there is still
        // showing.
        String _url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/app-detail");
        KLog.d(_url);

        OkHttpUtils.get()
                .url(_url)
                .addParams("id", id)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Closes the dialog left open by getServiceAndApp.
                        ToolUtils.cancelProgressDialog();
                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onResponse(String response, int id) {

                        // The dialog is closed first, so it goes away whatever the parse outcome
                        // or the branch taken.
                        ToolUtils.cancelProgressDialog();
                        // http请求回调
                        try {
                            KLog.json(response);
                            BaseTRes<ServiceAppInfo> data = GsonUtils.fromJson(response, new TypeToken<BaseTRes<ServiceAppInfo>>() {
                            }.getType());

                            if (data.isSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(data.getData())) {

                                    // A mobileUrl containing "appid:" that RegexUtils does not
                                    // accept as a URL is treated as a native target. For example,
                                    // "appid:abc" becomes "abc" and is passed to StartActUtils.
                                    if (!EmptyUtil.isNullOrEmpty(data.getData().getMobileUrl()) &&
                                            data.getData().getMobileUrl().contains("appid:") &&
                                            !RegexUtils.isURL(data.getData().getMobileUrl())) {
                                        // 跳转
                                        StartActUtils.startActivityUtil(context, data.getData().getMobileUrl().replace("appid:", ""));
                                    } else {
                                        // Otherwise a web URL is built from mobileUrl via
                                        // appendSaToken with the token appended.
                                        // ToolUtils.getEmptyCheck then picks between redirectUri
                                        // and that URL, and the result is used for both the Intent
                                        // data and the "url" extra.
                                        String redirectUri = data.getData().getRedirectUri();
                                        String _url = ToolUtils.appendSaToken(data.getData().getMobileUrl()) + _token;

                                        // Unlike the businessType "3" path, this Intent does not
                                        // set isBackWhenFinish.
                                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolUtils.getEmptyCheck(redirectUri, _url)), context, BrowserActivity.class)
                                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                                .putExtra("title", data.getData().getFullName())
                                                .putExtra("tag", data.getData().getFullName())
                                                .putExtra("isHideActivityTitle", true)
                                                .putExtra("url", ToolUtils.getEmptyCheck(redirectUri, _url)));
                                    }

                                } else {
                                    // Success with no data falls back to the server message.
                                    ToastUtils.show(data.getMessage());
                                }
                            } else {
                                ToastUtils.show(data.getMessage());
                            }
                        } catch (Exception _e) {
                            _e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ButterKnife routes the four listed view ids here, and the switch handles each of them.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    @OnClick({R.id.ivBack, R.id.ivClear, R.id.rlDeleteHistory, R.id.tvSearchAction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                // Clearing the text fires afterTextChanged, which hides the clear icon. Results
                // already shown stay on screen.
                etSearch.setText("");
                break;
            case R.id.rlDeleteHistory:
                // Clearing history is gated by ToolUtils.isFastClickAction and asks for
                // confirmation in a dialog first.
                if (ToolUtils.isFastClickAction(1122)) {
                    ShowNoticeActionButtonDialog.
                            getNewIntent(new DialogBuilderParams()
                                    .setDialogTitle("提示")
                                    .setShowContentDescription(true)
                                    .setDialogContentDescription("您是否要清空本地搜索记录？")
                                    .setDialogContentAlign("left")
                                    .setFirstActionColor(R.color.dialog_main_color)
                                    .setFirstActionTitle(this.getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.white)
                                    .setSecondActionTitle(this.getString(R.string.dialog_positive)), new RecyclerViewHolder.OnItemClickListener<String>() {

                                @Override
                                public void onItemClick(View view, String info, int position) {
                                    // Position 1 is the second action, titled with
                                    // dialog_positive. It empties the model and adapter and saves
                                    // the map, which removes only this user's terms. Position 0
                                    // does nothing.
                                    if (1 == position) {
                                        // confirm to delete.
                                        mPersonHistoryModel.setSearchValueList(new ArrayList<LocalSearchHistoryValue>());
                                        mHistoryAdapter.setInfoList(new ArrayList<LocalSearchHistoryValue>());

                                        saveSearchHistory();
                                    }
                                }
                            }).show(this.getSupportFragmentManager(), "");
                }
                break;
            case R.id.tvSearchAction:
                // The search button behaves the same as pressing Enter in the field and starts a
                // page-1 search.
                this.getDataList(false);
                break;
        }
    }
}
