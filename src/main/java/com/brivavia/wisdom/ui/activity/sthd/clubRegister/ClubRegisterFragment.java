/*
 * Shows a paged, pull-to-refresh list of clubs to sign up for, inside a fragment whose request URL
 * and mark come from its arguments. initView wires up the list, tap handling and the refresh and
 * load-more callbacks. Those callbacks call the base class's loadData with type 0 to start over or
 * type 1 to fetch the next page. Each response passes through the listener from
 * getResponseListener, which parses it into ClubListModel rows and replaces or appends them by
 * that type. dealWithLoading then settles which views are visible.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.ClubListModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.adapter.ClubRegisterListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.List;

/**
 * ---------------------------------------
 * 社团报名
 */
public class ClubRegisterFragment extends BaseBusinessFragment
{
    /**
     * Tag passed in through getNewInstance and forwarded as comeType to the detail screen; it is
     * read in initView, so it is null before then.
     */
    private String mark;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private ClubRegisterListAdapter mAdapter;


    @Override
    protected void initView()
    {
        // Assumes the fragment was created by getNewInstance; without arguments getArguments()
        // returns null and this line throws.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new ClubRegisterListAdapter(getContext(), (view, model, position) -> {
            // The detail screen opens only when ToolUtils.isFastClick returns true, and it
            // receives the row's id plus this fragment's mark.
            if (ToolUtils.isFastClick())
            {
                Intent intent = new Intent(getContext(), ClubRegisterDetailActivity.class);
                intent.putExtra("id", model.getId());
                intent.putExtra("comeType",mark);
                startActivity(intent);
            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh goes back to page 1 and clears the search text before loading, so a
                // refresh drops any typed filter.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore()
            {
                // page is advanced before the request, and type 1 makes the response listener
                // append the result instead of replacing the list.
                page++;
                loadData(1);
            }
        });
    }


    @Override
    protected BaseBusinessFragment.OnRequestListener getResponseListener()
    {
        return (responseInfo, type) -> {
            try
            {
                KLog.json("登录返回------>", responseInfo);
                // The generic TypeToken lets Gson fill data as a List of ClubListModel, and the
                // raw BaseApproveModel then needs the unchecked casts below. A body Gson cannot
                // read, or one that parses to null, throws here or at getData and lands in the
                // catch.
                BaseApproveModel model = new Gson().fromJson(responseInfo, new TypeToken<BaseApproveModel<List<ClubListModel>>>()
                {
                }.getType());
                if (!EmptyUtil.isNullOrEmpty(model.getData()))
                {
                    switch (type)
                    {
                        case 1:
                            mAdapter.addInfoList((List<ClubListModel>) model.getData());
                            break;
                        case 0:
                            mAdapter.setInfoList((List<ClubListModel>) model.getData());
                            break;
                    }
                } else
                {
                    // An empty first page still replaces the list, so rows from an earlier load do
                    // not linger; an empty later page leaves the list as it is.
                    if (type == 0)
                        mAdapter.setInfoList((List<ClubListModel>) model.getData());
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Runs after both success and a caught failure, so the spinner and the XRecyclerView
            // refresh and load-more states end either way.
            dealWithLoading();
        };
    }

    private void dealWithLoading()
    {
        // When rows are present the list is shown and the search button hidden; when there are
        // none the list is hidden and the button is shown in its place.
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (!mAdapter.isDataSourceEmpty())
        {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        } else
        {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 工厂方法
     *
     * @param url  接口
     * @param mark 区分type标记
     * @return fragment
     */
    public static ClubRegisterFragment getNewInstance(String url, String mark)
    {
        ClubRegisterFragment fragment = new ClubRegisterFragment();
        // These keys must match the strings read elsewhere, such as the mark key in initView; the
        // uid and search flags are both set to false.
        Bundle args = new Bundle();
        args.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        args.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every resume reloads with type 0, which replaces the list, and this also covers the
        // fragment's first display.
        loadData(0);
    }
}
