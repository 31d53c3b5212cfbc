/*
 * Shows leave-school handover applications as six tabbed pages, one LeaveSchoolApplyListFragment
 * per handover type plus one with an empty type. onCreate binds views, gets an activity-scoped
 * LeaveSchoolViewModel, builds the fragments, selects the first page, joins pager and indicator,
 * then asks the view model for term and handover-apply-state data. Tabs and pages are matched only
 * by position, so the fragment list and the title list must stay in the same order.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LeaveSchoolApplyListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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

    /**
     * Assigned in initConstants; the view-model calls at the end of onCreate depend on it already
     * being set.
     */
    private Context context;

    /**
     * Created with this activity as owner, so anything requesting LeaveSchoolViewModel with the
     * same owner gets this instance.
     */
    private LeaveSchoolViewModel viewModel;
    /**
     * Filled once in initConstants; its index order decides which page each tab opens.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);

        viewModel = new ViewModelProvider(LeaveSchoolApplyListActivity.this).get(LeaveSchoolViewModel.class);
        // Must run before initFragmentAdapter, which hands the fragments to the adapter, and
        // before the view-model calls, which pass context.
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();

        viewModel.getTerm(context);
        viewModel.getHandoverApplyState(context);
    }

    private void initConstants() {
        context = LeaveSchoolApplyListActivity.this;

        fragments.add(LeaveSchoolApplyListFragment.getNewInstance("back_handover"));
        fragments.add(LeaveSchoolApplyListFragment.getNewInstance("graduate_handover"));
        fragments.add(LeaveSchoolApplyListFragment.getNewInstance("suspension_handover"));
        fragments.add(LeaveSchoolApplyListFragment.getNewInstance("drop_handover"));
        fragments.add(LeaveSchoolApplyListFragment.getNewInstance("cancel_handover"));
        // The empty type sits at index 5, paired with the last tab title 全部.
        fragments.add(LeaveSchoolApplyListFragment.getNewInstance(""));
    }

    private void initViews() {
        header_title.setText(R.string.graduate_handover_apply_list);
        header_right.setVisibility(View.GONE);
        header_right.setText("分析");
    }

    private void initFragmentAdapter() {
        final FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter mFragmentNavigatorAdapter = new FragmentNavAdapter(this);
        // Titles follow the fragment order: index 0 复学报到 pairs with back_handover, index 4 注销学籍
        // with cancel_handover, index 5 全部 with the empty type.
        List<String> list = new ArrayList<>();
        list.add("复学报到");
        list.add("毕业离校");
        list.add("休学离校");
        list.add("退学离校");
        list.add("注销学籍");
        list.add("全部");
        mFragmentNavigatorAdapter.setTitleList(list);

        commonNavigator.setAdapter(mFragmentNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Attaches the indicator to the pager so the highlighted tab follows pager page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View view) {
        // Clicks arrive through the binding's debouncing listeners; header_back closes this
        // activity.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClick2()) {
                    return;
                }

                break;
        }
    }
}
