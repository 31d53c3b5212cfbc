/*
 * Hosts a two-page swipeable list screen. The first page is a FileSendListFragment of type
 * "dolist" built on the "filesp"/"dolist" URL, and the second is of type "list" built on the
 * "filesp"/"chayue" URL. onCreate inflates the shared pager layout and binds views with
 * ButterKnife, then fills the fragment list before the pager adapter needs it. The MagicIndicator
 * tab strip and the ViewPager are linked both through ViewPagerHelper and through onPagerChange,
 * so tab taps and swipes stay in step.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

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
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class FileSendListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

    /* 上下文对象 */
    private Context context;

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

    /**
     * Page fragments in tab order. Index 0 pairs with the first title added in initViews and index
     * 1 with the second, so both lists must keep the same order.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);

        // Order matters here: initViews hands the fragment list to the pager adapter, so
        // initConstants must have filled it first.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        this.context = this;
        fragments = new ArrayList<>();
        getSharedPreferences("info", Context.MODE_PRIVATE);
        fragments.add(FileSendListFragment.getNewInstance(ApiXT.getParamUrl("filesp", "dolist"), "dolist"));
        fragments.add(FileSendListFragment.getNewInstance(ApiXT.getParamUrl("filesp", "chayue"), "list"));
    }

    private void initViews() {
        header_title.setText(R.string.file_send);
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches onResume. Each
        // fragment reloads in onResume, so switching tabs starts a fresh request for the page
        // being shown.
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        //create the magic indicator
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.file_send_dolist));
        titles.add(getString(R.string.file_send_list));
        navAdapter.setTitleList(titles);
        mCommonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(mCommonNavigator);

        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    /**
     * Only the back view has a case. A tap on header_right, which initViews hides, passes through
     * the switch with no effect.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    /**
     * Callback from FragmentNavAdapter, which was given this activity as its listener. Moving the
     * pager here lets ViewPagerHelper update the indicator in turn.
     */
    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }
}
