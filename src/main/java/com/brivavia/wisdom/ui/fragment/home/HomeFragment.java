/*
 * Home screen fragment that shows a carousel, a grid of favourite apps, school news, a backlog
 * (to-do) list with purchase-approval counts, recent meetings and an optional teacher-day popup.
 * onViewCreated first reads the stored user fields, then builds the lists, then fires independent
 * HTTP requests whose callbacks fill the adapters and toggle section visibility. onResume reloads
 * apps and backlog, and pull-to-refresh reloads apps, news, meetings and backlog. The backlog
 * request always chains into the purchase-count request, and both share backlogInfoList. Both then
 * end in dealWithBacklog, which sets the empty-state text from whatever the adapter holds.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.OldMainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.BacklogInfo;
import com.brivavia.wisdom.bean.info.CarouselInfo;
import com.brivavia.wisdom.bean.info.RecentMeetingInfo;
import com.brivavia.wisdom.bean.info.TeacherDayShowInfo;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;
import com.brivavia.wisdom.bean.model.AppModel;
import com.brivavia.wisdom.bean.model.BacklogModel;
import com.brivavia.wisdom.bean.model.CarouselModel;
import com.brivavia.wisdom.bean.model.RecentMeetingModel;
import com.brivavia.wisdom.bean.model.SchoolNewsModel;
import com.brivavia.wisdom.bean.model.WorkbenchModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.other.SearchAppActivity;
import com.brivavia.wisdom.ui.activity.cgxt.chayue.CgDoingListModel;
import com.brivavia.wisdom.ui.activity.recent.RecentMeetingAdapter;
import com.brivavia.wisdom.ui.activity.recent.RecentMeetingDetailActivity;
import com.brivavia.wisdom.ui.activity.setting.TeacherDayDialog;
import com.brivavia.wisdom.ui.activity.work.WorkbenchShowActivity;
import com.brivavia.wisdom.ui.adapter.AppAdapter;
import com.brivavia.wisdom.ui.adapter.BacklogListAdapter;
import com.brivavia.wisdom.ui.adapter.SchoolNewsInformAdapter;
import com.brivavia.wisdom.utils.AppShortCutUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.workbench.FunctionItem;
import com.brivavia.wisdom.view.workbench.SFUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：首页
 */
public class HomeFragment extends Fragment implements BaseBanner.OnItemClickListener<BannerItem>, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.base_srl)
    SwipeRefreshLayout baseSrl;
    @BindView(R.id.head_right_scan_ic)
    ImageView headRightScan;
    @BindView(R.id.home_name_iv)
    ImageView homeNameIv;
    @BindView(R.id.llClassMode)
    LinearLayout llClassMode;
    @BindView(R.id.home_name_tv)
    TextView homeNameTv;
    @BindView(R.id.home_exit_tv)
    TextView homeExitTv;
    @BindView(R.id.home_vw1)
    View homeVw1;
    /**
     * Filled by showCarousel after each carousel response that succeeds with data.
     */
    @BindView(R.id.home_slideshow_sib)
    SimpleImageBanner homeSlideshowSib;
    @BindView(R.id.home_vw2)
    View homeVw2;
    /**
     * Grid of favourite apps; readApps or readAllApps gives it a list whose last item is always
     * the "more" tile.
     */
    @BindView(R.id.home_king_rv)
    MaxRecyclerView homeKingRv;
    @BindView(R.id.home_vw3)
    View homeVw3;
    @BindView(R.id.home_new_iv)
    ImageView homeNewIv;
    @BindView(R.id.home_new_title_tv)
    TextView homeNewTitleTv;
    /**
     * initViews hides this news header unconditionally, even though readNews still fills the news
     * list below it.
     */
    @BindView(R.id.home_new_rl)
    RelativeLayout rlHomeNew;
    @BindView(R.id.home_news_rv)
    MaxRecyclerView homeNewsRv;
    /**
     * Shown or hidden by dealWithBacklog according to whether the backlog adapter has any rows.
     */
    @BindView(R.id.home_backlog_empty_tv)
    TextView homeBacklogEmptyTv;
    @BindView(R.id.home_pending_rv)
    MaxRecyclerView homePendingRv;
    /**
     * Visible only after a meeting response that succeeds with data; empty, unsuccessful or
     * unparsable responses hide it.
     */
    @BindView(R.id.home_meeting_ll)
    LinearLayout homeMeetingLl;
    @BindView(R.id.home_meeting_rv)
    MaxRecyclerView homeMeetingRv;
    /**
     * Made visible only when the teacher-day response has is_pop true; hidden otherwise.
     */
    @BindView(R.id.ivTeacherDay)
    ImageView ivTeacherDay;

    /**
     * Raw carousel entries from the last response with data; getBannerList converts them into
     * banner items.
     */
    private List<CarouselInfo> infoList;
    private String idCard;
    private String uName;
    /**
     * Stored role integer converted to text, so a missing role becomes "0".
     */
    private String uType;
    private String studentNo;
    /**
     * Stored user id; readCgData compares it against a fixed set of three ids to decide whether to
     * add the purchase row.
     */
    private String mUid;
    /**
     * When this stored flag is exactly "1", sendId returns before uploading the push registration
     * id.
     */
    private String mSuperPassword;
    private List<BannerItem> mData;
    /**
     * Replaced on each backlog response that parses and succeeds, then possibly extended by
     * readCgData; the adapter receives this same list.
     */
    private List<BacklogInfo> backlogInfoList = new ArrayList<>();
    /**
     * The purchase row that readCgData appended last. It is kept so the next call can remove it
     * before appending a fresh one, which stops repeated calls on the same list from stacking
     * copies.
     */
    private BacklogInfo mCgBacklogInfo;
    private List<AppInfo> appInfoList = new ArrayList<>();
    /**
     * Same list that was handed to the meeting adapter. The item click listener indexes it by
     * position, so it is null until the first meeting response with data.
     */
    private List<RecentMeetingInfo> meetingInfoList;
    private Context context;
    private SchoolNewsInformAdapter informAdapter;
    private BacklogListAdapter backlogListAdapter;
    private AppAdapter appAdapter;
    private RecentMeetingAdapter recentMeetingAdapter;
    // 关于应用列表数据
    private SFUtils sfUtils;
    private TeacherDayDialog teacherDayDialog;
    /**
     * Overwritten in readApps with the server favourites, which are then saved through SFUtils as
     * the selection.
     */
    private List<FunctionItem> selData = new ArrayList<>();
    /**
     * Time in milliseconds of the last shortcut-badge update on the non-forced backlog path.
     * Starting at 0 makes the first response update the badge.
     */
    private long mLastShowLocalNotice = 0;
    private TeacherDayShowInfo teacherDayShowInfo;
    /**
     * Saved app selection, read at start and again in readAllApps. readApps takes the readAllApps
     * path only when this is non-empty.
     */
    private List<FunctionItem> selDataTemp = new ArrayList<>();
    /**
     * Registered in a field initializer because an activity-result launcher has to be registered
     * before the fragment is started. Granting camera permission opens the scanner, and refusing
     * it shows a dialog that asks the user to enable it.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    Utils.showScanActivity(requireActivity());
                } else {
                    Utils.showDialog(requireActivity(), getString(R.string.set_camera_permissions));
                }
            });

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the annotated fields to this inflated root; onViewCreated relies on them being
        // set.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: initViews reads context and uName/studentNo, and every request builds
        // its URL from the token using context.
        initConstants();
        initViews();
        // These requests run independently and their callbacks may complete in any order; the
        // backlog is loaded from onResume rather than here.
        readSlideshow();
        readNews();
        readApps();
        readRecentMeeting();
        sendId();
        getTeacherDay();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the user fields from the private "info" preferences; absent string keys become "" and
     * an absent role becomes 0.
     */
    private void initConstants() {
        context = getActivity();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uType = String.valueOf(sharedPreferences.getInt("role", 0));
        idCard = sharedPreferences.getString("cid", "");
        uName = sharedPreferences.getString("name", "");
        studentNo = sharedPreferences.getString("xh", "");
        mUid = sharedPreferences.getString("id", "");
        mSuperPassword = sharedPreferences.getString("superpwd", "");
        // Created with the activity and reused by readAllApps to re-read the saved selection.
        sfUtils = new SFUtils(requireActivity());
        // 读取已选应用列表
        selDataTemp = sfUtils.getSelectFunctionItem();
    }

    /**
     * Teachers see only their name; everyone else sees the name and student number joined by one
     * space, e.g. "Name 2021001".
     */
    private void initViews() {
        if (JUtils.getIsTeacher(requireContext())) {
            homeNameTv.setText(uName);
        } else {
            homeNameTv.setText(String.format("%s %s", uName, studentNo));
        }

        // 显示班级模式
        if (JUtils.getClassMode(context)) {
            llClassMode.setVisibility(View.VISIBLE);
        } else {
            llClassMode.setVisibility(View.GONE);
        }
        // This fragment is the refresh listener, so a pull calls onRefresh.
        baseSrl.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        baseSrl.setOnRefreshListener(this);
        // 九宫格
        homeKingRv.setLayoutManager(new GridLayoutManager(context, Const.spanCount));
        // 优化性能
        homeKingRv.setHasFixedSize(true);
        homeKingRv.setNestedScrollingEnabled(false);
        // The adapter is kept in a field because readApps and readAllApps replace its data later.
        homeKingRv.setAdapter(appAdapter = new AppAdapter(context));
        // 学校新闻
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        homeNewsRv.setNestedScrollingEnabled(false);
        homeNewsRv.setLayoutManager(linearLayoutManager);
        homeNewsRv.setAdapter(informAdapter = new SchoolNewsInformAdapter(context));
        // The fast-click guard is keyed on the view id; a passing tap opens the article link in
        // WebActivity.
        informAdapter.setOnItemClickListener((view, m, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, WebActivity.class)
                        .putExtra("tag", "文章详情")
                        .putExtra("url", m.getLink()));
            }
        });
        // 待办
        LinearLayoutManager ll = new LinearLayoutManager(context);
        homePendingRv.setNestedScrollingEnabled(false);
        homePendingRv.setLayoutManager(ll);
        homePendingRv.setAdapter(backlogListAdapter = new BacklogListAdapter(context));
        // 新闻隐藏
        rlHomeNew.setVisibility(View.GONE);
        // 会议
        LinearLayoutManager meetingll = new LinearLayoutManager(context);
        homeMeetingRv.setNestedScrollingEnabled(false);
        homeMeetingRv.setLayoutManager(meetingll);
        homeMeetingRv.setAdapter(recentMeetingAdapter = new RecentMeetingAdapter(context));
        // Sends both the position and the meeting id taken from meetingInfoList, which is the same
        // list the adapter shows, so positions line up.
        recentMeetingAdapter.setOnItemClickListener((position, view) -> startActivity(new Intent(context, RecentMeetingDetailActivity.class).putExtra("position", position).putExtra("hyid", meetingInfoList.get(position).getId())));
    }

    /**
     * ButterKnife routes taps on all listed ids here. The two recycler-view ids and head_right_ic
     * have no dedicated branch effect beyond what is written below; the list views fall to default
     * and do nothing.
     */
    @OnClick({R.id.head_right_scan_ic, R.id.home_news_rl, R.id.home_pending_rl, R.id.head_right_ic, R.id.home_news_rv, R.id.home_pending_rv, R.id.ivTeacherDay, R.id.llClassMode})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.head_right_scan_ic:
                // Launching the request only sends the camera permission request; the launcher
                // callback decides between the scanner and the settings dialog.
                if (ToolUtils.isFastClick()) {
                    permissionLauncher.launch(Manifest.permission.CAMERA);
                }
                break;
            case R.id.head_right_ic:
                startActivity(new Intent(context, SearchAppActivity.class));
                break;
            case R.id.home_news_rl:
                // Switches the main activity to tab index 2 instead of opening a new screen.
                OldMainActivity.setIndex(2);
                break;
            case R.id.home_pending_rl:
                startActivity(new Intent(context, WorkbenchShowActivity.class));
                break;
            case R.id.ivTeacherDay:
                // Guarded by its own fixed key rather than the view id.
                if (ToolUtils.isFastClickAction(1222)) {
                    // Three cases. With a dialog and data already present, the existing dialog is
                    // shown again unless it is already visible. With data but no dialog, a dialog
                    // is created only if is_pop is true. With no data, a toast is shown.
                    if (!EmptyUtil.isNullOrEmpty(teacherDayDialog) && !EmptyUtil.isNullOrEmpty(teacherDayShowInfo)) {
                        if (!teacherDayDialog.isVisible()) {
                            teacherDayDialog.show(getParentFragmentManager(), "");
                        }
                    } else if (!EmptyUtil.isNullOrEmpty(teacherDayShowInfo)) {
                        if (teacherDayShowInfo.is_pop()) {
                            teacherDayDialog = TeacherDayDialog.getNewIntent(teacherDayShowInfo);
                            teacherDayDialog.show(getParentFragmentManager(), "");
                        }
                    } else {
                        ToastUtils.show("非教师节");
                    }
                }
                break;
            case R.id.llClassMode:
                if (ToolUtils.isFastClickAction(1000)) {
                    // Opens a screen through StartActUtils using a fixed code.
                    StartActUtils.startActivityUtil(context, "6420");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, BannerItem item, int position) {

    }

    /**
     * Runs on every return to this screen. The backlog load is not forced, so the shortcut badge
     * update is throttled.
     */
    @Override
    public void onResume() {
        super.onResume();
        readApps();
        readBacklog(false);
    }

    /**
     * Parses a generic BaseResponse through a TypeToken. An empty success keeps whatever list the
     * adapter already had, an unsuccessful response shows the server message, and parse errors are
     * only printed.
     */
    private void readNews() {
        String url = ApiService.getParamUrl("home-news", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("++++++++++++++++++++++++");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseResponse<List<SchoolNewsModel>> baseResponse =
                            GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<SchoolNewsModel>>>() {
                            }.getType());
                    if (baseResponse.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getData())) {
                            informAdapter.setInfoList(baseResponse.getData());
                        }
                    } else {
                        ToastUtils.show(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts the favourites into selected FunctionItems, then picks one of two ways to fill the
     * grid (see below). An unsuccessful response shows its message, and a success with empty data
     * leaves the grid unchanged.
     */
    private void readApps() {
        String url = ApiService.getParamUrl("favor", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("--------------------------------");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    AppModel appModel = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, AppModel.class);
                    if (appModel.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(appModel.getData())) {
                            // 放置全局 内部方法中声明变量避免有变动
                            List<FunctionItem> defaultSel = new ArrayList<>();
                            for (AppInfo info : appModel.getData()) {
                                defaultSel.add(new FunctionItem()
                                        .setId(info.getId())
                                        .setImageUrl(info.getIcon2())
                                        .setName(info.getTitle())
                                        .setSelect(true)
                                );
                            }
                            // 第二天更新布局
                            if (System.currentTimeMillis() < TimeUtils.getDaySign(System.currentTimeMillis()) &&
                                    !EmptyUtil.isNullOrEmpty(selDataTemp)) {
                                readAllApps();
                            } else {
                                // 每天更新
                                selData = defaultSel;
                                // A local SFUtils that shadows the field; it persists selData so
                                // later reads of the selection see these favourites.
                                SFUtils sfUtils = new SFUtils(context);
                                sfUtils.saveSelectFunctionItem(selData);
                                // The response list itself is reused, so appending the "more" tile
                                // below changes that list.
                                appInfoList = appModel.getData();
                                // 追加应用更多
                                appInfoList.add(new AppInfo()
                                        .setId("9999")
                                        .setTitle("更多")
                                        .setIcon2("http://10.31.225.27/simphp/uploads/wise/2021/11/25-093222-758974.png")
                                        .setOpenway("other")
                                );
                                appAdapter.setInfoList(appInfoList);
                            }
                        }
                    } else {
                        ToastUtils.show(appModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A success with data flows infoList → getBannerList → showCarousel. Empty data leaves the
     * banner unchanged, and an unsuccessful response shows its message.
     */
    private void readSlideshow() {
        String url = ApiService.getParamUrl("carousel", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("00000000000000000000000000000000");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                CarouselModel carouselModel = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, CarouselModel.class);
                if (carouselModel.isSuccess()) {
                    if (!EmptyUtil.isNullOrEmpty(carouselModel.getData())) {
                        infoList = carouselModel.getData();
                        mData = getBannerList();
                        showCarousel();
                    }
                } else {
                    ToastUtils.show(carouselModel.getMessage());
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A success with empty data installs a fresh empty list, so the adapter is cleared rather than
     * left stale. When isFocusShowNotice is true, the shortcut badge and the JPush badge are set
     * on every response.
     */
    private void readBacklog(boolean isFocusShowNotice) {
        String url = ApiService.getParamUrl("backlog", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("9999999999999999999999999999999999999");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BacklogModel backlogModel = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, BacklogModel.class);
                    if (backlogModel.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(backlogModel.getData())) {
                            backlogInfoList = backlogModel.getData();
                        } else {
                            backlogInfoList = new ArrayList<>();
                        }
                        backlogListAdapter.setInfoList(backlogInfoList);
                        if (isFocusShowNotice) {
                            // 强制更新桌面图标提示
                            AppShortCutUtil.setCount(backlogModel.getMsg_total(), requireContext());
                            JPushInterface.setBadgeNumber(context, backlogModel.getMsg_total());
                        } else {
                            // 间隔更新桌面图标提示
                            long t = System.currentTimeMillis();
                            // Throttles the shortcut badge to one update per 20000 ms. With the
                            // last update at t=100000, a response at t=110000 gives 100000 <
                            // 90000, which is false, so it is skipped; at t=125000, 100000 <
                            // 105000 is true, so it updates.
                            if (mLastShowLocalNotice < t - 20000) {
                                mLastShowLocalNotice = t;
                                AppShortCutUtil.setCount(backlogModel.getMsg_total(), requireContext());
                            }
                            // The JPush badge is set every time, unlike the throttled shortcut
                            // count, and a total of zero or less closes the shortcut badge.
                            JPushInterface.setBadgeNumber(context, backlogModel.getMsg_total());
                            if (backlogModel.getMsg_total() <= 0) {
                                AppShortCutUtil.closeBadge(requireContext());
                            }
                        }
                    } else {
                        ToastUtils.show(backlogModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the empty-state check and the purchase request
                // still happen when parsing fails; after a network error onError only logs, and
                // neither runs.
                dealWithBacklog();
                // 待办完成调用采购接口
                readCgData();
            }
        });
    }

    /**
     * 获取采购审批数量
     */
    private void readCgData() {
        // Unlike the other requests, this URL comes from ApiXT and the token is sent as a request
        // parameter.
        String url = ApiXT.getParamUrl("caigou", "doinglist");
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseApproveModel<CgDoingListModel> res = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<CgDoingListModel>>() {
                    }.getType());
                    // 仅特定用户显示采购待办
                    if (("10654".equals(mUid) || "918".equals(mUid) || "1".equals(mUid))) {
                        if (EmptyUtil.isNullOrEmpty(backlogInfoList)) {
                            backlogInfoList = new ArrayList<>();
                        }
                        // Removes the row added by the previous call before appending the new one,
                        // so the list holds one current purchase row.
                        backlogInfoList.remove(mCgBacklogInfo);
                        // The count is the number field of the response data, or "0" when the data
                        // is null or empty; the row uses id 6300 and open mode "origin".
                        backlogInfoList.add(mCgBacklogInfo = new BacklogInfo().setId("6300")
                                .setTitle("采购审核中")
                                .setIcon2("https://portal.example/uploads/wise/2023/12/28-185041-741280.png")
                                .setOpenway("origin")
                                .setMsgTotal(EmptyUtil.isNullOrEmpty(res.getData()) ? "0" : res.getData().getNumber()));
                        backlogListAdapter.setInfoList(backlogInfoList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Re-checks the empty state because the purchase row may have made an empty
                // backlog non-empty; a network error skips this.
                dealWithBacklog();
            }
        });
    }

    private void dealWithBacklog() {
        // Reads the adapter rather than backlogInfoList, so it reflects the last list actually
        // handed to the adapter.
        if (backlogListAdapter.isDataSourceEmpty()) {
            homeBacklogEmptyTv.setVisibility(View.VISIBLE);
        } else {
            homeBacklogEmptyTv.setVisibility(View.GONE);
        }
    }


    /**
     * Uses the meeting URL builder. Unsuccessful and unparsable responses also hide the section,
     * the latter with a generic error toast, while a network error only logs and leaves visibility
     * as it was.
     */
    private void readRecentMeeting() {
        String url = ApiService.getMeetingUrl("recent", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("==================================");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RecentMeetingModel meetingModel = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, RecentMeetingModel.class);
                    if (meetingModel.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(meetingModel.getData())) {
                            homeMeetingLl.setVisibility(View.VISIBLE);
                            meetingInfoList = meetingModel.getData();
                            recentMeetingAdapter.setInfoList(meetingModel.getData());
                        } else {
                            homeMeetingLl.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.show(meetingModel.getMessage());
                        homeMeetingLl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ToastUtils.show(R.string.base_error);
                    homeMeetingLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示轮播图
     */
    private void showCarousel() {
        // Sets the items, registers this fragment as the banner click listener and starts
        // auto-scrolling; it runs again on each carousel response with data.
        homeSlideshowSib.setSource(mData).setOnItemClickListener(this).startScroll();
    }

    /**
     * 获取轮播图数据列表
     */
    private List<BannerItem> getBannerList() {
        // Produces one banner item per carousel entry in the same order, taking the picture URL
        // and title. It needs infoList non-null, which readSlideshow guarantees by calling it only
        // after the non-empty check.
        final List<BannerItem> list = new ArrayList<>();
        for (CarouselInfo info : infoList) {
            BannerItem item = new BannerItem();
            item.imgUrl = info.getAtcPic();
            item.title = info.getTitle();
            list.add(item);
        }
        return list;
    }

    /**
     * 上传极光推送ID
     */
    private void sendId() {
        // When the stored flag is "1", nothing is uploaded.
        if ("1".equals(mSuperPassword)) {
            return;
        }
        String url = ApiService.getParamUrl("set-push-id", JUtils.getToken(context));
        // Posts the JPush registration id as the form field jpush_regid; the outcome is only
        // logged and nothing is retried.
        OkHttpUtils.post().url(url).addParams("jpush_regid", JPushInterface.getRegistrationID(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("JApp", "上传极光推送id失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("JApp", "上传极光推送id成功");
            }
        });
    }

    /**
     * 读取所有应用
     */
    private void readAllApps() {
        // 更新数据
        selDataTemp = sfUtils.getSelectFunctionItem();
        // selDataTemp is reloaded first so a selection saved elsewhere since initConstants is used
        // for matching.
        String url = ApiService.getParamUrl("hall", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("readAllApps");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    WorkbenchModel workbenchModel = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, WorkbenchModel.class);
                    if (workbenchModel.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(workbenchModel.getData())) {
                            List<AppInfo> list = new ArrayList<>();
                            // Keeps the saved selection's order: for each saved item it scans
                            // every group's app list and adds each app with the same id. For
                            // example, saved [A, C] with groups [A, B] and [C] gives [A, C, more].
                            // Saved ids missing from the hall are dropped.
                            if (!EmptyUtil.isNullOrEmpty(selDataTemp)) {
                                for (FunctionItem item : selDataTemp) {
                                    for (WorkbenchInfo workbenchInfo : workbenchModel.getData()) {
                                        for (AppInfo appInfo : workbenchInfo.getAffairData()) {
                                            // An app with a null id throws here; the catch then
                                            // skips the adapter update, so the grid keeps its
                                            // previous items.
                                            if (appInfo.getId().equals(item.getId())) {
                                                list.add(appInfo);
                                            }
                                        }
                                    }
                                }
                            }
                            // The same fixed "more" tile as in readApps, always placed last.
                            list.add(new AppInfo()
                                    .setId("9999")
                                    .setTitle("更多")
                                    .setIcon2("http://10.31.225.27/simphp/uploads/wise/2021/11/25-093222-758974.png")
                                    .setOpenway("other")
                            );
                            appAdapter.setInfoList(list);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取教师节
     */
    private void getTeacherDay() {
        // When the response says is_pop, the icon is shown, the data is kept for onClick, and a
        // dialog is created and shown right away. Any other response hides the icon. If the data
        // is missing, the exception is caught and the icon keeps its current visibility.
        String url = ApiService.getParamUrl("tea-day", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<TeacherDayShowInfo> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<TeacherDayShowInfo>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(res) && res.getData().is_pop()) {
                        // 教师节
                        ivTeacherDay.setVisibility(View.VISIBLE);
                        teacherDayShowInfo = res.getData();
                        teacherDayDialog = TeacherDayDialog.getNewIntent(res.getData());
                        teacherDayDialog.show(getParentFragmentManager(), "");
                    } else {
                        ivTeacherDay.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        readApps();
        readNews();
        readRecentMeeting();
        readBacklog(true);
        baseSrl.setRefreshing(false);
    }
}
