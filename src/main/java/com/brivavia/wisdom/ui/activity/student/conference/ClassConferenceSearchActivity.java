/*
 * Searches class conferences by title and lists the matches through ClassConferenceListAdapter. A
 * fresh request for page 1 is sent on every resume, on pull-to-refresh and when the keyboard's
 * search key is pressed. Load-more requests further pages and appends their results. The page
 * field is shared between the loading listener and loadData, and each response is also filtered on
 * the device by the text typed in the search field. dealWithLoading runs after every success or
 * failure to end the refresh and load-more indicators and to show either the list or the no-data
 * view. Tapping a row opens ClassConferenceDetailActivity with that item's id.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceListModel;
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

public class ClassConferenceSearchActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.header_search_et)
    TextView editText;

    /**
     * The page number is sent as a query parameter. It starts at 1 and is reset to 1 by every
     * non-append load.
     */
    protected int page = 1;

    private ClassConferenceListAdapter mAdapter;

    private String uid, mUserId, mUrlAct;

    private SharedPreferences preferences;

    private int mRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_conference_search);
        // Binding must come after setContentView so that the annotated views exist when they are
        // looked up.
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Reads the stored user id from the "info" preferences, defaulting to an empty string when
        // it is absent.
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");

        mUrlAct = "ygxw_xyxw";

        mRole = JUtils.getDepartRoleType(mContext);
    }

    private void initViews() {

        mAdapter = new ClassConferenceListAdapter(mContext);
        mAdapter.setOnItemClickListener((view, data, position) -> {
            // Navigation happens only when ToolUtils.isFastClick returns true. The detail screen
            // receives the item's id, with "list" as the comeType extra.
            if (ToolUtils.isFastClick()) {

                startActivity(new Intent(mContext, ClassConferenceDetailActivity.class)
                        .putExtra("id", data.getId())
                        .putExtra("comeType", "list")
                );

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the search text before loading. The request and the client-side
                // filter therefore both use an empty keyword, which shows every item that has a
                // title.
                page = 1;
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; it is rolled back on a network error but
                // not on an empty result.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action starts a fresh load with the current text, and returning true
            // consumes it. Any other editor action returns false and is left to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                loadData(false);

                return true;
            }
            return false;
        });

    }

    /**
     * With loadMore false, the request forces page 1 and its results replace the list. With true,
     * it uses the current page and appends the results.
     */
    protected void loadData(boolean loadMore) {

        String tUrl = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_list", JUtils.getToken(mContext));
        KLog.d(tUrl);

        if (!loadMore) {
            page = 1;
        }

        // The page goes in the URL's query string and the keyword is sent as a form field. The URL
        // already carries the token added by ApiService.getLeaveUrl.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(tUrl + "&page=" + page);

        builder.addParams("keyword", editText.getText().toString());

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_network_request_error);
                        // Undoing the increment from onLoadMore means the next load-more asks for
                        // the same page again.
                        if (loadMore) {
                            page--;
                        }

                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);

                            // The body is parsed as BaseTRes wrapping a list of models. A body
                            // that does not parse, or that parses with no data list, throws inside
                            // this try and ends in the catch below.
                            BaseTRes<List<ClassConferenceListModel>> data = new Gson().fromJson(response,
                                    new TypeToken<BaseTRes<List<ClassConferenceListModel>>>() {
                                    }.getType());

                            // Keep only items whose title contains the search text
                            List<ClassConferenceListModel> models = new ArrayList<>();
                            // The filter reads the search field at response time, so text typed
                            // while the request is pending also applies. For example, with keyword
                            // "" every titled item passes because contains("") is true. With
                            // "Class", a title like "Class 3 meeting" passes but "class 3" does
                            // not, since contains is case-sensitive.
                            for (ClassConferenceListModel model : data.getData()) {
                                if (EmptyUtil.isNullOrEmpty(model.getTitle())) {
                                    continue;
                                }
                                if (model.getTitle().contains(editText.getText().toString())) {
                                    models.add(model);
                                }
                            }

                            if (!EmptyUtil.isNullOrEmpty(models)) {
                                if (loadMore) {
                                    mAdapter.addInfoList(models);
                                } else {
                                    mAdapter.setInfoList(models);
                                }
                            } else {
                                // An empty fresh load clears the old rows so that the no-data view
                                // appears. An empty load-more leaves the current rows in place.
                                if (!loadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // After a failure, a fresh load shows an empty list. A failed
                            // load-more keeps the rows already shown and leaves page advanced.
                            ToastUtils.show(R.string.base_server);
                            if (!loadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        }

                        // This runs after both the success and the failure paths, so the
                        // indicators always stop.
                        dealWithLoading();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads page 1 with the current text each time the screen comes to the foreground,
        // including right after onCreate, so returning from the detail screen refreshes the
        // results.
        loadData(false);
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // Both completion calls are made because this one method ends either kind of load.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }

        // The soft keyboard is hidden only while the activity is alive and the keyboard is
        // showing, so the callback can finish after the screen closes without touching it.
        if (!isDestroyed() && KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @OnClick({R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
