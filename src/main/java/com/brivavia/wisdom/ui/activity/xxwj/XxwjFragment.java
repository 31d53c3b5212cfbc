/*
 * Shows a paged, searchable list of NewsListBean entries fetched by POST from the URL passed in
 * through getNewInstance. onActivityCreated reads that URL from the arguments and the uid from the
 * "info" shared preferences, and every request sends both along with the token and the EditText
 * keyword. loadData is the single entry point for the search button, pull-to-refresh, load-more
 * and onResume. It uses the page field as a shared cursor, resetting it to 1 on refresh and
 * rolling it back when a load-more fails. Each response replaces or extends listBeen, which the
 * adapter shows, then toggles the search button against the lin container.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class XxwjFragment extends Fragment {

    /**
     * Bundle key that getNewInstance writes the request URL under and initConstants reads it back
     * with; both sides must use this same key.
     */
    private static final String INTENT_KEY_REQUEST_URL = "XxwjFragment1.INTENT_KEY_REQUEST_URL";
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.recyclerview)
    com.jcodecraeer.xrecyclerview.XRecyclerView recyclerview;
    private Context context;
    private String uid;
    /**
     * Backing list handed to mAdapter through setInfoList; a refresh clears and refills it, and a
     * load-more appends to it, so the adapter always sees this one instance.
     */
    List<NewsListBean.DataBean> listBeen = new ArrayList<>();
    private NewListRecyclerViewAdapter mAdapter;
    /**
     * Base request URL from the arguments; loadData appends the page with "&", so this URL must
     * already carry a query string.
     */
    private String url;
    /**
     * Next page to request, 1-based. onLoadMore increments it before loading and the failure paths
     * decrement it, so after a failed load-more the next attempt asks for the same page again.
     */
    private int page = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            LoadFlag.Refresh
            , LoadFlag.LoadMore})
    public @interface LoadFlag {
        int Refresh = 0;
        int LoadMore = 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        // Fills the @BindView fields from v; they stay null until this runs, so every other method
        // relies on onCreateView having come first.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initView();
        btSearch.setOnClickListener(view -> {
            loadData(LoadFlag.Refresh);
        });
    }

    /**
     * Keeps the request URL in the arguments bundle rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static XxwjFragment getNewInstance(String requestUrl) {
        XxwjFragment f = new XxwjFragment();
        Bundle b = new Bundle();
        b.putString(INTENT_KEY_REQUEST_URL, requestUrl);
        f.setArguments(b);
        return f;
    }

    private void initConstants() {
        context = getActivity();
        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
    }

    /**
     * Reads the uid (empty string when absent) that every request sends, then wires the list with
     * a linear layout, an adapter whose item click opens XxwjDetail with the bean id, and
     * pull-to-refresh and load-more hooks into loadData.
     */
    private void initView() {
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new NewListRecyclerViewAdapter((rootView, bean, position) -> {
            Intent it = new Intent(context, XxwjDetail.class);
            it.putExtra("id", bean.getId());
            startActivity(it);
        });
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(LoadFlag.Refresh);
            }

            @Override
            public void onLoadMore() {
                // Advance before loading so the request asks for the next page; e.g. after pages 1
                // and 2 have loaded, page goes from 2 to 3 and the URL ends in "&page=3".
                page++;
                loadData(LoadFlag.LoadMore);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning from XxwjDetail shows a fresh first
        // page for the current keyword.
        loadData(LoadFlag.Refresh);
    }

    private void loadData(@LoadFlag int loadFlag) {
        if (loadFlag == LoadFlag.Refresh) {
            // a refresh replaces the list, so it starts again from the first page
            page = 1;
        }
        final String url = this.url;
        KLog.d(url);
        // The page travels in the URL while token, uid and keyword go as form parameters; the
        // keyword is read from the EditText when the request is built, so an untouched field sends
        // an empty string.
        OkHttpUtils
                .post()
                .url(url + "&page=" + page)
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", uid)
                .addParams("keyword", editText.getText().toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        // Only a load-more advanced page, so only it is rolled back; both
                        // completion calls are made so whichever indicator is running stops.
                        if (loadFlag == LoadFlag.LoadMore) {
                            page--;
                        }
                        recyclerview.refreshComplete();
                        recyclerview.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            NewsListBean bean = new Gson().fromJson(response, NewsListBean.class);
                            // An error code of 0 means success; any other code shows the server
                            // message and takes the rollback path below.
                            if (bean.getError() == 0) {
                                // A null or empty data list ends the load without adding rows: a
                                // load-more keeps the existing items, while a refresh empties the
                                // list and shows the search button.
                                if (bean.getData() != null && !bean.getData().isEmpty()) {
                                    switch (loadFlag) {
                                        case LoadFlag.Refresh:
                                            // List and adapter updates are posted through
                                            // ThreadUtils.runOnUiThread because they touch views.
                                            ThreadUtils.runOnUiThread(() -> {
                                                listBeen.clear();
                                                listBeen.addAll(bean.getData());
                                                mAdapter.setInfoList(listBeen);
                                                recyclerview.refreshComplete();

                                            });
                                            break;
                                        case LoadFlag.LoadMore:
                                            ThreadUtils.runOnUiThread(() -> {
                                                listBeen.addAll(bean.getData());
                                                mAdapter.setInfoList(listBeen);
                                                recyclerview.loadMoreComplete();
                                            });
                                            break;
                                    }
                                } else {
                                    if (loadFlag != LoadFlag.LoadMore) {
                                        listBeen.clear();
                                        mAdapter.setInfoList(listBeen);
                                        search.setVisibility(View.VISIBLE);
                                    }
                                    recyclerview.refreshComplete();
                                    recyclerview.loadMoreComplete();
                                }
                            } else {
                                Toast.makeText(getContext(), bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                if (loadFlag == LoadFlag.LoadMore) {
                                    page--;
                                }
                                recyclerview.refreshComplete();
                                recyclerview.loadMoreComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loadFlag == LoadFlag.LoadMore) {
                                page--;
                            } else {
                                listBeen.clear();
                                mAdapter.setInfoList(listBeen);
                            }
                            recyclerview.loadMoreComplete();
                            recyclerview.refreshComplete();
                        }

                        // Runs after every branch above. The search button is shown and lin hidden
                        // only when the list is empty and no keyword was typed; e.g. an empty
                        // result for keyword "abc" still keeps lin visible.
                        ThreadUtils.runOnUiThread(() -> {
                            if (listBeen.size() < 1 && editText.getText().toString().isEmpty()) {
                                search.setVisibility(View.VISIBLE);
                                lin.setVisibility(View.GONE);
                            } else {
                                search.setVisibility(View.GONE);
                                lin.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                });

    }
}
