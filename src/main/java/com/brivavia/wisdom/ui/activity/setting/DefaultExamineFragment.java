/*
 * Shows one page of approval entries in a pull-to-refresh list and opens YinJianDetail for a
 * tapped entry. Its URL, mark value and search flag come from the arguments set by getNewInstance.
 * Refresh resets and load-more advances the inherited page, loading with id 0 or 1, and the
 * response listener uses that id to replace or extend listBeen. This same list object is handed to
 * the adapter, so both see one list.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.yjsy.XtbgListBean;
import com.brivavia.wisdom.ui.activity.yjsy.YinJianDetail;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class DefaultExamineFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private DefaultExamineAdapter mAdapter;
    /**
     * Shared with the adapter by reference after the first setInfoList.
     */
    List<XtbgListBean.ValueBean> listBeen = new ArrayList<>();

    @Override
    protected void initView() {

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new DefaultExamineAdapter((view, bean, position) -> {
            Intent intent = new Intent(getContext(), YinJianDetail.class);
            intent.putExtra("id", bean.getId());
            // The mark value, "sp" or "cy" from the activity, is passed on as the detail's type.
            intent.putExtra("type", getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE"));
            startActivity(intent);
        }));
        recyclerview.setBackgroundColor(getResources().getColor(R.color.gray08, null));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and load-more advances it, so a refresh followed by
                // two scrolls asks for pages 1, 2 and 3.
                page = 1;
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
        return new OnRequestListener() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    XtbgListBean orderBeanList = new Gson().fromJson(response, XtbgListBean.class);
                    // Id 0 replaces the list and ends the refresh spinner, id 1 appends and ends
                    // the load-more footer, and other ids change nothing.
                    switch (id) {
                        case 0:
                            listBeen.clear();
                            listBeen.addAll(orderBeanList.getValue());
                            // Adapter and list view updates are posted to the UI thread.
                            ThreadUtils.runOnUiThread(() -> {
                                mAdapter.setInfoList(listBeen);
                                recyclerview.refreshComplete();
                            });
                            break;
                        case 1:
                            listBeen.addAll(orderBeanList.getValue());
                            ThreadUtils.runOnUiThread(() -> {
                                mAdapter.setInfoList(listBeen);
                                recyclerview.loadMoreComplete();
                            });
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure, including a null value array, empties the list and stops
                    // both loading indicators.
                    listBeen.clear();
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                }
                ThreadUtils.runOnUiThread(() -> {
                    // Runs after every response, success or not, and setSearchVisibility gets true
                    // exactly when the list holds no entries.
                    setSearchVisibility(listBeen.size() < 1);
                });
            }
        };
    }

    /**
     * Arguments are stored under literal string keys, and initView reads the mark value back by
     * that same key.
     */
    public static DefaultExamineFragment getNewInstance(String url, String markValue, boolean isShowSearch) {
        DefaultExamineFragment xtbgFragment = new DefaultExamineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", markValue);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", isShowSearch);
        xtbgFragment.setArguments(bundle);
        return xtbgFragment;
    }
}
