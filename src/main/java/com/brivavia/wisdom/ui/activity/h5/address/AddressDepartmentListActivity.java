/*
 * Shows one department's phonebook: its sub-departments and the people directly in it. The
 * department id, type and title come from the launching intent, and a token is read from shared
 * preferences. onCreate starts two GET requests that run at the same time. One asks for the
 * department tree and keeps only the children of the node whose id matches. The other asks for the
 * department's own people. Each callback sets its own done flag, and the loading view hides only
 * after both flags are set. Tapping a sub-department fetches its people and stores them on that
 * node; tapping a person opens a detail bottom sheet.
 */
package com.brivavia.wisdom.ui.activity.h5.address;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.BasePageModel;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.bean.kotlin.SysDepartTree;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.h5.address.sheet.AddressPersonInfoShowBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Owns two lists, people above and departments below, each with its own adapter, and fills them
 * from the two requests started in onCreate.
 */
public class AddressDepartmentListActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewDepartment)
    RecyclerView recyclerViewDepartment;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.loadView)
    LoadingView loadView;

    /**
     * Shows the department nodes and routes taps on departments, child departments and the people
     * inside them back to this activity.
     */
    private AddressDepartmentAdapter mDepartmentAdapter;
    private AddressPersonAdapter mPersonAdapter;

    private Context context;

    /**
     * Sent as the satoken header on every request; it is an empty string when nothing is stored.
     */
    private String _token;

    //列表
    private List<ServiceAddressTeacherInfo> personList;//人
    /**
     * Holds the children of the matching tree node. It stays null if the request fails or no node
     * matches, and setDepartmentPersonList changes its nodes in place.
     */
    private List<SysDepartTree> departmentList;//部门
    private List<SysDepartTree> subPersonList;//子集部门人
    private List<SysDepartTree> subDepartmentList;//子集部门
    //查看
    private String mDepartmentId, mTitle, mType;
    //判断是否获取网络数据完成
    private boolean isPersonChecked = false, isDeptChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_department_list);
        // 绑定到butterknife
        ButterKnife.bind(this);
        // 其他
        initConstants();
        // 初始化视图
        initViews();
        // 获取网络数据
        getDepartmentList(mType);
        // Neither request waits for the other, so their callbacks can arrive in either order;
        // dealWithLoading handles both orders.
        getParentPersonList();
    }

    // 初始化常量
    private void initConstants() {
        // 上下文，用于获取SharedPreferences
        this.context = this;
        // Reads the "satoken" key from the private "info" preferences and falls back to an empty
        // string.
        _token = AddressDepartmentListActivity.this.getSharedPreferences("info", Context.MODE_PRIVATE).getString("satoken", "");
        //部门ID
        mDepartmentId = getIntent().getStringExtra("id");
        //type类型
        mType = getIntent().getStringExtra("type");
        //标题
        mTitle = getIntent().getStringExtra("title");
        // Replaced with an empty string so initViews can call length() and setText without
        // checking for null.
        if (EmptyUtil.isNullOrEmpty(mTitle)) {
            mTitle = "";
        }
    }

    // 初始化视图
    private void initViews() {
        // 标题
        if (mTitle.length() > 10) {
            // A title longer than 10 characters is cut to one line about ten ems wide, ending in
            // an ellipsis.
            headerTitle.setMaxLines(1);
            headerTitle.setEllipsize(TextUtils.TruncateAt.END);
            headerTitle.setMaxEms(10);
        }
        headerTitle.setText(mTitle);
        headerRight.setText(R.string.save);
        // The right header button gets the save label but stays invisible.
        headerRight.setVisibility(View.INVISIBLE);
        //人员
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPersonAdapter = new AddressPersonAdapter(context);
        recyclerView.setAdapter(mPersonAdapter);
        // The title is passed on as the department name, and the adapter copies it into each
        // tapped person before the sheet opens.
        mPersonAdapter.setDepartmentName(mTitle);
        mPersonAdapter.setServiceAddressTeacherInfoOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ServiceAddressTeacherInfo>() {
            @Override
            public void onItemClick(View view, ServiceAddressTeacherInfo address, int position) {
                // The sheet opens only when isFastClickAction returns true. Each listener passes
                // its own number: 1011, 1021 or 1022.
                if (ToolUtils.isFastClickAction(1011)) {
                    AddressPersonInfoShowBottomSheetFragment.getNewInstance(address)
                            .show(getSupportFragmentManager(), "");
                }
            }
        });
        //部门
        recyclerViewDepartment.setLayoutManager(new LinearLayoutManager(context));
        mDepartmentAdapter = new AddressDepartmentAdapter(context);
        recyclerViewDepartment.setAdapter(mDepartmentAdapter);
        mDepartmentAdapter.setSysDepartTreeOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SysDepartTree>() {
            @Override
            public void onItemClick(View view, SysDepartTree address, int position) {
                // Loads this department's people. getChildPersonList hands them to
                // setDepartmentPersonList, which attaches them to the node with the same id.
                getChildPersonList(address.getDeptId());
            }
        });
        mDepartmentAdapter.setServiceAddressTeacherInfoOnItemClickListener((view, address, position) -> {
            if (ToolUtils.isFastClickAction(1021)) {
                AddressPersonInfoShowBottomSheetFragment.getNewInstance(address)
                        .show(getSupportFragmentManager(), "");
            }
        });
        mDepartmentAdapter.setChildDepartInfoOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SysDepartTree>() {
            @Override
            public void onItemClick(View view, SysDepartTree address, int position) {
                // The people are attached only if this id is found on the top level of
                // departmentList or one level below it.
                getChildPersonList(address.getDeptId());
            }
        });
        mDepartmentAdapter.setChildPersonInfoOnItemClickListener((view, address, position) -> {
            if (ToolUtils.isFastClickAction(1022)) {
                AddressPersonInfoShowBottomSheetFragment.getNewInstance(address)
                        .show(getSupportFragmentManager(), "");
            }
        });
    }

    private void getDepartmentList(String type) {
        // The type taken from the intent is sent as the type query parameter. The whole tree comes
        // back and is filtered on the client.
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v2/phonebook/teacher/dept/list");
        KLog.d("", url);
        OkHttpUtils.get().url(url)
                .addParams("type", type)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The flag is set even on failure so the loading view can still close.
                        // checkNoData is not called here, so the empty view keeps its earlier
                        // state.
                        isDeptChecked = true;
                        // 关闭提示
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        isDeptChecked = true;
                        try {
                            KLog.json(response);
                            BaseResponse<List<SysDepartTree>> bean = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<SysDepartTree>>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
                                for (SysDepartTree sysDepartTree : bean.getData()) {
                                    // Only a node whose id equals mDepartmentId counts. If several
                                    // match, the last one's children win. If none match,
                                    // departmentList and the adapter stay unchanged.
                                    if (!EmptyUtil.isNullOrEmpty(mDepartmentId) && mDepartmentId.equals(sysDepartTree.getDeptId())) {
                                        departmentList = sysDepartTree.getChildren();
                                        mDepartmentAdapter.setInfoList(departmentList);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // A parse error is logged and swallowed. The flag was already set, so
                            // checkNoData and dealWithLoading below still run.
                            e.printStackTrace();
                            // 数据加载失败
                        }
                        //检查是否有无数据显示
                        checkNoData();
                        // 关闭提示
                        dealWithLoading();
                    }

                });
    }

    private void getParentPersonList() {
        // Asks for page 1 with a page size of 999, so only one page is ever fetched.
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/phonebook/teachers");
        KLog.d("", url);
        OkHttpUtils.get().url(url)
                .addParams("page", "1")
                .addParams("pageSize", "999")
                .addParams("deptId", mDepartmentId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        isPersonChecked = true;
                        // 关闭提示
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        isPersonChecked = true;
                        try {
                            KLog.json(response);
                            BaseResponse<BasePageModel<ServiceAddressTeacherInfo>> bean = GsonUtils.fromJson(response, new TypeToken<BaseResponse<BasePageModel<ServiceAddressTeacherInfo>>>() {
                            }.getType());
                            if (EmptyUtil.isNullOrEmpty(bean.getData())
                                    ||EmptyUtil.isNullOrEmpty(bean.getData().getRecords())) {
                                // An empty result stores an empty list but leaves the person
                                // adapter holding whatever it had before.
                                personList=new ArrayList<>();
                            } else {
                                personList = bean.getData().getRecords();
                                mPersonAdapter.setInfoList(personList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 数据加载失败
                        }
                        //检查是否有无数据显示
                        checkNoData();
                        // 关闭提示
                        dealWithLoading();
                    }

                });
    }


    private void getChildPersonList(String deptId) {
        // Uses the same endpoint as getParentPersonList but with the tapped department's id. It
        // changes neither the done flags nor the empty view.
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/phonebook/teachers");
        KLog.d("", url);
        OkHttpUtils.get().url(url)
                .addParams("page", "1")
                .addParams("pageSize", "999")
                .addParams("deptId", deptId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json(response);
                            BaseResponse<BasePageModel<ServiceAddressTeacherInfo>> bean = GsonUtils.fromJson(response, new TypeToken<BaseResponse<BasePageModel<ServiceAddressTeacherInfo>>>() {
                            }.getType());
                            // An empty or unparsable answer leaves the node's existing people as
                            // they were.
                            if (!EmptyUtil.isNullOrEmpty(bean.getData())
                                    && !EmptyUtil.isNullOrEmpty(bean.getData().getRecords())) {
                                List<ServiceAddressTeacherInfo> infoList = bean.getData().getRecords();
                                setDepartmentPersonList(infoList,deptId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 数据加载失败
                        }
                    }

                });
    }

    /**
     * 将人员添加到部门内
     * @param list   人员列表
     * @param deptId 部门ID
     */
    private void setDepartmentPersonList(List<ServiceAddressTeacherInfo> list, String deptId) {
        // Walks the top level and one child level. For example, with deptId "B" under top node
        // "A", "A" does not match, and then child "B" gets the list.
        for (SysDepartTree sysDepartTree : departmentList) {
            if (!EmptyUtil.isNullOrEmpty(deptId) && deptId.equals(sysDepartTree.getDeptId())) {
                sysDepartTree.setAddressPersonList(list);
            }
            if (!EmptyUtil.isNullOrEmpty(sysDepartTree.getChildren())) {
                for (SysDepartTree child : sysDepartTree.getChildren()) {
                    if (!EmptyUtil.isNullOrEmpty(deptId) && deptId.equals(child.getDeptId())) {
                        child.setAddressPersonList(list);
                    }
                }
            }
        }
        // A full refresh is needed because the nodes were changed in place and no item position
        // was reported.
        mDepartmentAdapter.notifyDataSetChanged();

    }

    private void checkNoData() {
        // The empty view shows only when both lists are null or empty. For example, no people plus
        // a departmentList still null shows it, while one department hides it.
        if (EmptyUtil.isNullOrEmpty(personList) && EmptyUtil.isNullOrEmpty(departmentList)) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
    }

    //数据获取完成，关闭提示
    private void dealWithLoading() {
        // For example, if the department reply comes first, isDeptChecked is true but
        // isPersonChecked is false, so the loading view stays until the person callback runs.
        if (isPersonChecked && isDeptChecked) {
            loadView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClick();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
