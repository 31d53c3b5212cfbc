/*
 * Lets the user search a paged list of news items by the text typed into a search box and open one
 * item's detail screen. onCreate reads the type and the saved token, then wires the list, the text
 * box and the buttons. A search can start from the action button, the Enter key, pull-to-refresh
 * or load-more. All of these go through getDataList, which sends a GET request and fills or
 * extends the adapter. Both the success and the error callback end in dealWithLoading, which
 * resets the loading, empty-state and keyboard UI. The page field is shared between the refresh
 * and load-more callbacks and the request builder.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.xxwj.ServiceNewsDetailActivity;
import com.brivavia.wisdom.ui.adapter.SearchServiceNewsInfoAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SearchNewsListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvSearchAction)
    TextView tvSearchAction;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private Context context;
    private SearchServiceNewsInfoAdapter adapter;
    private String mTitle;
    /**
     * Token read from the "info" preferences under "satoken", or an empty string when none is
     * stored; it is sent as a request header.
     */
    private String _token;
    /**
     * Type taken from the launching intent; it is sent as the "type" query parameter and passed to
     * the detail screen as "comeType".
     */
    private String mType;

    /**
     * One-based page index. A new search sets it to 1, load-more increments it before the request,
     * and a failed load-more decrements it again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_search_white);
        // Binding has to come before initViews, which uses the bound fields at once.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;

        SharedPreferences sharedPreferences = getSharedPreferences(
                "info", Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        _token = sharedPreferences.getString("satoken", "");
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SearchServiceNewsInfoAdapter(context);
        recyclerView.setAdapter(adapter);
        // Opens the detail screen with the item's id only when ToolUtils.isFastClickAction returns
        // true for the key passed in.
        adapter.setOnItemClickListener((view, info, position) -> {
            if (ToolUtils.isFastClickAction(213123))
                context.startActivity(new Intent(context, ServiceNewsDetailActivity.class)
                        .putExtra("id", info.getId()).putExtra("comeType", mType));
        });

        // Example: with page 2 loaded, onLoadMore requests page 3. If that request fails, onError
        // brings page back to 2, so the next load-more asks for page 3 again.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataList(false);
            }

            @Override
            public void onLoadMore() {
                ++page;
                getDataList(true);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (EmptyUtil.isNullOrEmpty(editable.toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacting only to ACTION_DOWN means one Enter press starts one search rather than
                // two. Returning false lets the key event continue to default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        getDataList(false);
                        if (KeyboardUtils.isSoftInputVisible(SearchNewsListActivity.this))
                            KeyboardUtils.hideSoftInput(SearchNewsListActivity.this);
                    }
                }
                return false;
            }
        });

        // 初始状态
        loadView.setVisibility(View.GONE);
        // Before the first search, no list or loader is shown, only the empty state.
        rlNoData.setVisibility(View.VISIBLE);

        etSearch.requestFocus();
        KeyboardUtils.showSoftInput();
    }

    @Override
    @OnClick({R.id.ivBack, R.id.ivClear, R.id.tvSearchAction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                // Empties the box without starting a search; the list keeps showing the previous
                // results.
                etSearch.setText("");
                break;
            case R.id.tvSearchAction:
                if (KeyboardUtils.isSoftInputVisible(SearchNewsListActivity.this))
                    KeyboardUtils.hideSoftInput(SearchNewsListActivity.this);
                getDataList(false);
                break;
            default:
                break;
        }
    }

    /**
     * Builds and sends one page request. isLoadMore decides whether the results are appended or
     * replace the list, and whether the page is rolled back on error.
     */
    private void getDataList(final boolean isLoadMore) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/news/list");
        KLog.d(url);
        // A fresh search always starts from the first page, even if it was triggered from a key
        // press or button rather than refresh.
        if (!isLoadMore)
            page = 1;

        GetBuilder okHttpRequestBuilder = OkHttpUtils.get().url(url)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(30))
                .addParams("type", mType)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName());

        // The same search text is sent under three parameter names. With an empty box none are
        // added, so the request lists every item of the type.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            okHttpRequestBuilder.addParams("name", etSearch.getText().toString());
            okHttpRequestBuilder.addParams("fullName", etSearch.getText().toString());
            okHttpRequestBuilder.addParams("title", etSearch.getText().toString());
        }

        okHttpRequestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Only a load-more advanced the page, so only it is undone. A fresh search stays
                // on page 1.
                if (isLoadMore)
                    --page;
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    // Any parsing or data error is caught below, and dealWithLoading still runs
                    // afterward, so the spinners always stop.
                    BaseTRes<BasePageModel<NewsPreviewInfo>> res =
                            GsonUtils.fromJson(response, new TypeToken<BaseTRes<BasePageModel<NewsPreviewInfo>>>() {
                            }.getType());
                    // Gives the adapter the text in the box when the response arrives, before the
                    // rows are set.
                    adapter.setKeyword(etSearch.getText().toString());
                    if (res.isSuccess()) {
                        // With no data, a fresh search clears the list so stale rows disappear. A
                        // load-more leaves the existing rows untouched.
                        if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                            if (isLoadMore) {
                                adapter.addInfoList(res.getData().getRecordsX());
                            } else {
                                adapter.setInfoList(res.getData().getRecordsX());
                            }
                        } else {
                            if (!isLoadMore)
                                adapter.setInfoList(new ArrayList<>());
                        }
                    } else {
                        // On a server-reported failure, the list stays as it was and only the
                        // message is shown.
                        ToastUtils.show(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dealWithLoading();
            }
        });
    }

    /**
     * Runs after every response or error. It hides the loader, shows the empty state when the
     * adapter holds no rows, and hides the keyboard.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        if (adapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        // Both indicators are ended because this method is shared by refresh and load-more and
        // does not know which one was active.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        if (KeyboardUtils.isSoftInputVisible(SearchNewsListActivity.this))
            KeyboardUtils.hideSoftInput(SearchNewsListActivity.this);
    }

}
