/*
 * Hosts a single statistics fragment in a paging screen under a header bar. onCreate binds the
 * views and fetches a view model, then runs four init steps in order. initConstants must fill the
 * fragment list before initFragmentAdapter hands it to the pager adapter. The tab indicator is
 * connected to the pager but hidden, so the one page shows without tabs. The back header button
 * finishes the activity, and the right header button is hidden.
 */
package com.brivavia.wisdom.ui.activity.student.register;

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
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RegisterStatisticListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    private Context context;
    private LeaveSchoolViewModel viewModel;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;

    /**
     * This list holds exactly one entry, added in initConstants, which matches the single title
     * given to the indicator.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        // This must run after setContentView so the @BindView ids resolve in the inflated layout.
        // RegisterStatisticListActivity_ViewBinding throws if any of them is missing.
        ButterKnife.bind(this);
        // The view model is scoped to this activity, so the same LeaveSchoolViewModel instance is
        // returned across configuration changes while the activity lives.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        // The activity is kept as its own Context for later use.
        context = this;
        RegisterStatisticFragment fragment = RegisterStatisticFragment.newInstance();
        fragments.add(fragment);
    }

    private void initViews() {
        header_title.setText(R.string.register_stat_title);
        // The right header view is given text but stays hidden, so its click branch in onClick
        // cannot be reached from the screen.
        header_right.setVisibility(View.GONE);
        header_right.setText("分析");
    }

    private void initFragmentAdapter() {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to RESUMED;
        // the other pages stop at STARTED.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter adapter = new FragmentNavAdapter(this);
        // The title count should match the fragment count so each indicator position lines up with
        // a pager page; here both are one.
        List<String> titles = new ArrayList<>();
        titles.add("统计表1");
        adapter.setTitleList(titles);
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // This keeps the indicator in step with the pager's scroll and selection events, even
        // though the indicator is hidden below.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
        mMagicIndicator.setVisibility(View.GONE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    /**
     * RegisterStatisticListActivity_ViewBinding attaches this method to both header views through
     * debouncing listeners.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // When ToolUtils.isFastClick2 reports true, the click is dropped before reaching
                // the rest of the branch.
                if (ToolUtils.isFastClick2()) return;

                break;
            default:
                break;
        }

    }

}
