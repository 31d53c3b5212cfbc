package com.brivavia.wisdom.ui.activity.basicFunction.workbench;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.RecentMeetingInfo;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.WorkCenterSubItem;
import com.brivavia.wisdom.bean.kotlin.WorkCenterType;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.RecentMeetingModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.recent.RecentMeetingAdapter;
import com.brivavia.wisdom.ui.activity.recent.RecentMeetingDetailActivity;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.ServiceWorkbenchAllListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.navigator.GradientFragmentAdapter;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * Implements OnPagerChangeListener so the category tab adapter can report tab selections back to
 * onPagerChange.
 */
public class ServiceWorkbenchActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_mi_my_apply)
    MagicIndicator mMagicIndicatorMyApply;
    @BindView(R.id.base_mi2)
    MagicIndicator mMagicIndicator2;
    @BindView(R.id.base_mi3)
    MagicIndicator mMagicIndicator3;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    MaxRecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    MaxRecyclerView recyclerView3;
    @BindView(R.id.recyclerViewMyApply)
    MaxRecyclerView recyclerViewMyApply;
    /**
     * Holds the sign-off rows currently shown by mAdapter2. It is replaced only when a freshly
     * built mPreBacklogInfoList differs from it, so an identical refresh does not reset the list.
     */
    private List<WorkCenterSubItem> backlogInfoList = new ArrayList<>();
    // 临时列表存储准备更新的数据
    private List<WorkCenterSubItem> mPreBacklogInfoList = new ArrayList<>();
    private ServiceWorkbenchAllListAdapter mAdapter, mAdapter2, mAdapterMyApply;
    private RecentMeetingAdapter recentMeetingAdapter;
    private CommonNavigator commonNavigator;
    private GradientFragmentAdapter navAdapter;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Read once in initConstants and sent as the satoken header on service-center requests and
     * appended to browser URLs; a missing preference yields an empty string.
     */
    private String _token;
    // 待办Json
    private String mTodoJson;
    /**
     * The raw text of the last application response that was bound to mAdapterMyApply; a response
     * with identical text skips the rebind.
     */
    private String mApplyJson;
    private long mLastShowLocalNotice = 0;
    private List<WorkCenterType> serviceSideList = new ArrayList<>();
    private boolean todoCheck = false;
    private boolean signCheck = false;
    private boolean applyCheck = false;
    @BindView(R.id.cvTodo)
    CardView cvTodo;
    @BindView(R.id.cvSign)
    CardView cvSign;
    @BindView(R.id.cvMineApply)
    CardView cvMineApply;
    @BindView(R.id.nvContent)
    NestedScrollView nvContent;
    private String mTitle;
    private String scrollType;
    @BindView(R.id.tvTodoNum)
    TextView tvTodoNum;
    @BindView(R.id.tvSignFileNum)
    TextView tvSignFileNum;
    @BindView(R.id.tvStartTodoNum)
    TextView tvStartTodoNum;
    @BindView(R.id.cvMeetingContent)
    CardView cvMeetingContent;
    @BindView(R.id.rlMeetingEmpty)
    RelativeLayout rlMeetingEmpty;
    @BindView(R.id.rlMineApplyEmpty)
    RelativeLayout rlMineApplyEmpty;
    @BindView(R.id.rlTodoEmpty)
    RelativeLayout rlTodoEmpty;
    @BindView(R.id.rlSignEmpty)
    RelativeLayout rlSignEmpty;

    private List<RecentMeetingInfo> meetingInfoList;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Unsigned counts from the information-centre and school-document requests, kept as strings
     * and added together into tvSignFileNum; each resets to "0" before its request's result is
     * applied.
     */
    private String mSignSchoolNum = "0";
    private String mSignInfoNum = "0";
    /**
     * Index of the selected category tab, or -1 until the user picks one, in which case refreshes
     * ask for all categories.
     */
    private int currentIndex = -1;

    // 刷新间隔定义
    private static final long DELAY_SMALL_REFRESH = 5000;    // 5秒后刷新
    /**
     * With these values, data loads on resume at 0 s, again at 5 s from the one-shot runnable,
     * then at 10, 20, 30 s and so on from the repeating one, until onPause.
     */
    private static final long INTERVAL_LARGE_REFRESH = 10000;  // 每10秒刷新所有内容

    /**
     * Bound to the main looper, so both runnables, and thus refreshAllData, run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One-shot refresh; unlike mLargeRefreshRunnable it does not repost itself.
     */
    private Runnable mSmallRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAllData();
        }
    };

    private Runnable mLargeRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshAllData();
            // Reposting from inside run makes this runnable repeat every INTERVAL_LARGE_REFRESH
            // until stopAllRefresh removes it.
            mHandler.postDelayed(this, INTERVAL_LARGE_REFRESH);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_workbench);
        // Binding must come before initViews, which touches the @BindView fields.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
        // Only the category tabs load here; the lists are first loaded by onResume, which runs
        // after onCreate.
        this.getType();

    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        // A missing token yields "", which is still sent as the header value.
        _token = preferences.getString("satoken", "");
        // Both extras are optional: a null or empty title falls back to "工作台", and a null type
        // means no automatic scroll.
        mTitle = getIntent().getStringExtra("title");
        scrollType = getIntent().getStringExtra("type");
    }

    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("工作台");
        }
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.operate);

        // Placeholder strip with a single "全部" tab, so the indicator has content before getType
        // swaps in a navigator holding the server categories.
        commonNavigator = new CommonNavigator(this);
        // Passing this registers the activity as the pager listener, so selecting a tab reaches
        // onPagerChange.
        navAdapter = new GradientFragmentAdapter(this);
        List<String> searchTabLabelData = new ArrayList<>();
        searchTabLabelData.add("全部");
        //设置当前是否可以bold选中效果
        navAdapter.setIsBoldSelect(true);
        navAdapter.setTitleList(searchTabLabelData);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // The helper is bound to mMagicIndicator rather than to a navigator, so handlePageSelected
        // keeps driving the indicator after getType replaces its navigator.
        mFragmentContainerHelper = new FragmentContainerHelper(mMagicIndicator);

        // 待签收标签
        CommonNavigator signCommonNavigator = new CommonNavigator(this);
        // The sign-off, meeting and application strips each hold one fixed title and a listener
        // that ignores selection, so they act as styled headers.
        GradientFragmentAdapter signNavAdapter = new GradientFragmentAdapter(new FragmentNavAdapter.OnPagerChangeListener() {
            @Override
            public void onPagerChange(int currentIndex) {

            }
        });
        List<String> signTabLabelData = new ArrayList<>();
        signTabLabelData.add("待签收");
        signNavAdapter.setIsBoldSelect(true);
        signNavAdapter.setTitleList(signTabLabelData);
        signCommonNavigator.setAdapter(signNavAdapter);
        mMagicIndicator2.setNavigator(signCommonNavigator);

        // 会议通知标签
        CommonNavigator meetingCommonNavigator = new CommonNavigator(this);
        GradientFragmentAdapter meetingNavAdapter = new GradientFragmentAdapter(new FragmentNavAdapter.OnPagerChangeListener() {
            @Override
            public void onPagerChange(int currentIndex) {

            }
        });
        List<String> meetingTabLabelData = new ArrayList<>();
        meetingTabLabelData.add("会议通知");
        meetingNavAdapter.setIsBoldSelect(true);
        meetingNavAdapter.setTitleList(meetingTabLabelData);
        meetingCommonNavigator.setAdapter(meetingNavAdapter);
        mMagicIndicator3.setNavigator(meetingCommonNavigator);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ServiceWorkbenchAllListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, AppCompatResources.getDrawable(this.mContext, R.drawable.custom_item_divider_blue)));
        // Debounced: a tap inside ToolUtils' fast-click window is dropped, and an accepted tap is
        // routed by business type in checkBusinessItem.
        mAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClick2()) {
                checkBusinessItem(item);
            }
        });

        LinearLayoutManager signLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView2.setLayoutManager(signLinearLayoutManager);
        mAdapter2 = new ServiceWorkbenchAllListAdapter(context);

        recyclerView2.setAdapter(mAdapter2);
        recyclerView2.setPadding(0, 0, 0, 0);
        mAdapter2.setOnItemClickListener((view, item, position) -> {
            // Sign-off rows are the synthetic items built in loadInfoCenter and
            // loadSchoolDocument, so they are matched by display name and each opens a fixed
            // in-app target code.
            if (ToolUtils.isFastClickAction(1110)) {
                if ("信息中心".equals(item.getTodoSubTypeName())) {
                    StartActUtils.startActivityUtil(context, "45");
                } else if ("学校文件".equals(item.getTodoSubTypeName())) {
                    StartActUtils.startActivityUtil(context, "42");
                }
            }
        });

        // The meeting card is visible only to teachers, but refreshAllData still requests meetings
        // for every user.
        if (JUtils.getIsTeacher(context)) {
            cvMeetingContent.setVisibility(View.VISIBLE);
        } else {
            cvMeetingContent.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManagerTemp = new LinearLayoutManager(context);
        // Disabled so this list scrolls with the surrounding NestedScrollView instead of on its
        // own.
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView3.setLayoutManager(linearLayoutManagerTemp);
        recentMeetingAdapter = new RecentMeetingAdapter(context);
        recyclerView3.setAdapter(recentMeetingAdapter);
        // Reads the meeting id from meetingInfoList by adapter position. This relies on
        // readRecentMeeting giving the adapter and the field the same data.
        recentMeetingAdapter.setOnItemClickListener((position, view) -> startActivity(new Intent(context, RecentMeetingDetailActivity.class)
                .putExtra("position", position)
                .putExtra("hyid", meetingInfoList.get(position).getId())));

        // 我的申请列表
        CommonNavigator applyCommonNavigator = new CommonNavigator(this);
        GradientFragmentAdapter applyNavAdapter = new GradientFragmentAdapter(new FragmentNavAdapter.OnPagerChangeListener() {
            @Override
            public void onPagerChange(int currentIndex) {

            }
        });
        List<String> applyTabLabelData = new ArrayList<>();
        applyTabLabelData.add("我的申请");
        //设置当前是否可以bold选中效果
        applyNavAdapter.setIsBoldSelect(true);
        applyNavAdapter.setTitleList(applyTabLabelData);
        applyCommonNavigator.setAdapter(applyNavAdapter);
        mMagicIndicatorMyApply.setNavigator(applyCommonNavigator);
        recyclerViewMyApply.setLayoutManager(new LinearLayoutManager(context));
        mAdapterMyApply = new ServiceWorkbenchAllListAdapter(context);

        recyclerViewMyApply.setAdapter(mAdapterMyApply);
        recyclerViewMyApply.setPadding(0, 0, 0, 0);
        mAdapterMyApply.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<WorkCenterSubItem>() {
            @Override
            public void onItemClick(View view, WorkCenterSubItem item, int position) {
                if (ToolUtils.isFastClick2()) {
                    checkBusinessItem(item);
                }
            }
        });

    }

    private void checkBusinessItem(WorkCenterSubItem item) {
        try {
            String businessType = item.getBusinessType();
            switch (businessType) {
                case "2":
                    // Opens an in-app page when the redirect carries the "appid:" marker and is
                    // not a URL; for example, "appid:42" becomes the target "42". Everything else,
                    // including an empty redirect, goes to the built-in browser.
                    if (!EmptyUtil.isNullOrEmpty(item.getMobileRedirectUri()) && item.getMobileRedirectUri().contains("appid:") && !RegexUtils.isURL(item.getMobileRedirectUri())) {
                        String target = item.getMobileRedirectUri().replace("appid:", "");
                        StartActUtils.startActivityUtil(context, target);
                    } else {
                        // The browser receives the redirect with ToolUtils' token suffix plus the
                        // raw token, both as the intent data and as the "url" extra.
                        String followUrl = ToolUtils.appendSaToken(item.getMobileRedirectUri()) + _token;

                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(followUrl), context, BrowserActivity.class)
                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                .putExtra("title", item.getTodoSubTypeName())
                                .putExtra("tag", item.getTodoSubTypeName())
                                .putExtra("isHideActivityTitle", true)
                                .putExtra("url", ToolUtils.appendSaToken(item.getMobileRedirectUri()) + _token));
                    }
                    break;

                case "3":
                    // The workflow path, carrying the item's service id and type, is URL-encoded
                    // into the redirect parameter so its own ? and & are not read as parameters of
                    // the login URL.
                    String url = "https://cas.campus.example/h5/login?satoken=" + _token + "&redirect=" + EncodeUtils.urlEncode("/online-process/list?businessId=" + item.getServiceInfoId() + "&businessType=" + item.getBusinessType());
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, BrowserActivity.class)
                            .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                            .putExtra("title", item.getTodoSubTypeName())
                            .putExtra("tag", item.getTodoSubTypeName())
                            .putExtra("isHideActivityTitle", true)
                            .putExtra("url", url));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPagerChange(int currentIndex) {
        KLog.d("当前选中：" + currentIndex);
        this.currentIndex = currentIndex;
        this.getWorkUndoList(currentIndex < serviceSideList.size() ? serviceSideList.get(currentIndex).getTodoTypeId() : "");
        mFragmentContainerHelper.handlePageSelected(currentIndex);
    }

    /**
     * Shared completion step of the list requests. It shows each card's empty placeholder when its
     * data is empty and hides it otherwise, and may run several times per refresh round.
     */
    private void dealWithBacklog() {
        if (mAdapter.isDataSourceEmpty()) {
            rlTodoEmpty.setVisibility(View.VISIBLE);
        } else {
            rlTodoEmpty.setVisibility(View.GONE);
        }
        if (mAdapter2.isDataSourceEmpty()) {
            rlSignEmpty.setVisibility(View.VISIBLE);
        } else {
            rlSignEmpty.setVisibility(View.GONE);
        }
        // 处理会议通知数据
        if (EmptyUtil.isNullOrEmpty(meetingInfoList)) {
            rlMeetingEmpty.setVisibility(View.VISIBLE);
        } else {
            rlMeetingEmpty.setVisibility(View.GONE);
        }
        // 处理申请数据
        if (mAdapterMyApply.isDataSourceEmpty()) {
            rlMineApplyEmpty.setVisibility(View.VISIBLE);
        } else {
            rlMineApplyEmpty.setVisibility(View.GONE);
        }
        if (todoCheck && signCheck && applyCheck) {
            todoCheck = false;
            signCheck = false;
            applyCheck = false;
            if ("TODO".equals(scrollType)) {
                scrollToView(cvTodo);
            } else if ("SIGN".equals(scrollType)) {
                scrollToView(cvSign);
            } else if ("APPLY".equals(scrollType)) {
                scrollToView(cvMineApply);
            }
            scrollType = "";
        }
    }


    /**
     * 读取最近会议
     */
    private void readRecentMeeting() {
        // Takes its token from JUtils.getToken and puts it in the URL, unlike the service-center
        // requests, which send _token as a header.
        String url = ApiService.getMeetingUrl("recent", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("==================================");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RecentMeetingModel mModel = GsonUtils.fromJson(response, RecentMeetingModel.class);
                    // A non-success reply shows the server message and keeps the previous
                    // meetings.
                    if (mModel.isSuccess()) {
                        // meetingInfoList can become null when data is absent, while the adapter
                        // then gets an empty list; dealWithBacklog treats null and empty alike.
                        meetingInfoList = mModel.getData();
                        if (!EmptyUtil.isNullOrEmpty(mModel.getData())) {
                            recentMeetingAdapter.setInfoList(mModel.getData());
                        } else {
                            recentMeetingAdapter.setInfoList(new ArrayList<>());
                        }
                    } else {
                        ToastUtils.show(mModel.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(R.string.base_error);
                }
                // Runs after parse failures too, so the placeholders reflect the latest state.
                dealWithBacklog();
            }
        });
    }

    // 统计待办事项总数
    private void readUndoTotal() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/own-todo-total");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("==================================");

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<String> tRes = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            // The total arrives as a string in data and is shown after conversion
                            // by ToolUtils.getIntParse.
                            tvTodoNum.setText(String.valueOf(ToolUtils.getIntParse(tRes.getData())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void readStartTodoTotal() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/my-application/sub-type-center/total");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("==================================");
                        // Marks this source done even on failure so the pending scroll is not
                        // blocked. dealWithBacklog is not called here, so the next callback that
                        // calls it picks up the flag.
                        applyCheck = true;

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse<List<WorkCenterSubItem>> beans = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<WorkCenterSubItem>>>() {
                            }.getType());
                            // Rebinds only when the list is non-empty and the response text
                            // changed since the last bind. An empty list sets the counter to "0"
                            // but leaves the rows and mApplyJson untouched.
                            if (!EmptyUtil.isNullOrEmpty(beans.getData()) && !response.equals(mApplyJson)) {
                                mApplyJson = response;
                                mAdapterMyApply.setInfoList(beans.getData());
                                // 所有申请数量之和
                                int sum = 0;
                                // The header count is the sum of the per-type totals; for example,
                                // totals "2" and "5" give 7.
                                for (WorkCenterSubItem subItem : beans.getData()) {
                                    sum += ToolUtils.getIntParse(subItem.getTotal());
                                }
                                tvStartTodoNum.setText(sum + "");
                            } else if (EmptyUtil.isNullOrEmpty(beans.getData())) {
                                tvStartTodoNum.setText("0");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        applyCheck = true;
                        dealWithBacklog();
                    }
                });
    }

    /**
     * 信息中心
     */
    private void loadInfoCenter() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/information/center");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("page", "1")
                .addParams("pageSize", "1")
                .addParams("signFlag", "0")
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Starts a fresh sign-off list for this round. loadSchoolDocument
                            // appends to it afterwards, and it is started only from these
                            // callbacks, so the two requests run in this order.
                            mPreBacklogInfoList.clear();
                            mSignSchoolNum = "0";
                            KLog.json("登录返回------>", response);
                            BaseResponse3<BasePageModel<Object>> tRes = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse3<BasePageModel<Object>>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(tRes.getData()) && tRes.getData().getTotal() > 0) {
                                // Synthetic row named "信息中心" carrying the count; mAdapter2's click
                                // handler matches on this name.
                                mPreBacklogInfoList.add(new WorkCenterSubItem("", "信息中心", String.valueOf(tRes.getData().getTotal()), "1", "","","","","","", R.mipmap.ic_service_xxzx));
                                mSignSchoolNum = String.valueOf(tRes.getData().getTotal());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dealWithBacklog();
                        // Chained rather than started in parallel, so the school-document row
                        // lands after the information-centre row and the pending list is complete
                        // before the comparison.
                        loadSchoolDocument();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the information-centre part is dropped but the chain still
                        // continues to school documents.
                        mPreBacklogInfoList.clear();
                        mSignSchoolNum = "0";
                        loadSchoolDocument();
                    }
                });
    }

    /**
     * 学校文件
     */
    private void loadSchoolDocument() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/school/document/list");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("page", "1")
                .addParams("pageSize", "1")
                .addParams("noticeState", "unread")
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Marks sign-off as done on failure but skips dealWithBacklog and leaves
                        // backlogInfoList unchanged.
                        signCheck = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            mSignInfoNum = "0";
                            BaseResponse3<BasePageModel<Object>> tRes = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse3<BasePageModel<Object>>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(tRes.getData()) && tRes.getData().getTotal() > 0) {
                                mPreBacklogInfoList.add(new WorkCenterSubItem("", "学校文件", String.valueOf(tRes.getData().getTotal()), "1", "","","","","","",R.mipmap.ic_service_xxwj));
                                mSignInfoNum = String.valueOf(tRes.getData().getTotal());
                            }
                            // The header shows both unsigned counts added together; for example, 3
                            // centre items and 2 documents show 5. A failed first request leaves
                            // its count at "0".
                            int sum = ToolUtils.getIntParse(mSignSchoolNum) + ToolUtils.getIntParse(mSignInfoNum);
                            tvSignFileNum.setText(String.valueOf(sum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Swaps in the new rows only when they differ, so an unchanged refresh
                        // does not rebind mAdapter2.
                        if (!isListSame(mPreBacklogInfoList, backlogInfoList)) {
                            backlogInfoList.clear();
                            backlogInfoList.addAll(mPreBacklogInfoList);
                            mAdapter2.setInfoList(backlogInfoList);
                        }
                        signCheck = true;
                        dealWithBacklog();
                    }
                });
    }

    /**
     * Compares by size and then pairwise with WorkCenterSubItem.equals, in order. Two nulls count
     * as equal and one null as different; the same items in another order also count as different.
     */
    private boolean isListSame(List<WorkCenterSubItem> list1, List<WorkCenterSubItem> list2) {
        if (list1 == null && list2 == null) return true;
        if (list1 == null || list2 == null) return false;
        if (list1.size() != list2.size()) return false;

        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                return false;
            }
        }
        return true;
    }

    // 获取事项分类
    private void getType() {
        // Fetches the category list. On an empty, failed or unparsable response, the placeholder
        // "全部" strip from initViews stays.
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/todo-done/center/total");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("handleStatus", "0")
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse<List<WorkCenterType>> beans = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<WorkCenterType>>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(beans.getData())) {
                                serviceSideList.clear();
                                // Prepends a synthetic "全部" entry with an empty id, so tab 0
                                // requests every category and tab indexes match serviceSideList
                                // positions.
                                WorkCenterType all = new WorkCenterType("", "全部", "", "", "", "", "");
                                serviceSideList.add(all);
                                serviceSideList.addAll(beans.getData());
                                List<String> titleList = new ArrayList<>();
                                for (WorkCenterType item : serviceSideList) {
                                    titleList.add(item.getTodoTypeName());
                                }
                                // A new navigator and adapter replace the placeholder ones; the
                                // adapter again gets this activity as listener, so tab taps keep
                                // reaching onPagerChange.
                                commonNavigator = new CommonNavigator(ServiceWorkbenchActivity.this);
                                navAdapter = new GradientFragmentAdapter(ServiceWorkbenchActivity.this);
                                //设置当前是否可以bold选中效果
                                navAdapter.setIsBoldSelect(true);
                                navAdapter.setTitleList(titleList);
                                commonNavigator.setAdapter(navAdapter);
                                mMagicIndicator.setNavigator(commonNavigator);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 获取待办列表
    private void getWorkUndoList(String todoTypeId) {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/todo-done/sub-type-center/total");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("handleStatus", "0")
                .addParams("todoTypeId", todoTypeId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        todoCheck = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse<List<WorkCenterSubItem>> beans = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<WorkCenterSubItem>>>() {
                            }.getType());
                            // Same rule as the application list: rebind only on new non-empty
                            // text. An empty result clears the rows but keeps mTodoJson.
                            if (!EmptyUtil.isNullOrEmpty(beans.getData()) && !response.equals(mTodoJson)) {
                                mTodoJson = response;
                                mAdapter.setInfoList(beans.getData());
                            } else if (EmptyUtil.isNullOrEmpty(beans.getData())) {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        todoCheck = true;
                        dealWithBacklog();
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.llTodo, R.id.llSign, R.id.llApply, R.id.header_right})
    public void onClick(View v) {
        // Each summary row scrolls to its card; header_back closes the screen.
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.llTodo:
                scrollToView(cvTodo);
                break;
            case R.id.llSign:
                scrollToView(cvSign);
                break;
            case R.id.llApply:
                scrollToView(cvMineApply);
                break;
        }
    }

    private void scrollToView(final View target) {
        // Posted to the scroll view's queue so it runs after pending layout, when the target's top
        // is known. getTop is relative to the target's parent, so it matches the scroll offset
        // only for cards placed directly in the scroll content.
        nvContent.post(new Runnable() {
            public void run() {
                // 计算控件在 ScrollView 中的Y坐标
                int targetY = target.getTop();

                // 平滑滚动到目标位置（更友好的用户体验）
                nvContent.smoothScrollTo(0, targetY);

            }
        });
    }

    private void initEvents() {

    }


    /**
     * Fires six requests for one refresh round. They run in parallel and finish in any order,
     * except school documents, which the information-centre callback starts itself.
     */
    private void refreshAllData() {
        readRecentMeeting();

        readUndoTotal();

        readStartTodoTotal();

        // currentIndex can point past serviceSideList if the list has changed; the catch then
        // loads all categories.
        try {
            if (currentIndex >= 0) {
                this.getWorkUndoList(serviceSideList.get(currentIndex).getTodoTypeId());
            } else {
                this.getWorkUndoList("");
            }
        } catch (Exception e) {
            this.getWorkUndoList("");
            e.printStackTrace();
        }

        loadInfoCenter();
        requestTodoUnreadTotal();
    }

    private void startSmallRefresh() {
        // Removing before posting keeps at most one pending copy when onResume runs again.
        mHandler.removeCallbacks(mSmallRefreshRunnable);
        mHandler.postDelayed(mSmallRefreshRunnable, DELAY_SMALL_REFRESH);
    }

    private void startLargeRefresh() {
        mHandler.removeCallbacks(mLargeRefreshRunnable);
        mHandler.postDelayed(mLargeRefreshRunnable, INTERVAL_LARGE_REFRESH);
    }

    private void stopAllRefresh() {
        // Removing both runnables on pause and destroy stops new refreshes while the screen is not
        // in the foreground; requests already in flight still call back.
        mHandler.removeCallbacks(mSmallRefreshRunnable);
        mHandler.removeCallbacks(mLargeRefreshRunnable);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so view inflation passes through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * 获取待办未读总数
     */
    private void requestTodoUnreadTotal() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/workbench/todo/count");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseResponse<String> baseRes = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<String>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(baseRes.getData())) {
                                // Sets the launcher badge through JPush only when data is
                                // non-empty; failures leave the badge unchanged.
                                JPushInterface.setBadgeNumber(context, ToolUtils.getIntParse(baseRes.getData()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads at once on every resume, including the first after onCreate, then arms both
        // timers.
        refreshAllData();
        startSmallRefresh();
        startLargeRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAllRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAllRefresh();
        // Clears the base class's context reference after the timers are stopped.
        mContext = null;
    }
}
