/*
 * Searches news by keyword and lists the matches. The keyboard's search action sends the keyword
 * with the user's token, and initList merges a successful reply into the single list shared with
 * NewsListAdapter, in the order news, notices, open, xxwj. The no-data view reports an empty,
 * failed or unreadable reply, while a network error only shows a toast. Tapping a row opens
 * WzDetail with that row's ID and the url_act extra this screen was started with.
 */
package com.brivavia.wisdom.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.NewsInfo;
import com.brivavia.wisdom.bean.info.SearchNewInfo;
import com.brivavia.wisdom.bean.model.SearchNewsModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.second.WzDetail;
import com.brivavia.wisdom.ui.adapter.NewsListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsSearchActivity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_search_et)
    EditText headerSearchEt;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.no_data)
    TextView detailNoData;

    /**
     * Created in initViews, before any search can run.
     */
    private NewsListAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so the positions used in the click handler
     * match the rows on screen.
     */
    private List<NewsInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initConstants();

        initViews();

        initEvents();
    }

    private void initConstants() {
        mContext = this;
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        listRv.setLayoutManager(linearLayoutManager);
        listRv.setAdapter(mAdapter = new NewsListAdapter(mContext));
        mAdapter.setInfoList(list);
        mAdapter.setOnItemClickListener((position, view) -> {
            //点击数据
            startActivity(new Intent(mContext, WzDetail.class).putExtra("url", getIntent().getStringExtra("url_act"))
                    .putExtra("id", list.get(position).getId()));
        });
    }

    private void initEvents() {
        headerSearchEt.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the search action starts a query; other editor actions return false for default
            // handling.
            if(i == EditorInfo.IME_ACTION_SEARCH){
                initAddress(textView.getText().toString());
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.header_back, R.id.no_data})
    public void onClick(View v) {
        // Taps on the no-data view also arrive here and do nothing; only the back button closes
        // the screen.
        if(v.getId() == R.id.header_back) finish();
    }

    private void initAddress(String key) {
        String urls = ApiService.getParamUrl("ygxw_search", JUtils.getToken(mContext));
        KLog.d(urls);
        OkHttpUtils
                .get()
                .url(urls)
                .addParams("keyword", key)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list and the no-data view stay as they were.
                        ToastUtils.show(R.string.base_server);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body, a failed model or a parse exception all show the
                            // no-data view, and in these cases the list keeps its previous rows.
                            if(!TextUtils.isEmpty(response)){
                                KLog.json(response);
                                SearchNewsModel model = GsonUtils.fromJson(response, SearchNewsModel.class);
                                if(model.isSuccess()){
                                    // The no-data view is hidden on success unless all four
                                    // groups come back empty.
                                    initList(model.getData());
                                    detailNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                                }else{
                                    detailNoData.setVisibility(View.VISIBLE);
                                }
                            }else{
                                detailNoData.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e) {
                            detailNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initList(SearchNewInfo data) {
        // a new search replaces the previous results
        list.clear();
        // Example: two news items, no notices, one open item and null xxwj give 3 rows, with the
        // news at positions 0 and 1 and the open item at 2. Groups that are null or empty are
        // skipped.
        if (!EmptyUtil.isNullOrEmpty(data.getNews())){
            for(NewsInfo newsInfo : data.getNews()){
                list.add(newsInfo);
            }
        }
        if (!EmptyUtil.isNullOrEmpty(data.getNotice())){
            for(NewsInfo newsInfo :data.getNotice()){
                list.add(newsInfo);
            }
        }
        if (!EmptyUtil.isNullOrEmpty(data.getOpen())){
            for(NewsInfo newsInfo :data.getOpen()){
                list.add(newsInfo);
            }
        }
        if (!EmptyUtil.isNullOrEmpty(data.getXxwj())){
            for(NewsInfo newsInfo :data.getXxwj()){
                list.add(newsInfo);
            }
        }
        // The adapter receives the refilled list again after every successful search.
        mAdapter.setInfoList(list);
    }
}
