/*
 * Hosts one statistics fragment in a pager inside the shared base layout, passing seven intent
 * string extras straight through to SignAcademicStatistic1Fragment.newInstance. onCreate runs the
 * setup in a fixed order: extras and the fragment list first, then the header, then the pager
 * position, then the adapter and a hidden single-tab indicator. The header's right button either
 * opens a two-item popup menu or goes directly to the sign statistics screen, depending on the
 * role type that JUtils reports.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.sign.group.AcademicGroupListActivity;
import com.brivavia.wisdom.ui.adapter.FragmentAdapter;
import com.brivavia.wisdom.ui.adapter.FragmentNavAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SignAcademicStatisticListActivity extends BaseActivity implements View.OnClickListener, FragmentNavAdapter.OnPagerChangeListener {
    /**
     * Set to this activity in initConstants and used by the click handler to build the popup and
     * intents.
     */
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
    ScrollableViewPager baseVg;

    /**
     * Holds exactly one fragment, and both the pager adapter and the one-entry indicator title
     * list assume that size.
     */
    private final List<Fragment> fragments=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_vp2);
        ButterKnife.bind(this);

        // initConstants must run before initFragmentAdapter, because the adapter is given the
        // fragment list that initConstants fills.
        initConstants();
        initViews();
        initEvents();
        initFragmentAdapter();
    }

    private void initConstants() {
        context=this;
        // A missing extra comes back as null and is forwarded as null, since no defaults are
        // applied here.
        String title=this.getIntent().getStringExtra("title");
        String beginTime=this.getIntent().getStringExtra("beginTime");
        String id=this.getIntent().getStringExtra("academic_id");
        String name=this.getIntent().getStringExtra("academic_name");
        String classId=this.getIntent().getStringExtra("class_id");
        String className=this.getIntent().getStringExtra("class_name");
        String comeType=this.getIntent().getStringExtra("comeType");
        fragments.add(SignAcademicStatistic1Fragment.newInstance(title,beginTime,id,name,classId,className,comeType));
    }

    private void initViews() {
        header_title.setText(R.string.main54);
        header_right.setText("详情");
        // Role type 3 hides the right header button, so the header_right branch of onClick cannot
        // be reached for that role.
        if (JUtils.getDepartRoleType(mContext) == 3) {
            header_right.setVisibility(View.GONE);
        }else{
            header_right.setVisibility(View.VISIBLE);
        }
    }

    private void initFragmentAdapter(){
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, and with a
        // single page that is always this one fragment.
        FragmentAdapter fragmentAdapter=new FragmentAdapter<>(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentAdapter.setFragments(fragments);
        baseVg.setAdapter(fragmentAdapter);

        // pager indicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        FragmentNavAdapter commonNavigatorAdapter=new FragmentNavAdapter(this);
        List<String> titleList = new ArrayList<>();
        titleList.add("统计表1");
        commonNavigatorAdapter.setTitleList(titleList);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, baseVg);
        // The pager's scroll setting is switched off and the indicator is hidden, so the single
        // page is shown without tab navigation.
        baseVg.setScanScroll(false);
        mMagicIndicator.setVisibility(View.GONE);
    }

    private void initEvents() {
        baseVg.setCurrentItem(0);
    }

    @Override
    public void onPagerChange(int position) {
        baseVg.setCurrentItem(position);
    }

    @Override
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // isFastClick2 gates repeated taps on top of ButterKnife's debouncing, and the
                // button does nothing when it returns false.
                if(ToolUtils.isFastClick2()){
                    // Role type 20 gets a menu offering the statistics screen and the academic
                    // group list, while every other role goes straight to the statistics screen.
                    if(20==JUtils.getDepartRoleType(context)){
                        PopupMenu popupMenu = new PopupMenu(context, v);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_opera_major, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(item -> {
                            switch (item.getItemId()) {
                                case R.id.operate:
                                    startActivity(new Intent(context,SignStatActivity.class));
                                    return true;
                                case R.id.search:
                                    startActivity(new Intent(context,AcademicGroupListActivity.class));
                                    return true;
                            }
                            // Returning false for any other item leaves the menu event unhandled.
                            return false;
                        });
                        popupMenu.show();
                    }else{
                        mContext.startActivity(new Intent(mContext,SignStatActivity.class));
                    }
                }
                break;
        }

    }

}
