/*
 * Shows the vehicle registration statistics in a ViewPager that hosts one
 * VehicleApplyStatisticFragment. It sets the content view and binds with ButterKnife. It then
 * fills the fragment list, sets the header text, selects page 0 and attaches the pager adapter and
 * the MagicIndicator tab strip. The tab strip is wired to the pager and then hidden, and the
 * header's right button is hidden too. A tap on header back finishes the activity.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VehicleApplyStatisticListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    private Context context;
    /**
     * Filled once in initConstants, before initFragmentAdapter hands it to the adapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context = this;
        // The extra's value is discarded; the fragment gets a fixed title string instead.
        getIntent().getStringExtra("title");
        fragments.add(VehicleApplyStatisticFragment.newInstance("车辆登记信息统计表"));
    }


    private void initViews() {
        header_title.setText("车辆登记统计");
        header_right.setVisibility(View.GONE);
        header_right.setText("详情");
    }


    private void initFragmentAdapter() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<>();
        // One title matches the one fragment; the navigator builds its tabs from this list.
        titles.add("统计表1");
        fragmentNavAdapter.setTitleList(titles);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind keeps the indicator in step with pager swipes. The indicator is
        // then hidden because there is only one page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        mMagicIndicator.setVisibility(View.GONE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.header_right:
                // header_right is set to GONE in initViews, so this branch runs only if the button
                // is made visible again. It only calls ToolUtils.isFastClick2.
                ToolUtils.isFastClick2();
                break;
        }

    }
}
