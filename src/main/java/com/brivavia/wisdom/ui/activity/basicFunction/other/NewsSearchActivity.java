/*
 * Searches news items by keyword and lists them. Pressing the keyboard's search action sends the
 * typed text to the ygxw_search endpoint with the user's token. The reply is parsed into a
 * SearchNewsModel, and its four item groups are merged into one list in the order news, notice,
 * open, xxwj; the adapter then shows that list. The no-data view is toggled both by the reply
 * handler and by the merge step. Tapping a row opens WzDetail with this activity's own url_act
 * extra and the row's id.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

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

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_search_et)
    EditText headerSearchEt;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.no_data)
    TextView detailNoData;

    private Context mContext;
    private NewsListAdapter mAdapter;
    /**
     * Backing list passed to the adapter. The row-click handler also reads the clicked item from
     * it by position. initList refills it after each successful search.
     */
    private List<NewsInfo> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // bind must run after setContentView, because it looks the annotated views up in the
        // inflated layout. initViews and initEvents use those fields, so they run after it.
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        mContext = this;
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        listRv.setLayoutManager(layoutManager);

        mAdapter = new NewsListAdapter(mContext);
        listRv.setAdapter(mAdapter);
        // The adapter gets the still-empty list at once, so the screen starts with no rows before
        // any search.
        mAdapter.setInfoList(list);
        mAdapter.setOnItemClickListener((position, view) -> {
            // The url is read from the launching intent on every click. If that extra was never
            // set, getStringExtra gives null and null is passed on.
            String url = getIntent().getStringExtra("url_act");
            startActivity(new Intent(mContext, WzDetail.class).putExtra("url", url).putExtra("id", list.get(position).getId()));
        });
    }

    private void initEvents() {
        headerSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action starts a request. Returning true consumes it, while false
            // leaves other actions to their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                initAddress(v.getText().toString());
                return true;
            }
            return false;
        });
    }

    private void initAddress(String data) {
        // The keyword is added as a query parameter. Each press of search sends a new request, and
        // nothing cancels an earlier one.
        String online_url = ApiService.getParamUrl("ygxw_search", JUtils.getToken(mContext));
        KLog.d(online_url);
        OkHttpUtils.get()
                .url(online_url)
                .addParams("keyword", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error only a toast is shown; the list and the no-data view
                        // keep their current state.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // Three cases show the no-data view: an empty body, a reply whose
                            // success flag is false, or any exception while parsing or merging. A
                            // null data object is one such case, because initList throws on it. In
                            // all of these the list keeps its previous rows.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                SearchNewsModel model = GsonUtils.fromJson(response, SearchNewsModel.class);
                                if (model.isSuccess()) {
                                    // Hidden before the merge, so initList only has to show it
                                    // again when every group is empty.
                                    detailNoData.setVisibility(View.GONE);
                                    initList(model.getData());
                                } else {
                                    detailNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                detailNoData.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            detailNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    private void initList(SearchNewInfo info) {
        // The old results are always cleared. When all four groups are null or empty, the no-data
        // view is shown.
        if (EmptyUtil.isNullOrEmpty(info.getNews()) && EmptyUtil.isNullOrEmpty(info.getNotice()) && EmptyUtil.isNullOrEmpty(info.getOpen()) && EmptyUtil.isNullOrEmpty(info.getXxwj())) {
            detailNoData.setVisibility(View.VISIBLE);
        }
        list.clear();

        // Groups are appended in a fixed order. With 2 news items and 1 notice item the rows are
        // news[0], news[1], notice[0]. A null or empty group is skipped.
        if (!EmptyUtil.isNullOrEmpty(info.getNews())) {
            for (NewsInfo n : info.getNews()) {
                list.add(n);
            }
        }
        if (!EmptyUtil.isNullOrEmpty(info.getNotice())) {
            for (NewsInfo n : info.getNotice()) {
                list.add(n);
            }
        }
        if (!EmptyUtil.isNullOrEmpty(info.getOpen())) {
            for (NewsInfo n : info.getOpen()) {
                list.add(n);
            }
        }

        if (!EmptyUtil.isNullOrEmpty(info.getXxwj())) {
            for (NewsInfo n : info.getXxwj()) {
                list.add(n);
            }
        }

        // The whole list is redrawn after each successful merge.
        mAdapter.setInfoList(list);
        mAdapter.notifyDataSetChanged();

    }

    @OnClick({R.id.header_back, R.id.no_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
