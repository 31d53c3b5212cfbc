/*
 * Shows leave records as five swipeable pages under a tab indicator, each page a list fragment
 * created with a status key. onCreate needs a fixed order: set the layout, bind views, get the two
 * view models, then fill data in initConstants, wire the pager and indicator in initViews, and
 * pick the starting page in initEvents. Search text and the batch button are not handled here.
 * They go to the activity-scoped RegisterViewModel as a keyword plus a value set on its search or
 * multi-select action. Header clicks reach onClick through the bound listeners.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.leave.teacher.TeacherCheckStudentLeaveListFragment;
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

public class StudentLeaveTodoItemFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    @BindView(R.id.base_mi)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg)
    ViewPager baseVg;

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;

    private String mType, mId, mTitle;
    private List<String> mFragmentTitle = new ArrayList<>();
    private Context context;
    private final List<Fragment> fragments = new ArrayList<>();
    private int roleValue;
    private int initPagePosition = 0;
    private RegisterViewModel viewModel;
    private StudentInfoViewModel infoViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp_search);
        ButterKnife.bind(this);

        // ViewModelProvider(this) scopes the model to this activity, so a fragment asking for the
        // same class with the activity as owner gets this same instance.
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        infoViewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);

        initConstants();
        initViews();
        initEvents();

    }

    /**
     * The preference falls back to an empty string when "id" is missing, while missing intent
     * extras leave the title and type null.
     */
    private void initConstants() {
        this.context = this;
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
        mId = preferences.getString("id", "");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        roleValue = JUtils.getRegisterManagerRoleType(context);

        // Fragments and titles are matched by index: title i labels page i, so both lists must
        // keep five entries in the same order.
        fragments.add(StudentLeaveListFragment.newInstance("all"));
        fragments.add(StudentLeaveListFragment.newInstance("readyApprove"));
        fragments.add(StudentLeaveListFragment.newInstance("approvePass"));
        fragments.add(StudentLeaveListFragment.newInstance("approveDeny"));
        fragments.add(TeacherCheckStudentLeaveListFragment.newInstance("leaveCopy"));

        mFragmentTitle.add("全部");
        mFragmentTitle.add("待审批");
        mFragmentTitle.add("审批通过");
        mFragmentTitle.add("审批拒绝");
        mFragmentTitle.add("请假抄送");

        // Runs after ButterKnife.bind in onCreate; called earlier, mMagicIndicator would still be
        // null.
        mMagicIndicator.setVisibility(View.VISIBLE);

    }

    private void initViews() {

        // A null or empty intent title falls back to the fixed default title.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("请假记录");
        }
        // The batch button and search row start hidden, so their handlers below only act if
        // something makes them visible again.
        header_right.setVisibility(View.GONE);
        header_right.setText("批量");
        llSearch.setVisibility(View.GONE);

        // With this behavior only the page on screen reaches the resumed state; the other pages
        // stop at started.
        FragmentAdapter mFragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(mFragmentAdapter);

        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter fragmentNav = new BadgeFragmentNavAdapter(this);
        fragmentNav.setTitleList(mFragmentTitle);
        mCommonNavigator.setAdapter(fragmentNav);

        mMagicIndicator.setNavigator(mCommonNavigator);
        // Links the indicator to the pager so swiping moves the selected tab and tab changes
        // follow the pager.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按下回车键时提交搜索关键词
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The keyword is stored before the action value is set, so anything reacting
                    // to the action reads the new text.
                    viewModel.mSearchKeyword = etSearch.getText().toString();
                    viewModel.getSearchAction().setValue("action");

                    if (KeyboardUtils.isSoftInputVisible(StudentLeaveTodoItemFunctionActivity.this)) {
                        KeyboardUtils.hideSoftInput(StudentLeaveTodoItemFunctionActivity.this);
                    }
                    // Returns false even after handling Enter, so the key event is not consumed
                    // and default handling still runs.
                    return false;
                }
                return false;
            }
        });

        etSearch.setHint("请输入关键词搜索");

    }

    private void initEvents() {
        // initPagePosition is 0, so the screen opens on the first page.
        baseVg.setCurrentItem(initPagePosition);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @OnClick({R.id.header_back, R.id.ivFilter, R.id.header_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The multi-select action is set only when ToolUtils.isFastClickAction returns
                // true for this view id.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    viewModel.getMultiSelectAction().setValue("action");
                }
                break;
            case R.id.ivFilter:
                ToolUtils.isFastClickAction(v.getId());
                break;
            default:
                break;
        }
    }


}
