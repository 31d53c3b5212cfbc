/*
 * Runs a student search against the service center. The search button, the Enter key and
 * pull-to-refresh all call getDataList. getDataList sends an authorized GET for the first page and
 * replaces the adapter's list with the parsed records. Every request path, success or failure,
 * ends in dealWithLoading. dealWithLoading hides the loader, shows the no-data view when the list
 * is empty, ends the refresh animation and closes the keyboard. The token is read once here and
 * sent as a header on each request.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.h5.address.AddressPersonAdapter;
import com.brivavia.wisdom.ui.activity.h5.address.sheet.AddressPersonInfoShowBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 通讯录学生搜索（通讯录页 type=student）：按关键字查询 phonebook/students，点击人员在底部弹窗中显示其信息。
 */
public class SearchAddressPersonListActivity extends BaseActivity {

    private Context context;
    private EditText etSearch;
    private ImageView ivClear;
    private XRecyclerView recyclerView;
    private LoadingView loadView;
    private RelativeLayout rlNoData;
    private AddressPersonAdapter adapter;
    private String _token; // 登录令牌

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search_white);
        context = this;
        // A missing satoken entry yields an empty token, which is still sent as the header.
        _token = getSharedPreferences("info", MODE_PRIVATE).getString("satoken", "");
        etSearch = findViewById(R.id.etSearch);
        ivClear = findViewById(R.id.ivClear);
        recyclerView = findViewById(R.id.recyclerView);
        loadView = findViewById(R.id.loadView);
        rlNoData = findViewById(R.id.rlNoData);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // Emptying the text fires afterTextChanged, which hides this clear icon again.
        ivClear.setOnClickListener(v -> etSearch.setText(""));
        findViewById(R.id.tvSearchAction).setOnClickListener(v -> getDataList());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter = new AddressPersonAdapter(context));
        // Only page 1 with pageSize 100 is ever requested, so there is no further page to load.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getDataList();
            }

            @Override
            public void onLoadMore() {
            }
        });
        adapter.setServiceAddressTeacherInfoOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClickAction(11122)) {
                AddressPersonInfoShowBottomSheetFragment.getNewInstance(item).show(getSupportFragmentManager(), "");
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
                ivClear.setVisibility(EmptyUtil.isNullOrEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // Only ACTION_DOWN triggers a search, so one Enter press does not send two requests for
        // its down and up events. Returning false lets the EditText still handle the key.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                getDataList();
            }
            return false;
        });
        // Runs before any request so the loader starts hidden and the no-data view matches the
        // adapter's initial contents. It also hides the keyboard, which is why showSoftInput must
        // come after it.
        dealWithLoading();
        etSearch.requestFocus();
        KeyboardUtils.showSoftInput();
    }

    private void getDataList() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/phonebook/students");
        KLog.d(url);
        // The loader stays visible for the whole request and is hidden again only by
        // dealWithLoading.
        loadView.setVisibility(View.VISIBLE);
        GetBuilder builder = OkHttpUtils.get().url(url)
                .addParams("page", "1")
                .addParams("pageSize", "100")
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName());
        // An empty search box sends no keyword parameter at all, rather than an empty one.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("keyword", etSearch.getText().toString());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the current list stays as it was, and only the toast and the
                // loading cleanup run.
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    // The TypeToken keeps the nested generic types that erasure would lose, so the
                    // records parse as ServiceAddressTeacherInfo. A new Gson with the custom
                    // factory is built for each response.
                    BaseResponse<BasePageModel<ServiceAddressTeacherInfo>> res = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create()
                            .fromJson(response, new TypeToken<BaseResponse<BasePageModel<ServiceAddressTeacherInfo>>>() {
                            }.getType());
                    // If either the data or its records are null or empty, the list is replaced
                    // with an empty one, so results from an earlier search never linger.
                    if (!EmptyUtil.isNullOrEmpty(res.getData()) && !EmptyUtil.isNullOrEmpty(res.getData().getRecordsX())) {
                        adapter.setInfoList(res.getData().getRecordsX());
                    } else {
                        adapter.setInfoList(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // A malformed body lands here. So does an empty one, for which fromJson
                    // returns null and the getData call then fails. The list is cleared and the
                    // server-error toast is shown.
                    e.printStackTrace();
                    adapter.setInfoList(new ArrayList<>());
                    ToastUtils.show(R.string.base_server);
                }
                // Runs after the list is set so the no-data view reflects the new results.
                dealWithLoading();
            }
        });
    }

    /**
     * Returns the screen to its idle state after every load. The loader goes off, the no-data view
     * follows the adapter, the refresh header finishes, and an open keyboard is closed.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        rlNoData.setVisibility(adapter.isDataSourceEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.refreshComplete();
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }
}
