/*
 * Shows one tab of a paged list, built on BaseBusinessFragment, which supplies page, loadData and
 * the request plumbing. Refresh and resume call loadData(0) and load-more calls loadData(1). The
 * response listener replaces the rows for type 0 and appends them for type 1. After each response,
 * dealWithLoading stops the spinners and chooses whether the list or the search button is visible.
 * Row clicks open ZouDuDetail with the row id, the pro_id from the last response and this tab's
 * mark.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.qingjia.QjListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

public class ZouDuNewFragment extends BaseBusinessFragment {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private ZdNewAdapter mAdapter;
    private String mark;

    @Override
    protected void initView() {
        // Uses the same key that getNewInstance writes. The fragment must be created through that
        // factory, or getArguments() is null.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept in mAdapter so the response listener can replace or append rows.
        recyclerview.setAdapter(mAdapter = new ZdNewAdapter(getContext(), (view, bean, position) -> {
            // The intent starts only when ToolUtils.isFastClick() returns true. pro_id comes from
            // the last parsed response, not from the clicked row.
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(requireContext(), ZouDuDetail.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("pro_id", this.bean.getData().getPro_id());
                intent.putExtra("mark", mark);
                startActivity(intent);
            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh returns to page 1 and clears the search text before a replacing load.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, so the first load-more asks for page 2.
                page++;
                loadData(1);
            }
        });
    }

    /**
     * Latest parsed response, overwritten by every page. The click handler and dealWithLoading
     * both read it.
     */
    private QjListBean bean;

    @Override
    protected OnRequestListener getResponseListener() {
        return (response, type) -> {
            try {
                KLog.json("登录返回------>", response);

                Gson gson = new Gson();
                bean = gson.fromJson(response, QjListBean.class);
                // When data is empty, only a fresh load touches the adapter. A load-more that
                // returns nothing leaves the shown rows unchanged.
                if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
                    switch (type) {
                        case 0:
                            mAdapter.setInfoList(bean.getData().getList());
                            break;
                        case 1:
                            mAdapter.addInfoList(bean.getData().getList());
                            break;
                    }
                } else {
                    if (type == 0) {
                        mAdapter.setInfoList(bean.getData().getList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try/catch, so the spinners stop even when parsing fails.
            dealWithLoading();
        };
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // Both completions are called because the listener cannot tell which gesture started the
        // request.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();

        // bean is replaced only after a successful parse, so a failed request keeps the visibility
        // from the previous response. If the first load fails, bean is null and the search button
        // shows instead of the list.
        if (!EmptyUtil.isNullOrEmpty(bean) && !EmptyUtil.isNullOrEmpty(bean.getData())) {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(0);
    }

    /**
     * The URL and mark go under fixed keys. initView reads the mark back with the same string.
     */
    public static ZouDuNewFragment getNewInstance(String requestUrl, String mark) {
        ZouDuNewFragment instance = new ZouDuNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        instance.setArguments(bundle);
        return instance;
    }
}
