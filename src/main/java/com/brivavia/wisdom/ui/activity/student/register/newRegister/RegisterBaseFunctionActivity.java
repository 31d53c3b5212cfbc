/*
 * Hosts a pager for a role-specific function screen: the intent's "type" extra picks an admin or
 * student fragment, and the "title" extra sets the header text. onCreate binds the views and gets
 * a GraduateAdminViewModel scoped to this activity. It then fills the fragment and title lists
 * before building the pager and indicator from them, so that order matters. The tab indicator is
 * hidden for both known roles. Header clicks either close the screen or post an action to the
 * shared view model.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.admin.AdminFunctionFragment;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.student.StudentFunctionFragment;
import com.brivavia.wisdom.ui.adapter.BadgeFragmentNavAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class RegisterBaseFunctionActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {

    /**
     * Values expected in the "type" extra. Only the admin and student values select a fragment;
     * the leader value falls to the default branch and leaves the pager empty.
     */
    public static final String INTENT_VALUE_ADMIN_ROLE = "INTENT_VALUE_ADMIN_ROLE";
    public static final String INTENT_VALUE_STUDENT_ROLE = "INTENT_VALUE_STUDENT_ROLE";
    public static final String INTENT_VALUE_LEADER_ROLE = "INTENT_VALUE_LEADER_ROLE";
    @BindView(R.id.header_back) TextView header_back;
    @BindView(R.id.header_title) TextView header_title;
    @BindView(R.id.header_right) TextView header_right;
    @BindView(R.id.base_mi) MagicIndicator mMagicIndicator;
    @BindView(R.id.base_vg) ViewPager baseVg;

    private Context context;
    private String mTitle;
    /**
     * Holds one title per entry in fragments, kept in step so the indicator and the pager report
     * the same count.
     */
    private List<String> mFragmentTitle = new ArrayList<>();
    private String mType;
    private final List<Fragment> fragments = new ArrayList<>();
    private GraduateAdminViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp);
        ButterKnife.bind(this);
        // Scoped to this activity, so any fragment that requests GraduateAdminViewModel from the
        // activity gets this same instance and can observe multiSelectAction.
        viewModel = new ViewModelProvider(this).get(GraduateAdminViewModel.class);
        // initViews hands the fragments and title lists to the adapters, so initConstants must
        // fill them first.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        this.context = this;
        this.mTitle = getIntent().getStringExtra("title");
        this.mType = getIntent().getStringExtra("type");
        // The right header button is hidden for every type, so its branch in onClick fires only if
        // the button is shown again.
        header_right.setVisibility(View.GONE);
        // Any other type, including the leader value, adds nothing, so the pager and the indicator
        // get empty lists.
        switch (mType) {
            case INTENT_VALUE_ADMIN_ROLE -> {
                fragments.add(AdminFunctionFragment.getNewInstance());
                // The empty title keeps the title list the same length as fragments; the indicator
                // is hidden in any case.
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
            }
            case INTENT_VALUE_STUDENT_ROLE -> {
                fragments.add(StudentFunctionFragment.getNewInstance());
                mFragmentTitle.add("");
                mMagicIndicator.setVisibility(View.GONE);
            }
            default -> {
            }
        }
    }

    private void initViews() {
        // Falls back to the graduate_handover string when the title extra is missing or empty.
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.graduate_handover);
        }
        // With this behavior only the visible page is resumed, and the other pages are held at
        // STARTED.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setFragments(fragments);
        baseVg.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        BadgeFragmentNavAdapter navAdapter = new BadgeFragmentNavAdapter(this);
        navAdapter.setTitleList(mFragmentTitle);
        commonNavigator.setAdapter(navAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator and the pager so that a page swipe moves the tab and a tab selection
        // moves the page.
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    //---- MagicIndicator PagerChange

    @Override
    public void onPagerChange(int position) {
        // Called by the navigation adapter when a tab is picked; moves the pager to that index.
        baseVg.setCurrentItem(position);
    }

    //---- Click

    @OnClick({R.id.header_back, R.id.header_right})
    @Override
    public void onClick(View v) {
        // Back closes the activity. The right button posts "action" to multiSelectAction only when
        // ToolUtils.isFastClickAction returns true for its id, and observers of the shared view
        // model react to that post.
        switch (v.getId()) {
            case R.id.header_back -> finish();
            case R.id.header_right -> {
                if (ToolUtils.isFastClickAction(v.getId())) {
                    viewModel.getMultiSelectAction().setValue("action");
                }
            }

        }
    }

}
