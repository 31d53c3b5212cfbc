/*
 * Shows one canteen or role screen, chosen by the intent's "type" extra, inside a ViewPager with a
 * MagicIndicator tab strip. onCreate binds the views, then initConstants fills the fragment and
 * title lists, then initViews hands both lists to the pager and navigator adapters, and then
 * initEvents selects page 0. This order matters because initConstants touches the bound indicator,
 * and the adapters read lists that must already be filled. Every known type adds exactly one
 * fragment with an empty title and hides the strip. The navigator adapter reports tab taps back
 * through onPagerChange.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.mental.counsellor.ClassBaseFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.mental.leader.LeaderBaseFunctionFragment;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CanteenBaseFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    ////////////////------Intent FLAG------//////////////
    public static final String INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION = "INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION";
    /**
     * These constants are the accepted values of the "type" extra, and initConstants switches on
     * them to pick the single page to show.
     */
    public static final String INTENT_VALUE_CHEF_LIST = "INTENT_VALUE_CHEF_LIST";//厨师列表
    public static final String INTENT_VALUE_NEW_FOOD_LIST = "INTENT_VALUE_NEW_FOOD_LIST";
    public static final String INTENT_VALUE_SUGGEST_DETAIL = "INTENT_VALUE_SUGGEST_DETAIL";
    public static final String INTENT_VALUE_SUGGEST_ADD = "INTENT_VALUE_SUGGEST_ADD";
    public static final String INTENT_VALUE_CLASS_ROLE_BASE_FUNCTION = "INTENT_VALUE_CLASS_ROLE_BASE_FUNCTION";

    private Context context;
    /**
     * Read from the "SEARCH_VALUE1" extra and passed only to the new food list fragment.
     */
    private String mSearchValue1;
    private String mId, mType, mTitle, mComeType;
    private CanteenViewModel viewModel;

    /**
     * Kept parallel to fragments, with one title per page in the same order, so tab i labels page
     * i.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    /* 当前分页的索引 */
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_whitout_title);
        // Must come before initConstants, which calls setVisibility on mMagicIndicator and would
        // fail on an unbound null field.
        ButterKnife.bind(this);
        // The ViewModel is scoped to this activity, so it survives configuration changes along
        // with the activity's owner.
        viewModel = new ViewModelProvider(this).get(CanteenViewModel.class);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        // mId comes from the "info" preferences, not the intent, and is "" if never stored; only
        // the suggestion-add fragment receives it.
        mId = getSharedPreferences("info", MODE_PRIVATE).getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        mComeType = getIntent().getStringExtra("comeType");
        mSearchValue1 = getIntent().getStringExtra("SEARCH_VALUE1");
        // mType must be non-null, because a switch on a null String throws NullPointerException;
        // an unrecognised value falls to default, adds no fragment and leaves an empty pager with
        // a visible, empty indicator.
        switch (mType) {
            case INTENT_VALUE_LEADER_ROLE_BASE_FUNCTION:
                /* 领导角色基础功能 */
                fragments.add(LeaderBaseFunctionFragment.getNewInstance());
                // The title is empty because the indicator is hidden whenever exactly one page is
                // added.
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CHEF_LIST:
                /* 厨师列表 */
                fragments.add(ChefListFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_NEW_FOOD_LIST:
                /* 新品列表 */
                fragments.add(CanteenNewFoodListFragment.getNewInstance(mSearchValue1));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_SUGGEST_DETAIL:
                /* 意见建议详情 */
                fragments.add(CanteenSuggestDetailFragment.getNewInstance(getIntent().getStringExtra("id")));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_SUGGEST_ADD:
                /* 意见建议添加 */
                fragments.add(CanteenSuggestAddFragment.getNewInstance(mId));
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            case INTENT_VALUE_CLASS_ROLE_BASE_FUNCTION:
                /* 班级角色基础功能 */
                fragments.add(ClassBaseFunctionFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        //绑定ViewPager
        final FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        //绑定MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(this);

        BadgeFragmentNavAdapter fragmentNavAdapter = new BadgeFragmentNavAdapter(this);
        fragmentNavAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        //绑定ViewPager And MagicIndicator
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        /* ViewPager默认显示第一个 */
        baseVg.setCurrentItem(0);
    }

    /**
     * Called by the navigator adapter when a tab is tapped; it records the tab index and moves the
     * pager to the matching page.
     */
    @Override
    public void onPagerChange(int index) {
        /* 指示器索引 */
        mIndex = index;
        /* 切换Fragment */
        baseVg.setCurrentItem(index);
    }

    @OnClick()
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
