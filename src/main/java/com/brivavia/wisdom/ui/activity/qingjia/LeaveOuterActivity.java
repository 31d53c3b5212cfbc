/*
 * Leave screen that shows three lists in a swipeable pager with a tab strip: pending requests,
 * past requests and a CC list. onCreate binds the views first and then builds the fragments, the
 * adapters and the starting page in that order. A tap on a tab comes back through onPagerChange
 * and moves the pager. The right header button opens a menu that starts either the leave report
 * screen or the batch approval screen.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LeaveOuterActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {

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
    /**
     * The n-th fragment here pairs with the n-th title of the title array, because both adapters
     * index by position, so the two lists must stay in the same order.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        // Binding must come before initViews, because the annotated view fields stay null until
        // then.
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        // The first two fragments share one base path and differ in the list action and mode
        // ("leave_pend_list"/"dolist" against "leave_his_list"/"list"). The token is read once
        // here and built into each URL.
        fragments = new ArrayList<>(Arrays.asList(LeaveOuterListFragment.getNewInstance(ApiService.getLeaveUrl("dock/leave/leave-api","leave_pend_list",JUtils.getToken(this)),"dolist","1"), LeaveOuterListFragment.getNewInstance(ApiService.getLeaveUrl("dock/leave/leave-api","leave_his_list",JUtils.getToken(this)),"list","1"),LeaveShowCCListFragment.getNewInstance("CC_list_type","1")));
    }

    private void initViews() {
        header_title.setText(R.string.leave_outer_teacher_title);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText(R.string.operate);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter adapter1 = new FragmentNavAdapter(this);
        adapter1.setTitleList(R.array.leave_ary);
        commonNavigator.setAdapter(adapter1);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so a page swipe also moves the selected tab.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        
    }

    private void initEvents() {
        // Opens on the first tab, which is the pending list.
        baseVg.setCurrentItem(0);
    }

    @OnClick({R.id.header_back,R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The popup is anchored to the tapped header button, and its item clicks are
                // handled in the listener below.
                PopupMenu popup = new PopupMenu(mContext,view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_leave_more_action, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.form:
                                // The report screen receives its title and the "Outer" type as
                                // intent extras.
                                Intent intent = new Intent(mContext, LeaveReportInfoActivity.class);
                                intent.putExtra("title","请假报表");
                                intent.putExtra("type","Outer");
                                startActivity(intent);
                                return true;
                            case R.id.action:
                                Intent intent2 = new Intent(mContext, LeaveMultiApproveActivity.class);
                                startActivity(intent2);
                                return true;
                            // Returning false marks any other menu item as not handled here.
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
        }
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

}
