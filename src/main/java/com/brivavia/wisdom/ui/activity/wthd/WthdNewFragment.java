/*
 * Shows a paged list of items fetched through the base fragment's loadData, with pull-to-refresh
 * and load-more on an XRecyclerView. Each response reaches the listener from getResponseListener
 * together with the load type it was requested with: type 0 replaces the adapter's rows and type 1
 * appends to them. The parsed response is kept in bean, and both the empty-state check and the
 * row-click handler read it later. Tapping a row opens WthdDetail with ids taken from that row and
 * from the last response.
 */
package com.brivavia.wisdom.ui.activity.wthd;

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
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

public class WthdNewFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    /**
     * Last parsed response; it keeps its previous value if parsing throws.
     */
    private WthdListBean bean;
    private WthdNewAdapter mAdapter;
    private String mark;

    @Override
    protected void initView() {
        // Read back with the same key that getNewInstance stores it under.
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inside this lambda, bean is the clicked row, while this.bean is the fragment's last
        // response, which supplies pro_id.
        recyclerview.setAdapter(mAdapter = new WthdNewAdapter(getContext(), (view, bean, position) -> {
            if(ToolUtils.isFastClick()){
                Intent intent = new Intent(getContext(), WthdDetail.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("pro_id", this.bean.getData().getPro_id());
                intent.putExtra("mark", mark);
                // Exceptions while adding these two extras are only printed, so the detail screen
                // still opens.
                try{
                    intent.putExtra("guider",bean.getGuider());
                    intent.putExtra("academic_id",bean.getAcademic_id());
                }catch (Exception e){
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the search text, starts again at page 1 and asks for a full
                // replace (type 0).
                page =1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // Load more moves to the next page, e.g. from 1 to 2, and asks for an append (type
                // 1).
                page++;
                loadData(1);
            }
        });
    }

    @Override
    protected OnRequestListener getResponseListener() {
        return (response,loadType) -> {
            try {
                KLog.json("登录返回------>",response);
                bean = new Gson().fromJson(response, WthdListBean.class);
                // A type-1 response is appended only when EmptyUtil reports its data as present,
                // so an empty type-1 page leaves the rows unchanged; a type-0 response always
                // replaces them.
                if(!EmptyUtil.isNullOrEmpty(bean.getData())&&loadType!=0){
                    switch (loadType){
                        case 1:mAdapter.addInfoList(bean.getData().getList());break;
                    }
                }else if(loadType==0){
                    mAdapter.setInfoList(bean.getData().getList());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Kept outside the try, so the spinners stop and the empty state updates even when
            // parsing fails.
            dealWithLoading();
        };
    }
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // With no response or no data, the list is hidden and the search button shown instead;
        // otherwise it is the reverse.
        if(EmptyUtil.isNullOrEmpty(bean)||EmptyUtil.isNullOrEmpty(bean.getData())){
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads in replace mode on every resume, including the first display and each return
        // from the detail screen.
        loadData(0);
    }
    /**
     * Stores the request URL and the mark as arguments under fixed keys; initView reads the mark
     * back with the same key.
     */
    public static  WthdNewFragment getNewInstance(String requestUrl, String mark) {
        WthdNewFragment fragment = new WthdNewFragment();
        Bundle args = new Bundle();
        args.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        args.putString("BaseFragment.INTENT_KEY_MARK_VALUE", mark);
        fragment.setArguments(args);
        return fragment;
    }
}
