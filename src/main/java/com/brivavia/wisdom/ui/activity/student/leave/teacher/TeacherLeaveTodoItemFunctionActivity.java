/*
 * Builds a tabbed teacher screen for student leave: a ViewPager of fragments under a scrollable
 * MagicIndicator tab strip, with a header whose right button starts batch operations.
 * initConstants fills the fragment and title lists, and which statistics tabs are added depends on
 * the department role type. initViews then builds the adapters from those lists, and initEvents
 * selects the first page. User actions are not handled here; they are posted as LiveData values on
 * the activity-scoped RegisterViewModel.
 */
package com.brivavia.wisdom.ui.activity.student.leave.teacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.destCount.AcademicLeaveDestFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.AcademicBackSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.leaveBackSchool.AcademicLeaveSchoolFormFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.AcademicLeaveOverallNewFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.ClassLeaveOverallNewFragment;
import com.brivavia.wisdom.ui.activity.count.leave.newLeave.overall.LeaveOverallNewFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/** 教师端请假待办项下功能
 * */
public class TeacherLeaveTodoItemFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    /**
     * Set to the activity itself in initConstants and used when reading the role type.
     */
    private Context context;

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Header text taken from the "title" intent extra; initViews falls back to a fixed label when
     * it is null or empty.
     */
    private String mTitle;
    private String mType;
    private String mId;

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    /**
     * Tab labels, matched to fragments by index, so both lists must be appended in the same order.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    @BindView(R.id.base_vg)
    ViewPager baseVg;
    private final List<Fragment> fragments = new ArrayList<>();


    /**
     * Activity-scoped model that carries the search keyword and the search and multi-select action
     * events.
     */
    private RegisterViewModel viewModel;
    /**
     * Department role type from JUtils; 3 gives one statistics tab, and any other value gives
     * four.
     */
    private int roleValue;

    @BindView(R.id.llSearch)
    LinearLayout llSearch;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search);
        ButterKnife.bind(this);

        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        infoViewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
        // initConstants must run first because initViews builds its adapters from the lists it
        // fills, and initEvents needs the adapter in place before it selects a page.
        initConstants();
        initViews();
        initEvents();
    }


    private void initConstants() {
        context = this;

        // Reads "id" from the private "info" preferences, or an empty string if it was never
        // stored.
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        mId = sp.getString("id", "");

        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");

        roleValue = JUtils.getDepartRoleType(context);

        // These three pages always take positions 0 to 2, and position 0 is the only page that
        // shows the batch button.
        fragments.add(TeacherCheckLeaveTodoListFragment.newInstance("leaveTodo"));//请假待办
        fragments.add(TeacherCheckStudentLeaveListFragment.newInstance("leaveSearch"));//学生请假查询
        fragments.add(TeacherCheckStudentLeaveListFragment.newInstance("leaveCopy"));//学生请假抄送


        mFragmentTitle.add("请假待办");
        mFragmentTitle.add("请假查询");
        mFragmentTitle.add("请假抄送");


        // Role 3 adds only the overall statistics page, for four pages in total; roles 2 and 20
        // add the academic overall page plus three form pages; every other role adds the class
        // overall page plus the same three form pages, for seven pages in total.
        if (3 == roleValue) {
            fragments.add(LeaveOverallNewFragment.getNewInstance());//请假统计->请假统计
        } else if (2 == roleValue || 20 == roleValue) {

            fragments.add(AcademicLeaveOverallNewFragment.getNewInstance("","","","","",""));//请假统计->请假统计
            fragments.add(AcademicLeaveSchoolFormFragment.getNewInstance("","",""));//请假统计->离校统计
            fragments.add(AcademicBackSchoolFormFragment.getNewInstance("","",""));//请假统计->返校统计
            fragments.add(AcademicLeaveDestFormFragment.getNewInstance("","","","","",""));//请假统计->去向统计
        } else {
            fragments.add(ClassLeaveOverallNewFragment.getNewInstance("", "", "", "", "", "", "", ""));//请假统计->请假统计
            fragments.add(AcademicLeaveSchoolFormFragment.getNewInstance("", "", ""));//请假统计->离校统计
            fragments.add(AcademicBackSchoolFormFragment.getNewInstance("", "", ""));//请假统计->返校统计
            fragments.add(AcademicLeaveDestFormFragment.getNewInstance("", "", "", "", "", ""));//请假统计->去向统计
        }


        // Mirrors the branch above: role 3 gets four titles, and every other role gets seven, one
        // for each fragment.
        mFragmentTitle.add("请假统计");
        if (3 != roleValue) {
            mFragmentTitle.add("离校统计");
            mFragmentTitle.add("返校统计");
            mFragmentTitle.add("去向统计");
        }
        mMagicIndicator.setVisibility(View.VISIBLE);
    }


    private void initViews() {
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("请假记录");
        }


        // Shown at start because the pager opens on page 0.
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("批量操作");
        llSearch.setVisibility(View.GONE);

        // The adapter takes the same list instance that initConstants filled, so the pages are
        // already complete when it is set.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),1);//带生命周期效果
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Titles come from mFragmentTitle, so tab i labels fragment i.
        BadgeFragmentNavAdapter badgeTitleNavAdapter = new BadgeFragmentNavAdapter(this);// 带小标签
        badgeTitleNavAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(badgeTitleNavAdapter);
        commonNavigator.setAdjustMode(false);// true 一个屏幕显示   false 可以滚动
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the tab strip to the pager so swipes move the indicator and tab taps change the
        // page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        baseVg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Batch operations apply only to the to-do page; on every other page the button is
                // hidden.
                if(position == 0){
                    header_right.setVisibility(View.VISIBLE);
                }else{
                    header_right.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Filtering on ACTION_DOWN makes one Enter press fire the search once instead of
                // again on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // The keyword is stored before the action is posted, so anything reacting
                        // to the action reads the new text.
                        viewModel.mSearchKeyword = etSearch.getText().toString();
                        // setValue is synchronous and requires the main thread, where key
                        // listeners run.
                        viewModel.getSearchAction().setValue("action");
                        /*隐藏软键盘*/
                        if (TeacherLeaveTodoItemFunctionActivity.this != null && !TeacherLeaveTodoItemFunctionActivity.this.isDestroyed() && !TeacherLeaveTodoItemFunctionActivity.this.isFinishing()) {
                            if (KeyboardUtils.isSoftInputVisible(TeacherLeaveTodoItemFunctionActivity.this)) {
                                KeyboardUtils.hideSoftInput(TeacherLeaveTodoItemFunctionActivity.this);
                            }
                        }
                    }

                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default handling.
                return false;
            }
        });

        etSearch.setHint("请输入关键词搜索");

    }


    private void initEvents() {
        // initPagePosition is 0, so the screen opens on the to-do tab.
        baseVg.setCurrentItem(initPagePosition);
    }


    private int initPagePosition = 0;

    @Override
    public void onPagerChange(int position) {
        // Moves the pager and applies the same batch-button rule as onPageSelected.
        baseVg.setCurrentItem(position);

        if(position == 0){
            header_right.setVisibility(View.VISIBLE);
        }else{
            header_right.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.ivFilter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back://返回
                finish();
                break;

            //多选
            case R.id.header_right:
                // The multi-select action is posted only when ToolUtils.isFastClickAction returns
                // true for this view id.
                if(ToolUtils.isFastClickAction(v.getId())){
                    viewModel.getMultiSelectAction().setValue("action");
                }
                break;

            //筛选
            case R.id.ivFilter:
                ToolUtils.isFastClickAction(v.getId());
                break;
        }
    }


    private StudentInfoViewModel infoViewModel;


}
