/*
 * Shows a paged list of class meetings fetched by a form POST and lets the user open one, add one,
 * or go to a search screen. The request is filtered by academic and class ids from the launching
 * intent and by week and month conditions kept in ConferenceViewModel. The intent seeds those
 * conditions only on a fresh start, so they survive rotation, and tapping a chip's delete removes
 * a condition and reloads. onResume reloads page one on every resume, and that is the only first
 * load. The page counter rises on load-more and falls back when a request fails.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
 * 班级会议
 */
public class ClassConferenceListActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields from the layout, and they are nulled again
     * on unbind.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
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
    @BindView(R.id.address_search_et)
    TextView editText;
    @BindView(R.id.llHeadSearch)
    LinearLayout llHeadSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    /**
     * Shows the active search conditions as horizontal chips; deleting a chip removes that
     * condition.
     */
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * One-based page number, sent as a query parameter. onRefresh and every non-append load reset
     * it to 1.
     */
    protected int page = 1;
    private ClassConferenceListAdapter mAdapter;
    /**
     * Read from the intent; used only to seed the view model's conditions, never read directly by
     * loadData.
     */
    private String mWeekId, mWeekName;
    private String mMonthId, mMonthName;
    private String mUserId;
    private SharedPreferences preferences;
    private String mUrlAct;
    private String mAcademicId;
    private String mTypeId;
    private String mAcademicName;
    private String mClassId;
    private String mClassName;
    private String mTypeName;
    private String uid;
    private ConferenceViewModel viewModel;
    /**
     * Role code from JUtils; initViews uses it to decide whether the Add button shows.
     */
    private int mRole;
    /**
     * True when the activity was recreated with a kept non-configuration instance. initConstants
     * must read it, so it is set before that call.
     */
    private boolean mRestored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_card_search);
        ButterKnife.bind(this);
        // Kept view model (a rotation): the filters in it are the user's, not the caller's.
        mRestored = getLastNonConfigurationInstance() != null;
        // Must run before initViews, which reads viewModel and mRole.
        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Activity.MODE_PRIVATE);
        // The provider is scoped to this activity, so after a rotation it returns the same view
        // model and its conditions.
        viewModel= new ViewModelProvider(this).get(ConferenceViewModel.class);
        uid = preferences.getString("id", "");
        mUserId = preferences.getString("id", "");
        mUrlAct = "ygxw_xyxw";
        mRole = JUtils.getDepartRoleType(mContext);
        Intent intent = getIntent();
        mAcademicId = intent.getStringExtra("academic_id");
        mAcademicName = intent.getStringExtra("academic_name");
        mClassId = getIntent().getStringExtra("class_id");
        mClassName = getIntent().getStringExtra("class_name");
        mWeekId = getIntent().getStringExtra("WEEK_ID");
        mWeekName = getIntent().getStringExtra("WEEK_NAME");
        mMonthId = getIntent().getStringExtra("MONTH_ID");
        mMonthName = getIntent().getStringExtra("MONTH_NAME");
        // Only a fresh start with a non-empty id seeds the condition; on a restore the user's
        // current filters stay as they are.
        if(!mRestored && !EmptyUtil.isNullOrEmpty(mWeekId)){
            viewModel.getWeekCondition().setValue(new SearchCondition(mWeekId,mWeekName,"week"));
        }
        if(!mRestored && !EmptyUtil.isNullOrEmpty(mMonthId)){
            viewModel.getMonthCondition().setValue(new SearchCondition(mMonthId,mMonthName,"month"));
        }
    }

    private void initViews() {
        headerTitle.setText(R.string.class_meeting);
        headerRight.setText("添加");
        // For example, role 101 or 3 shows the Add button, while role 50 or 0 hides it.
        if(mRole>100||mRole==3||mRole==20||mRole==2||mRole==1){
            headerRight.setVisibility(View.VISIBLE);
        }else{
            headerRight.setVisibility(View.GONE);
        }

        mAdapter = new ClassConferenceListAdapter(mContext);
        mAdapter.setOnItemClickListener((view, infoData, position) -> {
            // Details open only when isFastClick returns true for this tap; the id goes to the
            // detail screen with comeType "list".
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(mContext, ClassConferenceDetailActivity.class)
                        .putExtra("id", infoData.getId())
                        .putExtra("comeType", "list"));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh clears the keyword too, so the reload is unfiltered by text.
                page = 1;
                editText.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError and the parse catch lower it
                // again so the next load-more asks for the same page.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);
        llHeadSearch.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.GONE);

        // The chip list scrolls sideways under the header search bar.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition infoData, int position) {
                // Removes the condition by its type ("week" or "month"), redraws the chips from
                // what is left and reloads from page one.
                viewModel.deleteSearchCondition(infoData.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                loadData(false);
            }
        });
        // The chips show the view model's conditions, including any kept across a rotation.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.address_search_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Teachers get the teacher add screen and everyone else gets the standard one; the
                // whole branch runs only when isFastClick2 allows it.
                if(ToolUtils.isFastClick2()) {
                    if (JUtils.getIsTeacher(mContext)) {
                        startActivity(new Intent(mContext, ClassConferenceTeacherAddActivity.class));
                    } else {
                        startActivity(new Intent(mContext, ClassConferenceAddActivity.class));
                    }
                }
                break;
            case R.id.address_search_et:
                // The search field works as a button: it opens the search screen, guarded by a
                // fast-click check keyed on its view id.
                if(ToolUtils.isFastClickAction(view.getId())) {
                    startActivity(new Intent(mContext, ClassConferenceSearchActivity.class));
                }
                break;
        }
    }

    protected void loadData(boolean loadMore) {
        // The token goes into the URL; the page goes on as a query parameter and every filter goes
        // as a form field.
        String baseUrl = ApiService.getLeaveUrl("dock/conference/conference-api",
                "conference_list", JUtils.getToken(mContext));
        KLog.d(baseUrl);
        // A non-append load always starts again at page one, so a caller such as chip deletion
        // need not reset page itself.
        if(!loadMore) {
            page = 1;
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .url(baseUrl + "&page=" + page);
        // The keyword is always sent, even when empty, and the same text is applied again when the
        // response is parsed.
        builder.addParams("keyword",editText.getText().toString());
        if(!EmptyUtil.isNullOrEmpty(mAcademicId)) {
            builder.addParams("academic_id", mAcademicId);
        }
        if(!EmptyUtil.isNullOrEmpty(mClassId)){
            builder.addParams("class_id",mClassId);
        }
        // The week and month filters each add is_normal=1; when both are set, both add their
        // filter and the same flag.
        if(!EmptyUtil.isNullOrEmpty(viewModel.getWeekCondition().getValue())) {
            builder.addParams("weekth", viewModel.getWeekCondition().getValue().getId());
            builder.addParams("is_normal","1");
        }
        if(!EmptyUtil.isNullOrEmpty(viewModel.getMonthCondition().getValue())) {
            builder.addParams("month", viewModel.getMonthCondition().getValue().getId());
            builder.addParams("is_normal","1");
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // Only a load-more rolls back the page; a failed first-page load keeps whatever
                // rows are shown.
                if(loadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    BaseTRes<List<ClassConferenceListModel>> res = gson.fromJson(response, new TypeToken<BaseTRes<List<ClassConferenceListModel>>>() {
                    }.getType());
                    List<ClassConferenceListModel> api_list = new ArrayList<>();
                    // Results are filtered again on the client. Rows with an empty title are
                    // dropped, and the rest must contain the current text. With an empty keyword
                    // every titled row passes, since contains("") is true. A null data list throws
                    // here and is caught below, which empties the list on a first page.
                    for(ClassConferenceListModel model: res.getData()){
                        if(!EmptyUtil.isNullOrEmpty(model.getTitle())
                        &&model.getTitle().contains(editText.getText().toString())){
                            api_list.add(model);
                        }
                    }
                    // An empty result on load-more leaves the existing rows; on a first page it
                    // clears them so the no-data view can show.
                    if (!EmptyUtil.isNullOrEmpty(api_list)) {
                        if(loadMore) {
                            mAdapter.addInfoList(api_list);
                        }else{
                            mAdapter.setInfoList(api_list);
                        }
                    } else {
                        if(!loadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(loadMore) {
                        page--;
                    } else {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
                // Runs after both success and parse failure, so the refresh and load-more
                // indicators always stop.
                dealWithLoading();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so coming back from the add or detail screen shows fresh
        // data from page one.
        loadData(false);
    }

    /**
     * Hides the spinner, stops both XRecyclerView indicators, then shows either the list or the
     * no-data panel by whether the adapter has rows.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }
}
