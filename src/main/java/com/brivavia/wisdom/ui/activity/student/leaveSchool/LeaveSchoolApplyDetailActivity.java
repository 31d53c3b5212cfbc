/*
 * Hosts the detail screen for one leave-school application as two swipeable pages, personal
 * information and process flow, under a tab indicator. The application id arrives as the "id"
 * intent extra and is passed into the detail fragment; the flow fragment is created without
 * arguments. onCreate must run initConstants before initFragmentAdapter because the fragment list
 * is filled there. The LeaveSchoolViewModel is scoped to this activity, so fragments that request
 * it through their activity get this same instance.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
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
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LeaveSchoolApplyDetailActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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

    private Context context;
    private LeaveSchoolViewModel viewModel;

    /**
     * Its order must match the tab titles in initFragmentAdapter: index 0 is the detail page and
     * index 1 the flow page.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private String title;

    /**
     * May be null when the intent carries no "id" extra; it is passed on to the detail fragment
     * unchanged.
     */
    private String mDetailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);

        initConstants();

        initViews();

        initEvents();

        initFragmentAdapter();
    }

    private void initConstants() {
        this.context = this;
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);

        title = getIntent().getStringExtra("title");

        mDetailId = getIntent().getStringExtra("id");

        fragments.add(LeaveSchoolApplyDetailFragment.getNewInstance(mDetailId));

        fragments.add(LeaveSchoolApplyFlowFragment.getNewInstance());
    }

    private void initViews() {
        // The header title is fixed text; the "title" extra does not change it.
        header_title.setText("详情");

        header_right.setVisibility(View.GONE);
        header_right.setText("详情");

        // The right header text stays hidden whether or not a title extra was supplied.
        if (!EmptyUtil.isNullOrEmpty(title))
            header_right.setVisibility(View.GONE);
    }

    private void initFragmentAdapter() {
        // With this behaviour, only the page on screen is resumed; the other is held at STARTED,
        // so per-page resume work runs only when that page is selected.
        FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        List<String> titleList = new ArrayList<>();
        titleList.add("个人信息");
        titleList.add("流程");
        navAdapter.setTitleList(titleList);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selected tab in sync with the pager's scroll and page-change
        // events.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        baseVg.setScanScroll(false);

        mMagicIndicator.setVisibility(View.VISIBLE);
    }

    private void initEvents() {
        // Runs before initFragmentAdapter sets the adapter, so the pager shows its first page by
        // default.
        baseVg.setCurrentItem(0);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.header_right:
                ToolUtils.isFastClick2();
                break;
        }
    }

    /**
     * Invoked through FragmentNavAdapter's listener to jump the pager to the given tab index, 0
     * for the detail page or 1 for the flow page.
     */
    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }
}
