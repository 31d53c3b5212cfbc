/*
 * Shows a paged list of records that the base fragment loads from the URL, token and mark passed
 * to getNewInstance. initView attaches a RewardAdapter and pull-to-refresh and load-more
 * callbacks. Those callbacks reset or advance the inherited page counter and call loadData with 0
 * or 1, the same codes the response listener switches on. Each response is parsed into
 * LeaveListBean items, which replace the adapter's list on 0 or are appended to it on 1.
 * dealWithLoading then stops the spinners and shows either the list or the search button,
 * depending on whether the adapter holds any rows.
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

public class PunishListFragment extends BaseBusinessFragment {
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
        // The key must match the one getNewInstance writes; getArguments() is null for a fragment
        // created without arguments, so this line needs the factory to have been used.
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
        // Refresh clears the search box and restarts at page 1 with mode 0, so the list is
        // replaced. Load-more increments page before asking for mode 1, so results are appended.
        // Example: after two load-mores page is 3, and a refresh sets it back to 1.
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
        // A parse failure is caught and printed, so dealWithLoading still runs and neither spinner
        // is left turning.
        return (result, requestMode) -> {
            try {
                KLog.json("登录返回------>", result);
                List<LeaveListBean.DataBean> infoList = null;
                LeaveListBean leaveListBean = GsonUtils.fromJson(result, new TypeToken<LeaveListBean>() {
                }.getType());
                infoList = leaveListBean.getData();
                // An empty result clears the list only on a mode-0 load; an empty load-more page
                // leaves the rows already shown in place.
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
     * Runs after every response and ends both XRecyclerView spinners, because it cannot tell which
     * gesture started the load. Visibility depends on the adapter's whole data set, not on the
     * latest page, so an empty load-more after earlier pages still shows the list.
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
        // This runs on every resume, so coming back from another screen reloads with mode 0 and
        // replaces the current rows.
        loadData(0);//默认请求
    }

    /**
     * @param url    想要请求的URL接口地址
     * @param token  用户Token
     * @param mark   mark见名知意，可用于业务区分标识,或其他数据
     */
    public static PunishListFragment getNewInstance(String url, String token, String mark) {
        // The token travels inside a HashMap stored as a Serializable request-parameter map, and
        // every bundle key must match what the base fragment reads. This factory also sets the
        // LettersBusinessFragment token flag to false, which RewardListFragment's factory does
        // not.
        PunishListFragment fragment = new PunishListFragment();
        HashMap<String, String> map = new HashMap<>();
        Bundle bundle = new Bundle();
        map.put("token", token);
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN", false);
        bundle.putSerializable("BaseFragment.INTENT_KEY_REQUEST_PARAMS_VALUE", map);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", true);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
