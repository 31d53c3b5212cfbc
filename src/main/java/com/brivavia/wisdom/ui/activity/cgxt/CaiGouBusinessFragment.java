/*
 * Shows a paged list of records in a pull-to-refresh list. Refreshing resets the page to 1, clears
 * the text box and calls loadData(0), while load-more advances the page and calls loadData(1). The
 * response listener parses each reply with Gson into the shared listBeen, replacing it for request
 * type 0 and appending for type 1, and then updates the loading and empty-state views. Tapping a
 * row opens CgxtDetail, and a RESULT_OK return reloads with loadData(0).
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class CaiGouBusinessFragment extends BaseNewBusinessFragment {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.search)
    Button search;

    private CgxtAdjustAdapter mAdapter;

    /**
     * Backing list shared by the response listener, the adapter and the empty check in
     * dealWithLoading.
     */
    List<CgListBean.ValueBean> listBeen = new ArrayList<>();

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                loadData(0);
            });

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new CgxtAdjustAdapter((view, bean, position) -> {
            // The detail screen opens only when ToolUtils.isFastClick() returns true.
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), CgxtDetail.class);
                intent.putExtra("id", bean.getId());
                // The key literal must match the one written in getNewInstance; getArguments() is
                // only non-null when the fragment was built there.
                intent.putExtra("type", getArguments().getString("BaseFragment.INTENT_KEY_TYPE_VALUE"));
                activityLauncher.launch(intent);
            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request, so the refresh asks for the first page.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before loading, so a refresh at page 1 followed by one
                // load-more requests page 2.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        return (response, requestType) -> {
            try {
                KLog.json("登录返回------>", response);
                // Malformed JSON throws here and is handled by the catch block below.
                CgListBean xxtListBean = new Gson().fromJson(response, CgListBean.class);
                if (!EmptyUtil.isNullOrEmpty(xxtListBean.getValue())) {
                    // Any request type other than 0 or 1 leaves the list untouched.
                    switch (requestType) {
                        case 0:
                            listBeen.clear();
                            listBeen.addAll(xxtListBean.getValue());
                            mAdapter.setInfoList(listBeen);
                            break;
                        case 1:
                            listBeen.addAll(xxtListBean.getValue());
                            mAdapter.setInfoList(listBeen);
                            break;
                    }
                } else {
                    // An empty reply clears the list only on refresh; a load-more with nothing
                    // left keeps, say, 20 loaded rows as they are.
                    if (requestType == 0) {
                        listBeen.clear();
                        mAdapter.setInfoList(listBeen);
                    }
                }
            } catch (Exception e) {
                // A parse failure empties the backing list, so dealWithLoading then shows the
                // search button instead of the list.
                listBeen.clear();
                listBeen.addAll(new ArrayList<>());
                e.printStackTrace();
            }
            // Runs after success and failure alike, so the spinners always stop.
            dealWithLoading();
        };
    }

    /**
     * Hides the loader, ends whichever refresh or load-more animation is running, and shows either
     * the list or the search button depending on whether listBeen is empty.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the fragment with its request URL, type value and search flag stored under the string
     * keys read elsewhere in this class.
     */
    public static CaiGouBusinessFragment getNewInstance(String requestUrl, String typeValue, boolean isEnableSearch) {
        CaiGouBusinessFragment fragment = new CaiGouBusinessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putString("BaseFragment.INTENT_KEY_TYPE_VALUE", typeValue);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", isEnableSearch);
        fragment.setArguments(bundle);
        return fragment;
    }

}
