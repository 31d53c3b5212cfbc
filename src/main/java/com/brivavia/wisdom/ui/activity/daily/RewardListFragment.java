/*
 * Shows a paged list of reward records that the base fragment loads from the URL, token and mark
 * passed to getNewInstance. initView wires a RewardAdapter and refresh and load-more callbacks.
 * Those callbacks set the inherited page counter and call loadData with 0 to replace or 1 to
 * append. The response listener parses each reply into LeaveListBean items and applies them by
 * that mode, then dealWithLoading stops the spinners and switches between the list and the search
 * button. onResume issues a mode-0 load whenever the fragment comes back to the foreground.
 */
package com.brivavia.wisdom.ui.activity.daily;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveListBean;
import com.brivavia.wisdom.ui.activity.qingjia.QjListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RewardListFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private QjListBean bean;
    private RewardAdapter mAdapter;
    private String mark;

    @Override
    protected void initView() {
        // The key must match the one getNewInstance writes; getArguments() is null unless
        // arguments were set, so the fragment should be created through that factory.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mAdapter = new RewardAdapter(this.getContext());
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LeaveListBean.DataBean>() {
            @Override
            public void onItemClick(View itemView, LeaveListBean.DataBean item, int position) {
                ToolUtils.isFastClick2();
            }
        });
        // Refresh empties the search box, resets page to 1 and loads with mode 0 so the rows are
        // replaced. Load-more increments page first and loads with mode 1 so rows are appended.
        // Example: page 2 becomes 3 on the next load-more.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        // Any parse exception is caught and printed so that dealWithLoading below always runs and
        // both spinners stop.
        return (result, requestMode) -> {
            try {
                KLog.json("登录返回------>", result);
                List<LeaveListBean.DataBean> infoList = null;
                LeaveListBean leaveListBean = GsonUtils.fromJson(result, new TypeToken<LeaveListBean>() {
                }.getType());
                infoList = leaveListBean.getData();
                // An empty or missing data list clears the rows only on a mode-0 load; on a mode-1
                // load the rows already shown stay.
                if (EmptyUtil.isNullOrEmpty(infoList)) {
                    if (requestMode == 0) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                } else {
                    switch (requestMode) {
                        case 0:
                            mAdapter.setInfoList(infoList);
                            break;
                        case 1:
                            mAdapter.addInfoList(infoList);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dealWithLoading();
        };
    }


    /**
     * Stops both the refresh and the load-more spinner, because it cannot tell which gesture
     * started the request. It then checks the adapter's total contents: any rows keep the list
     * visible, even if the latest page was empty.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (!mAdapter.isDataSourceEmpty()){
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
        // Reloads with mode 0 on every resume, so rows loaded through earlier load-mores are
        // replaced by the fresh result.
        loadData(0);//默认请求
    }

    /**
     * @param url    想要请求的URL接口地址
     * @param token  用户Token
     * @param mark   mark见名知意，可用于业务区分标识,或其他数据
     */
    public static RewardListFragment getNewInstance(String url, String token, String mark) {
        // The token is wrapped in a HashMap stored as a Serializable request-parameter map; the
        // bundle keys must match those the base fragment reads back.
        RewardListFragment fragment = new RewardListFragment();
        HashMap<String, String> map = new HashMap<>();
        Bundle bundle = new Bundle();
        map.put("token", token);
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putSerializable("BaseFragment.INTENT_KEY_REQUEST_PARAMS_VALUE", map);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", true);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
