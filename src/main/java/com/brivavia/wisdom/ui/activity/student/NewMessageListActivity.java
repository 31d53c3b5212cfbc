/*
 * Shows a paged, searchable news list: it posts the page number and keyword to the endpoint for
 * the "ygxw_xyxw" key, then filters the parsed items locally by title. Paging is driven by the
 * shared page field: pull to refresh resets it to 1, load-more increments it before the request,
 * and a failed load-more steps it back. Every request, successful or not, ends in dealWithLoading,
 * which stops both spinners and switches between the list and the no-data view. Tapping an item
 * opens WzDetail with the same endpoint key and the item id.
 */
package com.brivavia.wisdom.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landalix.superbottomsheet.DividerItemDecoration;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.NewsInfo;
import com.brivavia.wisdom.bean.model.NewsModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.second.WzDetail;
import com.brivavia.wisdom.ui.adapter.NewMessageListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewMessageListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    private SharedPreferences preferences;
    private NewMessageListAdapter mAdapter;
    /**
     * mUrlAct does two jobs: it is the key passed to ApiService.getParamUrl and the "url" extra
     * handed to WzDetail, so changing it changes both the list source and the detail screen.
     */
    private String uid, mUserId, mUrlAct;
    /**
     * One-based page index, shared by both loading callbacks and loadData; it always holds the
     * page that the last request asked for.
     */
    protected int page = 1;
    @BindView(R.id.edit_text)
    TextView editText;
    @BindView(R.id.lin)
    LinearLayout lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        // uid and mUserId both hold the "id" value stored in the private "info" preferences, or ""
        // when it is absent.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");
        mUrlAct = "ygxw_xyxw";
    }

    private void initViews() {
        headerTitle.setText("新闻消息");
        headerRight.setVisibility(View.GONE);
        lin.setVisibility(View.VISIBLE);

        mAdapter = new NewMessageListAdapter(mContext);
        // Opens the detail screen only when ToolUtils.isFastClick() returns true for this tap.
        mAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(mContext, WzDetail.class).putExtra("url", mUrlAct).putExtra("id", item.getId()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // A refresh clears the keyword first, so pull to refresh always reloads the
                // unfiltered first page.
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError and the parse-failure branch
                // step it back so the next load-more asks for the same page again.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds and sends one request, then replaces or appends adapter data depending on isLoadMore;
     * the callbacks run after this method has returned, so they read page and the keyword as they
     * stand at that time.
     */
    protected void loadData(boolean isLoadMore) {
        String imgUrl = ApiService.getParamUrl(mUrlAct, JUtils.getToken(mContext));
        KLog.d(imgUrl);
        if (!isLoadMore) {
            // A search or refresh never continues from a deeper page; for example, after pages 1
            // to 3, a search sends page=1.
            page = 1;
        }
        // The page goes in the query string and the keyword as a form field, so the server sees
        // both.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(imgUrl + "&page=" + page);
        postFormBuilder.addParams("keyword", editText.getText().toString());
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_network_request_error);
                        // The guard keeps page at least 1; for example, a failed load of page 2
                        // returns page to 1.
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            NewsModel infoList = gson.fromJson(response, new TypeToken<NewsModel>() {
                            }.getType());
                            List<NewsInfo> list1 = new ArrayList<>();
                            // The items are filtered again on the client: an item is kept only if
                            // its title is non-empty and contains the current keyword. An empty
                            // keyword keeps every titled item, while a keyword "exam" drops a
                            // title "News" even if the server returned it.
                            for (NewsInfo item : infoList.getData()) {
                                if (!EmptyUtil.isNullOrEmpty(item.getTitle())) {
                                    if (item.getTitle().contains(editText.getText().toString())) {
                                        list1.add(item);
                                    }
                                }
                            }
                            if (!EmptyUtil.isNullOrEmpty(list1)) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(list1);
                                } else {
                                    mAdapter.setInfoList(list1);
                                }
                            } else { //数据为空
                                // An empty result on a first-page load clears the adapter so the
                                // no-data view appears. An empty load-more leaves the list as it
                                // is, and page stays advanced.
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            if (isLoadMore && page > 1) {
                                page--;
                            }
                        }
                        // Reached on both the success and the parse-failure paths, so the spinners
                        // stop even when the response cannot be parsed.
                        dealWithLoading();
                    }
                });
    }


    /**
     * onCreate does not load anything itself; this first-page load runs on each resume, including
     * the first launch, using whatever keyword the field holds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData(false);
    }

    /**
     * Ends both the refresh and the load-more indicators without checking which one started, then
     * shows the empty view whenever the adapter has no items.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClick2();
                break;
            case R.id.bt_search:
                // Search sends the current keyword for page 1 and replaces the list.
                loadData(false);
                break;
        }
    }
}
