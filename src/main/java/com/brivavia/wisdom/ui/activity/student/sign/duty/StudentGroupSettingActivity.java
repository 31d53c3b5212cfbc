/*
 * Shows one student list screen under a header, using a fragment picked by the "type" extra from
 * five fragment classes and hosted in a single-page ViewPager. onCreate must run initConstants
 * before initViews, because the fragment list has to be filled before it is handed to the pager
 * adapter. The MagicIndicator is wired to the pager with a one-title navigator and then hidden, so
 * only the header and the chosen fragment are visible. Back closes the activity, while the right
 * header button is kept hidden.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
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

public class StudentGroupSettingActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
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

    private String mId;
    private String mUid;

    /**
     * 数据
     */
    private String mType;
    private String mTitle;

    /**
     * 界面数据
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in initViews from JUtils.getDepartRoleTypeEnable.
     */
    private int role = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        // Binding must happen before initViews, which writes to the bound header and pager views.
        ButterKnife.bind(this);

        initConstants();
        initViews();
        initEvents();
    }

    /**
     * 设置初始化参数-默认
     */
    private void initConstants() {
        context = this;

        // Reads the stored id and uid from the private "info" preferences, defaulting to empty
        // strings.
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        mId = sp.getString("id", "");
        mUid = sp.getString("uid", "");

        Intent mIntent = getIntent();
        mType = mIntent.getStringExtra("type");
        mTitle = mIntent.getStringExtra("title");
        // Each recognised type adds exactly one fragment; a missing or unknown type adds none,
        // leaving the pager with no pages.
        if (INTENT_KEY_STUDENT_MEMBER.equals(mType)) {
            ReadyAddAllListFragment fragment = ReadyAddAllListFragment.newInstance();
            fragments.add(fragment);
        } else if (INTENT_KEY_STUDENT_MEMBER_DELETE.equals(mType)) {
            MemberNewAllListFragment fragment = MemberNewAllListFragment.newInstance();
            fragments.add(fragment);
        } else if (INTENT_KEY_MY_STUDENT.equals(mType)) {
            MyClassStudentAllListFragment fragment = MyClassStudentAllListFragment.newInstance();
            fragments.add(fragment);
        } else if (INTENT_KEY_MY_CLASS_MONITOR.equals(mType)) {
            MyClassMonitorAllListFragment fragment = MyClassMonitorAllListFragment.newInstance();
            fragments.add(fragment);
        } else if (INTENT_KEY_MY_CLASS_SECRETARY.equals(mType)) {
            MyClassSecretaryAllListFragment fragment = MyClassSecretaryAllListFragment.newInstance();
            fragments.add(fragment);
        }
    }


    /**
     * 配置组件状态
     * 设置控件-样式设置
     */
    private void initViews() {
        // A missing or empty title falls back to a fixed heading.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText("考勤人员");
        }

        role = JUtils.getDepartRoleTypeEnable(context);
        header_right.setText("添加");
        // The right header button gets its text but stays hidden on this screen.
        header_right.setVisibility(View.GONE);


        /*MagicIndicator设置ViewPage*/
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), 1);
        // Receives the same list object that initConstants filled, so it must already hold the
        // chosen fragment.
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);

        /*MagicIndicator设置ViewPager的导航*/
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter navAdapter = new FragmentNavAdapter(this);
        // A single title matches the one page the pager can hold.
        List<String> test = new ArrayList<String>();
        test.add("1");
        navAdapter.setTitleList(test);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, baseVg);

        // The indicator stays bound to the pager but is hidden, so it tracks the pager without
        // being shown.
        mMagicIndicator.setVisibility(View.GONE);
    }

    /**
     * 数据初始化及回调
     */
    private void initEvents() {
        // Selects the first page, which is the only one.
        baseVg.setCurrentItem(0);
    }


    @Override
    public void onPagerChange(int position) {
        // Lets tab taps from the navigator adapter move the pager.
        baseVg.setCurrentItem(position);
    }

    /**
     * 单击事件
     *
     * @param v
     */
    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Calls ToolUtils.isFastClick2 and does nothing else for this button.
                ToolUtils.isFastClick2();
                break;
        }
    }


    /**
     * Intent传值
     */
    public static final String INTENT_KEY_STUDENT_MEMBER = "INTENT_KEY_STUDENT_MEMBER";
    /**
     * Callers put one of these values in the "type" extra, and initConstants maps each one to its
     * fragment.
     */
    public static final String INTENT_KEY_STUDENT_MEMBER_DELETE = "INTENT_KEY_STUDENT_MEMBER_DELETE";
    public static final String INTENT_KEY_MY_STUDENT = "INTENT_KEY_MY_STUDENT";

    public static final String INTENT_KEY_MY_CLASS_MONITOR = "INTENT_KEY_MY_CLASS_MONITOR";
    public static final String INTENT_KEY_MY_CLASS_SECRETARY = "INTENT_KEY_MY_CLASS_SECRETARY";

}
