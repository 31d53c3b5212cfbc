/*
 * Shows the home workbench tab: a carousel, a grid of chosen apps and a list of all function
 * modules, each filled from its own token-authenticated GET request. onViewCreated binds nothing
 * itself but sets the context, builds both RecyclerViews and their adapters, loads the locally
 * stored selection, then starts the carousel, favourites and hall requests; the response callbacks
 * write into adapters created in initViews, so initViews has to run before the requests start. The
 * app grid is fed by two requests: the favourites response and, when a local selection exists, the
 * hall response filtered by that selection, so whichever lands last decides its content. The
 * search and settings buttons open activities through one launcher whose result re-runs the hall
 * request, and pull-to-refresh repeats the requests.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.CarouselInfo;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;
import com.brivavia.wisdom.bean.model.AppModel;
import com.brivavia.wisdom.bean.model.CarouselModel;
import com.brivavia.wisdom.bean.model.WorkbenchModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.work.WorkBenchActivity;
import com.brivavia.wisdom.ui.activity.work.WorkBenchSearchActivity;
import com.brivavia.wisdom.ui.adapter.AppAdapter;
import com.brivavia.wisdom.ui.adapter.WorkbenchAppAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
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

public class WorkbenchFragment extends Fragment implements BaseBanner.OnItemClickListener<BannerItem>, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.workbench_slideshow_sib)
    SimpleImageBanner workbenchSlideshowSib;

    @BindView(R.id.workbench_apps_mrv)
    MaxRecyclerView workbenchAppsMrv;

    @BindView(R.id.workbench_king_rv)
    MaxRecyclerView workbenchKingRv;
    @BindView(R.id.base_srl)
    SwipeRefreshLayout baseSrl;


    private Context context;
    private SFUtils sfUtils;

    /**
     * Banner items derived from infoList; the name is shadowed by locals in the response
     * callbacks, which is why readSlideshow assigns it through WorkbenchFragment.this.
     */
    private List<BannerItem> mData;


    /**
     * Ids chosen locally through SFUtils, in the order the grid shows them; starts empty and is
     * replaced from storage in initViews and at every readAllApps call.
     */
    private List<FunctionItem> selData = new ArrayList<>();
    /**
     * Last non-empty carousel list from the server; getBannerList reads it and must not run before
     * it is set.
     */
    private List<CarouselInfo> infoList;

    private WorkbenchAppAdapter workbenchAppAdapter;
    private AppAdapter appAdapter;
    private Unbinder unbinder;
    /**
     * Registered as a field initialiser so registration happens before the fragment is created, as
     * the Activity Result API requires; any result, including a cancel, reloads the hall data and
     * rebuilds the grid from the stored selection.
     */
    private final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> readAllApps());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        // Keeps the Unbinder so onDestroyView can clear the view fields and click listeners once
        // this view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared after unbinding because a second unbind on the same binding throws
            // IllegalStateException.
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: context must be set before initViews builds the layout managers and
        // adapters, and the adapters must exist before the requests whose callbacks fill them.
        initConstants();
        initViews();
        readSlideshow();
        readApps();
        readAllApps();
    }


    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        headTitleTv.setText(R.string.tab_workbench);
        baseSrl.setColorSchemeResources(R.color.deeppink,
                R.color.darkorange,
                R.color.mediumblue);
        baseSrl.setOnRefreshListener(this);
        // Const.spanCount sets the number of columns in the selected-app grid.
        workbenchKingRv.setLayoutManager(new GridLayoutManager(context, Const.spanCount));
        workbenchKingRv.setHasFixedSize(true);
        workbenchKingRv.setNestedScrollingEnabled(false);
        appAdapter = new AppAdapter(context);
        workbenchKingRv.setAdapter(appAdapter);
        workbenchAppsMrv.setLayoutManager(new LinearLayoutManager(context));
        workbenchAppsMrv.setHasFixedSize(true);
        workbenchAppsMrv.setNestedScrollingEnabled(false);
        workbenchAppAdapter = new WorkbenchAppAdapter(context);
        workbenchAppsMrv.setAdapter(workbenchAppAdapter);
        sfUtils = new SFUtils(requireActivity());
        // Initial selection, used by onRefresh to decide whether the favourites list is still
        // needed.
        selData = sfUtils.getSelectFunctionItem();
    }

    /**
     * 获取常用功能
     */
    private void readApps() {
        String mUrl = ApiService.getParamUrl("favor", JUtils.getToken(context));
        KLog.d(mUrl);
        OkHttpUtils.get().url(mUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("readApps");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    AppModel appModel = GsonUtils.fromJson(response, AppModel.class);
                    // An unsuccessful or empty response leaves the grid untouched; a parse failure
                    // or null model ends in the catch below.
                    if (appModel.isSuccess() && !EmptyUtil.isNullOrEmpty(appModel.getData())) {
                        appAdapter.setInfoList(appModel.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取所有功能模块
     */
    private void readAllApps() {
        // Re-read on each call so the filter uses the selection stored at that moment, for example
        // after the launched activity returns.
        selData = sfUtils.getSelectFunctionItem();
        String mUrl = ApiService.getParamUrl("hall", JUtils.getToken(context));
        KLog.d(mUrl);
        OkHttpUtils.get().url(mUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("readAllApps");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The local name hides the mData field; it only holds the parsed hall
                    // response.
                    WorkbenchModel mData = GsonUtils.fromJson(response, WorkbenchModel.class);
                    if (mData.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(mData.getData())) {
                            // The module list is shown before filtering, so it updates even when
                            // there is no local selection.
                            workbenchAppAdapter.setInfoList(mData.getData());
                            // requireActivity throws if the fragment is detached when the response
                            // arrives; the catch below swallows that and the grid is not rebuilt.
                            KeyboardUtils.hideSoftInput(requireActivity());
                            // The grid follows the order of selData. An id that matches several
                            // modules is added once per match. With no local selection the grid
                            // is left as it is.
                            List<AppInfo> list = new ArrayList<>();
                            // Example: selData ids [B, A] and modules whose affair lists are [A,
                            // B] and [B] give the grid [B, B, A].
                            if (!EmptyUtil.isNullOrEmpty(selData)) {
                                for (FunctionItem item : selData) {
                                    for (WorkbenchInfo workbenchInfo : mData.getData()) {
                                        for (AppInfo item1 : workbenchInfo.getAffairData()) {
                                            // A null id on a server item throws
                                            // NullPointerException, which abandons the whole grid
                                            // update through the catch.
                                            if (item1.getId().equals(item.getId())) {
                                                list.add(item1);
                                            }
                                        }
                                    }
                                }
                                appAdapter.setInfoList(list);
                            }
                        }
                    } else {
                        // A server-side failure shows its message as a toast instead of changing
                        // either list.
                        ToastUtils.show(mData.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 轮播图
     */
    private void readSlideshow() {
        String mUrl = ApiService.getParamUrl("carousel", JUtils.getToken(context));
        KLog.d(mUrl);
        OkHttpUtils.get().url(mUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.d("readSlideshow");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    CarouselModel mData = GsonUtils.fromJson(response, CarouselModel.class);
                    if (mData.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(mData.getData())) {
                            infoList = mData.getData();
                            // Qualified because the local mData above shadows the field; the
                            // banner list is rebuilt from the fresh infoList.
                            WorkbenchFragment.this.mData = getBannerList();
                            showCarousel();
                        }
                    } else {
                        ToastUtils.show(mData.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示轮播图
     */
    private void showCarousel() {
        // setSource returns the banner, so the click listener and the start of automatic scrolling
        // are chained onto it.
        workbenchSlideshowSib.setSource(mData)
                .setOnItemClickListener(this)
                .startScroll();
    }

    @OnClick({R.id.head_title_tv, R.id.ivSetting, R.id.ivSearch})
    public void onClick(View view) {
        // head_title_tv is routed here by the binding but has no case, so its clicks fall through
        // with no effect.
        switch (view.getId()) {
            case R.id.ivSearch:
                // The launch only happens when ToolUtils.isFastClickAction, given this view's id,
                // returns true.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    Intent intent1 = new Intent(context, WorkBenchSearchActivity.class);
                    launcher.launch(intent1);
                }
                break;
            case R.id.ivSetting:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    Intent intent = new Intent(context, WorkBenchActivity.class);
                    launcher.launch(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, BannerItem data, int position) {

    }

    @Override
    public void onRefresh() {
        // Favourites are fetched only when there is no stored selection, since otherwise
        // readAllApps rebuilds the grid from the selection; selData is checked before readAllApps
        // re-reads it.
        if (EmptyUtil.isNullOrEmpty(selData)) {
            readApps();
        }
        readAllApps();
        readSlideshow();
        // The spinner is stopped right away, not when the data arrives, because the calls above
        // only start asynchronous requests.
        baseSrl.setRefreshing(false);
    }


    /**
     * Maps each carousel entry to a banner item in the same order, taking the picture URL and
     * title; infoList must be non-null, which readSlideshow ensures by calling this only after
     * setting it.
     */
    private List<BannerItem> getBannerList() {
        List<BannerItem> dataList = new ArrayList<>();
        BannerItem item;
        for (CarouselInfo info : this.infoList) {
            item = new BannerItem();
            item.imgUrl = info.getAtcPic();
            item.title = info.getTitle();
            dataList.add(item);
        }
        return dataList;
    }

}
