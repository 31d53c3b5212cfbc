/*
 * Shows one page of the notice-approval list and opens a notice's detail screen when an item is
 * tapped. getNewInstance stores the request URL and a mark in the arguments, and initView hands
 * that mark to the adapter. The inherited loadData is called with type 0 on resume and on
 * pull-to-refresh, and with type 1 on load-more. The response listener then replaces the list on
 * type 0 or appends to it on type 1. dealWithLoading runs after every reply and switches between
 * the list and the search button.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.StudentMessageModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.student.studentMessage.StudentMessageDetailActivity;
import com.brivavia.wisdom.ui.adapter.StudentNoticeApproveListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class MessageApproveFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private StudentNoticeApproveListAdapter mAdapter;
    private String mark;

    @Override
    protected void initView() {
        // getArguments() returns null when no bundle was set, so a fragment made without
        // getNewInstance fails here. The key must match the one getNewInstance writes.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new StudentNoticeApproveListAdapter(requireContext()));
        // The adapter gets the same mark, "dolist" or "list", that the detail screen later
        // receives as comeType.
        mAdapter.setType(mark);
        mAdapter.setOnItemClickListener(new OnItemClickListener<StudentMessageModel>() {
            @Override
            public void onItemClick(View view, StudentMessageModel model, int position) {
                // The detail screen opens only when ToolUtils.isFastClick returns true. Every open
                // from this list sends shenpido "1" alongside the id and mark.
                if (ToolUtils.isFastClick()) {
                    Intent intent = new Intent(getContext(), StudentMessageDetailActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("comeType", mark);
                    intent.putExtra("shenpido", "1");
                    startActivity(intent);
                }
            }
        });
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets page to 1 and empties the search text before reloading with type
                // 0, which the listener treats as a replace.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and type 1 makes the listener append
                // the reply to the rows already shown.
                page++;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        // type is the value the callers in this class pass to loadData: 0 from onResume and
        // onRefresh, 1 from onLoadMore.
        return (response, type) -> {
            try {
                KLog.json("登录返回------>",response);
                Gson gson = new Gson();
                BaseTRes<List<StudentMessageModel>> bean = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<StudentMessageModel>>>() {
                }.getType());

                if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
                    switch (type) {
                        case 0:
                            mAdapter.setInfoList(bean.getData());
                            break;
                        case 1:
                            mAdapter.addInfoList(bean.getData());
                            break;
                    }
                }else {
                    switch (type) {
                        case 0:
                            mAdapter.setInfoList(new ArrayList<>());
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after a parse failure too, because the catch swallows it, so the loading
            // view and both spinners are always closed.
            dealWithLoading();
        };
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // The list and the search button are never visible together. An empty adapter hides the
        // list and shows the button.
        if (!mAdapter.isDataSourceEmpty()) {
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
        // Each return to this screen reloads with type 0 and replaces whatever rows load-more had
        // appended.
        loadData(0);
    }

    public static MessageApproveFragment getNewInstance(String url, String mark) {
        MessageApproveFragment fragment = new MessageApproveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        // The token, uid and search flags are all turned off for the base fragment. The caller has
        // already passed the token to getMessageUrl.
        bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(bundle);
        return fragment;
    }
}
