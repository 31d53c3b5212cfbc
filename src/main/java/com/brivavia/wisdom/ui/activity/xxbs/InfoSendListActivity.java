/*
 * Hosts two InfoSendListFragment pages in a ViewPager with a tab strip above them. onCreate binds
 * the views and then builds the fragment list before wiring the adapters, so the fragments exist
 * when initViews hands them to the pager. Both fragments load from the same infosb/dolist URL and
 * differ only in the type string, "dolist" or "list". The tab strip and the pager are kept in step
 * by ViewPagerHelper in one direction and by onPagerChange in the other.
 */
package com.brivavia.wisdom.ui.activity.xxbs;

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

public class InfoSendListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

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
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        fragments = new ArrayList<>();
        // This order is the page order, and the titles added in initViews must follow it: index 0
        // is "dolist" and index 1 is "list".
        fragments.add(InfoSendListFragment.getNewInstance(ApiXT.getParamUrl("infosb", "dolist"), "dolist"));
        fragments.add(InfoSendListFragment.getNewInstance(ApiXT.getParamUrl("infosb", "dolist"), "list"));
    }

    private void initViews() {
        header_title.setText(R.string.info_send);
        // The header's right action is hidden; its text is set but never shown.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator navigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<>();
        titles.add("信息报送待办");
        titles.add("信息报送查阅");
        navAdapter.setTitleList(titles);
        navigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(navigator);
        // After this bind, swiping the pager moves the indicator to match.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int currPos) {
        baseVg.setCurrentItem(currPos);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // header_back closes the screen, and header_right, which is hidden, has no case here.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
