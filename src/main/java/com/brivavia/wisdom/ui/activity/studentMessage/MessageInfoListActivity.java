/*
 * Lists class notices page by page, with pull-to-refresh and load-more. loadData posts to the
 * "listForClass" URL with the page number in the query and the edit_text content as the keyword.
 * The reply then replaces or extends the adapter list. Every outcome, success, parse failure or
 * network error, ends in dealWithLoading, which stops the spinners and shows either the list or
 * rlNoData. onResume reloads page 1 each time the screen comes back, and tapping an item opens
 * StudentMessageDetailActivity.
 */
package com.brivavia.wisdom.ui.activity.studentMessage;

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

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.StudentMessageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.studentMessage.StudentMessageDetailActivity;
import com.brivavia.wisdom.ui.adapter.StudentNoticeNewListAdapter;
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

public class MessageInfoListActivity extends BaseActivity {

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
    @BindView(R.id.edit_text)
    TextView editText;
    private SharedPreferences preferences;
    private String uid;
    private String mUserId;
    @BindView(R.id.lin)
    LinearLayout lin;
    private StudentNoticeNewListAdapter mAdapter;
    /**
     * This is the page number sent with each request. It starts at 1, load-more advances it, and
     * any non-load-more call to loadData resets it.
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // uid and mUserId are both filled from the same "id" key of the "info" preferences, and
        // both become "" when the key is absent.
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText(R.string.main49);
        headerRight.setVisibility(View.GONE);
        // The right header text is set, but the view stays hidden, so the button is never shown on
        // this screen.
        headerRight.setText(R.string.base_apply);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new StudentNoticeNewListAdapter(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the next page and appends it to the list.
                page++;
                loadData(true);

            }
        });
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClick()) {
                // This screen always sends comeType "list" and, unlike the approval list, no
                // shenpido extra.
                startActivity(new Intent(mContext, StudentMessageDetailActivity.class).putExtra("id", model.getId()).putExtra("comeType", "list"));
            }
        });
        // The adapter type is fixed at "1" here, while the approval fragment passes its mark
        // instead.
        mAdapter.setType("1");
    }

    /**
     * When isLoadMore is false, page is forced to 1. Only load-more passes true.
     */
    protected void loadData(boolean isLoadMore) {
        String url = ApiService.getMessageUrl("listForClass", JUtils.getToken(mContext));
        KLog.d(url);

        if (!isLoadMore) {
            page = 1;
        }
        // The page goes into the query string while keyword travels as a form field. After a
        // refresh, for example, the second load-more sends url + "&page=3".
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url + "&page=" + page);
        // keyword is whatever edit_text holds at call time, and it is "" when the box is empty.
        builder.addParams("keyword", editText.getText().toString());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request still ends the loading states, so spinners don't hang. A failed
                // load-more gives back the page it advanced to.
                ToastUtils.show(R.string.base_network_request_error);
                // Example: if page 3 fails, page drops back to 2, so the next load-more asks for 3
                // again. A failed refresh leaves page at 1.
                if (isLoadMore && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseTRes<List<StudentMessageModel>> bean = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<StudentMessageModel>>>() {
                    }.getType());

                    // On a refresh, null or empty data replaces the list with an empty one, which
                    // makes dealWithLoading show rlNoData. Load-more appends to the current list.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(bean.getData());
                        } else {
                            mAdapter.setInfoList(bean.getData());
                        }
                    } else if (!isLoadMore) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // A parse failure keeps the current list and still falls through to
                    // dealWithLoading, so the spinners close.
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces the list with page 1, so pages appended by load-more are dropped
        // when returning from the detail screen.
        loadData(false);
    }


    /**
     * 处理列表的数据展示和加载
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Exactly one of recyclerView and rlNoData is visible after any load, chosen by whether
        // the adapter holds rows.
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // Only header_back is handled. A click on header_right falls through the switch without
        // effect, and that view is hidden in initViews anyway.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
