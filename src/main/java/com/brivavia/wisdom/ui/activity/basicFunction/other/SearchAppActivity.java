/*
 * Filters the app list by title as the user types. On create it fetches the hall data once and
 * keeps its groups in infoList. Each text change rebuilds showList from every group's affair apps
 * whose title contains the typed text, then passes it to the grid adapter; empty text clears the
 * results. Filtering is done locally, so no app can match until the fetch succeeds.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.other;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;
import com.brivavia.wisdom.bean.model.WorkbenchModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.AppAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchAppActivity extends BaseActivity {

    @BindView(R.id.address_search_et)
    EditText addressSearchEt;
    @BindView(R.id.search_rv)
    MaxRecyclerView searchRv;
    @BindView(R.id.header_back)
    ImageView headerBack;

    /**
     * Stays null until a success reply arrives with non-empty data; readAllApps is the only place
     * that sets it.
     */
    private List<WorkbenchInfo> infoList;
    /**
     * Rebuilt on each text change and handed to the adapter, in group order and then app order.
     */
    private List<AppInfo> showList = new ArrayList<>();

    private AppAdapter appAdapter;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_app);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        // readAllApps only starts the request. initEvents is set up right away, so typing can
        // begin before infoList is filled.
        readAllApps();
        initEvents();
    }

    private void initConstants() {
        context = this;
    }

    private void initViews() {
        // Const.spanCount sets the number of grid columns.
        searchRv.setLayoutManager(new GridLayoutManager(context, Const.spanCount));
        searchRv.setHasFixedSize(true);
        searchRv.setNestedScrollingEnabled(false);

        appAdapter = new AppAdapter(context);
        searchRv.setAdapter(appAdapter);
    }

    private void initEvents() {
        addressSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // Empty text clears the shown results.
                if (!TextUtils.isEmpty(key)) {
                    searchAdapter(key);
                } else {
                    showList.clear();
                    appAdapter.setInfoList(showList);
                }
            }
        });
    }

    private void searchAdapter(String key) {
        // Clearing first makes each call start from nothing, so results never pile up across
        // keystrokes.
        if (!EmptyUtil.isNullOrEmpty(showList)) {
            showList.clear();
        }
        if (EmptyUtil.isNullOrEmpty(infoList)) {
            // With no data yet, the method returns after clearing showList but does not hand it to
            // the adapter.
            return;
        }

        for (WorkbenchInfo workbenchInfo : infoList) {
            if (!EmptyUtil.isNullOrEmpty(workbenchInfo.getAffairData())) {
                for (AppInfo appInfo : workbenchInfo.getAffairData()) {
                    // The match is a case-sensitive substring test. With key "Mail", the title "My
                    // Mail" matches but "mailbox" does not. An app listed in two groups is added
                    // twice.
                    if (appInfo.getTitle().contains(key)) {
                        showList.add(appInfo);
                    }
                }
            }
        }
        appAdapter.setInfoList(showList);
    }

    @OnClick(R.id.header_back)
    public void onClick() {
        finish();
    }

    //应用中心，获取数据
    private void readAllApps() {
        String url = ApiService.getParamUrl("hall", JUtils.getToken(context));
        KLog.d(url);
        // No search is re-run when this reply arrives, so text typed earlier is filtered again
        // only on its next change.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    WorkbenchModel model = GsonUtils.fromJson(response, WorkbenchModel.class);
                    // A success reply with empty data keeps the old infoList. A failure reply
                    // shows the server's message.
                    if (model.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                            infoList = model.getData();
                        }
                    } else {
                        ToastUtils.show(model.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure is printed and reported, and infoList stays as it was.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }
}
