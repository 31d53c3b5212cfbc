/*
 * An activity screen with a header bar over a ViewPager that holds one page, a
 * ClassChargeListFragment. The pager is paired with a MagicIndicator tab strip built from a single
 * title. initConstants must build the fragment list before initViews gives it to FragmentAdapter.
 * Because there is only one page, both the tab strip and the right header button are hidden, so
 * only the back button and the title are visible. Back finishes the activity.
 */
package com.brivavia.wisdom.ui.activity.course;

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

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ClassListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {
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

    private List<Fragment> fragments;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        // The order matters: the fragments must exist before initViews hands them to the adapter.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        ClassChargeListFragment working = ClassChargeListFragment.getNewInstance();
        fragments = new ArrayList<>();
        fragments.add(working);
    }

    private void initViews() {
        header_title.setText(R.string.main52);
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        FragmentAdapter mAdapter = new FragmentAdapter<>(getSupportFragmentManager(), 1);
        mAdapter.setFragments(fragments);
        baseVg.setAdapter(mAdapter);
        CommonNavigator navigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        // The single title matches the single fragment; tabs and pages share the same index.
        List<String> titleList = new ArrayList<>();
        titleList.add("我的班级");
        navAdapter.setTitleList(titleList);
        navigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(navigator);
        // ViewPagerHelper.bind links the indicator to the pager's scroll and page-select events so
        // that the two stay in step.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        mMagicIndicator.setVisibility(View.GONE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    /**
     * Moves the pager to the page index reported through FragmentNavAdapter.OnPagerChangeListener.
     */
    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
