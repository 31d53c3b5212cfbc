/*
 * Lists students fetched from the URL passed in the launching intent, filtered on the device by
 * the name typed in the search box. onCreate reads the stored student id, the register flag and
 * the intent extras, sets up the list and its listeners, and then requests data. Pull-to-refresh,
 * load-more and the search button all call getDataList; refresh first clears the search text. Each
 * response or error ends in dealWithLoading, which hides the loader, stops the list animations and
 * shows the no-data view when the adapter is empty. When remark is "1", tapping a row opens a
 * bottom sheet that can phone that student.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.landalix.superbottomsheet.dialog.BottomCardDialog;
import com.landalix.superbottomsheet.dialog.BottomDialogAction;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.ShowStudentListModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ShowStudentListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShowStudentListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.edit_text)
    EditText edit_text;

    /**
     * The "info" preferences are the same store that SplashAskActivity reads the id from and
     * writes welcome_status to.
     */
    private SharedPreferences preferences;
    private ShowStudentListAdapter mAdapter;
    private String mUrl;
    private String mStuId;
    private String mTitle;
    /**
     * Read with default "0", so only a stored "1" suppresses the empty-data toast in getDataList.
     */
    private String mRegister;
    /**
     * Taken from the intent and also passed to the adapter via setType; the call sheet opens only
     * when it equals "1", so a null or any other value makes taps do nothing.
     */
    private String mRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_student_list);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getDataList();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url_path");
        mRemark = getIntent().getStringExtra("remark");
        mRegister = preferences.getString("label_register", "0");
    }

    private void initViews() {
        headerTitle.setText(mTitle);
        headerRight.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ShowStudentListAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, model, position) -> {
            // Both checks must pass, and "1".equals tolerates a null remark.
            if (ToolUtils.isFastClick2() && "1".equals(mRemark)) {
                // Offer a phone call to the selected student
                new BottomCardDialog.Builder(mContext)
                        .addAction(new BottomDialogAction(model.getXm() + "-" + model.getSelfPhone(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToolUtils.showPhoneCall(mContext, model.getSelfPhone());
                            }
                        }))
                        .create().show();
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing the filter before fetching makes a refresh show every student; without
                // it the old search text would keep filtering the new result.
                edit_text.setText("");
                getDataList();
            }

            @Override
            public void onLoadMore() {
                // Sends the same request with only stu_id and no page value, so the result again
                // goes through setInfoList.
                getDataList();
            }
        });
        mAdapter.setType(mRemark);
    }

    private void getDataList() {
        KLog.d(mUrl);
        // stu_id is the only query parameter; name filtering happens after the response arrives.
        OkHttpUtils.get().addParams("stu_id", mStuId).url(mUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<ShowStudentListModel>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                        List<ShowStudentListModel> mList = new ArrayList<>();
                        for (ShowStudentListModel dataBean : (List<ShowStudentListModel>) baseModel.getData()) {
                            // contains("") is true for every name, so an empty search keeps all
                            // rows; a null name becomes "" and only matches an empty search.
                            // Example: with "Li" typed, "Li Lei" is kept and "Wang" is dropped.
                            if ((dataBean.getXm() == null ? "" : dataBean.getXm()).contains(edit_text.getText().toString())) {
                                mList.add(dataBean);
                            }
                        }
                        // A new list is built on every response, so rows never accumulate across
                        // refresh or load-more.
                        mAdapter.setInfoList(mList);
                    } else {
                        // On null or empty data the adapter is left as it was, and the toast only
                        // appears while label_register is not "1".
                        if (!"1".equals(mRegister)) {
                            ToastUtils.show("请先完成预报到");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    /**
     * Shared by the error and success paths so the spinner and the pull/load animations never stay
     * active after a request.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Depends on adapter contents, so a search that matches nobody also shows the no-data
        // view.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.header_back, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // Searching refetches from the server and filters with the current text, rather than
            // filtering the rows already shown.
            case R.id.bt_search:
                getDataList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
