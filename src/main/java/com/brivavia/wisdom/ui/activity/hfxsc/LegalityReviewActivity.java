/*
 * Shows a two-tab legality review screen: a pending list and a done list, each a
 * LegalityReviewListFragment built from a URL that ApiXT makes for the "hefa" module. onCreate
 * sets the layout, binds the views, then runs initConstants, initViews and initEvents in that
 * order. initViews needs the fragment list that initConstants fills, and initEvents needs the
 * pager adapter that initViews sets. The MagicIndicator tab strip is bound to the ViewPager, and
 * onPagerChange, the listener handed to FragmentNavAdapter, moves the pager to a given index.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brivavia.wisdom.ui.activity.basicFunction.BasicViewModel;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 合法性审查
 */
public class LegalityReviewActivity extends BaseActivity implements
        View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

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
    private BasicViewModel viewModel;
    private String mTitle;//标题

    private List<String> mFragmentTitle = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        // Binding must follow setContentView, since the views are looked up in the window's decor
        // view.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initEvents();
    }


    /**
     * 1.初始化常量数据
     */
    private void initConstants() {
        context = this;
        // Null when the starting intent lacks the extra; initViews then falls back to the default
        // title string.
        mTitle = getIntent().getStringExtra("title");

        /*
         * dolist:待办
         * list:已办
         */

        fragments.add(LegalityReviewListFragment.getNewInstance(ApiXT.getParamUrl("hefa", "dolist"), "dolist"));
        // Fragment order must match the tab titles added in initViews: index 0 is pending
        // (dolist), index 1 is done (list).
        fragments.add(LegalityReviewListFragment.getNewInstance(ApiXT.getParamUrl("hefa", "list"), "list"));
    }

    /**
     * 2.初始化视图控件
     */
    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) { //判断是否有标题、若有则拼装显示
            // Titles longer than 10 characters are cut to one line of at most 10 ems with an
            // ellipsis at the end; for example a 12-character title shows only its start followed
            // by the ellipsis, while a 10-character title is shown unchanged.
            if (10 < mTitle.length()) {
                header_title.setMaxLines(1);
                header_title.setEllipsize(TextUtils.TruncateAt.END);
                header_title.setMaxEms(10);
            }
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.legality_review);
        }

        // The right header button is hidden; setting its text does not make it visible.
        header_right.setVisibility(View.GONE);
        header_right.setText("添加");

        // 1: only the current fragment is resumed
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        // The adapter receives the same list instance that initConstants filled, in the same
        // order.
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        // mFragmentTitle is appended to, not reset; initViews running once per onCreate keeps it
        // at two entries, matching the two fragments.
        mFragmentTitle.add("待审批");
        mFragmentTitle.add("已审批" );
        fragmentNavAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    /**
     * 3.初始化监听事件
     */
    private void initEvents() {
        // Starts on the pending tab, index 0.
        baseVg.setCurrentItem(0);
    }

    /**
     * 更新ViewPager索引
     */
    @Override
    public void onPagerChange(int index) {
        baseVg.setCurrentItem(index);
    }

    /**
     * 4.定义 View 监听
     */
    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // The buttons are told apart by id; the binding class sends clicks from both header views
        // to this one method.
        switch (view.getId()) {
            case R.id.header_back:
                // 返回按钮
                this.finish();
                break;
            case R.id.header_right:
                // 添加
                ToolUtils.isFastClickAction(view.getId());
                break;
        }
    }
}
