/*
 * Shows the workbench app groups returned by the server and filters them by typed text. onResume
 * and swipe refresh call readAllApps, which fetches the groups for the current token and puts them
 * into workbenchAppAdapter. A search click sets isSearch and fetches again. When that response
 * arrives, the adapter is filtered with the current text and the flag is reset, so a later resume
 * or refresh loads without applying the text. Cancel clears the text and reloads.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.WorkbenchModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.WorkbenchAppAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class WorkBenchSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by a search click and read by the next successful response that has data, which then
     * applies the filter and clears the flag. If that response fails or is empty the flag stays
     * set, so the following load applies the text instead.
     */
    private boolean isSearch = false;
    private WorkbenchAppAdapter workbenchAppAdapter;

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.workbench_apps_mrv)
    MaxRecyclerView workbenchAppsMrv;
    @BindView(R.id.base_srl)
    SwipeRefreshLayout baseSrl;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.lin)
    LinearLayout lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_bench_search);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        headerTitle.setText(R.string.tab_workbench);
        baseSrl.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        baseSrl.setOnRefreshListener(this);
        workbenchAppsMrv.setLayoutManager(new LinearLayoutManager(this));
        workbenchAppsMrv.setHasFixedSize(true);
        workbenchAppsMrv.setNestedScrollingEnabled(false);
        // The adapter is created and attached in one step; onResponse later fills it through this
        // field.
        workbenchAppsMrv.setAdapter(workbenchAppAdapter = new WorkbenchAppAdapter(this));
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearch = true;
                // A search fetches fresh data from the server before filtering, rather than
                // filtering the list already shown.
                readAllApps();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearch = false;
                editText.setText("");
                // With isSearch now false, the reload shows the fetched groups without applying
                // any text.
                readAllApps();
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(WorkBenchSearchActivity.this);
                }
            }
        });

        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readAllApps() {
        final String url = ApiService.getParamUrl("hall", JUtils.getToken(this));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the spinner stops and a server message is shown; the current
                // list stays.
                baseSrl.setRefreshing(false);
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                // The spinner is stopped before parsing, so it also stops when parsing throws.
                baseSrl.setRefreshing(false);
                try {
                    WorkbenchModel workbenchModel = GsonUtils.fromJson(response, WorkbenchModel.class);
                    if (workbenchModel.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(workbenchModel.getData())) {
                            // The fetched groups replace the adapter's list only when the data is
                            // non-empty; empty data leaves the previous list in place.
                            workbenchAppAdapter.setInfoList(workbenchModel.getData());

                            // The filter is applied after setInfoList so it runs on the fresh
                            // data. The text is read when the response arrives, not when search
                            // was clicked, so edits made while waiting are included.
                            if (isSearch) {
                                isSearch = false;
                                workbenchAppAdapter.setSearch(editText.getText().toString());
                                KeyboardUtils.hideSoftInput(WorkBenchSearchActivity.this);
                            }
                        }
                    } else {
                        ToastUtils.show(workbenchModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors are reported to the user as the same server message used for
                    // network errors.
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume also covers the first start after onCreate.
        readAllApps();
    }

    @Override
    public void onRefresh() {
        readAllApps();
    }
}
