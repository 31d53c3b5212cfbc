/*
 * Shows a paged list of student messages fetched from the server and opens a detail screen for the
 * tapped item. onResume loads page 1, pull-to-refresh reloads page 1 with the keyword cleared, and
 * load-more asks for the next page. All three go through loadData, which posts the keyword, parses
 * the reply, and either replaces or extends the adapter's list. The shared page counter moves
 * forward before a load-more request and steps back if that request fails. Every response or error
 * ends in dealWithLoading, which stops the spinners and switches between the list and the no-data
 * view.
 */
package com.brivavia.wisdom.ui.activity.student.studentMessage;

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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.StudentMessageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.StudentMessageListAdapter;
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

public class StudentMessageListActivity extends BaseActivity {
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
    @BindView(R.id.lin)
    LinearLayout lin;

    private StudentMessageListAdapter mAdapter;

    private SharedPreferences preferences;
    private String uid;


    private String mUserId;

    /**
     * Page number appended to the request URL, starting at 1.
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

    /**
     * Reads the "id" entry of the private "info" preferences into both uid and mUserId, using an
     * empty string when the entry is absent.
     */
    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText(R.string.student_message);
        headerRight.setVisibility(View.GONE);
        headerRight.setText(R.string.base_apply);
        mAdapter = new StudentMessageListAdapter(mContext);
        // Opens the detail screen only when ToolUtils.isFastClick() returns true, passing the
        // item's id and a comeType of "0".
        mAdapter.setOnItemClickListener((view, model, i) -> {
            if(ToolUtils.isFastClick()) {
                startActivity(new Intent(mContext, StudentMessageDetailActivity.class)
                        .putExtra("id", model.getId())
                        .putExtra("comeType", "0")
                );
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from page 1 and empties the keyword field before
                // loading, so the reload has no filter.
                page = 1;
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // Example: after page 2 is shown, this requests page 3; if that request fails,
                // onError moves page back to 2, so the next attempt asks for page 3 again.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * isLoadMore decides whether results are appended or replace the list, and whether a failure
     * rolls page back; false also forces page to 1.
     */
    protected void loadData(final boolean isLoadMore) {
        String path = ApiService.getMessageUrl("list", JUtils.getToken(mContext));
        KLog.d(path);
        if (!isLoadMore) {
            page = 1;
        }
        // The page is added to the query string with "&", while the keyword text is sent as a form
        // field named keyword.
        PostFormBuilder getBuilder = OkHttpUtils.post().url(path + "&page=" + page);
        getBuilder.addParams("keyword", editText.getText().toString());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseTRes<List<StudentMessageModel>> res = new Gson().fromJson(response, new TypeToken<BaseTRes<List<StudentMessageModel>>>() {
                    }.getType());
                    // Empty or missing data on a fresh load clears the list so the no-data view
                    // appears; on load-more the rows already shown stay untouched.
                    if ((!EmptyUtil.isNullOrEmpty(res.getData()))) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(res.getData());
                        } else {
                            mAdapter.setInfoList(res.getData());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<StudentMessageModel>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData(false);
    }

    private void dealWithLoading() {
        // Both the refresh and load-more indicators are completed on every call, because the
        // caller does not say which one was active.
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Visibility follows the adapter's whole data set, not just the last response, so a failed
        // load-more keeps the earlier rows visible.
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
        // Both ids reach this method through the binding; header_back closes the activity.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClick2();
                break;
            default:
                break;
        }
    }
}
