/*
 * Hosts two StampFragment pages in a ViewPager, with a MagicIndicator tab strip above it and a
 * header whose right button opens StampAddActivity. Both pages share the action key "stamp": page
 * 0 lists records in "dolist" mode and page 1 in "list" mode. onCreate binds the views before the
 * init steps because initViews and initEvents use the bound fields.
 */
package com.brivavia.wisdom.ui.activity.stamp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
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

/**
 * 印章
 */

@Deprecated
public class StampActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    /**
     * Points at this activity and is used as the Intent context in click handling.
     */
    private Context context;
    /**
     * The order fixes the page index: index 0 is "dolist" and index 1 is "list". The titles in
     * seal_ary must follow the same order.
     */
    private final List<StampFragment> fragments = new ArrayList<>();
    private String mUrlAct;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        // Passed to both fragments and, as "url_act", to StampAddActivity, so the list, detail and
        // add screens all use the same action key.
        mUrlAct = "stamp";
        StampFragment dolistFragment = StampFragment.newInstance("dolist", mUrlAct);
        StampFragment alreadyListFragment = StampFragment.newInstance("list", mUrlAct);
        fragments.add(dolistFragment);
        fragments.add(alreadyListFragment);
    }

    private void initViews() {
        //标题
        header_title.setText(R.string.home_yinzhang);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText(R.string.base_apply);
        // The resume-only-current behaviour is requested so that only the visible page is resumed;
        // StampFragment reloads its data in onResume.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        fragmentNavAdapter.setTitleList(R.array.seal_ary);
        commonNavigator.setAdapter(fragmentNavAdapter);

        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip's selection and scroll in step with the pager's page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        // Opens on the "dolist" page.
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {

        // Clicks arrive here through the binding's debouncing listeners on header_back and
        // header_right.
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                startActivity(new Intent(context, StampAddActivity.class)
                        .putExtra("url_act", mUrlAct));
                break;
        }
    }
}
