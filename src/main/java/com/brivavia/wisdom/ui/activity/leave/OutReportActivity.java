/*
 * Shows two OutReportFragment pages in a ViewPager under a MagicIndicator tab bar. The header has
 * a title, a back button that finishes the activity, and a right-hand apply button that opens
 * OutReportAddActivity. onCreate binds views first, then builds the fragments, then wires the
 * adapter and indicator, and finally selects the first page. initViews needs the list that
 * initConstants creates. Both pages and the add screen receive the same "wcbb" action string.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class OutReportActivity extends BaseActivity implements
        FragmentNavAdapter.OnPagerChangeListener {
    private List<OutReportFragment> fragments;
    private Context context;
    /**
     * Action string passed to the second page and, as the "url_act" extra, to
     * OutReportAddActivity.
     */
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
        // Binding must come after setContentView because it looks up the header and pager ids in
        // the content view, and every init step after it uses those fields.
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        // The activity is kept as a Context for building the Intent in onClick.
        context = this;
        mUrlAct = "wcbb";
        // Both pages use "wcbb": one with "dolist" and one with "list".
        OutReportFragment wcbbFg = OutReportFragment.newInstance("dolist", "wcbb");
        OutReportFragment dsqFg = OutReportFragment.newInstance("list", mUrlAct);
        fragments = new ArrayList<>();
        fragments.add(wcbbFg);
        fragments.add(dsqFg);
    }

    private void initViews() {
        header_title.setText(R.string.main43);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText(R.string.base_apply);

        // 1: only the current fragment is resumed
        FragmentAdapter<OutReportFragment> fragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), 1);
        // The fragment list must already exist here, which is why initConstants runs before
        // initViews.
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        navAdapter.setTitleList(R.array.out_report_ary);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so its highlight follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        // Selects the first page explicitly once the adapter and indicator are in place.
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        // Moving the pager also moves the indicator, through the binding made in initViews.
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        // Only the two annotated ids are routed here; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Opens the add screen with mUrlAct as the "url_act" extra; no result is awaited.
                startActivity(new Intent(context, OutReportAddActivity.class)
                        .putExtra("url_act", mUrlAct));
                break;
        }
    }
}
