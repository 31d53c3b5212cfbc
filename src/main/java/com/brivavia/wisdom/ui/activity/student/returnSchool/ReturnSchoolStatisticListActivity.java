/*
 * Hosts the two return-school statistics pages in a view pager with a tab indicator above it.
 * onCreate binds the views, fills the fragment list with ReturnSchoolStatisticFragment and then
 * ReturnSchoolStatistic2Fragment, sets the header, selects page 0 and only then builds the adapter
 * and navigator. The adapter uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page
 * receives onResume, which is when ReturnSchoolStatisticFragment reloads its data. The
 * LeaveSchoolViewModel is scoped to this activity, so fragments that obtain it through
 * requireActivity share this instance.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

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

public class ReturnSchoolStatisticListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ScrollableViewPager baseVg;
    private LeaveSchoolViewModel viewModel;
    private Context context;
    /**
     * The page order here must match the order of the tab titles built in initFragmentAdapter.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);
        // Created before the fragments are attached, so the first fragment that looks the
        // ViewModel up gets this same instance.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context = this;
        fragments.add(ReturnSchoolStatisticFragment.newInstance());
        fragments.add(ReturnSchoolStatistic2Fragment.newInstance());
    }

    private void initViews() {
        header_title.setText("假期返校统计");
        // The right header action is hidden; its text is set even though it is not shown.
        header_right.setVisibility(View.GONE);
        header_right.setText("分析");
    }

    private void initFragmentAdapter() {
        // With this behaviour flag, fragments that are off screen stay started but not resumed,
        // which keeps their data loading in onResume limited to the current page.
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        // The title at index i labels fragments.get(i): the first title goes with
        // ReturnSchoolStatisticFragment.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("统计表1");
        mTitles.add("统计表2");
        fragmentNavAdapter.setTitleList(mTitles);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so tab selection and page changes follow each other.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
    }

    private void initEvents() {
        // Runs before the adapter is set in initFragmentAdapter.
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        // The FragmentNavAdapter.OnPagerChangeListener callback; it moves the pager to the given
        // index.
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // After the fast-click check, the right header click does nothing further.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                break;
            default:
                break;
        }
    }
}
