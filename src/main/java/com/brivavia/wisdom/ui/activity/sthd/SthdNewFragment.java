/*
 * Shows a paged, pull-to-refresh list of entries and opens SthdDetail when one is tapped. loadData
 * is called with 0 on resume and on pull-down, and with 1 on load-more. The response listener
 * treats type 0 as replacing the adapter's rows and type 1 as appending to them. After each
 * response, dealWithLoading stops the loading indicators and switches between the list and the
 * search button. The field bean is shared state: it holds the last parsed response and supplies
 * pro_id for every tap.
 */
package com.brivavia.wisdom.ui.activity.sthd;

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
import com.brivavia.wisdom.ui.activity.wthd.WthdListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

public class SthdNewFragment extends BaseBusinessFragment {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private SthdNewAdapter mAdapter;
    private WthdListBean bean;
    /**
     * The mark argument from getNewInstance, forwarded to the detail screen with each tap.
     */
    private String mark;

    @Override
    protected void initView() {
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new SthdNewAdapter(getContext(),
                (view, bean, position) -> {
                    // A tap opens the detail only when ToolUtils.isFastClick returns true.
                    if (ToolUtils.isFastClick()) {
                        Intent intent = new Intent(getContext(), SthdDetail.class);
                        intent.putExtra("id", bean.getId());
                        // this.bean is the fragment's last parsed response, not the tapped entry,
                        // which is the lambda's own bean parameter.
                        intent.putExtra("pro_id", this.bean.getData().getPro_id());
                        intent.putExtra("mark", mark);
                        // Failures reading guider or academic_id are swallowed, so the detail
                        // still opens without those extras.
                        try {
                            intent.putExtra("guider", bean.getGuider());
                            intent.putExtra("academic_id", bean.getAcademic_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        startActivity(intent);
                    }
                }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-down resets paging to page 1 and clears the search box before reloading
                // with type 0.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request, so load-more asks for the next page.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        return (response, type) -> {
            try {
                KLog.json("登录返回------>", response);
                // bean is replaced only if parsing succeeds; if fromJson throws, bean keeps the
                // previous response and dealWithLoading works from that.
                bean = new Gson().fromJson(response, WthdListBean.class);
                if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
                    if (type == 0) {
                        mAdapter.setInfoList(bean.getData().getList());
                    } else if (type == 1) {
                        mAdapter.addInfoList(bean.getData().getList());
                    }
                } else if (type == 0) {
                    mAdapter.setInfoList(bean.getData().getList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after the try/catch, so the indicators are stopped after every response, even
            // when parsing or binding failed.
            dealWithLoading();
        };
    }

    /**
     * Ends both the refresh and load-more states whichever one started. It then shows the list
     * when the last parsed response has data, or the search button when it does not.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (EmptyUtil.isNullOrEmpty(bean) || EmptyUtil.isNullOrEmpty(bean.getData())) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with type 0 each time the fragment resumes, replacing the adapter's rows,
        // including any appended pages.
        loadData(0);
    }


    /**
     * Packs the request URL and the mark into the fragment's arguments; initView reads the mark
     * back from its key.
     */
    public static SthdNewFragment getNewInstance(String url, String mark) {
        SthdNewFragment fragment = new SthdNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        fragment.setArguments(bundle);
        return fragment;
    }
}
