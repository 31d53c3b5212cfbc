/*
 * Shows two pages in a ViewPager, a CgDoingListFragment built with "dolist" and a CgListFragment
 * built with "list", under a MagicIndicator tab strip whose two titles are given in the same
 * order. onCreate inflates the layout and binds the views before initConstants builds the fragment
 * list that initViews hands to the adapter. initEvents then selects the first page. The back
 * header finishes the activity, while the right header is hidden and its click does nothing.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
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

public class CgListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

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
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_vp);
        // Binding must follow setContentView, because the bound views exist only after the layout
        // is inflated.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;

        fragments = new ArrayList<>();
        // This order fixes the page order: index 0 pairs with the first tab title below and index
        // 1 with the second.
        fragments.add(CgDoingListFragment.newInstance("dolist"));
        fragments.add(CgListFragment.newInstance("list"));
    }

    private void initViews() {
        header_title.setText(R.string.main58);
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, so a
        // page's onResume fires when it is swiped to, not while it sits off-screen.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        List<String> titleList = new ArrayList<>();
        titleList.add("采购审核中");
        titleList.add("采购查阅");
        navAdapter.setTitleList(titleList);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator and the pager in step, so a swipe moves the indicator's selection.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    /**
     * Moves the pager to the index the navigation adapter reports; for example, 1 shows the
     * CgListFragment page.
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
            // header_right is hidden in initViews, so this case takes no action.
            case R.id.header_right:
                break;
        }
    }
}
