/*
 * Shows one paged list of submission items fetched from the URL passed in its arguments. A resume
 * or a pull-to-refresh resets page to 1 and replaces the list, while load-more advances page and
 * appends. Each request posts the URL with page and token appended, parses the JSON into
 * BanWenListBean and updates listBeen, the single list handed to the adapter. dealWithLoading then
 * stops both spinners and switches between the list and the empty-state button. Tapping an item
 * opens the detail screen with its id and this fragment's mark.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.BanWenListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *  网站投稿
 *  待处理、已处理
 */

public class SiteBusinessFragment extends Fragment {
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    /**
     * Argument keys written by getNewInstance and read back in onViewCreated and the item click
     * handler.
     */
    protected static final String INTENT_KEY_REQUEST_URL = "BaseFragment.INTENT_KEY_REQUEST_URL";
    protected static final String INTENT_KEY_MARK_VALUE = "BaseFragment.INTENT_KEY_MARK_VALUE";
    private static final String INTENT_KEY_LIST_TYPE = "SiteBusinessFragment.INTENT_KEY_LIST_TYPE";

    private Context context;
    private String url;

    /**
     * One-based page sent with each request; a failed load-more rolls it back.
     */
    protected int page = 1;

    private SiteRecyclerViewAdapter mAdapter;
    /**
     * The same list object is given to the adapter on every update, cleared on refresh and
     * appended on load-more.
     */
    List<BanWenListBean.ValueItem> listBeen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        // Without arguments, url becomes an empty string, so the request carries only the page and
        // token suffix.
        url = getArguments() != null ? getArguments().getString(INTENT_KEY_REQUEST_URL) : "";

        initView();
        // The search row is hidden; this screen offers no search.
        lin.setVisibility(View.GONE);
    }

    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new SiteRecyclerViewAdapter((v, item, position) -> {
            if (ToolUtils.isFastClick()) {
                Intent in = new Intent(getContext(), SiteDetailNewActivity.class);
                in.putExtra("id", item.getId());
                // Falls back to mark "1" when the fragment has no arguments.
                in.putExtra("mark", getArguments() != null ? getArguments().getString(INTENT_KEY_MARK_VALUE) : "1");
                startActivity(in);
            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(LoadFlag.Refresh);
            }

            @Override
            public void onLoadMore() {
                // Page advances before the request, and onError undoes it.
                page++;
                loadData(LoadFlag.LoadMore);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so it also refreshes on return from the detail screen.
        // The request starts again from the first page.
        page = 1;
        loadData(LoadFlag.Refresh);
    }

    /**
     * 请求网络数据(列表)
     */
    private void loadData(@LoadFlag final int loadFlag) {
        String url = this.url;
        KLog.d(url);
        // The base URL already has a query string, so parameters are joined with "&"; for example,
        // page 2 gives "...act=dolist&page=2&token=<token>".
        OkHttpUtils.post().url(url + "&page=" + page + "&token=" + JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // Stepping page back means the next load-more asks for the same page again; a
                // refresh keeps page 1.
                if (loadFlag == LoadFlag.LoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    BanWenListBean bean = gson.fromJson(response, BanWenListBean.class);
                    if (bean.getValue() != null && !bean.getValue().isEmpty()) {
                        switch (loadFlag) {
                            case LoadFlag.Refresh:
                                listBeen.clear();
                                listBeen.addAll(bean.getValue());
                                mAdapter.setInfoList(listBeen);
                                recyclerview.refreshComplete();
                                break;
                            case LoadFlag.LoadMore:
                                listBeen.addAll(bean.getValue());
                                mAdapter.setInfoList(listBeen);
                                recyclerview.loadMoreComplete();
                                break;
                        }
                    } else {
                        // An empty refresh clears the list to show the empty state, while an empty
                        // load-more keeps the items already shown.
                        if (loadFlag != LoadFlag.LoadMore) {
                            listBeen.clear();
                            mAdapter.setInfoList(listBeen);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // Both completion calls run whatever the flag, so whichever spinner is active stops, even
        // after an error.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // The search button doubles as the empty-state view when no items are held.
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    /**
     * 创建新实例
     */
    public static SiteBusinessFragment getNewInstance(String requestUrl, String url) {
        SiteBusinessFragment mFragment = new SiteBusinessFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(INTENT_KEY_REQUEST_URL, requestUrl);
        mBundle.putString(INTENT_KEY_MARK_VALUE, url);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    /**
     * Source-only marker for int parameters that take Refresh (0) or LoadMore (1).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadFlag {
        //刷新
        int Refresh = 0;
        //加载更多
        int LoadMore = 1;
    }
}
