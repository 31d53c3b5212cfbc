/*
 * Searches the teacher phone book by keyword and lists the matches page by page in a
 * pull-to-refresh list. The Enter key, the search button and a pull-down refresh all start a
 * search at page 1, while scrolling to the end requests the next page and appends it. The shared
 * page counter is advanced before a load-more request and rolled back if that request fails. Every
 * request ends in dealWithLoading, which hides the spinner, toggles the no-data view and stops the
 * list's indicators. Tapping a teacher entry opens a bottom sheet with that person's details.
 */
package com.brivavia.wisdom.ui.activity.h5;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.PhoneBookTeacherSearchTree;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.h5.address.sheet.AddressPersonInfoShowBottomSheetFragment;
import com.brivavia.wisdom.ui.adapter.SearchServiceAddressDepartmentAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SearchAddressDepartmentPersonListActivity extends BaseActivity implements View.OnClickListener {

    private Context context;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.tvSearchAction)
    TextView tvSearchAction;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * Holds the shown results; its empty state decides whether the no-data view appears.
     */
    private SearchServiceAddressDepartmentAdapter adapter;

    private String _token; // 登录令牌
    private String mTitle;
    private String mType;

    /**
     * Number of the page most recently requested, starting at 1; every fresh search resets it to
     * 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search_white);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;

        SharedPreferences preferences = getSharedPreferences("info", Activity.MODE_PRIVATE);

        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");

        // Sent as the satoken header on every search; an empty string when the key is absent.
        _token = preferences.getString("satoken", "");
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter = new SearchServiceAddressDepartmentAdapter(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, AppCompatResources.getDrawable(context, R.drawable.custom_item_divider_blue)));
        adapter.setPhoneBookTeacherSearchTreeOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<PhoneBookTeacherSearchTree>() {
            @Override
            public void onItemClick(View itemView, PhoneBookTeacherSearchTree item, int position) {

            }
        });
        adapter.setServiceAddressTeacherInfoOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo>() {
            @Override
            public void onItemClick(View itemView, ServiceAddressTeacherInfo item, int position) {
                // All rows pass the same fixed id to the click guard rather than a per-row id.
                if (ToolUtils.isFastClickAction(11121)){
                    AddressPersonInfoShowBottomSheetFragment.getNewInstance(item).show(getSupportFragmentManager(),"");
                }
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataList(false);
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request so getDataList sends the new page.
                // For example, 2 becomes 3 for the request; if that request fails it returns to 2,
                // so the next scroll asks for page 3 again.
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
                // The clear icon is visible only while the box holds text; emptying the box
                // through ivClear fires this again and hides the icon.
                if (!EmptyUtil.isNullOrEmpty(s.toString())){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one Enter press starts one search instead of two;
                // returning false leaves the event to the EditText's normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_ENTER:{
                            getDataList(false);
                            break;
                        }
                    }
                }
                return false;
            }
        });

        // Runs before any request, so the spinner is hidden and the no-data view matches the new
        // adapter. It also hides the keyboard, which is why the keyboard is shown only after this
        // call.
        dealWithLoading();

        etSearch.requestFocus();
        KeyboardUtils.showSoftInput();
    }

    private void getDataList(boolean loadmore) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v3/phonebook/teachers");
        KLog.d(url);

        // Enter and the search button call this directly rather than through onRefresh, so this
        // reset keeps their page at 1.
        if (!loadmore) {
            page = 1;
        }
        loadView.setVisibility(View.VISIBLE);

        GetBuilder builder = OkHttpUtils.get().url(url)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(100))
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName());
        builder.addParams("current","1");
        builder.addParams("type","2");
        // An empty box sends no keyword parameter at all, not an empty one.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())){
            builder.addParams("keyword",etSearch.getText().toString());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the advance made in onLoadMore so the same page is requested next time.
                if (loadmore) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);

                    // Parsed by a new Gson instance that has the project's type adapter factory
                    // registered.
                    BaseTRes<BasePageModel<PhoneBookTeacherSearchTree>> res = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response, new TypeToken<BaseTRes<BasePageModel<PhoneBookTeacherSearchTree>>>() {
                    }.getType());
                    if (res.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(res.getData())){
                            // Each record is flagged to show its address before it reaches the
                            // adapter.
                            for (PhoneBookTeacherSearchTree tree : res.getData().getRecordsX()){
                                tree.setShowAddress(true);
                            }
                            if (loadmore) {
                                adapter.addInfoList(res.getData().getRecordsX());
                            } else {
                                adapter.setInfoList(res.getData().getRecordsX());
                            }
                        }else {
                            // No data on a fresh search empties the list so earlier results do not
                            // remain. On load more the list is left unchanged and the page counter
                            // keeps its advanced value.
                            if (!loadmore){
                                adapter.setInfoList(new ArrayList<>());
                            }
                        }
                    } else {
                        // A server-side failure rolls back the page the same way a transport error
                        // does, and shows the server's message.
                        if (loadmore) {
                            page--;
                        }
                        ToastUtils.show(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the loading state is cleared even when parsing
                // throws.
                dealWithLoading();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one started the request, and
     * hides the keyboard if it is showing.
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

    @OnClick({R.id.ivBack, R.id.ivClear, R.id.tvSearchAction})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:{
                finish();
                break;
            }
            case R.id.ivClear:{
                // Empties the box only; the current results stay on screen until the next search.
                etSearch.setText("");
                break;
            }
            case R.id.tvSearchAction:{
                getDataList(false);
                break;
            }
            default: {
                break;
            }
        }
    }
}
