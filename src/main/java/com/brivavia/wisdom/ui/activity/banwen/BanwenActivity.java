/*
 * Builds a two-page screen: a ViewPager holding two BanwenFragment instances and a MagicIndicator
 * tab strip whose titles come from R.array.banwen_ary. Each fragment gets a URL from
 * ApiXT.getParamUrl for "ejbw_new" plus a mode string. onCreate must call setContentView and
 * ButterKnife.bind before the init steps, because initViews reads the bound views and the
 * fragments list that initConstants fills. The activity passes itself to FragmentNavAdapter as its
 * OnPagerChangeListener, and onPagerChange moves the pager to the requested page.
 */
package com.brivavia.wisdom.ui.activity.banwen;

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
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class BanwenActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;

    private Context context;
    private String mUrlAct;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        // List order sets page order: index 0 is the "dolist" page and index 1 is the "chayue"
        // page with mode "list". Tab titles are matched to pages by position in banwen_ary.
        BanwenFragment masterFragment = BanwenFragment.getNewInstance(ApiXT.getParamUrl("ejbw_new", "dolist"), "dolist");
        BanwenFragment sonFragment = BanwenFragment.getNewInstance(ApiXT.getParamUrl("ejbw_new", "chayue"), "list");
        fragments = new ArrayList<>();
        fragments.add(masterFragment);
        fragments.add(sonFragment);
    }

    private void initViews() {
        header_title.setText(R.string.second_document);

        // The right header button is hidden, and its click case below does nothing, so setting its
        // text has no visible effect.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        FragmentAdapter fragmentAdapter = new FragmentAdapter<Fragment>(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        fragmentNavAdapter.setTitleList(R.array.banwen_ary);
        navigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(navigator);
        // Links the indicator and the pager, so a swipe on the pager also moves the highlighted
        // tab.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        // Opens on the first page, the "dolist" fragment.
        baseVg.setCurrentItem(0);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.header_right:
                break;
        }
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }
}
