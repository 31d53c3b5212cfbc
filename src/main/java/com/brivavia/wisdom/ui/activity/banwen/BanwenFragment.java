/*
 * A paged list fragment that POSTs a form with page number, an optional keyword and a token to the
 * url passed in its arguments. It parses the JSON reply into list items and either replaces or
 * appends them in a BanwenAdapter. Pull-to-refresh, the Enter key, the search button, the clear
 * icon and every onResume restart at page 1, while load-more increments page first and rolls it
 * back on failure. After every response or error, dealWithLoading hides the keyboard and loading
 * view, toggles the no-data panel and ends the XRecyclerView's refresh and load states. Tapping an
 * item opens BanwenDetailAdjust with the item id and the type argument.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.brivavia.wisdom.bean.base.BaseResData;
import com.brivavia.wisdom.bean.model.BanWenListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class BanwenFragment extends Fragment {
    private Context context;
    private BanwenAdapter mAdapter;
    /**
     * Endpoint from the "url_path" argument, used unchanged as the POST target.
     */
    private String mUrlPath;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearSearch)
    ImageView ivClearSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    /**
     * One-based page sent with each request; load-more increments it and refreshes reset it to 1.
     */
    private int page = 1;
    private SharedPreferences preferences;
    /**
     * The "type" argument; only "list" shows the search bar, and it is passed on to the adapter
     * and the detail screen.
     */
    private String mType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Without arguments mUrlPath and mType stay null; a null mType hides the search bar, since
        // "list".equals(null) is false.
        if (getArguments() != null) {
            mUrlPath = getArguments().getString("url_path");
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BanwenAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // refreshData reads the search text at request time, so clearing it first makes a
                // pull-refresh fetch the unfiltered first page.
                etSearch.setText("");
                page = 1;
                refreshData(false);
            }

            @Override
            public void onLoadMore() {//上拉加载更多数据
                // page is incremented before the request; onError or a parse failure decrements
                // it, so the same page is asked for on the next load-more.
                page++;
                refreshData(true);
            }
        });

        mAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClick2()) {
                Intent intent = new Intent(context, BanwenDetailAdjust.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("type", mType);
                startActivity(intent);
            }
        });

        mAdapter.setType(mType);
        if ("list".equals(mType)) {
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.GONE);
        }

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setPadding(20, 0, 90, 0);
        // Only ACTION_DOWN of Enter triggers a search, so one key press sends one request;
        // returning false leaves the event unconsumed.
        etSearch.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text, including after
                // setText("") calls elsewhere.
                if (s.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.GONE);
                }
            }
        });

        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }

    /**
     * isLoad true appends the next page; false forces page to 1 and replaces the list. For
     * example, after two load-mores page is 3, and a search then sends page=1.
     */
    private void refreshData(boolean isLoad) {
        String url = mUrlPath;
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        if (!isLoad) {
            page = 1;
        }

        // keyword is sent only when EmptyUtil reports the text as non-empty; otherwise the request
        // carries no filter.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("keyword", etSearch.getText().toString());
        }

        builder.addParams("page", String.valueOf(page));
        builder.addParams("token", JUtils.getToken(context));

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only load-more rolls page back, since a refresh already requested page 1.
                if (isLoad) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<BaseResData<BanWenListBean.ValueItem>> resp = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<BaseResData<BanWenListBean.ValueItem>>>() {
                    }.getType());

                    // A null resp throws here, and the catch below empties the list on refresh.
                    if (!EmptyUtil.isNullOrEmpty(resp.getData())) {
                        // Load-more appends the page's items, while a refresh replaces the whole
                        // list.
                        if (isLoad) {
                            mAdapter.addInfoList(resp.getData().getValue());
                        } else {
                            mAdapter.setInfoList(resp.getData().getValue());
                        }

                    } else {//数据为空
                        // An empty load-more sets the adapter's no-more flag, which
                        // dealWithLoading passes to setNoMore; an empty refresh installs an empty
                        // list so the no-data panel appears.
                        if (isLoad) {
                            //没有更多数据了
                            mAdapter.setNoMoreFlag(true);
                        } else {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is handled like onError minus the toast: load-more rolls
                    // page back and a refresh shows an empty list.
                    if (isLoad) {
                        page--;
                    } else {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                    e.printStackTrace();
                }
                // Runs after both a successful parse and a caught failure, so the spinners always
                // stop on a response.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // The getActivity check comes first because requireActivity throws once the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The no-data panel reflects the adapter's contents after this response has been applied.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        // Both completions are called whichever request ran, so either the refresh or the
        // load-more spinner stops.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    @OnClick({R.id.btnSearch, R.id.ivClearSearch, R.id.loadView})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing the search reloads page 1 unfiltered.
            case R.id.ivClearSearch:
                etSearch.setText("");
                refreshData(false);
                break;
            // The search button reloads page 1 with the current keyword, but only when
            // ToolUtils.isFastClick returns true.
            case R.id.btnSearch:
                if (ToolUtils.isFastClick()) {
                    refreshData(false);
                }
                break;
            default:
                ToolUtils.isFastClick();
                break;
        }
    }

    @Override
    public void onResume() {
        // Each resume, including a return from the detail screen, reloads page 1; the search text
        // is kept, so the keyword filter still applies.
        super.onResume();
        refreshData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The two values go into arguments under "url_path" and "type", where initConstants reads them
     * back.
     */
    public static BanwenFragment getNewInstance(String urlPath, String mtype) {
        BanwenFragment fragment = new BanwenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_path", urlPath);
        bundle.putString("type", mtype);
        fragment.setArguments(bundle);
        return fragment;
    }

}
