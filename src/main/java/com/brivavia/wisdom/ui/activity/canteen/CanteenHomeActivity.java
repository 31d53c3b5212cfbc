/*
 * Builds the canteen home screen: a search box, a one-image banner, a four-column grid of function
 * entries, and a pager of three food-list fragments tied to a tab indicator. onCreate binds the
 * views, then creates the view model and preferences, sets up the views and banner, and only then
 * requests the room list, so every field the network callback touches already exists. The room
 * response fills two parallel lists, room models and their names, which the location dialog later
 * reads by the same index. The chosen room is pushed into the view model's room condition, and
 * heights reported back through the view model resize the pager.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.adapter.CanteenTopFunctionAdapter;
import com.brivavia.wisdom.ui.activity.canteen.model.RoomListModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * Handles clicks on the bound back and location views, tab changes from the navigator adapter
 * (this activity is passed to its constructor), and banner item clicks.
 */
public class CanteenHomeActivity extends AppCompatActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener, BaseBanner.OnItemClickListener<BannerItem> {

    private Context context;
    private SharedPreferences preferences;
    /**
     * Pager pages in the order they are added; each index matches a tab title set in initViews.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.home_slideshow_sib)
    SimpleImageBanner homeSlideshowSib;
    @BindView(R.id.recyclerViewTopFunction)
    RecyclerView recyclerViewTopFunction;
    private CanteenTopFunctionAdapter mTopFunctionAdapter;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    /**
     * Natural height of llContent, measured once in initViews.
     */
    private int measureHeight = 0;
    /**
     * Scoped to this activity through ViewModelProvider(this); it carries the selected room out
     * and page heights in.
     */
    private CanteenViewModel viewModel;

    /**
     * Kept in the same order as roomTitleList, so a dialog position picks the matching model here.
     */
    private List<RoomListModel> roomListModelList = new ArrayList<>();
    private List<String> roomTitleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.fragment_canteen_home);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        showCarousel();
        // Requested last, because the response handler writes to tvLocation and viewModel.
        getRoomList();
    }

    private void initConstants() {
        context = this;
        viewModel = new ViewModelProvider(this).get(CanteenViewModel.class);
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        //定义页卡
        fragments.add(TodayNewFoodListFragment.newInstance("1"));
        fragments.add(TodayNewFoodListFragment.newInstance("2"));
        fragments.add(TodayNewFoodListFragment.newInstance("3"));
        //初始化适配器
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        //给ViewPager设置适配器
        baseVg.setAdapter(fragmentAdapter);
        //创建Navigation
        CommonNavigator commonNavigator = new CommonNavigator(context);
        //创建NavigationAdapter
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        //准备页卡标题
        List<String> titleList = new ArrayList<>();
        // Three titles, one per fragment added above and in the same order.
        titleList.add("\u65b0\u54c1\u83dc\u7cfb");
        titleList.add("\u7279\u4ef7\u5546\u54c1");
        titleList.add("\u63a8\u8350\u83dc\u54c1");
        fragmentNavAdapter.setTitleList(titleList);
        //设置Navigation与适配器
        commonNavigator.setAdapter(fragmentNavAdapter);
        //导航设置
        mMagicIndicator.setNavigator(commonNavigator);
        //导航跟随页卡
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        List<AppInfo> infoList = new ArrayList<>();
        infoList.add(new AppInfo("6402", getString(R.string.canteen_new_recommend), R.mipmap.ic_canteen_new_recommend, "origin"));
        infoList.add(new AppInfo("6403", getString(R.string.canteen_chef_info), R.mipmap.ic_canteen_chef_info, "origin"));
        infoList.add(new AppInfo("6405", getString(R.string.canteen_activity), R.mipmap.ic_canteen_activity, "origin"));
        infoList.add(new AppInfo("6404", getString(R.string.canteen_advice), R.mipmap.ic_canteen_advice, "origin"));
        // Four columns, so the four entries below fill a single row.
        recyclerViewTopFunction.setLayoutManager(new GridLayoutManager(context, 4));
        mTopFunctionAdapter = new CanteenTopFunctionAdapter(context);
        recyclerViewTopFunction.setAdapter(mTopFunctionAdapter);
        mTopFunctionAdapter.setInfoList(infoList);

        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so the result is the content's own
        // height regardless of the parent.
        llContent.measure(0, 0);
        measureHeight = llContent.getMeasuredHeight();

        // Bound to this activity's lifecycle, so values are delivered only while it is at least
        // started.
        viewModel.getHeightCallBack().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer heightValue) {
                // Null values are skipped, which leaves the pager height unchanged.
                if (!EmptyUtil.isNullOrEmpty(heightValue)) {
                    ViewGroup.LayoutParams lp = baseVg.getLayoutParams();
                    // Layout params are in pixels; a reported 800 gives a pager 900 tall.
                    int bottomMarginHeight = 100;
                    int realHeight = heightValue + bottomMarginHeight;
                    lp.height = realHeight;
                    baseVg.setLayoutParams(lp);
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so one Enter press opens one screen instead of two
                // (down and up).
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //是否是回车键
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // The current text is passed as typed and may be empty.
                        context.startActivity(new Intent(context, CanteenBaseFunctionActivity.class)
                                .putExtra("type", "INTENT_VALUE_NEW_FOOD_LIST")
                                .putExtra("SEARCH_VALUE1", etSearch.getText().toString()));
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
    }

    private List<BannerItem> mData;

    /**
     * 轮播
     */
    private void showCarousel() {
        // A new list is built on each call and holds one local image.
        mData = new ArrayList<>();
        BannerItem item1 = new BannerItem();
        item1.imgUrl = Utils.imageTranslateUri(context, R.mipmap.ic_canteen_banner1);
        item1.title = "";
        mData.add(item1);
        // setSource returns the banner, which lets the click listener and auto-scroll be set in
        // one chain.
        homeSlideshowSib.setSource(mData).setOnItemClickListener(this).startScroll();
    }

    @Override
    public void onPagerChange(int position) {
        // Moves the pager to the tab picked in the navigator.
        baseVg.setCurrentItem(position);
    }

    /**
     * 获取食堂列表
     */
    private void getRoomList() {
        // The user token from JUtils is placed in the request URL.
        String url = ApiService.getCanteenUrl("room_list", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a toast is shown; the room lists keep their previous
                // contents.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(final String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The TypeToken keeps the generic List<RoomListModel> type, which lets Gson
                    // build RoomListModel items.
                    BaseTRes<List<RoomListModel>> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<RoomListModel>>>() {
                    }.getType());
                    // A null or empty data list leaves the lists and the location text as they
                    // were.
                    if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                        // The first room becomes the default only while no location is shown.
                        // After that, a later response keeps the room already chosen.
                        if (EmptyUtil.isNullOrEmpty(tvLocation.getText().toString())) {
                            RoomListModel roomListModel = result.getData().get(0);
                            tvLocation.setText(roomListModel.getName());
                            viewModel.getRoomCondition().setValue(roomListModel);
                        }
                        // Clearing before addAll makes a repeated response replace the list
                        // instead of appending to it.
                        roomListModelList.clear();
                        roomListModelList.addAll(result.getData());

                        roomTitleList.clear();
                        for (RoomListModel item : result.getData()) {
                            roomTitleList.add(item.getName());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only printed, and the lists stay as they were.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.ivBack, R.id.llLocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llLocation:
                // The dialog opens only when ToolUtils.isFastClickAction returns true for this
                // view.
                if (ToolUtils.isFastClickAction(view)) {
                    // Before the room list has loaded, tapping the location does nothing.
                    if (!EmptyUtil.isNullOrEmpty(roomTitleList)) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.canteen_room_hint)
                                .items(roomTitleList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // The position also indexes roomListModelList, because
                                        // both lists are rebuilt together from the same data in
                                        // the same order.
                                        viewModel.getRoomCondition().setValue(roomListModelList.get(position));
                                        tvLocation.setText(roomListModelList.get(position).getName());
                                    }
                                })
                                .negativeText(R.string.dialog_negative)
                                .build()
                                .show();
                    }
                }
                break;
        }
    }

    /**
     * Banner item clicks are accepted but do nothing.
     */
    @Override
    public void onItemClick(View itemView, BannerItem item, int position) {

    }
}
