/*
 * Searches the user's pending to-do sub-types. Typing in etSearch shows or hides the clear icon.
 * Enter, the search action, pull-to-refresh and load-more all call getDataList, which fetches a
 * page of 30 items with the stored satoken and filters them locally by the typed keyword. The page
 * field is shared between the loading listener and getDataList, and every request ends in
 * dealWithLoading, whether it succeeds or fails; that method settles the empty view, the list's
 * refresh state and the keyboard. Tapping a row opens either an in-app browser or another module,
 * depending on the item's business type.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.WorkCenterSubItem;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.adapter.ServiceChatListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchServiceTodoListActivity
        extends BaseActivity
        implements View.OnClickListener {
    /**
     * Set to the activity itself so the adapter, the divider and the row click handler can use it
     * as a Context.
     */
    private Context context;

    /**
     * Session token read once in initConstants from the "info" preferences; it is an empty string
     * when absent, and is then sent as-is in headers and links.
     */
    private String _token;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvSearchAction)
    TextView tvSearchAction;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private ServiceChatListAdapter adapter;
    /**
     * 1-based number of the last requested page: onRefresh and getDataList(false) reset it to 1,
     * onLoadMore increments it, and a failed load-more rolls it back.
     */
    private int page = 1;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search_white);
        ButterKnife.bind(this);

        // initConstants must run before initViews, because the adapter setup reads context and the
        // click handler and requests read _token.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;

        SharedPreferences share = getSharedPreferences("info", Context.MODE_PRIVATE);
        mTitle = this.getIntent().getStringExtra("title");
        _token = share.getString("satoken", "");
    }

    private void initViews() {
        recyclerView.setBackgroundColor(ColorUtils.getColor(R.color.gray27));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ServiceChatListAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                AppCompatResources.getDrawable(context, R.drawable.custom_item_divider_blue)));
        // The row handler only acts when ToolUtils.isFastClickAction(11121) returns true, and then
        // routes by business type. Types other than "2" and "3" do nothing, and any exception is
        // only printed, including the NullPointerException a null business type causes in the
        // switch.
        adapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(11121)) {
                try {
                    switch (item.getBusinessType()) {
                        case "2": {
                            // Business type 2 opens BrowserActivity with the token appended when
                            // the URI is empty, has no "appid:" marker, or is a URL. Only a
                            // non-URL value containing "appid:" goes to a module; for example,
                            // "appid:abc" is passed on as "abc".
                            if (EmptyUtil.isNullOrEmpty(item.getMobileRedirectUri())
                                    || !item.getMobileRedirectUri().contains("appid:")
                                    || RegexUtils.isURL(item.getMobileRedirectUri())) {//h5地址

                                // The same tokenized address is given both as the intent data and
                                // as the "url" extra.
                                context.startActivity(new Intent
                                        (Intent.ACTION_VIEW,
                                                Uri.parse(ToolUtils.appendSaToken(item.getMobileRedirectUri()) + _token),
                                                context, BrowserActivity.class)
                                        .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                        .putExtra("isHideActivityTitle", true)
                                        .putExtra("title", item.getTodoSubTypeName())
                                        .putExtra("tag", item.getTodoSubTypeName())
                                        .putExtra("url", ToolUtils.appendSaToken(item.getMobileRedirectUri()) + _token));
                            } else {//模块跳转
                                StartActUtils.startActivityUtil(context, item.getMobileRedirectUri().replace("appid:", ""));
                            }
                            break;
                        }

                        case "3": {
                            // Business type 3 puts the token in the login link's query. The
                            // redirect path, which carries serviceInfoId and the business type
                            // (always "3" here), is URL-encoded as one parameter so its own ? and
                            // & stay inside the redirect value.
                            String pendingTodoLink = "https://cas.portal.example/h5/login?satoken=" + _token
                                    + "&redirect=" + EncodeUtils.urlEncode("/online-process/list?businessId=" +
                                    item.getServiceInfoId() + "&businessType=" + item.getBusinessType());

                            context.startActivity(new Intent
                                    (Intent.ACTION_VIEW,
                                            Uri.parse(pendingTodoLink),
                                            context, BrowserActivity.class)
                                    .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                    .putExtra("title", item.getTodoSubTypeName())
                                    .putExtra("tag", item.getTodoSubTypeName())
                                    .putExtra("isHideActivityTitle", true)
                                    .putExtra("url", pendingTodoLink));

                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setShowChatImage(false);
        // Pull-to-refresh restarts from page 1 and replaces the list; load-more requests the next
        // page and appends it.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataList(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getDataList(true);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                if (!EmptyUtil.isNullOrEmpty(s.toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_DOWN keeps one Enter press from searching twice, and
                // returning false lets the key event continue to the field's default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            getDataList(false);
                            break;
                    }
                }
                return false;
            }
        });

        // dealWithLoading hides the soft keyboard if it is showing, so it must run before the
        // keyboard is opened below. It also hides the loading view and shows the no-data view if
        // the adapter reports no data.
        dealWithLoading();

        etSearch.requestFocus();
        KeyboardUtils.showSoftInput();
    }

    /**
     * Requests one page and applies it: with isLoadMore false, page is reset to 1 and the
     * adapter's list is replaced; with true, the result for the current page is appended.
     */
    private void getDataList(final boolean isLoadMore) {
        String buildUrl = ApiService.getServiceCenterUrl("mobile/fwdt/v1/todo-done/sub-type-center/total");

        KLog.d(buildUrl);
        if (!isLoadMore) {
            page = 1;
        }
        OkHttpUtils.get()
                .url(buildUrl)
                .addParams("handleStatus", "0")
                .addParams("todoTypeId", "")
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
                        // Undoes the increment made by onLoadMore so the next load-more retries
                        // the same page; for example, a failed request for page 3 leaves page at
                        // 2.
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<List<WorkCenterSubItem>> workCenterItemList = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create()
                                    .fromJson(response, new TypeToken<BaseTRes<List<WorkCenterSubItem>>>() {
                                    }.getType());

                            // The keyword is read from the field when the response arrives, not
                            // when the request was sent.
                            adapter.setKeyword(etSearch.getText().toString());
                            if (workCenterItemList.isSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(workCenterItemList.getData())) {
                                    List<WorkCenterSubItem> removeList = new ArrayList<>();
                                    // Filtering is local, and removeList actually collects the
                                    // items to keep. A named item stays if its name contains the
                                    // keyword, so an empty keyword keeps every named item; for
                                    // example, keyword "leave" keeps "annual leave" and drops
                                    // "expense".
                                    for (WorkCenterSubItem item : workCenterItemList.getData()) {
                                        if (!EmptyUtil.isNullOrEmpty(item.getTodoSubTypeName())) {
                                            if (item.getTodoSubTypeName().contains(etSearch.getText().toString())) {
                                                removeList.add(item);
                                            }
                                        } else {
                                            // items without a name are only shown when no keyword is entered
                                            if (EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
                                                removeList.add(item);
                                            }
                                        }
                                    }

                                    if (isLoadMore) {
                                        adapter.addInfoList(removeList);
                                    } else {
                                        adapter.setInfoList(removeList);
                                    }
                                } else {
                                    // An empty page clears the list only on a fresh search; on
                                    // load-more the rows already shown stay as they are.
                                    if (!isLoadMore) {
                                        adapter.setInfoList(new ArrayList<>());
                                    }
                                }
                            } else {
                                // When the response reports failure, its message is shown as a
                                // toast and the list is left unchanged.
                                ToastUtils.show(workCenterItemList.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors land here and are shown as a generic server error. This
                            // includes a null result from an empty body, which fails at isSuccess.
                            ToastUtils.show(R.string.base_server);
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Settles the UI after each load. It hides the loading view, shows the no-data view whenever
     * the adapter is empty, ends both the refresh and the load-more indicators, and closes the
     * keyboard.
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

    /**
     * Bound through ButterKnife to the back, clear and search views. Clearing the text does not
     * reload the list, and the search action always starts from page 1.
     */
    @OnClick({R.id.ivBack, R.id.ivClear, R.id.tvSearchAction})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                etSearch.setText("");
                break;
            case R.id.tvSearchAction:
                getDataList(false);
                break;
            default:
                break;
        }
    }
}
