/*
 * Shows a paged list of task class meetings, fetched by form POST and then narrowed on the device
 * by the text typed in the inline search box. Filters come from the launching intent: academic and
 * class ids stay in fields, while week and month go into the ConferenceViewModel as
 * SearchCondition values that show as deletable chips in a horizontal strip. Every load goes
 * through loadData, which restarts at page 1 unless it is loading more. Each result or failure
 * ends in dealWithLoading, which stops the spinners and switches between the list and the no-data
 * layout. onResume reloads from page 1 each time the screen comes back to the front.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceListModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 任务班会列表
 */

public class ClassConferenceTaskListActivity extends BaseActivity {


    /**
     * 上方导航栏 返回
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    /**
     * 上方导航栏 标题
     */
    @BindView(R.id.header_title)
    TextView headerTitle;
    /**
     * 上方导航栏 添加
     */
    @BindView(R.id.header_right)
    TextView headerRight;
    /**
     * 班会列表
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * dealWithLoading shows this layout in place of the list whenever the adapter holds no items.
     */
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * 班会数据适配器
     */
    private ClassConferenceListAdapter mAdapter;
    @BindView(R.id.loadView)
    LoadingView loadView;
    /**
     * Page of the next request. A refresh or fresh load resets it to 1 and load-more raises it. A
     * failed load-more lowers it again, so the next load-more asks for the same page.
     */
    protected int page = 1;
    private String mUrlAct;

    /**
     * Tapping this field opens the separate search screen. Its text is sent as the keyword
     * parameter, and each pull-to-refresh clears it.
     */
    @BindView(R.id.address_search_et)
    TextView editText;
    @BindView(R.id.llHeadSearch)
    LinearLayout llHeadSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    /**
     * Text typed here is never sent to the server. Each response is filtered on the device to
     * titles that contain it, and Enter starts a fresh load.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Horizontal strip of the active week and month conditions from the view model; each entry can
     * be removed with its delete action.
     */
    @BindView(R.id.filterRecyclerView)
    androidx.recyclerview.widget.RecyclerView filterRecyclerView;

    private String mAcademicName;
    /**
     * Academic and class ids from the launching intent. Each is sent only when non-empty, so a
     * missing extra leaves that filter off the request.
     */
    private String mAcademicId;


    private String mClassName;
    private String mClassId;

    private int mRole;

    private String mUserId;

    private String mWeekName;


    private String mMonthName;


    /**
     * Week and month ids from the intent only seed the view model's conditions; loadData reads the
     * conditions, not these fields.
     */
    private String mWeekId;

    private String mMonthId;
    private SelectOptionListAdapter mSearchAdapter;
    private String mTypeId;
    private String mTypeName;
    /**
     * Holds the week and month conditions across configuration changes, while the intent extras
     * are read again on every onCreate.
     */
    private ConferenceViewModel viewModel;
    private SharedPreferences preferences;
    private String uid;
    private boolean mRestored;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载页面布局
        setContentView(R.layout.activity_list_card_search);
        // 绑定ButterKnife
        ButterKnife.bind(this);

        // This must run before initConstants, which reads mUserId from the same "id" key. A
        // missing key gives an empty string.
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        // The view model has to exist before initConstants, which writes the week and month
        // conditions into it.
        viewModel = new ViewModelProvider(this).get(ConferenceViewModel.class);
        uid = preferences.getString("id", "");
        // Kept view model (a rotation): the filters in it are the user's, not the caller's.
        mRestored = getLastNonConfigurationInstance() != null;
        initConstants();
        // 初始化相关控件
        initViews();
    }

    /**
     * 初始化参数
     */
    private void initConstants() {
        mUserId = preferences.getString("id", "");
        mUrlAct = "ygxw_xyxw";
        mRole = JUtils.getDepartRoleType(mContext);

        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("academic_name");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("class_name");
        mWeekId = getIntent().getStringExtra("WEEK_ID");
        mWeekName = getIntent().getStringExtra("WEEK_NAME");
        mMonthId = getIntent().getStringExtra("MONTH_ID");
        mMonthName = getIntent().getStringExtra("MONTH_NAME");


        // Only on first creation does a non-empty week id become the week condition. After a
        // rotation the kept view model may lack a condition the user deleted, and reapplying the
        // extra would bring it back.
        if (!mRestored && !EmptyUtil.isNullOrEmpty(mWeekId)) {
            viewModel.getWeekCondition().setValue(new SearchCondition(mWeekId, mWeekName, "week"));
        }

        if (!mRestored && !EmptyUtil.isNullOrEmpty(mMonthId)) {
            viewModel.getMonthCondition().setValue(new SearchCondition(mMonthId, mMonthName, "month"));
        }
    }

    /**
     * 初始化子控件
     */
    private void initViews() {
        //顶部导航栏设置
        headerTitle.setText("任务班会");

        headerRight.setText("添加");
        // Hidden here, although onClick would still send it to the add screen if it were shown.
        headerRight.setVisibility(View.GONE);
        mAdapter = new ClassConferenceListAdapter(mContext);
        //列表内容条目的点击事件
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Guards against a double tap opening the detail screen twice. The detail screen gets
            // the item's id and comeType "list".
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(mContext, ConferenceTaskDetailActivity.class)
                        .putExtra("id", model.getId())
                        .putExtra("comeType", "list")
                );
            }
        });
        //设置RecyclerView的布局和刷新加载监听
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // A refresh clears the keyword field, so the refreshed list is not narrowed by
                // keyword on the server; the local etSearch filter still applies.
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // Shows the inline search bar instead of the header search row, and hides the filter icon.
        llHeadSearch.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);


        ivFilter.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip deletes that condition type from the view model, redraws the
                // chips from what is left and reloads from page 1 without it.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                loadData(false);
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//这里注意要加上判断 ，它会执行两次，一次是down，另一次是up
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        loadData(false);
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });

        // Draws chips for conditions seeded by initConstants or kept in the view model from before
        // a rotation.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }


    /**
     * 加载任务班会列表的数据
     */
    protected void loadData(boolean isLoadMore) {
        //构建URL路径
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_other_list",
                JUtils.getToken(mContext));
        // Any call that is not a load-more restarts paging. For example, with page at 4 a refresh
        // requests page=1 and replaces the list rather than appending to it.
        if (!isLoadMore) {
            page = 1;
        }
        // The page number goes in the query string, while the filters go in the form body.
        url = url + "&page=" + page;
        PostFormBuilder formBuilder = OkHttpUtils.post().url(url);
        formBuilder.addParams("keyword", editText.getText().toString());
        if (!EmptyUtil.isNullOrEmpty(mAcademicId)) {
            formBuilder.addParams("academic_id", mAcademicId);
        }
        if (!EmptyUtil.isNullOrEmpty(mClassId)) {
            formBuilder.addParams("class_id", mClassId);
        }
        // Each condition that is set sends its id (weekth or month) together with is_normal=1.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getWeekCondition().getValue())) {
            formBuilder.addParams("weekth", viewModel.getWeekCondition().getValue().getId());
            formBuilder.addParams("is_normal", "1");
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMonthCondition().getValue())) {
            formBuilder.addParams("month", viewModel.getMonthCondition().getValue().getId());
            formBuilder.addParams("is_normal", "1");
        }

        //通过OKHTTPUtil方式发送请求
        formBuilder
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // 进行相关错误处理
                        ToastUtils.show(R.string.base_network_request_error);
                        // Only load-more raised page, so only load-more rolls it back; for
                        // example, a failure on page 3 returns page to 2.
                        if (isLoadMore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // 返回请求结果
                            KLog.json("登录返回------>", response);
                            //解析班会列表数据，并按搜索框内容过滤标题
                            BaseTRes<List<ClassConferenceListModel>> baseRes = new Gson().fromJson(response,
                                    new TypeToken<BaseTRes<List<ClassConferenceListModel>>>() {
                                    }.getType());
                            // Items with an empty title are dropped, and the rest must contain the
                            // etSearch text. With an empty box, contains("") is true, so every
                            // non-empty title passes.
                            List<ClassConferenceListModel> list = new ArrayList<>();
                            for (ClassConferenceListModel model : baseRes.getData()) {
                                if (!EmptyUtil.isNullOrEmpty(model.getTitle()) && model.getTitle().contains(etSearch.getText().toString())) {
                                    list.add(model);
                                }
                            }
                            // When nothing matches, a fresh load replaces the list with an empty
                            // one, while a load-more leaves the existing items untouched.
                            if (!EmptyUtil.isNullOrEmpty(list)) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(list);
                                } else {
                                    mAdapter.setInfoList(list);
                                }
                            } else {
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures are printed, including a null data list reaching
                            // the loop above. A fresh load clears the list; a load-more keeps it.
                            e.printStackTrace();
                            if (!isLoadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        }
                        // Runs after both success and a parse failure, so the spinners stop and
                        // the no-data state is updated either way.
                        dealWithLoading();
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to this screen, so coming back from the detail
        // or search screens reloads the list from page 1.
        super.onResume();
        // 发送网络请求 加载班会列表
        loadData(false);
    }

    /**
     * 结束加载状态并切换列表/无数据页面
     */
    private void dealWithLoading() {
        // Hides the loading overlay. Both completion calls are made whichever gesture started the
        // load.
        loadView.setVisibility(View.GONE);
        //结束XRecycleView的下拉刷新和上滑加载
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        //没有数据时显示无数据页面
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }


    /**
     * 设置点击事件
     *
     * @param view view
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.address_search_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.address_search_et:
                // Debounced per view id; opens the search screen with no extras.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    startActivity(new Intent(mContext, ClassConferenceSearchActivity.class));
                }
                break;
            case R.id.header_right:
                // Opens the add screen with no extras, gated by its own fast-click check.
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, ClassConferenceAddActivity.class));
                }
                break;
            default:
        }
    }
}
