/*
 * Shows the signed-in user's feedback entries as a paged list with pull-to-refresh and load-more.
 * Pages come from a service endpoint, 30 rows at a time. The request carries the token that
 * initConstants reads from private preferences. getDataList either replaces the adapter's rows (a
 * first page) or appends to them (a later page). dealWithLoading runs after every outcome to
 * settle the loading view, the empty-state view and the list's refresh indicators. onResume always
 * reloads page one, so the list is fetched again each time the screen comes back into view, for
 * example after the add screen closes.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.OpinionFeedbackListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * The header back view closes the screen. btnAction opens the screen for adding feedback. Tapping
 * a row opens its detail screen.
 */
public class OpinionFeedbackListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.btnAction)
    TextView btnAction;

    /**
     * Created in initViews. dealWithLoading reads it, so dealWithLoading must not run before
     * initViews.
     */
    private OpinionFeedbackListAdapter adapter;

    private Context context;
    /**
     * mTitle is read from the intent, but the header shows fixed text. _token falls back to an
     * empty string when the "satoken" key is missing, and is sent as a request header.
     */
    private String mTitle, _token;
    /**
     * A 1-based page number shared by refresh, load-more and both request callbacks.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_work_list);
        // Views must be bound before initConstants, because initConstants writes to header_title.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        header_title.setText("意见反馈");
        _token = sp.getString("satoken", "");
    }

    private void initViews() {
        btnAction.setText("我要反馈");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter = new OpinionFeedbackListAdapter(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1,
                AppCompatResources.getDrawable(context, R.drawable.custom_item_divider_blue)));
        // Only passes through when ToolUtils.isFastClickAction allows it. The detail screen gets
        // the row's id as the "id" extra. A failure to start the screen is caught and only logged.
        adapter.setOnItemClickListener((holder, item, position) -> {
            if (ToolUtils.isFastClickAction(11121)) {
                try {
                    context.startActivity(new Intent(context, OpinionFeedbackDetailActivity.class).putExtra("id", item.getId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // getDataList(false) also resets page. Setting it here keeps the two paths in
                // step.
                page = 1;
                getDataList(false);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request. It is stepped back if the request fails,
                // but stays advanced if the page comes back empty.
                page++;
                getDataList(true);
            }
        });
        // This runs before any data arrives, so it shows the state of the adapter as it is. The
        // real first load happens in onResume.
        dealWithLoading();
    }

    /**
     * With isMore false, page goes back to 1 and the result replaces the list. With isMore true,
     * the result is appended. Worked case: after two load-mores page is 3. If that third request
     * fails, page drops to 2, so the next load-more asks for page 3 again.
     */
    private void getDataList(boolean isMore) {
        String url = ApiService.getServiceCenterUrl("bsfwdt/feedback/v1/page");
        KLog.d(url);
        if (!isMore) {
            page = 1;
        }

        OkHttpUtils.get()
                .url(url)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(30))
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // The page > 1 guard keeps page from going below 1 when a refresh fails.
                        if (isMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // The parsed result is a raw BaseTRes, so each read of getData needs a
                            // cast back to the page model.
                            BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<BasePageModel<OpinionFeedbackListParams>>>() {
                            }.getType());
                            if (res.isSuccess()) {
                                KLog.d("s：" + isMore);
                                // A null or empty page model becomes an empty list. A refresh then
                                // clears stale rows, and a load-more adds nothing.
                                if (!EmptyUtil.isNullOrEmpty((BasePageModel<OpinionFeedbackListParams>) res.getData())) {
                                    if (isMore) {
                                        adapter.addInfoList(((BasePageModel<OpinionFeedbackListParams>) res.getData()).getRecordsX());
                                    } else {
                                        adapter.setInfoList(((BasePageModel<OpinionFeedbackListParams>) res.getData()).getRecordsX());
                                    }
                                } else {
                                    if (isMore) {
                                        adapter.addInfoList(new ArrayList<OpinionFeedbackListParams>());
                                    } else {
                                        adapter.setInfoList(new ArrayList<OpinionFeedbackListParams>());
                                    }
                                }
                            } else {
                                // A failure reported by the server shows its message and steps
                                // page back, the same as a transport error.
                                ToastUtils.show(res.getMessage());
                                if (isMore && page > 1) {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged. dealWithLoading still runs below, so
                            // the indicators never stay spinning.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Hides the loading view. Shows the empty-state view only when the adapter holds no rows. Ends
     * both refresh and load-more animations, whichever one started the request. Also closes the
     * soft keyboard if it is open.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        if (adapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, each time replacing the list with
        // page one.
        getDataList(false);
    }

    @Override
    @OnClick({R.id.btnAction, R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.btnAction:
                //我要反馈
                if (ToolUtils.isFastClickAction(111)) {
                    context.startActivity(new Intent(context, OpinionFeedbackAddActivity.class));
                }
                break;
        }
    }
}
