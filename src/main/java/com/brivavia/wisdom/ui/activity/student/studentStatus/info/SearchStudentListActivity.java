/*
 * Searches the student list by name, grade and ID number, and pages the results into an
 * XRecyclerView. Filter values live in SearchValueViewModel. getDataList reads them, sends a GET
 * with the page number and a limit of 20, then replaces or appends the parsed list.
 * dealWithLoading ends the spinner and refresh states and switches between the list and the
 * no-data view. A change to the ViewModel's search flag shows a filter summary and reruns the
 * search. Pull-to-refresh clears every filter, and tapping a row opens the detail screen for that
 * student's ID number.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.SearchStudentModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.info.ShowStudentInfoNewActivity;
import com.brivavia.wisdom.ui.adapter.SearchStudentListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchStudentListActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvFilterCase)
    TextView tvFilterCase;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * The 1-based page sent to the server. It is reset to 1 for a new query and moved by one for
     * load-more.
     */
    protected int page = 1;
    private String mUrl;
    private String mRemark;
    private String mStuId;
    private SharedPreferences preferences;
    private SearchStudentListAdapter mAdapter;
    /**
     * Obtained from this activity's ViewModelProvider, so anything scoped to this activity sees
     * the same filter values.
     */
    private SearchValueViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        // The first load runs with the ViewModel's empty filters.
        getDataList(false);
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mUrl = getIntent().getStringExtra("url_path");
        mRemark = getIntent().getStringExtra("remark");
        viewModel = new ViewModelProvider(this).get(SearchValueViewModel.class);
    }

    private void initViews() {
        headerTitle.setText("学生信息查询");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(mAdapter = new SearchStudentListAdapter(mContext));
        mAdapter.setOnItemClickListener(new OnItemClickListener<SearchStudentModel>() {
            @Override
            public void onItemClick(View view, SearchStudentModel model, int position) {
                if (ToolUtils.isFastClick2()) {
                    mContext.startActivity(new Intent(mContext, ShowStudentInfoNewActivity.class).putExtra("sfz", model.getSfzh()));
                }
            }
        });
        // This later manager replaces the one set above, so the list scrolls normally.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the page and all three filters, and clears the search box and
                // summary, before reloading from page 1.
                SearchStudentListActivity.this.page = 1;
                editText.setText("");
                viewModel.setStudentName("");
                viewModel.setStudentGrade("");
                viewModel.setStudentId("");
                tvFilterCase.setVisibility(View.GONE);
                getDataList(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the request fails, onError lowers it
                // again, so after a failed move from page 2 to page 3, the next load-more asks for
                // page 3 again.
                SearchStudentListActivity.this.page++;
                getDataList(true);
            }
        });
        // Returning false leaves the editor action unconsumed.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAction();
            }
            return false;
        });
        // The flag's value is ignored. Any change means new filter values are already in the
        // ViewModel. Example summary: grade 2021 and ID X gives "2021级 X 学生姓名：" followed by the
        // name.
        viewModel.getSearchFlag().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                tvFilterCase.setVisibility(View.VISIBLE);
                tvFilterCase.setText(viewModel.getStudentGrade() + "级 " + viewModel.getStudentId() + " 学生姓名：" + viewModel.getStudentName());
                // Must come before searchAction, which copies the search box back into the
                // ViewModel's name. Without it, the filter's name would be overwritten by old
                // text.
                editText.setText(viewModel.getStudentName());
                searchAction();
            }
        });
    }

    /**
     * 获取数据
     *
     * @param isLoadMore 是否加载更多
     */
    private void getDataList(boolean isLoadMore) {
        // Any non-load-more call starts over from the first page.
        if (!isLoadMore) {
            page = 1;
        }
        String baseUrl = ApiWelcome.getParamUrlDataFormat("student", "getAllStudents2", "1");
        KLog.d(baseUrl);
        KLog.d("xm: " + viewModel.getStudentName() + " sfzh: " + viewModel.getStudentId() + " dqszj: " + viewModel.getStudentGrade());
        // Filter values go as query parameters. Unset filters are sent as the ViewModel's
        // empty-string defaults.
        OkHttpUtils.get()
                .addParams("stu_id", "1")
                .addParams("uid", "1")
                .addParams("page", String.valueOf(page))
                .addParams("limit", "20")
                .addParams("xm", viewModel.getStudentName())
                .addParams("sfzh", viewModel.getStudentId())
                .addParams("dqszj", viewModel.getStudentGrade())
                .url(baseUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes onLoadMore's increment so the page stays on the last one that
                        // loaded.
                        if (isLoadMore) {
                            page--;
                        }
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Type baseType = new TypeToken<BaseApproveModel<List<SearchStudentModel>>>() {
                            }.getType();
                            // The TypeToken keeps the generic list type so Gson builds
                            // SearchStudentModel items. Unexpected JSON or a null result throws
                            // here and lands in the catch below.
                            BaseApproveModel baseResultModel = GsonUtils.fromJson(response, baseType);
                            // Load-more appends and a fresh query replaces. An empty page on
                            // load-more leaves the list as it was, while an empty first page
                            // clears it.
                            if (!EmptyUtil.isNullOrEmpty(baseResultModel.getData())) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList((List<SearchStudentModel>) baseResultModel.getData());
                                } else {
                                    mAdapter.setInfoList((List<SearchStudentModel>) baseResultModel.getData());
                                }
                            } else {
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only a fresh query clears the list on a parse failure. Rows already
                            // shown by load-more are kept.
                            if (!isLoadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                            ToastUtils.show(R.string.base_server);
                        }
                        // Runs after both success and failure, so the spinner and the refresh or
                        // load-more indicator always stop.
                        dealWithLoading();
                    }
                });

    }

    private void searchAction() {
        // Only the name comes from the search box. Grade and ID keep whatever the ViewModel
        // already holds, and the query restarts at page 1.
        viewModel.setStudentName(editText.getText().toString());
        getDataList(false);
        KeyboardUtils.hideSoftInput(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.header_back, R.id.header_right, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_search:
                searchAction();
                break;
            case R.id.header_right:
                // Shows the filter dialog under the tag "suite".
                StudentFilterDialog suiteDialog = new StudentFilterDialog();
                suiteDialog.show(getSupportFragmentManager(), "suite");
                break;
        }
    }

    /**
     * 加载结果后处理
     */
    private void dealWithLoading() {
        // Both refresh and load-more are marked complete, because this one handler serves every
        // kind of request.
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The adapter's contents decide whether the list or the no-data view is shown, so a failed
        // load-more over existing rows still shows the list.
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
