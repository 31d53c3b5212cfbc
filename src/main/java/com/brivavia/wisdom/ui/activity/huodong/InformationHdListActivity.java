/*
 * Hosts three activity fragments in a ViewPager with a MagicIndicator tab strip and a header whose
 * right button opens MyHuoDongActivity. onCreate binds views, then initConstant copies the
 * launching intent's preselected activity id into the activity-scoped HdViewModel and reads the
 * starting tab. initViews then builds the pages and the indicator. HuodongFragment3 reads that
 * view model through requireActivity(), so the id must be stored before the pages are created.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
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

public class InformationHdListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.base_vg)
    ViewPager baseVg;

    private Context mContext;

    private final List<Fragment> fragments = new ArrayList<>();

    private HdViewModel viewModel;

    /**
     * Overwritten in initConstant with the "mCategory" extra, or 0 when absent, so the first tab
     * is the default.
     */
    private int mCategory = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_hd_list);
        ButterKnife.bind(this);

        initConstant();

        initViews();
    }

    /**
     * The ViewModel is scoped to this activity, so every fragment that asks its activity's
     * provider gets this same instance and the active id.
     */
    private void initConstant() {
        mContext = this;
        viewModel = new ViewModelProvider(this).get(HdViewModel.class);
        viewModel.setActiveId(getIntent().getStringExtra("mActiveId"));

        mCategory = getIntent().getIntExtra("mCategory", 0);
    }

    private void initViews() {
        headerTitle.setText(getString(R.string.main33));
        headerBack.setVisibility(View.VISIBLE);
        headerBack.setText("返回");

        headerRight.setText("我的活动");

        HuodongFragment1 hdFragment1 = new HuodongFragment1();
        HuodongFragment2 hdFragment2 = new HuodongFragment2();
        HuodongFragment3 hdFragment3 = new HuodongFragment3();

        fragments.add(hdFragment1);
        fragments.add(hdFragment2);
        fragments.add(hdFragment3);

        // Only the current page is moved to RESUMED, so fragments that reload in onResume do so
        // only when shown.
        FragmentAdapter fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);

        fragmentNavAdapter.setTitleList(R.array.information_hd);

        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links indicator and pager so swiping and tab taps stay in sync.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        // The jump to the requested tab is guarded; an exception only prints its stack trace and
        // the pager stays on its current page.
        try {
            if (mCategory >= 0)
                baseVg.setCurrentItem(mCategory, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by FragmentNavAdapter when a tab is picked; switches the pager to that index.
     */
    @Override
    public void onPagerChange(int index) {
        baseVg.setCurrentItem(index);
    }

    /**
     * The back button finishes the activity. The right button starts MyHuoDongActivity only when
     * ToolUtils.isFastClick() returns true.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClick())
                    mContext.startActivity(new Intent(mContext, MyHuoDongActivity.class).putExtra("did", "999"));
                break;
            default:
                break;
        }
    }
}
