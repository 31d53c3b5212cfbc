/*
 * Hosts the class conference screen: a three-tab pager of pending task conferences, done task
 * conferences and everyday conferences. The header's right button depends on the department role
 * number read once in initConstants. In initViews, roles 2, 3 and 20 get "管理", role 1 and any role
 * above 100 get "添加", and all others get no button. onClick repeats the same role tests to decide
 * whether to show a menu or open an add screen, so the two places must change together.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.conference.ConferenceCountFunctionActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ConferenceListActivity extends BaseActivity implements FragmentNavAdapter.OnPagerChangeListener {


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
     * The order here must match the title order in initViews, since tab index i shows fragment i.
     */
    private List<Fragment> fragments;
    private Context context;
    /**
     * Written in initViews from the teacher-role lookup.
     */
    private boolean isTeacher = false;
    /**
     * Read once per creation, and used both for the button's label and for what its click does.
     */
    private int mRole;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    /***
     * 内部常量
     */
    private void initConstants() {
        context = this;
        fragments = new ArrayList<>();
        // The first two fragments are task lists (pending and done), and the third is the everyday
        // list. The list and titles are paired by position.
        fragments.add(ConferenceTaskPendListFragment.newInstance("list"));
        fragments.add(ConferenceTaskDoneListFragment.newInstance("dolist"));
        fragments.add(ConferenceListFragment.newInstance("dolist"));
        mRole = JUtils.getDepartRoleType(mContext);
    }

    /***
     * view初始化
     */
    private void initViews() {
        header_title.setText("主题班会");
        header_right.setVisibility(View.GONE);
        isTeacher = JUtils.getIsTeacherRole(context);

        // Example: role 20 shows "管理", role 150 shows "添加", and role 100 shows nothing, because
        // the test below is strictly greater than 100.
        if (mRole == 3 ||
                mRole == 20 ||
                mRole == 2) {
            header_right.setText("管理");
            header_right.setVisibility(View.VISIBLE);
        } else if (100 < mRole || mRole == 1) {

            header_right.setVisibility(View.VISIBLE);
            header_right.setText("添加");
        } else {
            header_right.setVisibility(View.GONE);
        }
        //ViewPager初始化
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(),
                1);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        final FragmentNavAdapter fragmentNavAdapter = new FragmentNavAdapter(this);
        List<String> titles = new ArrayList<>();
        titles.add("任务班会待办");
        titles.add("任务班会列表");
        titles.add("日常班会列表");

        fragmentNavAdapter.setTitleList(titles);
        commonNavigator.setAdapter(fragmentNavAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        mMagicIndicator.setVisibility(View.VISIBLE);

    }

    /***
     * 初始化事件
     */
    private void initEvents() {
        // Always start on the pending tab.
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        // Called by FragmentNavAdapter when a tab is tapped, and moves the pager to the matching
        // page.
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The right button acts only when ToolUtils.isFastClickAction returns true for
                // this view.
                if (ToolUtils.isFastClickAction(view)) {
                    // Same role set as the "管理" label in initViews. These roles get a menu rather
                    // than a direct screen.
                    if (mRole == 3 ||
                            mRole == 20 ||
                            mRole == 2) {
                        PopupMenu popup = new PopupMenu(mContext, view);
                        MenuInflater menuInflater = popup.getMenuInflater();
                        menuInflater.inflate(R.menu.menu_item_class_conference, popup.getMenu());
                        // Returning true marks the item as handled. Unknown ids return false so
                        // the menu treats them as unhandled.
                        popup.setOnMenuItemClickListener(item -> {
                            switch (item.getItemId()) {
                                case R.id.addConference:
                                    startActivity(new Intent(mContext, ClassConferenceTeacherAddActivity.class));
                                    return true;
                                case R.id.countConference:
                                    // Opens the department statistics screen, passing "type"
                                    // Academic and a title for it to read from its extras.
                                    context.startActivity(new Intent(context, ConferenceCountFunctionActivity.class)
                                            .putExtra("type", "Academic")
                                            .putExtra("title", "系部班会统计分析"));
                                    return true;
                                default:
                                    return false;
                            }
                        });
                        popup.show();

                    } else if (mRole == 1) {
                        startActivity(new Intent(mContext, ClassConferenceTeacherAddActivity.class));
                    } else {
                        startActivity(new Intent(mContext, ClassConferenceAddActivity.class));
                    }
                }
                break;
            default:
        }
    }


}
