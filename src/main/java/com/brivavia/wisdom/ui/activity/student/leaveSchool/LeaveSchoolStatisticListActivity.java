/*
 * Hosts the holiday leave-school statistics screen as a pager of two fragments that the user
 * switches with an indicator bar instead of by swiping. onCreate binds the views, gets the
 * activity-scoped view model, then fills the fragment list, sets the header and builds the
 * adapters, in that order. The fragment list must be filled before initFragmentAdapter hands it to
 * the pager. The order of the fragments lines up by index with the titles given to the navigator.
 * The header's right button opens the major breakdown screen.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LeaveSchoolStatisticListActivity extends BaseActivity implements View.OnClickListener,
        FragmentNavAdapter.OnPagerChangeListener {
    private LeaveSchoolViewModel viewModel;
    private Context context;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;
    private final List<Fragment> fragments = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);
        // The provider is scoped to this activity, so the same view model instance survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    //初始化
    private void initConstants(){
        context = this;
        // Index 0 gets its table title, a leave URL built with the user's token and the
        // "vacation_statistic" key. It pairs with the "统计表1" tab.
        fragments.add(LeaveSchoolStatisticFragment.newInstance("各系部学生离校动态信息汇总表", ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_statistic", JUtils.getToken(mContext)), "vacation_statistic"));
        // Index 1 pairs with the "统计表2" tab.
        fragments.add(LeaveSchoolStatistic2Fragment.newInstance());
    }
    //初始化视图
    private void initViews() {
        header_title.setText("假期离校统计");
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("分析");
    }
    //初始化事件
    private void initEvents(){
        baseVg.setCurrentItem(0);
    }

    //初始化fragment适配器
    private void initFragmentAdapter(){
        // With this behavior only the visible fragment reaches RESUMED, and off-screen pages stay
        // at STARTED.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        List<String> list = new ArrayList<>();
        list.add("统计表1");
        list.add("统计表2");
        fragmentNavAdapter.setTitleList(list);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Syncs the indicator with the pager's page changes so the highlighted tab follows the
        // current item.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        //设置viewpager不支持手动滑动
        baseVg.setScanScroll(false);
    }
    /**
     * Called through the OnPagerChangeListener interface; with swiping turned off, a tab tap is
     * how the page changes, for example tapping the second tab moves to index 1.
     */
    @Override
    public void onPagerChange(int index) {
        baseVg.setCurrentItem(index);
    }
    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The major screen starts only when ToolUtils.isFastClick2 returns true; otherwise
                // the tap does nothing.
                if(ToolUtils.isFastClick2()){
                    mContext.startActivity(new Intent(mContext, LeaveSchoolMajorActivity.class));
                }
                break;
        }
    }
}
