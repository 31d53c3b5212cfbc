/*
 * Shows the current user's activity sign-ups and signs the user in to one by scanning a code. On
 * resume, pull-to-refresh and load-more, initData fetches the list for uid and did, hands it to
 * the adapter, and dealWithLoading ends the loading state and switches between the list and the
 * no-data view. Confirming a row stores its record id in clickId and starts the scanner;
 * onActivityResult sends the scanned value with clickId to the sign-in request and reloads the
 * list on success. A scanner result code of 2 leads to a storage-read permission request.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.huawei.hms.ml.scan.HmsScan;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class MyHuoDongActivity extends BaseActivity {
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
    private MyActivityBean bean;
    private MyActivityListAdapter mAdapter;
    private Context context;
    private String uid, did;
    /**
     * Empty until a row's sign-in is confirmed; it holds the id of the record being signed in.
     */
    private String clickId = "";
    SharedPreferences preferences;

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires; a refusal shows a dialog pointing to the permission
     * setting.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        if (!granted) {
            Utils.showDialog(this, getString(R.string.set_read_permissions));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_adjust);
        ButterKnife.bind(this);
        // Must run before initViews, because the adapter is built with the uid read here.
        initConst();
        initViews();
    }

    private void initConst() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // An empty string is used when no id was saved under "id".
        uid = preferences.getString("id", "");
        did = getIntent().getStringExtra("did");
        if (EmptyUtil.isNullOrEmpty(did)) {
            // Falls back to "999" when the intent carries no did or an empty one.
            did = "999";
        }
    }

    private void initViews() {
        headerTitle.setText("我的活动");
        mAdapter = new MyActivityListAdapter(this, uid);
        mAdapter.setOnItemClickListener((itemView, data, position) -> {
            clickId = data.getId();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more both reload the full list; neither appends a page.
                initData();
            }

            @Override
            public void onLoadMore() {
                initData();
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        NetUtils.getMyActivities(uid, did, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty response leaves the current list untouched.
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json("my_hd_list", response);
                        bean = GsonUtils.fromJson(response, MyActivityBean.class);
                        // A reply without data is shown as an empty list, so the no-data view
                        // appears.
                        if (null == bean || null == bean.getData()) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            mAdapter.setInfoList(bean.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success and after a parse failure alike, so the spinner never stays
                // up once a response arrives.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // Both are ended whichever gesture triggered the load, since either may be pending.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Decides from the adapter's current list, so after an error the previous rows keep the
        // list visible.
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.header_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        if (data != null) {
            bundle = data.getExtras();
        }
        // MyActivityListAdapter starts the scanner with request code 1.
        if (requestCode == 1) {
            // A result without extras, such as a cancelled scan, is ignored.
            if (bundle == null) {
                return;
            }
            // A missing code defaults to 0 and is handled as a successful scan.
            int errorCode = data.getIntExtra("SCAN_RESULT_CODE", 0);
            switch (errorCode) {
                case 0:
                    HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                    String code_url = hmsScan.getOriginalValue();
                    KLog.d("code_url", code_url);
                    if (!TextUtils.isEmpty(code_url)) {
                        // Pairs the scanned value with the record id stored when the row's sign-in
                        // was confirmed.
                        NetUtils.toSignInActivity(code_url, clickId, new StringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (!TextUtils.isEmpty(response)) {
                                    try {
                                        KLog.json("sign_activity", response);
                                        BaseTRes baseTRes = GsonUtils.fromJson(response, BaseTRes.class);
                                        if (null != baseTRes && baseTRes.isSuccess()) {
                                            ToastUtils.show("签到成功");
                                            // Reloads so the signed-in row loses its sign-in
                                            // button.
                                            initData();
                                        } else {
                                            ToastUtils.show("签到失败：" + baseTRes.getMessage());
                                        }
                                    } catch (Exception e) {
                                        KLog.e("sign_activity", e.getMessage());
                                        ToastUtils.show("签到失败!");
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                KLog.e("sign_activity", e.getMessage());
                                ToastUtils.show("签到失败!");
                            }
                        });
                    } else {
                        Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                    break;
                case 2:
                    // Code 2 leads to a request for read access to external storage.
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate and after returning from the scanner, so the list loads
        // on first display and refreshes after each scan.
        initData();
    }
}
