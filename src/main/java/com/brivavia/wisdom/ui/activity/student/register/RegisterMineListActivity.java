/*
 * Displays a single page of the student's term-registration records. onCreate binds the views with
 * ButterKnife, then builds one RegisterHistoryFragment from a token-bearing list URL, then hosts
 * it in a ScrollableViewPager paired with a MagicIndicator. The indicator is wired to the pager
 * but hidden, because there is only one page. The header back view closes the screen, and the
 * right header view is set to GONE.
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RegisterMineListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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
    private String title;
    /**
     * Page order for the pager, filled once in initConstants. Index 0 is the only entry, and
     * FragmentAdapter receives this same list.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private StudentStatusViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        // Must come before initViews and initFragmentAdapter, which dereference the bound header,
        // pager and indicator fields; without the binding they would still be null.
        ButterKnife.bind(this);
        // Scoped to this activity, so any fragment that requests StudentStatusViewModel with this
        // activity as owner gets the same instance.
        viewModel = new ViewModelProvider(this).get(StudentStatusViewModel.class);
        // Runs before initFragmentAdapter because it fills fragments; the adapter would otherwise
        // receive an empty list.
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context = this;
        title = getIntent().getStringExtra("title");
        // The token is read once here, so the fragment keeps the URL built at creation time.
        String url_act = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_stu_list", JUtils.getToken(this));
        fragments.add(RegisterHistoryFragment.getNewInstance(url_act));
    }

    private void initViews() {
        header_title.setText(R.string.register_title);
        header_right.setText("详情");
        // Hidden, so the header_right branch in onClick cannot be reached from the screen while
        // the view stays GONE.
        header_right.setVisibility(View.GONE);
    }

    private void initFragmentAdapter() {
        // With this behaviour only the visible page reaches RESUMED, and other pages stop at
        // STARTED.
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mAdapter.setFragments(fragments);
        baseVg.setAdapter(mAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        // One title for the one fragment; titles and fragments must keep the same length and order
        // if pages are added.
        List<String> strings = new ArrayList<>();
        strings.add("统计表1");
        navAdapter.setTitleList(strings);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        baseVg.setScanScroll(false);
        // Hidden because there is a single page; the binding above stays in place, so showing
        // another page only needs a visibility change.
        mMagicIndicator.setVisibility(View.GONE);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClick2();
                break;
                default:
        }
    }
}
