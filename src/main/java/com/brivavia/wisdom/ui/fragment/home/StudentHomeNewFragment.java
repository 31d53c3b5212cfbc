/*
 * Builds the student home screen: a banner carousel, a favourite-app grid, a row of fixed
 * application cards, school news, up to five latest notices and an optional emergency-call icon.
 * onViewCreated reads the user's values from the "info" preferences, wires each list to its
 * adapter and requests the carousel and news. onResume reloads notices, the emergency phone and
 * the app grid, and pull-to-refresh reloads apps and notices. News, favourites, the app hall and
 * the emergency phone share a ten-minute cache of the response body in the same preferences.
 * findAllCollection rebuilds the grid whenever the "sclist" ids, the hall data or the fallback
 * list changes.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.OldMainActivity;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.AppSecondInfo;
import com.brivavia.wisdom.bean.info.BacklogInfo;
import com.brivavia.wisdom.bean.info.CarouselInfo;
import com.brivavia.wisdom.bean.info.NewsInfo;
import com.brivavia.wisdom.bean.info.PolicePhoneInfo;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;
import com.brivavia.wisdom.bean.model.AppModel;
import com.brivavia.wisdom.bean.model.CarouselModel;
import com.brivavia.wisdom.bean.model.SchoolNewsModel;
import com.brivavia.wisdom.bean.model.StudentMessageModel;
import com.brivavia.wisdom.bean.model.WorkbenchModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.other.SearchAppActivity;
import com.brivavia.wisdom.ui.activity.student.studentMessage.StudentMessageDetailActivity;
import com.brivavia.wisdom.ui.adapter.AppNewAdapter;
import com.brivavia.wisdom.ui.adapter.CardAppAdapter;
import com.brivavia.wisdom.ui.adapter.SchoolNewsInformAdapter;
import com.brivavia.wisdom.ui.adapter.StudentMessageListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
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
 * Implements the banner's item-click listener and the swipe layout's refresh listener, so both
 * register this fragment itself as the callback.
 */
public class StudentHomeNewFragment extends Fragment implements
        BaseBanner.OnItemClickListener<BannerItem>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The hosting activity, set in initConstants; later steps use it for preferences, adapters,
     * tokens and starting activities, so nothing that needs it may run before initConstants.
     */
    private Context context;
    @BindView(R.id.head_title_tv)
    TextView tvHeadTitle;
    @BindView(R.id.head_right_scan_ic)
    ImageView headRightScan;
    @BindView(R.id.home_name_iv)
    ImageView homeNameIv;
    @BindView(R.id.home_name_tv)
    TextView homeNameTv;
    @BindView(R.id.home_vw3)
    View homeVw3;
    @BindView(R.id.home_vw1)
    View homeVw1;
    @BindView(R.id.home_new_iv)
    ImageView homeNewIv;
    @BindView(R.id.home_new_title_tv)
    TextView homeNewTitleTv;
    @BindView(R.id.home_king_rv)
    MaxRecyclerView homeKingRv;
    @BindView(R.id.home_pending_rv)
    MaxRecyclerView homePendingRv;
    @BindView(R.id.home_news_rv)
    MaxRecyclerView homeNewsRv;
    @BindView(R.id.home_slideshow_sib)
    SimpleImageBanner homeSlideshowSib;
    @BindView(R.id.base_srl)
    SwipeRefreshLayout baseSrl;
    @BindView(R.id.ivPolicePhone)
    ImageView ivPolicePhone;
    /**
     * Profile values copied from the "info" preferences; mCollection holds the comma-separated app
     * ids stored under "sclist" and is re-read in onResume and onRefresh so that ids saved
     * elsewhere are picked up.
     */
    private String uType, idCard, uName, studentNo, mUid, mCollection;
    private SharedPreferences preferences;
    /**
     * mData is the banner list derived from infoList, which holds the carousel entries of the last
     * successful carousel response.
     */
    private List<BannerItem> mData;
    private List<CarouselInfo> infoList;
    private List<NewsInfo> newsInfoList;
    private SchoolNewsInformAdapter informAdapter;
    private AppNewAdapter appAdapter;
    @BindView(R.id.home_new_rl)
    RelativeLayout rlHomeNew;
    @BindView(R.id.noticeRecyclerView)
    MaxRecyclerView noticeRecyclerView;
    private StudentMessageListAdapter studentNoticeNewListAdapter;
    @BindView(R.id.tvNoNotice)
    TextView tvNoNotice;

    /**
     * Adapter for the horizontal card row; initViews gives it baseCardAppInfo once.
     */
    private CardAppAdapter tempAppAdapter;
    /**
     * Number dialled from the emergency icon; it stays null until setPoliceInfo has parsed a
     * successful response with data, and onClick ignores taps until then.
     */
    private String policePhoneNumber;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_home_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets the context, the preferences and the card list that
        // initViews uses, and readNews needs the news adapter that initViews creates.
        initConstants();
        initViews();
        readSlideshow();
        readNews();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The role is stored as an int and kept here as its decimal string; a missing key gives
        // "0".
        uType = String.valueOf(preferences.getInt("role", 0));
        idCard = preferences.getString("cid", "");
        uName = preferences.getString("name", "");
        studentNo = preferences.getString("xh", "");
        mUid = preferences.getString("id", "");
        mCollection = preferences.getString("sclist", "");
        // The card list is a final field that outlives the view, so it is cleared before the four
        // fixed entries are added; otherwise each recreation of the view would append another four
        // cards.
        baseCardAppInfo.clear();
        baseCardAppInfo.add(new AppInfo("855", "休学申请", R.mipmap.ic_suspend, "origin"));
        baseCardAppInfo.add(new AppInfo("857", "复学申请", R.mipmap.ic_resumption, "origin"));
        baseCardAppInfo.add(new AppInfo("858", "退学申请", R.mipmap.ic_drop_out, "origin"));
        baseCardAppInfo.add(new AppInfo("856", "转专业申请", R.mipmap.ic_adjust, "origin"));
    }

    private void initViews() {
        tvHeadTitle.setText(R.string.app_name);
        baseSrl.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        baseSrl.setOnRefreshListener(this);

        // Column count for the app grid comes from Const.spanCount. Nested scrolling is turned off
        // on each embedded list so that the enclosing scrolling container moves them as one page.
        homeKingRv.setLayoutManager(new GridLayoutManager(context, Const.spanCount));
        homeKingRv.setHasFixedSize(true);
        homeKingRv.setNestedScrollingEnabled(false);
        appAdapter = new AppNewAdapter(context);
        homeKingRv.setAdapter(appAdapter);

        // The card row scrolls horizontally; setHasFixedSize tells the list that its own size does
        // not depend on adapter changes, so item updates can skip a full relayout of the row.
        homePendingRv.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        homePendingRv.setHasFixedSize(true);
        homePendingRv.setNestedScrollingEnabled(false);
        tempAppAdapter = new CardAppAdapter(context);
        homePendingRv.setAdapter(tempAppAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        homeNewsRv.setNestedScrollingEnabled(false);
        homeNewsRv.setLayoutManager(layoutManager);
        informAdapter = new SchoolNewsInformAdapter(context);
        homeNewsRv.setAdapter(informAdapter);
        // News taps open WebActivity with the item's link and a "tag" extra; the tap proceeds only
        // when ToolUtils.isFastClickAction, keyed on the tapped view's id, returns true.
        informAdapter.setOnItemClickListener((view, item, position) -> {
            if (!ToolUtils.isFastClickAction(view.getId())) {
                return;
            }
            context.startActivity(new Intent(context, WebActivity.class)
                    .putExtra("tag", "文章详情")
                    .putExtra("url", item.getLink())
            );
        });

        // The card row receives the four entries filled by initConstants; nothing else in this
        // class changes its data.
        tempAppAdapter.setInfoList(baseCardAppInfo);
        rlHomeNew.setVisibility(View.GONE);

        noticeRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL_LIST, null));
        // Vertical scrolling is disabled on this layout manager, so a vertical drag is not
        // consumed by the notice list itself and moves the surrounding page instead.
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        studentNoticeNewListAdapter = new StudentMessageListAdapter(context);
        noticeRecyclerView.setAdapter(studentNoticeNewListAdapter);
        // Notice taps open StudentMessageDetailActivity with the notice id and comeType "list";
        // the tap is dropped when ToolUtils.isFastClick returns false.
        studentNoticeNewListAdapter.setOnItemClickListener((view, item, position) -> {
            if (!ToolUtils.isFastClick()) {
                return;
            }
            startActivity(new Intent(requireContext(), StudentMessageDetailActivity.class)
                    .putExtra("id", item.getId())
                    .putExtra("comeType", "list")
            );
        });
    }


    /**
     * Routes header and section taps: search opens SearchAppActivity, the pending, news and notice
     * sections switch OldMainActivity to tabs 1, 2 and 3, the emergency icon dials the loaded
     * number, and scan first asks for the camera permission. The news header and its bottom "more"
     * link both go to tab 2.
     */
    @OnClick({R.id.head_right_ic, R.id.home_news_rl, R.id.home_pending_rl, R.id.rlNotice, R.id.ivPolicePhone,
            R.id.head_right_scan_ic, R.id.tvNewsBottomMore, R.id.home_name_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_ic:
                startActivity(new Intent(context, SearchAppActivity.class));
                break;
            case R.id.home_pending_rl:
                OldMainActivity.setIndex(1);
                break;
            case R.id.home_news_rl:
            case R.id.tvNewsBottomMore:
                OldMainActivity.setIndex(2);
                break;
            case R.id.rlNotice:
                OldMainActivity.setIndex(3);
                break;
            case R.id.ivPolicePhone:
                // With no number loaded yet, the tap does nothing.
                if (!EmptyUtil.isNullOrEmpty(policePhoneNumber)) {
                    ToolUtils.showPhoneCall(context, policePhoneNumber);
                }
                break;
            case R.id.head_right_scan_ic:
                // The permission request starts only when ToolUtils.isFastClick returns true; its
                // result arrives in permissionLauncher.
                if (ToolUtils.isFastClick()) {
                    permissionLauncher.launch(Manifest.permission.CAMERA);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every return to the screen. Notices are always fetched over the network, while the
     * emergency phone and the app grid may come from cache. Re-reading "sclist" chooses the grid
     * source: a non-empty id string loads the app hall so the ids can be resolved; an empty one
     * loads the fallback apps.
     */
    @Override
    public void onResume() {
        super.onResume();
        getNoticeData();
        getPolicePhone();
        mCollection = preferences.getString("sclist", "");
        if (!EmptyUtil.isNullOrEmpty(mCollection)) {
            readAllCollectionApps(false);
        } else {
            readApps();
        }
    }

    /**
     * Shows news from cache when it was saved less than ten minutes ago, otherwise requests
     * "home-news". Example: saved at 1,000,000 ms and now 1,500,000 ms, the gap of 500,000 is
     * under 600,000, so the cached body is parsed and shown with no request. A missing time
     * defaults to 0, which also leads to a request. Any exception while parsing the cached body is
     * caught, and the method falls through to the network.
     */
    private void readNews() {
        try {
            long saveOwnLastTime = preferences.getLong("LOCAL_CACHE_NEWS_LAST_TIME", 0L);
            String value = preferences.getString("CACHE_NEWS", "");
            if (EmptyUtil.isNullOrEmpty(saveOwnLastTime)
                    || System.currentTimeMillis() - saveOwnLastTime >= (10 * 60 * 1000)) {
            } else {
                BaseResponse<List<SchoolNewsModel>> model = GsonUtils.fromJson(value, new TypeToken<BaseResponse<List<SchoolNewsModel>>>() {
                }.getType());
                informAdapter.setInfoList(model.getData());
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The login token from JUtils goes into the URL built by ApiService.getParamUrl; this path
        // is reached when the cache is stale, missing or unreadable.
        String url = ApiService.getParamUrl("home-news", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseResponse<List<SchoolNewsModel>> model = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<SchoolNewsModel>>>() {
                    }.getType());
                    // Only a successful response with non-empty data updates the list and the
                    // cache, so an empty list never replaces cached news. A server failure shows
                    // its message as a toast; onError takes no action, so a failed request leaves
                    // the current list in place.
                    if (model.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                            informAdapter.setInfoList(model.getData());
                            // The raw body and the current time are stored together, so a readNews
                            // call within ten minutes parses this same text instead of requesting
                            // again.
                            preferences.edit().putLong("LOCAL_CACHE_NEWS_LAST_TIME", System.currentTimeMillis()).putString("CACHE_NEWS", response).apply();
                        }
                    } else {
                        ToastUtils.show(model.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * appInfoList backs the grid when no ids are stored under "sclist"; serverAllInfo keeps every
     * group from the last hall response; selData is the fallback list as FunctionItem entries;
     * baseCardAppInfo feeds the card row.
     */
    private final List<BacklogInfo> backlogInfoList = new ArrayList<>();
    private final List<AppInfo> appInfoList = new ArrayList<>();
    private final List<WorkbenchInfo> serverAllInfo = new ArrayList<>();
    private List<FunctionItem> selData = new ArrayList<>();
    private final List<AppInfo> baseCardAppInfo = new ArrayList<>();

    /**
     * Same ten-minute scheme as readNews, under the LOCAL_CACHE_FAVOR_LAST_TIME and CACHE_FAVOR
     * keys; a fresh cache goes straight to setReadApps and skips the "favor" request.
     */
    private void readApps() {
        try {
            long saveOwnLastTime = preferences.getLong("LOCAL_CACHE_FAVOR_LAST_TIME", 0L);
            String value = preferences.getString("CACHE_FAVOR", "");
            if (EmptyUtil.isNullOrEmpty(saveOwnLastTime)
                    || System.currentTimeMillis() - saveOwnLastTime >= (10 * 60 * 1000)) {

            } else {
                setReadApps(value);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiService.getParamUrl("favor", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            setReadApps(response);
                            // setReadApps catches its own errors, so the success flag is checked
                            // here. Only a successful response is served from cache for the next
                            // 10 minutes.
                            if (GsonUtils.fromJson(response, BaseResponse.class).isSuccess()) {
                                preferences.edit().putLong("LOCAL_CACHE_FAVOR_LAST_TIME", System.currentTimeMillis()).
                                        putString("CACHE_FAVOR", response).apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Parses a "favor" response. Only when the server reports success with non-empty data is
     * appInfoList rebuilt, saved as FunctionItems and pushed to the grid through
     * findAllCollection; a failure or empty data leaves the grid as it was, and parse errors are
     * caught here.
     */
    private void setReadApps(String response) {
        try {
            AppModel appModel = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, AppModel.class);
            if (appModel.isSuccess()) {
                if (!EmptyUtil.isNullOrEmpty(appModel.getData())) {
                    Utils.transIcon(appModel.getData());
                    // Clearing first keeps the list to exactly the entries built below, in this
                    // order, however often cached or network responses call this method.
                    appInfoList.clear();
                    // The first entry has type "api" and carries one second-level item whose URL
                    // ends with the current login token, so the token is fixed at the moment this
                    // response is parsed.
                    AppInfo appInfo = new AppInfo("11", "接诉即办平台", R.mipmap.ic_jsjbpt, "api");
                    List<AppSecondInfo> apiSecondData = new ArrayList<>();
                    AppSecondInfo info = new AppSecondInfo();
                    info.setAppUrl("https://jsjb.sdei.edu.cn/ssfwApp/login/gotoWelcom?dwbh=12062&dwmc=示例学院&token=" + JUtils.getToken(context));
                    info.setTitle("我有事");
                    apiSecondData.add(info);
                    appInfo.setApiData(apiSecondData);
                    appInfoList.add(appInfo);
                    AppInfo info2 = new AppInfo("801", "日照掌上12348", R.mipmap.ic_legal_aid, "origin");
                    appInfoList.add(info2);
                    AppInfo info3 = new AppInfo("802", "心理健康教育平台", R.mipmap.ic_xljk, "origin");
                    appInfoList.add(info3);
                    // Each entry becomes a FunctionItem with its id, second icon, title and the
                    // selected flag, in the same order as appInfoList.
                    List<FunctionItem> selectedData = new ArrayList<>();
                    for (AppInfo appInfoData : appInfoList) {
                        selectedData.add(new FunctionItem()
                                .setId(appInfoData.getId())
                                .setImageUrl(appInfoData.getIcon2())
                                .setName(appInfoData.getTitle())
                                .setSelect(true)
                        );
                    }
                    selData = selectedData;
                    // The FunctionItem list is persisted through SFUtils.saveSelectFunctionItem
                    // every time this branch runs.
                    new SFUtils(context).saveSelectFunctionItem(selData);
                    findAllCollection();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the full app hall. With isRefresh false, a hall body saved under
     * LOCAL_CACHE_HALL_LAST_TIME less than ten minutes ago is used directly; onRefresh passes true
     * to skip the cache and always request "hall". As with the other caches, only a successful
     * response is saved.
     */
    private void readAllCollectionApps(boolean isRefresh) {
        try {
            if (!isRefresh) {
                long saveOwnLastTime = preferences.getLong("LOCAL_CACHE_HALL_LAST_TIME", 0L);
                String value = preferences.getString("CACHE_HALL", "");
                if (EmptyUtil.isNullOrEmpty(saveOwnLastTime)
                        || System.currentTimeMillis() - saveOwnLastTime >= (10 * 60 * 1000)) {

                } else {
                    setReadAllApps(value);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiService.getParamUrl("hall", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    setReadAllApps(response);
                    if (GsonUtils.fromJson(response, BaseResponse.class).isSuccess()) {
                        preferences.edit()
                                .putLong("LOCAL_CACHE_HALL_LAST_TIME", System.currentTimeMillis())
                                .putString("CACHE_HALL", response)
                                .apply();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Parses a hall response. On success with data, each group's affair list goes through
     * Utils.transIcon, then serverAllInfo is replaced as a whole so groups from an older response
     * do not linger, and findAllCollection resolves the stored ids against it. A failed or empty
     * response leaves serverAllInfo untouched.
     */
    private void setReadAllApps(String response) {
        try {
            WorkbenchModel workbenchModel = com.brivavia.wisdom.utils.GsonUtils.fromJson(response, WorkbenchModel.class);
            if (workbenchModel.isSuccess()) {
                if (!EmptyUtil.isNullOrEmpty(workbenchModel.getData())) {
                    for (WorkbenchInfo workbenchInfo : workbenchModel.getData()) {
                        Utils.transIcon(workbenchInfo.getAffairData());
                    }
                    serverAllInfo.clear();
                    serverAllInfo.addAll(workbenchModel.getData());
                    findAllCollection();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads carousel entries with no cache, once per view creation. Success with data rebuilds the
     * banner list and restarts the banner; a server failure shows its message as a toast.
     */
    private void readSlideshow() {
        String rotationUrl = ApiService.getParamUrl("carousel", JUtils.getToken(context));
        KLog.d(rotationUrl);
        OkHttpUtils.get().url(rotationUrl).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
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
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Requests the first page of messages with an empty keyword and shows at most five. Example: 8
     * returned items take the second branch and the loop stops once five are collected, keeping
     * items 0 to 4; 3 items are shown as they are; null data clears the list.
     */
    private void getNoticeData() {
        String requestURL = ApiService.getMessageUrl("list", JUtils.getToken(requireContext()));
        KLog.d(requestURL);
        OkHttpUtils.post()
                .addParams("keyword", "")
                .addParams("page", "1")
                .url(requestURL).build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<StudentMessageModel>> resultModel = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<StudentMessageModel>>>() {
                            }.getType());
                            List<StudentMessageModel> data = new ArrayList<>();
                            if (resultModel.getData() != null && resultModel.getData().size() <= 5) {
                                for (StudentMessageModel item : resultModel.getData()) {
                                    data.add(item);
                                }
                                studentNoticeNewListAdapter.setInfoList(data);
                            } else if (resultModel.getData() != null && 5 < resultModel.getData().size()) {
                                for (int i = 0; i < resultModel.getData().size(); i++) {
                                    if (5 <= data.size()) {
                                        break;
                                    }
                                    data.add(resultModel.getData().get(i));
                                }
                                studentNoticeNewListAdapter.setInfoList(data);
                            } else {
                                studentNoticeNewListAdapter.setInfoList(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try, so the empty-state text is updated even when
                        // parsing throws and the list keeps its earlier contents.
                        dealWithNoticeList();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * A fresh cached emergency-phone body is applied through setPoliceInfo; otherwise
     * "police_phone" is requested.
     */
    private void getPolicePhone() {
        try {
            long savePoliceLastTime = preferences.getLong("LOCAL_CACHE_POLICE_LAST_TIME", 0L);
            String value = preferences.getString("CACHE_POLICE", "");
            // Same 10-minute cache scheme, under the LOCAL_CACHE_POLICE_LAST_TIME and CACHE_POLICE
            // keys. Only a successful response is cached.
            if (EmptyUtil.isNullOrEmpty(savePoliceLastTime) || System.currentTimeMillis() - savePoliceLastTime >= (10 * 60 * 1000)) {
                //直接请求网络
            } else {
                setPoliceInfo(value);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String localURL = ApiService.getParamUrl("police_phone", JUtils.getToken(context));
        KLog.d(localURL);
        OkHttpUtils.get().url(localURL).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    setPoliceInfo(response);
                    if (GsonUtils.fromJson(response, BaseResponse.class).isSuccess()) {
                        preferences.edit()
                                .putLong("LOCAL_CACHE_POLICE_LAST_TIME", System.currentTimeMillis())
                                .putString("CACHE_POLICE", response)
                                .apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * On success with data, stores the number and shows the icon while Glide loads the image URL
     * into it; a failed image load hides the icon again, and returning false from both listener
     * methods leaves Glide's normal handling in place. Success without data hides the icon; a
     * server failure shows its message as a toast.
     */
    private void setPoliceInfo(String response) {
        try {
            BaseResponse<PolicePhoneInfo> policeModel = GsonUtils.fromJson(response, new TypeToken<BaseResponse<PolicePhoneInfo>>() {
            }.getType());
            if (policeModel.isSuccess()) {
                if (!EmptyUtil.isNullOrEmpty(policeModel.getData())) {
                    policePhoneNumber = policeModel.getData().getPhone();
                    ivPolicePhone.setVisibility(View.VISIBLE);
                    Glide.with(context).load(policeModel.getData().getImage()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ivPolicePhone.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(ivPolicePhone);

                } else {
                    ivPolicePhone.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.show(policeModel.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the "no notice" text exactly when the notice adapter reports an empty data source, and
     * hides it otherwise.
     */
    private void dealWithNoticeList() {
        if (studentNoticeNewListAdapter.isDataSourceEmpty()) {
            tvNoNotice.setVisibility(View.VISIBLE);
        } else {
            tvNoNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Source, click listener and startScroll are chained, so each new carousel response replaces
     * the banner content and restarts scrolling.
     */
    private void showCarousel() {
        homeSlideshowSib.setSource(mData).setOnItemClickListener(this).startScroll();
    }

    /**
     * Maps each carousel entry to a banner item with its picture URL and title, keeping the order
     * of infoList.
     */
    private List<BannerItem> getBannerList() {
        ArrayList<BannerItem> bannerList = new ArrayList<>();
        for (CarouselInfo item : infoList) {
            BannerItem bannerItem = new BannerItem();
            bannerItem.imgUrl = item.getAtcPic();
            bannerItem.title = item.getTitle();
            bannerList.add(bannerItem);
        }
        return bannerList;
    }

    /**
     * Fills the grid. With ids stored under "sclist", it pools every app from the hall groups plus
     * the local student-status and event functions, converts their icons, then resolves the ids in
     * stored order, taking the first app whose id matches. Example: "12,5,99" with apps 5 and 12
     * known shows 12 then 5 and drops 99; a repeated id shows twice. Before the hall loads, the
     * pool holds only the local functions. Without ids, the fallback appInfoList is shown.
     */
    private void findAllCollection() {
        if (!EmptyUtil.isNullOrEmpty(mCollection)) {
            List<AppInfo> infos = new ArrayList<>();
            for (WorkbenchInfo workbenchInfo : serverAllInfo) {
                infos.addAll(workbenchInfo.getAffairData());
            }
            infos.addAll(Utils.getStudentStatusFunction());
            infos.addAll(Utils.getEventFunction());
            Utils.transIcon(infos);
            String[] ids = RegexUtils.getSplits(mCollection, ",");
            List<AppInfo> collectionApps = new ArrayList<>();
            for (String id : ids) {
                for (AppInfo appInfo : infos) {
                    if (id.equals(appInfo.getId())) {
                        collectionApps.add(appInfo);
                        break;
                    }
                }
            }
            // When no stored id matches, collectionApps is empty and the grid is cleared.
            appAdapter.setInfoList(collectionApps);
        } else {
            appAdapter.setInfoList(appInfoList);
        }
    }


    @Override
    public void onItemClick(View view, BannerItem item, int position) {

    }

    /**
     * Pull-to-refresh. The fallback apps are reloaded only when no ids are stored, while the hall
     * is always fetched with its cache bypassed, and notices are reloaded. The spinner is stopped
     * right after the requests are started, not when their responses arrive.
     */
    @Override
    public void onRefresh() {
        mCollection = preferences.getString("sclist", "");
        if (EmptyUtil.isNullOrEmpty(mCollection)) {
            readApps();
        }
        readAllCollectionApps(true);
        getNoticeData();
        baseSrl.setRefreshing(false);
    }

    /**
     * Registered in a field initializer so it exists before the fragment is created, which
     * registerForActivityResult requires. A granted camera permission opens the scanner through
     * Utils.showScanActivity; a denial shows a dialog with the set_camera_permissions text.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean isOk) {
            if (isOk) {
                Utils.showScanActivity(requireActivity());
            } else {
                Utils.showDialog(requireActivity(), getString(R.string.set_camera_permissions));
            }
        }
    });
}
