/*
 * Shows one shop's header details, taken from the ShopModel passed as the "content" intent extra,
 * and hosts goods and merchant pages in a ViewPager with a MagicIndicator tab bar. The model is
 * published into this activity's CanteenViewModel sharedShopModel LiveData before the pages are
 * created. Each onResume fetches the shop's goods, stores them on the same model and publishes it
 * again, so code sharing the activity-scoped view model sees the updated goods. Tab taps come back
 * through onPagerChange, and page swipes are mirrored to the indicator by ViewPagerHelper.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.adapter.CanteenLabelListAdapter;
import com.brivavia.wisdom.ui.activity.canteen.model.GoodsListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.ShopModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.textview.MarqueeTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * 描述：食堂-商店详情
 */
public class CanteenShopDetailActivity extends AppCompatActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTopImage)
    ImageView ivTopImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvRecommendNum)
    TextView tvRecommendNum;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    @BindView(R.id.recyclerViewLabel)
    RecyclerView recyclerViewLabel;
    @BindView(R.id.mTvScroll)
    MarqueeTextView mTvScroll;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    private Context context;

    private SharedPreferences preferences;
    private CanteenViewModel viewModel;

    /**
     * Set once from the intent; initViews and getGoodsByShopId dereference it without a null
     * check.
     */
    private ShopModel shopModel;

    private CanteenLabelListAdapter mLabelAdapter;

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_canteen_shop_detail);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        // Serializable extra "content", as put by CanteenNewFoodListFragment when a shop is
        // tapped.
        shopModel = (ShopModel) getIntent().getSerializableExtra("content");

        // Scoped to this activity and filled before initViews adds the pages, so the value already
        // exists when they are built.
        viewModel = new ViewModelProvider(this).get(CanteenViewModel.class);
        viewModel.getSharedShopModel().setValue(shopModel);
    }

    private void initViews() {
        tvTitle.setText(ToolUtils.getEmptyCheck(shopModel.getName()));
        tvSubtitle.setText(ToolUtils.getEmptyCheck(shopModel.getPosition()));
        tvRecommendNum.setText(ToolUtils.getEmptyCheck(shopModel.getSharenum()));
        tvStarNum.setText(ToolUtils.getEmptyCheck(shopModel.getHitnum()));

        // The logo is loaded only when it is non-empty and passes the URL check. Otherwise the
        // ic_p3 drawable is shown, and ic_p3 also serves as the placeholder and error image.
        if (!EmptyUtil.isNullOrEmpty(shopModel.getLogo_photo()) && RegexUtils.isURL(shopModel.getLogo_photo())) {
            Glide.with(context).load(shopModel.getLogo_photo()).
                    error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(ivTopImage);
        } else {
            Glide.with(context).load(R.mipmap.ic_p3).into(ivTopImage);
        }

        // The flexbox layout lets the labels wrap onto several lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        recyclerViewLabel.setLayoutManager(layoutManager);
        recyclerViewLabel.setAdapter(mLabelAdapter = new CanteenLabelListAdapter(context));
        mLabelAdapter.setInfoList(shopModel.getLabels());

        // The marquee receives a one-item list holding the brief, or the empty-check result when
        // there is none.
        List<String> stringList = new ArrayList<>();
        stringList.add(ToolUtils.getEmptyCheck(shopModel.getBrief()));
        mTvScroll.startSimpleRoll(stringList);
        mTvScroll.startRoll();

        // Page order must match the title order below, index 0 being goods and index 1 being the
        // merchant, because tab indices and page indices are shared.
        fragments.add(CanteenShopFoodListFragment.getNewInstance());
        fragments.add(CanteenShopInfoFragment.getNewInstance());

        // With this behaviour only the visible page reaches RESUMED, and the other pages stop at
        // STARTED.
        FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The activity is passed as the OnPagerChangeListener, so tapping a tab calls
        // onPagerChange with that tab's index.
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        List<String> mTitleList = new ArrayList<>();
        mTitleList.add("商品");
        mTitleList.add("商家");
        navAdapter.setTitleList(mTitleList);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void getGoodsByShopId() {
        String postUrl = ApiService.getCanteenUrl("good_list", JUtils.getToken(context));
        KLog.d(postUrl);
        // Fetches this shop's goods by its id; the token is carried in the URL.
        OkHttpUtils.get().addParams("shop_id", shopModel.getId()).url(postUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<GoodsListModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<GoodsListModel>>>() {
                    }.getType());
                    // Only a non-empty list replaces the goods. An empty list, an error or a parse
                    // failure leaves the previous goods in place. setValue with the same object
                    // still notifies observers again.
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        shopModel.setGoods(baseTRes.getData());
                        viewModel.getSharedShopModel().setValue(shopModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goods are refetched on every resume, including the first one after onCreate, so coming
        // back to this screen refreshes them.
        getGoodsByShopId();
    }

    @OnClick({R.id.ivBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onPagerChange(int i) {
        // i is the tapped tab's index, which matches the page order in fragments.
        baseVg.setCurrentItem(i);
    }
}
