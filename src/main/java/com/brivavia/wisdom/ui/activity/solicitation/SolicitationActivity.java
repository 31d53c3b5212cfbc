/*
 * Hosts a two-page ViewPager of SolicitationFragment instances under a header bar, with a
 * MagicIndicator tab strip kept in step with the pager. onCreate fixes the order: ButterKnife
 * binds the views, initConstants builds the fragment list, initViews wires the adapters, and
 * initEvents opens on the first page. Tab taps come back through onPagerChange, and the header
 * back button closes the screen.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SolicitationActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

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


    /**
     * Page list in display order, filled by initConstants and handed to the FragmentAdapter in
     * initViews.
     */
    private List<SolicitationFragment> fragments;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding has to come before initViews and initEvents, since every view field stays null
        // until ButterKnife.bind runs. initConstants has to come before initViews, because
        // setFragments reads the list it fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solicitation);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        // The order of these adds is the page order: index 0 holds the "dolist" fragment and index
        // 1 holds the "list" fragment.
        SolicitationFragment fragment = SolicitationFragment.newInstance("dolist");
        SolicitationFragment fragment1 = SolicitationFragment.newInstance("list");
        fragments = new ArrayList<>();
        fragments.add(fragment);
        fragments.add(fragment1);
    }

    private void initViews() {
        header_title.setText(R.string.main44);
        // header_right gets its text but stays hidden, so on this screen only the back button in
        // the header can be clicked.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The adapter receives this activity, which implements its OnPagerChangeListener, and
        // takes its tab titles from R.array.solicitation_ary.
        FragmentNavAdapter indicatorAdapter = new FragmentNavAdapter(this);
        indicatorAdapter.setTitleList(R.array.solicitation_ary);
        commonNavigator.setAdapter(indicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection, so swiping a page also moves
        // the tab highlight.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }


    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // header_right is routed here too, but only header_back has a case, so a click on
        // header_right does nothing.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

}
